// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), which no registry here serves: a
// plain line chart view. It keeps the LineData and shows a window of its x range (as wide as the
// whole range, limited by setVisibleXRange; moveViewToX sets its left edge, a horizontal drag scrolls
// it). It draws each data set's line (straight, or smooth for CUBIC_BEZIER), filled area, circles and
// values, the left axis labels, the limit lines, the x axis when enabled, and the highlight lines. A
// tap selects the Entry nearest to it along x, highlights it and reports it to the
// OnChartValueSelectedListener. No zooming: the scale and pinch-zoom settings are kept only.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * Every entry point reads the current data afresh rather than caching it. setData, moveViewToX and
 * onDraw each rescan all entries through computeBounds. moveViewToX clamps the window's left edge
 * so the window stays within the data's x span. A touch-down marks a start point. Movement past
 * the touch slop becomes a drag that moves the window, and a release without a drag selects an
 * entry. Unlike the library's Chart, which extends ViewGroup, this class is a plain View.
 */
public class LineChart extends View {

    private static final int COLOR_AXIS = 0xFF999999;
    private static final int COLOR_GRID_BACKGROUND = 0xFFF0F0F0;

    private LineData mData;
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean mDrawGridBackground;
    private boolean mDrawBorders;
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    private float mVisibleXRangeMin;
    /** 0: no limit, the whole x range is shown. */
    private float mVisibleXRangeMax;
    /** The x value at the left edge of the plot. */
    private float mViewLeft;
    /** Bounds of the entries; the y ones with a tenth of the range added above and below. */
    private float mXMin;
    private float mXMax;
    private float mYMin;
    private float mYMax;
    private final RectF mContent = new RectF();
    private Highlight mHighlight;
    private OnChartValueSelectedListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownViewLeft;
    private boolean mDragging;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        if (computeBounds()) {
            mViewLeft = mXMin;
        }
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mListener = listener;
    }

    /** Limits the width of the shown window, in x units. */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        mVisibleXRangeMin = minXRange;
        mVisibleXRangeMax = maxXRange;
        moveViewToX(mViewLeft);
    }

    /** Puts the left edge of the window at xValue, as far as the data reaches. */
    public void moveViewToX(float xValue) {
        if (computeBounds()) {
            mViewLeft = Math.max(mXMin, Math.min(xValue, mXMax - visibleXRange()));
        }
        invalidate();
    }

    /** Finds the bounds of the entries; false when there is none. */
    private boolean computeBounds() {
        boolean found = false;
        if (mData != null) {
            for (ILineDataSet set : mData.getDataSets()) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    if (!found) {
                        mXMin = mXMax = e.getX();
                        mYMin = mYMax = e.getY();
                        found = true;
                    } else {
                        mXMin = Math.min(mXMin, e.getX());
                        mXMax = Math.max(mXMax, e.getX());
                        mYMin = Math.min(mYMin, e.getY());
                        mYMax = Math.max(mYMax, e.getY());
                    }
                }
            }
        }
        if (found) {
            float space = (mYMax - mYMin) / 10f;
            if (space == 0) {
                space = 1;
            }
            mYMin -= space;
            mYMax += space;
        }
        return found;
    }

    private float visibleXRange() {
        float range = mXMax - mXMin;
        if (mVisibleXRangeMax > 0) {
            range = Math.min(range, mVisibleXRangeMax);
        }
        range = Math.max(range, mVisibleXRangeMin);
        return range > 0 ? range : 1;
    }

    /** The plot area: the view less padding, a margin, and room for the left axis labels. */
    private void layoutContent() {
        float margin = 8 * mDensity;
        float left = margin;
        if (mAxisLeft.isEnabled() && mAxisLeft.getLabelCount() > 0) {
            mPaint.setTextSize(10 * mDensity);
            left += mPaint.measureText(label(mYMax)) + 4 * mDensity;
        }
        mContent.set(getPaddingLeft() + left, getPaddingTop() + margin,
                getWidth() - getPaddingRight() - margin, getHeight() - getPaddingBottom() - margin);
    }

    private float toPixelX(float x) {
        return mContent.left + (x - mViewLeft) / visibleXRange() * mContent.width();
    }

    private float toPixelY(float y) {
        return mContent.bottom - (y - mYMin) / (mYMax - mYMin) * mContent.height();
    }

    private static String label(float value) {
        return String.valueOf(Math.round(value * 10) / 10f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean hasEntries = computeBounds();
        layoutContent();
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(COLOR_GRID_BACKGROUND);
            canvas.drawRect(mContent, mPaint);
        }
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(COLOR_AXIS);
            mPaint.setStrokeWidth(mDensity);
            canvas.drawRect(mContent, mPaint);
        }
        // With no entries, only the grid background and border are drawn. The library chart
        // instead draws its no-data text when no data is set.
        if (!hasEntries) {
            return;
        }
        // Only the axis line and one grid line per visible entry are drawn here, with no x labels.
        // The right axis, legend and description are kept but never drawn, although the library
        // draws x labels, the legend and the description by default.
        drawXAxis(canvas);
        drawLeftAxisLabels(canvas);
        canvas.save();
        canvas.clipRect(mContent.left, 0, mContent.right, getHeight());
        for (ILineDataSet set : mData.getDataSets()) {
            drawDataSet(canvas, set);
        }
        drawHighlight(canvas);
        canvas.restore();
        for (LimitLine limitLine : mAxisLeft.getLimitLines()) {
            drawLimitLine(canvas, limitLine);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(COLOR_AXIS);
        mPaint.setStrokeWidth(mDensity);
        float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? mContent.bottom : mContent.top;
        canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
        if (mXAxis.isDrawGridLinesEnabled()) {
            for (ILineDataSet set : mData.getDataSets()) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    float x = toPixelX(set.getEntryForIndex(i).getX());
                    if (x >= mContent.left && x <= mContent.right) {
                        canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
                    }
                }
            }
        }
    }

    private void drawLeftAxisLabels(Canvas canvas) {
        int count = mAxisLeft.getLabelCount();
        if (!mAxisLeft.isEnabled() || count <= 0) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(COLOR_AXIS);
        mPaint.setTextSize(10 * mDensity);
        mPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < count; i++) {
            // Labels are spaced evenly between the padded bounds instead of at the library's
            // rounded intervals. For example, with 3 labels and entries from 60 to 70, the bounds
            // become 59 and 71, giving labels 59.0, 65.0 and 71.0.
            float value = count == 1 ? mYMin : mYMin + i * (mYMax - mYMin) / (count - 1);
            float y = toPixelY(value) - (mPaint.ascent() + mPaint.descent()) / 2;
            canvas.drawText(label(value), mContent.left - 4 * mDensity, y, mPaint);
        }
        mPaint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        int count = set.getEntryCount();
        if (count == 0) {
            return;
        }
        Path line = new Path();
        float lastX = 0;
        float lastY = 0;
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = toPixelX(e.getX());
            float y = toPixelY(e.getY());
            if (i == 0) {
                line.moveTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                float middle = (lastX + x) / 2;
                line.cubicTo(middle, lastY, middle, y, x, y);
            } else {
                line.lineTo(x, y);
            }
            lastX = x;
            lastY = y;
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(lastX, mContent.bottom);
            fill.lineTo(toPixelX(set.getEntryForIndex(0).getX()), mContent.bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) mContent.left, (int) mContent.top, (int) mContent.right, (int) mContent.bottom);
                drawable.draw(canvas);
                canvas.restore();
            } else {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(85);
                canvas.drawPath(fill, mPaint);
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(set.getColor());
        mPaint.setStrokeWidth(set.getLineWidth() * mDensity);
        canvas.drawPath(line, mPaint);

        float radius = set.getCircleRadius() * mDensity;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(9 * mDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = toPixelX(e.getX());
            float y = toPixelY(e.getY());
            mPaint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, radius, mPaint);
            if (set.isDrawCircleHoleEnabled()) {
                mPaint.setColor(Color.WHITE);
                canvas.drawCircle(x, y, radius / 2, mPaint);
            }
            if (set.isDrawValuesEnabled()) {
                mPaint.setColor(set.getColor());
                canvas.drawText(label(e.getY()), x, y - radius - 4 * mDensity, mPaint);
            }
        }
        mPaint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawHighlight(Canvas canvas) {
        List<ILineDataSet> sets = mData.getDataSets();
        if (mHighlight == null || mHighlight.getDataSetIndex() >= sets.size()) {
            return;
        }
        ILineDataSet set = sets.get(mHighlight.getDataSetIndex());
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(set.getHighLightColor());
        mPaint.setStrokeWidth(set.getHighlightLineWidth() * mDensity);
        float x = toPixelX(mHighlight.getX());
        float y = toPixelY(mHighlight.getY());
        if (set.isVerticalHighlightIndicatorEnabled()) {
            canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
        }
        if (set.isHorizontalHighlightIndicatorEnabled()) {
            canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
        }
    }

    private void drawLimitLine(Canvas canvas, LimitLine limitLine) {
        float y = toPixelY(limitLine.getLimit());
        if (y < mContent.top || y > mContent.bottom) {
            return;
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(limitLine.getLineColor());
        mPaint.setStrokeWidth(limitLine.getLineWidth() * mDensity);
        float[] dash = limitLine.getDash();
        if (dash != null) {
            mPaint.setPathEffect(new DashPathEffect(new float[]{dash[0], dash[1]}, dash[2]));
        }
        Path path = new Path();
        path.moveTo(mContent.left, y);
        path.lineTo(mContent.right, y);
        canvas.drawPath(path, mPaint);
        mPaint.setPathEffect(null);

        LimitLine.LimitLabelPosition position = limitLine.getLabelPosition();
        boolean right = position == LimitLine.LimitLabelPosition.RIGHT_TOP
                || position == LimitLine.LimitLabelPosition.RIGHT_BOTTOM;
        boolean top = position == LimitLine.LimitLabelPosition.LEFT_TOP
                || position == LimitLine.LimitLabelPosition.RIGHT_TOP;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(limitLine.getTextColor());
        mPaint.setTextSize(limitLine.getTextSize() * mDensity);
        mPaint.setTextAlign(right ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float gap = 4 * mDensity;
        float x = right ? mContent.right - gap : mContent.left + gap;
        float baseline = top ? y - gap : y + gap - mPaint.ascent();
        canvas.drawText(limitLine.getLabel(), x, baseline, mPaint);
        mPaint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !computeBounds()) {
            return false;
        }
        layoutContent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownViewLeft = mViewLeft;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mDownX;
                if (!mDragging && mDragEnabled && Math.abs(dx) > mTouchSlop) {
                    mDragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (mDragging) {
                    // Dragging to the left brings later x values into the window.
                    moveViewToX(mDownViewLeft - dx / mContent.width() * visibleXRange());
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    // A tap always selects the nearest entry, however far away it is. Unlike the
                    // library, tapping the highlighted value again does not clear it, and
                    // onNothingSelected is never called.
                    selectNearest(event.getX());
                }
                break;
        }
        return true;
    }

    /** Highlights the entry nearest to the tapped x and tells the listener. */
    private void selectNearest(float touchX) {
        List<ILineDataSet> sets = mData.getDataSets();
        Entry nearest = null;
        int nearestSet = 0;
        float nearestDistance = Float.MAX_VALUE;
        for (int s = 0; s < sets.size(); s++) {
            ILineDataSet set = sets.get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float distance = Math.abs(toPixelX(e.getX()) - touchX);
                if (distance < nearestDistance) {
                    nearest = e;
                    nearestSet = s;
                    nearestDistance = distance;
                }
            }
        }
        mHighlight = new Highlight(nearest.getX(), nearest.getY(), nearestSet);
        invalidate();
        if (mListener != null) {
            mListener.onValueSelected(nearest, mHighlight);
        }
    }
}

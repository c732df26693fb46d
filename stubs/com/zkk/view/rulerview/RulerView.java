// Stand-in for the RulerView of com.zkk.view.rulerview, which no registry here serves: a horizontal
// ruler under a fixed pointer in the middle. setValue(value, min, max, per) places it (a tick every
// `per`, a long labelled tick every ten); a horizontal drag moves the ruler one tick per tick
// spacing, keeps the value between min and max, and reports each new value to
// OnValueChangeListener.onValueChange. setValue itself reports nothing.
package com.zkk.view.rulerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RulerView extends View {

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    private static final int COLOR_TICK = 0xFF999999;
    private static final int COLOR_POINTER = 0xFF33B5E5;

    private float mValue;
    private float mMinValue;
    private float mMaxValue = 100;
    private float mPer = 1;
    /** Pixels between two ticks. */
    private final float mTickSpace;
    private final float mDensity;
    private float mDownX;
    private float mDownValue;
    private OnValueChangeListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mTickSpace = 10 * mDensity;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setValue(float value, float minValue, float maxValue, float per) {
        mValue = value;
        mMinValue = minValue;
        mMaxValue = maxValue;
        mPer = per;
        invalidate();
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (60 * mDensity) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float top = getPaddingTop();
        float shortTick = 12 * mDensity;
        float longTick = 24 * mDensity;
        int count = Math.round((mMaxValue - mMinValue) / mPer);
        float current = (mValue - mMinValue) / mPer;
        int first = Math.max(0, (int) Math.floor(current - centerX / mTickSpace));
        int last = Math.min(count, (int) Math.ceil(current + centerX / mTickSpace));
        mPaint.setColor(COLOR_TICK);
        mPaint.setStrokeWidth(mDensity);
        for (int i = first; i <= last; i++) {
            float x = centerX + (i - current) * mTickSpace;
            boolean labelled = i % 10 == 0;
            canvas.drawLine(x, top, x, top + (labelled ? longTick : shortTick), mPaint);
            if (labelled) {
                canvas.drawText(format(mMinValue + i * mPer), x, top + longTick - mPaint.ascent() + 4 * mDensity, mPaint);
            }
        }
        mPaint.setColor(COLOR_POINTER);
        mPaint.setStrokeWidth(3 * mDensity);
        canvas.drawLine(centerX, top, centerX, top + longTick + 4 * mDensity, mPaint);
    }

    private static String format(float value) {
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }

    /**
     * A finger that lets go stops the ruler at once, since this stub has no fling, while the
     * library's ruler keeps scrolling after a quick swipe.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownValue = mValue;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging to the left brings larger values under the pointer.
                int steps = Math.round((mDownX - event.getX()) / mTickSpace);
                float value = Math.max(mMinValue, Math.min(mMaxValue, mDownValue + steps * mPer));
                if (value != mValue) {
                    mValue = value;
                    invalidate();
                    if (mListener != null) {
                        mListener.onValueChange(mValue);
                    }
                }
                break;
        }
        return true;
    }
}

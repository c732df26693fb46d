// Stand-in for AigeStudio's WheelPicker (com.aigestudio.wheelpicker), which no registry here serves:
// a vertical wheel that draws its items with the selected one in the middle, highlighted between two
// divider lines (smaller and fainter away from the middle when curved). A vertical drag moves the
// selection one item per item height (wrapping round when cyclic, stopping at the ends otherwise);
// when the finger lifts on a new item, OnItemSelectedListener.onItemSelected(picker, item, position)
// is called. Item text size and item space are in pixels.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private static final int COLOR_SELECTED = 0xFF333333;
    private static final int COLOR_ITEM = 0xFF999999;
    private static final int COLOR_DIVIDER = 0xFFDDDDDD;

    private List mData = new ArrayList();
    private int mVisibleItemCount = 5;
    private boolean mCyclic;
    private boolean mCurved;
    private int mItemTextSize;
    private int mItemSpace;
    private int mSelectedPosition;
    /** How far the items are dragged from their resting place, in pixels (down is positive). */
    private float mOffset;
    private float mLastY;
    private int mDownPosition;
    private OnItemSelectedListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemTextSize = (int) (18 * getResources().getDisplayMetrics().scaledDensity);
        mItemSpace = (int) (12 * getResources().getDisplayMetrics().density);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List data) {
        mData = data;
        if (mSelectedPosition >= mData.size()) {
            mSelectedPosition = 0;
        }
        mOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setVisibleItemCount(int count) {
        mVisibleItemCount = count;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public void setCurved(boolean curved) {
        mCurved = curved;
        invalidate();
    }

    public void setItemTextSize(int size) {
        mItemTextSize = size;
        requestLayout();
    }

    public void setItemSpace(int space) {
        mItemSpace = space;
        requestLayout();
    }

    public void setSelectedItemPosition(int position) {
        mSelectedPosition = position;
        mOffset = 0;
        invalidate();
    }

    public int getCurrentItemPosition() {
        return mSelectedPosition;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    private int itemHeight() {
        return mItemTextSize + mItemSpace;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mPaint.setTextSize(mItemTextSize);
        float textWidth = 0;
        for (Object item : mData) {
            textWidth = Math.max(textWidth, mPaint.measureText(String.valueOf(item)));
        }
        int width = (int) textWidth + mItemSpace * 2 + getPaddingLeft() + getPaddingRight();
        int height = itemHeight() * mVisibleItemCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = itemHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        mPaint.setColor(COLOR_DIVIDER);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, mPaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, mPaint);
        int size = mData.size();
        int half = mVisibleItemCount / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int position = mSelectedPosition + i;
            if (mCyclic && size > 0) {
                position = ((position % size) + size) % size;
            } else if (position < 0 || position >= size) {
                continue;
            }
            float y = centerY + i * itemHeight + mOffset;
            // 0 in the middle, 1 at the edge of the visible items.
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (mVisibleItemCount / 2f)));
            float scale = mCurved ? 1f - 0.4f * distance : 1f;
            boolean selected = Math.abs(y - centerY) < itemHeight / 2f;
            mPaint.setTextSize(mItemTextSize * scale);
            mPaint.setColor(selected ? COLOR_SELECTED : COLOR_ITEM);
            mPaint.setFakeBoldText(selected);
            if (mCurved) {
                mPaint.setAlpha((int) (255 * (1f - 0.6f * distance)));
            }
            float baseline = y - (mPaint.ascent() + mPaint.descent()) / 2f;
            canvas.drawText(String.valueOf(mData.get(position)), centerX, baseline, mPaint);
        }
        mPaint.setFakeBoldText(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                mDownPosition = mSelectedPosition;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                moveSelection();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mOffset = 0;
                invalidate();
                if (mSelectedPosition != mDownPosition && mListener != null) {
                    mListener.onItemSelected(this, mData.get(mSelectedPosition), mSelectedPosition);
                }
                break;
        }
        return true;
    }

    /** Turns each item height dragged into one step of the selection. */
    private void moveSelection() {
        int itemHeight = itemHeight();
        int last = mData.size() - 1;
        // Dragging up brings the following items to the middle.
        while (mOffset <= -itemHeight / 2f && (mCyclic || mSelectedPosition < last)) {
            mSelectedPosition = mSelectedPosition == last ? 0 : mSelectedPosition + 1;
            mOffset += itemHeight;
        }
        while (mOffset >= itemHeight / 2f && (mCyclic || mSelectedPosition > 0)) {
            mSelectedPosition = mSelectedPosition == 0 ? last : mSelectedPosition - 1;
            mOffset -= itemHeight;
        }
        // Not cyclic: the first and last items do not move past the middle.
        if (!mCyclic && (mSelectedPosition == 0 && mOffset > 0 || mSelectedPosition == last && mOffset < 0)) {
            mOffset = 0;
        }
    }
}

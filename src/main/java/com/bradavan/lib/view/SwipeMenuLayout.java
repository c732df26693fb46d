/*
 * Lays the first child at the origin and the other visible children in a row beside it, then
 * reveals that row by scrolling this view horizontally. onInterceptTouchEvent takes a gesture once
 * it is mostly horizontal and past the touch slop; onTouchEvent then follows the finger, clamps
 * the scroll to the menu width, and on release animates to fully open or closed through the
 * Scroller. computeScroll advances that animation on each draw. The two touch methods share the
 * down and last positions and the dragging flag.
 */
package com.bradavan.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A list row: the first child is the content, the other children form a menu beside it that a
 * horizontal swipe reveals. With left swipe (the default) the menu sits on the right and a swipe
 * to the left opens it; otherwise it sits on the left and a swipe to the right opens it. A tap on
 * the content while the menu is open closes it.
 */
public class SwipeMenuLayout extends ViewGroup {

    private boolean isLeftSwipe = true;
    /**
     * Sum of the visible menu children's widths, recomputed in each onMeasure; the open range is
     * 0..mMenuWidth for left swipe and -mMenuWidth..0 otherwise.
     */
    private int mMenuWidth;
    private int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    /**
     * True once the current gesture counts as a horizontal drag; cleared on each down and on
     * release.
     */
    private boolean isDragging;
    private Scroller mScroller;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);
    }

    public void setLeftSwipe(boolean leftSwipe) {
        isLeftSwipe = leftSwipe;
        // Returns to closed before relayout, because the old offset may lie outside the new side's
        // range.
        scrollTo(0, 0);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Expects at least one child; the content's measured height becomes the height of the row
        // and of every menu child.
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int height = content.getMeasuredHeight();
        mMenuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Menu children take their width from their layout params against this view's spec and
            // exactly the content's height.
            child.measure(getChildMeasureSpec(widthMeasureSpec, 0, child.getLayoutParams().width),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            mMenuWidth += child.getMeasuredWidth();
        }
        // The menu width is not added, so the menu lies outside this view's bounds and shows only
        // when scrolled in.
        setMeasuredDimension(resolveSize(content.getMeasuredWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = getChildAt(0);
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        content.layout(0, 0, width, height);
        // Left swipe places the menu from the content's right edge; otherwise it ends at x=0, e.g.
        // a 120-wide menu spans -120..0.
        int left = isLeftSwipe ? width : -mMenuWidth;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(left, 0, left + child.getMeasuredWidth(), height);
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastX = ev.getX();
                isDragging = false;
                // A touch during the settle animation stops it at its current offset, so the
                // finger continues from there.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                // With the menu open, a touch on the content is taken here (to close the menu).
                float x = ev.getX() + getScrollX();
                // x maps the touch into content coordinates: scrolled 120 open, a touch at 50
                // gives 170, inside a 360-wide content, so the gesture is taken; with no drag, the
                // up in onTouchEvent then animates back to 0.
                return getScrollX() != 0 && x >= 0 && x <= getChildAt(0).getWidth();
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                // Takes the gesture only when horizontal travel exceeds both the slop and the
                // vertical travel, leaving vertical drags to the parent.
                if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
                    isDragging = true;
                    mLastX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastX = ev.getX();
                isDragging = false;
                // Returning true on down keeps the rest of the gesture coming here when no child
                // took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Reached when no child took the down; only the slop is checked here, not the
                // vertical travel.
                if (!isDragging && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    isDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (isDragging) {
                    // Moving the finger left raises scrollX, which shifts the content left and
                    // brings a right-side menu into view.
                    int scrollX = getScrollX() + (int) (mLastX - ev.getX());
                    int min = isLeftSwipe ? 0 : -mMenuWidth;
                    int max = isLeftSwipe ? mMenuWidth : 0;
                    // Clamped to the open range: with left swipe and a 120-wide menu, -10 becomes
                    // 0 and 150 becomes 120.
                    scrollTo(Math.max(min, Math.min(max, scrollX)), 0);
                }
                mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Opens fully only after a drag past half the menu, e.g. 61 of 120 (120 / 2 = 60);
                // a tap or shorter drag closes it.
                if (isDragging && Math.abs(getScrollX()) > mMenuWidth / 2) {
                    smoothScrollTo(isLeftSwipe ? mMenuWidth : -mMenuWidth);
                } else {
                    smoothScrollTo(0);
                }
                isDragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void smoothScrollTo(int x) {
        // Animates from the current offset with the Scroller's default duration; invalidate makes
        // computeScroll run on the next draw.
        mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // While the animation is running, each draw jumps to its current position and requests
        // another draw.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            invalidate();
        }
    }
}

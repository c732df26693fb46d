/*
 * A caller starts detection with startScrollerTask, which records the current x and schedules
 * scrollerTask. Each run compares the new x with the last one: while x changes, it reschedules
 * itself and reports to the scrolling listener. On the first unchanged sample it reports to the
 * stop listener and schedules nothing more. Both listeners are optional.
 */
package com.bradavan.socket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Reports x positions while a horizontal scroll is moving, and once when it stops. It detects this
 * by sampling every checkInterval ms (100).
 */
public class ObserveScrollView extends HorizontalScrollView {
    private int lastPosition;
    private int checkInterval = 100;
    public ObserveScrollView(Context context) {
        super(context);
    }

    /**
     * Only this constructor builds scrollerTask; views made through the other two constructors
     * have none to post.
     */
    public ObserveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Polls the scroll position until it stops changing
        scrollerTask=new Runnable() {
            @Override
            public void run() {
                int newPosition=getScrollX();
                // Example: starting at x 0, a reading of 150 after one interval gives a scrolling
                // report of 150; x still at 150 after the next interval gives one stop report of
                // 150.
                if(lastPosition-newPosition==0){
                    if(onScrollstopListner!=null){
                        onScrollstopListner.onScrollChange(getScrollX());
                    }
                }else{
                    lastPosition=getScrollX();
                    //移动之后的位置
                    postDelayed(scrollerTask,checkInterval);
                    if(onScrollingListner!=null){
                        onScrollingListner.onScrollChange(getScrollX());
                    }
                }
            }
        };
    }

    public ObserveScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private  OnScrollingListner onScrollingListner;
    public  void setOnScrollingListner(OnScrollingListner listner){
        this.onScrollingListner=listner;
    }
    private OnScrollStopListner onScrollstopListner;
    public  void setOnScrollStopListner(OnScrollStopListner listner){
        this.onScrollstopListner=listner;
    }

    public void startScrollerTask(){
        lastPosition=getScrollX();
        postDelayed(scrollerTask,checkInterval);

    }
    private Runnable scrollerTask;
    public  interface OnScrollingListner{
        void onScrollChange(int x);
    }
    public interface OnScrollStopListner{
        void onScrollChange(int stopPosition);
    }
}

package com.bradavan.socket.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class RecordView extends View{
    private int width;
    private int height;
    private Paint paint;
    private RectF rectF;
    private int rectFHeight;
    private int rectFWidth;
    private int spacing;
    private Random random;
    private int jitterBound=2;
    public RecordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint=new Paint();
        paint.setColor(Color.parseColor("#5d69f6"));
        rectF=new RectF();
        random = new Random();
        jitterBound =2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        height = getHeight();
        width = getWidth();
        // Draws 17 bars. With width 340, spacing is 10 and bar width is 5, so each left edge is
        // 20·i, and the last bar spans 320 to 325.
        spacing = ((width / 17)/2);
        rectFWidth = spacing / 2;
        for (int i=0;i<17;i++) {
            int left = spacing * i  + rectFWidth * i + spacing/2 * (i);
            int right = left+rectFWidth;
            // Base height plus a random jitter from 0 to jitterBound−1, clamped so each bar is at
            // least 10 px tall.
            int top = (height-(rectFHeight + random.nextInt(jitterBound)));
            if(top>height-10){
                top=height-10;
            }
            int bottom = height;
            rectF = new RectF(left, top, right, bottom);
            canvas.drawRect(rectF,paint);
        }
    }
    public void setRectFHeight(int value){
        // Taken before value is clamped, then forced to at least 2 before onDraw can see it, so
        // nextInt always gets a positive bound.
        int bound = Math.abs(value * 2);
        // Uses the height from the last draw, so before the first draw unit is 0. Example: height
        // 170 and value 80 give unit 2 and a base of 60 px; values up to 50 give 0.
        int unit = height/85;
        if(value<50)value=50;
        value = value - 50;
        rectFHeight = value * unit;
        if(bound<=0){
            bound=2;
        }
        jitterBound = bound;
        // postInvalidate lets this be called from a non-UI thread, such as the recording thread.
        postInvalidate();
    }
}

package com.bradavan.socket.holocolorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.reflect.Field;

/**
 * The HoloColorPicker colour wheel with one addition, setHolo(boolean): it shows or hides the
 * wheel's pointer and its halo, the mark of the colour picked on the wheel. The light screens hide
 * it when they switch to white light, which the hue wheel cannot show. Moving the pointer to a new
 * colour by touch shows it again; setColor leaves it as it is. setColor takes the 0xRRGGBB colours
 * that its callers pass as opaque.
 */
public class ColorPicker extends com.larswerkman.holocolorpicker.ColorPicker {

    private boolean mHoloHidden;

    public ColorPicker(Context context) {
        super(context);
    }

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHolo(boolean show) {
        mHoloHidden = !show;
        invalidate();
    }

    @Override
    public void setColor(int color) {
        super.setColor(0xff000000 | color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mHoloHidden) {
            super.onDraw(canvas);
            return;
        }
        // The library draws the pointer with two private paints; they are made transparent for
        // this one draw.
        Paint pointer = paint("mPointerColor");
        Paint halo = paint("mPointerHaloPaint");
        int pointerAlpha = pointer.getAlpha();
        int haloAlpha = halo.getAlpha();
        pointer.setAlpha(0);
        halo.setAlpha(0);
        super.onDraw(canvas);
        pointer.setAlpha(pointerAlpha);
        halo.setAlpha(haloAlpha);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int before = getColor();
        boolean handled = super.onTouchEvent(event);
        if (mHoloHidden && getColor() != before) {
            setHolo(true);
        }
        return handled;
    }

    private Paint paint(String name) {
        try {
            Field field = com.larswerkman.holocolorpicker.ColorPicker.class.getDeclaredField(name);
            field.setAccessible(true);
            return (Paint) field.get(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

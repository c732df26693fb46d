/*
 * Tests the try-a-device screens reached from the Find tab: a plug, an RGB light, a wall switch
 * and a scale, all driven by taps with no device of the account's involved. experience signs in,
 * opens the Find tab, taps its try-a-device row and follows the started screen. open then taps a
 * button and follows whatever that starts. The assertions compare resource ids that Robolectric
 * recorded for drawables (res, top) and ARGB values of ColorDrawable backgrounds (color), not
 * rendered pixels.
 */
package com.bradavan.socket.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bradavan.socket.AppTest;
import com.bradavan.socket.R;
import com.bradavan.socket.activity.MoreActivity;
import com.bradavan.socket.activity.WeightActivity;
import com.bradavan.socket.fragment.FindFragment;
import com.bradavan.socket.holocolorpicker.ColorPicker;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class TryDeviceTest extends AppTest {

    /** From the Find tab to the list of devices to try. */
    private Activity experience() {
        Activity main = signIn("15550001111", "secret1");
        click(main, R.id.mTvFind);
        MineTabTest.page(main, FindFragment.class).findViewById(R.id.mRlExperience).performClick();
        idle();
        return follow(main);
    }

    /**
     * Taps the view, then returns the activity that the tap started from the given screen.
     */
    private Activity open(Activity from, int id) {
        click(from, id);
        return follow(from);
    }

    /**
     * Returns the resource id Robolectric remembers the drawable was created from, so an icon can
     * be checked against an R.mipmap id.
     */
    private static int res(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static int top(Activity activity, int id) {
        // getCompoundDrawables returns left, top, right and bottom, so index 1 is the icon drawn
        // above the text.
        return res(((TextView) activity.findViewById(id)).getCompoundDrawables()[1]);
    }

    private static int color(Activity activity, int id) {
        // The cast fails if the background is not a plain ColorDrawable.
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    /** A finger drag on the colour wheel from one point to another. */
    private static void drag(View view, float x0, float y0, float x1, float y1) {
        // All three events share one down time and are 50 ms apart. The move jumps straight to the
        // end point, so the wheel sees a single step. idle then runs what the lift queued.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, y1, 0));
        idle();
    }

    @Test
    public void triesThePlug() {
        Activity experience = experience();
        assertEquals(string(R.string.tiyan_device), text(experience, R.id.mTvTitle));
        for (int id : new int[]{R.id.mRlTiYanOne, R.id.mRlTiYanTwo, R.id.mRlTiYanThree, R.id.mRlTiYanFour}) {
            assertTrue(visible(experience.findViewById(id)));
        }
        Activity plug = open(experience, R.id.mBtTiYan);
        click(plug, R.id.mTvSwitch);
        // The first tap turns the plug on: switch icon, plug picture and green background change
        // together.
        assertEquals(R.mipmap.control_ic_switch_on, top(plug, R.id.mTvSwitch));
        assertEquals(R.mipmap.control_ic_chazuo_on, res(plug.findViewById(R.id.mIvChaZuo).getBackground()));
        assertEquals(plug.getResources().getColor(R.color.green_bg), color(plug, R.id.mLlBg));
        click(plug, R.id.mTvSwitch);
        // The second tap turns it off. The off colour is checked on the second background layout.
        assertEquals(R.mipmap.control_ic_chazuo_off, res(plug.findViewById(R.id.mIvChaZuo).getBackground()));
        assertEquals(plug.getResources().getColor(R.color.switch_off), color(plug, R.id.mLlBg2));
        click(plug, R.id.mTvDown);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.mBtSave).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void triesTheLight() {
        Activity light = open(experience(), R.id.mBtLight);
        // Red is tapped while the light is still off. The lamp keeps the off colour and the red
        // icon stays unselected.
        click(light, R.id.mTvRed);
        assertEquals(light.getResources().getColor(R.color.switch_off_light), color(light, R.id.mIvRgbLight));
        assertEquals(R.mipmap.red_nor, top(light, R.id.mTvRed));
        click(light, R.id.mTvLightSwitch);
        ColorPicker wheel = (ColorPicker) light.findViewById(R.id.mColorPicker);
        assertEquals(R.mipmap.control_ic_switch_on_l, top(light, R.id.mTvLightSwitch));
        // Once switched on, the lamp shows whatever colour the wheel currently holds.
        assertEquals(wheel.getColor(), color(light, R.id.mIvRgbLight));
        click(light, R.id.mTvRed);
        // 0xffff0000 is opaque red, so choosing red sets the wheel and the lamp to it.
        assertEquals(0xffff0000, color(light, R.id.mIvRgbLight));
        assertEquals(R.mipmap.color_red, top(light, R.id.mTvRed));
        // Turning the light off and on again keeps the red choice.
        click(light, R.id.mTvLightSwitch);
        click(light, R.id.mTvLightSwitch);
        assertEquals(0xffff0000, color(light, R.id.mIvRgbLight));
        // Red sits at the wheel's right; the finger takes it to the top.
        float edge = 26 * light.getResources().getDisplayMetrics().density;
        float w = wheel.getWidth();
        drag(wheel, w - edge, w / 2, w / 2, edge);
        assertNotEquals(0xffff0000, wheel.getColor());
        assertEquals(wheel.getColor(), color(light, R.id.mIvRgbLight));
        // Any colour other than the preset red drops the red icon back to its unselected form.
        assertEquals(R.mipmap.red_nor, top(light, R.id.mTvRed));
        ((SeekBar) light.findViewById(R.id.mSbProgress)).setProgress(100);
        // The expected alpha is the one a ColorDrawable reports after setAlpha(125). The lamp's
        // background must show the same alpha at full progress.
        ColorDrawable dimmed = new ColorDrawable(wheel.getColor());
        dimmed.setAlpha(125);
        assertEquals(dimmed.getAlpha(), ((ImageView) light.findViewById(R.id.mIvRgbLight)).getBackground().getAlpha());
        click(light, R.id.mTvLightSwitch);
        assertEquals(light.getResources().getColor(R.color.switch_off_light), color(light, R.id.mIvRgbLight));
        // With no current device the real More screen still opens.
        Activity more = open(light, R.id.mTvRight);
        assertTrue(more instanceof MoreActivity);
        assertFalse(more.isFinishing());
    }

    @Test
    public void triesTheSwitchAndTheScale() {
        Activity experience = experience();
        Activity wallSwitch = open(experience, R.id.mBtSwitch);
        // Each tap flips the switch: first on, with the open label, then off, with the close
        // label.
        click(wallSwitch, R.id.mIvSwitchStatus);
        assertEquals(R.mipmap.home_ic_switch_on_2, res(wallSwitch.findViewById(R.id.mIvSwitchStatus).getBackground()));
        assertEquals(string(R.string.open), text(wallSwitch, R.id.mTvSwitchStatus));
        click(wallSwitch, R.id.mIvSwitchStatus);
        assertEquals(R.mipmap.home_ic_switch_off_2, res(wallSwitch.findViewById(R.id.mIvSwitchStatus).getBackground()));
        assertEquals(string(R.string.close), text(wallSwitch, R.id.mTvSwitchStatus));
        // With no current device the real scale screen still opens.
        Activity scale = open(experience, R.id.mBtWeight);
        assertTrue(scale instanceof WeightActivity);
        // One second of looper time lets anything the page schedules run. The page must still be
        // open afterwards.
        idleFor(1000);
        assertFalse(scale.isFinishing());
    }
}

/*
 * Drives a weight scale's first-time setup under Robolectric, after the scale page has already
 * been opened once with a reading. Wi-Fi is reported as connected, and the test goes from the main
 * screen through device selection and pairing to the bind-success toast. It then walks the sex,
 * height and weight pages and checks that each choice is saved in shared preferences. Each screen
 * comes from `follow` on the one before, so the steps must keep this order.
 */
package com.bradavan.socket.scale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;

import com.bradavan.lib.tools.UtilSharedPreference;
import com.bradavan.socket.R;
import com.bradavan.socket.activity.WeightActivity;
import com.bradavan.socket.activity.WeightPersonInfoHeightActivity;
import com.bradavan.socket.activity.WeightPersonInfoSexActivity;
import com.bradavan.socket.activity.WeightPersonInfoWeightActivity;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

/** A new scale: pairing, then sex, height and weight, then the scale page. */
public class WeightSetupTest extends ScaleBase {

    @Test
    public void pairedScaleGoesThroughTheGuidedSetupToTheScalePage() {
        // A scale opened before: the setup's scale page must not show its history.
        openScale(70.0);
        // The earlier scale page is shut down before setup starts, so the page checked at the end
        // is the one the setup opens.
        scale.pause().stop().destroy();
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's shadow reports an active, connected Wi-Fi network, so the pairing screens
        // see the phone on Wi-Fi.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED));
        click(main, R.id.mTvAddDevice);
        Activity select = follow(main);
        click(select, R.id.mRlWeight);
        Activity tip = follow(select);
        click(tip, R.id.mRlAddDevice);
        Activity add = follow(tip);
        type(add, R.id.mEtPassword, "wifi-secret");
        click(add, R.id.mBtNext);
        Activity online = follow(add);
        idleFor(3300);
        assertEquals(string(R.string.bind_succ), toast());
        assertTrue(online.isFinishing());

        WeightPersonInfoSexActivity sex = (WeightPersonInfoSexActivity) follow(online);
        CheckBox male = sex.findViewById(R.id.mCbMale);
        CheckBox female = sex.findViewById(R.id.mCbFemale);
        // The two boxes exclude each other: the box clicked last stays checked.
        male.performClick();
        female.performClick();
        assertFalse(male.isChecked());
        assertTrue(female.isChecked());
        click(sex, R.id.mBtNext);
        // This is the value saved for a female choice.
        assertEquals("\u5973", UtilSharedPreference.getStringValue(sex, "sex", ""));

        WeightPersonInfoHeightActivity height = (WeightPersonInfoHeightActivity) follow(sex);
        idleFor(300);
        ScrollView ruler = height.findViewById(R.id.mSvHeight);
        // The ruler is measured and laid out at its current size so the scroll below has laid-out
        // content to move.
        ruler.measure(View.MeasureSpec.makeMeasureSpec(ruler.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(ruler.getHeight(), View.MeasureSpec.EXACTLY));
        ruler.layout(ruler.getLeft(), ruler.getTop(), ruler.getRight(), ruler.getBottom());
        ruler.scrollTo(0, 800);
        // After scrolling 800 px, a tap at y 10 settles the ruler on 170.
        tap(ruler, 10);
        assertEquals("170", text(height, R.id.mTvHeight));
        click(height, R.id.mBtNext);
        assertEquals("170", UtilSharedPreference.getStringValue(height, "height", ""));

        WeightPersonInfoWeightActivity weight = (WeightPersonInfoWeightActivity) follow(height);
        View rulerView = weight.findViewById(R.id.mRvWeight);
        // One tick of the weight ruler is 10 dp, in pixels.
        float tick = 10 * weight.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        rulerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 10, 0));
        // A drag of five ticks to the left from x 200 must land on 65.0.
        rulerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 200 - 5 * tick, 10, 0));
        rulerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 200 - 5 * tick, 10, 0));
        assertEquals("65.0", text(weight, R.id.mTvWeight));
        click(weight, R.id.mBtNext);
        assertEquals("65.0", UtilSharedPreference.getStringValue(weight, "weight", ""));

        WeightActivity page = openFrom(weight, false);
        // Index 1 is the pager's second page.
        assertEquals(1, ((ViewPager) page.findViewById(R.id.mNvHome)).getCurrentItem());
        // No chart data means the earlier 70.0 reading is not shown on the new scale page.
        assertNull(((LineChart) page.findViewById(R.id.mLcData)).getData());
    }
}

/*
 * Robolectric tests of the signed-in home screen. The tests check that each bottom tab moves the
 * page pager to its page and restyles the bar and text colours, and that back pressed twice in
 * quick succession leaves. Both tests get the activity from AppTest's signIn, which returns the
 * screen shown after signing in.
 */
package com.bradavan.socket.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.widget.TextView;

import com.bradavan.lib.view.NoScrollViewPager;
import com.bradavan.socket.AppTest;
import com.bradavan.socket.R;
import com.bradavan.socket.fragment.DeviceFragment;
import com.bradavan.socket.fragment.FindFragment;
import com.bradavan.socket.fragment.MineFragment;

import org.junit.Test;

public class MainActivityTest extends AppTest {

    @Test
    public void tabsOpenTheirPagesAndRestyleTheBar() {
        MainActivity main = (MainActivity) signIn("15550002222", "secret1");
        NoScrollViewPager pager = main.findViewById(R.id.mNvHome);
        TextView find = main.findViewById(R.id.mTvFind);
        TextView device = main.findViewById(R.id.mTvDevice);
        // The three arrays are indexed in parallel: entry i gives the fragment class, the tab view
        // and the expected main background for pager page i.
        Class<?>[] pages = {DeviceFragment.class, FindFragment.class, MineFragment.class};
        int[] tabs = {R.id.mTvDevice, R.id.mTvFind, R.id.mTvMine};
        int[] backgrounds = {R.color.white, R.color.green_bg, R.color.green_bg};
        // The walk runs backwards from the last tab, so every click moves to a page other than the
        // one the previous click showed, and it ends on the first tab.
        for (int i = 2; i >= 0; i--) {
            click(main, tabs[i]);
            assertEquals(i, pager.getCurrentItem());
            // The fragment manager's list is expected to hold the pages in pager order, so index i
            // is page i's fragment.
            assertEquals(pages[i], main.getSupportFragmentManager().getFragments().get(i).getClass());
            assertEquals(main.getResources().getColor(backgrounds[i]),
                    ((ColorDrawable) main.findViewById(R.id.mLlMain).getBackground()).getColor());
            int selected = main.getResources().getColor(R.color.home_font_sel);
            // The find label takes the selected colour only on page 1 and the device label only on
            // page 0, and both lose it on the other pages.
            assertEquals(i == 1, find.getCurrentTextColor() == selected);
            assertEquals(i == 0, device.getCurrentTextColor() == selected);
        }
        // By the end of the loop the find page has been shown, so its view exists and its title
        // colour can be read.
        TextView findTitle = main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.mTvTitle);
        assertEquals(main.getResources().getColor(R.color.white), findTitle.getCurrentTextColor());
    }

    @Test
    public void secondBackWithinTwoSecondsLeaves() {
        MainActivity main = (MainActivity) signIn("15550003333", "secret1");
        // The first back press only shows the exit hint and keeps the screen.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(string(R.string.exit_tip), toast());
        assertFalse(main.isFinishing());
        // No clock time passes between the two presses, so the second one falls within the
        // two-second window and finishes the screen.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}

/*
 * Checks that the help, about and Echo/Google pages follow the language. Help loads an English or
 * a Chinese asset page, about always loads the same page, and the tip images switch with the
 * language chosen on the Language screen. `page()` reads the last URL given to the screen's
 * `WebView`, and `image()` the resource a background was made from. `choose()` runs the Language
 * screen from the Mine tab and returns the main screen it starts next.
 */
package com.bradavan.socket.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.bradavan.dtcloud.sim.World;
import com.bradavan.socket.AppTest;
import com.bradavan.socket.R;
import com.bradavan.socket.activity.AboutActivity;
import com.bradavan.socket.activity.HelpActivity;

import org.junit.Test;

import java.util.Locale;

public class InfoPagesTest extends AppTest {

    private static String page(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.mWebView)).getLastLoadedUrl();
    }

    private static int image(Activity activity, int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** Chooses the language on the Language screen opened from the Mine tab; returns the new main screen. */
    private Activity choose(Activity main, int option) {
        MineTabTest.mine(main).findViewById(R.id.mTvLanguage).performClick();
        idle();
        Activity language = follow(main);
        click(language, option);
        click(language, R.id.mBtSave);
        return follow(language);
    }

    private Activity open(Activity from, int id) {
        click(from, id);
        return follow(from);
    }

    @Test
    public void helpFollowsTheLanguage() {
        // The JVM default locale is changed below and restored in `finally`, so other tests are
        // unaffected.
        Locale device = Locale.getDefault();
        try {
            Activity main = signIn("15550001111", "secret1");
            View mine = MineTabTest.mine(main);
            mine.findViewById(R.id.mTvHelp).performClick();
            idle();
            assertEquals("file:///android_asset/help_en.html", page(follow(main)));
            mine.findViewById(R.id.mTvAbout).performClick();
            idle();
            assertEquals("file:///android_asset/about.html", page(follow(main)));
            // With no language chosen yet, the default locale decides the help page.
            Locale.setDefault(Locale.CHINA);
            assertEquals("file:///android_asset/help.html", page(start(HelpActivity.class)));
            // After English is chosen, help is English even though the default locale is still
            // Chinese.
            main = choose(main, R.id.mTvEn);
            MineTabTest.mine(main).findViewById(R.id.mTvHelp).performClick();
            idle();
            assertEquals("file:///android_asset/help_en.html", page(follow(main)));
            Locale.setDefault(Locale.US);
            choose(main, R.id.mTvCh);
            // The reverse holds too: choosing Chinese beats a US default.
            assertEquals("file:///android_asset/help.html", page(start(HelpActivity.class)));
            assertEquals("file:///android_asset/about.html", page(start(AboutActivity.class)));
        } finally {
            Locale.setDefault(device);
        }
    }

    @Test
    public void echoListsTheDevicesAndItsTips() {
        Activity main = signIn("15550001111", "secret1");
        World.addDevice("15550001111", 2335, "Desk plug");
        World.addDevice("15550001111", 2360, "Scale");
        MineTabTest.mine(main).findViewById(R.id.mTvEcho).performClick();
        idle();
        Activity echo = follow(main);
        assertEquals(string(R.string.use_echo_title), text(echo, R.id.mTvTitle));
        // Each device name is followed by three spaces.
        assertEquals("Desk plug   Scale   ", text(echo, R.id.mTvEcho));
        assertEquals("Desk plug   Scale   ", text(echo, R.id.mTvGoogle));
        assertEquals(R.mipmap.img_use_echo_en, image(open(echo, R.id.mTvUseEcho), R.id.mIvEcho));
        assertEquals(R.mipmap.googlehome_en, image(open(echo, R.id.mTvUseGoogle), R.id.mIvGoogle));
        // The Echo screen stays open; pages opened from it after choosing Chinese show the Chinese
        // images.
        choose(main, R.id.mTvCh);
        assertEquals(R.mipmap.img_use_echo, image(open(echo, R.id.mTvUseEcho), R.id.mIvEcho));
        assertEquals(R.mipmap.googlehome, image(open(echo, R.id.mTvUseGoogle), R.id.mIvGoogle));
    }
}

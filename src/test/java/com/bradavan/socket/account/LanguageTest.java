/*
 * Tests choosing Chinese on the language screen, opened either from the login screen or from the
 * main screen's language row. After saving, the language screen is expected to start the screen it
 * was opened from, and a fresh copy of that screen shows its labels in Chinese. The first test
 * then sets the locale back to US English and expects starting LoadActivity to make the
 * application's strings Chinese again, so the saved choice is reapplied when the app starts.
 */
package com.bradavan.socket.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.bradavan.socket.R;
import com.bradavan.socket.activity.LoadActivity;
import com.bradavan.socket.activity.LoginActivity;
import com.bradavan.socket.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

public class LanguageTest extends AccountTest {

    /**
     * Overwrites the locale in the application's shared resources, as a device set to that
     * language would have it; string() reads these same resources.
     */
    private static void setLocale(Locale locale) {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    @Test
    public void chineseFromLoginScreenAndAgainAtNextStart() {
        LoginActivity login = start(LoginActivity.class);
        assertEquals("Log in", text(login, R.id.mBtLogin));
        click(login, R.id.mTvLanguage);
        Activity language = follow(login);
        click(language, R.id.mTvCh);
        click(language, R.id.mBtSave);
        assertEquals(LoginActivity.class.getName(), next(language));
        // A fresh LoginActivity is started because the save is expected to start the login screen
        // anew rather than relabel the one already open.
        assertEquals("登录", text(start(LoginActivity.class), R.id.mBtLogin));

        // A new start begins in the device's language; the splash applies the saved choice.
        setLocale(Locale.US);
        // Shows that the locale really is back to English, so the Chinese label below can only
        // come from the choice LoadActivity reapplies.
        assertEquals("Log in", string(R.string.activity_login_layout_login));
        start(LoadActivity.class);
        assertEquals("登录", string(R.string.activity_login_layout_login));
    }

    @Test
    public void chineseFromMineTabOpensMainInChinese() {
        // signIn creates the account and goes through the login screen, so main is the real
        // MainActivity that follow started.
        Activity main = signIn("ann@example.com", "secret1");
        click(main, R.id.mTvLanguage);
        Activity language = follow(main);
        click(language, R.id.mTvCh);
        click(language, R.id.mBtSave);
        // From the main screen, saving is expected to start MainActivity, not the login screen.
        assertEquals(MainActivity.class.getName(), next(language));
        assertEquals("语言", text(start(MainActivity.class), R.id.mTvLanguage));
    }
}

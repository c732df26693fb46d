/*
 * Robolectric tests of the splash screen's start-up. The tests check that it opens the login
 * screen after a delay when signed out and the main screen when signed in, and that it starts
 * nothing when it is left during the delay. They also check that it applies the saved language and
 * that it stays put when a permission is refused. Each test starts the activity through AppTest
 * helpers and then advances the looper clock with idleFor to reach the moments around the delay.
 */
package com.bradavan.socket.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.bradavan.lib.tools.UtilSharedPreference;

import com.bradavan.socket.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

public class LoadActivityTest extends AppTest {


    @Test
    public void opensLoginAfterTwoSecondsWhenSignedOut() {
        // Nothing is saved as signed in, so the splash must route to the login screen.
        LoadActivity load = start(LoadActivity.class);
        // At 1900 ms nothing has started yet, and at 2100 ms the next activity has, so the splash
        // delay falls between those two points.
        idleFor(1900);
        assertNull(shadowOf(load).getNextStartedActivity());
        idleFor(200);
        Intent next = shadowOf(load).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself so that back from the login screen does not return to it.
        assertTrue(load.isFinishing());
    }

    @Test
    public void opensNothingWhenLeftDuringTheDelay() {
        // The test builds the activity through a controller so it can drive pause, stop and
        // destroy itself partway through the delay.
        ActivityController<LoadActivity> load = Robolectric.buildActivity(LoadActivity.class).setup();
        idleFor(1000);
        load.pause().stop().destroy();
        // The test waits well past the two-second mark, so a delayed start left pending after
        // destroy would be seen here.
        idleFor(2000);
        assertNull(shadowOf(load.get()).getNextStartedActivity());
    }

    @Test
    public void appliesTheSavedLanguage() {
        // The language is saved before start, because the locale is applied while the activity is
        // created.
        UtilSharedPreference.saveString(RuntimeEnvironment.getApplication(), "language", "zh");
        LoadActivity load = start(LoadActivity.class);
        assertEquals(Locale.CHINESE, load.getResources().getConfiguration().locale);
        UtilSharedPreference.saveString(load, "language", "en");
        // A second start after saving a different value shows that the choice is read again on
        // every start.
        load = start(LoadActivity.class);
        assertEquals(Locale.US, load.getResources().getConfiguration().locale);
    }

    @Test
    public void staysOnTheSplashWhenAPermissionIsRefused() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        LoadActivity load = start(LoadActivity.class);
        // The test reaches the permission request fragment by its tag and feeds it a denial, so
        // the activity sees a refused camera permission.
        Fragment request = load.getFragmentManager().findFragmentByTag("rx_permissions_request");
        request.onRequestPermissionsResult(42, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        // The first started intent is the system permission request, not a screen of the app.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(load).getNextStartedActivity().getAction());
        idleFor(3000);
        // Three seconds after the refusal nothing further has started and the splash is not
        // finishing, so the timed routing never ran.
        assertNull(shadowOf(load).getNextStartedActivity());
        assertFalse(load.isFinishing());
    }

    @Test
    public void opensMainWhenSignedIn() {
        signIn("15550001111", "secret1");
        LoadActivity load = start(LoadActivity.class);
        // The clock runs just past the same two-second delay as in the signed-out case.
        idleFor(2100);
        assertEquals(MainActivity.class.getName(), shadowOf(load).getNextStartedActivity().getComponent().getClassName());
    }
}

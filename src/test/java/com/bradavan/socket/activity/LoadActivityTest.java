package com.bradavan.socket.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bradavan.socket.AppTest;
import com.bradavan.socket.R;

import org.junit.Test;

public class LoadActivityTest extends AppTest {


    @Test
    public void opensLoginAfterTwoSecondsWhenSignedOut() {
        LoadActivity load = start(LoadActivity.class);
        idleFor(1900);
        assertNull(shadowOf(load).getNextStartedActivity());
        idleFor(200);
        Intent next = shadowOf(load).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(load.isFinishing());
    }

    @Test
    public void opensMainWhenSignedIn() {
        signIn("15550001111", "secret1");
        LoadActivity load = start(LoadActivity.class);
        idleFor(2100);
        assertEquals(MainActivity.class.getName(), shadowOf(load).getNextStartedActivity().getComponent().getClassName());
    }
}

package com.bradavan.socket.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.bradavan.dtcloud.sim.World;
import com.bradavan.socket.R;
import com.bradavan.socket.activity.DeviceLightHomeActivity;
import com.bradavan.socket.activity.MusicActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class MusicTest extends LightTest {

    /** The microphone hears a steady sound of that amplitude (600 is about 55.6 dB). */
    private static void hear(final int amplitude) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                Arrays.fill(buffer, offset, offset + size, (short) amplitude);
                return size;
            }
        });
    }

    @Test
    public void lightFollowsTheMusicUntilTheUserLeaves() {
        DeviceLightHomeActivity light = openLight();
        hear(600);
        lightScreen.pause();
        click(light, R.id.mTvMusic);
        ActivityController<MusicActivity> music = open(light);
        MusicActivity activity = music.get();
        assertEquals(string(R.string.music_shake), text(activity, R.id.mTvTitle));
        assertTrue(World.commands(mac).contains("1010 01"));
        await(() -> World.commands(mac).contains("1001 36003600") && text(activity, R.id.mTvTimeText).equals("00:01"));
        assertTrue(World.commands(mac).contains("1001 36003600"));
        assertEquals("00:01", text(activity, R.id.mTvTimeText));
        // Silence draws every bar 10 px high; a sound raises them at random up to twice its level.
        assertTrue(tallestBar(activity.findViewById(R.id.recordView)) > 10);

        click(activity, R.id.mTvCancel);
        assertTrue(activity.isFinishing());
        sent();
        close(music, lightScreen);
        for (int second = 0; second < 4; second++) {
            assertEquals(1, count(sent(), "1010 00"));
            idleFor(1000);
        }
        idleFor(5000);
        assertEquals(0, count(sent(), "1010 00"));
    }

    @Test
    public void soundLevelsAreSentAtMostEvery300ms() {
        DeviceLightHomeActivity light = openLight();
        final AtomicInteger reads = new AtomicInteger();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                // Louder and softer by turns, so every sample would make a new colour.
                Arrays.fill(buffer, offset, offset + size, (short) (reads.incrementAndGet() % 2 == 0 ? 600 : 3000));
                return size;
            }
        });
        click(light, R.id.mTvMusic);
        open(light);
        await(() -> reads.get() >= 15);
        int colours = count(sent(), "1001");
        assertTrue(colours + " colours for " + reads.get() + " samples", colours >= 3 && colours <= reads.get() / 2);
    }

    @Test
    public void musicNeedsTheMicrophoneAndTheSameNetwork() {
        DeviceLightHomeActivity light = openLight();
        World.setSameNetwork(mac, false);
        click(light, R.id.mTvMusic);
        assertEquals(string(R.string.confirm_same_wifi), toast());
        assertEquals(null, shadowOf(light).getNextStartedActivity());

        World.setSameNetwork(mac, true);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        click(light, R.id.mTvMusic);
        // The user refuses on the system's permission screen.
        Intent ask = shadowOf(light).getNextStartedActivity();
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.RECORD_AUDIO})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(light).receiveResult(ask, Activity.RESULT_OK, answer);
        idle();
        assertEquals(string(R.string.no_permission), toast());
        assertEquals(null, shadowOf(light).getNextStartedActivity());
    }

    private static float tallestBar(View bars) {
        final float[] tallest = {0};
        bars.draw(new Canvas() {
            @Override
            public void drawRect(RectF rect, Paint paint) {
                tallest[0] = Math.max(tallest[0], rect.height());
            }
        });
        return tallest[0];
    }

    private static int count(List<String> commands, String prefix) {
        int n = 0;
        for (String c : commands) {
            if (c.startsWith(prefix)) {
                n++;
            }
        }
        return n;
    }
}

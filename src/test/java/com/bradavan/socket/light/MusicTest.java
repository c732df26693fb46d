/*
 * Drives the light's music mode in Robolectric. Each test opens the light through the inherited
 * sign-in path and feeds the recorder shadow a made-up microphone signal. It then opens the music
 * screen and checks the commands the simulated cloud logged for the light. `hear()` and the inline
 * sources decide what every `AudioRecord` read returns, `NoMicrophone` makes every recorder fail
 * to set up, and `tallestBar()` reads the drawn bar heights through a recording `Canvas`. The
 * tests rely on `open()` and `close()` from `LightTest` to move between screens, and on `sent()`
 * draining the log so each count covers only what came after the previous call.
 */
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
import android.media.AudioRecord;
import android.os.Parcel;
import android.view.View;

import com.bradavan.dtcloud.sim.World;
import com.bradavan.socket.R;
import com.bradavan.socket.activity.DeviceLightHomeActivity;
import com.bradavan.socket.activity.MusicActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class MusicTest extends LightTest {

    /**
     * The microphone hears a steady sound of that amplitude (600 is about 55.6 dB); returns the
     * count of reads.
     */
    private static AtomicInteger hear(final int amplitude) {
        // Returned so a caller can wait for a number of reads; atomic because the test thread
        // polls it while reads happen wherever the recorder reads.
        final AtomicInteger reads = new AtomicInteger();
        // The source applies to recorders that read after this call, so it has to be set before
        // the music screen opens.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                // Every requested sample gets the same value, so the level the app works out stays
                // steady; returning `size` reports a full read.
                Arrays.fill(buffer, offset, offset + size, (short) amplitude);
                reads.incrementAndGet();
                return size;
            }
        });
        return reads;
    }

    /** No app can have the microphone: every recorder fails to initialise. */
    @Implements(AudioRecord.class)
    public static class NoMicrophone {
        /**
         * Static because Robolectric makes one shadow per recorder, so only a shared counter can
         * total the setup attempts across recorders.
         */
        static final AtomicInteger tries = new AtomicInteger();

        /** The same buffer size as Robolectric's own shadow gives for 16-bit PCM. */
        @Implementation
        protected static int native_get_min_buff_size(int sampleRate, int channelCount, int audioFormat) {
            // For example, 8000 Hz gives 4000.
            return sampleRate / 2;
        }

        /**
         * `AudioRecord`'s constructor treats anything but success from this call as a failed
         * setup, so the recorder stays in `STATE_UNINITIALIZED`.
         */
        @Implementation
        protected int native_setup(Object record, Object attributes, int[] sampleRate, int channelMask,
                int channelIndexMask, int audioFormat, int bufferSize, int[] sessionId, Parcel attribution,
                long nativeRecord, int maxSharedAudioHistoryMs, int halFlags) {
            tries.incrementAndGet();
            return AudioRecord.ERROR;
        }
    }

    @Test
    public void lightFollowsTheMusicUntilTheUserLeaves() {
        DeviceLightHomeActivity light = openLight();
        // Set before the screen opens so its first read already hears the steady sound.
        hear(600);
        // Models the light screen going to the background, so that `close()` can resume it later
        // as the system would.
        lightScreen.pause();
        click(light, R.id.mTvMusic);
        ActivityController<MusicActivity> music = open(light);
        MusicActivity activity = music.get();
        assertEquals(string(R.string.music_shake), text(activity, R.id.mTvTitle));
        // This command is already in the log after setup, before any sound level is handled.
        assertTrue(World.commands(mac).contains("1010 01"));
        // Waits for both the colour command for amplitude 600 and the timer's first second; the
        // asserts that follow repeat each condition on its own.
        await(() -> World.commands(mac).contains("1001 36003600") && text(activity, R.id.mTvTimeText).equals("00:01"));
        assertTrue(World.commands(mac).contains("1001 36003600"));
        assertEquals("00:01", text(activity, R.id.mTvTimeText));
        // Silence draws every bar 10 px high; a sound raises them at random up to twice its level.
        assertTrue(tallestBar(activity.findViewById(R.id.recordView)) > 10);

        // Cancel only finishes the screen; `close()` then destroys it and resumes the light
        // screen.
        click(activity, R.id.mTvCancel);
        assertTrue(activity.isFinishing());
        // Drains the log so the loop below counts only what is sent after leaving.
        sent();
        close(music, lightScreen);
        // In each of the four one-second windows after leaving, exactly one "1010 00" goes out, so
        // it is repeated once a second and not just once.
        for (int second = 0; second < 4; second++) {
            assertEquals(1, count(sent(), "1010 00"));
            idleFor(1000);
        }
        // Five seconds later none arrive, so the repeats stop.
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
        // The source alternates levels, so 15 reads give the throttle enough distinct samples to
        // show.
        await(() -> reads.get() >= 15);
        int colours = count(sent(), "1001");
        // Each read would change the colour, so more than half as many colour commands as reads
        // would show no throttling; e.g. 15 reads allow at most 7, and at least 3 proves levels
        // still get through.
        assertTrue(colours + " colours for " + reads.get() + " samples", colours >= 3 && colours <= reads.get() / 2);
    }

    @Test
    public void musicNeedsTheMicrophoneAndTheSameNetwork() {
        DeviceLightHomeActivity light = openLight();
        // On different networks the tap only shows a toast and starts nothing.
        World.setSameNetwork(mac, false);
        click(light, R.id.mTvMusic);
        assertEquals(string(R.string.confirm_same_wifi), toast());
        assertEquals(null, shadowOf(light).getNextStartedActivity());

        World.setSameNetwork(mac, true);
        // With the permission denied, the tap starts the system's permission request instead of
        // the music screen.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        click(light, R.id.mTvMusic);
        // The user refuses on the system's permission screen.
        Intent ask = shadowOf(light).getNextStartedActivity();
        // Builds the result the permission screen returns, using the platform's extra names, with
        // audio refused, and hands it to the light screen.
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.RECORD_AUDIO})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(light).receiveResult(ask, Activity.RESULT_OK, answer);
        idle();
        assertEquals(string(R.string.no_permission), toast());
        assertEquals(null, shadowOf(light).getNextStartedActivity());
    }

    @Test
    public void aQuietRoomSendsNoColour() {
        DeviceLightHomeActivity light = openLight();
        // Amplitude 100 is 40 dB, under the 45 dB the colours start at.
        AtomicInteger reads = hear(100);
        // Drains what opening the light sent, so the count below covers only the music screen.
        sent();
        click(light, R.id.mTvMusic);
        open(light);
        await(() -> reads.get() >= 5);
        // Five reads at that level produce no colour command.
        assertEquals(0, count(sent(), "1001"));
    }

    @Test
    @Config(shadows = NoMicrophone.class)
    public void withoutAMicrophoneTheScreenKeepsTryingAndNothingCrashes() {
        // Catches exceptions that would end a thread, so a crash off the main thread fails the
        // test instead of going unseen.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            DeviceLightHomeActivity light = openLight();
            click(light, R.id.mTvMusic);
            open(light);
            // Three setup attempts show the screen keeps retrying after the first failure.
            await(() -> NoMicrophone.tries.get() >= 3);
            assertTrue(NoMicrophone.tries.get() >= 3);
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            // Restores the handler so later tests are not affected.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void reopenedAtOnceTheOldRecorderIsReleasedAndTheNewOneKept() throws Exception {
        DeviceLightHomeActivity light = openLight();
        // The first read blocks while the test goes on, so reads run off the test thread; a
        // copy-on-write list lets both sides use it.
        final List<AudioRecord> records = new CopyOnWriteArrayList<>();
        final CountDownLatch letGo = new CountDownLatch(1);
        // A provider gives each recorder its own source, keyed by the record, so the reads can
        // tell the first recorder from the second.
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                // Records recorders in the order they first read, so index 0 is always the first
                // one.
                if (!records.contains(record)) {
                    records.add(record);
                }
                // The first recorder's read blocks until the screen has been left and opened again.
                if (record == records.get(0)) {
                    try {
                        // The five-second bound ends the read even if the latch is never released,
                        // so the test cannot hang.
                        letGo.await(5, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        throw new AssertionError(e);
                    }
                }
                Arrays.fill(buffer, offset, offset + size, (short) 600);
                return size;
            }
        });
        lightScreen.pause();
        click(light, R.id.mTvMusic);
        ActivityController<MusicActivity> music = open(light);
        // The first recorder is now inside its blocked read when the screen is left.
        await(() -> records.size() == 1);
        close(music, lightScreen);
        // Reopening straight away while the old read is still blocked gives two recorders alive at
        // once.
        lightScreen.pause();
        click(light, R.id.mTvMusic);
        open(light);
        await(() -> records.size() == 2);
        // Releasing the old read lets the screen's cleanup of that recorder run only after the new
        // one is recording.
        letGo.countDown();
        // The old recorder must end up released while the new one keeps recording.
        await(() -> records.get(0).getState() == AudioRecord.STATE_UNINITIALIZED);
        assertEquals(AudioRecord.STATE_UNINITIALIZED, records.get(0).getState());
        assertEquals(AudioRecord.RECORDSTATE_RECORDING, records.get(1).getRecordingState());
    }

    /**
     * Draws the view onto a `Canvas` that keeps only the largest rectangle height; bars drawn by
     * any call other than `drawRect(RectF, Paint)` are not counted.
     */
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

    /**
     * Prefix match, so "1001" counts every command with that code whatever hex follows.
     */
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

/*
 * Tests the update dialog: World serves some bytes at a URL, the dialog shows the app's version
 * name, and tapping upgrade is expected to start DownloadService with that URL in apkURL.
 * Robolectric only records the service start, so the test creates the service itself and runs its
 * start command. It then waits for the installer's intent and checks that it has the
 * package-archive type and points to a file holding exactly the served bytes.
 */
package com.bradavan.socket.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.bradavan.dtcloud.sim.World;
import com.bradavan.lib.tools.Tools;
import com.bradavan.socket.R;
import com.bradavan.socket.activity.LoginActivity;
import com.bradavan.socket.update.DownloadService;
import com.bradavan.socket.update.UpdateDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

public class UpdateTest extends AccountTest {

    @Test
    public void upgradeDownloadsTheOfferedFileAndOpensTheInstaller() throws Exception {
        byte[] apk = "new version".getBytes("UTF-8");
        String url = World.serveFile("socket.apk", apk);
        Activity screen = start(LoginActivity.class);
        // idle lets the dialog show before ShadowDialog reads the latest one.
        UpdateDialog.show(screen, url);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(Tools.getVersionName(screen),
                ((TextView) dialog.findViewById(R.id.mTvVersion)).getText().toString());
        dialog.findViewById(R.id.mTvUpgrade).performClick();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        assertEquals(url, download.getStringExtra("apkURL"));

        // Recorded but not run, the service is created here and given the download intent with
        // start id 1.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        // A one-element array so the lambda can keep the intent it finds; await polls for up to
        // five seconds.
        final Intent[] install = new Intent[1];
        await(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertArrayEquals(apk, Files.readAllBytes(new File(install[0].getData().getPath()).toPath()));
    }
}

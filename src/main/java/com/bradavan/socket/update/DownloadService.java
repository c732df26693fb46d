/*
 * A started service: onStartCommand reads the file address from the intent and runs the download
 * on a new thread, keeping network and file work off the main thread. The thread writes the
 * response to update.apk in the app's external files directory, or in internal files when that is
 * unavailable, then starts the installer on it; an I/O failure is logged and skips the install.
 * stopSelf with the start id then stops the service unless a later start has arrived.
 */
package com.bradavan.socket.update;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Started by UpdateDialog with the extra "apkURL": downloads that file into the app's storage on a
 * worker thread, hands it to the package installer, then stops.
 */
public class DownloadService extends Service {
    private static final String TAG = "DownloadService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String apkURL = intent.getStringExtra("apkURL");
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(apkURL);
                stopSelf(startId);
            }
        }).start();
        // Not sticky: if the process is killed, the service is not recreated and the download is
        // not retried.
        return START_NOT_STICKY;
    }

    private void download(String apkURL) {
        File dir = getExternalFilesDir(null);
        if (dir == null) {
            dir = getFilesDir();
        }
        // A fixed name, so each download overwrites the previous file.
        File apk = new File(dir, "update.apk");
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(apkURL).openConnection();
            InputStream in = conn.getInputStream();
            FileOutputStream out = new FileOutputStream(apk);
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.close();
            in.close();
            conn.disconnect();
        } catch (IOException e) {
            Log.e(TAG, "download failed: " + apkURL, e);
            return;
        }
        // targetSdkVersion 23: a file Uri may still be handed to the installer.
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // Needed because a service has no activity task to start the installer in.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(install);
    }
}

/*
 * Tests the profile screen reached from the Mine tab: changing the avatar through the camera or
 * the gallery and the crop step, renaming the user, and logging out. userInfo signs in to the
 * simulated cloud account and taps the avatar on the Mine tab. It then takes the activity that tap
 * started as the profile screen, and keeps the main activity in a field so tests can check the
 * Mine tab afterwards. No real camera, gallery, permission prompt or crop answers, so each result
 * is handed back by hand with Robolectric's receiveResult. MediaScanner is registered only in the
 * camera test.
 */
package com.bradavan.socket.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.bradavan.dtcloud.sim.World;
import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.tools.CropActivity;
import com.bradavan.socket.AppTest;
import com.bradavan.socket.R;
import com.bradavan.socket.activity.LoadActivity;
import com.bradavan.socket.activity.LoginActivity;
import com.bradavan.socket.activity.MainActivity;
import com.bradavan.socket.activity.RenameUserActivity;
import com.bradavan.socket.activity.UserInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

public class ProfileTest extends AppTest {

    /**
     * The phone's media scanner, which Robolectric lacks: the system asks it (MediaStore.scanFile)
     * about the file:// output of a camera request from an app that targets SDK 23; it hands the
     * file back as it is.
     */
    public static class MediaScanner extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }
        /**
         * The remaining provider operations do nothing: they return null or 0 rows.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Set by userInfo. Tests read this activity's Mine tab to see that a change also reached the
     * main screen.
     */
    private Activity main;

    /**
     * Idles after the tap so the start request goes out before follow reads it. The cast fails if
     * the avatar leads to any screen other than UserInfoActivity.
     */
    private UserInfoActivity userInfo() {
        main = signIn("15550001111", "secret1");
        MineTabTest.mine(main).findViewById(R.id.mCiPhoto).performClick();
        idle();
        return (UserInfoActivity) follow(main);
    }

    /**
     * An empty view and a view filled with a flat ColorDrawable both count as not loaded. Only
     * some other drawable, such as a decoded bitmap, counts as loaded.
     */
    private static boolean loaded(ImageView view) {
        return view.getDrawable() != null && !(view.getDrawable() instanceof ColorDrawable);
    }

    @Test
    public void changesTheAvatarWithTheCamera() throws Exception {
        // The provider is registered under the authority "media" before the screen opens, so the
        // scan request reaches MediaScanner.
        Robolectric.setupContentProvider(MediaScanner.class, "media");
        UserInfoActivity info = userInfo();
        click(info, R.id.mRlPhoto);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        idle();
        Intent camera = shadowOf(info).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test writes the picture the camera would have taken, an 800 by 600 JPEG, at the
        // output path the app asked for, so the crop step has a real file to read.
        ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", new File(shot.getPath()));
        // The camera answers RESULT_OK with no data, because the picture already sits in the
        // output file.
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        Activity crop = follow(info);
        click(crop, R.id.mTvLibCropOk);
        Intent cropped = shadowOf(crop).getResultIntent();
        // The crop's result intent carries the cropped file's path under crop_photo_path. It goes
        // back with the crop's own request intent and result code.
        shadowOf(info).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), cropped);
        await(() -> string(R.string.change_succ).equals(toast()));
        assertEquals(string(R.string.change_succ), toast());
        ImageView here = (ImageView) info.findViewById(R.id.mCiPhoto);
        ImageView onTab = (ImageView) MineTabTest.mine(main).findViewById(R.id.mCiPhoto);
        await(() -> loaded(here) && loaded(onTab));
        assertTrue(loaded(here) && loaded(onTab));
        // The cloud serves the cropped picture as the account's image, and the next start shows it.
        ImageView next = (ImageView) MineTabTest.mine(start(MainActivity.class)).findViewById(R.id.mCiPhoto);
        await(() -> loaded(next));
        assertTrue(loaded(next));
        // The icon URL kept in the signed-in user's info is fetched over the network and must
        // match the cropped file byte for byte.
        String icon = BaseActivity.userInformation.getUserIcon();
        try (InputStream in = new URL(icon).openStream()) {
            assertArrayEquals(Files.readAllBytes(new File(cropped.getStringExtra("crop_photo_path")).toPath()), in.readAllBytes());
        }
    }

    @Test
    public void avatarAnsweredAfterLeavingTheScreen() throws Exception {
        signIn("15550001111", "secret1");
        File picture = File.createTempFile("avatar", ".jpg");
        // The profile screen is built directly rather than reached through userInfo.
        ActivityController<UserInfoActivity> info = Robolectric.buildActivity(UserInfoActivity.class).setup();
        // 18 is the crop request code, as the gallery case below asserts. The result carries an
        // empty temp file. The screen is destroyed before idle, so anything queued in answer
        // arrives with the screen gone and must still give the success toast.
        shadowOf(info.get()).callOnActivityResult(18, Activity.RESULT_OK, new Intent().putExtra("crop_photo_path", picture.getPath()));
        info.pause().stop().destroy();
        idle();
        assertEquals(string(R.string.change_succ), toast());
    }

    @Test
    public void avatarStepsThatChangeNothing() {
        // With the camera permission denied, the first avatar tap asks for it instead of showing
        // the choice dialog.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        UserInfoActivity info = userInfo();
        click(info, R.id.mRlPhoto);
        ShadowActivity.IntentForResult ask = shadowOf(info).getNextStartedActivityForResult();
        // The refusal uses the two extras the system's permission answer carries, listing CAMERA
        // as denied.
        Intent refused = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.CAMERA})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(info).receiveResult(ask.intent, Activity.RESULT_OK, refused);
        idle();
        assertEquals(string(R.string.need_permission), toast());
        assertNull(ShadowDialog.getLatestDialog());

        // Once the permission is granted, the tap shows the choice dialog, and Cancel only closes
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(info, R.id.mRlPhoto);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());

        // A gallery pick goes to the crop step too; a cancelled crop uploads nothing.
        click(info, R.id.mRlPhoto);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
        idle();
        Intent gallery = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // A made-up media Uri is enough, because the crop step is never really run.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // 18 is the crop request code, the same one avatarAnsweredAfterLeavingTheScreen hands in.
        assertEquals(18, crop.requestCode);
        assertEquals(picked, crop.intent.getData());
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
        idle();
        // No new toast follows the cancelled crop, so the latest toast is still the one from the
        // refused permission, and the icon stays empty.
        assertEquals(string(R.string.need_permission), toast());
        assertEquals("", BaseActivity.userInformation.getUserIcon());
    }

    @Test
    public void renamesTheUser() {
        UserInfoActivity info = userInfo();
        click(info, R.id.mRlName);
        Activity rename = follow(info);
        // The rename field starts with the current name, which for this account is its phone
        // number.
        assertEquals("15550001111", text(rename, R.id.mEtDeviceName));
        // Spaces around the name are trimmed before saving: "  Ann Lee " ends as "Ann Lee" on both
        // the profile screen and the Mine tab.
        type(rename, R.id.mEtDeviceName, "  Ann Lee ");
        click(rename, R.id.mTvRight);
        await(rename::isFinishing);
        assertEquals(string(R.string.change_succ), toast());
        assertEquals("Ann Lee", text(info, R.id.mTvNickName));
        assertEquals("Ann Lee", text(MineTabTest.mine(main), R.id.mTvName));
    }

    @Test
    public void renameChecks() {
        userInfo();
        // userInfo only signs in here. The rename screen is started on its own.
        RenameUserActivity rename = start(RenameUserActivity.class);
        // A name made only of spaces counts as empty and gives input_name.
        type(rename, R.id.mEtDeviceName, "   ");
        click(rename, R.id.mTvRight);
        assertEquals(string(R.string.input_name), toast());
        // 21 letters is over the limit. The 20 letters below pass the check and reach the server.
        type(rename, R.id.mEtDeviceName, "abcdefghijklmnopqrstu");
        click(rename, R.id.mTvRight);
        assertEquals(string(R.string.name_long), toast());
        click(rename, R.id.mIvDeleteName);
        assertEquals("", text(rename, R.id.mEtDeviceName));
        // A session ended elsewhere: the toast, and the login screen.
        World.setPassword("15550001111", "changed1");
        type(rename, R.id.mEtDeviceName, "abcdefghijklmnopqrst");
        click(rename, R.id.mTvRight);
        idle();
        assertEquals(string(R.string.unused_token), toast());
        assertFalse(rename.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(rename).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logsOut() {
        UserInfoActivity info = userInfo();
        click(info, R.id.mRlLogout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.confirm_logout), text(dialog.getWindow().getDecorView(), R.id.mTvTitle));
        dialog.findViewById(R.id.mTvCancel).performClick();
        // Cancel closes the confirm dialog and leaves the profile screen running.
        assertFalse(dialog.isShowing() || info.isFinishing());
        click(info, R.id.mRlLogout);
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvConfirm).performClick();
        idle();
        assertEquals(string(R.string.logout_succ), toast());
        assertTrue(info.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        // A fresh LoadActivity, after 2.1 seconds of looper time, goes to login, so the session
        // was not kept.
        LoadActivity load = start(LoadActivity.class);
        idleFor(2100);
        assertEquals(LoginActivity.class.getName(), shadowOf(load).getNextStartedActivity().getComponent().getClassName());
    }
}

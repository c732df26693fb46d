package com.bradavan.socket.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.bradavan.lib.base.BaseActivity;
import com.bradavan.socket.AppTest;
import com.bradavan.socket.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class ProfileTest extends AppTest {

    @Test
    public void changesTheAvatarWithTheCamera() throws Exception {
        Activity main = signIn("15550001111", "secret1");
        android.view.View page = MineTabTest.mine(main);
        page.findViewById(R.id.mCiPhoto).performClick();
        idle();
        Activity info = follow(main);
        click(info, R.id.mRlPhoto);
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + dialog + " " + dialog.isShowing());
        dialog.findViewById(R.id.tv_camera).performClick();
        idle();
        Intent camera = shadowOf(info).getNextStartedActivity();
        System.out.println("CAMERA " + camera);
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", new File(out.getPath()));
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        idle();
        Activity crop = follow(info);
        System.out.println("CROP " + crop + " " + crop.isFinishing());
        click(crop, R.id.mTvLibCropOk);
        System.out.println("CROPRES " + shadowOf(crop).getResultCode() + " " + shadowOf(crop).getResultIntent());
        Intent cropIntent = shadowOf(info).getNextStartedActivityForResult().intent;
        System.out.println("CROPINTENT " + cropIntent);
    }
}

package com.bradavan.lib.tools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Takes a photo with the camera or picks one from the gallery, then opens CropActivity for
 * result with request code 18; its result carries the String extra "crop_photo_path".
 */
public class ImagePickUtils {

    private static final int REQUEST_CAMERA = 16;
    private static final int REQUEST_PHOTO = 17;
    private static final int REQUEST_CROP = 18;

    private static ImagePickUtils instance;

    private File mCameraFile;

    public static ImagePickUtils getInstance() {
        if (instance == null) {
            instance = new ImagePickUtils();
        }
        return instance;
    }

    public void takePictureByCamera(Activity activity) {
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        mCameraFile = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCameraFile));
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void takePictureByPhoto(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PHOTO);
    }

    /**
     * Passes the camera's or the gallery's image on to the crop step. Cancelled picks are ignored.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA && mCameraFile != null) {
            crop(activity, Uri.fromFile(mCameraFile));
        } else if (requestCode == REQUEST_PHOTO && data != null && data.getData() != null) {
            crop(activity, data.getData());
        }
    }

    private void crop(Activity activity, Uri uri) {
        Intent intent = new Intent(activity, CropActivity.class);
        intent.setData(uri);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }
}

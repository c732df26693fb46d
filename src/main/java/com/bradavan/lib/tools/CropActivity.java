/*
 * On start, decodes the image at the intent's data URI at a reduced size, crops the centre square
 * and scales it to SIZE; if that fails, it finishes at once with RESULT_CANCELED. Confirm writes
 * the square as a quality-90 JPEG into the cache dir and returns its absolute path, while cancel
 * or a write failure returns RESULT_CANCELED. The decoded square is held in mBitmap between
 * initData and save.
 */
package com.bradavan.lib.tools;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradavan.lib.base.BaseActivity;
import com.bradavan.socket.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The crop step of ImagePickUtils: shows the centre square of the image given as the intent's
 * data and, on confirm, saves it as a JPEG file and returns its path in the String extra
 * "crop_photo_path". Cancel returns no intent.
 */
public class CropActivity extends BaseActivity implements View.OnClickListener {

    /** Side of the saved square, in pixels. */
    private static final int SIZE = 480;

    private CropActivity context;
    private ImageView mIvCrop;
    private TextView mTvCancel;
    private TextView mTvOk;
    private Bitmap mBitmap;

    @Override
    protected int getLayoutId() {
        // Set here because BaseActivity.onCreate calls getLayoutId before initView, so context is
        // ready for every later use.
        context = this;
        return R.layout.lib_crop_layout;
    }

    @Override
    protected void initView() {
        mIvCrop = findViewById(R.id.mIvLibCrop);
        mTvCancel = findViewById(R.id.mTvLibCropCancel);
        mTvOk = findViewById(R.id.mTvLibCropOk);
    }

    @Override
    protected void initData() {
        // A null here covers both a failed read and an image that cannot be decoded; initEvents
        // still runs after the return.
        mBitmap = cropSquare(decode());
        if (mBitmap == null) {
            setResult(RESULT_CANCELED);
            ScreenSwitch.finish(context);
            return;
        }
        mIvCrop.setImageBitmap(mBitmap);
    }

    @Override
    protected void initEvents() {
        mTvCancel.setOnClickListener(this);
        mTvOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other clicked view is the cancel text.
        if (v.getId() == R.id.mTvLibCropOk) {
            save();
        } else {
            setResult(RESULT_CANCELED);
            ScreenSwitch.finish(context);
        }
    }

    /**
     * Reads the image, sampled down so that its shorter side stays at least SIZE.
     */
    private Bitmap decode() {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions, with no pixels.
            options.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(getIntent().getData());
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sample = 1;
            // Doubles the sample while the shorter side divided by twice the sample is still at
            // least SIZE. For a 3000x2000 image, 2000/2=1000 and 2000/4=500 pass but 2000/8=250
            // stops, so sample is 4 and the decode is 750x500.
            while (Math.min(options.outWidth, options.outHeight) / (sample * 2) >= SIZE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            in = getContentResolver().openInputStream(getIntent().getData());
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The centre square of bitmap, scaled to SIZE x SIZE.
     */
    private Bitmap cropSquare(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // e.g. 750x500 gives a side of 500 taken from x=125, y=0, then scaled down to 480x480.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                (bitmap.getHeight() - side) / 2, side, side);
        return Bitmap.createScaledBitmap(square, SIZE, SIZE, true);
    }

    private void save() {
        // The timestamp gives each crop its own file.
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
            ScreenSwitch.finish(context);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("crop_photo_path", file.getAbsolutePath());
        setResult(RESULT_OK, intent);
        ScreenSwitch.finish(context);
    }
}

package com.bradavan.lib.tools;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Loads an image url into an ImageView; a grey placeholder stands in while loading, on error,
 * and for an empty or null url.
 */
public class PicassoLoadUtils {

    public static void picassoload(Context context, ImageView imageView, String url) {
        ColorDrawable placeholder = new ColorDrawable(Color.LTGRAY);
        if (TextUtils.isEmpty(url)) {
            Picasso.with(context).cancelRequest(imageView);
            imageView.setImageDrawable(placeholder);
            return;
        }
        Picasso.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }
}

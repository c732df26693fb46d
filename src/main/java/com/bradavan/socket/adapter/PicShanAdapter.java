/*
 * Supplies one full-size ImageView per image resource id in the array, for an AdapterViewFlipper
 * that cycles through them.
 */
package com.bradavan.socket.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Adapter of the flashing AdapterViewFlipper on the add-device tip screens: one image a page.
 */
public class PicShanAdapter extends BaseAdapter {
    private int[] pics;
    private Context context;

    public PicShanAdapter(int[] pics, Context context) {
        this.pics = pics;
        this.context = context;
    }

    @Override
    public int getCount() {
        return pics.length;
    }

    @Override
    public Object getItem(int position) {
        // The resource id is returned boxed as an Integer.
        return pics[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused by a plain cast, which holds because this adapter returns only
        // ImageViews.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            // Size and scale are set once, at creation; a reused view already has them, so only
            // its image changes.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        imageView.setImageResource(pics[position]);
        return imageView;
    }
}

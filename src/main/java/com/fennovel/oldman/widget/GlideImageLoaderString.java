package com.fennovel.oldman.widget;

import android.content.Context;
import android.widget.ImageView;

/**
 * Banner loader for image URLs: the rounded image view of GlideImageLoader, filled by Glide with
 * the banner placeholder shown until the picture arrives.
 */
public class GlideImageLoaderString extends GlideImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader2.loadBanner(context, imageView, (String) path);
    }
}

/*
 * Gives the banner rounded image views and fills each one with a drawable resource, cropped to
 * fill the view.
 */
package com.fennovel.oldman.widget;

import android.content.Context;
import android.widget.ImageView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // path is cast to Integer, so every banner item must be a drawable resource id; any other
        // type throws ClassCastException.
        imageView.setImageResource((Integer) path);
    }

    @Override
    public ImageView createImageView(Context context) {
        RoundedImageView roundedImageView=new RoundedImageView(context,null);
        roundedImageView.setCornerRadius(20.0F);
        return roundedImageView;
    }
}

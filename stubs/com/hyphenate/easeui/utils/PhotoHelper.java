// A replacement of the chat kit's image helper: loads a picture into an ImageView as a circle.
package com.hyphenate.easeui.utils;

import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class PhotoHelper {

    public static void setCircleImageView(ImageView imageView, String url, @DrawableRes int placeholder) {
        Glide.with(imageView.getContext()).load(url).asBitmap().centerCrop()
                .placeholder(placeholder).error(placeholder)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(view.getResources(), resource);
                        circle.setCircular(true);
                        view.setImageDrawable(circle);
                    }
                });
    }
}

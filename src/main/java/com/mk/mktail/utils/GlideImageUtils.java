package com.mk.mktail.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads pictures (web address or local path) into image views through Glide.
 */
public class GlideImageUtils {

    /**
     * Scaled as the image view's scaleType says.
     */
    public static void display(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * The whole picture, never cropped (banners, posters, covers).
     */
    public static void displayFull(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.fitCenterTransform()).into(imageView);
    }

    /**
     * Cropped to a circle (avatars, shop logos).
     */
    public static void DisplayCircle(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}

/*
 * Lets the banner library load its images through GlideImageUtils, casting each path to a String
 * and using the application context.
 */
package com.mk.mktail.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.mk.mktail.utils.GlideImageUtils;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideImageUtils.display(context.getApplicationContext(), (String) path, imageView);
    }
}

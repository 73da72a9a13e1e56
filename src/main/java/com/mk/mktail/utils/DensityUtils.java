package com.mk.mktail.utils;

import android.content.Context;

/**
 * Unit conversion for sizes set in code.
 */
public class DensityUtils {

    /**
     * dp to pixels, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}

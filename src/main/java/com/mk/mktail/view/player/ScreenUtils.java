/*
 * Reads the screen width in pixels from the display metrics.
 */
package com.mk.mktail.view.player;

import android.content.Context;

public class ScreenUtils {

    // Screen width in pixels.
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

// Stand-in for banner 1.4 (com.youth.banner): the page transformers Banner.setBannerAnimation
// takes, as classes.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {

    /**
     * Only ZoomOutSlide is given here. The library's Transformer also offers others, such as
     * Default, Accordion and CubeIn.
     */
    public static final Class<? extends ViewPager.PageTransformer> ZoomOutSlide = ZoomOutSlideTransformer.class;

    // The page leaving or coming shrinks to 85% and fades, and slides in from the side.
    public static class ZoomOutSlideTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.85f;
        private static final float MIN_ALPHA = 0.5f;

        @Override
        public void transformPage(View page, float position) {
            if (position >= -1 && position <= 1) {
                float height = page.getHeight();
                float width = page.getWidth();
                float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                float vertMargin = height * (1 - scaleFactor) / 2;
                float horzMargin = width * (1 - scaleFactor) / 2;
                page.setPivotY(0.5f * height);
                page.setTranslationX(position < 0 ? horzMargin - vertMargin / 2 : -horzMargin + vertMargin / 2);
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
            }
        }
    }
}

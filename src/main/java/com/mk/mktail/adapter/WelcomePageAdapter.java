/*
 * Pages a ViewPager through a fixed list of ImageViews, using each ImageView itself as the page
 * key.
 */
package com.mk.mktail.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class WelcomePageAdapter extends PagerAdapter {

    private List<ImageView> mGuids;

    public WelcomePageAdapter(Context context, List<ImageView> guids) {

        mGuids = guids;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must be non-null.
        return mGuids.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        //view 表示界面view对象 object instantiateItem方法返回的值
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view is required, because a view that still has a parent cannot be added
        // again when the page comes back.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mGuids.get(position);
        // The added view also serves as the key that isViewFromObject compares by identity.
        container.addView(view);
        return view;
    }
}

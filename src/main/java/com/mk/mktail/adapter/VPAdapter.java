/*
 * Supplies a ViewPager with fragments from the list given at construction: position i returns the
 * i-th fragment, and the page count is the list size.
 */
package com.mk.mktail.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages a fixed list of fragments, in list order.
 */
public class VPAdapter extends FragmentPagerAdapter {
    /**
     * Held by reference, not copied, so the caller's list decides what is paged.
     */
    private List<Fragment> fgList;

    public VPAdapter(FragmentManager fm, List<Fragment> fgList) {
        super(fm);
        this.fgList = fgList;
    }

    @Override
    public Fragment getItem(int position) {
        return fgList.get(position);
    }

    @Override
    public int getCount() {
        return fgList.size();
    }
}

/*
 * Order list screen with five tabs. Each tab is an AllorderFragment built with its own status
 * argument, placed in a ViewPager controlled by a SlidingTabLayout. The starting tab comes from
 * the intent's "tab" extra. The back button closes the screen and the search icon opens
 * OrderSearchActivity.
 */
package com.mk.mktail.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.mk.mktail.R;
import com.mk.mktail.fragment.AllorderFragment;

import java.util.ArrayList;

public class OrderActivity extends BaseActivity {

    private SlidingTabLayout mStAuditLive;
    private ViewPager mViewPager;
    /**
     * Labels are matched to the fragments list by index, so both must stay in the same order and
     * have the same length.
     */
    private String[] times = new String[]{"全部", "待付款", "待发货","待收货","已收货"};
    private int mCurrentTab;

    @Override
    public int getContentViewResource() {
        return R.layout.activity_order;

    }

    @Override
    protected void initView() {
        mImmersionBar.titleBarMarginTop(R.id.home_searchs).statusBarDarkFont(true, 0.2f).init();
        // Tab index, not a status value. A missing extra opens the first tab.
        mCurrentTab = getIntent().getIntExtra("tab", 0);
        mStAuditLive = (SlidingTabLayout) findViewById(R.id.st_my);
        mViewPager = (ViewPager) findViewById(R.id.viewpager_home_my);
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        // The argument is not the tab index. Tabs 0 and 1 pass 0 and 1, but tab 2 passes 3, and so
        // on up to 5.
        fragments.add(AllorderFragment.newInstance(0));
        fragments.add(AllorderFragment.newInstance(1));
        fragments.add(AllorderFragment.newInstance(3));
        fragments.add(AllorderFragment.newInstance(4));
        fragments.add(AllorderFragment.newInstance(5));
        mStAuditLive.setViewPager(mViewPager, times, this, fragments);
        // Called after setViewPager, so the tabs and pages already exist when the current tab is
        // chosen.
        mStAuditLive.setCurrentTab(mCurrentTab);

        findViewById(R.id.searchBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.ivSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(OrderSearchActivity.class);
            }
        });
    }

    @Override
    protected void initData() {

    }
}

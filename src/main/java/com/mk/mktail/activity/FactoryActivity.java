/*
 * Builds the factory page: a toolbar that becomes opaque as the app bar collapses, a banner
 * carousel, one poster image, a two-column preview of top factories, and six category tabs that
 * each host a FactoryFragment. initView wires the views and tabs, and initData starts four
 * requests whose callbacks fill the banner, the poster image and the top-factory preview. The
 * top-factory callback stores the full list in dataBeans, which the "more" click reads to open
 * FactoryTopFragment over the page. Back presses go first to the fragment registered through
 * setSelectedFragment, then to the fragment back stack, and only then to the default activity
 * behaviour.
 */
package com.mk.mktail.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.adapter.GlideImageLoader;
import com.mk.mktail.adapter.TopFactoryAdapter;
import com.mk.mktail.bean.FactoryBannerInfo;
import com.mk.mktail.bean.FactoryPosterInfo;
import com.mk.mktail.bean.PosterInfo;
import com.mk.mktail.bean.TabEntity;
import com.mk.mktail.bean.TopFactoryInfo;
import com.mk.mktail.fragment.BackHandledFragment;
import com.mk.mktail.fragment.FactoryFragment;
import com.mk.mktail.fragment.FactoryTopFragment;
import com.mk.mktail.listener.BackHandledInterface;
import com.mk.mktail.listener.FragmentBackListener;
import com.mk.mktail.listener.FragmentFinishListener;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.GlideImageUtils;
import com.mk.mktail.utils.RequestManager;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the search button and as the BackHandledInterface that fragments
 * use to register for back presses.
 */
public class FactoryActivity extends BaseActivity implements View.OnClickListener, BackHandledInterface {
    private ImageView imageView;
    private RecyclerView rvTopFactory;
    private Toolbar toolbar;
    private TextView toolbarText;
    private AppBarLayout appbar;
    private Banner banner;
    private TextView topTitleName;

    private TopFactoryAdapter topFactoryAdapter;
    /**
     * Banner image URLs, appended by the type 1 request callback and handed to the banner as a
     * whole.
     */
    private ArrayList<String> imagePath = new ArrayList<>();//轮播图地址

    private CommonTabLayout commonTabLayout;
    /**
     * Tab labels; the loop in initView makes one FactoryFragment and one TabEntity per entry, so
     * the tab count follows this array's length.
     */
    private String[] mTitles = {"电工电气", "家用电器", "电子元件", "机械及行业设备", "五金工具", "照明"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Full top-factory list from the type 4 request; it stays null until that request returns, and
     * the "more" click does nothing while it is null or empty.
     */
    private ArrayList<TopFactoryInfo.DataBean> dataBeans;

    @Override
    public int getContentViewResource() {
        return R.layout.activity_factory;
    }

    @Override
    protected void initView() {
        toolbarText = (TextView) findViewById(R.id.topTitleName);
        toolbar = findViewById(R.id.toolbar);
        appbar = findViewById(R.id.app_bar);
        banner = findViewById(R.id.banner);
        topTitleName = findViewById(R.id.topTitleName);
        topTitleName.setText(getString(R.string.home_enter2));

        rvTopFactory = findViewById(R.id.rvTopFactory);
        topFactoryAdapter = new TopFactoryAdapter();
        // Two columns, which matches the at-most-two factories that the type 4 callback puts into
        // this adapter.
        rvTopFactory.setLayoutManager(new GridLayoutManager(this, 2));
        rvTopFactory.setAdapter(topFactoryAdapter);
        // Nested scrolling is turned off so the list scrolls with the page instead of inside it.
        rvTopFactory.setNestedScrollingEnabled(false);

        imageView = findViewById(R.id.imageView);
        findViewById(R.id.searchBtn).setOnClickListener(this);
        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Maps collapse progress to 0..1: an offset of 0 gives 0 (transparent), and an
                // offset of -range gives 1 (opaque); with a range of 300 and an offset of -150 the
                // fraction is 0.5.
                float fraction = Math.abs(verticalOffset * 1f) / appBarLayout.getTotalScrollRange();
                // White background and black title share the same fraction, so both fade in
                // together as the bar collapses.
                toolbar.setBackgroundColor(changeAlpha(0xffffffff, fraction));
                toolbarText.setTextColor(changeAlpha(0xff000000, fraction));
            }
        });


        commonTabLayout = (CommonTabLayout) findViewById(R.id.commonTabLayout);
        for (int i = 0; i < mTitles.length; i++) {
            // Tab i gets category id 367 + i, so the first tab uses 367 and the sixth uses 372;
            // reordering mTitles changes which id each label shows.
            mFragments.add(FactoryFragment.newInstance(i + 367));
            mTabEntities.add(new TabEntity(mTitles[i]));

        }
        // CommonTabLayout swaps the matching fragment into the fl_change container when a tab is
        // selected, so mFragments and mTabEntities must stay the same length and order.
        commonTabLayout.setTabData(mTabEntities, this, R.id.fl_change, mFragments);

        findViewById(R.id.factoryMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataBeans != null && dataBeans.size() > 0) {
                    showMoreTopFactoryFragment();
                }
            }
        });

    }

    /**
     * Adds FactoryTopFragment on top of the content view with the full dataBeans list under the
     * "data" key, and puts the transaction on the back stack so that a back press removes it
     * again.
     */
    private void showMoreTopFactoryFragment() {
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        FactoryTopFragment factoryTopFragment = new FactoryTopFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putParcelableArrayList("data", dataBeans);
        factoryTopFragment.setArguments(bundle1);

        fragmentManager.add(R.id.content, factoryTopFragment);
        fragmentManager.addToBackStack(factoryTopFragment.getTag());
        fragmentManager.show(factoryTopFragment);
        fragmentManager.commit();

        //设置关闭监听
        factoryTopFragment.setFinishFragmentListener(new FragmentFinishListener() {
            @Override
            public void dimiss() {
                onBackPressed();
            }
        });
    }


    /**
     * 改变颜色透明度
     */
    public int changeAlpha(int color, float fraction) {
        // Keeps the colour's RGB and scales only its alpha; for example, 0xff000000 with fraction
        // 0.5 gives alpha (int)(255 * 0.5) = 127, which is half-transparent black.
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    public FragmentBackListener getBackListener() {
        return backListener;
    }

    private FragmentBackListener backListener;


    @Override
    protected void initData() {

        //轮播图图片
        showLoading();
        // Request type 1 fills the banner; parsing runs in the callback and all view changes are
        // posted to the UI thread.
        RequestManager.getPosterOrStrongFactory(mContext, MyApplication.get().getAuthorization(), 1, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager", "getPosterOrStrongFactory onSuccess=" + response.body());
                final FactoryBannerInfo brandStationBannerInfo = JSONObject.parseObject(response.body(), FactoryBannerInfo.class);
                if (null != brandStationBannerInfo) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (null != brandStationBannerInfo && null != brandStationBannerInfo.getData() && null != brandStationBannerInfo.getData()) {

                                // Each banner entry adds its pic URL to imagePath, in response
                                // order; the list is not cleared first, so every call of this
                                // callback appends to it.
                                for (FactoryBannerInfo.DataBean dataBean : brandStationBannerInfo.getData()) {
                                    imagePath.add(dataBean.getPic());
                                }
                                //设置指示器的位置
                                banner.setIndicatorGravity(6);
                                //设置样式
                                banner.setBannerStyle(1);
                                //设置图片加载器
                                banner.setImageLoader(new GlideImageLoader());
                                //设置动画效果
                                banner.setBannerAnimation(Transformer.ZoomOutSlide);
                                //设置轮播间隔
                                banner.setDelayTime(3000);
                                //设置自动轮播
                                banner.isAutoPlay(true);
                                banner.setIndicatorGravity(6);
                                // start() comes after the images and all settings, so the banner
                                // begins with this configuration.
                                banner.setImages(imagePath).start();
                                // The loading indicator is dismissed here only when banner data
                                // was present.
                                dismissLoading();
                            }
                        }
                    });
                }


            }
        });


        /**
         * 海报图显示
         */
        showLoading();
        // Request type 2 loads the first poster into imageView; an empty or missing data list
        // leaves the image unchanged.
        RequestManager.getPosterOrStrongFactory(mContext, MyApplication.get().getAuthorization(), 2, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                final FactoryPosterInfo businessSchoolPosterInfo = JSONObject.parseObject(response.body(), FactoryPosterInfo.class);
                dismissLoading();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != mContext && null != businessSchoolPosterInfo && null != businessSchoolPosterInfo.getData() && businessSchoolPosterInfo.getData().size() > 0) {
                            GlideImageUtils.displayFull(mContext, businessSchoolPosterInfo.getData().get(0).getPic(), imageView);
                        }
                    }
                });
            }
        });


        // Category 217 also draws into imageView, so whichever of this request and the type 2
        // request finishes later decides the image; only this callback adds the click action.
        RequestManager.findByCategoryId(this, MyApplication.get().getAuthorization(), 217, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager", "findByCategoryId  217 onSuccess=" + response.body());
                final PosterInfo bottomPosterInfo = JSONObject.parseObject(response.body(), PosterInfo.class);
                if (bottomPosterInfo != null && bottomPosterInfo.getData() != null && bottomPosterInfo.getData().getContentList() != null) {
                    final List<PosterInfo.DataBean.ContentListBean> contentListBeans = bottomPosterInfo.getData().getContentList();
                    if (contentListBeans.size() > 0) {
                        // The first content item is used only when its URL is non-empty, so an
                        // item without a URL leaves both the image and the click action unset.
                        if (!TextUtils.isEmpty(contentListBeans.get(0).getUrl())) {
                            GlideImageUtils.displayFull(mContext, contentListBeans.get(0).getUrl(), imageView);
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(mContext, DetailGoodsActivity.class);
                                    // goodsId is sent as a string through concatenation, and skuId
                                    // is sent as the item's id value.
                                    intent.putExtra("goodsId", "" + contentListBeans.get(0).getGoodsId());
                                    intent.putExtra("skuId", contentListBeans.get(0).getId());
                                    mContext.startActivity(intent);
                                }
                            });
                        }
                    }
                }
            }
        });

        //顶部特色厂家
        showLoading();
        // Request type 4 supplies the top factories: the full list for the "more" fragment and a
        // preview of the first two for the grid.
        RequestManager.getPosterOrStrongFactory(mContext, MyApplication.get().getAuthorization(), 4, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager", "getPosterOrStrongFactory onSuccess=" + response.body());
                final TopFactoryInfo topFactoryInfo = JSONObject.parseObject(response.body(), TopFactoryInfo.class);
                dismissLoading();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (topFactoryInfo == null || topFactoryInfo.getData() == null) {
                            return;
                        }
                        // The full list is kept before it is trimmed, so the "more" fragment
                        // receives every factory and not just the preview.
                        dataBeans = (ArrayList<TopFactoryInfo.DataBean>) topFactoryInfo.getData();
                        // More than two entries shows only indices 0 and 1 (for example, 5
                        // factories shows the first 2); two or fewer are shown as they are.
                        if (topFactoryInfo.getData().size() > 2) {
                            topFactoryAdapter.setNewData(topFactoryInfo.getData().subList(0, 2));
                        } else {
                            topFactoryAdapter.setNewData(topFactoryInfo.getData());
                        }
                    }
                });
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only searchBtn is registered with this listener in initView, and it opens the goods
        // search screen.
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.searchBtn:
                startActivity(new Intent(this, ClassifySearchGoodsListActivity.class));
                break;
        }
    }


    private BackHandledFragment mBackHandedFragment;

    @Override
    public void setSelectedFragment(BackHandledFragment selectedFragment) {
        // Stores the fragment that onBackPressed asks first; a later call replaces the earlier
        // one.
        this.mBackHandedFragment = selectedFragment;
    }

    @Override
    public void onBackPressed() {
        DebugUtils.getDebugUtils().d("hhhh", "onBackPressed::mBackHandedFragment=" + mBackHandedFragment);
        // When no fragment is registered, or it returns false, pending fragment transactions are
        // popped before the activity's default back runs; with an empty back stack the default
        // back runs directly.
        if (mBackHandedFragment == null || !mBackHandedFragment.onBackPressed()) {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                DebugUtils.getDebugUtils().d("hhhh", "onBackPressed::mBackHandedFragment1=" + mBackHandedFragment + "--back=0");
                super.onBackPressed();
            } else {
                DebugUtils.getDebugUtils().d("hhhh", "onBackPressed::mBackHandedFragment1=" + mBackHandedFragment + "--back!=0");
                getSupportFragmentManager().popBackStack();
            }
        } else {
            DebugUtils.getDebugUtils().d("hhhh", "onBackPressed::mBackHandedFragment2=" + mBackHandedFragment);
            // When the registered fragment returns true, the default back behaviour still runs
            // after it.
            super.onBackPressed();
        }
    }
}

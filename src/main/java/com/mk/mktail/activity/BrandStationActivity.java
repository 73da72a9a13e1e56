/*
 * Builds a brand station screen whose toolbar fades in as the collapsing header scrolls away, and
 * fills it from four independent network requests. initView binds the views, grids and adapters
 * first. initData then fires the requests, and each success callback parses its JSON body into the
 * banner, the category grid with its tab pages, the top grid or the famous-brand grid. The banner
 * image list and the parallel fragment and tab lists are fields that grow inside these callbacks.
 * The loading indicator shown at the start is hidden only by the navigation request, on success or
 * on error.
 */
package com.mk.mktail.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.adapter.BrandFamousAdapter;
import com.mk.mktail.adapter.BrandTopAdapter;
import com.mk.mktail.adapter.GlideImageLoader;
import com.mk.mktail.adapter.NavRightAdapter;
import com.mk.mktail.bean.BrandFamousInfo;
import com.mk.mktail.bean.BrandStationBannerInfo;
import com.mk.mktail.bean.BrandTopContentInfo;
import com.mk.mktail.bean.NavigationInfo;
import com.mk.mktail.bean.TabEntity;
import com.mk.mktail.fragment.BrandFragment;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.RequestManager;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;

public class BrandStationActivity extends BaseActivity {
    private TextView toolbarText;
    private Toolbar toolbar;
    private ImageView imageView;
    private AppBarLayout appbar;
    /**
     * Picture addresses gathered from the banner response; entries are only appended, so another
     * successful load adds to the earlier ones.
     */
    private ArrayList<String> imagePath = new ArrayList<>();
    private Banner banner;
    private CommonTabLayout commonTabLayout;
    /**
     * Kept as a field because the UI runnable posted from the navigation callback reads it after
     * that callback returns.
     */
    private NavigationInfo navigationInfo;
    private NavRightAdapter navRightAdapter;
    /**
     * One page per navigation child, index-aligned with mTabEntities, so the tab layout can pair
     * each tab with its page.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private BrandFamousAdapter brandFamousAdapter;
    private BrandTopAdapter brandTopAdapter;
    private RecyclerView rvTop;
    private RecyclerView rvCategory;
    private RecyclerView rvBrand;
    private TextView topTitleName;

    @Override
    protected void initView() {
        rvBrand = findViewById(R.id.rvBrand);
        // Famous brands are shown three per row.
        rvBrand.setLayoutManager(new GridLayoutManager(mContext, 3));
        brandFamousAdapter = new BrandFamousAdapter();
        rvBrand.setAdapter(brandFamousAdapter);


        rvCategory = findViewById(R.id.rvCategory);
        // toolbarText and topTitleName are bound to the same view id, so the title set below and
        // the fading colour applied on scroll land on one TextView.
        toolbarText = (TextView) findViewById(R.id.topTitleName);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        appbar = (AppBarLayout) findViewById(R.id.app_bar);
        imageView = (ImageView) findViewById(R.id.imageView);
        navRightAdapter = new NavRightAdapter(R.layout.item_brand_category);
        rvCategory.setAdapter(navRightAdapter);
        // Categories are laid out five per row, each cell using the item_brand_category layout
        // given to the adapter.
        rvCategory.setLayoutManager(new GridLayoutManager(mContext, 5));
        banner = (Banner) findViewById(R.id.banner);
        topTitleName = (TextView) findViewById(R.id.topTitleName);
        topTitleName.setText(R.string.home_enter1);
        findViewById(R.id.searchBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ClassifySearchGoodsListActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // i is the app bar's vertical offset: 0 when fully expanded, down to minus the
                // total scroll range when collapsed, so percent runs from 0 to 1. For example, a
                // range of 400 and an offset of -100 give 0.25.
                float percent = Math.abs(1 * i) / (float) appBarLayout.getTotalScrollRange();
                // -1 as an ARGB int has every channel at 255, so the toolbar goes from transparent
                // white to opaque white while the title goes from transparent black to opaque
                // black.
                int swl2 = changeAlpha(-1, percent);
                toolbar.setBackgroundColor(swl2);
                int swl3 = changeAlpha(Color.BLACK, percent);
                toolbarText.setTextColor(swl3);
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start(BusinessSchoolActivity.class);
            }
        });
        commonTabLayout = (CommonTabLayout) findViewById(R.id.commonTabLayout);

        brandTopAdapter = new BrandTopAdapter();
        rvTop = findViewById(R.id.rvTop);
        // The top brand grid also uses three columns.
        rvTop.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvTop.setAdapter(brandTopAdapter);
    }

    /**
     * Keeps the colour's red, green and blue and scales only its alpha by fraction, truncating
     * toward zero. Color.BLACK, with alpha 255, and a fraction of 0.5 give 127.5, which becomes
     * alpha 127. Fraction is expected in 0 to 1 so the alpha stays within 0 to 255.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    @Override
    protected void initData() {
        // Only the navigation request below dismisses this indicator; the other three callbacks
        // leave it alone.
        showLoading();

        // Loads the banner content for category id 35, passing the authorization value held by the
        // application.
        RequestManager.findByCategoryId(this, MyApplication.get().getAuthorization(), 35, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d(RequestManager.class.getSimpleName(), "findByCategoryId onSuccess=" + response.body());
                BrandStationBannerInfo brandStationBannerInfo = JSONObject.parseObject(response.body(), BrandStationBannerInfo.class);

                // The parsed object is captured by the runnable, which re-checks every level down
                // to the content list before touching the banner.
                if (brandStationBannerInfo != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (brandStationBannerInfo != null && brandStationBannerInfo.getData() != null && brandStationBannerInfo.getData().getContentList() != null) {
                                // Each content entry contributes one picture, in response order,
                                // which becomes the slide order.
                                for (BrandStationBannerInfo.DataBean.ContentListBean contentListBean : brandStationBannerInfo.getData().getContentList()) {
                                    imagePath.add(contentListBean.getPic());
                                }
                                //设置指示器居中
                                banner.setIndicatorGravity(6);
                                //设置banner样式
                                banner.setBannerStyle(1);
                                //设置图片加载器
                                banner.setImageLoader(new GlideImageLoader());
                                //设置banner动画效果
                                banner.setBannerAnimation(Transformer.ZoomOutSlide);
                                //设置轮播时间
                                banner.setDelayTime(3000);
                                // Slides advance every 3000 ms, as set above, because autoplay is
                                // on.
                                banner.isAutoPlay(true);
                                banner.setIndicatorGravity(6);
                                //设置图片网址或地址的集合
                                banner.setImages(imagePath)
                                //启动轮播图
                                .start();
                            }
                        }
                    });
                }
            }
        });

        // The navigation response drives two things at once: the category grid and the set of tabs
        // with their fragment pages.
        RequestManager.getNavigationInfo(mContext, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d(RequestManager.class.getSimpleName(), "getNavigationInfo=" + response.body());
                navigationInfo = JSON.parseObject(response.body(), NavigationInfo.class);
                // Requires a non-empty child list with a non-null first entry. Otherwise no tabs
                // are built, but the indicator is still dismissed below.
                if (mContext != null && navigationInfo != null
                        && navigationInfo.getData() != null && navigationInfo.getData().getChildren() != null
                        && !navigationInfo.getData().getChildren().isEmpty() && navigationInfo.getData().getChildren().get(0) != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            navRightAdapter.setNewData(navigationInfo.getData().getChildren());
                            // Tab titles are the children's names, in the same order the category
                            // grid shows them.
                            String[] rids = new String[navigationInfo.getData().getChildren().size()];
                            for (int i = 0; i < navigationInfo.getData().getChildren().size(); i++) {
                                rids[i] = navigationInfo.getData().getChildren().get(i).getName();
                            }
                            for (int i = 0; i < rids.length; i++) {
                                // Page i gets argument i + 19, so the first tab's fragment
                                // receives 19 and the second 20. The tab entity added alongside
                                // keeps both lists the same length.
                                mFragments.add(BrandFragment.newInstance(i + 19));
                                mTabEntities.add(new TabEntity(rids[i]));
                            }
                            // Hands the tabs and their fragments to the tab layout, which shows
                            // the pages inside the fl_change container.
                            commonTabLayout.setTabData(mTabEntities, BrandStationActivity.this, R.id.fl_change, mFragments);
                        }
                    });
                }
                // Runs right after the runnable is posted, so the indicator may go away before the
                // tabs are actually built.
                dismissLoading();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Failed requests also hide the indicator so it does not stay showing.
                dismissLoading();
            }
        });
        // Content id 396 feeds the top grid. A null result or missing data leaves the grid as it
        // was.
        RequestManager.findByContentId(MyApplication.get().getAuthorization(), 396, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d(RequestManager.class.getSimpleName(), "findByContentId onSuccess=" + response.body());
                BrandTopContentInfo brandTopContentInfo = JSONObject.parseObject(response.body(), BrandTopContentInfo.class);
                if (brandTopContentInfo != null && brandTopContentInfo.getData() != null) {
                    brandTopAdapter.setNewData(brandTopContentInfo.getData());
                }
            }
        });
        // Content id 249 feeds the famous-brand grid, guarded the same way as the top grid.
        RequestManager.findByContentId(MyApplication.get().getAuthorization(), 249, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d(RequestManager.class.getSimpleName(), "findByContentId onSuccess=249--" + response.body());
                BrandFamousInfo brandFamousInfo = JSONObject.parseObject(response.body(), BrandFamousInfo.class);
                if (brandFamousInfo != null && brandFamousInfo.getData() != null) {
                    brandFamousAdapter.setNewData(brandFamousInfo.getData());
                }
            }
        });
    }


    @Override
    public int getContentViewResource() {
        // The layout for this screen holds the app bar, banner, three grids and the fl_change
        // container that the views above are looked up from.
        return R.layout.activity_brandstation_coordinatorlayout;
    }

}

/*
 * Builds a business-school screen with a banner carousel, a poster image, a two-column video grid
 * and a news list, each filled by its own request in initData, parsed with fastjson and applied
 * inside runOnUiThread. Tapping one of four project buttons, the search button or a news item adds
 * a new fragment over R.id.content and pushes it on the back stack. Each of those fragments gets a
 * finish listener that calls onBackPressed, so closing a fragment goes through the same logic as
 * the hardware back key. That logic first asks the fragment stored through setSelectedFragment to
 * handle back, and otherwise pops one entry or leaves the activity. Collapsing the app bar fades
 * in the toolbar background and title.
 */
package com.mk.mktail.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okhttputils.OkHttpUtils;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.adapter.BusinessNewAdapter;
import com.mk.mktail.adapter.BusinessVideoAdapter;
import com.mk.mktail.adapter.GlideImageLoader;
import com.mk.mktail.bean.BusinessSchoolBannerInfo;
import com.mk.mktail.bean.BusinessSchoolNewInfo;
import com.mk.mktail.bean.BusinessSchoolPosterInfo;
import com.mk.mktail.bean.BusinessSchoolProjectInfo;
import com.mk.mktail.bean.BusinessSchoolVideoInfo;
import com.mk.mktail.bean.PosterInfo;
import com.mk.mktail.fragment.BackHandledFragment;
import com.mk.mktail.fragment.BusinessProjectDetailFragment;
import com.mk.mktail.fragment.BusinessProjectSearchFragment;
import com.mk.mktail.fragment.BusinessSchoolProjectFragment;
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

public class BusinessSchoolActivity extends BaseActivity implements View.OnClickListener, BackHandledInterface {
    private Banner banner;
    /**
     * Collects the banner picture URLs in response order; it is filled by the banner request and
     * then handed whole to the banner.
     */
    private ArrayList<String> imagePath = new ArrayList<>();
    private TextView topTitleName;
    private ImageView imageView;
    private RecyclerView rvVideo;
    private RecyclerView rvIndustryInfo;
    private BusinessNewAdapter businessNewAdapter;
    private BusinessVideoAdapter businessVideoAdapter;
    private Toolbar toolbar;
    private AppBarLayout appbar;
    private TextView toolbarText;

    public FragmentBackListener getBackListener() {
        return backListener;
    }

    private FragmentBackListener backListener;

    @Override
    protected void initView() {
        // toolbarText and topTitleName look up the same view id, so both fields point at one title
        // view; the offset listener recolours it through toolbarText.
        toolbarText = (TextView) findViewById(R.id.topTitleName);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        appbar = (AppBarLayout) findViewById(R.id.app_bar);
        banner = (Banner) findViewById(R.id.banner);
        topTitleName = (TextView) findViewById(R.id.topTitleName);
        topTitleName.setText(getString(R.string.str_business_school));
        rvVideo = (RecyclerView) findViewById(R.id.rvVideo);
        rvIndustryInfo = (RecyclerView) findViewById(R.id.rvIndustryInfo);
        businessVideoAdapter = new BusinessVideoAdapter();
        rvVideo.setLayoutManager(new GridLayoutManager(this, 2));
        rvVideo.setAdapter(businessVideoAdapter);

        businessNewAdapter = new BusinessNewAdapter();
        rvIndustryInfo.setLayoutManager(new LinearLayoutManager(this));
        rvIndustryInfo.setAdapter(businessNewAdapter);
        // Nested scrolling is turned off on both lists so they scroll with the surrounding
        // collapsing layout rather than on their own.
        rvIndustryInfo.setNestedScrollingEnabled(false);
        rvVideo.setNestedScrollingEnabled(false);
        imageView = (ImageView) findViewById(R.id.imageView);
        findViewById(R.id.getProjects1).setOnClickListener(this);
        findViewById(R.id.getProjects2).setOnClickListener(this);
        findViewById(R.id.getProjects3).setOnClickListener(this);
        findViewById(R.id.getProjects4).setOnClickListener(this);
        findViewById(R.id.searchBtn).setOnClickListener(this);
        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A selected news item opens the detail fragment with the item's id, the same entry point
        // project items use.
        businessNewAdapter.setOnItemSelectListener(new BusinessNewAdapter.OnItemSelectListener() {
            @Override
            public void onSelect(BusinessSchoolNewInfo.DataBean info) {
                showDetailFragment(info.getId());
            }
        });
        // verticalOffset runs from 0 when expanded to minus the total scroll range when collapsed,
        // so the fraction runs 0 to 1; with a range of 300 and an offset of -150 it is 0.5, giving
        // a white background of alpha 127.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // fade the toolbar in as the app bar collapses
                float alphaPrecent = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                toolbar.setBackgroundColor(changeAlpha(Color.WHITE, alphaPrecent));
                toolbarText.setTextColor(changeAlpha(Color.BLACK, alphaPrecent));
            }
        });
    }

    /**
     * Each call creates a fresh search fragment and stacks it on top of whatever is already in
     * R.id.content, so repeated taps layer several instances.
     */
    private void showSearchFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        BusinessProjectSearchFragment businessProjectSearchFragment = new BusinessProjectSearchFragment();
        transaction.add(R.id.content, businessProjectSearchFragment);
        // getTag() is still null here because the fragment has not been added yet, so the back
        // stack entry has no name.
        transaction.addToBackStack(businessProjectSearchFragment.getTag());
        transaction.show(businessProjectSearchFragment);
        transaction.commit();
        // The listener is attached after commit(), which only schedules the transaction; the
        // listener is therefore set before the fragment is actually attached.
        businessProjectSearchFragment.setFinishFragmentListener(new FragmentFinishListener() {
            @Override
            public void dimiss() {
                onBackPressed();
            }
        });
    }

    /**
     * Keeps the colour's red, green and blue and scales only its alpha; Color.BLACK (alpha 255)
     * with fraction 0.4 gives alpha 102.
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
        showLoading();
        // Parses the response as PosterInfo and appends every picture URL to imagePath; the banner
        // is configured and the loading indicator dismissed only when the content list is present
        // and non-empty.
        RequestManager.findByCategoryId(mContext, MyApplication.get().getAuthorization(), 224, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager", "findByCategoryId 224 onSuccess=" + response.body());

                PosterInfo banneriInfo = JSONObject.parseObject(response.body(), PosterInfo.class);
                if (null != banneriInfo) {
                    if (null != banneriInfo.getData()) {
                        if (null != banneriInfo.getData().getContentList()) {
                            List<PosterInfo.DataBean.ContentListBean> data = banneriInfo.getData().getContentList();
                            if (data.size() > 0) {
                                for (int i = 0; i < data.size(); i++) {
                                    imagePath.add(data.get(i).getPic());
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The null checks on mContext and imagePath guard the UI
                                        // work that runs after the response arrives.
                                        if (null != mContext) {
                                            if (null != imagePath) {

                                                //设置指示器的方向
                                                banner.setIndicatorGravity(6);
//设置banner样式(显示圆形指示器)
                                                banner.setBannerStyle(1);
                                                // GlideImageLoader is the loader the banner uses to
                                                // turn each URL string in imagePath into an image.
                                                banner.setImageLoader(new GlideImageLoader());
//设置是否自动轮播（不设置则默认自动）
                                                banner.isAutoPlay(true);
//设置轮播时间
                                                banner.setDelayTime(3000);
//设置指示器位置（当banner模式中有指示器时）
                                                banner.setIndicatorGravity(6);
                                                // The animation is set before
                                                // setImages(...).start(), since the banner applies
                                                // its settings when started.
                                                banner.setBannerAnimation(Transformer.ZoomOutSlide);
                                                //banner设置方法全部调用完毕时最后调用
                                                banner.setImages(imagePath)
                                                        .start();
                                                dismissLoading();
                                            }
                                        }

                                    }
                                });
                            }
                        }
                    }
                }
            }
        });

        RequestManager.college(mContext, MyApplication.get().getAuthorization(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager", "college onSuccess=" + response.body());
                BusinessSchoolBannerInfo businessSchoolBannerInfo = JSONObject.parseObject(response.body(), BusinessSchoolBannerInfo.class);


            }
        });

        showLoading();
        // The loading indicator is dismissed before switching to the UI thread, and the poster
        // image is loaded only when the data and a non-empty pic URL are present.
        RequestManager.getPoster(mContext, MyApplication.get().getAuthorization(), 34, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BusinessSchoolPosterInfo businessSchoolPosterInfo = JSONObject.parseObject(response.body(), BusinessSchoolPosterInfo.class);
                dismissLoading();
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (null != mContext) {
                            if (null != businessSchoolPosterInfo && null != businessSchoolPosterInfo.getData() && !TextUtils.isEmpty(businessSchoolPosterInfo.getData().getPic())) {
                                GlideImageUtils.display(mContext, businessSchoolPosterInfo.getData().getPic(), imageView);
                            }
                        }
                    }
                });
            }
        });

        showLoading();
        // The parsed video data replaces the adapter's contents wholesale through setNewData; a
        // null parse result leaves the grid as it was.
        RequestManager.getVidios(mContext, MyApplication.get().getAuthorization(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager", "getVidios onSuccess=" + response.body());

                BusinessSchoolVideoInfo businessSchoolVideoInfo = JSONObject.parseObject(response.body(), BusinessSchoolVideoInfo.class);
                dismissLoading();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != businessSchoolVideoInfo) {
                            businessVideoAdapter.setNewData(businessSchoolVideoInfo.getData());
                        }
                    }
                });
            }
        });


        showLoading();
        // Same flow as the video request, but feeding the news list whose items open the detail
        // fragment when selected.
        RequestManager.getNews(mContext, MyApplication.get().getAuthorization(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BusinessSchoolNewInfo businessSchoolNewInfo = JSONObject.parseObject(response.body(), BusinessSchoolNewInfo.class);
                dismissLoading();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != businessSchoolNewInfo) {
                            businessNewAdapter.setNewData(businessSchoolNewInfo.getData());
                        }
                    }
                });
            }
        });

    }

    @Override
    public int getContentViewResource() {
        // The layout supplies the app bar, toolbar, banner, both lists and the R.id.content
        // container the fragments are added into.
        return R.layout.fragment_coordinatorlayout;
    }

    @Override
    public void onClick(View v) {
        // The four project buttons map to types 1 to 4, which are passed unchanged to the project
        // fragment as its "type" argument.
        switch (v.getId()) {
            case R.id.getProjects1:
                showProjectFragment(1);
                break;
            case R.id.getProjects2:
                showProjectFragment(2);
                break;
            case R.id.getProjects3:
                showProjectFragment(3);
                break;
            case R.id.getProjects4:
                showProjectFragment(4);
                break;

            case R.id.searchBtn:
                showSearchFragment();
                break;
            case R.id.backBtn:
                finish();
                break;
        }
    }

    /**
     * Opens a project list fragment for the given type; its detail and search callbacks open
     * further fragments on top, so the back stack can grow to several levels.
     */
    private void showProjectFragment(int type) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        BusinessSchoolProjectFragment businessSchoolProjectFragment = new BusinessSchoolProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        // The fragment reads the type from this Bundle under the key "type".
        businessSchoolProjectFragment.setArguments(bundle);
        transaction.add(R.id.content, businessSchoolProjectFragment);
        transaction.addToBackStack(businessSchoolProjectFragment.getTag());
        transaction.show(businessSchoolProjectFragment);
        transaction.commit();
        businessSchoolProjectFragment.setFinishFragmentListener(new FragmentFinishListener() {
            @Override
            public void dimiss() {
                onBackPressed();
            }
        });
        businessSchoolProjectFragment.setShowFragmentListener(new BusinessSchoolProjectFragment.ShowFragmentListener() {
            @Override
            public void showDetail(BusinessSchoolProjectInfo.DataBean dataBean) {
                // dataId is turned into a string so project items reach showDetailFragment in the
                // same form as news item ids.
                showDetailFragment("" + dataBean.getDataId());
            }

            @Override
            public void showSearch() {
                showSearchFragment();
            }
        });


    }

    /**
     * Both news items and project items end here; the id is stored as a String under the key
     * "type", which is where the detail fragment finds it.
     */
    private void showDetailFragment(String id) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        BusinessProjectDetailFragment businessProjectDetailFragment = new BusinessProjectDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", id);
        businessProjectDetailFragment.setArguments(bundle);
        transaction.add(R.id.content, businessProjectDetailFragment);
        transaction.addToBackStack(businessProjectDetailFragment.getTag());
        transaction.show(businessProjectDetailFragment);
        transaction.commit();
        businessProjectDetailFragment.setFinishFragmentListener(new FragmentFinishListener() {
            @Override
            public void dimiss() {
                onBackPressed();
            }
        });

    }

    /**
     * Set by the currently shown fragment through setSelectedFragment; onBackPressed consults it
     * first.
     */
    private BackHandledFragment mBackHandedFragment;


    @Override
    public void setSelectedFragment(BackHandledFragment selectedFragment) {
        this.mBackHandedFragment = selectedFragment;
    }

    @Override
    public void onBackPressed() {
        DebugUtils.getDebugUtils().d("hhhh", "onBackPressed::mBackHandedFragment=" + mBackHandedFragment);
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
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {

        // Cancels the OkHttpUtils requests registered under this activity as their tag before the
        // activity is torn down.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }
}

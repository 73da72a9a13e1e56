/*
 * Builds the store home screen: a RecyclerView of recommended goods in two columns, with a header
 * that holds a carousel banner, a grid of function tiles and two poster images. initView inflates
 * the header and wires paging, setListener fades the toolbar in as the list scrolls, and initData
 * starts four independent content requests plus the first recommendation page. Paging state
 * (pageNo, total, hashMap) is shared between search, doSearch and the load-more listener, and an
 * EventBus message with code 18 resets it to page one. The bus registration made in initView is
 * released in onDestroyView.
 */
package com.mk.mktail.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okhttputils.OkHttpUtils;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.activity.BrandStationActivity;
import com.mk.mktail.activity.BusinessSchoolActivity;
import com.mk.mktail.activity.ClassifySearchGoodsListActivity;
import com.mk.mktail.activity.DetailGoodsActivity;
import com.mk.mktail.activity.FactoryActivity;
import com.mk.mktail.activity.ShopActivity;
import com.mk.mktail.adapter.GlideImageLoader;
import com.mk.mktail.adapter.HomeRecommendGoodsAdapter;
import com.mk.mktail.bean.EventMessageBean;
import com.mk.mktail.bean.PosterInfo;
import com.mk.mktail.bean.SearchInfo;
import com.mk.mktail.bean.TopInfo;
import com.mk.mktail.sqlite.KeyWordDataUtils;
import com.mk.mktail.sqlite.KeyWordInfo;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.GlideImageUtils;
import com.mk.mktail.utils.PersonInfoRequestManager;
import com.mk.mktail.utils.RequestManager;
import com.mk.mktail.utils.ToastUtils;
import com.mk.seller.activity.SellerRegisterActivity;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页Fragment
 */
public class HomeOneFragment extends BaseImmersionFragment implements View.OnClickListener {
    private static final int REQ_CODE = 1028;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.scanCodeButton)
    ImageView scanCodeButton;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.search_box_layout)
    ViewGroup search_box_layout;
    /**
     * Grid inside the list header, looked up in addHeaderView and filled with one tile per item
     * returned by findGoodsContent in initData.
     */
    GridLayout function_grid;
    private HomeRecommendGoodsAdapter homeRecommendGoodsAdapter;
    /**
     * Scroll distance in pixels over which the toolbar goes from transparent to the main color;
     * computed once in addHeaderView.
     */
    private int bannerHeight;
    /**
     * Picture URLs for the banner, one per content item of category 209, appended in server order
     * and handed to the banner as a whole.
     */
    private ArrayList<Object> imagePath;
    private Banner homeBanner;
    /**
     * Query parameters for the recommendation request; search clears and refills it for every page
     * and doSearch sends it as is.
     */
    private HashMap<String, Object> hashMap = new HashMap<>();
    /**
     * Paging for the recommendation list: page size stays 10, pageNo starts at 1 and is raised by
     * load-more or reset by message 18, and total is the server count stored by doSearch.
     */
    private int pageSize = 10;
    private int pageNo = 1;
    private int total;
    /**
     * Two poster images from the header; their images and click targets come from the category 210
     * and 211 responses.
     */
    private ImageView enterThreeD, btnPlay;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_one_home;
    }

    /**
     * Undoes initView's work before the view goes away: drops the EventBus subscription so
     * updateCart no longer fires, and cancels any OkHttpUtils requests tagged with this fragment.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroyView();
    }

    @Override
    protected void initView(View view) {
        // Must pair with the unregister in onDestroyView; registering twice without it would make
        // EventBus throw.
        EventBus.getDefault().register(this);
        // Pull-up loading is off in the refresh layout because paging is done by the adapter's
        // load-more listener below.
        refreshLayout.setEnableLoadmore(false);
        // Two items per row for the recommended goods.
        mRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        homeRecommendGoodsAdapter = new HomeRecommendGoodsAdapter(R.layout.item_home_recommend_goodslist);
        mRv.setAdapter(homeRecommendGoodsAdapter);
        // The header needs the adapter to exist, since addHeaderView attaches the inflated view to
        // it.
        addHeaderView();
        // Passing mRv binds load-more to this list, so the callback fires when the user reaches
        // the end of the loaded goods.
        homeRecommendGoodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Keeps paging while the number of loaded items is below the server's total,
                // which is set in doSearch.
                if (homeRecommendGoodsAdapter.getData().size() < total) {
                    // Example with total 25: after 10 items pageNo becomes 2, after 20 it becomes
                    // 3, and at 25 loaded items loadMoreEnd is called instead.
                    pageNo++;
                    search();
                } else {
                    homeRecommendGoodsAdapter.loadMoreEnd(true);
                }

            }
        }, mRv);
    }

    /**
     * Inflates the list header, keeps references to its views for later responses, places the
     * banner below the toolbar and routes the header's buttons through onClick.
     */
    private void addHeaderView() {
        // The parent is given only so layout params can be built; attach is false because the
        // adapter owns and adds the view.
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.item_banner, (ViewGroup) mRv.getParent(), false);
        (headerView.findViewById(R.id.btnPlay)).setOnClickListener(this);
        function_grid = headerView.findViewById(R.id.function_grid);
        enterThreeD = (ImageView) headerView.findViewById(R.id.enterThreeD);
        btnPlay = (ImageView) headerView.findViewById(R.id.btnPlay);
        homeBanner = (Banner) headerView.findViewById(R.id.banner);
        imagePath = new ArrayList<>();
        homeRecommendGoodsAdapter.addHeaderView(headerView);
        ViewGroup.LayoutParams bannerParams = homeBanner.getLayoutParams();
        ViewGroup.LayoutParams toolbarParams = mToolbar.getLayoutParams();
        // Worked example: banner 600 px, toolbar 150 px, status bar 60 px gives 390 px of scroll
        // before the toolbar is fully colored.
        bannerHeight = bannerParams.height - toolbarParams.height - ImmersionBar.getStatusBarHeight(mActivity);
        // New RelativeLayout params copy the banner's width and height, then add a top margin
        // equal to the toolbar height so the banner starts below it.
        RelativeLayout.LayoutParams bannerMarginLayoutParams = new RelativeLayout.LayoutParams(
                homeBanner.getLayoutParams()
        );
        bannerMarginLayoutParams.setMargins(
                0,
                toolbarParams.height,
                0, 0
        );
        homeBanner.setLayoutParams(bannerMarginLayoutParams);
        // The five entry buttons go to onClick; enterThreeD also gets this listener until the
        // category 210 response sets its own.
        headerView.findViewById(R.id.home_enter1).setOnClickListener(this);
        headerView.findViewById(R.id.home_enter2).setOnClickListener(this);
        headerView.findViewById(R.id.home_enter3).setOnClickListener(this);
        headerView.findViewById(R.id.home_enter4).setOnClickListener(this);
        headerView.findViewById(R.id.home_enter5).setOnClickListener(this);
        headerView.findViewById(R.id.enterThreeD).setOnClickListener(this);

        // These two views come from the fragment layout, not the header, but share the same
        // onClick dispatch.
        search_box_layout.setOnClickListener(this);
        scanCodeButton.setOnClickListener(this);
    }

    @Override
    protected void setListener() {
        // Fades the toolbar from transparent to the main color as the list scrolls down through
        // the banner area.
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running sum of vertical scroll deltas, kept in the listener because RecyclerView
            // reports only the change per callback; upward scrolls subtract from it.
            int totalDy = 0;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy += dy;
                if (totalDy <= bannerHeight) {
                    // Example: with bannerHeight 390 and totalDy 195, scale is 0.5 and the toolbar
                    // shows the main color at half strength.
                    float scale = (float) totalDy / bannerHeight;
                    mToolbar.setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT,
                            ContextCompat.getColor(mActivity, R.color.mainColor), scale));
                } else {
                    // Past the banner the blend ratio is capped at 1, giving the plain main color.
                    mToolbar.setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT,
                            ContextCompat.getColor(mActivity, R.color.mainColor), 1.0f));
                }
            }
        });
        // Only the refresh callback does anything; the two pull callbacks are empty overrides.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction) {

            }

            @Override
            public void onPullDownReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {


            }

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The refresh indicator is closed 2000 ms after the pull; no content is requested
                // here.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefreshing();
                    }
                }, 2000);
            }
        });
    }

    @Override
    protected void initData() {
        // Stays visible until the poster request for category 211 answers.
        showLoading();
        //轮播图
        RequestManager.findByCategoryId(this, MyApplication.get().getAuthorization(), 209, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager", "findByCategoryId onSuccess=" + response.body());
                PosterInfo posterInfo = JSONObject.parseObject(response.body(), PosterInfo.class);
                // Any missing level of the parsed response leaves the banner unset.
                if (posterInfo != null && posterInfo.getData() != null && posterInfo.getData().getContentList() != null) {
                    final List<PosterInfo.DataBean.ContentListBean> contentListBeans = posterInfo.getData().getContentList();
                    if (contentListBeans.size() > 0) {
                        for (int i = 0; i < contentListBeans.size(); i++) {
                            imagePath.add(contentListBeans.get(i).getPic());
                        }
                        if (imagePath != null && imagePath.size() > 0) {
                            //设置指示器的位置，小点点，左中右。
                            homeBanner.setIndicatorGravity(6);
                            //设置banner样式
                            homeBanner.setBannerStyle(1);
                            //设置图片加载器
                            homeBanner.setImageLoader(new GlideImageLoader());
                            //设置banner动画效果
                            homeBanner.setBannerAnimation(Transformer.ZoomOutSlide);
                            //设置自动轮播，默认为true
                            homeBanner.setDelayTime(2000);
                            // Turns on automatic paging, one picture every 2000 ms as set just
                            // above.
                            homeBanner.isAutoPlay(true);
                            //设置指示器位置（当banner模式中有指示器时）
                            homeBanner.setIndicatorGravity(6);
                            //设置点击事件
                            homeBanner.setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    // Click routing by appTag: 1 opens goods detail, 2 and any
                                    // other value open the seller's shop, and a null appTag also
                                    // opens the shop.
                                    if (contentListBeans != null && contentListBeans.get(position) != null) {
                                        if (contentListBeans.get(position).getAppTag() != null) {
                                            switch (contentListBeans.get(position).getAppTag()) {
                                                case 1:
                                                    // Each branch quietly does nothing when the id it
                                                    // needs is null.
                                                    if (contentListBeans.get(position).getGoodsId() == null) {
                                                        break;
                                                    }
                                                    Intent intent1 = new Intent(getContext(), DetailGoodsActivity.class);
                                                    // goodsId is sent as a string built by
                                                    // concatenation, while skuId is sent as the item's
                                                    // own id.
                                                    intent1.putExtra("goodsId", "" + contentListBeans.get(position).getGoodsId());
                                                    intent1.putExtra("skuId", contentListBeans.get(position).getId());
                                                    getContext().startActivity(intent1);
                                                    break;
                                                case 2:
                                                    if (contentListBeans.get(position).getSellerId() == null) {
                                                        break;
                                                    }
                                                    Intent intent2 = new Intent(getContext(), ShopActivity.class);
                                                    intent2.putExtra("storeId", contentListBeans.get(position).getSellerId());
                                                    getContext().startActivity(intent2);
                                                    break;
                                                default:
                                                    if (contentListBeans.get(position).getSellerId() == null) {
                                                        break;
                                                    }
                                                    Intent intent0 = new Intent(getContext(), ShopActivity.class);
                                                    intent0.putExtra("storeId", contentListBeans.get(position).getSellerId());
                                                    getContext().startActivity(intent0);
                                                    break;
                                            }
                                        } else {
                                            if (contentListBeans.get(position).getSellerId() == null) {
                                                return;
                                            }
                                            Intent intent3 = new Intent(getContext(), ShopActivity.class);
                                            intent3.putExtra("storeId", contentListBeans.get(position).getSellerId());
                                            getContext().startActivity(intent3);
                                        }
                                    }
                                }
                            });
                            homeBanner.setImages(imagePath)
                                    //banner设置方法全部调用完毕时最后调用
                                    .start();
                        }

                    }
                }

            }
        });
        //功能 通过类目，获取海报信息
        PersonInfoRequestManager.findGoodsContent(getActivity(), MyApplication.get().getAuthorization(), 83, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager", "findGoodsContent onSuccess=" + response.body());
                TopInfo topInfo = JSONObject.parseObject(response.body(), TopInfo.class);
                if (topInfo != null && topInfo.getData() != null && topInfo.getData() != null && getActivity() != null) {
                    final List<TopInfo.DataBean> list = topInfo.getData();
                    // The grid is changed on the UI thread because it holds views.
                    getActivity().runOnUiThread(new Runnable() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void run() {
                            int count = list.size();
                            for (int i = 0; i < count; i++) {
                                final TopInfo.DataBean dataBean = list.get(i);
                                final View layout;
                                // The first item gets the large tile and the rest the small one,
                                // in server order.
                                if (i == 0) {
                                    layout = LayoutInflater.from(mActivity).inflate(R.layout.home_top_big_item, (ViewGroup) mRv.getParent(), false);
                                    // Start index Integer.MIN_VALUE is GridLayout.UNDEFINED, so
                                    // the grid places tiles automatically; the first tile spans 2
                                    // rows with weight 2, the others 1 row with weight 1.
                                    GridLayout.Spec rowSpec = GridLayout.spec(Integer.MIN_VALUE, 2, 2f);
                                    GridLayout.Spec columnSpec = GridLayout.spec(Integer.MIN_VALUE, 1, 1f);
                                    GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, columnSpec);
                                    // Zero width and height let the spec weights share out the
                                    // grid space; weights in specs need API 21, hence the
                                    // annotation on run.
                                    params.height = 0;
                                    params.width = 0;
                                    params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_2);
                                    params.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_2);
                                    params.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_2);
                                    params.rightMargin = getResources().getDimensionPixelSize(R.dimen.dp_2);
                                    function_grid.addView(layout, params);
                                } else {
                                    layout = LayoutInflater.from(mActivity).inflate(R.layout.home_top_small_item, (ViewGroup) mRv.getParent(), false);
                                    GridLayout.Spec rowSpec1 = GridLayout.spec(Integer.MIN_VALUE, 1, 1f);
                                    GridLayout.Spec columnSpec1 = GridLayout.spec(Integer.MIN_VALUE, 1, 1f);
                                    GridLayout.LayoutParams params1 = new GridLayout.LayoutParams(rowSpec1, columnSpec1);
                                    params1.height = 0;
                                    params1.width = 0;
                                    params1.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_2);
                                    params1.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_2);
                                    params1.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_2);
                                    params1.rightMargin = getResources().getDimensionPixelSize(R.dimen.dp_2);
                                    function_grid.addView(layout, params1);
                                }
                                ((TextView) layout.findViewById(R.id.title)).setText(list.get(i).getTitle());
                                // 文字
                                TextView saleCount = (TextView) layout.findViewById(R.id.saleCount);
                                //图标
                                ImageView img = (ImageView) layout.findViewById(R.id.img);
                                GlideImageUtils.display(getContext(), list.get(i).getPic(), img);
                                // A tile click opens the goods search with the tile's title as the
                                // keywords extra.
                                layout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getContext(), ClassifySearchGoodsListActivity.class);
                                        intent.putExtra("keywords", dataBean.getTitle());
                                        startActivity(intent);
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
        // Poster for enterThreeD from category 210; only the first content item is used.
        RequestManager.findByCategoryId(this, MyApplication.get().getAuthorization(), 210, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager", "findByCategoryId  210 onSuccess=" + response.body());
                final PosterInfo posterInfo = JSONObject.parseObject(response.body(), PosterInfo.class);
                if (posterInfo != null && posterInfo.getData() != null && posterInfo.getData().getContentList() != null && getActivity() != null) {
                    final List<PosterInfo.DataBean.ContentListBean> contentListBeans = posterInfo.getData().getContentList();
                    if (contentListBeans.size() > 0) {
                        // The picture is loaded only when its URL is non-empty, but the click
                        // listener is set either way.
                        if (!TextUtils.isEmpty(contentListBeans.get(0).getPic())) {
                            GlideImageUtils.displayFull(getContext(), contentListBeans.get(0).getPic(), enterThreeD);
                        }
                        // Replaces the onClick dispatch set in addHeaderView, so from now on
                        // clicks follow the first item's appTag.
                        enterThreeD.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same routing as the banner, except that a null appTag here does
                                // nothing.
                                if (contentListBeans.get(0).getAppTag() != null) {
                                    switch (contentListBeans.get(0).getAppTag()) {
                                        case 1:
                                            if (contentListBeans.get(0).getGoodsId() == null) {
                                                break;
                                            }
                                            Intent intent1 = new Intent(getContext(), DetailGoodsActivity.class);
                                            intent1.putExtra("goodsId", "" + contentListBeans.get(0).getGoodsId());
                                            intent1.putExtra("skuId", contentListBeans.get(0).getId());
                                            getContext().startActivity(intent1);
                                            break;
                                        case 2:
                                            if (contentListBeans.get(0).getSellerId() == null) {
                                                break;
                                            }
                                            Intent intent2 = new Intent(getContext(), ShopActivity.class);
                                            intent2.putExtra("storeId", contentListBeans.get(0).getSellerId());
                                            getContext().startActivity(intent2);
                                            break;
                                        default:
                                            if (contentListBeans.get(0).getSellerId() == null) {
                                                break;
                                            }
                                            Intent intent0 = new Intent(getContext(), ShopActivity.class);
                                            intent0.putExtra("storeId", contentListBeans.get(0).getSellerId());
                                            getContext().startActivity(intent0);
                                            break;
                                    }
                                }
                            }
                        });
                    }

                }

            }
        });
        //广告海报
        RequestManager.findByCategoryId(this, MyApplication.get().getAuthorization(), 211, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                // Dismissing on error keeps a failed request from leaving the loading view up.
                super.onError(response);
                dismissLoading();
            }

            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager", "findByCategoryId 211 onSuccess=" + response.body());
                final PosterInfo posterInfo = JSONObject.parseObject(response.body(), PosterInfo.class);
                // Dismissed before the data checks, so an empty or partial response also ends the
                // loading state.
                dismissLoading();
                if (posterInfo != null && posterInfo.getData() != null && posterInfo.getData().getContentList() != null && getActivity() != null) {
                    final List<PosterInfo.DataBean.ContentListBean> contentListBeans = posterInfo.getData().getContentList();
                    if (contentListBeans.size() > 0) {
                        if (!TextUtils.isEmpty(contentListBeans.get(0).getPic())) {
                            GlideImageUtils.displayFull(getContext(), contentListBeans.get(0).getPic(), btnPlay);
                        }
                        // Overrides the listener set in addHeaderView, with the same appTag
                        // routing as enterThreeD.
                        btnPlay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (contentListBeans.get(0).getAppTag() != null) {
                                    switch (contentListBeans.get(0).getAppTag()) {
                                        case 1:
                                            if (contentListBeans.get(0).getGoodsId() == null) {
                                                break;
                                            }
                                            Intent intent1 = new Intent(getContext(), DetailGoodsActivity.class);
                                            intent1.putExtra("goodsId", "" + contentListBeans.get(0).getGoodsId());
                                            intent1.putExtra("skuId", contentListBeans.get(0).getId());
                                            getContext().startActivity(intent1);
                                            break;
                                        case 2:
                                            if (contentListBeans.get(0).getSellerId() == null) {
                                                break;
                                            }
                                            Intent intent2 = new Intent(getContext(), ShopActivity.class);
                                            intent2.putExtra("storeId", contentListBeans.get(0).getSellerId());
                                            getContext().startActivity(intent2);
                                            break;
                                        default:
                                            if (contentListBeans.get(0).getSellerId() == null) {
                                                break;
                                            }
                                            Intent intent0 = new Intent(getContext(), ShopActivity.class);
                                            intent0.putExtra("storeId", contentListBeans.get(0).getSellerId());
                                            getContext().startActivity(intent0);
                                            break;
                                    }
                                }
                            }
                        });
                    }

                }

            }
        });

        /**底部 猜你喜欢的*/
        search();
    }

    /**
     * Dispatch for header entries, the search box and the scan button; ids with no case, such as
     * btnPlay and enterThreeD before their posters load, fall to default and do nothing.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.home_enter1:
                intent = new Intent(getContext(), BrandStationActivity.class);
                startActivity(intent);
                break;
            case R.id.home_enter2:
                intent = new Intent(getContext(), FactoryActivity.class);
                startActivity(intent);
                break;
            case R.id.home_enter3:

                intent = new Intent(getContext(), SellerRegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.home_enter4:
                intent = new Intent(getContext(), BusinessSchoolActivity.class);
                startActivity(intent);
                break;
            case R.id.home_enter5:
                // This entry shows a toast instead of opening a screen.
                ToastUtils.showToast(getContext(), "该功能未开放");
                break;

            case R.id.search_box_layout:
                startActivity(new Intent(getContext(), ClassifySearchGoodsListActivity.class));
                break;
            case R.id.scanCodeButton:
                // Posts message code 17 on the default bus; this fragment's own updateCart also
                // receives it and ignores it, since it acts only on 18.
                EventBus.getDefault().post(new EventMessageBean(17));
                break;
            default:
                break;
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Status bar colour transform and keyboard handling are both turned off for this screen.
        ImmersionBar
                .with(this)
                .statusBarColorTransformEnable(false)
                .keyboardEnable(false)
                .init();
    }

    /**
     * MAIN runs this on the main thread, so clearing the adapter and the paging state share the
     * UI thread with load-more. search() is called right away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCart(EventMessageBean bean) {
        // Any other code, or a null bean, is ignored.
        if (bean != null && bean.getMessage() == 18) {
            DebugUtils.getDebugUtils().d("RequestManager", "updateHomeRecommend =");
            if (homeRecommendGoodsAdapter != null) {
                if (getActivity() != null) {
                    // Called from the main thread, runOnUiThread runs the clear at once, so the
                    // list is empty before the new first page is requested.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            homeRecommendGoodsAdapter.clearData();
                        }
                    });
                }
            }
            // Resetting to page 1 lets the next response refill the cleared list from the start.
            pageNo = 1;
            search();
        }
    }

    /**
     * 搜索
     */
    private void search() {
        // Cleared so no value from the previous page can leak into this request.
        hashMap.clear();
        // Saved keyword rows for the current user name from the local database.
        List<KeyWordInfo> list = KeyWordDataUtils.getInstance(getContext()).findAll(MyApplication.get().getUserName());
        StringBuffer keyWords = new StringBuffer();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Codes are joined with commas and no trailing comma, e.g. A, B, C gives "A,B,C".
                if (i == list.size() - 1) {
                    keyWords.append(list.get(i).getCode());
                } else {
                    keyWords.append(list.get(i).getCode() + ",");
                }
            }
        } else {
            hashMap.put("keywords", "");
        }
        hashMap.put("pageSize", pageSize);
        hashMap.put("pageNo", pageNo);
        // This put replaces the one in the else branch; with no saved keywords the buffer is
        // empty, so the value sent is the empty string either way.
        hashMap.put("keywords", keyWords.toString());
        // doSearch reads hashMap as it stands now, so every key must be set before this call.
        doSearch();

    }

    private void doSearch() {
        // Tagged with the activity, so the request is not among those cancelled by the fragment
        // tag in onDestroyView.
        RequestManager.search(getActivity(), hashMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager", "home search=" + response.body());
                try {
                    final SearchInfo searchInfo = JSON.parseObject(response.body(), SearchInfo.class);
                    // getActivity is checked because the response can arrive after the fragment
                    // has left its activity.
                    if (searchInfo != null && searchInfo.getData() != null && getActivity() != null) {
                        // total is stored before the rows are added, so the next load-more check
                        // compares against the latest server count.
                        total = searchInfo.getData().getTotal();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A page with rows is appended and load-more is re-armed; an empty
                                // or missing page ends load-more.
                                if (searchInfo.getData().getRows() != null && searchInfo.getData().getRows().size() > 0) {
                                    homeRecommendGoodsAdapter.addData(searchInfo.getData().getRows());
                                    homeRecommendGoodsAdapter.loadMoreComplete();
                                } else {
                                    homeRecommendGoodsAdapter.loadMoreEnd();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

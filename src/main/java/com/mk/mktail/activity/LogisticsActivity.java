/*
 * Shows a shipment's tracking events, the goods in the order and a two-column grid of recommended
 * goods on one scrolling screen. initView inflates one header view holding the tracking list and
 * the goods list and attaches it as the header of the recommendation grid, so all three scroll
 * together. It also reads the carrier code, tracking number and goods from the launching intent.
 * initData then sends two independent requests: the tracking query fills the tracking list and a
 * keyword-less search fills the grid. It uses the adapters and intent values set in initView, so
 * initView has to have run first.
 */
package com.mk.mktail.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.adapter.HomeRecommendGoodsAdapter;
import com.mk.mktail.adapter.LogisticsGoodsAdapter;
import com.mk.mktail.adapter.LogisticsQuickAdapter;
import com.mk.mktail.bean.LogisticInfo;
import com.mk.mktail.bean.SearchInfo;
import com.mk.mktail.bean.TbOrderItem;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.PersonInfoRequestManager;
import com.mk.mktail.utils.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;

public class LogisticsActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in initView; clicking it closes this screen.
     */
    @BindView(R.id.searchBack)
    ImageView searchBack;

    private RecyclerView goodsList;
    private RecyclerView homeRecommendView;

    private LogisticsQuickAdapter logisticsAdapter;
    private LogisticsGoodsAdapter logisticsGoodsAdapter;
    private HomeRecommendGoodsAdapter  homeRecommendGoodsAdapter;

    /**
     * The tracking-event list; it lives inside the grid header, not in the activity layout.
     */
    private RecyclerView my_recycler_view;

    /**
     * Query parameters for the recommendation search; reused and cleared on each search so old
     * keys are not resent.
     */
    private HashMap<String, Object> hashMap  = new HashMap<>();

    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;

    /**
     * Both codes come from intent extras and are null if the caller left them out; they are passed
     * straight to the tracking request.
     */
    private String shipperCode;
    private String LogisticCode;
    private ArrayList<TbOrderItem> tbOrderItems;

    @Override
    protected void initView() {
        // Must run before searchBack and refreshLayout are used below, since those fields stay
        // null until bound.
        ButterKnife.bind(this);
        searchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mImmersionBar.titleBarMarginTop(R.id.home_top).statusBarDarkFont(true,0.2f).init();

        // Pure scroll mode keeps the bounce effect without refresh or load-more triggers.
        refreshLayout.setPureScrollModeOn();

        homeRecommendView = (RecyclerView)findViewById(R.id.homeRecommendView);
        // The grid's parent is passed only for layout parameters; attachToRoot is false because
        // the adapter attaches the header itself.
        View header = LayoutInflater.from(this).inflate(R.layout.layout_guess_you_like, (ViewGroup) homeRecommendView.getParent(), false);
        my_recycler_view = (RecyclerView) header.findViewById(R.id.my_recycler_view);
        my_recycler_view.setLayoutManager(new LinearLayoutManager(this));
        my_recycler_view.setHasFixedSize(true);
        logisticsAdapter = new LogisticsQuickAdapter();
        my_recycler_view.setAdapter(logisticsAdapter);




        homeRecommendGoodsAdapter = new HomeRecommendGoodsAdapter();
        homeRecommendView.setLayoutManager(new GridLayoutManager(this,2));
        homeRecommendView.setAdapter(homeRecommendGoodsAdapter);
        // The header becomes the first item of the grid, so tracking events and order goods scroll
        // above the recommendations.
        homeRecommendGoodsAdapter.addHeaderView(header);


        // Looked up in the header, because the goods list is part of the inflated header layout.
        goodsList = (RecyclerView)header.findViewById(R.id.goodsList);

        shipperCode = getIntent().getStringExtra("shipperCode");
        LogisticCode = getIntent().getStringExtra("LogisticCode");
        tbOrderItems = getIntent().getParcelableArrayListExtra("goods");

        // Without a goods extra the goods list gets no adapter and shows nothing.
        if(tbOrderItems != null ){
            goodsList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
            logisticsGoodsAdapter = new LogisticsGoodsAdapter();
            goodsList.setAdapter(logisticsGoodsAdapter);
            logisticsGoodsAdapter.addData(tbOrderItems);
        }

    }

    @Override
    protected void initData() {

        showLoading();

        // Argument order is tracking number before carrier code; the authorization comes from the
        // application object.
        PersonInfoRequestManager.getKdInfoByShipperCodeAndLogisticCode(mContext,MyApplication.get().getAuthorization(),LogisticCode,shipperCode,new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager", "Logistic onSuccess=" + response.body());
                try {
                    // Tracking events sit two levels down, so each getData level is null-checked
                    // before the list is handed to the adapter.
                    final LogisticInfo logisticInfo = JSONObject.parseObject(response.body(), LogisticInfo.class);

                    if (logisticInfo != null && logisticInfo.getData() != null && logisticInfo.getData().getData() != null) {
                        // Adapter updates are posted to the UI thread rather than made directly in
                        // the callback.
                        LogisticsActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            logisticsAdapter.setNewData(logisticInfo.getData().getData());
                            }
                        });

                    }
                } catch (Exception e) {
                    // A malformed body is only logged, so control still reaches dismissLoading
                    // below and the spinner never stays up.
                    e.printStackTrace();
                }
                dismissLoading();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Hides the spinner on failure as well; the tracking list stays empty.
                dismissLoading();
            }
        });

        // Fired right after the tracking request without waiting for it, so the two responses can
        // arrive in either order.
        search();
    }

    private void search(){
        // Asks for page 1 with page size 6 and an empty keyword string.
        hashMap.clear();
        hashMap.put("keywords", "");
        hashMap.put("pageSize", 6);
        hashMap.put("pageNo", 1);
        doSearch();
    }
    private void doSearch(){
        RequestManager.search(mContext, hashMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager", "logistics search=" + response.body());
                final SearchInfo searchInfo = JSON.parseObject(response.body(), SearchInfo.class);
                if(searchInfo != null && searchInfo.getData() != null){
                    LogisticsActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // addData appends the rows below the header instead of replacing
                            // earlier rows.
                            homeRecommendGoodsAdapter.addData(searchInfo.getData().getRows());
                        }
                    });

                }

            }
        });
    }



    @Override
    public int getContentViewResource() {
        return R.layout.activity_logistics;
    }
}

/*
 * Shows the signed-in buyer's refund orders in a paged list, and from each row lets the user chat
 * with the seller or open a refund form over the list. initData fetches one page using the current
 * pageNum and appends its rows to the adapter. The adapter's load-more callback reads the total
 * and currentSize values left by the last successful page, then either advances pageNum and calls
 * initData again or ends paging. The refund form is a back-stacked fragment, and onBackPressed
 * uses mBackHandedFragment and the back stack to decide whether to close the form or the activity.
 */
package com.mk.mktail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.adapter.RefundManageAdapter;
import com.mk.mktail.bean.RefundOrderListInfo;
import com.mk.mktail.bean.TbTimUserInfo;
import com.mk.mktail.fragment.BackHandledFragment;
import com.mk.mktail.fragment.RefundGoodsFragment;
import com.mk.mktail.listener.BackHandledInterface;
import com.mk.mktail.listener.FragmentFinishListener;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.PersonInfoRequestManager;
import com.mk.mktail.utils.RequestManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.HashMap;

public class RefundManageActivity extends BaseActivity implements BackHandledInterface {

    private TwinklingRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ImageView searchBack;
    private RefundManageAdapter refundManageAdapter;
    /**
     * One-based page index sent to the server; it is advanced before each load-more request and
     * rolled back when that request fails.
     */
    int pageNum=1;
    int pageSize=10;
    /**
     * Asks for another page while currentSize - 1 is below total: with total 25 and currentSize 11
     * it loads page 2, but with total 10 and currentSize 11 (10 < 10 is false) paging ends.
     */
    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            DebugUtils.getDebugUtils().d("RequestManager","findRefundOrder currentSize="+currentSize+"--total="+total);
            if (currentSize -1< total) {

                pageNum++;
                initData();

            } else {

                refundManageAdapter.loadMoreEnd(true);
            }
        }
    };

    @Override
    public int getContentViewResource() {
        return R.layout.activity_refund_manage;
    }

    @Override
    protected void initView() {
        mImmersionBar.titleBarMarginTop(R.id.home_top)
                .statusBarDarkFont(true, 0.2f)
                .init();
        refreshLayout=findViewById(R.id.refreshLayout);
        // The refresh layout only provides overscroll here; pages are loaded through the adapter's
        // load-more callback instead.
        refreshLayout.setPureScrollModeOn();
        recyclerView=findViewById(R.id.addressList);

        searchBack=findViewById(R.id.searchBack);
        searchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        refundManageAdapter=new RefundManageAdapter();
        recyclerView.setAdapter(refundManageAdapter);
        refundManageAdapter.setOnLoadMoreListener(loadMoreListener, recyclerView);

        refundManageAdapter.setRefundListener(new RefundManageAdapter.RefundListener() {
            @Override
            public void contactSeller(String sellerId) {
                // The loading dialog is dismissed in onSuccess and onError.
                showLoading();
                // Looks up the seller's chat account and opens ChatActivity with the returned
                // timAdmin value as both the conversation id and the displayed name; if the body
                // does not parse or has no data, no chat opens.
                RequestManager.findBySellerId(mContext, MyApplication.get().getAuthorization(), sellerId, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dismissLoading();
                        DebugUtils.getDebugUtils().d("TAG"," findBySellerId onSuccess="+response.body());
                        TbTimUserInfo tbTimUserInfo= JSONObject.parseObject(response.body(),TbTimUserInfo.class);
                        if (tbTimUserInfo!=null&&tbTimUserInfo.getData()!=null){
                            ChatInfo chatInfo=new ChatInfo();
                            chatInfo.setId(tbTimUserInfo.getData().getTimAdmin());
                            chatInfo.setChatName(tbTimUserInfo.getData().getTimAdmin());
                            Intent intent=new Intent(RefundManageActivity.this, ChatActivity.class);
                            intent.putExtra("chatInfo",chatInfo);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dismissLoading();
                    }
                });
            }

            @Override
            public void refundGoods(RefundOrderListInfo.DataBean.RowsBean info) {
                showRefundFragment(info);
            }
        });
    }

    /**
     * total and currentSize are written only on the UI thread after a page loads, and are read by
     * loadMoreListener to decide whether another page exists.
     */
    int total;
    private int currentSize;
    /**
     * Stacks a RefundGoodsFragment carrying the selected row over R.id.content; the back-stack
     * entry lets onBackPressed pop it again.
     */
    private void showRefundFragment(RefundOrderListInfo.DataBean.RowsBean info) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        RefundGoodsFragment fragment = new RefundGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("item", info);
        fragment.setArguments(bundle);
        transaction.add(R.id.content, fragment);
        transaction.addToBackStack(fragment.getTag());
        transaction.show(fragment);
        transaction.commit();
        // When the fragment reports it is finished, closing it goes through onBackPressed so that
        // the back-stack pop is handled in one place.
        fragment.setFinishFragmentListener(new FragmentFinishListener() {
            @Override
            public void dimiss() {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        // Without a logged-in user no request is sent and no loading dialog is shown, so the list
        // stays as it is.
        if (MyApplication.get().getUserLoginInfo()==null || MyApplication.get().getUserLoginInfo().getData()==null){
            return;
        }
        showLoading();
        // Filters are fixed apart from the buyer name: an empty creation-time range and constant
        // status codes, with results limited to the current username.
        HashMap<String, String> hashMap=new HashMap<>();
        hashMap.put("createTimeBegin","");
        hashMap.put("createTimeEnd","");
        hashMap.put("buyerNick",MyApplication.get().getUserLoginInfo().getData().getUsername());
        hashMap.put("refundStatus","0");
        hashMap.put("intervention","2");
        hashMap.put("saleStatus","0");

        PersonInfoRequestManager.findRefundOrder(mContext, MyApplication.get().getAuthorization(), pageNum, pageSize, hashMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager","findRefundOrder onSuccess="+response.body());
                final RefundOrderListInfo refundOrderListInfo=JSONObject.parseObject(response.body(),RefundOrderListInfo.class);
                if (refundOrderListInfo!=null&&refundOrderListInfo.getData()!=null){

                    // The adapter and the paging fields are changed on the UI thread;
                    // dismissLoading below runs whether or not the body parsed.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            total=refundOrderListInfo.getData().getTotal();
                            refundManageAdapter.addData(refundOrderListInfo.getData().getRows());
                            currentSize=refundManageAdapter.getItemCount();
                            refundManageAdapter.loadMoreComplete();
                        }
                    });

                }

                dismissLoading();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Undoing the increment makes the next load-more retry the same page, while page 1
                // is never taken below 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                refundManageAdapter.loadMoreFail();
                dismissLoading();
            }
        });
    }

    /**
     * The fragment currently on screen that has claimed back handling, registered through
     * setSelectedFragment.
     */
    private BackHandledFragment mBackHandedFragment;

    @Override
    public void setSelectedFragment(BackHandledFragment selectedFragment) {
        this.mBackHandedFragment = selectedFragment;
    }
    /**
     * Leaves to the default behaviour when the registered fragment returns true or no fragment is
     * stacked, which finishes the activity; otherwise it pops the top fragment, such as an open
     * refund form.
     */
    @Override
    public void onBackPressed() {
        DebugUtils.getDebugUtils().d("hhhh","onBackPressed::mBackHandedFragment="+mBackHandedFragment);
        if(mBackHandedFragment != null && mBackHandedFragment.onBackPressed()){
            DebugUtils.getDebugUtils().d("hhhh","onBackPressed::mBackHandedFragment2="+mBackHandedFragment);
            super.onBackPressed();
        }else if(getSupportFragmentManager().getBackStackEntryCount() == 0){
            DebugUtils.getDebugUtils().d("hhhh","onBackPressed::mBackHandedFragment1="+mBackHandedFragment+"--back=0");
            super.onBackPressed();
        }else{
            DebugUtils.getDebugUtils().d("hhhh","onBackPressed::mBackHandedFragment1="+mBackHandedFragment+"--back!=0");
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

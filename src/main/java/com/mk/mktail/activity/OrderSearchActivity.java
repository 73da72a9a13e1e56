/*
 * Searches the signed-in user's orders by keyword and shows them page by page in a RecyclerView,
 * with per-order actions. A tap on the search icon stores the keyword, resets paging and calls
 * search(), which rebuilds the shared filter map and hands off to doSearch(). doSearch() requests
 * page pageNum of pageSize rows and appends them, and the load-more listener raises pageNum and
 * calls doSearch() again with the same map. Order actions either open another screen or, after a
 * confirm dialog, clear the list, restart at page 1, send the change and rerun search() on
 * success.
 */
package com.mk.mktail.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.adapter.OrderAdapter;
import com.mk.mktail.bean.AddGoodsCommentInfo;
import com.mk.mktail.bean.GoodsEvaluateInfo;
import com.mk.mktail.bean.OrderInfo;
import com.mk.mktail.bean.RequestOperationInfo;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.PersonInfoRequestManager;
import com.mk.mktail.utils.RequestManager;
import com.mk.mktail.utils.ToastUtils;
import com.mk.mktail.utils.UiUtils;
import com.mk.mktail.view.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 订单搜索
 */

public class OrderSearchActivity extends BaseActivity implements View.OnClickListener {
    private EditText et;
    private String keywords;
    private RecyclerView searchList;
    private TwinklingRefreshLayout refreshLayout;
    private OrderAdapter orderAdapter;
    /**
     * Row count the server reports for the current filter, set from each page response and zeroed
     * by a new keyword search.
     */
    private int total;
    /**
     * Adapter item count after the last page was appended; load-more compares it with total to
     * decide whether another page exists.
     */
    private int currentSize;
    /**
     * Filter parameters sent with every page request; search() fills it and load-more reuses it
     * unchanged, so later pages follow the same filter as page 1.
     */
    private HashMap<String, Object> hashMap = new HashMap<>();
    /**
     * One-based page index, raised by load-more and reset to 1 before every fresh search.
     */
    int pageNum = 1;
    int pageSize = 20;

    /**
     * Runs when the list reaches its end. Example with total 45: currentSize 40 gives 39 < 45, so
     * pageNum goes up and the next page is fetched; currentSize 46 gives 45 < 45, false, so
     * loading is marked finished.
     */
    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = () -> {
        DebugUtils.getDebugUtils().d("RequestManager", "AllOrderFragment currentSize=" + currentSize + "--total=" + total);
        if ((currentSize - 1) < total) {
            pageNum++;
            doSearch();
        } else {
            orderAdapter.loadMoreEnd(true);
        }
    };

    /**
     * Handles the row buttons from OrderAdapter. Cancel, delete and confirm-receipt share one
     * flow: the dialog's right button clears the rows, resets pageNum to 1 and re-registers
     * load-more before the request, and the success callback reruns search() with the stored
     * keyword so the list reloads from page 1.
     */
    private OrderAdapter.OrderStateListener orderStateListener = new OrderAdapter.OrderStateListener() {
        //取消订单
        @Override
        public void cancelOrder(Long id) {
            DialogUtils.getInstance().show(OrderSearchActivity.this, "取消订单", "您确定要取消该订单吗？取消订单后，不能恢复！");
            DialogUtils.getInstance().setOnDialogCLickListener(new DialogUtils.OnDialogCLickListener() {
                @Override
                public void onRightCLick() {
                    orderAdapter.clearList();
                    pageNum = 1;
                    // Detaching and re-attaching loadMoreListener restarts the adapter's load-more
                    // handling against searchList for the list that is about to be rebuilt.
                    orderAdapter.setOnLoadMoreListener(null);
                    orderAdapter.setOnLoadMoreListener(loadMoreListener, searchList);
                    // Only onSuccess is overridden, so after a failed request the list stays
                    // cleared until another search runs.
                    PersonInfoRequestManager.updateStatus(mContext, MyApplication.get().getAuthorization(), id, new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            DebugUtils.getDebugUtils().d("RequestManager", "updateStatus onSuccess=" + response.body());
                            // search() sends nothing when no user name is stored, so the cleared
                            // list then stays empty.
                            search();
                        }
                    });
                }

                @Override
                public void onLeftClick() {

                }
            });
        }

        //删除订单
        @Override
        public void deleteOrder(Long id) {
            DialogUtils.getInstance().show(OrderSearchActivity.this, "删除订单", "确定删除该订单吗, 是否继续?");
            DialogUtils.getInstance().setOnDialogCLickListener(new DialogUtils.OnDialogCLickListener() {
                @Override
                public void onRightCLick() {
                    orderAdapter.clearList();
                    pageNum = 1;
                    orderAdapter.setOnLoadMoreListener(null);
                    orderAdapter.setOnLoadMoreListener(loadMoreListener, searchList);
                    PersonInfoRequestManager.delete(mContext, MyApplication.get().getAuthorization(), id, new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            DebugUtils.getDebugUtils().d("RequestManager", "delete onSuccess=" + response.body());
                            search();
                        }
                    });
                }

                @Override
                public void onLeftClick() {

                }
            });
        }

        //再次购买
        @Override
        public void buyAgain(List<OrderInfo.DataBean.RowsBean.OrderItemListBean> list) {
            // A null or empty list sends nothing; otherwise each non-null item becomes one cart
            // entry with itemId, quantity and the user's name, and all entries go out in a single
            // request.
            if (list != null && list.size() > 0) {
                ArrayList<HashMap<String, Object>> paramArr = new ArrayList<>();
                for (OrderInfo.DataBean.RowsBean.OrderItemListBean bean : list) {
                    if (bean != null) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("itemId", bean.getItemId());
                        // Needs login info with data present; the name comes from the stored
                        // login, not from the order item.
                        params.put("name", MyApplication.get().getUserLoginInfo().getData().getName());
                        params.put("num", bean.getNum());
                        paramArr.add(params);
                    }
                }
                RequestManager.addGoodsToCartList2(mContext, MyApplication.get().getAuthorization(), paramArr, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The message is toasted whatever the code; only code 2000 opens
                        // MainActivity on tab 2, clearing the activities above it.
                        RequestOperationInfo requestOperationInfo = JSONObject.parseObject(response.body(), RequestOperationInfo.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (requestOperationInfo != null) {
                                    ToastUtils.showToast(requestOperationInfo.getMessage());
                                    if (requestOperationInfo.getCode() == 2000) {
                                        Intent intent = new Intent(OrderSearchActivity.this, MainActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.putExtra("tab", 2);
                                        startActivity(intent);
                                    }
                                }
                            }
                        });

                    }
                });
            }
        }

        //支付
        @Override
        public void payMoney(Long orderlist, Float totalMon) {
            Intent in = new Intent(UiUtils.getContext(), CashierActivity.class);
            in.putExtra("orderlist", orderlist + "");
            // The amount is formatted with two decimals, so 12.5f is passed as "12.50"; the order
            // id is passed as text too.
            in.putExtra("totalMon", String.format("%.2f", totalMon));
            startActivity(in);
        }

        //查看订单详情
        @Override
        public void orderDetail(String orderId) {
            Intent in = new Intent(UiUtils.getContext(), OrderDetailActivity.class);
            in.putExtra("orderId", orderId);
            startActivity(in);
        }

        @Override
        public void batchConfirmReceipt(Long orderId) {
            DialogUtils.getInstance().show(OrderSearchActivity.this, "确认收货", "请收到货后，再确认收货！否则您可能钱货两空！\n如果您想申请退款，请返回到“已买到的货品”页申请退款");
            DialogUtils.getInstance().setOnDialogCLickListener(new DialogUtils.OnDialogCLickListener() {
                @Override
                public void onRightCLick() {
                    orderAdapter.clearList();
                    pageNum = 1;
                    orderAdapter.setOnLoadMoreListener(null);
                    orderAdapter.setOnLoadMoreListener(loadMoreListener, searchList);
                    // Uses the same clear-reset-request-reload flow as cancelOrder.
                    PersonInfoRequestManager.batchConfirmReceipt(mContext, MyApplication.get().getAuthorization(), orderId, new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            DebugUtils.getDebugUtils().d("RequestManager", "batchConfirmReceipt onSuccess=" + response.body());
                            search();
                        }
                    });
                }

                @Override
                public void onLeftClick() {

                }
            });
        }

        //添加评论
        @Override
        public void addComment(List<OrderInfo.DataBean.RowsBean.OrderItemListBean> list) {
            // Each order item becomes an AddGoodsCommentInfo holding picture, payment as text,
            // title and a GoodsEvaluateInfo with the item id and order id; the whole list is
            // passed to AddGoodsCommentActivity as one parcelable extra.
            if (list != null && list.size() > 0) {
                ArrayList<AddGoodsCommentInfo> mList = new ArrayList<>();
                for (OrderInfo.DataBean.RowsBean.OrderItemListBean bean : list) {
                    AddGoodsCommentInfo addGoodsCommentInfo = new AddGoodsCommentInfo();
                    addGoodsCommentInfo.setGoodsPic(bean.getPicPath());
                    addGoodsCommentInfo.setGoodsPrice(bean.getPayment() + "");
                    addGoodsCommentInfo.setGoodsTitle(bean.getTitle());
                    GoodsEvaluateInfo goodsEvaluateInfo = new GoodsEvaluateInfo();
                    goodsEvaluateInfo.setId(bean.getId() + "");
                    goodsEvaluateInfo.setOrderId(bean.getOrderId());
                    addGoodsCommentInfo.setGoodsEvaluateInfo(goodsEvaluateInfo);
                    mList.add(addGoodsCommentInfo);
                }
                Intent intent = new Intent(UiUtils.getContext(), AddGoodsCommentActivity.class);
                intent.putParcelableArrayListExtra("list", mList);
                startActivity(intent);
            }
        }
    };

    @Override
    protected void initView() {
        mImmersionBar.titleBarMarginTop(R.id.home_searchs).statusBarDarkFont(true, 0.2f).init();
        et =  findViewById(R.id.search_content);
        findViewById(R.id.ivSearch).setOnClickListener(this);
        findViewById(R.id.searchBack).setOnClickListener(this);

        searchList = findViewById(R.id.rv);
        searchList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        orderAdapter = new OrderAdapter(R.layout.item_order);
        searchList.setAdapter(orderAdapter);

        // Load-more is tied to searchList only after the adapter has been set on it; the reset
        // flows repeat this call.
        orderAdapter.setOnLoadMoreListener(loadMoreListener, searchList);
        orderAdapter.setOrderStateListener(orderStateListener);

        refreshLayout = findViewById(R.id.refreshLayout);
        // Pure scroll mode leaves the layout only for overscroll bounce; new pages come from the
        // adapter's load-more, not from pull-to-refresh.
        refreshLayout.setPureScrollModeOn();
    }

    /**
     * Rebuilds hashMap from scratch with the stored keyword and user name, and empty strings for
     * every other filter. It does not touch pageNum or the adapter, so callers reset those first;
     * with no stored user name it returns before showing any loading indicator.
     */
    private void search() {
        if (TextUtils.isEmpty(MyApplication.get().getUserName())) {
            return;
        }
        hashMap.clear();
        hashMap.put("keyword", keywords);
        hashMap.put("orderType", "");
        hashMap.put("sellerName", "");
        hashMap.put("evaluationStatus", "");
        hashMap.put("status", "");
        hashMap.put("afterSaleStatus", "");
        hashMap.put("startTime", "");
        hashMap.put("endTime", "");
        hashMap.put("username", MyApplication.get().getUserName());

        doSearch();
    }

    /**
     * Appends one page and never clears the adapter, so callers that want a fresh result must
     * clear it and set pageNum to 1 before calling.
     */
    private void doSearch() {
        showLoading();
        PersonInfoRequestManager.searchOrderByMap(mContext, MyApplication.get().getAuthorization(), pageNum, pageSize, hashMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager", "searchOrderByMap onSuccess=" + response.body());
                OrderInfo allOrderBean = new Gson().fromJson(response.body(), OrderInfo.class);
                // The adapter and counters are updated inside runOnUiThread; dismissLoading() is
                // called right after posting, without waiting for the rows to be added.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (allOrderBean != null && allOrderBean.getData() != null) {
                            total = allOrderBean.getData().getTotal();
                            orderAdapter.addData(allOrderBean.getData().getRows());
                            currentSize = orderAdapter.getItemCount();
                            // Paging ends once the item count exceeds total; otherwise the
                            // load-more footer is reset so the next scroll to the end can request
                            // another page.
                            if (currentSize > total) {
                                orderAdapter.loadMoreEnd(true);
                            } else {
                                orderAdapter.loadMoreComplete();
                            }
                        }
                    }
                });
                dismissLoading();
            }

            @Override
            public void onError(Response<String> response) {
                // An error only hides the loading indicator; a pageNum already raised by load-more
                // keeps its value.
                super.onError(response);
                dismissLoading();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public int getContentViewResource() {
        return R.layout.activity_order_search;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivSearch:
                // A new keyword restarts paging from page 1 and clears the rows and counters before
                // the request.
                keywords = et.getText().toString();
                orderAdapter.clearList();
                pageNum = 1;
                currentSize = 0;
                total = 0;
                // The keyboard is hidden using the clicked view's window token so it no longer
                // covers the results.
                InputMethodManager inputMethodManager = (InputMethodManager) UiUtils.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 2);
                }
                search();
                break;
            case R.id.searchBack:
                finish();
                break;
            default:
                break;
        }
    }
}

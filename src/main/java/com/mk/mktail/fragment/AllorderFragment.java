/*
 * Shows one user's orders, filtered by a status code, as a paged list with pull-to-refresh, and
 * runs the actions each order row offers. newInstance stores the status in the arguments, and
 * onCreate reads it into currentType and requests the first page. getAllOrder appends each
 * returned page to OrderAdapter and records total and currentSize for the load-more check. Cancel,
 * delete and confirm-receipt each ask through the shared DialogUtils dialog, then empty the list,
 * reset pageNum to 1 and refetch once the server call ends. Buy-again, pay, detail and comment
 * pass order data to the cart request or to other screens.
 */
package com.mk.mktail.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.activity.AddGoodsCommentActivity;
import com.mk.mktail.activity.CashierActivity;
import com.mk.mktail.activity.MainActivity;
import com.mk.mktail.activity.OrderDetailActivity;
import com.mk.mktail.adapter.OrderAdapter;
import com.mk.mktail.bean.AddGoodsCommentInfo;
import com.mk.mktail.bean.GoodsEvaluateInfo;
import com.mk.mktail.bean.OrderInfo;
import com.mk.mktail.bean.RequestOperationInfo;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.PersonInfoRequestManager;
import com.mk.mktail.utils.RequestManager;
import com.mk.mktail.utils.ToastUtils;
import com.mk.mktail.view.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllorderFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private OrderAdapter orderAdapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * These status codes are sent unchanged as the status argument of
     * findOrderByUsernameAndStatus, and currentType holds the value read from the arguments.
     */
    public static final int ALL=0;//全部订单
    public static final int WATE_PAY=1;//待付款
    public static final int CANCEL=2;//已取消
    public static final int WATE_GOODS=3;//待发货
    public static final int WATE_GET_GOODS=4;//已发货
    public static final int WATE_COMMENT_GOODS=5;//待评价
    public static final int REFEND=6;//退款/售后
    public int currentType;
    /**
     * total is the server's order count for this status and is replaced on every successful page.
     * pageNum is 1-based and names the page to request. pageSize stays at 10 per request.
     */
    int total;
    int pageNum=1;
    int pageSize=10;
    /**
     * Holds the adapter's item count after the last appended page, which loadMoreListener compares
     * with total to decide whether another page exists.
     */
    private int currentSize;
    private ViewGroup emptyView;

    /**
     * The index is stored under the key "type" and read back in onCreate, so a fragment built
     * without this factory has no arguments and never loads.
     */
    public static AllorderFragment newInstance(int currentIndex) {
        AllorderFragment fragment = new AllorderFragment();
        Bundle args = new Bundle();
        args.putInt("type", currentIndex);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first page is requested as soon as the fragment is created, with pageNum still at
        // its initial 1.
        if(getArguments() != null){
            currentType = getArguments().getInt("type");
            getAllOrder(currentType);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_order, container, false);
        return contentView;
    }

    @Override
    public void initView(View mContentView) {
        refreshLayout = (SwipeRefreshLayout) mContentView.findViewById(R.id.refresh);
        recyclerView = (RecyclerView) mContentView.findViewById(R.id.recyclerview);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // OrderAdapter binds each row with item_order. Its button callbacks arrive through
        // orderStateListener and its load-more requests through loadMoreListener.
        orderAdapter=new OrderAdapter(R.layout.item_order);
        recyclerView.setAdapter(orderAdapter);
        orderAdapter.setOrderStateListener(orderStateListener);
        refreshLayout.setOnRefreshListener(listener);
        orderAdapter.setOnLoadMoreListener(loadMoreListener,recyclerView);
        // The empty view starts hidden and is shown only by getAllOrder, after a response leaves
        // the adapter with no data.
        emptyView = (ViewGroup) findViewById(R.id.emptyView);
        emptyView.setVisibility(View.GONE);

    }

    /**
     * Asks for the next page while currentSize minus one is below total. Example: with total 25
     * and currentSize 11, 10 is below 25, so pageNum goes from 1 to 2 and getAllOrder appends the
     * next rows. With currentSize 26, 25 is not below 25, so loadMoreEnd(true) stops further
     * paging.
     */
    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener=new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {

            DebugUtils.getDebugUtils().d("RequestManager","AllOrderFragment currentSize="+currentSize+"--total="+total);
            if(currentSize-1<total){
                // pageNum is advanced before the request, and onError in getAllOrder takes the
                // step back so that a failed page is requested again.
                pageNum=pageNum+1;
                getAllOrder(currentType);
            }else{
                orderAdapter.loadMoreEnd(true);

            }
        }
    };

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {

    }
    private OrderAdapter.OrderStateListener orderStateListener=new OrderAdapter.OrderStateListener() {
        @Override
        public void cancelOrder(Long orderId) {
            // DialogUtils is one shared instance, so the listener set next replaces any earlier
            // one. Only the right button acts; the left button does nothing here.
            DialogUtils.getInstance().show(getContext(),"取消订单","您确定要取消该订单吗？取消订单后，不能恢复！");
            DialogUtils.getInstance().setOnDialogCLickListener(new DialogUtils.OnDialogCLickListener() {
                @Override
                public void onRightCLick() {
                    // The list is emptied before the status change is sent. The refetch runs from
                    // onSuccess and onError, so the list is filled again however the request ends.
                    orderAdapter.clearList();
                    // Paging restarts at page 1. The load-more listener is dropped and registered
                    // again with the RecyclerView, so paging works again even if loadMoreEnd had
                    // stopped it for the old list.
                    pageNum=1;
                    orderAdapter.setOnLoadMoreListener(null);
                    orderAdapter.setOnLoadMoreListener(loadMoreListener,recyclerView);
                    //修改订单状态
                    String token = MyApplication.get().getAuthorization();
                    // The token is read from MyApplication at click time and only the order id is
                    // sent. The response body is only logged before the refetch.
                    PersonInfoRequestManager.updateStatus(mContext, token, orderId, new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            DebugUtils.getDebugUtils().d("RequestManager", "updateStatus onSuccess=" + response.body());
                            getAllOrder(currentType);
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ToastUtils.showToast("操作失败");
                            getAllOrder(currentType);
                        }
                    });
                }
                @Override
                public void onLeftClick() {
                }
            });
        }

        @Override
        public void deleteOrder(Long orderId) {
            DialogUtils.getInstance().show(getContext(),"删除订单","确定删除该订单吗, 是否继续?");
            DialogUtils.getInstance().setOnDialogCLickListener(new DialogUtils.OnDialogCLickListener() {
                @Override
                public void onRightCLick() {
                    orderAdapter.clearList();
                    // Same reset as in cancelOrder: the list is emptied and set back to page 1,
                    // and paging is turned on again. The reset is needed because getAllOrder
                    // appends pages and does not replace the list.
                    pageNum=1;
                    orderAdapter.setOnLoadMoreListener(null);
                    orderAdapter.setOnLoadMoreListener(loadMoreListener,recyclerView);
                    //删除订单
                    String token = MyApplication.get().getAuthorization();
                    // The delete result is not inspected. Success and error both refetch page 1,
                    // and an error also shows a toast.
                    PersonInfoRequestManager.delete(mContext, token, orderId, new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            DebugUtils.getDebugUtils().d("RequestManager", "delete onSuccess=" + response.body());
                            getAllOrder(currentType);
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ToastUtils.showToast("操作失败");
                            getAllOrder(currentType);
                        }
                    });
                }
                @Override
                public void onLeftClick() {
                }
            });


        }

        @Override
        public void buyAgain(List<OrderInfo.DataBean.RowsBean.OrderItemListBean> datas) {
            // Null items are skipped. Each remaining item becomes a map of its item id, the
            // current user name and its quantity, and the whole list goes to the cart in one
            // request. A null or empty list sends nothing.
            if(datas!=null&&datas.size()>0){
                ArrayList<HashMap<String,Object>> list=new ArrayList<>();
                for (OrderInfo.DataBean.RowsBean.OrderItemListBean data : datas) {
                    if(data!=null){
                        HashMap<String, Object> params=new HashMap<>();
                        params.put("itemId",data.getItemId());
                        params.put("name",MyApplication.get().getUserName());
                        params.put("num",data.getNum());
                        list.add(params);
                    }
                }
                RequestManager.addGoodsToCartList2(getActivity(), MyApplication.get().getAuthorization() ,list, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        DebugUtils.getDebugUtils().d("hhh","addGoodsToCartList2 ="+response.body());
                        // The body is parsed before the activity is checked. If the fragment is no
                        // longer attached, the result is dropped without a toast.
                        final RequestOperationInfo requestOperationInfo = JSONObject.parseObject(response.body(), RequestOperationInfo.class);
                        if(getActivity()==null){
                            return;
                        }
                        // The toast and the navigation run on the UI thread. Any non-null reply
                        // shows its message, and only code 2000 opens MainActivity with
                        // FLAG_ACTIVITY_CLEAR_TOP and the extra tab set to 2.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(requestOperationInfo!=null){
                                    ToastUtils.showToast(requestOperationInfo.getMessage());
                                }
                                if(requestOperationInfo!=null&&requestOperationInfo.getCode()==2000){
                                    Intent intent = new Intent(getActivity(), MainActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("tab",2);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                });
            }
        }

        @Override
        public void payMoney(Long orderid, Float payment) {
            Intent intent = new Intent(getContext(), CashierActivity.class);
            intent.putExtra("orderlist", ""+orderid);//订单号
            // The order id becomes a string through concatenation, and the payment is formatted to
            // two decimals, so 12.5 becomes "12.50" in the totalMon extra.
            intent.putExtra("totalMon", String.format("%.2f", payment));//实付金额
            getContext().startActivity(intent);

        }

        @Override
        public void orderDetail(String orderId) {
            Intent intent=new Intent(getContext(),OrderDetailActivity.class);
            intent.putExtra("orderId",orderId);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }

        @Override
        public void batchConfirmReceipt(Long orderId) {
            DialogUtils.getInstance().show(getContext(),"确认收货","请收到货后，再确认收货！否则您可能钱货两空！\n如果您想申请退款，请返回到“已买到的货品”页申请退款");
            DialogUtils.getInstance().setOnDialogCLickListener(new DialogUtils.OnDialogCLickListener() {
                @Override
                public void onRightCLick() {
                    // Same reset and refetch as in cancel and delete. The refetch still filters by
                    // currentType, so after it the order is listed only if its new status still
                    // matches this fragment's status.
                    orderAdapter.clearList();
                    pageNum=1;
                    orderAdapter.setOnLoadMoreListener(null);
                    orderAdapter.setOnLoadMoreListener(loadMoreListener,recyclerView);
                    //确认收货
                    String token = MyApplication.get().getAuthorization();
                    PersonInfoRequestManager.batchConfirmReceipt(mContext, token, orderId, new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            DebugUtils.getDebugUtils().d("RequestManager", "batchConfirmReceipt onSuccess=" + response.body());
                            getAllOrder(currentType);
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ToastUtils.showToast("操作失败");
                            getAllOrder(currentType);
                        }
                    });
                }
                @Override
                public void onLeftClick() {}
            });
        }

        @Override
        public void addComment(List<OrderInfo.DataBean.RowsBean.OrderItemListBean> datas) {
            if(datas!=null&&datas.size()>0){
                ArrayList<AddGoodsCommentInfo> list=new ArrayList<>();
                for (OrderInfo.DataBean.RowsBean.OrderItemListBean data : datas) {
                    // Each order item yields one AddGoodsCommentInfo with its picture, its price
                    // as text and its title. It also carries a GoodsEvaluateInfo with the item id
                    // as text and the order id. AddGoodsCommentActivity receives all of them as a
                    // parcelable list under "list".
                    AddGoodsCommentInfo addGoodsCommentInfo=new AddGoodsCommentInfo();

                    addGoodsCommentInfo.setGoodsPic(data.getPicPath());
                    addGoodsCommentInfo.setGoodsPrice(data.getPayment()+"");
                    addGoodsCommentInfo.setGoodsTitle(data.getTitle());
                    GoodsEvaluateInfo goodsEvaluateInfo=new GoodsEvaluateInfo();
                    goodsEvaluateInfo.setId(data.getId()+"");
                    goodsEvaluateInfo.setOrderId(data.getOrderId());
                    addGoodsCommentInfo.setGoodsEvaluateInfo(goodsEvaluateInfo);
                    list.add(addGoodsCommentInfo);
                }
                Intent intent=new Intent(getContext(),AddGoodsCommentActivity.class);
                intent.putParcelableArrayListExtra("list",list);
                startActivity(intent);
            }
        }
    };
    private SwipeRefreshLayout.OnRefreshListener listener=new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            // The swipe spinner is hidden at once; progress shows through showLoading in
            // getAllOrder instead. The reset matches the one in the dialog actions, so the list
            // restarts from page 1.
            refreshLayout.setRefreshing(false);
            pageNum=1;
            orderAdapter.clearList();
            orderAdapter.setOnLoadMoreListener(null);
            orderAdapter.setOnLoadMoreListener(loadMoreListener,recyclerView);
            getAllOrder(currentType);
        }
    };

    /**
     * Appends the page for pageNum to the adapter. Callers that want a fresh list must first clear
     * the adapter and set pageNum to 1, as the refresh and dialog paths do. The parameter shadows
     * the field currentType, but every caller passes that field, so both hold the same value.
     */
    private void getAllOrder(final int currentType) {
        //请求该用户所有订单列表
        String token=MyApplication.get().getAuthorization();
        // Without login data nothing is requested and no loading indicator appears. The token has
        // already been read before this check.
        if(MyApplication.get().getUserLoginInfo()==null||MyApplication.get().getUserLoginInfo().getData()==null){
            return;
        }
        showLoading();
        String username = MyApplication.get().getUserLoginInfo().getData().getUsername();
        PersonInfoRequestManager.findOrderByUsernameAndStatus(mContext, token,username, pageNum, pageSize,currentType, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager","findOrderByUsernameAndStatus onSuccess="+currentType+"---"+response.body());
                final OrderInfo allOrderBean = new Gson().fromJson(response.body(), OrderInfo.class);
                // Adapter and view changes are posted to the UI thread and skipped if the fragment
                // is detached. dismissLoading runs in either case.
                if(getActivity()!=null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A parsed reply with data replaces total, appends its rows and
                            // records the new item count for loadMoreListener. A reply without
                            // data leaves the paging state unchanged and does not call
                            // loadMoreComplete.
                            if(allOrderBean != null && allOrderBean.getData()!=null){
                                total= allOrderBean.getData().getTotal();
                                orderAdapter.addData(allOrderBean.getData().getRows());
                                currentSize=orderAdapter.getItemCount();
                                orderAdapter.loadMoreComplete();
                                emptyView.setVisibility(View.GONE);
                            }
                            // This check runs after any append, so the empty view appears only
                            // when the adapter still holds no orders, which includes a reply that
                            // carried no data.
                            if(orderAdapter.getData()==null||orderAdapter.getData().size()<=0){
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
                dismissLoading();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The page advanced by loadMoreListener is taken back, so the next load-more asks
                // for the same page. For example, a failure on page 3 leaves pageNum at 2, and the
                // retry requests page 3 again. Page 1 stays at 1.
                if(pageNum>1){
                    pageNum=pageNum-1;
                }
                if(getActivity()!=null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // loadMoreFail switches the adapter's load-more footer to its failed
                            // state, from which loading can be tried again.
                            orderAdapter.loadMoreFail();
                        }
                    });
                }
                dismissLoading();
            }
        });
    }
}

/*
 * Binds each order row: shop name, item count, payment total, a nested horizontal list of the
 * order's goods, and a set of action views chosen by the order's numeric status. convert fills the
 * summary and the goods list, then orderStateByType sets which action views show, their labels and
 * their click handlers. Every click goes to the one OrderStateListener given through
 * setOrderStateListener, and clicks do nothing while it is null. Rows are recycled, so each bind
 * sets the visibility of every action view again rather than relying on what an earlier order left
 * behind.
 */
package com.mk.mktail.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mk.mktail.R;
import com.mk.mktail.bean.OrderInfo;
import com.mk.mktail.utils.GlideImageUtils;

import java.util.List;

/**
 * 订单列表适配器
 */
public class OrderAdapter extends BaseQuickAdapter<OrderInfo.DataBean.RowsBean, com.chad.library.adapter.base.BaseViewHolder> {

    /**
     * Receiver for all action and goods clicks. It is null until setOrderStateListener is called,
     * and every handler checks it at click time, so a listener set after binding still takes
     * effect.
     */
    private OrderStateListener orderStateListener;

    /**
     * Clears the adapter's own data list in place and redraws. A null list is skipped.
     */
    public void clearList(){
         if(getData()!=null) {
             getData().clear();
             notifyDataSetChanged();
         }
    }

    /**
     * Holder that caches the row's views by id. Its goods list gets a horizontal, non-reversed
     * LinearLayoutManager as soon as the holder is built.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        private View layout;
        //店铺名
        private TextView shopName;
        private TextView orderState;
        private TextView orderState1;
        private TextView orderState2;
        private TextView orderState3;
        //删除订单
        private ImageView deleteOrder;
        private RecyclerView goodsList;
        //共计金额
        private TextView totalMoney;
        private TextView totalNum;

        public BaseViewHolder(View view) {
            super(view);
            shopName = view.findViewById(R.id.shopName);
            deleteOrder = view.findViewById(R.id.deleteOrder);
            orderState = view.findViewById(R.id.orderState);
            goodsList = view.findViewById(R.id.goodsList);
            goodsList.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
            orderState1 = view.findViewById(R.id.orderState1);
            orderState2 = view.findViewById(R.id.orderState2);
            orderState3 = view.findViewById(R.id.orderState3);
            totalMoney = view.findViewById(R.id.totalMoney);
            totalNum = view.findViewById(R.id.totalNum);
            layout = view;
        }
    }

    /**
     * layoutResId is the row layout inflated for every order.
     */
    public OrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, OrderInfo.DataBean.RowsBean bean) {
        helper.setText(R.id.shopName, bean.getSellerName());
        // The summary and goods list are shown only when the order has at least one item. With a
        // null or empty item list, the count and total are hidden and the nested adapter is
        // detached, so a recycled row cannot still show the previous order's goods.
        if(bean!=null&&bean.getOrderItemList()!=null&&bean.getOrderItemList().size()>0){
            helper.getView(R.id.totalNum).setVisibility(View.VISIBLE);
            helper.getView(R.id.totalMoney).setVisibility(View.VISIBLE);
            // The count is the number of entries in the item list. For example, an order with two
            // item entries shows "共2件".
            helper.setText(R.id.totalNum,"共"+bean.getOrderItemList().size()+"件");
            helper.setText(R.id.totalMoney,"￥"+bean.getPayment());
            // One item uses layout item_order_goods_h1 and two or more use item_order_goods_h2;
            // apart from that the two branches are the same. A new nested adapter and layout
            // manager are created on every bind.
            if(bean.getOrderItemList().size()==1){
                OrderGoodsAdapter adapter = new OrderGoodsAdapter(R.layout.item_order_goods_h1);
                adapter.setNewData(bean.getOrderItemList());
                RecyclerView goodsList = helper.getView(R.id.goodsList);
                goodsList.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
                goodsList.setAdapter(adapter);
            }else{
                OrderGoodsAdapter adapter = new OrderGoodsAdapter(R.layout.item_order_goods_h2);
                adapter.setNewData(bean.getOrderItemList());
                RecyclerView goodsList = helper.getView(R.id.goodsList);
                goodsList.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
                goodsList.setAdapter(adapter);
            }
        }else{
            helper.getView(R.id.totalNum).setVisibility(View.GONE);
            helper.getView(R.id.totalMoney).setVisibility(View.GONE);
            ((RecyclerView) helper.getView(R.id.goodsList)).setAdapter(null);
        }
        // Runs for every row, whether or not it has items, so the action views are always reset
        // for this order.
        orderStateByType(helper,bean);
    }

    /**
     * Non-static inner adapter, so its click handler reads the outer adapter's current
     * orderStateListener.
     */
    class OrderGoodsAdapter extends BaseQuickAdapter<OrderInfo.DataBean.RowsBean.OrderItemListBean,com.chad.library.adapter.base.BaseViewHolder>{

        public OrderGoodsAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, final OrderInfo.DataBean.RowsBean.OrderItemListBean item) {
              helper.setText(R.id.tv,item.getTitle());
              GlideImageUtils.display(mContext,item.getPicPath(),(ImageView)helper.getView(R.id.iv));
              helper.setOnClickListener(R.id.llItem, new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      if(orderStateListener!=null){
                          orderStateListener.orderDetail(item.getOrderId());
                      }
                  }
              });
        }

        /**
         * Empties this nested adapter's data in place and redraws.
         */
        public void clearData() {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Sets the action area from the status. 1 shows cancel (orderState2) and pay (orderState3). 2
     * shows only delete on orderState2. 3 shows orderState3 with no handler. 4 shows confirm
     * receipt on orderState3. 5 shows a placeholder on orderState2 plus either buy-again or
     * comment. 6, 9 and any other value show the delete icon and buy-again, and hide the status
     * text. Each case sets the visibility of all five views, so nothing carries over from a
     * recycled row.
     */
    private void orderStateByType(com.chad.library.adapter.base.BaseViewHolder helper, final OrderInfo.DataBean.RowsBean bean) {
        ImageView deleteOrder = helper.getView(R.id.deleteOrder);
        TextView orderState1 = helper.getView(R.id.orderState1);
        TextView orderState2 = helper.getView(R.id.orderState2);
        TextView orderState3 = helper.getView(R.id.orderState3);
        TextView orderState = helper.getView(R.id.orderState);
        int status = bean.getStatus();
        switch(status){
            //待付款
            case 1:
                deleteOrder.setVisibility(View.GONE);
                orderState1.setVisibility(View.GONE);
                orderState3.setVisibility(View.VISIBLE);
                orderState2.setVisibility(View.VISIBLE);
                orderState2.setText("取消订单");
                orderState3.setText("立即付款");
                orderState.setVisibility(View.VISIBLE);
                orderState.setText("等待买家付款");
                //取消订单
                orderState2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(orderStateListener!=null){
                            // Converts the row's order id to the Long that the listener methods
                            // take.
                            orderStateListener.cancelOrder(Long.valueOf(bean.getOrderId()));
                        }
                    }
                });
                //立即付款
                orderState3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(orderStateListener!=null){
                            // Passes the same payment value that the row shows as its total.
                            orderStateListener.payMoney(Long.valueOf(bean.getOrderId()),bean.getPayment());
                        }
                    }
                });
                break;
            //交易关闭
            case 2:
                 orderState.setVisibility(View.VISIBLE);
                 orderState2.setVisibility(View.VISIBLE);
                 deleteOrder.setVisibility(View.GONE);
                 orderState1.setVisibility(View.GONE);
                 orderState3.setVisibility(View.GONE);
                 orderState2.setText("删除订单");
                 orderState.setText("交易关闭");
                 orderState2.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         if(orderStateListener!=null){
                             orderStateListener.deleteOrder(Long.valueOf(bean.getOrderId()));
                         }
                     }
                 });
                break;
            //已付款
            case 3:
                deleteOrder.setVisibility(View.GONE);
                orderState1.setVisibility(View.GONE);
                orderState3.setVisibility(View.VISIBLE);
                // The refund label is set but its view stays hidden for this status.
                orderState2.setVisibility(View.GONE);
                orderState2.setText("申请退款");
                orderState3.setText("提醒发货");
                orderState.setVisibility(View.VISIBLE);
                orderState.setText("已付款");
                // Clears any handler a recycled row left on orderState3, so tapping this button
                // does nothing.
                orderState3.setOnClickListener(null);
                break;
            //卖家已发货
            case 4:
                deleteOrder.setVisibility(View.GONE);
                orderState.setVisibility(View.VISIBLE);
                orderState3.setVisibility(View.VISIBLE);
                orderState2.setVisibility(View.GONE);
                orderState1.setVisibility(View.GONE);
                // The logistics and refund labels are set on views that stay hidden in this case.
                orderState1.setText("查看物流");
                orderState2.setText("申请退款");
                orderState3.setText("确认收货");
                orderState.setText("卖家已发货");
                orderState3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(orderStateListener!=null){
                            orderStateListener.batchConfirmReceipt(Long.valueOf(bean.getOrderId()));
                        }
                    }
                });
                break;
            //交易成功
            case 5:
                deleteOrder.setVisibility(View.GONE);
                orderState.setVisibility(View.VISIBLE);
                orderState2.setVisibility(View.VISIBLE);
                orderState1.setVisibility(View.GONE);
                orderState1.setText("查看物流");
                orderState2.setText("申请开票");

                // An evaluation status equal to "2" (ignoring case) makes the third button
                // buy-again. Null, empty or any other value makes it the comment button.
                if(!TextUtils.isEmpty(bean.getBuyerEvaluationStatus())&&bean.getBuyerEvaluationStatus().equalsIgnoreCase("2")){
                    orderState3.setVisibility(View.VISIBLE);
                    orderState3.setText("再次购买");
                    orderState3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(orderStateListener!=null){
                                orderStateListener.buyAgain(bean.getOrderItemList());
                            }
                        }
                    });
                }else{
                    orderState3.setText("评价");
                    orderState3.setVisibility(View.VISIBLE);
                    orderState3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(orderStateListener!=null){
                                orderStateListener.addComment(bean.getOrderItemList());
                            }
                        }
                    });
                }
                orderState.setText("交易成功");
                // In this status orderState2 only shows a toast and calls no listener method.
                orderState2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(mContext,"该功能暂未开放，敬请期待",Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            // Cases 6, 9 and default have the same body.
            case 6:
                deleteOrder.setVisibility(View.VISIBLE);
                orderState2.setVisibility(View.VISIBLE);
                orderState.setVisibility(View.GONE);
                orderState1.setVisibility(View.GONE);
                orderState3.setVisibility(View.GONE);
                orderState2.setText("再次购买");
                orderState2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(orderStateListener!=null){
                            orderStateListener.buyAgain(bean.getOrderItemList());
                        }
                    }
                });
                break;
            case 9:
                deleteOrder.setVisibility(View.VISIBLE);
                orderState2.setVisibility(View.VISIBLE);
                orderState.setVisibility(View.GONE);
                orderState1.setVisibility(View.GONE);
                orderState3.setVisibility(View.GONE);
                orderState2.setText("再次购买");
                orderState2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(orderStateListener!=null){
                            orderStateListener.buyAgain(bean.getOrderItemList());
                        }
                    }
                });
                break;
            default:
                deleteOrder.setVisibility(View.VISIBLE);
                orderState2.setVisibility(View.VISIBLE);
                orderState.setVisibility(View.GONE);
                orderState1.setVisibility(View.GONE);
                orderState3.setVisibility(View.GONE);
                orderState2.setText("再次购买");
                orderState2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(orderStateListener!=null){
                            orderStateListener.buyAgain(bean.getOrderItemList());
                        }
                    }
                });
                break;
        }

        // Attached for every status, even where the icon is hidden, so the delete icon always has
        // a current handler for this row's order.
        deleteOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(orderStateListener!=null){
                    orderStateListener.deleteOrder(Long.valueOf(bean.getOrderId()));
                }
            }
        });
    }

    /**
     * Callbacks for row actions. Every method except orderDetail gets the row's order id as a
     * Long. orderDetail gets the goods item's id as a String, and the list methods get the order's
     * full item list.
     */
    public interface OrderStateListener{

         void payMoney(Long orderId,Float payment);
         void cancelOrder(Long orderId);
         void deleteOrder(Long orderId);
         void batchConfirmReceipt(Long orderId);
         void addComment(List<OrderInfo.DataBean.RowsBean.OrderItemListBean> list);
         void orderDetail(String orderId);
         void buyAgain(List<OrderInfo.DataBean.RowsBean.OrderItemListBean> list);
    }

    /**
     * Replaces any earlier listener. Passing null turns off all callbacks.
     */
    public void setOrderStateListener(OrderStateListener orderStateListener){
        this.orderStateListener = orderStateListener;
    }
}

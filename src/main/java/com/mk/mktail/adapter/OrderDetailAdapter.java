/*
 * Shows the goods lines of one order, each with title, spec, price, quantity and thumbnail, plus a
 * refund control that depends on the order status and on the line's own refund state. Data comes
 * only through setList, which keeps the caller's list and the status; until then the item count is
 * zero and binding returns early. Tapping a thumbnail opens the goods page. Refund controls either
 * call the ApplySaleListener or open the refund detail screen.
 */
package com.mk.mktail.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mk.mktail.R;
import com.mk.mktail.activity.DetailGoodsActivity;
import com.mk.mktail.activity.RefundDetailActivity;
import com.mk.mktail.bean.TbOrderItem;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.GlideImageUtils;

import java.util.ArrayList;

/**
 * 订单详情商品适配器
 */
public class OrderDetailAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ArrayList<TbOrderItem> mList;
    /**
     * Order-level status, applied to every line. Only 3 and 4 turn on refund controls.
     */
    private int status;
    private ApplySaleListener applySaleListener;

    public OrderDetailAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Clears the list in place without notifying, so callers must refresh the view themselves.
     */
    public void clearList() {
        if (mList != null)
            mList.clear();

    }

    public ArrayList<TbOrderItem> getList() {
        return mList;
    }

    public int getDataSize() {
        if (mList != null)
            return mList.size();
        else
            return 0;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes the caller makes to it show
     * after the next refresh.
     */
    public void setList(ArrayList<TbOrderItem> list, int status) {
        this.mList = list;
        this.status = status;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder = null;
        BaseViewHolder holder;
        // There is one view type, so the viewType argument is not used.
        holder = new BaseViewHolder(mLayoutInflater.inflate(R.layout.item_order_detail, viewGroup, false));
        viewHolder = holder;
        return viewHolder;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (mList == null) {
            return;
        }
        final BaseViewHolder holder = (BaseViewHolder) viewHolder;
        final TbOrderItem bean = mList.get(i);
        DebugUtils.getDebugUtils().d("hhh","orderdetailadapter bean="+status);
        holder.tv.setText(bean.getTitle());
        holder.detail.setText("规格:" + bean.getSpec());
        // A negative adjustment amount shows the line's payment instead of its unit price. For
        // example, an adjustment of -5 shows getPayment, while a null or zero adjustment shows
        // getPrice.
        if (bean.getAdjustmentAmount() != null && !TextUtils.isEmpty(bean.getAdjustmentAmount().toEngineeringString()) && Float.valueOf(bean.getAdjustmentAmount().toEngineeringString()) < 0) {
            holder.price.setText("￥" + bean.getPayment());
        } else {
            holder.price.setText("￥" + bean.getPrice());
        }
        holder.number.setText("x" + bean.getNum());
        GlideImageUtils.display(mContext, bean.getPicPath(), holder.iv);
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DetailGoodsActivity.class);
                // Both ids are turned into strings by concatenation before being added to the
                // intent.
                intent.putExtra("goodsId", "" + bean.getGoodsId());
                intent.putExtra("skuId", "" + bean.getId());
                mContext.startActivity(intent);
            }
        });

        // For any status other than 3 and 4, both refund controls are hidden.
        if (status != 3 && status != 4) {
            holder.applyOrder.setVisibility(View.GONE);
            holder.orderState1.setVisibility(View.GONE);
        } else {
            // A refund state of 1 shows orderState1, which sends the line and status to the
            // listener. States 2, 3 and 4 show applyOrder with a state label that opens refund
            // details. Any other value hides both controls.
            if (bean.getRefundChecked() == 1) {
                holder.orderState1.setVisibility(View.VISIBLE);
                holder.applyOrder.setVisibility(View.GONE);
                holder.orderState1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (applySaleListener != null) {
                            applySaleListener.apply(bean, status);
                        }
                    }
                });
            } else {
                holder.orderState1.setVisibility(View.GONE);
                holder.applyOrder.setVisibility(View.VISIBLE);
                if (bean.getRefundChecked() == 2) {
                    holder.applyOrder.setText("退款中");
                } else if (bean.getRefundChecked() == 3) {
                    holder.applyOrder.setText("退款完成");
                } else if (bean.getRefundChecked() == 4) {
                    holder.applyOrder.setText("拒绝退款");
                } else {
                    holder.applyOrder.setVisibility(View.GONE);
                }
                if (bean.getRefundChecked() == 2 || bean.getRefundChecked() == 3 || bean.getRefundChecked() == 4) {
                    holder.applyOrder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, RefundDetailActivity.class);
                            intent.putExtra("refundOrderId", "" + bean.getRefundOrderId());
                            // The whole line is put in the intent, which requires TbOrderItem to
                            // be Serializable or Parcelable.
                            intent.putExtra("bean", bean);
                            mContext.startActivity(intent);
                        }
                    });
                }

            }
        }

    }

    public void setApplySaleListener(ApplySaleListener applySaleListener) {
        this.applySaleListener = applySaleListener;
    }

    @Override
    public int getItemCount() {
        if (mList != null)
            return mList.size();
        else
            return 0;
    }

    /**
     * Holder that caches the line's views by id once, at creation.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {

        private View layout;
        //图片
        private ImageView iv;
        private TextView orderState;
        private TextView orderState1;
        private TextView orderState2;
        private TextView orderState3;
        private TextView detail;
        private TextView price;
        private TextView tv;
        private TextView number;
        private TextView applyOrder;

        public BaseViewHolder(View view) {
            super(view);
            iv = view.findViewById(R.id.iv);
            orderState = view.findViewById(R.id.orderState);
            orderState1 = view.findViewById(R.id.orderState1);
            orderState2 = view.findViewById(R.id.orderState2);
            orderState3 = view.findViewById(R.id.orderState3);
            layout = view;
            detail = view.findViewById(R.id.detail);
            price = view.findViewById(R.id.price);
            tv = view.findViewById(R.id.tv);
            number = view.findViewById(R.id.number);
            applyOrder = view.findViewById(R.id.applyOrder);
        }
    }

    /**
     * apply receives the tapped line and the order status it was bound with.
     */
    public interface ApplySaleListener {
        void apply(TbOrderItem bean, int status);
    }
}

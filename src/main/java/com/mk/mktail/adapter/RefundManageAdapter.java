/*
 * Binds refund list entries into rows showing the title, price and picture, plus a status label
 * and a refund-type label that are both derived from code strings. Tapping the row opens
 * RefundDetailActivity for that refund. The contact and return buttons delegate to a
 * RefundListener, which the owner sets with setRefundListener. The return button is shown only
 * while the status code is "3", and clearData empties the list so it can be reloaded.
 */
package com.mk.mktail.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mk.mktail.R;
import com.mk.mktail.activity.RefundDetailActivity;
import com.mk.mktail.bean.RefundOrderListInfo;
import com.mk.mktail.utils.GlideImageUtils;

/**
 * 退款 退货 换货列表
 */
public class RefundManageAdapter extends BaseQuickAdapter<RefundOrderListInfo.DataBean.RowsBean, BaseViewHolder> {
    private RefundListener refundListener;

    /**
     * Empties the list the base adapter renders and redraws all rows at once, with no per-item
     * animation.
     */
    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }


    public interface RefundListener {
        //联系卖家
        void contactSeller(String id);

        /**
         * 退货
         */
        void refundGoods(RefundOrderListInfo.DataBean.RowsBean item);
    }

    public RefundManageAdapter() {
        super(R.layout.adapter_refund_manage);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundOrderListInfo.DataBean.RowsBean item) {
        helper.setText(R.id.goodsTitle, item.getTitle())
                .setText(R.id.goodsPrice, "￥" + item.getGoodsPrice());
        // This second call replaces the title set above, so a null title shows as empty text.
        helper.setText(R.id.goodsTitle,TextUtils.isEmpty(item.getTitle())?"":item.getTitle());

        // With no picture path, no load starts and the image and its background are cleared.
        if (!TextUtils.isEmpty(item.getPicPath())) {
            GlideImageUtils.display(mContext,item.getPicPath(), (ImageView) helper.getView(R.id.goodsImg));
        } else {
            // Clearing both the background and the drawable keeps a recycled row from showing the
            // previous entry's picture.
            helper.getView(R.id.goodsImg).setBackground(null);
            ((ImageView) helper.getView(R.id.goodsImg)).setImageDrawable(null);
        }
        TextView refundState = (TextView) helper.getView(R.id.refundState);
        // Codes "0" to "6" each map to a fixed label. Any other code shows empty text, so a
        // recycled row does not keep its old label.
        switch (item.getRefundStatus()){
            case "0"://":"全部",
                refundState.setText("全部");
                break;
            case "1"://":"待卖家同意",
                refundState.setText("待卖家同意");
                break;
            case "2"://":"待买家修改",
                refundState.setText("待买家修改");
                break;
            case "3"://":"待买家退货",
                refundState.setText("待买家退货");
                break;
            case "4"://":"待卖家确认收货",
                refundState.setText("待卖家确认收货");
                break;
            case "5"://":"退款/退货成功",
                refundState.setText("退款/退货成功");
                break;
            case "6"://":"退款/退货关闭"
                refundState.setText("退款/退货关闭");
                break;
            default:
                refundState.setText("");
                break;
        }
        TextView refundType = (TextView) helper.getView(R.id.refundType);
        String refundTypeText="";
        // Codes "0" to "4" map to labels. An unlisted code leaves the empty default, so "5" shows
        // a blank label.
        switch (item.getRefundType()){
            case "0":
                refundTypeText="全部";
                break;
            case "1":
                refundTypeText="仅退款";
                break;
            case "2":
                refundTypeText="退货退款";
                break;
            case "3":
                refundTypeText="换货/维修";
                break;
            case "4":
                refundTypeText="补寄";
                break;
        }
        refundType.setText(refundTypeText);
        //进入退款详情
        helper.setOnClickListener(R.id.llItem, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the id and the whole entry are passed as extras. Putting the entry into an
                // Intent requires its type to be Serializable or Parcelable.
                Intent intent = new Intent(mContext, RefundDetailActivity.class);
                intent.putExtra("refundOrderId", item.getRefundOrderId());
                intent.putExtra("item", item);
                mContext.startActivity(intent);
            }
        });
        //联系商家
        helper.setOnClickListener(R.id.linkQQBtn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the seller id is passed, so the listener decides how contact happens; taps
                // are dropped while no listener is set.
                if (refundListener != null)
                    refundListener.contactSeller(item.getSellerId());
            }
        });
        TextView applyRefundGoodsBtn = (TextView) helper.getView(R.id.applyRefundGoodsBtn);
        // The click listener set in this branch stays on the view when the row is recycled. Hiding
        // the button in the else branch keeps it from being tapped.
        if(item.getRefundStatus().equalsIgnoreCase("3")){//申请退货/退款按钮"待买家退货
            applyRefundGoodsBtn.setVisibility(View.VISIBLE);
            applyRefundGoodsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(refundListener!=null)
                        refundListener.refundGoods(item);
                }
            });
        }else{
            applyRefundGoodsBtn.setVisibility(View.GONE);
        }
    }

    public void setRefundListener(RefundListener refundListener) {
        this.refundListener = refundListener;
    }
}

/*
 * Shows each product of a refund order as a horizontal item with its title and a picture loaded
 * through GlideImageUtils. It uses the same row layout as RefundGoodsAdapter, and the binding is
 * one-way, with no click handling on the row.
 */
package com.mk.mktail.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mk.mktail.R;
import com.mk.mktail.bean.FindByRefundOrderIdInfo;
import com.mk.mktail.utils.GlideImageUtils;

public class RefundGoodDetailAdapter extends BaseQuickAdapter<FindByRefundOrderIdInfo.DataBean, BaseViewHolder> {

    public RefundGoodDetailAdapter() {
        super(R.layout.adapter_refund_goods_hor);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindByRefundOrderIdInfo.DataBean item) {
        helper.setText(R.id.spc_tv_shop_name_msg, item.getTitle());
        GlideImageUtils.display(mContext,item.getPicPath(), (ImageView) helper.getView(R.id.spc_iv_page));
    }
}

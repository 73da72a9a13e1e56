/*
 * Binds order items into the shared horizontal refund row layout, setting each item's title and
 * loading its picture path through GlideImageUtils. The rows carry no click handling.
 */
package com.mk.mktail.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mk.mktail.R;
import com.mk.mktail.bean.TbOrderItem;
import com.mk.mktail.utils.GlideImageUtils;

public class RefundGoodsAdapter extends BaseQuickAdapter<TbOrderItem, BaseViewHolder> {

    public RefundGoodsAdapter() {
        super(R.layout.adapter_refund_goods_hor);
    }

    @Override
    protected void convert(BaseViewHolder helper, TbOrderItem item) {
        helper.setText(R.id.spc_tv_shop_name_msg, item.getTitle());
        GlideImageUtils.display(mContext,item.getPicPath(), (ImageView) helper.getView(R.id.spc_iv_page));
    }
}

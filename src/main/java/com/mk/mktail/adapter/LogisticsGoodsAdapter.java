/*
 * Shows ordered goods in the logistics view using the message row layout: the title, the quantity
 * and payment in the content line, and the item picture.
 */
package com.mk.mktail.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mk.mktail.R;
import com.mk.mktail.bean.TbOrderItem;
import com.mk.mktail.utils.GlideImageUtils;

public class LogisticsGoodsAdapter extends BaseQuickAdapter<TbOrderItem, BaseViewHolder> {

    public LogisticsGoodsAdapter() {
        super(R.layout.item_message_manage);
    }

    @Override
    protected void convert(BaseViewHolder helper, TbOrderItem item) {
        // The time field from the shared layout is set to an empty string, so a recycled row shows
        // no timestamp.
        helper.setText(R.id.title, item.getTitle())
                .setText(R.id.content, "数量：" + item.getNum() + "  价格：￥" + item.getPayment()).setText(R.id.time, "");
        GlideImageUtils.display(mContext, item.getPicPath(), (ImageView) helper.getView(R.id.iv));
    }

}

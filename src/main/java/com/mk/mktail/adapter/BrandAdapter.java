/*
 * Binds each brand goods entry to an adapter_brand row. Title and price go into text views and the
 * picture loads through GlideImageUtils.displayFull. A tap on the detailLL area opens
 * DetailGoodsActivity for that entry.
 */
package com.mk.mktail.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mk.mktail.R;
import com.mk.mktail.activity.DetailGoodsActivity;
import com.mk.mktail.bean.BrandContentInfo;
import com.mk.mktail.utils.GlideImageUtils;

/**
 * 品牌汇 品牌商品列表 适配器
 */
public class BrandAdapter extends BaseQuickAdapter<BrandContentInfo.DataBean, BaseViewHolder> {

    /**
     * Every row uses the single adapter_brand layout, so the caller supplies no layout.
     */
    public BrandAdapter() {
        super(R.layout.adapter_brand);
    }


    @Override
    protected void convert(BaseViewHolder helper, final BrandContentInfo.DataBean item) {
        helper.setText(R.id.factoryName, item.getTitle())
                .setText(R.id.price, item.getPrice());

        GlideImageUtils.displayFull(mContext, item.getPic(), helper.getView(R.id.factoryImg));

        helper.setOnClickListener(R.id.detailLL, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到 商品详情页
                Intent intent = new Intent(mContext, DetailGoodsActivity.class);
                // The ""+ concatenation turns the goods id into text, so a null id arrives as the
                // string "null" instead of a missing extra.
                intent.putExtra("goodsId", ""+item.getGoodsId());
                // The entry's own id is sent as skuId, separately from goodsId.
                intent.putExtra("skuId", item.getId());
                mContext.startActivity(intent);
            }
        });

    }
}

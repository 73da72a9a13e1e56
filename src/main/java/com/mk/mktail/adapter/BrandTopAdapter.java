/*
 * Shows one banner picture per top entry, reusing the adapter_brand_top layout that
 * BrandFamousAdapter also uses. A tap on detailLL opens DetailGoodsActivity for the entry's goods.
 * When the goods id is null, the tap only shows a short toast.
 */
package com.mk.mktail.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mk.mktail.R;
import com.mk.mktail.activity.DetailGoodsActivity;
import com.mk.mktail.bean.BrandTopContentInfo;
import com.mk.mktail.utils.GlideImageUtils;

/**
 * 品牌商 - 顶部 轮播适配器
 */
public class BrandTopAdapter extends BaseQuickAdapter<BrandTopContentInfo.DataBean, BaseViewHolder> {
    public BrandTopAdapter() {
        super(R.layout.adapter_brand_top);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BrandTopContentInfo.DataBean item) {


        GlideImageUtils.displayFull(mContext, item.getPic(), helper.getView(R.id.img));


        helper.setOnClickListener(R.id.detailLL, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only null is rejected here; any other id, including one that converts to an
                // empty string, goes on to the detail page.
                if (item.getGoodsId() == null){
                    Toast.makeText(mContext, "该商品id为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(mContext, DetailGoodsActivity.class);
                // Only goodsId is passed; no skuId extra is added for these entries.
                intent.putExtra("goodsId", ""+item.getGoodsId());
                mContext.startActivity(intent);
            }
        });
    }
}

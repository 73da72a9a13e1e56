/*
 * Shows one picture per famous-brand entry in the adapter_brand_top layout. A tap on detailLL
 * opens ShopActivity with a store id cut from the end of the entry's url. When the url is empty or
 * has no "=", the tap does nothing.
 */
package com.mk.mktail.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mk.mktail.R;
import com.mk.mktail.activity.ShopActivity;
import com.mk.mktail.bean.BrandFamousInfo;
import com.mk.mktail.utils.GlideImageUtils;

/**
 * 品牌商 - 顶部 - 品牌馆 适配器
 */
public class BrandFamousAdapter extends BaseQuickAdapter<BrandFamousInfo.DataBean, BaseViewHolder> {
    public BrandFamousAdapter() {
        super(R.layout.adapter_brand_top);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BrandFamousInfo.DataBean item) {


        GlideImageUtils.displayFull(mContext, item.getPic(), helper.getView(R.id.img));


        helper.setOnClickListener(R.id.detailLL, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty url ends the tap quietly, with no message.
                if (TextUtils.isEmpty(item.getUrl())){
                    return;
                }
                // The store id is whatever follows the last "="; for the url "x?id=7" lastIndexOf
                // gives 4 and substring(5) gives "7".
                int lastIndex = item.getUrl().lastIndexOf("=");
                if (lastIndex == -1){
                    return;
                }
                Intent intent = new Intent(mContext, ShopActivity.class);
                // A url that ends in "=" yields an empty storeId string, which is still sent.
                intent.putExtra("storeId", item.getUrl().substring(lastIndex+1));
                mContext.startActivity(intent);
            }
        });
    }
}

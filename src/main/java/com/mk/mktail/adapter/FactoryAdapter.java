/*
 * Binds each factory entry to an adapter_top_factory row showing the seller name and a picture.
 * Three buttons act on it: playBtn opens DeepFactoryActivity, lookFactory opens ShopActivity, and
 * talkFactory only shows a coming-soon toast. The first two both send the seller id and ignore
 * taps when that id is null or empty.
 */
package com.mk.mktail.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mk.mktail.R;
import com.mk.mktail.activity.DeepFactoryActivity;
import com.mk.mktail.activity.ShopActivity;
import com.mk.mktail.bean.FactoryContentInfo;
import com.mk.mktail.utils.GlideImageUtils;

/**
 * 品牌汇 工厂 列表适配器
 */
public class FactoryAdapter extends BaseQuickAdapter<FactoryContentInfo.DataBean, BaseViewHolder> {
    public FactoryAdapter() {
        super(R.layout.adapter_top_factory);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FactoryContentInfo.DataBean item) {
        helper.setText(R.id.factoryName, item.getSellerName());
        GlideImageUtils.displayFull(mContext, item.getPic(), helper.getView(R.id.factoryImg));
        // The playBtn handler leads to the factory page, not to any video, despite the view id.
        helper.setOnClickListener(R.id.playBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing seller id makes the tap do nothing, with no message shown.
                if (TextUtils.isEmpty(item.getSellerId())){
                    return;
                }
                //跳转到 源头工厂页
                Intent intent = new Intent(mContext, DeepFactoryActivity.class);
                // DeepFactoryActivity reads the seller id under the key "sellerId".
                intent.putExtra("sellerId", item.getSellerId());
                mContext.startActivity(intent);
            }
        });

        helper.setOnClickListener(R.id.lookFactory, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(item.getSellerId())){
                    return;
                }
                //跳转到 店铺页
                Intent intent = new Intent(mContext, ShopActivity.class);
                // The same seller id is sent under "storeId", the key ShopActivity also receives
                // from BrandFamousAdapter.
                intent.putExtra("storeId", item.getSellerId());
                mContext.startActivity(intent);
            }
        });

        helper.setOnClickListener(R.id.talkFactory, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a toast appears; no screen is opened and nothing else changes.
                Toast.makeText(mContext, "该功能敬请期待", Toast.LENGTH_SHORT).show();
            }
        });

    }
}

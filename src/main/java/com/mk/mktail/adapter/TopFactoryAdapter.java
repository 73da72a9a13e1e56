/*
 * Renders factory cards in a BaseQuickAdapter using the adapter_top_factory layout, each with a
 * seller name, a full image and three buttons. The play and look buttons open different screens
 * with the same seller id under different extra keys, and the talk button only shows a short
 * toast.
 */
package com.mk.mktail.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mk.mktail.R;
import com.mk.mktail.activity.DeepFactoryActivity;
import com.mk.mktail.activity.ShopActivity;
import com.mk.mktail.bean.TopFactoryInfo;
import com.mk.mktail.utils.GlideImageUtils;

public class TopFactoryAdapter extends BaseQuickAdapter<TopFactoryInfo.DataBean,BaseViewHolder>{


    public TopFactoryAdapter() {
        super(R.layout.adapter_top_factory);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TopFactoryInfo.DataBean item) {

        helper.setText(R.id.factoryName,item.getSellerName());
        // Uses displayFull rather than display to load pic into factoryImg.
        GlideImageUtils.displayFull(
                mContext,
                item.getPic(),
                (ImageView)helper.getView(R.id.factoryImg)
        );
        helper.setOnClickListener(R.id.playBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DeepFactoryActivity.class);
                intent.putExtra("sellerId",item.getSellerId());
                mContext.startActivity(intent);
            }
        });
        helper.setOnClickListener(R.id.lookFactory, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ShopActivity.class);
                // ShopActivity receives the seller id under the key storeId, not sellerId.
                intent.putExtra("storeId",item.getSellerId());
                mContext.startActivity(intent);
            }
        });
        helper.setOnClickListener(R.id.talkFactory, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a toast and nothing else; no screen is opened.
                Toast.makeText(mContext,"该功能敬请期待",Toast.LENGTH_SHORT).show();
            }
        });
    }
}

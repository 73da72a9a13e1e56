/*
 * Binds news goods into rows with name, price and thumbnail, using the same scheme as
 * LiveRecommendGoodsAdapter but for NewsGoodsInfo items. A 3D badge appears only for goods whose
 * threeId is set. The badge opens UnityActivity and the row opens DetailGoodsActivity. clearData
 * empties the data and redraws the list.
 */
package com.mk.mktail.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mk.mktail.R;
import com.mk.mktail.activity.DetailGoodsActivity;
import com.mk.mktail.activity.UnityActivity;
import com.mk.mktail.bean.NewsGoodsInfo;
import com.mk.mktail.utils.GlideImageUtils;

public class NewsGoodsAdapter extends BaseQuickAdapter<NewsGoodsInfo.DataBean, BaseViewHolder> {

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public NewsGoodsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewsGoodsInfo.DataBean item) {
        holder.setText(R.id.tv, item.getGoodsName())
                .setText(R.id.goodsPrice, "\uffe5" + item.getPriceShow());
        GlideImageUtils.display(mContext, item.getSmallPic(), (ImageView) holder.getView(R.id.iv));
        // A threeId of "0" or an empty one hides the badge. Visibility is set in both branches
        // because recycled rows keep their last setting.
        if (!TextUtils.isEmpty(item.getThreeId()) && !item.getThreeId().equalsIgnoreCase("0")) {
            holder.getView(R.id.isThreeD).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.isThreeD).setVisibility(View.GONE);
        }

        // Listeners are reattached on every bind, so taps on a recycled row use the item now
        // shown, not the one bound before.
        holder.setOnClickListener(R.id.isThreeD, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UnityActivity.class);
                intent.putExtra("id", item.getSkuId());
                intent.putExtra("goodsId", "" + item.getId());
                mContext.startActivity(intent);
            }
        });

        holder.setOnClickListener(R.id.llItem, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, DetailGoodsActivity.class);
                intent.putExtra("goodsId", "" + item.getId());
                if (!TextUtils.isEmpty(item.getThreeId()) && !item.getThreeId().equalsIgnoreCase("0")) {
                    intent.putExtra("skuId", item.getSkuId());
                }
                mContext.startActivity(intent);
            }
        });
    }
}

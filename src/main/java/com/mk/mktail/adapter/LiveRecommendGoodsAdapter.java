/*
 * Binds goods combo entries into list rows with name, price and thumbnail, and shows a 3D badge
 * only for goods that carry a 3D id. Each bind rewires two click targets: the badge opens
 * UnityActivity and the row opens DetailGoodsActivity. Both targets read the item bound to the row
 * at that moment.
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
import com.mk.mktail.bean.FindLiveBySellerIdInfo;
import com.mk.mktail.utils.GlideImageUtils;

public class LiveRecommendGoodsAdapter extends BaseQuickAdapter<FindLiveBySellerIdInfo.DataBean.GoodsComboListBean, BaseViewHolder> {

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public LiveRecommendGoodsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, FindLiveBySellerIdInfo.DataBean.GoodsComboListBean item) {
        holder.setText(R.id.tv, item.getGoodsName())
                .setText(R.id.goodsPrice, "\uffe5" + item.getPriceShow());
        GlideImageUtils.display(mContext, item.getSmallPic(), (ImageView) holder.getView(R.id.iv));
        // A threeId counts only when it is non-empty and not "0": "0" or "" hides the badge, while
        // "15" shows it. Both branches set visibility so a recycled row does not keep the previous
        // item's badge.
        if (!TextUtils.isEmpty(item.getThreeId()) && !item.getThreeId().equalsIgnoreCase("0")) {
            holder.getView(R.id.isThreeD).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.isThreeD).setVisibility(View.GONE);
        }

        holder.setOnClickListener(R.id.isThreeD, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UnityActivity.class);
                // The badge sends skuId as "id", and sends the goods id, made into a String by
                // concatenation, as "goodsId".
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
                // skuId is added only under the same 3D test that shows the badge.
                if (!TextUtils.isEmpty(item.getThreeId()) && !item.getThreeId().equalsIgnoreCase("0")) {
                    intent.putExtra("skuId", item.getSkuId());
                }
                mContext.startActivity(intent);
            }
        });

    }
}

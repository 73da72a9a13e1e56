/*
 * Binds search-result goods rows in a BaseQuickAdapter list and sends taps on to other screens.
 * convert fills in the title, price and sales count and loads the image. It uses the item's
 * threeId to decide whether a 3D button appears, and the same threeId test decides whether the
 * detail screen also gets a skuId. clearData empties the adapter's own data list and redraws.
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
import com.mk.mktail.bean.SearchInfo;
import com.mk.mktail.utils.GlideImageUtils;

@SuppressWarnings("ALL")
public class SearchGoodsAdapter extends BaseQuickAdapter<SearchInfo.DataBean.RowsBean,BaseViewHolder>{

    /**
     * Clears mData, the list the base adapter binds from, then calls notifyDataSetChanged so the
     * RecyclerView drops rows that no longer exist.
     */
    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public SearchGoodsAdapter(int layoutResId) {

        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SearchInfo.DataBean.RowsBean item) {

        // The price gets a ￥ prefix and the sales count is wrapped in a label, both by plain
        // string concatenation with no number formatting.
        helper.setText(R.id.tv,item.getTitle())
                .setText(R.id.goodsPrice,"￥"+item.getPrice())
                .setText(R.id.salesCount,"成交"+item.getSalesCount()+"件");
        // The 3D button shows only when threeId is non-empty and is not "0" in any letter case;
        // for example null, "" or "0" hides it. Both else branches set GONE explicitly because a
        // recycled holder may still show the button from an earlier item.
        if(!TextUtils.isEmpty(item.getThreeId())) {
            if (!item.getThreeId().equalsIgnoreCase("0")) {
                helper.getView(R.id.isThreeD).setVisibility(View.VISIBLE);
                helper.setOnClickListener(R.id.isThreeD, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, UnityActivity.class);
                        // id and goodsId become Strings through concatenation, while seller_id is
                        // passed with its own type.
                        intent.putExtra("id", item.getId() + "");
                        intent.putExtra("seller_id", item.getSellerId());
                        intent.putExtra("goodsId", item.getGoodsId() + "");
                        mContext.startActivity(intent);
                    }
                });
            } else
                helper.getView(R.id.isThreeD).setVisibility(View.GONE);
        } else
            helper.getView(R.id.isThreeD).setVisibility(View.GONE);

        GlideImageUtils.display(
                mContext,
                item.getImage(),
                (ImageView) helper.getView(R.id.iv)
        );

        helper.setOnClickListener(R.id.llItem, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DetailGoodsActivity.class);
                intent.putExtra("goodsId",item.getGoodsId()+"");
                // This is the same test as for the 3D button, so skuId (the item's id) is added
                // only for items with a usable threeId; other items open the detail screen with
                // goodsId alone.
                if(!TextUtils.isEmpty(item.getThreeId()) && !item.getThreeId().equalsIgnoreCase("0"))
                    intent.putExtra("skuId", item.getId()+"");
                mContext.startActivity(intent);
            }
        });
    }

}

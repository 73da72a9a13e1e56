/*
 * Lists followed goods with name, price and a small picture. Tapping the row opens
 * DetailGoodsActivity with goodsId and skuId, and tapping btnCancelFocus passes the item and its
 * current position to an onSwipeListener. moveOne takes an item out of the list with a removal
 * animation, and clearData empties it.
 */
package com.mk.mktail.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mk.mktail.R;
import com.mk.mktail.activity.DetailGoodsActivity;
import com.mk.mktail.bean.FocusGoodsInfo;
import com.mk.mktail.utils.GlideImageUtils;

/**
 * 我的 - 关注的商品列表适配器
 */
public class FocusGoodsAdapter extends BaseQuickAdapter<FocusGoodsInfo.DataBean.PageResultBean.RowsBean, BaseViewHolder> {
    public FocusGoodsAdapter() {
        super(R.layout.item_focus_goods);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final FocusGoodsInfo.DataBean.PageResultBean.RowsBean item) {

        // The price is joined as text, so a null price appears as "￥null".
        helper.setText(R.id.tv, item.getGoodsName())
                .setText(R.id.goodsPrice, "￥"+item.getPrice());

        GlideImageUtils.display(mContext, item.getSmallPic(), helper.getView(R.id.iv));

        helper.setOnClickListener(R.id.llItem, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到商品详情页
                Intent intent = new Intent(mContext, DetailGoodsActivity.class);
                // Both ids are sent as strings through "" concatenation; a null id becomes the
                // text "null".
                intent.putExtra("goodsId", ""+item.getGoodsId());
                intent.putExtra("skuId", ""+item.getSkuId());
                mContext.startActivity(intent);
            }
        });


        helper.setOnClickListener(R.id.btnCancelFocus, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null){
                    // The position is read at tap time, so it stays correct after earlier rows
                    // have been removed.
                    mOnSwipeListener.cancelFocus(item, helper.getAdapterPosition());
                }
            }
        });
    }



    // 将上面类删除 adapter 中的对象
    public void moveOne(FocusGoodsInfo.DataBean.PageResultBean.RowsBean item, int position){
        // Does nothing for a null item or one no longer in the list; removal uses equals, and the
        // position is used only for the removal animation, so it should be the item's index.
        if(mData != null && item != null && mData.contains(item)){
            mData.remove(item);
            notifyItemRemoved(position);
        }
    }


    /**
     * Null until set; cancel taps are ignored while it is missing.
     */
    private onSwipeListener mOnSwipeListener;

    public void setOnSwipeListener(onSwipeListener mOnSwipeListener) {
        this.mOnSwipeListener = mOnSwipeListener;
    }

    public interface onSwipeListener{
        void cancelFocus(FocusGoodsInfo.DataBean.PageResultBean.RowsBean RowBean, int position);
    }

    /**
     * Drops every entry and redraws the whole list.
     */
    public void clearData(){
        mData.clear();
        notifyDataSetChanged();
    }
}

/*
 * Shows one block per shop Cart on the order confirmation screen. Each block holds the seller
 * name, a nested list of that shop's order items drawn by the inner GoodsAdapter, and a subtotal
 * line and item count computed from those items. The caller supplies the outer layout, and the
 * nested list is rebuilt on every bind.
 */
package com.mk.mktail.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mk.mktail.R;
import com.mk.mktail.bean.Cart;
import com.mk.mktail.bean.TbOrderItem;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.GlideImageUtils;

import java.util.List;

/**
 * 确认下单 （商品） 列表 适配器
 */
public class ConfirmOrderAdapter extends BaseQuickAdapter<Cart, BaseViewHolder> {
    /**
     * The outer row layout comes from the caller and must contain tvShop, rvGoods,
     * spc_tv_zong_price and spc_tv_shop_count.
     */
    public ConfirmOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Cart item) {
        helper.setText(R.id.tvShop,item.getSellerName());


        // A new layout manager and adapter are attached on every bind, so a recycled row never
        // keeps the previous shop's goods.
        RecyclerView rvGoods = helper.getView(R.id.rvGoods);
        rvGoods.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvGoods.setHasFixedSize(true);
        // Nested scrolling is turned off so the inner list stays fixed inside the outer scrolling
        // list.
        rvGoods.setNestedScrollingEnabled(false);

        GoodsAdapter goodsAdapter = new GoodsAdapter(R.layout.item_confirm_order_goods_detail, helper.getAdapterPosition());
        rvGoods.setAdapter(goodsAdapter);

        List<TbOrderItem> orderItemList = item.getOrderItemList();
        goodsAdapter.setNewData(orderItemList);

        // Items with a null price are skipped entirely; a null count adds 0 to both totals.
        // Example: price 12.5 × 2 plus price 3 with null count gives totalFee 25.0 and totalCount
        // 2.
        float totalFee = 0.0f;
        int totalCount = 0;
        for (TbOrderItem orderItem : orderItemList) {
            if (orderItem.getPrice() != null){
                // The price is converted through its string form, so any numeric price type is
                // accepted by Float.valueOf.
                String price = orderItem.getPrice().toString();
                DebugUtils.getDebugUtils().d("hhhh", "price="+price);
                if (orderItem.getNum() != null){
                    totalFee += Float.valueOf(price) * orderItem.getNum();
                }
                DebugUtils.getDebugUtils().d("hhhh", "totalFee="+totalFee);
                totalCount += orderItem.getNum() == null ? 0 : orderItem.getNum();
            }
        }
        // Two decimals are always shown, so 25.0 displays as "￥25.00(不含运费)".
        helper.setText(R.id.spc_tv_zong_price, "￥"+String.format("%.2f", totalFee)+"(不含运费)");
        helper.setText(R.id.spc_tv_shop_count, "共"+totalCount+"件商品");

    }


    /**
     * Binds one order item inside a shop block, showing title, spec, unit price, count and
     * thumbnail.
     */
    class GoodsAdapter extends BaseQuickAdapter<TbOrderItem, BaseViewHolder> {

        private int positionShop;
        public GoodsAdapter(int layoutResId, int positonShop) {
            super(layoutResId);
            this.positionShop = positonShop;
        }

        @Override
        protected void convert(BaseViewHolder helper, final TbOrderItem item) {
            // A null price shows "￥0" and a null count shows "x1" in the row.
            helper.setText(R.id.spc_tv_shop_name_msg, item.getTitle())
                    .setText(R.id.spc_tv_pinlei, item.getSpec())
                    .setText(R.id.spc_tv_zong_price, "￥"+(item.getPrice()==null?0:item.getPrice()))
                    .setText(R.id.spc_et_comm_count, "x"+(item.getNum() == null?1:item.getNum()));

            // Uses display rather than displayFull for the small goods thumbnail.
            GlideImageUtils.display(mContext, item.getPicPath(), helper.getView(R.id.spc_iv_page));
        }
    }
}

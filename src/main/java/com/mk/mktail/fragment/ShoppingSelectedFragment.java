/*
 * Dialog for picking one variant (TbItem) of a product and a quantity, then either buying it at
 * once or handing it to a cart listener. initView shows the first variant and lists every variant
 * in a three-column grid, and a tap on a variant replaces mCurrentBean and the header text. The
 * plus and minus buttons step the count and clamp it against the selected variant's stock. Both
 * action buttons read mCurrentBean and that count, so they do nothing until a variant is set.
 * Buying builds a one-item Cart and opens ConfirmOrderActivity, while adding to the cart calls
 * OnGoodAddCartListener, and both then dismiss the dialog.
 */
package com.mk.mktail.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mk.mktail.R;
import com.mk.mktail.activity.ConfirmOrderActivity;
import com.mk.mktail.adapter.SpecSingleAdapter;
import com.mk.mktail.bean.Cart;
import com.mk.mktail.bean.TbItem;
import com.mk.mktail.bean.TbOrderItem;
import com.mk.mktail.utils.GlideImageUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShoppingSelectedFragment extends BaseDialogFragment implements View.OnClickListener {

    private RecyclerView singleRecyclerView;
    private Button spc_btn_comm_count_jian;
    private Button spc_btn_comm_count_jia;
    private TextView spc_et_comm_count;
    private TextView selectInfo;
    private TextView goodsTitle;
    private ImageView goodsPic;
    private TextView goodsPrice;
    private TextView goodsTotalNum;

    /**
     * All variants from the "beans" argument; the first one is the default selection.
     */
    private ArrayList<TbItem> beans;
    /**
     * Read from the "type" argument, 0 if absent, and only passed on to the cart listener.
     */
    private int type;
    /**
     * Variant currently shown and acted on; it stays null when the list is empty, and then every
     * button returns early.
     */
    private TbItem mCurrentBean;

    private OnGoodAddCartListener onGoodAddCartListener;

    /**
     * Read from the arguments in initView; newInstance does not store sellerId or sellerName, so
     * they stay null unless a caller adds those keys.
     */
    private String sellerId;
    private String sellerName;

    private TextView tv_good_detail_buy;
    private TextView tv_good_detail_shop_cart;


    /**
     * Packs the variants and type into the arguments, which initView reads back.
     */
    public static ShoppingSelectedFragment newInstance(int type, ArrayList<TbItem> beans) {
        ShoppingSelectedFragment shoppingSelectedFragment = new ShoppingSelectedFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("beans", beans);
        args.putInt("type", type);
        shoppingSelectedFragment.setArguments(args);
        return shoppingSelectedFragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.dialog_fragment_shopping_selected;
    }

    @Override
    public void initView(View view) {
        tv_good_detail_buy = (TextView) view.findViewById(R.id.tv_good_detail_buy);
        tv_good_detail_shop_cart = (TextView) view.findViewById(R.id.tv_good_detail_shop_cart);
        tv_good_detail_shop_cart.setOnClickListener(this);
        tv_good_detail_buy.setOnClickListener(this);
        selectInfo = (TextView) view.findViewById(R.id.selectInfo);
        goodsTitle = (TextView) view.findViewById(R.id.goodsTitle);
        goodsPic = (ImageView) view.findViewById(R.id.goodsPic);
        goodsPrice = (TextView) view.findViewById(R.id.goodsPrice);
        goodsTotalNum = (TextView) view.findViewById(R.id.goodsTotalNum);

        singleRecyclerView = (RecyclerView) view.findViewById(R.id.singleRecyclerView);
        spc_btn_comm_count_jian = (Button) view.findViewById(R.id.spc_btn_comm_count_jian);
        spc_btn_comm_count_jia = (Button) view.findViewById(R.id.spc_btn_comm_count_jia);

        spc_btn_comm_count_jian.setOnClickListener(this);
        spc_btn_comm_count_jia.setOnClickListener(this);

        spc_et_comm_count = (TextView) view.findViewById(R.id.spc_et_comm_count);
        // The count starts at 1 each time the view is built.
        spc_et_comm_count.setText("1");

        Bundle arguments = getArguments();
        // Without a "beans" argument the grid gets no adapter and mCurrentBean stays null, so the
        // action buttons do nothing.
        if (arguments.containsKey("beans")) {
            beans = arguments.getParcelableArrayList("beans");
            sellerId = arguments.getString("sellerId");
            sellerName = arguments.getString("sellerName");
            type = arguments.getInt("type",0);
            if (beans != null && beans.size() > 0) {
                mCurrentBean = beans.get(0);
                if (mCurrentBean != null) {
                    GlideImageUtils.display(getActivity(), mCurrentBean.getImage(), goodsPic);
                    goodsPrice.setText("￥" + mCurrentBean.getPrice());
                    goodsTotalNum.setText("库存:" + mCurrentBean.getNum());
                    goodsTitle.setText(mCurrentBean.getTitle());
                    selectInfo.setText("请选择型号：");
                }
            }
            SpecSingleAdapter specSingleAdapter = new SpecSingleAdapter(getActivity());
            // Three variants per row; the adapter gets the same list, and its selection callback
            // below is the only path that changes mCurrentBean after the default.
            singleRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            specSingleAdapter.setList(beans);
            singleRecyclerView.setAdapter(specSingleAdapter);
            specSingleAdapter.setSelectedListener(new SpecSingleAdapter.SelectedListener() {
                @Override
                public void selected(TbItem bean) {
                    if (bean != null) {
                        mCurrentBean = bean;
                        goodsPrice.setText("￥" + bean.getPrice());
                        goodsTotalNum.setText("库存:" + bean.getNum());
                        goodsTitle.setText(bean.getTitle());
                        // The count is left as it is when another variant is picked; the minus
                        // button shows how it is brought back within stock.
                        selectInfo.setText("已选择型号：" + bean.getModel());
                    }
                }
            });

        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_good_detail_buy:
                if (mCurrentBean == null) return;

                // Buy-now builds a single Cart holding one TbOrderItem for the selected variant;
                // the seller name comes from the variant, while sellerId comes from the arguments.
                ArrayList<Cart> carts = new ArrayList<>();
                Cart cart = new Cart();
                cart.setSellerId(sellerId);
                cart.setSellerName(mCurrentBean.getSeller());
                List<TbOrderItem> tbOrderItems = new ArrayList<>();
                TbOrderItem tbOrderItem = new TbOrderItem();
                tbOrderItem.setChecked(0);
                tbOrderItem.setGoodsId(mCurrentBean.getGoodsId());
                tbOrderItem.setId(mCurrentBean.getId());
                tbOrderItem.setNum(Integer.valueOf(spc_et_comm_count.getText().toString()));
                tbOrderItem.setTitle(mCurrentBean.getTitle());
                tbOrderItem.setPicPath(mCurrentBean.getModelPic());
                tbOrderItem.setSpec(mCurrentBean.getModel());
                tbOrderItem.setPrice(mCurrentBean.getPrice());
                // Total is price times count, e.g. a price of 19.90 with a count of 3 gives 59.70.
                tbOrderItem.setTotalFee(mCurrentBean.getPrice().multiply(new BigDecimal(tbOrderItem.getNum())));
                tbOrderItems.add(tbOrderItem);
                cart.setOrderItemList(tbOrderItems);
                carts.add(cart);
                Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
                // Type 1 and the "datas" list are the extras handed to ConfirmOrderActivity, and
                // the dialog closes after starting it.
                intent.putExtra("type", 1);
                intent.putParcelableArrayListExtra("datas", carts);
                startActivity(intent);
                dismiss();
                break;
            case R.id.tv_good_detail_shop_cart: {
                if (mCurrentBean == null) return;

                // The variant's own id is passed as buyGoodsId; the dialog closes whether or not a
                // listener is set.
                long id = mCurrentBean.getId();
                int num = Integer.parseInt(spc_et_comm_count.getText().toString());
                if (onGoodAddCartListener != null){
                    onGoodAddCartListener.add(type,mCurrentBean, num,id);
                }
                dismiss();
                break;
            }
            case R.id.spc_btn_comm_count_jia:
                if (mCurrentBean != null) {
                    // Plus adds one and caps the result at stock, e.g. with stock 5 a count of 5
                    // becomes 6 and is capped back to 5; the below-1 branch returns without
                    // changing the text.
                    int num = Integer.parseInt(spc_et_comm_count.getText().toString());
                    num++;
                    int num1 = mCurrentBean.getNum();
                    if (num > num1 || num < 1) {
                        if (num > num1) {
                            num = num1;
                        } else {
                            return;
                        }
                    }
                    spc_et_comm_count.setText(String.valueOf(num));
                }
                break;
            case R.id.spc_btn_comm_count_jian:
                if (mCurrentBean != null) {
                    // Minus subtracts one; at a count of 1 the result 0 is below 1 and the click
                    // is ignored, so this button never takes the count under 1. If the count is
                    // above stock, e.g. 4 with stock 2, the result 3 is set to 2.
                    int num = Integer.parseInt(spc_et_comm_count.getText().toString());
                    num--;
                    int num1 = mCurrentBean.getNum();
                    if (num > num1 || num < 1) {
                        if (num > num1) {
                            num = num1;
                        } else {
                            return;
                        }
                    }
                    spc_et_comm_count.setText(String.valueOf(num));
                }
                break;
        }
    }

    public void setOnGoodAddCartListener(OnGoodAddCartListener listener){
        onGoodAddCartListener = listener;
    }

    /**
     * 点击加入购物车时回调，传入类型、所选规格、数量和商品id。
     */
    public interface OnGoodAddCartListener{
        /**
         * buyGoodsId receives the selected TbItem's getId(), not its getGoodsId().
         */
        void add(int type, TbItem item, int num, long buyGoodsId);
    }
}

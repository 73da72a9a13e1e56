/*
 * Shows the order lines a user can claim after-sale service on and offers two choices: refund
 * only, or refund with goods returned. The lines arrive as a parcelable list in the launching
 * Intent. initData shows them through OrderRefundAdapter, shows the first line's seller id, and
 * converts every line into a TbOrderItem. onClick then passes those converted items to
 * SaleAfterActivity, together with the type and orderId extras this screen received. initData
 * writes into goodsAp and the bound views, so it depends on initView having created and bound
 * them.
 */
package com.mk.mktail.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mk.mktail.R;
import com.mk.mktail.adapter.OrderRefundAdapter;
import com.mk.mktail.bean.FindOrderInfo;
import com.mk.mktail.bean.TbOrderItem;
import com.mk.mktail.utils.DebugUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 提交申请售后的统一类
 */
public class ApplySaleAfterChooseActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.home_searchs)
    RelativeLayout homeSearchs;
    @BindView(R.id.searchBack)
    ImageView searchBack;
    @BindView(R.id.imageClose)
    ImageView imageClose;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.sellerName)
    TextView sellerName;
    @BindView(R.id.goodsImg)
    ImageView goodsImg;
    @BindView(R.id.goodsName)
    TextView goodsName;
    @BindView(R.id.goodsPrice)
    TextView goodsPrice;
    @BindView(R.id.buyNumber)
    TextView buyNumber;
    @BindView(R.id.applyNumber)
    TextView applyNumber;
    @BindView(R.id.layoutRefundMoney)
    LinearLayout layoutRefundMoney;
    @BindView(R.id.layoutRefundMoneyAndGoods)
    LinearLayout layoutRefundMoneyAndGoods;
    @BindView(R.id.goodsList)
    RecyclerView goodsList;
    /**
     * Mode flag passed on to SaleAfterActivity. initData replaces the initializer 3 with the
     * Intent extra, which falls back to 0 when absent, and the value 3 hides the refund-and-return
     * choice.
     */
    private int type = 3;
    /**
     * Raw order lines from the Intent; null when the extra is missing.
     */
    private ArrayList<FindOrderInfo.DataBean> findOrderInfo;
    /**
     * Converted copies of findOrderInfo, sent on as the bean extra. It stays null when no lines
     * arrived, and then both choices do nothing when tapped.
     */
    private ArrayList<TbOrderItem> tbOrderItems;
    OrderRefundAdapter goodsAp;
    private String orderId;

    @Override
    protected void initView() {
        // Binding has to come first: until it runs, every @BindView field is null and the listener
        // calls below would throw.
        ButterKnife.bind(this);
        mImmersionBar.titleBarMarginTop(homeSearchs).statusBarDarkFont(true, 0.2f).init();
        layoutRefundMoney.setOnClickListener(this);
        searchBack.setOnClickListener(this);
        layoutRefundMoneyAndGoods.setOnClickListener(this);
        goodsList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        goodsAp = new OrderRefundAdapter(1);
        goodsList.setAdapter(goodsAp);

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        orderId = intent.getStringExtra("orderId");
        findOrderInfo = getIntent().getParcelableArrayListExtra("findOrderInfo");
        if(type==3){
            //隐藏退款退货
            layoutRefundMoneyAndGoods.setVisibility(View.GONE);
        }
        // A missing or empty list skips the conversion entirely, leaving tbOrderItems null.
        if (findOrderInfo != null && findOrderInfo.size() > 0) {
            // Only the first line's seller id is shown, whatever the other lines hold.
            sellerName.setText(findOrderInfo.get(0).getSellerId());
            goodsAp.setNewData(findOrderInfo);
            tbOrderItems = new ArrayList<>();
            for (FindOrderInfo.DataBean b : findOrderInfo) {
                TbOrderItem it = new TbOrderItem();
                // These values are parsed with no guard, so a null or non-numeric string throws
                // here and stops initData.
                it.setAdjustmentAmount(BigDecimal.valueOf(Double.valueOf(b.getAdjustmentAmount())));
                it.setChecked(b.getChecked());
                it.setBuyerEvaluationStatus(b.getBuyerEvaluationStatus());
                it.setGoodsAddressId(Long.valueOf(b.getGoodsAddressId()));
                it.setId(Long.valueOf(b.getId()));
                // Optional ids are parsed only when non-empty; otherwise the TbOrderItem field is
                // left unset.
                if(!TextUtils.isEmpty(b.getOrderId())) it.setOrderId(Long.valueOf(b.getOrderId()));
                DebugUtils.getDebugUtils().d("hhh", "itemId=" + b.getItemId());
                if(!TextUtils.isEmpty(b.getItemId()))it.setItemId(Long.valueOf(b.getItemId()));
                // The total fee starts as price times quantity, for example price "12.5" with num
                // 2 gives 25.0. The next line replaces it with the line's own total when that is
                // non-empty, so a total of "20" wins over 25.0.
                it.setTotalFee(BigDecimal.valueOf(Double.valueOf(b.getPrice())).multiply(new BigDecimal(b.getNum())));
                if(!TextUtils.isEmpty(b.getTotalFee()))it.setTotalFee(BigDecimal.valueOf(Double.valueOf(b.getTotalFee())));
                it.setTitle(b.getTitle());
                it.setSpec(b.getSpec());
                it.setSellerId(b.getSellerId());
                it.setSellerEvaluationStatus(b.getSellerEvaluationStatus());
                // A refund id spelled "null" in any letter case is treated like an empty one and
                // not parsed.
                if(!TextUtils.isEmpty(b.getRefundOrderId())&&!b.getRefundOrderId().equalsIgnoreCase("null"))it.setRefundOrderId(Long.valueOf(b.getRefundOrderId()));
                it.setRefundChecked(b.getRefundChecked());
                it.setPrice(BigDecimal.valueOf(Double.valueOf(b.getPrice())));
                if(!TextUtils.isEmpty(b.getPicPath()))it.setPicPath(b.getPicPath());
                it.setNum(b.getNum());
                it.setPayment(BigDecimal.valueOf(Double.valueOf(b.getPayment())));
                tbOrderItems.add(it);
            }
        }

    }

    @Override
    public void onClick(View view) {
        // Both refund layouts launch SaleAfterActivity with the same extras; type only decides
        // whether the refund-and-return layout is visible.
        switch (view.getId()) {
            case R.id.layoutRefundMoney:
                //仅退款

                if (tbOrderItems!=null) {
                    Intent intent = new Intent(ApplySaleAfterChooseActivity.this, SaleAfterActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("orderId", orderId);
                    // An ArrayList goes through the Serializable overload of putExtra, so
                    // TbOrderItem must be serializable for the launch to succeed.
                    intent.putExtra("bean", tbOrderItems);
                    startActivity(intent);
                }
                break;
            case R.id.layoutRefundMoneyAndGoods:
                // 退款退货
                if (tbOrderItems!=null) {
                    Intent intent2 = new Intent(ApplySaleAfterChooseActivity.this, SaleAfterActivity.class);
                    intent2.putExtra("type", type);
                    intent2.putExtra("orderId", orderId);
                    intent2.putExtra("bean", tbOrderItems);
                    startActivity(intent2);
                }
                break;
            case R.id.searchBack:
                finish();
                break;
        }
    }

    @Override
    public int getContentViewResource() {
        return R.layout.activity_apply_sale_after;
    }
}

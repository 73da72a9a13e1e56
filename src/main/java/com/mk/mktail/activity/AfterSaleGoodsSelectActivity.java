/*
 * Lets the user choose which goods of an order go into an after-sale request, then passes the
 * chosen rows on. initView sets up the list and its adapter, and initData then fills that adapter
 * from the launching intent, so initView has to run first. initData uses a ready-made list of
 * FindOrderInfo.DataBean rows if one was sent; otherwise it converts a single TbOrderItem into one
 * such row, so the adapter always gets the same row type. Pressing next step collects the rows
 * flagged isSelectGoods and starts ApplySaleAfterChooseActivity with them plus the type and
 * orderId it received.
 */
package com.mk.mktail.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mk.mktail.R;
import com.mk.mktail.adapter.OrderRefundAdapter;
import com.mk.mktail.bean.FindOrderInfo;
import com.mk.mktail.bean.TbOrderItem;
import com.mk.mktail.utils.DebugUtils;

import java.util.ArrayList;

/**
 * 选择商品界面
 */
public class AfterSaleGoodsSelectActivity extends BaseActivity implements View.OnClickListener {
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
    @BindView(R.id.goodsList)
    RecyclerView goodsList;
    @BindView(R.id.nextStep)
    TextView nextStep;
    private ArrayList<FindOrderInfo.DataBean> findOrderInfo;
    OrderRefundAdapter goodsAp;
    /**
     * Starts at 3, but initData always overwrites it with the intent's "type" extra, which becomes
     * 0 when the extra is absent.
     */
    private int type = 3;
    private String orderId;
    private TbOrderItem tbOrderItem;

    @Override
    public int getContentViewResource() {
        return R.layout.activity_sale_after_select_goods;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Pushes the search header below the status bar and uses dark status bar icons.
        mImmersionBar.titleBarMarginTop(homeSearchs).statusBarDarkFont(true,0.2f).init();
        goodsList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        goodsAp = new OrderRefundAdapter();
        goodsList.setAdapter(goodsAp);
        nextStep.setOnClickListener(this);
        searchBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // These extras are read here and forwarded unchanged in onClick, so the next screen gets
        // the same type and orderId.
        type= getIntent().getIntExtra("type",0);
        orderId= getIntent().getStringExtra("orderId");
        tbOrderItem = getIntent().getParcelableExtra("bean");
        findOrderInfo = getIntent().getParcelableArrayListExtra("findOrderInfo");
        // The list extra takes priority; the single "bean" item is used only when no list was
        // sent, and if neither is present the adapter stays empty.
        if (findOrderInfo != null) {
            goodsAp.setNewData(findOrderInfo);
        }else if (tbOrderItem != null){
            // Copies the one order item into a one-element list of the row type the adapter shows.
            // Concatenating with "" turns each numeric value into the string the DataBean setter
            // expects.
            ArrayList<FindOrderInfo.DataBean> dataBeans=new ArrayList<>();
            FindOrderInfo.DataBean dataBean=new FindOrderInfo.DataBean();
            dataBean.setAdjustmentAmount(""+tbOrderItem.getAdjustmentAmount());
            dataBean.setBuyerEvaluationStatus(tbOrderItem.getBuyerEvaluationStatus());
            // The checked flag is copied only when present, so a null leaves the DataBean's own
            // default in place.
            if (tbOrderItem.getChecked() != null) {
                dataBean.setChecked(tbOrderItem.getChecked());
            }
            dataBean.setGoodsAddressId(""+tbOrderItem.getGoodsAddressId());
            dataBean.setGoodsId(""+tbOrderItem.getGoodsId());
            dataBean.setId(""+tbOrderItem.getId());
            dataBean.setTitle(tbOrderItem.getTitle());
            dataBean.setTotalFee(""+tbOrderItem.getTotalFee());
            dataBean.setTotalWeight(tbOrderItem.getTotalWeight());
            dataBean.setSpec(tbOrderItem.getSpec());
            dataBean.setRefundOrderId(""+tbOrderItem.getRefundOrderId());
            dataBean.setRefundChecked(tbOrderItem.getRefundChecked());
            dataBean.setPicPath(tbOrderItem.getPicPath());
            dataBean.setNum(tbOrderItem.getNum());
            dataBean.setPayment(""+tbOrderItem.getPayment());
            dataBean.setPrice(""+tbOrderItem.getPrice());
            dataBean.setSellerId(tbOrderItem.getSellerId());
            dataBean.setItemId(""+tbOrderItem.getItemId());
            dataBeans.add(dataBean);
            goodsAp.setNewData(dataBeans);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nextStep:
                // Walks every row the adapter holds and keeps only those the user marked as
                // selected, in display order.
                if (goodsAp != null && goodsAp.getData() != null) {
                    ArrayList<FindOrderInfo.DataBean> findOrderInfos = new ArrayList<>();
                    for (FindOrderInfo.DataBean dataBean : goodsAp.getData()) {
                        // Debug log of each row's updateNum before filtering.
                        DebugUtils.getDebugUtils().d("hhh","updateNum="+dataBean.updateNum);
                        if (dataBean.isSelectGoods) {
                            findOrderInfos.add(dataBean);
                        }
                    }
                    // An empty selection shows a toast and stays on this screen instead of opening
                    // the next one.
                    if (findOrderInfos.size() <= 0) {
                        Toast.makeText(mContext, "请至少选择一个需要售后商品", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent selectreason = new Intent(AfterSaleGoodsSelectActivity.this, ApplySaleAfterChooseActivity.class);
                    selectreason.putParcelableArrayListExtra("findOrderInfo", findOrderInfos);
                    selectreason.putExtra("type",type);
                    selectreason.putExtra("orderId",orderId);
                    startActivity(selectreason);
                }
                break;
            case R.id.searchBack:
                finish();
                break;
        }
    }
}

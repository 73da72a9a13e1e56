/*
 * Shows one order's details and runs the actions its current status allows. initView takes the
 * order id from the launching intent and wires up the views. Each onResume calls initData, which
 * fetches the order and fills in the address, goods list, fees and times. initData also sets the
 * three action buttons' labels and visibility from the status code, then may fetch a logistics
 * trace for the preview row. onClick later branches on those same button labels, so the text
 * written in initData decides what a tap does, and several actions end by calling initData again
 * to redraw the page.
 */
package com.mk.mktail.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.adapter.OrderDetailAdapter;
import com.mk.mktail.bean.AddGoodsCommentInfo;
import com.mk.mktail.bean.FindOrderInfo;
import com.mk.mktail.bean.GoodsEvaluateInfo;
import com.mk.mktail.bean.LogisticInfo;
import com.mk.mktail.bean.OrderDetailInfo;
import com.mk.mktail.bean.OrderReceiverInfo;
import com.mk.mktail.bean.RequestOperationInfo;
import com.mk.mktail.bean.SellerBean;
import com.mk.mktail.bean.ShippingInfo;
import com.mk.mktail.bean.TbOrderItem;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.OtherUtils;
import com.mk.mktail.utils.PersonInfoRequestManager;
import com.mk.mktail.utils.RequestManager;
import com.mk.mktail.utils.ToastUtils;
import com.mk.mktail.utils.UiUtils;
import com.mk.mktail.view.dialog.DialogUtils;
import com.qmuiteam.qmui.widget.textview.QMUILinkTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the click listener for the logistics row, the copy button and the three action
 * buttons. The action buttons are told apart by their view id and then by their current text, not
 * by the order status.
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Order status headline; the status switch in initData fills it, or the refund loop for status
     * 6.
     */
    private TextView stateText;
    /**
     * Order id from the "orderId" extra. Every request parses it with Long.valueOf, so it must
     * hold a decimal number or that call throws NumberFormatException. When it is null or empty,
     * initData returns without loading anything.
     */
    private String orderId;
    /**
     * Time of the logistics trace entry shown in item_title.
     */
    private TextView item_text;
    /**
     * Holds the text of the first logistics trace entry. Phone numbers in it become links, which
     * open the dialer through the listener set at the end of initView.
     */
    private QMUILinkTextView item_title;
    /**
     * Logistics preview row. Tapping it opens LogisticsActivity, but only once a shipping record
     * is known.
     */
    private ViewGroup wuliuView;
    /**
     * Row holding the payment time, shown only when the order has one.
     */
    private ViewGroup payView;
    /**
     * Left action button. Its label is either "申请退款" or "联系售后", and onClick uses that label to
     * choose between the refund flow and contacting the seller.
     */
    private TextView orderState1;
    /**
     * Middle action button, labelled "取消订单" for status 1 and "申请开票" for status 5; every other
     * status hides it.
     */
    private TextView orderState2;
    /**
     * Right action button. The status switch gives it one of several labels, and onClick compares
     * the text against "立即付款", "确认收货", "再次购买" and "评价" to pick its flow.
     */
    private TextView orderState3;
    private ImageView stateImg;
    private TextView addressName;
    private TextView addressPhone;
    private TextView addressDetail;
    private RecyclerView goodsList;
    /**
     * Owns the displayed item list; initData and onClick read the items back through getList for
     * refund checks and for LogisticsActivity.
     */
    private OrderDetailAdapter orderDetailAdapter;
    private TextView biaoAddress;
    private TextView defaultAddress;
    private AppCompatTextView orderNumber;
    private AppCompatTextView createTime;
    private AppCompatTextView payTime;
    private AppCompatTextView totalFee;
    private AppCompatTextView otherFee;
    /**
     * Last successfully parsed order response. If a later response fails to parse, this keeps its
     * previous value. onClick reads it for the pay, rebuy, review, seller-contact and refund
     * flows.
     */
    private OrderDetailInfo orderDetailInfo;
    /**
     * Shipping record of the loaded order, assigned inside initData's UI block. It supplies the
     * two courier codes for the trace request and for LogisticsActivity. The field is never
     * cleared, so a value from an earlier load stays until a new one replaces it.
     */
    private ShippingInfo shippingInfoBean;

    @Override
    protected void initView() {

        // Places the title bar below the status bar and colours the status bar with the main
        // colour, using dark status icons.
        mImmersionBar.titleBarMarginTop(R.id.home_top)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.mainColor)
                .init();
        // If the extra is missing, orderId stays null, and initData then shows nothing.
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("orderId");
        }
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        item_title = (QMUILinkTextView) findViewById(R.id.textContent);
        item_text = (TextView) findViewById(R.id.item_text);
        // Kept visible from the start, so this line shows its layout text until a trace arrives.
        item_text.setVisibility(View.VISIBLE);
        wuliuView = (ViewGroup) findViewById(R.id.wuliuView);
        // Stays hidden until a logistics trace with a non-empty entry list arrives in initData.
        wuliuView.setVisibility(View.GONE);
        wuliuView.setOnClickListener(this);
        payView = (ViewGroup) findViewById(R.id.payView);
        orderState1 = (TextView) findViewById(R.id.orderState1);
        orderState1.setOnClickListener(this);
        orderState2 = (TextView) findViewById(R.id.orderState2);
        orderState2.setOnClickListener(this);
        orderState3 = (TextView) findViewById(R.id.orderState3);
        orderState3.setOnClickListener(this);
        stateText = (TextView) findViewById(R.id.stateText);

        stateImg = (ImageView) findViewById(R.id.stateImg);
        addressName = (TextView) findViewById(R.id.addressName);
        addressPhone = (TextView) findViewById(R.id.addressPhone);
        addressDetail = (TextView) findViewById(R.id.addressDetail);
        // Created before the RecyclerView is bound; the after-sale listener is attached to it
        // further down.
        orderDetailAdapter = new OrderDetailAdapter(OrderDetailActivity.this);
        goodsList = (RecyclerView) findViewById(R.id.goodsList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        goodsList.setLayoutManager(linearLayoutManager);
        goodsList.setAdapter(orderDetailAdapter);
        biaoAddress = (TextView) findViewById(R.id.biaoAddress);
        defaultAddress = (TextView) findViewById(R.id.defaultAddress);
        // Both address tags start hidden, and nothing in this class shows them again.
        defaultAddress.setVisibility(View.GONE);
        biaoAddress.setVisibility(View.GONE);
        findViewById(R.id.helpButton).setOnClickListener(this);
        findViewById(R.id.copyButton).setOnClickListener(this);
        orderNumber = (AppCompatTextView) findViewById(R.id.orderNumber);
        createTime = (AppCompatTextView) findViewById(R.id.createTime);
        payTime = (AppCompatTextView) findViewById(R.id.payTime);
        totalFee = (AppCompatTextView) findViewById(R.id.totalFee);
        otherFee = (AppCompatTextView) findViewById(R.id.otherFee);
        // The adapter calls apply for an after-sale request on a single item. statue is passed on
        // unchanged as the "type" extra, together with the order id and the item itself.
        orderDetailAdapter.setApplySaleListener(new OrderDetailAdapter.ApplySaleListener() {
            @Override
            public void apply(TbOrderItem bean, int statue) {
                // A null mContext means no dialog can be shown, so the request is dropped.
                if (mContext == null) {
                    return;
                }
                DialogUtils.getInstance().show(OrderDetailActivity.this
                        , "提示"
                        , "请先与卖家协商并及时申请退款，如双方未协商一致，请选择待退款货品申请退款，申请退款的3天后您可以申请投诉、申请退款 ");
                // The listener is set on the shared DialogUtils instance right after show. Only
                // the right button continues; the left handler does nothing, so that choice just
                // closes the prompt.
                DialogUtils.getInstance().setOnDialogCLickListener(new DialogUtils.OnDialogCLickListener() {
                    @Override
                    public void onRightCLick() {
                        Intent intent = new Intent(OrderDetailActivity.this, AfterSaleGoodsSelectActivity.class);
                        intent.putExtra("type", statue);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("bean", bean);
                        startActivity(intent);
                    }

                    @Override
                    public void onLeftClick() {

                    }
                });

            }
        });
        // Only telephone links do anything; the mail and web-link handlers are empty.
        item_title.setOnLinkClickListener(new QMUILinkTextView.OnLinkClickListener() {
            @Override
            public void onTelLinkClick(String phoneNumber) {
                OtherUtils.callPhone(mContext, phoneNumber);
            }

            @Override
            public void onMailLinkClick(String mailAddress) {

            }

            @Override
            public void onWebUrlLinkClick(String url) {

            }
        });
    }

    /**
     * Reloads on every resume, so after returning from the cashier, after-sale, review or
     * logistics screens the page shows the current status.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    protected void initData() {
        // Without an id there is no request and no loading indicator, so the views keep their
        // layout defaults.
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        showLoading();
        // Long.valueOf turns the id string into the numeric order id the request expects. The
        // authorization token comes from the application object.
        PersonInfoRequestManager.findOrderDetail(mContext, MyApplication.get().getAuthorization(), Long.valueOf(orderId), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager", "findOrderDetail onSuccess=" + response.body());
                try {
                    // A parse failure is only logged. orderDetailInfo then keeps the previous
                    // load's value, and the page is redrawn from that earlier order.
                    orderDetailInfo = JSON.parseObject(response.body(), OrderDetailInfo.class);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // All view updates happen inside this UI block. The logistics request and
                // dismissLoading below still run when the data is missing.
                if (orderDetailInfo != null && orderDetailInfo.getData() != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Stored in a field so the trace request below and the logistics-row
                            // click can both use it.
                            shippingInfoBean = orderDetailInfo.getData().getShippingInfo();


                            OrderReceiverInfo orderReceiverInfo = orderDetailInfo.getData().getOrderReceiverInfo();
                            if (orderReceiverInfo != null) {
                                addressName.setText(orderReceiverInfo.getReceiver());
                                String phone = orderReceiverInfo.getReciverMobile();
                                addressPhone.setText(phone);
                                addressDetail.setText(orderReceiverInfo.getReceiverAreaName());
                            }

                            // The adapter gets both the items and the status code. The refund
                            // loops further down read those items back through getList, so this
                            // has to run before the switch.
                            if (orderDetailInfo.getData().getOrderItemList() != null) {

                                orderDetailAdapter.setList(orderDetailInfo.getData().getOrderItemList(), orderDetailInfo.getData().getOrderInfo().getStatus());
                            }
                            if (orderDetailInfo.getData().getOrderInfo() != null) {
                                // Concatenating with "" passes setText a CharSequence rather than
                                // a number, which setText would treat as a string resource id. A
                                // null value shows as "null".
                                orderNumber.setText("" + orderDetailInfo.getData().getOrderInfo().getOrderId());
                                //下单时间
                                createTime.setText("" + orderDetailInfo.getData().getOrderInfo().getCreateTime());
                                // Shipping and payable amounts are shown with the currency sign in
                                // front, exactly as the server sends them.
                                otherFee.setText("￥" + orderDetailInfo.getData().getOrderInfo().getShippingPrice());
                                totalFee.setText("￥" + orderDetailInfo.getData().getOrderInfo().getAmountsPayable());
                                // A null payment time hides the whole row, so unpaid orders show
                                // no empty payment field.
                                if (orderDetailInfo.getData().getOrderInfo().getPaymentTime() != null) {
                                    payTime.setText(orderDetailInfo.getData().getOrderInfo().getPaymentTime() + "");
                                    payView.setVisibility(View.VISIBLE);
                                } else {
                                    payView.setVisibility(View.GONE);
                                }

                                DebugUtils.getDebugUtils().d("hhhhh", "order status=" + orderDetailInfo.getData().getOrderInfo().getStatus());
                                // Resets the label before the switch, because status 5 relabels
                                // this button "联系售后". Without the reset, a reload after a status
                                // change could leave onClick on the wrong flow.
                                orderState1.setText("申请退款");
                                // Maps the status code to a headline and button set. A code
                                // outside 1–9 matches no case, so stateText and all three buttons
                                // keep whatever the previous load left.
                                switch (orderDetailInfo.getData().getOrderInfo().getStatus()) {
                                    // Unpaid: the left button is hidden, the middle one offers
                                    // cancelling and the right one paying.
                                    case 1:
                                        stateText.setText("等待付款");
                                        orderState1.setVisibility(View.GONE);
                                        orderState2.setVisibility(View.VISIBLE);
                                        orderState3.setVisibility(View.VISIBLE);
                                        orderState2.setText("取消订单");
                                        orderState3.setText("立即付款");
                                        break;
                                    // Cancelled: only the right button stays, offering to buy
                                    // again.
                                    case 2:
                                        stateText.setText("已取消");
                                        orderState1.setVisibility(View.GONE);
                                        orderState2.setVisibility(View.GONE);
                                        orderState3.setVisibility(View.VISIBLE);
                                        orderState3.setText("再次购买");
                                        break;
                                    // The middle button is shown and then hidden again, so it ends
                                    // hidden. The left button shown here is decided again by the
                                    // all-items check after the switch.
                                    case 3:
                                        stateText.setText("已付款");
                                        orderState2.setVisibility(View.VISIBLE);
                                        orderState3.setVisibility(View.VISIBLE);
                                        orderState1.setText("申请退款");
                                        orderState1.setVisibility(View.VISIBLE);
                                        orderState2.setVisibility(View.GONE);
                                        orderState3.setText("提醒发货");
                                        break;
                                    // Shipped: the right button confirms receipt. This loop stops
                                    // at the first item whose refundChecked is 1. For example,
                                    // flags [2,1] set it GONE and then VISIBLE, and an empty list
                                    // leaves it unchanged. The all-items check after the switch
                                    // has the final say for this status.
                                    case 4:
                                        stateText.setText("已发货");
                                        orderState2.setVisibility(View.GONE);
                                        orderState3.setVisibility(View.VISIBLE);
                                        orderState1.setText("申请退款");
                                        orderState3.setText("确认收货");
                                        for (TbOrderItem item : orderDetailAdapter.getList()
                                                ) {
                                            if (item.getRefundChecked() == 1) {
                                                orderState1.setVisibility(View.VISIBLE);
                                                break;
                                            } else {
                                                orderState1.setVisibility(View.GONE);
                                            }
                                        }
                                        break;
                                    // Completed: the left button switches to seller contact and
                                    // the middle one to invoicing.
                                    case 5:
                                        stateText.setText("交易完成");

                                        orderState1.setVisibility(View.VISIBLE);
                                        orderState2.setVisibility(View.VISIBLE);
                                        orderState3.setVisibility(View.VISIBLE);
                                        orderState2.setText("申请开票");
                                        orderState1.setText("联系售后");
                                        // An empty evaluation status, or any value other than "2"
                                        // (case ignored), offers a review; exactly "2" offers
                                        // buying again instead.
                                        if (TextUtils.isEmpty(orderDetailInfo.getData().getOrderInfo().getBuyerEvaluationStatus()) || !orderDetailInfo.getData().getOrderInfo().getBuyerEvaluationStatus().equalsIgnoreCase("2")) {
                                            orderState3.setText("评价");
                                            orderState3.setVisibility(View.VISIBLE);
                                        } else {
                                            orderState3.setText("再次购买");
                                            orderState3.setVisibility(View.VISIBLE);
                                        }
                                        break;
                                    // Refund status: the headline comes from the items'
                                    // refundChecked flags, not from a fixed label.
                                    case 6:
                                        // The text starts empty, so an empty item list sets a
                                        // blank headline. A null adapter list skips setText, and
                                        // the previous headline stays.
                                        String text = "";
                                        if (orderDetailAdapter != null && orderDetailAdapter.getList() != null) {
                                            for (TbOrderItem orderItem : orderDetailAdapter.getList()) {
                                                // The loop stops at the first item not equal to 3.
                                                // For example, [3,3] gives "退款完成" and [3,1] gives
                                                // "退款中" at the second item.
                                                if (orderItem.getRefundChecked() != 3) {
                                                    text = "退款中";
                                                    break;
                                                } else {
                                                    text = "退款完成";
                                                }
                                            }
                                            stateText.setText(text);
                                        }

                                        orderState1.setVisibility(View.GONE);
                                        orderState2.setVisibility(View.GONE);
                                        orderState3.setVisibility(View.VISIBLE);
                                        orderState3.setText("再次购买");
                                        break;
                                    // Statuses 7, 8 and 9 differ only in the headline; each shows
                                    // just the rebuy button.
                                    case 7:
                                        stateText.setText("售后中");
                                        orderState1.setVisibility(View.GONE);
                                        orderState2.setVisibility(View.GONE);
                                        orderState3.setVisibility(View.VISIBLE);
                                        orderState3.setText("再次购买");
                                        break;
                                    case 8:
                                        stateText.setText("退款退货中");

                                        orderState1.setVisibility(View.GONE);
                                        orderState2.setVisibility(View.GONE);
                                        orderState3.setVisibility(View.VISIBLE);
                                        orderState3.setText("再次购买");
                                        break;
                                    case 9:
                                        stateText.setText("拒绝退款");

                                        orderState1.setVisibility(View.GONE);
                                        orderState2.setVisibility(View.GONE);
                                        orderState3.setVisibility(View.VISIBLE);
                                        orderState3.setText("再次购买");
                                        break;
                                }
                                // Runs only for status 3 or 4 and after the switch, so it
                                // overrides the visibility either case set for the left button.
                                if (orderDetailInfo != null && orderDetailInfo.getData() != null && orderDetailInfo.getData().getOrderItemList() != null && (orderDetailInfo.getData().getOrderInfo().getStatus() == 4 || orderDetailInfo.getData().getOrderInfo().getStatus().intValue() == 3) && orderDetailAdapter != null && orderDetailAdapter.getList() != null) {
                                    // The refund button stays visible only if every item can still be refunded
                                    boolean isCHeck = false;
                                    // The loop stops at the first item whose refundChecked is not
                                    // 1. For example, [1,1] ends true and shows the button, [1,2]
                                    // ends false at the second item and hides it, and an empty
                                    // list keeps false and hides it.
                                    for (TbOrderItem item : orderDetailAdapter.getList()
                                            ) {
                                        if (item.getRefundChecked() != 1) {
                                            isCHeck = false;
                                            break;
                                        } else {
                                            isCHeck = true;
                                        }
                                    }
                                    DebugUtils.getDebugUtils().d("hhh", "isCHeck=" + isCHeck);
                                    if (isCHeck) {
                                        orderState1.setVisibility(View.VISIBLE);
                                    } else {
                                        orderState1.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    });
                }
                // Issues the trace request only when a shipping record is known. The encoded value
                // is passed first and the shipping code second.
                if (shippingInfoBean != null) {
                    PersonInfoRequestManager.getKdInfoByShipperCodeAndLogisticCode(mContext, MyApplication.get().getAuthorization(), shippingInfoBean.getShippingEncoded(), shippingInfoBean.getShippingCode(), new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            DebugUtils.getDebugUtils().d("RequestManager", "Logistic onSuccess=" + response.body());

                            try {
                                // Parse errors are caught, and the preview row then stays hidden.
                                final LogisticInfo logisticInfo = JSONObject.parseObject(response.body(), LogisticInfo.class);
                                // The row appears only when the nested trace list has at least one
                                // entry, so get(0) below always has an element.
                                if (logisticInfo != null && logisticInfo.getData() != null && logisticInfo.getData().getData() != null && !logisticInfo.getData().getData().isEmpty()) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            wuliuView.setVisibility(View.VISIBLE);
                                            // Shows only the first trace entry, its text in
                                            // item_title and its time in item_text.
                                            item_title.setText(logisticInfo.getData().getData().get(0).getContext());
                                            item_text.setText(logisticInfo.getData().getData().get(0).getTime());
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                // Runs right after the trace request is issued. The trace callback never touches
                // the loading indicator.
                dismissLoading();
            }
        });
    }


    @Override
    public int getContentViewResource() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wuliuView://物流
                // If no shipping record has been loaded, tapping the row does nothing.
                if (shippingInfoBean != null) {
                    Intent intent = new Intent(OrderDetailActivity.this, LogisticsActivity.class);
                    // The extra "shipperCode" carries the shipping code and "LogisticCode" carries
                    // the encoded value.
                    intent.putExtra("shipperCode", shippingInfoBean.getShippingCode());
                    intent.putExtra("LogisticCode", shippingInfoBean.getShippingEncoded());
                    if (orderDetailAdapter != null && orderDetailAdapter.getList() != null) {
                        // The goods list is attached only when the adapter has one;
                        // LogisticsActivity then receives the order items as parcelables.
                        intent.putParcelableArrayListExtra("goods", orderDetailAdapter.getList());
                    }
                    startActivity(intent);
                }
                break;
            case R.id.copyButton://复制
                Toast.makeText(OrderDetailActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                // Copies the displayed order number text, which initData filled from the order id.
                UiUtils.copyContent(OrderDetailActivity.this, orderNumber.getText().toString());
                break;
            case R.id.orderState1:
                // Only status 5 gives this button the "联系售后" label, so this branch is reached only
                // for completed orders.
                if (orderState1.getText().toString().equalsIgnoreCase("联系售后")) {
                    showLoading();
                    // Looks up the seller of the first order item.
                    PersonInfoRequestManager.findSellerId(mContext, MyApplication.get().getAuthorization(), orderDetailInfo.getData().getOrderItemList().get(0).getSellerId(), new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            DebugUtils.getDebugUtils().d("RequestManager", "findSellerId onSuccess=" + response.body());
                            final SellerBean sellerBean = JSONObject.parseObject(response.body(), SellerBean.class);
                            if (sellerBean != null && sellerBean.getData() != null) {
                                // Nothing happens after the lookup when the seller has no contact
                                // number in getLinkmanQq.
                                if (!TextUtils.isEmpty(sellerBean.getData().getLinkmanQq())) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // checkApkExist tests whether the package
                                            // "com.tencent.mobileqq" is installed. If it is, an
                                            // ACTION_VIEW intent opens a chat through the mqqwpa
                                            // URI with the contact number as uin; if not, a toast
                                            // is shown.
                                            if (checkApkExist(mContext, "com.tencent.mobileqq")) {
                                                startActivity(new Intent(
                                                        Intent.ACTION_VIEW,
                                                        Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + sellerBean.getData().getLinkmanQq() + "&version=1")));
                                            } else {
                                                ToastUtils.showToast(mContext, "您还未安装QQ应用");
                                            }
                                        }
                                    });

                                }
                            }
                            // Runs after every successful response, whether or not a chat was
                            // opened.
                            dismissLoading();
                        }
                    });
                } else {//申请退款
                    // Refund flow, reached when the button shows "申请退款". Statuses 3 and 4 are the
                    // only cases that show the button with that label.
                    DebugUtils.getDebugUtils().d("RequestManager", "findOrderDetail orderId=" + orderId);
                    showLoading();
                    // Fetches the list that the goods-selection screen receives as
                    // "findOrderInfo".
                    PersonInfoRequestManager.findOrderId(mContext, MyApplication.get().getAuthorization(), Long.valueOf(orderId), new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            DebugUtils.getDebugUtils().d("RequestManager", "findOrderId onSuccess=" + response.body());
                            final FindOrderInfo findOrderInfo = JSON.parseObject(response.body(), FindOrderInfo.class);
                            if (findOrderInfo != null && findOrderInfo.getData() != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // This inner call already runs on the UI thread, and
                                        // runOnUiThread runs its block at once in that case.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Code 2000 means success and opens the confirmation
                                                // dialog; any other code just shows the server's
                                                // message.
                                                if (findOrderInfo.getCode() == 2000) {

                                                    //弹窗提示
                                                    DialogUtils.getInstance().show(OrderDetailActivity.this
                                                            , "提示"
                                                            , "请先与卖家协商并及时申请退款，如双方未协商一致，请选择待退款货品申请退款，申请退款的3天后您可以申请投诉。申请退款 ");
                                                    DialogUtils.getInstance().setOnDialogCLickListener(new DialogUtils.OnDialogCLickListener() {
                                                        @Override
                                                        public void onRightCLick() {
                                                            if (!orderState1.getText().toString().equalsIgnoreCase("申请退款")) {
                                                                orderState1.getText().toString().equalsIgnoreCase("申请售后");
                                                            }
                                                            Intent intent = new Intent(OrderDetailActivity.this, AfterSaleGoodsSelectActivity.class);
                                                            // putParcelableArrayListExtra accepts only an
                                                            // ArrayList, hence the cast. If the data list is
                                                            // some other List type at runtime, the cast throws
                                                            // ClassCastException.
                                                            intent.putParcelableArrayListExtra("findOrderInfo", (ArrayList) findOrderInfo.getData());
                                                            // Passes the order status as "type", matching what
                                                            // the per-item apply path passes as statue.
                                                            intent.putExtra("type", orderDetailInfo.getData().getOrderInfo().getStatus());
                                                            intent.putExtra("orderId", orderId);
                                                            startActivity(intent);
                                                        }

                                                        @Override
                                                        public void onLeftClick() {

                                                        }
                                                    });
                                                } else {
                                                    ToastUtils.showToast(OrderDetailActivity.this, findOrderInfo.getMessage());
                                                }
                                            }
                                        });
                                    }
                                });
                            }
                            // Runs whenever a response arrives, including when the data is null
                            // and no dialog appears.
                            dismissLoading();
                        }
                    });
                }
                break;
            case R.id.orderState2:
                // Only status 1 sets this label, so cancelling is offered only for unpaid orders.
                if (orderState2.getText().toString().equalsIgnoreCase("取消订单")) {//状态是未支付才显示
                    if (TextUtils.isEmpty(orderId)) {
                        return;
                    }
                    DialogUtils.getInstance().show(this
                            , "取消订单"
                            , "您确定要取消该订单吗？取消订单后，不能恢复！");

                    DialogUtils.getInstance().setOnDialogCLickListener(new DialogUtils.OnDialogCLickListener() {
                        @Override
                        public void onRightCLick() {
                            showLoading();
                            // After updateStatus succeeds, initData reloads the page. The loading
                            // indicator shown here is dismissed when that reload's callback
                            // finishes.
                            PersonInfoRequestManager.updateStatus(mContext, MyApplication.get().getAuthorization(), Long.valueOf(orderId), new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    DebugUtils.getDebugUtils().d("RequestManager", "updateStatus onSuccess=" + response.body());
                                    initData();
                                }
                            });
                        }

                        @Override
                        public void onLeftClick() {

                        }
                    });
                } else if (orderState2.getText().toString().equalsIgnoreCase("申请开票")) {
                    Toast.makeText(mContext, "该功能未开放，敬请期待", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.orderState3:
                // Pay branch, shown only for unpaid orders. It opens the cashier with the order id
                // in "orderlist" and the payment amount as a string in "totalMon".
                if (orderState3.getText().toString().equalsIgnoreCase("立即付款")) {//状态是未支付才显示
                    if (orderDetailInfo != null && orderDetailInfo.getData() != null && orderDetailInfo.getData().getOrderInfo() != null) {
                        Intent intent = new Intent(this, CashierActivity.class);
                        DebugUtils.getDebugUtils().d("OrderDetail", "pay money=" + orderDetailInfo.getData().getOrderInfo().getPayment());
                        intent.putExtra("orderlist", orderDetailInfo.getData().getOrderInfo().getOrderId());
                        intent.putExtra("totalMon", orderDetailInfo.getData().getOrderInfo().getPayment() + "");
                        startActivity(intent);
                    }
                } else if (orderState3.getText().toString().equalsIgnoreCase("确认收货")) {
                    // Receipt confirmation needs a parsable order id, because the request converts
                    // it with Long.valueOf.
                    if (TextUtils.isEmpty(orderId)) {
                        return;
                    }
                    DialogUtils.getInstance().show(this
                            , "确认收货"
                            , "请收到货后，再确认收货！否则您可能钱货两空！\n如果您想申请退款，请返回到“已买到的货品”页申请退款");

                    DialogUtils.getInstance().setOnDialogCLickListener(new DialogUtils.OnDialogCLickListener() {
                        @Override
                        public void onRightCLick() {
                            // No loading indicator is shown for this request. On success, initData
                            // redraws the page with the new status.
                            PersonInfoRequestManager.batchConfirmReceipt(mContext, MyApplication.get().getAuthorization(), Long.valueOf(orderId), new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    DebugUtils.getDebugUtils().d("RequestManager", "batchConfirmReceipt onSuccess=" + response.body());
                                    initData();
                                }
                            });
                        }

                        @Override
                        public void onLeftClick() {
                        }
                    });
                } else if (orderState3.getText().toString().equalsIgnoreCase("再次购买")) {
                    if (orderDetailInfo != null && orderDetailInfo.getData() != null && orderDetailInfo.getData().getOrderItemList() != null) {
                        List<TbOrderItem> goodsList = orderDetailInfo.getData().getOrderItemList();
                        if (goodsList != null && goodsList.size() > 0) {
                            // Builds one map per non-null item with its itemId, its quantity and
                            // the logged-in user's name. For example, two items give two maps that
                            // share the same "name" value.
                            ArrayList<HashMap<String, Object>> list = new ArrayList<>();
                            for (TbOrderItem goodsBean : goodsList
                                    ) {
                                if (goodsBean != null) {
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("itemId", goodsBean.getItemId());
                                    map.put("name", MyApplication.get().getUserLoginInfo().getData().getUsername());
                                    map.put("num", goodsBean.getNum());
                                    list.add(map);
                                }
                            }
                            // The server message is shown whenever the response parses, whatever
                            // the outcome.
                            RequestManager.addGoodsToCartList2(mContext, MyApplication.get().getAuthorization(), list, new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    DebugUtils.getDebugUtils().d("RequestManager", "addGoodsToCartList2 onSuccess=" + response.body());
                                    final RequestOperationInfo requestOperationInfo = JSONObject.parseObject(response.body(), RequestOperationInfo.class);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (requestOperationInfo != null) {
                                                ToastUtils.showToast(requestOperationInfo.getMessage());
                                            }
                                            // Only code 2000 leads on to MainActivity.
                                            if (requestOperationInfo != null && requestOperationInfo.getCode() == 2000) {
                                                Intent intent = new Intent(OrderDetailActivity.this, MainActivity.class);
                                                // With FLAG_ACTIVITY_CLEAR_TOP, an existing
                                                // MainActivity in the task is brought forward and
                                                // every activity above it, this one included, is
                                                // finished. The "tab" extra of 2 selects the tab to
                                                // show.
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                intent.putExtra("tab", 2);
                                                startActivity(intent);
                                            }
                                        }
                                    });

                                }
                            });
                        }
                    }
                } else if (orderState3.getText().toString().equalsIgnoreCase("评价")) {
                    // Review: builds one AddGoodsCommentInfo per order item, carrying the picture,
                    // the payment as a string and the title.
                    if (orderDetailInfo != null && orderDetailInfo.getData() != null && orderDetailInfo.getData().getOrderItemList() != null && orderDetailInfo.getData().getOrderItemList().size() > 0) {
                        List<TbOrderItem> goodsList = orderDetailInfo.getData().getOrderItemList();
                        ArrayList<AddGoodsCommentInfo> list = new ArrayList<>();
                        for (TbOrderItem goodsBean : goodsList
                                ) {
                            AddGoodsCommentInfo addGoodsCommentInfo = new AddGoodsCommentInfo();
                            addGoodsCommentInfo.setGoodsPic(goodsBean.getPicPath());
                            addGoodsCommentInfo.setGoodsPrice(goodsBean.getPayment() + "");
                            addGoodsCommentInfo.setGoodsTitle(goodsBean.getTitle());
                            // The nested evaluation record carries the item id and order id as
                            // strings, built by concatenation, so a null value becomes the text
                            // "null".
                            GoodsEvaluateInfo goodsEvaluateInfo = new GoodsEvaluateInfo();
                            goodsEvaluateInfo.setId(goodsBean.getId() + "");
                            goodsEvaluateInfo.setOrderId(goodsBean.getOrderId() + "");
                            addGoodsCommentInfo.setGoodsEvaluateInfo(goodsEvaluateInfo);
                            list.add(addGoodsCommentInfo);
                        }
                        Intent intent = new Intent(OrderDetailActivity.this, AddGoodsCommentActivity.class);
                        intent.putParcelableArrayListExtra("list", list);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * Returns false for a null or empty name without asking the PackageManager. Apps that were
     * removed but kept their data are not counted.
     */
    public boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // The lookup only tests whether the package exists. getApplicationInfo throws
            // NameNotFoundException for a package that is not installed, and that is mapped to
            // false.
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

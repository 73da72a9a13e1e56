/*
 * Shows one refund request: its amounts, time, reason, status, attached images and the goods it
 * covers, and lets the buyer withdraw or edit it. initView binds the views and hides the image and
 * action sections. initData then reads the refund id and an optional RefundDetailInfo from the
 * launching Intent and fires up to three requests, whose callbacks fill the views and fields.
 * findDetail replaces refundDetailInfo with the server copy, which the edit button later forwards
 * to SaleAfterActivity. The screen is registered on EventBus from initView until onDestroy, and
 * while registered it reloads the refund and the order when a matching event arrives.
 */
package com.mk.mktail.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.adapter.PicRecycleViewAdapter;
import com.mk.mktail.adapter.RefundGoodDetailAdapter;
import com.mk.mktail.bean.EventMessageBean;
import com.mk.mktail.bean.FindByRefundOrderIdInfo;
import com.mk.mktail.bean.FindOrderInfo;
import com.mk.mktail.bean.ImageItem;
import com.mk.mktail.bean.RefundDetailInfo;
import com.mk.mktail.bean.RequestOperationInfo;
import com.mk.mktail.utils.DateUtils;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.PersonInfoRequestManager;
import com.mk.mktail.view.dialog.DialogUtils;
import com.mk.mktail.view.dialog.PhotoShowDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RefundDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These fields are filled by ButterKnife.bind at the start of initView and are null before
     * that.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.topView)
    RelativeLayout topView;
    @BindView(R.id.stateText)
    TextView stateText;
    @BindView(R.id.stateImg)
    ImageView stateImg;
    @BindView(R.id.totalMoney)
    TextView totalMoney;
    @BindView(R.id.totalShip)
    TextView totalShip;
    @BindView(R.id.refundReason)
    TextView refundReason;
    @BindView(R.id.refundTime)
    TextView refundTime;
    @BindView(R.id.refundDetailReason)
    TextView refundDetailReason;
    @BindView(R.id.refundNum)
    TextView refundNum;
    @BindView(R.id.linkQQBtn)
    TextView linkQQBtn;
    @BindView(R.id.complaintBtn)
    TextView complaintBtn;
    @BindView(R.id.imageView)
    RecyclerView imageView;
    @BindView(R.id.imageLayout)
    LinearLayout imageLayout;
    @BindView(R.id.btnCancelApply)
    TextView btnCancelApply;
    @BindView(R.id.btnUpdate)
    TextView btnUpdate;
    @BindView(R.id.btnAdd)
    TextView btnAdd;
    @BindView(R.id.layoutApply)
    LinearLayout layoutApply;
    @BindView(R.id.timeText)
    TextView timeText;
    @BindView(R.id.goodsList)
    RecyclerView goodsList;
    @BindView(R.id.shipMoney)
    TextView shipMoney;

    //退款单号
    private String refundOrderId;
    /**
     * Starts as the copy passed in the Intent and is overwritten by each successful findDetail
     * response. The edit button sends whichever copy is current.
     */
    RefundDetailInfo refundDetailInfo;
    private FindOrderInfo findOrderInfo;
    /**
     * Set only from the Intent's copy in initData, never from the server response. An empty value
     * makes findOrderDetail skip its request.
     */
    private String orderId;
    /**
     * Adapter for the horizontal goods row. It starts empty and is filled by findByRefundOrderId.
     */
    RefundGoodDetailAdapter goodsAp;
    @Override
    protected void initView() {
        // Binding has to come first because every following line touches a bound view.
        ButterKnife.bind(this);
        mImmersionBar.titleBarMarginTop(topView)
                .statusBarDarkFont(true, 0.2f)
                .init()
        ;
        back.setOnClickListener(this);
        linkQQBtn.setOnClickListener(this);
        complaintBtn.setOnClickListener(this);
        btnCancelApply.setOnClickListener(this);
        btnUpdate.setOnClickListener(this);
        btnAdd.setOnClickListener(this);

        // The image list is vertical, while the goods list below is horizontal.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        //设置垂直显示方式
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        imageView.setLayoutManager(manager);

        // Both sections stay hidden until findDetail finds images or a status that needs the
        // action buttons.
        imageLayout.setVisibility(View.GONE);

        layoutApply.setVisibility(View.GONE);

        // Registered here and unregistered in onDestroy, so the bus does not keep delivering
        // events to a destroyed screen.
        EventBus.getDefault().register(this);

        goodsList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,false));
        goodsAp=new RefundGoodDetailAdapter();
        goodsList.setAdapter(goodsAp);
    }


    /**
     * Unregistering before super.onDestroy stops updateCart from starting reloads after teardown
     * begins.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The loading indicator shown here is dismissed by the findDetail callbacks on both success
     * and error.
     */
    @Override
    protected void initData() {
        showLoading();
        refundOrderId = getIntent().getStringExtra("refundOrderId");
        refundDetailInfo = (RefundDetailInfo) getIntent().getSerializableExtra("refundDetailInfo");
        // orderId must be read before findOrderDetail runs, because that method returns early when
        // orderId is empty.
        if (refundDetailInfo != null) {
            if (refundDetailInfo.getData() != null)
                orderId = refundDetailInfo.getData().getOrderId();
        }
        // The three requests run independently, and their responses may arrive in any order. Each
        // callback updates only its own part of the screen.
        findDetail();
        findOrderDetail();
        findByRefundOrderId();

    }

    /**
     * Fetches the refund by refundOrderId, stores the parsed result in refundDetailInfo and fills
     * the detail views. If the body does not parse, or it has no data, the views keep their
     * previous contents.
     */
    private void findDetail() {
        PersonInfoRequestManager.findDetail(mContext, MyApplication.get().getAuthorization(), refundOrderId, new StringCallback() {


            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("RefundDetailActivity", "findDetail findDetail=" + response.body());
                refundDetailInfo = JSONObject.parseObject(response.body(), RefundDetailInfo.class);
                if (refundDetailInfo != null) {
                    if (refundDetailInfo.getData() != null) {

                        // All view changes are posted with runOnUiThread, so they run on the UI
                        // thread whatever thread delivers the callback. This also matters when
                        // updateCart calls this method from a background thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                totalMoney.setText(refundDetailInfo.getData().getRefundPrice());
                                // An empty shipping price is shown as "0.0" instead of a blank
                                // field.
                                if (!TextUtils.isEmpty(refundDetailInfo.getData().getOrderShippingPrice()))
                                    shipMoney.setText(refundDetailInfo.getData().getOrderShippingPrice());
                                else
                                    shipMoney.setText("0.0");

                                // If the create time cannot be formatted, the error is swallowed
                                // and refundTime keeps its earlier text.
                                try {
                                    refundTime.setText(DateUtils.getTime(refundDetailInfo.getData().getCreateTime()));
                                } catch (Exception e) {

                                }

                                try {

                                    // The images arrive as a JSON array inside a string.
                                    // Backslashes are removed so the text parses, for example
                                    // [{\"k\":1}] becomes [{"k":1}].
                                    String str = refundDetailInfo.getData().getRefundDescImages().replace("\\", "").replace("\\/", "");
                                    DebugUtils.getDebugUtils().d("hhh", "str=" + str);
                                    Gson gson = new Gson();
                                    List<ImageItem> listUrl = gson.fromJson(str, new TypeToken<List<ImageItem>>() {
                                    }.getType());
                                    // A null or empty list, or any exception while parsing, hides
                                    // the image section.
                                    if (listUrl != null && listUrl.size() > 0) {

                                        PicRecycleViewAdapter adapter = new PicRecycleViewAdapter(RefundDetailActivity.this, listUrl);
                                        imageView.setAdapter(adapter);
                                        // Tapping a thumbnail opens a full-screen viewer on the
                                        // whole list, starting at the tapped position.
                                        adapter.setSelectedListener(new PicRecycleViewAdapter.SelectedListener() {
                                            @Override
                                            public void select(List<ImageItem> listImages, int pos) {
                                                PhotoShowDialog dialog = new PhotoShowDialog(RefundDetailActivity.this, listImages, pos);
                                                dialog.show();
                                            }
                                        });
                                        imageLayout.setVisibility(View.VISIBLE);
                                    } else
                                        imageLayout.setVisibility(View.GONE);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    imageLayout.setVisibility(View.GONE);
                                }


                                // Status codes "0" to "4" show the action buttons, and "5" and "6"
                                // hide them. Any other code leaves the label blank and the buttons
                                // as they were, which is hidden on first load.
                                String status="";
                                switch (refundDetailInfo.getData().getRefundStatus()) {
                                    case "0":

                                        layoutApply.setVisibility(View.VISIBLE);
                                        status="全部";
                                        break;
                                    case "1":
                                        layoutApply.setVisibility(View.VISIBLE);
                                        status="待卖家同意";
                                        break;
                                    case "2":
                                        layoutApply.setVisibility(View.VISIBLE);
                                        status="待买家修改";
                                        break;
                                    case "3":
                                        layoutApply.setVisibility(View.VISIBLE);
                                        status="待买家退货";
                                        break;
                                    case "4":
                                        layoutApply.setVisibility(View.VISIBLE);
                                        status="待卖家确认收货";
                                        break;
                                    case "5":
                                        layoutApply.setVisibility(View.GONE);
                                        status="退款/退货成功";
                                        break;
                                    case "6":
                                        layoutApply.setVisibility(View.GONE);
                                        status="退款/退货关闭";
                                        break;
                                }

                                stateText.setText(status);
                                refundNum.setText(refundDetailInfo.getData().getRefundOrderId());
                                refundDetailReason.setText(refundDetailInfo.getData().getRefundDesc());


                                // The reason code is parsed as an integer. Codes 1 to 6 map to
                                // fixed labels, and any other number leaves the label empty.
                                String reason="";
                                switch (Integer.valueOf(refundDetailInfo.getData().getRefundReason())) {
                                    case 1:
                                        reason="不想买了，已与商家协商一致";
                                        break;
                                    case 2:
                                        reason="大小/尺寸不符";
                                        break;
                                    case 3:
                                        reason="颜色/图案/款式不符";
                                        break;
                                    case 4:
                                        reason="破损/污渍/划痕";
                                        break;
                                    case 5:
                                        reason="材质/成分不符";
                                        break;
                                    case 6:
                                        reason="质量问题";
                                        break;
                                }

                                refundReason.setText(reason);

                            }
                        });

                    }
                }
                // This runs right after the view update is posted, so it can happen before the
                // runnable has filled the views.
                dismissLoading();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissLoading();
            }
        });
    }


    /**
     * Loads the original order when orderId is known. The parsed result is kept in findOrderInfo,
     * and dismissLoading runs on both success and error.
     */
    private void findOrderDetail() {
        if (TextUtils.isEmpty(orderId))
            return;
        showLoading();
        // orderId is sent as a long, so it must hold only digits.
        PersonInfoRequestManager.findOrderId(mContext, MyApplication.get().getAuthorization(), Long.valueOf(orderId), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("RefundDetailActivity", "findOrderId onSuccess=" + response.body());
                findOrderInfo = JSON.parseObject(response.body(), FindOrderInfo.class);
                if (findOrderInfo != null) {
                    findOrderInfo.getData();
                }
                dismissLoading();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissLoading();
            }
        });
    }


    /**
     * Loads the goods covered by this refund into the horizontal list. It shows no loading
     * indicator, and only a successful response with data changes the list.
     */
    private void findByRefundOrderId() {
        PersonInfoRequestManager.findByRefundOrderId(mContext, MyApplication.get().getAuthorization(), refundOrderId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("hhh", "findByRefundOrderId =" + response.body());
                final FindByRefundOrderIdInfo findByRefundOrderIdInfo =JSONObject.parseObject(response.body(), FindByRefundOrderIdInfo.class);
                if (findByRefundOrderIdInfo != null) {
                    if (findByRefundOrderIdInfo.getData() != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // setNewData replaces whatever the adapter held, so a repeated
                                // call does not duplicate rows.
                                goodsAp.setNewData(findByRefundOrderIdInfo.getData());
                            }
                        });

                    }

                }

            }
        });
    }




    /**
     * Only back, withdraw and edit have cases here. Clicks on the other views registered in
     * initView do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btnCancelApply:
                // The dialog helper is a shared instance, so the listener set next is the one
                // active for this dialog. The left button only dismisses, and the right button
                // confirms.
                DialogUtils.getInstance().show(RefundDetailActivity.this, "撤销退款申请", "销退款后，交易当即恢复超时。如您与卖家协商了新的退款协议，请立刻重新申请退款，以免超时后系统自动打款给卖家。 ");
                DialogUtils.getInstance().setOnDialogCLickListener(new DialogUtils.OnDialogCLickListener() {
                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightCLick() {
                        // Confirming sends the withdraw request for refundOrderId. Only a response
                        // code of 2000 counts as success; it shows the server's message and closes
                        // the screen, and any other result shows a failure toast.
                        PersonInfoRequestManager.updateRefundMoneyStatus(mContext, MyApplication.get().getAuthorization(), refundOrderId, new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                RequestOperationInfo operationInfo = JSONObject.parseObject(response.body(), RequestOperationInfo.class);
                                if(operationInfo!=null && operationInfo.getCode()==2000){
                                    Toast.makeText(mContext, operationInfo.getMessage(), Toast.LENGTH_SHORT).show();
                                    finish();
                                }else
                                    Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
                break;
            // Editing needs refund data. Without it, the button does nothing.
            case R.id.btnUpdate:
                if (refundDetailInfo != null && refundDetailInfo.getData()!= null) {
                    int type;
                    // A refund type of "1", compared ignoring case, opens the after-sale screen
                    // with type 3; any other value gives type 4.
                    if(refundDetailInfo.getData().getRefundType().equalsIgnoreCase("1"))
                        type=3;
                    else
                        type=4;
                    Intent intent = new Intent(RefundDetailActivity.this, SaleAfterActivity.class);
                    intent.putExtra("type",type);
                    intent.putExtra("orderId",orderId);
                    intent.putExtra("refundDetailInfo",refundDetailInfo);
                    // isUpdate tells SaleAfterActivity to edit the existing refund described by
                    // refundDetailInfo instead of starting a new one.
                    intent.putExtra("isUpdate",true);
                    startActivity(intent);

                }

                break;
        }
    }

    /**
     * 退货申请成功后需要修改退货申请
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void updateCart(EventMessageBean event) {
        // Runs on a background thread because the subscription is ASYNC. Only events whose message
        // is 25 trigger a reload. The goods list is not reloaded here.
        if (event != null && event.getMessage() == 25) {
            DebugUtils.getDebugUtils().d("RequestManager", "updateCart   APPLY_SALE_AFTER_UPDATE=");
            findDetail();
            findOrderDetail();
        }
    }


    /**
     * Layout resource inflated for this screen; every id bound above must be present in it.
     */
    @Override
    public int getContentViewResource() {
        return R.layout.activity_refund_detail;
    }


}

/*
 * Lets a buyer file a new after-sale refund or change an existing one. initData reads the intent
 * extras and fills the goods strip, either from the order items passed in or from a refund-order
 * lookup. It prefills the form from an existing refund record and fetches the order detail and an
 * upload policy. Each picked image goes onto a background HandlerThread, which uploads it with the
 * cached policy and adds the returned filename to refundDescImagesBeans. Submitting either posts
 * an update for the existing refund or builds and saves a new RefundOrderBean from the order
 * detail, the form and the uploaded images.
 */
package com.mk.mktail.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.adapter.GridImageAdapter;
import com.mk.mktail.adapter.RefundGoodDetailAdapter;
import com.mk.mktail.adapter.RefundGoodsAdapter;
import com.mk.mktail.bean.EventMessageBean;
import com.mk.mktail.bean.FindByRefundOrderIdInfo;
import com.mk.mktail.bean.OrderDetailInfo;
import com.mk.mktail.bean.PolicyBean;
import com.mk.mktail.bean.RefundDetailInfo;
import com.mk.mktail.bean.RefundOrderBean;
import com.mk.mktail.bean.RequestOperationInfo;
import com.mk.mktail.bean.RequestUpdateRefundInfo;
import com.mk.mktail.bean.TbOrderItem;
import com.mk.mktail.bean.UploadImgInfo;
import com.mk.mktail.utils.ClientUploadUtils;
import com.mk.mktail.utils.DateUtils;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.FullyGridLayoutManager;
import com.mk.mktail.utils.PersonInfoRequestManager;
import com.mk.mktail.utils.ToastUtils;
import com.mk.mktail.view.dialog.OrderDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/***
 * 申请售后 修改售后
 */
public class SaleAfterActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.nextStep)
    TextView nextStep;

    @BindView(R.id.sellerName)
    TextView sellerName;
    /**
     * In update mode this field's hint holds the stored refund price, and leaving it empty makes
     * onClick fall back to that stored value.
     */
    @BindView(R.id.refundMoney)
    EditText refundMoney;
    @BindView(R.id.refundShipMoney)
    EditText refundShipMoney;


    @BindView(R.id.refundReason)
    TextView refundReason;
    @BindView(R.id.refundState)
    TextView refundState;
    @BindView(R.id.refundDesc)
    EditText refundDesc;
    @BindView(R.id.goodsList)
    RecyclerView goodsList;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.selectGoodsStateLayout)
    LinearLayout selectGoodsStateLayout;
    @BindView(R.id.selectRefundReasonLayout)
    LinearLayout selectRefundReasonLayout;
    @BindView(R.id.imageLayout)
    LinearLayout imageLayout;

    @BindView(R.id.line)
    View line;

    private OrderDetailInfo orderDetailInfo;
    /**
     * Overwritten in initData from the "type" extra, which defaults to 0. A value of 3 hides the
     * goods-state picker and makes applyRefund send a not-received refund of type 1.
     */
    private int type = 3;
    /**
     * Non-null when an existing refund is shown or edited. Its absence is what triggers the
     * order-detail request that applyRefund depends on.
     */
    private RefundDetailInfo refundDetailInfo;
    private String orderId;
    /**
     * Items being refunded, from the "bean" extra. When non-empty they drive the goods strip, and
     * the first item supplies the seller id and the goods price.
     */
    private ArrayList<TbOrderItem> tbOrderItem;
    private RefundGoodsAdapter goodsAp;
    /**
     * Refund reason code: set from the reason dialog's position or parsed from the stored refund.
     * A value of 0 means none is chosen, and applyRefund refuses to submit.
     */
    private int resType;
    /**
     * Goods-state code from the state dialog, or from the stored refund. It is sent both as the
     * refund type and as the refund money status. A value of 0 means unselected.
     */
    private int refundType;
    /**
     * Derived from the goods-state choice: 1 when position 2 is picked, otherwise 0.
     */
    private int isReceived;
    private RefundGoodDetailAdapter refundGoodDetailAdapter;
    /**
     * Written by upload callbacks off the UI thread and read or cleared on the UI thread. Every
     * access synchronizes on the list itself.
     */
    private ArrayList<RefundOrderBean.TbRefundOrderBean.RefundDescImagesBean> refundDescImagesBeans = new ArrayList<>();
    private boolean isUpdate = false;
    @Override
    protected void initView() {
        // Binding must come before any use of the annotated views below, including recyclerView in
        // initPicSelector.
        ButterKnife.bind(this);
        // homeSearchs is bound further down in the class and gets the status-bar top margin here.
        mImmersionBar.titleBarMarginTop(homeSearchs).statusBarDarkFont(true, 0.2f).init();
        nextStep.setOnClickListener(this);
        findViewById(R.id.selectRefundReasonLayout).setOnClickListener(this);
        findViewById(R.id.selectGoodsStateLayout).setOnClickListener(this);

        // A dedicated looper thread handles MSG_UPLOAD_PIC messages one at a time, off the UI
        // thread. onDestroy quits it, so the handler must exist before any image result arrives.
        mProcThread = new HandlerThread(getClass().getName());
        mProcThread.start();
        mProcHandler = new Handler(mProcThread.getLooper(), mProcHandlerCallback);
        initPicSelector();
    }

    @Override
    protected void initData() {
        // Missing extras yield 0, null or false, so a missing "type" is treated as a normal refund
        // rather than type 3.
        type = getIntent().getIntExtra("type", 0);
        orderId = getIntent().getStringExtra("orderId");
        tbOrderItem = getIntent().getParcelableArrayListExtra("bean");
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        refundDetailInfo = (RefundDetailInfo) getIntent().getSerializableExtra("refundDetailInfo");

        goodsList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Items passed in use RefundGoodsAdapter. Otherwise the goods come from the server by
        // refund order id, which only requests anything when refundDetailInfo has data.
        if (tbOrderItem != null && tbOrderItem.size() > 0) {
            goodsAp = new RefundGoodsAdapter();
            goodsList.setAdapter(goodsAp);
            goodsAp.setNewData(tbOrderItem);
        } else {
            refundGoodDetailAdapter = new RefundGoodDetailAdapter();
            goodsList.setAdapter(refundGoodDetailAdapter);
            findByRefundOrderId();
        }
        // Editing hides the image picker, so only new applications carry uploaded images.
        if (isUpdate) {
            nextStep.setText("修改申请");
            imageLayout.setVisibility(View.GONE);
        }

        // Stored amounts go into hints, not text, so the fields stay empty unless the user types.
        // The update path then falls back to the stored values.
        if (refundDetailInfo != null && refundDetailInfo.getData() != null) {
            DebugUtils.getDebugUtils().d("hhh", "isUpdate=" + isUpdate + "===refundDetailInfo=" + refundDetailInfo.toString());
            refundMoney.setHint(refundDetailInfo.getData().getRefundPrice());
            refundShipMoney.setHint(refundDetailInfo.getData().getOrderShippingPrice());
            sellerName.setText(refundDetailInfo.getData().getSellerId());
            // The reason codes 1 to 6 map to fixed labels, and any other code leaves the label
            // empty. For example, "4" sets resType 4 and shows the damage label.
            resType = Integer.parseInt(refundDetailInfo.getData().getRefundReason());
            String reason = "";
            switch (resType) {
                case 1:
                    reason = "不想买了，已与卖家协商一致";
                    break;
                case 2:
                    reason = "大小/尺寸不符";
                    break;
                case 3:
                    reason = "颜色/图案/款式不符";
                    break;
                case 4:
                    reason = "破损/污渍/划痕";
                    break;
                case 5:
                    reason = "材质/成分不符";
                    break;
                case 6:
                    reason = "质量问题";
                    break;
            }
            refundReason.setText(reason);
            refundDesc.setText(refundDetailInfo.getData().getRefundDesc());
            // The state label is chosen from the same string: "1" for not received and "2" for
            // received. Other values leave it blank.
            refundType = Integer.valueOf(refundDetailInfo.getData().getRefundType());

            String state ="";
            switch (refundDetailInfo.getData().getRefundType()){
                case "1":
                    state = "未收到货";
                    break;
                case "2":
                    state = "已收到货";
                    break;
            }
            refundState.setText(state);

        }
        // Passed order items take priority over the prefilled seller id from the refund record.
        if (tbOrderItem != null && tbOrderItem.size() > 0) {
            sellerName.setText(tbOrderItem.get(0).getSellerId());
        }

        // For type 3 the goods state is fixed, so its row and the divider are hidden and
        // applyRefund skips the state check.
        if (type == 3) {
            selectGoodsStateLayout.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

        //获取订单详情
        if (refundDetailInfo == null) {
            // Only done for a new application. The parsed result is kept in orderDetailInfo, and
            // applyRefund builds nothing until it is non-null with data.
            PersonInfoRequestManager.findOrderDetail(mContext, MyApplication.get().getAuthorization(), Long.valueOf(orderId), new StringCallback() {
                @Override
                public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                    DebugUtils.getDebugUtils().d("RequestManager", "findOrderDetail onSuccess=" + response.body());
                    orderDetailInfo = JSON.parseObject(response.body(), OrderDetailInfo.class);
                    if (orderDetailInfo != null && orderDetailInfo.getData() != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                orderDetailInfo.getData().getOrderItemList();
                            }
                        });
                    }

                }
            });
        }


        // The upload policy is fetched once and cached on the application object. While it is
        // absent, the upload handler skips images without uploading them.
        if (MyApplication.get().getPolicyBean() == null) {
            PersonInfoRequestManager.policy(mContext, MyApplication.get().getAuthorization(), new StringCallback() {
                @Override
                public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                    DebugUtils.getDebugUtils().d("RequestManager", "policy onSuccess=" + response.body());
                    try {
                        PolicyBean policyBean = JSON.parseObject(response.body(), PolicyBean.class);
                        // An empty or data-less response leaves the cache unset, so a later screen
                        // will request it again.
                        if (policyBean == null || policyBean.getData() == null) return;
                        MyApplication.get().setPolicyBean(policyBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }


    /**
     * Loads the refunded goods for an existing refund into refundGoodDetailAdapter. It does
     * nothing without refund data.
     */
    private void findByRefundOrderId() {
        if (refundDetailInfo != null && refundDetailInfo.getData() != null) {
            PersonInfoRequestManager.findByRefundOrderId(mContext, MyApplication.get().getAuthorization(), refundDetailInfo.getData().getRefundOrderId(), new StringCallback() {
                @Override
                public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                    DebugUtils.getDebugUtils().d("hhh", "findByRefundOrderId =" + response.body());
                    FindByRefundOrderIdInfo findByRefundOrderIdInfo = JSONObject.parseObject(response.body(), FindByRefundOrderIdInfo.class);
                    if (findByRefundOrderIdInfo != null && findByRefundOrderIdInfo.getData() != null) {
                        // The adapter change is posted to the UI thread with runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refundGoodDetailAdapter.setNewData(findByRefundOrderIdInfo.getData());
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nextStep:
                DebugUtils.getDebugUtils().d("hhh", "isUpdate=" + isUpdate + "===refundDetailInfo=" + refundDetailInfo);
                // The update path needs an existing refund record. Without one it shows an error
                // and sends nothing.
                if (isUpdate) {
                    if (refundDetailInfo == null || refundDetailInfo.getData() == null) {
                        Toast.makeText(mContext, "信息有误", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String goodsMoney = null;
                    // An empty amount field falls back to the stored refund price unless that
                    // price is blank or the text "null". For example, an empty field with a stored
                    // "12.5" submits 12.5, while a stored "null" stops with the amount prompt.
                    if (TextUtils.isEmpty(refundMoney.getText().toString())) {
                        if (!TextUtils.isEmpty(refundDetailInfo.getData().getRefundPrice()) && !"null".equalsIgnoreCase(refundDetailInfo.getData().getRefundPrice())) {
                            goodsMoney = refundDetailInfo.getData().getRefundPrice();
                        } else {
                            goodsMoney = null;
                        }
                    } else {
                        goodsMoney = refundMoney.getText().toString();
                    }

                    String shippingPrice = "";
                    // The shipping fee falls back to the stored shipping price when the field is
                    // empty.
                    if (TextUtils.isEmpty(refundShipMoney.getText().toString())) {
                        shippingPrice = refundDetailInfo.getData().getOrderShippingPrice();
                    } else {
                        shippingPrice = refundShipMoney.getText().toString();
                    }
                    if (goodsMoney == null) {
                        Toast.makeText(mContext, "请输入退款金额", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    double refundMonet;
                    try {
                        // A value that is not a number stops here with the amount prompt, so only
                        // a parsed double reaches the request.
                        refundMonet = Double.parseDouble(goodsMoney);
                    } catch (NumberFormatException e) {
                        Toast.makeText(mContext, "请输入退款金额", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The update is stamped with the current time formatted by DateUtils.getTime.
                    String date = DateUtils.getTime(System.currentTimeMillis());
                    String goodsJson = refundDetailInfo.getData().getGoodsPrice() + "";
                    String refundDescJson = refundDesc.getText().toString();
                    String refundMoneyStatusJson = refundType + "";
                    String refundReasonJson = resType + "";
                    // The goods-state code fills both the money-status and refund-type arguments,
                    // and the reason code is sent as a string. The goods price is taken unchanged
                    // from the stored record.
                    RequestUpdateRefundInfo refundInfo = new RequestUpdateRefundInfo(date, goodsJson, isReceived + "", shippingPrice, refundDescJson, refundMoneyStatusJson, refundMonet, refundReasonJson, refundType + "");
                    PersonInfoRequestManager.updateRefundOrderId(mContext, MyApplication.get().getAuthorization(), refundDetailInfo.getData().getRefundOrderId(), JSONObject.toJSONString(refundInfo),
                            new StringCallback() {
                                @Override
                                public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                                    DebugUtils.getDebugUtils().d("hhh", "updateRefundOrderId onSuccess=" + response.body());
                                    RequestOperationInfo operationInfo = JSONObject.parseObject(response.body(), RequestOperationInfo.class);
                                    // Only response code 2000 counts as success. Any other code,
                                    // or an unparsable body, leaves the screen open with no
                                    // message.
                                    if (operationInfo != null && operationInfo.getCode() == 2000) {
                                        Toast.makeText(SaleAfterActivity.this, "退款协议已提交，请等待卖家处理！", Toast.LENGTH_SHORT).show();
                                        // Event 25 marks a changed refund, while applyRefund posts
                                        // 24 for a new one.
                                        EventBus.getDefault().post(new EventMessageBean(25));
                                        finish();
                                    }
                                }
                            });
                } else {
                    applyRefund();
                }
                break;
            case R.id.selectRefundReasonLayout:
                // OrderDialog is a shared instance, so each row sets its listener after showing.
                // That makes the current dialog write only its own field, resType here.
                OrderDialog.getInstance().showChangeGoodsReason(SaleAfterActivity.this);
                OrderDialog.getInstance().setOnResonSelectListener(new OrderDialog.OnResonSelectListener() {
                    @Override
                    public void selectContent(String content, int pos) {
                        resType = pos;
                        refundReason.setText(content);
                    }
                });
                break;
            case R.id.selectGoodsStateLayout:
                OrderDialog.getInstance().showGoodsState(SaleAfterActivity.this);
                OrderDialog.getInstance().setOnResonSelectListener(new OrderDialog.OnResonSelectListener() {
                    @Override
                    public void selectContent(String content, int pos) {
                        DebugUtils.getDebugUtils().d("hhh", "showGoodsState=" + pos);
                        refundType = pos;
                        // For example, picking position 2 sets refundType 2 and isReceived 1,
                        // while position 1 gives refundType 1 and isReceived 0.
                        isReceived = pos == 2 ? 1 : 0;
                        refundState.setText(content);
                    }
                });
                break;
        }
    }

    /**
     * Checks run in order: goods state (only when its row is visible), then reason, then order
     * detail, then amount, shipping fee and a parseable amount. The first failure shows a prompt
     * and returns.
     */
    private void applyRefund() {
        if (selectGoodsStateLayout.getVisibility() == View.VISIBLE) {
            if (refundType == 0) {
                Toast.makeText(mContext, "请先选择货物情况", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (resType == 0) {
            Toast.makeText(mContext, "请选择退款原因", Toast.LENGTH_SHORT).show();
            return;
        }
        // Until the order-detail request has returned data, this branch is skipped and tapping
        // submit has no visible effect.
        if (orderDetailInfo != null && orderDetailInfo.getData() != null) {
            if (TextUtils.isEmpty(refundMoney.getText().toString())) {
                Toast.makeText(mContext, "请输入退款金额", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(refundShipMoney.getText().toString())) {
                Toast.makeText(mContext, "请输入运费金额", Toast.LENGTH_SHORT).show();
                return;
            }
            List<TbOrderItem> orderItemLists = new ArrayList<>();
            // The items go into a separate list, so the bean holds its own list rather than the
            // extra's.
            orderItemLists.addAll(tbOrderItem);

            RefundOrderBean refundOrderBean = new RefundOrderBean();
            refundOrderBean.setOrderItemList(orderItemLists);
            RefundOrderBean.TbRefundOrderBean tbRefundOrderBean = new RefundOrderBean.TbRefundOrderBean();
            tbRefundOrderBean.setBuyerId(MyApplication.get().getUserInfoId());
            tbRefundOrderBean.setBuyerNick(orderDetailInfo.getData().getOrderInfo().getBuyerNick());
            tbRefundOrderBean.setCreateTime(DateUtils.getTime());
            // The goods price is the first item's payment, even when several items are passed.
            tbRefundOrderBean.setGoodsPrice(tbOrderItem.get(0).getPayment() + "");
            tbRefundOrderBean.setIntervention(2);
            // Type 3 always reports goods as not received. Other types use the state chosen in the
            // dialog.
            if (type == 3) {
                tbRefundOrderBean.setIsReceived("0");
            } else {
                tbRefundOrderBean.setIsReceived(isReceived + "");
            }

            tbRefundOrderBean.setOrderId(orderDetailInfo.getData().getOrderInfo().getOrderId() + "");
            tbRefundOrderBean.setOrderShippingPrice(refundShipMoney.getText().toString());
            tbRefundOrderBean.setPhone(orderDetailInfo.getData().getOrderInfo().getBuyerMobile());
            tbRefundOrderBean.setRefundDesc(refundDesc.getText().toString());
            try {
                // Text that is not a number stops submission, even though the emptiness check
                // above passed.
                tbRefundOrderBean.setRefundPrice(Double.parseDouble(refundMoney.getText().toString()));
            } catch (NumberFormatException e) {
                Toast.makeText(mContext, "请输入退款金额", Toast.LENGTH_SHORT).show();
                return;
            }
            tbRefundOrderBean.setRefundReason(resType + "");
            tbRefundOrderBean.setRefundStatus(1);
            // Type 3 forces refund type 1 and money status "1". Otherwise the chosen goods-state
            // code fills both.
            if (type == 3) {
                tbRefundOrderBean.setRefundType(1);
                tbRefundOrderBean.setRefundMoneyStatus("1"); //退款货物情况  售中未收到货
            } else {
                tbRefundOrderBean.setRefundType(refundType);
                tbRefundOrderBean.setRefundMoneyStatus(refundType + "");
            }
            tbRefundOrderBean.setSellerId(orderDetailInfo.getData().getOrderInfo().getSellerId());
            tbRefundOrderBean.setSaleStatus(0);

            // A copy is taken under the lock so the bean holds a fixed snapshot. Uploads that
            // finish later do not change the list being serialized.
            synchronized (refundDescImagesBeans) {
                tbRefundOrderBean.setRefundDescImages(new ArrayList<RefundOrderBean.TbRefundOrderBean.RefundDescImagesBean>(refundDescImagesBeans));
            }

            refundOrderBean.setTbRefundOrder(tbRefundOrderBean);
            // The bean is turned into JSON, then to a string, parsed again and re-serialized, and
            // the resulting string is sent as the request body.
            PersonInfoRequestManager.saveRefundOrder(mContext, MyApplication.get().getAuthorization(), JSONObject.parseObject(JSONObject.toJSON(refundOrderBean).toString()).toJSONString(), new StringCallback() {
                @Override
                public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                    DebugUtils.getDebugUtils().d("RequestManager", "saveRefundOrder onSuccess=" + response.body());
                    RequestOperationInfo operationInfo = JSONObject.parseObject(response.body(), RequestOperationInfo.class);
                    if (operationInfo != null) {
                        ToastUtils.showToast(operationInfo.getMessage());
                        // Every parsed response is toasted, and the 2000 case shows its message a
                        // second time.
                        if (operationInfo.getCode() == 2000) {
                            //申请成功
                            Toast.makeText(mContext, operationInfo.getMessage(), Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().post(new EventMessageBean(24));
                            Intent intent = new Intent(SaleAfterActivity.this, OrderDetailActivity.class);
                            // CLEAR_TOP means that if OrderDetailActivity is already in the task,
                            // the activities above it, this one included, are closed. The order id
                            // is handed back to it.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("orderId", orderId);
                            startActivity(intent);
                        }
                    }
                }
            });

        }


    }


    @Override
    public int getContentViewResource() {
        return R.layout.activity_sale_after;
    }


    @BindView(R.id.home_searchs)
    RelativeLayout homeSearchs;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.searchBack)
    ImageView searchBack;
    @BindView(R.id.imageClose)
    ImageView imageClose;
    //图片选择器
    private GridImageAdapter adapter;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * The only message the upload handler acts on. Any other what value is left unhandled.
     */
    private static final int MSG_UPLOAD_PIC = 0x0111;
    private HandlerThread mProcThread;
    private Handler mProcHandler;


    /**
     * Opens the gallery for one to three images with the camera allowed, and passes the current
     * selection so it shows as preselected. The result returns under request code 188.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(SaleAfterActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(3)
                    .minSelectNum(1)
                    .selectionMode(2)
                    .previewImage(true)
                    .previewVideo(true)
                    .enablePreviewAudio(false)
                    .isCamera(true)
                    .enableCrop(false)
                    .compress(true)
                    .glideOverride(160, 160)
                    .previewEggs(true)
                    .selectionMedia(selectList)
                    .forResult(188);
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    //图片选择结果回调，逐张上传
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    // Uploads still queued from an earlier pick are dropped, and the stored image
                    // list is cleared. One upload message per selected image is then queued, so
                    // the stored list reflects the latest selection.
                    mProcHandler.removeMessages(MSG_UPLOAD_PIC);
                    synchronized (refundDescImagesBeans) {
                        refundDescImagesBeans.clear();
                    }
                    for (LocalMedia media : selectList) {
                        mProcHandler.sendMessage(mProcHandler.obtainMessage(MSG_UPLOAD_PIC, requestCode, 0, media));
                    }
                    break;
            }
        }
    }

    private Handler.Callback mProcHandlerCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Returning false leaves unknown messages to the handler itself. Returning true
            // everywhere else marks upload messages as consumed, even when they fail.
            if (msg.what != MSG_UPLOAD_PIC) {
                return false;
            }
            try {
                LocalMedia localMedia = (LocalMedia) msg.obj;
                String path = localMedia.getPath();
                // Each upload gets a random UUID file name, and the object key is the policy's
                // directory plus that name.
                String name = UUID.randomUUID() + ".png";
                PolicyBean policyBean = MyApplication.get().getPolicyBean();
                // Without a cached policy this image is dropped and no message is shown.
                if (policyBean == null) return true;
                String key = policyBean.getData().getDir() + name;
                // Sends the file with the policy fields: host, access key id, signature, key,
                // callback and policy. The result arrives in the OkHttp Callback below, off the UI
                // thread.
                ClientUploadUtils.upload(MyApplication.get().getAuthorization(), policyBean.getData().getHost(), path, name, policyBean.getData().getAccessKeyId(), policyBean.getData().getSignature(), key,
                        policyBean.getData().getCallback(), policyBean.getData().getPolicy(), new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                // Toasts must be shown on the UI thread, so the failure message is
                                // posted there.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(SaleAfterActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, Response response) {
                                try {
                                    // The returned filename is added in the order responses
                                    // arrive, which need not match the selection order. A parse
                                    // error is only printed, and that image is left out.
                                    UploadImgInfo uploadImgInfo = JSON.parseObject(response.body().string(), UploadImgInfo.class);
                                    if (uploadImgInfo != null) {
                                        RefundOrderBean.TbRefundOrderBean.RefundDescImagesBean refundDescImagesBean = new RefundOrderBean.TbRefundOrderBean.RefundDescImagesBean();
                                        refundDescImagesBean.setUrl(uploadImgInfo.getData().getFilename());
                                        synchronized (refundDescImagesBeans) {
                                            refundDescImagesBeans.add(refundDescImagesBean);
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
    };


    @Override
    protected void onDestroy() {
        // Quitting the looper stops upload messages that have not been handled yet.
        mProcThread.quit();
        super.onDestroy();
    }

    private void initPicSelector() {
        // Three-column grid, capped at three images to match the picker's maximum.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(SaleAfterActivity.this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(3);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, View v) {
                LocalMedia media = selectList.get(position);
                String pictureType = media.getPictureType();
                // Only items whose type maps to 1 (images) open the full-screen preview. Other
                // media types do nothing on tap.
                int mediaType = PictureMimeType.pictureToVideo(pictureType);
                switch (mediaType) {
                    case 1:
                        // 预览图片
                        PictureSelector.create(SaleAfterActivity.this).themeStyle(R.style.MyPicdefault).openExternalPreview(position, selectList);
                        break;
                }
            }
        });
    }

}

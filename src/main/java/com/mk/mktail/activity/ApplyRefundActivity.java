/*
 * Shows one order item for an after-sales refund request and posts the user's choices as a refund
 * order. The user picks a quantity, a reason, a receipt state, amounts and evidence pictures.
 * initData fills the item views from the intent's parcelable. With an order id, it also fetches
 * order details, which supply the shipping-fee limit, and fetches the upload policy when none is
 * cached. Each picked picture is queued as a message to a background HandlerThread, which uploads
 * it. Returned file names collect in refundDescImagesBeans under a generation counter, so only the
 * latest selection counts. The next-step click builds a RefundOrderBean from view text and these
 * fields and sends it as JSON, but only once order details have arrived.
 */
package com.mk.mktail.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.adapter.GridImageAdapter;
import com.mk.mktail.bean.OrderDetailInfo;
import com.mk.mktail.bean.PolicyBean;
import com.mk.mktail.bean.RefundOrderBean;
import com.mk.mktail.bean.RequestOperationInfo;
import com.mk.mktail.bean.TbOrder;
import com.mk.mktail.bean.TbOrderItem;
import com.mk.mktail.bean.UploadImgInfo;
import com.mk.mktail.utils.ClientUploadUtils;
import com.mk.mktail.utils.DateUtils;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.FullyGridLayoutManager;
import com.mk.mktail.utils.GlideImageUtils;
import com.mk.mktail.utils.PersonInfoRequestManager;
import com.mk.mktail.utils.ToastUtils;
import com.mk.mktail.view.dialog.OrderDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 申请退款
 */
public class ApplyRefundActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Order item passed in the intent under "bean". Its num is the bought quantity and caps the
     * refund quantity. When it is null, the price, quantity and total views stay unset.
     */
    private TbOrderItem tbOrderItem;
    private ImageView goodsImg;
    private TextView goodsName;
    private TextView goodsPrice;
    private TextView buyNumber;

    /**
     * selectNum and selectTotalMon are filled by updateInfo. selectTotalMon's text is later sent
     * as the goods price.
     */
    private TextView selectNum;
    private TextView selectTotalMon;

    private RadioGroup serviceRadio;
    private RadioGroup goodsRadio;

    /**
     * Set by serviceRadio: 1 for type1 and 0 for type2. It stays 0 until a choice is made and is
     * sent as a string.
     */
    private int isReceived;

    /**
     * Assigned in findOrderDetail's success callback. nextStep refuses to submit while this or its
     * data is null, and reads the buyer, seller, phone and order id from it.
     */
    private OrderDetailInfo orderDetailInfo;
    private TextView applyNumber;

    private TextView tv_apply_type;
    private EditText et_apply_reason;
    private Button spc_btn_comm_count_jian;
    /**
     * Holds the refund quantity. Only the jia and jian buttons change it after initData sets it to
     * 1, so its text always parses as an integer.
     */
    private TextView spc_et_comm_count;
    private Button spc_btn_comm_count_jia;
    /**
     * Switched by goodsRadio and sent both as the refund type and, as a string, as the refund
     * money status.
     */
    private int refundType = 2;//退货类型   1：退货不退款  2：退货退款
    private EditText otherFee;
    /**
     * Ceiling for the refund amount: unit amount times the chosen quantity. The et_cash watcher
     * clamps input to it, and nextStep uses it when et_cash is empty.
     */
    private float maxPay;

    /**
     * Shared between the UI thread and upload response callbacks. Every read and write below is
     * synchronized on this list object.
     */
    private ArrayList<RefundOrderBean.TbRefundOrderBean.RefundDescImagesBean> refundDescImagesBeans = new ArrayList<>();//图片上传完成后的list
    /**
     * Incremented on each new picture selection. Each upload message carries the value current
     * when it was queued, and a response is kept only while the two still match.
     */
    private int uploadGeneration;
    /**
     * Shipping fee from the order info, used as the clamp for otherFee and as the default when
     * otherFee is empty. Until the details arrive it is 0, so a positive entry such as 5 is reset
     * to "0.0".
     */
    private float maxOtherFee;
    private int refundStatus;//售后状态 1：申请售后  3:退款成功
    /**
     * Index reported by the reason dialog. nextStep treats 0 as no reason chosen and blocks
     * submission.
     */
    private int resType;//退款原因类型
    private EditText et_cash;//退款金额
    /**
     * The what code for upload messages. removeMessages uses it to drop uploads still queued from
     * an older selection.
     */
    private static final int MSG_UPLOAD_PIC = 0x111;

    /**
     * Binds views and click targets, builds the picture grid, starts the upload thread and
     * installs the two amount-clamping watchers.
     */
    @Override
    protected void initView() {
        //沉浸式
        mImmersionBar.titleBarMarginTop(R.id.topView)
                .statusBarDarkFont(true, 0.2f)
                .init();

        goodsImg = findViewById(R.id.goodsImg);
        goodsName = findViewById(R.id.goodsName);
        goodsPrice = findViewById(R.id.goodsPrice);
        buyNumber = findViewById(R.id.buyNumber);
        applyNumber = findViewById(R.id.applyNumber);
        spc_et_comm_count = findViewById(R.id.spc_et_comm_count);
        spc_btn_comm_count_jian = findViewById(R.id.spc_btn_comm_count_jian);
        spc_btn_comm_count_jian.setOnClickListener(this);
        spc_btn_comm_count_jia = findViewById(R.id.spc_btn_comm_count_jia);
        spc_btn_comm_count_jia.setOnClickListener(this);
        selectNum = findViewById(R.id.selectNum);
        selectTotalMon = findViewById(R.id.selectTotalMon);

        serviceRadio = findViewById(R.id.serviceRadio);
        goodsRadio = findViewById(R.id.goodsRadio);

        findViewById(R.id.isGetGoods).setOnClickListener(this);
        findViewById(R.id.nextStep).setOnClickListener(this);

        findViewById(R.id.ll_apply_choose).setOnClickListener(this);
        tv_apply_type = findViewById(R.id.tv_apply_type);
        et_apply_reason = findViewById(R.id.et_apply_reason);
        // picView must be assigned before initPicSelector, which sets its layout manager and
        // adapter.
        picView = findViewById(R.id.recyclerView);

        findViewById(R.id.upload).setOnClickListener(this);
        findViewById(R.id.backButton).setOnClickListener(this);

        initPicSelector();
        // Background looper for uploads. It must exist before onActivityResult queues messages,
        // and onDestroy quits it.
        mProcThread = new HandlerThread(getClass().getName());
        mProcThread.start();
        mProcHandler = new Handler(mProcThread.getLooper(), mProcHandlerCallback);
        otherFee = findViewById(R.id.otherFee);
        et_cash = findViewById(R.id.et_cash);

        // Caps the typed shipping fee at maxOtherFee.
        otherFee.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable editable) {
                if (editable != null && !editable.equals("")) {
                    float max = 0;
                    try {
                        // Text that fails to parse, such as ".", leaves max at 0, so it is never
                        // clamped.
                        max = Float.valueOf(editable.toString());
                    } catch (NumberFormatException e) {
                    }
                    if (max > maxOtherFee) {
                        // setText fires afterTextChanged again, but the new value equals
                        // maxOtherFee and is not greater, so the recursion stops after one round.
                        // Example: with maxOtherFee 8.0, typing 12 gives "8.0".
                        otherFee.setText(String.valueOf(maxOtherFee));
                        // Replacing the text moves the caret, so it is put back at the end.
                        otherFee.setSelection(otherFee.getText().length());
                    }
                }
            }
        });

        // Same clamp for the refund amount against maxPay.
        et_cash.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable editable) {
                if (editable != null && !editable.equals("")) {
                    float max = 0;
                    try {
                        max = Float.valueOf(editable.toString());
                    } catch (NumberFormatException e) {
                    }
                    // Example: with maxPay 39.8, entering 50 replaces the text with "39.8".
                    if (max > maxPay) {
                        et_cash.setText(String.valueOf(maxPay));
                        et_cash.setSelection(et_cash.getText().length());
                    }
                }
            }
        });

    }

    /**
     * Reads the intent, fills the item views and first maxPay, then requests order details. The
     * radio listeners and policy fetch below are installed only when an order id is present.
     */
    @Override
    protected void initData() {
        String orderId = getIntent().getStringExtra("orderId");

        tbOrderItem = getIntent().getParcelableExtra("bean");

        // A negative adjustment amount selects payment instead of price, both for the displayed
        // price and for maxPay below.
        if (tbOrderItem != null) {
            //支付金额<拍摄金额  说明做了调价
            if (tbOrderItem.getAdjustmentAmount() != null
                    && !TextUtils.isEmpty(tbOrderItem.getAdjustmentAmount().toEngineeringString())
                    && Float.valueOf(tbOrderItem.getAdjustmentAmount().toEngineeringString()) < 0) {
                goodsPrice.setText("￥" + tbOrderItem.getPayment());
            } else {
                goodsPrice.setText("￥" + tbOrderItem.getPrice());
            }
            goodsName.setText(tbOrderItem.getTitle());
            // Wraps the single item so updateInfo shows its quantity and payment.
            updateInfo(Collections.singletonList(tbOrderItem));

            GlideImageUtils.display(mContext, tbOrderItem.getPicPath(), goodsImg);

            applyNumber.setText("" + tbOrderItem.getNum());
            buyNumber.setText("" + tbOrderItem.getNum());
            // Quantity starts at 1, so the first maxPay is one unit's amount.
            spc_et_comm_count.setText("" + 1);

            //支付金额<拍摄金额  说明做了调价
            if (tbOrderItem.getAdjustmentAmount() != null
                    && !TextUtils.isEmpty(tbOrderItem.getAdjustmentAmount().toEngineeringString())
                    && Float.valueOf(tbOrderItem.getAdjustmentAmount().toEngineeringString()) < 0) {
                // Example: price 19.9 with quantity 1 gives 19.9; with adjustment -5 and payment
                // 14.9, it gives 14.9.
                maxPay = Float.parseFloat(tbOrderItem.getPayment().toString()) * Integer.valueOf(spc_et_comm_count.getText().toString());
            } else {
                maxPay = Float.parseFloat(tbOrderItem.getPrice().toString()) * Integer.valueOf(spc_et_comm_count.getText().toString());
            }
            // The hint shows the ceiling; an empty et_cash submits this value.
            et_cash.setHint("" + maxPay);

        }
        // Without an order id the submit button is made unclickable and the method returns early.
        // The radio listeners and policy fetch below are then never installed, and isReceived and
        // refundType keep their defaults.
        if (TextUtils.isEmpty(orderId)) {
            findViewById(R.id.nextStep).setClickable(false);
            return;
        } else {
            PersonInfoRequestManager.findOrderDetail(mContext, MyApplication.get().getAuthorization(),
                    Long.valueOf(orderId), new StringCallback() {
                        @Override
                        public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                            DebugUtils.getDebugUtils().d("RequestManager",
                                    "findOrderDetail onSuccess=" + response.body());
                            // View changes are posted through runOnUiThread; only the parse and
                            // field assignment happen here.
                            orderDetailInfo = JSON.parseObject(response.body(),
                                    OrderDetailInfo.class);
                            if (orderDetailInfo != null && orderDetailInfo.getData() != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // When an item list is present, the order's shipping fee
                                        // becomes both the otherFee hint and the maxOtherFee
                                        // limit.
                                        if (orderDetailInfo.getData().getOrderItemList() != null) {
                                            TbOrder tbOrder = orderDetailInfo.getData().getOrderInfo();
                                            otherFee.setHint(tbOrder.getShippingPrice().toEngineeringString());
                                            maxOtherFee = Float.parseFloat(tbOrder.getShippingPrice().toString());
                                        }
                                    }
                                });

                            }

                        }
                    });
        }


        // Maps the service radio choice to isReceived; other ids leave it unchanged.
        serviceRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.type1:
                        isReceived = 1;
                        break;
                    case R.id.type2:
                        isReceived = 0;
                        break;
                }
            }
        });

        // getGoods gives type 2 and notGetGoods type 1; other ids leave the default 2.
        goodsRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.getGoods: // 退货退款
                        refundType = 2;
                        break;
                    case R.id.notGetGoods: // 退货不退款
                        refundType = 1;
                        break;
                }
            }
        });

        // The upload policy is cached application-wide and fetched only when absent. The upload
        // handler reads it and skips any picture queued while it is still null.
        if(MyApplication.get().getPolicyBean() == null){
            PersonInfoRequestManager.policy(mContext, MyApplication.get().getAuthorization(), new StringCallback() {
                @Override
                public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                    DebugUtils.getDebugUtils().d("RequestManager",
                            "policy onSuccess");
                    try {
                        PolicyBean policyBean = JSON.parseObject(response.body(),
                                PolicyBean.class);
                        if (policyBean != null && policyBean.getData() != null) {
                            // Cached only when the response has data, so an empty reply leaves it
                            // null and a later screen fetches again.
                            MyApplication.get().setPolicyBean(policyBean);
                        }
                    } catch (Exception e) {
                        // Parse errors are logged and leave the cache unchanged.
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    /**
     * Sums num and payment over the list and writes both totals. Example: one item with num 2 and
     * payment 39.8 shows "2" and "39.8". An empty list leaves both texts as they were.
     */
    private void updateInfo(List<TbOrderItem> list) {
        if (list != null) {
            int total = 0;
            Float totalPrice = 0.0f;
            for (TbOrderItem tbOrderItem : list) {
                total += tbOrderItem.getNum();
                totalPrice = totalPrice + Float.valueOf(tbOrderItem.getPayment().toString());
                // Set inside the loop, so the last iteration's running totals remain.
                selectTotalMon.setText(String.valueOf(totalPrice));
                selectNum.setText(String.valueOf(total));
            }
        }
    }

    private RecyclerView picView;
    private GridImageAdapter adapter;

    /**
     * Builds a 10-column grid over selectList, allowing at most 10 pictures. The add tile opens
     * the gallery, and tapping a picture previews it.
     */
    private void initPicSelector() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 10, GridLayoutManager.VERTICAL, false);
        picView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        // The adapter holds the list given here. onActivityResult replaces selectList and passes
        // the new one again.
        adapter.setList(selectList);
        adapter.setSelectMax(10);
        picView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // 预览图片、视频、音频
                LocalMedia media = selectList.get(position);
                // The switch cases treat 1 as image, 2 as video and 3 as audio; any other value
                // does nothing.
                int mediaType = PictureMimeType.pictureToVideo(media.getPictureType());
                switch (mediaType) {
                    case 1:
                        // 预览图片
                        PictureSelector.create(ApplyRefundActivity.this).themeStyle(R.style.MyPicdefault).openExternalPreview(position, selectList);
                        break;
                    case 2:
                        // 预览视频
                        PictureSelector.create(ApplyRefundActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(ApplyRefundActivity.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });
    }


    /**
     * Opens the gallery for 1 to 10 images with camera and compression on, pre-ticking the current
     * selection. The result returns to onActivityResult with request code 188.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(ApplyRefundActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(10)
                    .minSelectNum(1)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .previewVideo(true)
                    .enablePreviewAudio(false) // 是否可预览音频
                    .isCamera(true)
                    .enableCrop(false)// 是否裁剪
                    .compress(true)
                    .glideOverride(160, 160)
                    .previewEggs(true)
                    .selectionMedia(selectList)
                    .forResult(188);
        }
    };

    /**
     * Current picked media. Each gallery result replaces it wholesale rather than appending.
     */
    private List<LocalMedia> selectList = new ArrayList<>();


    /**
     * Runs on mProcThread, not the UI thread. Each message uploads one picked file under a random
     * UUID name. A successful response for the current selection appends its file name to
     * refundDescImagesBeans, and a failed one adds nothing.
     */
    private Handler.Callback mProcHandlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPLOAD_PIC:
                    try {
                        LocalMedia media = (LocalMedia) msg.obj;
                        // Generation snapshot taken when the message was queued, carried in arg1.
                        final int generation = msg.arg1;
                        String path = media.getPath();
                        // A fresh random name per upload, always ending in .png whatever the
                        // source type.
                        String fileName = UUID.randomUUID() + ".png";

                        PolicyBean policyBean = MyApplication.get().getPolicyBean();
                        // With no cached policy the message is consumed without uploading, so this
                        // picture contributes no file name.
                        if(policyBean == null){
                            return true;
                        }
                        // Object path is the policy directory followed by the generated file name.
                        String dir = policyBean.getData().getDir() + fileName;
                        // Host, key id, signature, callback and policy all come from the cached
                        // policy. The result arrives through the okhttp callback.
                        ClientUploadUtils.upload(MyApplication.get().getAuthorization(), policyBean.getData().getHost(), path, fileName,
                                policyBean.getData().getAccessKeyId(), policyBean.getData().getSignature(), dir,
                                policyBean.getData().getCallback(), policyBean.getData().getPolicy(), new okhttp3.Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        // Failure only shows a toast on the UI thread; nothing is
                                        // added and nothing is retried.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtils.showToast("图片上传失败，请重新选择图片！");
                                            }
                                        });
                                    }

                                    @Override
                                    public void onResponse(Call call, Response response) {
                                        try {
                                            // The server's file name from the response data
                                            // becomes the image url sent with the refund.
                                            UploadImgInfo imgInfo = JSON.parseObject(response.body().string(),
                                                    UploadImgInfo.class);
                                            if (imgInfo != null) {
                                                RefundOrderBean.TbRefundOrderBean.RefundDescImagesBean refundDescImagesBean = new RefundOrderBean.TbRefundOrderBean.RefundDescImagesBean();
                                                refundDescImagesBean.setUrl(imgInfo.getData().getFilename());
                                                synchronized (refundDescImagesBeans) {
                                                    // Checked under the same lock that clears the list
                                                    // and increments the counter. Example: a picture
                                                    // queued with generation 1 answers after the user
                                                    // repicks, which made it 2, so its name is dropped.
                                                    if (generation == uploadGeneration) {
                                                        refundDescImagesBeans.add(refundDescImagesBean);
                                                    }
                                                }

                                            }
                                        } catch (Exception e) {
                                            // Parse errors or missing data are logged and add no
                                            // entry.
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // true tells the looper the upload message was handled.
                    return true;
            }

            // Any other what code is left unhandled.
            return false;
        }

    };
    private Handler mProcHandler;
    private HandlerThread mProcThread;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the selection and its uploads untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 图片选择
                case 188:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    // Drops uploads not yet started for the old selection; ones already running
                    // are filtered by the generation check.
                    mProcHandler.removeMessages(MSG_UPLOAD_PIC);
                    // Clearing and incrementing together under the lock keeps any response from
                    // seeing the new counter with old entries.
                    synchronized (refundDescImagesBeans) {
                        refundDescImagesBeans.clear();
                        uploadGeneration++;
                    }
                    for (LocalMedia localMedia : selectList) {
                        // One message per picture, each tagged with the new generation.
                        // mProcThread handles them in queue order, one message at a time.
                        mProcHandler.sendMessage(mProcHandler.obtainMessage(MSG_UPLOAD_PIC, uploadGeneration, 0, localMedia));
                    }

                    break;
            }
        }
    }

    @Override
    public int getContentViewResource() {
        return R.layout.activity_refund;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the upload looper so the thread can end; messages still queued are not processed.
        mProcThread.quit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButton:
                finish();
                break;
            case R.id.ll_apply_choose:
                // The dialog is a shared instance; the listener is replaced on each open, and its
                // selection sets resType and the label.
                OrderDialog.getInstance().showChangeGoodsReason(this);
                OrderDialog.getInstance().setOnResonSelectListener(new OrderDialog.OnResonSelectListener() {
                    @Override
                    public void selectContent(String message, int index) {
                        resType = index;
                        tv_apply_type.setText(message);
                    }
                });
                break;
            case R.id.nextStep: // 下一步
                // Submission needs a reason and the order details; each missing one stops here
                // with a toast.
                if (resType == 0) {
                    ToastUtils.showToast("请选择退款原因！");
                    return;
                }
                if (orderDetailInfo == null || orderDetailInfo.getData() == null) {
                    ToastUtils.showToast("订单信息加载中，请稍后再试！");
                    return;
                }
                // Empty et_cash submits maxPay; typed text has already been clamped to it by the
                // watcher.
                float refundPrice = maxPay;
                if (!TextUtils.isEmpty(et_cash.getText().toString())) {
                    try {
                        refundPrice = Float.valueOf(et_cash.getText().toString());
                    } catch (NumberFormatException e) {
                        ToastUtils.showToast("请输入正确的退款金额！");
                        return;
                    }
                }

                List<TbOrderItem> tbOrderItems = new ArrayList<>();
                // The item's num is swapped to the chosen quantity only while the request body is
                // built, and restored after the request is issued.
                Integer buyNum = tbOrderItem.getNum();
                tbOrderItem.setNum(Integer.valueOf(spc_et_comm_count.getText().toString()));
                tbOrderItems.add(tbOrderItem);

                RefundOrderBean refundOrderRequest = new RefundOrderBean();
                refundOrderRequest.setOrderItemList(tbOrderItems);

                RefundOrderBean.TbRefundOrderBean tbRefundOrder =
                        new RefundOrderBean.TbRefundOrderBean();

                tbRefundOrder.setBuyerId(MyApplication.get().getUserInfoId());
                tbRefundOrder.setBuyerNick(orderDetailInfo.getData().getOrderInfo().getBuyerNick());
                tbRefundOrder.setCreateTime(DateUtils.getTime());
                // The goods price is taken from the text of selectTotalMon, which updateInfo fills in
                // from the item's payment.
                tbRefundOrder.setGoodsPrice(String.valueOf(selectTotalMon.getText()));
                // Intervention 2, refund status 1 and sale status 0 are fixed values for every new
                // request.
                tbRefundOrder.setIntervention(2);
                tbRefundOrder.setIsReceived(isReceived + "");
                tbRefundOrder.setOrderId(orderDetailInfo.getData().getOrderInfo().getOrderId() + "");
                // Empty otherFee sends maxOtherFee as text, for example "8.0".
                tbRefundOrder.setOrderShippingPrice(TextUtils.isEmpty(otherFee.getText().toString()) ? maxOtherFee + "" : otherFee.getText().toString());
                tbRefundOrder.setPhone(orderDetailInfo.getData().getOrderInfo().getBuyerMobile());
                tbRefundOrder.setRefundDesc(et_apply_reason.getText().toString());
                tbRefundOrder.setRefundPrice(refundPrice);//售后维权金额
                tbRefundOrder.setRefundReason(resType + "");//售后维权原因
                tbRefundOrder.setRefundStatus(1);
                tbRefundOrder.setRefundType(refundType);
                tbRefundOrder.setRefundMoneyStatus(refundType + "");
                tbRefundOrder.setSellerId(orderDetailInfo.getData().getOrderInfo().getSellerId());
                tbRefundOrder.setSaleStatus(0);
                synchronized (refundDescImagesBeans) {
                    // Copied under the lock, so only uploads finished before this click are sent,
                    // and later callbacks cannot change the request.
                    tbRefundOrder.setRefundDescImages(new ArrayList<RefundOrderBean.TbRefundOrderBean.RefundDescImagesBean>(refundDescImagesBeans));//图片
                }

                refundOrderRequest.setTbRefundOrder(tbRefundOrder);

                // The bean is serialized to JSON before the call returns, which is why restoring
                // num afterwards does not change the sent quantity.
                PersonInfoRequestManager.saveRefundOrder(mContext, MyApplication.get().getAuthorization(),
                        JSONObject.parseObject(JSONObject.toJSON(refundOrderRequest).toString()).toJSONString(),
                        new StringCallback() {
                            @Override
                            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                                DebugUtils.getDebugUtils().d("RequestManager",
                                        "saveRefundOrder onSuccess=" + response.body());

                                RequestOperationInfo requestOperationInfo =
                                        JSONObject.parseObject(response.body(), RequestOperationInfo.class);
                                if (requestOperationInfo != null) {
                                    ToastUtils.showToast(requestOperationInfo.getMessage());
                                    // Only code 2000 closes the screen; any other code just shows
                                    // the server message.
                                    if (requestOperationInfo.getCode() == 2000) {
                                        finish();
                                    }
                                }
                            }
                        });
                // Restores the bought quantity so the plus and minus bounds still use it.
                tbOrderItem.setNum(buyNum);
                break;
            // Raises the quantity up to the bought amount and recomputes maxPay. Example: bought 3
            // with 3 shown gives 4, which exceeds 3, so nothing changes.
            case R.id.spc_btn_comm_count_jia:
                if (tbOrderItem != null) {
                    int num = Integer.valueOf(spc_et_comm_count.getText().toString()) + 1;
                    if (num <= tbOrderItem.getNum()) {
                        spc_et_comm_count.setText("" + num);
                        applyNumber.setText("" + num);
                        //支付金额<拍摄金额  说明做了调价
                        if (tbOrderItem.getAdjustmentAmount() != null
                                && !TextUtils.isEmpty(tbOrderItem.getAdjustmentAmount().toEngineeringString())
                                && Float.valueOf(tbOrderItem.getAdjustmentAmount().toEngineeringString()) < 0) {
                            // Example: payment 14.9 at quantity 2 gives 29.8 as the new ceiling.
                            maxPay = Float.parseFloat(tbOrderItem.getPayment().toString()) * Integer.valueOf(spc_et_comm_count.getText().toString());
                        } else {
                            maxPay = Float.parseFloat(tbOrderItem.getPrice().toString()) * Integer.valueOf(spc_et_comm_count.getText().toString());
                        }
                        et_cash.setHint("" + maxPay);
                    }
                }
                break;
            // Lowers the quantity down to 1 with the same maxPay recomputation. Example: from 1,
            // the new value 0 fails num > 0 and is ignored.
            case R.id.spc_btn_comm_count_jian:
                if (tbOrderItem != null) {
                    int num = Integer.valueOf(spc_et_comm_count.getText().toString()) - 1;
                    if (num <= tbOrderItem.getNum() && num > 0) {
                        spc_et_comm_count.setText("" + num);

                        //支付金额<拍摄金额  说明做了调价
                        if (tbOrderItem.getAdjustmentAmount() != null
                                && !TextUtils.isEmpty(tbOrderItem.getAdjustmentAmount().toEngineeringString())
                                && Float.valueOf(tbOrderItem.getAdjustmentAmount().toEngineeringString()) < 0) {
                            maxPay = Float.parseFloat(tbOrderItem.getPayment().toString()) * Integer.valueOf(spc_et_comm_count.getText().toString());
                        } else {
                            maxPay = Float.parseFloat(tbOrderItem.getPrice().toString()) * Integer.valueOf(spc_et_comm_count.getText().toString());
                        }
                        et_cash.setHint("" + maxPay);
                        applyNumber.setText("" + num);
                    }
                }
                break;
            case R.id.upload:
                // Uploads already start when pictures are picked; this button only warns when
                // nothing is selected.
                if(selectList.size() <= 0){
                    ToastUtils.showToast("请先选择图片！");
                    return;
                }
                break;
        }
    }


}

/*
 * Runs the payment step for the orders passed in the orderlist extra, paying through WeChat Pay or
 * Alipay and showing the totalMon amount and a 30-minute countdown. initView reads the extras and
 * wires the clicks. It also links the two checkboxes that set payType and starts the timer. The
 * confirm button calls payMoney, which branches on payType. The WeChat branch fetches signed
 * parameters and sends a PayReq on a worker thread. The Alipay branch fetches an order string,
 * runs PayTask on a worker thread and hands the result map to mHandler on the main thread; both
 * success paths open PaySuccessActivity with orderlist as orderId and finish.
 */
package com.mk.mktail.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.bean.EventMessageBean;
import com.mk.mktail.bean.PayResult;
import com.mk.mktail.bean.RequestOperationInfo;
import com.mk.mktail.bean.UserPayOrderInfo;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.RequestManager;
import com.mk.mktail.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CashierActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private Button confirmPayButton;
    private CheckBox memberDialogWechatCb;
    private CheckBox memberDialogAlipayCb;

    private TextView payTime;
    private TextView orderCenterButton;

    /**
     * Order identifier string from the orderlist extra; it is sent unchanged to both pay requests
     * and passed on as orderId to PaySuccessActivity.
     */
    private String orderlist;
    /**
     * Amount text from the totalMon extra, used only in the confirm button label.
     */
    private String totalMon;

    /**
     * 0 selects WeChat Pay and 1 Alipay in payMoney; it starts at 0 and changes only when a
     * checkbox becomes checked, so unchecking a box keeps the last choice.
     */
    private int payType = 0;

    /**
     * Message.what sent by getAlipay's worker thread and matched in mHandler.
     */
    private static final int SDK_PAY_FLAG = 0;
    /**
     * Started in initView and cancelled in onDestroy so ticks stop touching the views once the
     * activity is destroyed.
     */
    private CountDownTimer timer;

    @Override
    public int getContentViewResource() {
        return R.layout.activity_cashier;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        mImmersionBar.titleBarMarginTop(R.id.home_top).statusBarDarkFont(true, 0.2f).init();

        orderlist = getIntent().getStringExtra("orderlist");
        totalMon = getIntent().getStringExtra("totalMon");
        orderCenterButton = (TextView) findViewById(R.id.orderCenterButton);
        orderCenterButton.setOnClickListener(this);

        confirmPayButton = (Button) findViewById(R.id.confirmPayButton);
        payTime = (TextView) findViewById(R.id.payTime);
        confirmPayButton.setOnClickListener(this);

        backButton = (ImageView) findViewById(R.id.backButton);
        backButton.setOnClickListener(this);

        memberDialogWechatCb = (CheckBox) findViewById(R.id.member_dialog_wechat_cb);
        memberDialogAlipayCb = (CheckBox) findViewById(R.id.member_dialog_alipay_cb);

        confirmPayButton.setText("确定支付" + totalMon + "元");
        // Checking either box unchecks the other; that setChecked(false) fires the other listener
        // with isChecked false, which does nothing, so the two listeners never loop.
        memberDialogWechatCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    memberDialogAlipayCb.setChecked(false);
                    memberDialogWechatCb.setChecked(true);
                    payType = 0;
                }
            }
        });

        memberDialogAlipayCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    memberDialogAlipayCb.setChecked(true);
                    memberDialogWechatCb.setChecked(false);
                    payType = 1;
                }
            }
        });

        // Counts down 30 minutes in 1-second ticks; each tick splits the remaining whole seconds
        // into two zero-padded parts shown as mm:ss.
        timer = new CountDownTimer(30 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // The long is cast to int before dividing, and 1,800,000 ms fits; e.g. 1,745,300
                // ms gives 1745 s, so hour is "29" (1745/60) and minute is "05" (1745 - 29*60),
                // giving "请您在 29:05 内完成支付".
                String hour = getMinute((int) millisUntilFinished / 1000);
                String minute = getSecond((int) millisUntilFinished / 1000);

                String wholeText = "请您在 " + hour + ":" + minute + " 内完成支付";
                final SpannableStringBuilder spannableString = new SpannableStringBuilder(wholeText);
                // Both parts get a color_999999 background and white text, located in wholeText
                // with indexOf for the minutes and lastIndexOf for the seconds.
                if (!TextUtils.isEmpty(hour)) {
                    spannableString.setSpan(new BackgroundColorSpan(MyApplication.get().getResources().getColor(R.color.color_999999)), wholeText.indexOf(hour), wholeText.indexOf(hour) + hour.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(MyApplication.get().getResources().getColor(R.color.white)), wholeText.indexOf(hour), wholeText.indexOf(hour) + hour.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // lastIndexOf keeps this highlight on the second part when both parts are equal,
                // e.g. "05:05" or "00:00".
                spannableString.setSpan(new BackgroundColorSpan(MyApplication.get().getResources().getColor(R.color.color_999999)), wholeText.lastIndexOf(minute), wholeText.lastIndexOf(minute) + minute.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(MyApplication.get().getResources().getColor(R.color.white)), wholeText.lastIndexOf(minute), wholeText.lastIndexOf(minute) + minute.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                payTime.setText(spannableString);
            }

            @Override
            public void onFinish() {
                payTime.setText("支付超时");
                confirmPayButton.setBackgroundColor(MyApplication.get().getResources().getColor(R.color.color_999999));
                confirmPayButton.setClickable(false);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Whole minutes in the remaining seconds, padded to two digits: 59 gives "00", 540 gives "09",
     * 600 gives "10".
     */
    private String getMinute(int secondsRemaining){
        if(secondsRemaining < 60){
            return "00";
        }else if(secondsRemaining >= 60){
            secondsRemaining = secondsRemaining / 60;
            return secondsRemaining < 10 ? "0" + secondsRemaining : secondsRemaining + "";
        } else {
            return "";
        }
    }

    /**
     * Seconds left within the current minute, padded to two digits: 7 gives "07", 42 gives "42",
     * 125 gives "05" (125 - 2*60).
     */
    private String getSecond(int secondsRemaining){
        if(secondsRemaining < 10){
            return "0" + secondsRemaining;
        }else if(secondsRemaining < 60){
            return "" + secondsRemaining;
        }else if(secondsRemaining >= 60){
            secondsRemaining = secondsRemaining - secondsRemaining / 60 * 60;
            return secondsRemaining < 10 ? "0" + secondsRemaining : (secondsRemaining < 60 ?  secondsRemaining + "" : "");
        } else {
            return "";
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButton:
                finish();
                break;
            case R.id.confirmPayButton:
                payMoney(orderlist);
                break;
            // Opens the order list on tab 0 without finishing, so going back returns here with the
            // countdown still running.
            case R.id.orderCenterButton:
                Intent intent = new Intent(CashierActivity.this, OrderActivity.class);
                intent.putExtra("tab", 0);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 支付
     */
    private void payMoney(String orderlist) {

        DebugUtils.getDebugUtils().d("RequestManager", "payMoney orderlist=" + this.orderlist);

        // payType 0 goes straight to the WeChat request; the empty-orderlist and checkbox checks
        // below apply only to the Alipay branch.
        if (payType == 0) {
            RequestManager.userPayOrder(mContext, MyApplication.get().getAuthorization(), orderlist, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    DebugUtils.getDebugUtils().d("RequestManager", "userPayOrder onSuccess=" + response.body());
                    final UserPayOrderInfo userPayOrderInfo = JSON.parseObject(response.body(), UserPayOrderInfo.class);
                    // Nothing happens when the body does not parse or has no data; otherwise the
                    // PayReq is filled from the server's fields and sent on a new thread.
                    if (userPayOrderInfo != null && userPayOrderInfo.getData() != null) {
                        final IWXAPI iwxapi = MyApplication.get().getApi();

                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayReq request = new PayReq();
                                request.appId = userPayOrderInfo.getData().getAppId();
                                request.partnerId = userPayOrderInfo.getData().getPartnerId();

                                request.prepayId = userPayOrderInfo.getData().getPrepayId();
                                request.packageValue = userPayOrderInfo.getData().getPackageValue();
                                request.nonceStr = userPayOrderInfo.getData().getNonceStr();
                                request.timeStamp = userPayOrderInfo.getData().getTimeStamp();
                                request.sign = userPayOrderInfo.getData().getSign();

                                iwxapi.sendReq(request);

                                DebugUtils.getDebugUtils().e("MicroMsg", "checkArgs=" + request.checkArgs());
                            }
                        };

                        Thread payThread = new Thread(payRunnable);
                        payThread.start();

                        // Posted right after the thread starts, before WeChat has answered; this
                        // activity learns of success only through the isOK extra handled in
                        // onNewIntent.
                        EventBus.getDefault().post(new EventMessageBean(11));
                    }
                }
            });

        } else {

            // The Alipay branch needs a non-empty orderlist and a checked Alipay box before it
            // shows the loading indicator.
            if (TextUtils.isEmpty(orderlist)) {
                ToastUtils.showToast(CashierActivity.this, "订单信息为空");
                return;
            }

            if (!memberDialogAlipayCb.isChecked()) {
                ToastUtils.showToast(CashierActivity.this, "请选择支付方式");
                return;
            }

            showLoading();
            RequestManager.userPayOrderForApp(mContext, MyApplication.get().getAuthorization(), orderlist, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    DebugUtils.getDebugUtils().d("RequestManager", "userPayOrderForApp onSuccess=" + response.body());
                    RequestOperationInfo operationInfo = JSON.parseObject(response.body(), RequestOperationInfo.class);
                    // Only code 2000 with non-null data counts, and data is cast to String as the
                    // Alipay order string; any other reply is toasted as a repeated submission and
                    // clears the loading indicator.
                    if (operationInfo != null && operationInfo.getData() != null && operationInfo.getCode() == 2000) {

                        String orderInfo = (String) operationInfo.getData();
                        getAlipay(orderInfo);
                    } else {
                        dismissLoading();
                        ToastUtils.showToast(CashierActivity.this, "不能重复提交订单信息");
                    }

                }

                // A failed request must also clear the loading indicator shown before the call.
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    dismissLoading();
                }
            });
        }

    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on its own thread, and the
     * result map is posted to mHandler so the views are updated on the main thread.
     */
    private void getAlipay(final String orderInfo) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask paytask = new PayTask(CashierActivity.this);
                Map<String, String> result = paytask.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * An intent delivered to this existing instance with isOK true opens PaySuccessActivity with
     * orderlist as orderId and closes this screen; a missing or false isOK leaves the screen as it
     * is.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            boolean isOK = intent.getBooleanExtra("isOK", false);
            DebugUtils.getDebugUtils().d("TTT", "isOK=" + isOK);
            if (isOK) {
                Intent intent1 = new Intent(CashierActivity.this, PaySuccessActivity.class);
                intent1.putExtra("orderId", orderlist);
                startActivity(intent1);
                finish();
            }

        }
    }

    /**
     * Created with the activity on the main thread, so handleMessage runs there; it clears the
     * loading indicator shown in payMoney.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    dismissLoading();
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    String msg1;
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //跳转到支付成功页面
                        Intent intent = new Intent(CashierActivity.this, PaySuccessActivity.class);
                        intent.putExtra("orderId", orderlist);
                        startActivity(intent);
                        finish();

                        msg1 = "支付成功";
                    } else if ("6001".equals(resultStatus)) {
                        msg1 = "您取消了支付";
                    } else {
                        // 其他值判断为支付失败
                        msg1 = "支付失败";
                    }
                    // Success navigates away instead of showing a toast; 6001 and every other
                    // status show their message.
                    if (!TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showToast(CashierActivity.this, msg1);
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };
}

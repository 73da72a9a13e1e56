/*
 * Collects an application to watch a live stream (industry, company, phone, contact, email),
 * checks it field by field in onClick, and posts it as JSON through RequestManager.addApplyLive.
 * The first failed check shows a toast and returns; the phone and email checks also clear their
 * field. When onSuccess runs, the activity sets result 101 with a data extra reporting success or
 * failure, then finishes, so the caller reads the outcome from that extra. A HandlerThread started
 * in initView and quit in onDestroy backs procHandler, whose callback rechecks inputPhone or
 * inputEmail when it receives MSG_PROC_CHECK.
 */
package com.mk.mktail.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.bean.AddApplyLiveBean;
import com.mk.mktail.bean.RequestOperationInfo;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.MatchUtils;
import com.mk.mktail.utils.RequestManager;

/**
 * 申请观看直播
 */

public class ApplyWatchLiveActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.topView)
    RelativeLayout topView;
    @BindView(R.id.backButton)
    ImageView backButton;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.inputIndustry)
    EditText inputIndustry;
    @BindView(R.id.inputCompanyName)
    EditText inputCompanyName;
    @BindView(R.id.inputContactPhone)
    EditText inputContactPhone;
    @BindView(R.id.inputContact)
    EditText inputContact;
    @BindView(R.id.inputPhone)
    EditText inputPhone;
    @BindView(R.id.inputEmail)
    EditText inputEmail;
    @BindView(R.id.btnCommit)
    AppCompatButton btnCommit;
    /**
     * Created on the first commit and reused afterwards, so values set by an earlier attempt stay
     * until they are overwritten.
     */
    private AddApplyLiveBean addApplyLiveBean;
    /**
     * Read from the launching Intent; it may be null and is posted as it is.
     */
    private String sellerId;
    /**
     * What code for procHandler messages: arg1 equal to 1 selects the phone check, and any other
     * value selects the email check.
     */
    private final int MSG_PROC_CHECK = 0x111;

    @Override
    public int getContentViewResource() {
        return R.layout.activity_apply_watch_live;
    }

    /**
     * Bound to handlerThread's looper, so its callback runs on that thread rather than the main
     * thread.
     */
    private Handler procHandler;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mImmersionBar.titleBarMarginTop(R.id.topView).statusBarDarkFont(true, 0.2f).init();
        // The thread must be started before getLooper is called, because getLooper returns null
        // for a thread that is not alive.
        handlerThread = new HandlerThread(getClass().getName());
        handlerThread.start();
        procHandler = new Handler(handlerThread.getLooper(), mProcHandlerCallback);
        btnCommit.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            sellerId = getIntent().getStringExtra("sellerId");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCommit:
                if (addApplyLiveBean == null) {
                    addApplyLiveBean = new AddApplyLiveBean();
                }
                // Checks run in form order and stop at the first failure, so each tap shows at
                // most one toast.
                if (TextUtils.isEmpty(inputIndustry.getText().toString())) {
                    Toast.makeText(this, getString(R.string.activity_live_industry_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                addApplyLiveBean.setIndustry(inputIndustry.getText().toString());
                if (TextUtils.isEmpty(inputCompanyName.getText().toString())) {
                    Toast.makeText(this, getString(R.string.activity_live_company_name_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                addApplyLiveBean.setCompany(inputCompanyName.getText().toString());
                if (TextUtils.isEmpty(inputContactPhone.getText().toString())) {
                    Toast.makeText(this, getString(R.string.activity_live_contact_phone_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                // A number passes only when it has exactly 11 characters and MatchUtils.isMobileNO
                // accepts it. For example, a 10-digit entry fails on length alone, and the field
                // is then cleared.
                if (inputContactPhone.getText().toString().length() != 11 || MatchUtils.isMobileNO(inputContactPhone.getText().toString()) == false) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    inputContactPhone.setText("");
                    return;
                }
                addApplyLiveBean.setPhone(inputContactPhone.getText().toString());
                if (TextUtils.isEmpty(inputContact.getText().toString())) {
                    Toast.makeText(this, getString(R.string.activity_live_contact_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                addApplyLiveBean.setContact(inputContact.getText().toString());

                if (TextUtils.isEmpty(inputEmail.getText().toString())) {
                    Toast.makeText(this, getString(R.string.activity_live_email_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!MatchUtils.isEmail(inputEmail.getText().toString())){
                    Toast.makeText(this, "请输入正确的邮箱", Toast.LENGTH_SHORT).show();
                    inputEmail.setText("");
                    return;
                }
                addApplyLiveBean.setEmail(inputEmail.getText().toString());
                addApplyLiveBean.setSellerId(sellerId);
                // The username is read from the stored login info; this needs a logged-in user,
                // because getData() is dereferenced directly.
                addApplyLiveBean.setUsername(MyApplication.get().getUserLoginInfo().getData().getUsername());
                Gson gson = new Gson();
                // Gson serializes the bean's fields, including the sellerId and username set just
                // above.
                String jsonPost = gson.toJson(addApplyLiveBean);

                RequestManager.addApplyLive(mContext, MyApplication.get().getAuthorization(), jsonPost, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        DebugUtils.getDebugUtils().d("RequestManager", "addApplyLive onSuccess=" + response.body());
                        // fastjson parses the body, and only a non-null result with code 2000
                        // counts as success.
                        RequestOperationInfo requestOperationInfo = JSONObject.parseObject(response.body(), RequestOperationInfo.class);
                        Intent intent = new Intent(ApplyWatchLiveActivity.this, DetailGoodsActivity.class);
                        if (requestOperationInfo != null && requestOperationInfo.getCode() == 2000) {
                            Toast.makeText(mContext, "申请成功", Toast.LENGTH_SHORT).show();
                            intent.putExtra("data", getString(R.string.alive_apply_wait));
                            // The result code is 101 in both branches; the caller tells success
                            // from failure only by the data extra.
                            setResult(101, intent);
                        } else {
                            Toast.makeText(mContext, "申请失败", Toast.LENGTH_SHORT).show();
                            intent.putExtra("data", "申请失败");
                            setResult(101, intent);
                        }
                        // Only onSuccess is overridden here, and the screen closes once it runs,
                        // whichever branch was taken.
                        finish();
                    }
                });
                break;
            case R.id.backButton:
                finish();
                break;
        }
    }

    private HandlerThread handlerThread;
    private Handler.Callback mProcHandlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_PROC_CHECK) {
                // Empty fields are skipped; a filled field that fails its check is cleared and a
                // toast is shown.
                if (msg.arg1 == 1) {
                    if (!TextUtils.isEmpty(inputPhone.getText().toString())) {
                        if (!MatchUtils.isMobileNO(inputPhone.getText().toString())) {
                            inputPhone.setText("");
                            Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(inputEmail.getText().toString())) {
                        if (!MatchUtils.isEmail(inputEmail.getText().toString())) {
                            inputEmail.setText("");
                            Toast.makeText(mContext, "请输入正确的邮箱", Toast.LENGTH_SHORT).show();
                        }
                    }

                }
            }
            // Returning true marks the message as handled, so Handler's own handleMessage is not
            // called.
            return true;
        }
    };

    @Override
    protected void onDestroy() {
        // quit stops the looper and drops any pending messages, so the background thread ends
        // together with the activity.
        handlerThread.quit();
        super.onDestroy();
    }
}

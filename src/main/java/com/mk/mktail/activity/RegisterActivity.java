/*
 * Runs a sign-up screen that collects a phone number, SMS code, username and password, and sends
 * them to the server once local checks pass. Each username edit is debounced onto a background
 * HandlerThread, which asks the server whether the name is usable and records the answer in
 * isUserName. isWriteregist reads that flag together with format checks on the other fields before
 * addUser is sent. Requesting an SMS code starts a 60-second countdown that blocks resending.
 * onDestroy cancels the countdown and stops the background thread.
 */
package com.mk.mktail.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.bean.RequestOperationInfo;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.PersonInfoRequestManager;
import com.mk.mktail.utils.ToastUtils;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {


    AppCompatEditText etRegistPhone;
    AppCompatEditText et_registName;
    AppCompatEditText etRegistCode;
    AppCompatEditText etRegistPassword;
    AppCompatTextView tvRegistSendcode;
    AppCompatCheckBox checkBox;
    AppCompatImageView ivRegistPasswordcheck;

    /**
     * Tracks whether the password is currently shown as plain text; each tap on the eye icon flips
     * it.
     */
    boolean isregistpasswordcheck = false;
    /**
     * Holds the running resend countdown so onDestroy can cancel it; it stays null until an SMS
     * request succeeds.
     */
    private CountDownTimer timer;


    @Override
    public int getContentViewResource() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        // Places the content below the status bar at the view with id home_top and switches
        // status-bar icons to dark.
        mImmersionBar.titleBarMarginTop(R.id.home_top).statusBarDarkFont(true,0.2f).init();
        findViewById(R.id.btn_regist).setOnClickListener(this);
        tvRegistSendcode = (AppCompatTextView) findViewById(R.id.tv_registsendcode);
        tvRegistSendcode.setOnClickListener(this);
        etRegistPhone = (AppCompatEditText) findViewById(R.id.et_registphone);
        findViewById(R.id.clearName).setOnClickListener(this);
        et_registName = (AppCompatEditText) findViewById(R.id.et_registName);
        etRegistPassword = (AppCompatEditText) findViewById(R.id.et_registpassword);
        etRegistCode = (AppCompatEditText) findViewById(R.id.et_registcode);
        checkBox = (AppCompatCheckBox) findViewById(R.id.cb_regist);
        ivRegistPasswordcheck = (AppCompatImageView) findViewById(R.id.iv_registpasswordcheck);
        ivRegistPasswordcheck.setOnClickListener(this);
        findViewById(R.id.iv_registphoneclose).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.serviceButton).setOnClickListener(this);
        findViewById(R.id.otherButton).setOnClickListener(this);
        // The worker thread must be started before its looper is read, or getLooper would have no
        // looper to return.
        handlerThread = new HandlerThread(getClass().getName());
        handlerThread.start();
        // mProcHandlerCallback is a field initializer, so it is already set when this runs; its
        // handleMessage runs on the worker thread.
        procHandler = new Handler(handlerThread.getLooper(),     mProcHandlerCallback);
        et_registName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removing the pending check before queueing a new one debounces typing: with
                // keystrokes 200 ms apart, only the check queued 800 ms after the last keystroke
                // runs.
                if(procHandler != null){
                    procHandler.removeMessages(MSG_PROC_CHECK_USERNAME);
                }
                // Every edit clears the earlier server approval, so a name that was approved and
                // then changed cannot pass isWriteregist until it is checked again.
                isUserName = false;
                // An empty name queues no check; isWriteregist rejects an empty name on its own.
                if(TextUtils.isEmpty(s.toString())){
                    return;
                }
                procHandler.sendEmptyMessageDelayed(MSG_PROC_CHECK_USERNAME,800);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.btn_regist:
                if (isWriteregist()) {
                    String code = etRegistCode.getText().toString();
                    String userName = et_registName.getText().toString();
                    String password = etRegistPassword.getText().toString();
                    String phone = etRegistPhone.getText().toString();
                    showLoading();
                    // Arguments go in the order code, username, password, phone; the loading
                    // indicator shown above is dismissed only in onSuccess.
                    PersonInfoRequestManager.addUser(mContext, code, userName, password, phone, new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            DebugUtils.getDebugUtils().d("RequestManager", "addUser onSuccess=" + response.body());
                            // A body that parses to null leaves the screen unchanged with no
                            // toast; code 2000 opens the login screen and closes this one, and the
                            // server message is shown in both cases.
                            RequestOperationInfo info = JSON.parseObject(response.body(), RequestOperationInfo.class);
                            dismissLoading();
                            if (info != null) {
                                if (info.getCode() == 2000) {
                                    start(LoginActivity.class);
                                    finish();
                                }
                                Toast.makeText(mContext, info.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                break;
            case R.id.tv_registsendcode:
                // The phone must be exactly 11 characters, all ASCII digits; "13800138000" passes,
                // while "1380013800a" or a 10-digit number gets the real-phone hint instead.
                if (etRegistPhone.getText().toString().length() == 11 && isNumeric(etRegistPhone.getText().toString())) {
                    // The application's authorization value is sent with the phone number; the
                    // countdown starts only when the reply code is 2000, otherwise the server
                    // message is shown.
                    PersonInfoRequestManager.registerSms(mContext, MyApplication.get().getAuthorization(), etRegistPhone.getText().toString(), new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            DebugUtils.getDebugUtils().d("RequestManager", "registerSms onSuccess=" + response.body());
                            RequestOperationInfo info = JSON.parseObject(response.body(), RequestOperationInfo.class);
                            if (info != null) {
                                if (info.getCode() == 2000) {
                                    ToastUtils.showToast("验证码已发送，请注意查收");
                                    // Ticks every second for 60 seconds; the label shows whole
                                    // seconds by integer division, so 45500 ms left displays 45.
                                    timer = new CountDownTimer(60000, 1000) {
                                        public void onTick(long millisUntilFinished) {
                                            tvRegistSendcode.setText("还剩" + millisUntilFinished / 1000 + "秒");
                                            // Keeps the send-code label unclickable for the whole
                                            // countdown so another SMS cannot be requested until
                                            // onFinish re-enables it.
                                            tvRegistSendcode.setClickable(false);
                                        }

                                        public void onFinish() {
                                            tvRegistSendcode.setText("重新获取验证码");
                                            tvRegistSendcode.setClickable(true);
                                        }
                                    }.start();
                                } else {
                                    ToastUtils.showToast(info.getMessage());
                                }
                            }

                        }
                    });
                } else {
                    ToastUtils.showToast(getString(R.string.string_hint_realphone));
                    return;
                }
                break;
            case R.id.clearName:
                et_registName.setText("");
                break;
            case R.id.iv_registpasswordcheck://密码是否可见
                if (!isregistpasswordcheck) {
                    isregistpasswordcheck = true;
                    ivRegistPasswordcheck.setImageResource(R.drawable.icon_password_open);
                    etRegistPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Changing the transformation method can move the cursor, so it is put back at
                    // the end of the password each time.
                    etRegistPassword.setSelection(etRegistPassword.getText().length());
                } else {
                    isregistpasswordcheck = false;
                    ivRegistPasswordcheck.setImageResource(R.drawable.icon_password_close);
                    etRegistPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etRegistPassword.setSelection(etRegistPassword.getText().length());
                }
                break;
            case R.id.iv_registphoneclose://清除手机号
                etRegistPhone.setText("");
                break;
            case R.id.back://返回
                finish();
                break;
            case R.id.serviceButton:
                // Both agreement buttons open RegHintActivity, and the "type" extra of 0 or 1
                // tells it which one was pressed.
                intent = new Intent(this, RegHintActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                return;
            case R.id.otherButton:
                intent = new Intent(this, RegHintActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                return;

        }
    }
    /**
     * Message id used both to queue the delayed username check and to remove a pending one.
     */
    private final int MSG_PROC_CHECK_USERNAME = 273;
    /**
     * Created in initView on the worker looper; afterTextChanged sends to it without a null check,
     * so the watcher relies on initView having run.
     */
    private Handler procHandler;
    private HandlerThread handlerThread;
    private Handler.Callback mProcHandlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what){
                case MSG_PROC_CHECK_USERNAME:
                    // The name is read when the message is handled, so the server sees the text as
                    // it stands after the 800 ms pause, not when the message was queued.
                    PersonInfoRequestManager.findUserName(mContext, MyApplication.get().getAuthorization(), et_registName.getText().toString(), new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            DebugUtils.getDebugUtils().d("RequestManager", "findUserName onSuccess=" + response.body());
                            // A reply that parses to null leaves isUserName at the false value set
                            // by the last edit, so registration stays blocked.
                            RequestOperationInfo info = JSONObject.parseObject(response.body(), RequestOperationInfo.class);
                            if (info == null) return;
                            if (info.getCode() == 2000) {
                                // isUserName is set true only here, from the server's answer, and
                                // gates registration in isWriteregist.
                                isUserName = true;
                            }else{
                                isUserName = false;
                                // The server's message is shown with a request to enter the name
                                // again, and isUserName stays false.
                                Toast.makeText(mContext, info.getMessage()+",请重新输入", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    break;
            }
            return true;
        }
    };

    /*真实手机号验证*/
    public boolean isNumeric(String str) {
        // Scans from the last character to the first and stops at the first character outside
        // '0'..'9'; an empty string returns true, so callers check the length first.
        for (int i = str.length(); --i >= 0; ) {
            char c = str.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    /*是否同时包含数字与字母*/
    public static boolean isLetterDigit(String str) {
        // Only the last line decides the result; these flags add the digit-and-letter requirement
        // that the regex alone does not enforce.
        boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
        boolean isLetter = false;//定义一个boolean值，用来表示是否包含字母
        for (int i = 0; i < str.length(); i++) {   //循环遍历字符串
            if (Character.isDigit(str.charAt(i))) {     //用char包装类中的判断数字的方法判断每一个字符
                isDigit = true;
            } else if (Character.isLetter(str.charAt(i))) {  //用char包装类中的判断字母的方法判断每一个字符
                isLetter = true;
            }
        }
        // Limits the password to 6–12 ASCII letters or digits; "abc123" passes, "abcdef" fails for
        // lacking a digit, "abc12" fails on length, and any non-ASCII letter fails the regex even
        // though Character.isLetter accepts it.
        String regex = "^[a-zA-Z0-9]{6,12}$";

        /*正则表达式：
              [a-zA-Z0-9]{6,12}包括a-z,A-Z,0-9,{6,12}其中{6,12}代表字符串长度的范围*/
        boolean isRight = isDigit && isLetter && str.matches(regex);
        return isRight;
    }


    /*是否填写好信息*/
    private boolean isWriteregist() {
        // Checks run in a fixed order and stop at the first failure with one toast: phone empty,
        // phone format, code, name empty, server approval, name length, password empty, password
        // rule, agreement box.
        if (TextUtils.isEmpty(etRegistPhone.getText().toString())) {
            Toast.makeText(this, getString(R.string.string_hint_phone), Toast.LENGTH_LONG).show();
            return false;
        }
        if (etRegistPhone.getText().toString().length() == 11 && isNumeric(etRegistPhone.getText().toString())) {
            if (TextUtils.isEmpty(etRegistCode.getText().toString())) {
                Toast.makeText(this, getString(R.string.string_hint_code), Toast.LENGTH_LONG).show();
                return false;
            }
            if (TextUtils.isEmpty(et_registName.getText().toString())) {
                Toast.makeText(this, "请输入用户名", Toast.LENGTH_LONG).show();
                return false;
            }
            DebugUtils.getDebugUtils().d("hhhh","length="+ et_registName.getText().toString().length());
            // Approval is checked before length, so while a check is pending or after the server
            // refuses, the toast reports the name as taken even if its length is also out of
            // range.
            if (!isUserName) {
                Toast.makeText(this, "该用户名已经存在，请重新输入", Toast.LENGTH_LONG).show();
                return false;
            }
            // Accepted names are 5 to 25 characters long inclusive; "abcd" or a 26-character name
            // is refused.
            if (et_registName.getText().toString().length()<5 || et_registName.getText().toString().length()>25) {
                Toast.makeText(this, "请输入合法的用户名，长度在5-25个字符之间", Toast.LENGTH_LONG).show();
                return false;
            }
            if (TextUtils.isEmpty(etRegistPassword.getText().toString())) {
                Toast.makeText(this, getString(R.string.string_hint_password), Toast.LENGTH_LONG).show();
                return false;
            }
            if (!isLetterDigit(etRegistPassword.getText().toString())) {
                Toast.makeText(this, getString(R.string.string_hint_realpassword), Toast.LENGTH_LONG).show();
                return false;
            }

            // Registration is refused until the agreement checkbox is ticked.
            if (!checkBox.isChecked()) {
                Toast.makeText(this, getString(R.string.string_hint_checkbox), Toast.LENGTH_LONG).show();
                return false;
            }
        } else {
            Toast.makeText(this, getString(R.string.string_hint_realphone), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating the label of a destroyed screen.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Quitting the looper drops any queued username check, so no new findUserName request
        // starts after the screen is gone.
        handlerThread.quit();
    }
    /**
     * Written by the username watcher (reset to false) and by the findUserName reply, and read by
     * isWriteregist; it starts false, so a name must be checked before registration is allowed.
     */
    private boolean isUserName = false;
}

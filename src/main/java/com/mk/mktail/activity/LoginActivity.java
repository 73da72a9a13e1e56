/*
 * Handles user sign-in by password or by SMS code, with Umeng and WeChat third-party login as
 * extra entry points. The login button checks which mode the toggle label shows, validates the
 * fields, and calls login2 or loginBySmsCode. Both paths request a token, store it on
 * MyApplication, then fetch the user profile with that token before saving credentials, setting
 * the push alias and routing by the "startActivity" extra. The send-code link starts a 60-second
 * countdown that onDestroy cancels, and the Umeng API is fed save and destroy events from this
 * activity's lifecycle.
 */
package com.mk.mktail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.bean.AuthorizationInfo;
import com.mk.mktail.bean.EventMessageBean;
import com.mk.mktail.bean.RequestOperationInfo;
import com.mk.mktail.sqlite.UserInfoDataUtils;
import com.mk.mktail.sqlite.UserLoginInfo;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.PersonInfoRequestManager;
import com.mk.mktail.utils.PreferencesUtils;
import com.mk.mktail.utils.ToastUtils;
import com.mk.mktail.wxapi.WXManager;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Runs before initData, because initData writes into etLoginPhone and etLoginPassword, which
     * must already be bound here.
     */
    @Override
    public void initView() {
        findViewById(R.id.tv_forgotpassword).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.weixinLL).setOnClickListener(this);
        findViewById(R.id.alyLL).setOnClickListener(this);

        etLoginPhone = findViewById(R.id.et_logigphone);
        etLoginPassword = findViewById(R.id.et_loginpassword);
        ivLoginPasswordcheck = findViewById(R.id.iv_loginpasswordcheck);
        ivLoginPasswordcheck.setOnClickListener(this);

        tv_registsendcode = findViewById(R.id.tv_registsendcode);
        tv_registsendcode.setOnClickListener(this);

        changeLogin = findViewById(R.id.changeLogin);
        changeLogin.setOnClickListener(this);
        codeLayout = findViewById(R.id.codeLayout);
        passwordLayout = findViewById(R.id.passwordLayout);
        et_loginCode = findViewById(R.id.et_loginCode);
        // Hiding the code row makes the screen open in password mode, which matches the password
        // branch of the login button.
        codeLayout.setVisibility(View.GONE);
    }

    /**
     * Reads where the user came from ("startActivity") and an optional seller id. Both are used
     * later to decide where to go after a successful login.
     */
    @Override
    protected void initData() {
        startActivityStr = getIntent().getStringExtra("startActivity");
        sellerId = getIntent().getStringExtra("sellerId");
        DebugUtils.getDebugUtils().d("hhhhh", "onActivityIntent str =" + startActivityStr + "--sellerId=" + sellerId);

        // Saved credentials are filled in only while the stored ISOUTLOGIN flag reads false. Both
        // login paths set it back to false on success.
        if (!PreferencesUtils.getBoolean(MyApplication.get(), "ISOUTLOGIN")) {
            List<UserLoginInfo> list = UserInfoDataUtils.getInstance(this).findAll();
            if (list != null && list.size() > 0) {
                for (UserLoginInfo userLoginInfo : list) {
                    DebugUtils.getDebugUtils().d("hhhh", "already login user=" + userLoginInfo.getUsername());
                }

                // Takes the last entry in the stored list. With entries A, B and C, the fields get
                // C's name and password.
                etLoginPhone.setText(list.get(list.size() - 1).getUsername());
                etLoginPassword.setText(list.get(list.size() - 1).getPassword());
            }
        }
    }

    /**
     * Tracks whether the password is shown in plain text. The eye icon flips it on each tap.
     */
    boolean isloginpasswordcheck = false;
    AppCompatEditText etLoginPhone;
    AppCompatEditText etLoginPassword;
    AppCompatImageView ivLoginPasswordcheck;
    /**
     * Holds the "startActivity" extra. It may be null or empty, and in that case a successful
     * login opens MainActivity.
     */
    String startActivityStr;
    String sellerId;
    private AppCompatTextView changeLogin, tv_registsendcode;
    private LinearLayout codeLayout, passwordLayout;
    AppCompatEditText et_loginCode;
    /**
     * Shared callback for Umeng platform logins started from the Alipay and WeChat rows. It shows
     * the loading view on start and dismisses it on complete, error or cancel.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showLoading();
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            dismissLoading();
            // Logs each key of the returned profile map, not its value, then shows a success
            // toast.
            for (Map.Entry<String, String> entry : data.entrySet()) {
                String id = entry.getKey();
                String value = entry.getValue();
                if (platform.equals(SHARE_MEDIA.WEIXIN) && id.equals("openid")) {
                    String openId = entry.getValue();
                }
                Log.d("AuthTest", id);
            }
            Toast.makeText(mContext, "成功了", Toast.LENGTH_LONG).show();
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(mContext, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
            dismissLoading();
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(mContext, "取消了", Toast.LENGTH_LONG).show();
            dismissLoading();
        }
    };

    @Override
    public void onClick(View v) {
        // Dispatches every click registered in initView by view id. Ids not listed fall through to
        // default and do nothing.
        switch (v.getId()) {
            case R.id.tv_forgotpassword:
                start(ForgetPasswordActivity.class);
                break;
            case R.id.tv_register:
                start(RegisterActivity.class);
                break;
            case R.id.alyLL:
                Toast.makeText(mContext, "支付宝登录", Toast.LENGTH_SHORT).show();
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.ALIPAY, authListener);
                break;
            case R.id.weixinLL:
                Toast.makeText(mContext, "微信登录", Toast.LENGTH_SHORT).show();
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                // Both a Umeng WeChat profile request and a WXManager auth login are started from
                // this one tap.
                WXManager.getInstance(this).authLogin();
                break;
            case R.id.btn_login:
                // The mode comes from the toggle's current label. When it shows the login_code
                // string, the password row is visible, so the username and password are checked.
                if (changeLogin.getText().toString().equalsIgnoreCase(mContext.getResources().getString(R.string.login_code))) {
                    if (TextUtils.isEmpty(etLoginPhone.getText().toString())) {
                        Toast.makeText(LoginActivity.this, getString(R.string.string_hint_phone_or_name), Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (TextUtils.isEmpty(etLoginPassword.getText().toString())) {
                        Toast.makeText(LoginActivity.this, getString(R.string.string_hint_password), Toast.LENGTH_LONG).show();
                        return;
                    }
                    login2(startActivityStr, sellerId, etLoginPhone.getText().toString(), etLoginPassword.getText().toString());
                } else {
                    if (TextUtils.isEmpty(etLoginPhone.getText().toString())) {
                        Toast.makeText(LoginActivity.this, getString(R.string.string_hint_phone), Toast.LENGTH_LONG).show();
                        return;
                    }
                    // SMS mode needs exactly 11 digits. For example, "1380013800" has 10 digits
                    // and "1380013800a" has a letter, and both stop here with the real-phone hint.
                    if (etLoginPhone.getText().toString().length() != 11 || !isNumeric(etLoginPhone.getText().toString())) {
                        Toast.makeText(LoginActivity.this, getString(R.string.string_hint_realphone), Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (TextUtils.isEmpty(et_loginCode.getText().toString())) {
                        Toast.makeText(LoginActivity.this, getString(R.string.string_hint_code), Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Unlike login2, no loading view is shown before this request starts.
                    loginBySmsCode(etLoginPhone.getText().toString(), et_loginCode.getText().toString());
                }
                break;

            case R.id.changeLogin:
                //在验证码登录与密码登录之间切换
                if (changeLogin.getText().toString().equalsIgnoreCase(mContext.getResources().getString(R.string.login_code))) {
                    changeLogin.setText(R.string.login_password);
                    codeLayout.setVisibility(View.VISIBLE);
                    passwordLayout.setVisibility(View.GONE);
                    etLoginPhone.setHint(R.string.string_hint_phone);
                } else {
                    changeLogin.setText(R.string.login_code);
                    codeLayout.setVisibility(View.GONE);
                    passwordLayout.setVisibility(View.VISIBLE);
                    etLoginPhone.setHint(R.string.string_hint_phone_or_name);
                }
                break;
            case R.id.iv_loginpasswordcheck:
                // Switches the transformation method between plain text and masked, and switches
                // the icon to match.
                if (!isloginpasswordcheck) {
                    isloginpasswordcheck = true;
                    ivLoginPasswordcheck.setImageResource(R.drawable.icon_password_open);
                    etLoginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Puts the cursor back at the end of the text after the transformation
                    // changes, so typing continues at the end.
                    etLoginPassword.setSelection(etLoginPassword.getText().length());
                } else {
                    isloginpasswordcheck = false;
                    ivLoginPasswordcheck.setImageResource(R.drawable.icon_password_close);
                    etLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etLoginPassword.setSelection(etLoginPassword.getText().length());
                }
                break;
            case R.id.tv_registsendcode:
                // Sends a code only for an 11-digit numeric phone. The request carries the current
                // authorization value from MyApplication.
                if (etLoginPhone.getText().toString().length() == 11 && isNumeric(etLoginPhone.getText().toString())) {
                    PersonInfoRequestManager.registerSms(mContext, MyApplication.get().getAuthorization(), etLoginPhone.getText().toString(), new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            DebugUtils.getDebugUtils().d("RequestManager", "registerSms onSuccess=" + response.body());
                            RequestOperationInfo requestOperationInfo = JSON.parseObject(response.body(), RequestOperationInfo.class);
                            if (requestOperationInfo != null) {
                                // Only code 2000 counts as success. Any other code shows the
                                // server message, and a body that parses to null gives no
                                // feedback.
                                if (requestOperationInfo.getCode() == 2000) {
                                    ToastUtils.showToast("验证码已发送，请注意查收");
                                    // Counts 60000 ms in 1000 ms steps. With 45500 ms left, the
                                    // label reads "还剩45秒", because integer division drops the
                                    // fraction.
                                    timer = new CountDownTimer(60000, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            tv_registsendcode.setText("还剩" + millisUntilFinished / 1000 + "秒");
                                            // The link stays unclickable until onFinish, so no new
                                            // code can be requested during the countdown.
                                            tv_registsendcode.setClickable(false);
                                        }

                                        @Override
                                        public void onFinish() {
                                            tv_registsendcode.setText("重新获取验证码");
                                            tv_registsendcode.setClickable(true);
                                        }
                                    }.start();
                                } else {
                                    ToastUtils.showToast(requestOperationInfo.getMessage());
                                }
                            }
                        }
                    });

                } else {
                    ToastUtils.showToast(getString(R.string.string_hint_realphone));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Scans from the last character to the first and fails on the first one outside '0'..'9'
     * (48..57). An empty string returns true, so callers check the length first.
     */
    public boolean isNumeric(String str) {
        for (int i = str.length(); --i >= 0; ) {
            int chr = str.charAt(i);
            // In "12a4", index 3 holds '4' and passes, then index 2 holds 'a' (97), which returns
            // false.
            if (chr < 48 || chr > 57) {
                return false;
            }
        }
        return true;
    }

    /**
     * Set only after a code is sent successfully. It stays null until then, which is why onDestroy
     * checks it before cancelling.
     */
    private CountDownTimer timer;

    /**
     * Logs in with a phone and SMS code, then runs the same profile fetch, save and routing
     * sequence as login2. The differences are the stored password, which comes from the server
     * profile, and the alias, which is built from the phone.
     */
    private void loginBySmsCode(String phone, String smsCode) {
        PersonInfoRequestManager.loginBySmsCode(mContext, phone, smsCode, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager", "loginBySmsCode onSuccess");
                AuthorizationInfo auInfo = JSON.parseObject(response.body(), AuthorizationInfo.class);
                if (auInfo != null && auInfo.getCode() == 2000) {
                    // The authorization string is the token prefix joined directly to the token,
                    // with nothing between them. The next request and later calls read it from
                    // MyApplication.
                    MyApplication.get().setAuthorization(auInfo.getData().getTokenStartHead() + auInfo.getData().getToken());
                    // The profile request must come after setAuthorization, because it reads the
                    // new value.
                    PersonInfoRequestManager.info(mContext, MyApplication.get().getAuthorization(), phone, new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            DebugUtils.getDebugUtils().d("RequestManager", "info onSuccess");
                            com.mk.mktail.bean.UserLoginInfo userLoginInfo = JSON.parseObject(response.body(), com.mk.mktail.bean.UserLoginInfo.class);
                            tuikitLogin(userLoginInfo, userLoginInfo.getData().getUsername());
                            MyApplication.get().setUserLoginInfo(userLoginInfo);
                            // The SMS path has no typed password, so the saved record stores the
                            // password field from the fetched profile.
                            UserInfoDataUtils.getInstance(LoginActivity.this).updateData(new UserLoginInfo(phone, userLoginInfo.getData().getPassword()));
                            //jpush 个人用户别名为 1_ 加手机号
                            JPushInterface.setAlias(MyApplication.get(), Integer.parseInt(userLoginInfo.getData().getId()), "1_" + phone);

                            // Clearing ISOUTLOGIN lets initData pre-fill these credentials next
                            // time. LASTLOGIN records the phone used.
                            PreferencesUtils.putBoolean(MyApplication.get(), "ISOUTLOGIN", false);//登陆
                            PreferencesUtils.putString(MyApplication.get(), "LASTLOGIN", phone);//登陆了更新上次手机号
                            dismissLoading();
                            // The branches are checked in order, and the exact matches come first.
                            // "applylive" is caught before the contains("live") test, and an exact
                            // "goodsDetail" is caught before contains("goodsDetail"). The exact
                            // tests ignore case, but the contains tests do not.
                            if (!TextUtils.isEmpty(startActivityStr)) {//按来源页面跳转
                                if (startActivityStr.equalsIgnoreCase("shop")) {
                                    Intent intent = new Intent(LoginActivity.this, ShopActivity.class);
                                    intent.putExtra("data", userLoginInfo.getData().getUsername());
                                    // Returns the username to the caller as result code 101
                                    // instead of starting a new screen. finish below delivers the
                                    // result.
                                    setResult(101, intent);
                                } else if (startActivityStr.equalsIgnoreCase("goodsDetail")) {
                                    Intent intent = new Intent(LoginActivity.this, ShopActivity.class);
                                    startActivity(intent);
                                } else if (startActivityStr.equalsIgnoreCase("person")) {
                                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                    // MainActivity is reopened with a tab index: 3 for person, 2
                                    // for main_cart, 4 for main_msg. CLEAR_TOP drops any
                                    // activities above an existing MainActivity.
                                    intent.putExtra("tab", 3);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                } else if (startActivityStr.equalsIgnoreCase("main_cart")) {
                                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                    intent.putExtra("tab", 2);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                } else if (startActivityStr.equalsIgnoreCase("main_msg")) {
                                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                    intent.putExtra("tab", 4);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                } else if (startActivityStr.equalsIgnoreCase("applylive")) {//申请直播
                                    Intent intent = new Intent(LoginActivity.this, ApplyWatchLiveActivity.class);
                                    intent.putExtra("sellerId", sellerId);
                                    startActivity(intent);
                                } else if (startActivityStr.equalsIgnoreCase("addressManage")) {//地址管理
                                } else if (startActivityStr.contains("goodsDetail")) {
                                    Intent intent = new Intent(LoginActivity.this, DetailGoodsActivity.class);
                                    intent.putExtra("data", startActivityStr);
                                    setResult(101, intent);
                                } else if (startActivityStr.contains("live")) {
                                    Intent intent = new Intent(LoginActivity.this, DeepFactoryActivity.class);
                                    intent.putExtra("sellerId", sellerId);
                                    startActivity(intent);
                                }
                                // Every non-empty source posts event 13, including "addressManage"
                                // and values that match no branch, which only close this screen.
                                EventBus.getDefault().post(new EventMessageBean(13));
                            } else {
                                // With no source, MainActivity is opened and events 11 and 13 are
                                // posted.
                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                EventBus.getDefault().post(new EventMessageBean(11));
                                EventBus.getDefault().post(new EventMessageBean(13));
                            }
                            // Event 18 is posted on every successful login, and then the activity
                            // closes.
                            EventBus.getDefault().post(new EventMessageBean(18));
                            dismissLoading();
                            finish();
                        }
                    });
                } else {
                    if (auInfo != null) {
                        Toast.makeText(mContext, auInfo.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    dismissLoading();
                }
            }
        });
    }

    //账号密码登录
    protected void login2(String startActivityStr, String sellerId, String name, String password) {
        // Logs in with a username and password. On token success it fetches the profile, saves the
        // typed name and password, and routes exactly as loginBySmsCode does.
        showLoading();
        PersonInfoRequestManager.login(mContext, MyApplication.get().getAuthorization(), name, password, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager", "login onSuccess");
                AuthorizationInfo auInfo = JSON.parseObject(response.body(), AuthorizationInfo.class);
                // Only code 2000 counts as success. Any other code, or a body that parses to null,
                // falls to the else branch.
                if (auInfo != null && auInfo.getCode() == 2000) {
                    MyApplication.get().setAuthorization(auInfo.getData().getTokenStartHead() + auInfo.getData().getToken());
                    // The profile is looked up by the typed login name, using the authorization
                    // value that was just set.
                    PersonInfoRequestManager.info(mContext, MyApplication.get().getAuthorization(), name, new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            DebugUtils.getDebugUtils().d("RequestManager", "info onSuccess");
                            com.mk.mktail.bean.UserLoginInfo userLoginInfo = JSON.parseObject(response.body(), com.mk.mktail.bean.UserLoginInfo.class);
                            tuikitLogin(userLoginInfo, userLoginInfo.getData().getUsername());
                            MyApplication.get().setUserLoginInfo(userLoginInfo);

                            // Stores the typed credentials, so initData can fill them in on the
                            // next launch.
                            UserInfoDataUtils.getInstance(LoginActivity.this).updateData(new UserLoginInfo(name, password));
                            //jpush 个人用户别名为 1_ 加登录名
                            JPushInterface.setAlias(MyApplication.get(), Integer.parseInt(userLoginInfo.getData().getId()), "1_" + name);

                            PreferencesUtils.putBoolean(MyApplication.get(), "ISOUTLOGIN", false);//登陆
                            PreferencesUtils.putString(MyApplication.get(), "LASTLOGIN", name);//登陆了更新上次登录名
                            dismissLoading();
                            if (!TextUtils.isEmpty(startActivityStr)) {//按来源页面跳转
                                if (startActivityStr.equalsIgnoreCase("shop")) {
                                    Intent intent = new Intent(LoginActivity.this, ShopActivity.class);
                                    intent.putExtra("data", userLoginInfo.getData().getUsername());
                                    setResult(101, intent);
                                } else if (startActivityStr.equalsIgnoreCase("goodsDetail")) {
                                    Intent intent = new Intent(LoginActivity.this, ShopActivity.class);
                                    startActivity(intent);
                                } else if (startActivityStr.equalsIgnoreCase("person")) {
                                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                    intent.putExtra("tab", 3);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                } else if (startActivityStr.equalsIgnoreCase("main_cart")) {
                                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                    intent.putExtra("tab", 2);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                } else if (startActivityStr.equalsIgnoreCase("main_msg")) {
                                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                    intent.putExtra("tab", 4);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                } else if (startActivityStr.equalsIgnoreCase("applylive")) {//申请直播
                                    Intent intent = new Intent(LoginActivity.this, ApplyWatchLiveActivity.class);
                                    intent.putExtra("sellerId", sellerId);
                                    startActivity(intent);
                                } else if (startActivityStr.equalsIgnoreCase("addressManage")) {//地址管理
                                } else if (startActivityStr.contains("goodsDetail")) {
                                    Intent intent = new Intent(LoginActivity.this, DetailGoodsActivity.class);
                                    intent.putExtra("data", startActivityStr);
                                    setResult(101, intent);
                                } else if (startActivityStr.contains("live")) {
                                    Intent intent = new Intent(LoginActivity.this, DeepFactoryActivity.class);
                                    intent.putExtra("sellerId", sellerId);
                                    startActivity(intent);
                                }
                                EventBus.getDefault().post(new EventMessageBean(13));
                            } else {
                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                EventBus.getDefault().post(new EventMessageBean(11));
                                EventBus.getDefault().post(new EventMessageBean(13));
                            }
                            EventBus.getDefault().post(new EventMessageBean(18));
                            dismissLoading();
                            finish();
                        }
                    });
                } else {
                    if (auInfo != null) {
                        Toast.makeText(mContext, auInfo.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    dismissLoading();
                }
            }

            // A failed network call hides the loading view and shows a generic failure toast.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissLoading();
                ToastUtils.showToast("登录失败");
            }
        });
    }

    /**
     * Cancelling the timer stops onTick from writing to views after the activity is gone.
     * Releasing the Umeng instance follows the lifecycle of this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        UMShareAPI.get(this).release();

    }

    /**
     * Passes the state bundle to Umeng so its auth flow can resume if the activity is recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    /**
     * Supplies the layout that the base activity inflates before it calls initView.
     */
    @Override
    public int getContentViewResource() {
        return R.layout.activity_login;
    }
}

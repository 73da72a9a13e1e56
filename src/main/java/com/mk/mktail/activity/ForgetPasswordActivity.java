/*
 * Resets a password by phone number. The user requests an SMS code, enters it with a new password
 * typed twice, and the form goes to appFindPassword. onClick handles every button: it checks the
 * phone is exactly 11 digits before either request, and before the reset it checks both passwords
 * with isLetterDigit and for equality. A successful SMS request starts a 60-second CountDownTimer
 * held in timer, which blocks the code button until it ends and is cancelled in onDestroy. Two
 * flags track whether each password field shows plain text, and a successful reset shows the
 * server message and closes the screen.
 */
package com.mk.mktail.activity;

import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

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

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields are filled by ButterKnife.bind in initView and are null until then.
     */
    @BindView(R.id.home_top)
    RelativeLayout homeTop;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ll_registlayout)
    LinearLayout llRegistlayout;
    @BindView(R.id.inputPhone)
    AppCompatEditText inputPhone;
    @BindView(R.id.btnClearPhone)
    AppCompatImageView btnClearPhone;
    @BindView(R.id.ll_codelayout)
    LinearLayout llCodelayout;
    @BindView(R.id.inputCode)
    AppCompatEditText inputCode;
    @BindView(R.id.btnGetCode)
    AppCompatTextView btnGetCode;
    @BindView(R.id.inputPassword)
    AppCompatEditText inputPassword;
    @BindView(R.id.btnClearPassword)
    AppCompatImageView btnClearPassword;
    @BindView(R.id.inputPassword2)
    AppCompatEditText inputPassword2;
    @BindView(R.id.btnClearPassword2)
    AppCompatImageView btnClearPassword2;
    @BindView(R.id.btnBack)
    AppCompatTextView btnBack;
    /**
     * Set only after a successful SMS request, and null otherwise, which onDestroy checks for.
     */
    private CountDownTimer timer;
    /**
     * Tracks whether inputPassword shows plain text. It starts false, so the first tap on
     * btnClearPassword reveals the text.
     */
    boolean isloginpasswordcheck = false;
    /**
     * Same role as the flag above, for inputPassword2 and btnClearPassword2.
     */
    boolean isloginpasswordcheck2 = false;

    @Override
    protected void initView() {
        // Binding has to come before the listeners below, because it fills the fields they are set
        // on.
        ButterKnife.bind(this);
        mImmersionBar.titleBarMarginTop(R.id.home_top).statusBarDarkFont(true, 0.2f).init();
        back.setOnClickListener(this);
        btnClearPhone.setOnClickListener(this);
        btnGetCode.setOnClickListener(this);
        btnClearPassword.setOnClickListener(this);
        btnClearPassword2.setOnClickListener(this);
        btnBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btnBack:
                // The phone is checked first. For example, "1234567890a" has 11 characters but
                // fails isNumeric, so only the phone hint shows and nothing else is checked.
                if (inputPhone.getText().toString().length() == 11 && isNumeric(inputPhone.getText().toString())) {
                    // The code is only checked for being non-empty, and its content is not
                    // validated here.
                    if (TextUtils.isEmpty(inputCode.getText().toString())) {
                        Toast.makeText(ForgetPasswordActivity.this, getString(R.string.string_hint_code), Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Each password field is checked on its own, so a bad second entry is reported
                    // even when the first one is valid.
                    if (!isLetterDigit(inputPassword.getText().toString())) {
                        Toast.makeText(ForgetPasswordActivity.this, getString(R.string.string_hint_realpassword), Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (!isLetterDigit(inputPassword2.getText().toString())) {
                        Toast.makeText(ForgetPasswordActivity.this, getString(R.string.string_hint_realpassword), Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The match is case-sensitive, so "Abc123" and "abc123" do not pass as equal.
                    // The value from the first field is the one sent.
                    if (!inputPassword2.getText().toString().equals(inputPassword.getText().toString())) {
                        Toast.makeText(ForgetPasswordActivity.this, getString(R.string.string_not_equal), Toast.LENGTH_LONG).show();
                        return;
                    }

                    String vcode = inputCode.getText().toString();
                    String password = inputPassword.getText().toString();
                    String telephone = inputPhone.getText().toString();
                    // Only a parsed reply with code 2000 closes the screen. Any other code shows
                    // its message and keeps the form filled for another try.
                    PersonInfoRequestManager.appFindPassword(mContext, MyApplication.get().getAuthorization(), vcode, password, telephone, new StringCallback() {
                        public void onSuccess(final Response<String> response) {
                            DebugUtils.getDebugUtils().d("RequestManager", "appFindPassword onSuccess=" + response.body());
                            RequestOperationInfo info = com.alibaba.fastjson.JSONObject.parseObject(response.body(), RequestOperationInfo.class);
                            if (info != null) {
                                if (info.getCode() != 2000) {
                                    Toast.makeText(mContext, info.getMessage(), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(mContext, info.getMessage(), Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            }

                        }
                    });
                } else {
                    ToastUtils.showToast(getString(R.string.string_hint_realphone));
                }
                break;
            case R.id.btnGetCode:
                // The same 11-digit check guards the SMS request, so no code is requested for a
                // malformed number.
                if (inputPhone.getText().toString().length() == 11 && isNumeric(inputPhone.getText().toString())) {
                    PersonInfoRequestManager.registerSms(mContext, MyApplication.get().getAuthorization(), inputPhone.getText().toString(), new StringCallback() {
                        public void onSuccess(final Response<String> response) {
                            DebugUtils.getDebugUtils().d("RequestManager", "registerSms onSuccess=" + response.body());
                            RequestOperationInfo info = JSON.parseObject(response.body(), RequestOperationInfo.class);
                            if (info != null) {
                                if (info.getCode() == 2000) {
                                    ToastUtils.showToast("验证码已发送，请注意查收");
                                    // Runs for 60000 ms with 1000 ms ticks. The label shows whole
                                    // seconds by integer division, so 59400 ms left displays as
                                    // 59.
                                    timer = new CountDownTimer(1000 * 60, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            btnGetCode.setText("还剩" + millisUntilFinished / 1000 + "秒");
                                            // Keeping the label unclickable during the countdown
                                            // blocks another SMS request until onFinish makes it
                                            // clickable again.
                                            btnGetCode.setClickable(false);
                                        }

                                        @Override
                                        public void onFinish() {
                                            btnGetCode.setText("重新获取验证码");
                                            btnGetCode.setClickable(true);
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
                }
                break;
            case R.id.btnClearPassword:
                // Each tap flips the flag and changes the icon and the masking together, so they
                // switch in step.
                if (!isloginpasswordcheck) {
                    isloginpasswordcheck = true;
                    btnClearPassword.setImageResource(R.drawable.icon_password_open);
                    inputPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Changing the transformation method can move the cursor, so it is put back at
                    // the end of the text.
                    inputPassword.setSelection(inputPassword.getText().length());
                } else {
                    isloginpasswordcheck = false;
                    btnClearPassword.setImageResource(R.drawable.icon_password_close);
                    inputPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    inputPassword.setSelection(inputPassword.getText().length());
                }
                break;
            case R.id.btnClearPassword2:
                if (!isloginpasswordcheck2) {
                    isloginpasswordcheck2 = true;
                    btnClearPassword2.setImageResource(R.drawable.icon_password_open);
                    inputPassword2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    inputPassword2.setSelection(inputPassword2.getText().length());
                } else {
                    isloginpasswordcheck2 = false;
                    btnClearPassword2.setImageResource(R.drawable.icon_password_close);
                    inputPassword2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    inputPassword2.setSelection(inputPassword2.getText().length());
                }
                break;
            case R.id.btnClearPhone:
                // Only the phone field is cleared. The code and both passwords keep their text.
                inputPhone.setText("");
                break;
        }
    }

    /**
     * Scans from the last character down and returns false at the first one outside '0' to '9'. An
     * empty string returns true, which is why callers also check for a length of 11.
     */
    public boolean isNumeric(String str) {
        int i = str.length();
        while (--i >= 0) {
            if (str.charAt(i) < '0' || str.charAt(i) > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * Requires at least one digit, at least one letter, and a whole string of 6 to 12 ASCII
     * letters or digits. For example, "abc123" passes, "abcdef" lacks a digit, "ab12" is too
     * short, and "abc_123" fails the pattern.
     */
    public static boolean isLetterDigit(String str) {
        boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
        boolean isLetter = false;//定义一个boolean值，用来表示是否包含字母
        for (int i = 0; i < str.length(); i++) {   //循环遍历字符串
            if (Character.isDigit(str.charAt(i))) {     //用char包装类中的判断数字的方法判断每一个字符
                isDigit = true;
            } else if (Character.isLetter(str.charAt(i))) {  //用char包装类中的判断字母的方法判断每一个字符
                isLetter = true;
            }
        }
        // The pattern limits every character to ASCII letters and digits, so a passing string
        // always contains an ASCII letter and digit even though the loop accepts wider Unicode
        // classes.
        if (isDigit && isLetter && str.matches("^[a-zA-Z0-9]{6,12}$")) {
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from writing to btnGetCode after the screen is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int getContentViewResource() {
        return R.layout.activity_forget_password;
    }
}

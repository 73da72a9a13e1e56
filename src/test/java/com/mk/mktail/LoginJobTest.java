/*
 * Tests the login, registration, password reset and logout flows. Before each test, System.out is
 * teed into a buffer so the SMS codes the server prints can be read back, and after each test the
 * original stream is restored. The helpers type text into fields, wait for a given toast and name
 * the next started screen. Form checks that need no server answer show their toast at once, so
 * they are asserted directly. Server answers are awaited with waitFor.
 */
package com.mk.mktail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.mk.mktail.activity.ForgetPasswordActivity;
import com.mk.mktail.activity.LoginActivity;
import com.mk.mktail.activity.MainActivity;
import com.mk.mktail.activity.PersonSettingActivity;
import com.mk.mktail.activity.RegHintActivity;
import com.mk.mktail.activity.RegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginJobTest extends AppTest {
    /**
     * Holds everything printed during one test, so smsCode can search the whole output.
     */
    private final ByteArrayOutputStream serverOut = new ByteArrayOutputStream();
    private PrintStream stdout;

    @Before
    public void captureServerOutput() {
        stdout = System.out;
        // Each byte goes both to the buffer and to the real stdout, so output stays visible. The
        // method is synchronized because the server thread and the test thread may print at the
        // same time. The stream flushes automatically.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public synchronized void write(int b) {
                serverOut.write(b);
                stdout.write(b);
            }
        }, true));
    }

    @After
    public void restoreOutput() {
        // Without this, later tests would keep writing into this test's buffer.
        System.setOut(stdout);
    }

    /** The last SMS code the server printed for the phone. */
    private String smsCode(String phone) throws Exception {
        // The loop keeps the last match, so a phone that received codes 1111 and then 2222 yields
        // 2222. A one-element array is used because the lambda cannot assign a local variable.
        Pattern p = Pattern.compile("SMS code for " + phone + ": (\\d+)");
        String[] code = new String[1];
        waitFor("sms code", () -> {
            Matcher m = p.matcher(serverOut.toString("UTF-8"));
            while (m.find()) {
                code[0] = m.group(1);
            }
            return code[0] != null;
        });
        return code[0];
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void toast(String text) throws Exception {
        // The toast follows a server answer, so it is awaited rather than checked at once.
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Returns null when the activity has started nothing.
     */
    private static String next(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void passwordLoginOpensMain() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_logigphone, "demo");
        type(login, R.id.et_loginpassword, "123456");
        login.findViewById(R.id.btn_login).performClick();
        waitFor("login", login::isFinishing);
        assertEquals(MainActivity.class.getName(), next(login));
        assertEquals("demo", MyApplication.get().getUserName());
    }

    @Test
    public void smsCodeLoginFromThePersonTabGoesBackToIt() throws Exception {
        // Coming from the person tab makes a successful login reopen the main screen on tab 3.
        Intent intent = new Intent().putExtra("startActivity", "person");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // Switches the form to phone and SMS-code login.
        login.findViewById(R.id.changeLogin).performClick();
        type(login, R.id.et_logigphone, "13800000001");
        login.findViewById(R.id.tv_registsendcode).performClick();
        toast("验证码已发送，请注意查收");
        type(login, R.id.et_loginCode, smsCode("13800000001"));
        login.findViewById(R.id.btn_login).performClick();
        waitFor("login", login::isFinishing);
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(3, main.getIntExtra("tab", -1));
        assertEquals("demo", MyApplication.get().getUserLoginInfo().getData().getUsername());
    }

    @Test
    public void loginFormChecks() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(login.getString(R.string.string_hint_phone_or_name), ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_logigphone, "demo");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(login.getString(R.string.string_hint_password), ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_loginpassword, "wrong1");
        login.findViewById(R.id.btn_login).performClick();
        toast("用户名或密码错误");

        // In code mode the field still holds "demo", which is refused because a real phone number
        // is required.
        login.findViewById(R.id.changeLogin).performClick();
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(login.getString(R.string.string_hint_realphone), ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_logigphone, "13800000001");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(login.getString(R.string.string_hint_code), ShadowToast.getTextOfLatestToast());
        // A wrong code leaves the screen open and stores no login info.
        type(login, R.id.et_loginCode, "000000x");
        login.findViewById(R.id.btn_login).performClick();
        toast("验证码错误");
        assertFalse(login.isFinishing());
        assertNull(MyApplication.get().getUserLoginInfo());
    }

    @Test
    public void wechatLoginIsAnsweredNotAvailable() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.weixinLL).performClick();
        // Runs the main looper so the posted toast is shown before it is read.
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("not available"));
        assertFalse(login.isFinishing());
        assertNull(MyApplication.get().getUserLoginInfo());
    }

    /**
     * Advancing the main looper by one second runs any delayed checks triggered by the typed
     * fields.
     */
    private RegisterActivity fillRegistration(String phone, String name, String password) throws Exception {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, R.id.et_registphone, phone);
        type(reg, R.id.et_registName, name);
        type(reg, R.id.et_registpassword, password);
        ((CheckBox) reg.findViewById(R.id.cb_regist)).setChecked(true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return reg;
    }

    @Test
    public void registerWithItsHintThenLogIn() throws Exception {
        RegisterActivity reg = fillRegistration("13900000009", "wangwu01", "abc123");
        // The service link opens RegHintActivity, whose title must be string_hint_other.
        reg.findViewById(R.id.serviceButton).performClick();
        Intent hint = shadowOf(reg).getNextStartedActivity();
        RegHintActivity hintScreen = Robolectric.buildActivity(RegHintActivity.class, hint).setup().get();
        assertEquals(reg.getString(R.string.string_hint_other), ((TextView) hintScreen.findViewById(R.id.title)).getText().toString());

        reg.findViewById(R.id.tv_registsendcode).performClick();
        toast("验证码已发送，请注意查收");
        type(reg, R.id.et_registcode, smsCode("13900000009"));
        reg.findViewById(R.id.btn_regist).performClick();
        waitFor("registered", reg::isFinishing);
        // A successful registration finishes and opens the login screen.
        assertEquals(LoginActivity.class.getName(), next(reg));

        login("wangwu01", "abc123");
        // The phone used at registration is stored with the new account.
        assertEquals("13900000009", MyApplication.get().getUserLoginInfo().getData().getPhone());
    }

    @Test
    public void registrationChecks() throws Exception {
        // "demo" is already taken, so the delayed name check reports it; registering anyway shows
        // a differently worded refusal.
        RegisterActivity reg = fillRegistration("13900000008", "demo", "abc123");
        toast("用户名已存在,请重新输入");
        type(reg, R.id.et_registcode, "123456");
        reg.findViewById(R.id.btn_regist).performClick();
        assertEquals("该用户名已经存在，请重新输入", ShadowToast.getTextOfLatestToast());

        // A new name needs another second of looper time before its check runs.
        type(reg, R.id.et_registName, "zhaoliu");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        type(reg, R.id.et_registpassword, "abcdef");
        // The click is repeated until the name check has cleared and the password rule is
        // reported: "abcdef" is refused while "abc123" passes.
        waitFor("name check", () -> {
            reg.findViewById(R.id.btn_regist).performClick();
            return reg.getString(R.string.string_hint_realpassword).equals(ShadowToast.getTextOfLatestToast());
        });
        type(reg, R.id.et_registpassword, "abc123");
        ((CheckBox) reg.findViewById(R.id.cb_regist)).setChecked(false);
        reg.findViewById(R.id.btn_regist).performClick();
        assertEquals(reg.getString(R.string.string_hint_checkbox), ShadowToast.getTextOfLatestToast());
        ((CheckBox) reg.findViewById(R.id.cb_regist)).setChecked(true);
        reg.findViewById(R.id.btn_regist).performClick();
        // With everything else valid, the made-up code 123456 is refused by the server.
        toast("验证码错误");
        assertFalse(reg.isFinishing());
    }

    @Test
    public void forgotPasswordResetsItOnTheServer() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forgotpassword).performClick();
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        type(forget, R.id.inputPhone, "13800000002");
        forget.findViewById(R.id.btnGetCode).performClick();
        toast("验证码已发送，请注意查收");
        type(forget, R.id.inputCode, smsCode("13800000002"));
        type(forget, R.id.inputPassword, "new123");
        // Confirmation "new124" differs from "new123", so the reset is refused before any request
        // is sent.
        type(forget, R.id.inputPassword2, "new124");
        forget.findViewById(R.id.btnBack).performClick();
        assertEquals(forget.getString(R.string.string_not_equal), ShadowToast.getTextOfLatestToast());
        // a confirmation that differs only in case is refused as well
        type(forget, R.id.inputPassword2, "NEW123");
        // Resetting clears the earlier toast so the assertion must see a new one.
        ShadowToast.reset();
        forget.findViewById(R.id.btnBack).performClick();
        assertEquals(forget.getString(R.string.string_not_equal), ShadowToast.getTextOfLatestToast());
        assertFalse(forget.isFinishing());
        // A matching confirmation resets the password for the account of 13800000002; logging in
        // as lisi with it proves the change.
        type(forget, R.id.inputPassword2, "new123");
        forget.findViewById(R.id.btnBack).performClick();
        waitFor("reset", forget::isFinishing);

        login("lisi", "new123");
        assertEquals("lisi", MyApplication.get().getUserName());
    }

    @Test
    public void logoutFromTheSettings() throws Exception {
        login("demo", "123456");
        // The token is kept so it can be replayed after logout.
        String token = MyApplication.get().getAuthorization();
        PersonSettingActivity settings = Robolectric.buildActivity(PersonSettingActivity.class).setup().get();
        assertEquals("demo", ((TextView) settings.findViewById(R.id.realName)).getText().toString());
        settings.findViewById(R.id.btnExitApp).performClick();
        waitFor("logged out", () -> MyApplication.get().getUserLoginInfo() == null);
        // Logout restarts the main screen from the application context, on tab 5.
        Intent main = shadowOf(MyApplication.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(5, main.getIntExtra("tab", -1));
        // the server no longer takes the old token
        okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.url() + "/user/login/info").header("Authorization", token).build()).execute();
        assertTrue(r.body().string().contains("4001"));
    }
}

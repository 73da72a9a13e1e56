package com.mk.mktail;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.mk.mktail.activity.LoginActivity;
import com.mk.mktail.sqlite.KeyWordDataUtils;
import com.mk.mktail.sqlite.UserInfoDataUtils;
import com.mk.mktail.sqlite.UserLoginInfo;
import com.mk.mktail.utils.LoadingProgressDialog;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import shopserver.ShopServer;

/**
 * Base of the job tests: a fresh shop server replacement on a free loopback port for each test,
 * with shop.server pointing the app's requests at it. Each test starts signed out, with no saved
 * login of an earlier test, and leaves no loading dialog or event subscriber behind.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        // The keyword and login stores are app-wide singletons bound to the database of the test that made them.
        for (Class<?> c : new Class<?>[]{KeyWordDataUtils.class, UserInfoDataUtils.class}) {
            Field f = c.getDeclaredField("dataUtils");
            f.setAccessible(true);
            f.set(null, null);
        }
        server = ShopServer.start(0);
        System.setProperty("shop.server", server.url());
        UserInfoDataUtils saved = UserInfoDataUtils.getInstance(MyApplication.get());
        for (UserLoginInfo u : saved.findAll()) {
            saved.deleteData(u.getUsername());
        }
        MyApplication.isUser = true;
    }

    @After
    public void stopServer() throws Exception {
        // Answers still on their way would otherwise reach the next test's screens.
        waitFor("the app's requests to end", () -> {
            if (!quiet()) {
                return false;
            }
            ShadowLooper.idleMainLooper();
            return quiet();
        });
        LoadingProgressDialog.dismissProgress();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        server.stop();
        System.clearProperty("shop.server");
    }

    /** Asks the shop server directly, as the signed-in user; answers the body. */
    protected String ask(String pathAndQuery, String json) throws Exception {
        okhttp3.Request.Builder b = new okhttp3.Request.Builder().url(server.url() + pathAndQuery);
        String auth = MyApplication.get().getAuthorization();
        if (auth != null) {
            b.header("Authorization", auth);
        }
        if (json != null) {
            b.post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), json));
        }
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(b.build()).execute()) {
            return r.body().string();
        }
    }

    /** True once no request of the app is running or queued (their answers are then posted). */
    public static boolean quiet() {
        okhttp3.Dispatcher d = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        return d.runningCallsCount() == 0 && d.queuedCallsCount() == 0;
    }

    /** Runs the main looper until the condition holds: the server's answers arrive from other threads. */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /** Logs in as a user does: the password form of LoginActivity. */
    public static LoginActivity login(String user, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_logigphone)).setText(user);
        ((EditText) login.findViewById(R.id.et_loginpassword)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitFor("login", () -> MyApplication.get().getUserLoginInfo() != null);
        // The screens the login opens are not this test's concern.
        while (shadowOf(login).getNextStartedActivity() != null) {
        }
        return login;
    }
}

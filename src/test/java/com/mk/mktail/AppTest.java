package com.mk.mktail;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.mk.mktail.activity.LoginActivity;
import com.mk.mktail.activity.MainActivity;
import com.mk.mktail.sqlite.KeyWordDataUtils;
import com.mk.mktail.sqlite.UserInfoDataUtils;
import com.mk.mktail.sqlite.UserLoginInfo;
import com.mk.mktail.utils.ButtonUtils;
import com.mk.mktail.utils.ClientUploadUtils;
import com.mk.mktail.utils.LoadingProgressDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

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
            setStatic(c, "dataUtils", null);
        }
        // The double-tap guard would otherwise take a tap of this test for a second tap of the last test's.
        setStatic(ButtonUtils.class, "lastButtonId", -1);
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
        settle();
        // Picture loads run on Glide's own threads: they end here, before the server stops, and the
        // next test gets a Glide of its own application.
        Glide.tearDown();
        LoadingProgressDialog.dismissProgress();
        setStatic(EventBus.class, "defaultInstance", null);
        server.stop();
        System.clearProperty("shop.server");
    }

    private static Object getStatic(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    private static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Asks the shop server directly, as the signed-in user; a body makes it a JSON POST. Answers the body. */
    protected String ask(String pathAndQuery, String json) throws Exception {
        return ask(pathAndQuery, json, MyApplication.get().getAuthorization());
    }

    /** The same, with the given authorization, such as the seller's. */
    protected String ask(String pathAndQuery, String json, String auth) throws Exception {
        okhttp3.Request.Builder b = new okhttp3.Request.Builder().url(server.url() + pathAndQuery);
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

    /**
     * True once no request of the app is running or queued (their answers are then posted): none
     * of OkGo's, none of the picture uploads' (ClientUploadUtils' own client) and no event handed
     * to EventBus's background threads (such a handler may send a request).
     */
    public static boolean quiet() throws Exception {
        ThreadPoolExecutor events = (ThreadPoolExecutor) getStatic(EventBusBuilder.class, "DEFAULT_EXECUTOR_SERVICE");
        if (events.getActiveCount() > 0 || !events.getQueue().isEmpty()) {
            return false;
        }
        for (okhttp3.OkHttpClient client : new okhttp3.OkHttpClient[]{
                com.lzy.okgo.OkGo.getInstance().getOkHttpClient(),
                (okhttp3.OkHttpClient) getStatic(ClientUploadUtils.class, "client")}) {
            if (client.dispatcher().runningCallsCount() > 0 || client.dispatcher().queuedCallsCount() > 0) {
                return false;
            }
        }
        return true;
    }

    /** Waits until the app's requests have ended and their answers (and what these sent in turn) have run. */
    public static void settle() throws Exception {
        waitFor("the app's requests to end", () -> {
            if (!quiet()) {
                return false;
            }
            ShadowLooper.idleMainLooper();
            return quiet() && shadowOf(Looper.getMainLooper()).isIdle();
        });
    }

    /**
     * Opens the main screen once its start has settled: signed in, its auto-login from the saved
     * login opens the main screen anew; that start is not the test's concern.
     */
    public static MainActivity mainScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        shadowOf(main).clearNextStartedActivities();
        return main;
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
        settle();
        // The screens the login opens are not this test's concern.
        shadowOf(login).clearNextStartedActivities();
        return login;
    }
}

package com.mk.mktail;

import static org.junit.Assert.fail;

import android.widget.EditText;

import com.mk.mktail.activity.LoginActivity;
import com.mk.mktail.sqlite.KeyWordDataUtils;
import com.mk.mktail.sqlite.UserInfoDataUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import shopserver.ShopServer;

/**
 * Base of the job tests: a fresh shop server replacement on a free loopback port for each test,
 * with shop.server pointing the app's requests at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        // The keyword and login stores are app-wide singletons bound to the database of the test that made them.
        for (Class<?> c : new Class<?>[]{KeyWordDataUtils.class, UserInfoDataUtils.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("dataUtils");
            f.setAccessible(true);
            f.set(null, null);
        }
        server = ShopServer.start(0);
        System.setProperty("shop.server", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("shop.server");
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
        return login;
    }
}

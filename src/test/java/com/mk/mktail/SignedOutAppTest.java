package com.mk.mktail;

import com.mk.mktail.sqlite.UserInfoDataUtils;
import com.mk.mktail.sqlite.UserLoginInfo;
import com.mk.mktail.utils.LoadingProgressDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

/**
 * AppTest for the account, person, favourite and message jobs: each test starts signed out, with no
 * saved login from an earlier test, and leaves no loading dialog or event subscriber behind.
 */
public abstract class SignedOutAppTest extends AppTest {

    @Before
    public void forgetSavedLogins() {
        UserInfoDataUtils saved = UserInfoDataUtils.getInstance(MyApplication.get());
        for (UserLoginInfo u : saved.findAll()) {
            saved.deleteData(u.getUsername());
        }
        MyApplication.isUser = true;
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

    @After
    public void dropLeftovers() throws Exception {
        ShadowLooper.idleMainLooper();
        LoadingProgressDialog.dismissProgress();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }
}

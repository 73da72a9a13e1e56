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

    @After
    public void dropLeftovers() throws Exception {
        ShadowLooper.idleMainLooper();
        LoadingProgressDialog.dismissProgress();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }
}

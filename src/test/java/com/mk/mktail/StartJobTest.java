/*
 * Drives the app's start with Robolectric. The welcome screen's countdown, guide page and skip
 * button each start MainActivity exactly once. A saved login is restored unless the logged-out
 * flag is set. The message, cart and person tabs send a guest to LoginActivity. An installed
 * version code of 0 brings up an alert dialog. Time is moved forward on the main looper's clock,
 * not waited out for real, so every delay the tests check is exact.
 */
package com.mk.mktail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.mk.mktail.activity.LoginActivity;
import com.mk.mktail.activity.MainActivity;
import com.mk.mktail.activity.WelcomeActivity;
import com.mk.mktail.adapter.HomeRecommendGoodsAdapter;
import com.mk.mktail.sqlite.UserInfoDataUtils;
import com.mk.mktail.sqlite.UserLoginInfo;
import com.mk.mktail.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class StartJobTest extends AppTest {
    @Test
    public void welcomeCountsDownIntoMainWithHomeData() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Runs the tasks already due on the main looper without moving its clock, so the label
        // read next reflects them.
        ShadowLooper.idleMainLooper();
        TextView jump = welcome.findViewById(R.id.closeTimeText);
        // Right after start, the label must be the jump string formatted with 3.
        assertEquals(String.format(welcome.getString(R.string.jump), 3), jump.getText().toString());
        // Two seconds in, still inside the countdown, nothing may have been started yet.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(welcome).getNextStartedActivity());
        // Another 1.1 s takes the clock to 3.1 s, just past three seconds, so MainActivity must
        // now have been started and the welcome screen must be finishing.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // MainActivity is built from the very intent the welcome screen sent, so whatever that
        // intent carries reaches it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView rv = main.findViewById(R.id.rv);
        HomeRecommendGoodsAdapter goods = (HomeRecommendGoodsAdapter) rv.getAdapter();
        // The goods are checked through waitFor rather than at once, because the adapter fills
        // only after the server answers.
        waitFor("recommended goods", () -> goods.getData().size() == 5);
        assertEquals("黄铜玻璃吊灯", goods.getData().get(0).getTitle());
        // The installed version is left as it is here, so no alert dialog may appear;
        // olderInstalledVersionIsOfferedTheUpdate lowers it instead.
        assertNull("no update dialog for the current version", ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void lastGuidePageOrSkipOpensMainAtOnce() {
        // Moving the guide pager to item 1 and letting 500 ms pass must open MainActivity without
        // waiting for the countdown.
        WelcomeActivity paged = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ((ViewPager) paged.findViewById(R.id.vp_guide)).setCurrentItem(1);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(paged).getNextStartedActivity().getComponent().getClassName());
        // Four more seconds cover the whole countdown, so a null here means the countdown does not
        // start MainActivity a second time after the page did.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNull("opened once", shadowOf(paged).getNextStartedActivity());

        WelcomeActivity skipped = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Clicking the countdown label is the skip: MainActivity opens with no time advanced, and
        // the following four seconds must not open it again.
        skipped.findViewById(R.id.closeTimeText).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(skipped).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNull("opened once", shadowOf(skipped).getNextStartedActivity());
    }

    @Test
    public void savedLoginLogsInUnlessLoggedOut() throws Exception {
        // Two logins are saved and LASTLOGIN names the second in upper case. The later assertion
        // expects the stored lower-case lisi, so the lookup must ignore case.
        UserInfoDataUtils.getInstance(MyApplication.get()).updateData(new UserLoginInfo("demo", "123456"));
        UserInfoDataUtils.getInstance(MyApplication.get()).updateData(new UserLoginInfo("lisi", "654321"));
        PreferencesUtils.putString(MyApplication.get(), "LASTLOGIN", "LISI");
        // With ISOUTLOGIN true, a second of looper time must pass with no user name set.
        PreferencesUtils.putBoolean(MyApplication.get(), "ISOUTLOGIN", true);
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(MyApplication.get().getUserName());

        // Clearing the flag and building a new MainActivity must log lisi in. waitFor is used
        // because the login completes after setup returns.
        PreferencesUtils.putBoolean(MyApplication.get(), "ISOUTLOGIN", false);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("auto-login", () -> MyApplication.get().getUserName() != null);
        assertEquals("lisi", MyApplication.get().getUserName());
    }

    @Test
    public void tabsTwoToFourAskForLoginFirst() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The layout's children are indexed directly, taking child i as tab i. Tab 1 is selected
        // first, so the refused clicks below have a known tab to stay on.
        CommonTabLayout tabs = main.findViewById(R.id.tl_2);
        ((ViewGroup) tabs).getChildAt(1).performClick();
        String[] wanted = {"main_msg", "main_cart", "person"};
        // wanted[tab - 2] gives the extra expected for each tab: tab 2 gives main_msg, tab 3
        // main_cart and tab 4 person. The current tab stays 1 because the guest is sent to
        // LoginActivity instead.
        for (int tab = 2; tab <= 4; tab++) {
            ((ViewGroup) tabs).getChildAt(tab).performClick();
            assertEquals(1, tabs.getCurrentTab());
            Intent login = shadowOf(main).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            assertEquals(wanted[tab - 2], login.getStringExtra("startActivity"));
        }

        login("demo", "123456");
        // Dropping the intents recorded so far makes the null below mean that this click itself
        // started nothing.
        shadowOf(main).clearNextStartedActivities();
        ((ViewGroup) tabs).getChildAt(3).performClick();
        assertEquals(3, tabs.getCurrentTab());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void olderInstalledVersionIsOfferedTheUpdate() throws Exception {
        // The package info is read, its version code is set to 0 and it is installed again, so the
        // app's update check sees version 0.
        PackageInfo info = MyApplication.get().getPackageManager().getPackageInfo(MyApplication.get().getPackageName(), 0);
        info.versionCode = 0;
        shadowOf(MyApplication.get().getPackageManager()).installPackage(info);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The dialog is awaited because it appears only after the version check answers; the last
        // assertion looks for the given text in its decor view.
        waitFor("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(Screens.shows(dialog.getWindow().getDecorView(), "当前已是最新版本"));
    }
}

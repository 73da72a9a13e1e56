/*
 * Tests the person tab of the main screen under Robolectric. personTab clicks the fifth entry of
 * the tl_2 tab bar, and the tests read texts by id, wait for counts loaded from the server and
 * check which activity each entry starts. nextStarted skips intents that restart MainActivity and
 * turns the next intent into one string: its class name plus its tab extra, or -1 when there is
 * none.
 */
package com.mk.mktail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mk.mktail.activity.FocusGoodsActivity;
import com.mk.mktail.activity.FocusShopActivity;
import com.mk.mktail.activity.LoginActivity;
import com.mk.mktail.activity.MainActivity;
import com.mk.mktail.activity.OrderActivity;
import com.mk.mktail.activity.PersonSettingActivity;
import com.mk.mktail.activity.RefundManageActivity;
import com.mk.mktail.fragment.UserInfoFragment;
import com.mk.seller.activity.SellerRegisterActivity;
import com.mk.seller.fragment.SellerFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PersonJobTest extends AppTest {

    /**
     * getChildAt(4) is the fifth tab. The main screen comes back with that tab clicked.
     */
    static MainActivity personTab() throws Exception {
        MainActivity main = mainScreen();
        ((ViewGroup) main.findViewById(R.id.tl_2)).getChildAt(4).performClick();
        return main;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The next screen the activity starts, with its "tab" extra; the restart of the main screen by its auto-login is passed over. */
    static String nextStarted(MainActivity main) {
        // getNextStartedActivity removes each intent it returns, so the skipped MainActivity
        // intents are used up and a later call sees the next one.
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && next.getComponent().getClassName().equals(MainActivity.class.getName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        // For example, OrderActivity started with tab 3 gives its class name followed by 3, and an
        // intent with no tab extra ends in -1. Returns null when the queue held nothing but
        // MainActivity restarts.
        return next == null ? null : next.getComponent().getClassName() + next.getIntExtra("tab", -1);
    }

    /**
     * Signed in as seller1, adds one goods collect (type 1) and one shop follow (type 2). It then
     * expects both counters at 1, the user name, zero coupons and five guess-you-like items. The
     * switch button must replace the tab's child fragment with SellerFragment, which then shows
     * the shop name in userName.
     */
    @Test
    public void personTabShowsTheUserAndSwitchesToTheSeller() throws Exception {
        login("seller1", "123456");
        ask("/userCollect/userCollect/addUserCollect", "{\"type\":1,\"dataId\":\"4\"}");
        ask("/userCollect/userCollect/addUserCollect", "{\"type\":2,\"dataId\":\"seller2\"}");
        MainActivity main = personTab();
        View content = main.findViewById(R.id.content);
        waitFor("counts", () -> "1".equals(text(content, R.id.collectNumber)) && "1".equals(text(content, R.id.focusNumber)));
        assertEquals("seller1", text(content, R.id.userName));
        assertEquals("0", text(content, R.id.couponNum));
        RecyclerView likes = content.findViewById(R.id.rv);
        waitFor("guess you like", () -> likes.getAdapter().getItemCount() > 0);
        settle();
        // The item count is checked again after settle, because the first wait only needs a
        // non-empty list.
        assertEquals(5, likes.getAdapter().getItemCount());
        waitFor("seller button", () -> main.getString(R.string.person_change_seller).equals(text(content, R.id.changeSeller)));

        content.findViewById(R.id.changeSeller).performClick();
        // getFragments().get(4) is the person tab's fragment, and its child manager's content slot
        // is checked for SellerFragment.
        waitFor("seller page", () -> main.getSupportFragmentManager().getFragments().get(4).getChildFragmentManager()
                .findFragmentById(R.id.content) instanceof SellerFragment);
        waitFor("shop name", () -> "木作家居旗舰店".equals(text(main.findViewById(R.id.content), R.id.userName)));
    }

    /**
     * A buyer without a shop sees the open-a-shop label. Clicking it must start
     * SellerRegisterActivity with no tab extra and leave UserInfoFragment in place.
     */
    @Test
    public void buyerIsOfferedToOpenAShop() throws Exception {
        login("demo", "123456");
        MainActivity main = personTab();
        View content = main.findViewById(R.id.content);
        waitFor("seller button", () -> main.getString(R.string.seller_ruzhu).equals(text(content, R.id.changeSeller)));
        content.findViewById(R.id.changeSeller).performClick();
        // The one-element array lets the lambda store the string it found, because a lambda cannot
        // assign to a local variable.
        String[] next = new String[1];
        waitFor("register", () -> (next[0] = nextStarted(main)) != null);
        assertEquals(SellerRegisterActivity.class.getName() + "-1", next[0]);
        assertTrue(main.getSupportFragmentManager().getFragments().get(4).getChildFragmentManager()
                .findFragmentById(R.id.content) instanceof UserInfoFragment);
    }

    /**
     * Signed out, opening the tab must start LoginActivity with startActivity=person. Signed in,
     * each entry must start its own screen; OrderActivity gets tab 0 from myOrder and tab 3 from
     * personOrder3.
     */
    @Test
    public void personTabEntries() throws Exception {
        MainActivity signedOut = personTab();
        // The plain getNextStartedActivity is used here, with no skipping of main-screen restarts.
        Intent toLogin = shadowOf(signedOut).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals("person", toLogin.getStringExtra("startActivity"));

        login("demo", "123456");
        MainActivity main = personTab();
        View content = main.findViewById(R.id.content);
        content.findViewById(R.id.login_btn).performClick();
        assertEquals(PersonSettingActivity.class.getName() + "-1", nextStarted(main));
        content.findViewById(R.id.myOrder).performClick();
        assertEquals(OrderActivity.class.getName() + "0", nextStarted(main));
        content.findViewById(R.id.personOrder3).performClick();
        assertEquals(OrderActivity.class.getName() + "3", nextStarted(main));
        content.findViewById(R.id.personOrder5).performClick();
        assertEquals(RefundManageActivity.class.getName() + "-1", nextStarted(main));
        content.findViewById(R.id.myFocus).performClick();
        assertEquals(FocusShopActivity.class.getName() + "-1", nextStarted(main));
        content.findViewById(R.id.myFavorite).performClick();
        assertEquals(FocusGoodsActivity.class.getName() + "-1", nextStarted(main));
    }
}

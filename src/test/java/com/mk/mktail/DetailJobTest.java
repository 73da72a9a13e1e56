/*
 * Tests the goods detail screen. As the demo user, it picks a spec in the sheet and adds to the
 * cart, collects the goods, opens chat and opens a recommended goods page. It then follows a guest
 * who is sent to log in, whose pending add reaches the cart after login, and who then uses buy
 * now. Two helpers support this: open starts the screen and waits for its three pages, and sheet
 * returns the root view of the spec sheet once its dialog fragment has a view.
 */
package com.mk.mktail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mk.mktail.activity.ChatActivity;
import com.mk.mktail.activity.ConfirmOrderActivity;
import com.mk.mktail.activity.DetailGoodsActivity;
import com.mk.mktail.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class DetailJobTest extends AppTest {
    static DetailGoodsActivity open(String goodsId) throws Exception {
        DetailGoodsActivity detail = Robolectric.buildActivity(DetailGoodsActivity.class,
                new Intent().putExtra("goodsId", goodsId)).setup().get();
        ViewPager vp = detail.findViewById(R.id.vp);
        waitFor("goods pages", () -> vp.getAdapter() != null && vp.getAdapter().getCount() == 3);
        return detail;
    }

    static View sheet(DetailGoodsActivity detail) throws Exception {
        // Waits for a DialogFragment that has a view, then returns its dialog window's decor view
        // so lookups reach the sheet's own views. The null return only happens if the fragment
        // left in between.
        waitFor("spec sheet", () -> detail.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof DialogFragment && f.getView() != null));
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                return ((DialogFragment) f).getDialog().getWindow().getDecorView();
            }
        }
        return null;
    }

    @Test
    public void pickSpecAddToCartCollectAndChat() throws Exception {
        login("demo", "123456");
        DetailGoodsActivity detail = open("1");
        detail.findViewById(R.id.addCartBtn).performClick();
        View sheet = sheet(detail);
        // Choosing this colour plus one press of plus puts item 12 in the cart with quantity 2, as
        // the server cart read below shows.
        ClassifyJobTest.clickText(sheet, "颜色:胡桃色");
        sheet.findViewById(R.id.spc_btn_comm_count_jia).performClick();
        sheet.findViewById(R.id.tv_good_detail_shop_cart).performClick();
        waitFor("cart answer", () -> ShadowToast.getTextOfLatestToast() != null);
        JSONArray shops = JSON.parseObject(ask("/cart/cart/findCartList", null)).getJSONArray("data");
        JSONObject line = shops.getJSONObject(0).getJSONArray("orderItemList").getJSONObject(0);
        assertEquals(12, line.getIntValue("itemId"));
        assertEquals(2, line.getIntValue("num"));

        detail.findViewById(R.id.addToFavorite).performClick();
        // Collecting posts to the server. The wait ends once the demo user's type-1 collect list
        // names the sofa.
        waitFor("collected", () -> ask("/userCollect/userCollect/findUserCollectByTypeAndUserName?typeId=1&userName=demo", null)
                .contains("北欧实木三人沙发"));

        detail.findViewById(R.id.kehu).performClick();
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat target id is seller1_im for goods 1.
        assertEquals("seller1_im", ((com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo) chat.getSerializableExtra("chatInfo")).getId());

        android.support.v7.widget.RecyclerView recommended = detail.findViewById(R.id.newsGoodList);
        waitFor("recommended goods", () -> recommended.getAdapter().getItemCount() == 4);
        // The recommended list only gets children after laidOut, and its row 1 opens goods 3.
        BuyerJobTest.laidOut(recommended).getChildAt(1).findViewById(R.id.llItem).performClick();
        assertEquals("3", shadowOf(detail).getNextStartedActivity().getStringExtra("goodsId"));
    }

    @Test
    public void guestLogsInThenTheCartGetsTheGoodsAndBuyNowTakesTheChosenSpec() throws Exception {
        DetailGoodsActivity detail = open("4");
        detail.findViewById(R.id.addCartBtn).performClick();
        // A guest's add-to-cart opens the login screen for a result, with "goodsDetail_addCart"
        // under "startActivity".
        sheet(detail).findViewById(R.id.tv_good_detail_shop_cart).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals("goodsDetail_addCart", asked.intent.getStringExtra("startActivity"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, asked.intent).setup().get();
        ((android.widget.EditText) login.findViewById(R.id.et_logigphone)).setText("lisi");
        ((android.widget.EditText) login.findViewById(R.id.et_loginpassword)).setText("654321");
        login.findViewById(R.id.btn_login).performClick();
        // Login as lisi ends with result code 101. Handing that result to the detail screen makes
        // it add the lamp, item 41, to the cart.
        waitFor("login result", () -> shadowOf(login).getResultCode() == 101);
        shadowOf(detail).receiveResult(asked.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        waitFor("cart holds the lamp", () -> ask("/cart/cart/findCartList", null).contains("\"itemId\":41"));

        // Earlier starts are dropped, so the next started activity is the one buy now opens.
        shadowOf(detail).clearNextStartedActivities();
        detail.findViewById(R.id.buyNowBtn).performClick();
        Intent confirm = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // Buy now passes type 1 and one shop, seller2, whose first line is item 41.
        assertEquals(1, confirm.getIntExtra("type", 0));
        com.mk.mktail.bean.Cart cart = (com.mk.mktail.bean.Cart) confirm.getParcelableArrayListExtra("datas").get(0);
        assertEquals("seller2", cart.getSellerId());
        assertEquals(Long.valueOf(41), ((com.mk.mktail.bean.TbOrderItem) cart.getOrderItemList().get(0)).getId());
    }
}

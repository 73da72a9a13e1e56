/*
 * Drives the cart tab against the test server. Two lines from different shops are added, then the
 * test toggles select-all, raises a quantity, opens a goods page, settles the cart and deletes a
 * line. Each step is checked on the total label and, where it must be stored, by re-reading the
 * server cart. Each step relies on the state the step before it left.
 */
package com.mk.mktail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mk.mktail.activity.ConfirmOrderActivity;
import com.mk.mktail.activity.DetailGoodsActivity;
import com.mk.mktail.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CartJobTest extends AppTest {
    @Test
    public void selectAllShowsTotalAndSettles() throws Exception {
        login("demo", "123456");
        ask("/cart/cart/addGoodsToCartList?itemId=11&num=1", null);
        ask("/cart/cart/addGoodsToCartList?itemId=41&num=2", null);
        MainActivity main = mainScreen();
        ((ViewGroup) main.findViewById(R.id.tl_2)).getChildAt(3).performClick();
        View cart = main.getSupportFragmentManager().getFragments().get(3).getView();
        waitFor("both shops", () -> Screens.shows(cart, "木作家居旗舰店") && Screens.shows(cart, "灯饰工坊"));

        TextView total = cart.findViewById(R.id.totalMoney);
        // With both lines checked, the total is the sofa once plus the lamp twice. The later plus
        // adds 899, so the lamp costs 899 and the sofa costs 5797 − 2 × 899 = 3999.
        waitFor("total of the checked lines", () -> total.getText().toString().equals("总计：￥5797.00"));
        cart.findViewById(R.id.spc_cb_all).performClick();
        assertEquals("总计：￥0.00", total.getText().toString());
        waitFor("selection saved", () -> !ask("/cart/cart/findCartList", null).contains("\"checked\":1"));
        settle();
        // With nothing checked, settling must start no activity.
        cart.findViewById(R.id.jiesuan).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        settle();
        cart.findViewById(R.id.spc_cb_all).performClick();
        assertEquals("总计：￥5797.00", total.getText().toString());
        waitFor("selection saved", () -> !ask("/cart/cart/findCartList", null).contains("\"checked\":0"));
        settle();
        RecyclerView shops = cart.findViewById(R.id.rvShop);
        ((RecyclerView) shops.getChildAt(1).findViewById(R.id.rvGoods)).getChildAt(0).findViewById(R.id.spc_btn_comm_count_jia).performClick();
        // Row 1 of the shop list holds the lamp shop, and its plus takes the lamp to three: 5797 +
        // 899 = 6696.
        waitFor("total after the lamp's plus", () -> total.getText().toString().equals("总计：￥6696.00"));

        ClassifyJobTest.clickText(cart, "黄铜玻璃吊灯");
        Intent goods = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailGoodsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("4", goods.getStringExtra("goodsId"));
        assertNotNull(goods.getStringExtra("skuId"));

        cart.findViewById(R.id.jiesuan).performClick();
        Intent confirm = shadowOf(main).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // Both shops are checked again, so both reach the confirm screen under "datas".
        assertEquals(2, confirm.getParcelableArrayListExtra("datas").size());

        settle();
        ((RecyclerView) shops.getChildAt(0).findViewById(R.id.rvGoods)).getChildAt(0).findViewById(R.id.deleteOrder).performClick();
        BuyerJobTest.confirmDialog();
        waitFor("sofa deleted", () -> !ask("/cart/cart/findCartList", null).contains("\"itemId\":11"));
        settle();
        assertTrue(Screens.shows(shops, "黄铜玻璃吊灯"));
    }
}

package com.mk.mktail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mk.mktail.activity.CashierActivity;
import com.mk.mktail.activity.ConfirmOrderActivity;
import com.mk.mktail.bean.Cart;
import com.mk.mktail.bean.CartListInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class ConfirmOrderJobTest extends BuyerJobTest {

    /** The cart's settle hands its shops on under "datas". */
    Intent settle(String lines) throws Exception {
        ask("/cart/cart/addGoodsToCartList2", lines);
        CartListInfo cart = JSON.parseObject(ask("/cart/cart/findCartList?username=demo", null), CartListInfo.class);
        return new Intent(MyApplication.get(), ConfirmOrderActivity.class)
                .putParcelableArrayListExtra("datas", new ArrayList<Cart>(cart.getData()));
    }

    @Test
    public void confirmOrderThenCashierStaysUnpaid() throws Exception {
        login("demo", "123456");
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class,
                settle("[{\"itemId\":31,\"num\":1}]")).setup().get();
        TextView total = confirm.findViewById(R.id.totalPrice);
        waitFor("shipping", () -> total.getText().toString().contains("含运费"));
        assertEquals("合计：￥2599.00(含运费￥0.00)", total.getText().toString());

        confirm.findViewById(R.id.commitButton).performClick();
        Intent toCashier = started(CashierActivity.class);
        assertEquals("2599.00", toCashier.getStringExtra("totalMon"));
        String orders = ask("/cart/order/findOrderByUsernameAndStatus?username=demo&status=1", null);
        assertTrue(orders, orders.contains("橡木六人餐桌"));

        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, toCashier).setup().get();
        ((CheckBox) cashier.findViewById(R.id.member_dialog_alipay_cb)).setChecked(true);
        cashier.findViewById(R.id.confirmPayButton).performClick();
        waitFor("alipay answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shadowOf(cashier).peekNextStartedActivity() == null);
        orders = ask("/cart/order/findOrderByUsernameAndStatus?username=demo&status=1", null);
        assertTrue(orders, orders.contains("橡木六人餐桌"));
    }
}

/*
 * Tests the confirm-order and cashier screens as the demo user against the test server. Each
 * confirm screen is opened the way the cart would open it: settle puts lines into the server cart
 * and passes the reloaded shops under "datas". The tests check the priced total with shipping, the
 * address chosen through the address screen, and the default address. They also check the refusal
 * when no address exists, and that the cashier leaves orders unpaid. Finally, the cashier must
 * refuse a missing pay method, an order already updated on the server, and an empty intent.
 */
package com.mk.mktail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mk.mktail.activity.AddressManageActivity;
import com.mk.mktail.activity.CashierActivity;
import com.mk.mktail.activity.ConfirmOrderActivity;
import com.mk.mktail.bean.Cart;
import com.mk.mktail.bean.CartListInfo;
import com.mk.mktail.utils.LoadingProgressDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class ConfirmOrderJobTest extends BuyerJobTest {

    /** The cart's settle hands its shops on under "datas". */
    Intent settle(String lines) throws Exception {
        // Posts the lines as JSON to the server cart, then reads back the demo user's whole cart.
        // Any lines already there therefore also reach the confirm screen.
        ask("/cart/cart/addGoodsToCartList2", lines);
        CartListInfo cart = JSON.parseObject(ask("/cart/cart/findCartList?username=demo", null), CartListInfo.class);
        // The shop list is wrapped in an ArrayList because the extra must be one. The Intent
        // targets ConfirmOrderActivity through the application context.
        return new Intent(MyApplication.get(), ConfirmOrderActivity.class)
                .putParcelableArrayListExtra("datas", new ArrayList<Cart>(cart.getData()));
    }

    @Test
    public void confirmOrderThenCashierStaysUnpaid() throws Exception {
        login("demo", "123456");
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class,
                settle("[{\"itemId\":31,\"num\":1}]")).setup().get();
        TextView total = confirm.findViewById(R.id.totalPrice);
        // The total label gains its shipping part only after the shipping request answers, so the
        // exact text is checked only after that.
        waitFor("shipping", () -> total.getText().toString().contains("含运费"));
        assertEquals("合计：￥2599.00(含运费￥0.00)", total.getText().toString());

        confirm.findViewById(R.id.commitButton).performClick();
        // Commit opens the cashier with the total as text, and the new order is listed under
        // status 1.
        Intent toCashier = started(CashierActivity.class);
        assertEquals("2599.00", toCashier.getStringExtra("totalMon"));
        String orders = ask("/cart/order/findOrderByUsernameAndStatus?username=demo&status=1", null);
        assertTrue(orders, orders.contains("橡木六人餐桌"));

        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, toCashier).setup().get();
        ((CheckBox) cashier.findViewById(R.id.member_dialog_alipay_cb)).setChecked(true);
        cashier.findViewById(R.id.confirmPayButton).performClick();
        // Paying by Alipay ends in a failure toast, starts nothing, and leaves the order in status
        // 1.
        waitFor("alipay answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shadowOf(cashier).peekNextStartedActivity() == null);
        orders = ask("/cart/order/findOrderByUsernameAndStatus?username=demo&status=1", null);
        assertTrue(orders, orders.contains("橡木六人餐桌"));
    }

    @Test
    public void confirmOrderTakesTheChosenAddressAndRefusesWithoutOne() throws Exception {
        login("demo", "123456");
        ask("/cart/address/add", "{\"contact\":\"王小二\",\"mobile\":\"13900000009\",\"provinceId\":\"440000\","
                + "\"cityId\":\"442000\",\"townId\":\"442001\",\"address\":\"古镇2号\",\"isDefault\":\"0\"}");
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class,
                settle("[{\"itemId\":51,\"num\":1}]")).setup().get();
        TextView total = confirm.findViewById(R.id.totalPrice);
        waitFor("shipping", () -> total.getText().toString().contains("含运费"));
        // Item 51 costs 299 plus 10 shipping.
        assertEquals("合计：￥309.00(含运费￥10.00)", total.getText().toString());

        // The address row lives inside the shop RecyclerView, which only has children after
        // laidOut measures and lays it out.
        laidOut(confirm.findViewById(R.id.rvShop)).findViewById(R.id.addressSelectedLayout).performClick();
        Intent toManage = started(AddressManageActivity.class);
        AddressManageActivity manage = Robolectric.buildActivity(AddressManageActivity.class, toManage).setup().get();
        RecyclerView list = manage.findViewById(R.id.addressList);
        waitFor("addresses", () -> AddressJobTest.rows(list) == 2);
        // Picking row 1 finishes the manage screen with a result that names the newly added
        // contact.
        laidOut(list).getChildAt(1).findViewById(R.id.addressDetailLL).performClick();
        assertTrue(manage.isFinishing());
        // Counts total-label changes from here on, so the wait below sees the repricing that the
        // returned address triggers rather than the earlier price.
        int[] priced = {0};
        total.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {
            }

            public void onTextChanged(CharSequence s, int a, int b, int c) {
            }

            public void afterTextChanged(Editable e) {
                priced[0]++;
            }
        });
        // Delivers the manage screen's result by hand, since the two activities are built
        // separately.
        shadowOf(confirm).receiveResult(toManage, shadowOf(manage).getResultCode(), shadowOf(manage).getResultIntent());
        assertEquals("王小二", ((TextView) confirm.findViewById(R.id.addressName)).getText().toString());
        waitFor("priced again", () -> priced[0] > 0);
        assertEquals("合计：￥309.00(含运费￥10.00)", total.getText().toString());
        confirm.findViewById(R.id.commitButton).performClick();
        // The cashier intent carries the order id under "orderlist". The order's detail must name
        // the chosen receiver and street.
        String orderId = started(CashierActivity.class).getStringExtra("orderlist");
        String detail = ask("/order/orderManager/findOrderDetail?orderId=" + orderId, null);
        assertTrue(detail, detail.contains("\"receiver\":\"王小二\"") && detail.contains("古镇2号"));
        ask("/cart/address/add", "{\"contact\":\"赵小六\",\"mobile\":\"13900000010\",\"provinceId\":\"440000\","
                + "\"cityId\":\"442000\",\"townId\":\"442001\",\"address\":\"古镇6号\",\"isDefault\":\"1\"}");
        // With a default address on file, a new confirm screen fills it in by itself.
        ConfirmOrderActivity byDefault = Robolectric.buildActivity(ConfirmOrderActivity.class,
                settle("[{\"itemId\":51,\"num\":1}]")).setup().get();
        waitFor("the default address", () -> "赵小六".equals(((TextView) byDefault.findViewById(R.id.addressName)).getText().toString()));

        // Every address of the demo user is deleted, so the next screen has none.
        for (Object a : JSON.parseObject(ask("/cart/address/findListByLoginUser?userId=demo", null)).getJSONArray("data")) {
            ask("/cart/address/delete?ids=" + ((com.alibaba.fastjson.JSONObject) a).getString("id"), null);
        }
        ConfirmOrderActivity bare = Robolectric.buildActivity(ConfirmOrderActivity.class,
                settle("[{\"itemId\":51,\"num\":1}]")).setup().get();
        // Waiting until the app is quiet lets the address request finish before commit, so the
        // refusal comes from an empty address list.
        waitFor("addresses asked", AppTest::quiet);
        bare.findViewById(R.id.commitButton).performClick();
        assertEquals("请先添加收货信息", ShadowToast.getTextOfLatestToast());
        // Waits out any late request, so an activity start cannot slip past the check below.
        waitFor("the app's requests to end", AppTest::quiet);
        assertNull(shadowOf(bare).getNextStartedActivity());
    }

    @Test
    public void cashierLeavesTheOrderUnpaidAndShowsAlipayRefusals() throws Exception {
        login("demo", "123456");
        String orderId = JSON.parseObject(ask("/cart/order/directAdd?itemId=51&num=1", "{\"receiver\":\"张三\"}"))
                .getJSONObject("data").getString("orderIdList");
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, new Intent()
                .putExtra("orderlist", orderId).putExtra("totalMon", "309.00")).setup().get();
        // The pay button repeats the total passed under "totalMon".
        assertEquals("确定支付309.00元", ((TextView) cashier.findViewById(R.id.confirmPayButton)).getText().toString());

        // WeChat is the default: its request goes out and the order stays unpaid.
        cashier.findViewById(R.id.confirmPayButton).performClick();
        waitFor("the WeChat request", AppTest::quiet);
        assertNull(shadowOf(cashier).getNextStartedActivity());
        assertFalse(cashier.isFinishing());
        assertTrue(ask("/cart/order/findOrderByUsernameAndStatus?userName=demo&status=1", null).contains(orderId));

        CheckBox alipay = cashier.findViewById(R.id.member_dialog_alipay_cb);
        alipay.setChecked(true);
        // Checking Alipay unchecks WeChat. Unchecking Alipay then leaves no method, which the
        // button refuses with a toast.
        assertFalse(((CheckBox) cashier.findViewById(R.id.member_dialog_wechat_cb)).isChecked());
        alipay.setChecked(false);
        cashier.findViewById(R.id.confirmPayButton).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        // Updating the order's status on the server makes the next payment attempt a repeat, which
        // is refused with a toast.
        ask("/order/orderManager/updateStatus?orderId=" + orderId, null);
        alipay.setChecked(true);
        cashier.findViewById(R.id.confirmPayButton).performClick();
        waitFor("refusal", () -> "不能重复提交订单信息".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal takes the loading spinner of the request away.
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A cashier opened with an empty intent refuses to pay for lack of order data.
        CashierActivity none = Robolectric.buildActivity(CashierActivity.class).setup().get();
        ((CheckBox) none.findViewById(R.id.member_dialog_alipay_cb)).setChecked(true);
        none.findViewById(R.id.confirmPayButton).performClick();
        assertEquals("订单信息为空", ShadowToast.getTextOfLatestToast());
    }
}

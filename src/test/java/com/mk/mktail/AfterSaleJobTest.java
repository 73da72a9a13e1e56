/*
 * Walks a signed-in buyer through after-sale requests on a shipped order: from the order's refund
 * button, through choosing goods and the kind of refund, to filling in the refund form. It then
 * either sends the goods back with a tracking number or resubmits an existing refund.
 * shippedOrder, askRefund and choose are the shared steps: shippedOrder takes an order id from the
 * server, askRefund opens that order and lands on the goods choice, and choose answers the bottom
 * choice dialogs. Outcomes are checked through toasts and through direct server queries.
 */
package com.mk.mktail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mk.mktail.activity.AfterSaleGoodsSelectActivity;
import com.mk.mktail.activity.ApplySaleAfterChooseActivity;
import com.mk.mktail.activity.OrderDetailActivity;
import com.mk.mktail.activity.RefundDetailActivity;
import com.mk.mktail.activity.RefundManageActivity;
import com.mk.mktail.activity.SaleAfterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AfterSaleJobTest extends BuyerJobTest {

    /** Picks the n-th (0-based) choice of the app's bottom choice dialog (OrderDialog). */
    static void choose(int n) {
        // Assumes the latest dialog is the choice dialog just opened; a missing group or an index
        // past its children throws instead of failing an assertion.
        RadioGroup group = ShadowDialog.getLatestDialog().findViewById(R.id.rg_reason);
        group.getChildAt(n).performClick();
    }

    /** The id of demo's first shipped order. */
    private String shippedOrder() throws Exception {
        // Queries with status 4 and takes row 0 of data.rows, so it throws when the user has no
        // such order.
        return com.alibaba.fastjson.JSON.parseObject(ask("/cart/order/findOrderByUsernameAndStatus?userName=demo&status=4", null))
                .getJSONObject("data").getJSONArray("rows").getJSONObject(0).getString("orderId");
    }

    /** Taps 申请退款 on the order's detail and confirms the hint: the goods choice that follows. */
    private static AfterSaleGoodsSelectActivity askRefund(String orderId) throws Exception {
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderId", orderId)).setup().get();
        // The order's action buttons sit in the view that OrderJobTest.bar returns, and the refund
        // button becomes visible with its label only once the order has loaded.
        TextView refund = OrderJobTest.bar(detail).findViewById(R.id.orderState1);
        waitFor("refund offered", () -> refund.getVisibility() == View.VISIBLE && "申请退款".equals(refund.getText().toString()));
        refund.performClick();
        // The refund tap first shows a hint dialog, recognised by its call-number view; confirming
        // it starts the goods choice screen.
        waitFor("hint dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.text_tel_call) != null);
        confirmDialog();
        return Robolectric.buildActivity(AfterSaleGoodsSelectActivity.class,
                started(AfterSaleGoodsSelectActivity.class)).setup().get();
    }

    @Test
    public void returnShippedGoodsAndSendThemBack() throws Exception {
        login("demo", "123456");
        String orderId = shippedOrder();
        AfterSaleGoodsSelectActivity select = askRefund(orderId);
        select.findViewById(R.id.nextStep).performClick();
        // Going on with no goods ticked is refused locally with a toast.
        assertEquals("请至少选择一个需要售后商品", ShadowToast.getTextOfLatestToast());
        laidOut(select.findViewById(R.id.goodsList)).getChildAt(0).findViewById(R.id.spc_cb_goods).performClick();
        select.findViewById(R.id.nextStep).performClick();

        ApplySaleAfterChooseActivity choose = Robolectric.buildActivity(ApplySaleAfterChooseActivity.class,
                started(ApplySaleAfterChooseActivity.class)).setup().get();
        // This choice leads to the refund form; as elsewhere, each next screen is built from the
        // intent the previous one started.
        choose.findViewById(R.id.layoutRefundMoneyAndGoods).performClick();

        SaleAfterActivity apply = Robolectric.buildActivity(SaleAfterActivity.class,
                started(SaleAfterActivity.class)).setup().get();
        apply.findViewById(R.id.selectGoodsStateLayout).performClick();
        // In the goods-state dialog, choice 1 gives the goods-received state, as the assertion
        // below confirms; choice 5 then picks the refund reason.
        choose(1);
        apply.findViewById(R.id.selectRefundReasonLayout).performClick();
        choose(5);
        assertEquals(apply.getString(R.string.p2_goods_received), ((TextView) apply.findViewById(R.id.refundState)).getText().toString());
        ((EditText) apply.findViewById(R.id.refundMoney)).setText("899");
        ((EditText) apply.findViewById(R.id.refundShipMoney)).setText("10");
        ((EditText) apply.findViewById(R.id.refundDesc)).setText("灯罩有裂纹");
        // The form sends its own requests on opening, so the test waits until every one has ended
        // before submitting.
        waitFor("order loaded", BuyerJobTest::quiet);
        apply.findViewById(R.id.nextStep).performClick();
        Intent back = started(OrderDetailActivity.class);
        // A successful submit returns to the order detail with launch flags set and the same order
        // id.
        assertTrue(back.getFlags() != 0);
        assertEquals(orderId, back.getStringExtra("orderId"));
        assertEquals("退款申请已提交", ShadowToast.getTextOfLatestToast());

        RefundManageActivity manage = Robolectric.buildActivity(RefundManageActivity.class).setup().get();
        // The refund list's RecyclerView uses the id addressList.
        RecyclerView refunds = manage.findViewById(R.id.addressList);
        waitFor("refund listed", () -> OrderJobTest.rows(refunds) == 1);
        View row = laidOut(refunds).getChildAt(0);
        row.findViewById(R.id.applyRefundGoodsBtn).performClick();
        // The return form opens as a fragment; idling the main looper lets that transaction run so
        // the fragment has a view.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        View form = null;
        // Keeps the view of the last RefundGoodsFragment among the fragments; if there is none,
        // form stays null and the next line throws.
        for (android.support.v4.app.Fragment f : manage.getSupportFragmentManager().getFragments()) {
            form = f instanceof com.mk.mktail.fragment.RefundGoodsFragment ? f.getView() : form;
        }
        form.findViewById(R.id.commit).performClick();
        assertEquals("请选择物流公司", ShadowToast.getTextOfLatestToast());
        TextView company = form.findViewById(R.id.selectLogistics);
        // The tap is repeated each round until the latest dialog is a QMUIDialog, since the
        // company list comes from the server.
        waitFor("companies", () -> {
            company.performClick();
            return ShadowDialog.getLatestDialog() instanceof com.qmuiteam.qmui.widget.dialog.QMUIDialog;
        });
        ListView list = AddressJobTest.findList((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Picks position 1, the second company, whose name then fills the field.
        list.performItemClick(null, 1, 1);
        assertEquals("中通快递", company.getText().toString());
        ((EditText) form.findViewById(R.id.logisticsNumber)).setText("ZT1234567890");
        ((EditText) form.findViewById(R.id.content)).setText("已寄回");
        form.findViewById(R.id.commit).performClick();
        waitFor("sent back", () -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        // The sent-back refund is looked up under refundStatus 4; in each assert here the first
        // argument is the answer, shown as the failure message.
        String saved = ask("/order/refundOrder/findRefundOrder?pageNum=1&pageSize=10&refundStatus=4", null);
        assertTrue(saved, saved.contains("\"shippingCode\":\"ZT1234567890\"") && saved.contains("灯罩有裂纹"));
        // The goods were marked as received.
        assertEquals(saved, "1", com.alibaba.fastjson.JSON.parseObject(saved).getJSONObject("data")
                .getJSONArray("rows").getJSONObject(0).getString("isReceived"));
    }

    @Test
    public void refundFormAsksForStateReasonAmountAndShippingInTurn() throws Exception {
        login("demo", "123456");
        String orderId = shippedOrder();
        AfterSaleGoodsSelectActivity select = askRefund(orderId);
        laidOut(select.findViewById(R.id.goodsList)).getChildAt(0).findViewById(R.id.spc_cb_goods).performClick();
        select.findViewById(R.id.nextStep).performClick();
        ApplySaleAfterChooseActivity choose = Robolectric.buildActivity(ApplySaleAfterChooseActivity.class,
                started(ApplySaleAfterChooseActivity.class)).setup().get();
        // This time the money-only choice is taken, which is stored as refundType 1 below.
        choose.findViewById(R.id.layoutRefundMoney).performClick();

        SaleAfterActivity apply = Robolectric.buildActivity(SaleAfterActivity.class,
                started(SaleAfterActivity.class)).setup().get();
        waitFor("order loaded", BuyerJobTest::quiet);
        View next = apply.findViewById(R.id.nextStep);
        // Each tap names only the first missing item, in the order goods state, reason, amount,
        // shipping cost.
        next.performClick();
        assertEquals("请先选择货物情况", ShadowToast.getTextOfLatestToast());
        apply.findViewById(R.id.selectGoodsStateLayout).performClick();
        choose(0);
        next.performClick();
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        apply.findViewById(R.id.selectRefundReasonLayout).performClick();
        choose(0);
        next.performClick();
        assertEquals("请输入退款金额", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.refundMoney)).setText("500");
        next.performClick();
        assertEquals("请输入运费金额", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.refundShipMoney)).setText("0");
        next.performClick();
        waitFor("applied", () -> "退款申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        // The new refund appears under refundStatus 1 with type 1 and price 500.
        String saved = ask("/order/refundOrder/findRefundOrder?pageNum=1&pageSize=10&refundStatus=1", null);
        assertTrue(saved, saved.contains("\"refundType\":1") && saved.contains("\"refundPrice\":500"));

        // The same goods a second time: the server's refusal is shown and the form stays.
        next.performClick();
        waitFor("refused", () -> "黄铜玻璃吊灯 已在退款中".equals(ShadowToast.getTextOfLatestToast()));
        OrderDetailActivity again = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderId", orderId)).setup().get();
        TextView state = again.findViewById(R.id.stateText);
        // The reloaded detail still shows the order's state, and once it is quiet, the refund
        // button is expected to be hidden.
        waitFor("reloaded", () -> "已发货".equals(state.getText().toString()) && quiet());
        assertEquals(View.GONE, OrderJobTest.bar(again).findViewById(R.id.orderState1).getVisibility());

        // Updating the refund with its amount fields left untouched keeps the stored refund price.
        String refundId = com.alibaba.fastjson.JSON.parseObject(saved).getJSONObject("data")
                .getJSONArray("rows").getJSONObject(0).getString("refundOrderId");
        // The refund id comes from row 0 of the earlier answer.
        RefundDetailActivity detail = Robolectric.buildActivity(RefundDetailActivity.class,
                new Intent().putExtra("refundOrderId", refundId)).setup().get();
        // settle lets the detail load before its update button is used; the second settle lets the
        // update form fill in the stored refund before it is submitted.
        settle();
        detail.findViewById(R.id.btnUpdate).performClick();
        SaleAfterActivity update = Robolectric.buildActivity(SaleAfterActivity.class,
                started(SaleAfterActivity.class)).setup().get();
        settle();
        // Submitting with the amount fields untouched must keep the stored price, compared below
        // as 500 within 0.001.
        update.findViewById(R.id.nextStep).performClick();
        waitFor("updated", () -> "退款协议已提交，请等待卖家处理！".equals(ShadowToast.getTextOfLatestToast()));
        String updated = ask("/order/refundOrder/findRefundOrder?pageNum=1&pageSize=10&refundStatus=1", null);
        assertEquals(updated, 500.0, com.alibaba.fastjson.JSON.parseObject(updated).getJSONObject("data")
                .getJSONArray("rows").getJSONObject(0).getDoubleValue("refundPrice"), 0.001);
    }
}

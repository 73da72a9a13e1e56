package com.mk.mktail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mk.mktail.activity.LogisticsActivity;
import com.mk.mktail.activity.OrderActivity;
import com.mk.mktail.activity.OrderDetailActivity;
import com.mk.mktail.activity.OrderSearchActivity;
import com.mk.mktail.fragment.AllorderFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OrderJobTest extends BuyerJobTest {

    static View orderPage(OrderActivity activity, int status) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AllorderFragment && ((AllorderFragment) f).currentType == status) {
                return f.getView();
            }
        }
        throw new AssertionError("no order list " + status);
    }

    static RecyclerView orderList(OrderActivity activity, int status) {
        return orderPage(activity, status).findViewById(R.id.recyclerview);
    }

    static int rows(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /** The detail's action bar: its goods rows carry views of the same ids. */
    static ViewGroup bar(OrderDetailActivity detail) {
        ViewGroup root = (ViewGroup) ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0);
        return (ViewGroup) root.getChildAt(root.getChildCount() - 1);
    }

    @Test
    public void shippedOrderDetailLogisticsAndReceipt() throws Exception {
        login("demo", "123456");
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class,
                new Intent().putExtra("tab", 3)).setup().get();
        RecyclerView list = orderList(orders, AllorderFragment.WATE_GET_GOODS);
        waitFor("shipped order", () -> rows(list) == 1);
        View row = laidOut(list).getChildAt(0);
        assertEquals("卖家已发货", ((TextView) row.findViewById(R.id.orderState)).getText().toString());
        laidOut(row.findViewById(R.id.goodsList)).getChildAt(0).findViewById(R.id.llItem).performClick();

        Intent toDetail = started(OrderDetailActivity.class);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, toDetail).setup().get();
        TextView state = detail.findViewById(R.id.stateText);
        View wuliu = detail.findViewById(R.id.wuliuView);
        waitFor("trace", () -> wuliu.getVisibility() == View.VISIBLE);
        assertEquals("已发货", state.getText().toString());
        assertEquals("张三", ((TextView) detail.findViewById(R.id.addressName)).getText().toString());

        wuliu.performClick();
        LogisticsActivity logistics = Robolectric.buildActivity(LogisticsActivity.class,
                started(LogisticsActivity.class)).setup().get();
        RecyclerView trace = logistics.findViewById(R.id.my_recycler_view);
        waitFor("trace steps", () -> trace.getAdapter().getItemCount() == 2);

        TextView action = bar(detail).findViewById(R.id.orderState3);
        assertEquals("确认收货", action.getText().toString());
        action.performClick();
        confirmDialog();
        waitFor("received", () -> "交易完成".equals(state.getText().toString()));
        assertEquals("评价", action.getText().toString());
    }

    @Test
    public void unpaidOrderCancelledInDetailThenDeletedFromList() throws Exception {
        login("demo", "123456");
        String placed = ask("/cart/order/directAdd?itemId=21&num=1", "{\"receiver\":\"张三\"}");
        String orderId = com.alibaba.fastjson.JSON.parseObject(placed).getJSONObject("data").getString("orderIdList");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderId", orderId)).setup().get();
        TextView state = detail.findViewById(R.id.stateText);
        waitFor("unpaid", () -> "等待付款".equals(state.getText().toString()));
        TextView cancel = bar(detail).findViewById(R.id.orderState2);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        assertEquals("立即付款", ((TextView) bar(detail).findViewById(R.id.orderState3)).getText().toString());
        cancel.performClick();
        confirmDialog();
        waitFor("cancelled", () -> "已取消".equals(state.getText().toString()));

        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class,
                new Intent().putExtra("tab", 1)).setup().get();
        View empty = orderPage(orders, AllorderFragment.WATE_PAY).findViewById(R.id.emptyView);
        waitFor("no unpaid order", () -> empty.getVisibility() == View.VISIBLE);
        RecyclerView all = orderList(orders, AllorderFragment.ALL);
        waitFor("all orders", () -> rows(all) == 3);
        View row = laidOut(all).getChildAt(0);
        assertEquals("交易关闭", ((TextView) row.findViewById(R.id.orderState)).getText().toString());
        row.findViewById(R.id.orderState2).performClick();
        confirmDialog();
        waitFor("deleted", () -> rows(all) == 2);
        assertTrue(!ask("/cart/order/findOrderByUsernameAndStatus?userName=demo&status=0", null).contains("\"orderId\":" + orderId));
    }

    @Test
    public void searchFindsOrderByGoodsTitleAndOpensDetail() throws Exception {
        login("demo", "123456");
        OrderSearchActivity search = Robolectric.buildActivity(OrderSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_content)).setText("台灯");
        search.findViewById(R.id.ivSearch).performClick();
        RecyclerView rows = search.findViewById(R.id.rv);
        waitFor("found", () -> rows(rows) == 1);
        View row = laidOut(rows).getChildAt(0);
        assertEquals("交易成功", ((TextView) row.findViewById(R.id.orderState)).getText().toString());
        laidOut(row.findViewById(R.id.goodsList)).getChildAt(0).findViewById(R.id.llItem).performClick();
        assertTrue(started(OrderDetailActivity.class).getStringExtra("orderId") != null);
    }
}

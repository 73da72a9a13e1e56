/*
 * Drives the buyer's order screens end to end under Robolectric against the test server, signed in
 * as demo. The static helpers find the order-list fragment for a status inside an OrderActivity,
 * count a list's adapter rows and pick the action bar of an OrderDetailActivity. Each test clicks
 * through list rows, detail screens, confirmation dialogs and started activities, and waits on
 * asynchronous loads before it checks texts, intent extras or server state. The tests change
 * server data by placing, cancelling, receiving and deleting orders, so each expected row count
 * depends on the server's orders at that moment.
 */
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

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mk.mktail.bean.AddGoodsCommentInfo;
import com.mk.mktail.activity.AddGoodsCommentActivity;
import com.mk.mktail.activity.CashierActivity;
import com.mk.mktail.activity.LogisticsActivity;
import com.mk.mktail.activity.MainActivity;
import com.mk.mktail.activity.OrderActivity;
import com.mk.mktail.activity.OrderDetailActivity;
import com.mk.mktail.activity.OrderSearchActivity;
import com.mk.mktail.fragment.AllorderFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class OrderJobTest extends BuyerJobTest {

    /**
     * Looks through every fragment in the support manager for an AllorderFragment whose
     * currentType equals status, and returns that fragment's root view. The status picks the page,
     * not the visible tab, so a page can be read even when another tab is shown. If no fragment
     * matches, the test fails with an AssertionError that names the status.
     */
    static View orderPage(OrderActivity activity, int status) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AllorderFragment && ((AllorderFragment) f).currentType == status) {
                return f.getView();
            }
        }
        throw new AssertionError("no order list " + status);
    }

    /**
     * The list is looked up by R.id.recyclerview inside that one page, so the same id on other
     * tabs does not get in the way.
     */
    static RecyclerView orderList(OrderActivity activity, int status) {
        return orderPage(activity, status).findViewById(R.id.recyclerview);
    }

    /**
     * Counts the adapter's data list, not the laid-out children, so it reports loaded orders even
     * before layout. It assumes the adapter is a BaseQuickAdapter and throws ClassCastException if
     * it is not.
     */
    static int rows(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /** The detail's action bar: its goods rows carry views of the same ids. */
    static ViewGroup bar(OrderDetailActivity detail) {
        // The content frame's first child is the activity's layout root, and the bar is taken as
        // that root's last child. This lookup only works while the bar stays last in the layout.
        ViewGroup root = (ViewGroup) ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0);
        return (ViewGroup) root.getChildAt(root.getChildCount() - 1);
    }

    /**
     * Opens the orders screen on tab 3, expects exactly one shipped order and opens its detail
     * from the first goods item. Once the logistics view shows, the detail must hold the shipped
     * state, the receiver and a create time in yyyy-MM-dd HH:mm:ss form. It then checks the
     * logistics trace, confirms receipt from the bar and expects the completed state with the
     * third button relabelled for review.
     */
    @Test
    public void shippedOrderDetailLogisticsAndReceipt() throws Exception {
        login("demo", "123456");
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class,
                new Intent().putExtra("tab", 3)).setup().get();
        RecyclerView list = orderList(orders, AllorderFragment.WATE_GET_GOODS);
        waitFor("shipped order", () -> rows(list) == 1);
        // Rows are read from laidOut(list), because getChildAt only sees row views that exist
        // after layout.
        View row = laidOut(list).getChildAt(0);
        assertEquals("卖家已发货", ((TextView) row.findViewById(R.id.orderState)).getText().toString());
        // The click goes to llItem inside the row's nested goodsList, not to the order row itself.
        laidOut(row.findViewById(R.id.goodsList)).getChildAt(0).findViewById(R.id.llItem).performClick();

        // The detail is built from the intent that the click started, so it gets the same orderId
        // extra the app sent.
        Intent toDetail = started(OrderDetailActivity.class);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, toDetail).setup().get();
        TextView state = detail.findViewById(R.id.stateText);
        View wuliu = detail.findViewById(R.id.wuliuView);
        // The wait ends when wuliuView becomes visible, so the text assertions after it read
        // loaded data.
        waitFor("trace", () -> wuliu.getVisibility() == View.VISIBLE);
        assertEquals("已发货", state.getText().toString());
        assertEquals("张三", ((TextView) detail.findViewById(R.id.addressName)).getText().toString());
        // Only the format of the create time is checked, not its value.
        assertTrue(((TextView) detail.findViewById(R.id.createTime)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));

        wuliu.performClick();
        LogisticsActivity logistics = Robolectric.buildActivity(LogisticsActivity.class,
                started(LogisticsActivity.class)).setup().get();
        RecyclerView trace = logistics.findViewById(R.id.my_recycler_view);
        // The logistics screen is built from the intent that the wuliu click started, and it must
        // list two trace steps.
        waitFor("trace steps", () -> trace.getAdapter().getItemCount() == 2);

        // orderState3 is looked up inside bar(detail) because the goods rows hold views with the
        // same id. The same TextView is asserted again after receipt, so the bar updates it in
        // place.
        TextView action = bar(detail).findViewById(R.id.orderState3);
        assertEquals("确认收货", action.getText().toString());
        action.performClick();
        // The click raises a dialog, and confirmDialog answers it before the new state is awaited.
        confirmDialog();
        waitFor("received", () -> "交易完成".equals(state.getText().toString()));
        assertEquals("评价", action.getText().toString());
    }

    /**
     * Places a new unpaid order for item 21 through the API, opens its detail by orderId and
     * cancels it from the bar. Afterwards the unpaid tab must show its empty view and the all tab
     * must list three orders, with the cancelled one first and shown as closed. Deleting that
     * order from the list must leave two rows and remove it from the server's status=0 listing.
     */
    @Test
    public void unpaidOrderCancelledInDetailThenDeletedFromList() throws Exception {
        login("demo", "123456");
        // directAdd answers with data.orderIdList, and that value is used as the order id.
        String placed = ask("/cart/order/directAdd?itemId=21&num=1", "{\"receiver\":\"张三\"}");
        String orderId = com.alibaba.fastjson.JSON.parseObject(placed).getJSONObject("data").getString("orderIdList");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderId", orderId)).setup().get();
        TextView state = detail.findViewById(R.id.stateText);
        waitFor("unpaid", () -> "等待付款".equals(state.getText().toString()));
        // For an unpaid order, orderState2 is the cancel button. Its visibility and the pay label
        // on orderState3 are checked before the click.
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
        // Three rows are expected on the all tab, and the newly closed order must be the first of
        // them.
        waitFor("all orders", () -> rows(all) == 3);
        View row = laidOut(all).getChildAt(0);
        assertEquals("交易关闭", ((TextView) row.findViewById(R.id.orderState)).getText().toString());
        // On a closed order's list row, orderState2 deletes the order once the dialog is
        // confirmed.
        row.findViewById(R.id.orderState2).performClick();
        confirmDialog();
        waitFor("deleted", () -> rows(all) == 2);
        // The server's status=0 listing must not contain the text "orderId": followed directly by
        // the id.
        assertTrue(!ask("/cart/order/findOrderByUsernameAndStatus?userName=demo&status=0", null).contains("\"orderId\":" + orderId));
    }

    /**
     * Searches orders by goods title. The 台灯 keyword must find one successful order, and its first
     * goods item must start the detail with an orderId extra. A second keyword with no match must
     * leave the list empty.
     */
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
        ((EditText) search.findViewById(R.id.search_content)).setText("沙发");
        search.findViewById(R.id.ivSearch).performClick();
        // No condition signals an empty result, so settle lets pending work finish before the row
        // count is read.
        settle();
        assertEquals(0, rows(rows));
    }

    /**
     * Orders one unit of itemId for the signed-in user through the API and returns
     * data.orderIdList from the reply, which the callers use as the order id.
     */
    String placeUnpaid(int itemId) throws Exception {
        return JSON.parseObject(ask("/cart/order/directAdd?itemId=" + itemId + "&num=1", "{\"receiver\":\"张三\"}"))
                .getJSONObject("data").getString("orderIdList");
    }

    /**
     * Returns the order detail's data.orderInfo.status as a string. After a cancel it is compared
     * with "2".
     */
    String status(String orderId) throws Exception {
        return JSON.parseObject(ask("/order/orderManager/findOrderDetail?orderId=" + orderId, null))
                .getJSONObject("data").getJSONObject("orderInfo").getString("status");
    }

    /**
     * Checks the list actions for each status. A new unpaid order for item 51 shows pay and cancel
     * but no delete. Pay starts the cashier with the order id and a total of 309.00, and cancel
     * sets server status 2 and empties the unpaid tab. Then the one shipped order on tab 3 is
     * received, and tab 4 must list two finished orders whose invoice button only shows a
     * not-yet-open toast.
     */
    @Test
    public void orderListActionsFollowEachStatus() throws Exception {
        login("demo", "123456");
        String unpaid = placeUnpaid(51);
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class,
                new Intent().putExtra("tab", 1)).setup().get();
        RecyclerView toPay = orderList(orders, AllorderFragment.WATE_PAY);
        waitFor("unpaid order", () -> rows(toPay) == 1);
        View row = laidOut(toPay).getChildAt(0);
        assertEquals("等待买家付款", ((TextView) row.findViewById(R.id.orderState)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.deleteOrder).getVisibility());
        row.findViewById(R.id.orderState3).performClick();
        Intent toCashier = started(CashierActivity.class);
        assertEquals(unpaid, toCashier.getStringExtra("orderlist"));
        // totalMon is a formatted string. The list sends two decimals (309.00), while the detail
        // in the next test sends 1299.0, so the two screens format the total differently.
        assertEquals("309.00", toCashier.getStringExtra("totalMon"));
        row.findViewById(R.id.orderState2).performClick();
        confirmDialog();
        // The wait needs both the server status "2" and quiet() to be true before it ends.
        waitFor("cancelled", () -> "2".equals(status(unpaid)) && quiet());
        waitFor("list emptied", () -> rows(toPay) == 0);

        OrderActivity toReceive = Robolectric.buildActivity(OrderActivity.class,
                new Intent().putExtra("tab", 3)).setup().get();
        RecyclerView shipped = orderList(toReceive, AllorderFragment.WATE_GET_GOODS);
        waitFor("shipped order", () -> rows(shipped) == 1);
        laidOut(shipped).getChildAt(0).findViewById(R.id.orderState3).performClick();
        confirmDialog();
        // After receipt the order leaves tab 3, so the list must fall to zero rows, again together
        // with quiet().
        waitFor("received", () -> rows(shipped) == 0 && quiet());

        OrderActivity toComment = Robolectric.buildActivity(OrderActivity.class,
                new Intent().putExtra("tab", 4)).setup().get();
        RecyclerView finished = orderList(toComment, AllorderFragment.WATE_COMMENT_GOODS);
        waitFor("finished orders", () -> rows(finished) == 2);
        TextView invoice = laidOut(finished).getChildAt(0).findViewById(R.id.orderState2);
        assertEquals("申请开票", invoice.getText().toString());
        invoice.performClick();
        assertEquals("该功能暂未开放，敬请期待", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Checks the detail bar for each status. For the first order from the server's status=5
     * listing, orderState1 offers after-sales contact and shows a no-QQ toast, orderState2 shows a
     * not-open toast, and orderState3 opens the comment screen with the goods in a parcelable
     * list. A new unpaid order for item 21 then sends pay to the cashier with a total of 1299.0.
     * After updateStatus closes that order, the bar offers only buy-again, which opens the main
     * screen on tab 2 and puts item 21 in the cart.
     */
    @Test
    public void orderDetailActionsFollowEachStatus() throws Exception {
        login("demo", "123456");
        String finishedId = JSON.parseObject(ask("/cart/order/findOrderByUsernameAndStatus?userName=demo&status=5", null))
                .getJSONObject("data").getJSONArray("rows").getJSONObject(0).getString("orderId");
        OrderDetailActivity finished = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderId", finishedId)).setup().get();
        TextView after = bar(finished).findViewById(R.id.orderState1);
        waitFor("finished", () -> "联系售后".equals(after.getText().toString()));
        after.performClick();
        // This toast is awaited instead of being asserted straight after the click.
        waitFor("no QQ", () -> "您还未安装QQ应用".equals(ShadowToast.getTextOfLatestToast()));
        bar(finished).findViewById(R.id.orderState2).performClick();
        assertEquals("该功能未开放，敬请期待", ShadowToast.getTextOfLatestToast());
        bar(finished).findViewById(R.id.orderState3).performClick();
        java.util.ArrayList<AddGoodsCommentInfo> toComment = started(AddGoodsCommentActivity.class).getParcelableArrayListExtra("list");
        assertEquals("胡桃木护眼台灯", toComment.get(0).getGoodsTitle());

        String unpaid = placeUnpaid(21);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderId", unpaid)).setup().get();
        TextView state = detail.findViewById(R.id.stateText);
        waitFor("unpaid", () -> "等待付款".equals(state.getText().toString()));
        bar(detail).findViewById(R.id.orderState3).performClick();
        Intent toCashier = started(CashierActivity.class);
        assertEquals(unpaid, toCashier.getStringExtra("orderlist"));
        assertEquals("1299.0", toCashier.getStringExtra("totalMon"));

        // updateStatus is called on the unpaid order, then a new detail screen is built so that
        // its bar is drawn from the new status.
        ask("/order/orderManager/updateStatus?orderId=" + unpaid, null);
        OrderDetailActivity closed = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderId", unpaid)).setup().get();
        TextView again = bar(closed).findViewById(R.id.orderState3);
        waitFor("closed", () -> "再次购买".equals(again.getText().toString()));
        assertEquals(View.GONE, bar(closed).findViewById(R.id.orderState2).getVisibility());
        again.performClick();
        Intent toCart = started(MainActivity.class);
        // getIntExtra falls back to 0, so this assertion also fails when no tab extra was sent.
        assertEquals(2, toCart.getIntExtra("tab", 0));
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ask("/cart/cart/findCartList?username=demo", null).contains("\"itemId\":21"));
    }
}

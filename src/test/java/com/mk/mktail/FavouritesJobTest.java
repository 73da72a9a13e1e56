/*
 * Drives the followed-goods and followed-shops screens end to end. Each test logs in, adds
 * collections through ask, opens the screen from the person tab and waits for the list to fill. It
 * then unfollows a row through its confirmation dialog and checks the list, the toast and the
 * server's collection counts. The static helpers row and text are also called from
 * MessagesJobTest.
 */
package com.mk.mktail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mk.mktail.activity.DetailGoodsActivity;
import com.mk.mktail.activity.FocusGoodsActivity;
import com.mk.mktail.activity.FocusShopActivity;
import com.mk.mktail.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FavouritesJobTest extends AppTest {

    /**
     * Measures and lays the list out at a fixed 1080 by 1920 so the RecyclerView has attached
     * children to return. The index i is a visible child index, not an adapter position, so only
     * rows that fit into that height can be reached.
     */
    static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(i);
    }

    /**
     * Casts without a check, so id must name a TextView inside root.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Acts on the most recently shown dialog, so it has to be called right after the click that
     * opens the dialog.
     */
    private static void confirm(int button) {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(button).performClick();
    }

    /**
     * Some other activity can be started before the wanted one, so the loop skips started intents
     * until one targets screen. If none ever matches, next becomes null and the loop throws. The
     * matching intent is then used to build and set up the real target screen.
     */
    private <T extends android.app.Activity> T openFromPersonTab(int entry, Class<T> screen) throws Exception {
        MainActivity main = PersonJobTest.personTab();
        main.findViewById(R.id.content).findViewById(entry).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        while (!next.getComponent().getClassName().equals(screen.getName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void followedGoodsListAndUnfollow() throws Exception {
        // Two goods collections (type 1, data ids 1 and 4) give the list exactly two rows.
        login("demo", "123456");
        ask("/userCollect/userCollect/addUserCollect", "{\"type\":1,\"dataId\":\"1\"}");
        ask("/userCollect/userCollect/addUserCollect", "{\"type\":1,\"dataId\":\"4\"}");
        FocusGoodsActivity goods = openFromPersonTab(R.id.myFavorite, FocusGoodsActivity.class);
        RecyclerView list = goods.findViewById(R.id.listView);
        waitFor("rows", () -> list.getAdapter().getItemCount() == 2);
        View first = row(list, 0);
        String firstName = text(first, R.id.tv);
        // Either name is accepted because the order of the rows is not checked.
        assertTrue(firstName.equals("北欧实木三人沙发") || firstName.equals("黄铜玻璃吊灯"));

        first.findViewById(R.id.llItem).performClick();
        Intent detail = shadowOf(goods).getNextStartedActivity();
        assertEquals(DetailGoodsActivity.class.getName(), detail.getComponent().getClassName());

        // Cancelling needs confirmation; text_tel_call is the confirming button, as the drop from
        // two rows to one shows.
        first.findViewById(R.id.btnCancelFocus).performClick();
        confirm(R.id.text_tel_call);
        waitFor("one left", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        String left = ask("/userCollect/userCollect/getGoodsCollectCountAndSellersCollectCount", null);
        assertTrue(left, left.contains("\"goodsCollectCount\":1"));
        // After one row is removed, the remaining row moves to index 0, and its name must differ
        // from the removed one.
        assertFalse(text(row(list, 0), R.id.tv).equals(firstName));
    }

    @Test
    public void followedShopsListAndUnfollow() throws Exception {
        login("demo", "123456");
        // Type 2 collects a shop rather than a goods item.
        ask("/userCollect/userCollect/addUserCollect", "{\"type\":2,\"dataId\":\"seller1\"}");
        FocusShopActivity shops = openFromPersonTab(R.id.myFocus, FocusShopActivity.class);
        RecyclerView list = shops.findViewById(R.id.listView);
        waitFor("rows", () -> list.getAdapter().getItemCount() == 1);
        View shop = row(list, 0);
        assertEquals("木作家居", text(shop, R.id.majorName));
        assertEquals("粉丝：129", text(shop, R.id.fansNumber));

        shop.findViewById(R.id.btnCancelFocus).performClick();
        // text_tel_cancel dismisses the dialog without unfollowing, so the count is still 1 right
        // away, with no wait needed.
        confirm(R.id.text_tel_cancel);
        assertEquals(1, list.getAdapter().getItemCount());
        // The same row view is clicked again; it is still the shown row because the list did not
        // change.
        shop.findViewById(R.id.btnCancelFocus).performClick();
        confirm(R.id.text_tel_call);
        // Both conditions are polled together because the emptied list and the toast may appear at
        // different times.
        waitFor("list emptied", () -> list.getAdapter().getItemCount() == 0 && "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        String left = ask("/userCollect/userCollect/getGoodsCollectCountAndSellersCollectCount", null);
        assertTrue(left, left.contains("\"sellersCollectCount\":0"));
    }
}

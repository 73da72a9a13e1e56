/*
 * Covers commenting on goods from the to-comment tab of the order list. One test posts a comment
 * with stars, text and an uploaded photo, then reads it back from the server. The other opens two
 * comment screens for the same order and checks that only the first commit is accepted. It also
 * checks that the order then offers a buy-again button that fills the cart. It uses the base class
 * helpers laidOut, started and settle between steps.
 */
package com.mk.mktail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mk.mktail.activity.AddGoodsCommentActivity;
import com.mk.mktail.activity.MainActivity;
import com.mk.mktail.activity.OrderActivity;
import com.mk.mktail.fragment.AllorderFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GoodsCommentJobTest extends BuyerJobTest {
    /**
     * TemporaryFolder gives each test a fresh folder and deletes it after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A folder with one small PNG for the picture selector stand-in. */
    File pictures() throws Exception {
        // newFolder fails if the folder already exists, so pictures can be called only once per
        // test.
        File dir = folder.newFolder("pictures");
        // A 4 by 4 bitmap keeps the upload tiny; the quality of 100 is ignored for lossless PNG.
        Bitmap b = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "lamp.png"))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The path is published through a system property, which clearPictures removes after each
        // test so later tests do not see it.
        System.setProperty("shop.pictures", dir.getPath());
        return dir;
    }

    @After
    public void clearPictures() {
        System.clearProperty("shop.pictures");
    }

    /**
     * Sends a down and an up event at the same point, 50 ms apart, so the view sees a tap at
     * horizontal position x (y is fixed at 5).
     */
    static void touch(View v, float x) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 5, 0));
    }

    @Test
    public void commentFinishedOrderWithStarsTextAndPhoto() throws Exception {
        pictures();
        login("demo", "123456");
        // Tab extra 4 together with the WATE_COMMENT_GOODS fragment selects the list of orders
        // awaiting a comment.
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class,
                new Intent().putExtra("tab", 4)).setup().get();
        RecyclerView list = OrderJobTest.orderList(orders, AllorderFragment.WATE_COMMENT_GOODS);
        waitFor("finished order", () -> OrderJobTest.rows(list) == 1);
        TextView comment = laidOut(list).getChildAt(0).findViewById(R.id.orderState3);
        assertEquals("评价", comment.getText().toString());
        comment.performClick();

        AddGoodsCommentActivity add = Robolectric.buildActivity(AddGoodsCommentActivity.class,
                started(AddGoodsCommentActivity.class)).setup().get();
        // The photo is picked only after the application holds an upload policy.
        waitFor("upload policy", () -> MyApplication.get().getPolicyBean() != null);
        View row = laidOut(add.findViewById(R.id.listView)).getChildAt(0);
        assertEquals("胡桃木护眼台灯", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        ((EditText) row.findViewById(R.id.edt_content)).setText("光线柔和，做工不错");
        View stars = row.findViewById(R.id.sbv_starbar);
        // Tapping at 70 % of the bar's width is expected to give four stars, which the hint text
        // and the saved evaluateStar of 4 below both check.
        touch(stars, stars.getWidth() * 0.7f);
        waitFor("stars", () -> "很好".equals(((TextView) row.findViewById(R.id.tv_star_hint)).getText().toString()));

        RecyclerView grid = row.findViewById(R.id.recyclerView);
        // Clicking the first grid cell picks the picture from the published folder.
        laidOut(grid).getChildAt(0).findViewById(R.id.fiv).performClick();
        // The upload key is built from today's date in yyyyMMdd form followed by the file name.
        String key = "/upload/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/lamp.png";
        // The upload counts as done once the grid holds two cells and the key returns a non-empty
        // answer that is not the not-found message.
        waitFor("photo uploaded", () -> grid.getAdapter().getItemCount() == 2 && ask(key, null).length() > 0
                && !ask(key, null).contains("接口不存在"));
        settle(); // the app records the uploaded name when the upload's answer has come back
        add.findViewById(R.id.commitButton).performClick();
        waitFor("published", add::isFinishing);
        assertEquals("评论发布成功", ShadowToast.getTextOfLatestToast());

        // Reads back the evaluations for spu 5 with status 5 to confirm that the text, the star
        // count and the photo name were all stored.
        String saved = ask("/page/goodsEvaluate/findBySpuId?spuId=5&status=5", null);
        assertTrue(saved, saved.contains("光线柔和，做工不错") && saved.contains("\"evaluateStar\":4")
                && saved.contains("lamp.png"));
    }

    @Test
    public void commentedOrderRefusesASecondCommentAndOffersBuyAgain() throws Exception {
        login("demo", "123456");
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class,
                new Intent().putExtra("tab", 4)).setup().get();
        RecyclerView list = OrderJobTest.orderList(orders, AllorderFragment.WATE_COMMENT_GOODS);
        waitFor("finished order", () -> OrderJobTest.rows(list) == 1);
        TextView comment = laidOut(list).getChildAt(0).findViewById(R.id.orderState3);
        comment.performClick();
        AddGoodsCommentActivity first = Robolectric.buildActivity(AddGoodsCommentActivity.class,
                started(AddGoodsCommentActivity.class)).setup().get();
        comment.performClick();
        AddGoodsCommentActivity second = Robolectric.buildActivity(AddGoodsCommentActivity.class,
                started(AddGoodsCommentActivity.class)).setup().get();
        ((EditText) laidOut(first.findViewById(R.id.listView)).getChildAt(0).findViewById(R.id.edt_content)).setText("很亮");
        first.findViewById(R.id.commitButton).performClick();
        waitFor("published", first::isFinishing);
        second.findViewById(R.id.commitButton).performClick();
        // The refusal names the already-commented goods, and the second screen stays open.
        waitFor("refused", () -> "胡桃木护眼台灯 已评价".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isFinishing());

        // A fresh OrderActivity reloads the same tab; the order is still listed, but its button
        // now offers buying again.
        OrderActivity again = Robolectric.buildActivity(OrderActivity.class,
                new Intent().putExtra("tab", 4)).setup().get();
        RecyclerView commented = OrderJobTest.orderList(again, AllorderFragment.WATE_COMMENT_GOODS);
        waitFor("commented order", () -> OrderJobTest.rows(commented) == 1);
        TextView buyAgain = laidOut(commented).getChildAt(0).findViewById(R.id.orderState3);
        assertEquals("再次购买", buyAgain.getText().toString());
        buyAgain.performClick();
        // Buy-again starts the main screen on tab 2 and adds item 51 to the cart with a quantity
        // of 2.
        assertEquals(2, started(MainActivity.class).getIntExtra("tab", 0));
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        String cart = ask("/cart/cart/findCartList?username=demo", null);
        assertTrue(cart, cart.contains("\"itemId\":51") && cart.contains("\"num\":2"));
    }
}

/*
 * Exercises the seller side through MainActivity. sellerCentre logs in as seller1, opens the
 * person tab and switches to the seller centre, and every test starts from there. The tests save
 * live open days and cover a failed save and an unset start time. They also open the engine from
 * 3D management to list seller files, pick recommended goods, upload a cover and count a buyer's
 * unpaid order. The private get and fetch read the test server directly, so results are checked
 * against what the app saved.
 */
package com.mk.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mk.mktail.AppTest;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.activity.MainActivity;
import com.mk.mktail.activity.UnityActivity;
import com.mk.seller.activity.LiveManageActivity;
import com.mk.seller.activity.ThreeManageActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SellerJobTest extends AppTest {

    private MainActivity sellerCentre() throws Exception {
        // The stored seller authorization is cleared so the switch below starts without one left
        // from an earlier test.
        MyApplication.get().setSellerAuthorization(null);
        login("seller1", "123456");
        MainActivity main = mainScreen();
        ((ViewGroup) main.findViewById(R.id.tl_2)).getChildAt(4).performClick();
        // Child 4 of the tab layout is the person tab. The switch button and then the live button
        // are each awaited until shown, since each appears only after its screen loads.
        waitFor("person tab", () -> main.findViewById(R.id.changeSeller) != null && main.findViewById(R.id.changeSeller).isShown());
        main.findViewById(R.id.changeSeller).performClick();
        waitFor("seller centre", () -> main.findViewById(R.id.liveManageBtn) != null && main.findViewById(R.id.liveManageBtn).isShown());
        return main;
    }

    @Test
    public void liveManageSavesOpenDays() throws Exception {
        MainActivity main = sellerCentre();
        waitFor("seller name", () -> "木作家居旗舰店".equals(((TextView) main.findViewById(R.id.userName)).getText().toString()));
        main.findViewById(R.id.liveManageBtn).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // The controller is kept, not just the activity, so the lifecycle can be driven again
        // below.
        org.robolectric.android.controller.ActivityController<LiveManageActivity> screen = Robolectric.buildActivity(LiveManageActivity.class, open).setup();
        LiveManageActivity live = screen.get();
        waitFor("live info", () -> "09:00".equals(((TextView) live.findViewById(R.id.startTime)).getText().toString()));
        // playerState reads the player's private state, which must reach IPlayer.started once the
        // live info has loaded.
        waitFor("playing", () -> playerState(live) == com.aliyun.player.IPlayer.started);
        // Back from another screen, such as the gallery, the live video plays again.
        screen.pause().stop().restart().start().resume();
        waitFor("playing again", () -> playerState(live) == com.aliyun.player.IPlayer.started);
        live.findViewById(R.id.arrowBtn).performClick();
        RecyclerView days = live.findViewById(R.id.selectOpenDateList);
        waitFor("days", () -> days.getChildCount() > 0);
        // Tapping the first day's name and saving must leave openWeeks as 2,3,4,5 in the server's
        // live info, which is read back with the seller's authorization.
        days.getChildAt(0).findViewById(R.id.topName).performClick();
        live.findViewById(R.id.btnSave).performClick();
        waitFor("saved", () -> live.getString(R.string.request_update_ok).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(get("/live/all/getLiveInfo").contains("\"openWeeks\":\"2,3,4,5\""));

        // A save that can't reach the server says so.
        System.setProperty("shop.server", "http://127.0.0.1:1");
        live.findViewById(R.id.btnSave).performClick();
        waitFor("refused", () -> live.getString(R.string.request_update_fail).equals(ShadowToast.getTextOfLatestToast()));
        System.setProperty("shop.server", server.url());

        // With no start time yet, closing the picker leaves the time unset.
        ask("/live/all/updateLive", "{\"startTime\":\"\"}", MyApplication.get().getSellerAuthorization());
        LiveManageActivity unset = Robolectric.buildActivity(LiveManageActivity.class, open).setup().get();
        settle();
        unset.findViewById(R.id.startTime).performClick();
        ShadowDialog.getLatestDialog().dismiss();
        settle();
        assertEquals("", ((TextView) unset.findViewById(R.id.startTime)).getText().toString());
    }

    private static int playerState(LiveManageActivity live) throws Exception {
        // Reflection reads the private aliPlayer field, then an int field named state declared on
        // the player's own runtime class. getDeclaredField ignores superclasses, so renaming
        // either field, or moving state to a superclass, breaks this helper.
        java.lang.reflect.Field field = LiveManageActivity.class.getDeclaredField("aliPlayer");
        field.setAccessible(true);
        Object player = field.get(live);
        java.lang.reflect.Field state = player.getClass().getDeclaredField("state");
        state.setAccessible(true);
        return state.getInt(player);
    }

    @Test
    public void threeManageOpensEngineThatListsSellerFiles() throws Exception {
        MainActivity main = sellerCentre();
        main.findViewById(R.id.three3DManageBtn).performClick();
        ThreeManageActivity three = Robolectric.buildActivity(ThreeManageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        three.findViewById(R.id.editLayout).performClick();
        Intent engine = shadowOf(three).getNextStartedActivity();
        Robolectric.buildActivity(UnityActivity.class, engine).setup();
        // On the path from the edit button, the engine's GetPotFlag call must return 2, and
        // SelectFile must open a dialog listing the seller's file.
        assertEquals(2, UnityPlayer.callActivity("GetPotFlag"));
        UnityPlayer.callActivity("SelectFile");
        waitFor("files", () -> ShadowDialog.getLatestDialog() != null
                && "北欧客厅场景.unity3d".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.fileName)).getText().toString()));
    }

    @Test
    public void liveRecommendedGoodsAndCoverUpload() throws Exception {
        MainActivity main = sellerCentre();
        main.findViewById(R.id.liveManageBtn).performClick();
        LiveManageActivity live = Robolectric.buildActivity(LiveManageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TextView one = live.findViewById(R.id.selectRecommendOne);
        // The first combo's text is awaited to show the recommended goods have loaded before the
        // dialog is opened.
        waitFor("combos", () -> "北欧实木三人沙发".equals(one.getText().toString()));
        live.findViewById(R.id.selectOneLayout).performClick();
        waitFor("goods dialog", () -> ShadowDialog.getLatestDialog() != null
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.findGoodsList)).getChildCount() > 1);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView goods = dialog.findViewById(R.id.findGoodsList);
        // Tapping the subcategory already shown keeps its goods.
        android.widget.ExpandableListView types = dialog.findViewById(R.id.expandableListView);
        types.expandGroup(0);
        // performItemClick takes a flat position. With group 0 expanded, its header is at 0 and
        // its first child at 1, which getFlatListPosition computes from the packed child position.
        int sofas = types.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForChild(0, 0));
        types.performItemClick(null, sofas, 0);
        waitFor("sofa goods", () -> goods.getAdapter().getItemCount() > 2);
        types.performItemClick(null, sofas, 0);
        settle();
        assertTrue(goods.getAdapter().getItemCount() > 2);
        View row = goods.getChildAt(1);
        String picked = ((TextView) row.findViewById(R.id.tv)).getText().toString();
        // Row 1 is chosen and confirmed with the dialog's own select button, found through
        // cancelBtn's parent because the rows reuse that id. The combo label and the server's live
        // data must then show the picked name.
        row.findViewById(R.id.selectBtn).performClick();
        ((View) dialog.findViewById(R.id.cancelBtn).getParent()).findViewById(R.id.selectBtn).performClick();
        assertEquals(picked, one.getText().toString());
        waitFor("saved", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(get("/shop/live/data/findOne").contains(picked));

        File pictures = Files.createTempDirectory("pics").toFile();
        Files.write(new File(pictures, "cover.png").toPath(), PNG);
        // The folder is named through a system property that the finally block clears, so it does
        // not reach later tests.
        System.setProperty("shop.pictures", pictures.getPath());
        try {
            // Earlier toasts are reset, so the previous save's message cannot satisfy the wait for
            // the cover save.
            ShadowToast.reset();
            live.findViewById(R.id.selectCloseImgBtn).performClick();
            waitFor("cover saved", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.clearProperty("shop.pictures");
        }
        // closeImage is read from data.tbSellerLiveData in the server's live data.
        String closeImage = JSON.parseObject(get("/shop/live/data/findOne")).getJSONObject("data")
                .getJSONObject("tbSellerLiveData").getString("closeImage");
        assertTrue(closeImage, closeImage.endsWith(".png"));
        assertEquals(PNG.length, fetch(closeImage.substring(closeImage.indexOf('/', 8))).length);
    }

    /**
     * Fixed image bytes, written as cover.png; only their length is compared with what the server
     * serves back.
     */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    private byte[] fetch(String path) throws Exception {
        // Reads the whole response body from the test server, sending no authorization header.
        return new java.net.URL(server.url() + path).openStream().readAllBytes();
    }

    @Test
    public void sellerCentreCountsTheOrdersWaitingToPay() throws Exception {
        login("demo", "123456");
        // The demo user orders one unit of item 11 before the seller logs in, so the unpaid count
        // must read 1 while the unsent and refund counts stay 0.
        ask("/cart/order/directAdd?itemId=11&num=1", "{\"receiver\":\"张三\"}");
        MainActivity main = sellerCentre();
        waitFor("pending counts", () -> "1".equals(((TextView) main.findViewById(R.id.waitPayNumber)).getText().toString()));
        assertEquals("0", ((TextView) main.findViewById(R.id.waitSendGoodsNumber)).getText().toString());
        assertEquals("0", ((TextView) main.findViewById(R.id.refundNum)).getText().toString());
    }

    private String get(String path) throws Exception {
        // Sends the seller's authorization and decodes the body as UTF-8; an error status makes
        // getInputStream throw, which fails the test.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.url() + path).openConnection();
        c.setRequestProperty("Authorization", MyApplication.get().getSellerAuthorization());
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }
}

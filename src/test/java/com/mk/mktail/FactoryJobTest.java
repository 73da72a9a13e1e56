/*
 * Follows the factory and live-watch paths of the app as the demo user, and also covers the video
 * player and a colour helper. The first test walks from the home entry to the factory list, the
 * map of one factory, its live page and the watch-live application form. The third test checks
 * that form's input rules and that a second application for the same seller is refused. get reads
 * a server path directly with the app's Authorization header to confirm what the form stored.
 */
package com.mk.mktail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.TextureMapView;
import com.mk.mktail.activity.ApplyWatchLiveActivity;
import com.mk.mktail.activity.DeepFactoryActivity;
import com.mk.mktail.activity.DeepLiveActivity;
import com.mk.mktail.activity.FactoryActivity;
import com.mk.mktail.activity.MainActivity;
import com.mk.mktail.activity.VideoPlayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class FactoryJobTest extends AppTest {

    @Test
    public void factoryToMapPinToLivePage() throws Exception {
        login("demo", "123456");
        MainActivity main = mainScreen();
        waitFor("home entries", () -> main.findViewById(R.id.home_enter2) != null);
        main.findViewById(R.id.home_enter2).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        FactoryActivity factory = Robolectric.buildActivity(FactoryActivity.class, open).setup().get();
        // The factory list sits inside fl_change and shows one factory here, the shop of seller1.
        RecyclerView list = factory.findViewById(R.id.fl_change).findViewById(R.id.recyclerView);
        waitFor("factories", () -> list.getChildCount() == 1);
        assertEquals("木作家居旗舰店", ((TextView) list.getChildAt(0).findViewById(R.id.factoryName)).getText().toString());
        RecyclerView topFactories = factory.findViewById(R.id.rvTopFactory);
        // Besides the main list, a separate top-factory list loads two entries.
        waitFor("top factories", () -> topFactories.getAdapter().getItemCount() == 2);
        // The play button opens the map of that factory with sellerId seller1.
        list.getChildAt(0).findViewById(R.id.playBtn).performClick();
        Intent deep = shadowOf(factory).getNextStartedActivity();
        assertEquals("seller1", deep.getStringExtra("sellerId"));

        DeepFactoryActivity map = Robolectric.buildActivity(DeepFactoryActivity.class, deep).setup().get();
        TextureMapView mapView = map.findViewById(R.id.map);
        // The map gets one marker titled with the shop name. Clicking the map view opens that
        // shop's live page with storeId seller1.
        waitFor("pin", () -> mapView.getMap().getMapScreenMarkers().size() == 1);
        assertEquals("木作家居旗舰店", mapView.getMap().getMapScreenMarkers().get(0).getTitle());
        mapView.performClick();
        Intent liveIntent = shadowOf(map).getNextStartedActivity();
        assertEquals("seller1", liveIntent.getStringExtra("storeId"));

        DeepLiveActivity live = Robolectric.buildActivity(DeepLiveActivity.class, liveIntent).setup().get();
        WebView web = live.findViewById(R.id.webView);
        ((DeepLiveActivity.JsJavaBridge) shadowOf(web).getJavascriptInterface("$App")).applyLive();
        Intent apply = shadowOf(live).getNextStartedActivity();
        assertEquals(ApplyWatchLiveActivity.class.getName(), apply.getComponent().getClassName());

        ApplyWatchLiveActivity form = Robolectric.buildActivity(ApplyWatchLiveActivity.class, apply).setup().get();
        ((EditText) form.findViewById(R.id.inputIndustry)).setText("家具");
        ((EditText) form.findViewById(R.id.inputCompanyName)).setText("北京家居公司");
        ((EditText) form.findViewById(R.id.inputContactPhone)).setText("13912345678");
        ((EditText) form.findViewById(R.id.inputContact)).setText("张三");
        ((EditText) form.findViewById(R.id.inputEmail)).setText("zs@home.example");
        form.findViewById(R.id.btnCommit).performClick();
        // A successful application finishes the form with a success toast, and the server then
        // reports status "1" for seller1.
        waitFor("applied", form::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        assertTrue(get("/live/apply/checkUserStatus?sellerId=seller1").contains("\"data\":\"1\""));
    }

    @Test
    public void collegeVideoPlays() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("url", "https://video.shop.example/v2.mp4").putExtra("title", "直播间布置");
        VideoPlayActivity video = Robolectric.buildActivity(VideoPlayActivity.class, open).setup().get();
        ImageView state = video.findViewById(R.id.alivc_player_state);
        // The state icon shows the pause drawable while playing. Clicking it pauses playback and
        // swaps in the play drawable.
        waitFor("playing", () -> shadowOf(state.getDrawable()).getCreatedFromResId() == android.R.drawable.ic_media_pause);
        // The title shown is the "title" extra.
        assertEquals("直播间布置", ((TextView) video.findViewById(R.id.alivc_title_title)).getText().toString());
        state.performClick();
        waitFor("paused", () -> shadowOf(state.getDrawable()).getCreatedFromResId() == android.R.drawable.ic_media_play);
    }

    @Test
    public void watchLiveFormChecksAndRepeatedApplication() throws Exception {
        login("demo", "123456");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ApplyWatchLiveActivity.class).putExtra("sellerId", "seller1");
        ApplyWatchLiveActivity form = Robolectric.buildActivity(ApplyWatchLiveActivity.class, open).setup().get();
        EditText phone = form.findViewById(R.id.inputContactPhone);
        EditText email = form.findViewById(R.id.inputEmail);
        // An empty form is refused with the industry hint first.
        form.findViewById(R.id.btnCommit).performClick();
        assertEquals(form.getString(R.string.activity_live_industry_hint), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.inputIndustry)).setText("家具");
        ((EditText) form.findViewById(R.id.inputCompanyName)).setText("北京家居公司");
        phone.setText("12912345678");
        // A rejected phone number or email is cleared from its field along with the toast, so each
        // is retyped before the next commit.
        form.findViewById(R.id.btnCommit).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals("", phone.getText().toString());
        phone.setText("13912345678");
        ((EditText) form.findViewById(R.id.inputContact)).setText("张三");
        email.setText("zs@home");
        form.findViewById(R.id.btnCommit).performClick();
        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
        assertEquals("", email.getText().toString());
        email.setText("zs@home.example");
        form.findViewById(R.id.btnCommit).performClick();
        waitFor("applied", form::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());

        // The same intent opens a second form. Applying again for seller1 finishes it with a
        // failure toast and puts the same text under "data" in its result intent.
        ApplyWatchLiveActivity again = Robolectric.buildActivity(ApplyWatchLiveActivity.class, open).setup().get();
        ((EditText) again.findViewById(R.id.inputIndustry)).setText("家具");
        ((EditText) again.findViewById(R.id.inputCompanyName)).setText("北京家居公司");
        ((EditText) again.findViewById(R.id.inputContactPhone)).setText("13912345678");
        ((EditText) again.findViewById(R.id.inputContact)).setText("张三");
        ((EditText) again.findViewById(R.id.inputEmail)).setText("zs@home.example");
        again.findViewById(R.id.btnCommit).performClick();
        waitFor("refused", again::isFinishing);
        assertEquals("申请失败", ShadowToast.getTextOfLatestToast());
        assertEquals("申请失败", shadowOf(again).getResultIntent().getStringExtra("data"));
    }

    @Test
    public void fadeScalesOnlyTheAlpha() {
        FactoryActivity factory = Robolectric.buildActivity(FactoryActivity.class).setup().get();
        // changeAlpha scales only the top byte while the colour bytes stay as they were. 0xff × 0
        // gives 0x00, 0xff × 0.5 = 127.5 is kept as 0x7f, and a factor of 1 leaves 0xff.
        assertEquals(0x00ffffff, factory.changeAlpha(0xffffffff, 0f));
        assertEquals(0x7fffffff, factory.changeAlpha(0xffffffff, 0.5f));
        assertEquals(0xff000000, factory.changeAlpha(0xff000000, 1f));
    }

    /**
     * Issues a GET to the test server with the app's current Authorization value and returns the
     * body decoded as UTF-8. A non-success status throws from getInputStream.
     */
    private String get(String path) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.url() + path).openConnection();
        c.setRequestProperty("Authorization", MyApplication.get().getAuthorization());
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }
}

/*
 * Tests the business school screen reached from the home screen's fourth entry: a project's detail
 * with collecting and sharing, the industry news list, and video search. The school shows its
 * pages as fragments, and top returns the newest page's view, which each step polls until the
 * expected content has loaded. collected asks the server directly whether the article has been
 * stored as collected.
 */
package com.mk.mktail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mk.mktail.activity.BusinessSchoolActivity;
import com.mk.mktail.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

public class BusinessSchoolJobTest extends AppTest {

    /**
     * mainScreen lets the main screen's start settle and clears its started intents, so the intent
     * read next is the one from the entry tap.
     */
    private BusinessSchoolActivity open() throws Exception {
        MainActivity main = mainScreen();
        waitFor("home entries", () -> main.findViewById(R.id.home_enter4) != null);
        main.findViewById(R.id.home_enter4).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(BusinessSchoolActivity.class, open).setup().get();
    }

    /**
     * Takes the last fragment in the manager's list as the page shown; its view is null until
     * created, which the waits check.
     */
    private static View top(BusinessSchoolActivity school) {
        List<Fragment> fragments = school.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1).getView();
    }

    @Test
    public void projectDetailCollectAndShare() throws Exception {
        login("demo", "123456");
        BusinessSchoolActivity school = open();
        school.findViewById(R.id.getProjects1).performClick();
        waitFor("projects", () -> top(school) != null && ((RecyclerView) top(school).findViewById(R.id.recyclerView)).getChildCount() == 2);
        RecyclerView projects = top(school).findViewById(R.id.recyclerView);
        assertEquals("如何开通店铺", ((TextView) projects.getChildAt(0).findViewById(R.id.title)).getText().toString());
        projects.getChildAt(0).findViewById(R.id.cardView).performClick();

        // A watch count of 121 marks the detail as loaded.
        waitFor("detail", () -> top(school).findViewById(R.id.watchNum) != null
                && "121".equals(((TextView) top(school).findViewById(R.id.watchNum)).getText().toString()));
        View detail = top(school);
        assertEquals("如何开通店铺", ((TextView) detail.findViewById(R.id.titleName)).getText().toString());
        detail.findViewById(R.id.ivFavorite).performClick();
        // Polls the server until the favourite tap has been stored.
        waitFor("collected", this::collected);

        detail.findViewById(R.id.ivShare).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // The log is cleared so that get(0) below is the share call's own entry, read under the
        // tag ShareUtils with flag 0 and the article's address for id 1.
        ShadowLog.clear();
        pop.getContentView().findViewById(R.id.ll_share_weixin).performClick();
        assertFalse(pop.isShowing());
        assertTrue(ShadowLog.getLogsForTag("ShareUtils").get(0).msg.contains("flag=0 url=https://www.shop.example/#/businessSchool/articleDetails?id=1 "));

        RecyclerView news = school.findViewById(R.id.rvIndustryInfo);
        waitFor("news", () -> news.getAdapter().getItemCount() == 2);
        BuyerJobTest.laidOut(news).getChildAt(0).findViewById(R.id.cardView).performClick();
        waitFor("news detail", () -> top(school).findViewById(R.id.titleName) != null
                && "平台双十一招商开启".equals(((TextView) top(school).findViewById(R.id.titleName)).getText().toString()));
    }

    @Test
    public void searchIgnoresEmptyKeywordAndOpensFoundVideo() throws Exception {
        BusinessSchoolActivity school = open();
        RecyclerView videos = school.findViewById(R.id.rvVideo);
        waitFor("videos", () -> videos.getAdapter().getItemCount() == 2);
        assertEquals("300", ((TextView) BuyerJobTest.laidOut(videos).getChildAt(0).findViewById(R.id.watchNum)).getText().toString());
        school.findViewById(R.id.searchBtn).performClick();
        waitFor("search", () -> top(school) != null && top(school).findViewById(R.id.rvSearch) != null);
        View search = top(school);
        RecyclerView found = search.findViewById(R.id.rvSearch);
        // The first tap comes with an empty keyword; only the search for the typed keyword is
        // awaited, and it must yield a single result.
        search.findViewById(R.id.search_icon).performClick();
        ((EditText) search.findViewById(R.id.search_text)).setText("直播");
        search.findViewById(R.id.search_icon).performClick();
        waitFor("found", () -> found.getChildCount() == 1);
        assertEquals("直播间布置", ((TextView) found.getChildAt(0).findViewById(R.id.videoName)).getText().toString());
        found.getChildAt(0).findViewById(R.id.videoImg).performClick();
        // Tapping the found video starts a player screen, whose url extra holds the video's
        // address.
        assertEquals("https://video.shop.example/v2.mp4", shadowOf(school).getNextStartedActivity().getStringExtra("url"));
    }

    /**
     * Posts article id 1, type 4 and the user's id as JSON with no Authorization header, and
     * counts the article as collected when the answer's text contains data true, without parsing
     * the JSON.
     */
    private boolean collected() throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.url() + "/portal/college/isCollected").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(("{\"id\":1,\"type\":\"4\",\"userId\":\"" + MyApplication.get().getUserInfoId() + "\"}").getBytes("UTF-8"));
        return new String(c.getInputStream().readAllBytes(), "UTF-8").contains("\"data\":true");
    }
}

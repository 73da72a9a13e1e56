/*
 * Tests the shop page, a WebView loaded with the given storeId. Once the page finishes, the
 * JavaScript the activity evaluates must include the signed-in user name. The $App JavaScript
 * interface is called by reflection, as a page script would call it, to open company info, whose
 * text is awaited, and to start ChatActivity.
 */
package com.mk.mktail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.mk.mktail.activity.ChatActivity;
import com.mk.mktail.activity.CompanyInfoActivity;
import com.mk.mktail.activity.ShopActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

public class ShopJobTest extends AppTest {
    @Test
    public void shopPageGetsTheUserAndOpensCompanyInfoAndChat() throws Exception {
        login("demo", "123456");
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, new Intent().putExtra("storeId", "seller1")).setup().get();
        WebView web = shop.findViewById(R.id.webView);
        ShadowWebView page = shadowOf(web);
        assertTrue(page.getLastLoadedUrl().contains("storeId=seller1"));
        // onPageFinished is called here and the main looper is then idled, so the evaluated script
        // can be read.
        page.getWebViewClient().onPageFinished(web, page.getLastLoadedUrl());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(page.getLastEvaluatedJavascript().contains("\"userName\":\"demo\""));

        // The interface is held only as an Object, so its methods are looked up by name.
        Object app = page.getJavascriptInterface("$App");
        app.getClass().getMethod("companyIntroduction").invoke(app);
        Intent company = shadowOf(shop).getNextStartedActivity();
        assertEquals(CompanyInfoActivity.class.getName(), company.getComponent().getClassName());
        CompanyInfoActivity info = Robolectric.buildActivity(CompanyInfoActivity.class, company).setup().get();
        // Either part of the intro counts as loaded. settle then lets the full text arrive before
        // the exact assertion.
        waitFor("company", () -> Screens.shows(info.getWindow().getDecorView(), "专注实木家具二十年")
                || Screens.shows(info.getWindow().getDecorView(), "实木沙发,餐桌"));
        settle();
        assertEquals("专注实木家具二十年，主营实木沙发,餐桌。", ((android.widget.TextView) info.findViewById(R.id.companyAuthBasicInfo)).getText().toString());

        app.getClass().getMethod("contact").invoke(app);
        waitFor("chat", () -> {
            // peekNextStartedActivity leaves the intent in the queue, so each poll sees the same
            // first intent.
            Intent chat = shadowOf(shop).peekNextStartedActivity();
            return chat != null && chat.getComponent().getClassName().equals(ChatActivity.class.getName());
        });
    }
}

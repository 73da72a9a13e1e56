/*
 * Shows the seller registration web page inside a WebView and lets that page close the screen from
 * JavaScript. initView loads the page, turns on JavaScript and DOM storage, and exposes a
 * JsJavaBridge under the name $App. It also clears history, form data and cache, and keeps http(s)
 * navigation inside the WebView. The back key steps back through the page history before it leaves
 * the activity.
 */
package com.mk.seller.activity;

import android.app.Activity;
import android.os.Build;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mk.mktail.R;
import com.mk.mktail.activity.BaseActivity;

public class SellerRegisterActivity extends BaseActivity {

    String url;
    private WebView webView;

    @Override
    protected void initView() {

        webView = findViewById(R.id.webView);

        url = "https://wap.seller.example/#/sellerRegister?platform=1&page=app";
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts can call the bridge's @JavascriptInterface methods through the global
        // object named $App.
        webView.addJavascriptInterface(new JsJavaBridge(this), "$App");
        webView.getSettings().setDomStorageEnabled(true);
        webView.clearHistory();
        webView.clearFormData();
        webView.clearCache(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, http resources requested by an https page are blocked.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels loading of any URL that does not start with http, such as
                // tel or intent links. http and https URLs return false and load in this WebView.
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    return true;
                } else {
                    return false;
                }

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });

    }

    @Override
    protected void initData() {

    }

    /**
     * js 通信接口
     */
    public class JsJavaBridge {
        private Activity activity;

        public JsJavaBridge(Activity activity) {
            this.activity = activity;
        }

        /**
         * Both bridge methods finish the hosting activity; registerResult does so for either value
         * of success.
         */
        @JavascriptInterface
        public void onFinishActivity() {
            activity.finish();
        }

        @JavascriptInterface
        public void registerResult(boolean success) {
            activity.finish();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps back through the WebView's own history. Only when there is no page to
        // go back to does the key reach the default handling, which leaves the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public int getContentViewResource() {
        // This layout must contain a view with id webView, because initView looks it up.
        return R.layout.activity_shop;
    }


}

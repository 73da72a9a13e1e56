/*
 * Shows the live page for one store in a WebView, with the store id from the intent placed in the
 * page address. When the page first finishes loading, the app pushes the user name and token to
 * the page's setUserInfo function. The page can call back into the app through a bridge object
 * named $App to show a toast, close the screen or ask to watch a live stream. Back presses step
 * through the web history first.
 */
package com.mk.mktail.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.utils.DebugUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @des 深度直播
 */
public class DeepLiveActivity extends BaseActivity {

    private WebView webView;
    /**
     * Page address built from the storeId extra; if the extra is missing, the text null goes into
     * the query.
     */
    String url;
    /**
     * Set after the first onPageFinished, so the user info is sent only once even when the page
     * reports finishing again.
     */
    private boolean isFirst = false;
    private String storeId;
    @Override
    protected void initView() {
        storeId = getIntent().getStringExtra("storeId");
        webView = (WebView) findViewById(R.id.webView);
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        DebugUtils.getDebugUtils().d("hhhhh","storeId="+storeId);
        url = "http://203.0.113.39:8090/#/live?storeId="+storeId+"&platform=1&page=app";
        //支持 JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        // 添加JavaScript接口
        webView.addJavascriptInterface(new JsJavaBridge(this, webView), "$App");
        // DOM storage is enabled for the page's own storage. History, form data and cache,
        // including disk files, are cleared so each launch loads fresh.
        webView.getSettings().setDomStorageEnabled(true);
        webView.clearHistory();
        webView.clearFormData();
        webView.clearCache(true);

        //android5.0上http和https混用的时候webView会拦截http请求
        if (Build.VERSION.SDK_INT >= 21) {
            // ALWAYS_ALLOW lets an https page load http resources.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                DebugUtils.getDebugUtils().d("hhhh","onPageFinished="+isFirst);
                //首次加载完成后把用户信息传给网页
                if(!isFirst){
                    isFirst = true;
                    // Posting runs the call after this callback returns, on the UI thread that
                    // evaluateJavascript requires.
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            // A logged-in user name sends the name with the authorization token;
                            // otherwise two empty strings are sent.
                            if (!TextUtils.isEmpty(MyApplication.get().getUserName())){
                                setUserInfo(MyApplication.get().getUserName(),MyApplication.get().getAuthorization());
                            }else{
                                setUserInfo("","");
                            }
                        }
                    });

                }

            }

            // Returning true stops the WebView from following any link or redirect itself, so only
            // the page passed to loadUrl is loaded.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                //可以根据url做处理， 并告诉WebView是否继续加载该url内容
                return true;
            }
        });
        //加载页面资源路径
        webView.loadUrl(url);
    }

    @Override
    protected void initData() {

    }

    public class JsJavaBridge {

        private WebView webView;
        private Activity activity;

        public JsJavaBridge(Activity activity, WebView webView) {
            this.activity = activity;
            this.webView = webView;
        }

        /**
         * Js调用Android弹出提示
         */
        @JavascriptInterface
        public void onOpenConsole(final String message) {
            // The page calls in on the bridge thread; toasts are shown on the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                }
            });
        }

        /**
         * Js调用Android关闭当前Activity
         */
        @JavascriptInterface
        public void onFinishActivity() {
            activity.finish();
        }

        /**
         * Js调用Android申请观看直播，未登录时先跳转登录
         */
        @JavascriptInterface
        public void applyLive() {
            // Posted to the UI thread because it shows toasts and starts activities.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "applyLive()-", Toast.LENGTH_SHORT).show();
                    // A logged-in user goes to ApplyWatchLiveActivity with the store id as
                    // sellerId. Otherwise LoginActivity is started with startActivity set to
                    // applylive and the same sellerId.
                    if (MyApplication.get().getUserLoginInfo() != null
                            && MyApplication.get().getUserLoginInfo().getData() != null) {
                        Intent intent = new Intent(DeepLiveActivity.this, ApplyWatchLiveActivity.class);
                        intent.putExtra("sellerId",storeId);
                        startActivity(intent);
                    } else {
                        Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(DeepLiveActivity.this, LoginActivity.class);
                        intent.putExtra("startActivity","applylive");
                        intent.putExtra("sellerId",storeId);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //判断是否点击返回键且网页是否可以返回
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            // Back steps through the web history while there is any; only on the first page does
            // the key reach the activity and close it.
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with result 101 is handled, and its data extra is only logged.
        if (requestCode == 100) {
            if(resultCode == 101){
                String str = data.getStringExtra("data");
                DebugUtils.getDebugUtils().d("hhhhh","onActivityResult str ="+str);
            }
        }
    }

    /**
     * 主动调用js方法传递用户信息
     */
    private void setUserInfo( String aImei,String aPhone) {
        // The first argument is sent as userName and the second as token. The JSON text is quoted
        // into a string literal, so the page receives a string it must parse, for example
        // setUserInfo("{\"userName\":\"\",\"token\":\"\"}") when logged out.
        int platFormVersion = Build.VERSION.SDK_INT;
        JSONObject toJson = new JSONObject();
        try {
            toJson.put("userName", aImei);
            toJson.put("token",aPhone);
            // 以转义后的JS字符串字面量传入，避免引号破坏脚本
            String jsArg = JSONObject.quote(toJson.toString());
            // Below API 19 evaluateJavascript does not exist, so the call goes through a
            // javascript: URL. Newer versions evaluate it directly and ignore the returned value.
            if (platFormVersion < 19) {
                this.webView.loadUrl("javascript:setUserInfo(" + jsArg + ")");
            } else {
                this.webView.evaluateJavascript("javascript:setUserInfo(" + jsArg + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
            }
        } catch (JSONException e) {
            // A failed put is only printed, and nothing is sent to the page.
            e.printStackTrace();
        }
    }

    @Override
    public int getContentViewResource() {
        return R.layout.activity_deep_live;
    }
}

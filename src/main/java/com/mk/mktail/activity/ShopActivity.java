/*
 * Shows a seller's shop page in a WebView and links it to native screens. initView builds the shop
 * address from the "storeId" extra, loads it and installs JsJavaBridge under the name "$App".
 * Through that bridge the page opens goods details, company info, login, chat, the cart, sharing
 * and the Unity view. setInfo pushes the logged-in user's name and token to the page from three
 * places: the first finished load, onResume and the login result. isFirst and isSetUserInfo limit
 * repeats, and setInfo only sends while the current page is https on the shop's host.
 */
package com.mk.mktail.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.bean.TbTimUserInfo;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.RequestManager;
import com.mk.mktail.utils.UiUtils;
import com.mk.mktail.wxapi.ShareUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.json.JSONObject;

public class ShopActivity extends BaseActivity {
    private WebView webView;
    /**
     * Shop address, built once in initView; isShopPage compares hosts against it, and the share
     * popup sends it.
     */
    private String url;
    private String storeId;
    /**
     * Becomes true once a push has been posted; onResume pushes only while it is false. It is set
     * even when setInfo skipped sending because isShopPage returned false.
     */
    private boolean isSetUserInfo=false;
    private PopupWindow popupWindow;
    /**
     * Makes the first-load push happen once; later in-page navigations that finish loading do not
     * repeat it.
     */
    private boolean isFirst=false;
    @Override
    public int getContentViewResource() {
        return R.layout.activity_shop;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // A missing extra leaves storeId null, which string concatenation turns into the text null
        // in the address.
        storeId = getIntent().getStringExtra("storeId");
        webView = (WebView) findViewById(R.id.webView);
        DebugUtils.getDebugUtils().d("hhhhh","storeId="+storeId);
        url="https://wap.mktail.cn/#/home/shop?storeId="+storeId+"&platform=1&page=app";
        DebugUtils.getDebugUtils().d("hhhhh","storeId="+storeId+"url="+url);
        webView.loadUrl(url);
        //设置支持js
        webView.getSettings().setJavaScriptEnabled(true);

        //设置js接口
        webView.addJavascriptInterface(new JsJavaBridge(ShopActivity.this, webView), "$App");
        // clearCache(true) also deletes the on-disk cache, which every WebView in the app shares.
        webView.getSettings().setDomStorageEnabled(true);
        webView.clearHistory();
        webView.clearFormData();
        webView.clearCache(true);
        // Mixed-content settings exist from API 21; compatibility mode lets this https page load
        // some http resources.
        if(Build.VERSION.SDK_INT >= 21){
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebChromeClient(new WebChromeClient());
        //当点击打开外部链接时，让本地webView打开
        webView.setWebViewClient(new WebViewClient(){
            // For http and https links this returns false, so this WebView loads them itself. For
            // any other scheme it returns true, so the WebView does not load it and nothing here
            // opens it elsewhere.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //通过判断url是否是http或https，表示是本地的还是外部的
                return !url.startsWith("http") && !url.startsWith("https");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                DebugUtils.getDebugUtils().d("hhhh","onPageFinished="+isFirst);
                // When nobody is logged in, an empty name and token are sent, so the page still
                // receives a call on first load.
                if (!isFirst) {
                    isFirst=true;
                    // Posted to the WebView's queue so the script call runs after this
                    // page-finished callback has returned.
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(MyApplication.get().getUserName())) {
                                setInfo(MyApplication.get().getUserName(), MyApplication.get().getAuthorization());
                                isSetUserInfo = true;
                            } else {
                                setInfo("", "");
                                isSetUserInfo = false;
                            }
                        }
                    });
                }
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        DebugUtils.getDebugUtils().d("hhhh","onResume="+isSetUserInfo);
        // Covers logins that return no result here, such as the one started by the bridge's live
        // call with plain startActivity.
        if (!isSetUserInfo) {
            if (!TextUtils.isEmpty(MyApplication.get().getUserName())) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        setInfo(MyApplication.get().getUserName(),MyApplication.get().getAuthorization());
                        isSetUserInfo=true;
                    }
                });
            }
        }
    }

    /**
     * Back first walks the WebView's own history. Only when the WebView cannot go back does the
     * activity handle the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //捕捉返回事件，网页能后退时先后退
        if(keyCode == KeyEvent.KEYCODE_BACK && this.webView.canGoBack()){
            this.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * True when the WebView's current address is https and its host equals url's host, ignoring
     * case. A page on the shop host reached by in-page navigation passes; a plain-http page or
     * another host fails. Before anything loads, getUrl is null and the result is false.
     */
    private boolean isShopPage() {
        String current = webView.getUrl();
        if (current == null || url == null) {
            return false;
        }
        Uri currentUri = Uri.parse(current);
        String shopHost = Uri.parse(url).getHost();
        return "https".equalsIgnoreCase(currentUri.getScheme())
                && shopHost != null && shopHost.equalsIgnoreCase(currentUri.getHost());
    }

    /**
     * Calls the page's setUserInfo with one JSON string argument wrapped in single quotes. For
     * name a'b and token t the script is setUserInfo('{"userName":"a\'b","token":"t"}'); escaping
     * the quote keeps the string literal from ending early.
     */
    private void setInfo(String val, String token) {
        // Returning here means the token is not handed to pages outside the shop host.
        if (!isShopPage()) {
            return;
        }
        int sdkVersion = Build.VERSION.SDK_INT;
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("userName", val);
            jsonObject.put("token", token);
            // Below SDK 19 the call goes through a javascript: URL. Otherwise evaluateJavascript
            // is used, and its result is ignored.
            if (sdkVersion < 19) {
                webView.loadUrl("javascript:setUserInfo(" + "'" + jsonObject.toString().replace("'", "\\'") + "'" + ")");
            } else {
                webView.evaluateJavascript("javascript:setUserInfo(" + "'" + jsonObject.toString().replace("'", "\\'") + "'" + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        } catch (Exception e) {
            // Any exception, including JSONException from put, is only printed, and the page
            // receives nothing.
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 100 is the request code used by the bridge's login call, and 101 the result code
        // expected back. The user name arrives in the "data" extra.
        if (requestCode == 100 && resultCode == 101) {
            //登录返回后把用户名传给网页
            String str = intent.getStringExtra("data");
            DebugUtils.getDebugUtils().d("hhhhh","onActivityResult str ="+str);
            // The token is read from MyApplication when the runnable runs, not taken from the
            // returned intent.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    setInfo(str, MyApplication.get().getAuthorization());
                    isSetUserInfo=true;
                }
            });
        }
    }




    public class JsJavaBridge {
        //js调用的具体方法 JavascriptInterface 不可忽略

        private WebView webView;
        private Activity activity;

        /**
         * The activity is kept so finish can be called on it, and the WebView so it can anchor the
         * share popup.
         */
        public JsJavaBridge(Activity activity, WebView webView) {
            this.activity = activity;
            this.webView = webView;
        }

        @JavascriptInterface
        public void onFinishActivity() {
            activity.finish();
        }

        @JavascriptInterface
        public void onOpenConsole(String msg) {
        }

        /**
         * Opens the native goods detail screen, passing both ids through unchanged.
         */
        @JavascriptInterface
        public void goodsDetail(String goodsId,String skuId) {
            DebugUtils.getDebugUtils().d("GoodsDetail", "goodsDetail " + "goodsId="+goodsId+"--skuId="+skuId);
            /*商品详情*/
            Intent intent=new Intent(ShopActivity.this, DetailGoodsActivity.class);
            intent.putExtra("goodsId",goodsId);
            intent.putExtra("skuId",skuId);
            startActivity(intent);

        }

        @JavascriptInterface
        public void companyIntroduction() {
            /*公司介绍*/
            Intent intent=new Intent(ShopActivity.this, CompanyInfoActivity.class);
            intent.putExtra("sellerId",storeId);
            startActivity(intent);
        }

        /**
         * Login state, judged by a non-empty user name, picks the target. Others go to login
         * carrying the tag "live" and the shop id.
         */
        @JavascriptInterface
        public void live(String togetherId) {
            /*深验工厂*/
            if (!TextUtils.isEmpty(MyApplication.get().getUserName())) {
                Intent intent = new Intent(ShopActivity.this, DeepFactoryActivity.class);
                intent.putExtra("sellerId", storeId);
                startActivity(intent);
            } else {
                Intent intent = new Intent(ShopActivity.this, LoginActivity.class);
                intent.putExtra("startActivity","live");
                intent.putExtra("sellerId",storeId);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void share() {
            //分享
            // The page calls in on the bridge thread; the popup is shown on the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showSharePop(webView, mContext);
                }
            });
        }

        @JavascriptInterface
        public void backCart() {
            //购物车
            Intent intent=new Intent(ShopActivity.this,MainActivity.class);
            // If MainActivity is already in the task, CLEAR_TOP finishes the activities above it,
            // this one included. Tab 2 is passed to it.
            intent.putExtra("tab",2);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        @JavascriptInterface
        public void login() {
            //登录
            Intent intent = new Intent(ShopActivity.this, LoginActivity.class);
            intent.putExtra("startActivity","shop");
            // Started for a result, so onActivityResult can push the returned name to the page.
            startActivityForResult(intent,100);
        }

        @JavascriptInterface
        public void contact() {
            //联系客服，通过seller_id联系对应的客服
            RequestManager.findBySellerId(mContext, MyApplication.get().getAuthorization(), storeId, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    DebugUtils.getDebugUtils().i("TAG"," findBySellerId onSuccess="+response.body());
                    TbTimUserInfo info = com.alibaba.fastjson.JSONObject.parseObject(response.body(), TbTimUserInfo.class);
                    if (info != null && info.getData() != null) {
                        ChatInfo chatInfo = new ChatInfo();
                        chatInfo.setId(info.getData().getTimAdmin());
                        chatInfo.setChatName(info.getData().getTimAdmin());
                        Intent intent = new Intent(ShopActivity.this, ChatActivity.class);
                        intent.putExtra("chatInfo", chatInfo);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
            });
        }

        /**
         * The extras do not reuse the argument names: "id" carries goodsId and "goodsId" carries
         * skuId, the keys UnityActivity reads. No "type" extra is sent, so UnityActivity falls
         * back to 1.
         */
        @JavascriptInterface
        public void threeUnity(String goodsId, String skuId) {
            //三维
            Intent intent = new Intent(mContext, UnityActivity.class);
            intent.putExtra("seller_id", storeId);
            intent.putExtra("id", goodsId);
            intent.putExtra("goodsId", skuId);
            mContext.startActivity(intent);
        }
    }



    /**
     * Builds a new popup on each call and stores it in popupWindow. The click listeners read that
     * field only when clicked, after it has been assigned below, so each option dismisses the
     * current popup.
     */
    private void showSharePop(View parent, Context context) {
        // 一个自定义的布局，作为显示的内容
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View contentView = layoutInflater.inflate(R.layout.pop_share_select, null);
        //设置点击事件
        //朋友圈
        contentView.findViewById(R.id.ll_share_weixin_circleo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both share options pass the shop url to ShareUtils, with first argument 1 here
                // and 0 below, then close the popup.
                ShareUtils.shareWebUrl(1, MyApplication.get(), MyApplication.get().getApi(), url, "手机店铺");
                popupWindow.dismiss();
            }
        });
        //微信好友
        contentView.findViewById(R.id.ll_share_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.shareWebUrl(0, MyApplication.get(), MyApplication.get().getApi(), url, "手机店铺");
                popupWindow.dismiss();
            }
        });
        //微博
        contentView.findViewById(R.id.ll_share_weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These two options only show a toast and close the popup.
                Toast.makeText(UiUtils.getContext(), "该功能暂未开通，敬请期待", Toast.LENGTH_SHORT).show();
                popupWindow.dismiss();
            }
        });
        //QQ
        contentView.findViewById(R.id.ll_shareQQ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(UiUtils.getContext(), "该功能暂未开通，敬请期待", Toast.LENGTH_SHORT).show();
                popupWindow.dismiss();
            }
        });
        //关闭
        contentView.findViewById(R.id.ll_share_colse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Full screen width; height follows the inflated layout.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置背景颜色
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // With a background drawable set and outside touches allowed, a tap outside the popup
        // dismisses it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // 显示在屏幕的底部
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER, 0, 0);
    }
}

/*
 * Base screen that most app activities extend: it inflates the subclass layout, applies the
 * immersive status bar, and registers the activity with the application so it can be tracked until
 * destroyed. It also offers helpers shared by subclasses: a loading dialog, an in-app update
 * check, and a silent login. Silent login chains three requests: a token login, a profile fetch,
 * and then the Tencent IM login through tuikitLogin. Results are written into shared state on
 * MyApplication (authorization header and user info), the local user database, preferences and
 * JPush. Other screens are told about the login through EventBus messages.
 */
package com.mk.mktail.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okhttputils.OkHttpUtils;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.bean.AuthorizationInfo;
import com.mk.mktail.bean.EventMessageBean;
import com.mk.mktail.bean.RequestOperationInfo;
import com.mk.mktail.bean.TimInfo;
import com.mk.mktail.bean.UpdateApkInfo;
import com.mk.mktail.bean.UserLoginInfo;
import com.mk.mktail.sqlite.UserInfoDataUtils;
import com.mk.mktail.utils.APKVersionCodeUtils;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.HProgressDialogUtils;
import com.mk.mktail.utils.LoadingProgressDialog;
import com.mk.mktail.utils.OkGoUpdateHttpUtil;
import com.mk.mktail.utils.PersonInfoRequestManager;
import com.mk.mktail.utils.PreferencesUtils;
import com.mk.mktail.utils.RequestManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.service.DownloadService;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends ChatBaseActivity {

    /**
     * Bar helper created in onCreate; subclasses may chain further styling on it after
     * super.onCreate returns.
     */
    public ImmersionBar mImmersionBar;
    /**
     * Set to this activity in onCreate and used as the tag and context for requests, so it is null
     * until onCreate runs.
     */
    public Context mContext;
    /**
     * Kept so that initView and initData, which take no arguments, can still read the restore
     * bundle; it is assigned before they are called.
     */
    public Bundle savedInstanceState;

    /**
     * Runs after initView, so views found there are already available when data is loaded.
     */
    protected abstract void initData();

    /**
     * Runs after setContentView, so findViewById works here.
     */
    protected abstract void initView();

    /**
     * 返回布局文件的资源ID
     */
    public abstract int getContentViewResource();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, otherwise subclass view lookups return null.
        setContentView(getContentViewResource());
        this.savedInstanceState = savedInstanceState;
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
        mContext = this;
        initView();
        initData();
        // Registered only after init finishes; onDestroy removes it, so each created activity is
        // tracked exactly while it is alive.
        MyApplication.get().addActivity(this);
    }

    /**
     * Uses mContext, so calling this before onCreate has set it would fail.
     */
    public void start(Class cls) {
        startActivity(new Intent(mContext, cls));
    }

    /**
     * 初始化沉浸式statusBar属性
     */
    protected void initImmersionBar() {
        ImmersionBar.with(this).navigationBarColor(R.color.black).init();
    }

    protected void showLoading() {

        // Posted to the UI thread so that network callbacks running on other threads can call it
        // safely.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadingProgressDialog.showProgress(BaseActivity.this);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any loading dialog when the screen leaves the foreground, so a slow request
        // cannot leave it showing over another activity.
        dismissLoading();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the OkHttpUtils requests tagged with this context are cancelled,
        // mirroring the registration at the end of onCreate.
        MyApplication.get().removeActivity(this);
        DebugUtils.getDebugUtils().d("hhh", "onDestroy=" + mContext);
        OkHttpUtils.getInstance().cancelTag(mContext);
        super.onDestroy();
    }

    protected void dismissLoading() {

        // Like showLoading, this hops to the UI thread, so it can be called from request callbacks
        // and from onPause alike.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadingProgressDialog.dismissProgress();
            }
        });
    }

    /**
     * @param isShowToast true, 用户手动检查升级  false， 自动升级
     */
    protected void diyUpdate(boolean isShowToast) {

        // Asks the update server over GET and compares the reply with the installed build; the
        // library shows its own dialog when parseJson reports "Yes".
        new UpdateAppManager
                .Builder()
                //必须设置，当前Activity
                .setActivity(this)
                //必须设置，实现httpManager接口的对象
                .setHttpManager(new OkGoUpdateHttpUtil())
                //必须设置，更新地址
                .setUpdateUrl("https://update.shop.example/app/appController/findNewData")
                //设置get请求
                .setPost(false)
                //不显示通知栏下载进度
                .dismissNotificationProgress()
                .build().checkNewApp(new UpdateCallback() {
            @Override
            protected UpdateAppBean parseJson(String s) {
                DebugUtils.getDebugUtils().d("hhhh", "parseJson=" + s);
                UpdateAppBean updateAppBean = new UpdateAppBean();
                try {
                    int verCode = APKVersionCodeUtils.getVersionCode(BaseActivity.this);
                    DebugUtils.getDebugUtils().d("RequestManager", "findNewData verName=" + verCode);
                    UpdateApkInfo info = JSONObject.parseObject(s, UpdateApkInfo.class);
                    updateAppBean
                            //（必须）是否更新Yes,No
                            .setUpdate(verCode < Integer.parseInt(info.getData().getVersion()) ? "Yes" : "No")
                            //（必须）新版本号，
                            .setNewVersion(APKVersionCodeUtils.getVerName(BaseActivity.this) + info.getData().getVersion())
                            //（必须）下载地址
                            .setApkFileUrl(info.getData().getUrl())
                            //（必须）更新内容
                            .setUpdateLog(info.getData().getUpdateLog())
                            //是否强制更新，可以不设置
                            .setConstraint(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return updateAppBean;
            }

            @Override
            public void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                updateAppManager.showDialogFragment();
            }

            @Override
            public void noNewApp(String error) {
                // Only a manual check (isShowToast true) tells the user that no update exists;
                // automatic checks stay silent.
                if (isShowToast) Toast.makeText(BaseActivity.this, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onBefore() {
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * Builds a custom confirm dialog: an optional size line with a blank line after it, then the
     * update log. If both are empty, the message is empty.
     */
    private void showDiyDialog(UpdateAppBean updateApp, final UpdateAppManager updateAppManager) {
        String targetSize = updateApp.getTargetSize();
        String updateLog = updateApp.getUpdateLog();

        String msg = "";
        if (!TextUtils.isEmpty(targetSize))
            msg = "新版本大小：" + targetSize + "\n\n";

        if (!TextUtils.isEmpty(updateLog))
            msg = msg + updateLog;

        new AlertDialog.Builder(this)
                .setTitle(String.format("是否升级到%s版本？", updateApp.getNewVersion()))
                .setMessage(msg)
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Downloads through the update manager and mirrors its progress in a
                        // horizontal progress dialog that is closed on finish or on error.
                        updateAppManager.download(new DownloadService.DownloadCallback() {
                            @Override
                            public void onStart() {
                                HProgressDialogUtils.showHorizontalProgressDialog(BaseActivity.this, "下载进度", false);
                            }

                            @Override
                            public void onProgress(float progress, long total) {
                                // Progress arrives as a fraction; for example, 0.456 becomes 46 on
                                // the 0 to 100 bar.
                                HProgressDialogUtils.setProgress(Math.round(progress * 100));
                            }

                            @Override
                            public boolean onFinish(File file) {
                                HProgressDialogUtils.cancel();
                                return true;
                            }

                            @Override
                            public void onError(String msg) {
                                Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT).show();
                                HProgressDialogUtils.cancel();
                            }

                            @Override
                            public boolean onInstallAppAndAppOnForeground(File file) {
                                return false;
                            }

                            @Override
                            public void setMax(long total) {
                            }
                        });
                        // Closes the confirm dialog right after the download starts; the progress
                        // dialog then takes over.
                        dialog.dismiss();
                    }
                }).setNegativeButton("暂不升级", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * 静默登录
     */
    protected void login(final String startActivityStr, final String sellerId, final String phone, final String password) {
        // On failure, the loading dialog is closed in each branch below that handles it.
        // startActivityStr selects where to go after a successful login, and sellerId is only
        // forwarded for the live routes.
        showLoading();
        PersonInfoRequestManager.login(mContext, MyApplication.get().getAuthorization(), phone, password, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager", "login onSuccess");
                AuthorizationInfo info = JSON.parseObject(response.body(), AuthorizationInfo.class);
                // Success is signalled by code 2000 in the body, not by the HTTP status. Any other
                // code shows the server message instead.
                if (info != null && info.getCode() == 2000) {
                    String tokenStartHead = info.getData().getTokenStartHead();
                    String token = info.getData().getToken();
                    // The header value is the prefix and token joined directly; for example,
                    // prefix "Bearer " and token "abc" give "Bearer abc". It is stored globally
                    // before the info request, which reads it back.
                    String authorization = tokenStartHead + token;
                    MyApplication.get().setAuthorization(authorization);
                    PersonInfoRequestManager.info(mContext, MyApplication.get().getAuthorization(), phone, new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            DebugUtils.getDebugUtils().d("RequestManager", "info onSuccess=" + response.body());
                            UserLoginInfo userInfo = JSON.parseObject(response.body(), UserLoginInfo.class);
                            // If the profile has no data, the stored authorization is kept, but no
                            // user info, IM login or navigation happens.
                            if (userInfo == null || userInfo.getData() == null) {
                                dismissLoading();
                                return;
                            }
                            //登录腾讯im
                            tuikitLogin(userInfo, userInfo.getData().getUsername());
                            MyApplication.get().setUserLoginInfo(userInfo);
                            // Saves the phone and password that were just used, so the local
                            // database holds the last successful credentials.
                            UserInfoDataUtils.getInstance(BaseActivity.this).updateData(new com.mk.mktail.sqlite.UserLoginInfo(phone, password));
                            //极光推送别名设置 ---登录成功后，需调用
                            JPushInterface.setAlias(MyApplication.get(), Integer.parseInt(userInfo.getData().getId()), "1_" + phone);
                            PreferencesUtils.putBoolean(MyApplication.get(), "ISOUTLOGIN", false);
                            PreferencesUtils.putString(MyApplication.get(), "LASTLOGIN", phone);
                            dismissLoading();

                            // The route checks run in order, and order matters. Exact matches come
                            // first, so "goodsDetail" opens ShopActivity, while a longer value
                            // such as "goodsDetail42" falls to the contains check and returns a
                            // result for DetailGoodsActivity. "applylive" is also matched before
                            // the broader contains("live").
                            if (!TextUtils.isEmpty(startActivityStr)) {
                                if (startActivityStr.equalsIgnoreCase("shop")) {
                                    Intent intent = new Intent(BaseActivity.this, ShopActivity.class);
                                    intent.putExtra("data", userInfo.getData().getUsername());
                                    // Returns the username to the caller with result code 101
                                    // instead of starting a new screen.
                                    setResult(101, intent);
                                } else if (startActivityStr.equalsIgnoreCase("goodsDetail")) {
                                    Intent intent = new Intent(BaseActivity.this, ShopActivity.class);
                                    startActivity(intent);
                                } else if (startActivityStr.equalsIgnoreCase("person")) {
                                    Intent intent = new Intent(BaseActivity.this, MainActivity.class);
                                    // Tab index 3 is requested, and CLEAR_TOP brings an existing
                                    // MainActivity forward, dropping the screens above it.
                                    intent.putExtra("tab", 3);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                } else if (startActivityStr.equalsIgnoreCase("main_cart")) {
                                    Intent intent = new Intent(BaseActivity.this, MainActivity.class);
                                    intent.putExtra("tab", 2);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                } else if (startActivityStr.equalsIgnoreCase("main_msg")) {
                                    Intent intent = new Intent(BaseActivity.this, MainActivity.class);
                                    intent.putExtra("tab", 4);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                } else if (startActivityStr.equalsIgnoreCase("applylive")) {
                                    Intent intent = new Intent(BaseActivity.this, ApplyWatchLiveActivity.class);
                                    intent.putExtra("sellerId", sellerId);
                                    startActivity(intent);
                                } else if (startActivityStr.equalsIgnoreCase("addressManage")) {
                                    // 地址管理无需跳转
                                } else if (startActivityStr.contains("goodsDetail")) {
                                    Intent intent = new Intent(BaseActivity.this, DetailGoodsActivity.class);
                                    intent.putExtra("data", startActivityStr);
                                    // The full route string is passed back as "data", so the
                                    // caller can use whatever follows "goodsDetail".
                                    setResult(101, intent);
                                } else if (startActivityStr.contains("live")) {
                                    Intent intent = new Intent(BaseActivity.this, DeepFactoryActivity.class);
                                    intent.putExtra("sellerId", sellerId);
                                    startActivity(intent);
                                }
                                // Event 13 is posted after every non-empty route, including
                                // "addressManage" and values that match no branch.
                                EventBus.getDefault().post(new EventMessageBean(13));
                            } else {
                                // With no route, the app returns to MainActivity and posts event
                                // 11 as well as 13.
                                Intent intent = new Intent(BaseActivity.this, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                EventBus.getDefault().post(new EventMessageBean(11));
                                EventBus.getDefault().post(new EventMessageBean(13));
                            }
                            // Event 18 is posted after every successful profile load, whatever the
                            // route.
                            EventBus.getDefault().post(new EventMessageBean(18));
                            dismissLoading();
                        }
                    });
                } else {
                    if (info != null) {
                        Toast.makeText(mContext, info.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    dismissLoading();
                }
            }
        });
    }

    /**
     * Looks up the IM account for the username, requests a signature for it, and then logs in to
     * TUIKit with that account and signature. If any step returns no data, the chain stops without
     * notice.
     */
    protected void tuikitLogin(final UserLoginInfo userLoginInfo, String username) {

        RequestManager.findByUsername(mContext, MyApplication.get().getAuthorization(), username, new StringCallback() {
            @Override
            public void onSuccess(final Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager", "findByUsername onSuccess=" + response.body());
                final TimInfo timInfo = JSONObject.parseObject(response.body(), TimInfo.class);
                if (timInfo != null && timInfo.getData() != null) {
                    RequestManager.genSig(mContext, MyApplication.get().getAuthorization(), timInfo.getData().getTimAdmin(), new StringCallback() {

                        @Override
                        public void onSuccess(Response<String> response) {
                            DebugUtils.getDebugUtils().d("RequestManager", "genSig onSuccess");
                            RequestOperationInfo info = JSONObject.parseObject(response.body(), RequestOperationInfo.class);
                            if (info != null && info.getData() != null) {
                                // The signature comes back as the untyped data field and is cast
                                // to String; a non-string payload would throw ClassCastException
                                // here.
                                String data = (String) info.getData();
                                DebugUtils.getDebugUtils().d("hhh", "im user = " + timInfo.getData().getTimAdmin());
                                TUIKit.login(timInfo.getData().getTimAdmin(), data, new IUIKitCallBack() {
                                    @Override
                                    public void onError(String module, int errCode, String errMsg) {
                                        // IM login errors are only logged; the app login that
                                        // called this has already completed.
                                        DebugUtils.getDebugUtils().d("hhh", "imLogin errorCode = " + errCode + ", errorInfo = " + errMsg);
                                    }

                                    @Override
                                    public void onSuccess(Object data) {

                                        DebugUtils.getDebugUtils().d("hhh", "imLogin onSuccess = ");
                                        SharedPreferences sharedPreferences = BaseActivity.this.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        // commit writes synchronously, so the auto_login flag is
                                        // on disk before the user info is stored again below.
                                        editor.putBoolean("auto_login", true);
                                        editor.commit();
                                        MyApplication.get().setUserLoginInfo(userLoginInfo);
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
    }
}

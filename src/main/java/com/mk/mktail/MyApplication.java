/*
 * Acts as the process-wide application object: onCreate stores the instance for the static get
 * accessor, then sets up crash handling, the HTTP client, the WeChat API, push, the chat kit and
 * analytics, in that order. It also holds session state that screens set and read through it, such
 * as user and seller login data, authorization strings, policy data and WeChat info. Activities
 * passed to addActivity are kept in a list, so exit and finishOtherAllActivity can finish them in
 * the order they were added.
 */
package com.mk.mktail;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.mk.mktail.activity.ChatActivity;
import com.mk.mktail.bean.PolicyBean;
import com.mk.mktail.bean.SellerLoginInfo;
import com.mk.mktail.bean.UserLoginInfo;
import com.mk.mktail.bean.WXInfo;
import com.mk.mktail.utils.ConfigHelper;
import com.mk.mktail.utils.CrashHandler;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.wxapi.Contans;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMOfflinePushNotification;
import com.tencent.imsdk.session.SessionWrapper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

    /**
     * App id passed to TUIKit.init in initTUIKit.
     */
    public static final int SDKAPPID = 1400281143;

    /**
     * Set in onCreate; get returns null before onCreate has run.
     */
    private static MyApplication instance;

    private final String TAG = "MyApplication";

    /**
     * Kept in insertion order, and exit and finishOtherAllActivity walk it from front to back. An
     * activity added twice appears twice, and removeActivity removes only its first occurrence.
     */
    private List<Activity> activityList = new ArrayList<>();

    public Activity getMainActivity() {
        return mainActivity;
    }
    private Activity mainActivity;

    public void addActivity(Activity activity) {
        // The match is made on the toString text, so any activity whose description contains
        // MainActivity becomes the main one, and a later match replaces an earlier one. A null
        // activity is still appended below.
        if (activity != null&&activity.toString().contains("MainActivity")) {
            this.mainActivity=activity;
        }
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        if (activityList != null && activity != null) {
            if (activityList.contains(activity)) {
                activityList.remove(activity);
            }
        }
    }

    public void exit() {
        // Finishes every tracked activity and then ends the process with status 0. The list is not
        // cleared first.
        for (Activity activity : activityList) {
            DebugUtils.getDebugUtils().i("activity", "del_name:" + activity + "---del_size=" + activityList.size());
            activity.finish();
        }
        System.exit(0);
    }

    public void finishOtherAllActivity(Activity activity) {
        if (activityList == null) {
            return;
        }

        // Entries are compared by identity. Only the entries added before the given activity are
        // finished, and the loop stops there, so later entries stay open. If the activity is not
        // in the list, every entry is finished.
        for (Activity activity_temp : activityList) {
            if (activity_temp == activity) {
                break;
            }else {
                DebugUtils.getDebugUtils().i("activity", "del_name:" + activity + "---del_size=" + activityList.size());
                activity_temp.finish();
            }

        }
    }


    private String authorization;
    private String sellerAuthorization;


    private UserLoginInfo userLoginInfo;
    private SellerLoginInfo.DataBean.SellerBean sellerBean;
    private IWXAPI api;


    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the other setup calls, so get returns this instance during all the steps
        // that follow.
        instance = this;
        CrashHandler.getInstance(this).init();


        initOkGo();
        regToWx();
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        initTUIKit();
        initUM();


    }

    private void initUM() {
        UMConfigure.init(this, Contans.UM_ID, "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(true);
        PlatformConfig.setWeixin(Contans.WX_APP_ID, Contans.WX_APP_SECRET);
        PlatformConfig.setAlipay("ALIPAY_APP_ID");

    }

    private void initTUIKit() {
        // 注意 ：以下操作需要在主进程中调用
        if (SessionWrapper.isMainProcess(getApplicationContext())) {
            TUIKit.init(this, SDKAPPID, new ConfigHelper().getConfigs());
        }
        // 每个进程都注册 IM 事件监听
        TUIKit.addIMEventListener(mIMEventListener);
    }


    public static boolean isUser = true;
    private IMEventListener mIMEventListener = new IMEventListener() {
        @Override
        public void onNewMessages(List<TIMMessage> msgs) {

            for (TIMMessage message : msgs) {
                // 为每条新消息弹出通知，并记录最近一条消息所在的会话
                TIMOfflinePushNotification notification = new TIMOfflinePushNotification(MyApplication.get().getApplicationContext(), message);
                notification.doNotify(MyApplication.get().getApplicationContext(), R.mipmap.logo);
                // Created on the first message and then reused, so each new message overwrites the
                // fields of the same object.
                if (chatInfo == null) {
                    chatInfo = new ChatInfo();
                }
                chatInfo.setChatName(notification.getTitle());
                chatInfo.setId(notification.getConversationId());
                chatInfo.setType(notification.getConversationType());
            }
        }
    };
    /**
     * Stays null until the IM listener receives its first message.
     */
    private ChatInfo chatInfo;

    private void startChatActivity(ChatInfo chatInfo) {
        Intent start = new Intent(get(), ChatActivity.class);
        start.putExtra("chatInfo", chatInfo);
        // Needed because the activity is started from the application context rather than from an
        // activity.
        start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        get().startActivity(start);
    }


    private PolicyBean policyBean;

    public void setPolicyBean(PolicyBean policyBean) {
        this.policyBean = policyBean;
    }

    public PolicyBean getPolicyBean() {
        return policyBean;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public void setUserLoginInfo(UserLoginInfo userLoginInfo) {
        this.userLoginInfo = userLoginInfo;
    }

    public void setSellerBean(SellerLoginInfo.DataBean.SellerBean sellerBean) {
        this.sellerBean = sellerBean;
    }

    public void setSellerAuthorization(String sellerAuthorization) {
        // Logs only whether the value is non-null, never the token itself.
        DebugUtils.getDebugUtils().d("UserInfoFragment", "switchSeller onSuccess setSellerAuthorization present=" + (sellerAuthorization != null));
        this.sellerAuthorization = sellerAuthorization;
    }

    public void setWxInfo(WXInfo wxInfo) {
        this.wxInfo = wxInfo;
    }

    public WXInfo getWxInfo() {
        return wxInfo;
    }

    /**
     * Each call registers another anonymous listener with TIMManager, so calling it twice logs
     * every custom message twice. Only the first element of each message is checked. Custom
     * element bytes are decoded as UTF-8 and logged, other element types are ignored, and a
     * decoding failure is printed and skipped.
     */
    public static void addMessageListener() {
        //监听消息
        TIMManager.getInstance().addMessageListener(new TIMMessageListener() {
            @Override
            public boolean onNewMessages(List<TIMMessage> msgs) {
                for (int i = 0; i < msgs.size(); i++) {
                    TIMElem ele = msgs.get(i).getElement(0);
                    if (ele.getType() == TIMElemType.Custom) {
                        TIMCustomElem custom = (TIMCustomElem) ele;
                        try {
                            String str = new String(custom.getData(), "utf-8");
                            DebugUtils.getDebugUtils().e("TIM", "addMessageListener---" + str);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return false;
            }
        });

    }


    public String getAuthorization() {
        return authorization;
    }

    public String getSellerAuthorization() {
        // Like the setter, this logs only whether a value is present.
        DebugUtils.getDebugUtils().d("UserInfoFragment", "switchSeller onSuccess setSellerAuthorization 2 present=" + (sellerAuthorization != null));
        return sellerAuthorization;
    }

    public UserLoginInfo getUserLoginInfo() {
        return userLoginInfo;
    }

    /**
     * Returns null when no login info has been set or when it carries no data.
     */
    public String getUserName() {
        if (userLoginInfo != null && userLoginInfo.getData() != null) {
            return userLoginInfo.getData().getUsername();
        }
        return null;
    }

    /**
     * Follows the same null rule as getUserName.
     */
    public String getUserInfoId() {
        if (userLoginInfo != null && userLoginInfo.getData() != null) {
            return userLoginInfo.getData().getId();
        }
        return null;
    }

    private WXInfo wxInfo;

    /**
     * Creates and registers the WeChat API again on demand if it is still null.
     */
    public IWXAPI getApi() {
        if (api == null) regToWx();
        return api;
    }

    public static MyApplication get() {
        return instance;
    }

    private void regToWx() {
        // 通过WXAPIFactory工厂获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, Contans.WX_APP_ID, true);
        // 将应用的appid注册到微信
        api.registerApp(Contans.WX_APP_ID);
    }

    /**
     * The header and the retry setting are applied to the shared OkGo instance, so every request
     * sent through OkGo uses them.
     */
    private void initOkGo() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Content-Type", " application/json");

        OkGo.getInstance().init(this)
                .setRetryCount(3)          //全局统一超时重连次数
                .addCommonHeaders(headers);  //全局公共头

    }
}

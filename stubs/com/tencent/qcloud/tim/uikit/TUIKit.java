// Stand-in for the Tencent IM UI kit (com.tencent.qcloud.tim.uikit): plain views and a local login, no remote service.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import java.util.ArrayList;
import java.util.List;

public class TUIKit {
    private static Context appContext;
    private static int sdkAppId;
    private static String loginUser;
    private static final List<IMEventListener> listeners = new ArrayList<>();

    // configs: kept by the real kit, unused here.
    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
        appContext = context.getApplicationContext();
        sdkAppId = sdkAppID;
        // New messages of the IM core reach the IM event listeners.
        TIMManager.getInstance().addMessageListener(new TIMMessageListener() {
            @Override
            public boolean onNewMessages(List<TIMMessage> msgs) {
                for (IMEventListener listener : new ArrayList<>(listeners)) {
                    listener.onNewMessages(msgs);
                }
                return false;
            }
        });
    }

    // No IM server here: the login is accepted locally and answered at once.
    public static void login(String userid, String usersig, IUIKitCallBack callback) {
        loginUser = userid;
        callback.onSuccess(null);
    }

    public static void logout(IUIKitCallBack callback) {
        loginUser = null;
        callback.onSuccess(null);
    }

    public static String getLoginUser() {
        return loginUser;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void addIMEventListener(IMEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}

/*
 * Holds one lazily made instance whose authLogin sends a SendAuth request with user-info scope
 * through the app's IWXAPI, then logs whether the request was sent.
 */
package com.mk.mktail.wxapi;

import android.content.Context;

import com.mk.mktail.MyApplication;
import com.mk.mktail.utils.DebugUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * WeChat login: asks the WeChat app for an authorisation code (SendAuth).
 */
public class WXManager {
    private static WXManager manager;

    public static WXManager getInstance(Context context) {
        if (manager == null) {
            manager = new WXManager();
        }
        return manager;
    }

    private WXManager() {
    }

    public void authLogin() {
        IWXAPI api = MyApplication.get().getApi();
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The time makes each state different, and WeChat returns the state with the login result.
        req.state = "wechat_login" + System.currentTimeMillis();
        boolean sent = api.sendReq(req);
        DebugUtils.getDebugUtils().d("WXManager", "authLogin sent=" + sent);
    }
}

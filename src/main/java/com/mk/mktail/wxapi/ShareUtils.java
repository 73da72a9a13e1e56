/*
 * Builds a webpage message whose description repeats the title, wraps it in a send request for the
 * chosen scene, and passes it to the given api. It then logs whether sendReq accepted the request.
 */
package com.mk.mktail.wxapi;

import android.content.Context;

import com.mk.mktail.utils.DebugUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Shares a web page to WeChat.
 */
public class ShareUtils {

    /**
     * @param flag 0 shares to a friend, 1 to the moments timeline
     */
    public static void shareWebUrl(int flag, Context context, IWXAPI api, String url, String title) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = title;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The time suffix gives each request its own transaction.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Only 1 selects the timeline; 0 and any other value share to a chat.
        req.scene = flag == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        boolean sent = api.sendReq(req);
        DebugUtils.getDebugUtils().d("ShareUtils", "shareWebUrl flag=" + flag + " url=" + url + " sent=" + sent);
    }
}

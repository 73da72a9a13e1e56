package com.mk.mktail.im;

import android.content.Context;
import android.graphics.Color;

import com.mk.mktail.utils.DebugUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;

/**
 * The app's look for the chat panel, applied by ChatFragment before the chat info is set.
 */
public class ChatLayoutHelper {

    private static final String TAG = ChatLayoutHelper.class.getSimpleName();

    public static void customizeChatLayout(final Context context, final ChatLayout layout) {
        DebugUtils.getDebugUtils().d(TAG, "customizeChatLayout");
        // 消息列表的背景
        MessageLayout messageLayout = layout.getMessageLayout();
        messageLayout.setBackgroundColor(Color.parseColor("#F2F2F2"));
    }
}

// Stand-in for the Tencent IM UI kit (com.tencent.qcloud.tim.uikit): plain views and a local login, no remote service.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The conversations of this process and their messages, kept in memory (no IM server). Loading hands
 * out a provider over them; destroying drops that provider.
 */
public class ConversationManagerKit {
    private static final ConversationManagerKit instance = new ConversationManagerKit();
    private final List<ConversationInfo> conversations = new ArrayList<>();
    private final Map<String, List<MessageInfo>> messages = new HashMap<>();
    private ConversationProvider provider;

    public static ConversationManagerKit getInstance() {
        return instance;
    }

    public void loadConversation(IUIKitCallBack callBack) {
        provider = new ConversationProvider(conversations);
        callBack.onSuccess(provider);
    }

    public void destroyConversation() {
        if (provider != null) {
            provider.attachAdapter(null);
        }
        provider = null;
    }

    // The message list of one conversation, created empty on first use.
    public List<MessageInfo> getMessages(String id) {
        List<MessageInfo> list = messages.get(id);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(id, list);
        }
        return list;
    }

    // Puts the chat's conversation first with the given last message, adding it if new.
    public void updateConversation(ChatInfo chatInfo, MessageInfo last) {
        ConversationInfo info = null;
        for (ConversationInfo c : conversations) {
            if (c.getId() != null && c.getId().equals(chatInfo.getId())) {
                info = c;
            }
        }
        if (info == null) {
            info = new ConversationInfo();
            info.setId(chatInfo.getId());
        } else {
            conversations.remove(info);
        }
        info.setTitle(chatInfo.getChatName() != null ? chatInfo.getChatName() : chatInfo.getId());
        info.setGroup(chatInfo.getType() == TIMConversationType.Group);
        info.setLastMessage(last);
        conversations.add(0, info);
        if (provider != null) {
            provider.notifyChanged();
        }
    }

    public List<ConversationInfo> getConversations() {
        return conversations;
    }
}

// Stand-in for the Tencent IM SDK core (com.tencent.imsdk): it needs native libraries; local only, no network.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/** A message: its elements, its sender and the conversation it belongs to. */
public class TIMMessage {
    private final List<TIMElem> elements = new ArrayList<>();
    private String sender;
    private String conversationId;
    private TIMConversationType conversationType = TIMConversationType.C2C;

    public int addElement(TIMElem elem) {
        elements.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return elements.get(i);
    }

    public int getElementCount() {
        return elements.size();
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    // The peer for one-to-one chats, the group id for group chats.
    public String getConversationId() {
        return conversationId;
    }

    public TIMConversationType getConversationType() {
        return conversationType;
    }

    public void setConversation(TIMConversationType type, String id) {
        this.conversationType = type;
        this.conversationId = id;
    }
}

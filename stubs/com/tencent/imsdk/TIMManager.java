// Stand-in for the Tencent IM SDK core (com.tencent.imsdk): it needs native libraries; local only, no network.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/** Holds the message listeners; messages reach them only through onNewMessages (no server). */
public class TIMManager {
    private static final TIMManager instance = new TIMManager();
    private final List<TIMMessageListener> messageListeners = new ArrayList<>();

    public static TIMManager getInstance() {
        return instance;
    }

    public void addMessageListener(TIMMessageListener listener) {
        messageListeners.add(listener);
    }

    // Hands new messages to the listeners in order, as the IM core does when messages arrive.
    public void onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessageListener listener : new ArrayList<>(messageListeners)) {
            if (listener.onNewMessages(msgs)) {
                break;
            }
        }
    }
}

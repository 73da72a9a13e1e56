// Stand-in for the Tencent IM SDK core (com.tencent.imsdk): it needs native libraries; local only, no network.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    // Returns true when the listener consumed the messages and later listeners are skipped.
    boolean onNewMessages(List<TIMMessage> msgs);
}

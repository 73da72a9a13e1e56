// Stand-in for the Tencent IM SDK core (com.tencent.imsdk): it needs native libraries; local only, no network.
package com.tencent.imsdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/** A system notification for one received message: title is the sender, text its conversation. */
public class TIMOfflinePushNotification {
    private static final String CHANNEL = "tim_message";
    private String title;
    private String content;
    private String conversationId;
    private TIMConversationType conversationType;

    public TIMOfflinePushNotification(Context context, TIMMessage msg) {
        title = msg.getSender();
        conversationId = msg.getConversationId() != null ? msg.getConversationId() : msg.getSender();
        conversationType = msg.getConversationType();
        // This stub's notification text only counts the message's elements, whereas the SDK's
        // notification shows the message's content.
        content = msg.getElementCount() + " element(s)";
    }

    public void doNotify(Context context, int iconID) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "IM", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(iconID).setContentTitle(title).setContentText(content).setAutoCancel(true);
        manager.notify(String.valueOf(conversationId).hashCode(), builder.build());
    }

    public String getTitle() {
        return title;
    }

    public String getConversationId() {
        return conversationId;
    }

    public TIMConversationType getConversationType() {
        return conversationType;
    }
}

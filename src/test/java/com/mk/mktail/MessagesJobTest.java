/*
 * Covers the message tab: trade messages with an unread count and marking them read, the titles of
 * the other message kinds, and chat. It also follows the chat flow into conversations, contacts, a
 * friend's profile and the blacklist. Screens are opened by taking the started intent with next or
 * nextFromApp and building the target activity from it. The first helper finds views inside chat
 * panels that have no known ids.
 */
package com.mk.mktail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mk.mktail.activity.BlackListActivity;
import com.mk.mktail.activity.ChatActivity;
import com.mk.mktail.activity.FriendProfileActivity;
import com.mk.mktail.activity.IMContactActivity;
import com.mk.mktail.activity.MainActivity;
import com.mk.mktail.activity.MessageManageActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class MessagesJobTest extends AppTest {

    /**
     * Clicks the third tab of tl_2 and runs the looper so the tab switch takes effect.
     */
    static MainActivity messageTab() throws Exception {
        MainActivity main = mainScreen();
        ((ViewGroup) main.findViewById(R.id.tl_2)).getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /**
     * Depth-first search that checks v itself before its children, in child order; returns null
     * when no view of the type exists.
     */
    static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = first(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The next screen the activity starts, past the main screen's restart by its auto-login. */
    static Intent next(Activity a, Class<?> screen) {
        // Skips started intents until one targets screen; returns null if the queue runs out
        // first.
        Intent next = shadowOf(a).getNextStartedActivity();
        while (next != null && !next.getComponent().getClassName().equals(screen.getName())) {
            next = shadowOf(a).getNextStartedActivity();
        }
        return next;
    }

    /**
     * Same search over the application's queue, for screens started with the application context
     * rather than an activity.
     */
    static Intent nextFromApp(Class<?> screen) {
        Intent next = shadowOf(MyApplication.get()).getNextStartedActivity();
        while (next != null && !next.getComponent().getClassName().equals(screen.getName())) {
            next = shadowOf(MyApplication.get()).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void orderMessagesAreListedAndMarkedRead() throws Exception {
        login("demo", "123456");
        // Placing an order for item 11 produces one trade message, so the unread badge must read
        // 1.
        ask("/cart/order/directAdd?itemId=11&num=1", "{\"receiver\":\"张三\",\"receiverMobile\":\"13800000001\"}");
        MainActivity main = messageTab();
        waitFor("unread count", () -> "1".equals(((TextView) main.findViewById(R.id.messageLogNum)).getText().toString()));
        main.findViewById(R.id.FlLog).performClick();
        MessageManageActivity messages = Robolectric.buildActivity(MessageManageActivity.class, next(main, MessageManageActivity.class)).setup().get();
        assertEquals(main.getString(R.string.fragment_message_trade), ((TextView) messages.findViewById(R.id.titleName)).getText().toString());
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        waitFor("message", () -> list.getAdapter().getItemCount() == 1);
        View row = FavouritesJobTest.row(list, 0);
        assertEquals("订单已提交", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.btnRead).getVisibility());

        // Marking the message read hides its button; the first entry in the server's data array
        // must then show isRead "1".
        row.findViewById(R.id.btnRead).performClick();
        waitFor("read", () -> FavouritesJobTest.row(list, 0).findViewById(R.id.btnRead).getVisibility() == View.GONE);
        JSONObject onServer = JSON.parseObject(ask("/message/findTransactionByUser?username=demo", null)).getJSONArray("data").getJSONObject(0);
        assertEquals("1", onServer.getString("isRead"));
    }

    @Test
    public void otherMessageKindsOpenTheirOwnTitles() throws Exception {
        login("demo", "123456");
        MainActivity main = messageTab();
        // The same main screen opens both screens in turn; next skips any intent that does not
        // target the message screen.
        main.findViewById(R.id.FlOrder).performClick();
        MessageManageActivity orders = Robolectric.buildActivity(MessageManageActivity.class, next(main, MessageManageActivity.class)).setup().get();
        assertEquals(main.getString(R.string.fragment_message_order), ((TextView) orders.findViewById(R.id.titleName)).getText().toString());
        main.findViewById(R.id.FlNot).performClick();
        MessageManageActivity notices = Robolectric.buildActivity(MessageManageActivity.class, next(main, MessageManageActivity.class)).setup().get();
        assertEquals(main.getString(R.string.fragment_message_notification), ((TextView) notices.findViewById(R.id.titleName)).getText().toString());
    }

    @Test
    public void chatThenConversationsContactsProfileAndBlacklist() throws Exception {
        login("demo", "123456");
        // Id and name are both set to the same account so that later screens can be matched by it.
        ChatInfo shop = new ChatInfo();
        shop.setId("seller2_im");
        shop.setChatName("seller2_im");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("chatInfo", shop)).setup().get();
        View panel = chat.findViewById(R.id.chat_layout);
        // The first EditText and the first Button in the chat panel are taken to be the input
        // field and the send button.
        first(panel, EditText.class).setText("还有货吗");
        first(panel, Button.class).performClick();
        ListView said = first(panel, ListView.class);
        // The newest list entry must end with the sent text after a colon and a space.
        assertTrue(said.getAdapter().getItem(said.getAdapter().getCount() - 1).toString().endsWith(": 还有货吗"));

        MainActivity main = messageTab();
        ListView conversations = first(main.findViewById(R.id.conversation_list), ListView.class);
        waitFor("conversation", () -> conversations.getAdapter().getCount() > 0);
        // A click at position 0 with a null view and id 0 opens the newest conversation; it is
        // started from the application context, hence nextFromApp.
        conversations.performItemClick(null, 0, 0);
        ChatInfo reopened = (ChatInfo) nextFromApp(ChatActivity.class).getSerializableExtra("chatInfo");
        assertEquals("seller2_im", reopened.getId());
        assertEquals(TIMConversationType.C2C, reopened.getType());

        main.findViewById(R.id.allperson).performClick();
        IMContactActivity contacts = Robolectric.buildActivity(IMContactActivity.class, next(main, IMContactActivity.class)).setup().get();
        ListView friends = first(contacts.findViewById(R.id.contact_listview), ListView.class);
        assertEquals("seller2_im", friends.getAdapter().getItem(0).toString());
        friends.performItemClick(null, 0, 0);
        FriendProfileActivity profile = Robolectric.buildActivity(FriendProfileActivity.class, next(contacts, FriendProfileActivity.class)).setup().get();
        View card = profile.findViewById(R.id.friend_profile);
        assertEquals("seller2_im", first(card, TextView.class).getText().toString());
        // Only the card's direct children are searched for the button labelled 发送消息.
        for (int i = 0; i < ((ViewGroup) card).getChildCount(); i++) {
            View b = ((ViewGroup) card).getChildAt(i);
            if (b instanceof Button && "发送消息".contentEquals(((Button) b).getText())) {
                b.performClick();
            }
        }
        assertEquals("seller2_im", ((ChatInfo) nextFromApp(ChatActivity.class).getSerializableExtra("chatInfo")).getId());

        contacts.findViewById(R.id.contact_blacklist).performClick();
        BlackListActivity black = Robolectric.buildActivity(BlackListActivity.class, next(contacts, BlackListActivity.class)).setup().get();
        // The blacklist starts empty because nobody has been blocked.
        assertEquals(0, first(black.findViewById(R.id.black_list), ListView.class).getAdapter().getCount());
    }
}

// Stand-in for the Tencent IM UI kit (com.tencent.qcloud.tim.uikit): plain views and a local login, no remote service.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * A chat panel: title bar, message list and a text input. Sent messages stay on this device: they
 * join the conversation's local history and the conversation list.
 */
public class ChatLayout extends LinearLayout {
    private TitleBarLayout titleBar;
    private MessageLayout messageLayout;
    private EditText input;
    private Button send;
    private ChatInfo chatInfo;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        messageLayout = new MessageLayout(context);
        LinearLayout inputBar = new LinearLayout(context);
        input = new EditText(context);
        send = new Button(context);
        send.setText("发送");
        inputBar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        inputBar.addView(send);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(inputBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    // Wires the default behaviour: the send button sends the typed text.
    public void initDefault() {
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (chatInfo != null && !TextUtils.isEmpty(text)) {
                    sendMessage(text);
                    input.setText("");
                }
            }
        });
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        titleBar.setTitle(chatInfo.getChatName(), ITitleBarLayout.POSITION.MIDDLE);
        messageLayout.setMessages(ConversationManagerKit.getInstance().getMessages(chatInfo.getId()));
    }

    private void sendMessage(String text) {
        TIMMessage message = new TIMMessage();
        message.setSender(TUIKit.getLoginUser());
        message.setConversation(chatInfo.getType(), chatInfo.getId());
        MessageInfo info = new MessageInfo();
        info.setTIMMessage(message);
        // Here only the extra holds the text, whereas TUIKit's text messages also carry it in the
        // TIMMessage as a text element; this message has no elements, so its element count is 0.
        info.setExtra(text);
        ConversationManagerKit.getInstance().getMessages(chatInfo.getId()).add(info);
        ConversationManagerKit.getInstance().updateConversation(chatInfo, info);
        messageLayout.refresh();
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    // Leaves the chat: nothing more is sent from this panel.
    public void exitChat() {
        chatInfo = null;
    }
}

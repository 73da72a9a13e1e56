// Stand-in for the Tencent IM UI kit (com.tencent.qcloud.tim.uikit): plain views and a local login, no remote service.
package com.tencent.qcloud.tim.uikit.modules.contact;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/** A contact's profile (id, nickname, remark) with "send message" and "delete friend" buttons. */
public class FriendProfileLayout extends LinearLayout {
    private TextView idView;
    private TextView nameView;
    private TextView remarkView;
    private ContactItemBean contact;
    private OnButtonClickListener listener;

    public interface OnButtonClickListener {
        void onStartConversationClick(ContactItemBean contact);

        void onDeleteFriendClick(String id);
    }

    public FriendProfileLayout(Context context) {
        this(context, null);
    }

    public FriendProfileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        idView = new TextView(context);
        nameView = new TextView(context);
        remarkView = new TextView(context);
        Button chat = new Button(context);
        chat.setText("发送消息");
        Button delete = new Button(context);
        delete.setText("删除好友");
        addView(idView);
        addView(nameView);
        addView(remarkView);
        addView(chat);
        addView(delete);
        chat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && contact != null) {
                    listener.onStartConversationClick(contact);
                }
            }
        });
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && contact != null) {
                    // Only hands the id to the listener, and the friend is kept. The kit's own
                    // layout first deletes the friend through the IM SDK and calls the listener
                    // only after that succeeds.
                    listener.onDeleteFriendClick(contact.getId());
                }
            }
        });
    }

    // Takes a ContactItemBean, or a ChatInfo whose id and chat name make the contact.
    public void initData(Object data) {
        if (data instanceof ContactItemBean) {
            contact = (ContactItemBean) data;
        } else if (data instanceof ChatInfo) {
            contact = new ContactItemBean(((ChatInfo) data).getId());
            contact.setNickname(((ChatInfo) data).getChatName());
        }
        if (contact != null) {
            idView.setText(contact.getId());
            nameView.setText(contact.getNickname());
            remarkView.setText(contact.getRemark());
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }
}

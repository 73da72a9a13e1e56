/*
 * Shows a contact's profile by passing the Serializable "content" extra to FriendProfileLayout,
 * and handles its buttons. Starting a conversation opens ChatActivity with a one-to-one ChatInfo
 * for that contact. The delete button only closes this screen.
 */
package com.mk.mktail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.FriendProfileLayout;

public class FriendProfileActivity extends ChatBaseActivity {

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_friend_profile_activity);
        FriendProfileLayout layout = findViewById(R.id.friend_profile);
        layout.initData(getIntent().getSerializableExtra("content"));
        layout.setOnButtonClickListener(new FriendProfileLayout.OnButtonClickListener() {
            @Override
            public void onStartConversationClick(ContactItemBean contact) {
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.C2C);
                chatInfo.setId(contact.getId());
                // The chat title falls back from remark to nickname to id. For example, a contact
                // with an empty remark and the nickname "nick" is titled "nick".
                String chatName = contact.getId();
                if(!TextUtils.isEmpty(contact.getRemark())) chatName = contact.getRemark();
                else if(!TextUtils.isEmpty(contact.getNickname())) chatName = contact.getNickname();
                chatInfo.setChatName(chatName);
                Intent intent = new Intent(MyApplication.get(), ChatActivity.class);
                intent.putExtra("chatInfo", chatInfo);
                // The activity is started from the application context, which Android allows only
                // with FLAG_ACTIVITY_NEW_TASK set.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.get().startActivity(intent);
            }

            @Override
            public void onDeleteFriendClick(String id) {
                // The id passed in is not used here, and the screen simply closes.
                finish();
            }
        });
    }
}

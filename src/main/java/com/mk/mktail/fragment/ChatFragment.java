/*
 * Hosts one chat session in the Tencent IM UI kit's ChatLayout, built from a ChatInfo passed in
 * the fragment arguments under "chatInfo". onCreateView reads that info, inflates the layout and
 * hands off to initView. initView sets up the panel, applies app-specific changes through
 * ChatLayoutHelper, and wires the title bar and message avatars to open FriendProfileActivity.
 * onPause stops any playing audio recording, and onDestroy leaves the chat.
 */
package com.mk.mktail.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.activity.FriendProfileActivity;
import com.mk.mktail.im.ChatLayoutHelper;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class ChatFragment extends com.tencent.qcloud.tim.uikit.base.BaseFragment {

  private View mBaseView;
  private TitleBarLayout mTitleBar;
  private ChatLayout mChatLayout;
  private ChatInfo mChatInfo;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    // getArguments() must be non-null here. Without a ChatInfo the fragment returns no view, so
    // mChatLayout stays null for onDestroy.
    mChatInfo = (ChatInfo) getArguments().getSerializable("chatInfo");
    if (mChatInfo == null) {
      return null;
    }

    mBaseView = inflater.inflate(R.layout.chat_fragment, container, false);
    initView();
    return mBaseView;
  }

  private void initView() {
    // 从布局文件中获取会话面板组件
    mChatLayout = (ChatLayout) mBaseView.findViewById(R.id.chat_layout);
    mChatLayout.initDefault();

    ChatLayoutHelper.customizeChatLayout(getActivity(), mChatLayout);

    /**
     * 需要聊天的基本信息
     */
    mChatLayout.setChatInfo(mChatInfo);

    mTitleBar = mChatLayout.getTitleBar();

    mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The left title button finishes the hosting activity rather than popping this fragment.
        getActivity().finish();
      }
    });

	// Only one-to-one (C2C) chats get a profile action on the right title button; other
	// conversation types leave it unset.
	if (mChatInfo.getType() == TIMConversationType.C2C){
		mTitleBar.setOnRightClickListener(new View.OnClickListener() {
		  @Override
		  public void onClick(View v) {
			Intent friendProfile = new Intent(MyApplication.get(), FriendProfileActivity.class);
			// The intent is started from the application context, not from an activity, which
			// Android only allows with FLAG_ACTIVITY_NEW_TASK.
			friendProfile.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			friendProfile.putExtra("content", mChatInfo);
			MyApplication.get().startActivity(friendProfile);
		  }
		});
	}

    // 通过API设置消息条目的长按和头像点击事件
    mChatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
      @Override
      public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
        mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
      }

      @Override
      public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
		if(messageInfo != null && messageInfo.getTIMMessage() != null){
			// The profile screen gets a new ChatInfo holding only the sender's id, whereas the
			// title button passes the full session ChatInfo. Taps on a message with no underlying
			// TIM message do nothing.
			ChatInfo chatInfo = new ChatInfo();
			chatInfo.setId(messageInfo.getTIMMessage().getSender());
			Intent friendProfile = new Intent(MyApplication.get(), FriendProfileActivity.class);
			friendProfile.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			friendProfile.putExtra("content", chatInfo);
			MyApplication.get().startActivity(friendProfile);
		}
      }
    });

  }

  @Override
  public void onPause() {
    super.onPause();
    // 停止可能播放的音频文件
    AudioPlayer.getInstance().stopPlayRecord();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // mChatLayout is null when onCreateView returned early for missing chat info, so exitChat runs
    // only on a layout that was set up.
    if (mChatLayout != null) {
      mChatLayout.exitChat();
    }
  }

}

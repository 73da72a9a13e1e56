package com.mk.mktail.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.mk.mktail.R;
import com.mk.mktail.fragment.ChatFragment;
import com.mk.mktail.utils.DebugUtils;

/**
 * Chat with one conversation: hosts ChatFragment, which reads the "chatInfo" extra (a ChatInfo)
 * handed on as its arguments.
 */
public class ChatActivity extends ChatBaseActivity {

    private static final String TAG = ChatActivity.class.getSimpleName();

    private ChatFragment mChatFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity);
        Bundle bundle = getIntent().getExtras();
        DebugUtils.getDebugUtils().d(TAG, "chat bundle=" + bundle);
        // Without extras ChatFragment has no arguments to read, so there is nothing to show.
        if (bundle == null) {
            finish();
            return;
        }
        mChatFragment = new ChatFragment();
        mChatFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.empty_view, mChatFragment).commitAllowingStateLoss();
    }
}

/*
 * Shows the IM contact list loaded with data source 2, which the inline comment identifies as the
 * blacklist. The title bar offers only a back action that finishes the screen. Tapping an entry
 * opens FriendProfileActivity with the contact bean as the "content" extra. The list is reloaded
 * on every resume, so it reflects changes made on the profile screen.
 */
package com.mk.mktail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.mk.mktail.R;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;

public class BlackListActivity extends ChatBaseActivity {

    private TitleBarLayout mTitleBar;
    private ContactListView mListView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_blacklist_activity);
        init();
    }

    private void init(){
        mTitleBar = findViewById(R.id.black_list_titlebar);
        mTitleBar.setTitle(getResources().getString(R.string.blacklist), ITitleBarLayout.POSITION.LEFT);
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Hides the right-hand title bar actions, leaving only back navigation.
        mTitleBar.getRightGroup().setVisibility(View.GONE);
        mListView = findViewById(R.id.black_list);
        // 2: 黑名单数据
        mListView.loadDataSource(2);
        mListView.setOnItemClickListener(new ContactListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ContactItemBean bean) {
                Intent intent = new Intent(BlackListActivity.this, FriendProfileActivity.class);
                // The whole contact bean is passed under "content"; FriendProfileActivity reads it
                // from there.
                intent.putExtra("content", bean);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the foreground, so entries changed on the
        // profile screen are updated here.
        loadDataSource();
    }

    public void loadDataSource(){
        mListView.loadDataSource(2);
    }

    @Override
    public void finish(){
        // Delegates straight to the default finish with no extra work.
        super.finish();
    }
}

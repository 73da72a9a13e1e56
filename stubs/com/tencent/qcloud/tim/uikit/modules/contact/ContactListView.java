// Stand-in for the Tencent IM UI kit (com.tencent.qcloud.tim.uikit): plain views and a local login, no remote service.
package com.tencent.qcloud.tim.uikit.modules.contact;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A contact list. With no IM server the friends are the peers of this device's one-to-one
 * conversations; the blacklist is empty.
 */
public class ContactListView extends LinearLayout {
    public static final int FRIEND_LIST = 1;
    public static final int BLACK_LIST = 2;

    private ListView listView;
    private ArrayAdapter<String> adapter;
    private final List<ContactItemBean> data = new ArrayList<>();
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position, ContactItemBean bean);
    }

    public ContactListView(Context context) {
        this(context, null);
    }

    public ContactListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onItemClick(position, data.get(position));
                }
            }
        });
    }

    public void loadDataSource(int dataSource) {
        data.clear();
        adapter.clear();
        if (dataSource == FRIEND_LIST) {
            for (ConversationInfo info : ConversationManagerKit.getInstance().getConversations()) {
                if (!info.isGroup()) {
                    ContactItemBean bean = new ContactItemBean(info.getId());
                    bean.setNickname(info.getTitle());
                    data.add(bean);
                    adapter.add(TextUtils.isEmpty(info.getTitle()) ? info.getId() : info.getTitle());
                }
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}

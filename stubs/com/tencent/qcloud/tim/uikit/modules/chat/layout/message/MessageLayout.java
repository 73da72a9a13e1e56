// Stand-in for the Tencent IM UI kit (com.tencent.qcloud.tim.uikit): plain views and a local login, no remote service.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The message list. A header row comes first, so item positions start at 1; a tap on a row stands
 * for a tap on its sender's avatar.
 */
public class MessageLayout extends LinearLayout {
    private ListView listView;
    private ArrayAdapter<String> adapter;
    private List<MessageInfo> messages = new ArrayList<>();
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        listView.addHeaderView(new TextView(context), null, false);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onMessageLongClick(view, position, messages.get(position - 1));
                }
                return true;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onUserIconClick(view, position, messages.get(position - 1));
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    // Shows the given list (kept, not copied) and scrolls to its end.
    public void setMessages(List<MessageInfo> messages) {
        this.messages = messages;
        refresh();
    }

    public void refresh() {
        adapter.clear();
        for (MessageInfo info : messages) {
            String sender = info.getTIMMessage() != null ? info.getTIMMessage().getSender() : null;
            adapter.add(sender + ": " + info.getExtra());
        }
        listView.setSelection(adapter.getCount());
    }

    // The item menu of the message at index: delete removes it from the list.
    public void showItemPopMenu(final int index, final MessageInfo messageInfo, View view) {
        PopupMenu menu = new PopupMenu(getContext(), view);
        menu.getMenu().add("删除");
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                messages.remove(messageInfo);
                refresh();
                return true;
            }
        });
        menu.show();
    }
}

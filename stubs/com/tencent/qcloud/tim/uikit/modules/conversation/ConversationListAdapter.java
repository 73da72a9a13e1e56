// Stand-in for the Tencent IM UI kit (com.tencent.qcloud.tim.uikit): plain views and a local login, no remote service.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationAdapter;

/** One row per conversation: its title and last message. */
public class ConversationListAdapter extends BaseAdapter implements IConversationAdapter {
    private ConversationProvider provider;

    @Override
    public void setDataProvider(ConversationProvider provider) {
        this.provider = provider;
        provider.attachAdapter(this);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return provider == null ? 0 : provider.getDataSource().size();
    }

    @Override
    public ConversationInfo getItem(int position) {
        return provider.getDataSource().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every row here is one TextView with the title and the last message's extra, without the
        // avatar, time and unread count that the kit's rows show.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        ConversationInfo info = getItem(position);
        String last = info.getLastMessage() == null ? "" : "\n" + info.getLastMessage().getExtra();
        view.setText(info.getTitle() + last);
        return view;
    }
}

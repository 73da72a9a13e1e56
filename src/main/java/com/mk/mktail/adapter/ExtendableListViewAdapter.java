/*
 * Feeds an ExpandableListView with a two-level list in which each group and each child shows only
 * its name. The data arrives through setChildString, which swaps the whole list and redraws.
 * Inflated rows are reused through view holders stored in each view's tag.
 */
package com.mk.mktail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.mk.mktail.R;
import com.mk.mktail.bean.FindProdectCommboList;

import java.util.List;

public class ExtendableListViewAdapter extends BaseExpandableListAdapter {
    /**
     * Null until setChildString is called; the counts then report 0 so nothing is drawn.
     */
    List<FindProdectCommboList.DataBean> groupString;

    @Override
    public int getGroupCount() {
        return (groupString != null) ? groupString.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 when the list, the group or its children are null or empty, so such a group
        // expands to nothing.
        if(groupString != null && groupString.get(groupPosition) !=null && groupString.get(groupPosition).getChildren() != null && groupString.get(groupPosition).getChildren().size()>0)
        return groupString.get(groupPosition).getChildren().size();
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // No null checks here; the list view asks only for positions inside the counts reported
        // above.
        return groupString.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupString.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions: group ids are group indexes, and child ids restart at 0 in
        // every group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Declares the position-based ids above as stable row identifiers.
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // The layout is inflated only for a fresh view; its holder is kept in the tag so later
        // binds skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.expand_parent_item, parent, false);
            holder = new GroupViewHolder();
            holder.tvTitle = convertView.findViewById(R.id.label_group_normal);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // The holder's text is overwritten on each bind, so reused views never show a stale name.
        holder.tvTitle.setText(groupString.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.expand_child_item, parent, false);
            holder = new ChildViewHolder();
            holder.tvTitle = convertView.findViewById(R.id.expand_child);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Looks up the child through its group, the same path getChild uses.
        holder.tvTitle.setText(groupString.get(groupPosition).getChildren().get(childPosition).getName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child click callbacks reach the list's listeners.
        return true;
    }

    static class GroupViewHolder {
        TextView tvTitle;
    }

    static class ChildViewHolder {
        TextView tvTitle;
    }
    /**
     * Stores the caller's list reference as is and redraws every group and child.
     */
    public void setChildString(List<FindProdectCommboList.DataBean> groupString) {
        this.groupString = groupString;
        notifyDataSetChanged();
    }
}

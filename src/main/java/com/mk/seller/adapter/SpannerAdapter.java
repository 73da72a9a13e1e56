/*
 * Adapts a list of UnitySelectFileInfo.DataBean entries for an AdapterView, showing each entry's
 * name in one TextView per row. Rows are inflated once and reused through a Holder kept in the
 * view's tag. setList swaps in a new list and refreshes the view.
 */
package com.mk.seller.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mk.mktail.R;
import com.mk.seller.bean.UnitySelectFileInfo;

import java.util.List;

public class SpannerAdapter extends BaseAdapter {

    private List<UnitySelectFileInfo.DataBean> mList;

    public SpannerAdapter(List<UnitySelectFileInfo.DataBean> list) {
        mList = list;
    }

    /**
     * Stores the given list reference and redraws; a null list gives zero rows.
     */
    public void setList(List<UnitySelectFileInfo.DataBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (mList != null && mList.size() > 0) ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null when the list or the entry is null; the position must still be in range.
        return mList != null && mList.get(position) != null ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // A new row is inflated and its TextView cached in a Holder on the tag. A recycled row
        // reuses that Holder and skips the lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area, parent, false);
            holder = new Holder();
            holder.textView = (TextView) convertView.findViewById(R.id.textView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The view asks only for positions below getCount, so mList is non-null here.
        UnitySelectFileInfo.DataBean itemInfo = mList.get(position);
        holder.textView.setText(itemInfo.getName());
        return convertView;
    }

    class Holder {
        TextView textView;
    }

}

/*
 * Shows a list of TbItem models as single-choice tags and reports the tapped one to a listener.
 * setList replaces the data and clears the selection. onBindViewHolder paints each row from
 * mSelectedPosition and attaches a click handler, and that handler moves the highlight by
 * repainting the previous holder and the tapped one. mLastHolder and mSelectedPosition are shared
 * between binding and clicking, and the two must change together.
 */
package com.mk.mktail.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mk.mktail.R;
import com.mk.mktail.bean.TbItem;

import java.util.ArrayList;

public class SpecSingleAdapter extends RecyclerView.Adapter {
    private LayoutInflater mLayoutInflater;
    /**
     * The highlight is tracked by position, and onBindViewHolder sets each row's background from
     * it, so after recycling the highlight stays with the item rather than the view.
     */
    private ViewHolder mLastHolder = null;
    /**
     * -1 means nothing is selected, so no row matches it on bind.
     */
    private int mSelectedPosition = -1;
    private Context mContext;
    private ArrayList<TbItem> mList;

    public SpecSingleAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * The adapter keeps the caller's list itself and never empties it. The selection is reset
     * here.
     */
    public void setList(ArrayList<TbItem> lists) {
        mList = lists;
        mLastHolder = null;
        mSelectedPosition = -1;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_spec_single_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // With a null or empty list nothing is bound; getItemCount returns 0 in that case, so
        // normal layout does not reach this point.
        if (mList != null && mList.size() > 0) {
            final TbItem pointBean = mList.get(position);
            final ViewHolder baseHolder = (ViewHolder) holder;
            baseHolder.name.setText(pointBean.getModel());
            if (position == mSelectedPosition) {
                baseHolder.name.setBackgroundResource(R.drawable.bg_city_kuang_selected);
                // Binding the selected row also records its holder, so a later click on another
                // row can repaint this one back to normal.
                mLastHolder = baseHolder;
            } else {
                baseHolder.name.setBackgroundResource(R.drawable.bg_city_kuang);
            }
            baseHolder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On click, the previously highlighted holder is reset only when it is a
                    // different view; tapping the selected row again keeps it selected and still
                    // notifies the listener.
                    if (mLastHolder != null && mLastHolder != baseHolder) {
                        mLastHolder.name.setBackgroundResource(R.drawable.bg_city_kuang);
                    }
                    if (mLastHolder == null && position == 0) {
                        baseHolder.name.setBackgroundResource(R.drawable.bg_city_kuang_selected);
                    }
                    baseHolder.name.setBackgroundResource(R.drawable.bg_city_kuang_selected);
                    mLastHolder = baseHolder;
                    // position is the value captured when this row was bound.
                    mSelectedPosition = position;
                    if (selectedListener != null) {
                        // The listener is optional; when it is unset, a tap only changes the
                        // highlight.
                        selectedListener.selected(pointBean);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 rather than failing when setList has not been called yet.
        if (mList != null && mList.size() > 0) {
            return mList.size();
        } else
            return 0;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // topName is the only view the row uses, and its background carries the selected
            // state.
            name = (TextView) itemView.findViewById(R.id.topName);
        }
    }

    public interface SelectedListener {
        void selected(TbItem pointBean);
    }

    /**
     * This is a public field, so it can be assigned directly as well as through
     * setSelectedListener.
     */
    public SelectedListener selectedListener;

    public void setSelectedListener(SelectedListener listener) {
        selectedListener = listener;
    }
}

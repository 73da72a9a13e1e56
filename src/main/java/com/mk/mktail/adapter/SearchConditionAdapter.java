/*
 * Shows a row of sort conditions from a string array. The selected condition is red, and every
 * entry except "综合" has a direction icon. Each entry's direction is kept in sortState, keyed by
 * the entry text and starting at DESC. A tap on a sortable entry, while a listener is set, flips
 * the direction and reports the new one. A tap that moves the highlight onto "综合" reports a null
 * direction instead. The highlight is tracked both as a position, which survives rebinding, and as
 * a holder reference, so a tap can recolour the previous row without a full refresh.
 */
package com.mk.mktail.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mk.mktail.R;

import java.util.HashMap;

/**
 * 排序条件适配器：综合不带排序，其他条件在 DESC 与 ASC 之间切换
 */
public class SearchConditionAdapter extends RecyclerView.Adapter {
    private HashMap<String, String> sortState = new HashMap<>();
    private String[] mList;
    private LayoutInflater mLayoutInflater = null;
    private Context mContext;
    public SelectedListener selectedListener;

    public interface SelectedListener {
        /**
         * @param condition 选中的排序条件
         * @param sort DESC，ASC
         */
        void select(String condition, String sort);
    }

    public void setSelectedListener(SelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }
    public SearchConditionAdapter(Context context, String[] list) {
        this.mContext = context;
        this.mList = list;
        mLayoutInflater = LayoutInflater.from(context);
        // A null array leaves the map empty and the adapter shows no rows. Duplicate entry texts
        // share one map key and therefore one direction.
        if (list != null) {
            for (String s : list) {
                if (!s.equalsIgnoreCase("综合")) {
                    sortState.put(s, "DESC");
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 载入ImageView
        View view = mLayoutInflater.inflate(R.layout.item_search_condition, parent, false);
        return new BaseViewHolder(view);
    }

    /**
     * The holder of the highlighted condition. Null means the selected row is not currently bound
     * to a holder.
     */
    private BaseViewHolder mLastHolder;
    private int mSelectedPosition = 0;

    /**
     * Needed because Context.getColor(int) exists only from API 23.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (mList != null) {
            final BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
            baseViewHolder.name.setText(mList[position]);
            // Only the selected position is drawn red and becomes the highlighted holder.
            if (position == mSelectedPosition) {
                mLastHolder = baseViewHolder;
                ((BaseViewHolder) holder).name.setTextColor(mContext.getColor(R.color.red));
            } else {
                // When a holder that used to be highlighted is rebound to another entry, it is
                // dropped as the reference. A later tap then does not recolour a row that now
                // shows a different entry.
                if (mLastHolder == baseViewHolder) {
                    mLastHolder = null;
                }
                ((BaseViewHolder) holder).name.setTextColor(mContext.getColor(R.color.black));
            }

            //展示排序标志
            if (sortState.containsKey(mList[position])) {
                baseViewHolder.img.setVisibility(View.VISIBLE);
                if (sortState.get(mList[position]).equalsIgnoreCase("DESC")) {
                    baseViewHolder.img.setBackgroundResource(R.drawable.sort_desc);
                } else {
                    baseViewHolder.img.setBackgroundResource(R.drawable.sort_asc);
                }
            } else {
                baseViewHolder.img.setVisibility(View.GONE);
            }

            baseViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Recolours only the previously highlighted row. If that row has been rebound
                    // elsewhere, the reference is null and the next bind paints colours from
                    // mSelectedPosition.
                    if (mLastHolder != null && mLastHolder != baseViewHolder) {
                        mLastHolder.name.setTextColor(mContext.getColor(R.color.black));
                    }
                    baseViewHolder.name.setTextColor(mContext.getColor(R.color.red));
                    // This check runs before mLastHolder is updated, so tapping "综合" while its
                    // holder is already highlighted reports nothing.
                    if(selectedListener!=null&&baseViewHolder!=mLastHolder&&mList[position].equalsIgnoreCase("综合"))
                        selectedListener.select(mList[position],null);
                    mLastHolder = baseViewHolder;
                    mSelectedPosition = position;
                    //点击排序标志

                    if (selectedListener != null && sortState.containsKey(mList[position])) {
                        // Directions flip only while a listener is set. For example, a fresh entry
                        // stored as DESC becomes ASC on its first tap and the listener receives
                        // ASC; a second tap reports DESC.
                        if (sortState.get(mList[position]).equalsIgnoreCase("DESC")) {
                            sortState.put(mList[position], "ASC");
                            baseViewHolder.img.setBackgroundResource(R.drawable.sort_asc);

                        } else {
                            sortState.put(mList[position], "DESC");
                            baseViewHolder.img.setBackgroundResource(R.drawable.sort_desc);
                        }

                        if(selectedListener!=null&&!mList[position].equalsIgnoreCase("综合"))
                            selectedListener.select(mList[position], sortState.get(mList[position]));
                    }
                }
            });
        }
    }

    /**
     * Forgets the highlighted holder, moves the highlight back to position 0 and rebinds every
     * row, which rebuilds the colours and the holder reference. Stored directions are not changed.
     */
    public void setSelectedIndex(int index) {
        mLastHolder = null;
        mSelectedPosition = 0;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.length : 0;
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private ImageView img;
        private View layout;

        public BaseViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            img = itemView.findViewById(R.id.img);
            layout = itemView;
        }
    }
}

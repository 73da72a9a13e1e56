/*
 * Backs a RecyclerView of eight chips: the seven weekdays 周一 to 周日 with ids 1 to 7, then a 全选
 * select-all chip with id 8. setSelectList builds the chips from an array of selected day ids.
 * Taps toggle chips and keep the select-all chip in line with the seven days. getSelectList
 * returns the selected day ids as a comma-joined string. Rows are styled from each OpenDateBean's
 * select flag, every tap rebinds all rows, and isOperation turns true on any tap.
 */
package com.mk.seller.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mk.mktail.R;
import com.mk.mktail.utils.DebugUtils;
import com.mk.seller.bean.OpenDateBean;

import java.util.ArrayList;
import java.util.List;

public class OpenDateSelectAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Holds the eight chips in display order once setSelectList has run. Before that it is empty
     * and the list shows no rows.
     */
    private ArrayList<OpenDateBean> mList = new ArrayList<>();
    public SelectedListener selectedListener;
    /**
     * Set to true on every chip tap and never cleared in this class; callers read it and reset it
     * through setOperation.
     */
    private boolean isOperation = false;

    public boolean isOperation() {
        return isOperation;
    }

    public void setOperation(boolean operation) {
        isOperation = operation;
    }

    public interface SelectedListener {
        void selected(ArrayList<OpenDateBean> openDateBeanList);
    }

    public OpenDateSelectAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setSelectList(String[] arr) {
        mList.clear();

        // Select-all starts checked only when exactly seven ids are passed. This flag depends on
        // the count alone, not on which ids are passed.
        boolean isCheckAll = arr != null && arr.length == 7;

        for (int i = 1; i <= 8; i++) {
            OpenDateBean openDateBean = new OpenDateBean();
            String id = "" + i;
            openDateBean.setId(id);

            boolean isSelect = false;
            // Matching is by string equality of the id, ignoring case. Example: arr {"2","5"}
            // selects 周二 and 周五 and leaves 全选 off.
            if (arr != null) {
                for (String str : arr) {
                    if (String.valueOf(i).equalsIgnoreCase(str)) {
                        isSelect = true;
                        break;
                    }
                }
            }

            // Chip 8 ignores its own id match and takes isCheckAll instead.
            if (i != 8) {
                openDateBean.setSelect(isSelect);
            } else {
                openDateBean.setSelect(isCheckAll);
            }

            String showStr = "";
            switch (i) {
                case 1:
                    showStr = "周一";
                    break;
                case 2:
                    showStr = "周二";
                    break;
                case 3:
                    showStr = "周三";
                    break;
                case 4:
                    showStr = "周四";
                    break;
                case 5:
                    showStr = "周五";
                    break;
                case 6:
                    showStr = "周六";
                    break;
                case 7:
                    showStr = "周日";
                    break;
                default:
                    showStr = "全选";
                    break;
            }

            openDateBean.setShowContent(showStr);
            mList.add(openDateBean);

        }
        notifyDataSetChanged();
    }

    public String getSelectList() {
        StringBuffer id = new StringBuffer();
        if (mList != null && mList.size() > 0) {
            // Stops before the last chip, so the select-all id 8 never appears in the result.
            // Example: days 1, 3 and 7 selected give "1,3,7"; no day selected gives an empty
            // string.
            for (int i = 0; i < mList.size() - 1; i++) {
                OpenDateBean openDateBean = mList.get(i);
                if (openDateBean.isSelect()) {
                    id.append(openDateBean.getId() + ",");
                }
            }
        }
        String str = "";
        if (id.length() > 0) {
            // Drops the trailing comma the loop leaves behind.
            str = id.substring(0, id.length() - 1);
            DebugUtils.getDebugUtils().d("hhh", "getSelectList=" + str);
            return str;
        } else {
            return "";
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(mLayoutInflater.inflate(R.layout.seller_adapter_open_date_select, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder baseHolder, int position) {
        if (mList != null && mList.size() > 0) {
            OpenDateBean openDateBean = mList.get(position);
            ViewHolder holder = (ViewHolder) baseHolder;
            //设置属性
            DebugUtils.getDebugUtils().d("hhh", "isSelect=" + openDateBean.toString());
            if (openDateBean.isSelect()) {
                holder.name.setBackgroundResource(R.drawable.bg_city_select_kuang);
                holder.name.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                holder.name.setBackgroundResource(R.drawable.bg_city_kuang);
                holder.name.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            }
            holder.name.setText(openDateBean.getShowContent());

            //属性的点击事件
            if (position != mList.size() - 1) {
                // Weekday chips are every position but the last, which setSelectList fills with
                // select-all. The listener captures this row's bean and holder and is replaced on
                // each bind, so a recycled holder toggles the bean it now shows.
                holder.name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isOperation = true;
                        openDateBean.setSelect(!openDateBean.isSelect());
                        //设置属性
                        if (openDateBean.isSelect()) {
                            holder.name.setBackgroundResource(R.drawable.bg_city_select_kuang);
                            holder.name.setTextColor(mContext.getResources().getColor(R.color.white));
                        } else {
                            holder.name.setBackgroundResource(R.drawable.bg_city_kuang);
                            holder.name.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                        }
                        //全选状态是否选择
                        List<Boolean> list = new ArrayList<>();
                        // Collects the select flags of the seven day chips, leaving out
                        // select-all.
                        for (int i = 0; i < mList.size() - 1; i++) {
                            list.add(mList.get(i).isSelect());
                        }
                        boolean isSelectCurrent = openDateBean.isSelect();
                        DebugUtils.getDebugUtils().d("hhh", "isSelectCurrent=" + isSelectCurrent + "--是否含有其它状态=" + list.contains(!isSelectCurrent));
                        // Select-all turns on only when the tapped chip became selected and no day
                        // chip is still unselected. Deselecting any day always turns it off.
                        // Example: days 1 to 6 are selected and 周日 is tapped, so every flag is
                        // true and 全选 turns on.
                        if (isSelectCurrent) {
                            mList.get(mList.size() - 1).setSelect(!list.contains(!isSelectCurrent));
                        } else {
                            mList.get(mList.size() - 1).setSelect(false);
                        }

                        // Rebinds every row so the select-all chip shows its new state.
                        notifyDataSetChanged();
                    }
                });
            } else {
                // Select-all chip: its new state is copied to all eight chips, so one tap selects
                // or clears every day at once.
                holder.name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isOperation = true;
                        openDateBean.setSelect(!openDateBean.isSelect());
                        //设置属性
                        if (openDateBean.isSelect()) {
                            holder.name.setBackgroundResource(R.drawable.bg_city_select_kuang);
                            holder.name.setTextColor(mContext.getResources().getColor(R.color.white));
                        } else {
                            holder.name.setBackgroundResource(R.drawable.bg_city_kuang);
                            holder.name.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                        }

                        for (OpenDateBean openDateBean1 : mList) {
                            openDateBean1.setSelect(openDateBean.isSelect());
                        }

                        notifyDataSetChanged();

                    }
                });
            }

        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setSelectList has filled the list.
        if (mList != null && mList.size() > 0) {
            return mList.size();
        } else {
            return 0;
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Each row shows its chip text in the view with id topName.
            name = itemView.findViewById(R.id.topName);
        }
    }

    public void setSelectedListener(SelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }
}

/*
 * Lists project guidance entries as a title and a creation time formatted by DateUtils.getTime,
 * with no picture. A tap on the cardView is passed to an OnItemSelectListener registered by the
 * owner. The adapter starts no screen of its own.
 */
package com.mk.mktail.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mk.mktail.R;
import com.mk.mktail.bean.BusinessSchoolProjectInfo;
import com.mk.mktail.utils.DateUtils;

/**
 * 商学院-项目指导 适配器
 */
public class BusinessProjectAdapter extends BaseQuickAdapter<BusinessSchoolProjectInfo.DataBean, BaseViewHolder> {

    public BusinessProjectAdapter() {
        super(R.layout.adapter_business_project);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BusinessSchoolProjectInfo.DataBean item) {
        helper.setText(R.id.title, item.getTitle())
                .setText(R.id.time, DateUtils.getTime(item.getCreateTime()));
        // The click handler captures this row's item, so the listener receives the entry that is
        // shown in the view.
        helper.setOnClickListener(R.id.cardView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a registered listener, taps have no effect.
                if (onItemSelectListener != null){
                    onItemSelectListener.onSelect(item);
                }
            }
        });
    }

    /**
     * Held until replaced; setting it again drops the previous listener.
     */
    private OnItemSelectListener onItemSelectListener;

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    /**
     * Called with the tapped row's data object.
     */
    public interface OnItemSelectListener {
        void onSelect(BusinessSchoolProjectInfo.DataBean info);
    }
}

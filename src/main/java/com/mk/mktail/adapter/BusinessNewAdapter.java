/*
 * Lists the newest business school entries, with a title, a creation time formatted by
 * DateUtils.getTime and a picture. A tap on the cardView does not navigate. It hands the entry to
 * an OnItemSelectListener that the owner registers, so the owner decides what opening an entry
 * means.
 */
package com.mk.mktail.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mk.mktail.R;
import com.mk.mktail.bean.BusinessSchoolNewInfo;
import com.mk.mktail.utils.DateUtils;
import com.mk.mktail.utils.GlideImageUtils;

/**
 * 商学院 - 最新动态列表
 */
public class BusinessNewAdapter extends BaseQuickAdapter<BusinessSchoolNewInfo.DataBean, BaseViewHolder> {
    public BusinessNewAdapter() {
        super(R.layout.adapter_business_new);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BusinessSchoolNewInfo.DataBean item) {
        helper.setText(R.id.title, item.getTitle())
                .setText(R.id.time, DateUtils.getTime(item.getCreateTime()));
        GlideImageUtils.displayFull(mContext, item.getPic(), helper.getView(R.id.iv));

        // The listener is read at click time, so it may be set before or after the rows are bound.
        helper.setOnClickListener(R.id.cardView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made while no listener is set are ignored.
                if (onItemSelectListener != null){
                    onItemSelectListener.onSelect(item);
                }
            }
        });
    }

    /**
     * Null until setOnItemSelectListener is called; one listener at a time, replaced on each call.
     */
    private OnItemSelectListener onItemSelectListener;

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    /**
     * Receives the exact bound data object of the tapped row.
     */
    public interface OnItemSelectListener {
        void onSelect(BusinessSchoolNewInfo.DataBean info);
    }
}

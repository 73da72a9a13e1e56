/*
 * Renders logistics tracking entries as a timeline. Each row shows the entry text with tappable
 * phone numbers, plus a month-day and a time both taken from the same timestamp. Styling depends
 * on the row's position: the first row's date and time are red, later rows are gray, and the
 * connecting line is hidden on the last row.
 */
package com.mk.mktail.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mk.mktail.R;
import com.mk.mktail.bean.LogisticInfo;
import com.mk.mktail.utils.DateUtils;
import com.mk.mktail.utils.OtherUtils;
import com.qmuiteam.qmui.widget.textview.QMUILinkTextView;

public class LogisticsQuickAdapter extends BaseQuickAdapter<LogisticInfo.DataBeanX.DataBean, BaseViewHolder> {
    public LogisticsQuickAdapter() {
        super(R.layout.adapter_logistics);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticInfo.DataBeanX.DataBean item) {
        if (getData() != null&&item!=null) {
            QMUILinkTextView textView = helper.getView(R.id.textContent);
            // Only phone links do anything: the number is handed to OtherUtils.callPhone, while
            // mail and web links are ignored.
            textView.setOnLinkClickListener(new QMUILinkTextView.OnLinkClickListener() {
                @Override
                public void onTelLinkClick(String phoneNumber) {
                    OtherUtils.callPhone(mContext,phoneNumber);
                }
                @Override
                public void onMailLinkClick(String mailAddress) {

                }
                @Override
                public void onWebUrlLinkClick(String url) {

                }
            });
            helper.setText(R.id.textContent, item.getContext())
                    .setText(R.id.textDate, DateUtils.getMonthAndDay(item.getTime()))
                    .setText(R.id.textTime, DateUtils.getHourAndSecond(item.getTime()));
            // Comparing the holder position with size - 1 hides the line below the final entry.
            // With 3 entries, for example, positions 0 and 1 keep the line and position 2 loses
            // it.
            if (getData().size() - 1 == helper.getPosition()) {
                helper.getView(R.id.textLine).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.textLine).setVisibility(View.VISIBLE);
            }
            // Colors are set in both branches so a recycled row that moves away from position 0
            // does not keep red text.
            if (helper.getPosition()!=0){
                TextView textDate=helper.getView(R.id.textDate);
                TextView textTime=helper.getView(R.id.textTime);
                textDate.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                textTime.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            }else {
                TextView textDate=helper.getView(R.id.textDate);
                TextView textTime=helper.getView(R.id.textTime);
                textDate.setTextColor(mContext.getResources().getColor(R.color.red));
                textTime.setTextColor(mContext.getResources().getColor(R.color.red));
            }
        }
    }

}

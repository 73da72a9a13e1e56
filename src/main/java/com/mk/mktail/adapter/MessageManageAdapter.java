/*
 * Shows message rows from a list typed as Object, but binds only MessageLogisInfo.DataBean items:
 * title, content, formatted creation time and image. Unread messages (isRead 0) show a read
 * button. Taps on delete and read pass the row position and the item to an optional
 * onSwipeListener set by the host. updateData then lets the host swap in the changed item and
 * redraw that one row.
 */
package com.mk.mktail.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mk.mktail.R;
import com.mk.mktail.bean.MessageLogisInfo;
import com.mk.mktail.utils.DateUtils;
import com.mk.mktail.utils.GlideImageUtils;

public class MessageManageAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public MessageManageAdapter() {
        super(R.layout.item_message_manage);
    }

    public void updateData(int position, Object o) {
        // The item is replaced only when position is below the list size, but notifyItemChanged
        // runs either way.
        if (mData != null && position < mData.size()) {
            mData.set(position, o);
        }
        notifyItemChanged(position);
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items of any other type reach no binding code here.
        if (item instanceof MessageLogisInfo.DataBean) {
            MessageLogisInfo.DataBean data = (MessageLogisInfo.DataBean) item;
            helper.setText(R.id.title, data.getTitle())
                    .setText(R.id.content, data.getContent()).setText(R.id.time, DateUtils.getMessageTime(data.getCreateTime()));
            GlideImageUtils.display(mContext, data.getImage(), (ImageView) helper.getView(R.id.iv));
            if (data.getIsRead() == 0) {
                helper.getView(R.id.btnRead).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.btnRead).setVisibility(View.GONE);
            }
            helper.getView(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener may be unset, so the null check turns taps into no-ops until
                    // setOnSwipeListener is called.
                    if(mOnSwipeListener!=null){
                        mOnSwipeListener.deleteMessage(helper.getPosition(),item);
                    }
                }
            });
            helper.getView(R.id.btnRead).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnSwipeListener!=null){
                        mOnSwipeListener.readMessage(helper.getPosition(),item);
                    }
                }
            });
        }


    }

    private onSwipeListener mOnSwipeListener;

    public interface onSwipeListener {
        void deleteMessage(int pos, Object item);

        void readMessage(int pos, Object item);
    }

    public void setOnSwipeListener(onSwipeListener mOnSwipeListener) {
        this.mOnSwipeListener = mOnSwipeListener;
    }
}

/*
 * Lists candidate goods for a 3D match, each with a select button that flips between "选择" and
 * "取消". Selection is held in mCurrentBean and in the last tapped Button, mLastSelect. A tap on a
 * new row resets the old button's look, and the listener receives the item when it is chosen or
 * null when it is cancelled. clearData empties the list, resets both fields and reports null.
 */
package com.mk.mktail.adapter;

import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mk.mktail.R;
import com.mk.mktail.bean.FindThreeDGoodsInfo;
import com.mk.mktail.utils.GlideImageUtils;

/**
 * 商品编辑 中的 立体搭配 商品选择 商品列表适配器
 */

public class FindThreeDGoodsAdapter extends BaseQuickAdapter<FindThreeDGoodsInfo.DataBean, BaseViewHolder> {
    public FindThreeDGoodsAdapter() {
        super(R.layout.adapter_find_threed_goods);
    }


    @Override
    protected void convert(BaseViewHolder helper, final FindThreeDGoodsInfo.DataBean item) {
        helper.setText(R.id.tv, item.getGoodsName());
        GlideImageUtils.display(mContext, item.getSmallPic(), helper.getView(R.id.iv));

        // Every bind sets the button from the current selection. Selection lives only in button
        // views and the two fields below, not in the data.
        final Button button = helper.getView(R.id.selectBtn);
        // A reference comparison, so an equal but newly loaded bean is not treated as selected.
        if (item == mCurrentBean) {
            button.setText("取消");
            button.setBackgroundResource(R.drawable.bg_kuang_blue);
            // Rebinding the selected row records its current button, so a later tap on another row
            // can reset it.
            mLastSelect = button;
        } else {
            button.setText("选择");
            button.setBackgroundResource(R.drawable.bg_kuang);
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A different item on a different button was tapped: only the old button's text
                // and background are reset, with no separate listener call for it.
                if (mCurrentBean != item && mLastSelect != button){
                    if (mLastSelect != null){
                        //直接 恢复上一个点击按钮图标
                        mLastSelect.setText("选择");
                        mLastSelect.setBackgroundResource(R.drawable.bg_kuang);
                    }
                }

                // The button text is the state. Tap A: A shows "取消", select(A). Tap B: A resets, B
                // shows "取消", select(B). Tap B again: B shows "选择", select(null).
                if (button.getText().toString().equalsIgnoreCase("选择")){
                    button.setText("取消");
                    button.setBackgroundResource(R.drawable.bg_kuang_blue);
                    if (onGoodsSelectedListener != null){
                        onGoodsSelectedListener.select(item);
                    }
                }else {
                    button.setText("选择");
                    button.setBackgroundResource(R.drawable.bg_kuang);
                    if (onGoodsSelectedListener != null){
                        onGoodsSelectedListener.select(null);
                    }
                }

                // Remembered so the next tap can tell whether a different button was hit. The bean
                // is kept only while it is selected.
                mLastSelect = button;
                mCurrentBean = "取消".equals(button.getText().toString()) ? item : null;
            }
        });

    }

    /**
     * Optional; without it selections still change the buttons but nobody is told.
     */
    private OnGoodsSelectedListener onGoodsSelectedListener;
    public void setOnGoodsSelectedListener(OnGoodsSelectedListener onGoodsSelectedListener) {
        this.onGoodsSelectedListener = onGoodsSelectedListener;
    }

    /**
     * The Button of the last tap or of the last bound selected row, which is not necessarily the
     * row shown now.
     */
    private Button mLastSelect;

    /**
     * The item whose button shows "取消", or null when nothing is chosen.
     */
    private FindThreeDGoodsInfo.DataBean mCurrentBean;

    public interface OnGoodsSelectedListener {
        void select(FindThreeDGoodsInfo.DataBean item);
    }

    /**
     * Empties the data, drops the selection and tells the listener null only when a button had
     * been recorded.
     */
    public void clearData(){
        if(mData != null){
            mData.clear();
        }

        mCurrentBean = null;
        if (mLastSelect != null){
            mLastSelect = null;
            if (onGoodsSelectedListener != null){
                onGoodsSelectedListener.select(null);
            }
        }

        // Redraws the list, which is now empty.
        notifyDataSetChanged();
    }
}

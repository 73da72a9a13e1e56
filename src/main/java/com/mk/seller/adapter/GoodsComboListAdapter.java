/*
 * Lists goods rows and lets the user choose at most one of them with a toggle button in each row.
 * The adapter keeps the chosen item in mCurrentBean and the last tapped button in mLastSelect.
 * convert styles each row from mCurrentBean. Each tap resets the previous button, flips the tapped
 * one between 选择 and 取消, and reports the chosen item, or null on deselect, to
 * OnGoodsSelectedListener. clearData empties the list and drops the selection.
 */
package com.mk.seller.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mk.mktail.R;
import com.mk.mktail.utils.GlideImageUtils;
import com.mk.seller.bean.GoodsComboListInfo;

public class GoodsComboListAdapter extends BaseQuickAdapter<GoodsComboListInfo.DataBean.RowsBean, BaseViewHolder> {

    /**
     * Button of the row tapped last, or of the row convert last drew as selected. Its text and
     * background are reset when another row is tapped.
     */
    private Button mLastSelect;
    /**
     * The selected item, compared by reference in convert and in the click handler; null when
     * nothing is selected.
     */
    private GoodsComboListInfo.DataBean.RowsBean mCurrentBean;

    public void clearData() {
        if (mData != null) {
            mData.clear();
        }

        // The listener gets null only when mLastSelect is set, and mLastSelect stays set even
        // after a deselect tap.
        mCurrentBean = null;
        if (mLastSelect != null) {
            mLastSelect = null;
            if (onGoodsSelectedListener != null){
                onGoodsSelectedListener.select(null);
            }
        }
        notifyDataSetChanged();
    }

    public interface OnGoodsSelectedListener {
        void select(GoodsComboListInfo.DataBean.RowsBean goods);
    }

    private OnGoodsSelectedListener onGoodsSelectedListener;

    public void setOnGoodsSelectedListener(OnGoodsSelectedListener onGoodsSelectedListener) {
        this.onGoodsSelectedListener = onGoodsSelectedListener;
    }

    public GoodsComboListAdapter() {
        super(R.layout.adapter_find_threed_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsComboListInfo.DataBean.RowsBean item) {
        helper.setText(R.id.tv, item.getGoodsName());
        GlideImageUtils.display(mContext, item.getSmallPic(), (ImageView) helper.getView(R.id.iv));

        // Rows are recycled, so each bind sets the button from the current selection.
        Button selectBtn = helper.getView(R.id.selectBtn);
        // Reference equality, so only the very object that was selected is drawn with 取消 and the
        // blue frame.
        if (item == mCurrentBean) {
            selectBtn.setText("取消");
            selectBtn.setBackgroundResource(R.drawable.bg_kuang_blue);
            mLastSelect = selectBtn;
        } else {
            selectBtn.setText("选择");
            selectBtn.setBackgroundResource(R.drawable.bg_kuang);
        }
        selectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Example: row A is selected and row B is tapped. mCurrentBean is A and
                // mLastSelect is A's button, so A's button goes back to 选择 before B's flips to 取消
                // and select(B) is sent. Tapping A again skips this reset.
                if (mCurrentBean != item && mLastSelect != selectBtn) {
                    if (mLastSelect != null) {
                        mLastSelect.setText("选择");
                        mLastSelect.setBackgroundResource(R.drawable.bg_kuang);
                    }
                }


                // The button's own text decides the direction. 选择 means select and notify with the
                // item; 取消 means deselect and notify with null.
                if (selectBtn.getText().toString().equalsIgnoreCase("选择")) {
                    selectBtn.setText("取消");
                    selectBtn.setBackgroundResource(R.drawable.bg_kuang_blue);

                    if (onGoodsSelectedListener != null) {
                        onGoodsSelectedListener.select(item);
                    }
                } else {
                    selectBtn.setText("选择");
                    selectBtn.setBackgroundResource(R.drawable.bg_kuang);

                    if (onGoodsSelectedListener != null) {
                        onGoodsSelectedListener.select(null);
                    }
                }

                // The button is remembered even after a deselect, so a later tap on another row resets
                // it, and that reset is harmless. The bean is kept only while it is selected.
                mLastSelect = selectBtn;
                mCurrentBean = "取消".equals(selectBtn.getText().toString()) ? item : null;
            }
        });
    }
}

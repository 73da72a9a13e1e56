/*
 * Binds navigation categories into cells showing the category name and an image. Tapping the
 * image, not the whole cell, opens ClassifySearchGoodsListActivity with the category name as the
 * search keywords.
 */
package com.mk.mktail.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mk.mktail.R;
import com.mk.mktail.activity.ClassifySearchGoodsListActivity;
import com.mk.mktail.bean.NavigationInfo;
import com.mk.mktail.utils.GlideImageUtils;

public class NavRightAdapter extends BaseQuickAdapter<NavigationInfo.DataBean, BaseViewHolder> {


    /**
     * Lets the caller choose the row layout, while the no-argument constructor uses
     * item_classify_rv2. Either layout must contain tvTitle and iv_photo, which convert looks up.
     */
    public NavRightAdapter(int layoutResId) {
        super(layoutResId);
    }

    public NavRightAdapter() {
        super(R.layout.item_classify_rv2);
    }

    @Override
    protected void convert(BaseViewHolder helper, NavigationInfo.DataBean item) {
        helper.setText(R.id.tvTitle, item.getName());
        // appBrand is preferred over icon. If both are empty, the image view is cleared for this row.
        if (!TextUtils.isEmpty(item.getAppBrand())) {
            GlideImageUtils.display(mContext, item.getAppBrand(), (ImageView) helper.getView(R.id.iv_photo));
        } else {
            if (!TextUtils.isEmpty(item.getIcon())) {
                GlideImageUtils.display(mContext, item.getIcon(), (ImageView) helper.getView(R.id.iv_photo));
            } else {
                ((ImageView) helper.getView(R.id.iv_photo)).setImageDrawable(null);
            }
        }

        helper.setOnClickListener(R.id.iv_photo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ClassifySearchGoodsListActivity.class);
                // The displayed name is also the query, so the search uses the same title the user
                // saw.
                intent.putExtra("keywords", item.getName());
                mContext.startActivity(intent);
            }
        });
    }
}

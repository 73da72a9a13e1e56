/*
 * Lists operation videos with a title, an open count and a cover picture. Tapping the cover starts
 * VideoPlayActivity, passing the video's url and title as extras.
 */
package com.mk.mktail.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mk.mktail.R;
import com.mk.mktail.activity.VideoPlayActivity;
import com.mk.mktail.bean.BusinessSchoolVideoInfo;
import com.mk.mktail.utils.GlideImageUtils;

/**
 * 商学院 -操作视频 适配器
 */
public class BusinessVideoAdapter extends BaseQuickAdapter<BusinessSchoolVideoInfo.DataBean, BaseViewHolder> {

    public BusinessVideoAdapter() {
        super(R.layout.adapter_business_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BusinessSchoolVideoInfo.DataBean item) {
        // The open count is joined with "" so the CharSequence setText overload is used rather
        // than the one taking a string resource id.
        helper.setText(R.id.videoName, item.getTitle())
                .setText(R.id.watchNum, item.getOpenTimes()+"");
        GlideImageUtils.displayFull(mContext, item.getPic(), helper.getView(R.id.videoImg));

        // Only the cover image reacts to taps; the title and count do not.
        helper.setOnClickListener(R.id.videoImg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, VideoPlayActivity.class);
                // The url is passed unchanged, null included; VideoPlayActivity reads it under the
                // key "url".
                intent.putExtra("url", item.getUrl());
                intent.putExtra("title", item.getTitle());
                mContext.startActivity(intent);
            }
        });
    }
}

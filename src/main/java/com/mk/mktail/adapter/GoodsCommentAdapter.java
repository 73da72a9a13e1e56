/*
 * Binds product reviews into rows through BaseQuickAdapter's convert: user name, review text,
 * formatted time, spec title and a circular avatar. Each review's image field is a comma-separated
 * string. It is split into ImageItems and shown in a horizontal nested list, where tapping a
 * picture opens PhotoShowDialog at that picture. The nested list is hidden when the string is
 * empty.
 */
package com.mk.mktail.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mk.mktail.R;
import com.mk.mktail.bean.GoodsCommentInfo;
import com.mk.mktail.bean.ImageItem;
import com.mk.mktail.utils.DateUtils;
import com.mk.mktail.utils.GlideImageUtils;
import com.mk.mktail.view.dialog.PhotoShowDialog;

import java.util.ArrayList;
import java.util.List;

public class GoodsCommentAdapter extends BaseQuickAdapter<GoodsCommentInfo.DataBean.RowsBean, BaseViewHolder> {

    public GoodsCommentAdapter() {
        super(R.layout.adapter_goods_comment);
    }

    //清空数据
    public void clearData(){
        // getData is the adapter's backing list. It is cleared in place, and the view is notified
        // only when that list exists.
        if (getData() != null) {
            getData().clear();
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCommentInfo.DataBean.RowsBean item) {
        helper.setText(R.id.userName,item.getUserName())
                .setText(R.id.commentDetail,item.getEvaluateContent())
                .setText(R.id.commentTime, DateUtils.getTime(item.getEvaluateTime()))
                .setText(R.id.goodsSpec,item.getTitle());
        GlideImageUtils.DisplayCircle(mContext,item.getHeadPic(),(ImageView) helper.getView(R.id.headImg));
        String images = item.getEvaluateImages() ;  //评价图片
        final RecyclerView imageView = helper.getView(R.id.imageView);
        if (!TextUtils.isEmpty(images)) {
            // For example, "a.jpg,b.jpg" gives two ImageItems. A trailing comma adds no item
            // because String.split drops trailing empty strings, but "a.jpg,,b.jpg" keeps an empty
            // middle entry.
            String[] split = images.split(",");
            if (split != null) {
                List<ImageItem> _picData = new ArrayList<>() ;
                for (String pic:split) {
                    _picData.add(new ImageItem(pic));
                }
                imageView.setVisibility(View.VISIBLE);
                // A new layout manager and picture adapter are made on every bind, so a recycled
                // row never shows another review's pictures.
                imageView.setLayoutManager(new LinearLayoutManager(mContext,OrientationHelper.HORIZONTAL,false));
                PicRecycleViewAdapter picRecycleViewAdapter = new PicRecycleViewAdapter(mContext, _picData);
                imageView.setAdapter(picRecycleViewAdapter);
                picRecycleViewAdapter.setSelectedListener(new PicRecycleViewAdapter.SelectedListener() {
                    @Override
                    public void select(List<ImageItem> images, int position) {
                        new PhotoShowDialog(mContext,images,position).show();
                    }
                });
            }

        } else {
            // The list is hidden explicitly because a recycled row may have been made visible by
            // an earlier review that had pictures.
            imageView.setVisibility(View.GONE);
        }
    }
}

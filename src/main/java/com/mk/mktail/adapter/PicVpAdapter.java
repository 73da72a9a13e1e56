/*
 * Feeds image items to a ViewPager. Each page is an inflated photo view whose URL is loaded with
 * Glide, and tapping the photo reports the list and the page position to a SelectedListener.
 * instantiateItem returns the inflated view itself as the page key. That is why isViewFromObject
 * compares by identity and destroyItem casts the key back to a View to detach it.
 */
package com.mk.mktail.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.mk.mktail.R;
import com.mk.mktail.bean.ImageItem;

import java.util.List;

/**
 * 图片滚动适配器
 */
public class PicVpAdapter extends PagerAdapter {
    private List<ImageItem> photoLists;
    private Context context;
    public SelectedListener selectedListener;

    public interface SelectedListener{
        /**
         * 选中位置
         */
        void select(List<ImageItem> photoLists,int position);
    }
    public void setSelectedListener(SelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }
    public PicVpAdapter(Context context, List<ImageItem> photoLists) {
        this.context=context;
        this.photoLists=photoLists;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so instantiateItem is never asked for a page.
        return photoLists==null?0:photoLists.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if(photoLists!=null&&photoLists.size()>0&&photoLists!=null&&photoLists.get(position)!=null&& !TextUtils.isEmpty(photoLists.get(position).getUrl())){
            // Inflated without a parent. The view is attached to the pager's container only below,
            // after the photo load and the click listener are set up.
            View view = View.inflate(context, R.layout.item_photo,null);
            ImageView ivPhoto = view.findViewById(R.id.photo);
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.loading);
            Glide.with(context).load(photoLists.get(position).getUrl()).apply(options).transition(new DrawableTransitionOptions().crossFade()).into(ivPhoto);

            ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is the page index captured when the page was built, so the
                    // second page reports 1.
                    if(selectedListener!=null)
                        selectedListener.select(photoLists,position);
                }
            });

            container.addView(view);
            return view;
        }else{
            return null;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

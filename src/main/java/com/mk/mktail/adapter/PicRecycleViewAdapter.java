/*
 * Shows image items in a RecyclerView, one thumbnail per row, loading each URL through Glide with
 * a loading placeholder and a cross-fade. Tapping a thumbnail passes the whole list and the tapped
 * position to a SelectedListener. The list is kept by reference, so changes the owner makes to it
 * appear only after the usual notify calls.
 */
package com.mk.mktail.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.mk.mktail.R;
import com.mk.mktail.bean.ImageItem;

import java.util.List;

public class PicRecycleViewAdapter extends RecyclerView.Adapter {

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

    private LayoutInflater mLayoutInflater = null;

    /**
     * The inflater is built once from the given context and reused by every onCreateViewHolder
     * call.
     */
    public PicRecycleViewAdapter(Context context, List<ImageItem> photoLists) {
        this.context = context;
        this.photoLists = photoLists;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 载入ImageView
        View view = mLayoutInflater.inflate(R.layout.item_photo2, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Items that are null or have an empty URL get no image load and no click listener. A
        // recycled holder then has its image and click listener cleared.
        ViewHolder pholder = (ViewHolder) holder;
        // 绑定数据
        if(photoLists!=null&&photoLists.get(position)!=null&& !TextUtils.isEmpty(photoLists.get(position).getUrl())){
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.loading);
            // Glide ties the request to the target view, so loading into a recycled view replaces
            // any earlier request for that view.
            Glide.with(context).load(photoLists.get(position).getUrl()).apply(options).transition(new DrawableTransitionOptions().crossFade()).into(pholder.iv_image);
            pholder.iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is checked at tap time. The position is the bind-time value
                    // captured by this click listener, so the third row reports 2.
                    if(selectedListener!=null)
                        selectedListener.select(photoLists,position);
                }
            });
        } else {
            // Cancels any load still pending for this recycled view, so an older image cannot land
            // on a row with no URL.
            Glide.with(context).clear(pholder.iv_image);
            pholder.iv_image.setImageDrawable(null);
            pholder.iv_image.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the list's current size, and the list must be non-null here.
        return photoLists.size();
    }


    private class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_image = itemView.findViewById(R.id.photo);
        }
    }
}

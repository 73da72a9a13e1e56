/*
 * Renders a list whose first row is an image banner and whose other rows are text cells taken from
 * a string list. The last text cell is shown as a price, with a currency sign and a blue
 * background. Row type is chosen only by position, so mList sets the row count, including the
 * banner slot.
 */
package com.mk.mktail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mk.mktail.R;
import com.youth.banner.Banner;

import java.util.List;

public class RvSimpleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<String> mList;
    private List<String> images;

    public RvSimpleAdapter(Context context, List<String> list, List<String> images) {
        this.mContext = context;
        this.mList = list;
        this.images = images;
        notifyDataSetChanged();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_simple_2, parent, false);
            return new BannerViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_simple_1, parent, false);
            return new MyViewHolder(view);
        }
    }

    /**
     * Row 0's banner is reconfigured and restarted every time it is bound. It uses the separate
     * images list, not mList.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //设置图片加载器
        if (holder instanceof BannerViewHolder) {
            //设置图片集合
            ((BannerViewHolder) holder).mBanner.setImages(images).setImageLoader(new GlideImageLoader()).isAutoPlay(false).setBannerStyle(2).start();
        }
        if (holder instanceof MyViewHolder) {
            // The price rule uses the last index. For example, with 4 strings, row 0 is the
            // banner, rows 1 and 2 are grey, and row 3 shows "￥" plus its string on blue.
            // mList.get(0) is never shown as text.
            if (position == mList.size() - 1) {
                ((MyViewHolder) holder).tv.setText("￥" + mList.get(position));
                ((MyViewHolder) holder).tv.setBackgroundColor(Color.parseColor("#4D88FF"));

            } else {
                ((MyViewHolder) holder).tv.setText(mList.get(position));
                ((MyViewHolder) holder).tv.setBackgroundColor(Color.parseColor("#eeeeee"));
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the banner row, so an empty list shows no banner either.
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return 1;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.content);
        }
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        Banner mBanner;

        public BannerViewHolder(View itemView) {
            super(itemView);
            mBanner = itemView.findViewById(R.id.banner);

        }
    }
}

/*
 * Shows the user's followed shops in a RecyclerView, one row per RowsBean with the shop's
 * nickname, fan count and a circular logo. The adapter keeps the list reference it is given:
 * setDatas and clearData change that list and then redraw every row. Three touch targets, the
 * logo, the enter-shop button and the row layout, each open ShopActivity with the seller id under
 * "storeId". Cancel-follow and group-link taps are passed to the onSwipeListener set by the host,
 * and nothing happens if none is set.
 */
package com.mk.mktail.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mk.mktail.R;
import com.mk.mktail.activity.ShopActivity;
import com.mk.mktail.bean.FocusInfo;
import com.mk.mktail.utils.GlideImageUtils;

import java.util.List;

public class FocusShopAdapter extends RecyclerView.Adapter<FocusShopAdapter.FullDelDemoVH>{
    /**
     * The caller's list is held by reference, not copied, so clearData and setDatas(null) empty
     * the caller's list object too.
     */
    private List<FocusInfo.DataBean.PageResultBean.RowsBean> mDatas;
    private Context mContext ;
    private LayoutInflater mInfalter ;

    public FocusShopAdapter(Context context) {
        this.mContext = context ;
        mInfalter = LayoutInflater.from(mContext);
    }
    //清空数据
    public void clearData(){
        if (mDatas != null) {
            mDatas.clear();
        }
        notifyDataSetChanged();
    }
    /**
     * A null argument keeps the current list object but empties it, while a non-null one replaces
     * the reference. Either way every row is redrawn.
     */
    public void setDatas(List<FocusInfo.DataBean.PageResultBean.RowsBean> datas) {
        if(datas == null){
            if (mDatas != null) {
                mDatas.clear();
            }
        }else {
            mDatas = datas;
        }
        notifyDataSetChanged();
    }


    @Override
    public FullDelDemoVH onCreateViewHolder(ViewGroup parent, int viewType) {
        FullDelDemoVH vh = new FullDelDemoVH(mInfalter.inflate(R.layout.adapter_focus_shop,parent,false));
        return vh;
    }

    @Override
    public void onBindViewHolder(FullDelDemoVH holder, int position) {
        // getItemCount already reports 0 before any data is set, so this guard is only a fallback.
        if (mDatas == null) {
            return ;
        }
        // The bean is final so that each listener below captures the row bound now. Every bind
        // sets new listeners on a recycled holder, so a tap never acts on the holder's previous
        // row.
        final FocusInfo.DataBean.PageResultBean.RowsBean rowsBean = mDatas.get(position);
        if (rowsBean == null) {
            return ;
        }
        holder.majorText.setText(rowsBean.getNickName());
        // The fan count is shown after a fixed label.
        holder.fansNumber.setText("粉丝："+rowsBean.getSellerFans());
        GlideImageUtils.DisplayCircle(mContext,rowsBean.getLogoPic(),holder.shopPic);
        holder.shopPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ShopActivity.class);
                intent.putExtra("storeId",rowsBean.getSellerId());
                mContext.startActivity(intent);
            }
        });
        holder.btnCancelFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it may be set or replaced after the rows
                // are bound. While it is null the tap does nothing.
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.cancelFocus(rowsBean);
                }
            }
        });
        holder.btnEnterShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ShopActivity.class);
                intent.putExtra("storeId",rowsBean.getSellerId());
                mContext.startActivity(intent);
            }
        });
        holder.btnEnterLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.linkQQ(rowsBean);
                }
            }
        });
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ShopActivity.class);
                intent.putExtra("storeId",rowsBean.getSellerId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is 0 until a list has been set.
        return mDatas!=null?mDatas.size():0;
    }

    /**
     * Looks up the row's subviews once per inflated view so that binds can reuse them.
     */
    class FullDelDemoVH extends RecyclerView.ViewHolder{
        LinearLayout ll ;
        TextView majorText ;
        TextView fansNumber ;
        ImageView shopPic ;
        ViewGroup layout ;
        Button btnEnterShop ; //进入店铺
        Button btnCancelFocus ;  //取消关注
        Button btnEnterLink ;  //交流群
        public FullDelDemoVH(View itemView) {
            super(itemView);
            majorText = (TextView) itemView.findViewById(R.id.majorName);
            layout = (ViewGroup)itemView.findViewById(R.id.continer);
            btnCancelFocus = (Button) itemView.findViewById(R.id.btnCancelFocus);
            shopPic = (ImageView)itemView.findViewById(R.id.shopPic);
            btnEnterShop= (Button)itemView.findViewById(R.id.btnEnterShop);
            fansNumber=(TextView)itemView.findViewById(R.id.fansNumber);
            btnEnterLink= (Button)itemView.findViewById(R.id.btnEnterLink);
            ll = (LinearLayout)itemView.findViewById(R.id.ll);


        }
    }

    /**
     * Receives the row actions the adapter does not handle itself. It is set after construction
     * through setOnSwipeListener.
     */
    private onSwipeListener mOnSwipeListener ;

    public void setOnSwipeListener(onSwipeListener onSwipeListener){
        this.mOnSwipeListener = onSwipeListener ;
    }
    /**
     * Both callbacks receive the whole row bean, so the host can read any field it needs, such as
     * the seller id.
     */
    public interface onSwipeListener {
       void linkQQ(FocusInfo.DataBean.PageResultBean.RowsBean rowsBean);
       void cancelFocus(FocusInfo.DataBean.PageResultBean.RowsBean rowsBean);
    }
}

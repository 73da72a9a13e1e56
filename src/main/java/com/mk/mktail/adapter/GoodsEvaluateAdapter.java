/*
 * Builds an editable review form for each purchased item: title, price, picture, a star bar with a
 * text hint, a text box and a 5-column picture grid. Text and star edits are written straight back
 * into each AddGoodsCommentInfo's GoodsEvaluateInfo, so getList returns the filled-in form.
 * Picking pictures goes through the host. Tapping a row's add-picture cell records that row's
 * GridImageAdapter as current and reports the row position. The host then calls updateImages with
 * a map of picked media keyed by position; this refreshes only the current grid, and other rows
 * read their media from the map when they are next bound.
 */
package com.mk.mktail.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.entity.LocalMedia;
import com.mk.mktail.R;
import com.mk.mktail.bean.AddGoodsCommentInfo;
import com.mk.mktail.bean.GoodsEvaluateInfo;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.FullyGridLayoutManager;
import com.mk.mktail.utils.GlideImageUtils;
import com.mk.mktail.view.StarBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsEvaluateAdapter extends RecyclerView.Adapter {
    private  Context mContext ;
    private LayoutInflater mLayoutInflater ;
    private ArrayList<AddGoodsCommentInfo> mList ;
    /**
     * Picked media keyed by row position. updateImages replaces the whole map, and each bind reads
     * this row's entry from it.
     */
    private HashMap<Integer, List<LocalMedia>> images = new HashMap<>();
    public GoodsEvaluateAdapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater  = LayoutInflater.from(mContext);
    }


    public void setList(ArrayList<AddGoodsCommentInfo> list) {
        if (mList!=null && mList.size()>0){
            mList.clear();
        }
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * tag is the row position the host received through OnItemImageSelectListener. If no
     * add-picture cell has been tapped yet, the map is only stored, and rows pick it up when they
     * are rebound.
     */
    public void updateImages(int tag, HashMap<Integer, List<LocalMedia>> images){
        this.images = images;
        if(mCurrentGridImageAdapter != null){
            List<LocalMedia> list = images.get(tag);
            mCurrentGridImageAdapter.setList(list);
        }
    }

    public ArrayList<AddGoodsCommentInfo> getList(){
        return mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.adapter_goods_evaluate,viewGroup,false));
    }

    /**
     * The grid of the row whose add-picture cell was tapped last. It is assigned only in that
     * click handler.
     */
    private GridImageAdapter mCurrentGridImageAdapter;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (mList != null && mList.size() > 0) {
            final AddGoodsCommentInfo commentInfo = mList.get(position);
            final ViewHolder viewHolder = (ViewHolder)holder;
            // The holder's old watcher must be removed before setText below. Otherwise setting
            // this row's text would fire it and write the text into the previous row's data.
            if (viewHolder.textWatcher != null) {
                viewHolder.editContent.removeTextChangedListener(viewHolder.textWatcher);
            }
            viewHolder.tv_name.setText(commentInfo.getGoodsTitle());
            viewHolder.tv_price.setText("￥" + commentInfo.getGoodsPrice());

            GlideImageUtils.display(mContext,commentInfo.getGoodsPic(),viewHolder.iv_image);
            // A fresh grid adapter is made on every bind. It is filled from the images map, with a
            // cap of 5, only when this position has an entry.
            final GridImageAdapter adapter = new GridImageAdapter(mContext);
            adapter.setOnAddPicClickListener(new GridImageAdapter.onAddPicClickListener() {
                @Override
                public void onAddPicClick() {
                    // This grid is recorded as current before the host is asked to pick pictures,
                    // so that the later updateImages call refreshes this row's grid. The listener
                    // itself is passed to the host.
                    mCurrentGridImageAdapter = adapter;
                    if (onItemImageSelectListener != null)
                        onItemImageSelectListener.position(position,this);
                }
            });
            viewHolder.recyclerView.setAdapter(adapter);
            if (images != null && images.containsKey(position)){
                List<LocalMedia> localMediaList = images.get(position);
                adapter.setList(localMediaList);
                adapter.setSelectMax(5);
            }
            // The saved text and stars are restored from the stored info, since the holder may
            // still show another row's values.
            GoodsEvaluateInfo goodsEvaluateInfo = commentInfo.getGoodsEvaluateInfo();
            if (goodsEvaluateInfo != null){
                DebugUtils.getDebugUtils().d("hahaha","得到字符串--》"+position+"----"+goodsEvaluateInfo.getEvaluateContent());
                if (!TextUtils.isEmpty(goodsEvaluateInfo.getEvaluateContent())) {
                    viewHolder.editContent.setText(goodsEvaluateInfo.getEvaluateContent());
                } else {
                    viewHolder.editContent.setText("");
                }

                // The star bar and hint always follow the stored rating, so a recycled row does
                // not keep another row's rating.
                viewHolder.sbv_starbar.setStarRating(goodsEvaluateInfo.getEvaluateStar());
                // The rating is cast to int for the hint, so a rating of 4 shows the 4-star label,
                // and 0 shows an empty hint.
                viewHolder.tv_star_hint.setText(starHint((int) goodsEvaluateInfo.getEvaluateStar()));
            }

            viewHolder.textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    GoodsEvaluateInfo goodsEvaluateInfo1 = commentInfo.getGoodsEvaluateInfo();

                    // For example, pasting 185 characters shows a toast, cuts the text to its
                    // first 180 characters and moves the cursor to the end. That setText fires
                    // this method again with 180 characters, which takes the else branch and saves
                    // the same text, so the re-entry stops after one level.
                    if (s.toString().length() > 180) {
                        Toast.makeText(mContext,"评价内容最多输入180字",Toast.LENGTH_SHORT).show();
                        viewHolder.editContent.setText(s.toString().substring(0,180));
                        viewHolder.editContent.setSelection(180);
                        goodsEvaluateInfo1.setEvaluateContent(viewHolder.editContent.getText().toString());
                    } else {
                        goodsEvaluateInfo1.setEvaluateContent(viewHolder.editContent.getText().toString());
                    }
                    // Writes the edited info object back onto the row bean that getList returns.
                    commentInfo.setGoodsEvaluateInfo(goodsEvaluateInfo1);
                    DebugUtils.getDebugUtils().d("hahaha","保存字符串--》"+position+"-----"+goodsEvaluateInfo1.getEvaluateContent());
                }
            };
            viewHolder.editContent.addTextChangedListener(viewHolder.textWatcher);

            viewHolder.sbv_starbar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    GoodsEvaluateInfo goodsEvaluateInfo1 = commentInfo.getGoodsEvaluateInfo();
                    viewHolder.sbv_starbar.setStar(viewHolder.sbv_starbar.getStar());
                    // The rating is truncated to int, so 3.5 becomes 3. It is stored even outside
                    // 1 to 5, but the hint changes only within that range.
                    int starRating = (int) viewHolder.sbv_starbar.getStarRating();
                    if (starRating >= 1 && starRating <= 5){
                        viewHolder.tv_star_hint.setText(starHint(starRating));
                    }

                    goodsEvaluateInfo1.setEvaluateStar(starRating);
                    commentInfo.setGoodsEvaluateInfo(goodsEvaluateInfo1);
                }

            });
        }

    }

    /**
     * Maps ratings 1 to 5 to their labels, from worst to best. Any other value gives an empty
     * string.
     */
    private String starHint(int starRating) {
        switch (starRating) {
            case 5: return "非常好";
            case 4: return "很好";
            case 3: return "一般";
            case 2: return "很差";
            case 1: return "非常差";
            default: return "";
        }
    }

    /**
     * The id equals the position, so a row's id shifts when rows are inserted or removed before
     * it.
     */
    @Override
    public long getItemId(int position) {
        return  position ;
    }

    @Override
    public int getItemViewType(int position) {
        return  super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // The count is 0 when the list is null or empty.
        if (mList != null && mList.size() > 0) {
            return mList.size();
        } else {
            return 0;
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_price ;
        ImageView iv_image ;
        RecyclerView recyclerView ;
        StarBarView sbv_starbar ;
        TextView tv_star_hint ;
        EditText editContent ;
        TextWatcher textWatcher ;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            iv_image = itemView.findViewById(R.id.iv_image);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            sbv_starbar = itemView.findViewById(R.id.sbv_starbar);
            tv_star_hint = itemView.findViewById(R.id.tv_star_hint);
            editContent = itemView.findViewById(R.id.edt_content);
            // The 5-column grid layout is set once per holder and reused on every bind.
            FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext,5,
                    GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(manager);
        }
    }

    private OnItemImageSelectListener onItemImageSelectListener ;

    public void setOnItemImageSelectListener(OnItemImageSelectListener onItemImageSelectListene){
        this.onItemImageSelectListener = onItemImageSelectListene ;
    }

    /**
     * Host callback for an add-picture tap with the row position. Calling updateImages with that
     * position as tag then fills the row's grid.
     */
    public interface OnItemImageSelectListener {
        void position(int position, GridImageAdapter.onAddPicClickListener onAddPicClickListener);
    }
}

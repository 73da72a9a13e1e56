/*
 * Shows the subcategories of one category received in the fragment arguments under "childen". Each
 * row of the outer list shows a subcategory title above a three-column grid of that subcategory's
 * own children. Tapping a title or a grid image opens ClassifySearchGoodsListActivity with that
 * item's name as "keywords". loadData reads the arguments afresh on each call. initListener
 * registers with ClassifyFragment's static hook, so a left-pane switch, which rewrites the
 * arguments, makes this fragment reload and return to the top.
 */
package com.mk.mktail.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.mk.mktail.R;
import com.mk.mktail.activity.ClassifySearchGoodsListActivity;
import com.mk.mktail.bean.NavigationInfo;
import com.mk.mktail.utils.GlideImageUtils;

import java.util.List;

public class ClassifyRightFragment extends BaseFragment {
    /**
     * 右边的列表
     */
    private RecyclerView rv1;
    private TwinklingRefreshLayout refreshLayout;
    private Rv1Adapter rv1Adapter;

    private ImageView ivHead;
    /**
     * Category most recently read from the arguments; its children fill the outer list.
     */
    private NavigationInfo.DataBean childen;


    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_classify_right,container,false);
    }

    @Override
    public void initView(View view) {
        rv1 = view.findViewById(R.id.rv1);
        rv1.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false));
        rv1Adapter = new Rv1Adapter(R.layout.item_classify_rv1);
        rv1.setAdapter(rv1Adapter);

        View headView = View.inflate(mContext,R.layout.item_banner_classify_right,null);
        ivHead = headView.findViewById(R.id.iv_pic);


        refreshLayout = view.findViewById(R.id.refreshLayout);

        // Pure scroll mode allows overscroll bounce only, with no refresh or load-more.
        refreshLayout.setPureScrollModeOn();
    }

    @Override
    public void initListener() {

        // This replaces any earlier registration in the static hook, so the most recently
        // initialised right fragment is the one that reacts to left-pane taps.
        ClassifyFragment.setonListeners(new ClassifyFragment.Listeners() {
            @Override
            public void onClick() {
                loadData();
                // Scrolls back to the first row so a newly chosen category starts at its top.
                rv1.scrollToPosition(0);
            }
        });

        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void loadData() {
        // Arguments must be set before this runs; ClassifyFragment sets them before committing. A
        // null category leaves the current list unchanged.
        childen = getArguments().getParcelable("childen");
        if (childen!=null)    rv1Adapter.setNewData(childen.getChildren());
    }

    class Rv1Adapter extends BaseQuickAdapter<NavigationInfo.DataBean,BaseViewHolder> {
        public Rv1Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, NavigationInfo.DataBean item) {
            helper.setText(R.id.tvTitle,item.getName());
            RecyclerView rv2 = helper.getView(R.id.rv2);
            // The nested adapter and the title click are cleared before the early return. A
            // recycled row whose new item has no children then shows no grid from its previous
            // item and opens no search for it.
            rv2.setAdapter(null);
            helper.getView(R.id.tvTitle).setOnClickListener(null);
            if (item==null||item.getChildren()==null) return;
            if (item.getChildren()==null) return;
            // A new three-column grid manager and nested adapter are built on every bind, with the
            // item's children as the grid data.
            rv2.setLayoutManager(new GridLayoutManager(mContext,3));
            rv2.setAdapter(new Rv2Adapter(R.layout.item_classify_rv2,item.getChildren(),helper.getAdapterPosition()));
            helper.setOnClickListener(R.id.tvTitle, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent searchGoodsActivity = new Intent(mContext, ClassifySearchGoodsListActivity.class);
                    searchGoodsActivity.putExtra("keywords",item.getName());
                    startActivity(searchGoodsActivity);
                }
            });
        }
    }
    class Rv2Adapter extends BaseQuickAdapter<NavigationInfo.DataBean,BaseViewHolder> {
        private int rv1Position;
        public Rv2Adapter(int layoutResId,@Nullable List<NavigationInfo.DataBean> data,int rv1Position) {
            super(layoutResId, data);
            this.rv1Position = rv1Position;
        }

        @Override
        protected void convert(BaseViewHolder helper, NavigationInfo.DataBean item) {
            helper.setText(R.id.tvTitle,item.getName());
            // The image comes from appMain when that is non-empty, otherwise from icon. When both
            // are empty, no image is loaded.
            if (TextUtils.isEmpty(item.getAppMain())){
                if (!TextUtils.isEmpty(item.getIcon())){
                    GlideImageUtils.displayFull(mContext, item.getIcon(), (ImageView) helper.getView(R.id.iv_photo));
                }
            }else {
                GlideImageUtils.displayFull(mContext, item.getAppMain(), (ImageView) helper.getView(R.id.iv_photo));
            }
            helper.setOnClickListener(R.id.iv_photo,new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    Intent searchGoodsActivity = new Intent(mContext, ClassifySearchGoodsListActivity.class);
                    searchGoodsActivity.putExtra("keywords",item.getName());
                    startActivity(searchGoodsActivity);

                }
            });
        }
    }
}

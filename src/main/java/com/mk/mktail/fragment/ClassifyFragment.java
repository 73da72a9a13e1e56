/*
 * Shows a two-pane category browser: a left list of top-level categories fetched from the
 * navigation endpoint, and a right pane, ClassifyRightFragment, showing the children of the
 * selected category. loadData requests the navigation tree, fills LeftAdapter and commits a new
 * right fragment whose "childen" argument holds the first category. Tapping another left row moves
 * LeftAdapter's selected index, overwrites the right fragment's "childen" argument and fires the
 * static Listeners hook. The right fragment registers that hook and reloads from its arguments
 * when it fires. The search box opens ClassifySearchGoodsListActivity.
 */
package com.mk.mktail.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mk.mktail.R;
import com.mk.mktail.activity.ClassifySearchGoodsListActivity;
import com.mk.mktail.bean.EventMessageBean;
import com.mk.mktail.bean.NavigationInfo;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.RequestManager;

import org.greenrobot.eventbus.EventBus;

public class ClassifyFragment extends BaseFragment {
    private NavigationInfo navigationInfo;
    /**
     * 左边的列表
     */
    private RecyclerView rv;
    private TwinklingRefreshLayout refreshLayout;
    private LeftAdapter leftAdapter;

    private FrameLayout fm;
    /**
     * Right-pane fragment, assigned only after a successful load; left-row clicks write new
     * arguments into this instance.
     */
    private ClassifyRightFragment cf;
    private View searchLayout;
    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_classify,container,false);
    }

    @Override
    public void initView(View view) {
        isTitleBar(true, view);

        rv = view.findViewById(R.id.rvLeft);

        view.findViewById(R.id.scanCodeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts an EventMessageBean with code 17 to the default EventBus, leaving the
                // handling to subscribers elsewhere.
                EventBus.getDefault().post(new EventMessageBean(17));
            }
        });

        fm = view.findViewById(R.id.fmRight);


        rv.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        leftAdapter = new LeftAdapter(R.layout.item_classify_left);
        rv.setAdapter(leftAdapter);


        searchLayout = view.findViewById(R.id.searchLayout);

        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start( ClassifySearchGoodsListActivity.class);
            }
        });

        refreshLayout = view.findViewById(R.id.refreshLayout);

        // Pure scroll mode gives the layout overscroll bounce only, with no pull-to-refresh or
        // load-more.
        refreshLayout.setPureScrollModeOn();


    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        // The loading indicator is dismissed on both success and error, whether or not the
        // response held usable data.
        showLoading();
        RequestManager.getNavigationInfo(mContext, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager","getNavigationInfo="+response.body());
                navigationInfo = JSON.parseObject(response.body(),NavigationInfo.class);
                // The UI is filled only when the fragment still has an activity and the tree has
                // at least one top-level child whose first entry is non-null, because child 0
                // becomes the initial right-pane content.
                if (getActivity()!=null&&navigationInfo!=null&&navigationInfo.getData()!=null&&getActivity()!=null&&navigationInfo.getData().getChildren()!=null&&!navigationInfo.getData().getChildren().isEmpty()&&navigationInfo.getData().getChildren().get(0)!=null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                leftAdapter.setNewData(navigationInfo.getData().getChildren());
                                cf = new ClassifyRightFragment();
                                // Each successful load replaces whatever sits in fmRight with a
                                // new ClassifyRightFragment. Its arguments are set before the
                                // commit, so they are in place when it loads.
                                FragmentTransaction fragementTransaction = getFragmentManager().beginTransaction().replace(R.id.fmRight,cf);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("childen",navigationInfo.getData().getChildren().get(0));
                                cf.setArguments(bundle);
                                fragementTransaction.commit();
                            }catch (Exception e){
                                DebugUtils.getDebugUtils().d("hhh","getNavigationInfo "+e);
                                e.printStackTrace();
                            }
                        }
                    });
                }
                dismissLoading();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissLoading();
            }
        });
    }

    private static Listeners onClickListeners;
    /**
     * The field is static, so the right fragment can register without a reference to this
     * fragment. Only the most recently set listener is kept, and all instances share it.
     */
    public static void setonListeners(Listeners listeners){
        onClickListeners = listeners;
    }
    interface Listeners {
        void onClick();
    }

    class LeftAdapter extends BaseQuickAdapter<NavigationInfo.DataBean,BaseViewHolder> {
        public LeftAdapter(int layoutResId) {
            super(layoutResId);
        }

        /**
         * Index of the highlighted left row. It starts at 0, matching the first category sent to
         * the right pane.
         */
        private int mPosition;
        @Override
        protected void convert(BaseViewHolder helper, NavigationInfo.DataBean item) {
            TextView tv = helper.getView(R.id.tv_commclass);
            View showLine = helper.getView(R.id.showLine);//这个view是被选中之后显示的线
            helper.setText(R.id.tv_commclass,item.getName());
            // Example: with mPosition 2, row 2 gets a white background and a visible line, and
            // every other row gets the default background and no line.
            if(mPosition== helper.getAdapterPosition()){
                tv.setBackgroundColor(getResources().getColor(R.color.white));
                showLine.setVisibility(View.VISIBLE);
            }else{
                tv.setBackgroundColor(getResources().getColor(R.color.defaultBackground));
                showLine.setVisibility(View.GONE);
            }
            // The click listener is set again on every bind and reads the adapter position at tap
            // time, so it follows the row even after items shift.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        // Taps on the already selected row do nothing. Tapping row 3 while row 0
                        // is selected sets mPosition to 3 and rebinds all rows so the highlight
                        // moves. It then stores children.get(3) as the right fragment's "childen"
                        // argument and fires the listener so that fragment reloads.
                        if(mPosition!= helper.getAdapterPosition()){
                            mPosition = helper.getAdapterPosition();
                            notifyDataSetChanged();
                            //切换分类
                            if (navigationInfo!=null&&navigationInfo.getData()!=null&&navigationInfo.getData().getChildren()!=null){
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("childen",navigationInfo.getData().getChildren().get(mPosition));
                                cf.setArguments(bundle);
                                onClickListeners.onClick();
                            }
                        }
                    }catch (Exception e){
                        DebugUtils.getDebugUtils().d("hhh","getNavigationInfo "+e);
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}

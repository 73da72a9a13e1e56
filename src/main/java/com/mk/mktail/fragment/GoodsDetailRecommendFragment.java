/*
 * Shows a two-column grid of recommended goods for one seller, under a header titled with a fixed
 * string resource. newInstance stores the seller id in the arguments and onCreate reads it back.
 * initView builds the grid and its adapter, and loadData fills the adapter through a single
 * network request that is skipped when there is no seller id. onViewCreated sizes a tips view to
 * the status bar height plus a toolbar-sized amount taken from DetailGoodsActivity.
 */
package com.mk.mktail.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mk.mktail.R;
import com.mk.mktail.activity.DetailGoodsActivity;
import com.mk.mktail.adapter.NewsGoodsAdapter;
import com.mk.mktail.bean.NewsGoodsInfo;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.RequestManager;

/**
 * The host activity must implement OnFragmentInteractionListener, which onAttach checks, and must
 * be a DetailGoodsActivity, which onViewCreated casts to.
 */
public class GoodsDetailRecommendFragment extends BaseFragment {

    private static final String PARAM_SELLERID = "sellerId";

    private String sellerId;

    private OnFragmentInteractionListener mListener;

    private TextView tv_tips;
    private ViewGroup.LayoutParams layoutParams;
    private RecyclerView newsGoodList;
    private TwinklingRefreshLayout refreshLayout;
    private NewsGoodsAdapter mAdapter;

    public GoodsDetailRecommendFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param sellerId param1.
     * @return A new instance of fragment GoodsDetailRecommendFragment.
     */
    public static GoodsDetailRecommendFragment newInstance(String sellerId) {
        GoodsDetailRecommendFragment fragment = new GoodsDetailRecommendFragment();
        Bundle args = new Bundle();
        // onCreate reads the seller id back under the same key.
        args.putString(PARAM_SELLERID, sellerId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            sellerId = getArguments().getString(PARAM_SELLERID);
        }
    }


    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_goods_detail_recommend, container, false);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view) {
        newsGoodList = (RecyclerView) view.findViewById(R.id.newsGoodList);
        newsGoodList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The parent is passed only for layout params; the header is added to the adapter rather
        // than attached here.
        View head = LayoutInflater.from(mContext).inflate(R.layout.goods_detail_head, (ViewGroup) newsGoodList.getParent(), false);
        TextView tv_title = (TextView) head.findViewById(R.id.title);
        tv_title.setText(R.string.activity_detail_recommend);
        mAdapter = new NewsGoodsAdapter(R.layout.item_newsgoods);
        mAdapter.addHeaderView(head);
        newsGoodList.setAdapter(mAdapter);
    }

    @Override
    public void loadData() {
        getList();
    }

    /**
     * 获取推荐商品列表
     */
    private void getList() {
        // With a null or empty seller id there is no request and no loading indicator.
        if (TextUtils.isEmpty(sellerId)) return;
        showLoading();
        RequestManager.findNewGoods(getActivity(), sellerId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager", "findNewGoods onSuccess=" + response.body());
                // When the body has no data, nothing is added. onFinish dismisses the indicator
                // after success or failure.
                final NewsGoodsInfo newsGoodsInfo = JSON.parseObject(response.body(), NewsGoodsInfo.class);
                // The callback can arrive after the fragment has left its activity; in that case
                // the result is dropped.
                if (getActivity()!=null) {
                    if (newsGoodsInfo != null) {
                        if (newsGoodsInfo.getData() != null) {
                            // Posting to the UI thread keeps the adapter change off the callback's
                            // thread.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The returned goods are appended after the header row.
                                    mAdapter.addData(newsGoodsInfo.getData());
                                    dismissLoading();
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tv_tips = (TextView) view.findViewById(R.id.tv_tips);
        layoutParams = tv_tips.getLayoutParams();
        // The tips view becomes as tall as the status bar plus whatever DetailGoodsActivity.dp2px
        // returns for 44.
        layoutParams.height = ((DetailGoodsActivity) getActivity()).getStatusBarHeight() + DetailGoodsActivity.dp2px(44f);
        tv_tips.setLayoutParams(layoutParams);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}

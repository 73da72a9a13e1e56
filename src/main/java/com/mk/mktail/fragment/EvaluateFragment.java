/*
 * Shows the review tab of a goods detail: a summary of review counts as filter tags, the
 * positive-review rate, and a paged list of reviews for the goods id in the arguments.
 * onViewCreated sets up the list, requests the summary while none is held, and then always
 * requests a page. getData, the tag click handler and the load-more listener share the paging
 * state in pageNum, pageSize, status, total and currentSize. A tag click resets to page 1 with a
 * new status, while load-more advances the page until the shown count catches up with the total.
 */
package com.mk.mktail.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.activity.DetailGoodsActivity;
import com.mk.mktail.adapter.GoodsCommentAdapter;
import com.mk.mktail.bean.EvaluateInfo;
import com.mk.mktail.bean.GoodsCommentInfo;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.RequestManager;
import com.mk.mktail.view.flowlayout.FlowLayout;
import com.mk.mktail.view.flowlayout.TagAdapter;
import com.mk.mktail.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情  评价
 */
public class EvaluateFragment extends Fragment {
    private static final String ARG_PARAM1 = "goodsId";

    private String goodsId;
    private TextView tv_tips;
    private ViewGroup.LayoutParams layoutParams;
    private RecyclerView goodsComment;
    private GoodsCommentAdapter commentAdapter;
    private TextView percentHigh;
    private List<String> searchLists;
    private TagFlowLayout tagFlowLayout;
    private TagAdapter<String> tagAdapter;
    private OnFragmentInteractionListener mListener;
    /**
     * Total number of reviews for the current filter, as last reported by the server.
     */
    int total;
    /**
     * 1-based page that getData requests next.
     */
    int pageNum = 1;
    int pageSize = 10;
    /**
     * Review filter sent to the server. Values 1 to 5 match the five summary tags in order, so the
     * default of 1 is the first tag.
     */
    int status = 1;
    /**
     * Adapter item count after the last page was added. The load-more check compares it with
     * total.
     */
    private int currentSize;

    public EvaluateFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param goodsId Parameter 1.
     * @return A new instance of fragment EvaluateFragment.
     */
    public static EvaluateFragment newInstance(String goodsId) {
        EvaluateFragment fragment = new EvaluateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, goodsId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            goodsId = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_two, container, false);
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tv_tips = (TextView) view.findViewById(R.id.tv_tips);

        layoutParams = tv_tips.getLayoutParams();
        // The header height is the status-bar height plus 44dp in pixels. The cast needs the host
        // to be a DetailGoodsActivity.
        layoutParams.height = ((DetailGoodsActivity) getActivity()).getStatusBarHeight()
                + DetailGoodsActivity.dp2px(44.0F);
        tv_tips.setLayoutParams(layoutParams);
        // 商品评论
        goodsComment = (RecyclerView) view.findViewById(R.id.goodsComment);
        goodsComment.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // A new adapter is made for each view, so reviews shown in an earlier view are not carried
        // over.
        commentAdapter = new GoodsCommentAdapter();
        goodsComment.setAdapter(commentAdapter);
        tagFlowLayout = (TagFlowLayout) view.findViewById(R.id.flowlayout);
        // Reaching the end of the list calls loadMoreListener, which pages on from the current
        // pageNum.
        commentAdapter.setOnLoadMoreListener(loadMoreListener, goodsComment);
        percentHigh = (TextView) view.findViewById(R.id.percentHigh);

        // The summary is requested only while searchLists is null, which means until one response
        // has arrived with data for the current view.
        if (searchLists == null) {
            RequestManager.getGoodsEvaluateInfo(getActivity(), MyApplication.get().getAuthorization(), goodsId, new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            DebugUtils.getDebugUtils().d("RequestManager", "getGoodsEvaluateInfo onSuccess=" + response.body());
                            EvaluateInfo evaluateInfo = JSON.parseObject(response.body(), EvaluateInfo.class);
                            // A response without data leaves searchLists null, so the summary is
                            // requested again the next time the view is created.
                            if (evaluateInfo != null && evaluateInfo.getData() != null) {
                                searchLists = new ArrayList<>();
                                // Each label joins a category name with its count. The fixed order
                                // matters, because a tag's position decides the status it
                                // requests.
                                searchLists.add("全部" + evaluateInfo.getData().getNums());
                                searchLists.add("好评" + evaluateInfo.getData().getHighNum());
                                searchLists.add("中评" + evaluateInfo.getData().getMiddleNum());
                                searchLists.add("差评" + evaluateInfo.getData().getPNums());
                                searchLists.add("有图" + evaluateInfo.getData().getPics());
                                percentHigh.setText("好评率 " + evaluateInfo.getData().getHighOpinion() + "%");
                                // Building tag views needs a context, so a response that arrives
                                // after the fragment has left its activity stops here, with only
                                // percentHigh already set.
                                if (getContext() == null){
                                    return;
                                }
                                tagAdapter = new TagAdapter<String>(searchLists) {
                                    @Override
                                    public View getView(FlowLayout parent, int position, String s) {
                                        TextView tv = (TextView) LayoutInflater.from(getContext())
                                                .inflate(R.layout.item_search_flow_tv,
                                                        tagFlowLayout, false);
                                        tv.setText(s);
                                        return tv;
                                    }
                                };
                                tagFlowLayout.setAdapter(tagAdapter);
                                tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                                    @Override
                                    public void onTagClick(View view, int position, FlowLayout parent) {
                                        // Changing the filter restarts paging at page 1 and takes
                                        // the status from the position: position 0 gives 1 and
                                        // position 3 gives 4. The old rows are cleared before the
                                        // new request.
                                        pageNum = 1;
                                        status = position + 1;
                                        commentAdapter.clearData();
                                        getData();
                                    }
                                });
                            }
                        }
                    }
            );
        }

        getData();
    }

    /**
     * Requests one page of reviews for the current pageNum, pageSize and status, and appends the
     * rows to whatever the adapter already shows. Callers that want a fresh list reset pageNum and
     * clear the adapter first.
     */
    private void getData() {
        String authorization = MyApplication.get().getAuthorization();
        RequestManager.findBySpuId(getActivity(), authorization, pageNum, pageSize, goodsId, status,
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        DebugUtils.getDebugUtils().d("RequestManager", "findBySpuId onSuccess=" + response.body());
                        GoodsCommentInfo goodsCommentInfo = JSON.parseObject(response.body(), GoodsCommentInfo.class);
                        if (goodsCommentInfo != null && goodsCommentInfo.getData() != null) {
                            // total and currentSize are refreshed with every page, so the next
                            // load-more check uses the latest counts. A response without data
                            // leaves them and the loading state unchanged.
                            total = goodsCommentInfo.getData().getTotal();
                            commentAdapter.addData(goodsCommentInfo.getData().getRows());
                            currentSize = commentAdapter.getItemCount();
                            commentAdapter.loadMoreComplete();
                        }
                    }
                }
        );
    }

    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            DebugUtils.getDebugUtils().d("RequestManager", "AllOrderFragment currentSize=" + currentSize + "--total=" + total);
            // This compares currentSize minus one with total. With a total of 25, a count of 21
            // gives 20 < 25 and requests the next page, while a count of 26 gives 25 < 25, which
            // is false and ends loading.
            if (currentSize - 1 < total) {
                pageNum++;
                getData();
            } else {
                commentAdapter.loadMoreEnd(true);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing searchLists makes the next onViewCreated request the summary again. pageNum
        // goes back to 1 to match the new, empty adapter, while status and total keep their last
        // values.
        searchLists = null;
        pageNum = 1;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, or attaching throws a RuntimeException.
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

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}

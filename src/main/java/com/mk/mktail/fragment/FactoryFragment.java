/*
 * Shows the items of one content block, chosen by the content id in the arguments, in a two-column
 * grid. The request starts in onCreate, before any view exists, and shows a loading indicator
 * while it runs. When a response with data arrives and the fragment still has an activity, the
 * items replace the adapter's data on the UI thread. The adapter that the response handler fills
 * is the one created in initView.
 */
package com.mk.mktail.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.adapter.FactoryAdapter;
import com.mk.mktail.bean.FactoryContentInfo;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.RequestManager;

public class FactoryFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private FactoryAdapter factoryAdapter;
    private int contentId;

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_factory, container, false);
    }

    @Override
    public void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // With nested scrolling off, the grid does not dispatch nested scroll events to a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        // The second argument fixes the grid at two columns.
        GridLayoutManager grid = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(grid);
        factoryAdapter = new FactoryAdapter();
        recyclerView.setAdapter(factoryAdapter);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {

    }

    /**
     * The content id is stored under "contentId" in the arguments, so it is still there when the
     * system recreates the fragment through the empty constructor.
     */
    public static FactoryFragment newInstance(int contentId) {
        FactoryFragment factoryFragment = new FactoryFragment();
        Bundle args = new Bundle();
        args.putInt("contentId", contentId);
        factoryFragment.setArguments(args);
        return factoryFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments no request is made, and the grid stays empty.
            contentId = getArguments().getInt("contentId");
            getContent(contentId);
        }
    }

    /**
     * Shows the loading indicator, then fetches the content for cid and hands the items to the
     * adapter.
     */
    private void getContent(int cid) {
        showLoading();
        RequestManager.getContent(getActivity(), MyApplication.get().getAuthorization(), cid, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager", "getContent onSuccess=" + response.body());
                final FactoryContentInfo factoryContentInfo = JSONObject.parseObject(response.body(), FactoryContentInfo.class);
                // A response is dropped when the fragment has no activity or the body has no data.
                // dismissLoading runs in onFinish, after success or failure.
                if (getActivity() == null || factoryContentInfo == null || factoryContentInfo.getData() == null) {
                    return;
                }
                // setNewData replaces the adapter's items rather than adding to them. It is posted
                // to the UI thread because it changes what the grid shows.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        factoryAdapter.setNewData(factoryContentInfo.getData());
                    }
                });
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }

}

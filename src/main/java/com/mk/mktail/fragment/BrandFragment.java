/*
 * Shows the brands for one content id in a two-column grid. newInstance stores the id in the
 * arguments, onCreate reads it and starts RequestManager.findByContentId, and the reply's data
 * list is handed to BrandAdapter. The request starts from onCreate, and its callback writes into
 * the adapter that initView creates. loadData and initListener do nothing.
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
import com.mk.mktail.adapter.BrandAdapter;
import com.mk.mktail.bean.BrandContentInfo;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.RequestManager;

public class BrandFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private BrandAdapter brandAdapter;
    /**
     * Read in onCreate; getInt yields 0 when the key is missing, and that 0 is still sent to the
     * server.
     */
    private int contentId;

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_factory, container, false);
    }

    @Override
    public void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        // Nested scrolling is off, so the grid scrolls with an enclosing scroll container instead
        // of on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        brandAdapter = new BrandAdapter();
        recyclerView.setAdapter(brandAdapter);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * This is the expected way to create the fragment, since onCreate reads contentId only from
     * these arguments.
     */
    public static BrandFragment newInstance(int contentId) {
        BrandFragment fragment = new BrandFragment();
        Bundle args = new Bundle();
        args.putInt("contentId", contentId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments no request is made, and the grid stays empty.
        if (getArguments() != null) {
            contentId = getArguments().getInt("contentId");
            getContent(contentId);
        }
    }

    private void getContent(int contentId) {
        showLoading();
        RequestManager.findByContentId(MyApplication.get().getAuthorization(), contentId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager", "getContent onSuccess=" + response.body());
                final BrandContentInfo brandContentInfo = JSONObject.parseObject(response.body(), BrandContentInfo.class);
                // The data reaches the adapter only when parsing produced an object and the
                // fragment still has an activity; setNewData then runs on the UI thread.
                if (brandContentInfo != null && getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            brandAdapter.setNewData(brandContentInfo.getData());
                        }
                    });
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }
}

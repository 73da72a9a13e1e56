/*
 * Lists the projects under one business-school category and hands navigation to the host through
 * listeners. The integer "type" argument picks the title for values 1 to 4 and is the id sent to
 * getProjectsByPId for any value. Selecting a list item, tapping the search icon and tapping the
 * back arrow only call listeners the host sets, so this fragment opens no screen itself. The
 * fetched list replaces the adapter's data on the UI thread.
 */
package com.mk.mktail.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.adapter.BusinessProjectAdapter;
import com.mk.mktail.bean.BusinessSchoolProjectInfo;
import com.mk.mktail.listener.FragmentBackListener;
import com.mk.mktail.listener.FragmentFinishListener;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.RequestManager;

public class BusinessSchoolProjectFragment extends BackHandledFragment {
    private TextView titleName;
    private RecyclerView recyclerView;
    private BusinessProjectAdapter businessProjectAdapter;
    /**
     * Host callbacks for item and search taps; each tap is ignored while it is null.
     */
    public ShowFragmentListener showFragmentListener;
    public FragmentFinishListener finishFragmentListener;
    private int type;

    /**
     * Implemented by the host to open the detail screen for a chosen project or the search screen.
     */
    public interface ShowFragmentListener {
        void showDetail(BusinessSchoolProjectInfo.DataBean item);

        void showSearch();
    }

    @Override
    protected int getLayoutId() {
        return (R.layout.fragment_business_school_project);
    }

    @Override
    protected void initView(View view) {
        titleName = (TextView) view.findViewById(R.id.titleName);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        businessProjectAdapter = new BusinessProjectAdapter();
        businessProjectAdapter.setOnItemSelectListener(new BusinessProjectAdapter.OnItemSelectListener() {
            @Override
            public void onSelect(BusinessSchoolProjectInfo.DataBean item) {
                if (null != showFragmentListener) {
                    showFragmentListener.showDetail(item);
                }
            }
        });
        recyclerView.setAdapter(businessProjectAdapter);
        // Read before initData runs, which sends this same value to getProjectsByPId.
        type = getArguments().getInt("type");
        // Values 1 to 4 choose one of four category titles; any other value leaves the title as
        // the layout set it.
        switch (type) {
            case 1:
                titleName.setText(getString(R.string.activity_business_c1));
                break;
            case 2:
                titleName.setText(getString(R.string.activity_business_c2));
                break;
            case 3:
                titleName.setText(getString(R.string.activity_business_c3));
                break;
            case 4:
                titleName.setText(getString(R.string.activity_business_c4));
                break;
            default:
                break;
        }
        view.findViewById(R.id.searchBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != finishFragmentListener) {
                    finishFragmentListener.dimiss();
                }
            }
        });
        view.findViewById(R.id.ivSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != showFragmentListener) {
                    showFragmentListener.showSearch();
                }
            }
        });
    }

    @Override
    protected void initData() {
        showLoading();
        RequestManager.getProjectsByPId(getActivity(), MyApplication.get().getAuthorization(), type, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager", "getProjectsByPId onSuccess=" + response.body());
                // A parse exception is logged and leaves parsed null, so a malformed body skips
                // the update instead of throwing out of the callback.
                BusinessSchoolProjectInfo parsed = null;
                try {
                    parsed = JSONObject.parseObject(response.body(), BusinessSchoolProjectInfo.class);
                } catch (Exception e) {
                    DebugUtils.getDebugUtils().d("RequestManager", "getProjectsByPId parse failed=" + e);
                }
                final BusinessSchoolProjectInfo businessSchoolProjectInfo = parsed;
                // Loading is also dismissed in onFinish, so a null activity, a failed parse or
                // null data does not leave it showing.
                if (null != mActivity && null != businessSchoolProjectInfo && null != businessSchoolProjectInfo.getData()) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Replaces the whole list with the reply's data.
                            businessProjectAdapter.setNewData(businessSchoolProjectInfo.getData());
                            dismissLoading();
                        }
                    });
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    public void setFinishFragmentListener(FragmentFinishListener finishFragmentListener) {
        this.finishFragmentListener = finishFragmentListener;
    }

    public void setShowFragmentListener(ShowFragmentListener showFragmentListener) {
        this.showFragmentListener = showFragmentListener;
    }

    private FragmentBackListener backListener;

    public FragmentBackListener getBackListener() {
        return this.backListener;
    }

    /**
     * Consumes every back press without acting on it; closing goes through finishFragmentListener.
     */
    @Override
    public boolean onBackPressed() {

        return true;
    }
}

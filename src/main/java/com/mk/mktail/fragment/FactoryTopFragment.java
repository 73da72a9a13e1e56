/*
 * Shows a titled, two-column grid of items passed as a parcelable list under the "data" argument.
 * The search icon is hidden, and the back button hands closing over to a FragmentFinishListener.
 * The host supplies the arguments before the view is built and the listener through
 * setFinishFragmentListener.
 */
package com.mk.mktail.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mk.mktail.R;
import com.mk.mktail.adapter.TopFactoryAdapter;
import com.mk.mktail.listener.FragmentBackListener;
import com.mk.mktail.listener.FragmentFinishListener;

import java.util.ArrayList;

public class FactoryTopFragment extends BackHandledFragment{

    private RecyclerView rvSearch;
    private TopFactoryAdapter factoryAdapter;
    private FragmentBackListener backListener;
    public FragmentFinishListener finishFragmentListener;
    private TextView titleName;

    public FragmentBackListener getBackListener() {
        return backListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_business_school_project;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        Bundle args = getArguments();
        // getArguments must not be null here, because getParcelableArrayList is called on it
        // directly. The list is shown as given.
        ArrayList bannerList = args.getParcelableArrayList("data");
        rvSearch = (RecyclerView) view.findViewById(R.id.recyclerView);
        factoryAdapter = new TopFactoryAdapter();
        rvSearch.setLayoutManager(new GridLayoutManager(getContext(),2));
        rvSearch.setAdapter(factoryAdapter);
        view.findViewById(R.id.searchBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no listener has been set, tapping back does nothing.
                if (finishFragmentListener != null) {
                    finishFragmentListener.dimiss();
                }
            }
        });
        factoryAdapter.setNewData(bannerList);
        view.findViewById(R.id.ivSearch).setVisibility(View.GONE);
        titleName = (TextView) view.findViewById(R.id.titleName);
        titleName.setText(getString(R.string.activity_factory_top));
    }


    @Override
    public boolean onBackPressed() {
        // Always returns true, whatever the fragment's state.
        return true;
    }

    public void setFinishFragmentListener(FragmentFinishListener finishFragmentListener) {
        this.finishFragmentListener = finishFragmentListener;
    }

}

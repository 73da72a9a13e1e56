package com.mk.mktail.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gyf.immersionbar.ImmersionBar;
import com.mk.mktail.utils.LoadingProgressDialog;

/**
 * Base of the plain pages: the subclass builds its content view, then initView, initListener
 * and loadData run in that order once the view exists.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected ImmersionBar mImmersionBar;
    private View mContentView;

    protected abstract View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initView(View view);

    public abstract void initListener();

    public abstract void loadData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = initContentView(inflater, container, savedInstanceState);
        return mContentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListener();
        loadData();
    }

    /**
     * Finds a view in this page's content view.
     */
    public View findViewById(int id) {
        return mContentView.findViewById(id);
    }

    /**
     * Sets up the status bar for this page; with isTitle the page's top view is moved below the
     * status bar, as the page draws its own title bar.
     */
    protected void isTitleBar(boolean isTitle, View view) {
        mImmersionBar = ImmersionBar.with(this);
        if (isTitle) {
            mImmersionBar.titleBarMarginTop(view);
        }
        mImmersionBar.statusBarDarkFont(true, 0.2f).init();
    }

    public void start(Class cls) {
        startActivity(new Intent(mContext, cls));
    }

    protected void showLoading() {
        LoadingProgressDialog.showOnUiThread(getActivity());
    }

    protected void dismissLoading() {
        LoadingProgressDialog.dismissOnMainThread();
    }
}

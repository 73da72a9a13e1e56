package com.mk.mktail.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mk.mktail.listener.BackHandledInterface;
import com.mk.mktail.utils.LoadingProgressDialog;

/**
 * A page laid over its activity that sees the back key first. When it starts it registers with
 * a host implementing BackHandledInterface, whose onBackPressed then asks onBackPressed() here.
 */
public abstract class BackHandledFragment extends Fragment {

    protected Activity mActivity;
    protected BackHandledInterface mBackHandledInterface;

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();

    /**
     * @return true if this page consumed the back press
     */
    public abstract boolean onBackPressed();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
        if (context instanceof BackHandledInterface) {
            mBackHandledInterface = (BackHandledInterface) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mBackHandledInterface != null) {
            mBackHandledInterface.setSelectedFragment(this);
        }
    }

    protected void showLoading() {
        LoadingProgressDialog.showOnUiThread(mActivity);
    }

    protected void dismissLoading() {
        LoadingProgressDialog.dismissOnMainThread();
    }
}

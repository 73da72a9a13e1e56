/*
 * Lets a DialogFragment take part in ImmersionBar status-bar handling. Each lifecycle and
 * visibility callback shown is forwarded to a SimpleImmersionProxy built with this fragment as its
 * owner, and the proxy calls back into the owner's immersion methods. The class stays abstract,
 * leaving the owner's other methods to subclasses.
 */
package com.mk.mktail.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;

import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.gyf.immersionbar.components.SimpleImmersionProxy;

public abstract class BaseImmersionDialogFragment extends DialogFragment implements SimpleImmersionOwner {

    /**
     * Created when the fragment is constructed, so it already exists if setUserVisibleHint is
     * called before onCreate.
     */
    private SimpleImmersionProxy mSimpleImmersionProxy = new SimpleImmersionProxy(this);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each override calls super first and then the proxy, so the proxy sees the fragment's
        // updated state.
        super.setUserVisibleHint(isVisibleToUser);
        mSimpleImmersionProxy.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSimpleImmersionProxy.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSimpleImmersionProxy.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mSimpleImmersionProxy.onHiddenChanged(hidden);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mSimpleImmersionProxy.onConfigurationChanged(newConfig);
    }

    /**
     * Fragment是否以可以实现沉浸式，总开关
     *
     * @return true 可以实现（默认）, false 不可以实现
     */
    @Override
    public boolean immersionBarEnabled() {
        return true;
    }
}

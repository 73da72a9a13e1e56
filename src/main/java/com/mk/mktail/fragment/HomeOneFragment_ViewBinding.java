/*
 * Binds HomeOneFragment's toolbar, list, refresh layout, search box and scan button fields to
 * views found by id under a source view, and clears those fields again in unbind.
 */
package com.mk.mktail.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.mk.mktail.R;

public class HomeOneFragment_ViewBinding implements Unbinder {

    private HomeOneFragment target;

    @UiThread
    public HomeOneFragment_ViewBinding(HomeOneFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if a view is missing or of the wrong type; the quoted text
        // names the field in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        target.search_box_layout = Utils.findRequiredViewAsType(source, R.id.search_box_layout, "field 'search_box_layout'", ViewGroup.class);
        target.scanCodeButton = Utils.findRequiredViewAsType(source, R.id.scanCodeButton, "field 'scanCodeButton'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeOneFragment target = this.target;
        // A second unbind throws, because the first one already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are nulled, so any later call to
        // unbind fails fast.
        this.target = null;

        target.mToolbar = null;
        target.mRv = null;
        target.refreshLayout = null;
        target.search_box_layout = null;
        target.scanCodeButton = null;
    }
}

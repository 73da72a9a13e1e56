/*
 * Binds PersonSettingFragment's @BindView fields to views in its layout and clears them again. The
 * constructor looks up each id in the source view, checks its type and stores it on the target.
 * unbind sets the same ten fields to null and forgets the target, so each binding can be cleared
 * only once.
 */
package com.mk.mktail.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.mk.mktail.R;

public class PersonSettingFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; a null value afterwards marks the binding as cleared.
   */
  private PersonSettingFragment target;

  @UiThread
  public PersonSettingFragment_ViewBinding(PersonSettingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing from source, and
    // the quoted field description appears in that message; a view of the wrong class also fails
    // here.
    target.homeTop = Utils.findRequiredViewAsType(source, R.id.home_top, "field 'homeTop'", RelativeLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", ImageView.class);
    target.realName = Utils.findRequiredViewAsType(source, R.id.realName, "field 'realName'", TextView.class);
    target.btnPersonActivity = Utils.findRequiredViewAsType(source, R.id.btnPersonActivity, "field 'btnPersonActivity'", LinearLayout.class);
    target.btnAddressActivity = Utils.findRequiredViewAsType(source, R.id.btnAddressActivity, "field 'btnAddressActivity'", LinearLayout.class);
    target.btnUpdateApp = Utils.findRequiredViewAsType(source, R.id.btnUpdateApp, "field 'btnUpdateApp'", LinearLayout.class);
    target.btnExitApp = Utils.findRequiredViewAsType(source, R.id.btnExitApp, "field 'btnExitApp'", LinearLayout.class);
    target.btnChangePerson = Utils.findRequiredViewAsType(source, R.id.btnChangePerson, "field 'btnChangePerson'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonSettingFragment target = this.target;
    // A second unbind call fails fast instead of quietly clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the check above catches any later call.
    this.target = null;

    // Dropping the view references lets the old view hierarchy be garbage-collected while the
    // fragment instance lives on.
    target.homeTop = null;
    target.backBtn = null;
    target.refreshLayout = null;
    target.headImg = null;
    target.realName = null;
    target.btnPersonActivity = null;
    target.btnAddressActivity = null;
    target.btnUpdateApp = null;
    target.btnExitApp = null;
    target.btnChangePerson = null;
  }
}

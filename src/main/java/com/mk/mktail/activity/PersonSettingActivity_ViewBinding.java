/*
 * Connects the views of the person settings screen to fields of PersonSettingActivity and later
 * releases them. The constructor looks up each view by resource id under a source view and stores
 * it in the matching field of the activity. unbind clears the same fields and the saved target.
 * Binding must happen before the activity reads these fields, and each binding can be released
 * only once.
 */
package com.mk.mktail.activity;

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

public class PersonSettingActivity_ViewBinding implements Unbinder {
  private PersonSettingActivity target;

  /**
   * Uses the window's decor view as the search root, so every id must be present somewhere in the
   * activity's inflated content.
   */
  @UiThread
  public PersonSettingActivity_ViewBinding(PersonSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Keeps the target so unbind can clear it later. Each lookup throws if the id is absent or the
   * view has another class, and the quoted field name appears in that error.
   */
  @UiThread
  public PersonSettingActivity_ViewBinding(PersonSettingActivity target, View source) {
    this.target = target;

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
    PersonSettingActivity target = this.target;
    // target is nulled before the fields are cleared, so a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be freed even while the activity object is still
    // referenced elsewhere.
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

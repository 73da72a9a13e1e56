/*
 * Connects ActivityPersonUpdateActivity's view fields to the views in its layout and releases them
 * again. The constructors look up each view by id and assign it to the matching field on the
 * target; unbind clears those same fields and drops the target.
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

public class ActivityPersonUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private ActivityPersonUpdateActivity target;

  @UiThread
  public ActivityPersonUpdateActivity_ViewBinding(ActivityPersonUpdateActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityPersonUpdateActivity_ViewBinding(ActivityPersonUpdateActivity target,
      View source) {
    // findRequiredViewAsType throws an exception naming the field if an id is missing from the
    // layout or the view is not of the requested class. A layout change that drops or retypes one
    // of these views therefore breaks binding as soon as the screen opens.
    this.target = target;

    target.homeTop = Utils.findRequiredViewAsType(source, R.id.home_top, "field 'homeTop'", RelativeLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.btnUpdateHead = Utils.findRequiredViewAsType(source, R.id.btnUpdateHead, "field 'btnUpdateHead'", LinearLayout.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", ImageView.class);
    target.btnUpdateRealName = Utils.findRequiredViewAsType(source, R.id.btnUpdateRealName, "field 'btnUpdateRealName'", LinearLayout.class);
    target.userRealName = Utils.findRequiredViewAsType(source, R.id.userRealName, "field 'userRealName'", TextView.class);
    target.btnUpdateNick = Utils.findRequiredViewAsType(source, R.id.btnUpdateNick, "field 'btnUpdateNick'", LinearLayout.class);
    target.userNick = Utils.findRequiredViewAsType(source, R.id.userNick, "field 'userNick'", TextView.class);
    target.btnUpdateSix = Utils.findRequiredViewAsType(source, R.id.btnUpdateSix, "field 'btnUpdateSix'", LinearLayout.class);
    target.userSix = Utils.findRequiredViewAsType(source, R.id.userSix, "field 'userSix'", TextView.class);
    target.btnUpdateBirth = Utils.findRequiredViewAsType(source, R.id.btnUpdateBirth, "field 'btnUpdateBirth'", LinearLayout.class);
    target.userBirth = Utils.findRequiredViewAsType(source, R.id.userBirth, "field 'userBirth'", TextView.class);
    target.btnUpdatePhone = Utils.findRequiredViewAsType(source, R.id.btnUpdatePhone, "field 'btnUpdatePhone'", LinearLayout.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'userPhone'", TextView.class);
    target.btnUpdateEmail = Utils.findRequiredViewAsType(source, R.id.btnUpdateEmail, "field 'btnUpdateEmail'", LinearLayout.class);
    target.userEmail = Utils.findRequiredViewAsType(source, R.id.userEmail, "field 'userEmail'", TextView.class);
    target.btnUpdateAddress = Utils.findRequiredViewAsType(source, R.id.btnUpdateAddress, "field 'btnUpdateAddress'", LinearLayout.class);
    target.userAddress = Utils.findRequiredViewAsType(source, R.id.userAddress, "field 'userAddress'", TextView.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirmBtn, "field 'confirmBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears every field the constructor assigned, so the activity no longer holds its views;
    // calling this a second time throws IllegalStateException.
    ActivityPersonUpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeTop = null;
    target.back = null;
    target.refreshLayout = null;
    target.btnUpdateHead = null;
    target.headImg = null;
    target.btnUpdateRealName = null;
    target.userRealName = null;
    target.btnUpdateNick = null;
    target.userNick = null;
    target.btnUpdateSix = null;
    target.userSix = null;
    target.btnUpdateBirth = null;
    target.userBirth = null;
    target.btnUpdatePhone = null;
    target.userPhone = null;
    target.btnUpdateEmail = null;
    target.userEmail = null;
    target.btnUpdateAddress = null;
    target.userAddress = null;
    target.confirmBtn = null;
  }
}

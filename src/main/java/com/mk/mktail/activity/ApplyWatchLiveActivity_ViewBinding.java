/*
 * Connects the view fields of ApplyWatchLiveActivity, such as the form inputs and the commit
 * button, to views in a root view, and later releases them. The constructors and unbind work the
 * same way as in the other binding class: lookups are required and typed, and unbind can run once
 * per binding.
 */
package com.mk.mktail.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mk.mktail.R;

public class ApplyWatchLiveActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a later unbind call then throws.
   */
  private ApplyWatchLiveActivity target;

  @UiThread
  public ApplyWatchLiveActivity_ViewBinding(ApplyWatchLiveActivity target) {
    // Searches the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyWatchLiveActivity_ViewBinding(ApplyWatchLiveActivity target, View source) {
    this.target = target;

    // ButterKnife throws IllegalStateException, naming this field, when the id is missing or the
    // view has another class.
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", RelativeLayout.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.inputIndustry = Utils.findRequiredViewAsType(source, R.id.inputIndustry, "field 'inputIndustry'", EditText.class);
    target.inputCompanyName = Utils.findRequiredViewAsType(source, R.id.inputCompanyName, "field 'inputCompanyName'", EditText.class);
    target.inputContactPhone = Utils.findRequiredViewAsType(source, R.id.inputContactPhone, "field 'inputContactPhone'", EditText.class);
    target.inputContact = Utils.findRequiredViewAsType(source, R.id.inputContact, "field 'inputContact'", EditText.class);
    target.inputPhone = Utils.findRequiredViewAsType(source, R.id.inputPhone, "field 'inputPhone'", EditText.class);
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.inputEmail, "field 'inputEmail'", EditText.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btnCommit, "field 'btnCommit'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyWatchLiveActivity target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released while the activity object lives on.
    target.topView = null;
    target.backButton = null;
    target.tvTitle = null;
    target.inputIndustry = null;
    target.inputCompanyName = null;
    target.inputContactPhone = null;
    target.inputContact = null;
    target.inputPhone = null;
    target.inputEmail = null;
    target.btnCommit = null;
  }
}

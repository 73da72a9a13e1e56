/*
 * Connects ForgetPasswordActivity's bound fields to the views in its layout and later clears them.
 * The constructor looks up each id under the source view and writes the cast result into the
 * matching field of target. unbind sets every one of those fields back to null and drops target.
 * The assignments here must match the activity's annotated fields, because each one writes that
 * field directly by name.
 */
package com.mk.mktail.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mk.mktail.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class. The quoted field name is used in that error message.
    target.homeTop = Utils.findRequiredViewAsType(source, R.id.home_top, "field 'homeTop'", RelativeLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.llRegistlayout = Utils.findRequiredViewAsType(source, R.id.ll_registlayout, "field 'llRegistlayout'", LinearLayout.class);
    target.inputPhone = Utils.findRequiredViewAsType(source, R.id.inputPhone, "field 'inputPhone'", AppCompatEditText.class);
    target.btnClearPhone = Utils.findRequiredViewAsType(source, R.id.btnClearPhone, "field 'btnClearPhone'", AppCompatImageView.class);
    target.llCodelayout = Utils.findRequiredViewAsType(source, R.id.ll_codelayout, "field 'llCodelayout'", LinearLayout.class);
    target.inputCode = Utils.findRequiredViewAsType(source, R.id.inputCode, "field 'inputCode'", AppCompatEditText.class);
    target.btnGetCode = Utils.findRequiredViewAsType(source, R.id.btnGetCode, "field 'btnGetCode'", AppCompatTextView.class);
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.inputPassword, "field 'inputPassword'", AppCompatEditText.class);
    target.btnClearPassword = Utils.findRequiredViewAsType(source, R.id.btnClearPassword, "field 'btnClearPassword'", AppCompatImageView.class);
    target.inputPassword2 = Utils.findRequiredViewAsType(source, R.id.inputPassword2, "field 'inputPassword2'", AppCompatEditText.class);
    target.btnClearPassword2 = Utils.findRequiredViewAsType(source, R.id.btnClearPassword2, "field 'btnClearPassword2'", AppCompatImageView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // target doubles as the bound flag, so a second unbind finds it null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so its click handlers must not run once
    // unbind has been called.
    target.homeTop = null;
    target.back = null;
    target.llRegistlayout = null;
    target.inputPhone = null;
    target.btnClearPhone = null;
    target.llCodelayout = null;
    target.inputCode = null;
    target.btnGetCode = null;
    target.inputPassword = null;
    target.btnClearPassword = null;
    target.inputPassword2 = null;
    target.btnClearPassword2 = null;
    target.btnBack = null;
  }
}

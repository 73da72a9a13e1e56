/*
 * Binds the six view fields of ActivityUpdatePersonDetailActivity to views found by id, then
 * clears them again. The one-argument constructor searches the activity's window decor view. The
 * two-argument constructor searches any root view it is given. unbind may run only once: it clears
 * the target reference first, so a second call throws IllegalStateException. It then nulls every
 * bound field so the activity no longer holds its views.
 */
package com.mk.mktail.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mk.mktail.R;

public class ActivityUpdatePersonDetailActivity_ViewBinding implements Unbinder {
  private ActivityUpdatePersonDetailActivity target;

  @UiThread
  public ActivityUpdatePersonDetailActivity_ViewBinding(ActivityUpdatePersonDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityUpdatePersonDetailActivity_ViewBinding(ActivityUpdatePersonDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception that names its field if the id is absent from source or
    // the view has another type, so binding stops at the first missing view.
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", RelativeLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirmBtn, "field 'confirmBtn'", TextView.class);
    target.inputEdit = Utils.findRequiredViewAsType(source, R.id.inputEdit, "field 'inputEdit'", EditText.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.deleteBtn, "field 'deleteBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityUpdatePersonDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the fields makes a repeated unbind hit the check above.
    this.target = null;

    target.topView = null;
    target.backBtn = null;
    target.titleName = null;
    target.confirmBtn = null;
    target.inputEdit = null;
    target.deleteBtn = null;
  }
}

/*
 * Wires seven views of ThreeManageActivity's layout into its fields and clears them again.
 * ThreeManageActivity reaches this class through ButterKnife.bind. The constructor resolves each
 * id under a root view and casts it to the field's type. unbind sets each field and the stored
 * target to null so the views can be released, and it may run only once.
 */
package com.mk.seller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mk.mktail.R;

public class ThreeManageActivity_ViewBinding implements Unbinder {
  private ThreeManageActivity target;

  @UiThread
  public ThreeManageActivity_ViewBinding(ThreeManageActivity target) {
    // Searches the whole window through the decor view, so bind must come after the content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThreeManageActivity_ViewBinding(ThreeManageActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The field homeSearchs is bound to the id home_searchs. The quoted field name is what appears
    // in the failure message if the view is missing.
    target.homeSearchs = Utils.findRequiredViewAsType(source, R.id.home_searchs, "field 'homeSearchs'", RelativeLayout.class);
    target.searchBack = Utils.findRequiredViewAsType(source, R.id.searchBack, "field 'searchBack'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.uploadLayout = Utils.findRequiredViewAsType(source, R.id.uploadLayout, "field 'uploadLayout'", LinearLayout.class);
    target.manageLayout = Utils.findRequiredViewAsType(source, R.id.manageLayout, "field 'manageLayout'", LinearLayout.class);
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.editLayout, "field 'editLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThreeManageActivity target = this.target;
    // A second unbind finds target null and throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.homeSearchs = null;
    target.searchBack = null;
    target.ivSearch = null;
    target.uploadLayout = null;
    target.manageLayout = null;
    target.editLayout = null;
  }
}

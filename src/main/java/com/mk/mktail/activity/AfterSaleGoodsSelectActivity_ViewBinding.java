/*
 * Binds eight views from a root view onto AfterSaleGoodsSelectActivity's annotated fields, and
 * clears them again on unbind. Each constructor assigns every field at once. unbind nulls the same
 * eight fields, and it can run only once per binding.
 */
package com.mk.mktail.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mk.mktail.R;

public class AfterSaleGoodsSelectActivity_ViewBinding implements Unbinder {
  private AfterSaleGoodsSelectActivity target;

  @UiThread
  public AfterSaleGoodsSelectActivity_ViewBinding(AfterSaleGoodsSelectActivity target) {
    // With no explicit root, the activity window's decor view is searched, which covers the whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSaleGoodsSelectActivity_ViewBinding(AfterSaleGoodsSelectActivity target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type. The quoted text names the
    // field in the error raised when the view is missing or has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.homeSearchs = Utils.findRequiredViewAsType(source, R.id.home_searchs, "field 'homeSearchs'", RelativeLayout.class);
    target.searchBack = Utils.findRequiredViewAsType(source, R.id.searchBack, "field 'searchBack'", ImageView.class);
    target.imageClose = Utils.findRequiredViewAsType(source, R.id.imageClose, "field 'imageClose'", ImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.goodsList = Utils.findRequiredViewAsType(source, R.id.goodsList, "field 'goodsList'", RecyclerView.class);
    target.nextStep = Utils.findRequiredViewAsType(source, R.id.nextStep, "field 'nextStep'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleGoodsSelectActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding no longer
    // holds on to the activity.
    this.target = null;

    target.toolbar = null;
    target.homeSearchs = null;
    target.searchBack = null;
    target.imageClose = null;
    target.titleName = null;
    target.ivSearch = null;
    target.goodsList = null;
    target.nextStep = null;
  }
}

/*
 * Links the three view fields of MessageManageActivity to views looked up by id, and clears them
 * again on unbind. After an unbind the binder holds no target, so each instance can be unbound
 * only once.
 */
package com.mk.mktail.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.mk.mktail.R;

public class MessageManageActivity_ViewBinding implements Unbinder {
  private MessageManageActivity target;

  @UiThread
  public MessageManageActivity_ViewBinding(MessageManageActivity target) {
    // With no source view given, the lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageManageActivity_ViewBinding(MessageManageActivity target, View source) {
    this.target = target;

    // Fails at once when the id is missing or the view has another type, and uses the description
    // string to name the field in the error.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageManageActivity target = this.target;
    // A second unbind throws instead of silently nulling fields on an activity it no longer
    // tracks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}

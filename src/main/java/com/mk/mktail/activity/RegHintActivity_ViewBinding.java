/*
 * Fills RegHintActivity's seven annotated view fields by looking up each resource id in a source
 * view, and clears them again in unbind. Binding fails with an exception if any id is missing or
 * has the wrong view type.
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

import com.mk.mktail.R;

public class RegHintActivity_ViewBinding implements Unbinder {
  private RegHintActivity target;

  /**
   * Searches the window's decor view, so it must run after the activity's layout has been set.
   */
  @UiThread
  public RegHintActivity_ViewBinding(RegHintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegHintActivity_ViewBinding(RegHintActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the view is absent or not of the
    // given class.
    target.homeTop = Utils.findRequiredViewAsType(source, R.id.home_top, "field 'homeTop'", RelativeLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.llLaw = Utils.findRequiredViewAsType(source, R.id.llLaw, "field 'llLaw'", LinearLayout.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.llOther, "field 'llOther'", LinearLayout.class);
    target.content5 = Utils.findRequiredViewAsType(source, R.id.content5, "field 'content5'", TextView.class);
    target.content6 = Utils.findRequiredViewAsType(source, R.id.content6, "field 'content6'", TextView.class);
  }

  /**
   * A second call throws because target is already cleared, and each field is set back to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    RegHintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeTop = null;
    target.back = null;
    target.title = null;
    target.llLaw = null;
    target.llOther = null;
    target.content5 = null;
    target.content6 = null;
  }
}

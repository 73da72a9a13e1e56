/*
 * Binds the activity's mapView field to the TextureMapView with id map, searching the window's
 * decor view unless another root view is given, and clears the field on unbind.
 */
package com.mk.mktail.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.mk.mktail.R;

public class DeepFactoryActivity_ViewBinding implements Unbinder {
  private DeepFactoryActivity target;

  @UiThread
  public DeepFactoryActivity_ViewBinding(DeepFactoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeepFactoryActivity_ViewBinding(DeepFactoryActivity target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", TextureMapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeepFactoryActivity target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
  }
}

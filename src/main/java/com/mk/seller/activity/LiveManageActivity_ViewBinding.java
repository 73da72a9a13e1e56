/*
 * Wires nineteen views of the live-management screen into the fields of a LiveManageActivity and
 * releases them again. The constructor looks up each view by resource id under a root view and
 * stores it in the matching activity field, cast to the field's type. unbind later sets every one
 * of those fields to null. The activity fields hold views only between construction and unbind,
 * and unbind may run only once per instance.
 */
package com.mk.seller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mk.mktail.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class LiveManageActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It stays non-null until unbind, which uses null here as the sign that the
   * bindings are already released.
   */
  private LiveManageActivity target;

  /**
   * Uses the window's decor view as the root, so every id below is searched across the whole
   * activity layout. The activity must already have set its content view before this runs.
   */
  @UiThread
  public LiveManageActivity_ViewBinding(LiveManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveManageActivity_ViewBinding(LiveManageActivity target, View source) {
    this.target = target;

    // Each lookup needs a view with that id under source, of the named class. The quoted text
    // names the field in the failure message raised when the view is absent or has another type.
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", RelativeLayout.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", SurfaceView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", QMUIRoundButton.class);
    target.arrowBtn = Utils.findRequiredViewAsType(source, R.id.arrowBtn, "field 'arrowBtn'", ImageView.class);
    target.selectOpenDateList = Utils.findRequiredViewAsType(source, R.id.selectOpenDateList, "field 'selectOpenDateList'", RecyclerView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
    target.selectCloseImgBtn = Utils.findRequiredViewAsType(source, R.id.selectCloseImgBtn, "field 'selectCloseImgBtn'", TextView.class);
    target.selectOneLayout = Utils.findRequiredViewAsType(source, R.id.selectOneLayout, "field 'selectOneLayout'", RelativeLayout.class);
    target.selectRecommendOne = Utils.findRequiredViewAsType(source, R.id.selectRecommendOne, "field 'selectRecommendOne'", TextView.class);
    target.selectTwoLayout = Utils.findRequiredViewAsType(source, R.id.selectTwoLayout, "field 'selectTwoLayout'", RelativeLayout.class);
    target.selectRecommendTwo = Utils.findRequiredViewAsType(source, R.id.selectRecommendTwo, "field 'selectRecommendTwo'", TextView.class);
    target.selectThreeLayout = Utils.findRequiredViewAsType(source, R.id.selectThreeLayout, "field 'selectThreeLayout'", RelativeLayout.class);
    target.selectRecommendThree = Utils.findRequiredViewAsType(source, R.id.selectRecommendThree, "field 'selectRecommendThree'", TextView.class);
    target.selectFourLayout = Utils.findRequiredViewAsType(source, R.id.selectFourLayout, "field 'selectFourLayout'", RelativeLayout.class);
    target.selectRecommendFour = Utils.findRequiredViewAsType(source, R.id.selectRecommendFour, "field 'selectRecommendFour'", TextView.class);
    target.saveRecommend = Utils.findRequiredViewAsType(source, R.id.saveRecommend, "field 'saveRecommend'", TextView.class);
    target.closeImg = Utils.findRequiredViewAsType(source, R.id.closeImg, "field 'closeImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and set to null first, so a second call finds null and throws
    // IllegalStateException instead of touching the activity again.
    LiveManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to its views, so after unbind any
    // use of these fields in the activity sees null.
    target.topView = null;
    target.btnBack = null;
    target.player = null;
    target.btnSave = null;
    target.arrowBtn = null;
    target.selectOpenDateList = null;
    target.startTime = null;
    target.endTime = null;
    target.selectCloseImgBtn = null;
    target.selectOneLayout = null;
    target.selectRecommendOne = null;
    target.selectTwoLayout = null;
    target.selectRecommendTwo = null;
    target.selectThreeLayout = null;
    target.selectRecommendThree = null;
    target.selectFourLayout = null;
    target.selectRecommendFour = null;
    target.saveRecommend = null;
    target.closeImg = null;
  }
}

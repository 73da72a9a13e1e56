/*
 * Connects the views of the refund detail screen to the matching fields of RefundDetailActivity
 * and releases them again. The constructor searches a source view for each resource id, checks the
 * view's class and writes it into the activity's field. unbind clears the stored target and then
 * the same fields. Each field is assigned before the activity's code uses it in initView, and one
 * binding can be released only once.
 */
package com.mk.mktail.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mk.mktail.R;

public class RefundDetailActivity_ViewBinding implements Unbinder {
  private RefundDetailActivity target;

  /**
   * Falls back to the window's decor view as the root, so every id must appear somewhere in the
   * activity's inflated layout.
   */
  @UiThread
  public RefundDetailActivity_ViewBinding(RefundDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Throws if any id is missing or the found view has another class. The quoted field name in each
   * call ends up in that error message, which helps locate the layout or field that no longer
   * matches.
   */
  @UiThread
  public RefundDetailActivity_ViewBinding(RefundDetailActivity target, View source) {
    this.target = target;

    // Both RecyclerViews are looked up as RecyclerView and all buttons as TextView, so changing a
    // widget type in the layout means changing the type here too.
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", RelativeLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.stateText = Utils.findRequiredViewAsType(source, R.id.stateText, "field 'stateText'", TextView.class);
    target.stateImg = Utils.findRequiredViewAsType(source, R.id.stateImg, "field 'stateImg'", ImageView.class);
    target.totalMoney = Utils.findRequiredViewAsType(source, R.id.totalMoney, "field 'totalMoney'", TextView.class);
    target.totalShip = Utils.findRequiredViewAsType(source, R.id.totalShip, "field 'totalShip'", TextView.class);
    target.refundReason = Utils.findRequiredViewAsType(source, R.id.refundReason, "field 'refundReason'", TextView.class);
    target.refundTime = Utils.findRequiredViewAsType(source, R.id.refundTime, "field 'refundTime'", TextView.class);
    target.refundDetailReason = Utils.findRequiredViewAsType(source, R.id.refundDetailReason, "field 'refundDetailReason'", TextView.class);
    target.refundNum = Utils.findRequiredViewAsType(source, R.id.refundNum, "field 'refundNum'", TextView.class);
    target.linkQQBtn = Utils.findRequiredViewAsType(source, R.id.linkQQBtn, "field 'linkQQBtn'", TextView.class);
    target.complaintBtn = Utils.findRequiredViewAsType(source, R.id.complaintBtn, "field 'complaintBtn'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", RecyclerView.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.imageLayout, "field 'imageLayout'", LinearLayout.class);
    target.btnCancelApply = Utils.findRequiredViewAsType(source, R.id.btnCancelApply, "field 'btnCancelApply'", TextView.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", TextView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btnAdd, "field 'btnAdd'", TextView.class);
    target.layoutApply = Utils.findRequiredViewAsType(source, R.id.layoutApply, "field 'layoutApply'", LinearLayout.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
    target.goodsList = Utils.findRequiredViewAsType(source, R.id.goodsList, "field 'goodsList'", RecyclerView.class);
    target.shipMoney = Utils.findRequiredViewAsType(source, R.id.shipMoney, "field 'shipMoney'", TextView.class);
  }

  /**
   * Clears every field set by the constructor. Callers must not touch these views afterwards,
   * since the fields become null.
   */
  @Override
  @CallSuper
  public void unbind() {
    RefundDetailActivity target = this.target;
    // A binding that was already released has a null target, so a second call throws instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The saved target is dropped before the fields so the binding itself no longer keeps the
    // activity reachable.
    this.target = null;

    // Nulling each view field lets the view tree be freed even if the activity object stays
    // referenced by something else.
    target.topView = null;
    target.back = null;
    target.stateText = null;
    target.stateImg = null;
    target.totalMoney = null;
    target.totalShip = null;
    target.refundReason = null;
    target.refundTime = null;
    target.refundDetailReason = null;
    target.refundNum = null;
    target.linkQQBtn = null;
    target.complaintBtn = null;
    target.imageView = null;
    target.imageLayout = null;
    target.btnCancelApply = null;
    target.btnUpdate = null;
    target.btnAdd = null;
    target.layoutApply = null;
    target.timeText = null;
    target.goodsList = null;
    target.shipMoney = null;
  }
}

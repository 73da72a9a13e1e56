/*
 * Binds the after-sale screen's views to fields of a SaleAfterActivity. The constructor looks up
 * each view by resource id under a root view, casts it to its widget type and stores it in the
 * matching field of the activity. unbind later sets those same fields back to null. The binding
 * holds the activity until unbind runs, and unbind may run only once per binding.
 */
package com.mk.mktail.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mk.mktail.R;

public class SaleAfterActivity_ViewBinding implements Unbinder {
  private SaleAfterActivity target;

  @UiThread
  public SaleAfterActivity_ViewBinding(SaleAfterActivity target) {
    // Binding from an activity uses the window's decor view as root, so any id in the whole window
    // can be found. It must run after the content view is set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleAfterActivity_ViewBinding(SaleAfterActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not of the given class, and
    // the message names the field. A layout change that drops or retypes one of these views
    // therefore fails here, at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.homeSearchs = Utils.findRequiredViewAsType(source, R.id.home_searchs, "field 'homeSearchs'", RelativeLayout.class);
    target.searchBack = Utils.findRequiredViewAsType(source, R.id.searchBack, "field 'searchBack'", ImageView.class);
    target.imageClose = Utils.findRequiredViewAsType(source, R.id.imageClose, "field 'imageClose'", ImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.selectGoodsStateLayout = Utils.findRequiredViewAsType(source, R.id.selectGoodsStateLayout, "field 'selectGoodsStateLayout'", LinearLayout.class);
    target.refundReason = Utils.findRequiredViewAsType(source, R.id.refundReason, "field 'refundReason'", TextView.class);
    // Bound as a plain View, so a widget of any type with this id is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.selectRefundReasonLayout = Utils.findRequiredViewAsType(source, R.id.selectRefundReasonLayout, "field 'selectRefundReasonLayout'", LinearLayout.class);
    target.refundMoney = Utils.findRequiredViewAsType(source, R.id.refundMoney, "field 'refundMoney'", EditText.class);
    target.refundShipMoney = Utils.findRequiredViewAsType(source, R.id.refundShipMoney, "field 'refundShipMoney'", EditText.class);
    target.refundDesc = Utils.findRequiredViewAsType(source, R.id.refundDesc, "field 'refundDesc'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.nextStep = Utils.findRequiredViewAsType(source, R.id.nextStep, "field 'nextStep'", TextView.class);
    target.refundState = Utils.findRequiredViewAsType(source, R.id.refundState, "field 'refundState'", TextView.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.imageLayout, "field 'imageLayout'", LinearLayout.class);
    target.goodsList = Utils.findRequiredViewAsType(source, R.id.goodsList, "field 'goodsList'", RecyclerView.class);
    target.sellerName = Utils.findRequiredViewAsType(source, R.id.sellerName, "field 'sellerName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleAfterActivity target = this.target;
    // A second call throws rather than passing silently, because the target reference is cleared
    // just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the activity no longer holds these views after unbinding, even if
    // the activity object outlives its window.
    target.toolbar = null;
    target.homeSearchs = null;
    target.searchBack = null;
    target.imageClose = null;
    target.titleName = null;
    target.ivSearch = null;
    target.selectGoodsStateLayout = null;
    target.refundReason = null;
    target.line = null;
    target.selectRefundReasonLayout = null;
    target.refundMoney = null;
    target.refundShipMoney = null;
    target.refundDesc = null;
    target.recyclerView = null;
    target.nextStep = null;
    target.refundState = null;
    target.imageLayout = null;
    target.goodsList = null;
    target.sellerName = null;
  }
}

/*
 * Connects the view fields of ApplySaleAfterChooseActivity to the views in its layout, and later
 * releases them. The one-argument constructor looks the views up under the activity window's decor
 * view; the two-argument one searches any root it is given. Each lookup goes through
 * Utils.findRequiredViewAsType, with the field name as the description used in its error. unbind
 * nulls those same fields and clears target, so each binding can be unbound once.
 */
package com.mk.mktail.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mk.mktail.R;

public class ApplySaleAfterChooseActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; it is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private ApplySaleAfterChooseActivity target;

  @UiThread
  public ApplySaleAfterChooseActivity_ViewBinding(ApplySaleAfterChooseActivity target) {
    // The decor view is the window's top view, so the activity's content layout must already be
    // set, or the required lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplySaleAfterChooseActivity_ViewBinding(ApplySaleAfterChooseActivity target,
      View source) {
    this.target = target;

    // A view missing from the layout, or of a class other than the one named, makes ButterKnife
    // throw IllegalStateException naming the field text given here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.homeSearchs = Utils.findRequiredViewAsType(source, R.id.home_searchs, "field 'homeSearchs'", RelativeLayout.class);
    target.searchBack = Utils.findRequiredViewAsType(source, R.id.searchBack, "field 'searchBack'", ImageView.class);
    target.imageClose = Utils.findRequiredViewAsType(source, R.id.imageClose, "field 'imageClose'", ImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.sellerName = Utils.findRequiredViewAsType(source, R.id.sellerName, "field 'sellerName'", TextView.class);
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goodsImg, "field 'goodsImg'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'goodsName'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goodsPrice, "field 'goodsPrice'", TextView.class);
    target.buyNumber = Utils.findRequiredViewAsType(source, R.id.buyNumber, "field 'buyNumber'", TextView.class);
    target.applyNumber = Utils.findRequiredViewAsType(source, R.id.applyNumber, "field 'applyNumber'", TextView.class);
    target.layoutRefundMoney = Utils.findRequiredViewAsType(source, R.id.layoutRefundMoney, "field 'layoutRefundMoney'", LinearLayout.class);
    target.layoutRefundMoneyAndGoods = Utils.findRequiredViewAsType(source, R.id.layoutRefundMoneyAndGoods, "field 'layoutRefundMoneyAndGoods'", LinearLayout.class);
    target.goodsList = Utils.findRequiredViewAsType(source, R.id.goodsList, "field 'goodsList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplySaleAfterChooseActivity target = this.target;
    // A second call throws rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be released even while the activity object is still
    // held.
    target.toolbar = null;
    target.homeSearchs = null;
    target.searchBack = null;
    target.imageClose = null;
    target.titleName = null;
    target.ivSearch = null;
    target.sellerName = null;
    target.goodsImg = null;
    target.goodsName = null;
    target.goodsPrice = null;
    target.buyNumber = null;
    target.applyNumber = null;
    target.layoutRefundMoney = null;
    target.layoutRefundMoneyAndGoods = null;
    target.goodsList = null;
  }
}

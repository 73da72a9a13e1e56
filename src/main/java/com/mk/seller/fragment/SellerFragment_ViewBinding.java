/*
 * Connects a SellerFragment to the views of an inflated layout and later disconnects it. The
 * constructor finds each view id under the given root view, checks its type and stores it in the
 * matching field of the fragment. Unbind then clears every one of those fields and drops the
 * fragment reference. The two methods must run in that order, with unbind called only once,
 * because the cleared reference is what marks the binding as finished.
 */
package com.mk.seller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mk.mktail.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Implements Butter Knife's Unbinder, so the fragment can keep this object and release all its
 * views through one unbind call.
 */
public class SellerFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it is non-null from construction until the first unbind,
   * and null afterwards.
   */
  private SellerFragment target;

  /**
   * Meant for the main thread since it reads the view hierarchy; source must be a root view that
   * contains every id listed below.
   */
  @UiThread
  public SellerFragment_ViewBinding(SellerFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. A missing id
    // or a different type throws, with the quoted field text in the message, so binding stops at
    // that line and leaves the later fields unset.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.userIcon, "field 'userIcon'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.changeSeller = Utils.findRequiredViewAsType(source, R.id.changeSeller, "field 'changeSeller'", QMUIRoundButton.class);
    // When a view is renamed, the field name, the id and the quoted text must change together,
    // since the lookup uses the id and the error message uses the text.
    target.orderCenterBtn = Utils.findRequiredViewAsType(source, R.id.orderCenterBtn, "field 'orderCenterBtn'", LinearLayout.class);
    target.waitPayLayout = Utils.findRequiredViewAsType(source, R.id.waitPayLayout, "field 'waitPayLayout'", LinearLayout.class);
    target.waitPayNumber = Utils.findRequiredViewAsType(source, R.id.waitPayNumber, "field 'waitPayNumber'", TextView.class);
    target.waitSendGoodsLayout = Utils.findRequiredViewAsType(source, R.id.waitSendGoodsLayout, "field 'waitSendGoodsLayout'", LinearLayout.class);
    target.waitSendGoodsNumber = Utils.findRequiredViewAsType(source, R.id.waitSendGoodsNumber, "field 'waitSendGoodsNumber'", TextView.class);
    target.refundLayout = Utils.findRequiredViewAsType(source, R.id.refundLayout, "field 'refundLayout'", LinearLayout.class);
    target.refundNum = Utils.findRequiredViewAsType(source, R.id.refundNum, "field 'refundNum'", TextView.class);
    target.addCommentLayout = Utils.findRequiredViewAsType(source, R.id.addCommentLayout, "field 'addCommentLayout'", LinearLayout.class);
    target.addCommentCommentNum = Utils.findRequiredViewAsType(source, R.id.addCommentCommentNum, "field 'addCommentCommentNum'", TextView.class);
    // These container fields are typed as QMUILinearLayout, so the matching layout elements must
    // be of that class or the cast check fails.
    target.moneyMange = Utils.findRequiredViewAsType(source, R.id.moneyMange, "field 'moneyMange'", QMUILinearLayout.class);
    target.fundMoneyText = Utils.findRequiredViewAsType(source, R.id.fundMoneyText, "field 'fundMoneyText'", TextView.class);
    target.proMoneyText = Utils.findRequiredViewAsType(source, R.id.proMoneyText, "field 'proMoneyText'", TextView.class);
    target.chargeBtn = Utils.findRequiredViewAsType(source, R.id.chargeBtn, "field 'chargeBtn'", TextView.class);
    target.reChargeBtn = Utils.findRequiredViewAsType(source, R.id.reChargeBtn, "field 'reChargeBtn'", TextView.class);
    target.chargeHistoryBtn = Utils.findRequiredViewAsType(source, R.id.chargeHistoryBtn, "field 'chargeHistoryBtn'", LinearLayout.class);
    target.shopMange = Utils.findRequiredViewAsType(source, R.id.shopMange, "field 'shopMange'", QMUILinearLayout.class);
    target.shopMangeBtnMore = Utils.findRequiredViewAsType(source, R.id.shopMangeBtnMore, "field 'shopMangeBtnMore'", ImageView.class);
    target.todayMoney = Utils.findRequiredViewAsType(source, R.id.todayMoney, "field 'todayMoney'", TextView.class);
    target.todaySeller = Utils.findRequiredViewAsType(source, R.id.todaySeller, "field 'todaySeller'", TextView.class);
    target.todayNum1 = Utils.findRequiredViewAsType(source, R.id.todayNum1, "field 'todayNum1'", TextView.class);
    target.todayNum2 = Utils.findRequiredViewAsType(source, R.id.todayNum2, "field 'todayNum2'", TextView.class);
    target.yesMoney = Utils.findRequiredViewAsType(source, R.id.yesMoney, "field 'yesMoney'", TextView.class);
    target.yesSeller = Utils.findRequiredViewAsType(source, R.id.yesSeller, "field 'yesSeller'", TextView.class);
    target.yesNum1 = Utils.findRequiredViewAsType(source, R.id.yesNum1, "field 'yesNum1'", TextView.class);
    target.yesNum2 = Utils.findRequiredViewAsType(source, R.id.yesNum2, "field 'yesNum2'", TextView.class);
    target.goodsMange = Utils.findRequiredViewAsType(source, R.id.goodsMange, "field 'goodsMange'", QMUILinearLayout.class);
    target.goodsManageMoreBtn = Utils.findRequiredViewAsType(source, R.id.goodsManageMoreBtn, "field 'goodsManageMoreBtn'", ImageView.class);
    target.sellNum = Utils.findRequiredViewAsType(source, R.id.sellNum, "field 'sellNum'", TextView.class);
    target.downNum = Utils.findRequiredViewAsType(source, R.id.downNum, "field 'downNum'", TextView.class);
    target.otherNum = Utils.findRequiredViewAsType(source, R.id.otherNum, "field 'otherNum'", TextView.class);
    target.addGoodsBtn = Utils.findRequiredViewAsType(source, R.id.addGoodsBtn, "field 'addGoodsBtn'", LinearLayout.class);
    target.otherMange = Utils.findRequiredViewAsType(source, R.id.otherMange, "field 'otherMange'", QMUILinearLayout.class);
    target.three3DManageBtn = Utils.findRequiredViewAsType(source, R.id.three3DManageBtn, "field 'three3DManageBtn'", TextView.class);
    target.liveManageBtn = Utils.findRequiredViewAsType(source, R.id.liveManageBtn, "field 'liveManageBtn'", TextView.class);
    target.picManageBtn = Utils.findRequiredViewAsType(source, R.id.picManageBtn, "field 'picManageBtn'", TextView.class);
    target.videoManageBtn = Utils.findRequiredViewAsType(source, R.id.videoManageBtn, "field 'videoManageBtn'", TextView.class);
    target.picMoreBtn = Utils.findRequiredViewAsType(source, R.id.picMoreBtn, "field 'picMoreBtn'", ImageView.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version, so the fields
   * listed here still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    SellerFragment target = this.target;
    // A second unbind finds the reference already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, while the assignments below work through the local
    // copy.
    this.target = null;

    // Every field bound in the constructor is set back to null, so the fragment stops holding
    // views from a destroyed layout; a field added to the constructor needs a matching line here.
    target.userIcon = null;
    target.userName = null;
    target.changeSeller = null;
    target.orderCenterBtn = null;
    target.waitPayLayout = null;
    target.waitPayNumber = null;
    target.waitSendGoodsLayout = null;
    target.waitSendGoodsNumber = null;
    target.refundLayout = null;
    target.refundNum = null;
    target.addCommentLayout = null;
    target.addCommentCommentNum = null;
    target.moneyMange = null;
    target.fundMoneyText = null;
    target.proMoneyText = null;
    target.chargeBtn = null;
    target.reChargeBtn = null;
    target.chargeHistoryBtn = null;
    target.shopMange = null;
    target.shopMangeBtnMore = null;
    target.todayMoney = null;
    target.todaySeller = null;
    target.todayNum1 = null;
    target.todayNum2 = null;
    target.yesMoney = null;
    target.yesSeller = null;
    target.yesNum1 = null;
    target.yesNum2 = null;
    target.goodsMange = null;
    target.goodsManageMoreBtn = null;
    target.sellNum = null;
    target.downNum = null;
    target.otherNum = null;
    target.addGoodsBtn = null;
    target.otherMange = null;
    target.three3DManageBtn = null;
    target.liveManageBtn = null;
    target.picManageBtn = null;
    target.videoManageBtn = null;
    target.picMoreBtn = null;
  }
}

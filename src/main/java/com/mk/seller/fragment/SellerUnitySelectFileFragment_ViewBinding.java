/*
 * Connects the fragment's annotated fields and click handlers to views found in the inflated
 * layout, and undoes that on unbind. The constructor looks up five views by id and casts them into
 * the fragment's fields. It then attaches debounced listeners to the search, select and cancel
 * buttons, each calling the matching fragment method. It keeps those three button views so unbind
 * can detach the listeners and drop every reference.
 */
package com.mk.seller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mk.mktail.R;

public class SellerUnitySelectFileFragment_ViewBinding implements Unbinder {
  private SellerUnitySelectFileFragment target;

  /**
   * Search button view, kept so unbind can remove its listener; the next two fields hold the
   * select and cancel buttons.
   */
  private View view2131296426;

  private View view2131297199;

  private View view2131296453;

  @UiThread
  public SellerUnitySelectFileFragment_ViewBinding(final SellerUnitySelectFileFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if an id is absent from the layout or the view has a different type; the quoted field
    // name appears in that error.
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", ImageView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.inputKeyWord = Utils.findRequiredViewAsType(source, R.id.inputKeyWord, "field 'inputKeyWord'", EditText.class);
    target.listGoods = Utils.findRequiredViewAsType(source, R.id.listGoods, "field 'listGoods'", RecyclerView.class);
    target.fileName = Utils.findRequiredViewAsType(source, R.id.fileName, "field 'fileName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onBtnSearchClick'");
    view2131296426 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap calls onBtnSearchClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectBtn, "method 'onSelectBtnClick'");
    view2131297199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'onCancelBtnClick'");
    view2131296453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerUnitySelectFileFragment target = this.target;
    // Target is cleared first, so a second unbind throws here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.spinner = null;
    target.inputKeyWord = null;
    target.listGoods = null;
    target.fileName = null;

    view2131296426.setOnClickListener(null);
    view2131296426 = null;
    view2131297199.setOnClickListener(null);
    view2131297199 = null;
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
  }
}

/*
 * Binds the activity's view fields: the constructor looks up each view id inside a source view and
 * stores the cast view in the matching field of the target, and unbind clears them again.
 * ButterKnife.bind(this) in the activity reaches this class with the window's decor view as
 * source. The fields are usable only between binding and unbind, and unbind may run only once.
 */
package com.mk.mktail.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.mk.mktail.R;

public class CompanyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private CompanyInfoActivity target;

  @UiThread
  public CompanyInfoActivity_ViewBinding(CompanyInfoActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyInfoActivity_ViewBinding(CompanyInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is not found under source or
    // the view has another type; the quoted field name only labels that message.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btnMore, "field 'btnMore'", ImageView.class);
    target.basicLayout = Utils.findRequiredViewAsType(source, R.id.basicLayout, "field 'basicLayout'", LinearLayout.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    target.companyModel = Utils.findRequiredViewAsType(source, R.id.companyModel, "field 'companyModel'", TextView.class);
    target.companyAddress = Utils.findRequiredViewAsType(source, R.id.companyAddress, "field 'companyAddress'", TextView.class);
    target.companyMainProducts = Utils.findRequiredViewAsType(source, R.id.companyMainProducts, "field 'companyMainProducts'", TextView.class);
    target.companyProductsNum = Utils.findRequiredViewAsType(source, R.id.companyProductsNum, "field 'companyProductsNum'", TextView.class);
    target.companySupplylevel = Utils.findRequiredViewAsType(source, R.id.companySupplylevel, "field 'companySupplylevel'", TextView.class);
    target.companyTradeMedal = Utils.findRequiredViewAsType(source, R.id.companyTradeMedal, "field 'companyTradeMedal'", TextView.class);
    target.companySatis = Utils.findRequiredViewAsType(source, R.id.companySatis, "field 'companySatis'", TextView.class);
    target.companyContact = Utils.findRequiredViewAsType(source, R.id.companyContact, "field 'companyContact'", TextView.class);
    target.companyContactAddress = Utils.findRequiredViewAsType(source, R.id.companyContactAddress, "field 'companyContactAddress'", TextView.class);
    target.authLayout = Utils.findRequiredViewAsType(source, R.id.authLayout, "field 'authLayout'", LinearLayout.class);
    target.companyAuthBasicInfo = Utils.findRequiredViewAsType(source, R.id.companyAuthBasicInfo, "field 'companyAuthBasicInfo'", TextView.class);
    target.companyDeliveryCapacity = Utils.findRequiredViewAsType(source, R.id.companyDeliveryCapacity, "field 'companyDeliveryCapacity'", TextView.class);
    target.companyBrand = Utils.findRequiredViewAsType(source, R.id.companyBrand, "field 'companyBrand'", TextView.class);
    target.companyAuthName = Utils.findRequiredViewAsType(source, R.id.companyAuthName, "field 'companyAuthName'", TextView.class);
    target.companyBusinessAddress = Utils.findRequiredViewAsType(source, R.id.companyBusinessAddress, "field 'companyBusinessAddress'", TextView.class);
    // Here and below the field names differ from the ids; the id is what gets searched, the string
    // only names the field in errors.
    target.activityCompanyAuthTime = Utils.findRequiredViewAsType(source, R.id.activity_company_auth_time, "field 'activityCompanyAuthTime'", TextView.class);
    target.companyRange = Utils.findRequiredViewAsType(source, R.id.companyRange, "field 'companyRange'", TextView.class);
    target.companyRegNumber = Utils.findRequiredViewAsType(source, R.id.company_regNumber, "field 'companyRegNumber'", TextView.class);
    target.companyAuthScope = Utils.findRequiredViewAsType(source, R.id.company_auth_scope, "field 'companyAuthScope'", TextView.class);
    target.companyType = Utils.findRequiredViewAsType(source, R.id.company_type, "field 'companyType'", TextView.class);
    target.companyBusinessTerm = Utils.findRequiredViewAsType(source, R.id.company_businessTerm, "field 'companyBusinessTerm'", TextView.class);
    target.companyRegAuth = Utils.findRequiredViewAsType(source, R.id.company_regAuth, "field 'companyRegAuth'", TextView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", RelativeLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", RecyclerView.class);
    target.callPhone = Utils.findRequiredViewAsType(source, R.id.callPhone, "field 'callPhone'", TextView.class);
    // The map view is looked up under the id map and must be a TextureMapView.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", TextureMapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields below can still be cleared after this.target is nulled.
    CompanyInfoActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views; any use of them after this
    // throws a NullPointerException.
    target.btnBack = null;
    target.btnMore = null;
    target.basicLayout = null;
    target.companyName = null;
    target.companyModel = null;
    target.companyAddress = null;
    target.companyMainProducts = null;
    target.companyProductsNum = null;
    target.companySupplylevel = null;
    target.companyTradeMedal = null;
    target.companySatis = null;
    target.companyContact = null;
    target.companyContactAddress = null;
    target.authLayout = null;
    target.companyAuthBasicInfo = null;
    target.companyDeliveryCapacity = null;
    target.companyBrand = null;
    target.companyAuthName = null;
    target.companyBusinessAddress = null;
    target.activityCompanyAuthTime = null;
    target.companyRange = null;
    target.companyRegNumber = null;
    target.companyAuthScope = null;
    target.companyType = null;
    target.companyBusinessTerm = null;
    target.companyRegAuth = null;
    target.topView = null;
    target.radioGroup = null;
    target.imageView = null;
    target.callPhone = null;
    // This list matches the constructor's one for one, so a new bound field needs a line in both
    // places.
    target.mapView = null;
  }
}

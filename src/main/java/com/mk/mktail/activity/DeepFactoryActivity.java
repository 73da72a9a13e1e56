/*
 * Shows one seller's factory as a pin on an AMap map. initView reads the "sellerId" extra, creates
 * the map view and keeps its AMap; initData asks RequestManager for the seller's info and hands
 * its detailed address and name to getLatlon. getLatlon geocodes the address asynchronously and
 * draws the marker on the kept AMap, so that map must exist before the geocode callback fires. The
 * map view's onResume, onPause, onSaveInstanceState and onDestroy are each forwarded right after
 * the matching super call.
 */
package com.mk.mktail.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.bean.CompanySellerInfo;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.RequestManager;

/**
 * 深验工厂: the factory of the "sellerId" extra pinned on the map at its geocoded address; tapping
 * the pin's window opens the factory's live page (DeepLiveActivity).
 */
public class DeepFactoryActivity extends BaseActivity implements AMap.OnInfoWindowClickListener {

    @BindView(R.id.map)
    TextureMapView mapView;

    /**
     * Read once in initView and used twice: as the id for the seller request and as the "storeId"
     * extra for the live page; it stays null if the extra is absent.
     */
    private String sellerId;
    /**
     * Set in initView; the geocode callback clears it and draws on it, and the info-window
     * listener is registered on it.
     */
    private AMap aMap;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        sellerId = getIntent().getStringExtra("sellerId");
        // The map view needs onCreate before getMap; its other lifecycle calls follow the activity.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setOnInfoWindowClickListener(this);
    }

    @Override
    protected void initData() {
        // Only a success response is handled. The body is parsed with fastjson, and if the parsed
        // info, its data or its address is null, no geocode runs and the map stays without a pin.
        RequestManager.getSellerInfo(mContext, MyApplication.get().getAuthorization(), sellerId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager", "getSellerInfo onSuccess=" + response.body());
                CompanySellerInfo companySellerInfo = JSONObject.parseObject(response.body(), CompanySellerInfo.class);
                if (companySellerInfo != null && companySellerInfo.getData() != null
                        && companySellerInfo.getData().getAddressDetail() != null) {
                    getLatlon(companySellerInfo.getData().getAddressDetail(), companySellerInfo.getData().getName());
                }
            }
        });
    }

    /**
     * Geocodes the factory address and pins the first match, titled with the factory name.
     */
    private void getLatlon(String address, final String name) {
        // A new search object is made on each call, and its result arrives later through the
        // listener set next.
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                DebugUtils.getDebugUtils().d("DeepFactoryActivity", "onGeocodeSearched rCode=" + rCode);
                // 1000 is the search's success code.
                if (rCode == 1000 && result != null && result.getGeocodeAddressList() != null
                        && result.getGeocodeAddressList().size() > 0) {
                    // Only the first candidate is used; any further matches in the list are
                    // ignored.
                    LatLonPoint point = result.getGeocodeAddressList().get(0).getLatLonPoint();
                    LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
                    // Clearing first means a repeated result still leaves exactly one pin on the
                    // map.
                    aMap.clear();
                    Marker marker = aMap.addMarker(new MarkerOptions().position(latLng).title(name).draggable(false));
                    // The info window is opened at once, so it can be tapped for the live page
                    // without first tapping the marker.
                    marker.showInfoWindow();
                    // Moves the camera straight to the pin at zoom level 18, with no animation.
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
                }
            }
        });
        // The address is trimmed so leading or trailing spaces from the server do not reach the
        // query.
        geocoderSearch.getFromLocationNameAsyn(new GeocodeQuery(address.trim(), ""));
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // DeepLiveActivity reads the seller id as "storeId".
        Intent intent = new Intent(this, DeepLiveActivity.class);
        intent.putExtra("storeId", sellerId);
        startActivity(intent);
    }

    @Override
    public int getContentViewResource() {
        return R.layout.activity_deep_factory;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}

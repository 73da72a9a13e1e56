/*
 * Shows a seller's company profile: it reads the seller id from the launching intent, fetches two
 * records for it over the network and writes their fields into two panels that a radio group
 * switches between. The description record's name is geocoded, and a continuous location client
 * feeds device fixes into the same embedded map; each result clears the map and redraws one
 * marker. latlngMy keeps whichever point was drawn last, and tapping the marker's info window
 * sends that point to an external navigation app. The call button opens the dialer with the
 * seller's admin mobile.
 */
package com.mk.mktail.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.adapter.PicRecycleViewAdapter;
import com.mk.mktail.bean.CompanySellerDescInfo;
import com.mk.mktail.bean.CompanySellerInfo;
import com.mk.mktail.bean.ImageItem;
import com.mk.mktail.utils.DateUtils;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.RequestManager;
import com.mk.mktail.view.dialog.PhotoShowDialog;

import java.util.ArrayList;
import java.util.List;

public class CompanyInfoActivity extends BaseActivity
        implements AMap.OnInfoWindowClickListener {

    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.btnMore)
    ImageView btnMore;
    @BindView(R.id.basicLayout)
    LinearLayout basicLayout;
    @BindView(R.id.companyName)
    TextView companyName;
    @BindView(R.id.companyModel)
    TextView companyModel;
    @BindView(R.id.companyAddress)
    TextView companyAddress;
    @BindView(R.id.companyMainProducts)
    TextView companyMainProducts;
    @BindView(R.id.companyProductsNum)
    TextView companyProductsNum;
    @BindView(R.id.companySupplylevel)
    TextView companySupplylevel;
    @BindView(R.id.companyTradeMedal)
    TextView companyTradeMedal;
    @BindView(R.id.companySatis)
    TextView companySatis;
    @BindView(R.id.companyContact)
    TextView companyContact;
    @BindView(R.id.companyContactAddress)
    TextView companyContactAddress;
    @BindView(R.id.authLayout)
    LinearLayout authLayout;
    @BindView(R.id.companyAuthBasicInfo)
    TextView companyAuthBasicInfo;
    @BindView(R.id.companyDeliveryCapacity)
    TextView companyDeliveryCapacity;
    @BindView(R.id.companyBrand)
    TextView companyBrand;
    @BindView(R.id.companyAuthName)
    TextView companyAuthName;
    @BindView(R.id.companyBusinessAddress)
    TextView companyBusinessAddress;
    @BindView(R.id.activity_company_auth_time)
    TextView activityCompanyAuthTime;
    @BindView(R.id.companyRange)
    TextView companyRange;
    @BindView(R.id.company_regNumber)
    TextView companyRegNumber;
    @BindView(R.id.company_auth_scope)
    TextView companyAuthScope;
    @BindView(R.id.company_type)
    TextView companyType;
    @BindView(R.id.company_businessTerm)
    TextView companyBusinessTerm;
    @BindView(R.id.company_regAuth)
    TextView companyRegAuth;
    @BindView(R.id.topView)
    RelativeLayout topView;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.imageView)
    RecyclerView imageView;
    @BindView(R.id.callPhone)
    TextView callPhone;
    @BindView(R.id.map)
    TextureMapView mapView;

    /**
     * Read from the launching intent's "sellerId" extra and sent with both requests in initData.
     */
    private String sellerId;
    public AMapLocationClient mLocationClient = null;
    private AMap aMap;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Admin mobile from the seller record; null until that request succeeds, so the call button
     * does nothing before then.
     */
    private String phone;
    private MyLocationStyle myLocationStyle;
    private GeocodeSearch geocoderSearch;
    /**
     * Marker most recently added by setUpMap; every later setUpMap clears the map first and
     * replaces it.
     */
    private Marker makerA;
    /**
     * Point of the last marker drawn, assigned by both the geocode callback and the location
     * listener; onInfoWindowClick routes to it, so whichever callback ran last decides the
     * destination.
     */
    LatLng latlngMy;
    private Marker makerB;

    @Override
    protected void initView() {
        // Binding must come first, because the listeners below and init() use the injected view
        // fields.
        ButterKnife.bind(this);
        mImmersionBar.titleBarMarginTop(R.id.topView)
                .statusBarDarkFont(true, 0.2f)
                .init();

        // Passed to the requests as is, so a missing extra sends null.
        sellerId = getIntent().getStringExtra("sellerId");
        // TextureMapView needs its host's lifecycle forwarded, starting with onCreate before the
        // map is used; the matching calls are in onResume, onPause, onSaveInstanceState and
        // onDestroy.
        mapView.onCreate(savedInstanceState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal strip for the license image thumbnails set up in initData.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageView.setLayoutManager(linearLayoutManager);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        callPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // phone is null until getSellerInfo succeeds, and an empty mobile also skips the
                // dial.
                if (!TextUtils.isEmpty(phone)) {
                    callPhone(phone);
                }
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Shows exactly one of the two panels; any other checked id leaves visibility
                // unchanged.
                switch (checkedId) {
                    case R.id.radioAuthBasic:
                        authLayout.setVisibility(View.VISIBLE);
                        basicLayout.setVisibility(View.GONE);
                        break;
                    case R.id.radioBasic:
                        authLayout.setVisibility(View.GONE);
                        basicLayout.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        // init() runs before initLocalPosition so aMap exists before the location listener, which
        // calls setUpMap, can fire.
        init();
        initLocalPosition();

    }

    /**
     * Creates the client with mLocationListener and a low-power mode, then starts it with
     * once-only location turned off; every fix arrives in mLocationListener.
     */
    private void initLocalPosition() {
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.interval(2000);
        //连续定位
        mLocationOption.setOnceLocation(false);
        mLocationClient.startLocation();//启动定位
    }

    /**
     * Clears everything on the map, adds one non-draggable marker at latlon titled with the given
     * text, opens its info window and jumps the camera there at zoom 18. Since only this method
     * adds markers and it clears first, at most one marker is ever on screen, and a location fix
     * removes the geocoded marker and vice versa.
     */
    private void setUpMap(LatLng latlon, String phone)
    {
        aMap.clear();
        aMap.setOnInfoWindowClickListener(this);// 设置marker窗口点击事件监听器
        makerA = aMap.addMarker(new MarkerOptions().position(latlon).title(phone)
                .draggable(false));
        makerA.showInfoWindow();// 设置默认显示一个infowinfow
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlon, 18));
    }


    /**
     * Fetches the map from the view only once; the null check keeps a second call from refetching
     * it or resetting the map type.
     */
    private void init()
    {
        if (aMap == null)
        {
            aMap = mapView.getMap();
            aMap.setMapType(4);
        }
    }

    @Override
    protected void initData() {
        RequestManager.getSellerInfo(mContext, MyApplication.get().getAuthorization(), sellerId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager", "getSellerInfo onSuccess=" + response.body());
                // fastjson maps the JSON body onto CompanySellerInfo; the check below covers a
                // body that parses to null and one without data.
                CompanySellerInfo companySellerInfo = JSONObject.parseObject(response.body(), CompanySellerInfo.class);
                if (companySellerInfo != null && companySellerInfo.getData() != null) {
                    companyName.setText(companySellerInfo.getData().getName());
                    companyRegNumber.setText(companySellerInfo.getData().getOrgNumber());
                    companyMainProducts.setText(companySellerInfo.getData().getMainProducts());
                    companyContactAddress.setText(companySellerInfo.getData().getAddressDetail());
                    companyContact.setText(companySellerInfo.getData().getLegalPerson());
                    // The same name and address detail are written to one view in each panel, so
                    // both panels show them whichever is visible.
                    companyAuthName.setText(companySellerInfo.getData().getName());
                    activityCompanyAuthTime.setText(DateUtils.getBirthTime(companySellerInfo.getData().getRegisterTime()));
                    companyBusinessAddress.setText(companySellerInfo.getData().getAddressDetail());
                    companyAuthScope.setText(companySellerInfo.getData().getLegalPerson());
                    // The term text is the register time as formatted by DateUtils.getBirthTime
                    // with the fixed suffix " 至 长期" appended.
                    companyBusinessTerm.setText(DateUtils.getBirthTime(companySellerInfo.getData().getRegisterTime())+" 至 长期");
                    List<ImageItem> list = new ArrayList<>();
                    // Only a non-empty license image value is added; with none the adapter gets an
                    // empty list and the strip shows nothing.
                    if (!TextUtils.isEmpty(companySellerInfo.getData().getLicenseImage()))
                        list.add(new ImageItem(companySellerInfo.getData().getLicenseImage()));
                    final PicRecycleViewAdapter adapter = new PicRecycleViewAdapter(CompanyInfoActivity.this, list);
                    imageView.setAdapter(adapter);
                    adapter.setSelectedListener(new PicRecycleViewAdapter.SelectedListener() {
                        @Override
                        public void select(List<ImageItem> listData, int position) {
                            // The dialog receives the whole list and the tapped position, so it
                            // opens on the tapped image.
                            new PhotoShowDialog(CompanyInfoActivity.this,listData,position).show();
                        }
                    });
                    // Stored for the call button's click listener.
                    phone = companySellerInfo.getData().getAdminMobile();
                    imageView.setAdapter(adapter);
                }
            }
        });
        RequestManager.getSellerDesc(mContext, MyApplication.get().getAuthorization(), sellerId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager", "getSellerDesc onSuccess=" + response.body());
                CompanySellerDescInfo companySellerDescInfo = JSONObject.parseObject(response.body(), CompanySellerDescInfo.class);
                if (companySellerDescInfo != null && companySellerDescInfo.getData() != null) {
                    companyRange.setText(companySellerDescInfo.getData().getDescribe());
                    companyAuthBasicInfo.setText(companySellerDescInfo.getData().getIntroduction());
                    // Only a non-null name is geocoded, because getLatlon trims it and trim would
                    // throw on null.
                    if (companySellerDescInfo.getData().getName() != null) {
                        getLatlon(companySellerDescInfo.getData().getName());
                    }

                }
            }
        });
    }

    //打开拨号页面
    private void callPhone(String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no call permission is needed. For "12345" the data is "tel:12345".
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    private void goToGaode(LatLng latlon, String phone) {
        StringBuffer stringBuffer = new StringBuffer("androidamap://route?sourceApplication=").append("amap");
        stringBuffer.append("&dlat=").append(latlon.latitude)
                .append("&dlon=").append(latlon.longitude)
                .append("&dname=").append(phone)
                .append("&dev=").append(0)
                .append("&t=").append(0);
        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBuffer.toString()));
        // Only this package may handle the intent. If it is not installed, nothing is opened.
        intent.setPackage("com.autonavi.minimap");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            DebugUtils.getDebugUtils().e("hhhh", "navigation app not found");
        }
    }

    /**
     * Geocodes the given place name asynchronously; on success the first address becomes latlngMy
     * and is drawn through setUpMap with the name as marker title, and on failure nothing on the
     * map changes.
     */
    private void getLatlon(final String phone){
        //（1）通过GeocodeSearch类实现地理编码查询
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        //（2）设置地理编码查询回调接口
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {

            // Required by the listener interface; only forward geocoding is requested here.
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            }
            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                //（3）解析result获取地址描述信息
                if (rCode == 1000) {
                    // Only result code 1000 is handled; any other code, a null result or an empty
                    // address list leaves the map as it was.
                    if (result != null && result.getGeocodeAddressList() != null
                            && result.getGeocodeAddressList().size() > 0) {
                        // Every match is logged, but only the first one is placed on the map.
                        for (GeocodeAddress ga : result.getGeocodeAddressList()) {
                            DebugUtils.getDebugUtils().e("hhhh", "fff   " + ga.getFormatAddress());
                        }
                        GeocodeAddress address = result.getGeocodeAddressList().get(0);
                        //获取地址编码后的接口
                        double latitude = address.getLatLonPoint().getLatitude();
                        double longitude = address.getLatLonPoint().getLongitude();
                        String adcode = address.getAdcode();
                        // latlngMy is set before setUpMap so a later info-window tap navigates to
                        // this point.
                        latlngMy = new LatLng(latitude,longitude);
                        setUpMap(latlngMy,phone);
                        DebugUtils.getDebugUtils().e("hhhh","地理编码"+adcode);
                        DebugUtils.getDebugUtils().e("hhhh","纬度latitude"+latitude);
                        DebugUtils.getDebugUtils().e("hhhh","经度longititude"+longitude);
                    }
                }
            }
        });

        //（4）构造一个GeocodeQuery对象
        GeocodeQuery geocodeQuery = new GeocodeQuery(phone.trim(), "29");
        //（5）异步获取地址描述信息
        geocoderSearch.getFromLocationNameAsyn(geocodeQuery);

    }


    @Override
    public int getContentViewResource() {
        // Layout resource id handed to the base class for this screen.
        return R.layout.activity_company_info;
    }


    //定位声明
    public AMapLocationListener mLocationListener=new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // Error code 0 marks a usable fix; any other code is only logged and leaves the
                // map alone.
                if (amapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    double latitude = amapLocation.getLatitude();
                    double longitude = amapLocation.getLongitude();
                    // Each fix overwrites latlngMy and redraws with an empty title, which replaces
                    // the geocoded marker; in continuous mode this repeats on every update.
                    latlngMy = new LatLng(latitude, longitude);
                    DebugUtils.getDebugUtils().e("onLocationChanged", "my location=" + latlngMy.toString());
                    setUpMap(latlngMy,"");
                }else {
                    //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                    DebugUtils.getDebugUtils().e("hhhh","location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };


    @Override
    public void onInfoWindowClick(Marker marker) {
        // latlngMy is assigned before every setUpMap call, so it is set whenever a marker exists
        // to be tapped; the device marker's title is empty, the geocoded one's is the place name.
        if(marker!=null){
            goToGaode(latlngMy,marker.getTitle());
        }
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
        // The client exists only after initLocalPosition; stopping and destroying it ends location
        // updates before the map view is destroyed below.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mapView.onDestroy();
    }
}

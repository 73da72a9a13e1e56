/*
 * Shows the signed-in user's personal center: name, avatar, counts of collected goods, followed
 * shops and coupons, a two-column grid of recommended goods, and buttons to orders, refunds, login
 * or settings, focus lists and seller mode. initView finds the views and registers with EventBus,
 * then calls updatePersonInfo. When login info exists, that method fills the header, asks the
 * server for a seller token and calls loadData, which fetches the counts and coupons and runs the
 * keyword search that fills the grid. EventBus messages 13, 15 and 16 re-run parts of this flow
 * until onDestroyView unregisters. The seller token is stored on MyApplication and shared with the
 * changeSeller click, which reuses it or requests it.
 */
package com.mk.mktail.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.activity.FocusGoodsActivity;
import com.mk.mktail.activity.FocusShopActivity;
import com.mk.mktail.activity.LoginActivity;
import com.mk.mktail.activity.OrderActivity;
import com.mk.mktail.activity.PersonSettingActivity;
import com.mk.mktail.activity.RefundManageActivity;
import com.mk.mktail.adapter.HomeRecommendGoodsAdapter;
import com.mk.mktail.bean.AuthorizationInfo;
import com.mk.mktail.bean.EventMessageBean;
import com.mk.mktail.bean.SearchInfo;
import com.mk.mktail.bean.UserLoginInfo;
import com.mk.mktail.listener.OnChangeIdentityListener;
import com.mk.mktail.sqlite.KeyWordDataUtils;
import com.mk.mktail.sqlite.KeyWordInfo;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.GlideImageUtils;
import com.mk.mktail.utils.PersonInfoRequestManager;
import com.mk.mktail.utils.RequestManager;
import com.mk.seller.activity.SellerRegisterActivity;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class UserInfoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Parameters for the recommendation search. search() clears and refills the map on every call
     * and doSearch() sends it, so doSearch must only run after search() has built the map.
     */
    private HashMap<String, Object> hashMap = new HashMap<>();

    /**
     * These views are assigned in initView and stay null before it runs, so anything that writes
     * to them depends on initView having run first.
     */
    private TextView userName, focusNumber, collectNumber;

    private ImageView userIcon;

    private TextView couponNum;

    /**
     * Receives the search rows from doSearch through setNewData, which replaces the grid's whole
     * contents on each reply.
     */
    private HomeRecommendGoodsAdapter homeRecommendGoodsAdapter;

    private RecyclerView mRv;

    /**
     * Its label is set from every switchSeller reply: person_change_seller when a seller token
     * came back, seller_ruzhu otherwise.
     */
    private QMUIRoundButton changeSeller;

    /**
     * Set from outside through setOnChangeIdentityListener and may stay null, so each use checks
     * it first.
     */
    private OnChangeIdentityListener onChangeIdentityListener;

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // Passing false for attachToRoot leaves attaching the view to the fragment host.
        return inflater.inflate(R.layout.fragment_user_info, group, false);
    }

    @Override
    public void initView(View view) {

        isTitleBar(true, view);

        mImmersionBar = ImmersionBar.with(this);
        // Pads the layout so login_btn sits below the status bar, which is coloured red with light
        // text.
        mImmersionBar.titleBar(R.id.login_btn).statusBarDarkFont(false).statusBarColor(R.color.red).init();

        // Paired with the unregister in onDestroyView, so each created view registers this
        // fragment once and the fragment stops receiving events once its views are gone.
        EventBus.getDefault().register(this);

        view.findViewById(R.id.personOrder1).setOnClickListener(this);
        view.findViewById(R.id.personOrder2).setOnClickListener(this);
        view.findViewById(R.id.personOrder3).setOnClickListener(this);
        view.findViewById(R.id.personOrder4).setOnClickListener(this);
        view.findViewById(R.id.personOrder5).setOnClickListener(this);
        view.findViewById(R.id.myOrder).setOnClickListener(this);
        view.findViewById(R.id.login_btn).setOnClickListener(this);
        view.findViewById(R.id.myFocus).setOnClickListener(this);
        view.findViewById(R.id.myFavorite).setOnClickListener(this);

        userName = view.findViewById(R.id.userName);

        userIcon = view.findViewById(R.id.userIcon);

        focusNumber = view.findViewById(R.id.focusNumber);
        collectNumber = view.findViewById(R.id.collectNumber);
        couponNum = view.findViewById(R.id.couponNum);

        mRv = view.findViewById(R.id.rv);
        // Two columns, so the six results that search() asks for fill three rows.
        mRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        homeRecommendGoodsAdapter = new HomeRecommendGoodsAdapter(R.layout.item_home_recommend_goodslist);
        mRv.setAdapter(homeRecommendGoodsAdapter);

        changeSeller = view.findViewById(R.id.changeSeller);
        changeSeller.setOnClickListener(this);

        // Runs last because it writes to the views found above.
        updatePersonInfo();
    }

    @Override
    public void initListener() {

    }

    /**
     * Runs on the main thread. Message 13 refreshes the header, the seller state and all data.
     * Message 15 only refreshes the two counts. Message 16 refreshes the header and seller state
     * without calling loadData. EventBus also delivers every event to updateInfo2, so a 15 message
     * starts the count request from both subscribers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateInfo(EventMessageBean messageBean) {
        if (messageBean == null) {
            return;
        }
        if (messageBean.getMessage() == 13) {
            updatePersonInfo();
        } else if (messageBean.getMessage() == 15) {
            //更新收藏与关注数字
            getGoodsCollectCountAndSellersCollectCount();
        } else if (messageBean.getMessage() == 16) {
            DebugUtils.getDebugUtils().d("UserInfoFragment", "UPDATE_PERSON");
            if (MyApplication.get().getUserLoginInfo() != null) {
                userIcon.setBackgroundDrawable(null);
                UserLoginInfo.DataBean data = MyApplication.get().getUserLoginInfo().getData();
                if (data != null) {
                    userName.setText(data.getUsername());
                    // This branch only checks headPic for null, so a non-null empty value still
                    // reaches Glide, unlike the TextUtils.isEmpty check in updatePersonInfo.
                    if (data.getHeadPic() != null) {
                        GlideImageUtils.DisplayCircle(mContext, data.getHeadPic().toString(), userIcon);
                    }
                    // A reply with code 2000 and data means the account already has seller access.
                    // The token is cached and the button offers switching. Any other reply labels
                    // the button for seller registration.
                    RequestManager.switchSeller(getActivity(), MyApplication.get().getAuthorization(), new StringCallback() {

                        @Override
                        public void onSuccess(Response<String> response) {
                            DebugUtils.getDebugUtils().d("UserInfoFragment", "switchSeller onSuccess2");
                            AuthorizationInfo sellerAuthorizationInfo = JSONObject.parseObject(response.body(), AuthorizationInfo.class);
                            if (sellerAuthorizationInfo != null && sellerAuthorizationInfo.getCode() == 2000 && sellerAuthorizationInfo.getData() != null) {
                                //获取成功
                                DebugUtils.getDebugUtils().d("UserInfoFragment", "switchSeller onSuccess2 code=" + sellerAuthorizationInfo.getCode());
                                // The cached value is tokenStartHead immediately followed by
                                // token, with nothing inserted between them.
                                MyApplication.get().setSellerAuthorization(sellerAuthorizationInfo.getData().getTokenStartHead() + sellerAuthorizationInfo.getData().getToken());
                                changeSeller.setText(R.string.person_change_seller);

                            } else {
                                changeSeller.setText(R.string.seller_ruzhu);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Runs on an EventBus background thread, so the count request starts off the main thread. Its
     * results still reach the views through runOnUiThread inside the callback.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void updateInfo2(EventMessageBean messageBean) {
        if (messageBean == null) {
            return;
        }
        if (messageBean.getMessage() == 15) {
            //更新收藏与关注数字
            getGoodsCollectCountAndSellersCollectCount();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops events from reaching the views that have just been destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Does nothing when there is no login info. If login info exists but its data is null, it
     * still checks seller access and calls loadData, and loadData then skips the count and coupon
     * requests.
     */
    private void updatePersonInfo() {
        DebugUtils.getDebugUtils().d("UserInfoFragment", "updatePersonInfo");
        if (MyApplication.get().getUserLoginInfo() != null) {
            userIcon.setBackgroundDrawable(null);
            UserLoginInfo.DataBean data = MyApplication.get().getUserLoginInfo().getData();
            if (data != null) {
                userName.setText(data.getUsername());
                if (!TextUtils.isEmpty(data.getHeadPic())) {
                    GlideImageUtils.DisplayCircle(mContext, data.getHeadPic(), userIcon);
                }

            }
            // Same seller check as message 16. The label result also decides whether the
            // changeSeller click can reuse the cached token.
            RequestManager.switchSeller(getActivity(), MyApplication.get().getAuthorization(), new StringCallback() {

                @Override
                public void onSuccess(Response<String> response) {
                    DebugUtils.getDebugUtils().d("UserInfoFragment", "switchSeller onSuccess3");
                    AuthorizationInfo sellerAuthorizationInfo = JSONObject.parseObject(response.body(), AuthorizationInfo.class);
                    if (sellerAuthorizationInfo != null && sellerAuthorizationInfo.getCode() == 2000 && sellerAuthorizationInfo.getData() != null) {
                        //获取成功
                        DebugUtils.getDebugUtils().d("UserInfoFragment", "switchSeller onSuccess3 code=" + sellerAuthorizationInfo.getCode());
                        MyApplication.get().setSellerAuthorization(sellerAuthorizationInfo.getData().getTokenStartHead() + sellerAuthorizationInfo.getData().getToken());
                        changeSeller.setText(R.string.person_change_seller);

                    } else {
                        changeSeller.setText(R.string.seller_ruzhu);
                    }
                }
            });

            // This is the only route into loadData shown here, and it only runs while login info
            // exists.
            loadData();
        }
    }

    /**
     * Joins the codes of the current user's saved keywords with commas. For example, codes 3, 7
     * and 9 produce "3,7,9". The request then asks for the first page of six results.
     */
    private void search() {
        hashMap.clear();
        List<KeyWordInfo> keyWordInfoList = KeyWordDataUtils.getInstance(getContext()).findAll(MyApplication.get().getUserName());
        StringBuffer CategoryId = new StringBuffer();
        if (keyWordInfoList != null && keyWordInfoList.size() > 0) {
            for (int i = 0; i < keyWordInfoList.size(); i++) {
                // Only the last code gets no trailing comma, so a single code 5 gives just "5".
                if (i == keyWordInfoList.size() - 1) {
                    CategoryId.append(keyWordInfoList.get(i).getCode());
                } else {
                    CategoryId.append(keyWordInfoList.get(i).getCode() + ",");
                }
            }
        } else {
            // This value is overwritten later in the method by CategoryId.toString(), which is
            // also empty when there are no keywords.
            hashMap.put("keywords", "");
        }
        hashMap.put("pageSize", 6);

        hashMap.put("pageNo", 1);
        // Always written here, so keywords ends up as the joined codes or an empty string,
        // whichever branch ran.
        hashMap.put("keywords", CategoryId.toString());
        doSearch();
    }

    private void doSearch() {
        // Sends the shared parameter map. A reply that parses with data replaces the grid with its
        // rows and ends the adapter's load-more state.
        RequestManager.search(mContext, hashMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("UserInfoFragment", "search=" + response.body());
                SearchInfo searchInfo = JSON.parseObject(response.body(), SearchInfo.class);
                // Skips the update when the reply has no data or the fragment is no longer
                // attached to an activity, because runOnUiThread needs the activity.
                if (searchInfo != null && searchInfo.getData() != null && getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            homeRecommendGoodsAdapter.setNewData(searchInfo.getData().getRows());
                            homeRecommendGoodsAdapter.loadMoreComplete();
                        }
                    });

                }
            }
        });
    }

    @Override
    public void loadData() {
        // Counts and coupons need the username from login data, so they are requested only for a
        // signed-in user.
        if (MyApplication.get().getUserLoginInfo() != null) {//已经登陆才更新
            if (MyApplication.get().getUserLoginInfo().getData() != null) {
                getGoodsCollectCountAndSellersCollectCount();
                getUserOtherData();
            }
        }

        // Category "14" is requested with the user's authorization, but the callback ignores the
        // reply.
        PersonInfoRequestManager.findByCategoryIdInPersonCenter(mContext, MyApplication.get().getAuthorization(), "14", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

            }
        });

        // The recommendation search runs whether or not the user is signed in.
        search();
    }

    /**
     * 获取收藏商品以及关注店铺的数量
     */
    private void getGoodsCollectCountAndSellersCollectCount() {
        // Both levels are checked because the request below reads the username from the login
        // data.
        if (MyApplication.get().getUserLoginInfo() != null) {//已经登陆才更新
            if (MyApplication.get().getUserLoginInfo().getData() != null) {
                // The loading view is dismissed inside the UI runnable or when the reply fails to
                // parse; a reply that arrives with no activity leaves it showing.
                showLoading();
                // Expects a reply shaped like
                // {"data":{"goodsCollectCount":4,"sellersCollectCount":2}}, which shows "4"
                // collected goods and "2" followed shops. A missing key or a non-integer value
                // raises JSONException, which is caught below.
                PersonInfoRequestManager.getGoodsCollectCountAndSellersCollectCount(mContext, MyApplication.get().getAuthorization(), MyApplication.get().getUserLoginInfo().getData().getUsername(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            org.json.JSONObject result = new org.json.JSONObject(response.body()).getJSONObject("data");
                            // The concatenation with "" turns the integer into the text that
                            // setText displays.
                            String collectNumberString = "" + result.getInt("goodsCollectCount");
                            String sysaccountCount = "" + result.getInt("sellersCollectCount");
                            if(getActivity() == null) {
                                return;
                            }
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    collectNumber.setText(collectNumberString);
                                    focusNumber.setText(sysaccountCount);
                                    dismissLoading();
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Closes the loading view that was opened before the request, so a
                            // malformed reply does not leave it showing.
                            dismissLoading();
                        }
                    }
                });
            }
        }
    }

    /**
     * 获取优惠卷个数
     */
    private void getUserOtherData() {
        if (MyApplication.get().getUserLoginInfo() != null) {//已经登陆才更新
            if (MyApplication.get().getUserLoginInfo().getData() != null) {
                // Like the collect counts, the loading view closes on a parsed reply with an
                // activity present, or when the reply fails to parse.
                showLoading();
                // Expects data.couponNum in the reply. For example, {"data":{"couponNum":3}} shows
                // "3" in the coupon field.
                PersonInfoRequestManager.getUserOtherData(mContext, MyApplication.get().getAuthorization(), MyApplication.get().getUserLoginInfo().getData().getUsername(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            org.json.JSONObject result = new org.json.JSONObject(response.body()).getJSONObject("data");
                            // Declared final so the Runnable below can read it.
                            final String couponNumString = "" + result.getInt("couponNum");
                            if(getActivity() == null) {
                                return;
                            }
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    couponNum.setText(couponNumString);
                                    dismissLoading();
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dismissLoading();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View view) {
        // myOrder opens OrderActivity on tab 0, and personOrder1 to personOrder4 open tabs 1 to 4.
        // personOrder5 opens refund management with no tab extra.
        switch (view.getId()) {
            case R.id.myOrder:
                Intent intent0 = new Intent(getContext(), OrderActivity.class);
                intent0.putExtra("tab", 0);
                getContext().startActivity(intent0);
                break;

            case R.id.personOrder1:
                Intent intent = new Intent(getContext(), OrderActivity.class);
                intent.putExtra("tab", 1);
                getContext().startActivity(intent);
                break;

            case R.id.personOrder2:
                Intent intent2 = new Intent(getContext(), OrderActivity.class);
                intent2.putExtra("tab", 2);
                getContext().startActivity(intent2);
                break;

            case R.id.personOrder3:
                Intent intent3 = new Intent(getContext(), OrderActivity.class);
                intent3.putExtra("tab", 3);
                getContext().startActivity(intent3);
                break;

            case R.id.personOrder4:
                Intent intent4 = new Intent(getContext(), OrderActivity.class);
                intent4.putExtra("tab", 4);
                getContext().startActivity(intent4);
                break;

            case R.id.personOrder5:
                Intent intent5 = new Intent(getContext(), RefundManageActivity.class);
                getContext().startActivity(intent5);
                break;

            case R.id.changeSeller:
                // Without a cached seller token, the server is asked first. A 2000 reply with data
                // caches the token and notifies the listener, and any other reply opens seller
                // registration. With a cached token, the listener is notified directly.
                DebugUtils.getDebugUtils().d("UserInfoFragment", "changeSeller hasSellerAuthorization=" + !TextUtils.isEmpty(MyApplication.get().getSellerAuthorization()));
                if (TextUtils.isEmpty(MyApplication.get().getSellerAuthorization())) {
                    RequestManager.switchSeller(getActivity(), MyApplication.get().getAuthorization(), new StringCallback() {

                        @Override
                        public void onSuccess(Response<String> response) {
                            DebugUtils.getDebugUtils().d("UserInfoFragment", "switchSeller onSuccess1");
                            AuthorizationInfo sellerAuthorizationInfo = JSONObject.parseObject(response.body(), AuthorizationInfo.class);
                            if (sellerAuthorizationInfo != null && sellerAuthorizationInfo.getCode() == 2000 && sellerAuthorizationInfo.getData() != null) {
                                //获取成功
                                DebugUtils.getDebugUtils().d("UserInfoFragment", "switchSeller onSuccess1 code=" + sellerAuthorizationInfo.getCode());
                                MyApplication.get().setSellerAuthorization(sellerAuthorizationInfo.getData().getTokenStartHead() + sellerAuthorizationInfo.getData().getToken());
                                if(onChangeIdentityListener != null) {
                                    onChangeIdentityListener.changeSeller();
                                }
                            } else {
                                //前往注册
                                Intent settingIntent = new Intent(getContext(), SellerRegisterActivity.class);
                                // Reached for any reply that does not carry code 2000 together
                                // with data.
                                startActivity(settingIntent);
                            }
                        }
                    });
                } else {
                    if(onChangeIdentityListener != null) {
                        onChangeIdentityListener.changeSeller();
                    }
                }
                break;

            case R.id.login_btn:
                // A missing login or missing login data sends the user to LoginActivity, tagged
                // with startActivity "person". Otherwise the click opens personal settings.
                if (MyApplication.get().getUserLoginInfo() == null || MyApplication.get().getUserLoginInfo().getData() == null) {
                    Intent intent1 = new Intent(getContext(), LoginActivity.class);
                    intent1.putExtra("startActivity", "person");
                    getContext().startActivity(intent1);
                } else {
                    Intent settingIntent = new Intent(getContext(), PersonSettingActivity.class);
                    startActivity(settingIntent);
                }
                break;

            case R.id.myFocus:
                Intent focusIntent = new Intent(getContext(), FocusShopActivity.class);
                startActivity(focusIntent);
                break;

            case R.id.myFavorite:
                Intent focusGoodsIntent = new Intent(getContext(), FocusGoodsActivity.class);
                startActivity(focusGoodsIntent);
                break;
            default:
                break;

        }
    }

    /**
     * Without a listener, a changeSeller click can still fetch and cache the seller token, but
     * nothing switches identity.
     */
    public void setOnChangeIdentityListener(OnChangeIdentityListener onChangeIdentityListener) {
        this.onChangeIdentityListener = onChangeIdentityListener;
    }
}

/*
 * Shows the signed-in user's shopping cart grouped by shop and lists recommended goods beneath it.
 * Users can tick items, shops or the whole cart, change quantities, delete items and go to
 * checkout. The cart list lives in a header view of the recommendation RecyclerView, so both
 * scroll as one list. Each cart change goes to the server through RequestManager, and each reply's
 * CartListInfo replaces the shared field spcs; SpcAdapter and its per-shop GoodsAdapter read spcs
 * by position, and the total label is then recomputed from the checked items. EventBus messages
 * can trigger a reload or a save of the selection, so the fragment registers in initView and
 * unregisters in onDestroyView.
 */
package com.mk.mktail.fragment;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.activity.ConfirmOrderActivity;
import com.mk.mktail.activity.DetailGoodsActivity;
import com.mk.mktail.adapter.HomeRecommendGoodsAdapter;
import com.mk.mktail.bean.Cart;
import com.mk.mktail.bean.CartListInfo;
import com.mk.mktail.bean.EventMessageBean;
import com.mk.mktail.bean.SearchInfo;
import com.mk.mktail.bean.TbOrderItem;
import com.mk.mktail.bean.UserLoginInfo;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.GlideImageUtils;
import com.mk.mktail.utils.RequestManager;
import com.mk.mktail.utils.ToastUtils;
import com.mk.mktail.view.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingCartFragment extends BaseImmersionFragment implements View.OnClickListener {

    /**
     * 为你推荐商品
     */
    private RecyclerView homeRecommendView;

    /**
     * Adapter for the two-column recommendation grid. It also carries the header view that holds
     * the cart list, so it owns all of the scrolling content.
     */
    private HomeRecommendGoodsAdapter homeRecommendGoodsAdapter;

    /**
     * Starts gone and becomes visible only once the recommendation list has scrolled more than 50
     * pixels, as set by the scroll listener in initListener.
     */
    private Toolbar mToolbar;

    /**
     * Sits in the delete bar and removes every checked item in one batch request; handled by the
     * delete case in onClick.
     */
    private TextView delete;

    /**
     * 结算
     */
    private ViewGroup jiesuanLayout;

    /**
     * 删除商品
     */
    private ViewGroup deleteLayout;

    /**
     * 管理
     */
    private TextView manageButton;

    /**
     * 价格
     */
    private TextView totalMoney;

    /**
     * Shop list of the cart. It is found inside the header view rather than the fragment root, so
     * it scrolls together with the recommendations.
     */
    private RecyclerView rvShop;

    /**
     * Select-all box. It changes when the user taps it, and it is also recomputed from every
     * shop's isSelectShop flag whenever a shop row binds or an item or shop box changes.
     */
    private CheckBox cbAll;

    private TextView jiesuan;

    /**
     * Shop-level adapter; each shop row builds its own GoodsAdapter for that shop's items.
     */
    private SpcAdapter spcAp;
    /**
     * Latest cart returned by the server, shared by every handler and both adapters. Load, delete
     * and quantity or selection replies replace it. The adapters index it by position, so a row's
     * position must match its index in getData().
     */
    private CartListInfo spcs;
    /**
     * Running total built only by the select-all handler; it is reset to 0 there and in
     * updateCartNum before a returned cart is applied.
     */
    private float mFloatMoney = 0;

    /**
     * 猜你喜欢
     */
    private ViewGroup guessYouLike;

    /**
     * Put in pure scroll mode in initView, so it only gives an overscroll bounce and runs no
     * refresh or load-more callbacks here.
     */
    private TwinklingRefreshLayout refreshLayout;//刷新控件

    /**
     * Query parameters for doSearch. The map is reused between calls, so search clears it before
     * filling it.
     */
    private HashMap<String, Object> hashMap = new HashMap<>();

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_shopping_cart;
    }

    /**
     * Starts both network loads one after the other without waiting: the cart, then the first page
     * of recommendations. Their callbacks update views and adapters that initView assigns.
     */
    @Override
    protected void initData() {
        loadData();
        search();
    }

    /**
     * 搜索推荐商品
     */
    private void search() {
        // Clearing first keeps keys from an earlier query out of this request.
        hashMap.clear();
        // An empty keyword with page 1 and page size 6 asks for the first six results of an
        // unfiltered search, which fill the recommendation grid.
        hashMap.put("keywords", "");
        hashMap.put("pageSize", 6);
        hashMap.put("pageNo", 1);
        doSearch();

    }

    private void doSearch() {
        // Parses the body with fastjson and touches views only inside runOnUiThread, and only
        // while the fragment is still attached to an activity.
        RequestManager.search(getActivity(), hashMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager", "search=" + response.body());
                final SearchInfo searchInfo = JSON.parseObject(response.body(), SearchInfo.class);
                if (searchInfo != null && searchInfo.getData() != null) {
                    // getActivity() is null once the fragment is detached, so the UI update is
                    // skipped in that case.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // addData appends rather than replaces, so each doSearch call adds
                                // another batch of rows below the ones already shown.
                                homeRecommendGoodsAdapter.addData(searchInfo.getData().getRows());
                                // The recommendation heading stays hidden until a response arrives
                                // that carries data.
                                guessYouLike.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    protected void initView(View view) {
        // Paired with unregister in onDestroyView, so updateCart receives events only while this
        // view exists.
        EventBus.getDefault().register(this);

        homeRecommendView = (RecyclerView) view.findViewById(R.id.rv);
        homeRecommendView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        homeRecommendGoodsAdapter = new HomeRecommendGoodsAdapter(R.layout.item_home_recommend_goodslist);
        homeRecommendView.setAdapter(homeRecommendGoodsAdapter);
        // Inflated with the list's parent only for layout parameters and not attached. It is added
        // later as the adapter header, which puts the cart above the grid.
        View headView = LayoutInflater.from(mActivity).inflate(R.layout.shop_test_headview, (ViewGroup) homeRecommendView.getParent(), false);

        guessYouLike = (ViewGroup) headView.findViewById(R.id.guessYouLike);

        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        // Gone at first; the scroll listener shows it only past 50 pixels of scrolling.
        mToolbar.setVisibility(View.GONE);

        delete = (TextView) view.findViewById(R.id.delete);
        delete.setOnClickListener(this);

        jiesuanLayout = (ViewGroup) view.findViewById(R.id.jiesuanLayout);

        deleteLayout = (ViewGroup) view.findViewById(R.id.deleteLayout);

        manageButton = (TextView) view.findViewById(R.id.manageButton);
        manageButton.setOnClickListener(this);

        totalMoney = (TextView) view.findViewById(R.id.totalMoney);

        rvShop = (RecyclerView) headView.findViewById(R.id.rvShop);

        cbAll = (CheckBox) view.findViewById(R.id.spc_cb_all);

        jiesuan = (TextView) view.findViewById(R.id.jiesuan);
        jiesuan.setOnClickListener(this);

        rvShop.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        spcAp = new SpcAdapter();
        rvShop.setAdapter(spcAp);
        // Fixed size tells RecyclerView that adapter changes do not change the list's own size.
        // Turning focus off keeps the nested cart list from taking focus inside the outer list.
        rvShop.setHasFixedSize(true);
        rvShop.setFocusable(false);
        // Starts in checkout mode, with the checkout bar visible and the delete bar hidden until
        // manageButton swaps them.
        jiesuanLayout.setVisibility(View.VISIBLE);
        deleteLayout.setVisibility(View.GONE);
        // Added only after rvShop has its layout manager and adapter, so the header is complete
        // when the grid first lays it out.
        homeRecommendGoodsAdapter.addHeaderView(headView);

        refreshLayout = (TwinklingRefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setPureScrollModeOn();
        // Hidden until doSearch receives data.
        guessYouLike.setVisibility(View.GONE);
        // The listeners use cbAll, homeRecommendView and mToolbar, so this call must stay after
        // they are assigned above.
        initListener();
    }

    /**
     * 加载数据
     */
    public void loadData() {
        // A cart can load only for a signed-in user with data. Otherwise no request is made, and
        // the cart already on screen stays as it is.
        UserLoginInfo userLoginInfo = MyApplication.get().getUserLoginInfo();
        if (userLoginInfo != null && userLoginInfo.getData() != null) {
            String name = userLoginInfo.getData().getUsername();
            // The loading indicator is closed again on success and on error.
            showLoading();
            RequestManager.findCartList(getActivity(), MyApplication.get().getAuthorization(), name, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    DebugUtils.getDebugUtils().d("RequestManager", "findCartList onSuccess=" + response.body());
                    final CartListInfo cartListInfo = JSON.parseObject(response.body(), CartListInfo.class);
                    if (cartListInfo != null) {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (cartListInfo != null && cartListInfo.getData() != null) {
                                        // The reply replaces the shared cart, and setNewData
                                        // rebinds every shop row from it, which in turn rebuilds
                                        // each shop's item adapter.
                                        spcs = cartListInfo;
                                        spcAp.setNewData(spcs.getData());
                                        if (spcs.getData() == null) {
                                            totalMoney.setText("总计：￥0.00");
                                            cbAll.setChecked(false);
                                        } else {

                                            // Sums price times quantity over items whose checked
                                            // value is 1, skipping items with a null checked value
                                            // or null price. For example, 12.5 × 3 plus 8 × 1
                                            // gives 45.5, shown with two decimals as 45.50.
                                            float mAllPrice = 0;
                                            for (int i = 0; i < spcs.getData().size(); i++) {
                                                for (int j = 0; j < spcs.getData().get(i).getOrderItemList().size(); j++) {
                                                    if (spcs.getData().get(i).getOrderItemList().get(j).getChecked() != null && spcs.getData().get(i).getOrderItemList().get(j).getChecked() == 1) {
                                                        if (spcs.getData().get(i).getOrderItemList().get(j).getPrice() != null) {
                                                            mAllPrice += Float.valueOf("" + spcs.getData().get(i).getOrderItemList().get(j).getPrice()) * spcs.getData().get(i).getOrderItemList().get(j).getNum();
                                                        }
                                                    }
                                                }
                                            }
                                            // %.2f rounds to two decimal places using the default
                                            // locale's number format.
                                            totalMoney.setText("总计：￥" + String.format("%.2f", mAllPrice));
                                        }
                                    }
                                }
                            });
                        }
                    }
                    dismissLoading();
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // A failed request only closes the indicator; the previous cart and total stay
                    // on screen.
                    dismissLoading();
                }
            });
        }
    }

    public void initListener() {
        cbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The total is rebuilt from zero on every tap.
                mFloatMoney = 0;
                boolean isChecked = cbAll.isChecked();
                // With no cart loaded, only the label resets to 0.00 and nothing is sent.
                if (spcs != null && spcs.getData() != null) {
                    UserLoginInfo userLoginInfo = MyApplication.get().getUserLoginInfo();
                    if (userLoginInfo != null && userLoginInfo.getData() != null) {
                        String name = userLoginInfo.getData().getUsername();
                        List<HashMap<String, Object>> list = new ArrayList<>();
                        for (int i = 0; i < spcs.getData().size(); i++) {
                            // Every shop and every item takes the box's new state. It is set both
                            // in the local isSelectGoods flag and in the checked value that later
                            // goes to the server.
                            spcs.getData().get(i).isSelectShop = isChecked;
                            for (int j = 0; j < spcs.getData().get(i).getOrderItemList().size(); j++) {
                                if (spcs.getData().get(i).getOrderItemList().get(j).getPrice() != null) {
                                    String price = spcs.getData().get(i).getOrderItemList().get(j).getPrice().toString();
                                    // Adds up every priced item regardless of its earlier state,
                                    // because after this tap all items are either selected or
                                    // cleared. For example, 10 × 2 plus 5 × 1 gives 25.00 when
                                    // checking; unchecking shows 0.00 instead.
                                    mFloatMoney += Float.valueOf(price) * spcs.getData().get(i).getOrderItemList().get(j).getNum();
                                }
                                spcs.getData().get(i).getOrderItemList().get(j).isSelectGoods = isChecked;
                                if (spcs.getData().get(i).getOrderItemList().get(j).isSelectGoods) {
                                    spcs.getData().get(i).getOrderItemList().get(j).setChecked(1);
                                } else {
                                    spcs.getData().get(i).getOrderItemList().get(j).setChecked(0);
                                }
                                HashMap<String, Object> hashMap = new HashMap<>();
                                hashMap.put("itemId", spcs.getData().get(i).getOrderItemList().get(j).getItemId());
                                hashMap.put("sellerId", spcs.getData().get(i).getOrderItemList().get(j).getSellerId());
                                hashMap.put("userName", name);
                                if (spcs.getData().get(i).getOrderItemList().get(j).isSelectGoods) {
                                    hashMap.put("checked", 1);
                                } else {
                                    hashMap.put("checked", 0);
                                }
                                hashMap.put("num", spcs.getData().get(i).getOrderItemList().get(j).getNum());
                                list.add(hashMap);
                            }
                        }
                        if (isChecked) {
                            totalMoney.setText("总计：￥" + String.format("%.2f", mFloatMoney));
                        } else {
                            totalMoney.setText("总计：￥0.00");
                        }
                        // Rebinding the shop rows makes each row build a fresh item adapter that
                        // shows the new checked values.
                        spcAp.notifyDataSetChanged();
                        // Sends every item's selection to the server; the reply then replaces spcs
                        // through updateCartNum.
                        saveSelectedState();
                    }
                } else {
                    totalMoney.setText("总计：￥0.00");
                }
            }
        });

        homeRecommendView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running sum of vertical scroll for this listener. It starts at 0 and each dy adds to
            // it, with scrolling up subtracting.
            private int totalDy = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy += dy;
                // Within the first 50 pixels, the colour is blended from transparent toward
                // mainColor by totalDy / 50, so 25 pixels gives a halfway blend. The toolbar still
                // stays gone in this range.
                if (totalDy <= 50) {
                    mToolbar.setBackgroundColor(ColorUtils.blendARGB(0x00000000, ContextCompat.getColor(mActivity, R.color.mainColor), totalDy / 50f));
                    mToolbar.setVisibility(View.GONE);
                } else {
                    // Past 50 pixels, the toolbar shows in solid mainColor.
                    mToolbar.setVisibility(View.VISIBLE);
                    mToolbar.setBackgroundColor(ColorUtils.blendARGB(0x00000000, ContextCompat.getColor(mActivity, R.color.mainColor), 1f));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jiesuan: {
                // Nothing is loaded, so there is nothing to check out.
                if (spcs == null || spcs.getData() == null) {
                    return;
                }

                // Sends the local selection to the server before building the checkout list.
                saveSelectedState();
                List<Cart> list = new ArrayList<>();
                // Builds one Cart per shop that has at least one checked item. Each such shop's
                // item list is replaced by a new list holding only its checked items, so the Cart
                // passed on and the one still held in spcs both carry the filtered list.
                for (int i = 0; i < spcs.getData().size(); i++) {
                    List<TbOrderItem> itemList = spcs.getData().get(i).getOrderItemList();
                    List<TbOrderItem> tbOrderItems = new ArrayList<>();
                    for (TbOrderItem item : itemList) {
                        DebugUtils.getDebugUtils().d("hahaha", "name=" + item.getPrice() + "商品是否选中-->" + item.getChecked() + "--isSlected=" + item.isSelectGoods);
                        // Only a checked value of 1 counts; null counts as not checked.
                        if (item.getChecked() != null && item.getChecked() == 1) {
                            Cart cart = spcs.getData().get(i);
                            // A shop joins the result with its first checked item. Its later
                            // checked items are appended to the same tbOrderItems list, which is
                            // already set on that Cart.
                            if (!list.contains(cart)) {
                                if (!tbOrderItems.contains(item)) {
                                    tbOrderItems.add(item);
                                    cart.setOrderItemList(tbOrderItems);
                                    list.add(cart);
                                }
                            } else {
                                if (!tbOrderItems.contains(item)) {
                                    tbOrderItems.add(item);
                                    cart.setOrderItemList(tbOrderItems);
                                }
                            }
                        }
                    }
                }
                // No item is checked anywhere, so a hint is shown and the user stays on the cart.
                if (list.size() <= 0) {
                    ToastUtils.showToast(getContext(), "请至少选择一个商品");
                    return;
                }
                Intent intent = new Intent(getContext(), ConfirmOrderActivity.class);
                // The carts go to ConfirmOrderActivity under the key datas. The cast relies on
                // list being an ArrayList and on Cart being Parcelable.
                intent.putParcelableArrayListExtra("datas", (ArrayList<? extends Parcelable>) list);
                startActivity(intent);
                break;
            }
            case R.id.delete: {
                //删除商品
                UserLoginInfo userLoginInfo = MyApplication.get().getUserLoginInfo();
                // Needs a signed-in user and a loaded cart; otherwise the tap does nothing.
                if (userLoginInfo != null && userLoginInfo.getData() != null && spcs != null && spcs.getData() != null) {
                    String name = userLoginInfo.getData().getUsername();
                    ArrayList<HashMap<String, Object>> list = new ArrayList<>();
                    for (int i = 0; i < spcs.getData().size(); i++) {
                        for (int j = 0; j < spcs.getData().get(i).getOrderItemList().size(); j++) {
                            // Collects every item whose checked value is 1 into one batch, with
                            // itemId sent as skuId next to sellerId.
                            if (spcs.getData().get(i).getOrderItemList().get(j).getChecked() != null) {
                                if (spcs.getData().get(i).getOrderItemList().get(j).getChecked() == 1) {
                                    HashMap<String, Object> hashMap = new HashMap<>();
                                    hashMap.put("skuId", spcs.getData().get(i).getOrderItemList().get(j).getItemId());
                                    hashMap.put("sellerId", spcs.getData().get(i).getOrderItemList().get(j).getSellerId());
                                    list.add(hashMap);
                                }
                            }
                        }
                    }
                    // The request goes out even when no item is checked, in which case the batch
                    // is empty.
                    RequestManager.deleteCartGoodAll(getActivity(), MyApplication.get().getAuthorization(), name, list, new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            DebugUtils.getDebugUtils().d("RequestManager", "deleteCartGoodAll onSuccess=" + response.body());
                            // The reply is parsed and assigned straight to spcs, so the list and
                            // the total show the server's cart after the deletion.
                            spcs = JSON.parseObject(response.body(), CartListInfo.class);
                            if (spcs != null && getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (spcs == null) {
                                            return;
                                        }
                                        spcAp.setNewData(spcs.getData());
                                        // When the new cart has no data, the list is rebound but
                                        // the total label is left as it was.
                                        if (spcs.getData() == null) {
                                            return;
                                        }
                                        // Same sum as in loadData, over items with checked value 1
                                        // and a non-null price.
                                        float mAllPrice = 0;
                                        for (int i = 0; i < spcs.getData().size(); i++) {
                                            for (int j = 0; j < spcs.getData().get(i).getOrderItemList().size(); j++) {
                                                if (spcs.getData().get(i).getOrderItemList().get(j).getChecked() != null && spcs.getData().get(i).getOrderItemList().get(j).getChecked() == 1) {
                                                    if (spcs.getData().get(i).getOrderItemList().get(j).getPrice() != null) {
                                                        mAllPrice += Float.valueOf(spcs.getData().get(i).getOrderItemList().get(j).getPrice().toString()) * spcs.getData().get(i).getOrderItemList().get(j).getNum();
                                                    }
                                                }
                                            }
                                        }
                                        totalMoney.setText("总计：￥" + String.format("%.2f", mAllPrice));
                                    }
                                });
                            }
                        }
                    });
                }
                break;
            }
            case R.id.manageButton:
                //管理
                if (manageButton.getText().toString().equalsIgnoreCase("管理")) {
                    manageButton.setText("完成");
                    jiesuanLayout.setVisibility(View.GONE);
                    deleteLayout.setVisibility(View.VISIBLE);
                } else {
                    manageButton.setText("管理");
                    jiesuanLayout.setVisibility(View.VISIBLE);
                    deleteLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Deletes a single item through the same batch endpoint as the delete bar, using a one-entry
     * list keyed as skuId and sellerId. It is called from the confirmation dialog in GoodsAdapter.
     */
    private void deleteCartGood(String userId, Long skuId, String sellerId) {
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("skuId", skuId);
        hashMap.put("sellerId", sellerId);
        list.add(hashMap);
        RequestManager.deleteCartGoodAll(getActivity(), MyApplication.get().getAuthorization(), userId, list, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager", "deleteCartGoodAll onSuccess=" + response.body());
                final CartListInfo infoList = JSON.parseObject(response.body(), CartListInfo.class);
                // The UI update runs only when a cart was loaded before and the fragment is
                // attached. A null reply then leaves spcs unchanged.
                if (spcs != null && getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (infoList == null) {
                                return;
                            } else {
                                // A reply that parses replaces the shared cart, and setNewData
                                // rebinds the shop rows from it.
                                spcs = infoList;
                                spcAp.setNewData(spcs.getData());
                                if (spcs.getData() == null) {
                                    return;
                                } else {
                                    float mAllPrice = 0;
                                    for (int i = 0; i < spcs.getData().size(); i++) {
                                        for (int j = 0; j < spcs.getData().get(i).getOrderItemList().size(); j++) {
                                            if (spcs.getData().get(i).getOrderItemList().get(j).getChecked() != null && spcs.getData().get(i).getOrderItemList().get(j).getChecked() == 1) {
                                                if (spcs.getData().get(i).getOrderItemList().get(j).getPrice() != null) {
                                                    mAllPrice += Float.valueOf(spcs.getData().get(i).getOrderItemList().get(j).getPrice().toString()) * spcs.getData().get(i).getOrderItemList().get(j).getNum();
                                                }
                                            }
                                        }
                                    }
                                    totalMoney.setText("总计：￥" + String.format("%.2f", mAllPrice));
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Sends a batch of item updates, each holding itemId, sellerId, userName, checked and num,
     * then applies the returned cart. Quantity buttons send one entry; saveSelectedState sends
     * every item.
     */
    private void updateCartNum(ArrayList<HashMap<String, Object>> list) {
        String authorization = MyApplication.get().getAuthorization();
        dismissLoading();
        RequestManager.updateCartNum(getActivity(), authorization, list, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager", "updateCartNum onSuccess=" + response.body());
                final CartListInfo cartListInfo = JSON.parseObject(response.body(), CartListInfo.class);
                if (cartListInfo != null && cartListInfo.getData() != null) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only a reply code of 2000 replaces spcs and rebinds the list.
                                // The total is recomputed either way from whatever spcs then
                                // holds.
                                if (cartListInfo.getCode() == 2000) {
                                    mFloatMoney = 0;
                                    spcs = cartListInfo;
                                    spcAp.setNewData(spcs.getData());
                                }
                                getSlectedGoodsTotalMoney();

                            }
                        });
                    }
                }
                dismissLoading();
            }
        });
    }

    /*
     * 隐藏Fragment时调用
     *
     * @param hidden
     */

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        DebugUtils.getDebugUtils().d("RequestManager", "updateCart  onHiddenChanged  hidden=" + hidden + "---isResumed()=" + isResumed());

        // Reloads the cart when the fragment becomes visible again while resumed, so changes made
        // on other screens show up.
        if (isResumed() && !hidden) {
            //重新显示时刷新购物车
            loadData();
        } else if (hidden) {
            isResumed();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DebugUtils.getDebugUtils().d("RequestManager", "updateCart onHiddenChanged  onDestroyView");
        // Pairs with the register call in initView, so no events arrive after the view is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * ASYNC mode delivers each event on a background thread, separate from both the posting thread
     * and the main thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void updateCart(EventMessageBean messageBean) {
        // Message 11 reloads the cart from the server, and message 14 sends the current selection.
        // A null message or any other value is ignored.
        if (messageBean != null && messageBean.getMessage() == 11) {
            DebugUtils.getDebugUtils().d("RequestManager", "updateCart 购物车  updateCart=");
            loadData();
        } else if (messageBean != null && messageBean.getMessage() == 14) {
            DebugUtils.getDebugUtils().d("RequestManager", "保存 购物车  updateCart=");
            saveSelectedState();
        }
    }

    /**
     * Sends every item of every shop with its current num and with checked set to 1 or 0 from its
     * isSelectGoods flag. Without a loaded cart or a signed-in user, it sends nothing.
     */
    private void saveSelectedState() {
        DebugUtils.getDebugUtils().d("RequestManager", "updateCart 购物车  saveSelectedState=");
        if (spcs != null && spcs.getData() != null) {
            UserLoginInfo userLoginInfo = MyApplication.get().getUserLoginInfo();
            if (userLoginInfo != null && userLoginInfo.getData() != null) {
                String name = userLoginInfo.getData().getUsername();
                ArrayList<HashMap<String, Object>> list = new ArrayList<>();
                for (int i = 0; i < spcs.getData().size(); i++) {
                    for (int j = 0; j < spcs.getData().get(i).getOrderItemList().size(); j++) {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("itemId", spcs.getData().get(i).getOrderItemList().get(j).getItemId());
                        hashMap.put("sellerId", spcs.getData().get(i).getOrderItemList().get(j).getSellerId());
                        hashMap.put("userName", name);
                        if (spcs.getData().get(i).getOrderItemList().get(j).isSelectGoods) {
                            hashMap.put("checked", 1);
                        } else {
                            hashMap.put("checked", 0);
                        }
                        hashMap.put("num", spcs.getData().get(i).getOrderItemList().get(j).getNum());
                        list.add(hashMap);
                    }
                }
                updateCartNum(list);
            }
        }
    }

    /**
     * Recomputes the total label from the checked value and price of every item in spcs. It reads
     * spcs.getData() without a null check, so callers must run it only once a cart with data is
     * loaded.
     */
    private void getSlectedGoodsTotalMoney() {
        float mAllPrice = 0;
        for (int i = 0; i < spcs.getData().size(); i++) {
            for (int j = 0; j < spcs.getData().get(i).getOrderItemList().size(); j++) {
                if (spcs.getData().get(i).getOrderItemList().get(j).getChecked() != null && spcs.getData().get(i).getOrderItemList().get(j).getChecked() == 1) {
                    if (spcs.getData().get(i).getOrderItemList().get(j).getPrice() != null) {
                        mAllPrice += Float.valueOf(spcs.getData().get(i).getOrderItemList().get(j).getPrice().toString()) * spcs.getData().get(i).getOrderItemList().get(j).getNum();
                    }
                }
            }
        }
        totalMoney.setText("总计：￥" + String.format("%.2f", mAllPrice));
    }

    /**
     * Binds the items of one shop. positionShop is the shop row's layout position at bind time and
     * is used to find that shop in spcs, so it must equal the shop's index in spcs.getData().
     */
    class GoodsAdapter extends BaseQuickAdapter<TbOrderItem, BaseViewHolder> {
        private int positionShop;

        public GoodsAdapter(int positionShop) {
            super(R.layout.item_spc_goods);
            this.positionShop = positionShop;
        }

        @Override
        protected void convert(final BaseViewHolder helper, final TbOrderItem item) {
            // Shows title, spec and price; the price is printed as stored, without rounding to two
            // decimals.
            helper.setText(R.id.spc_tv_shop_name_msg, item.getTitle())
                    .setText(R.id.spc_tv_pinlei, item.getSpec())
                    .setText(R.id.spc_tv_zong_price, "￥" + item.getPrice())
                    .setOnClickListener(R.id.spc_iv_page, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, DetailGoodsActivity.class);
                            // goodsId and skuId are passed as Strings, as the detail screen reads them.
                            intent.putExtra("goodsId", "" + item.getGoodsId());
                            intent.putExtra("skuId", "" + item.getId());
                            mContext.startActivity(intent);
                        }
                    })
                    .setOnClickListener(R.id.spc_tv_shop_name_msg, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, DetailGoodsActivity.class);
                            intent.putExtra("goodsId", "" + item.getGoodsId());
                            intent.putExtra("skuId", "" + item.getId());
                            mContext.startActivity(intent);
                        }
                    });
            // Asks for confirmation first. Only the dialog's right button deletes, by calling
            // deleteCartGood with this item's itemId and sellerId.
            helper.setOnClickListener(R.id.deleteOrder, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.getInstance().show(getContext(), "删除商品", "您确定要删除该商品吗？");
                    DialogUtils.getInstance().setOnDialogCLickListener(new DialogUtils.OnDialogCLickListener() {
                        @Override
                        public void onRightCLick() {
                            UserLoginInfo userLoginInfo = MyApplication.get().getUserLoginInfo();
                            if (userLoginInfo != null && userLoginInfo.getData() != null) {
                                String name = userLoginInfo.getData().getUsername();
                                deleteCartGood(name, item.getItemId(), item.getSellerId());
                            }
                        }

                        @Override
                        public void onLeftClick() {

                        }
                    });
                }
            });
            GlideImageUtils.displayFull(mContext, item.getPicPath(), (ImageView) helper.getView(R.id.spc_iv_page));
            final CheckBox cbGoods = helper.getView(R.id.spc_cb_goods);
            // The box mirrors the server's checked value: 1 ticks it, while 0 or null leaves it
            // unticked.
            if (item.getChecked() != null) {
                if (item.getChecked() == 1) {
                    cbGoods.setChecked(true);
                } else {
                    cbGoods.setChecked(false);
                }
            } else {
                cbGoods.setChecked(false);
            }
            cbGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new state is written to checked at once, so the total computed below and
                    // any later checkout read it.
                    boolean isGoodsSelected = cbGoods.isChecked();
                    if (isGoodsSelected) {
                        item.setChecked(1);
                    } else {
                        item.setChecked(0);
                    }
                    UserLoginInfo userLoginInfo = MyApplication.get().getUserLoginInfo();
                    if (userLoginInfo != null && userLoginInfo.getData() != null) {
                        String name = userLoginInfo.getData().getUsername();
                        DebugUtils.getDebugUtils().d("ShoppingCart", "isGoodsSelected=" + cbGoods.isChecked() + "--name=" + item.getPrice());
                        List<HashMap<String, Object>> list = new ArrayList<>();
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("itemId", item.getItemId());
                        hashMap.put("sellerId", item.getSellerId());
                        hashMap.put("userName", name);
                        hashMap.put("checked", item.getChecked());
                        hashMap.put("num", item.getNum());
                        list.add(hashMap);
                        List<Boolean> listState = new ArrayList<>();
                        // The shop counts as selected when none of its items has isSelectGoods set
                        // to false. The select-all box is ticked only when no shop has
                        // isSelectShop set to false.
                        for (int k = 0; k < spcs.getData().get(positionShop).getOrderItemList().size(); k++) {
                            listState.add(spcs.getData().get(positionShop).getOrderItemList().get(k).isSelectGoods);
                            DebugUtils.getDebugUtils().d("fff", "点击商品 是否选中-" + spcs.getData().get(positionShop).getOrderItemList().get(k).isSelectGoods + "---商品价格=" + spcs.getData().get(positionShop).getOrderItemList().get(k));
                        }
                        spcs.getData().get(positionShop).isSelectShop = !listState.contains(false);

                        //全选
                        List<Boolean> shopStates = new ArrayList<>();
                        for (int i = 0; i < spcs.getData().size(); i++) {
                            shopStates.add(spcs.getData().get(i).isSelectShop);
                        }
                        // Both adapters are refreshed before the total is recomputed and the whole
                        // cart's selection is sent.
                        spcAp.notifyDataSetChanged();
                        if (shopStates.contains(false)) {
                            cbAll.setChecked(false);
                        } else {
                            cbAll.setChecked(true);
                        }
                        GoodsAdapter.this.notifyDataSetChanged();
                        getSlectedGoodsTotalMoney();
                        saveSelectedState();
                    }
                }
            });
            Button jian = (Button) helper.getView(R.id.spc_btn_comm_count_jian);
            Button jia = (Button) helper.getView(R.id.spc_btn_comm_count_jia);
            final TextView count = (TextView) helper.getView(R.id.spc_et_comm_count);
            // Shows the quantity from the bound item; the plus and minus handlers below read it
            // again from spcs.
            count.setText("" + item.getNum());
            jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserLoginInfo userLoginInfo = MyApplication.get().getUserLoginInfo();
                    if (userLoginInfo != null && userLoginInfo.getData() != null) {
                        // Reads the count from spcs using this row's adapter position rather than
                        // the bound item. The label shows the new value before the server replies,
                        // and updateCartNum then replaces spcs with the returned cart.
                        int num = spcs.getData().get(positionShop).getOrderItemList().get(helper.getAdapterPosition()).getNum();
                        num++;
                        count.setText("" + num);

                        TbOrderItem item = spcs.getData().get(positionShop).getOrderItemList().get(helper.getAdapterPosition());
                        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("itemId", item.getItemId());
                        hashMap.put("sellerId", item.getSellerId());
                        hashMap.put("userName", userLoginInfo.getData().getUsername());
                        // The checked value sent follows the local isSelectGoods flag, not the
                        // item's checked field.
                        if (item.isSelectGoods) {
                            hashMap.put("checked", 1);
                        } else {
                            hashMap.put("checked", 0);
                        }
                        hashMap.put("num", num);
                        list.add(hashMap);
                        updateCartNum(list);
                    }
                }
            });
            jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserLoginInfo userLoginInfo = MyApplication.get().getUserLoginInfo();
                    if (userLoginInfo != null && userLoginInfo.getData() != null) {
                        int num = spcs.getData().get(positionShop).getOrderItemList().get(helper.getAdapterPosition()).getNum();
                        num--;
                        // Quantity never drops below 1. From 1 the handler stops here and sends
                        // nothing; from 3 it shows and sends 2.
                        if (num <= 0) {
                            return;
                        }
                        count.setText("" + num);
                        TbOrderItem item = spcs.getData().get(positionShop).getOrderItemList().get(helper.getAdapterPosition());
                        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("itemId", item.getItemId());
                        hashMap.put("sellerId", item.getSellerId());
                        hashMap.put("userName", userLoginInfo.getData().getUsername());
                        if (item.isSelectGoods) {
                            hashMap.put("checked", 1);
                        } else {
                            hashMap.put("checked", 0);
                        }
                        hashMap.put("num", num);
                        list.add(hashMap);
                        updateCartNum(list);

                    }
                }
            });

        }
    }

    public class SpcAdapter extends BaseQuickAdapter<Cart, BaseViewHolder> {
        public SpcAdapter() {
            super(R.layout.item_spc_shop);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final Cart item) {
            helper.setText(R.id.tvShop, item.getSellerName())
                    .setOnClickListener(R.id.tvShop, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
            // Checkbox for the whole shop; its ticked state is derived below from the shop's
            // items.
            final CheckBox cbShop = helper.getView(R.id.spc_cb_shops);
            // A shop counts as selected only if every item has checked value 1; a null or any
            // other value ends the loop as unselected. An empty item list leaves it false, and a
            // null list leaves both the flag and the box unchanged.
            boolean isSelectedShop = false;
            List<TbOrderItem> itemList = item.getOrderItemList();
            if (itemList != null) {
                for (TbOrderItem orderItem : itemList) {
                    if (orderItem.getChecked() == null) {
                        isSelectedShop = false;
                        break;
                    } else if (orderItem.getChecked() != 1) {
                        isSelectedShop = false;
                        break;
                    } else {
                        isSelectedShop = true;
                    }
                }
                DebugUtils.getDebugUtils().d("ShoppingCart", "isSelectedShop=" + isSelectedShop + "--name" + item.getSellerName());
                item.isSelectShop = isSelectedShop;
                cbShop.setChecked(isSelectedShop);
            }
            // Recomputes select-all on every bind from all shops' flags. Shops not yet bound count
            // with whatever flag they currently hold.
            List<Boolean> shopStates = new ArrayList<>();
            for (int k = 0; k < spcs.getData().size(); k++) {
                shopStates.add(spcs.getData().get(k).isSelectShop);
            }
            if (shopStates.contains(false)) {
                cbAll.setChecked(false);
            } else {
                cbAll.setChecked(true);
            }
            cbShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Takes the shop box's new state as the shop flag before applying it to the
                    // items.
                    item.isSelectShop = cbShop.isChecked();
                    DebugUtils.getDebugUtils().d("SSSS", "点击店铺  isSelectedShop=" + item.isSelectShop + "--name" + item.getSellerName());
                    UserLoginInfo userLoginInfo = MyApplication.get().getUserLoginInfo();
                    if (userLoginInfo != null && userLoginInfo.getData() != null) {
                        String name = userLoginInfo.getData().getUsername();
                        // The row's adapter position must still point inside spcs. A position past
                        // the end, for example after the list shrank, skips the item update and
                        // the save.
                        if (spcs != null && spcs.getData() != null && helper.getAdapterPosition() <= spcs.getData().size() - 1) {
                            List<TbOrderItem> itemList = spcs.getData().get(helper.getAdapterPosition()).getOrderItemList();
                            List<HashMap<String, Object>> list = new ArrayList<>();
                            for (TbOrderItem orderItem :
                                    itemList) {
                                // Each item of the shop takes the shop box's state, as checked 1
                                // or 0.
                                if (spcs.getData().get(helper.getAdapterPosition()).isSelectShop) {
                                    orderItem.setChecked(1);
                                } else {
                                    orderItem.setChecked(0);
                                }
                                HashMap<String, Object> hashMap = new HashMap<>();
                                hashMap.put("itemId", orderItem.getItemId());
                                hashMap.put("sellerId", orderItem.getSellerId());
                                hashMap.put("userName", name);
                                hashMap.put("checked", orderItem.getChecked());
                                hashMap.put("num", orderItem.getNum());
                                list.add(hashMap);
                            }
                            // Rebinds the shop rows so the item boxes redraw, then sends the whole
                            // cart's selection.
                            notifyDataSetChanged();
                            saveSelectedState();
                        }
                        List<Boolean> shopStates = new ArrayList<>();
                        for (int i = 0; i < spcs.getData().size(); i++) {
                            shopStates.add(spcs.getData().get(i).isSelectShop);
                        }
                        if (shopStates.contains(false)) {
                            cbAll.setChecked(false);
                        } else {
                            cbAll.setChecked(true);
                        }
                        // Runs even when the position check above failed, so the label still
                        // matches the checked values in spcs.
                        getSlectedGoodsTotalMoney();
                    }
                }
            });
            RecyclerView rvGoods = helper.getView(R.id.rvGoods);
            // Each bind builds a new item list. Nested scrolling is turned off for it, so
            // scrolling stays with the outer recommendation list.
            rvGoods.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            rvGoods.setHasFixedSize(true);
            rvGoods.setNestedScrollingEnabled(false);
            // The layout position passed here becomes positionShop, the index GoodsAdapter uses
            // into spcs.
            GoodsAdapter adapter = new GoodsAdapter(helper.getLayoutPosition());
            rvGoods.setAdapter(adapter);
            adapter.setNewData(item.getOrderItemList());
        }
    }
}

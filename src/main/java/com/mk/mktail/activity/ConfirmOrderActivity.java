/*
 * Shows the checkout screen for the carts passed in the launching intent, fills the header with
 * the user's first saved address, and submits the order. Each cart is queued as a message on a
 * private HandlerThread. Its handler adds the cart's item count and price into shared totals and
 * then requests that cart's shipping fee for the current province. The last reply of the current
 * generation writes the sum to the bottom bar. Picking another address bumps the generation,
 * clears the totals and requeues every cart, so fee replies from the old address are dropped. The
 * commit button sends either a cart order or a direct-buy order and opens the cashier with the
 * returned order ids.
 */
package com.mk.mktail.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.adapter.ConfirmOrderAdapter;
import com.mk.mktail.bean.CalculateShippingInfo;
import com.mk.mktail.bean.Cart;
import com.mk.mktail.bean.ConfirmOrderGetOrderIDInfo;
import com.mk.mktail.bean.PersonAddressInfo;
import com.mk.mktail.bean.TbOrderItem;
import com.mk.mktail.bean.UserLoginInfo;
import com.mk.mktail.utils.DateUtils;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.PersonInfoRequestManager;
import com.mk.mktail.utils.RequestManager;
import com.mk.mktail.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 确认订单页面
 */
public class ConfirmOrderActivity extends BaseActivity implements View.OnClickListener {

    private ImageView searchBack;
    private RecyclerView rvShop;
    private TwinklingRefreshLayout refreshLayout;
    private TextView commitButton;
    private TextView totalPrice;
    private ViewGroup addressSelectedLayout;
    private TextView addressName;     //收货地址
    private TextView addressDetail;     //收货详细地址
    private TextView addressPhone;     //收货地址电话
    private TextView defaultAddress;     // 默认地址
    private TextView biaoAddress;    //标签地址
    /**
     * Address used for the order. It stays null until the first address loads or one is picked,
     * and submitting is refused while it is null.
     */
    private PersonAddressInfo.DataBean mCurrentDataBean;
    /**
     * Carts from the intent extra datas. Each cart becomes one shipping request. For direct buy,
     * only the first item of the first cart is sent.
     */
    private ArrayList<Cart> intentDataBeans;
    private TextView countNumber;
    /**
     * Order mode from the intent extra type, default 0. Mode 0 submits through RequestManager.add
     * and any other value through RequestManager.directAdd.
     */
    private int type;

    /**
     * Message code for one cart's totals and shipping request: arg1 is the cart index, arg2 the
     * generation and obj the Cart.
     */
    private final int MSG_PROC_REQUEST = 0x112;
    /**
     * Worker thread whose looper runs mProcHandlerCallback, so carts are processed one at a time
     * off the UI thread. It is quit in onDestroy.
     */
    private HandlerThread mProcThread;
    private Handler mProcHandler;
    /**
     * Sum of price times quantity over all processed items. It is added to on the worker thread
     * and reset when the address changes.
     */
    private float totalMoney = 0;
    /**
     * Total item quantity over all processed carts, shown as 共N件.
     */
    private int count = 0;
    /**
     * Sum of shipping fees from replies of the current generation only.
     */
    private float totalShippingFee = 0;
    /**
     * Province of the chosen address, sent as the region for every shipping request.
     */
    private String address;
    /**
     * Fee replies counted for the current generation; when it equals the number of carts the
     * totals are shown.
     */
    private int shippingReplyCount = 0;
    /**
     * Tag put on each queued message. A reply whose tag differs came from an earlier address and
     * is ignored. Example: a reply tagged 0 that arrives after one address change (generation 1)
     * is dropped.
     */
    private int requestGeneration = 0;

    @Override
    protected void initView() {
        // The worker must be started before getLooper is used, and the handler must exist before
        // initData queues carts.
        mProcThread = new HandlerThread(getClass().getName());
        mProcThread.start();
        mProcHandler = new Handler(mProcThread.getLooper(), mProcHandlerCallback);

        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refreshLayout);
        //设置为可控制或不可控制上拉加载和下拉刷新
        refreshLayout.setPureScrollModeOn();
        mImmersionBar
                .titleBarMarginTop(R.id.home_top)
                .statusBarDarkFont(true, 0.2f)
                .init();
        commitButton = (TextView) findViewById(R.id.commitButton);
        commitButton.setOnClickListener(this);
        totalPrice = (TextView) findViewById(R.id.totalPrice);
        searchBack = (ImageView) findViewById(R.id.searchBack);
        searchBack.setOnClickListener(this);
        rvShop = (RecyclerView) findViewById(R.id.rvShop);
        rvShop.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The adapter shows one row per cart; the address header set below becomes its first row.
        ConfirmOrderAdapter adapter = new ConfirmOrderAdapter(R.layout.item_confirm_order_shops);
        rvShop.setAdapter(adapter);

        View headerView = View.inflate(mContext, R.layout.activity_confirm_order_head, null);
        addressSelectedLayout = (ViewGroup) headerView.findViewById(R.id.addressSelectedLayout);
        headerView.findViewById(R.id.line).setVisibility(View.GONE);
        addressSelectedLayout.setOnClickListener(this);
        addressName = (TextView) headerView.findViewById(R.id.addressName);
        addressPhone = (TextView) headerView.findViewById(R.id.addressPhone);
        addressDetail = (TextView) headerView.findViewById(R.id.addressDetail);
        defaultAddress = (TextView) headerView.findViewById(R.id.defaultAddress);
        biaoAddress = (TextView) headerView.findViewById(R.id.biaoAddress);
        countNumber = (TextView) findViewById(R.id.countNumber);
        // The default and label tags stay hidden unless an address picked in the address manager
        // sets them. The first address loaded in initData never shows them.
        defaultAddress.setVisibility(View.GONE);
        biaoAddress.setVisibility(View.GONE);
        adapter.setHeaderView(headerView);
        intentDataBeans = getIntent().getParcelableArrayListExtra("datas");
        type = getIntent().getIntExtra("type", 0);
        if (intentDataBeans != null){
            for (Cart cart : intentDataBeans){
                DebugUtils.getDebugUtils().d("hhhh","directAdd--->"+cart.getSellerId());
            }
            // Cart rows appear right away; the totals fill in later as shipping replies arrive.
            adapter.setNewData(intentDataBeans);
        }
    }

    @Override
    protected void initData() {
        UserLoginInfo userLoginInfo = MyApplication.get().getUserLoginInfo();
        // Without a logged-in user nothing is loaded, so no address is set and no totals are
        // computed.
        if (null == userLoginInfo || null == userLoginInfo.getData()) {
            ToastUtils.showToast(this, getString(R.string.toast_login));
            return;
        }
        showLoading();
        // Loads the user's saved addresses; the first one in the list becomes the order address.
        PersonInfoRequestManager.findListByLoginUser(mContext, MyApplication.get().getAuthorization(), userLoginInfo.getData().getUsername(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager", "findListByLoginUser onSuccess=" + response.body());
                PersonAddressInfo personAddressInfo = null;
                // A body that fastjson cannot parse leaves personAddressInfo null, so nothing is
                // shown but the loading view still closes.
                try {
                    personAddressInfo = JSON.parseObject(response.body(), PersonAddressInfo.class);
                } catch (RuntimeException e) {
                    DebugUtils.getDebugUtils().d("RequestManager", "findListByLoginUser parse error=" + e.getMessage());
                }
                if (personAddressInfo != null) {
                    if (personAddressInfo.getData() != null) {
                        if (personAddressInfo.getData().size() > 0) {
                            final List<PersonAddressInfo.DataBean> dataBeanList = personAddressInfo.getData();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    PersonAddressInfo.DataBean dataBean = dataBeanList.get(0);
                                    // The address is applied and shipping requested only when
                                    // carts were passed; with no carts, mCurrentDataBean stays
                                    // null.
                                    if (dataBean != null && intentDataBeans != null) {
                                        mCurrentDataBean = dataBean;
                                        addressName.setText(dataBean.getContact());
                                        addressDetail.setText(dataBean.getProvince() + dataBean.getCity() + dataBean.getArea() + dataBean.getAddress());
                                        address = dataBean.getProvince();
                                        addressPhone.setText(dataBean.getMobile());
                                        for (int i = 0; i < intentDataBeans.size(); i++) {
                                            Cart shop = intentDataBeans.get(i);
                                            // Each cart is queued with the current generation,
                                            // which is 0 unless an address was already picked, so
                                            // its fee reply counts toward this round.
                                            mProcHandler.sendMessage(mProcHandler.obtainMessage(MSG_PROC_REQUEST,i,requestGeneration, shop ));
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
                // This runs before the posted runnable may have applied the address, and the
                // totals arrive later still.
                dismissLoading();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissLoading();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addressSelectedLayout:
                // Request code 1 matches the check in onActivityResult, which expects result code
                // 3 with the chosen address.
                Intent intent = new Intent(this, AddressManageActivity.class);
                startActivityForResult(intent, 1);
                break;

            case R.id.commitButton:
                if (MyApplication.get().getUserLoginInfo() == null || MyApplication.get().getUserLoginInfo().getData() == null) {
                    ToastUtils.showToast(this, "请先登录");
                    return;
                }
                // Uses the totals as they stand at the moment of the click. Example: items worth
                // 51.00 plus fees of 13.00 give 64.00.
                float totalPrice = totalMoney + totalShippingFee;
                String nowTime = DateUtils.getStringDate();
                // Passed empty to both order calls.
                ArrayList<String> idlist = new ArrayList<>();
                if(mCurrentDataBean == null){
                    Toast.makeText(mContext, "请先添加收货信息", Toast.LENGTH_SHORT).show();
                    return;
                }
                String userName = MyApplication.get().getUserLoginInfo().getData().getUsername();
                String receiverId = mCurrentDataBean.getUserId();
                String receiverName = MyApplication.get().getUserLoginInfo().getData().getPhone();
                String receiverPhone = addressDetail.getText().toString();
                String receiverAddress = mCurrentDataBean.getMobile();
                String consignee = mCurrentDataBean.getContact();
                // Type 0 creates the order from the carts through add. Other types use directAdd
                // with one goods id, its quantity and the first cart's seller.
                if(type == 0) {
                    showLoading();
                    RequestManager.add(mContext, MyApplication.get().getAuthorization(), totalPrice, 1, totalShippingFee
                            , 1, nowTime, "", "", "", "", ""
                            , null, "", "", userName, idlist, receiverId,
                            receiverName, "", receiverPhone, receiverAddress, "", consignee, "", ""
                            , 1, new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    DebugUtils.getDebugUtils().d("RequestManager", "add onSuccess=" + response.body());
                                    // The cashier opens only when the reply parses, has data and
                                    // reports success. Otherwise the user stays on this screen
                                    // once loading closes.
                                    ConfirmOrderGetOrderIDInfo addCollectionInfo = JSON.parseObject(response.body(), ConfirmOrderGetOrderIDInfo.class);
                                    if (addCollectionInfo != null) {
                                        if (addCollectionInfo.getData() != null) {
                                            if (addCollectionInfo.isSuccess()) {
                                                Intent intent = new Intent(ConfirmOrderActivity.this, CashierActivity.class);
                                                intent.putExtra("orderlist", addCollectionInfo.getData().getOrderIdList());
                                                // The amount is formatted to two decimals from the
                                                // same totals, so 64.0 becomes "64.00".
                                                intent.putExtra("totalMon", String.format("%.2f",
                                                        totalShippingFee + totalMoney));
                                                startActivity(intent);
                                                // Finishing removes the confirm screen, so Back from
                                                // the cashier does not return here.
                                                finish();
                                            }
                                        }
                                    }
                                    dismissLoading();
                                }
                            });
                }else{
                    // Direct buy needs at least one cart; with none, the click does nothing and no
                    // loading view is shown.
                    if(intentDataBeans == null || intentDataBeans.size() <= 0){
                        return;
                    }
                    // Only the first order item of the first cart is sent, with its id and
                    // quantity.
                    Long goodsId = ((TbOrderItem) intentDataBeans.get(0).getOrderItemList().get(0)).getId();
                    int num = ((TbOrderItem) intentDataBeans.get(0).getOrderItemList().get(0)).getNum();
                    showLoading();
                    RequestManager.directAdd(mContext,  goodsId, num, MyApplication.get().getAuthorization(), totalPrice, 1, totalShippingFee
                            , 1, nowTime, "", "", "", "", ""
                            , null, "", "", MyApplication.get().getUserLoginInfo().getData().getUsername(), idlist, receiverId,
                            receiverName, "", receiverPhone, receiverAddress, "", consignee, "", ""
                            , 1, intentDataBeans.get(0).getSellerId(), new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    DebugUtils.getDebugUtils().d("RequestManager", "directAdd onSuccess=" + response.body());
                                    ConfirmOrderGetOrderIDInfo addCollectionInfo = JSON.parseObject(response.body(), ConfirmOrderGetOrderIDInfo.class);
                                    if (addCollectionInfo != null) {
                                        if (addCollectionInfo.getData() != null) {
                                            if (addCollectionInfo.isSuccess()) {
                                                Intent intent = new Intent(ConfirmOrderActivity.this, CashierActivity.class);
                                                intent.putExtra("orderlist", addCollectionInfo.getData().getOrderIdList());
                                                intent.putExtra("totalMon", String.format("%.2f",
                                                        (totalShippingFee + totalMoney)));
                                                startActivity(intent);
                                                finish();
                                            }
                                        }
                                    }
                                    dismissLoading();
                                }
                            });
                }
                break;
            case R.id.searchBack:
                finish();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Result code 3 from AddressManageActivity carries the chosen address under result. Other
        // codes leave the current address as it is.
        super.onActivityResult(requestCode, resultCode, data);
        //显示选中的收货人信息（收货人、收货地址、手机号）
        if (requestCode == 1 && resultCode == 3) {/*展示收货人信息*/
            PersonAddressInfo.DataBean dataBean = data.getParcelableExtra("result");
            if (dataBean != null) {
                mCurrentDataBean = dataBean;
                addressName.setText(dataBean.getContact());
                addressDetail.setText(dataBean.getProvince() + dataBean.getCity() + dataBean.getArea() + dataBean.getAddress());
                address = dataBean.getProvince();
                addressPhone.setText(dataBean.getMobile());
                // The default tag shows only when isDefault equals "1".
                if (dataBean.getIsDefault().equalsIgnoreCase("1")) {
                    defaultAddress.setVisibility(View.VISIBLE);
                } else {
                    defaultAddress.setVisibility(View.GONE);
                }
                // The label tag shows the alias text and is hidden when the alias is null or
                // empty.
                if (!TextUtils.isEmpty(dataBean.getAlias())) {
                    biaoAddress.setVisibility(View.VISIBLE);
                    biaoAddress.setText(dataBean.getAlias());
                } else {
                    biaoAddress.setVisibility(View.GONE);
                }

                if (intentDataBeans != null) {
                    // The generation is bumped first so that fee replies already in flight fail
                    // the check in the callback. Then totals and counters restart at zero, and
                    // queued carts not yet handled are removed so none is counted twice.
                    requestGeneration++;
                    shippingReplyCount = 0;
                    totalShippingFee = 0;
                    totalMoney = 0;
                    count = 0;
                    mProcHandler.removeMessages(MSG_PROC_REQUEST);
                    // Every cart is requeued with the new province and generation, which rebuilds
                    // both the item totals and the shipping sum.
                    for (int i = 0; i < intentDataBeans.size(); i++) {
                        Cart shop = intentDataBeans.get(i);
                        mProcHandler.sendMessage(mProcHandler.obtainMessage(MSG_PROC_REQUEST,i,requestGeneration, shop ));
                    }
                }
            }
        }
    }


    @Override
    public int getContentViewResource() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the worker looper; carts still queued are not handled after this.
        mProcThread.quit();
    }


    /**
     * Runs on the worker thread for each queued cart. It builds a list of goodsId/num maps, adds
     * quantities to count and price times quantity to totalMoney, then asks the server for that
     * cart's shipping fee.
     */
    private Handler.Callback mProcHandlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PROC_REQUEST:
                    int arg = msg.arg1;
                    final int generation = msg.arg2;
                    DebugUtils.getDebugUtils().d("RequestManager","goodsToCalculateShipping arg ="+arg);
                    Cart shop = (Cart) msg.obj;
                    ArrayList<HashMap<String, Object>> mList = new ArrayList<>();
                    // Items are totalled before the fee request, so totalMoney and count are
                    // complete once every cart is handled, whatever order the replies arrive in.
                    for (int index = 0; index < shop.getOrderItemList().size(); index++) {
                        TbOrderItem goods = (TbOrderItem) shop.getOrderItemList().get(index);
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("goodsId", goods.getGoodsId());
                        map.put("num", goods.getNum());
                        mList.add(map);
                        count = count + goods.getNum().intValue();
                        // Items without a price still add to count and to the request list, but
                        // not to totalMoney. Example: price 10.5 with num 2 adds 21.0.
                        if(goods.getPrice() != null){
                            String priceStr = goods.getPrice().toString();
                            totalMoney = totalMoney + (Float.valueOf(priceStr) * goods.getNum().intValue());
                        }
                    }
                    // address is the province of the current address; one shipping call is made
                    // per cart.
                    RequestManager.goodsToCalculateShipping(mContext, MyApplication.get().getAuthorization(),
                            address, mList, new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    DebugUtils.getDebugUtils().d("RequestManager", "goodsToCalculateShipping onSuccess=" + response.body());
                                    // Replies from an earlier generation are dropped before they
                                    // can touch totalShippingFee or the reply count.
                                    if (generation != requestGeneration) {
                                        return;
                                    }
                                    CalculateShippingInfo expectTimeInfo = JSON.parseObject(response.body(), CalculateShippingInfo.class);
                                    if (expectTimeInfo != null) {
                                        // A reply that does not parse is neither added nor
                                        // counted, so the total is not shown in that round.
                                        totalShippingFee += expectTimeInfo.getData();
                                        DebugUtils.getDebugUtils().d("RequestManager", "goodsToCalculateShipping totalMoney =" + totalMoney +"  totalShippingFee---"+totalShippingFee +"--arg="+arg);
                                        // The total is written once, when the reply count reaches
                                        // the number of carts. Example: two carts with fees 5 and
                                        // 8 and items worth 51 in 3 pieces show
                                        // 合计：￥64.00(含运费￥13.00) and 共3件，.
                                        if(intentDataBeans != null && ++shippingReplyCount == intentDataBeans.size()){
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    totalPrice.setText("合计：￥" + String.format("%.2f", totalShippingFee + totalMoney) + "(含运费￥" + String.format("%.2f", (totalShippingFee)) + ")");
                                                    countNumber.setText("共"+count+"件，");
                                                }
                                            });
                                        }
                                    }
                                }
                            });
                    break;
                default:
                    // Unknown message codes are reported as unhandled.
                    return false;
            }
            return true;
        }
    };
}

/*
 * Builds the seller home screen: once the layout is inflated and bound, it sends four separate
 * seller requests, each with the seller authorization value kept in MyApplication, and writes each
 * parsed reply into its own group of views. The requests run side by side and can finish in any
 * order; a reply that fails, or parses to a null data part, leaves its views as laid out. An
 * EventBus subscription, registered in onViewCreated and dropped in onDestroyView, refreshes the
 * name and avatar when a profile update arrives. All clicks go through one onClick switch, which
 * opens the live and 3D management screens or hands identity switching to an outside listener.
 */
package com.mk.seller.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.bean.EventMessageBean;
import com.mk.mktail.bean.FundDetailsInfo;
import com.mk.mktail.bean.GetPendingNumInfo;
import com.mk.mktail.bean.SellerLoginInfo;
import com.mk.mktail.bean.UserLoginInfo;
import com.mk.mktail.fragment.BaseFragment;
import com.mk.mktail.listener.OnChangeIdentityListener;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.GlideImageUtils;
import com.mk.seller.activity.LiveManageActivity;
import com.mk.seller.activity.ThreeManageActivity;
import com.mk.seller.bean.GetSellerGoodsData;
import com.mk.seller.utils.SellerRequestManager;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SellerFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.userIcon)
    ImageView userIcon;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.changeSeller)
    QMUIRoundButton changeSeller;
    @BindView(R.id.todayMoney)
    TextView todayMoney;
    @BindView(R.id.yesMoney)
    TextView yesMoney;
    @BindView(R.id.todayNum1)
    TextView todayNum1;
    @BindView(R.id.yesNum1)
    TextView yesNum1;
    @BindView(R.id.todayNum2)
    TextView todayNum2;
    @BindView(R.id.yesNum2)
    TextView yesNum2;
    @BindView(R.id.todaySeller)
    TextView todaySeller;
    @BindView(R.id.yesSeller)
    TextView yesSeller;
    @BindView(R.id.moneyMange)
    QMUILinearLayout moneyMange;
    @BindView(R.id.fundMoneyText)
    TextView fundMoneyText;
    @BindView(R.id.proMoneyText)
    TextView proMoneyText;
    @BindView(R.id.chargeBtn)
    TextView chargeBtn;
    @BindView(R.id.reChargeBtn)
    TextView reChargeBtn;
    @BindView(R.id.chargeHistoryBtn)
    LinearLayout chargeHistoryBtn;
    @BindView(R.id.shopMange)
    QMUILinearLayout shopMange;
    @BindView(R.id.shopMangeBtnMore)
    ImageView shopMangeBtnMore;
    @BindView(R.id.sellNum)
    TextView sellNum;
    @BindView(R.id.downNum)
    TextView downNum;
    @BindView(R.id.otherNum)
    TextView otherNum;
    @BindView(R.id.addGoodsBtn)
    LinearLayout addGoodsBtn;
    @BindView(R.id.goodsMange)
    QMUILinearLayout goodsMange;
    @BindView(R.id.picManageBtn)
    TextView picManageBtn;
    @BindView(R.id.videoManageBtn)
    TextView videoManageBtn;
    @BindView(R.id.liveManageBtn)
    TextView liveManageBtn;
    @BindView(R.id.three3DManageBtn)
    TextView three3DManageBtn;
    @BindView(R.id.goodsManageMoreBtn)
    ImageView goodsManageMoreBtn;
    @BindView(R.id.orderCenterBtn)
    LinearLayout orderCenterBtn;
    @BindView(R.id.waitPayLayout)
    LinearLayout waitPayLayout;
    @BindView(R.id.waitPayNumber)
    TextView waitPayNumber;
    @BindView(R.id.waitSendGoodsLayout)
    LinearLayout waitSendGoodsLayout;
    @BindView(R.id.waitSendGoodsNumber)
    TextView waitSendGoodsNumber;
    @BindView(R.id.refundLayout)
    LinearLayout refundLayout;
    @BindView(R.id.refundNum)
    TextView refundNum;
    @BindView(R.id.addCommentLayout)
    LinearLayout addCommentLayout;
    @BindView(R.id.addCommentCommentNum)
    TextView addCommentCommentNum;
    @BindView(R.id.otherMange)
    QMUILinearLayout otherMange;
    @BindView(R.id.picMoreBtn)
    ImageView picMoreBtn;

    /**
     * Set from outside through setOnChangeIdentityListener; stays null until then, and onClick
     * checks for that.
     */
    private OnChangeIdentityListener onChangeIdentityListener;

    @Override
    public void initView(View view) {
    }

    /**
     * Log tag shared by every request callback below.
     */
    private String TAG = "SellerFragment";
    @Override
    public void initListener() {
    }

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment machinery adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_seller_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first: every view field is null until here, and the listener setup and
        // callbacks below dereference them.
        ButterKnife.bind(this, view);
        isTitleBar(true, view);
        // Configures the status bar with a red background and light icons, using the immersion bar
        // object the base class provides.
        mImmersionBar.titleBar(R.id.login_btn)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.red)
                .init();
        // Paired with the unregister in onDestroyView; EventBus rejects a second register of the
        // same subscriber, so a view rebuilt without that unregister would throw here.
        EventBus.getDefault().register(this);

        // Each of these views is wired to the shared onClick, but that switch reacts only to
        // changeSeller, liveManageBtn and three3DManageBtn; clicks on the rest reach its default
        // branch and do nothing.
        changeSeller.setOnClickListener(this);
        liveManageBtn.setOnClickListener(this);
        three3DManageBtn.setOnClickListener(this);
        chargeBtn.setOnClickListener(this);
        reChargeBtn.setOnClickListener(this);
        chargeHistoryBtn.setOnClickListener(this);

        orderCenterBtn.setOnClickListener(this);
        userIcon.setOnClickListener(this);
        waitPayLayout.setOnClickListener(this);
        waitSendGoodsLayout.setOnClickListener(this);
        refundLayout.setOnClickListener(this);
        addCommentLayout.setOnClickListener(this);

        shopMangeBtnMore.setOnClickListener(this);
        shopMangeBtnMore.setOnClickListener(this);
        addGoodsBtn.setOnClickListener(this);
        picManageBtn.setOnClickListener(this);
        videoManageBtn.setOnClickListener(this);
        picMoreBtn.setOnClickListener(this);

        String name = MyApplication.get().getUserName();
        // Only onSuccess is overridden, so a failed request leaves the header untouched; on
        // success the seller is saved in MyApplication for other screens, and the logo is loaded
        // only when its URL is non-empty, which keeps the default icon otherwise.
        SellerRequestManager.info(getActivity(), MyApplication.get().getSellerAuthorization(), name, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d(TAG,"seller info onSuccess=" + response.body());
                SellerLoginInfo info = JSONObject.parseObject(response.body(), SellerLoginInfo.class);
                if(info != null && info.getData() != null && info.getData().getSeller() != null){
                    MyApplication.get().setSellerBean(info.getData().getSeller());
                    if(!TextUtils.isEmpty(info.getData().getSeller().getLogoPic())){
                        GlideImageUtils.DisplayCircle(mContext, info.getData().getSeller().getLogoPic(), userIcon);
                    }
                    userName.setText(info.getData().getSeller().getName());
                }
            }
        });
        // The three remaining requests do not depend on the seller info reply and are sent right
        // away, without waiting for it.
        getPendingNum();
        fundDetails();
        getSellerGoodsData();
    }

    /**
     * Runs on the main thread because it writes to views; a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateInfo(EventMessageBean bean) {
        if (bean == null) {
            return;
        }
        switch (bean.getMessage()) {
            // user profile updated
            case 16:
                // Reads the buyer-side login data held in MyApplication, not the seller bean set
                // by the info request, so after this event the header shows the user name and head
                // picture.
                if (MyApplication.get().getUserLoginInfo() != null) {
                    UserLoginInfo.DataBean user = MyApplication.get().getUserLoginInfo().getData();
                    if (user != null) {
                        userName.setText(user.getUsername());
                        if (user.getHeadPic() != null) {
                            // getHeadPic is not a String, so toString() turns it into the URL
                            // passed to Glide.
                            GlideImageUtils.DisplayCircle(mContext, user.getHeadPic().toString(), userIcon);
                        }
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters when the view is destroyed, not with the fragment, so updateInfo never runs
        // against unbound views between view rebuilds.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadData() {
    }

    /**
     * Fills the four order badges: pre-pay, pre-ship, refunding and pre-comment counts, in that
     * order, into the wait-pay, wait-send, refund and comment views.
     */
    private void getPendingNum(){
        SellerRequestManager.getPendingNum(getActivity(), MyApplication.get().getSellerAuthorization(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d(TAG,"getPendingNum onSuccess=" + response.body());
                GetPendingNumInfo info = JSONObject.parseObject(response.body(), GetPendingNumInfo.class);
                if(info != null && info.getData() != null){
                    // String concatenation turns each count into text, so setText always receives
                    // a CharSequence whatever numeric type the getter returns.
                    waitPayNumber.setText(""+info.getData().getPrePay());
                    waitSendGoodsNumber.setText(""+info.getData().getPreShip());
                    refundNum.setText(""+info.getData().getRefunding());
                    addCommentCommentNum.setText(""+info.getData().getPreComment());
                }
            }
        });
    }
    /**
     * Shows the fund total in fundMoneyText; the total is passed to setText as returned, with no
     * formatting.
     */
    private void fundDetails(){
        SellerRequestManager.details(getActivity(), MyApplication.get().getSellerAuthorization(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d(TAG,"details onSuccess=" + response.body());
                FundDetailsInfo info = JSONObject.parseObject(response.body(), FundDetailsInfo.class);
                if(info != null && info.getData() != null){
                    fundMoneyText.setText(info.getData().getTotal());
                }
            }
        });
    }
    /**
     * Maps the goods counts onto the shop panel: inSale to sellNum, notSale to downNum and draft
     * to otherNum.
     */
    private void getSellerGoodsData(){
        SellerRequestManager.getSellerGoodsData(getActivity(), MyApplication.get().getSellerAuthorization(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d(TAG,"details onSuccess=" + response.body());
                GetSellerGoodsData info = JSONObject.parseObject(response.body(), GetSellerGoodsData.class);
                if(info != null && info.getData() != null){
                    sellNum.setText(""+info.getData().getInSale());
                    downNum.setText(""+info.getData().getNotSale());
                    otherNum.setText(""+info.getData().getDraft());
                }
            }
        });
    }

    /**
     * Dispatches by view id, so adding a handler for any other listened view means adding its case
     * here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.changeSeller:
                // Switching identity is left entirely to the host; with no listener set, the
                // button does nothing.
                if(onChangeIdentityListener!=null){
                    onChangeIdentityListener.changeUser();
                }
                break;
            case R.id.liveManageBtn:
                start(LiveManageActivity.class);
                break;
            case R.id.three3DManageBtn:
                start(ThreeManageActivity.class);
                break;
                default:
                break;
        }
    }

    /**
     * Expected before the user can tap changeSeller; the reference is kept until replaced.
     */
    public void setOnChangeIdentityListener(OnChangeIdentityListener onChangeIdentityListener) {
        this.onChangeIdentityListener = onChangeIdentityListener;
    }
}

/*
 * Shows one product's detail screen. It loads the goods group for the goodsId extra, then fills a
 * horizontal pager with three pages (detail, evaluations, recommendations) that is kept in step
 * with a tab bar. The fragments report their scroll offset and inner page through URIs passed to
 * onFragmentInteraction, which fades the title bar and back icon; the pager listener blends those
 * fades while the user swipes off the first page. Cart, buy-now and favorite actions need a
 * logged-in user; without one, login starts with request code 100 and a tag that onActivityResult
 * uses to repeat the same action. The chosen spec, item id and quantity are kept in shared fields
 * that addCart and buyNow read.
 */
package com.mk.mktail.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okhttputils.OkHttpUtils;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.adapter.VPAdapter;
import com.mk.mktail.bean.Cart;
import com.mk.mktail.bean.EventMessageBean;
import com.mk.mktail.bean.GoodsGroupInfo;
import com.mk.mktail.bean.RequestOperationInfo;
import com.mk.mktail.bean.TabEntity;
import com.mk.mktail.bean.TbItem;
import com.mk.mktail.bean.TbOrderItem;
import com.mk.mktail.bean.TbTimUserRelation;
import com.mk.mktail.fragment.DetailNextFragment;
import com.mk.mktail.fragment.DetailTotalFragment;
import com.mk.mktail.fragment.EvaluateFragment;
import com.mk.mktail.fragment.GoodsDetailFragment;
import com.mk.mktail.fragment.GoodsDetailRecommendFragment;
import com.mk.mktail.fragment.ShoppingSelectedFragment;
import com.mk.mktail.utils.DateUtils;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.PersonInfoRequestManager;
import com.mk.mktail.utils.RequestManager;
import com.mk.mktail.utils.ToastUtils;
import com.mk.mktail.view.goodsdetail.HorViewPager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles clicks on the bottom bar and the back icon, and receives fragment callbacks through
 * onFragmentInteraction and selectSpec.
 */
public class DetailGoodsActivity extends AppCompatActivity implements
        View.OnClickListener, GoodsDetailFragment.OnFragmentInteractionListener, DetailNextFragment.OnFragmentInteractionListener,
        DetailTotalFragment.OnFragmentInteractionListener, EvaluateFragment.OnFragmentInteractionListener, GoodsDetailRecommendFragment.OnFragmentInteractionListener {


    /**
     * Pages for the pager, added in tab order once the goods group has loaded.
     */
    private List<Fragment> fgList = new ArrayList<>();
    private FragmentManager fm;
    private VPAdapter mVPAdapter;
    /**
     * Tab labels; their order must match fgList, because a tab index is used directly as a page
     * index in both directions.
     */
    private String[] mTitles = {"宝贝", "评价", "推荐"};
    private CommonTabLayout tl;
    private HorViewPager vp;
    private TextView tv_title;
    private View viewEmptyTop;
    private RelativeLayout rl_title;
    private ViewGroup.LayoutParams layoutParams;
    private ImageView iv_back;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String goodsId;
    private String skuId;
    private TbTimUserRelation tbTimUserRelation;

    /**
     * Title bar alpha from the last scroll report, 0 to 1; onPageSelected restores it when page 0
     * comes back and onPageScrolled blends from it.
     */
    private float titleAlphaValue = 0;
    /**
     * Back icon alpha from the last scroll report, used as the resting value while swiping.
     */
    private float iconAlphaValue = 0;
    /**
     * Transient alphas computed on each swipe frame; they are not written back to the resting
     * values.
     */
    private float scrollAlphaValue = 0;
    private float iconScrollAlphaValue = 0;
    /**
     * Last reported scroll offset of the detail list in pixels; it is compared with bannerHeight
     * and half of it to pick a fade formula.
     */
    private int rvScrollY = 0;
    private float bannerHeight = 0;//banner高度
    /**
     * 0 means the detail fragment shows its first inner page, so the tabs are visible; any other
     * value shows tv_title instead.
     */
    private int currentDetailPage = 0;

    /**
     * Full item list handed to the spec selection sheet; defaultItem is its first entry and is
     * used for the shop link and favorites.
     */
    private ArrayList<TbItem> mItemList;
    private TbItem defaultItem;

    /**
     * 0 means no explicit item id was chosen, and addCart then falls back to mCurrentBean's id.
     */
    private long addItemId;
    private int number;
    private TbItem mCurrentBean;

    /**
     * Removes this activity from the application's activity list and cancels OkHttpUtils requests
     * tagged with it before the view is torn down.
     */
    @Override
    protected void onDestroy() {
        MyApplication.get().removeActivity(this);
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_goods);

        MyApplication.get().addActivity(this);

        // goodsId drives the goods group request and the evaluation page; skuId is only passed on
        // to DetailTotalFragment.
        goodsId = getIntent().getStringExtra("goodsId");
        skuId = getIntent().getStringExtra("skuId");
        vp = (HorViewPager) findViewById(R.id.vp);
        tl = (CommonTabLayout) findViewById(R.id.tl_1);
        tv_title = (TextView) findViewById(R.id.tv_title);
        viewEmptyTop = findViewById(R.id.viewEmptyTop);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        rl_title = findViewById(R.id.rl_title);

        findViewById(R.id.kehu).setOnClickListener(this);
        findViewById(R.id.shopBtn).setOnClickListener(this);
        findViewById(R.id.addToFavorite).setOnClickListener(this);
        findViewById(R.id.addCartBtn).setOnClickListener(this);
        findViewById(R.id.buyNowBtn).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        // Sizes the spacer above the title bar to the status bar height, so the bar sits below the
        // status bar once ImmersionBar draws the content behind it.
        layoutParams = viewEmptyTop.getLayoutParams();
        layoutParams.height = getStatusBarHeight();
        viewEmptyTop.setLayoutParams(layoutParams);

        ImmersionBar.with(this).statusBarDarkFont(true).init();


        // Tab taps move the pager; onPageSelected moves the tab back, so either control keeps the
        // other in step.
        tl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Only a swipe that starts on page 0 changes the fades, blending the title from
                // its resting alpha up to 1 as the offset goes from 0 to 1; for example, a resting
                // alpha of 0.4 at offset 0.5 gives 0.7.
                if (position == 0) {
                    scrollAlphaValue = titleAlphaValue + (1 - titleAlphaValue) * positionOffset;
                    // Near-zero values snap to 0 so the bar is fully hidden rather than faintly
                    // drawn.
                    if (scrollAlphaValue<=0.05f){
                        scrollAlphaValue=0;
                    }
                    viewEmptyTop.setAlpha(scrollAlphaValue);
                    rl_title.setAlpha(scrollAlphaValue);

                    // Above half the banner, the icon first fades out and then back in: with a
                    // resting alpha of 1, offset 0.25 gives 0.5, offset 0.5 gives 0 and offset
                    // 0.75 gives 0.5. Further down it blends linearly to 1, like the title.
                    if (rvScrollY < bannerHeight / 2) {
                        if (positionOffset < 0.5) {
                            iconScrollAlphaValue = iconAlphaValue * (1 - 2 * positionOffset);
                            iv_back.setAlpha(iconScrollAlphaValue);
                        } else {
                            iconScrollAlphaValue = 2 * (positionOffset - 0.5f);
                            iv_back.setAlpha(iconScrollAlphaValue);

                        }
                    } else {
                        iconScrollAlphaValue = iconAlphaValue + (1 - iconAlphaValue) * positionOffset;
                        iv_back.setAlpha(iconScrollAlphaValue);
                    }

                }
            }

            @Override
            public void onPageSelected(int position) {
                tl.setCurrentTab(position);

                // Pages other than the first always show an opaque title bar; going back to page 0
                // restores the alpha that matches the detail list's scroll.
                if (position > 0) {
                    rl_title.setAlpha(1);
                } else {
                    DebugUtils.getDebugUtils().d("hhh", "onPageSelected=" + position + "--alpha=" + titleAlphaValue);
                    viewEmptyTop.setAlpha(titleAlphaValue);
                    rl_title.setAlpha(titleAlphaValue);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        initData();
    }

    /**
     * The URI fragment names the sender; each sender passes its values as query parameters.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {
        if (TextUtils.equals(uri.getFragment(), "DetailFragment")) {
            String rv_scrollY = uri.getQueryParameter("rv_scrollY");
            String banner_height = uri.getQueryParameter("banner_height");
            DebugUtils.getDebugUtils().e("hhh", "onFragmentInteraction banner_height=" + banner_height + "--rv_scrollY=" + rv_scrollY);
            // Both parameters must be present and numeric, since Integer.valueOf and Float.valueOf
            // throw on null or unparsable text.
            rvScrollY = Integer.valueOf(rv_scrollY);
            bannerHeight = Float.valueOf(banner_height);

            // Three ranges set the fades: at the top, inside the banner, and past the banner.
            if (rvScrollY < 1) {
                titleAlphaValue = 0;
                iconAlphaValue = 1;
                rl_title.setAlpha(titleAlphaValue);
                viewEmptyTop.setAlpha(titleAlphaValue);
                iv_back.setAlpha(iconAlphaValue);

            } else if (rvScrollY > 0 && rvScrollY < bannerHeight) {

                // Title alpha grows linearly over the banner. With bannerHeight 600, a scroll of
                // 150 gives title 0.25 and icon 1 - 0.5 = 0.5; a scroll of 450 takes the else
                // branch, giving title 0.75 and icon (450 - 300) / 300 = 0.5.
                titleAlphaValue = rvScrollY / bannerHeight;
                rl_title.setAlpha(titleAlphaValue);
                viewEmptyTop.setAlpha(titleAlphaValue);

                if (rvScrollY < bannerHeight / 2) {
                    iconAlphaValue = 1 - 2 * titleAlphaValue;
                    if (iconAlphaValue >= 0) {
                        iv_back.setAlpha(iconAlphaValue);
                    }
                } else {
                    iconAlphaValue = (rvScrollY * 1.0f - bannerHeight * 0.5f) / (bannerHeight * 0.5f);
                    iv_back.setAlpha(iconAlphaValue);
                }
            } else {
                // Past the banner the spacer becomes opaque white and the title fully visible; the
                // back icon alpha is left as it was.
                viewEmptyTop.setBackgroundColor(0xffffffff);
                titleAlphaValue = 1;
                rl_title.setAlpha(titleAlphaValue);
                viewEmptyTop.setAlpha(titleAlphaValue);
            }
        }
        if (TextUtils.equals(uri.getFragment(), "DetailTotalFragment")) {
            String which_page = uri.getQueryParameter("which_page");
            // The parameter must be numeric, for the same reason as above.
            currentDetailPage = Integer.valueOf(which_page);
            if (currentDetailPage == 0) {
                tv_title.setVisibility(View.GONE);
                tl.setVisibility(View.VISIBLE);
            } else {
                tv_title.setVisibility(View.VISIBLE);
                tl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Records the chosen spec first, so a later button tap can act without reopening the sheet;
     * selectType 0 only records it, 1 adds to cart, and any other value buys now.
     */
    @Override
    public void selectSpec(int selectType, TbItem bean, int number, long itemId) {
        mCurrentBean = bean;
        addItemId = itemId;
        this.number = number;
        if (selectType != 0) {
            if (selectType == 1) {
                addCart();
            } else {
                buyNow();
            }
        }
    }

    /**
     * Does nothing until a spec has been chosen. The quantity comes from the last selection.
     */
    private void addCart() {
        if (mCurrentBean == null) {
            return;
        }
        long id = addItemId;
        if (id == 0) {
            id = mCurrentBean.getId();
        }
        int num = number;
        String userName = MyApplication.get().getUserName();

        // Without a login, the tag sent to LoginActivity comes back in onActivityResult, which
        // calls this method again.
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showToast(this, getString(R.string.toast_login));
            Intent intent = new Intent(this, com.mk.mktail.activity.LoginActivity.class);
            intent.putExtra("startActivity", "goodsDetail_addCart");
            startActivityForResult(intent, 100);
            return;
        }
        // The server's message is shown as a toast whatever the outcome; no local cart state is
        // changed here.
        RequestManager.addGoodsToCartList(this, MyApplication.get().getAuthorization(), id, userName, num, new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager", "addGoodsToCartList onSuccess=" + response.body());
                RequestOperationInfo data = JSON.parseObject(response.body(), RequestOperationInfo.class);
                if (data != null) {
                    ToastUtils.showToast(data.getMessage());
                }
            }
        });
    }

    /**
     * Builds a one-seller, one-line cart from the chosen spec and quantity and hands it to
     * ConfirmOrderActivity with type 1, without touching the server cart.
     */
    private void buyNow() {
        if (mCurrentBean == null) {
            return;
        }

        String userName = MyApplication.get().getUserName();
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showToast(this, getString(R.string.toast_login));
            Intent intent = new Intent(this, com.mk.mktail.activity.LoginActivity.class);
            intent.putExtra("startActivity", "goodsDetail_buyNow");
            startActivityForResult(intent, 100);
            return;
        }
        ArrayList<Cart> list = new ArrayList<>();
        Cart item = new Cart();
        item.setSellerId(mCurrentBean.getSellerId());
        item.setSellerName(mCurrentBean.getSeller());
        List<TbOrderItem> tbOrderItems = new ArrayList<>();
        TbOrderItem tbOrderItem = new TbOrderItem();
        // The line item is created with checked set to 0 and the current number as its quantity.
        tbOrderItem.setChecked(0);
        tbOrderItem.setGoodsId(mCurrentBean.getGoodsId());
        tbOrderItem.setId(mCurrentBean.getId());
        tbOrderItem.setNum(number);
        tbOrderItem.setTitle(mCurrentBean.getTitle());
        tbOrderItem.setPicPath(mCurrentBean.getModelPic());
        tbOrderItem.setSpec(mCurrentBean.getModel());
        tbOrderItem.setPrice(mCurrentBean.getPrice());
        tbOrderItems.add(tbOrderItem);


        item.setOrderItemList(tbOrderItems);
        list.add(item);
        Intent intent = new Intent(this, ConfirmOrderActivity.class);
        intent.putExtra("type", 1);
        intent.putParcelableArrayListExtra("datas", list);
        startActivity(intent);
    }

    /**
     * 按名称读取系统 dimen 资源的像素值，找不到时返回 0
     */
    private int getInternalDimensionSize(String key) {
        // Converts the system resource's pixel size from the system density to this app's density.
        // For example, 72 px at system density 3 with app density 2.75 gives round(72 * 3 / 2.75)
        // = 79. It returns 0 when the resource id is missing or lookup throws.
        int result = 0;
        try {
            int resourceId = getResources().getIdentifier(key, "dimen", "android");
            if (resourceId > 0) {
                int sizeOne = getResources().getDimensionPixelSize(resourceId);
                DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
                DisplayMetrics dm2 = getResources().getDisplayMetrics();
                float densityOne = dm.density;
                float densityTwo = dm2.density;
                result = Math.round(sizeOne * densityOne / densityTwo);
            }
        } catch (Resources.NotFoundException e) {
        }
        return result;
    }

    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight() {
        return getInternalDimensionSize("status_bar_height");
    }

    /**
     * dp转换px
     */
    public static int dp2px(float dipValue) {
        // Uses the system density and adds 0.5 to round; for example, 10 dp at density 2.75 gives
        // (int) 28.0 = 28.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Fetches the goods group and builds the pager and tabs only after it arrives, so the screen
     * stays empty if the response or its data is null.
     */
    protected void initData() {

        RequestManager.getGoodsGroup(this, goodsId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager", "getGoodsGroup onSuccess=" + response.body());
                final GoodsGroupInfo goodsInfo = JSON.parseObject(response.body(), GoodsGroupInfo.class);
                if (goodsInfo == null || goodsInfo.getData() == null) {
                    return;
                }
                // Assumes seller info is present whenever data is.
                final String sellerId = goodsInfo.getData().getSellerInfo().getSellerId();
                // The adapter, tabs and shared fields are set on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        fm = getSupportFragmentManager();
                        // The pages are added in the same order as mTitles.
                        fgList.add(DetailTotalFragment.newInstance(goodsInfo, skuId));
                        fgList.add(EvaluateFragment.newInstance(goodsId));
                        fgList.add(GoodsDetailRecommendFragment.newInstance(sellerId));
                        mVPAdapter = new VPAdapter(fm, fgList);
                        vp.setAdapter(mVPAdapter);
                        // Keeps all three pages alive so switching tabs does not recreate them or
                        // lose their scroll.
                        vp.setOffscreenPageLimit(3);
                        vp.setCurrentItem(0);


                        for (int j = 0; j < mTitles.length; j++) {
                            mTabEntities.add(new TabEntity(mTitles[j]));
                        }
                        tl.setTabData(mTabEntities);
                        tl.setCurrentTab(0);

                        // Supplies the chat contact and the item list; if the list is empty,
                        // defaultItem stays null, and shop and favorite taps are ignored.
                        if (goodsInfo != null && goodsInfo.getData() != null && goodsInfo.getData().getGoodsAll() != null && goodsInfo.getData().getGoodsAll() != null) {
                            tbTimUserRelation = goodsInfo.getData().getGoodsAll().getTbTimUserRelation();
                            ArrayList<TbItem> tbItemList = (ArrayList<TbItem>) goodsInfo.getData().getGoodsAll().getItemList();
                            if (tbItemList != null) {
                                mItemList = tbItemList;
                                if (!tbItemList.isEmpty()) {
                                    defaultItem = tbItemList.get(0);
                                }
                            }
                        }
                    }
                });

            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.shopBtn:
                // Ignored until the goods group has loaded with at least one item.
                if (defaultItem == null) {
                    return;
                }
                Intent shopIntent = new Intent(this, ShopActivity.class);
                shopIntent.putExtra("storeId", defaultItem.getSellerId());
                startActivity(shopIntent);
                break;
            case R.id.addToFavorite:
                addFavorite();
                break;
            case R.id.addCartBtn:
                // If a spec was already chosen, the action runs at once; otherwise the selection
                // sheet opens in mode 1 for cart or 2 for buy.
                if (mCurrentBean!=null){
                    addCart();
                }else {
                    showSelectDialog(1);
                }
                break;
            case R.id.buyNowBtn:
                if (mCurrentBean!=null){
                    buyNow();
                }else {
                    showSelectDialog(2);
                }
                break;
            case R.id.kehu:
                // The chat target is the goods relation's TIM admin, used as both id and display
                // name; it is ignored until the goods group has loaded.
                if (tbTimUserRelation == null) {
                    return;
                }
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setId(tbTimUserRelation.getTimAdmin());
                chatInfo.setChatName(tbTimUserRelation.getTimAdmin());

                Intent chatIntent = new Intent(this, ChatActivity.class);
                chatIntent.putExtra("chatInfo", chatInfo);
                chatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(chatIntent);
                break;
        }
    }

    /**
     * Opens the spec sheet over the full item list. Its listener mirrors selectSpec and also posts
     * the chosen item on the default EventBus for any subscribers.
     */
    private void showSelectDialog(int myposition) {
        ShoppingSelectedFragment fragment = ShoppingSelectedFragment.newInstance(myposition, mItemList);
        fragment.show(getSupportFragmentManager(), fragment.getTag());
        fragment.setOnGoodAddCartListener(new ShoppingSelectedFragment.OnGoodAddCartListener() {
            @Override
            public void add(int selectType, TbItem bean, int number, long itemId) {
                mCurrentBean = bean;
                if (mCurrentBean != null) {
                    EventBus.getDefault().post(mCurrentBean);
                }
                addItemId = itemId;
                DetailGoodsActivity.this.number = number;
                if (selectType != 0) {
                    if (selectType == 1) {
                        addCart();
                    } else {
                        buyNow();
                    }
                }
            }
        });
    }

    /**
     * Favorites the goods of the first item, not the chosen spec, with type 1 and the current time
     * formatted by DateUtils.
     */
    private void addFavorite() {
        if (defaultItem == null) {
            return;
        }

        String userName = MyApplication.get().getUserName();
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showToast(this, getString(R.string.toast_login));
            Intent intent1 = new Intent(this, com.mk.mktail.activity.LoginActivity.class);
            intent1.putExtra("startActivity", "goodsDetail_addFavorite");
            startActivityForResult(intent1, 100);

            return;
        }

        HashMap<String, Object> hashMap = new HashMap<>();
        // The user name sent here comes from the stored login info, not from getUserName, which is
        // only used for the login check.
        hashMap.put("userName", MyApplication.get().getUserLoginInfo().getData().getUsername());
        hashMap.put("dataId", "" + defaultItem.getGoodsId());
        hashMap.put("type", 1); //类型：1（商品收藏）
        hashMap.put("addTime", DateUtils.getTime(System.currentTimeMillis()));
        PersonInfoRequestManager.addUserCollect(this, MyApplication.get().getAuthorization(), hashMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager", "addUserCollect onSuccess=" + response.body());
                final RequestOperationInfo requestOperationInfo = JSONObject.parseObject(response.body(), RequestOperationInfo.class);
                if (requestOperationInfo == null) {
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MyApplication.get(), requestOperationInfo.getMessage(), Toast.LENGTH_SHORT).show();
                        // The message is shown for any response; only code 2000 posts an
                        // EventMessageBean built with 15.
                        if (requestOperationInfo.getCode() == 2000) {
                            EventBus.getDefault().post(new EventMessageBean(15));
                        }
                    }
                });


            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // LoginActivity is expected to return result 101 with a non-null data intent whose "data"
        // extra echoes the tag sent; the matching action is then retried, and any other result
        // does nothing.
        if (requestCode == 100 && resultCode == 101) {
            String str = data.getStringExtra("data");
            DebugUtils.getDebugUtils().d("hhhhh", "onActivityResult str =" + str);
            if (!TextUtils.isEmpty(str)) {
                if (str.equalsIgnoreCase("goodsDetail_buyNow")) {
                    buyNow();
                } else if (str.equalsIgnoreCase("goodsDetail_addCart")) {
                    addCart();
                } else if (str.equalsIgnoreCase("goodsDetail_addFavorite")) {
                    addFavorite();
                }
            }
        }

    }


}

/*
 * Shows the signed-in user's followed shops in a vertical list, and lets each row either stop
 * following the shop or open a QQ chat with its contact. initView wires up the views and the
 * adapter's swipe callbacks. initData clears the adapter and refills it from
 * findUserCollectByTypeAndUserName, so initView has to run first because initData writes to
 * focusShopAdapter. A confirmed unfollow calls delUserCollectByDataId with the row's seller id. On
 * a 2000 code it posts an EventMessageBean on the EventBus and calls initData again to reload the
 * list. Both requests run only when MyApplication holds login info with a non-null data part.
 */
package com.mk.mktail.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.adapter.FocusShopAdapter;
import com.mk.mktail.bean.EventMessageBean;
import com.mk.mktail.bean.FocusInfo;
import com.mk.mktail.bean.RequestOperationInfo;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.PersonInfoRequestManager;
import com.mk.mktail.utils.ToastUtils;
import com.mk.mktail.view.dialog.DialogUtils;

import org.greenrobot.eventbus.EventBus;

public class FocusShopActivity extends BaseActivity {
    private TwinklingRefreshLayout refreshLayout;
    private RecyclerView listView;
    private FocusShopAdapter focusShopAdapter;

    @Override
    protected void initView() {
        mImmersionBar.titleBarMarginTop(R.id.home_top).statusBarDarkFont(true, 0.2f).init();
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refreshLayout);
        // Pure scroll mode keeps the layout's overscroll bounce without starting a refresh or
        // load-more, so the list is only reloaded through initData.
        refreshLayout.setPureScrollModeOn();
        listView = (RecyclerView) findViewById(R.id.listView);
        listView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        focusShopAdapter = new FocusShopAdapter(this);
        listView.setAdapter(focusShopAdapter);
        findViewById(R.id.searchBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter calls back here with the tapped row, and both actions read their values from
        // that row bean.
        focusShopAdapter.setOnSwipeListener(new FocusShopAdapter.onSwipeListener() {
            @Override
            public void cancelFocus(FocusInfo.DataBean.PageResultBean.RowsBean sortBean) {
                // The dialog is reached through getInstance, and its click listener is set again
                // after every show. The listener that runs is the one from the latest prompt,
                // holding that prompt's row.
                DialogUtils.getInstance().show(FocusShopActivity.this, "提示", "不再关注该店铺，是否继续？");
                DialogUtils.getInstance().setOnDialogCLickListener(new DialogUtils.OnDialogCLickListener() {
                    // The left button leaves the shop followed and sends nothing.
                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightCLick() {
                        // Without login data the confirmation ends here, with no request and no
                        // loading indicator.
                        if (MyApplication.get().getUserLoginInfo() != null && MyApplication.get().getUserLoginInfo().getData() != null) {
                            showLoading();
                            String userName = MyApplication.get().getUserLoginInfo().getData().getUsername();
                            PersonInfoRequestManager.delUserCollectByDataId(mContext, MyApplication.get().getAuthorization(), userName, sortBean.getSellerId(), new StringCallback() {
                                public void onSuccess(final Response<String> response) {
                                    // The loading indicator is dismissed before parsing, so it
                                    // closes whether or not a message follows.
                                    dismissLoading();
                                    RequestOperationInfo info = com.alibaba.fastjson.JSONObject.parseObject(response.body(), RequestOperationInfo.class);
                                    if (info != null) {
                                        ToastUtils.showToast(info.getMessage());
                                        // Any parsed reply shows its message. Only a code of 2000
                                        // posts event 15 and reloads, and because initData clears
                                        // the adapter first, the removed shop is gone once the new
                                        // rows arrive.
                                        if (info.getCode() == 2000) {
                                            EventBus.getDefault().post(new EventMessageBean(15));
                                            initData();
                                        }
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    dismissLoading();
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void linkQQ(FocusInfo.DataBean.PageResultBean.RowsBean bean) {
                // QQ is looked up by package name first, because the mqqwpa link needs that app to
                // open it. The row's QQ number goes into the uin parameter.
                if (checkApkExist(mContext, "com.tencent.mobileqq")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + bean.getLinkmanQq() + "&version=1")));
                } else {
                    ToastUtils.showToast(mContext, "您还未安装QQ应用");
                }
            }
        });
    }

    /**
     * Returns false for a null or empty name. Packages that were uninstalled but kept their data
     * are not counted.
     */
    public boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void initData() {
        if (MyApplication.get().getUserLoginInfo() != null && MyApplication.get().getUserLoginInfo().getData() != null) {
            showLoading();
            String authorization = MyApplication.get().getAuthorization();
            String userName = MyApplication.get().getUserLoginInfo().getData().getUsername();
            // Old rows are cleared before the request, so after a failed or unusable reply the
            // list stays empty rather than showing stale shops.
            focusShopAdapter.clearData();
            // The fixed arguments 2, 1 and 30 are passed unchanged on every call, so each load
            // sends the same request for this user name.
            PersonInfoRequestManager.findUserCollectByTypeAndUserName(mContext, authorization, 2, userName, 1, 30, new StringCallback() {
                public void onSuccess(final Response<String> response) {
                    DebugUtils.getDebugUtils().d("RequestManager", "findUserCollectByTypeAndUserName onSuccess=" + response.body());
                    final FocusInfo focusInfo = com.alibaba.fastjson.JSONObject.parseObject(response.body(), FocusInfo.class);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // Each level of the parsed reply is null-checked. If any level is
                            // missing, the adapter keeps the empty list left by clearData.
                            if (focusInfo != null && focusInfo.getData() != null && focusInfo.getData().getPageResult() != null && focusInfo.getData().getPageResult().getRows() != null) {
                                focusShopAdapter.setDatas(focusInfo.getData().getPageResult().getRows());
                            }

                        }
                    });
                    // dismissLoading runs right after the adapter update is posted, not after that
                    // update has run.
                    dismissLoading();
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    dismissLoading();
                }
            });
        }
    }

    @Override
    public int getContentViewResource() {
        return R.layout.activity_focus_shop;
    }
}

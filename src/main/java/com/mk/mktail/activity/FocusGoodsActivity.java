/*
 * Shows the signed-in user's followed goods in a vertical list and lets the user unfollow an item
 * by swiping it and confirming in a dialog. initData clears the adapter and asks for the first 30
 * followed items of collect type 1, then appends the returned rows on the UI thread. On
 * confirmation, a delete request runs for the swiped item's goods id; only a response code of 2000
 * removes the row and posts EventMessageBean(15) on the default EventBus. Both paths do nothing
 * when no login data is present.
 */
package com.mk.mktail.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.adapter.FocusGoodsAdapter;
import com.mk.mktail.bean.EventMessageBean;
import com.mk.mktail.bean.FocusGoodsInfo;
import com.mk.mktail.bean.RequestOperationInfo;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.PersonInfoRequestManager;
import com.mk.mktail.utils.ToastUtils;
import com.mk.mktail.view.dialog.DialogUtils;

import org.greenrobot.eventbus.EventBus;

public class FocusGoodsActivity extends BaseActivity {
    private TextView name;
    private RecyclerView listView;
    private TwinklingRefreshLayout refreshLayout;
    private FocusGoodsAdapter focusGoodsAdapter;

    @Override
    public int getContentViewResource() {
        return R.layout.activity_focus_shop;
    }

    @Override
    protected void initView() {
        // Places the home_top title bar below the status bar and asks for dark status-bar text,
        // with 0.2 as the alpha argument.
        mImmersionBar.titleBarMarginTop(R.id.home_top).statusBarDarkFont(true, 0.2f).init();
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refreshLayout);
        // Pure scroll mode keeps only the elastic over-scroll effect, so this list has no
        // pull-to-refresh or load-more.
        refreshLayout.setPureScrollModeOn();

        listView = (RecyclerView) findViewById(R.id.listView);
        listView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        focusGoodsAdapter = new FocusGoodsAdapter();
        listView.setAdapter(focusGoodsAdapter);
        findViewById(R.id.searchBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        name = (TextView) findViewById(R.id.name);
        name.setText("商品关注");

        focusGoodsAdapter.setOnSwipeListener(new FocusGoodsAdapter.onSwipeListener() {

            @Override
            public void cancelFocus(final FocusGoodsInfo.DataBean.PageResultBean.RowsBean bean, final int position) {
                // The dialog is a shared instance, so the listener set next replaces any earlier
                // one and captures this swipe's bean and position.
                DialogUtils.getInstance().show(FocusGoodsActivity.this, "提示", "不再关注该商品，是否继续？");
                DialogUtils.getInstance().setOnDialogCLickListener(new DialogUtils.OnDialogCLickListener() {
                    @Override
                    public void onLeftClick() {
                    }

                    @Override
                    public void onRightCLick() {
                        // Without login data the confirmation does nothing: no request is sent and
                        // no loading indicator is shown.
                        if (MyApplication.get().getUserLoginInfo() != null && MyApplication.get().getUserLoginInfo().getData() != null) {
                            showLoading();
                            String authorization = MyApplication.get().getAuthorization();
                            String userName = MyApplication.get().getUserLoginInfo().getData().getUsername();
                            PersonInfoRequestManager.delUserCollectByDataId(mContext, authorization, userName, bean.getGoodsId(), new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    RequestOperationInfo requestOperationInfo = JSONObject.parseObject(response.body(), RequestOperationInfo.class);
                                    if (requestOperationInfo != null) {
                                        ToastUtils.showToast(requestOperationInfo.getMessage());
                                        // A response code of 2000 counts as success; other codes
                                        // still show the server message but keep the row.
                                        if (requestOperationInfo.getCode() == 2000) {
                                            // Posts EventMessageBean(15) on the default EventBus
                                            // so that any subscriber can react to the removed
                                            // follow.
                                            EventBus.getDefault().post(new EventMessageBean(15));
                                            // Removes the row using the bean and the adapter
                                            // position captured when the swipe happened.
                                            focusGoodsAdapter.moveOne(bean, position);
                                        }
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    dismissLoading();
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        // Without login data the screen stays empty and no loading indicator is shown.
        if (MyApplication.get().getUserLoginInfo() == null || MyApplication.get().getUserLoginInfo().getData() == null) {
            return;
        }
        String authorization = MyApplication.get().getAuthorization();
        String user = MyApplication.get().getUserLoginInfo().getData().getUsername();
        showLoading();
        // The list is emptied before the request, so old rows never mix with the new response.
        focusGoodsAdapter.clearData();
        // Requests page 1 with a page size of 30, so at most the first 30 followed goods appear,
        // and no further pages are requested.
        PersonInfoRequestManager.findUserCollectByTypeAndUserName(mContext, authorization, 1, user, 1, 30, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager", "findUserCollectByTypeAndUserName onSuccess=" + response.body());
                final FocusGoodsInfo focusInfo = JSONObject.parseObject(response.body(), FocusGoodsInfo.class);
                FocusGoodsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any missing level of the response clears the list instead of appending,
                        // so the screen shows no rows.
                        if (focusInfo == null || focusInfo.getData() == null || focusInfo.getData().getPageResult() == null || focusInfo.getData().getPageResult().getRows() == null) {
                            focusGoodsAdapter.clearData();
                            return;
                        }
                        focusGoodsAdapter.addData(focusInfo.getData().getPageResult().getRows());
                    }
                });
                // The loading indicator is dismissed in the callback right after the UI update is
                // posted, so it can close before the rows appear.
                dismissLoading();
            }
        });
    }


}

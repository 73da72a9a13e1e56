/*
 * Shows one category of messages, picked by the intent's "type" extra: 0 for trade, 1 for order,
 * anything else for notification. initView binds the views, sets the title and connects a
 * MessageManageAdapter that reports swipe actions back to this activity. initData loads messages
 * from the server only when the type is 0, and adds them to the adapter on the UI thread.
 * readMessage marks an item as read on the device, sends the read request, and redraws that row
 * only when the server returns code 2000.
 */
package com.mk.mktail.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.adapter.MessageManageAdapter;
import com.mk.mktail.bean.MessageLogisInfo;
import com.mk.mktail.bean.RequestOperationInfo;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.RequestManager;

public class MessageManageActivity extends BaseActivity implements MessageManageAdapter.onSwipeListener {

    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    MessageManageAdapter messageManageAdapter;
    /**
     * Filled from the intent in initView, and initData branches on it. A value of 0 is also what a
     * missing extra gives.
     */
    int type = 0;

    @Override
    public int getContentViewResource() {
        return R.layout.activity_message_manage;
    }

    @Override
    protected void initView() {
        // Must run before any of the bound fields below are touched, or titleName and the others
        // are still null.
        ButterKnife.bind(this);
        mImmersionBar.titleBarMarginTop(R.id.home_top).statusBarDarkFont(true, 0.2f).init();
        // A missing extra falls back to 0, so a plain launch shows the trade title and triggers
        // the only server fetch.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            titleName.setText(getString(R.string.fragment_message_trade));
        } else if (type == 1) {
            titleName.setText(getString(R.string.fragment_message_order));
        } else {
            titleName.setText(getString(R.string.fragment_message_notification));
        }
        // Keeps the layout's overscroll bounce without running refresh or load-more, so the list
        // is only filled by initData.
        refreshLayout.setPureScrollModeOn();
        findViewById(R.id.searchBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        messageManageAdapter = new MessageManageAdapter();
        recyclerView.setAdapter(messageManageAdapter);
        // Registers this activity so the adapter's swipe actions reach readMessage and
        // deleteMessage below.
        messageManageAdapter.setOnSwipeListener(this);
    }

    @Override
    protected void initData() {
        // Only type 0 has a request, so order and notification screens start with an empty
        // adapter.
        if (type == 0) {
            RequestManager.findTransactionByUser(mContext, MyApplication.get().getAuthorization(), MyApplication.get().getUserName(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    DebugUtils.getDebugUtils().d("RequestManager", "findTransactionByUser onSuccess=" + response.body());
                    final MessageLogisInfo messageLogisInfo = JSONObject.parseObject(response.body(), MessageLogisInfo.class);
                    // A body that fails to parse or has no data list adds nothing and gives no
                    // error to the user.
                    if (messageLogisInfo != null && messageLogisInfo.getData() != null) {
                        // Adapter changes are posted to the main thread, whatever thread the
                        // callback is delivered on.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                messageManageAdapter.addData(messageLogisInfo.getData());
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void readMessage(final int position, Object data) {
        // Items that are not MessageLogisInfo.DataBean are ignored, so no request is sent for
        // them.
        if (data instanceof MessageLogisInfo.DataBean) {
            final MessageLogisInfo.DataBean dataBean = (MessageLogisInfo.DataBean) data;
            // The flag is set before the request, so the bean stays marked as read even if the
            // server call fails. The row is only redrawn when the response code is 2000.
            dataBean.setIsRead(1);
            RequestManager.readMessage(mContext, MyApplication.get().getAuthorization(), dataBean.getRecordId(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    DebugUtils.getDebugUtils().d("RequestManager", "readMessage onSuccess=" + response.body());
                    RequestOperationInfo requestOperationInfo = JSONObject.parseObject(response.body(), RequestOperationInfo.class);
                    if (requestOperationInfo != null) {
                        if (requestOperationInfo.getCode() == 2000) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    messageManageAdapter.updateData(position, dataBean);
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    @Override
    public void deleteMessage(int position, Object data) {

    }
}

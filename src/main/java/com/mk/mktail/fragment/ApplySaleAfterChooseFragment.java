/*
 * Shows one business-school article whose id arrives as the "type" argument. initData loads the
 * article's HTML body, title, creation time and view count into the views, and asks the server
 * whether the current user has collected the article. The favorite icon toggles collection through
 * RequestManager.addToCollect. The isFavorite field holds the last state the server confirmed, and
 * each tap sends its inverse. A bottom popup offers share targets that build an article URL from
 * the same id, and onBackPressed closes that popup before the host sees the back press. The
 * network callbacks post their view updates to the UI thread through mActivity.
 */
package com.mk.mktail.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.bean.BusinessProjectDetailInfo;
import com.mk.mktail.bean.RequestOperationInfo;
import com.mk.mktail.listener.FragmentBackListener;
import com.mk.mktail.listener.FragmentFinishListener;
import com.mk.mktail.utils.DateUtils;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.RequestManager;
import com.mk.mktail.wxapi.ShareUtils;

public class ApplySaleAfterChooseFragment extends BackHandledFragment {

    private FragmentBackListener backListener;
    /**
     * Called by the back arrow to close this screen; until setFinishFragmentListener assigns it,
     * it is null and the arrow does nothing.
     */
    public FragmentFinishListener finishFragmentListener;

    public FragmentBackListener getBackListener() {
        return backListener;
    }
    private ImageView ivFavorite;
    private WebView introduction;
    private TextView time;
    private TextView watchNum;
    private TextView titleName;
    private PopupWindow popupWindow;
    /**
     * The article id as a string; getOneProject receives it as-is, while the collect calls parse
     * it with Integer.valueOf, so a non-numeric value throws NumberFormatException there.
     */
    private String type;
    /**
     * The last collection state confirmed by the server; it is false until isCollected answers.
     */
    private boolean isFavorite;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sale_after_choose;
    }

    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(rootView);
        ivFavorite = rootView.findViewById(R.id.ivFavorite);
        time = rootView.findViewById(R.id.time);
        watchNum = rootView.findViewById(R.id.watchNum);
        titleName = rootView.findViewById(R.id.titleName);
        introduction = rootView.findViewById(R.id.introduction);
        WebSettings webSettings = introduction.getSettings();
        webSettings.setLoadWithOverviewMode(true);

        // getArguments() must be non-null and hold a "type" entry, because it is read here without
        // a check.
        type = getArguments().getString("type");
        rootView.findViewById(R.id.searchBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finishFragmentListener != null)
                    finishFragmentListener.dimiss();
            }
        });
        ivFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collecting needs a logged-in user; with an empty user name the tap only shows a
                // login toast, and no request is sent.
                String userName = MyApplication.get().getUserName();
                if (TextUtils.isEmpty(userName)) {
                    Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                String authorization = MyApplication.get().getAuthorization();
                // The requested state is the inverse of the confirmed one, e.g. a confirmed true
                // sends false. isFavorite is not changed here, so a failed reply leaves both the
                // field and the icon as they were.
                final boolean newFavorite = !ApplySaleAfterChooseFragment.this.isFavorite;
                String userInfoId = MyApplication.get().getUserInfoId();
                String userName1 = MyApplication.get().getUserName();
                RequestManager.addToCollect(getActivity(), authorization, Integer.valueOf(type), newFavorite, "4", userInfoId, userName1, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        DebugUtils.getDebugUtils().d("RequestManager", "addToCollect onSuccess=" + response.body());
                        final RequestOperationInfo requestOperationInfo = JSONObject.parseObject(response.body(), RequestOperationInfo.class);
                        // Only a parsed reply with code 2000 updates the state; any other reply is
                        // dropped without feedback to the user.
                        if (requestOperationInfo != null&&requestOperationInfo.getCode()==2000)
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DebugUtils.getDebugUtils().d("RequestManager", "addToCollect isFavorite=" + newFavorite);
                                    // This assigns the state sent with the request, so repeated
                                    // confirmed replies agree with the server. For example,
                                    // false becomes true after one success.
                                    isFavorite = newFavorite;
                                    // alread_favorite is the collected icon and business_favorite
                                    // the uncollected one, the same mapping isCollected uses.
                                    if (isFavorite)
                                        ivFavorite.setImageResource(R.drawable.alread_favorite);
                                    else
                                        ivFavorite.setImageResource(R.drawable.business_favorite);
                                }
                            });
                    }
                });

            }
        });
        rootView.findViewById(R.id.ivShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSharePop(view, getContext());
            }
        });
    }

    //展开分享
    private void showSharePop(View view, Context mContext) {
        //  获取自定义的布局
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_share_select, null);
        // The two WeChat-named entries build the same article URL from type and differ only in the
        // first argument to shareWebUrl (1 here, 0 below). Both take the title view's current
        // text, so sharing before the detail loads sends whatever that view holds.
        contentView.findViewById(R.id.ll_share_weixin_circleo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "https://www.store.example/#/businessSchool/articleDetails?id" + "=" + type;
                ShareUtils.shareWebUrl(1, MyApplication.get(), MyApplication.get().getApi(), url, titleName.getText().toString());
                popupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.ll_share_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "https://www.store.example/#/businessSchool/articleDetails?id" + "=" + type;
                ShareUtils.shareWebUrl(0, MyApplication.get(), MyApplication.get().getApi(), url, titleName.getText().toString());
                popupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.ll_share_weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This entry and the next only show a not-yet-available toast and close the popup.
                Toast.makeText(getContext(), "该功能暂未开通，敬请期待", Toast.LENGTH_SHORT).show();
                popupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.ll_shareQQ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Toast.makeText(getContext(), "该功能暂未开通，敬请期待", Toast.LENGTH_SHORT).show();
                    popupWindow.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        contentView.findViewById(R.id.ll_share_colse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    popupWindow.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Each call builds a new PopupWindow and stores it in the field that onBackPressed and the
        // item listeners read. The listeners can only fire after this assignment, so popupWindow
        // is set when they run.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background plus outside-touchable lets a tap outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        //在底部显示
        popupWindow.showAtLocation(view,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void setFinishFragmentListener(FragmentFinishListener finishFragmentListener) {
        this.finishFragmentListener = finishFragmentListener;
    }

    @Override
    protected void initData() {
        // dismissLoading is reached after the detail request ends, whether it succeeds or not.
        showLoading();
        // The reply is parsed inside try/catch, so malformed JSON leaves parsed null and takes the
        // else branch, which only dismisses loading.
        RequestManager.getOneProject(getActivity(), MyApplication.get().getAuthorization(), type, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager", "getOneProject onSuccess=" + response.body());
                BusinessProjectDetailInfo parsed = null;
                try {
                    parsed = JSONObject.parseObject(response.body(), BusinessProjectDetailInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final BusinessProjectDetailInfo bean = parsed;
                // The views are updated only when mActivity, the parsed bean and its data object
                // are all non-null.
                if (mActivity != null && bean != null && bean.getData() != null)
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String content = bean.getData().getContent();
                            if (!TextUtils.isEmpty(content)) {
                                // Every img tag gets a width style so images shrink to the WebView
                                // width, e.g. <img src=a> becomes <img
                                // style="max-width:100%;height:auto" src=a>. Empty or null content
                                // leaves the WebView unloaded.
                                content = content.replace("<img", "<img style=\"max-width:100%;height:auto\"");
                                introduction.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                            }
                            titleName.setText(bean.getData().getTitle());
                            time.setText(DateUtils.getTime(bean.getData().getCreateTime()));
                            // Appending "" turns the count into a String for setText.
                            watchNum.setText(bean.getData().getOpenTimes() + "");
                            dismissLoading();
                        }
                    });
                else
                    dismissLoading();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissLoading();
            }
        });
        // The collection check starts right away, without waiting for the detail reply, and makes
        // its own showLoading call.
        isCollected();
    }

    /**
     * Applies the server's answer only when the reply has code 2000 and its data is a Boolean; any
     * other data type leaves isFavorite and the icon unchanged.
     */
    private void isCollected() {
        showLoading();
        RequestManager.isCollected(getActivity(), MyApplication.get().getAuthorization(), Integer.valueOf(type), "4", MyApplication.get().getUserInfoId() + "", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager", "isCollected onSuccess=" + response.body());
                final RequestOperationInfo requestOperationInfo = JSONObject.parseObject(response.body(), RequestOperationInfo.class);
                if (requestOperationInfo != null&&requestOperationInfo.getCode()==2000)
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (requestOperationInfo.getData() instanceof Boolean) {
                                isFavorite = (Boolean) requestOperationInfo.getData();
                                if (!isFavorite)
                                    ivFavorite.setImageResource(R.drawable.business_favorite);
                                else
                                    ivFavorite.setImageResource(R.drawable.alread_favorite);
                            }
                        }
                    });
                // Runs on every successful reply, whether or not the state was applied.
                dismissLoading();
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // An open share popup takes the back press first, and true marks it handled.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        }
        // Returns false when no popup is showing, so the host handles the back press.
        return false;
    }
}

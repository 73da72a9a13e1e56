/*
 * Shows one business-school project: initView wires the header buttons and reads the project id
 * from the "type" argument, then initData fetches the project and its favorite state in two
 * separate requests that each update views on the UI thread. The isFavorite flag is shared between
 * the favorite-state reply and the favorite button. The button sends the opposite of the flag and
 * flips it only after the server answers with code 2000, so the icon follows confirmed state.
 * Sharing opens a bottom popup whose entries build an article-details link from the same id, and
 * back presses close that popup.
 */
package com.mk.mktail.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class BusinessProjectDetailFragment extends BackHandledFragment {

    /**
     * Created anew on each share tap; the share entries and onBackPressed dismiss whichever
     * instance was shown last.
     */
    private PopupWindow popupWindow;
    /**
     * Favorite state as last confirmed by the server; false until the isCollected reply arrives.
     */
    private boolean isFavorite;
    private WebView introduction;
    private ImageView ivFavorite;
    private TextView time, watchNum, titleName;
    /**
     * Project id string from the fragment arguments; used as the request id, parsed to an int for
     * the favorite calls, and appended to the share link.
     */
    private String type;
    /**
     * Set by the host through setFinishFragmentListener; the back arrow calls it to close this
     * screen and does nothing while it is null.
     */
    public FragmentFinishListener finishFragmentListener;

    @Override
    protected int getLayoutId() {
        return (R.layout.fragment_business_school_project_detail);
    }

    @Override
    protected void initView(View view) {
        ivFavorite = (ImageView) view.findViewById(R.id.ivFavorite);
        time = (TextView) view.findViewById(R.id.time);
        watchNum = (TextView) view.findViewById(R.id.watchNum);
        titleName = (TextView) view.findViewById(R.id.titleName);
        introduction = (WebView) view.findViewById(R.id.introduction);
        // Lets the WebView zoom out so loaded HTML fits its width.
        introduction.getSettings().setLoadWithOverviewMode(true);
        // Read before any listener fires or initData runs, since every request and the share link
        // depend on it.
        type = getArguments().getString("type");
        view.findViewById(R.id.searchBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != finishFragmentListener) {
                    finishFragmentListener.dimiss();
                }
            }
        });
        ivFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a user name no favorite request is sent and a login prompt toast is
                // shown instead.
                if (TextUtils.isEmpty(MyApplication.get().getUserName())) {
                    Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                String Authorization = MyApplication.get().getAuthorization();
                // Requests the opposite of the current state, e.g. isFavorite false sends true to
                // add the favorite.
                boolean isCollect = !isFavorite;/*true 收藏，false 取消*/
                String sourceType = "4";/*资源类型*/
                String operator = MyApplication.get().getUserInfoId();/*操作人*/
                String operatorName = MyApplication.get().getUserName();/*操作人名*/
                RequestManager.addToCollect(getActivity(), Authorization, Integer.valueOf(type), isCollect, sourceType, operator, operatorName, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        DebugUtils.getDebugUtils().d("RequestManager", "addToCollect onSuccess=" + response.body());
                        RequestOperationInfo requestOperationInfo = JSONObject.parseObject(response.body(), RequestOperationInfo.class);
                        // Flag and icon change only when the reply parses with code 2000; any
                        // other reply leaves both as they were.
                        if (null != requestOperationInfo && requestOperationInfo.getCode() == 2000) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DebugUtils.getDebugUtils().d("RequestManager", "addToCollect isFavorite=" + (!isFavorite));
                                    isFavorite = !isFavorite;/*true 收藏，false 取消*/
                                    if (isFavorite) {
                                        ivFavorite.setImageResource(R.drawable.alread_favorite);
                                    } else {
                                        ivFavorite.setImageResource(R.drawable.business_favorite);
                                    }
                                }
                            });
                        }
                    }
                });
            }
        });
        view.findViewById(R.id.ivShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment's context is used to inflate the popup, and the tapped view is its
                // anchor.
                showSharePop(v, getContext());
            }
        });


    }

    /**
     * Inflates the share menu, binds its five entries, then shows it full-width at the bottom of
     * the window containing the anchor view. Both share entries send the same link and the current
     * title text, and differ only in the first argument to ShareUtils.shareWebUrl.
     */
    private void showSharePop(View view, Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.pop_share_select, null);
        root.findViewById(R.id.ll_share_weixin_circleo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link ends with the project id from the arguments, e.g. an id of 12 gives a
                // link ending in id=12.
                String url = "https://www.shop.example/#/businessSchool/articleDetails?id=" + type;
                ShareUtils.shareWebUrl(1, MyApplication.get(), MyApplication.get().getApi(), url, titleName.getText().toString());
                popupWindow.dismiss();
            }
        });
        root.findViewById(R.id.ll_share_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://www.shop.example/#/businessSchool/articleDetails?id=" + type;
                ShareUtils.shareWebUrl(0, MyApplication.get(), MyApplication.get().getApi(), url, titleName.getText().toString());
                popupWindow.dismiss();
            }
        });
        root.findViewById(R.id.ll_share_weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This entry and the next only show a toast and close the popup; no sharing takes
                // place.
                Toast.makeText(getContext(), "该功能暂未开通，敬请期待", Toast.LENGTH_SHORT).show();
                popupWindow.dismiss();
            }
        });
        root.findViewById(R.id.ll_shareQQ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Toast.makeText(getContext(), "该功能暂未开通，敬请期待", Toast.LENGTH_SHORT).show();
                    popupWindow.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        root.findViewById(R.id.ll_share_colse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    popupWindow.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
        //创建PopupWindow对象
        popupWindow = new PopupWindow(root, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A transparent background drawable is set together with outside-touchable so that a touch
        // outside the popup closes it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //设置点击外面PopupWindow能够消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // Anchored to the window of the tapped view, at bottom center with no offset.
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    @Override
    protected void initData() {
        // This loading is dismissed in the request's onFinish; isCollected shows its own loading
        // and dismisses it in its own onSuccess.
        showLoading();
        RequestManager.getOneProject(getActivity(), MyApplication.get().getAuthorization(), type, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager", "getOneProject onSuccess=" + response.body());
                final BusinessProjectDetailInfo bean = JSONObject.parseObject(response.body(), BusinessProjectDetailInfo.class);
                // Views update only when an activity is attached and the reply parsed with
                // non-null data; otherwise the screen keeps its empty views.
                if (null != mActivity && null != bean && null != bean.getData()) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String text = bean.getData().getContent();
                            if (!TextUtils.isEmpty(text)) {
                                // Adds an inline style to every img tag so pictures scale down to
                                // the WebView width, e.g. <img src=a> becomes <img
                                // style="max-width:100%;height:auto" src=a>.
                                text = text.replace("<img", "<img style=\"max-width:100%;height:auto\"");
                                // Loaded with a null base URL, so the HTML is rendered as given.
                                introduction.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
                            }
                            titleName.setText(bean.getData().getTitle());
                            time.setText(DateUtils.getTime(bean.getData().getCreateTime()));
                            // Concatenating an empty string turns the count into text for setText.
                            watchNum.setText(bean.getData().getOpenTimes() + "");
                        }
                    });
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
        // Started right after the project request without waiting for it, so the two replies may
        // arrive in either order.
        isCollected();
    }

    /**
     * Asks the server whether the current user has favorited this project and sets isFavorite and
     * the icon from the reply.
     */
    private void isCollected() {
        showLoading();
        String sourceType = "4";/*资源类型*/
        // String concatenation makes the operator a string even when the id is null.
        String operator = MyApplication.get().getUserInfoId() + "";/*操作人*/
        RequestManager.isCollected(getActivity(), MyApplication.get().getAuthorization(), Integer.valueOf(type), sourceType, operator, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager", "isCollected onSuccess=" + response.body());
                final RequestOperationInfo requestOperationInfo = JSONObject.parseObject(response.body(), RequestOperationInfo.class);
                if (null != requestOperationInfo && requestOperationInfo.getCode() == 2000) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The data field is used only when it is a Boolean; any other shape
                            // leaves isFavorite and the icon unchanged.
                            if (requestOperationInfo.getData() instanceof Boolean) {
                                isFavorite = (Boolean) requestOperationInfo.getData();
                                if (!isFavorite) {
                                    ivFavorite.setImageResource(R.drawable.business_favorite);
                                } else {
                                    ivFavorite.setImageResource(R.drawable.alread_favorite);
                                }
                            }
                        }
                    });
                }
                dismissLoading();
            }
        });
    }

    /**
     * Closes the share popup if it is showing and returns true in every case, so each back press
     * is reported as handled here.
     */
    @Override
    public boolean onBackPressed() {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        return true;
    }

    public void setFinishFragmentListener(FragmentFinishListener finishFragmentListener) {
        this.finishFragmentListener = finishFragmentListener;
    }

    private FragmentBackListener backListener;

    public FragmentBackListener getBackListener() {
        return this.backListener;
    }
}

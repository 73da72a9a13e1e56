/*
 * Hosts the personal tab, swapping between a user page and a seller page in the R.id.content
 * container and logging into Tencent IM as the matching account. Both child pages call back
 * through OnChangeIdentityListener. Each switch sets the global MyApplication.isUser flag and then
 * calls tuikitLogin, which reads that flag to choose the account lookup request. The login is a
 * three-step chain: look up the IM account, request its signature with genSig, then call
 * TUIKit.login, after which event 13 is posted so MessageFragment reloads its conversations.
 */
package com.mk.mktail.fragment;

import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.bean.EventMessageBean;
import com.mk.mktail.bean.RequestOperationInfo;
import com.mk.mktail.bean.TimInfo;
import com.mk.mktail.listener.OnChangeIdentityListener;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.RequestManager;
import com.mk.seller.fragment.SellerFragment;
import com.mk.seller.utils.SellerRequestManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import org.greenrobot.eventbus.EventBus;

/**
 * @Desc 我的
 */
public class PersonFragment extends BaseImmersionFragment implements View.OnClickListener, OnChangeIdentityListener {
    /**
     * Child pages are created lazily and kept, so switching back reuses the same instance instead
     * of building a new one.
     */
    private UserInfoFragment userInfoFragment;
    private SellerFragment sellerFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person;
    }

    @Override
    public void initView(View view) {
        // Creation and listener registration happen only on first use; later initView calls just
        // put the kept instance back.
        if(null == userInfoFragment){
            userInfoFragment = new UserInfoFragment();
            // 设置监听
            userInfoFragment.setOnChangeIdentityListener(this);
        }

        // replace removes whichever child is in R.id.content, so only one of the two pages is
        // shown at a time.
        getChildFragmentManager().beginTransaction().replace(R.id.content, userInfoFragment).commit();
    }

    @Override
    protected void initData() {}

    @Override
    public void onClick(View v) {

    }

    @Override
    public void changeUser() {
        if(null == userInfoFragment){
            userInfoFragment = new UserInfoFragment();
        }
        // 用户、商家切换动画
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(
                R.anim.fragment_slide_left_in,
                R.anim.fragment_slide_right_out);
        transaction.replace(R.id.content, userInfoFragment).commit();

        // Set before tuikitLogin because that method branches on this flag; swapping the two lines
        // would log in under the previous identity.
        MyApplication.isUser = true;

        // Both identities log in with the same stored user name; only the lookup request and its
        // authorization differ.
        tuikitLogin(MyApplication.get().getUserName());
    }

    @Override
    public void changeSeller() {
        if(null == sellerFragment){
            sellerFragment = new SellerFragment();
            //设置监听
            sellerFragment.setOnChangeIdentityListener(this);
        }

        // 用户、商家切换动画
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(
                R.anim.fragment_slide_left_in,
                R.anim.fragment_slide_right_out);
        transaction.replace(R.id.content, sellerFragment).commit();

        // Must precede the tuikitLogin call, which takes the seller branch only when this flag is
        // false.
        MyApplication.isUser = false;
        // 商家登录
        tuikitLogin(MyApplication.get().getUserName());
    }


    /**
     *腾讯云IM登录
     */
    protected void tuikitLogin(String userName) {
        // TextUtils.isEmpty catches both null and "", so with no stored user name nothing is
        // requested and no event 13 is posted.
        if(TextUtils.isEmpty(userName)){
            return;
        }

        DebugUtils.getDebugUtils().d("hhh", "change tuikitLogin=" + MyApplication.isUser);

        // In both branches event 13 is posted once the IM login returns, whether it succeeds or
        // fails.
        if (MyApplication.isUser) {
            // The user branch delegates to findByUsername, which uses the user authorization and
            // passes the user name explicitly.
            findByUsername(userName);
        } else {
            // 商家登录
            SellerRequestManager.findByUsername(getActivity(), MyApplication.get().getSellerAuthorization(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    DebugUtils.getDebugUtils().d("RequestManager", "findByUsername onSuccess=" + response.body());
                    TimInfo timInfo = JSONObject.parseObject(response.body(), TimInfo.class);
                    // A null parse result or a missing data field ends the chain silently: no
                    // signature is requested and no event is posted.
                    if(null != timInfo){
                        if(null != timInfo.getData()) {
                            //获取IM账号签名
                            RequestManager.genSig(getActivity(), MyApplication.get().getAuthorization(), timInfo.getData().getTimAdmin(), new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    DebugUtils.getDebugUtils().d("RequestManager", "genSig onSuccess");

                                    RequestOperationInfo operationInfo = JSONObject.parseObject(response.body(), RequestOperationInfo.class);
                                    if (null != operationInfo) {
                                        // The signature arrives as the data field of a
                                        // RequestOperationInfo and is passed to TUIKit.login
                                        // together with the looked-up timAdmin id as the IM
                                        // identifier.
                                        String data = (String) operationInfo.getData();
                                        if (null != data) {

                                            DebugUtils.getDebugUtils().d("hhh", "im user = " + timInfo.getData().getTimAdmin());

                                            // 腾讯IM登录
                                            TUIKit.login(timInfo.getData().getTimAdmin(), data, new IUIKitCallBack() {
                                                @Override
                                                public void onSuccess(Object data) {
                                                    DebugUtils.getDebugUtils().d("hhh", "imLogin onSuccess = ");
                                                    // 登录返回事件
                                                    EventBus.getDefault().post(new EventMessageBean(13));
                                                }

                                                @Override
                                                public void onError(String module, int errCode, String errMsg) {
                                                    // A failed IM login is logged and not retried.
                                                    DebugUtils.getDebugUtils().d("hhh", "imLogin errorCode = " + errCode + ", errorInfo = " + errMsg);
                                                    // 登录返回事件
                                                    EventBus.getDefault().post(new EventMessageBean(13));
                                                }
                                            });
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    /**
     * Same chain as the seller branch, but the account lookup uses the user authorization and the
     * given user name. The inner callbacks capture timInfo, so the admin id from this lookup is
     * the one that logs in.
     */
    private void findByUsername(String userName){
        RequestManager.findByUsername(getActivity(), MyApplication.get().getAuthorization(), userName, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager", "findByUsername onSuccess=" + response.body());
                TimInfo timInfo = JSONObject.parseObject(response.body(), TimInfo.class);
                // Because of the null checks at each step, only a complete chain of parsed
                // responses reaches TUIKit.login; any gap means no login is attempted and the UI
                // is not told.
                if(null != timInfo){
                    if(null != timInfo.getData()) {
                        //获取IM账号签名
                        RequestManager.genSig(getActivity(), MyApplication.get().getAuthorization(), timInfo.getData().getTimAdmin(), new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                DebugUtils.getDebugUtils().d("RequestManager", "genSig onSuccess");

                                RequestOperationInfo operationInfo = JSONObject.parseObject(response.body(), RequestOperationInfo.class);
                                if (null != operationInfo) {
                                    String data = (String) operationInfo.getData();
                                    if (null != data) {

                                        DebugUtils.getDebugUtils().d("hhh", "im user = " + timInfo.getData().getTimAdmin());

                                        // 腾讯IM登录
                                        TUIKit.login(timInfo.getData().getTimAdmin(), data, new IUIKitCallBack() {
                                            @Override
                                            public void onSuccess(Object data) {
                                                DebugUtils.getDebugUtils().d("hhh", "imLogin onSuccess = ");
                                                // 登录返回事件
                                                EventBus.getDefault().post(new EventMessageBean(13));
                                            }

                                            @Override
                                            public void onError(String module, int errCode, String errMsg) {
                                                // The error code and message are only logged; the
                                                // event that follows is identical to the success
                                                // case, so subscribers cannot tell the two outcomes
                                                // apart.
                                                DebugUtils.getDebugUtils().d("hhh", "imLogin errorCode = " + errCode + ", errorInfo = " + errMsg);
                                                // 登录返回事件
                                                EventBus.getDefault().post(new EventMessageBean(13));
                                            }
                                        });
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });
    }
}

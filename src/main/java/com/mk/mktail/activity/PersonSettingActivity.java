/*
 * Settings screen for the signed-in user: it shows the user name and a round avatar, and routes
 * taps to profile editing, address management, an update check or logout. ButterKnife binds the
 * views in initView(), and the profile section is refilled in onResume() so edits made on other
 * screens appear on return. Logout asks the server first and only on success changes local state
 * and restarts MainActivity.
 */
package com.mk.mktail.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.bean.EventMessageBean;
import com.mk.mktail.bean.UserLoginInfo;
import com.mk.mktail.utils.APKVersionCodeUtils;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.GlideImageUtils;
import com.mk.mktail.utils.PersonInfoRequestManager;
import com.mk.mktail.utils.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;

public class PersonSettingActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.backBtn)
    ImageView backBtn;

    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;

    @BindView(R.id.headImg)
    ImageView headImg;

    @BindView(R.id.realName)
    TextView realName;

    @BindView(R.id.btnPersonActivity)
    LinearLayout btnPersonActivity;

    @BindView(R.id.btnAddressActivity)
    LinearLayout btnAddressActivity;

    @BindView(R.id.btnChangePerson)
    LinearLayout btnChangePerson;

    @BindView(R.id.btnUpdateApp)
    LinearLayout btnUpdateApp;

    @BindView(R.id.btnExitApp)
    LinearLayout btnExitApp;

    @BindView(R.id.home_top)
    RelativeLayout homeTop;

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        mImmersionBar.titleBarMarginTop(homeTop).statusBarDarkFont(true,0.2f).init();

        refreshLayout.setPureScrollModeOn();

        btnPersonActivity.setOnClickListener(this);
        btnAddressActivity.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        btnUpdateApp.setOnClickListener(this);
        btnExitApp.setOnClickListener(this);
        btnChangePerson.setOnClickListener(this);

        // The change-person row is wired to the click handler but hidden, so its tap is never
        // delivered.
        btnChangePerson.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    @Override
    public int getContentViewResource() {
        return R.layout.activity_person_setting;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Login info, its data and the head picture are each null-checked, so a logged-out user
        // keeps the layout's default name and image.
        if (MyApplication.get().getUserLoginInfo() != null) {
            UserLoginInfo.DataBean data = MyApplication.get().getUserLoginInfo().getData();

            if (data != null) {
                realName.setText(data.getUsername());

                if (data.getHeadPic() != null) {
                    GlideImageUtils.DisplayCircle(mContext,data.getHeadPic().toString(),headImg);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backBtn:
                finish();
                break;
            case R.id.btnPersonActivity:
                start(ActivityPersonUpdateActivity.class);
                break;
            case R.id.btnAddressActivity:
                Intent intent = new Intent(PersonSettingActivity.this, AddressManageActivity.class);
                intent.putExtra("isSelectMode", false);
                startActivity(intent);
                break;
            case R.id.btnUpdateApp:
                // The version name is read only for the debug log; the update flow itself runs in
                // diyUpdate(true).
                String s = APKVersionCodeUtils.getVerName(PersonSettingActivity.this);
                DebugUtils.getDebugUtils().d("hhh","version=" + s);
                diyUpdate(true);
                break;
            case R.id.btnExitApp:
                // Local logout happens only inside onSuccess: the logged-out preference flag is
                // set, the stored login and seller authorization are cleared, and two EventBus
                // messages go out. A failed request leaves the user logged in locally.
                PersonInfoRequestManager.logout(mContext, MyApplication.get().getAuthorization(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        DebugUtils.getDebugUtils().d("RequestManager","logout onSuccess=" + response.body());
                        PreferencesUtils.putBoolean(MyApplication.get(),"ISOUTLOGIN",true);
                        MyApplication.get().setUserLoginInfo(null);
                        MyApplication.get().setSellerAuthorization(null);

                        EventBus.getDefault().post(new EventMessageBean(15));
                        EventBus.getDefault().post(new EventMessageBean(26));

                        // Started from the application context rather than this activity, which is
                        // why FLAG_ACTIVITY_NEW_TASK is set; CLEAR_TOP then drops the activities
                        // above MainActivity.
                        Intent intent = new Intent(MyApplication.get(), MainActivity.class);
                        intent.putExtra("tab",5);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        MyApplication.get().startActivity(intent);
                    }
                });
                break;
            default:
                break;
        }
    }

}

/*
 * Full-screen settings dialog that lists account actions and routes taps to profile editing,
 * address management, closing the dialog or finishing the host activity. initView relies on the
 * @BindView fields already being filled by PersonSettingFragment_ViewBinding, and it attaches this
 * fragment as the click listener for the rows.
 */
package com.mk.mktail.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.mk.mktail.R;
import com.mk.mktail.activity.ActivityPersonUpdateActivity;
import com.mk.mktail.activity.AddressManageActivity;

/**
 * @Desc 设置
 */
public class PersonSettingFragment extends BaseFullDialogFragment implements View.OnClickListener  {

    @BindView(R.id.home_top)
    RelativeLayout homeTop;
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
    @BindView(R.id.btnUpdateApp)
    LinearLayout btnUpdateApp;
    @BindView(R.id.btnExitApp)
    LinearLayout btnExitApp;
    @BindView(R.id.btnChangePerson)
    LinearLayout btnChangePerson;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_setting;
    }

    @Override
    protected void initView(View view) {
        // Pure-scroll mode gives the page the refresh layout's overscroll bounce without
        // triggering refresh or load-more.
        refreshLayout.setPureScrollModeOn();

        btnPersonActivity.setOnClickListener(this);
        btnAddressActivity.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        btnUpdateApp.setOnClickListener(this);
        btnExitApp.setOnClickListener(this);
        btnChangePerson.setOnClickListener(this);

        // Listeners are attached first, but both buttons are then hidden, so their clicks cannot
        // reach onClick while they stay GONE.
        btnChangePerson.setVisibility(View.GONE);
        btnExitApp.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backBtn:
                this.dismiss();
                break;
            case R.id.btnPersonActivity:
                // Profile editing is started through the context, while the address screen below
                // is started through the fragment's own startActivity; neither waits for a result.
                getContext().startActivity(new Intent(getContext(), ActivityPersonUpdateActivity.class));
                break;
            case R.id.btnAddressActivity:
                Intent intent = new Intent(getContext(), AddressManageActivity.class);
                // The address screen is opened with isSelectMode set to false.
                intent.putExtra("isSelectMode",false);
                startActivity(intent);
                break;
            case R.id.btnExitApp:
                // Finishes the host activity, not just this dialog.
                mActivity.finish();
                break;
        }
    }
}

/*
 * Seller screen that offers 3D options. ButterKnife binds its views, and the activity itself is
 * the click listener for four of them. Tapping the edit row opens UnityActivity with an operation
 * type and the seller's authorization token. The back arrow closes the screen.
 */
package com.mk.seller.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.activity.BaseActivity;
import com.mk.mktail.activity.UnityActivity;

public class ThreeManageActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.home_searchs)
    RelativeLayout homeSearchs;
    @BindView(R.id.searchBack)
    ImageView searchBack;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.uploadLayout)
    LinearLayout uploadLayout;
    @BindView(R.id.manageLayout)
    LinearLayout manageLayout;
    @BindView(R.id.editLayout)
    LinearLayout editLayout;

    @Override
    public int getContentViewResource() {
        return R.layout.activity_seller_three_manage;
    }

    @Override
    protected void initView() {
        // Binding must run before the fields below are used. It fills them from the layout named
        // by getContentViewResource.
        ButterKnife.bind(this);
        // Pushes the toolbar below the status bar and asks for dark status-bar text.
        mImmersionBar.titleBarMarginTop(toolbar).statusBarDarkFont(true, 0.2f).init();

        editLayout.setOnClickListener(this);
        manageLayout.setOnClickListener(this);
        uploadLayout.setOnClickListener(this);
        searchBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.editLayout:
                //打开3d，传递当前操作方式
                Intent intentM = new Intent(mContext, UnityActivity.class);
                // The extras carry operation type 2 and the seller authorization held by
                // MyApplication, under the keys type and token.
                intentM.putExtra("type", 2);
                intentM.putExtra("token", MyApplication.get().getSellerAuthorization());
                mContext.startActivity(intentM);
                break;
            case R.id.searchBack:
                // The back arrow only closes this screen.
                finish();
                break;
        }
    }

}

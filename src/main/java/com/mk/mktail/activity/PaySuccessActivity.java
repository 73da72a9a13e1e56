/*
 * Shows the payment-success screen and sends the user onward. Back closes it. The order button
 * opens OrderDetailActivity with the orderId from the launching intent. The cart button returns to
 * MainActivity on tab 2, clearing the activities above it. ButterKnife binds the views in
 * initView() before the listeners are attached.
 */
package com.mk.mktail.activity;

import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mk.mktail.R;

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.backButton)
    ImageView backButton;

    @BindView(R.id.backCartButton)
    AppCompatTextView backCartButton;

    @BindView(R.id.lookOrderButton)
    AppCompatTextView lookOrderButton;

    /**
     * Read in initData() from the launching intent and passed on as is, so it is null if the extra
     * was never sent.
     */
    private String orderId;

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        mImmersionBar.titleBarMarginTop(R.id.home_searchs).statusBarColor(R.color.color_login).init();

        backButton.setOnClickListener(this);
        backCartButton.setOnClickListener(this);
        lookOrderButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    public int getContentViewResource() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButton:
                finish();
                break;
            case R.id.lookOrderButton:
                Intent intent = new Intent(this, OrderDetailActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                break;
            case R.id.backCartButton:
                Intent intent1 = new Intent(this, MainActivity.class);
                intent1.putExtra("tab", 2);
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }
}

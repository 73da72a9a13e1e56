/*
 * Edits one text value for ActivityPersonUpdateActivity. It shows the title and current value
 * passed in the "title" and "data" extras and lets the user change or clear the text. On confirm
 * it returns the text in a "data" extra with result code 101 and closes; the back button closes
 * without setting a result, so the caller's check for 101 leaves its fields as they were.
 */
package com.mk.mktail.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mk.mktail.R;

public class ActivityUpdatePersonDetailActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.topView)
    RelativeLayout topView;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.inputEdit)
    EditText inputEdit;
    @BindView(R.id.deleteBtn)
    ImageView deleteBtn;
    @BindView(R.id.confirmBtn)
    TextView confirmBtn;

    @Override
    public int getContentViewResource() {
        return R.layout.activity_update_person_detail;
    }

    @Override
    protected void initView() {
        // Binding comes before everything below, which reads the bound fields.
        ButterKnife.bind(this);
        mImmersionBar.titleBarMarginTop(topView)
                .statusBarDarkFont(true, 0.2f).init();
        deleteBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);

        // If either extra is absent, getStringExtra returns null and the edit box or title stays
        // empty.
        intentTitle = getIntent().getStringExtra("title");
        intentOldEditStr = getIntent().getStringExtra("data");
        inputEdit.setText(intentOldEditStr);
        titleName.setText(intentTitle);
    }

    @Override
    protected void initData() {
    }

    private String intentTitle;
    private String intentOldEditStr;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.deleteBtn:
                inputEdit.setText("");
                break; case R.id.confirmBtn:
                Intent intent = new Intent(ActivityUpdatePersonDetailActivity.this,
                        ActivityPersonUpdateActivity.class);
                intent.putExtra("data", inputEdit.getText().toString());
                // 101 is the code the caller checks for, together with request code 100.
                ActivityUpdatePersonDetailActivity.this.setResult(101, intent);
                finish();
                break;
            default:
                break;
        }
    }
}

/*
 * Shows one of two fixed hint pages chosen by the "type" intent extra, with the same title bar and
 * back button for both. A missing extra or 0 shows the "other" page, where two text views get
 * colored HTML built from string resources; any other value shows the law section and hides the
 * other.
 */
package com.mk.mktail.activity;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mk.mktail.R;

public class RegHintActivity extends BaseActivity {
    @BindView(R.id.home_top)
    RelativeLayout homeTop;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.llLaw)
    LinearLayout llLaw;
    @BindView(R.id.llOther)
    LinearLayout llOther;
    @BindView(R.id.content5)
    TextView content5;
    @BindView(R.id.content6)
    TextView content6;


    @Override
    public int getContentViewResource() {
        return R.layout.activity_reg_hint;
    }

    @Override
    protected void initView() {
        // The @BindView fields stay null until this bind call, so it has to come before any use of
        // title, llOther or the content views.
        ButterKnife.bind(this);
        mImmersionBar.titleBarMarginTop(R.id.home_top)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // For example, type 1 switches to the law title and shows llLaw, while no extra falls back
        // to 0 and shows llOther.
        if (getIntent().getIntExtra("type", 0) == 0) {
            title.setText(getString(R.string.string_hint_other));
            llOther.setVisibility(View.VISIBLE);
            llLaw.setVisibility(View.GONE);
            // Each part is wrapped in a font tag so that headings (#666666) and body text
            // (#999999) alternate in color once Html.fromHtml turns the string into styled text.
            StringBuffer content1 = new StringBuffer();
            content1.append("<font size=\"lager\" color=\"#666666\">" + getString(R.string.string_hint5) + "</font>")
                    .append("<font size=\"smaller\"color=\"#999999\">" + getString(R.string.string_hint5_content1) + "</font>")
                    .append("<font size=\"lager\" color=\"#666666\">" + getString(R.string.string_hint5_content2) + "</font>")
                    .append("<font size=\"smaller\" color=\"#999999\">" + getString(R.string.string_hint5_content3) + "</font>");
            content5.setText(Html.fromHtml(content1.toString()));

            // The second block follows the same heading, body, heading pattern with the hint6
            // strings.
            StringBuffer content2 = new StringBuffer();
            content2.append("<font size=\"lager\" color=\"#666666\">" + getString(R.string.string_hint6) + "</font>")
                    .append("<font size=\"smaller\"color=\"#999999\">" + getString(R.string.string_hint6_content1) + "</font>")
                    .append("<font size=\"lager\" color=\"#666666\">" + getString(R.string.string_hint6_content2) + "</font>");
            content6.setText(Html.fromHtml(content2.toString()));
        } else {
            title.setText(getString(R.string.string_hint_law));
            llLaw.setVisibility(View.VISIBLE);
            llOther.setVisibility(View.GONE);
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }
}

/*
 * Shows a two-page image guide with a sliding indicator dot and a countdown that leads into
 * MainActivity. A Handler counts down with MSG_UI_DIMISS messages whose arg1 carries the remaining
 * seconds, starting only after the first layout pass has measured the indicator dots. Tapping the
 * countdown text, reaching zero, or selecting the last page removes pending messages and calls
 * startMainActivity, which finishes this activity. Every key press, including back, is consumed.
 */
package com.mk.mktail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mk.mktail.R;
import com.mk.mktail.adapter.WelcomePageAdapter;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends AppCompatActivity {
    private TextView closeTimeText;
    private ViewPager mVp_Guide;
    private View mGuideRedPoint;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this activity is not the root of its task, it finishes at once without inflating
        // the layout.
        if (!isTaskRoot()) {
            DebugUtils.getDebugUtils().d("Welcome","onCreate isTaskRoot=");
            finish();
            return;
        }
        setContentView(R.layout.activity_welcome);
        initView();
    }

    private WelcomePageAdapter adapter;
    private int disPoints;
    private Handler handler;
    private LinearLayout mLlGuidePoints;
    private List<ImageView> guids;
    /**
     * One guide page and one indicator dot are built for each entry.
     */
    private int[] mPics = {R.mipmap.welcome1, R.mipmap.welcome2};
    /**
     * Single message code used for every countdown step and for the last-page exit.
     */
    private final int MSG_UI_DIMISS = 0x111;
    /**
     * A positive arg1 shows the count and schedules arg1 - 1 one second later; zero shows 0 and
     * launches; a negative arg1, sent from the last page, launches without touching the text.
     * Starting at 3, the text reads 3, 2, 1 at one-second steps and then 0, when MainActivity
     * opens about three seconds in.
     */
    private Handler.Callback mHandlerCallBack = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what != MSG_UI_DIMISS) {
                // Returning false lets other messages fall through to the Handler's own
                // handleMessage.
                return false;
            }
            DebugUtils.getDebugUtils().d("hhh", "handleMessage=" + msg);
            int count = msg.arg1;
            if (count > 0) {
                closeTimeText.setText(String.format(getResources().getString(R.string.jump), count));
                Message msg_now = handler.obtainMessage();
                msg_now.what = MSG_UI_DIMISS;
                msg_now.arg1 = count - 1;
                handler.sendMessageDelayed(msg_now, 1000);
            } else if (count == 0) {
                closeTimeText.setText(String.format(getResources().getString(R.string.jump), count));
                handler.removeMessages(MSG_UI_DIMISS);
                startMainActivity();
            } else {
                handler.removeMessages(MSG_UI_DIMISS);
                startMainActivity();
            }
            return true;
        }
    };

    private void initView() {
        handler = new Handler(mHandlerCallBack);
        closeTimeText = (TextView) findViewById(R.id.closeTimeText);
        closeTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeMessages(MSG_UI_DIMISS);
                startMainActivity();
            }
        });

        mVp_Guide = (ViewPager) findViewById(R.id.vp_guide);
        mGuideRedPoint = findViewById(R.id.v_guide_redpoint);
        mLlGuidePoints = (LinearLayout) findViewById(R.id.ll_guide_points);
        guids = new ArrayList<>();
        for (int i = 0; i < mPics.length; i++) {
            ImageView imageView = new ImageView(getApplicationContext());
            imageView.setBackgroundResource(mPics[i]);
            guids.add(imageView);
        }
        //指示点
        for (int i = 0; i < mPics.length; i++) {
            View view = new View(getApplicationContext());
            view.setBackgroundResource(R.drawable.point_smiple);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                    (DensityUtils.dip2px(getApplicationContext(), 10), DensityUtils.dip2px(getApplicationContext(), 10));
            if (i != 0) {
                // Every dot after the first is spaced by 47 raw pixels, while the dot size itself
                // is 10 dp converted to pixels.
                layoutParams.leftMargin = 47;
            }
            view.setLayoutParams(layoutParams);
            //将点加入到线性布局中
            mLlGuidePoints.addView(view);
        }

        adapter = new WelcomePageAdapter(getApplicationContext(), guids);
        mVp_Guide.setAdapter(adapter);
        initEvent();
    }

    private void initEvent() {
        mGuideRedPoint.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the measurement and the start of the countdown happen only
                // once.
                mGuideRedPoint.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Child positions are valid only after layout, and at least two dots must exist;
                // for example dots at left 0 and 80 give disPoints 80.
                disPoints = mLlGuidePoints.getChildAt(1).getLeft() - mLlGuidePoints.getChildAt(0).getLeft();
                Message msg_now = handler.obtainMessage();
                msg_now.what = MSG_UI_DIMISS;
                // The countdown starts at 3 and is sent without delay.
                msg_now.arg1 = 3;
                handler.sendMessage(msg_now);
            }
        });

        mVp_Guide.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                DebugUtils.getDebugUtils().d("hhh", "onPageScrolled=" + i);
                // Page index plus scroll offset times the dot gap gives the red dot's margin, for
                // example page 0 at offset 0.5 with disPoints 80 gives 40.
                float leftMargin = disPoints * (i + v);
                RelativeLayout.LayoutParams parmas = (RelativeLayout.LayoutParams) mGuideRedPoint.getLayoutParams();
                parmas.leftMargin = Math.round(leftMargin);
                mGuideRedPoint.setLayoutParams(parmas);
            }

            @Override
            public void onPageSelected(int i) {
                DebugUtils.getDebugUtils().d("hhh", "onPageScrolled=" + i);
                // Selecting the last page sends arg1 -1 after 500 ms, which ends the guide through
                // the handler's negative branch.
                if (i == guids.size() - 1) {
                    Message msg_now = handler.obtainMessage();
                    msg_now.what = MSG_UI_DIMISS;
                    msg_now.arg1 = -1;
                    handler.sendMessageDelayed(msg_now, 500);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pending countdown messages are dropped so none of them runs against the destroyed
        // activity.
        if (handler != null)
            handler.removeMessages(MSG_UI_DIMISS);
        super.onDestroy();
    }

    private void startMainActivity() {
        DebugUtils.getDebugUtils().d("hhh","handleMessage=  startMainActivity");
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //ignore all keys, including back
        return true;
    }
}

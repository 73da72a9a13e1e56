// Stand-in for FlycoTabLayout (com.flyco.tablayout): a row of equal tabs, each a TextView with its
// icon above the title (the selected icon on the current tab), an underline under the current
// tab when the tabs have no icons, red badges, and optionally fragments in a container shown one
// per tab.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends LinearLayout {

    static final int TEXT_SELECT_COLOR = 0xFFF23030;
    static final int TEXT_UNSELECT_COLOR = 0xFF666666;

    private final ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<>();
    private final ArrayList<TextView> mTitleViews = new ArrayList<>();
    private final ArrayList<TextView> mMsgViews = new ArrayList<>();
    // Badge margins in dp per tab: {left, bottom}, from setMsgMargin.
    private final SparseArray<float[]> mMsgMargins = new SparseArray<>();
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCurrentTab;
    private OnTabSelectListener mListener;
    private FragmentManager mFragmentManager;
    private ArrayList<Fragment> mFragments;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    /**
     * Here attrs only reaches LinearLayout, so colours, text size and the indicator are fixed in
     * code. The library's CommonTabLayout reads its tl_ attributes (colours, indicator style and
     * height, icon placement) from the layout XML.
     */
    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mIndicatorPaint.setColor(TEXT_SELECT_COLOR);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * The library throws IllegalStateException for a null or empty list. This stub has no check,
     * so an empty list just leaves the row with no tabs and no underline.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        mTabEntitys.clear();
        mTabEntitys.addAll(tabEntitys);
        mTitleViews.clear();
        mMsgViews.clear();
        removeAllViews();
        for (int i = 0; i < mTabEntitys.size(); i++) {
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setText(mTabEntitys.get(i).getTabTitle());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            title.setGravity(Gravity.CENTER);
            title.setCompoundDrawablePadding((int) dp(2.5f));
            title.setPadding((int) dp(4), 0, (int) dp(4), 0);
            tab.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            TextView msg = new TextView(getContext());
            msg.setTextColor(Color.WHITE);
            msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            msg.setGravity(Gravity.CENTER);
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xFFF15353);
            background.setCornerRadius(dp(9));
            msg.setBackground(background);
            msg.setVisibility(GONE);
            tab.addView(msg, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCurrentTab != position) {
                        setCurrentTab(position);
                        if (mListener != null) {
                            mListener.onTabSelect(position);
                        }
                    } else if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            mTitleViews.add(title);
            mMsgViews.add(msg);
        }
        updateTabSelection();
    }

    // Every fragment is added to the container at once, hidden; the current tab's one is shown.
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys, FragmentActivity fa, int containerViewId, ArrayList<Fragment> fragments) {
        mFragmentManager = fa.getSupportFragmentManager();
        mFragments = fragments;
        for (Fragment fragment : fragments) {
            mFragmentManager.beginTransaction().add(containerViewId, fragment).hide(fragment).commit();
        }
        setTabData(tabEntitys);
        showFragment();
    }

    private void showFragment() {
        if (mFragmentManager == null) {
            return;
        }
        for (int i = 0; i < mFragments.size(); i++) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            Fragment fragment = mFragments.get(i);
            if (i == mCurrentTab) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
            ft.commit();
        }
    }

    // Selects the tab (and its fragment) without calling the listener.
    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabSelection();
        showFragment();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    private void updateTabSelection() {
        for (int i = 0; i < mTitleViews.size(); i++) {
            boolean selected = i == mCurrentTab;
            TextView title = mTitleViews.get(i);
            title.setTextColor(selected ? TEXT_SELECT_COLOR : TEXT_UNSELECT_COLOR);
            CustomTabEntity entity = mTabEntitys.get(i);
            int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            title.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
        invalidate();
    }

    // num > 0 shows the number (99+ above 99), num <= 0 a small dot.
    public void showMsg(int position, int num) {
        if (position >= mMsgViews.size()) {
            position = mMsgViews.size() - 1;
        }
        if (position < 0) {
            return;
        }
        TextView msg = mMsgViews.get(position);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) msg.getLayoutParams();
        if (num <= 0) {
            msg.setText("");
            lp.width = lp.height = (int) dp(5);
            msg.setPadding(0, 0, 0, 0);
        } else {
            msg.setText(num > 99 ? "99+" : String.valueOf(num));
            lp.height = (int) dp(18);
            lp.width = num < 10 ? (int) dp(18) : FrameLayout.LayoutParams.WRAP_CONTENT;
            msg.setPadding(num < 10 ? 0 : (int) dp(6), 0, num < 10 ? 0 : (int) dp(6), 0);
        }
        msg.setLayoutParams(lp);
        msg.setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        if (position >= mMsgViews.size()) {
            position = mMsgViews.size() - 1;
        }
        if (position >= 0) {
            mMsgViews.get(position).setVisibility(GONE);
        }
    }

    // The badge's left edge sits leftPadding dp right of the icon (or title), its top
    // bottomPadding dp above it.
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        mMsgMargins.put(position, new float[]{leftPadding, bottomPadding});
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        for (int i = 0; i < mMsgViews.size(); i++) {
            TextView title = mTitleViews.get(i);
            View tab = getChildAt(i);
            float[] margin = mMsgMargins.get(i, new float[]{0, 0});
            Paint.FontMetrics fm = title.getPaint().getFontMetrics();
            float contentWidth = title.getPaint().measureText(title.getText().toString());
            float contentHeight = fm.descent - fm.ascent;
            android.graphics.drawable.Drawable icon = title.getCompoundDrawables()[1];
            if (icon != null) {
                contentWidth = icon.getIntrinsicWidth();
                contentHeight += icon.getIntrinsicHeight() + title.getCompoundDrawablePadding();
            }
            TextView msg = mMsgViews.get(i);
            msg.setTranslationX(tab.getWidth() / 2f + contentWidth / 2 + dp(margin[0]));
            msg.setTranslationY(Math.max(0, (tab.getHeight() - contentHeight) / 2 - dp(margin[1])));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mCurrentTab < 0 || mCurrentTab >= getChildCount()) {
            return;
        }
        CustomTabEntity entity = mTabEntitys.get(mCurrentTab);
        // The underline is drawn only when the current tab has neither icon. The library draws its
        // indicator from the configured style and height whether or not the tabs have icons.
        if (entity.getTabSelectedIcon() == 0 && entity.getTabUnselectedIcon() == 0) {
            View tab = getChildAt(mCurrentTab);
            canvas.drawRect(tab.getLeft(), getHeight() - dp(2), tab.getRight(), getHeight(), mIndicatorPaint);
        }
    }
}

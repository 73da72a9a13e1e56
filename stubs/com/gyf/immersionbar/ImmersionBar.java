// Stand-in for ImmersionBar (com.gyf.immersionbar): draws the activity under a coloured or
// transparent status bar, with dark or light icons, and pushes title views below the status bar.
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

public class ImmersionBar {

    // Views already moved below the status bar, so repeated init() calls do not move them again.
    private static final Map<View, Boolean> ADJUSTED = new WeakHashMap<>();

    private final Activity mActivity;
    private final Fragment mFragment;
    private int mStatusBarColor = Color.TRANSPARENT;
    private Integer mNavigationBarColor;
    private boolean mDarkFont;
    private View mTitleBar;
    private View mTitleBarMarginTop;

    private ImmersionBar(Activity activity, Fragment fragment) {
        mActivity = activity;
        mFragment = fragment;
    }

    /**
     * Each call here starts from the defaults: a transparent bar with light icons and no title
     * views. The library hands back the one bar it keeps for the activity, so settings from
     * earlier calls carry over.
     */
    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity, null);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity(), fragment);
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    private View findView(@IdRes int viewId) {
        if (mFragment != null && mFragment.getView() != null) {
            return mFragment.getView().findViewById(viewId);
        }
        return mActivity.findViewById(viewId);
    }

    // The view grows by the status bar height and pads its content below it.
    public ImmersionBar titleBar(@IdRes int viewId) {
        View view = findView(viewId);
        if (view != null) {
            mTitleBar = view;
        }
        return this;
    }

    // The view's top margin grows by the status bar height.
    public ImmersionBar titleBarMarginTop(@IdRes int viewId) {
        return titleBarMarginTop(findView(viewId));
    }

    public ImmersionBar titleBarMarginTop(View view) {
        if (view != null) {
            mTitleBarMarginTop = view;
        }
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        mDarkFont = isDarkFont;
        return this;
    }

    // statusAlpha only darkens the bar on systems without dark icons, which API 23+ always has.
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        return statusBarDarkFont(isDarkFont);
    }

    public ImmersionBar statusBarColor(@ColorRes int statusBarColor) {
        mStatusBarColor = ContextCompat.getColor(mActivity, statusBarColor);
        return this;
    }

    public ImmersionBar navigationBarColor(@ColorRes int navigationBarColor) {
        mNavigationBarColor = ContextCompat.getColor(mActivity, navigationBarColor);
        return this;
    }

    // Colour blending and keyboard handling are not done here.
    public ImmersionBar statusBarColorTransformEnable(boolean enable) {
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        return this;
    }

    public void init() {
        // Below Lollipop this stub does nothing at all. The library still makes the status bar
        // translucent on KitKat and puts its own coloured view under it.
        if (mActivity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = mActivity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (mDarkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(mStatusBarColor);
        if (mNavigationBarColor != null) {
            window.setNavigationBarColor(mNavigationBarColor);
        }
        int statusBarHeight = getStatusBarHeight(mActivity);
        if (mTitleBar != null && !ADJUSTED.containsKey(mTitleBar)) {
            ADJUSTED.put(mTitleBar, true);
            ViewGroup.LayoutParams lp = mTitleBar.getLayoutParams();
            if (lp != null && lp.height > 0) {
                lp.height += statusBarHeight;
                mTitleBar.setLayoutParams(lp);
            }
            mTitleBar.setPadding(mTitleBar.getPaddingLeft(), mTitleBar.getPaddingTop() + statusBarHeight,
                    mTitleBar.getPaddingRight(), mTitleBar.getPaddingBottom());
        }
        if (mTitleBarMarginTop != null && !ADJUSTED.containsKey(mTitleBarMarginTop)
                && mTitleBarMarginTop.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ADJUSTED.put(mTitleBarMarginTop, true);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mTitleBarMarginTop.getLayoutParams();
            lp.topMargin += statusBarHeight;
            mTitleBarMarginTop.setLayoutParams(lp);
        }
    }
}

/*
 * Makes a view taller by the status bar height: it turns the layout height into real pixels, then
 * adds the height ImmersionBar reports for the activity.
 */
package com.mk.mktail.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.gyf.immersionbar.ImmersionBar;

/**
 * @description: View 工具类
 */

public class ViewUtils {

    /**
     * 增大view的高度(大小为状态栏的高度)
     */
    public static void increaseViewHeightByStatusBarHeight(Activity activity, View view) {
        //增大高度(大小为状态栏的高度)
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.MarginLayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        // MATCH_PARENT and WRAP_CONTENT are negative flags, and adding to them gives nonsense
        // (WRAP_CONTENT -2 plus 60 is 58 px), so take the laid-out height or an unconstrained
        // measure first.
        if (layoutParams.height < 0) {
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            if (view.getHeight() > 0) {
                layoutParams.height = view.getHeight();
            } else {
                view.measure(unspecified, unspecified);
                layoutParams.height = view.getMeasuredHeight();
            }
        }
        // Each call adds the height again.
        layoutParams.height += ImmersionBar.getStatusBarHeight(activity);
        view.setLayoutParams(layoutParams);
    }
}

package com.mk.mktail.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The one loading spinner shown while a request runs; a new show replaces the old one.
 */
public class LoadingProgressDialog extends Dialog {
    private static LoadingProgressDialog dialog;

    private LoadingProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }

    public static void showProgress(Context context) {
        dismissProgress();
        dialog = new LoadingProgressDialog(context);
        dialog.show();
    }

    public static void dismissProgress() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /** showProgress from any thread, on the activity's UI thread; nothing without an activity. */
    public static void showOnUiThread(final Activity activity) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgress(activity);
            }
        });
    }

    /** dismissProgress from any thread, posted to the main thread. */
    public static void dismissOnMainThread() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
            }
        });
    }
}

/*
 * Keeps at most one horizontal progress dialog in a static field. A show dismisses any earlier
 * dialog before making its own. setProgress moves the bar of the current dialog and does nothing
 * when none is shown. cancel dismisses the dialog and clears the field.
 */
package com.mk.mktail.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The horizontal progress dialog of the app update download.
 */
public class HProgressDialogUtils {
    private static ProgressDialog sHorizontalProgressDialog;

    /**
     * @param isShowSize whether the "done/total" numbers show beside the percentage
     */
    public static void showHorizontalProgressDialog(Activity context, String msg, boolean isShowSize) {
        cancel();
        sHorizontalProgressDialog = new ProgressDialog(context);
        sHorizontalProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        sHorizontalProgressDialog.setCanceledOnTouchOutside(false);
        // A maximum of 100 makes the progress a percentage: setProgress(40) fills 40% of the bar.
        sHorizontalProgressDialog.setMax(100);
        if (!isShowSize) {
            // A null number format hides the "done/total" text and leaves only the percentage.
            sHorizontalProgressDialog.setProgressNumberFormat(null);
        }
        sHorizontalProgressDialog.setMessage(msg);
        sHorizontalProgressDialog.show();
    }

    /**
     * @param current percent, 0 to 100
     */
    public static void setProgress(int current) {
        if (sHorizontalProgressDialog == null) {
            return;
        }
        sHorizontalProgressDialog.setProgress(current);
    }

    public static void cancel() {
        if (sHorizontalProgressDialog != null) {
            sHorizontalProgressDialog.dismiss();
            sHorizontalProgressDialog = null;
        }
    }
}

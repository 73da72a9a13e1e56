// Stand-in for AndroidPicker (cn.qqtheme.framework.picker.WheelPicker): the base of the pickers, a
// plain dialog holding number wheels with cancel and confirm buttons.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Locale;

public abstract class WheelPicker {

    protected Activity activity;
    private AlertDialog dialog;
    private DialogInterface.OnDismissListener onDismissListener;

    public WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        onDismissListener = listener;
        if (dialog != null) dialog.setOnDismissListener(listener);
    }

    public void show() {
        // Shows a plain AlertDialog holding platform NumberPicker wheels, whereas the library
        // draws its own WheelView wheels in its own popup.
        dialog = new AlertDialog.Builder(activity)
                .setView(makeCenterView())
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onSubmit();
                    }
                })
                .create();
        dialog.setOnDismissListener(onDismissListener);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    protected abstract View makeCenterView();

    /** The confirm button. */
    protected void onSubmit() {
    }

    protected LinearLayout newRow() {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        return row;
    }

    protected NumberPicker newWheel(LinearLayout row, boolean twoDigits) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (twoDigits) {
            wheel.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return fillZero(value);
                }
            });
        }
        row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Sets the wheel's range and keeps its value inside it. */
    protected static void setRange(NumberPicker wheel, int min, int max, int value) {
        if (max < min) max = min;
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(Math.max(min, Math.min(max, value)));
    }

    protected static String fillZero(int value) {
        return String.format(Locale.US, "%02d", value);
    }
}

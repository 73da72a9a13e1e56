/*
 * Shows a small two-button dialog with an optional title and a phone number through one lazily
 * created shared instance. The instance holds the dialog now on screen and one click listener.
 * Either button calls the listener first and then dismisses the dialog. The dismiss handler then
 * drops both references, so a listener lasts only for the dialog it was set for.
 */
package com.mk.mktail.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mk.mktail.R;

public class DialogUtils {
    /**
     * Created on the first getInstance call and never replaced afterwards.
     */
    private static DialogUtils dialogUtils;
    public OnDialogCLickListener onDialogCLickListener;
    private Dialog mDialog;

    private DialogUtils() {
    }

    public static final DialogUtils getInstance() {
        if (dialogUtils == null) {
            dialogUtils = new DialogUtils();
        }
        return dialogUtils;
    }

    public void show(Context context, String title, final String phone) {
        // A null context shows nothing and leaves the current dialog and listener as they were.
        if (context == null) {
            return;
        }
        mDialog = new Dialog(context, R.style.dialogUtils);
        mDialog.setContentView(R.layout.dialog_untils);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The identity check means that closing an older dialog after a newer one was
                // shown does not clear the newer dialog's reference or listener.
                if (mDialog == dialog) {
                    mDialog = null;
                    onDialogCLickListener = null;
                }
            }
        });
        mDialog.show();
        final TextView textUntil = mDialog.findViewById(R.id.title);
        // A null or empty title hides the title view completely instead of leaving a blank line.
        if (TextUtils.isEmpty(title)) {
            textUntil.setVisibility(View.GONE);
        } else {
            textUntil.setText(title);
        }
        TextView textTel = (TextView) mDialog.findViewById(R.id.text_tel_phone);
        textTel.setText(phone);
        TextView textCancel = mDialog.findViewById(R.id.text_tel_cancel);
        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss because dismissing triggers the handler that
                // sets it to null.
                if (onDialogCLickListener != null) {
                    onDialogCLickListener.onLeftClick();
                }
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });
        TextView textCall = mDialog.findViewById(R.id.text_tel_call);
        textCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogCLickListener != null) {
                    onDialogCLickListener.onRightCLick();
                }
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });
    }

    /**
     * The listener stays on the shared instance until the dialog it was set for is dismissed.
     */
    public void setOnDialogCLickListener(OnDialogCLickListener onDialogCLickListener) {
        this.onDialogCLickListener = onDialogCLickListener;
    }

    public interface OnDialogCLickListener {
        void onLeftClick();

        void onRightCLick();
    }
}

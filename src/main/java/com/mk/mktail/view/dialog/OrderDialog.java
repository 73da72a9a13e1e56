/*
 * Shows a choice dialog at the bottom of the screen for an after-sale reason or a goods state, and
 * reports the picked option to the listener on a shared instance. Each show method builds a fresh
 * Dialog from its own layout and watches a radio group with the rg_reason id. A pick passes the
 * option's text and its 1-based position to the listener, then closes the dialog. Closing clears
 * the listener, so a listener set for one dialog does not carry over to the next.
 */
package com.mk.mktail.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mk.mktail.R;

/**
 * One shared instance. A single listener serves both dialogs and stays set until the dialog closes.
 */
public class OrderDialog {
    /**
     * Named like the class; created on the first getInstance call.
     */
    private static OrderDialog OrderDialog;
    public OnResonSelectListener onResonSelectListener;

    private OrderDialog() {
    }

    public static final OrderDialog getInstance() {
        if (OrderDialog == null) {
            OrderDialog = new OrderDialog();
        }
        return OrderDialog;
    }

    public void showChangeGoodsReason(Context context) {
        final Dialog mDialog = new Dialog(context, R.style.dialogUtils);
        mDialog.setContentView(R.layout.pop_after_sale_reason);
        mDialog.setCanceledOnTouchOutside(true);
        // clearListener is declared further down, but as an instance field initializer it is
        // assigned during construction, so it is already set here.
        mDialog.setOnDismissListener(clearListener);
        mDialog.show();
        Window window = mDialog.getWindow();
        // The attributes are changed after show, making the dialog as wide as the screen, as tall
        // as its content and pinned to the bottom edge.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        RadioGroup radioGroup = mDialog.findViewById(R.id.rg_reason);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The text sent to the listener comes from the button the group reports as
                // checked.
                RadioButton radioButton = mDialog.findViewById(group.getCheckedRadioButtonId());
                radioButton.setChecked(true);
                if (onResonSelectListener != null) {
                    View button = group.findViewById(checkedId);
                    // indexOfChild counts every child of the group in layout order, so the third
                    // child gives 2 and the listener receives 3.
                    int index = group.indexOfChild(button);
                    onResonSelectListener.selectContent(radioButton.getText().toString(),index+1);
                }
                // Dismissing only after the callback means clearListener runs after the listener
                // has had its one call for this pick.
                mDialog.dismiss();
            }
        });
    }

    public void showGoodsState(Context context) {
        final Dialog mDialog = new Dialog(context, R.style.dialogUtils);
        mDialog.setContentView(R.layout.pop_goods_state);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setOnDismissListener(clearListener);
        mDialog.show();
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        RadioGroup radioGroup = mDialog.findViewById(R.id.rg_reason);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = mDialog.findViewById(group.getCheckedRadioButtonId());
                radioButton.setChecked(true);
                if (onResonSelectListener != null) {
                    View button = group.findViewById(checkedId);
                    int index = group.indexOfChild(button);
                    onResonSelectListener.selectContent(radioButton.getText().toString(),index+1);
                }
                mDialog.dismiss();
            }
        });
    }

    // The listener, which holds the showing activity, is let go with the dialog.
    private final DialogInterface.OnDismissListener clearListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            // Runs when any of these dialogs closes, including a tap outside it, and clears the
            // one listener that both show methods share.
            onResonSelectListener = null;
        }
    };

    public void setOnResonSelectListener(OnResonSelectListener onResonSelectListener) {
        this.onResonSelectListener = onResonSelectListener;
    }

    public interface OnResonSelectListener {
        void selectContent(String content,int index);
    }
}

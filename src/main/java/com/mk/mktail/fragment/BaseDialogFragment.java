/*
 * Base class for bottom-anchored dialogs. Subclasses supply a layout id through setLayout and bind
 * views in initView, which onCreateView calls on the freshly inflated view. onCreateDialog builds
 * a title-less dialog at the bottom of the screen, full width and content height. onCreateView
 * then clears the window background, so only the layout's own drawing shows. The dialog can be
 * cancelled with back or an outside touch.
 */
package com.mk.mktail.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public abstract class BaseDialogFragment extends DialogFragment {

    public abstract void initView(View view);

    protected abstract int setLayout();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //点击外围，是否退出
        setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // getDialog() is non-null here because DialogFragment creates the dialog before
        // onCreateView while it is shown as a dialog.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = inflater.inflate(setLayout(), container, false);
        initView(view);

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(setLayout());
        dialog.setCanceledOnTouchOutside(true);

        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        //设置窗口的属性宽高
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The gravity and size take effect only once the changed attributes are written back with
        // setAttributes.
        win.setAttributes(params);
        return dialog;
    }
}

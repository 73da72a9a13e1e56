package com.mk.mktail.utils;

import android.content.Context;
import android.widget.Toast;

import com.mk.mktail.MyApplication;

/**
 * Short toasts; without a context the application's is used.
 */
public class ToastUtils {

    public static void showToast(String msg) {
        showToast(MyApplication.get(), msg);
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}

package com.mk.mktail.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.mk.mktail.MyApplication;

public class UiUtils {

    /**
     * The application context.
     */
    public static Context getContext() {
        return MyApplication.get();
    }

    /**
     * Puts the text on the clipboard as plain text.
     */
    public static void copyContent(Context context, String content) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("content", content));
    }
}

package com.mk.mktail.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class OtherUtils {

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void callPhone(Context context, String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        context.startActivity(intent);
    }
}

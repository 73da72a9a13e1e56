// Stand-in for Umeng's common SDK (com.umeng.commonsdk.UMConfigure): the analytics service is not
// rebuilt (the served jar fails bytecode verification under Robolectric); its calls do nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }
}

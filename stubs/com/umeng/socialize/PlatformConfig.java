// Stand-in for the Umeng share and sign-in service (com.umeng.socialize): no platform is available here.
package com.umeng.socialize;

/** Keeps the platform keys the app sets. */
public class PlatformConfig {
    private static String weixinId;
    private static String weixinSecret;
    private static String alipayId;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }

    public static void setAlipay(String id) {
        alipayId = id;
    }
}

package com.mk.mktail.wxapi;

/**
 * App ids of the WeChat and Umeng services. These are placeholders that no real service
 * accepts; the real ones go here for a release.
 */
public class Contans {

    public static final String WX_APP_ID = "wx0000000000000000";

    public static final String WX_APP_SECRET = "00000000000000000000000000000000";

    public static final String UM_ID = "000000000000000000000000";
}

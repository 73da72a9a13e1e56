// Stand-in for the Umeng share and sign-in service (com.umeng.socialize): no platform is available here.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, ALIPAY
}

// Stand-in for okhttputils (com.lzy.okhttputils.OkHttpUtils): cancelling by tag what OkGo sent.
package com.lzy.okhttputils;

import com.lzy.okgo.OkGo;

public class OkHttpUtils {

    private static final OkHttpUtils instance = new OkHttpUtils();

    public static OkHttpUtils getInstance() {
        return instance;
    }

    public void cancelTag(Object tag) {
        OkGo.getInstance().cancelTag(tag);
    }
}

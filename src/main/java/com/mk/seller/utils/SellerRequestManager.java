/*
 * Sends seller back-end requests through OkGo, one static method per endpoint in RequestSellerUrl,
 * and returns results only through the caller's StringCallback. Most methods are plain GETs.
 * updateLive and saveLiveData POST a bean serialized with fastjson, while info, findGoodsComboList
 * and findBySellerId add query parameters. No state is kept between calls apart from the log tag.
 */
package com.mk.seller.utils;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.RequestManager;
import com.mk.seller.bean.SaveLiveDataBean;
import com.mk.seller.bean.UpdateLiveBean;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Static OkGo wrappers. Each sends the token as the Authorization header and tags the request with
 * the given tag, so OkGo can cancel requests by that tag. Each uses CacheMode.DEFAULT, which follows
 * the HTTP cache headers, under OkGo's own cache key, the request's URL.
 */
public class SellerRequestManager {
    /**
     * Log tag for the debug lines written before several of the requests.
     */
    private static String TAG = "SellerRequestManager";

    public static void info(Object tag, String token, String name,StringCallback callback) {
        // name is URL-encoded and appended to the query string.
        OkGo.<String>get(RequestSellerUrl.info+"?name="+RequestManager.encode(name))
                .tag(tag)
                .headers("Authorization",token)
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
    }
    public static void getLiveInfo(Object tag, String token, StringCallback callback) {
        OkGo.<String>get(RequestSellerUrl.getLiveInfo)
                .tag(tag)
                .headers("Authorization",token)
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
    }
    /**
     * The bean is serialized twice, once for the log line and once as the body; upJson sends it
     * with a JSON content type.
     */
    public static void updateLive(Object tag, String token, UpdateLiveBean liveBean, StringCallback callback) {
        DebugUtils.getDebugUtils().d(TAG,"updateLive="+ JSONObject.toJSONString(liveBean));
        OkGo.<String>post(RequestSellerUrl.updateLive)
                .tag(tag)
                .upJson(JSONObject.toJSONString(liveBean))
                .headers("Authorization",token)
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
    }

    /**
     * Same shape as updateLive: the bean becomes the JSON body of the POST.
     */
    public static void saveLiveData(Object tag, String token, SaveLiveDataBean saveLiveData, StringCallback callback) {
        DebugUtils.getDebugUtils().d(TAG,"saveLiveData="+ JSONObject.toJSONString(saveLiveData));

        OkGo.<String>post(RequestSellerUrl.saveLiveData)
                .tag(tag)
                .upJson(JSONObject.toJSONString(saveLiveData))
                .headers("Authorization",token)
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
    }

    public static void findAll(Object tag, String token, StringCallback callback) {
        DebugUtils.getDebugUtils().d(TAG,"findAll=");
        OkGo.<String>get(RequestSellerUrl.findAll)
                .tag(tag)
                .headers("Authorization",token)
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
    }


    /**
     * Builds the query from maps, with each entry adding &key=value and only the value
     * URL-encoded, so {k=v} yields findGoodsComboList?&k=v. HashMap iteration order decides the
     * parameter order, and an empty map leaves a bare trailing ?.
     */
    public static void findGoodsComboList(Object tag, String token, HashMap<String,String> maps, StringCallback callback) {
        // A null map returns without sending anything, so the callback is never called.
        if(maps == null){ return; }

        Set<Map.Entry<String, String>> entries = maps.entrySet();

        StringBuffer stringBuffer = new StringBuffer();
        for (Map.Entry<String, String> entry : entries) {
            // If encoding a value throws, that entry is skipped after its stack trace prints, and
            // the remaining entries are still sent.
            try {
                stringBuffer.append("&"+entry.getKey()+"="+RequestManager.encode(entry.getValue()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Logs exactly the URL that is sent next, including every encoded parameter value.
        Log.d(TAG,"RequestSellerUrl  ="+RequestSellerUrl.findGoodsComboList+"?"+stringBuffer.toString());
        OkGo.<String>get( RequestSellerUrl.findGoodsComboList+"?"+stringBuffer.toString())
                .tag(tag)
                .headers("Authorization",token)
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
    }


    public static void findOne(Object tag, String token, StringCallback callback) {
        DebugUtils.getDebugUtils().d(TAG,"findOne=");
        OkGo.<String>get(RequestSellerUrl.findOne)
                .tag(tag)
                .headers("Authorization",token)
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
    }

    /**
     * type goes into the query as an unencoded int, so findBySellerId(tag, token, 1, cb) requests
     * findBySellerId?type=1.
     */
    public static void findBySellerId(Object tag, String token,int type, StringCallback callback) {
        DebugUtils.getDebugUtils().d(TAG,"findBySellerId=");
        OkGo.<String>get(RequestSellerUrl.findBySellerId+"?type="+type)
                .tag(tag)
                .headers("Authorization",token)
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
    }

    /**
     * Sends no query or body, so the Authorization header is the only request-specific data.
     */
    public static void findByUsername(Object tag, String token, StringCallback callback) {
        DebugUtils.getDebugUtils().d(TAG,"findByUsername=");
        OkGo.<String>get(RequestSellerUrl.findByUsername)
                .tag(tag)
                .headers("Authorization",token)
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
    }

    public static void getPendingNum(Object tag, String token, StringCallback callback) {
        DebugUtils.getDebugUtils().d(TAG,"findByUsername=");
        OkGo.<String>get(RequestSellerUrl.getPendingNum)
                .tag(tag)
                .headers("Authorization",token)
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
    }
    public static void details(Object tag, String token, StringCallback callback) {
        DebugUtils.getDebugUtils().d(TAG,"details=");
        OkGo.<String>get(RequestSellerUrl.details)
                .tag(tag)
                .headers("Authorization",token)
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
    }
    /**
     * Like the other GETs here, nothing is parsed in this method; StringCallback hands the body to
     * the caller as a String.
     */
    public static void getSellerGoodsData(Object tag, String token, StringCallback callback) {
        DebugUtils.getDebugUtils().d(TAG,"getSellerGoodsData=");
        OkGo.<String>get(RequestSellerUrl.getSellerGoodsData)
                .tag(tag)
                .headers("Authorization",token)
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
    }
}

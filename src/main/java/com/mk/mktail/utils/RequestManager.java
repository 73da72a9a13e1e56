/*
 * Wraps each server endpoint the app calls in one static method that builds an OkGo GET or POST
 * request, tags it, sets its cache mode and runs it asynchronously, so the response string reaches
 * the caller's StringCallback later on OkGo's callback path. Inputs travel in one of three ways:
 * as query parameters, as a JSONObject or JSONArray body built from the arguments or from caller
 * maps, or as a raw JSON string. Most calls send the token as the Authorization header. The cart
 * calls add that header only when the token is non-empty. No state is kept between calls apart
 * from the TAG constant, so the methods can be called in any order. The encode helper
 * percent-encodes user and seller names placed in query strings. A few list- or map-driven calls
 * return early on null input, and in that case no request is made and the callback never runs.
 */
package com.mk.mktail.utils;

import android.text.TextUtils;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static wrappers, one per server endpoint. Each call tags its request with tag, so OkGo can
 * cancel pending requests by that tag, and hands the string response to callback. Every call uses
 * CacheMode.DEFAULT under OkGo's own cache key, the request's URL.
 */
public class RequestManager {

    /**
     * Log tag for every Log.d line in this class; updateCartNum also passes it to DebugUtils, so
     * one logcat filter catches all request traces from here.
     */
    public static final String TAG = "RequestManager";

    // A user name or other text goes into a query string URL-encoded.
    public static String encode(String value) {
        // String.valueOf turns a null argument into the text "null", so null is encoded as that
        // word rather than throwing; values are percent-encoded as UTF-8 with spaces becoming '+',
        // so "a b&c" becomes "a+b%26c" and cannot break the query into extra parameters.
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Falls back to the raw, unencoded text; UTF-8 is a charset every Java runtime is
            // required to support, so this branch is not expected to run in practice.
            return String.valueOf(value);
        }
    }

    /**
     * 获得主页面的配置信息
     */
    public static void getNavigationInfo(Object tag, StringCallback callback) {
        // The request has no parameters, so its URL, and therefore OkGo's cache key for it, is the
        // same on every call.
        Log.d(TAG, "getNavigationInfo()");
        OkGo.<String>get("https://api.shop.example/portal/content/getNavigationInfo")
                .tag(tag)
                .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                .execute(callback);
    }

    /**
     * 完整类型  search
     */
    public static void search(Object tag, String brand, String category, String keywords, int pageNo,
                              int pageSize, String price, String sort, String sortField, Object spec, StringCallback callback) {
        // Each text field is sent as "" when it is null or empty, so every search key is always
        // present in the body; pageNo and pageSize go in as plain numbers, and 0 stays 0.
        JSONObject param = new JSONObject();
        try {
            param.put("brand", TextUtils.isEmpty(brand) ? "" : brand);
            param.put("category", TextUtils.isEmpty(category) ? "" : category);
            param.put("keywords", TextUtils.isEmpty(keywords) ? "" : keywords);
            param.put("pageNo", pageNo);
            param.put("pageSize", pageSize);
            param.put("price", TextUtils.isEmpty(price) ? "" : price);
            param.put("sort", TextUtils.isEmpty(sort) ? "" : sort);
            param.put("sortField", TextUtils.isEmpty(sortField) ? "" : sortField);
            // spec may be any value the JSON library accepts, such as a JSONObject; a null spec is
            // sent as the empty string, not omitted.
            param.put("spec", spec == null ? "" : spec);
        } catch (JSONException e) {
            // On a JSON error only the stack trace is printed; the request below is still sent
            // with whatever keys were added before the failure.
            e.printStackTrace();
        }
        Log.d(TAG, "search()" + param.toString());
        // upJson makes the JSONObject the request body, sent as JSON; the search terms do not
        // appear in the URL.
        OkGo.<String>post("https://api.shop.example/search/itemsearch/search")
                .tag(tag)
                .upJson(param)
                .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                .execute(callback);
    }

    /**
     * 里面的参数可累加
     *
     * @param callback            回调函数
     */
    public static void search(Object tag, HashMap<String, Object> itemSearchParamsMap, StringCallback callback) {
        // The caller supplies only the keys it cares about; every standard search key that is
        // missing is filled with a default below, so the body carries the same key set as the
        // other search overload.
        JSONObject param = new JSONObject();
        // A null map skips all of the filling, and an empty JSON object is posted; the request
        // still goes out and the callback still runs.
        if (itemSearchParamsMap != null) {
            try {
                // The caller's entries are copied first, so they always win and the defaults below
                // only fill gaps. A key mapped to null still counts as present for containsKey and
                // gets no default, and org.json's put removes a key whose value is null, so such a
                // key ends up missing from the body.
                for (String key : itemSearchParamsMap.keySet()) {
                    param.put(key, itemSearchParamsMap.get(key));
                }
                // Worked example: {keywords=phone, pageNo=2} becomes brand "", category "",
                // keywords "phone", pageNo 2, pageSize 0, price "", sort "", sortField "" and spec
                // {}.
                if (!itemSearchParamsMap.containsKey("brand")) {
                    param.put("brand", "");
                }
                if (!itemSearchParamsMap.containsKey("category")) {
                    param.put("category", "");
                }
                if (!itemSearchParamsMap.containsKey("keywords")) {
                    param.put("keywords", "");
                }
                if (!itemSearchParamsMap.containsKey("pageNo")) {
                    param.put("pageNo", 0);
                }
                if (!itemSearchParamsMap.containsKey("pageSize")) {
                    param.put("pageSize", 0);
                }
                if (!itemSearchParamsMap.containsKey("price")) {
                    param.put("price", "");
                }
                if (!itemSearchParamsMap.containsKey("sort")) {
                    param.put("sort", "");
                }
                if (!itemSearchParamsMap.containsKey("sortField")) {
                    param.put("sortField", "");
                }
                if (!itemSearchParamsMap.containsKey("spec")) {
                    // Here a missing spec becomes an empty JSON object, not the empty string that
                    // the other overload sends for a null spec.
                    param.put("spec", new JSONObject());
                }
            } catch (Exception e) {
                // Any exception stops the filling at that point, so later defaults are absent
                // while the request is still posted.
                e.printStackTrace();
            }
        }
        Log.d(TAG, "search()" + param.toString());
        OkGo.<String>post("https://api.shop.example/search/itemsearch/search")
                .tag(tag)
                .upJson(param)
                .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                .execute(callback);
    }

    public static void findByCategoryIdInSerach(Object tag, int categoryId, StringCallback callback) {
        Log.d(TAG, "findByCategoryIdInSerach()" + categoryId);
        // For a GET, OkGo appends params to the query string, so this sends ?categoryId= with the
        // int printed in decimal.
        OkGo.<String>get("https://api.shop.example/search/itemsearch/findByCategoryIdInSerach")
                .tag(tag)
                .params("categoryId", categoryId)
                .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                .execute(callback);
    }

    public static void findByContentId(Object tag, int categoryId, StringCallback callback) {
        Log.d(TAG, "findByContentId()" + categoryId);
        // The int argument goes out under the query name contentId, whatever the parameter is
        // called here.
        OkGo.<String>get("https://api.shop.example/portal/content/findByContentId")
                .tag(tag)
                .params("contentId", categoryId)
                .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                .execute(callback);
    }

    public static void getGoodsGroup(Object tag, String goodsId, StringCallback callback) {
        Log.d(TAG, "findByContentId()" + goodsId);
        // goodsId is added through params, so OkGo places it in the query string of the GET and it
        // forms part of the cache key URL.
        OkGo.<String>get("https://api.shop.example/page/goods/getGoodsGroup")
                .tag(tag)
                .params("goodsId", goodsId)
                .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                .execute(callback);
    }

    public static void findNewGoods(Object tag, String sellerId, StringCallback callback) {
        Log.d(TAG, "findNewGoods()" + sellerId);
        // sellerId goes out as a query parameter through OkGo, and a different seller gives a
        // different URL and cache key.
        OkGo.<String>get("https://api.shop.example/seller/goods/findNewGoods")
                .tag(tag)
                .params("sellerId", sellerId)
                .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                .execute(callback);
    }

    public static void addGoodsToCartList(Object tag, String token, long itemId, String sellerId, int num, StringCallback callback) {
        // The JSON object is built only for the log line below; the request itself carries the
        // same three values as query parameters and has no body.
        JSONObject param = new JSONObject();
        try {
            param.put("itemId", itemId);
            param.put("name", sellerId);
            param.put("num", num);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "addGoodsToCartList()" + param.toString());
        // An empty or null token sends the request without an Authorization header; otherwise the
        // token is used as the header value exactly as given, with no prefix added. The two
        // branches are otherwise identical, so a change to the parameters must be made in both.
        if (TextUtils.isEmpty(token)) {
            OkGo.<String>get("https://api.shop.example/cart/cart/addGoodsToCartList")
                    .tag(tag)
                    .params("itemId", itemId)
                    .params("name", sellerId)
                    .params("num", num)
                    .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                    .execute(callback);
        } else {
            OkGo.<String>get("https://api.shop.example/cart/cart/addGoodsToCartList")
                    .tag(tag)
                    .headers("Authorization", token)
                    .params("itemId", itemId)
                    .params("name", sellerId)
                    .params("num", num)
                    .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                    .execute(callback);
        }
    }

    public static void findCartList(Object tag, String token, String userName, StringCallback callback) {
        // As in addGoodsToCartList, this JSON exists only for logging; userName actually travels
        // as the username query parameter.
        JSONObject param = new JSONObject();
        try {
            param.put("username", userName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "findCartList()" + param.toString());
        // Same token rule as the other cart calls: the header is attached only when the token is
        // non-empty, and both branches must be kept in step.
        if (TextUtils.isEmpty(token)) {
            OkGo.<String>get("https://api.shop.example/cart/cart/findCartList")
                    .tag(tag)
                    .params("username", userName)
                    .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                    .execute(callback);
        } else {
            OkGo.<String>get("https://api.shop.example/cart/cart/findCartList")
                    .tag(tag)
                    .headers("Authorization", token)
                    .params("username", userName)
                    .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                    .execute(callback);
        }
    }

    public static void updateCartNum(Object tag, String token, ArrayList<HashMap<String, Object>> normalPairs, StringCallback callback) {
        JSONArray ca = new JSONArray();

        // A null list returns before any request is made, so the callback is never invoked and a
        // caller waiting on it gets nothing; an empty list is still posted as [].
        if (normalPairs == null) {
            return;
        }
        try {
            // Each non-null map becomes one JSON object in list order, and null entries are
            // skipped, so the array can be shorter than the list: [{itemId=5, num=2}, null,
            // {itemId=9, num=1}] posts two objects.
            for (HashMap<String, Object> map : normalPairs) {
                if (map != null) {
                    JSONObject jsonObejct = new JSONObject();
                    Set<Map.Entry<String, Object>> readyForTransform = map.entrySet();

                    for (Map.Entry<String, Object> entry : readyForTransform) {
                        // The per-entry try means one value the JSON library rejects drops only
                        // that key from its object, not the whole item.
                        try {
                            jsonObejct.put(entry.getKey(), entry.getValue());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    ca.put(jsonObejct);
                }
            }
            // Logged once through DebugUtils here and again through Log.d below.
            DebugUtils.getDebugUtils().d(TAG, "updateCartNum ca=" + ca.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "updateCartNum()" + ca.toString());
        // The JSON array becomes the POST body; the token rule and the two-branch layout match
        // updateCartNum's siblings.
        if (TextUtils.isEmpty(token)) {
            OkGo.<String>post("https://api.shop.example/cart/cart/updateCartNum")
                    .tag(tag)
                    .upJson(ca)
                    .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                    .execute(callback);
        } else {
            OkGo.<String>post("https://api.shop.example/cart/cart/updateCartNum")
                    .tag(tag)
                    .headers("Authorization", token)
                    .upJson(ca)
                    .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                    .execute(callback);
        }
    }

    public static void deleteCartGoodAll(Object tag, String token, String userName, ArrayList<HashMap<String, Object>> normalPairs, StringCallback callback) {
        JSONArray ca = new JSONArray();
        // Same null rule as updateCartNum: no request is sent and the callback does not run.
        if (normalPairs == null) {
            return;
        }
        try {
            // Converts each non-null map to a JSON object exactly as updateCartNum does, with the
            // same per-key error handling.
            for (HashMap<String, Object> map : normalPairs) {
                if (map != null) {
                    JSONObject jsonObejct = new JSONObject();
                    Set<Map.Entry<String, Object>> readyForTransform = map.entrySet();

                    for (Map.Entry<String, Object> entry : readyForTransform) {
                        try {
                            jsonObejct.put(entry.getKey(), entry.getValue());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    ca.put(jsonObejct);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "deleteCartGoodAll()" + ca.toString());
        if (TextUtils.isEmpty(token)) {
            // userName rides in the query string, URL-encoded, while the item list is the JSON
            // body; the encoded name is part of the URL and so of the cache key.
            OkGo.<String>post("https://api.shop.example/cart/cart/deleteCartGoodAll?userName=" + encode(userName))
                    .tag(tag)
                    .upJson(ca)
                    .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                    .execute(callback);
        } else {
            OkGo.<String>post("https://api.shop.example/cart/cart/deleteCartGoodAll?userName=" + encode(userName))
                    .tag(tag)
                    .headers("Authorization", token)
                    .upJson(ca)
                    .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                    .execute(callback);
        }
    }

    public static void deleteCartGood(Object tag, String token, long goodsItemId, String name, String userName, StringCallback callback) {
        // No JSON is built here; the log line lists the three values that go out as request
        // parameters.
        Log.d(TAG, "deleteCartGood()" + "itemId=" + goodsItemId + "--sellerId=" + name + "--userName=" + userName);

        // A POST with params and no upJson sends the values as request parameters rather than a
        // JSON body; the header is added only for a non-empty token.
        if (TextUtils.isEmpty(token)) {
            OkGo.<String>post("https://api.shop.example/cart/cart/deleteCartGood")
                    .tag(tag)
                    .params("itemId", goodsItemId)
                    .params("sellerId", name)
                    .params("userName", userName)
                    .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                    .execute(callback);
        } else {
            OkGo.<String>post("https://api.shop.example/cart/cart/deleteCartGood")
                    .tag(tag)
                    .headers("Authorization", token)
                    .params("itemId", goodsItemId)
                    .params("sellerId", name)
                    .params("userName", userName)
                    .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                    .execute(callback);
        }
    }

    /**
     * 返回运费
     */
    public static void calculateShipping(Object tag, String token, String address, long itemId, int goodsCount, StringCallback callback) {
        Log.d(TAG, "calculateShipping()" + "address=" + address + "--goodsId=" + itemId + "--num=" + goodsCount);
        // Unlike the cart calls, the Authorization header is set every time regardless of the
        // token; itemId goes out as goodsId and goodsCount as num.
        OkGo.<String>get("https://api.shop.example/page/goods/calculateShipping")
                .tag(tag)
                .headers("Authorization", token)
                .params("address", address)
                .params("goodsId", itemId)
                .params("num", goodsCount)
                .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                .execute(callback);
    }

    /**
     * 添加订单接口
     */
    public static void add(Object tag, String token, float payment, int paymentType, float postFee, int status,
                           String createTime, String updateTime, String paymentTime, String consignTime, String endTime,
                           String closeTime, String shippingPrice, String shippingName, String shippingCode, String userId,
                           ArrayList<String> buyerMessageList, String buyerNick, String buyerMobile, String buyerRate, String receiverAreaName,
                           String receiverMobile, String receiverZipCode, String receiver, String buyerRemark, String invoiceInfo, int sourceType, StringCallback callback) {
        JSONObject param = new JSONObject();

        try {
            // The ".00" pattern with US symbols always writes two decimal places and a '.'
            // separator, whatever the device locale, so the text can be parsed back by
            // Float.valueOf; a locale that uses ',' as the separator would otherwise yield text
            // Float.valueOf rejects.
            DecimalFormat df = new DecimalFormat(".00", DecimalFormatSymbols.getInstance(Locale.US));
            // payment is rounded to two places and parsed back, so the body holds a JSON number:
            // 3.456 gives "3.46" and then 3.46, and 12.5 gives "12.50" and then 12.5. A value
            // below 1 formats with no leading digit, for example 0.5 becomes ".50", which
            // Float.valueOf still accepts.
            param.put("payment", Float.valueOf(df.format(payment)));
            param.put("paymentType", paymentType);

            // postFee is sent as a string, not a number. A positive fee uses the two-place format,
            // so 8 becomes "8.00". Zero or a negative fee uses the float's own text, so 0 becomes
            // "0.0".
            if (postFee > 0.0f) {
                param.put("postFee", df.format(postFee));
            } else {
                param.put("postFee", postFee + "");
            }

            param.put("status", status);
            param.put("createTime", createTime);
            param.put("updateTime", updateTime);
            param.put("paymentTime", paymentTime);
            param.put("consignTime", consignTime);
            param.put("endTime", endTime);
            param.put("closeTime", closeTime);
            param.put("shippingPrice", shippingPrice);
            param.put("shippingName", shippingName);
            param.put("shippingCode", shippingCode);
            param.put("userId", userId);
            param.put("buyerNick", buyerNick);
            param.put("buyerMobile", buyerMobile);
            param.put("buyerRate", buyerRate);

            param.put("receiverAreaName", receiverAreaName);
            param.put("receiverMobile", receiverMobile);
            param.put("receiverZipCode", receiverZipCode);
            param.put("receiver", receiver);

            // The wire names differ from the parameter names here: buyerRemark is sent as "expire"
            // and invoiceInfo as "invoiceType".
            param.put("expire", buyerRemark);
            param.put("invoiceType", invoiceInfo);
            param.put("sourceType", sourceType);

            // The buyer messages become a JSON array and are added as the last key, so a failure
            // converting them leaves all the other fields in place.
            JSONArray array = new JSONArray(buyerMessageList);
            param.put("buyerMessageList", array);
        } catch (Exception e) {
            // On any error the body is posted as built so far; keys after the failing put are
            // simply absent.
            e.printStackTrace();
            Log.d(TAG, "add error " + e);
        }
        Log.d(TAG, "add " + param.toString());

        // The order body is always sent with the Authorization header set to the token.
        OkGo.<String>post("https://api.shop.example/cart/order/add")
                .tag(tag)
                .headers("Authorization", token)
                .upJson(param)
                .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                .execute(callback);
    }

    /**
     * 直接下单接口
     */
    public static void directAdd(Object tag, Long goodsItemId, int goodsCount, String token, float payment, int paymentType, float postFee, int status, String createTime, String updateTime, String paymentTime, String consignTime, String endTime, String closeTime, String shippingPrice, String shippingName, String shippingCode, String userId, ArrayList<String> buyerMessageList, String buyerNick, String buyerMobile, String buyerRate, String receiverAreaName, String receiverMobile, String receiverZipCode, String receiver, String buyerRemark, String invoiceInfo, int statusSourType, String itemSellerId, StringCallback callback) {
        JSONObject param = new JSONObject();

        try {
            // Same two-decimal, US-symbol format as in add, for the same parsing reason.
            DecimalFormat df = new DecimalFormat(".00", DecimalFormatSymbols.getInstance(Locale.US));
            // payment is rounded and parsed back to a number, and postFee below becomes a string,
            // exactly as in add.
            param.put("payment", Float.valueOf(df.format(payment)));
            param.put("paymentType", paymentType);

            if (postFee > 0.0f) {
                param.put("postFee", df.format(postFee));
            } else {
                param.put("postFee", postFee + "");
            }

            param.put("status", status);
            param.put("createTime", createTime);
            param.put("updateTime", updateTime);
            param.put("paymentTime", paymentTime);
            param.put("consignTime", consignTime);
            param.put("endTime", endTime);
            param.put("closeTime", closeTime);
            param.put("shippingPrice", shippingPrice);
            param.put("shippingName", shippingName);
            param.put("shippingCode", shippingCode);
            param.put("userId", userId);
            // Here the message array is added before the buyer and receiver fields, so a failure
            // at this step leaves all of those later keys out of the body.
            JSONArray array = new JSONArray(buyerMessageList);
            param.put("buyerMessageList", array);
            param.put("buyerNick", buyerNick);
            param.put("buyerMobile", buyerMobile);
            param.put("buyerRate", buyerRate);

            param.put("receiverAreaName", receiverAreaName);
            param.put("receiverMobile", receiverMobile);
            param.put("receiverZipCode", receiverZipCode);
            param.put("receiver", receiver);

            param.put("expire", buyerRemark);
            param.put("invoiceType", invoiceInfo);
            param.put("sourceType", 1);
            // The seller id key is written in snake_case as seller_id, unlike the camelCase keys
            // around it.
            param.put("seller_id", itemSellerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "directAdd()" + param.toString() + "---itemId=" + goodsItemId + "--num=" + goodsCount + "--sellerId=" + itemSellerId);
        // A fresh random UUID is generated on each call and sent as onlyValue, so two orders for
        // the same item and count still have different URLs and never share an OkGo cache key.
        String uuid = UUID.randomUUID().toString();
        // itemId, num and onlyValue go in the query string while the order fields are the JSON
        // body; the Long item id prints as its decimal value.
        OkGo.<String>post("https://api.shop.example/cart/order/directAdd?itemId=" + goodsItemId + "&num=" + goodsCount + "&onlyValue=" + uuid)
                .tag(tag)
                .headers("Authorization", token)
                .upJson(param)
                .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                .execute(callback);
    }

    public static void userPayOrder(Object tag, String token, String orderList, StringCallback callback) {
        // The JSON is only for the log; orderList actually travels in the URL of a POST that has
        // no body.
        JSONObject param = new JSONObject();
        try {
            param.put("orderList", orderList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "userPayOrder()" + param.toString());
        // orderList is appended to the query exactly as given, so the caller must pass it already
        // in query-ready form.
        OkGo.<String>post("https://api.shop.example/wxAppPay/userPayOrder?orderList=" + orderList)
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                .execute(callback);
    }

    public static void userPayOrderForApp(Object tag, String token, String orderList, StringCallback callback) {
        // Again the JSON object is used only for logging.
        JSONObject param = new JSONObject();
        try {
            param.put("orderList", orderList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "userPayOrderForApp()" + param.toString());
        // Unlike userPayOrder this is a GET, and the same string goes out under the query name
        // orderIds.
        OkGo.<String>get("https://api.shop.example/aliPay/userPayOrderForApp?orderIds=" + orderList)
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                .execute(callback);
    }

    /**
     * 返回运费
     */
    public static void goodsToCalculateShipping(Object tag, String token, String address, ArrayList<HashMap<String, Object>> list, StringCallback callback) {
        JSONArray ca = new JSONArray();

        // A null list makes no request and never calls back; an empty list posts [].
        if (list == null) {
            return;
        }
        try {
            // Each non-null map becomes one JSON object in list order, using the same conversion
            // as the cart methods.
            for (HashMap<String, Object> map : list) {
                if (map != null) {
                    JSONObject jsonObejct = new JSONObject();
                    Set<Map.Entry<String, Object>> readyForTransform = map.entrySet();

                    for (Map.Entry<String, Object> entry : readyForTransform) {
                        try {
                            jsonObejct.put(entry.getKey(), entry.getValue());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    ca.put(jsonObejct);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "goodsToCalculateShipping()" + ca.toString() + "--address=" + address);
        // The address appears in the URL query and is also added through params, while the item
        // array is the JSON body; the header is always set.
        OkGo.<String>post("https://api.shop.example/page/goods/goodsToCalculateShipping?address=" + address)
                .tag(tag)
                .headers("Authorization", token)
                .upJson(ca)
                .params("address", address)
                .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                .execute(callback);
    }

    public static void addGoodsToCartList2(Object tag, String token, ArrayList<HashMap<String, Object>> list, StringCallback callback) {
        // The null check comes before the array is built, so a null list sends nothing and the
        // callback is never called.
        if (list == null) {
            return;
        }
        JSONArray ca = new JSONArray();
        // There is no outer try here; only the per-key try below guards the conversion, and it
        // drops just the key whose value is rejected.
        for (HashMap<String, Object> map : list) {
            if (map != null) {
                JSONObject jsonObejct = new JSONObject();
                Set<Map.Entry<String, Object>> readyForTransform = map.entrySet();

                for (Map.Entry<String, Object> entry : readyForTransform) {
                    try {
                        jsonObejct.put(entry.getKey(), entry.getValue());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ca.put(jsonObejct);
            }
        }
        Log.d(TAG, "addGoodsToCartList2  " + ca.toString());
        // The Authorization header is always set for this cart call, unlike addGoodsToCartList,
        // which checks the token first.
        OkGo.<String>post("https://api.shop.example/cart/cart/addGoodsToCartList2")
                .headers("Authorization", token)
                .tag(tag)
                .upJson(ca)
                .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                .execute(callback);
    }

    public static void getLiveInfoPortal(Object tag, String token, String sellerId, StringCallback callback) {
        // sellerId is URL-encoded before it is appended, so reserved characters in it stay inside
        // the one parameter.
        OkGo.<String>get("https://api.shop.example/live/all/getLiveInfoPortal" + "?sellerId=" + encode(sellerId))
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                .execute(callback);
    }

    public static void checkUserStatus(Object tag, String token, String username, StringCallback callback) {
        // The username argument is sent under the query name sellerId, encoded.
        OkGo.<String>get("https://api.shop.example/live/apply/checkUserStatus?sellerId=" + encode(username))
                .headers("Authorization", token)
                .tag(tag)
                .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                .execute(callback);
    }

    public static void addWorkOrder(Object tag, String token, String workOrder, StringCallback callback) {
        Log.d(TAG, "addWorkOrder  " + workOrder);
        // upJson with a String posts that text as the JSON body unchanged, so the caller must pass
        // JSON that is already serialized; nothing here parses or checks it.
        OkGo.<String>post("https://api.shop.example/shop/work/addWorkOrder")
                .tag(tag)
                .headers("Authorization", token)
                .upJson(workOrder)
                .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                .execute(callback);
    }

    public static void addApplyLive(Object tag, String token, String workOrder, StringCallback callback) {
        Log.d(TAG, "addApplyLive  " + workOrder);
        // Same raw JSON-string pattern as addWorkOrder, sent to the live-apply endpoint.
        OkGo.<String>post("https://api.shop.example/live/apply/add")
                .tag(tag)
                .headers("Authorization", token)
                .upJson(workOrder)
                .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                .execute(callback);
    }

    public static void findSellerThreeDData(Object tag, String token, String sellerId, StringCallback callback) {
        Log.d(TAG, "findSellerThreeDData  " + sellerId);
        // sellerId is encoded into the query; the token goes in the header as given.
        OkGo.<String>get("https://api.shop.example/3d/findSellerThreeDData" + "?sellerId=" + encode(sellerId))
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                .execute(callback);
    }

    public static void findProductTypeComboList(Object tag, String token, String sellerId, StringCallback callback) {
        Log.d(TAG, "findProductTypeComboList  " + sellerId);
        // Same shape as findSellerThreeDData: an encoded sellerId in the query and the token in
        // the header.
        OkGo.<String>get("https://api.shop.example/seller/productType/findProductTypeComboList" + "?sellerId=" + encode(sellerId))
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                .execute(callback);
    }

    /**
     * map 中的每一项都作为查询参数追加到 sellerId 之后
     */
    public static void findThreeDGoodsByProductTypeIdAndName(Object tag, String token, String sellerId, HashMap<String, String> map, StringCallback callback) {
        // A null map makes no request and never calls back; an empty map sends only the sellerId
        // parameter.
        if (map == null) {
            return;
        }
        Set<Map.Entry<String, String>> set = map.entrySet();
        StringBuffer sb = new StringBuffer();
        Iterator<Map.Entry<String, String>> entries = set.iterator();
        while (entries.hasNext()) {
            Map.Entry<String, String> entry = entries.next();
            try {
                // Each entry is appended as &key=value, with the value URL-encoded, in HashMap order,
                // which is unspecified. For example, sellerId s1 with {productTypeId=3} gives
                // ...?sellerId=s1&productTypeId=3.
                sb.append("&" + entry.getKey() + "=" + encode(entry.getValue()));
            } catch (Exception e) {
                // A failure while appending one entry skips only that entry; the loop goes on with
                // the rest.
                e.printStackTrace();
            }
        }

        // The log shows sellerId before encoding, while the request uses the encoded form, so the
        // two can differ when the id holds reserved characters.
        Log.d(TAG, "findThreeDGoodsByProductTypeIdAndName  " + "https://api.shop.example/seller/goods/findThreeDGoodsByProductTypeIdAndName?sellerId=" + sellerId + sb.toString());
        OkGo.<String>get("https://api.shop.example/seller/goods/findThreeDGoodsByProductTypeIdAndName?sellerId=" + encode(sellerId) + sb.toString())
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                .execute(callback);
    }

    public static void getSellerInfo(Object tag, String token, String sellerId, StringCallback callback) {
        Log.d(TAG, "getSellerInfo  " + sellerId);
        // sellerId is URL-encoded into the query, and the token goes in the header.
        OkGo.<String>get("https://api.shop.example/seller/index/getSellerInfo" + "?sellerId=" + encode(sellerId))
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                .execute(callback);
    }

    public static void getSellerDesc(Object tag, String token, String sellerId, StringCallback callback) {
        Log.d(TAG, "getSellerInfo  " + sellerId);
        // Same request shape as getSellerInfo, aimed at the seller description endpoint; the log
        // line reuses getSellerInfo's label.
        OkGo.<String>get("https://api.shop.example/seller/index/getSellerDesc" + "?sellerId=" + encode(sellerId))
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                .execute(callback);
    }

    public static void getTransactionNoReadNum(Object tag, String token, String username, StringCallback callback) {
        Log.d(TAG, "getTransactionNoReadNum  " + username);
        // username is URL-encoded before it is appended to the query.
        OkGo.<String>get("https://api.shop.example/message/getTransactionNoReadNum" + "?username=" + encode(username))
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                .execute(callback);
    }

    public static void findTransactionByUser(Object tag, String token, String username, StringCallback callback) {
        Log.d(TAG, "findTransactionByUser  " + username);
        // Same encoded username query as getTransactionNoReadNum, aimed at the transaction list.
        OkGo.<String>get("https://api.shop.example/message/findTransactionByUser" + "?username=" + encode(username))
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                .execute(callback);
    }

    public static void readMessage(Object tag, String token, String recordId, StringCallback callback) {
        Log.d(TAG, "readMessage  " + recordId);
        // recordId is appended exactly as given, without encoding.
        OkGo.<String>get("https://api.shop.example/message/readMessage" + "?recordId=" + recordId)
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                .execute(callback);
    }

    public static void findByCategoryId(Object tag, String token, int categoryId, StringCallback callback) {
        Log.d(TAG, "findByCategoryId  " + categoryId);
        // The int categoryId prints in decimal in the query; the token goes in the header.
        OkGo.<String>get("https://api.shop.example/portal/content/findByCategoryId" + "?categoryId=" + categoryId)
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                .execute(callback);
    }

    public static void college(Object tag, String token, StringCallback callback) {
        Log.d(TAG, "college  ");
        // With no parameters, every call has the same URL and so the same cache key.
        OkGo.<String>get("https://api.shop.example/portal/college/getCollegePoster")
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                .execute(callback);
    }

    public static void getVidios(Object tag, String token, StringCallback callback) {
        Log.d(TAG, "getVedios  ");
        // No parameters, so a single fixed URL and cache key serve every call.
        OkGo.<String>get("https://api.shop.example/portal/college/getVedios")
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                .execute(callback);
    }

    public static void getNews(Object tag, String token, StringCallback callback) {
        Log.d(TAG, "getNews  ");
        // No parameters here either; only the header differs from call to call.
        OkGo.<String>get("https://api.shop.example/portal/college/getNews")
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                .execute(callback);
    }

    public static void getPoster(Object tag, String token, int id, StringCallback callback) {
        Log.d(TAG, "getPoster ");
        // The int id goes out under the query name categoryId.
        OkGo.<String>get("https://api.shop.example/portal/college/getPoster?categoryId=" + id)
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                .execute(callback);
    }

    /**
     * 获得 问答的问题列表
     */
    public static void getProjectsByPId(Object tag, String token, int id, StringCallback callback) {
        Log.d(TAG, "getProjectsByPId ");
        // The int id goes out under the query name pId.
        OkGo.<String>get("https://api.shop.example/portal/college/getProjectsByPId?pId=" + id)
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                .execute(callback);
    }

    public static void getHotPaper(Object tag, String token, StringCallback callback) {
        Log.d(TAG, "getHotPaper ");
        // No parameters; a fixed URL with only the Authorization header added.
        OkGo.<String>get("https://api.shop.example/portal/college/getHotPaper")
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                .execute(callback);
    }

    /**
     * 获得 问题答案的内容
     */
    public static void getOneProject(Object tag, String token, String id, StringCallback callback) {
        Log.d(TAG, "getOneProject " + id);
        // The String id is appended as given, without encoding.
        OkGo.<String>get("https://api.shop.example/portal/college/getOneProject?id=" + id)
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                .execute(callback);
    }

    public static void isCollected(Object tag, String token, int id, String type, String userId, StringCallback callback) {
        Log.d(TAG, "getOneProject " + id);
        // id, type and userId form the JSON body; on a JSON error the body may be partial, but it
        // is still posted.
        JSONObject param = new JSONObject();
        try {
            param.put("id", id);
            param.put("type", type);
            param.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post("https://api.shop.example/portal/college/isCollected")
                .tag(tag)
                .headers("Authorization", token)
                .upJson(param)
                .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                .execute(callback);
    }

    public static void addToCollect(Object tag, String token, int id, boolean isAttention, String type, String userId, String userName, StringCallback callback) {
        // The JSON is built only for the log line; the request carries these values in its query
        // string, as described below.
        JSONObject param = new JSONObject();
        try {
            param.put("id", id);
            param.put("isAttention", isAttention);
            param.put("type", type);
            param.put("userId", userId);
            param.put("userName", userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "addToCollect " + param.toString());
        // The values are sent in the query string, the user's URL-encoded. A boolean prints as true
        // or false, so id 7 with isAttention set gives ?id=7&isAttention=true&type=...
        OkGo.<String>post("https://api.shop.example/portal/college/addToCollect?id=" + id + "&isAttention=" + isAttention + "&type=" + type + "&userId=" + encode(userId) + "&userName=" + encode(userName))
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                .execute(callback);
    }

    /**
     * 查询云小课视频
     */
    public static void searchVedio(Object tag, String token, String category, String condition, int page, int limit, String userId, StringCallback callback) {
        // The body names differ from the parameter names: condition is sent as "keyword", limit as
        // "rows" and userId as "status"; page goes in unchanged.
        JSONObject param = new JSONObject();
        try {
            param.put("category", category);
            param.put("keyword", condition);
            param.put("page", page);
            param.put("rows", limit);
            param.put("status", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "searchVedio " + param.toString());
        // The JSON object is the POST body, and the token is set as the header.
        OkGo.<String>post("https://api.shop.example/portal/college/searchVedio")
                .tag(tag)
                .upJson(param)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                .execute(callback);
    }

    /**
     * 获得工厂页面的内容
     */
    public static void getPosterOrStrongFactory(Object tag, String token, int type, StringCallback callback) {
        Log.d(TAG, "getPosterOrStrongFactory " + type);
        // The int type goes in the query in decimal.
        OkGo.<String>get("https://api.shop.example/factory/getPosterOrStrongFactory?type=" + type)
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                .execute(callback);
    }

    /**
     * 获得工厂内容
     */
    public static void getContent(Object tag, String token, int id, StringCallback callback) {
        Log.d(TAG, "getContent " + id);
        // The int id goes out under the query name contentId.
        OkGo.<String>get("https://api.shop.example/factory/getContent?contentId=" + id)
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                .execute(callback);
    }

    /**
     * 获得工厂内容
     */
    public static void findByContentId(Object tag, String token, int id, StringCallback callback) {
        Log.d(TAG, "getContent " + id);
        // Sends the same request as getContent. It differs from the earlier findByContentId by its
        // extra String token argument, and Java picks between the two overloads by the argument
        // list.
        OkGo.<String>get("https://api.shop.example/factory/getContent?contentId=" + id)
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                .execute(callback);
    }

    /**
     * 获得 腾讯IM信息
     */
    public static void findByUsername(Object tag, String token, String sellerId, StringCallback callback) {
        Log.d(TAG, "findByUsername " + sellerId);
        // The sellerId argument is URL-encoded and sent under the query name username.
        OkGo.<String>get("https://api.shop.example/tim/findByUsername?username=" + encode(sellerId))
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                .execute(callback);
    }

    /**
     * 获得 腾讯用户签名
     */
    public static void genSig(Object tag, String token, String sellerId, StringCallback callback) {
        Log.d(TAG, "genSig " + sellerId);
        // The sellerId argument is URL-encoded and sent under the query name identifier.
        OkGo.<String>get("https://api.shop.example/tim/genSig?identifier=" + encode(sellerId))
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                .execute(callback);
    }

    /**
     * 获得 腾讯IM 信息
     */
    public static void findBySellerId(Object tag, String token, String sellerId, StringCallback callback) {
        Log.d(TAG, "findBySellerId " + sellerId);
        // The sellerId argument is encoded and sent under the query name username.
        OkGo.<String>get("https://api.shop.example/tim/findBySellerId?username=" + encode(sellerId))
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                .execute(callback);
    }

    public static void findLiveBySellerId(Object tag, String token, String sellerId, StringCallback callback) {
        Log.d(TAG, "findBySellerId " + sellerId);
        // Here sellerId is sent under its own name, encoded, unlike findBySellerId above, which
        // sends it as username.
        OkGo.<String>get("https://api.shop.example/live/data/findBySellerId?sellerId=" + encode(sellerId))
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                .execute(callback);
    }

    /**
     * 获得 买家对商品的评论
     */
    public static void findBySpuId(Object tag, String token, int page, int pageSize, String spuId, int status, StringCallback callback) {
        // pageSize is sent as rows; spuId is appended without encoding, and page and status print
        // as decimal ints.
        OkGo.<String>get("https://api.shop.example/page/goodsEvaluate/findBySpuId?page=" + page + "&rows=" + pageSize + "&spuId=" + spuId + "&status=" + status)
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                .execute(callback);
    }

    public static void getGoodsEvaluateInfo(Object tag, String token, String id, StringCallback callback) {
        // The String id goes out unencoded under the query name goodsId.
        OkGo.<String>get("https://api.shop.example/page/goodsEvaluate/getGoodsEvaluateInfo?goodsId=" + id)
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                .execute(callback);
    }

    /**
     * 切换到卖家端
     */
    public static void switchSeller(Object tag, String token, StringCallback callback) {
        // No parameters; the request carries only the Authorization header.
        OkGo.<String>get("https://api.shop.example/user/login/switchSeller")
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT)//默认缓存使用的模式
                .execute(callback);
    }
}

/*
 * Static helpers that each build one HTTP request with OkGo and hand it to OkGo to run
 * asynchronously. The backend calls cover addresses, login and registration, orders, refunds,
 * collections and recommendations, and one further call goes to the WeChat OAuth token endpoint.
 * Every method follows the same path: assemble a URL, optionally add query params or a JSON body,
 * attach a tag, usually put the token in the Authorization header, then call execute with the
 * supplied StringCallback, which receives the raw response text. Apart from the TAG log label the
 * methods share no state, so none depends on another having run first. The tag lets a caller
 * cancel its pending requests through OkGo's tag-based cancellation.
 */
package com.mk.mktail.utils;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonInfoRequestManager {

    /**
     * Log label used by every Log.d call in this class and also by the DebugUtils call in
     * registerSms.
     */
    public static final String TAG = "RequestManager";

    /**
     * Fetches the address list for a user: userName is sent under the query key userId through
     * params(), which OkGo appends to the URL of a GET request.
     */
    public static void findListByLoginUser(Object tag, String token, String userName, StringCallback callback) {
        String url = "https://api.shop.example/cart/address/findListByLoginUser";
        JSONObject data = new JSONObject();
        try {
            data.put("userId", userName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "findListByLoginUser()" + data.toString());

        // Tag groups this request for later cancellation, the token rides in the Authorization
        // header, and CacheMode.DEFAULT leaves caching to OkGo's standard HTTP-cache handling;
        // nearly every method below repeats this same chain.
        GetRequest<String> request = OkGo.<String>get(url)
                .tag(tag)
                .headers("Authorization", token)
                .params("userId", userName)
                .cacheMode(CacheMode.DEFAULT);
        // execute returns at once; success or failure is reported later through callback, so the
        // caller must not expect a result when this method returns.
        request.execute(callback);
    }

    /**
     * Checks a username on the user/login path, passing it through params() rather than
     * concatenating it into the URL; compare findUserName, which targets user/user/checkUsername
     * and builds the query by hand.
     */
    public static void checkUsername(Object tag, String token, String userName, StringCallback callback) {
        GetRequest<String> request = OkGo.<String>get("https://api.shop.example/user/login/checkUsername")
                .tag(tag)
                .headers("Authorization", token)
                .params("username", userName)
                .cacheMode(CacheMode.DEFAULT);
        Log.d(TAG, "checkUsername() username=" + userName);
        request.execute(callback);
    }

    public static void info(Object tag, String token, String userName, StringCallback callback) {
        // The name value is concatenated into the URL after going through RequestManager.encode,
        // unlike checkUsername, which relies on params() for the same kind of value.
        GetRequest<String> request = OkGo.<String>get("https://api.shop.example/user/login/info?name=" + RequestManager.encode(userName))
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT);
        Log.d(TAG, "info() username=" + userName);
        request.execute(callback);
    }

    /**
     * Posts credentials as the JSON body {"username":..., "password":...}; the token argument is
     * not read, and the Authorization header is given a fixed empty value instead.
     */
    public static void login(Object tag, String token, String userName, String userPwd, StringCallback callback) {
        String url = "https://api.shop.example/user/login/login";
        JSONObject data = new JSONObject();
        // Both puts share one try block, so a failure on the first would skip the second; a null
        // userPwd leaves the password key out, because org.json removes a key whose value is null.
        try {
            data.put("username", userName);
            data.put("password", userPwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the username goes to the log here; the password is never included in either log
        // line.
        Log.d(TAG, "login() username=" + userName);

        Log.d(TAG, "checkUsername() username=" + userName);
        PostRequest<String> request = OkGo.<String>post(url)
                .tag(tag)
                .headers("Authorization", "")
                .upJson(data)
                .cacheMode(CacheMode.DEFAULT);
        request.execute(callback);
    }

    /**
     * Signs in with a phone number and SMS code posted as JSON; there is no token parameter, and
     * the Authorization header is set to a fixed empty value as in login.
     */
    public static void loginBySmsCode(Object tag, String phone, String smsCode, StringCallback callback) {
        String url = "https://api.shop.example/user/login/loginBySmsCode";
        JSONObject data = new JSONObject();
        try {
            data.put("phone", phone);
            data.put("smsCode", smsCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "loginBySmsCode()" + data.toString());
        PostRequest<String> request = OkGo.<String>post(url)
                .tag(tag)
                .upJson(data)
                .headers("Authorization", "")
                .cacheMode(CacheMode.DEFAULT);
        request.execute(callback);
    }

    /**
     * POST with no body at all; the only input the server receives is the token in the
     * Authorization header.
     */
    public static void logout(Object tag, String token, StringCallback callback) {
        String url = "https://api.shop.example/user/login/logout";
        PostRequest<String> request = OkGo.<String>post(url)
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT);
        request.execute(callback);
    }

    /**
     * GET whose only input is the token header; the response text is handed to callback without
     * any parsing here.
     */
    public static void name(Object tag, String token, StringCallback callback) {
        String url = "https://api.shop.example/user/login/name";
        GetRequest<String> request = OkGo.<String>get(url)
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT);
        request.execute(callback);
    }

    /**
     * Sends the current token to the token/refresh path; nothing in this class stores tokens, so
     * any new token must be taken from the response inside callback.
     */
    public static void refresh(Object tag, String token, StringCallback callback) {
        String url = "https://api.shop.example/user/login/token/refresh";
        GetRequest<String> request = OkGo.<String>get(url)
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT);
        request.execute(callback);
    }

    /**
     * phoneNumber is appended to the query string exactly as given, without RequestManager.encode,
     * and this call logs through DebugUtils instead of Log.d.
     */
    public static void registerSms(Object tag, String token, String phoneNumber, StringCallback callback) {
        String url = "https://api.shop.example/portal/sms/registerSms?phoneNumbers=" + phoneNumber;
        DebugUtils.getDebugUtils().d(TAG, "registerSms =" + phoneNumber);
        GetRequest<String> request = OkGo.<String>get(url)
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT);
        request.execute(callback);
    }

    /**
     * Registers a user: smsCode goes into the query string as given, while username, password and
     * phone form the JSON body; no token is taken and the header holds a fixed empty value.
     */
    public static void addUser(Object tag, String smsCode, String userName, String userPwd, String phone, StringCallback callback) {
        String url = "https://api.shop.example/user/user/add?smscode=" + smsCode;
        JSONObject data = new JSONObject();
        try {
            data.put("username", userName);
            data.put("password", userPwd);
            data.put("phone", phone);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "addUser() username=" + userName + " phone=" + phone);
        PostRequest<String> request = OkGo.<String>post(url)
                .tag(tag)
                .headers("Authorization", "")
                .upJson(data)
                .cacheMode(CacheMode.DEFAULT);
        request.execute(callback);
    }

    /**
     * Pages through a user's orders, with userName encoded and the paging numbers appended
     * directly. Example: pageNum 1, pageSize 10, status 0 gives a URL ending in
     * &pageNum=1&pageSize=10, while status 3 gives the same URL plus &status=3.
     */
    public static void findOrderByUsernameAndStatus(Object tag, String token, String userName, int pageNum, int pageSize, int status, StringCallback callback) {
        StringBuilder sbUrl = new StringBuilder();
        sbUrl.append("https://api.shop.example/cart/order/findOrderByUsernameAndStatus?userName=" + RequestManager.encode(userName) + "&pageNum=" + pageNum + "&pageSize=" + pageSize);
        // Zero is treated as "no status filter", so a real status code of 0 can never be sent
        // through this method.
        if (status != 0) {
            sbUrl.append("&status=" + status);
        }
        Log.d(TAG, "findOrderByUsernameAndStatus  data::" + sbUrl);
        GetRequest<String> request = OkGo.<String>get(sbUrl.toString())
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT);
        request.execute(callback);

    }

    /**
     * The order id goes straight into the query; a null Long is turned into the text null by
     * string concatenation, so orderId=null would be sent.
     */
    public static void updateStatus(Object tag, String token, Long orderId, StringCallback callback) {
        String url = "https://api.shop.example/order/orderManager/updateStatus?orderId=" + orderId;
        GetRequest<String> request = OkGo.<String>get(url)
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT);
        request.execute(callback);
    }

    /**
     * Deletes an order. This overload and the address delete below differ only in the boxed id
     * type: a long or Long argument picks this one, an int boxes to Integer and picks the address
     * version, and a bare null does not compile because the call is ambiguous.
     */
    public static void delete(Object tag, String token, Long orderId, StringCallback callback) {
        String url = "https://api.shop.example/cart/order/delete?ids=" + orderId;
        GetRequest<String> request = OkGo.<String>get(url)
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT);
        request.execute(callback);
    }


    /**
     * GET for the province list with no parameters; getAllCity takes a province id and getAllAreas
     * a city id as their only query values.
     */
    public static void getAllProvince(Object tag, String token, StringCallback callback) {
        String url = "https://api.shop.example/cart/address/getAllProvince";
        GetRequest<String> request = OkGo.<String>get(url)
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT);
        request.execute(callback);
    }

    public static void getAllCity(Object tag, String token, Integer id, StringCallback callback) {
        // The id is sent under the query key proviceId exactly as spelled; a null Integer becomes
        // the text null in the URL.
        String url = "https://api.shop.example/cart/address/getAllCity?proviceId=" + id;
        GetRequest<String> request = OkGo.<String>get(url)
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT);
        request.execute(callback);
    }

    public static void getAllAreas(Object tag, String token, Integer id, StringCallback callback) {
        // City id goes into the cityId query value and is logged before the request is sent.
        String url = "https://api.shop.example/cart/address/getAllAreas?cityId=" + id;
        Log.d(TAG, "getAllAreas  " + id);
        GetRequest<String> request = OkGo.<String>get(url)
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT);
        request.execute(callback);
    }

    /**
     * Posts an address record built from fourteen separate arguments into one JSON object whose
     * keys match the parameter names. The int id is stored as a JSON number and every other field
     * as a string, and a null string argument leaves its key out of the body because org.json
     * drops keys mapped to null.
     */
    public static void add(Object tag, String token, String address, String alias, String cityId, String contact, String createDate, int id, String isDefault, String mobile, String notes, String postCode, String provinceId, String spareMobile, String townId, String userId, StringCallback callback) {
        String url = "https://api.shop.example/cart/address/add";
        JSONObject data = new JSONObject();
        // All fourteen puts share one try block, so a failure partway through would still post
        // whatever keys had been written before it.
        try {
            data.put("address", address);
            data.put("alias", alias);
            data.put("cityId", cityId);
            data.put("contact", contact);
            data.put("createDate", createDate);
            data.put("id", id);
            data.put("isDefault", isDefault);
            data.put("mobile", mobile);
            data.put("notes", notes);
            data.put("postCode", postCode);
            data.put("provinceId", provinceId);
            data.put("spareMobile", spareMobile);
            data.put("townId", townId);
            data.put("userId", userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "addAdress()" + data.toString());
        PostRequest<String> request = OkGo.<String>post(url)
                .tag(tag)
                .headers("Authorization", token)
                .upJson(data)
                .cacheMode(CacheMode.DEFAULT);
        request.execute(callback);
    }

    /**
     * Builds the same fourteen-key body as add, field for field, but posts it to address/update; a
     * field added to one method has to be added to the other to keep the two bodies matching.
     */
    public static void update(Object tag, String token, String address, String alias, String cityId, String contact, String createDate, int id, String isDefault, String mobile, String notes, String postCode, String provinceId, String spareMobile, String townId, String userId, StringCallback callback) {
        String url = "https://api.shop.example/cart/address/update";
        JSONObject data = new JSONObject();
        try {
            data.put("address", address);
            data.put("alias", alias);
            data.put("cityId", cityId);
            data.put("contact", contact);
            data.put("createDate", createDate);
            data.put("id", id);
            data.put("isDefault", isDefault);
            data.put("mobile", mobile);
            data.put("notes", notes);
            data.put("postCode", postCode);
            data.put("provinceId", provinceId);
            data.put("spareMobile", spareMobile);
            data.put("townId", townId);
            data.put("userId", userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "update()" + data.toString());
        PostRequest<String> request = OkGo.<String>post(url)
                .tag(tag)
                .headers("Authorization", token)
                .upJson(data)
                .cacheMode(CacheMode.DEFAULT);
        request.execute(callback);
    }

    public static void delete(Object tag, String token, Integer id, StringCallback callback) {
        // Deletes an address; the single Integer id is sent under the plural query key ids.
        String url = "https://api.shop.example/cart/address/delete?ids=" + id;
        Log.d(TAG, "delete  " + id);
        GetRequest<String> request = OkGo.<String>get(url)
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT);
        request.execute(callback);
    }


    /**
     * Looks up an order under the orderManager path; findOrderId sends the same kind of id to the
     * refundOrder path instead.
     */
    public static void findOrderDetail(Object tag, String token, Long orderId, StringCallback callback) {
        Log.d(TAG, "findOrderDetail=  " + orderId);
        GetRequest<String> request = OkGo.<String>get("https://api.shop.example/order/orderManager/findOrderDetail?orderId=" + orderId)
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT);
        request.execute(callback);
    }

    /**
     * Same id-only GET shape as findOrderDetail, aimed at the refundOrder path.
     */
    public static void findOrderId(Object tag, String token, Long orderId, StringCallback callback) {
        Log.d(TAG, "findOrderId=  " + orderId);
        GetRequest<String> request = OkGo.<String>get("https://api.shop.example/order/refundOrder/findOrderId?orderId=" + orderId)
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT);
        request.execute(callback);
    }

    /**
     * A single order id fills the plural orderIds query parameter of this batch confirm-receipt
     * path.
     */
    public static void batchConfirmReceipt(Object tag, String token, Long orderId, StringCallback callback) {
        Log.d(TAG, "batchConfirmReceipt=  " + orderId);
        GetRequest<String> request = OkGo.<String>get("https://api.shop.example/order/orderManager/batchConfirmReceipt?orderIds=" + orderId)
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT);
        request.execute(callback);
    }

    /**
     * postreals is JSON text prepared by the caller; upJson(String) sends it as the body
     * unchanged, so its structure is entirely the caller's responsibility.
     */
    public static void saveRefundOrder(Object tag, String token, String postreals, StringCallback callback) {
        String url = "https://api.shop.example/order/refundOrder/saveRefundOrder";
        Log.d(TAG, "saveRefundOrder=  " + postreals);
        PostRequest<String> request = OkGo.<String>post(url)
                .tag(tag)
                .upJson(postreals)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT);
        request.execute(callback);
    }

    /**
     * GET on the aliyun/oss/policy path with only the token header; the response is passed to
     * callback unparsed.
     */
    public static void policy(Object tag, String token, StringCallback callback) {
        Log.d(TAG, "policy ");
        GetRequest<String> request = OkGo.<String>get("https://api.shop.example/aliyun/oss/policy")
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT);
        request.execute(callback);
    }


    /**
     * 查询物流路由信息
     *
     * @param logisticCode LogisticCode  物流单号
     * @param shipperCode shipperCode
     */
    public static void getKdInfoByShipperCodeAndLogisticCode(Object tag, String token, String logisticCode, String shipperCode, StringCallback callback) {
        // The carrier code goes under shipperCode and the tracking number under LogisticCode with
        // a capital L; both are concatenated without RequestManager.encode.
        String url = "https://api.shop.example/order/kd/getKdInfoByShipperCodeAndLogisticCode?shipperCode=" + shipperCode + "&LogisticCode=" + logisticCode;
        Log.d(TAG, "Logistic= LogisticCode=" + logisticCode + "--shipperCode=" + shipperCode);
        GetRequest<String> request = OkGo.<String>get(url)
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT);
        request.execute(callback);
    }

    //获取sellerId
    public static void findSellerId(Object tag, String token, String sellerId, StringCallback callback) {
        // sellerId goes through RequestManager.encode before being appended, unlike the other id
        // values in this class.
        String url = "https://api.shop.example/order/refundOrder/findSellerId?sellerId=" + RequestManager.encode(sellerId);
        Log.d(TAG, "findSellerId= sellerId=" + sellerId);
        GetRequest<String> request = OkGo.<String>get(url)
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT);
        request.execute(callback);
    }

    /**
     * 获得收藏商品和商家数量
     */
    public static void getGoodsCollectCountAndSellersCollectCount(Object tag, String token, String userName, StringCallback callback) {
        // A single GET that passes the encoded userName; both counts come back together in one
        // response string.
        String url = "https://api.shop.example/userCollect/userCollect/getGoodsCollectCountAndSellersCollectCount?userName=" + RequestManager.encode(userName);
        Log.d(TAG, "getGoodsCollectCountAndSellersCollectCount= userName=" + userName);
        GetRequest<String> request = OkGo.<String>get(url)
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT);
        request.execute(callback);
    }

    /**
     * 猜你喜欢
     *
     * @param conditions JSONObject
     */
    public static void getMayAlsoLike(Object tag, String token, HashMap<String, Object> conditions, int page, int rows, StringCallback callback) {
        // Paging rides in the query as page and rows while the conditions map becomes the JSON
        // body; a null map posts an empty object {}.
        String url = "https://api.shop.example/page/goods/getMayAlsoLike?page=" + page + "&rows=" + rows;
        Log.d(TAG, "getMayAlsoLike= userName=" + conditions);
        JSONObject data = new JSONObject();
        if (conditions != null) {
            for (Map.Entry<String, Object> entry : conditions.entrySet()) {
                // Each entry has its own try, so an entry org.json rejects, such as a null key or
                // a NaN Double, is printed and skipped while the rest are still copied; a null
                // value simply drops that key.
                try {
                    data.put(entry.getKey(), entry.getValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        PostRequest<String> request = OkGo.<String>post(url)
                .tag(tag)
                .headers("Authorization", token)
                .upJson(data)
                .cacheMode(CacheMode.DEFAULT);
        request.execute(callback);
    }

    /**
     * 根据分类获得最新内容
     *
     * @param categoryId categoryId
     */
    public static void findByCategoryIdInPersonCenter(Object tag, String token, String categoryId, StringCallback callback) {
        // categoryId is appended raw, and the log line records only the method name, not the
        // value.
        String url = "https://api.shop.example/personCenter/personCenter/findByCategoryIdInPersonCenter?categoryId=" + categoryId;
        Log.d(TAG, "findByCategoryIdInPersonCenter=");
        GetRequest<String> request = OkGo.<String>get(url)
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT);
        request.execute(callback);
    }


    /**
     * 用户详细信息
     *
     * @param username username
     */
    public static void getUserOtherData(Object tag, String token, String username, StringCallback callback) {
        // The username goes through RequestManager.encode before being appended as the only query
        // value.
        String url = "https://api.shop.example/personData/personData/getUserOtherData?username=" + RequestManager.encode(username);
        Log.d(TAG, "getUserOtherData=" + username);
        GetRequest<String> request = OkGo.<String>get(url)
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT);
        request.execute(callback);
    }

    /**
     * 根据用户名和类型查找收藏商品
     *
     * @param typeId   收藏类型
     * @param username username
     * @param pageNum  页码
     * @param pageSize 每页条数
     */
    public static void findUserCollectByTypeAndUserName(Object tag, String token, int typeId, String username, int pageNum, int pageSize, StringCallback callback) {
        // Example: typeId 1, pageNum 2, pageSize 20 gives ...?typeId=1&username=<encoded
        // name>&pageNum=2&pageSize=20; only the username passes through encode.
        String url = "https://api.shop.example/userCollect/userCollect/findUserCollectByTypeAndUserName?typeId=" + typeId + "&username=" + RequestManager.encode(username) + "&pageNum=" + pageNum + "&pageSize=" + pageSize;
        Log.d(TAG, "findUserCollectByTypeAndUserName=");
        GetRequest<String> request = OkGo.<String>get(url)
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT);
        request.execute(callback);
    }

    /**
     * 批量删除收藏
     *
     * @param userName 用户
     * @param carId    商品ids
     */
    public static void delUserCollectByDataId(Object tag, String token, String userName, String carId, StringCallback callback) {
        // userName is encoded but carId is appended as given under dataIds, so whatever separator
        // the caller puts between several ids reaches the server unchanged.
        String url = "https://api.shop.example/userCollect/userCollect/delUserCollectByDataId?userName=" + RequestManager.encode(userName) + "&dataIds=" + carId;
        Log.d(TAG, "findUserCollectByTypeAndUserName=");
        GetRequest<String> request = OkGo.<String>get(url)
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT);
        request.execute(callback);
    }

    /**
     * 添加商品评论
     *
     * @param dEvaluate JSONArray
     */
    public static void saveList(Object tag, String token, String dEvaluate, StringCallback callback) {
        // upJson(String) posts dEvaluate unchanged, so the array text the caller builds is exactly
        // what the server receives.
        String url = "https://api.shop.example/page/goodsEvaluate/saveList";
        Log.d(TAG, "saveList=" + dEvaluate);
        PostRequest<String> request = OkGo.<String>post(url)
                .tag(tag)
                .headers("Authorization", token)
                .upJson(dEvaluate)
                .cacheMode(CacheMode.DEFAULT);
        request.execute(callback);
    }

    /**
     * 退货明细
     *
     * @param refundOrderId //退货订单号
     */
    public static void findDetail(Object tag, String token, String refundOrderId, StringCallback callback) {
        // refundOrderId is concatenated into the query as given; a null reference would be sent as
        // the text null.
        Log.d(TAG, "findDetail=" + refundOrderId);
        GetRequest<String> request = OkGo.<String>get("https://api.shop.example/order/refundOrder/findDetail?refundOrderId=" + refundOrderId)
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT);
        request.execute(callback);
    }

    /**
     * 查找退货订单
     *
     * @param pageNum  //页码
     * @param pageSize //页大小
     * @param cEdit    //查询的条件
     */
    public static void findRefundOrder(Object tag, String token, int pageNum, int pageSize, HashMap<String, String> cEdit, StringCallback callback) {
        // Filters go in the body and paging in the query; the map holds strings, so every filter
        // value, numeric or not, arrives as a JSON string. A null map posts {}.
        JSONObject data = new JSONObject();
        if (cEdit != null) {
            for (Map.Entry<String, String> entry : cEdit.entrySet()) {
                try {
                    data.put(entry.getKey(), entry.getValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Log.d(TAG, "findRefundOrder=" + data);
        PostRequest<String> request = OkGo.<String>post("https://api.shop.example/order/refundOrder/findRefundOrder?pageNum=" + pageNum + "&pageSize=" + pageSize)
                .tag(tag)
                .headers("Authorization", token)
                .upJson(data)
                .cacheMode(CacheMode.DEFAULT);
        request.execute(callback);
    }

    /**
     * 商品详情猜你喜欢
     *
     * @param cEdit    //查询的条件
     * @param page     //页码
     * @param pageSize //页大小
     */
    public static void getFeaturedItems(Object tag, String token, int page, int pageSize, HashMap<String, String> cEdit, StringCallback callback) {
        // pageSize is sent under the query key rows, matching getMayAlsoLike's paging names; a
        // null cEdit posts an empty body object.
        JSONObject data = new JSONObject();
        if (cEdit != null) {
            for (Map.Entry<String, String> entry : cEdit.entrySet()) {
                try {
                    data.put(entry.getKey(), entry.getValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Log.d(TAG, "getFeaturedItems=" + data);
        PostRequest<String> request = OkGo.<String>post("https://api.shop.example/page/goods/getFeaturedItems?page=" + page + "&rows=" + pageSize)
                .tag(tag)
                .headers("Authorization", token)
                .upJson(data)
                .cacheMode(CacheMode.DEFAULT);
        request.execute(callback);
    }

    /**
     * 查询商品的更新内容
     *
     * @param categoryId 分类编号
     */
    public static void findGoodsContent(Object tag, String token, int categoryId, StringCallback callback) {
        // categoryId is an int, so unlike findByCategoryIdInPersonCenter there is no null case to
        // reach the URL.
        Log.d(TAG, "findGoodsContent=" + categoryId);
        GetRequest<String> request = OkGo.<String>get("https://api.shop.example/portal/content/findGoodsContent?categoryId=" + categoryId)
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT);
        request.execute(callback);
    }

    public static void UpdateUser(Object tag, String token, String username, StringCallback callback) {
        Log.d(TAG, "UpdateUser=" + username);

        // Whatever text is passed as username becomes the entire request body unchanged through
        // upJson(String).
        PostRequest<String> request = OkGo.<String>post("https://api.shop.example/personData/personData/UpdateUser")
                .tag(tag)
                .headers("Authorization", token)
                .upJson(username)
                .cacheMode(CacheMode.DEFAULT);
        request.execute(callback);
    }

    /**
     * 添加关注
     */
    public static void addUserCollect(Object tag, String token, HashMap<String, Object> cEdit, StringCallback callback) {
        // The map holds Objects, so numbers and booleans keep their JSON types in the body; a null
        // map posts {}, and each entry is copied under its own try as in getMayAlsoLike.
        JSONObject data = new JSONObject();
        if (cEdit != null) {
            for (Map.Entry<String, Object> entry : cEdit.entrySet()) {
                try {
                    data.put(entry.getKey(), entry.getValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Log.d(TAG, "addUserCollect=" + data);
        PostRequest<String> request = OkGo.<String>post("https://api.shop.example/userCollect/userCollect/addUserCollect")
                .tag(tag)
                .headers("Authorization", token)
                .upJson(data)
                .cacheMode(CacheMode.DEFAULT);
        request.execute(callback);
    }

    /**
     * 查询订单
     *
     * @param pageNum  //页码
     * @param pageSize //页大小
     * @param cEdit    //查询的条件
     */
    public static void searchOrderByMap(Object tag, String token, int pageNum, int pageSize, HashMap<String, Object> cEdit, StringCallback callback) {
        // Same copy loop as addUserCollect, with paging carried in the query as pageNum and
        // pageSize rather than in the body.
        JSONObject data = new JSONObject();
        if (cEdit != null) {
            for (Map.Entry<String, Object> entry : cEdit.entrySet()) {
                try {
                    data.put(entry.getKey(), entry.getValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Log.d(TAG, "searchOrderByMap=" + pageNum);
        PostRequest<String> request = OkGo.<String>post("https://api.shop.example/cart/order/searchOrderByMap?pageNum=" + pageNum + "&pageSize=" + pageSize)
                .tag(tag)
                .headers("Authorization", token)
                .upJson(data)
                .cacheMode(CacheMode.DEFAULT);
        request.execute(callback);
    }

    public static void findNewData(Object tag, String token, StringCallback callback) {
        Log.d(TAG, "findNewData=");
        // GET on the app data path with only the token header and no parameters.
        GetRequest<String> request = OkGo.<String>get("https://api.shop.example/app/appController/findNewData")
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT);
        request.execute(callback);
    }

    /**
     * 找回密码
     *
     * @param code  //验证码
     * @param password //密码
     * @param phone //手机号码
     */
    public static void appFindPassword(Object tag, String token, String code, String password, String phone, StringCallback callback) {
        String url = "https://api.shop.example/user/login/appFindPassword";
        Log.d(TAG, "appFindPassword=code=" + code + "--phone=" + phone);
        // Sends code, passWord and phone as GET query parameters, each trimmed first; a null
        // argument throws NullPointerException at trim before any request exists. No Authorization
        // header is set and token is never read.
        GetRequest<String> request = OkGo.<String>get(url)
                .tag(tag)
                .params("code", code.trim())
                .params("passWord", password.trim())
                .params("phone", phone.trim())
                .cacheMode(CacheMode.DEFAULT);
        request.execute(callback);
    }

    /**
     * 查找用户名是否已存在
     *
     * @param username
     */
    public static void findUserName(Object tag, String token, String username, StringCallback callback) {
        // Checks a username on user/user/checkUsername, a different path from checkUsername above,
        // with the value run through RequestManager.encode and built into the URL.
        String url = "https://api.shop.example/user/user/checkUsername?username=" + RequestManager.encode(username);
        Log.d(TAG, "findUserName--userName=" + username);
        GetRequest<String> request = OkGo.<String>get(url)
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT);
        request.execute(callback);
    }

    /**
     * 查找物流公司
     *
     * @param name
     */
    public static void findLogisticsCompany(Object tag, String token, String name, StringCallback callback) {
        String url = "https://api.shop.example/order/refundOrder/findLogisticsCompany";
        Log.d(TAG, "findLogisticsCompany--userName=" + name);
        // The company name goes through params() rather than string concatenation; the log label
        // reads userName but prints this name.
        GetRequest<String> request = OkGo.<String>get(url)
                .tag(tag)
                .headers("Authorization", token)
                .params("name", name)
                .cacheMode(CacheMode.DEFAULT);
        request.execute(callback);
    }

    /**
     * 退货快递信息
     *
     * @param refundOrderId  退货号
     * @param shippingCode 快递单号
     * @param shippingName 快递名称
     * @param shippingNote 快递说明
     */
    public static void confirmSendDelivery(Object tag, String token, String refundOrderId, String shippingCode, String shippingName, String shippingNote, StringCallback callback) {
        String url = "https://api.shop.example/order/refundOrder/confirmSendDelivery";
        // Posts the four shipping fields as JSON; this catch names JSONException, the checked
        // exception put declares, instead of the broader Exception used elsewhere.
        JSONObject data = new JSONObject();
        try {
            data.put("refundOrderId", refundOrderId);
            data.put("shippingCode", shippingCode);
            data.put("shippingName", shippingName);
            data.put("shippingNote", shippingNote);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "findLogisticsCompany--" + data.toString());
        PostRequest<String> request = OkGo.<String>post(url)
                .tag(tag)
                .upJson(data)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT);
        request.execute(callback);
    }

    /**
     * 回调接口
     *
     * @param state
     */
    public static void callBack(Object tag, String token, String code, int deviceId, String state, StringCallback callback) {
        String url = "https://api.shop.example/user/wxlogin/callBack";
        // deviceId is stored under the key loginWay as a JSON number, beside code and state as
        // strings.
        JSONObject data = new JSONObject();
        try {
            data.put("code", code);
            data.put("loginWay", deviceId);
            data.put("state", state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "callBack--" + data.toString());
        PostRequest<String> request = OkGo.<String>post(url)
                .tag(tag)
                .headers("Authorization", token)
                .upJson(data)
                .cacheMode(CacheMode.DEFAULT);
        request.execute(callback);
    }

    /**
     * 获得 微信的 access_token
     *
     * @param appid  appid
     * @param secret secret
     * @param code   code
     * @param tag    grant_type
     */
    public static void getWX_access_token(String appid, String secret, String code, String tag, StringCallback callback) {
        // Calls the WeChat OAuth token endpoint directly with form params. The parameter named tag
        // is not the request tag: it becomes grant_type, while the OkGo tag is fixed to the string
        // findMydiscountCoupon, so cancelling by a caller's own tag never reaches this request. No
        // Authorization header is set.
        PostRequest<String> request = OkGo.<String>post("https://api.weixin.qq.com/sns/oauth2/access_token")
                .tag("findMydiscountCoupon")
                .params("appid", appid)
                .params("secret", secret)
                .params("code", code)
                .params("grant_type", tag)
                .cacheMode(CacheMode.DEFAULT);
        request.execute(callback);
    }

    /**
     * 获得 扫码登陆所需要得信息
     */
    public static void getQrCodeInfo(Object tag, String token, StringCallback callback) {
        // GET with only the token header; the QR login data comes back as raw text in callback.
        String url = "https://api.shop.example/user/wxlogin/getQrCodeInfo";
        Log.d(TAG, "getQrCodeInfo--");
        GetRequest<String> request = OkGo.<String>get(url)
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT);
        request.execute(callback);
    }

    /**
     * 换货提交退货快递  快递号之类
     *
     * @param refundOrderId refundOrderId
     * @param state         请求参数体
     */
    public static void updateRefundOrderId(Object tag, String token, String refundOrderId, String state, StringCallback callback) {
        // refundOrderId travels in the query while state is posted unchanged as the JSON body
        // text.
        String url = "https://api.shop.example/order/refundOrder/updateRefundOrderId?refundOrderId=" + refundOrderId;
        Log.d(TAG, "updateRefundOrderId--" + state + "--refundOrderId=" + refundOrderId);
        PostRequest<String> request = OkGo.<String>post(url)
                .tag(tag)
                .headers("Authorization", token)
                .upJson(state)
                .cacheMode(CacheMode.DEFAULT);
        request.execute(callback);
    }

    /**
     * 确认退款按钮
     */
    public static void updateRefundMoneyStatus(Object tag, String token, String refundOrderId, StringCallback callback) {
        // GET carrying only the refund order id in the query and the token header; it sends no
        // body.
        String url = "https://api.shop.example/order/refundOrder/updateRefundMoneyStatus?refundOrderId=" + refundOrderId;
        Log.d(TAG, "updateRefundOrderId--" + refundOrderId);
        GetRequest<String> request = OkGo.<String>get(url)
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT);
        request.execute(callback);
    }

    /**
     * 查询退货订单详情（按钮状态）
     */
    public static void findByRefundOrderId(Object tag, String token, String refundOrderId, StringCallback callback) {
        // Same id-only GET shape as updateRefundMoneyStatus, aimed at findByRefundOrderId; the log
        // reuses the updateRefundOrderId label.
        String url = "https://api.shop.example/order/refundOrder/findByRefundOrderId?refundOrderId=" + refundOrderId;
        Log.d(TAG, "updateRefundOrderId--" + refundOrderId);
        GetRequest<String> request = OkGo.<String>get(url)
                .tag(tag)
                .headers("Authorization", token)
                .cacheMode(CacheMode.DEFAULT);
        request.execute(callback);
    }


}

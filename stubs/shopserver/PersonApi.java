// Stands in for the shop backend's account, address, favourite, order, refund, upload-policy,
// update and seller endpoints (the callers: PersonInfoRequestManager, SellerRequestManager, BaseActivity).
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import shopserver.ShopServer.Fail;
import shopserver.ShopServer.Req;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static shopserver.ShopServer.ok;

class PersonApi {
    private final Store s;

    private PersonApi(Store s) {
        this.s = s;
    }

    static PersonApi register(ShopServer srv) {
        PersonApi a = new PersonApi(srv.store);
        srv.route("/user/login/login", a::login);
        srv.route("/user/login/loginBySmsCode", a::loginBySms);
        srv.route("/user/login/info", a::info);
        srv.route("/user/login/logout", a::logout);
        srv.route("/user/login/token/refresh", a::refresh);
        srv.route("/user/login/switchSeller", a::switchSeller);
        srv.route("/user/login/name", r -> ok(a.user(r).getString("username")));
        srv.route("/user/login/checkUsername", a::checkLoginName);
        srv.route("/user/user/checkUsername", a::checkNewName);
        srv.route("/portal/sms/registerSms", a::registerSms);
        srv.route("/user/user/add", a::addUser);
        srv.route("/user/login/appFindPassword", a::findPassword);
        srv.route("/user/wxlogin/callBack", r -> {
            throw new Fail(4005, "该微信未绑定账号，请使用手机号登录");
        });
        srv.route("/user/wxlogin/getQrCodeInfo", a::qrCodeInfo);
        srv.route("/cart/address/getAllProvince", r -> ok(s(a).seed.getJSONArray("provinces")));
        srv.route("/cart/address/getAllCity", r -> ok(a.regions("cities", "provinceid", r.p("proviceId"))));
        srv.route("/cart/address/getAllAreas", r -> ok(a.regions("areas", "cityid", r.p("cityId"))));
        srv.route("/cart/address/findListByLoginUser", a::addresses);
        srv.route("/cart/address/add", r -> a.saveAddress(r, true));
        srv.route("/cart/address/update", r -> a.saveAddress(r, false));
        srv.route("/cart/address/delete", a::deleteAddress);
        srv.route("/userCollect/userCollect/addUserCollect", a::addCollect);
        srv.route("/userCollect/userCollect/findUserCollectByTypeAndUserName", a::collects);
        srv.route("/userCollect/userCollect/getGoodsCollectCountAndSellersCollectCount", a::collectCounts);
        srv.route("/userCollect/userCollect/delUserCollectByDataId", a::deleteCollects);
        srv.route("/personData/personData/getUserOtherData", a::otherData);
        srv.route("/personData/personData/UpdateUser", a::updateUser);
        srv.route("/cart/order/findOrderByUsernameAndStatus", a::ordersByStatus);
        srv.route("/cart/order/searchOrderByMap", a::searchOrders);
        srv.route("/order/orderManager/updateStatus", a::cancelOrder);
        srv.route("/cart/order/delete", a::deleteOrders);
        srv.route("/order/orderManager/batchConfirmReceipt", a::confirmReceipt);
        srv.route("/order/orderManager/findOrderDetail", a::orderDetail);
        srv.route("/order/refundOrder/findOrderId", r -> ok(a.myOrder(r, r.l("orderId")).getJSONArray("orderItemList")));
        srv.route("/order/refundOrder/findSellerId", a::sellerOf);
        srv.route("/order/refundOrder/saveRefundOrder", a::saveRefund);
        srv.route("/order/refundOrder/findRefundOrder", a::refunds);
        srv.route("/order/refundOrder/findDetail", r -> ok(a.myRefund(r)));
        srv.route("/order/refundOrder/findByRefundOrderId", r -> ok(a.myRefund(r).getJSONArray("items")));
        srv.route("/order/refundOrder/updateRefundMoneyStatus", a::cancelRefund);
        srv.route("/order/refundOrder/updateRefundOrderId", a::updateRefund);
        srv.route("/order/refundOrder/confirmSendDelivery", a::sendDelivery);
        srv.route("/order/refundOrder/findLogisticsCompany", a::logisticsCompanies);
        srv.route("/order/kd/getKdInfoByShipperCodeAndLogisticCode", a::logisticsTrace);
        srv.route("/aliyun/oss/policy", a::policy);
        srv.route("/app/appController/findNewData", r -> ok(s(a).seed.getJSONObject("appVersion")));
        srv.route("/shop/seller/info", a::sellerInfo);
        srv.route("/live/all/getLiveInfo", r -> ok(a.liveInfo(a.seller(r))));
        srv.route("/live/all/updateLive", a::updateLive);
        srv.route("/shop/live/data/save", a::saveLiveData);
        srv.route("/shop/live/data/findOne", r -> ok(a.liveData(a.seller(r))));
        srv.route("/shop/productType/findAll", r -> ok(s(a).seed.getJSONArray("productTypes")));
        srv.route("/shop/productType/findGoodsComboList", a::goodsComboList);
        srv.route("/shop/3d/file/disk/findBySellerId", a::files3d);
        srv.route("/shop/order/getPendingNum", a::pendingNum);
        srv.route("/shop/fund/details", a::fundDetails);
        srv.route("/shop/goods/getSellerGoodsData", a::sellerGoodsData);
        return a;
    }

    private static Store s(PersonApi a) {
        return a.s;
    }

    // ---- identity ----

    JSONObject user(Req r) {
        String name = s.tokens.get(r.token());
        JSONObject u = name == null ? null : s.user(name);
        if (u == null) {
            throw new Fail(4001, "请先登录");
        }
        return u;
    }

    String name(Req r) {
        return user(r).getString("username");
    }

    String seller(Req r) {
        String id = s.sellerTokens.get(r.token());
        if (id == null) {
            throw new Fail(4001, "请先登录商家账号");
        }
        return id;
    }

    private JSONObject token(String value) {
        JSONObject t = new JSONObject(true);
        t.put("token", value);
        t.put("tokenStartHead", Store.TOKEN_HEAD);
        t.put("tokenHead", Store.TOKEN_HEAD);
        t.put("expiresIn", 7 * 24 * 3600);
        return t;
    }

    private JSONObject loginAs(JSONObject u) {
        String t = s.newToken();
        s.tokens.put(t, u.getString("username"));
        return ok("登录成功", token(t));
    }

    Object login(Req r) {
        JSONObject u = s.user(r.p("username"));
        if (u == null || r.p("username").isEmpty()) {
            throw new Fail(4002, "用户不存在");
        }
        if (!u.getString("password").equals(r.p("password"))) {
            throw new Fail(4003, "用户名或密码错误");
        }
        return loginAs(u);
    }

    Object loginBySms(Req r) {
        String phone = r.p("phone");
        JSONObject u = s.user(phone);
        if (!s.checkSms(phone, r.p("smsCode"))) {
            throw new Fail(4006, "验证码错误");
        }
        if (u == null) {
            throw new Fail(4002, "该手机号未注册");
        }
        s.sms.remove(phone);
        return loginAs(u);
    }

    Object info(Req r) {
        JSONObject me = user(r);
        JSONObject u = r.p("name").isEmpty() ? me : s.user(r.p("name"));
        if (u == null) {
            throw new Fail(4002, "用户不存在");
        }
        return ok(Store.userView(u));
    }

    Object logout(Req r) {
        String name = s.tokens.remove(r.token());
        return name == null ? ShopServer.fail(4001, "未登录") : ok("退出成功", null);
    }

    Object refresh(Req r) {
        String name = name(r);
        s.tokens.remove(r.token());
        String t = s.newToken();
        s.tokens.put(t, name);
        return ok(token(t));
    }

    Object switchSeller(Req r) {
        JSONObject u = user(r);
        String sellerId = u.getString("sellerId");
        if (sellerId == null || s.seller(sellerId) == null) {
            throw new Fail(4007, "您还不是商家，请先入驻");
        }
        String t = s.newToken();
        s.sellerTokens.put(t, sellerId);
        return ok("切换成功", token(t));
    }

    Object checkLoginName(Req r) {
        if (s.user(r.p("username")) == null) {
            throw new Fail(4002, "用户不存在");
        }
        return ok("用户存在", true);
    }

    Object checkNewName(Req r) {
        String n = r.p("username");
        if (n.isEmpty()) {
            throw new Fail(4008, "用户名不能为空");
        }
        if (s.user(n) != null) {
            throw new Fail(4009, "用户名已存在");
        }
        return ok("用户名可用", true);
    }

    Object registerSms(Req r) {
        String phone = r.p("phoneNumbers");
        if (!phone.matches("\\d{11}")) {
            throw new Fail(4010, "手机号格式不正确");
        }
        s.smsCode(phone);
        return ok("验证码已发送", null);
    }

    Object addUser(Req r) {
        String name = r.p("username"), phone = r.p("phone"), pwd = r.p("password");
        if (!s.checkSms(phone, r.p("smscode"))) {
            throw new Fail(4006, "验证码错误");
        }
        if (name.isEmpty() || pwd.isEmpty()) {
            throw new Fail(4008, "用户名和密码不能为空");
        }
        if (s.user(name) != null) {
            throw new Fail(4009, "用户名已存在");
        }
        if (s.user(phone) != null) {
            throw new Fail(4011, "该手机号已注册");
        }
        JSONObject u = new JSONObject(true);
        u.put("id", s.nextId());
        u.put("username", name);
        u.put("password", pwd);
        u.put("phone", phone);
        u.put("name", name);
        u.put("nickName", name);
        u.put("sex", "0");
        u.put("created", Store.now());
        s.users.add(u);
        s.sms.remove(phone);
        return ok("注册成功", null);
    }

    Object findPassword(Req r) {
        String phone = r.p("phone");
        JSONObject u = s.user(phone);
        if (u == null) {
            throw new Fail(4002, "该手机号未注册");
        }
        if (!s.checkSms(phone, r.p("code"))) {
            throw new Fail(4006, "验证码错误");
        }
        if (r.p("passWord").isEmpty()) {
            throw new Fail(4008, "密码不能为空");
        }
        u.put("password", r.p("passWord"));
        s.sms.remove(phone);
        return ok("密码已重置", null);
    }

    Object qrCodeInfo(Req r) {
        JSONObject d = new JSONObject(true);
        d.put("appid", "wx-shop-example");
        d.put("state", s.newToken());
        d.put("redirectUri", "https://api.shop.example/user/wxlogin/callBack");
        return ok(d);
    }

    // ---- addresses ----

    JSONArray regions(String list, String parentKey, String parent) {
        JSONArray out = new JSONArray();
        for (Object o : s.seed.getJSONArray(list)) {
            if (((JSONObject) o).getString(parentKey).equals(parent)) {
                out.add(o);
            }
        }
        return out;
    }

    JSONObject addressView(JSONObject a) {
        JSONObject v = new JSONObject(true);
        v.putAll(a);
        v.put("province", s.region("provinces", "provinceid", a.getString("provinceId"), "province"));
        v.put("city", s.region("cities", "cityid", a.getString("cityId"), "city"));
        v.put("area", s.region("areas", "areaid", a.getString("townId"), "area"));
        return v;
    }

    Object addresses(Req r) {
        String name = name(r);
        JSONArray out = new JSONArray();
        for (Object o : s.addresses) {
            if (name.equals(((JSONObject) o).getString("userId"))) {
                out.add("1".equals(((JSONObject) o).getString("isDefault")) ? 0 : out.size(), addressView((JSONObject) o));
            }
        }
        return ok(out);
    }

    Object saveAddress(Req r, boolean add) {
        String name = name(r);
        JSONObject in = r.json();
        if (in.getString("contact") == null || in.getString("contact").trim().isEmpty() || !String.valueOf(in.getString("mobile")).matches("\\d{11}")) {
            throw new Fail(4012, "请填写收货人和正确的手机号");
        }
        JSONObject a = null;
        if (add) {
            a = new JSONObject(true);
            a.put("id", s.nextId());
            s.addresses.add(a);
        } else {
            for (Object o : s.addresses) {
                JSONObject x = (JSONObject) o;
                if (x.getLongValue("id") == in.getLongValue("id") && name.equals(x.getString("userId"))) {
                    a = x;
                }
            }
            if (a == null) {
                throw new Fail(4004, "地址不存在");
            }
        }
        for (String k : Arrays.asList("address", "alias", "cityId", "contact", "createDate", "isDefault", "mobile", "notes", "postCode", "provinceId", "spareMobile", "townId")) {
            if (in.containsKey(k)) {
                a.put(k, in.get(k));
            }
        }
        a.put("userId", name);
        if (!"1".equals(a.getString("isDefault"))) {
            a.put("isDefault", "0");
        } else {
            for (Object o : s.addresses) {
                JSONObject x = (JSONObject) o;
                if (x != a && name.equals(x.getString("userId"))) {
                    x.put("isDefault", "0");
                }
            }
        }
        return ok(add ? "添加成功" : "修改成功", a.getLong("id"));
    }

    Object deleteAddress(Req r) {
        String name = name(r);
        List<String> ids = Arrays.asList(r.p("ids").split(","));
        boolean gone = s.addresses.removeIf(o -> name.equals(((JSONObject) o).getString("userId")) && ids.contains(((JSONObject) o).getString("id")));
        if (!gone) {
            throw new Fail(4004, "地址不存在");
        }
        return ok("删除成功", null);
    }

    // ---- favourites (type 1 goods, 2 shops) ----

    Object addCollect(Req r) {
        String name = name(r);
        JSONObject in = r.json();
        int type = in.getIntValue("type");
        String dataId = in.getString("dataId");
        if (type == 1 ? dataId == null || s.goods(parseLong(dataId)) == null : s.seller(dataId) == null) {
            throw new Fail(4004, type == 1 ? "商品不存在" : "店铺不存在");
        }
        for (Object o : s.collects) {
            JSONObject c = (JSONObject) o;
            if (name.equals(c.getString("userName")) && c.getIntValue("type") == type && dataId.equals(c.getString("dataId"))) {
                throw new Fail(4013, "已经收藏过了");
            }
        }
        JSONObject c = new JSONObject(true);
        c.put("id", s.nextId());
        c.put("userName", name);
        c.put("type", type);
        c.put("dataId", dataId);
        c.put("addTime", Store.now());
        s.collects.add(c);
        if (type == 2) {
            JSONObject sl = s.seller(dataId);
            sl.put("sellerFans", sl.getIntValue("sellerFans") + 1);
        }
        return ok("收藏成功", c.getLong("id"));
    }

    static long parseLong(String v) {
        try {
            return Long.parseLong(v.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    List<JSONObject> myCollects(String name, int type) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.collects) {
            JSONObject c = (JSONObject) o;
            if (name.equals(c.getString("userName")) && c.getIntValue("type") == type) {
                out.add(c);
            }
        }
        return out;
    }

    Object collects(Req r) {
        String name = name(r);
        int type = r.i("typeId", 1);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : myCollects(name, type)) {
            JSONObject row;
            if (type == 1) {
                JSONObject g = s.goods(parseLong(c.getString("dataId")));
                row = s.comboRow(g, g.getJSONArray("items").getJSONObject(0));
            } else {
                row = new JSONObject(true);
                row.putAll(s.seller(c.getString("dataId")));
                row.remove("timAdmin");
            }
            row.put("collectId", c.getLong("id"));
            row.put("addTime", c.getLong("addTime"));
            rows.add(row);
        }
        JSONObject d = new JSONObject(true);
        d.put("pageResult", Store.page(rows, r.i("pageNum", 1), r.i("pageSize", 10)));
        return ok(d);
    }

    Object collectCounts(Req r) {
        String name = name(r);
        JSONObject d = new JSONObject(true);
        d.put("goodsCollectCount", myCollects(name, 1).size());
        d.put("sellersCollectCount", myCollects(name, 2).size());
        return ok(d);
    }

    Object deleteCollects(Req r) {
        String name = name(r);
        List<String> ids = Arrays.asList(r.p("dataIds").split(","));
        List<JSONObject> gone = new ArrayList<>();
        for (Object o : s.collects) {
            JSONObject c = (JSONObject) o;
            if (name.equals(c.getString("userName")) && ids.contains(c.getString("dataId"))) {
                gone.add(c);
            }
        }
        if (gone.isEmpty()) {
            throw new Fail(4004, "没有该收藏");
        }
        for (JSONObject c : gone) {
            s.collects.remove(c);
            JSONObject sl = c.getIntValue("type") == 2 ? s.seller(c.getString("dataId")) : null;
            if (sl != null) {
                sl.put("sellerFans", Math.max(0, sl.getIntValue("sellerFans") - 1));
            }
        }
        return ok("已取消收藏", null);
    }

    // ---- person data ----

    Object otherData(Req r) {
        String name = name(r);
        int unpaid = 0;
        for (Object o : s.orders) {
            if (name.equals(((JSONObject) o).getString("userName")) && ((JSONObject) o).getIntValue("status") == 1) {
                unpaid++;
            }
        }
        JSONObject d = new JSONObject(true);
        d.put("couponNum", 0);
        d.put("unpaidNum", unpaid);
        d.put("goodsCollectCount", myCollects(name, 1).size());
        return ok(d);
    }

    Object updateUser(Req r) {
        JSONObject u = user(r);
        JSONObject in = r.json();
        for (String k : Arrays.asList("headPic", "birthday", "currentAddress", "name", "nickName", "sex", "email")) {
            if (in.get(k) != null) {
                u.put(k, in.getString(k));
            }
        }
        return ok("修改成功", Store.userView(u));
    }

    // ---- orders ----

    JSONObject myOrder(Req r, long orderId) {
        JSONObject o = s.order(orderId);
        if (!name(r).equals(o.getString("userName"))) {
            throw new Fail(4004, "订单不存在");
        }
        return o;
    }

    List<JSONObject> myOrders(String name) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = s.orders.size() - 1; i >= 0; i--) {
            JSONObject o = s.orders.getJSONObject(i);
            if (name.equals(o.getString("userName"))) {
                out.add(o);
            }
        }
        return out;
    }

    /** An order as answered: its times as "yyyy-MM-dd HH:mm:ss", the form the app sends them in. */
    JSONObject orderView(JSONObject o) {
        JSONObject v = new JSONObject(true);
        v.putAll(o);
        for (String k : Arrays.asList("createTime", "updateTime", "paymentTime", "consignTime", "endTime", "closeTime")) {
            if (o.containsKey(k)) {
                v.put(k, time(o.getLongValue(k)));
            }
        }
        return v;
    }

    Object ordersByStatus(Req r) {
        int status = r.i("status", 0);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : myOrders(name(r))) {
            if (status == 0 || o.getIntValue("status") == status) {
                rows.add(orderView(o));
            }
        }
        return ok(Store.page(rows, r.i("pageNum", 1), r.i("pageSize", 10)));
    }

    Object searchOrders(Req r) {
        String kw = r.p("keyword");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : myOrders(name(r))) {
            boolean hit = kw.isEmpty() || o.getString("orderId").contains(kw) || o.getString("sellerName").contains(kw);
            for (Object i : o.getJSONArray("orderItemList")) {
                hit |= ((JSONObject) i).getString("title").contains(kw);
            }
            if (hit && (r.p("status").isEmpty() || r.p("status").equals(o.getString("status")))) {
                rows.add(orderView(o));
            }
        }
        return ok(Store.page(rows, r.i("pageNum", 1), r.i("pageSize", 10)));
    }

    Object cancelOrder(Req r) {
        JSONObject o = myOrder(r, r.l("orderId"));
        if (o.getIntValue("status") != 1) {
            throw new Fail(4014, "只有待付款的订单可以取消");
        }
        o.put("status", 2);
        o.put("closeTime", Store.now());
        for (Object i : o.getJSONArray("orderItemList")) {
            JSONObject it = (JSONObject) i;
            JSONObject sku = s.itemOrFail(it.getLongValue("itemId"))[1];
            sku.put("num", sku.getIntValue("num") + it.getIntValue("num"));
        }
        return ok("订单已取消", null);
    }

    Object deleteOrders(Req r) {
        for (String id : r.p("ids").split(",")) {
            JSONObject o = myOrder(r, parseLong(id));
            if (o.getIntValue("status") != 2 && o.getIntValue("status") != 5) {
                throw new Fail(4014, "该订单不能删除");
            }
            s.orders.remove(o);
        }
        return ok("删除成功", null);
    }

    Object confirmReceipt(Req r) {
        for (String id : r.p("orderIds").split(",")) {
            JSONObject o = myOrder(r, parseLong(id));
            if (o.getIntValue("status") != 4) {
                throw new Fail(4014, "该订单还未发货");
            }
            o.put("status", 5);
            o.put("endTime", Store.now());
        }
        return ok("已确认收货", null);
    }

    Object orderDetail(Req r) {
        JSONObject o = myOrder(r, r.l("orderId"));
        JSONObject info = new JSONObject(true);
        info.putAll(orderView(o));
        info.remove("orderItemList");
        info.put("buyerNick", o.getString("userName"));
        info.put("buyerMobile", s.user(o.getString("userName")).getString("phone"));
        JSONObject ship = new JSONObject(true);
        ship.put("shippingPrice", o.get("shippingPrice"));
        ship.put("shippingCode", o.getString("shippingCode"));
        ship.put("shippingName", o.getString("shippingName"));
        ship.put("shippingEncoded", o.getString("shippingEncoded"));
        JSONObject rec = new JSONObject(true);
        rec.put("receiver", o.getString("receiver"));
        rec.put("reciverMobile", o.getString("receiverMobile"));
        rec.put("receiverMobile", o.getString("receiverMobile"));
        rec.put("receiverAreaName", o.getString("receiverAreaName"));
        JSONObject d = new JSONObject(true);
        d.put("orderInfo", info);
        d.put("orderItemList", o.getJSONArray("orderItemList"));
        d.put("shippingInfo", ship);
        d.put("orderReceiverInfo", rec);
        return ok(d);
    }

    Object sellerOf(Req r) {
        JSONObject sl = s.seller(r.p("sellerId"));
        if (sl == null) {
            throw new Fail(4004, "店铺不存在");
        }
        return ok(sl);
    }

    // ---- refunds: 1 awaiting seller, 3 awaiting return, 4 returned, 5 done, 6 closed ----

    JSONObject myRefund(Req r) {
        JSONObject f = s.refund(r.p("refundOrderId"));
        if (!name(r).equals(f.getString("buyerNick"))) {
            throw new Fail(4004, "退款单不存在");
        }
        return f;
    }

    Object saveRefund(Req r) {
        String name = name(r);
        JSONObject in = r.json().getJSONObject("tbRefundOrder");
        JSONArray lines = r.json().getJSONArray("orderItemList");
        if (in == null || lines == null || lines.isEmpty()) {
            throw new Fail(4015, "请选择退款商品");
        }
        JSONObject order = myOrder(r, in.getLongValue("orderId"));
        if (order.getIntValue("status") != 3 && order.getIntValue("status") != 4 && order.getIntValue("status") != 5) {
            throw new Fail(4014, "该订单不能申请退款");
        }
        JSONObject f = new JSONObject(true);
        f.putAll(in);
        String id = String.valueOf(s.nextId());
        f.put("refundOrderId", id);
        f.put("buyerNick", name);
        f.put("sellerId", order.getString("sellerId"));
        f.put("createTime", Store.now());
        f.put("updateTime", Store.now());
        f.put("refundDescImages", JSON.toJSONString(in.get("refundDescImages") == null ? new JSONArray() : in.get("refundDescImages")));
        if (f.getString("refundReason") == null || f.getString("refundReason").isEmpty()) {
            f.put("refundReason", "1");
        }
        // The stand-in plays the seller: a return is agreed at once (awaiting the buyer's parcel).
        f.put("refundStatus", "1".equals(f.getString("refundType")) ? "1" : "3");
        JSONArray items = new JSONArray();
        double goodsPrice = 0;
        for (Object o : lines) {
            long itemRowId = ((JSONObject) o).getLongValue("id");
            for (Object i : order.getJSONArray("orderItemList")) {
                JSONObject it = (JSONObject) i;
                if (it.getLongValue("id") == itemRowId) {
                    if (it.getIntValue("refundChecked") == 2) {
                        throw new Fail(4016, it.getString("title") + " 已在退款中");
                    }
                    it.put("refundChecked", 2);
                    it.put("refundOrderId", Long.valueOf(id));
                    items.add(it);
                    goodsPrice += it.getDoubleValue("totalFee");
                }
            }
        }
        if (items.isEmpty()) {
            throw new Fail(4015, "请选择退款商品");
        }
        f.put("items", items);
        f.put("title", items.getJSONObject(0).getString("title"));
        f.put("picPath", items.getJSONObject(0).getString("picPath"));
        f.put("goodsPrice", Store.money(goodsPrice));
        if (f.getString("refundPrice") == null || f.getDoubleValue("refundPrice") <= 0) {
            f.put("refundPrice", Store.money(goodsPrice));
        }
        s.refunds.add(f);
        return ok("退款申请已提交", id);
    }

    Object refunds(Req r) {
        String name = name(r), status = r.p("refundStatus");
        List<JSONObject> rows = new ArrayList<>();
        for (int i = s.refunds.size() - 1; i >= 0; i--) {
            JSONObject f = s.refunds.getJSONObject(i);
            if (name.equals(f.getString("buyerNick")) && (status.isEmpty() || "0".equals(status) || status.equals(f.getString("refundStatus")))) {
                JSONObject row = new JSONObject(true);
                row.putAll(f);
                row.remove("items");
                rows.add(row);
            }
        }
        return ok(Store.page(rows, r.i("pageNum", 1), r.i("pageSize", 10)));
    }

    private void setRefundStatus(JSONObject f, String status, int itemState) {
        f.put("refundStatus", status);
        f.put("updateTime", Store.now());
        for (Object i : f.getJSONArray("items")) {
            ((JSONObject) i).put("refundChecked", itemState);
        }
    }

    Object cancelRefund(Req r) {
        JSONObject f = myRefund(r);
        if ("5".equals(f.getString("refundStatus")) || "6".equals(f.getString("refundStatus"))) {
            throw new Fail(4017, "该退款已结束");
        }
        setRefundStatus(f, "6", 1);
        return ok("已撤销退款申请", null);
    }

    Object updateRefund(Req r) {
        JSONObject f = myRefund(r);
        if (!"1".equals(f.getString("refundStatus")) && !"2".equals(f.getString("refundStatus")) && !"3".equals(f.getString("refundStatus"))) {
            throw new Fail(4017, "当前状态不能修改");
        }
        JSONObject in = r.json();
        for (String k : Arrays.asList("goodsPrice", "isReceived", "orderShippingPrice", "refundDesc", "refundMoneyStatus", "refundPrice", "refundReason", "refundType")) {
            if (in.get(k) != null) {
                f.put(k, in.getString(k));
            }
        }
        if (in.get("refundDescImages") != null) {
            f.put("refundDescImages", JSON.toJSONString(in.get("refundDescImages")));
        }
        setRefundStatus(f, "1".equals(f.getString("refundType")) ? "1" : "3", 2);
        return ok("修改成功", null);
    }

    Object sendDelivery(Req r) {
        JSONObject f = myRefund(r);
        if (!"3".equals(f.getString("refundStatus"))) {
            throw new Fail(4017, "当前状态不需要退货");
        }
        if (r.p("shippingName").isEmpty()) {
            throw new Fail(4018, "请选择物流公司");
        }
        if (r.p("shippingCode").isEmpty()) {
            throw new Fail(4019, "请填写快递单号");
        }
        f.put("shippingCode", r.p("shippingCode"));
        f.put("shippingName", r.p("shippingName"));
        f.put("shippingNote", r.p("shippingNote"));
        setRefundStatus(f, "4", 2);
        return ok("已提交退货物流", null);
    }

    Object logisticsCompanies(Req r) {
        JSONArray out = new JSONArray();
        for (Object o : s.logistics) {
            if (((JSONObject) o).getString("name").contains(r.p("name"))) {
                out.add(o);
            }
        }
        return ok(out);
    }

    /** Trace of an order's parcel, built from the order's ship and receipt times. */
    Object logisticsTrace(Req r) {
        String no = r.p("LogisticCode");
        for (Object x : s.orders) {
            JSONObject o = (JSONObject) x;
            if (no.equals(o.getString("shippingEncoded")) && o.getIntValue("status") >= 4) {
                JSONArray steps = new JSONArray();
                if (o.getIntValue("status") == 5) {
                    steps.add(step(o.getLongValue("endTime"), "已签收，签收人：" + o.getString("receiver")));
                }
                steps.add(step(o.getLongValue("consignTime") + 3600_000L, "运输中，发往" + o.getString("receiverAreaName")));
                steps.add(step(o.getLongValue("consignTime"), o.getString("shippingName") + " 已揽收"));
                JSONObject d = new JSONObject(true);
                d.put("shipperCode", o.getString("shippingCode"));
                d.put("logisticCode", no);
                d.put("state", o.getIntValue("status") == 5 ? "3" : "2");
                d.put("data", steps);
                return ok(d);
            }
        }
        throw new Fail(4004, "暂无物流信息");
    }

    /** A time as the app writes and shows it. */
    static String time(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(millis));
    }

    private static JSONObject step(long time, String text) {
        JSONObject t = new JSONObject(true);
        t.put("time", time(time));
        t.put("context", text);
        t.put("acceptStation", text);
        return t;
    }

    /** An OSS form policy naming this server's own upload address (the upload goes straight to it). */
    Object policy(Req r) {
        if (!s.tokens.containsKey(r.token()) && !s.sellerTokens.containsKey(r.token())) {
            throw new Fail(4001, "请先登录");
        }
        JSONObject d = new JSONObject(true);
        d.put("accessKeyId", "shop-example-key");
        d.put("policy", java.util.Base64.getEncoder().encodeToString("{\"conditions\":[]}".getBytes()));
        d.put("signature", s.newToken());
        d.put("dir", "upload/" + new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) + "/");
        d.put("host", s.host + "/oss/upload");
        d.put("callback", "");
        d.put("expire", (Store.now() + 600_000L) / 1000);
        return ok(d);
    }

    // ---- seller ----

    Object sellerInfo(Req r) {
        String id = seller(r);
        JSONObject d = new JSONObject(true);
        d.put("seller", s.seller(id));
        d.put("username", r.p("name"));
        return ok(d);
    }

    JSONObject liveInfo(String sellerId) {
        JSONObject l = s.live.get(sellerId);
        if (l == null) {
            throw new Fail(4004, "未开通直播");
        }
        JSONObject v = new JSONObject(true);
        v.putAll(l);
        v.remove("goodsIds");
        return v;
    }

    Object updateLive(Req r) {
        JSONObject l = s.live.get(seller(r));
        JSONObject in = r.json();
        for (String k : Arrays.asList("openWeeks", "startTime", "endTime", "startDate", "endDate", "checkedWeek", "checkedTime", "checkedDate", "channelName", "channelImgUrl")) {
            if (in.containsKey(k)) {
                l.put(k, in.get(k));
            }
        }
        return ok("修改成功", liveInfo(l.getString("sellerId")));
    }

    JSONObject liveData(String sellerId) {
        JSONObject l = s.live.get(sellerId);
        JSONObject t = new JSONObject(true);
        JSONArray combos = new JSONArray();
        t.put("sellerId", sellerId);
        t.put("closeImage", l == null ? "" : l.getString("closeImage"));
        JSONArray ids = l == null ? new JSONArray() : l.getJSONArray("goodsIds");
        for (int i = 0; i < 4; i++) {
            long id = i < ids.size() ? ids.getLongValue(i) : 0;
            t.put("goodsId" + (i + 1), id);
            JSONObject[] gi = s.item(id);
            if (gi != null) {
                combos.add(s.comboRow(gi[0], gi[1]));
            }
        }
        JSONObject d = new JSONObject(true);
        d.put("tbSellerLiveData", t);
        d.put("goodsComboList", combos);
        return d;
    }

    Object saveLiveData(Req r) {
        String id = seller(r);
        JSONObject l = s.live.get(id);
        JSONObject in = r.json();
        JSONArray ids = new JSONArray();
        for (int i = 1; i <= 4; i++) {
            long g = parseLong(String.valueOf(in.get("goodsId" + i)));
            if (g > 0) {
                JSONObject[] gi = s.itemOrFail(g);
                if (!id.equals(gi[0].getString("sellerId"))) {
                    throw new Fail(4019, "只能推荐本店商品");
                }
            }
            ids.add(Math.max(g, 0));
        }
        l.put("goodsIds", ids);
        if (in.getString("closeImage") != null) {
            l.put("closeImage", in.getString("closeImage"));
        }
        return ok("保存成功", null);
    }

    Object goodsComboList(Req r) {
        String id = seller(r);
        long type = parseLong(r.p("id"));
        String name = r.p("name");
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : s.goods) {
            JSONObject g = (JSONObject) o;
            if (id.equals(g.getString("sellerId")) && ShopApi.typeMatches(s, g, type) && g.getString("goodsName").contains(name)) {
                for (Object i : g.getJSONArray("items")) {
                    rows.add(s.comboRow(g, (JSONObject) i));
                }
            }
        }
        return ok(Store.page(rows, r.i("page", 1), r.i("rows", 10)));
    }

    Object files3d(Req r) {
        String id = seller(r);
        int type = r.i("type", 1);
        JSONArray out = new JSONArray();
        for (Object o : s.seed.getJSONArray("files3d")) {
            JSONObject f = (JSONObject) o;
            if (id.equals(f.getString("sellerId")) && f.getIntValue("type") == type) {
                out.add(f);
            }
        }
        return ok(out);
    }

    Object pendingNum(Req r) {
        String id = seller(r);
        int[] n = new int[6];
        for (Object x : s.orders) {
            JSONObject o = (JSONObject) x;
            if (id.equals(o.getString("sellerId"))) {
                n[Math.min(o.getIntValue("status"), 5)]++;
            }
        }
        int refunding = 0;
        for (Object x : s.refunds) {
            JSONObject f = (JSONObject) x;
            String st = f.getString("refundStatus");
            refunding += id.equals(f.getString("sellerId")) && !"5".equals(st) && !"6".equals(st) ? 1 : 0;
        }
        JSONObject d = new JSONObject(true);
        d.put("prePay", n[1]);
        d.put("preShip", n[3]);
        d.put("preReceipt", n[4]);
        d.put("preComment", n[5]);
        d.put("refunding", refunding);
        d.put("complaint", 0);
        return ok(d);
    }

    Object fundDetails(Req r) {
        String id = seller(r);
        double total = 0;
        for (Object o : s.seed.getJSONArray("funds")) {
            if (id.equals(((JSONObject) o).getString("sellerId"))) {
                total += ((JSONObject) o).getDoubleValue("total");
            }
        }
        for (Object x : s.orders) {
            JSONObject o = (JSONObject) x;
            if (id.equals(o.getString("sellerId")) && o.getIntValue("status") >= 3) {
                total += o.getDoubleValue("payment");
            }
        }
        JSONObject d = new JSONObject(true);
        d.put("total", Store.money(total));
        return ok(d);
    }

    Object sellerGoodsData(Req r) {
        String id = seller(r);
        int inSale = 0, notSale = 0;
        for (Object o : s.goods) {
            JSONObject g = (JSONObject) o;
            if (id.equals(g.getString("sellerId"))) {
                boolean stock = false;
                for (Object i : g.getJSONArray("items")) {
                    stock |= ((JSONObject) i).getIntValue("num") > 0;
                }
                if (stock) {
                    inSale++;
                } else {
                    notSale++;
                }
            }
        }
        JSONObject d = new JSONObject(true);
        d.put("inSale", inSale);
        d.put("notSale", notSale);
        d.put("draft", 0);
        return ok(d);
    }
}

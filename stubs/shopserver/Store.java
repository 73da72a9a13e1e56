// Stands in for the shop backend's database: the in-memory data of the shop server stand-in,
// seeded from seed.json, with the lookups and the views (goods, SKUs, orders) the endpoints share.
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class Store {
    static final String TOKEN_HEAD = "Bearer ";
    // This server's own address, named by the upload policy and by the picture addresses it answers.
    String host;

    final JSONObject seed;
    final JSONArray users, sellers, categories, goods, contents, logistics, addresses = new JSONArray();
    final JSONArray orders = new JSONArray(), refunds = new JSONArray(), evaluations = new JSONArray();
    final JSONArray collects = new JSONArray(), messages = new JSONArray(), workOrders = new JSONArray();
    final JSONArray liveApplies = new JSONArray(), collegeCollects = new JSONArray();
    final Map<String, JSONArray> carts = new HashMap<>();
    final Map<String, JSONObject> live = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>(), sellerTokens = new HashMap<>(), sms = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long ids = 1000;

    Store() {
        seed = JSON.parseObject(readSeed());
        users = seed.getJSONArray("users");
        sellers = seed.getJSONArray("sellers");
        categories = seed.getJSONArray("categories");
        goods = seed.getJSONArray("goods");
        contents = seed.getJSONArray("contents");
        logistics = seed.getJSONArray("logisticsCompanies");
        for (Object o : seed.getJSONArray("live")) {
            JSONObject l = (JSONObject) o;
            live.put(l.getString("sellerId"), l);
        }
        for (Object o : seed.getJSONArray("addresses")) {
            JSONObject a = (JSONObject) o;
            a.put("id", nextId());
            a.put("createDate", now());
            addresses.add(a);
        }
        for (Object o : seed.getJSONArray("orders")) {
            JSONObject s = (JSONObject) o;
            JSONArray lines = new JSONArray();
            for (Object i : s.getJSONArray("items")) {
                JSONObject it = (JSONObject) i;
                lines.add(cartLine(it.getLongValue("itemId"), it.getIntValue("num")));
            }
            JSONObject addr = null;
            for (Object a : addresses) {
                if (s.getString("userName").equals(((JSONObject) a).getString("userId"))) {
                    addr = (JSONObject) a;
                }
            }
            for (JSONObject ord : placeOrders(s.getString("userName"), lines, addr, "")) {
                ord.put("status", s.getIntValue("status"));
                ord.put("paymentTime", now());
                ord.put("consignTime", now());
                ord.put("shippingName", s.getString("shippingName"));
                ord.put("shippingCode", s.getString("shippingCode"));
                ord.put("shippingEncoded", s.getString("shippingEncoded"));
            }
        }
        for (Object o : seed.getJSONArray("evaluations")) {
            JSONObject e = (JSONObject) o;
            JSONObject[] gi = item(e.getLongValue("itemId"));
            e.put("id", nextId());
            e.put("goodsId", gi[0].getLong("id"));
            e.put("spec", gi[1].getString("spec"));
            e.put("createTime", now());
            evaluations.add(e);
        }
    }

    private static String readSeed() {
        try (InputStream in = ShopServer.class.getResourceAsStream("/shopserver/seed.json")) {
            if (in != null) {
                java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    b.write(buf, 0, n);
                }
                return new String(b.toByteArray(), StandardCharsets.UTF_8);
            }
            return new String(Files.readAllBytes(Paths.get("stubs/shopserver/seed.json")), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("shop server seed: " + e, e);
        }
    }

    synchronized long nextId() {
        return ++ids;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    String newToken() {
        return UUID.randomUUID().toString().replace("-", "") + Long.toHexString(random.nextLong());
    }

    String smsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(phone, code);
        System.out.println("[shop server] SMS code for " + phone + ": " + code);
        return code;
    }

    boolean checkSms(String phone, String code) {
        return !code.isEmpty() && code.equals(sms.get(phone));
    }

    // ---- users and sellers ----

    JSONObject user(String nameOrPhone) {
        for (Object o : users) {
            JSONObject u = (JSONObject) o;
            if (nameOrPhone.equals(u.getString("username")) || nameOrPhone.equals(u.getString("phone"))) {
                return u;
            }
        }
        return null;
    }

    JSONObject seller(String sellerId) {
        for (Object o : sellers) {
            if (((JSONObject) o).getString("sellerId").equals(sellerId)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The user's answer: every stored field except the seller link. */
    static JSONObject userView(JSONObject u) {
        JSONObject v = new JSONObject(true);
        v.putAll(u);
        v.remove("sellerId");
        return v;
    }

    // ---- goods ----

    JSONObject goods(long id) {
        for (Object o : goods) {
            if (((JSONObject) o).getLongValue("id") == id) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** {goods, sku} of a SKU id, or null. */
    JSONObject[] item(long itemId) {
        for (Object o : goods) {
            for (Object i : ((JSONObject) o).getJSONArray("items")) {
                if (((JSONObject) i).getLongValue("id") == itemId) {
                    return new JSONObject[]{(JSONObject) o, (JSONObject) i};
                }
            }
        }
        return null;
    }

    JSONObject[] itemOrFail(long itemId) {
        JSONObject[] gi = item(itemId);
        if (gi == null) {
            throw new ShopServer.Fail(4004, "商品不存在");
        }
        return gi;
    }

    static double minPrice(JSONObject g) {
        double min = Double.MAX_VALUE;
        for (Object i : g.getJSONArray("items")) {
            min = Math.min(min, ((JSONObject) i).getDoubleValue("price"));
        }
        return min;
    }

    static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    String sellerName(String sellerId) {
        JSONObject s = seller(sellerId);
        return s == null ? "" : s.getString("name");
    }

    /** A SKU as the app's TbItem. */
    JSONObject itemView(JSONObject g, JSONObject i) {
        JSONObject v = new JSONObject(true);
        v.put("id", i.getLong("id"));
        v.put("goodsId", g.getLong("id"));
        v.put("title", g.getString("goodsName") + " " + i.getString("spec"));
        v.put("price", i.getDoubleValue("price"));
        v.put("num", i.getIntValue("num"));
        v.put("stockCount", i.getIntValue("num"));
        v.put("model", i.getString("spec"));
        v.put("spec", i.getString("spec"));
        String pic = i.getString("image") != null ? i.getString("image") : g.getString("smallPic");
        v.put("image", pic);
        v.put("modelPic", pic);
        v.put("sellerId", g.getString("sellerId"));
        v.put("seller", sellerName(g.getString("sellerId")));
        v.put("brand", g.getString("brand"));
        v.put("category", categoryName(g.getJSONArray("category").getLongValue(2)));
        v.put("status", "1");
        v.put("isDefault", g.getJSONArray("items").get(0) == i ? "1" : "0");
        return v;
    }

    /** A goods as a search row: its first SKU with the goods' name. */
    JSONObject searchRow(JSONObject g) {
        JSONObject first = g.getJSONArray("items").getJSONObject(0);
        JSONObject v = new JSONObject(true);
        v.put("id", first.getLong("id"));
        v.put("goodsId", g.getLong("id"));
        v.put("title", g.getString("goodsName"));
        v.put("price", minPrice(g));
        v.put("image", g.getString("smallPic"));
        v.put("sellerId", g.getString("sellerId"));
        v.put("seller", sellerName(g.getString("sellerId")));
        v.put("brand", g.getString("brand"));
        v.put("category", categoryName(g.getJSONArray("category").getLongValue(2)));
        v.put("salesCount", g.getIntValue("salesCount"));
        v.put("threeId", g.getString("threeId"));
        v.put("updatetime", g.getLongValue("createTime"));
        return v;
    }

    /** A goods as the combo/3D goods rows (goodsName, priceShow, smallPic, skuId). */
    JSONObject comboRow(JSONObject g, JSONObject i) {
        JSONObject v = new JSONObject(true);
        v.put("id", i.getLong("id"));
        v.put("goodsId", g.getLong("id"));
        v.put("skuId", i.getLong("id"));
        v.put("goodsName", g.getString("goodsName"));
        v.put("priceShow", money(i.getDoubleValue("price")));
        v.put("price", i.getDoubleValue("price"));
        v.put("smallPic", g.getString("smallPic"));
        v.put("threeId", g.getString("threeId"));
        v.put("show3d", "0".equals(g.getString("threeId")) ? "0" : "1");
        v.put("salesCount", g.getIntValue("salesCount"));
        v.put("createTime", g.getLongValue("createTime"));
        v.put("sellerId", g.getString("sellerId"));
        v.put("productTypeId", g.getLong("productTypeId"));
        return v;
    }

    String categoryName(long id) {
        JSONObject c = category(categories, id);
        return c == null ? "" : c.getString("name");
    }

    static JSONObject category(JSONArray list, long id) {
        if (list == null) {
            return null;
        }
        for (Object o : list) {
            JSONObject c = (JSONObject) o;
            if (c.getLongValue("id") == id) {
                return c;
            }
            JSONObject f = category(c.getJSONArray("children"), id);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    // ---- cart and orders ----

    /** A cart line (TbOrderItem form) for a SKU. */
    JSONObject cartLine(long itemId, int num) {
        JSONObject[] gi = itemOrFail(itemId);
        JSONObject g = gi[0], i = gi[1];
        JSONObject c = new JSONObject(true);
        c.put("id", nextId());
        c.put("itemId", itemId);
        c.put("goodsId", g.getLong("id"));
        c.put("title", g.getString("goodsName"));
        c.put("spec", i.getString("spec"));
        c.put("price", i.getDoubleValue("price"));
        c.put("num", num);
        c.put("picPath", g.getString("smallPic"));
        c.put("sellerId", g.getString("sellerId"));
        c.put("checked", 1);
        c.put("totalWeight", g.getDoubleValue("weight") * num);
        total(c);
        return c;
    }

    static void total(JSONObject line) {
        double fee = line.getDoubleValue("price") * line.getIntValue("num");
        line.put("totalFee", Double.valueOf(money(fee)));
        line.put("payment", Double.valueOf(money(fee)));
        line.put("adjustmentAmount", 0);
    }

    JSONArray cart(String user) {
        return carts.computeIfAbsent(user, k -> new JSONArray());
    }

    /** Shipping of some lines: 10 a seller plus 1 a kilogram above 10 kg; free from 999. */
    static double shipping(List<JSONObject> lines) {
        double weight = 0, sum = 0;
        for (JSONObject l : lines) {
            weight += l.getDoubleValue("totalWeight");
            sum += l.getDoubleValue("totalFee");
        }
        return sum >= 999 ? 0 : 10 + Math.max(0, Math.ceil(weight - 10));
    }

    /** Places one order a seller from the lines (stock taken), answering the new orders. */
    List<JSONObject> placeOrders(String user, JSONArray lines, JSONObject addr, String note) {
        Map<String, List<JSONObject>> bySeller = new java.util.LinkedHashMap<>();
        for (Object o : lines) {
            JSONObject l = (JSONObject) o;
            JSONObject sku = itemOrFail(l.getLongValue("itemId"))[1];
            if (sku.getIntValue("num") < l.getIntValue("num")) {
                throw new ShopServer.Fail(4010, l.getString("title") + " 库存不足");
            }
            bySeller.computeIfAbsent(l.getString("sellerId"), k -> new ArrayList<>()).add(l);
        }
        List<JSONObject> made = new ArrayList<>();
        for (Map.Entry<String, List<JSONObject>> e : bySeller.entrySet()) {
            long orderId = nextId();
            double sum = 0;
            JSONArray items = new JSONArray();
            for (JSONObject l : e.getValue()) {
                JSONObject sku = item(l.getLongValue("itemId"))[1];
                sku.put("num", sku.getIntValue("num") - l.getIntValue("num"));
                JSONObject it = new JSONObject(true);
                it.putAll(l);
                it.put("id", nextId());
                it.put("orderId", orderId);
                it.put("refundChecked", 1);
                it.put("goodsAddressId", addr == null ? 0 : addr.getLongValue("id"));
                it.put("buyerEvaluationStatus", "1");
                it.remove("checked");
                sum += l.getDoubleValue("totalFee");
                items.add(it);
            }
            double post = shipping(e.getValue());
            JSONObject o = new JSONObject(true);
            o.put("orderId", orderId);
            o.put("userId", user);
            o.put("userName", user);
            o.put("sellerId", e.getKey());
            o.put("sellerName", sellerName(e.getKey()));
            o.put("status", 1);
            o.put("payment", Double.valueOf(money(sum + post)));
            o.put("totalMoney", Double.valueOf(money(sum)));
            o.put("postFee", Double.valueOf(money(post)));
            o.put("shippingPrice", Double.valueOf(money(post)));
            o.put("amountsPayable", Double.valueOf(money(sum + post)));
            o.put("paymentType", 1);
            o.put("createTime", now());
            o.put("updateTime", now());
            o.put("buyerMessage", note);
            o.put("buyerEvaluationStatus", "1");
            o.put("receiver", addr == null ? user : addr.getString("contact"));
            o.put("receiverMobile", addr == null ? "" : addr.getString("mobile"));
            o.put("receiverAreaName", addr == null ? "" : addressText(addr));
            o.put("orderItemList", items);
            orders.add(o);
            made.add(o);
        }
        return made;
    }

    String addressText(JSONObject a) {
        return region("provinces", "provinceid", a.getString("provinceId"), "province")
                + region("cities", "cityid", a.getString("cityId"), "city")
                + region("areas", "areaid", a.getString("townId"), "area") + a.getString("address");
    }

    String region(String list, String idKey, String id, String nameKey) {
        for (Object o : seed.getJSONArray(list)) {
            JSONObject r = (JSONObject) o;
            if (r.getString(idKey).equals(id) || r.getString("id").equals(id)) {
                return r.getString(nameKey);
            }
        }
        return "";
    }

    JSONObject order(long orderId) {
        for (Object o : orders) {
            if (((JSONObject) o).getLongValue("orderId") == orderId) {
                return (JSONObject) o;
            }
        }
        throw new ShopServer.Fail(4004, "订单不存在");
    }

    JSONObject refund(String refundOrderId) {
        for (Object o : refunds) {
            if (((JSONObject) o).getString("refundOrderId").equals(refundOrderId)) {
                return (JSONObject) o;
            }
        }
        throw new ShopServer.Fail(4004, "退款单不存在");
    }

    /** {total, rows} of one page (pages count from 1). */
    static JSONObject page(List<?> all, int pageNo, int pageSize) {
        int size = pageSize <= 0 ? 10 : pageSize, from = Math.max(0, (Math.max(pageNo, 1) - 1) * size);
        JSONObject p = new JSONObject(true);
        p.put("total", all.size());
        p.put("rows", new JSONArray(new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())))));
        return p;
    }
}

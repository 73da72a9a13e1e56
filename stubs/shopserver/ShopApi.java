// Stands in for the shop backend's portal, search, goods, comment, seller, live, cart, order,
// payment, message, IM, factory, college and work-order endpoints (the caller: RequestManager).
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import shopserver.ShopServer.Fail;
import shopserver.ShopServer.Req;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static shopserver.ShopServer.ok;

class ShopApi {
    private final Store s;
    private final PersonApi person;

    private ShopApi(Store s, PersonApi person) {
        this.s = s;
        this.person = person;
    }

    static void register(ShopServer srv, PersonApi person) {
        ShopApi a = new ShopApi(srv.store, person);
        srv.route("/portal/content/getNavigationInfo", r -> a.navigation());
        srv.route("/portal/content/findByCategoryId", a::byCategory);
        srv.route("/portal/content/findByContentId", r -> ok(a.contents(r.i("contentId", -1))));
        srv.route("/portal/content/findGoodsContent", r -> ok(a.contents(r.i("categoryId", -1))));
        srv.route("/personCenter/personCenter/findByCategoryIdInPersonCenter", r -> ok(a.contents(r.i("categoryId", -1))));
        srv.route("/search/itemsearch/search", a::search);
        srv.route("/search/itemsearch/findByCategoryIdInSerach", a::inCategory);
        srv.route("/page/goods/getMayAlsoLike", r -> ok(Store.page(a.rows(a.all(), ""), r.i("page", 1), r.i("rows", 10))));
        srv.route("/page/goods/getFeaturedItems", r -> ok(Store.page(a.rows(a.all(), "salesCount"), r.i("page", 1), r.i("rows", 10))));
        srv.route("/page/goods/getGoodsGroup", a::goodsGroup);
        srv.route("/seller/goods/findNewGoods", a::newGoods);
        srv.route("/seller/goods/findThreeDGoodsByProductTypeIdAndName", a::threeDGoods);
        srv.route("/3d/findSellerThreeDData", a::threeDGoods);
        srv.route("/seller/productType/findProductTypeComboList", r -> ok(a.s.seed.getJSONArray("productTypes")));
        srv.route("/page/goodsEvaluate/findBySpuId", a::evaluations);
        srv.route("/page/goodsEvaluate/getGoodsEvaluateInfo", a::evaluationCounts);
        srv.route("/page/goodsEvaluate/saveList", a::saveEvaluations);
        srv.route("/seller/index/getSellerInfo", r -> ok(a.sellerOrFail(r.p("sellerId"))));
        srv.route("/seller/index/getSellerDesc", a::sellerDesc);
        srv.route("/live/data/findBySellerId", r -> ok(a.person().liveData(a.sellerOrFail(r.p("sellerId")).getString("sellerId"))));
        srv.route("/live/all/getLiveInfoPortal", r -> ok(a.person().liveInfo(r.p("sellerId"))));
        srv.route("/live/apply/checkUserStatus", a::liveApplyStatus);
        srv.route("/live/apply/add", a::addLiveApply);
        srv.route("/cart/cart/addGoodsToCartList", r -> a.addToCart(r, a.one(r)));
        srv.route("/cart/cart/addGoodsToCartList2", r -> a.addToCart(r, r.array()));
        srv.route("/cart/cart/findCartList", r -> ok(a.cartList(r)));
        srv.route("/cart/cart/updateCartNum", a::updateCart);
        srv.route("/cart/cart/deleteCartGood", a::deleteCartLine);
        srv.route("/cart/cart/deleteCartGoodAll", a::deleteCartLines);
        srv.route("/page/goods/calculateShipping", a::shipping);
        srv.route("/page/goods/goodsToCalculateShipping", a::shipping);
        srv.route("/cart/order/add", a::submitCart);
        srv.route("/cart/order/directAdd", a::directAdd);
        srv.route("/wxAppPay/userPayOrder", a::wxPay);
        srv.route("/aliPay/userPayOrderForApp", a::aliPay);
        srv.route("/message/findTransactionByUser", a::messages);
        srv.route("/message/readMessage", a::readMessage);
        srv.route("/message/getTransactionNoReadNum", a::noReadNum);
        srv.route("/tim/findByUsername", a::timByUser);
        srv.route("/tim/findBySellerId", r -> ok(a.tim(a.sellerOrFail(r.p("username")).getString("timAdmin"), r.p("username"))));
        srv.route("/tim/genSig", a::genSig);
        srv.route("/factory/getPosterOrStrongFactory", a::factory);
        srv.route("/factory/getContent", a::factoryContent);
        srv.route("/geocode/geo", a::geocode);
        srv.route("/portal/college/getCollegePoster", r -> ok(a.college("banners")));
        srv.route("/portal/college/getPoster", a::collegePoster);
        srv.route("/portal/college/getVedios", a::videos);
        srv.route("/portal/college/getNews", r -> ok(a.college("news")));
        srv.route("/portal/college/getHotPaper", a::hotPapers);
        srv.route("/portal/college/getProjectsByPId", a::projects);
        srv.route("/portal/college/getOneProject", a::project);
        srv.route("/portal/college/isCollected", a::isCollected);
        srv.route("/portal/college/addToCollect", a::collegeCollect);
        srv.route("/portal/college/searchVedio", a::searchVideos);
        srv.route("/shop/work/addWorkOrder", a::addWorkOrder);
    }

    private PersonApi person() {
        return person;
    }

    // ---- portal content ----

    Object navigation() {
        JSONObject root = new JSONObject(true);
        root.put("id", 0);
        root.put("name", "全部分类");
        root.put("children", s.categories);
        return ok(root);
    }

    JSONArray contents(int categoryId) {
        JSONArray out = new JSONArray();
        for (Object o : s.contents) {
            if (((JSONObject) o).getIntValue("categoryId") == categoryId) {
                out.add(o);
            }
        }
        return out;
    }

    Object byCategory(Req r) {
        JSONObject d = new JSONObject(true);
        d.put("categoryId", r.i("categoryId", -1));
        d.put("contentList", contents(r.i("categoryId", -1)));
        return ok(d);
    }

    // ---- search and goods ----

    List<JSONObject> all() {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.goods) {
            out.add((JSONObject) o);
        }
        return out;
    }

    List<JSONObject> rows(List<JSONObject> goods, String sortField) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject g : goods) {
            rows.add(s.searchRow(g));
        }
        if (!sortField.isEmpty()) {
            rows.sort(Comparator.comparingDouble(x -> -x.getDoubleValue(sortField)));
        }
        return rows;
    }

    private String text(JSONObject g) {
        StringBuilder b = new StringBuilder(g.getString("goodsName")).append(' ').append(g.getString("brand"));
        for (Object c : g.getJSONArray("category")) {
            b.append(' ').append(s.categoryName(((Number) c).longValue()));
        }
        for (Object i : g.getJSONArray("items")) {
            b.append(' ').append(((JSONObject) i).getString("spec"));
        }
        return b.append(' ').append(s.sellerName(g.getString("sellerId"))).toString();
    }

    /** Keywords (any of the comma or blank separated words), category, brand, price "a-b", sort. */
    Object search(Req r) {
        String kw = r.p("keywords"), cat = r.p("category"), brand = r.p("brand"), price = r.p("price");
        String[] words = kw.trim().isEmpty() ? new String[0] : kw.trim().split("[,，\\s]+");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject g : all()) {
            String t = text(g);
            boolean ok = words.length == 0;
            for (String w : words) {
                ok |= t.contains(w);
            }
            ok &= cat.isEmpty() || t.contains(cat);
            ok &= brand.isEmpty() || brand.equals(g.getString("brand"));
            if (!price.isEmpty()) {
                String[] p = price.split("-");
                double v = Store.minPrice(g);
                ok &= v >= parse(p[0], 0) && (p.length < 2 || p[1].equals("*") || v <= parse(p[1], Double.MAX_VALUE));
            }
            if (ok) {
                hits.add(g);
            }
        }
        String field = r.p("sortField");
        List<JSONObject> rows = rows(hits, "");
        Comparator<JSONObject> by = "price".equals(field) ? Comparator.comparingDouble(x -> x.getDoubleValue("price"))
                : "sellerCredit".equals(field) ? Comparator.comparingDouble(x -> s.seller(x.getString("sellerId")).getDoubleValue("sellerCredit"))
                : "updatetime".equals(field) ? Comparator.comparingLong(x -> x.getLongValue("updatetime"))
                : Comparator.comparingInt(x -> x.getIntValue("salesCount"));
        rows.sort("ASC".equalsIgnoreCase(r.p("sort")) ? by : by.reversed());
        JSONObject d = Store.page(rows, r.i("pageNo", 1), r.i("pageSize", 20));
        JSONArray brands = new JSONArray(), cats = new JSONArray();
        for (JSONObject g : hits) {
            if (!brands.contains(g.getString("brand"))) {
                brands.add(g.getString("brand"));
            }
            String c = s.categoryName(g.getJSONArray("category").getLongValue(2));
            if (!cats.contains(c)) {
                cats.add(c);
            }
        }
        JSONArray brandList = new JSONArray();
        for (Object b : brands) {
            JSONObject x = new JSONObject(true);
            x.put("text", b);
            x.put("name", b);
            brandList.add(x);
        }
        d.put("brandList", brandList);
        d.put("categoryList", cats);
        d.put("totalPages", (hits.size() + Math.max(r.i("pageSize", 20), 1) - 1) / Math.max(r.i("pageSize", 20), 1));
        return ok(d);
    }

    static double parse(String v, double def) {
        try {
            return Double.parseDouble(v.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    Object inCategory(Req r) {
        long id = r.l("categoryId");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject g : all()) {
            if (g.getJSONArray("category").contains((int) id)) {
                hits.add(g);
            }
        }
        return ok(rows(hits, "salesCount"));
    }

    JSONObject goodsOrFail(String id) {
        JSONObject g = s.goods(PersonApi.parseLong(id));
        if (g == null) {
            throw new Fail(4004, "商品不存在或已下架");
        }
        return g;
    }

    Object goodsGroup(Req r) {
        JSONObject g = goodsOrFail(r.p("goodsId"));
        JSONObject vo = new JSONObject(true);
        vo.put("id", g.getLong("id"));
        vo.put("goodsName", g.getString("goodsName"));
        vo.put("sellerId", g.getString("sellerId"));
        vo.put("price", Store.minPrice(g));
        vo.put("priceShow", Store.money(Store.minPrice(g)));
        vo.put("smallPic", g.getString("smallPic"));
        vo.put("brandName", g.getString("brand"));
        vo.put("category1Id", g.getJSONArray("category").get(0));
        vo.put("category2Id", g.getJSONArray("category").get(1));
        vo.put("category3Id", g.getJSONArray("category").get(2));
        vo.put("salesCount", g.getIntValue("salesCount"));
        JSONArray items = new JSONArray();
        for (Object i : g.getJSONArray("items")) {
            items.add(s.itemView(g, (JSONObject) i));
        }
        JSONArray imgs = new JSONArray();
        for (Object p : g.getJSONArray("images")) {
            JSONObject x = new JSONObject(true);
            x.put("url", p);
            imgs.add(x);
        }
        JSONObject desc = new JSONObject(true);
        desc.put("goodsId", g.getLong("id"));
        desc.put("itemImages", imgs.toJSONString());
        desc.put("customAttributeItems", g.getJSONArray("attributes").toJSONString());
        desc.put("introduction", g.getString("introduction"));
        desc.put("detailsVedio", "");
        desc.put("threeId", g.getString("threeId"));
        JSONObject logis = new JSONObject(true);
        logis.put("sellerId", g.getString("sellerId"));
        logis.put("sendAddress", g.getString("sendAddress"));
        JSONObject seller = sellerOrFail(g.getString("sellerId"));
        JSONObject all = new JSONObject(true);
        all.put("goods", vo);
        all.put("itemList", items);
        all.put("goodsDesc", desc);
        all.put("tbSellerLogistics", logis);
        all.put("tbTimUserRelation", tim(seller.getString("timAdmin"), seller.getString("sellerId")));
        JSONObject three = new JSONObject(true);
        three.put("threeId", g.getString("threeId"));
        three.put("itemId", items.getJSONObject(0).getString("id"));
        all.put("tbItemThreeRelation", three);
        JSONObject counts = counts(g.getLongValue("id"));
        all.put("goodsShowEvaluation", counts);
        all.put("serviceCentreList", new JSONArray());
        JSONObject d = new JSONObject(true);
        JSONArray cats = new JSONArray();
        for (Object c : g.getJSONArray("category")) {
            cats.add(s.categoryName(((Number) c).longValue()));
        }
        d.put("itemCatList", cats);
        d.put("goodsAll", all);
        d.put("sellerInfo", seller);
        return ok(d);
    }

    Object newGoods(Req r) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : all()) {
            if (r.p("sellerId").isEmpty() || r.p("sellerId").equals(g.getString("sellerId"))) {
                list.add(g);
            }
        }
        list.sort(Comparator.comparingLong(g -> -g.getLongValue("createTime")));
        JSONArray out = new JSONArray();
        for (JSONObject g : list) {
            JSONObject row = s.comboRow(g, g.getJSONArray("items").getJSONObject(0));
            row.put("id", g.getLong("id"));
            out.add(row);
        }
        return ok(out);
    }

    static boolean typeMatches(Store s, JSONObject g, long typeId) {
        if (typeId <= 0 || g.getLongValue("productTypeId") == typeId) {
            return true;
        }
        JSONObject t = Store.category(s.seed.getJSONArray("productTypes"), typeId);
        return t != null && Store.category(t.getJSONArray("children"), g.getLongValue("productTypeId")) != null;
    }

    Object threeDGoods(Req r) {
        sellerOrFail(r.p("sellerId"));
        long type = PersonApi.parseLong(r.p("productTypeId"));
        JSONArray out = new JSONArray();
        for (JSONObject g : all()) {
            if (r.p("sellerId").equals(g.getString("sellerId")) && !"0".equals(g.getString("threeId"))
                    && typeMatches(s, g, type) && g.getString("goodsName").contains(r.p("name"))) {
                out.add(s.comboRow(g, g.getJSONArray("items").getJSONObject(0)));
            }
        }
        return ok(out);
    }

    // ---- evaluations ----

    List<JSONObject> evaluationsOf(long goodsId) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = s.evaluations.size() - 1; i >= 0; i--) {
            JSONObject e = s.evaluations.getJSONObject(i);
            if (e.getLongValue("goodsId") == goodsId) {
                out.add(e);
            }
        }
        return out;
    }

    /** Status filter of the comment tags: 1 all, 2 good, 3 middle, 4 bad, 5 with pictures. */
    static boolean inTag(JSONObject e, int status) {
        int star = e.getIntValue("evaluateStar");
        switch (status) {
            case 2: return star >= 4;
            case 3: return star == 3;
            case 4: return star <= 2;
            case 5: return e.getString("evaluateImages") != null && !e.getString("evaluateImages").isEmpty();
            default: return true;
        }
    }

    Object evaluations(Req r) {
        JSONObject g = goodsOrFail(r.p("spuId"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject e : evaluationsOf(g.getLongValue("id"))) {
            if (inTag(e, r.i("status", 1))) {
                JSONObject u = s.user(e.getString("userName"));
                JSONObject row = new JSONObject(true);
                row.putAll(e);
                row.put("title", e.getString("spec"));
                row.put("nickName", u == null ? e.getString("userName") : u.getString("nickName"));
                row.put("headPic", u == null ? "" : u.getString("headPic"));
                row.put("evaluateTime", e.getLongValue("createTime"));
                rows.add(row);
            }
        }
        return ok(Store.page(rows, r.i("page", 1), r.i("rows", 10)));
    }

    JSONObject counts(long goodsId) {
        int[] n = new int[6];
        List<JSONObject> all = evaluationsOf(goodsId);
        for (JSONObject e : all) {
            for (int t = 2; t <= 5; t++) {
                n[t] += inTag(e, t) ? 1 : 0;
            }
        }
        JSONObject d = new JSONObject(true);
        d.put("nums", all.size());
        d.put("highNum", n[2]);
        d.put("middleNum", n[3]);
        d.put("lowNum", n[4]);
        d.put("pNums", n[4]);
        d.put("pics", n[5]);
        d.put("highOpinion", all.isEmpty() ? "100" : String.valueOf(n[2] * 100 / all.size()));
        d.put("middleOpinion", all.isEmpty() ? "0" : String.valueOf(n[3] * 100 / all.size()));
        d.put("lowOpinion", all.isEmpty() ? "0" : String.valueOf(n[4] * 100 / all.size()));
        return d;
    }

    Object evaluationCounts(Req r) {
        return ok(counts(goodsOrFail(r.p("goodsId")).getLongValue("id")));
    }

    Object saveEvaluations(Req r) {
        String name = person().name(r);
        JSONArray in = r.array();
        if (in.isEmpty()) {
            throw new Fail(4015, "请填写评价");
        }
        for (Object o : in) {
            JSONObject e = (JSONObject) o;
            JSONObject order = person().myOrder(r, PersonApi.parseLong(e.getString("orderId")));
            if (order.getIntValue("status") != 5) {
                throw new Fail(4014, "确认收货后才能评价");
            }
            JSONObject line = null;
            for (Object i : order.getJSONArray("orderItemList")) {
                if (((JSONObject) i).getString("id").equals(e.getString("id"))) {
                    line = (JSONObject) i;
                }
            }
            if (line == null) {
                throw new Fail(4004, "订单商品不存在");
            }
            if ("2".equals(line.getString("buyerEvaluationStatus"))) {
                throw new Fail(4013, line.getString("title") + " 已评价");
            }
            JSONObject ev = new JSONObject(true);
            ev.put("id", s.nextId());
            ev.put("userName", name);
            ev.put("itemId", line.getLong("itemId"));
            ev.put("goodsId", line.getLong("goodsId"));
            ev.put("orderId", order.getLong("orderId"));
            ev.put("spec", line.getString("spec"));
            ev.put("evaluateStar", Math.max(1, Math.min(5, e.getIntValue("evaluateStar"))));
            ev.put("evaluateContent", e.getString("evaluateContent") == null ? "" : e.getString("evaluateContent"));
            ev.put("evaluateImages", e.getString("evaluateImages") == null ? "" : e.getString("evaluateImages"));
            ev.put("createTime", Store.now());
            s.evaluations.add(ev);
            line.put("buyerEvaluationStatus", "2");
            boolean done = true;
            for (Object i : order.getJSONArray("orderItemList")) {
                done &= "2".equals(((JSONObject) i).getString("buyerEvaluationStatus"));
            }
            if (done) {
                order.put("buyerEvaluationStatus", "2");
            }
        }
        return ok("评价成功", null);
    }

    // ---- sellers and live ----

    JSONObject sellerOrFail(String id) {
        JSONObject sl = s.seller(id);
        if (sl == null) {
            throw new Fail(4004, "店铺不存在");
        }
        JSONObject v = new JSONObject(true);
        v.putAll(sl);
        v.put("adminMobile", sl.getString("linkmanMobile"));
        v.put("registerTime", sl.getLongValue("createTime"));
        v.put("orgNumber", "91440000" + Math.abs(id.hashCode()));
        return v;
    }

    Object sellerDesc(Req r) {
        JSONObject sl = sellerOrFail(r.p("sellerId"));
        JSONObject d = new JSONObject(true);
        d.put("sellerId", sl.getString("sellerId"));
        d.put("name", sl.getString("name"));
        d.put("describe", sl.getString("brief"));
        d.put("introduction", sl.getString("brief") + "，主营" + sl.getString("mainProducts") + "。");
        return ok(d);
    }

    Object liveApplyStatus(Req r) {
        String name = person().name(r);
        for (Object o : s.liveApplies) {
            JSONObject a = (JSONObject) o;
            if (name.equals(a.getString("userName")) && r.p("sellerId").equals(a.getString("sellerId"))) {
                return ok("已申请", a.getString("status"));
            }
        }
        return ok("未申请", "0");
    }

    Object addLiveApply(Req r) {
        String name = person().name(r);
        JSONObject in = r.json();
        sellerOrFail(in.getString("sellerId") == null ? "" : in.getString("sellerId"));
        for (Object o : s.liveApplies) {
            JSONObject a = (JSONObject) o;
            if (name.equals(a.getString("userName")) && in.getString("sellerId").equals(a.getString("sellerId"))) {
                throw new Fail(4013, "您已提交过申请，请等待审核");
            }
        }
        return submit(s.liveApplies, in, name, "申请已提交");
    }

    /** Stores what a user sent as a new record waiting (status 1) in the given list. */
    private Object submit(JSONArray to, JSONObject in, String name, String message) {
        JSONObject a = new JSONObject(true);
        a.putAll(in);
        a.put("id", s.nextId());
        a.put("userName", name);
        a.put("status", "1");
        a.put("createTime", Store.now());
        to.add(a);
        return ok(message, a.getLong("id"));
    }

    // ---- cart ----

    JSONArray one(Req r) {
        JSONObject x = new JSONObject();
        x.put("itemId", r.p("itemId"));
        x.put("num", r.p("num"));
        JSONArray a = new JSONArray();
        a.add(x);
        return a;
    }

    Object addToCart(Req r, JSONArray adds) {
        JSONArray cart = s.cart(person().name(r));
        for (Object o : adds) {
            JSONObject x = (JSONObject) o;
            long itemId = PersonApi.parseLong(x.getString("itemId"));
            int num = Math.max(1, x.getIntValue("num"));
            JSONObject sku = s.itemOrFail(itemId)[1];
            JSONObject line = null;
            for (Object c : cart) {
                if (((JSONObject) c).getLongValue("itemId") == itemId) {
                    line = (JSONObject) c;
                }
            }
            int want = num + (line == null ? 0 : line.getIntValue("num"));
            if (want > sku.getIntValue("num")) {
                throw new Fail(4010, "库存不足");
            }
            if (line == null) {
                cart.add(s.cartLine(itemId, num));
            } else {
                line.put("num", want);
                line.put("totalWeight", s.goods(line.getLongValue("goodsId")).getDoubleValue("weight") * want);
                Store.total(line);
            }
        }
        return ok("加入购物车成功", null);
    }

    /** The user's cart lines grouped by shop. */
    JSONArray cartList(Req r) {
        JSONArray shops = new JSONArray();
        for (Object o : s.cart(person().name(r))) {
            JSONObject l = (JSONObject) o;
            JSONObject shop = null;
            for (Object x : shops) {
                if (((JSONObject) x).getString("sellerId").equals(l.getString("sellerId"))) {
                    shop = (JSONObject) x;
                }
            }
            if (shop == null) {
                shop = new JSONObject(true);
                shop.put("sellerId", l.getString("sellerId"));
                shop.put("sellerName", s.sellerName(l.getString("sellerId")));
                shop.put("orderItemList", new JSONArray());
                shops.add(shop);
            }
            shop.getJSONArray("orderItemList").add(l);
        }
        return shops;
    }

    JSONObject line(JSONArray cart, long itemId) {
        for (Object c : cart) {
            if (((JSONObject) c).getLongValue("itemId") == itemId) {
                return (JSONObject) c;
            }
        }
        throw new Fail(4004, "购物车中没有该商品");
    }

    Object updateCart(Req r) {
        JSONArray cart = s.cart(person().name(r));
        for (Object o : r.array()) {
            JSONObject x = (JSONObject) o;
            JSONObject l = line(cart, x.getLongValue("itemId"));
            int num = x.containsKey("num") ? x.getIntValue("num") : l.getIntValue("num");
            if (num < 1 || num > s.itemOrFail(l.getLongValue("itemId"))[1].getIntValue("num")) {
                throw new Fail(4010, num < 1 ? "数量不能小于1" : "库存不足");
            }
            l.put("num", num);
            l.put("totalWeight", s.goods(l.getLongValue("goodsId")).getDoubleValue("weight") * num);
            if (x.containsKey("checked")) {
                l.put("checked", x.getIntValue("checked"));
            }
            Store.total(l);
        }
        return ok("修改成功", cartList(r));
    }

    Object deleteCartLine(Req r) {
        JSONArray cart = s.cart(person().name(r));
        cart.remove(line(cart, r.l("itemId")));
        return ok("删除成功", null);
    }

    Object deleteCartLines(Req r) {
        JSONArray cart = s.cart(person().name(r));
        for (Object o : r.array()) {
            JSONObject x = (JSONObject) o;
            cart.remove(line(cart, PersonApi.parseLong(x.getString(x.containsKey("skuId") ? "skuId" : "itemId"))));
        }
        return ok("删除成功", cartList(r));
    }

    Object shipping(Req r) {
        List<JSONObject> lines = new ArrayList<>();
        JSONArray in = r.body instanceof JSONArray ? r.array() : one(r);
        if (!(r.body instanceof JSONArray)) {
            in.getJSONObject(0).put("goodsId", r.p("goodsId"));
        }
        for (Object o : in) {
            JSONObject x = (JSONObject) o;
            long id = PersonApi.parseLong(x.getString("goodsId"));
            JSONObject g = s.goods(id);
            JSONObject[] gi = g != null ? new JSONObject[]{g, g.getJSONArray("items").getJSONObject(0)} : s.itemOrFail(id);
            lines.add(s.cartLine(gi[1].getLongValue("id"), Math.max(1, x.getIntValue("num"))));
        }
        return ok(Double.valueOf(Store.money(Store.shipping(lines))));
    }

    // ---- orders and payment ----

    JSONObject address(String user, JSONObject in) {
        JSONObject fallback = null;
        for (Object o : s.addresses) {
            JSONObject a = (JSONObject) o;
            if (user.equals(a.getString("userId")) && a.getString("contact").equals(in.getString("receiver"))) {
                return a;
            }
            if (user.equals(a.getString("userId")) && "1".equals(a.getString("isDefault"))) {
                fallback = a;
            }
        }
        if (fallback != null) {
            return fallback;
        }
        JSONObject a = new JSONObject();
        a.put("contact", in.getString("receiver"));
        a.put("mobile", in.getString("receiverMobile"));
        a.put("address", in.getString("receiverAreaName"));
        return a;
    }

    Object placed(List<JSONObject> orders) {
        StringBuilder ids = new StringBuilder();
        double sum = 0;
        for (JSONObject o : orders) {
            ids.append(ids.length() == 0 ? "" : ",").append(o.getString("orderId"));
            sum += o.getDoubleValue("payment");
            message(o.getString("userName"), "订单已提交", "订单 " + o.getString("orderId") + " 已提交，请尽快付款。", o);
        }
        JSONObject d = new JSONObject(true);
        d.put("orderIdList", ids.toString());
        d.put("payment", Store.money(sum));
        return ok("下单成功", d);
    }

    void message(String user, String title, String content, JSONObject order) {
        JSONObject m = new JSONObject(true);
        m.put("recordId", String.valueOf(s.nextId()));
        m.put("userName", user);
        m.put("title", title);
        m.put("content", content);
        m.put("image", order.getJSONArray("orderItemList").getJSONObject(0).getString("picPath"));
        m.put("orderId", order.getLong("orderId"));
        m.put("isRead", "0");
        m.put("createTime", Store.now());
        s.messages.add(m);
    }

    String note(JSONObject in) {
        JSONArray notes = in.getJSONArray("buyerMessageList");
        return notes == null || notes.isEmpty() ? "" : notes.getString(0);
    }

    Object submitCart(Req r) {
        String user = person().name(r);
        JSONArray cart = s.cart(user), chosen = new JSONArray();
        for (Object o : cart) {
            if (((JSONObject) o).getIntValue("checked") == 1) {
                chosen.add(o);
            }
        }
        if (chosen.isEmpty()) {
            throw new Fail(4015, "请选择要结算的商品");
        }
        JSONObject in = r.json();
        if (in.getString("receiver") == null || in.getString("receiver").isEmpty()) {
            throw new Fail(4012, "请选择收货地址");
        }
        List<JSONObject> made = s.placeOrders(user, chosen, address(user, in), note(in));
        cart.removeAll(chosen);
        return placed(made);
    }

    Object directAdd(Req r) {
        String user = person().name(r);
        JSONObject in = r.json();
        if (in.getString("receiver") == null || in.getString("receiver").isEmpty()) {
            throw new Fail(4012, "请选择收货地址");
        }
        JSONArray lines = new JSONArray();
        lines.add(s.cartLine(r.l("itemId"), Math.max(1, r.i("num", 1))));
        return placed(s.placeOrders(user, lines, address(user, in), note(in)));
    }

    List<JSONObject> unpaid(Req r, String ids) {
        List<JSONObject> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            JSONObject o = person().myOrder(r, PersonApi.parseLong(id));
            if (o.getIntValue("status") != 1) {
                throw new Fail(4014, "订单 " + id + " 不是待付款状态");
            }
            out.add(o);
        }
        return out;
    }

    Object wxPay(Req r) {
        List<JSONObject> orders = unpaid(r, r.p("orderList"));
        JSONObject d = new JSONObject(true);
        d.put("appId", "wx-shop-example");
        d.put("partnerId", "1900000000");
        // The prepay id, nonce and sign here are random tokens, and no order is opened with WeChat
        // Pay. The WeChat SDK checks the sign against the other fields using the merchant key, so
        // a client that hands these values to the SDK gets a failed payment, not a payment screen.
        d.put("prepayId", "wx" + s.newToken().substring(0, 28));
        d.put("packageValue", "Sign=WXPay");
        d.put("nonceStr", s.newToken().substring(0, 32));
        d.put("timeStamp", String.valueOf(Store.now() / 1000));
        d.put("sign", s.newToken().substring(0, 32).toUpperCase());
        d.put("orderCount", orders.size());
        return ok(d);
    }

    Object aliPay(Req r) {
        double sum = 0;
        for (JSONObject o : unpaid(r, r.p("orderIds"))) {
            sum += o.getDoubleValue("payment");
        }
        // The sign is a random token rather than an RSA signature over the sorted parameters, and
        // biz_content is not URL-encoded. The Alipay app SDK verifies the order string, so it
        // rejects this string; it only carries the order ids and the summed amount back to the
        // caller.
        String info = "app_id=shop-example&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                + "{\"out_trade_no\":\"" + r.p("orderIds") + "\",\"total_amount\":\"" + Store.money(sum) + "\"}"
                + "&timestamp=" + Store.now() + "&sign=" + s.newToken();
        return ok("获取支付信息成功", info);
    }

    // ---- messages and IM ----

    Object messages(Req r) {
        String name = person().name(r);
        JSONArray out = new JSONArray();
        for (int i = s.messages.size() - 1; i >= 0; i--) {
            if (name.equals(s.messages.getJSONObject(i).getString("userName"))) {
                out.add(s.messages.get(i));
            }
        }
        return ok(out);
    }

    Object noReadNum(Req r) {
        String name = person().name(r);
        int n = 0;
        for (Object o : s.messages) {
            JSONObject m = (JSONObject) o;
            n += name.equals(m.getString("userName")) && !"1".equals(m.getString("isRead")) ? 1 : 0;
        }
        return ok(n);
    }

    Object readMessage(Req r) {
        String name = person().name(r);
        for (Object o : s.messages) {
            JSONObject m = (JSONObject) o;
            if (name.equals(m.getString("userName")) && m.getString("recordId").equals(r.p("recordId"))) {
                m.put("isRead", "1");
                return ok("已读", null);
            }
        }
        throw new Fail(4004, "消息不存在");
    }

    JSONObject tim(String account, String owner) {
        JSONObject t = new JSONObject(true);
        t.put("timAdmin", account);
        t.put("username", owner);
        t.put("identifier", account);
        return t;
    }

    Object timByUser(Req r) {
        if (r.p("username").isEmpty()) {
            String id = person().seller(r);
            return ok(tim(s.seller(id).getString("timAdmin"), id));
        }
        JSONObject u = s.user(r.p("username"));
        if (u == null) {
            throw new Fail(4004, "用户不存在");
        }
        return ok(tim("user_" + u.getString("username"), u.getString("username")));
    }

    Object genSig(Req r) {
        if (r.p("identifier").isEmpty()) {
            throw new Fail(4008, "identifier 不能为空");
        }
        // This is only Base64 of the identifier and an expiry one day ahead in epoch seconds. A
        // Tencent Cloud IM UserSig is an HMAC-SHA256 signature made with the app's secret key, so
        // the IM service would refuse this value at login.
        String sig = java.util.Base64.getEncoder().encodeToString((r.p("identifier") + ":" + (Store.now() / 1000 + 86400)).getBytes());
        return ok("签名成功", sig);
    }

    // ---- factory, college, work orders ----

    Object factory(Req r) {
        JSONObject f = s.seed.getJSONObject("factory");
        int type = r.i("type", 1);
        if (type == 1 || type == 2) {
            return ok(f.getJSONArray(type == 1 ? "banners" : "posters"));
        }
        JSONArray out = new JSONArray();
        for (Object o : s.sellers) {
            JSONObject sl = (JSONObject) o;
            JSONObject x = new JSONObject(true);
            x.put("sellerId", sl.getString("sellerId"));
            x.put("sellerName", sl.getString("name"));
            x.put("pic", sl.getString("logoPic"));
            x.put("lng", sl.get("lng"));
            x.put("lat", sl.get("lat"));
            out.add(x);
        }
        return ok(out);
    }

    Object factoryContent(Req r) {
        JSONArray out = new JSONArray();
        for (Object o : s.seed.getJSONObject("factory").getJSONArray("contents")) {
            JSONObject c = (JSONObject) o;
            if (r.p("contentId").isEmpty() || r.p("contentId").equals(c.getString("contentId"))) {
                JSONObject x = new JSONObject(true);
                x.putAll(c);
                x.put("sellerName", s.sellerName(c.getString("sellerId")));
                out.add(x);
            }
        }
        return ok(out);
    }

    /** The places of the sellers whose name or address holds the asked text (the geocoder stand-in asks here). */
    Object geocode(Req r) {
        JSONArray out = new JSONArray();
        for (Object o : s.sellers) {
            JSONObject sl = (JSONObject) o;
            if (!r.p("address").isEmpty() && (sl.getString("addressDetail").contains(r.p("address")) || sl.getString("name").contains(r.p("address")))) {
                JSONObject x = new JSONObject(true);
                x.put("formatAddress", sl.getString("addressDetail"));
                x.put("lng", sl.get("lng"));
                x.put("lat", sl.get("lat"));
                out.add(x);
            }
        }
        return ok(out);
    }

    JSONArray college(String part) {
        return s.seed.getJSONObject("college").getJSONArray(part);
    }

    Object collegePoster(Req r) {
        for (Object o : college("posters")) {
            if (((JSONObject) o).getIntValue("categoryId") == r.i("categoryId", -1)) {
                return ok(o);
            }
        }
        throw new Fail(4004, "没有海报");
    }

    JSONObject projectView(JSONObject p) {
        JSONObject v = new JSONObject(true);
        v.putAll(p);
        v.put("dataId", p.get("id"));
        v.put("openTimes", p.getIntValue("readNum"));
        return v;
    }

    Object projects(Req r) {
        JSONArray out = new JSONArray();
        for (Object o : college("projects")) {
            if (((JSONObject) o).getIntValue("pId") == r.i("pId", -1)) {
                out.add(projectView((JSONObject) o));
            }
        }
        return ok(out);
    }

    Object hotPapers(Req r) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : college("projects")) {
            list.add(projectView((JSONObject) o));
        }
        list.sort(Comparator.comparingInt(x -> -x.getIntValue("readNum")));
        return ok(new JSONArray(new ArrayList<>(list)));
    }

    Object project(Req r) {
        List<Object> all = new ArrayList<>(college("projects"));
        all.addAll(college("news"));
        for (Object o : all) {
            JSONObject p = (JSONObject) o;
            if (p.getString("id").equals(r.p("id"))) {
                p.put("readNum", p.getIntValue("readNum") + 1);
                return ok(projectView(p));
            }
        }
        throw new Fail(4004, "文章不存在");
    }

    Object isCollected(Req r) {
        String user = r.p("userId");
        for (Object o : s.collegeCollects) {
            JSONObject c = (JSONObject) o;
            if (c.getString("userId").equals(user) && c.getString("id").equals(r.p("id")) && c.getString("type").equals(r.p("type"))) {
                return ok(true);
            }
        }
        return ok(false);
    }

    Object collegeCollect(Req r) {
        person().user(r);
        s.collegeCollects.removeIf(o -> ((JSONObject) o).getString("userId").equals(r.p("userId"))
                && ((JSONObject) o).getString("id").equals(r.p("id")) && ((JSONObject) o).getString("type").equals(r.p("type")));
        if ("true".equals(r.p("isAttention"))) {
            JSONObject c = new JSONObject(true);
            c.put("id", r.p("id"));
            c.put("type", r.p("type"));
            c.put("userId", r.p("userId"));
            c.put("userName", r.p("userName"));
            s.collegeCollects.add(c);
            return ok("收藏成功", true);
        }
        return ok("已取消收藏", false);
    }

    Object videos(Req r) {
        JSONArray out = new JSONArray();
        for (Object o : college("videos")) {
            out.add(videoView((JSONObject) o));
        }
        return ok(out);
    }

    /** A video as answered: its play count under the name the app reads. */
    static JSONObject videoView(JSONObject v) {
        JSONObject x = new JSONObject(true);
        x.putAll(v);
        x.put("openTimes", v.getIntValue("playNum"));
        return x;
    }

    Object searchVideos(Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : college("videos")) {
            JSONObject v = (JSONObject) o;
            if ((r.p("category").isEmpty() || r.p("category").equals(v.getString("category"))) && v.getString("title").contains(r.p("keyword"))) {
                out.add(videoView(v));
            }
        }
        return ok(Store.page(out, r.i("page", 1), r.i("rows", 10)));
    }

    Object addWorkOrder(Req r) {
        String name = person().name(r);
        JSONObject in = r.json();
        if (in.isEmpty()) {
            throw new Fail(4015, "请填写工单内容");
        }
        return submit(s.workOrders, in, name, "工单已提交");
    }
}

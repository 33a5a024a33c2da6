/*
 * Stand-in for the app's backend server (own code, written from the app's callers).
 * Points mall: point account and records, products and details, orders (submit, pay with points,
 * cancel), the exchange list and the delivery address.
 */
package com.evvavio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import static com.evvavio.server.Store.*;

final class MallApi {

    private MallApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        s.api("/mall/productList.bl", false, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : list(arr(st.db, "mallProducts"))) if (!yes(p, "_offShelf")) l.add(product(r, p));
            return page(l, r.i("pageNo", 1), 10);
        });
        s.api("/mall/productDetail.bl", false, r -> {
            JsonObject p = find(arr(st.db, "mallProducts"), "productSubId", r.p("productSubId"));
            if (p == null) throw new ApiError("71300", "商品不存在");
            JsonArray images = new JsonArray();
            for (int i = 1; i <= 3; i++) images.add(o("imageId", s(p, "productSubId") + "-" + i, "imageUrl", r.url("/images/" + s(p, "image") + "-" + i + ".png")));
            return o("buySum", String.valueOf(r.user == null ? 0 : bought(st, r.user, p)), "productBasicInfo", product(r, p), "productImageList", images);
        });
        s.api("/mall/userPointAccount.bl", false, r -> {
            JsonArray banners = new JsonArray();
            for (JsonObject b : list(arr(st.db, "mallBanners"))) {
                banners.add(o("imageUrl", r.url("/images/" + s(b, "image") + ".png?size=" + r.p("size")), "forwardUrl", r.url(s(b, "forwardUrl"))));
            }
            return o("pointExplainUrl", r.url("/h5/pointRule.html"), "userPoint", r.user == null ? "0" : s(r.user, "points"),
                    "pointDesc", "积分可在商城兑换话费、会员和实物礼品", "banners", banners);
        });
        s.api("/mall/userPointRecord.bl", true, r -> {
            String type = r.p("type");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject rec : list(arr(r.user, "pointRecs"))) {
                boolean income = !s(rec, "pointVal").startsWith("-");
                if ("1".equals(type) && !income || "2".equals(type) && income) continue;
                l.add(rec.deepCopy());
            }
            l.sort((a, b) -> s(b, "createDts").compareTo(s(a, "createDts")));
            return page(l, r.i("pageNo", 1), 15);
        });
        s.api("/mall/queryPointOrder.bl", true, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject order : st.orders.values()) {
                if ("mall".equals(s(order, "type")) && s(order, "userId").equals(s(r.user, "userId")) && "paid".equals(s(order, "status"))) {
                    l.add(orderView(st, r, order));
                }
            }
            l.sort((a, b) -> s(b, "orderTime").compareTo(s(a, "orderTime")));
            return page(l, r.i("pageNo", 1), 10);
        });
        s.api("/mall/submitOrder.bl", true, r -> {
            JsonObject p = find(arr(st.db, "mallProducts"), "productSubId", r.p("productSubId"));
            if (p == null || !s(p, "productId").equals(r.p("productId"))) throw new ApiError("71300", "商品不存在");
            if (yes(p, "_offShelf")) throw new ApiError("71301", "商品已下架");
            int qty = r.i("buyAmount", 0);
            if (qty < 1) throw new ApiError("10002", "请选择兑换数量");
            if (qty > n(p, "existAmount")) throw new ApiError("71302", "商品库存不足");
            int max = n(p, "maxSaleAmountPerUser");
            if (max > 0 && bought(st, r.user, p) + qty > max) throw new ApiError("71307", "每人限兑" + max + "件");
            if (!plain(m(p, "pointPrice")).equals(plain(m(o("v", r.p("pointPrice")), "v")))) throw new ApiError("71308", "商品价格已变化，请刷新后重试");
            p.addProperty("existAmount", String.valueOf(n(p, "existAmount") - qty));
            JsonObject order = FundApi.newOrder(st, r.user, "mall", BigDecimal.ZERO);
            order.addProperty("status", "unpaid");
            order.addProperty("orderId", st.next("MO"));
            order.addProperty("productSubId", s(p, "productSubId"));
            order.addProperty("buyAmount", String.valueOf(qty));
            order.addProperty("pointPrice", s(p, "pointPrice"));
            order.addProperty("totalPointPrice", String.valueOf(n(p, "pointPrice") * qty));
            return o("orderId", s(order, "orderId"), "orderNo", s(order, "orderNo"));
        });
        s.api("/mall/payOrder.bl", true, r -> {
            JsonObject order = mallOrder(st, r, r.p("orderNo"));
            if (!"unpaid".equals(s(order, "status"))) throw new ApiError("71304", "订单已处理");
            JsonObject p = find(arr(st.db, "mallProducts"), "productSubId", s(order, "productSubId"));
            int timeout = n(st.settings, "mallOrderTimeoutMinutes");
            if (time(s(order, "time")).plusMinutes(timeout).isBefore(LocalDateTime.now())) {
                release(order, p);
                throw new ApiError("71305", "订单已超时，请重新兑换");
            }
            boolean physical = !"1".equals(s(p, "productType")) && !"2".equals(s(p, "productType"));
            JsonObject address = obj(r.user, "address");
            if (physical) {
                if (address == null || !s(address, "addressId").equals(r.p("addressId"))) throw new ApiError("71309", "请填写收货地址");
                order.add("address", address.deepCopy());
            }
            int total = n(order, "totalPointPrice");
            if (n(r.user, "points") < total) throw new ApiError("71306", "积分不足");
            st.points(r.user, -total, "兑换-" + s(p, "productName"));
            order.addProperty("status", "paid");
            order.addProperty("payTime", now());
            if (!physical) {
                order.addProperty("shopStatus", "2");
                order.addProperty("codeNo", "2".equals(s(p, "productType")) ? "VIP" + s(order, "orderId") : "");
                order.addProperty("codePsw", "2".equals(s(p, "productType")) ? String.format("%08d", Math.abs(s(order, "orderNo").hashCode()) % 100000000) : "");
                order.addProperty("topMsg", "1".equals(s(p, "productType")) ? "话费已充值到" + maskMobile(s(r.user, "mobileNo")) : "会员卡号和密码请妥善保管");
            } else {
                order.addProperty("shopStatus", "1");
                order.addProperty("topMsg", "商品将在7个工作日内发货");
            }
            return orderView(st, r, order);
        });
        s.api("/mall/backOrder.bl", true, r -> {
            JsonObject order = null;
            for (JsonObject o : st.orders.values()) if (r.p("orderId").equals(s(o, "orderId"))) order = o;
            if (order == null || !"mall".equals(s(order, "type")) || !s(order, "userId").equals(s(r.user, "userId"))) throw new ApiError("71303", "订单不存在");
            if (!"unpaid".equals(s(order, "status"))) throw new ApiError("71304", "订单已处理");
            release(order, find(arr(st.db, "mallProducts"), "productSubId", s(order, "productSubId")));
            return o();
        });

        s.api("/address/getUserAddress.bl", true, r -> {
            JsonObject a = address(r.user);
            return a == null ? o() : a;
        });
        s.api("/address/addOrUpdateAddress.bl", true, r -> {
            String receiver = r.need("receiver", "请输入收货人姓名");
            if (receiver.length() > 20) throw new ApiError("71310", "收货人姓名不能超过20个字");
            if (!r.p("phone").matches("1\\d{10}")) throw new ApiError("10003", "请输入正确的手机号");
            String line = r.need("addressLine", "请输入详细地址");
            if (r.p("province").isEmpty() || r.p("city").isEmpty()) throw new ApiError("71311", "请选择所在地区");
            JsonObject a = obj(r.user, "address");
            String id = a == null || s(a, "addressId").isEmpty() ? st.next("AD") : s(a, "addressId");
            r.user.add("address", o("addressId", id, "receiver", receiver, "phone", r.p("phone"), "province", r.p("province"),
                    "city", r.p("city"), "area", r.p("area"), "addressLine", line));
            return o("addressId", id);
        });
    }

    static JsonObject address(JsonObject u) {
        JsonObject a = obj(u, "address");
        if (a == null) return null;
        if (s(a, "addressId").isEmpty()) a.addProperty("addressId", "AD" + s(u, "userId"));
        JsonObject v = out(a);
        String city = s(a, "city").equals(s(a, "province")) ? "" : s(a, "city");
        v.addProperty("completeAddress", s(a, "province") + city + s(a, "area") + s(a, "addressLine"));
        return v;
    }

    private static JsonObject product(Req r, JsonObject p) {
        int stock = n(p, "existAmount");
        return o("productId", s(p, "productId"), "productSubId", s(p, "productSubId"), "productName", s(p, "productName"),
                "productType", s(p, "productType"), "imageUrl", r.url("/images/" + s(p, "image") + ".png"), "keyword", s(p, "keyword"),
                "pointPrice", s(p, "pointPrice"), "existAmount", String.valueOf(stock), "maxSaleAmountPerUser", s(p, "maxSaleAmountPerUser"),
                "subSaleStatus", yes(p, "_offShelf") || stock <= 0 ? "-1" : "1",
                "specification", r.url("/h5/spec.html?id=" + s(p, "productSubId")));
    }

    private static int bought(Store st, JsonObject u, JsonObject p) {
        int n = 0;
        for (JsonObject order : st.orders.values()) {
            if ("mall".equals(s(order, "type")) && s(order, "userId").equals(s(u, "userId")) && s(p, "productSubId").equals(s(order, "productSubId"))
                    && !"cancelled".equals(s(order, "status"))) n += n(order, "buyAmount");
        }
        return n;
    }

    private static JsonObject mallOrder(Store st, Req r, String orderNo) {
        JsonObject order = st.orders.get(orderNo);
        if (order == null || !"mall".equals(s(order, "type")) || !s(order, "userId").equals(s(r.user, "userId"))) throw new ApiError("71303", "订单不存在");
        return order;
    }

    private static void release(JsonObject order, JsonObject p) {
        order.addProperty("status", "cancelled");
        if (p != null) p.addProperty("existAmount", String.valueOf(n(p, "existAmount") + n(order, "buyAmount")));
    }

    private static JsonObject orderView(Store st, Req r, JsonObject order) {
        JsonObject p = find(arr(st.db, "mallProducts"), "productSubId", s(order, "productSubId"));
        JsonObject a = obj(order, "address");
        String city = a == null || s(a, "city").equals(s(a, "province")) ? "" : s(a, "city");
        return o("orderNo", s(order, "orderNo"), "orderTime", s(order, "payTime"), "productName", s(p, "productName"),
                "productType", s(p, "productType"), "imageUrl", r.url("/images/" + s(p, "image") + ".png"), "pointPrice", s(order, "pointPrice"),
                "buyAmount", s(order, "buyAmount"), "totalPointPrice", s(order, "totalPointPrice"), "shopStatus", s(order, "shopStatus"),
                "codeNo", s(order, "codeNo"), "codePsw", s(order, "codePsw"), "shippingNo", s(order, "shippingNo"),
                "shippingCompony", s(order, "shippingCompony"), "receiver", s(a, "receiver"), "phone", s(a, "phone"),
                "completeAddress", a == null ? "" : s(a, "province") + city + s(a, "area") + s(a, "addressLine"), "topMsg", s(order, "topMsg"));
    }
}

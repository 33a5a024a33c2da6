/*
 * Stand-in for the app's backend server (own code, written from the app's callers).
 * Products of each kind (YinDingBao, YueXiTong, YinJuBao, ZhiTou, debt transfers): lists, details,
 * invest records, coupons for paying, investing, my investments, repay plans, renewal and
 * applying / cancelling / buying a debt transfer.
 */
package com.evvavio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.evvavio.server.Store.*;

final class ProductApi {

    private ProductApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        StubServer.Api ydbList = r -> {
            String cat = "2".equals(r.p("prodCategory")) ? "2" : "1";
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : list(arr(st.db, "ydb"))) if (cat.equals(s(p, "prodCategory"))) l.add(ydbItem(st, r, p));
            l.sort(Comparator.comparingInt(p -> saleOrder(p.get("saleStatus").getAsInt())));
            return page(l, r.i("pageNo", 1), 10);
        };
        s.api("/loan/ydbLoanListV2.bl", false, ydbList);
        s.api("/loan/ydbLoanList.bl", false, ydbList);
        s.api("/loan/ydbLoanDetailV2.bl", false, r -> {
            JsonObject p = st.ydb(r.p("prodYdbNo"));
            if (p == null) throw new ApiError("40000", "产品不存在");
            return ydbItem(st, r, p);
        });
        s.api("/loan/yjbList.bl", false, r -> loanList(st, r, "2"));
        s.api("/loan/loanListV2.bl", false, r -> loanList(st, r, "1"));
        StubServer.Api loanDetail = r -> {
            JsonObject p = st.loan(r.p("loanId"));
            if (p == null) throw new ApiError("40000", "项目不存在");
            return loanItem(st, r, p);
        };
        s.api("/loan/yjbDetail.bl", false, loanDetail);
        s.api("/loan/loanDetailV2.bl", false, loanDetail);
        s.api("/product/creditTransList.bl", false, r -> creditList(st, r, "1"));
        s.api("/product/creditTransHistoryList.bl", false, r -> creditList(st, r, "2"));
        s.api("/product/creditTransDetail.bl", false, r -> {
            JsonObject c = st.credit(r.p("creditNo"));
            if (c == null) throw new ApiError("40000", "债权不存在");
            return creditItem(st, r, c);
        });
        s.api("/loan/loanInvestList.bl", false, r -> {
            JsonObject p = st.product(r.p("loanId"));
            List<JsonObject> l = new ArrayList<>();
            if (p != null) {
                for (JsonObject rec : list(arr(p, "_recs"))) l.add(rec.deepCopy());
            } else {
                JsonObject c = st.credit(r.p("loanId"));
                JsonObject buyer = c == null ? null : st.userById(s(c, "buyerId"));
                if (buyer != null) l.add(o("userName", maskMobile(s(buyer, "mobileNo")), "bidAmt", s(c, "curTransAmt"), "bidTime", s(c, "soldTime"), "buyCredit", "Y"));
            }
            l.sort((a, b) -> s(b, "bidTime").compareTo(s(a, "bidTime")));
            return page(l, r.i("pageNo", 1), Math.max(r.i("pageSize", 10), 1));
        });

        s.api("/user/getUseableRedEnvelopeNumForPay.bl", true, r -> {
            JsonObject m = coupons(st, r);
            int n = arr(m, "fullCoupons").size() + arr(m, "percentCoupons").size() + arr(m, "rateCoupons").size();
            return o("useableNum", String.valueOf(n));
        });
        s.api("/user/getUseableRedEnvelopeInfoForPayV2.bl", true, r -> coupons(st, r));

        s.api("/loan/ydbInvestV2.bl", true, r -> {
            JsonObject p = st.ydb(r.p("prodYdbNo"));
            if (p == null) throw new ApiError("40000", "产品不存在");
            return investRequest(s, r, p);
        });
        s.api("/loan/investV2.bl", true, r -> {
            JsonObject p = st.loan(r.p("loanId"));
            if (p == null) throw new ApiError("40000", "项目不存在");
            return investRequest(s, r, p);
        });
        s.api("/loan/investAfterRechargeV2.bl", true, r -> {
            JsonObject recharge = st.orders.get(r.p("rechargeOrderId"));
            if (recharge == null || !s(recharge, "userId").equals(s(r.user, "userId"))) throw new ApiError("40014", "充值订单不存在");
            if (!"done".equals(s(recharge, "status"))) throw new ApiError("40012", "充值尚未完成");
            JsonObject order = st.orders.get(s(recharge, "linkedOrder"));
            if (order == null) throw new ApiError("40014", "出借订单不存在");
            if ("done".equals(s(order, "status"))) return obj(order, "result").deepCopy();
            return executeInvest(s, r, order);
        });

        s.api("/creditTrans/invest.bl", true, r -> {
            JsonObject c = st.credit(r.p("transReqId"));
            if (c == null) throw new ApiError("40000", "债权不存在");
            if (!"1".equals(s(c, "saleStatus"))) throw new ApiError("40001", "该债权已转让");
            if (s(c, "sellerId").equals(s(r.user, "userId"))) throw new ApiError("40013", "不能购买自己转让的债权");
            FundApi.requireCard(r.user);
            BigDecimal price = m(c, "curTransAmt");
            JsonObject order = FundApi.newOrder(st, r.user, "creditBuy", price);
            order.addProperty("transReqId", s(c, "transReqId"));
            BigDecimal lack = price.subtract(m(r.user, "balance"));
            return o("needRechargeYn", lack.signum() > 0 ? "Y" : "N", "orderId", s(order, "orderNo"), "rechargeAmt", lack.signum() > 0 ? lack : BigDecimal.ZERO);
        });
        s.api("/passwordManage/checkPayPassword.bl", true, r -> {
            JsonObject order = st.orders.get(r.p("orderId"));
            if (order == null || !s(order, "userId").equals(s(r.user, "userId"))) throw new ApiError("40014", "订单不存在");
            if (!"pending".equals(s(order, "status"))) throw new ApiError("40015", "订单已处理");
            if (m(order, "amount").compareTo(m(r.user, "balance")) > 0) throw new ApiError("50016", "账户余额不足，请先充值");
            return FundApi.gateway(s, r, order);
        });

        s.api("/creditTrans/applyCreditTransPageInfo.bl", true, r -> {
            JsonObject inv = transferable(st, r);
            BigDecimal principal = restPrincipal(inv);
            return o("creditId", s(inv, "invId"), "repayOriginAmt", principal, "transAmt", principal, "transFee", st.transferFee(principal),
                    "transferDay", String.valueOf(ChronoUnit.DAYS.between(LocalDate.now(), day(s(inv, "end")))),
                    "agreeUrl", r.url("/h5/creditAgree.html?id=" + s(inv, "invId")));
        });
        s.api("/creditTrans/creditTransFee.bl", true, r -> {
            JsonObject inv = transferable(st, r);
            BigDecimal price = restPrincipal(inv).multiply(discount(r)).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
            return new com.google.gson.JsonPrimitive(fmt(st.transferFee(price)));
        });
        s.api("/creditTrans/applyCreditTrans.bl", true, r -> {
            JsonObject inv = transferable(st, r);
            BigDecimal rate = discount(r);
            JsonObject order = FundApi.newOrder(st, r.user, "applyCredit", restPrincipal(inv).multiply(rate).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP));
            order.addProperty("creditId", s(inv, "invId"));
            order.addProperty("discountRate", plain(rate));
            order.addProperty("triggerSource", r.p("triggerSource"));
            return FundApi.gateway(s, r, order);
        });
        s.api("/creditTrans/cancelCreditTrans.bl", true, r -> {
            JsonObject c = st.credit(r.p("transReqId"));
            if (c == null || !s(c, "sellerId").equals(s(r.user, "userId"))) throw new ApiError("40000", "转让申请不存在");
            if (!"1".equals(s(c, "saleStatus"))) throw new ApiError("40016", "该债权已转让，不能取消");
            JsonObject order = FundApi.newOrder(st, r.user, "cancelCredit", m(c, "curTransAmt"));
            order.addProperty("transReqId", s(c, "transReqId"));
            order.addProperty("triggerSource", r.p("triggerSource"));
            return FundApi.gateway(s, r, order);
        });

        s.api("/user/myGSInvestListV2.bl", true, r -> myYdb(st, r));
        s.api("/user/myDirectInvestListV2.bl", true, r -> myDirect(st, r));
        s.api("/user/myDirectInvestDetailV2.bl", true, r -> {
            JsonObject inv = st.holding(r.user, r.p("creditId"));
            if (inv == null) throw new ApiError("40000", "出借记录不存在");
            return directDetail(st, r, inv);
        });
        s.api("/credit/creditRepayplanV2.bl", true, r -> paymentInquiry(st, r));
        s.api("/user/yxtPlanList.bl", true, r -> plans(st, r, r.p("lcdNo")));
        s.api("/user/ztPlanList.bl", true, r -> plans(st, r, r.p("creditId")));
        s.api("/renew/renewLcd.bl", true, r -> {
            JsonObject inv = renewable(st, r);
            BigDecimal amount = m(inv, "amount");
            LocalDate end = day(s(inv, "end"));
            LocalDate newEnd = "M".equals(s(inv, "unit")) ? end.plusMonths(n(inv, "period")) : end.plusDays(n(inv, "period"));
            BigDecimal income = interest(amount, m(inv, "rate"), s(inv, "unit"), n(inv, "period"));
            return o("gsJxYn", m(inv, "addRate").signum() > 0 ? "Y" : "N", "prodNameStr", s(inv, "title"), "prodRate", s(inv, "rate"),
                    "renewEndDate", newEnd.format(DAY), "renewOriginAmt", amount, "renewProdPeriod", periodText(inv),
                    "renewRestAmt", amount.add(income), "renewType", "1", "serviceEndDate", end.format(DAY),
                    "serviceRestAmt", amount.add(expectedIncome(inv)));
        });
        s.api("/renew/confirmRenew.bl", true, r -> {
            JsonObject inv = renewable(st, r);
            LocalDate end = day(s(inv, "end"));
            LocalDate newEnd = "M".equals(s(inv, "unit")) ? end.plusMonths(n(inv, "period")) : end.plusDays(n(inv, "period"));
            inv.addProperty("end", newEnd.format(DAY));
            inv.addProperty("period", n(inv, "period") * 2);
            inv.addProperty("renewStatus", "4");
            inv.addProperty("nextRenewDate", newEnd.format(DAY));
            return o("renewSucType", "1", "renewStatus", "4", "nextRenewDate", newEnd.format(DAY));
        });
    }

    // ------------------------------------------------------------------ product views

    private static int saleOrder(int saleStatus) {
        return saleStatus == 2 ? 0 : saleStatus == 1 ? 1 : 2;
    }

    static JsonObject ydbItem(Store st, Req r, JsonObject p) {
        JsonObject d = out(p);
        BigDecimal origin = m(p, "originAmt");
        int progress = origin.signum() == 0 ? 0 : origin.subtract(m(p, "canCreditAmt")).multiply(BigDecimal.valueOf(100))
                .divide(origin, 0, RoundingMode.DOWN).intValue();
        d.addProperty("saleStatus", saleStatus(p));
        d.addProperty("progress", progress);
        d.addProperty("startSaleTimeStr", startSaleTimeStr(p));
        d.addProperty("originAmtStr", origin.compareTo(BigDecimal.valueOf(10000)) >= 0
                ? plain(origin.divide(BigDecimal.valueOf(10000), 2, RoundingMode.DOWN)) + "万" : plain(origin));
        d.addProperty("hasInvestYn", r.user != null && invested(r.user) ? "Y" : "N");
        d.addProperty("projectDetailUrl", r.url("/h5/product.html?id=" + s(p, "prodYdbNo")));
        d.addProperty("riskTipUrl", r.url("/h5/riskTip.html?id=" + s(p, "prodYdbNo")));
        d.addProperty("loanInfoUrl", r.url("/h5/loanInfo.html?id=" + s(p, "prodYdbNo")));
        d.addProperty("agreeUrl", r.url("/h5/productAgree.html?id=" + s(p, "prodYdbNo")));
        if (!s(p, "markTitle").isEmpty()) d.addProperty("markUrl", r.url("/h5/activity.html?id=" + s(p, "prodYdbNo")));
        return d;
    }

    private static JsonArray loanList(Store st, Req r, String objectType) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : list(arr(st.db, "loans"))) if (objectType.equals(s(p, "loanObjectType"))) l.add(loanItem(st, r, p));
        l.sort(Comparator.comparingInt(p -> "2".equals(s(p, "loanStatus")) ? 0 : "1".equals(s(p, "loanStatus")) ? 1 : 2));
        return page(l, r.i("pageNo", 1), 10);
    }

    static JsonObject loanItem(Store st, Req r, JsonObject p) {
        JsonObject d = out(p);
        BigDecimal total = m(p, "apprLoanAmt");
        d.addProperty("loanStatus", loanStatus(p));
        d.addProperty("loanProgress", total.signum() == 0 ? "0" : total.subtract(m(p, "remainAmt")).multiply(BigDecimal.valueOf(100))
                .divide(total, 0, RoundingMode.DOWN).toPlainString());
        d.addProperty("startSaleTimeStr", startSaleTimeStr(p));
        d.addProperty("creditNum", arr(p, "_recs").size());
        d.addProperty("projectDetailUrl", r.url("/h5/product.html?id=" + s(p, "loanId")));
        d.addProperty("agreementUrl", r.url("/h5/loanAgreement.html?id=" + s(p, "loanId")));
        if (!s(p, "markTitle").isEmpty()) d.addProperty("markUrl", r.url("/h5/activity.html?id=" + s(p, "loanId")));
        return d;
    }

    private static JsonArray creditList(Store st, Req r, String saleStatus) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : list(arr(st.db, "credits"))) if (saleStatus.equals(s(c, "saleStatus"))) l.add(creditItem(st, r, c));
        l.sort((a, b) -> s(b, "_time").compareTo(s(a, "_time")));
        for (JsonObject c : l) c.remove("_time");
        return page(l, r.i("pageNo", 1), 10);
    }

    static JsonObject creditItem(Store st, Req r, JsonObject c) {
        JsonObject p = st.loan(s(c, "loanId"));
        JsonObject seller = st.userById(s(c, "sellerId"));
        JsonObject inv = st.holding(seller, s(c, "creditId"));
        long restDays = Math.max(ChronoUnit.DAYS.between(LocalDate.now(), day(s(inv, "end"))), 0);
        long origDays = ChronoUnit.DAYS.between(day(s(c, "applyTime")), day(s(inv, "end")));
        return o("creditNo", s(c, "creditNo"), "creditTransNm", s(c, "title"), "curTransAmt", s(c, "curTransAmt"), "loanRate", rate(p),
                "restDays", String.valueOf(restDays), "saleStatus", s(c, "saleStatus"), "creditId", s(c, "creditId"),
                "discountRate", s(c, "discountRate"), "nextRepayDt", s(c, "nextRepayDt"),
                "projectDetailUrl", r.url("/h5/product.html?id=" + s(c, "loanId")), "rangLi", m(c, "principal").subtract(m(c, "curTransAmt")),
                "repayMode", repayMode(p), "repayModeStr", s(obj(st.db, "initData"), repayMode(p)), "restAmt", s(c, "principal"),
                "restPeriods", s(c, "restPeriods"), "selfBuyYn", r.user != null && s(r.user, "userId").equals(s(c, "sellerId")) ? "Y" : "N",
                "toBuyCnt", String.valueOf(buyers(st, r, c)), "transReqId", s(c, "transReqId"),
                "agreeUrl", r.url("/h5/creditAgree.html?id=" + s(c, "creditNo")), "orginRestDays", String.valueOf(origDays),
                "orginTransAmt", s(inv, "amount"), "_time", s(c, "1".equals(s(c, "saleStatus")) ? "applyTime" : "soldTime"));
    }

    /** Other users' debt transfer purchases of c begun and not yet paid. */
    private static int buyers(Store st, Req r, JsonObject c) {
        int n = 0;
        for (JsonObject o : st.orders.values()) {
            if ("creditBuy".equals(s(o, "type")) && "pending".equals(s(o, "status")) && s(c, "transReqId").equals(s(o, "transReqId"))
                    && (r.user == null || !s(r.user, "userId").equals(s(o, "userId")))) n++;
        }
        return n;
    }

    static JsonObject recommend(Store st, Req r) {
        boolean newbie = r.user == null || !invested(r.user);
        JsonObject pick = null;
        for (JsonObject p : list(arr(st.db, "ydb"))) {
            if (saleStatus(p) == 2 && (newbie || !"Y".equals(s(p, "firstUserYn"))) && (pick == null || newbie && "Y".equals(s(p, "firstUserYn")))) pick = p;
        }
        if (pick != null) {
            return o("productType", "yxt".equals(kind(pick)) ? "4" : "2", "ydbProduct", ydbItem(st, r, pick));
        }
        for (JsonObject p : list(arr(st.db, "loans"))) {
            if ("2".equals(loanStatus(p))) return o("productType", "1", "loanProduct", loanItem(st, r, p));
        }
        for (JsonObject c : list(arr(st.db, "credits"))) {
            if ("1".equals(s(c, "saleStatus"))) {
                JsonObject item = creditItem(st, r, c);
                item.remove("_time");
                return o("productType", "5", "creditTransProduct", item);
            }
        }
        JsonObject last = list(arr(st.db, "ydb")).get(0);
        return o("productType", "2", "ydbProduct", ydbItem(st, r, last));
    }

    static boolean invested(JsonObject u) {
        for (JsonObject inv : list(arr(u, "invs"))) if (!inv.has("fromCredit")) return true;
        return false;
    }

    // ------------------------------------------------------------------ coupons for paying

    /** productType "2" YinDingBao/YueXiTong, "1" loans; no coupons for other products. */
    static JsonObject coupons(Store st, Req r) {
        JsonArray full = new JsonArray(), percent = new JsonArray(), rates = new JsonArray();
        BigDecimal amount = dec(r.p("investAmt"));
        if (amount == null) amount = BigDecimal.ZERO;
        JsonObject p = st.product(r.p("productId"));
        int days = p == null ? 0 : (int) ("M".equals(unit(p)) ? period(p) * 30L : period(p));
        if (p != null) {
            for (JsonObject red : list(arr(r.user, "reds"))) {
                if (!"1".equals(WelfareApi.redState(red))) continue;
                JsonObject c = WelfareApi.redView(red);
                c.addProperty("greyYn", amount.compareTo(m(red, "fullAmt")) < 0 ? "Y" : "N");
                ("PERCENT".equals(s(red, "useType")) ? percent : full).add(c);
            }
            for (JsonObject rc : list(arr(r.user, "rateCoupons"))) {
                if (!"1".equals(WelfareApi.rateState(rc))) continue;
                int realDays = Math.min(n(rc, "addRateDays"), days);
                BigDecimal co = m(rc, "addRate").multiply(BigDecimal.valueOf(realDays)).divide(BigDecimal.valueOf(36500), 8, RoundingMode.HALF_UP);
                rates.add(o("rcuId", s(rc, "rcuId"), "rateNm", s(rc, "rateNm"), "addRate", s(rc, "addRate"), "addRateDays", s(rc, "addRateDays"),
                        "realRcuDays", String.valueOf(realDays), "incomeCo", co.toPlainString(), "minInvestAmt", s(rc, "minInvestAmt"),
                        "greyYn", amount.compareTo(m(rc, "minInvestAmt")) < 0 ? "Y" : "N", "urgentLevel", WelfareApi.urgent(s(rc, "useEndDts")),
                        "useChannel", "APP", "useDesc", "出借满" + s(rc, "minInvestAmt") + "元可用", "useEndDts", s(rc, "useEndDts")));
            }
        }
        return o("fullCoupons", full, "percentCoupons", percent, "rateCoupons", rates, "full_scrollToPos", 0, "percent_scrollToPos", 0, "rate_scrollToPos", 0);
    }

    /** The red amount used: type 1 percent envelopes (capped by redUseUpLimit % of the amount), 2 one full-cut envelope, 3 a rate coupon. */
    static BigDecimal couponAmount(JsonObject u, JsonObject order) {
        String type = s(order, "couponType");
        String ids = s(order, "redIds");
        BigDecimal amount = m(order, "investAmt");
        if (ids.isEmpty() || "0".equals(type) || type.isEmpty()) return BigDecimal.ZERO;
        if ("3".equals(type)) {
            JsonObject rc = find(arr(u, "rateCoupons"), "rcuId", ids);
            if (rc == null || !"1".equals(WelfareApi.rateState(rc)) || amount.compareTo(m(rc, "minInvestAmt")) < 0) {
                throw new ApiError("71510", "所选加息券不可用");
            }
            return BigDecimal.ZERO;
        }
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal limit = null;
        String[] list = ids.split(",");
        if ("2".equals(type) && list.length > 1) throw new ApiError("71510", "满减红包每次只能使用一个");
        for (String id : list) {
            JsonObject red = find(arr(u, "reds"), "redId", id.trim());
            if (red == null || !"1".equals(WelfareApi.redState(red))) throw new ApiError("71510", "所选红包不可用");
            boolean percent = "PERCENT".equals(s(red, "useType"));
            if (percent != "1".equals(type)) throw new ApiError("71510", "所选红包类型不一致");
            if (amount.compareTo(m(red, "fullAmt")) < 0) throw new ApiError("71510", "出借金额未达到红包使用条件");
            total = total.add(m(red, "redAmt"));
            if (percent) limit = m(red, "redUseUpLimit");
        }
        if (limit != null) {
            BigDecimal cap = amount.multiply(limit).divide(BigDecimal.valueOf(100), 2, RoundingMode.DOWN);
            if (total.compareTo(cap) > 0) total = cap;
        }
        return total;
    }

    // ------------------------------------------------------------------ investing

    private static Object investRequest(StubServer s, Req r, JsonObject p) {
        Store st = s.store;
        JsonObject u = r.user;
        FundApi.requireCard(u);
        BigDecimal amount = r.amount("investAmt", "出借金额");
        JsonObject order = FundApi.newOrder(st, u, "invest", amount);
        order.addProperty("productId", id(p));
        order.addProperty("investAmt", fmt(amount));
        order.addProperty("couponType", r.p("couponType"));
        order.addProperty("redIds", r.p("redIds"));
        validateInvest(st, u, p, order);
        BigDecimal pay = amount.subtract(couponAmount(u, order));
        BigDecimal lack = pay.subtract(m(u, "balance"));
        if (lack.signum() > 0) {
            JsonObject info = payInfo(s, r, order, p);
            info.addProperty("needRechargeYn", "Y");
            info.addProperty("rechargeAmt", fmt(lack));
            info.addProperty("tips", "账户余额不足，需充值" + fmt(lack) + "元");
            return info;
        }
        if (p.has("prodYdbNo")) return executeInvest(s, r, order);
        JsonObject info = payInfo(s, r, order, p);
        info.addProperty("needRechargeYn", "N");
        info.add("investPagePostParams", FundApi.gateway(s, r, order));
        return info;
    }

    static void validateInvest(Store st, JsonObject u, JsonObject p, JsonObject order) {
        BigDecimal amount = m(order, "investAmt");
        BigDecimal left = left(p);
        if (p.has("prodYdbNo")) {
            int sale = saleStatus(p);
            if (sale == 1) throw new ApiError("40002", "产品尚未开售");
            if (sale == 3) throw new ApiError("40001", "产品已售罄");
            if ("Y".equals(s(p, "firstUserYn")) && invested(u)) {
                throw new ApiError("40011", "该产品仅限新手用户出借");
            }
            BigDecimal start = m(p, "startInvestAmt");
            BigDecimal step = m(p, "increaseAmt");
            if (amount.compareTo(start) < 0 && amount.compareTo(left) < 0) throw new ApiError("40006", "起投金额为" + plain(start) + "元");
            if (step.signum() > 0 && amount.compareTo(left) < 0 && amount.subtract(start).remainder(step).signum() != 0) {
                throw new ApiError("40007", "出借金额须在" + plain(start) + "元基础上按" + plain(step) + "元递增");
            }
            BigDecimal single = dec(s(p, "sigleAmt"));
            if (single != null && single.signum() > 0 && amount.compareTo(single) > 0) throw new ApiError("40008", "单笔出借限额为" + plain(single) + "元");
            BigDecimal max = dec(s(p, "maxAmt"));
            if (max != null && max.signum() > 0) {
                BigDecimal mine = BigDecimal.ZERO;
                for (JsonObject inv : list(arr(u, "invs"))) if (id(p).equals(s(inv, "productId"))) mine = mine.add(m(inv, "amount"));
                if (mine.add(amount).compareTo(max) > 0) throw new ApiError("40009", "超出个人出借限额，您还可出借" + fmt(max.subtract(mine).max(BigDecimal.ZERO)) + "元");
            }
        } else {
            String status = loanStatus(p);
            if ("1".equals(status)) throw new ApiError("40002", "项目尚未开售");
            if (!"2".equals(status)) throw new ApiError("40001", "项目已满标");
            BigDecimal start = m(obj(st.db, "initData"), "loanStartInvestAmt");
            if (amount.compareTo(start) < 0 && amount.compareTo(left) < 0) throw new ApiError("40006", "起投金额为" + plain(start) + "元");
        }
        if (amount.compareTo(left) > 0) {
            throw new ApiError("40003", "剩余可投：" + fmt(left) + "元", o("leftCanCreditAmt", fmt(left), "investAmt", fmt(amount)));
        }
    }

    /** Runs a pending invest order: money, coupons, product, records, missions. */
    static JsonObject executeInvest(StubServer s, Req r, JsonObject order) {
        Store st = s.store;
        JsonObject u = st.userById(s(order, "userId"));
        JsonObject p = st.product(s(order, "productId"));
        validateInvest(st, u, p, order);
        BigDecimal amount = m(order, "investAmt");
        BigDecimal red = couponAmount(u, order);
        BigDecimal pay = amount.subtract(red);
        if (pay.compareTo(m(u, "balance")) > 0) throw new ApiError("50016", "账户余额不足，请先充值");
        LocalDateTime now = LocalDateTime.now();
        JsonObject inv = st.addInvestment(u, p, amount, now);
        inv.addProperty("orderNo", s(order, "orderNo"));
        inv.addProperty("redAmt", fmt(red));
        st.move(u, "出借-" + title(p), pay.negate(), now.format(TIME));
        String type = s(order, "couponType");
        if ("1".equals(type) || "2".equals(type)) {
            for (String id : s(order, "redIds").split(",")) {
                JsonObject rd = find(arr(u, "reds"), "redId", id.trim());
                rd.addProperty("status", "used");
                rd.addProperty("useTime", now.format(TIME));
                rd.addProperty("useTarget", title(p));
            }
            inv.addProperty("redIds", s(order, "redIds"));
        } else if ("3".equals(type)) {
            JsonObject rc = find(arr(u, "rateCoupons"), "rcuId", s(order, "redIds"));
            rc.addProperty("status", "used");
            rc.addProperty("useTime", now.format(TIME));
            inv.addProperty("rcuId", s(rc, "rcuId"));
            inv.addProperty("rcuRate", s(rc, "addRate"));
            inv.addProperty("rcuDays", String.valueOf(Math.min(n(rc, "addRateDays"), (int) ChronoUnit.DAYS.between(day(s(inv, "start")), day(s(inv, "end"))))));
        }
        order.addProperty("status", "done");
        order.addProperty("invId", s(inv, "invId"));
        JsonObject info = payInfo(s, r, order, p);
        info.addProperty("needRechargeYn", "N");
        BigDecimal income = expectedIncome(inv).add(rcuIncome(inv));
        info.addProperty("expectIncomeAmt", fmt(income));
        info.addProperty("interest", fmt(income));
        info.addProperty("expectTotalIncome", fmt(amount.add(income)));
        info.addProperty("expectIncomeDateStr", s(inv, "end"));
        info.addProperty("tips", "出借成功");
        order.add("result", info.deepCopy());
        return info;
    }

    static JsonObject payInfo(StubServer s, Req r, JsonObject order, JsonObject p) {
        BigDecimal amount = m(order, "investAmt");
        BigDecimal income = interest(amount, m(o("r", rate(p)), "r"), unit(p), period(p));
        BigDecimal extra = interest(amount, m(o("r", extraRate(p)), "r"), unit(p), period(p));
        LocalDate start = LocalDate.now().plusDays(1);
        LocalDate end = "M".equals(unit(p)) ? start.plusMonths(period(p)) : start.plusDays(period(p));
        JsonObject sh = obj(s.store.db, "share");
        JsonObject reward = obj(s.store.db, "shareRewardRed");
        return o("investAmt", fmt(amount), "expectIncomeAmt", fmt(income.add(extra)), "interest", fmt(income.add(extra)),
                "expectGsJxIncome", fmt(extra), "expectTotalIncome", fmt(amount.add(income).add(extra)), "investSuccessDateStr", now(),
                "expectIncomeDateStr", end.format(DAY), "orderId", s(order, "orderNo"), "buyOrderId", s(order, "orderNo"),
                "leftCanCreditAmt", fmt(left(p)), "autoBidYn", "N", "rechargeAmt", "0.00",
                "popupDesc", "分享给好友，立得" + s(reward, "redAmt") + "元红包", "popupButtonDesc", "立即分享",
                "shareLimitDesc", "每笔出借可领取一次分享奖励", "shareActivityType", "1", "shareTitle", s(sh, "title"),
                "shareDesc", s(sh, "description"), "shareImageUrl", r.url("/images/" + s(sh, "image") + ".png"),
                "shareForwardUrl", r.url("/h5/register.html?inviteCode=" + s(s.store.userById(s(order, "userId")), "inviteCode")), "shareFriendsTimes", "1",
                "haveShareYn", "N");
    }

    static BigDecimal rcuIncome(JsonObject inv) {
        return inv.has("rcuId") ? interestDays(m(inv, "amount"), m(inv, "rcuRate"), n(inv, "rcuDays")) : BigDecimal.ZERO;
    }

    // ------------------------------------------------------------------ my investments

    /** A holding still earning: not transferred away, not ended. */
    static boolean active(JsonObject inv) {
        if ("transferred".equals(s(inv, "state"))) return false;
        if (s(inv, "kind").matches("ydb|yxt")) return day(s(inv, "end")).isAfter(LocalDate.now());
        return !unpaid(inv).isEmpty();
    }

    /** lcdStatus: 1 joined (before interest starts), 2 earning, 5 paying out (3 days after the end), 6 exited. */
    static String lcdStatus(JsonObject inv) {
        LocalDate today = LocalDate.now();
        LocalDate start = day(s(inv, "start"));
        LocalDate end = day(s(inv, "end"));
        if (today.isBefore(start)) return "1";
        if (today.isBefore(end)) return "2";
        if (today.isBefore(end.plusDays(3))) return "5";
        return "6";
    }

    private static String periodText(JsonObject inv) {
        return n(inv, "period") + ("M".equals(s(inv, "unit")) ? "个月" : "天");
    }

    private static String renewStatus(JsonObject inv) {
        if (!"yxt".equals(s(inv, "kind")) || !"2".equals(lcdStatus(inv))) return "0";
        if (inv.has("renewStatus")) return s(inv, "renewStatus");
        return ChronoUnit.DAYS.between(day(s(inv, "start")), LocalDate.now()) >= 30 ? "1" : "3";
    }

    private static JsonObject renewable(Store st, Req r) {
        JsonObject inv = st.holding(r.user, r.p("lcdNo"));
        if (inv == null) throw new ApiError("40000", "出借记录不存在");
        if (!"1".equals(renewStatus(inv))) throw new ApiError("40017", "该笔出借当前不可续约");
        return inv;
    }

    private static JsonObject myYdb(Store st, Req r) {
        String kind = "2".equals(r.p("prodCategory")) ? "yxt" : "ydb";
        String tab = r.p("status").isEmpty() ? "1" : r.p("status");
        List<JsonObject> in = new ArrayList<>(), exiting = new ArrayList<>(), exited = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO, wait = BigDecimal.ZERO;
        for (JsonObject inv : list(arr(r.user, "invs"))) {
            if (!kind.equals(s(inv, "kind"))) continue;
            String status = lcdStatus(inv);
            JsonObject v = ydbHolding(st, r, inv, status);
            if ("1".equals(status) || "2".equals(status)) {
                in.add(v);
                total = total.add(m(inv, "amount"));
                wait = wait.add(m(v, "ydbTotalIncome")).subtract(m(v, "realIncomeAmt"));
            } else if ("6".equals(status)) exited.add(v);
            else exiting.add(v);
        }
        Comparator<JsonObject> newest = (a, b) -> s(b, "lcdStartTime").compareTo(s(a, "lcdStartTime"));
        in.sort(newest);
        exiting.sort(newest);
        exited.sort(newest);
        int pageNo = r.i("pageNo", 1), size = Math.max(r.i("pageSize", 15), 1);
        return o("investTotalAmt", total, "waitRepayInterestAmt", wait.max(BigDecimal.ZERO), "inFinanceCnt", String.valueOf(in.size()),
                "quitingCnt", String.valueOf(exiting.size()), "quitedCnt", String.valueOf(exited.size()),
                "inFinanceInvestList", "1".equals(tab) || "0".equals(tab) ? page(in, pageNo, size) : new JsonArray(),
                "exitingInvestList", "2".equals(tab) || "0".equals(tab) ? page(exiting, pageNo, size) : new JsonArray(),
                "exitedInvestList", "3".equals(tab) || "0".equals(tab) ? page(exited, pageNo, size) : new JsonArray());
    }

    static JsonObject ydbHolding(Store st, Req r, JsonObject inv, String status) {
        BigDecimal amount = m(inv, "amount");
        LocalDate start = day(s(inv, "start"));
        LocalDate end = day(s(inv, "end"));
        BigDecimal income = expectedIncome(inv);
        BigDecimal rcu = rcuIncome(inv);
        BigDecimal jxl = WelfareApi.jiaxileIncome(inv);
        BigDecimal gsjx = interest(amount, m(inv, "addRate"), s(inv, "unit"), n(inv, "period"));
        long held = Math.max(ChronoUnit.DAYS.between(start, LocalDate.now().isBefore(end) ? LocalDate.now() : end), 0);
        BigDecimal earned = "6".equals(status) || "5".equals(status) ? income : interestDays(amount, m(inv, "rate").add(m(inv, "addRate")), held);
        String renew = renewStatus(inv);
        return o("title", s(inv, "title"), "lcdNo", s(inv, "invId"), "lcdId", s(inv, "invId"), "expectedIncome", income.add(rcu).add(jxl),
                "originAmt", amount, "realIncomeAmt", earned, "realIncomeOriginAmt", amount.add(earned), "lcdStartTime", start.format(DAY),
                "lcdEndTime", end.format(DAY), "exitTime", "6".equals(status) || "5".equals(status) ? end.format(DAY) : "",
                "prodRate", s(inv, "rate"), "expectedReturnAmt", amount.add(income).add(rcu).add(jxl), "prodLockPeriod", s(inv, "period"),
                "lcPeriod", periodText(inv), "userContractUrl", r.url("/h5/contract.html?id=" + s(inv, "invId")), "userContractWord", "出借合同",
                "lcdStatus", status, "exitType", "到期退出", "investAmt", amount, "realReceiveAmt", amount.subtract(m(inv, "redAmt")),
                "exitAmt", "6".equals(status) ? amount.add(income).add(rcu).add(jxl) : BigDecimal.ZERO,
                "rateYn", inv.has("rcuId") ? "Y" : "N", "rcuDay", s(inv, "rcuDays"), "rcuIncome", rcu, "rcuRate", s(inv, "rcuRate"),
                "showRcuDateYn", inv.has("rcuId") ? "Y" : "N", "rcuStartDate", start.format(DAY),
                "rcuEndDate", start.plusDays(n(inv, "rcuDays")).format(DAY), "ydbTotalIncome", income.add(rcu).add(jxl),
                "repayMode", s(obj(st.db, "initData"), s(inv, "repayMode")), "jxlYn", arr(inv, "jiaxile").size() > 0 ? "Y" : "N",
                "lcdRenewYn", "yxt".equals(s(inv, "kind")) ? "Y" : "N", "renewExplainUrl", r.url("/h5/renewExplain.html"),
                "renewStatus", renew, "listRenewStatus", "1".equals(renew) ? "1" : "4".equals(renew) ? "3" : "0",
                "nextRenewDate", s(inv, "nextRenewDate"), "gsJxYn", m(inv, "addRate").signum() > 0 ? "Y" : "N", "gsJxRate", s(inv, "addRate"),
                "gsJxAmt", gsjx, "totalJxAmt", gsjx.add(rcu).add(jxl), "showGsJxYn", m(inv, "addRate").signum() > 0 ? "Y" : "N",
                "myCreditUrl", r.url("/h5/loanInfo.html?id=" + s(inv, "productId")));
    }

    /** Tab of a loan holding: 1 bidding, 2 repaying, 3 finished. */
    static String directTab(Store st, JsonObject inv) {
        if ("transferred".equals(s(inv, "state"))) return "3";
        JsonObject p = st.loan(s(inv, "productId"));
        String ls = p == null ? "4" : loanStatus(p);
        if ("6".equals(ls)) return "3";
        if (!"credit".equals(s(inv, "kind")) && ("1".equals(ls) || "2".equals(ls) || "3".equals(ls))) return "1";
        return unpaid(inv).isEmpty() ? "3" : "2";
    }

    private static JsonObject myDirect(Store st, Req r) {
        String tab = r.p("status").isEmpty() ? "1" : r.p("status");
        List<JsonObject> investing = new ArrayList<>(), repaying = new ArrayList<>(), finished = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO, wait = BigDecimal.ZERO;
        for (JsonObject inv : list(arr(r.user, "invs"))) {
            if (!s(inv, "kind").matches("yjb|zt|credit")) continue;
            String t = directTab(st, inv);
            JsonObject v = directHolding(st, inv, t);
            if ("1".equals(t)) investing.add(v);
            else if ("2".equals(t)) repaying.add(v);
            else finished.add(v);
            if (!"3".equals(t)) {
                total = total.add(restPrincipal(inv));
                wait = wait.add(m(v, "waitIncomeAmt"));
            }
        }
        int pageNo = r.i("pageNo", 1), size = Math.max(r.i("pageSize", 15), 1);
        return o("investTotalAmt", total, "waitRepayInterestAmt", wait, "inInvestCnt", String.valueOf(investing.size()),
                "repayCnt", String.valueOf(repaying.size()), "finishCnt", String.valueOf(finished.size()),
                "investingList", "1".equals(tab) || "0".equals(tab) ? page(investing, pageNo, size) : new JsonArray(),
                "repayingList", "2".equals(tab) || "0".equals(tab) ? page(repaying, pageNo, size) : new JsonArray(),
                "finishedList", "3".equals(tab) || "0".equals(tab) ? page(finished, pageNo, size) : new JsonArray());
    }

    static JsonObject directHolding(Store st, JsonObject inv, String tab) {
        BigDecimal waitInterest = BigDecimal.ZERO, gotInterest = BigDecimal.ZERO, gotPrincipal = BigDecimal.ZERO;
        LocalDate next = null;
        for (JsonObject pl : schedule(inv)) {
            if ("1".equals(s(pl, "repayStatus"))) {
                gotInterest = gotInterest.add(m(pl, "repayInterest"));
                gotPrincipal = gotPrincipal.add(m(pl, "repayPrincipal"));
            } else {
                waitInterest = waitInterest.add(m(pl, "repayInterest"));
                if (next == null) next = day(s(pl, "repayDate"));
            }
        }
        boolean transferred = "transferred".equals(s(inv, "state"));
        String transferStatus = "transferring".equals(s(inv, "state")) ? "2" : "";
        BigDecimal invested = inv.has("paid") ? m(inv, "paid") : m(inv, "amount");
        return o("loanId", s(inv, "productId"), "creditId", s(inv, "invId"), "title", s(inv, "title"),
                "expectIncomeAmt", waitInterest.add(gotInterest), "investAmt", invested, "investTime", s(inv, "time"),
                "waitIncomeAmt", transferred ? BigDecimal.ZERO : waitInterest, "waitIncomeOriginAmt", transferred ? BigDecimal.ZERO : restPrincipal(inv),
                "nextRepayDays", next == null || transferred ? "" : String.valueOf(ChronoUnit.DAYS.between(LocalDate.now(), next)),
                "transferStatus", transferStatus, "investType", "credit".equals(s(inv, "kind")) ? "2" : "1",
                "alreadyIncomeAmt", gotInterest, "alreadyIncomeOriginAmt", gotPrincipal,
                "finishTime", "3".equals(tab) ? (transferred ? s(inv, "transferTime").substring(0, 10) : s(inv, "end")) : "",
                "finishType", transferred ? "已转让" : "3".equals(tab) ? "已结清" : "",
                "realReceiveAmt", transferred ? m(st.credit(s(inv, "creditNo")), "curTransAmt").subtract(m(st.credit(s(inv, "creditNo")), "fee"))
                        : gotInterest.add(gotPrincipal),
                "rateYn", inv.has("rcuId") ? "Y" : "N", "rcuRate", s(inv, "rcuRate"), "rcuDay", s(inv, "rcuDays"), "rcuIncome", rcuIncome(inv));
    }

    private static JsonObject directDetail(Store st, Req r, JsonObject inv) {
        String tab = directTab(st, inv);
        JsonObject v = directHolding(st, inv, tab);
        JsonObject p = st.loan(s(inv, "productId"));
        boolean transferred = "transferred".equals(s(inv, "state"));
        JsonArray records = new JsonArray();
        for (JsonObject pl : schedule(inv)) {
            records.add(o("title", "第" + s(pl, "repayPeriod") + "期", "date", s(pl, "repayDate"),
                    "desc", ("1".equals(s(pl, "repayStatus")) ? "已回款 " : "待回款 ") + s(pl, "repayAmt") + "元"));
        }
        String canTransDt = "";
        LocalDate allowed = day(s(inv, "time")).plusDays(30);
        if (LocalDate.now().isBefore(allowed)) canTransDt = allowed.format(DAY);
        boolean can = "2".equals(tab) && "holding".equals(s(inv, "state")) && unpaid(inv).size() >= 2 && p != null && "4".equals(loanStatus(p));
        JsonObject c = inv.has("creditNo") ? st.credit(s(inv, "creditNo")) : null;
        String cts = "0";
        JsonObject info = null;
        if (c != null && !"3".equals(s(c, "saleStatus"))) {
            cts = "1".equals(s(c, "saleStatus")) ? "4" : "3";
            BigDecimal profit = m(c, "curTransAmt").subtract(m(c, "principal")).subtract(m(c, "fee"));
            info = o("transferContractUrl", r.url("/h5/creditAgree.html?id=" + s(c, "creditNo")), "transferTime", s(c, "soldTime"),
                    "transferAmt", s(c, "curTransAmt"), "creditOriginAmt", s(c, "principal"),
                    "discount", s(c, "discountRate"),
                    "transferProfitAndLoss", fmt(profit), "transferManageFee", s(c, "fee"), "applyTime", s(c, "applyTime"),
                    "cancelTime", s(c, "cancelTime"), "restPeriods", s(c, "restPeriods"), "transReqId", s(c, "transReqId"), "creditId", s(inv, "invId"));
        }
        return o("isTransferYn", transferred ? "Y" : "N", "rateYn", s(v, "rateYn"), "rcuRate", s(v, "rcuRate"), "rcuIncome", s(v, "rcuIncome"),
                "rcuDay", s(v, "rcuDay"), "creditId", s(inv, "invId"), "canTransDt", canTransDt, "canTransferYn", can ? "Y" : "N",
                "realReceiveAmt", s(v, "realReceiveAmt"), "projectName", s(inv, "title"), "expectedYearReturnRate", s(inv, "rate"),
                "investPeriod", periodText(inv), "investAmt", s(v, "investAmt"),
                "objectTypeName", "credit".equals(s(inv, "kind")) ? "债权转让" : "yjb".equals(s(inv, "kind")) ? "银聚宝" : "直投项目",
                "investTime", s(inv, "time"), "earnedIncomeAmt", s(v, "alreadyIncomeAmt"), "expectedIncomeAmt", s(v, "expectIncomeAmt"),
                "waitReturnIncome", s(v, "waitIncomeAmt"), "waitReceivedOriginAmt", s(v, "waitIncomeOriginAmt"),
                "repayModeName", s(obj(st.db, "initData"), s(inv, "repayMode")), "repayMode", s(inv, "repayMode"),
                "contractUrl", r.url("/h5/contract.html?id=" + s(inv, "invId")), "status", tab, "receivedOriginAmt", s(v, "alreadyIncomeOriginAmt"),
                "repayRecordList", records, "creditTransferStatus", cts, "creditTransferInfo", info);
    }

    private static JsonArray plans(Store st, Req r, String invId) {
        JsonObject inv = st.holding(r.user, invId);
        if (inv == null) throw new ApiError("40000", "出借记录不存在");
        JsonObject copy = inv.deepCopy();
        if ("yxt".equals(s(inv, "kind"))) copy.addProperty("repayMode", "LNREPMOD05");
        return array(schedule(copy));
    }

    private static JsonObject paymentInquiry(Store st, Req r) {
        String month = r.p("date").isEmpty() ? today().substring(0, 7) : r.p("date").substring(0, Math.min(7, r.p("date").length()));
        BigDecimal waitP = BigDecimal.ZERO, waitI = BigDecimal.ZERO, gotP = BigDecimal.ZERO, gotI = BigDecimal.ZERO, waitR = BigDecimal.ZERO, gotR = BigDecimal.ZERO;
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject inv : list(arr(r.user, "invs"))) {
            if ("transferred".equals(s(inv, "state"))) continue;
            JsonObject copy = inv.deepCopy();
            if ("yxt".equals(s(inv, "kind"))) copy.addProperty("repayMode", "LNREPMOD05");
            for (JsonObject pl : schedule(copy)) {
                boolean paid = "1".equals(s(pl, "repayStatus"));
                if (paid) {
                    gotP = gotP.add(m(pl, "repayPrincipal"));
                    gotI = gotI.add(m(pl, "repayInterest"));
                } else {
                    waitP = waitP.add(m(pl, "repayPrincipal"));
                    waitI = waitI.add(m(pl, "repayInterest"));
                }
                if (s(pl, "repayDate").startsWith(month)) {
                    items.add(o("title", s(inv, "title"), "repayDt", s(pl, "repayDate"), "repayAmt", s(pl, "repayAmt"),
                            "repayPeriod", s(pl, "repayPeriod"), "type", paid ? "1" : "2"));
                }
            }
            BigDecimal rcu = rcuIncome(inv);
            if (day(s(inv, "end")).isAfter(LocalDate.now())) waitR = waitR.add(rcu);
            else gotR = gotR.add(rcu);
        }
        items.sort(Comparator.comparing(i -> s(i, "repayDt")));
        return o("waitRepayPrinAmt", waitP, "waitRepayInterestAmt", waitI, "waitRepayTotalAmt", waitP.add(waitI),
                "receivedRepayPrinAmt", gotP, "receivedRepayInterestAmt", gotI, "receivedRepayTotalAmt", gotP.add(gotI),
                "waitRcuAmt", waitR, "receivedRcuAmt", gotR, "dataList", page(items, r.i("pageNo", 1), Math.max(r.i("pageSize", 20), 1)),
                "date", month);
    }

    // ------------------------------------------------------------------ debt transfer checks

    private static JsonObject transferable(Store st, Req r) {
        JsonObject inv = st.holding(r.user, r.p("creditId"));
        if (inv == null || !s(inv, "kind").matches("yjb|zt|credit")) throw new ApiError("40000", "出借记录不存在");
        if (!"holding".equals(s(inv, "state"))) throw new ApiError("40018", "该债权正在转让或已转让");
        JsonObject p = st.loan(s(inv, "productId"));
        if (p == null || !"4".equals(loanStatus(p)) || unpaid(inv).size() < 2) throw new ApiError("40019", "该债权当前不可转让");
        LocalDate allowed = day(s(inv, "time")).plusDays(30);
        if (LocalDate.now().isBefore(allowed)) throw new ApiError("40019", "本债权当前不可转让，" + allowed.format(DAY) + "后可转让");
        return inv;
    }

    private static BigDecimal discount(Req r) {
        BigDecimal rate = dec(r.p("discountRate"));
        if (rate == null || rate.compareTo(BigDecimal.valueOf(90)) < 0 || rate.compareTo(BigDecimal.valueOf(100)) > 0) {
            throw new ApiError("40020", "转让折让率须在90%-100%之间");
        }
        return rate;
    }
}

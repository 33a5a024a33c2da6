/*
 * Stand-in for the app's backend server (own code, written from the app's callers).
 * Welfare: red envelopes and rate coupons with their histories, welfare counts, experience gold,
 * the rate-boost coupons (jiaxile) applied to holdings, missions and their rewards, the share
 * reward after an investment.
 */
package com.evvavio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.evvavio.server.Store.*;

final class WelfareApi {

    private WelfareApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        s.api("/red/getUseableRedList.bl", true, r -> {
            List<JsonObject> l = new ArrayList<>();
            boolean history = false;
            for (JsonObject red : list(arr(r.user, "reds"))) {
                if ("1".equals(redState(red))) l.add(redView(red));
                else history = true;
            }
            l.sort(Comparator.comparing(c -> s(c, "redLimitDts")));
            return o("coupons", array(l), "existHistoryYn", history ? "Y" : "N");
        });
        s.api("/red/getRedHistoryList.bl", true, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject red : list(arr(r.user, "reds"))) if (!"1".equals(redState(red))) l.add(redView(red));
            l.sort((a, b) -> s(b, "redLimitDts").compareTo(s(a, "redLimitDts")));
            return page(l, r.i("pageNo", 1), Math.max(r.i("pageSize", 10), 1));
        });
        s.api("/rateCoupon/getUseableRateCouponList.bl", true, r -> {
            List<JsonObject> l = new ArrayList<>();
            boolean history = false;
            for (JsonObject rc : list(arr(r.user, "rateCoupons"))) {
                if ("1".equals(rateState(rc))) l.add(rateView(rc));
                else history = true;
            }
            l.sort(Comparator.comparing(c -> s(c, "useEndDts")));
            return o("coupons", array(l), "existHistoryYn", history ? "Y" : "N");
        });
        s.api("/rateCoupon/getRateCouponHistoryList.bl", true, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject rc : list(arr(r.user, "rateCoupons"))) if (!"1".equals(rateState(rc))) l.add(rateView(rc));
            l.sort((a, b) -> s(b, "useEndDts").compareTo(s(a, "useEndDts")));
            return page(l, r.i("pageNo", 1), Math.max(r.i("pageSize", 10), 1));
        });
        s.api("/red/getUseableRedCnt.bl", true, r -> {
            int hb = 0, jxq = 0, jxl = 0;
            for (JsonObject red : list(arr(r.user, "reds"))) if ("1".equals(redState(red))) hb++;
            for (JsonObject rc : list(arr(r.user, "rateCoupons"))) if ("1".equals(rateState(rc))) jxq++;
            for (JsonObject jx : list(arr(r.user, "interCoupons"))) if ("1".equals(interState(jx))) jxl++;
            JsonObject reward = obj(st.db, "shareRewardRed");
            return o("hbCnt", String.valueOf(hb), "jxqCnt", String.valueOf(jxq), "jxlCnt", String.valueOf(jxl),
                    "shareWelfareMsg", "每笔出借分享可得" + s(reward, "redAmt") + "元红包", "shareWelfareUrl", r.url("/h5/invite.html"));
        });

        s.api("/experience/experienceList.bl", true, r -> {
            BigDecimal using = BigDecimal.ZERO, earned = BigDecimal.ZERO, rest = BigDecimal.ZERO;
            JsonArray l = new JsonArray();
            for (JsonObject e : list(arr(r.user, "experiences"))) {
                String state = experienceStatus(e);
                if ("2".equals(state)) using = using.add(m(e, "experienceAmt"));
                if ("2".equals(state)) rest = rest.add(interestDays(m(e, "experienceAmt"), m(e, "experienceRate"), n(e, "days")));
                earned = earned.add(m(e, "earned"));
                LocalDate eff = day(s(e, "getEffectiveDate"));
                l.add(o("ebNo", s(e, "ebNo"), "experienceNm", s(e, "experienceNm"), "experienceRate", s(e, "experienceRate"),
                        "experienceAmt", s(e, "experienceAmt"), "expectAmt", interestDays(m(e, "experienceAmt"), m(e, "experienceRate"), n(e, "days")),
                        "startDate", s(e, "startDate"), "endDate", s(e, "endDate"), "experienceStatus", state,
                        "markRedYn", "1".equals(state) && !eff.isAfter(LocalDate.now().plusDays(3)) ? "Y" : "N", "getEffectiveDate", s(e, "getEffectiveDate")));
            }
            return o("experienceTotalAmt", using, "experienceRestAmt", rest, "experienceEarnAmt", earned, "experienceList", l);
        });
        s.api("/experience/useExperience.bl", true, r -> {
            JsonObject e = find(arr(r.user, "experiences"), "ebNo", r.p("ebNo"));
            if (e == null) throw new ApiError("60003", "体验金不存在");
            if (!"Y".equals(s(r.user, "cgtYn"))) throw new ApiError("60001", "请先开通存管账户再领取体验金");
            if (!"1".equals(experienceStatus(e))) throw new ApiError("60002", "体验金已领取或已失效");
            LocalDate start = LocalDate.now();
            e.addProperty("startDate", start.format(DAY));
            e.addProperty("endDate", start.plusDays(n(e, "days")).format(DAY));
            e.addProperty("experienceStatus", "2");
            return o();
        });

        StubServer.Api jiaxileList = r -> {
            JsonArray l = new JsonArray();
            boolean history = false;
            for (JsonObject jx : list(arr(r.user, "interCoupons"))) {
                if ("1".equals(interState(jx))) l.add(interView(jx));
                else history = true;
            }
            return o("existHistoryYn", history ? "Y" : "N", "coupons", l);
        };
        s.api("/experience/getExperienceIncome.bl", true, jiaxileList);
        s.api("/interCoupon/getUseableInterCouponList.bl", true, jiaxileList);
        s.api("/interCoupon/getInterCouponHistoryList.bl", true, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject jx : list(arr(r.user, "interCoupons"))) if (!"1".equals(interState(jx))) l.add(interView(jx));
            return page(l, r.i("pageNo", 1), 10);
        });
        s.api("/interCoupon/interCouponLcdList.bl", true, r -> {
            JsonObject jx = coupon(r);
            JsonArray l = new JsonArray();
            for (JsonObject inv : list(arr(r.user, "invs"))) {
                if (eligible(inv, jx)) {
                    l.add(o("lcdNo", s(inv, "invId"), "lcdNm", s(inv, "title"), "lcdAmt", s(inv, "amount"),
                            "prodPeriod", n(inv, "period") + ("M".equals(s(inv, "unit")) ? "个月" : "天"), "lcdEndDate", s(inv, "end"),
                            "lcdRemainderDays", String.valueOf(ChronoUnit.DAYS.between(LocalDate.now(), day(s(inv, "end")))),
                            "lcdRenewYn", "yxt".equals(s(inv, "kind")) ? "Y" : "N", "isSelected", false));
                }
            }
            return l;
        });
        s.api("/interCoupon/useInterCoupon.bl", true, r -> {
            JsonObject jx = coupon(r);
            JsonObject inv = st.holding(r.user, r.p("lcdNo"));
            if (inv == null || !eligible(inv, jx)) throw new ApiError("71511", "该笔出借不满足加息乐使用条件");
            LocalDate start = LocalDate.now().plusDays(1);
            LocalDate end = start.plusDays(n(jx, "addRateDays"));
            if (end.isAfter(day(s(inv, "end")))) end = day(s(inv, "end"));
            jx.addProperty("interCouponStatus", "2");
            jx.addProperty("useTime", now());
            arr(inv, "jiaxile").add(o("userInterId", s(jx, "userInterId"), "interCouponRate", s(jx, "interCouponRate"),
                    "addRateDays", String.valueOf(ChronoUnit.DAYS.between(start, end)), "startDate", start.format(DAY), "endDate", end.format(DAY)));
            return o();
        });
        s.api("/interCoupon/useInterCouponList.bl", true, r -> {
            JsonObject inv = st.holding(r.user, r.p("lcdNo"));
            if (inv == null) throw new ApiError("40000", "出借记录不存在");
            BigDecimal rest = BigDecimal.ZERO;
            JsonArray l = new JsonArray();
            for (JsonObject j : list(arr(inv, "jiaxile"))) {
                BigDecimal income = interestDays(m(inv, "amount"), m(j, "interCouponRate"), n(j, "addRateDays"));
                boolean running = !day(s(j, "endDate")).isBefore(LocalDate.now());
                if (running) rest = rest.add(income);
                l.add(o("addRateDays", s(j, "addRateDays"), "interCouponRate", s(j, "interCouponRate"), "startDate", s(j, "startDate"),
                        "endDate", s(j, "endDate"), "income", fmt(income), "effectiveYn", running ? "Y" : "N"));
            }
            return o("restIncome", rest, "detailList", l);
        });

        s.api("/userTask/userTaskList.bl", true, r -> {
            List<JsonObject> newUndone = new ArrayList<>(), newDone = new ArrayList<>(), lendUndone = new ArrayList<>(), lendDone = new ArrayList<>();
            for (JsonObject t : list(arr(st.db, "missions"))) {
                JsonObject v = mission(st, r, t);
                boolean done = "2".equals(s(v, "userTaskStatus"));
                boolean newHand = "newHand".equals(s(t, "group"));
                (newHand ? (done ? newDone : newUndone) : (done ? lendDone : lendUndone)).add(v);
            }
            Comparator<JsonObject> claimableFirst = Comparator.comparing(v -> "0".equals(s(v, "userTaskStatus")) ? 1 : 0);
            newUndone.sort(claimableFirst);
            lendUndone.sort(claimableFirst);
            return o("newHandTaskList", new JsonArray(), "lendTaskList", new JsonArray(), "unfinishedNewHandTaskList", array(newUndone),
                    "finishedNewHandTaskList", array(newDone), "unfinishedLendTaskList", array(lendUndone), "finishedLendTaskList", array(lendDone),
                    "redNewHandTaskYn", claimable(newUndone) ? "Y" : "N", "redLendTaskYn", claimable(lendUndone) ? "Y" : "N");
        });
        s.api("/userTask/redTaskYn.bl", true, r -> {
            boolean red = false;
            for (JsonObject t : list(arr(st.db, "missions"))) if ("1".equals(s(mission(st, r, t), "userTaskStatus"))) red = true;
            return o("redTaskYn", red ? "Y" : "N");
        });
        s.api("/userTask/reveiveUserTaskReward.bl", true, r -> {
            JsonObject t = null;
            for (JsonObject m : list(arr(st.db, "missions"))) if (claimKey(m).equals(r.p("userTaskId"))) t = m;
            if (t == null) throw new ApiError("80000", "任务不存在或已过期");
            String status = s(mission(st, r, t), "userTaskStatus");
            if ("2".equals(status)) throw new ApiError("80002", "奖励已领取");
            if ("0".equals(status)) throw new ApiError("80001", "任务尚未完成");
            if (!s(t, "taskPoint").equals(r.p("taskPoint"))) throw new ApiError("80003", "奖励积分有误，请刷新后重试");
            arr(r.user, "claimed").add(claimKey(t));
            st.points(r.user, n(t, "taskPoint"), "任务奖励-" + s(t, "taskName"));
            return o("rewardNum", s(t, "taskPoint"));
        });

        s.api("/share/getBuySucShareReward.bl", true, r -> {
            JsonObject order = st.orders.get(r.p("buyOrderId"));
            if (order == null || !s(order, "userId").equals(s(r.user, "userId")) || !"done".equals(s(order, "status"))) {
                throw new ApiError("40014", "出借订单不存在");
            }
            JsonObject reward = obj(st.db, "shareRewardRed");
            if (order.has("shareRewarded")) return o("shareRewardDesc", "您已领取过本笔出借的分享奖励");
            order.addProperty("shareRewarded", r.p("shareMode"));
            st.giveRed(r.user, reward, LocalDateTime.now());
            return o("shareRewardDesc", "分享成功，" + s(reward, "redAmt") + "元红包已放入您的账户");
        });
    }

    // ------------------------------------------------------------------ red envelopes and coupons

    /** 1 usable, 2 used, 3 expired. */
    static String redState(JsonObject red) {
        if ("used".equals(s(red, "status"))) return "2";
        return day(s(red, "redLimitDts")).isBefore(LocalDate.now()) ? "3" : "1";
    }

    static JsonObject redView(JsonObject red) {
        boolean percent = "PERCENT".equals(s(red, "useType"));
        String state = redState(red);
        String limit = s(red, "redUseUpLimit");
        return o("redId", s(red, "redId"), "redName", s(red, "redName"), "redAmt", s(red, "redAmt"), "redType", s(red, "redType"),
                "useType", s(red, "useType"), "fullAmt", percent ? (s(red, "fullAmt").isEmpty() ? "0" : s(red, "fullAmt")) : s(red, "fullAmt"),
                "redSource", s(red, "redSource"), "redUseUpLimit", limit,
                "redUseUpLimitDesc", percent ? "最多抵扣出借金额的" + limit + "%" : "", "redLimitDts", s(red, "redLimitDts"),
                "useDesc", percent ? "可叠加使用，按出借金额比例抵扣" : "出借满" + s(red, "fullAmt") + "元可用", "useChannel", "APP",
                "useTarget", s(red, "useTarget").isEmpty() ? "银丁宝、月喜通、银聚宝、直投项目" : s(red, "useTarget"),
                "userYn", "2".equals(state) ? "Y" : "N", "overdue", "3".equals(state) ? "Y" : "N", "greyYn", "1".equals(state) ? "N" : "Y");
    }

    static String rateState(JsonObject rc) {
        if ("used".equals(s(rc, "status"))) return "2";
        return day(s(rc, "useEndDts")).isBefore(LocalDate.now()) ? "3" : "1";
    }

    static String urgent(String endDate) {
        return day(endDate).isAfter(LocalDate.now().plusDays(3)) ? "0" : "1";
    }

    private static JsonObject rateView(JsonObject rc) {
        String state = rateState(rc);
        BigDecimal co = m(rc, "addRate").multiply(BigDecimal.valueOf(n(rc, "addRateDays"))).divide(BigDecimal.valueOf(36500), 8, java.math.RoundingMode.HALF_UP);
        return o("rcuId", s(rc, "rcuId"), "rateCouponNm", s(rc, "rateNm"), "addRate", s(rc, "addRate"), "addRateDays", n(rc, "addRateDays"),
                "minInvestAmt", s(rc, "minInvestAmt"), "rateDesc", "加息" + s(rc, "addRate") + "%，加息" + s(rc, "addRateDays") + "天",
                "useEndDts", s(rc, "useEndDts"), "urgentLevel", "1".equals(state) ? Integer.parseInt(urgent(s(rc, "useEndDts"))) : 0,
                "incomeCo", co.toPlainString(), "useChannel", "APP", "overdue", "3".equals(state) ? "Y" : "N", "useYn", "2".equals(state) ? "Y" : "N",
                "useDesc", "出借满" + s(rc, "minInvestAmt") + "元可用");
    }

    static int welfareCount(JsonObject u) {
        int n = 0;
        for (JsonObject red : list(arr(u, "reds"))) if ("1".equals(redState(red))) n++;
        for (JsonObject rc : list(arr(u, "rateCoupons"))) if ("1".equals(rateState(rc))) n++;
        for (JsonObject jx : list(arr(u, "interCoupons"))) if ("1".equals(interState(jx))) n++;
        return n;
    }

    // ------------------------------------------------------------------ experience gold and jiaxile

    /** 1 to receive, 2 earning, 3 finished, 4 expired unreceived. */
    static String experienceStatus(JsonObject e) {
        String st = s(e, "experienceStatus");
        if ("1".equals(st) && day(s(e, "getEffectiveDate")).isBefore(LocalDate.now())) return "4";
        if ("2".equals(st) && !day(s(e, "endDate")).isAfter(LocalDate.now())) return "3";
        return st;
    }

    /** Finished experience gold pays its income into the balance once. */
    static void settle(Store st, JsonObject u) {
        if (u == null) return;
        for (JsonObject e : list(arr(u, "experiences"))) {
            if ("3".equals(experienceStatus(e)) && !e.has("earned")) {
                BigDecimal income = interestDays(m(e, "experienceAmt"), m(e, "experienceRate"), n(e, "days"));
                e.addProperty("earned", fmt(income));
                e.addProperty("experienceStatus", "3");
                st.move(u, "体验金收益", income, day(s(e, "endDate")).atTime(9, 0).format(TIME));
            }
        }
    }

    static String interState(JsonObject jx) {
        String st = s(jx, "interCouponStatus");
        if ("1".equals(st) && day(s(jx, "effectiveDate")).isBefore(LocalDate.now())) return "3";
        return st;
    }

    private static JsonObject interView(JsonObject jx) {
        String state = interState(jx);
        return o("userInterId", s(jx, "userInterId"), "interCouponNm", s(jx, "interCouponNm"), "interCouponRate", s(jx, "interCouponRate"),
                "addRateDays", s(jx, "addRateDays"), "effectiveDate", s(jx, "effectiveDate"), "interCouponStatus", state,
                "interCouponDesc", "为持有中的银丁宝/月喜通加息" + s(jx, "interCouponRate") + "%",
                "principalDesc", "适用本金" + s(jx, "minPrincipal") + "-" + s(jx, "maxPrincipal") + "元",
                "minPrincipal", s(jx, "minPrincipal"), "maxPrincipal", s(jx, "maxPrincipal"),
                "urgentYn", "1".equals(state) && "1".equals(urgent(s(jx, "effectiveDate"))) ? "Y" : "N");
    }

    private static JsonObject coupon(Req r) {
        JsonObject jx = find(arr(r.user, "interCoupons"), "userInterId", r.p("userInterId"));
        if (jx == null) throw new ApiError("71512", "加息乐不存在");
        if (!"1".equals(interState(jx))) throw new ApiError("71513", "加息乐已使用或已过期");
        return jx;
    }

    private static boolean eligible(JsonObject inv, JsonObject jx) {
        if (!s(inv, "kind").matches("ydb|yxt") || !"2".equals(ProductApi.lcdStatus(inv)) || "transferred".equals(s(inv, "state"))) return false;
        BigDecimal amt = m(inv, "amount");
        if (amt.compareTo(m(jx, "minPrincipal")) < 0 || m(jx, "maxPrincipal").signum() > 0 && amt.compareTo(m(jx, "maxPrincipal")) > 0) return false;
        for (JsonObject j : list(arr(inv, "jiaxile"))) if (!day(s(j, "endDate")).isBefore(LocalDate.now())) return false;
        return ChronoUnit.DAYS.between(LocalDate.now(), day(s(inv, "end"))) > 1;
    }

    static BigDecimal jiaxileIncome(JsonObject inv) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject j : list(arr(inv, "jiaxile"))) sum = sum.add(interestDays(m(inv, "amount"), m(j, "interCouponRate"), n(j, "addRateDays")));
        return sum;
    }

    // ------------------------------------------------------------------ missions

    private static String claimKey(JsonObject t) {
        switch (s(t, "timeLimit")) {
            case "1": return s(t, "taskId") + "@" + today();
            case "2": return s(t, "taskId") + "@" + today().substring(0, 7);
            default: return s(t, "taskId");
        }
    }

    private static boolean finished(Store st, JsonObject u, JsonObject t) {
        switch (s(t, "bizType")) {
            case "100": return true;
            case "101": return "Y".equals(s(u, "cgtYn"));
            case "102": return !"0".equals(s(obj(u, "risk"), "levelCode")) && !s(obj(u, "risk"), "levelCode").isEmpty();
            case "103": return ProductApi.invested(u);
            case "104": return "Y".equals(s(u, "bindWxYn"));
            case "105":
                for (JsonObject inv : list(arr(u, "invs"))) if ("yxt".equals(s(inv, "kind"))) return true;
                return false;
            case "201": return AccountApi.signedToday(u);
            case "202": return lentThisMonth(u).compareTo(m(t, "_target")) >= 0;
            default: return false;
        }
    }

    private static BigDecimal lentThisMonth(JsonObject u) {
        BigDecimal sum = BigDecimal.ZERO;
        String month = today().substring(0, 7);
        for (JsonObject inv : list(arr(u, "invs"))) if (s(inv, "time").startsWith(month) && !inv.has("fromCredit")) sum = sum.add(m(inv, "amount"));
        return sum;
    }

    /** The mission's line for this user: the seed's text once done, else where the user stands. */
    private static String finishedDesc(JsonObject u, JsonObject t, boolean done) {
        if (done) return s(t, "finishedDesc");
        if ("201".equals(s(t, "bizType"))) return "今日未签到";
        if ("202".equals(s(t, "bizType"))) return "本月已出借" + plain(lentThisMonth(u)) + "元";
        return "";
    }

    /** userTaskStatus: 0 to do, 1 done and the reward can be taken, 2 reward taken. */
    private static JsonObject mission(Store st, Req r, JsonObject t) {
        String key = claimKey(t);
        String status = arr(r.user, "claimed").contains(new JsonPrimitive(key)) ? "2" : finished(st, r.user, t) ? "1" : "0";
        return o("userTaskId", key, "taskName", s(t, "taskName"), "taskDesc", s(t, "taskDesc"), "taskPoint", s(t, "taskPoint"),
                "wxbindUrl", r.url("/h5/bindWx.html"), "taskType", s(t, "taskType"), "finishedDesc", finishedDesc(r.user, t, !"0".equals(status)),
                "bizType", s(t, "bizType"), "timeLimit", s(t, "timeLimit"), "userTaskStatus", status);
    }

    private static boolean claimable(List<JsonObject> l) {
        for (JsonObject v : l) if ("1".equals(s(v, "userTaskStatus"))) return true;
        return false;
    }
}

/*
 * Stand-in for the app's backend server (own code, written from the app's callers).
 * The in-memory state of one server instance: seeded from seed.json, changed only by requests.
 */
package com.evvavio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

final class Store {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final JsonObject db;
    final JsonObject settings;
    /** token -> userId of the live sessions; a new login of the same user moves its old tokens to kicked. */
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> kicked = new HashMap<>();
    /** mobile|purpose -> {code, expires, tries} */
    final Map<String, JsonObject> sms = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    final Map<String, JsonObject> resetTokens = new HashMap<>();
    /** pending and finished orders (depository gateway operations, invest and mall orders) by order number */
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final Map<String, byte[]> uploads = new LinkedHashMap<>();
    final JsonArray devices = new JsonArray();
    final JsonArray startLogs = new JsonArray();
    private final SecureRandom random = new SecureRandom();
    private long seq = 1000;

    Store(JsonObject seed) {
        db = seed;
        settings = obj(db, "settings");
        arr(db, "credits");
        LocalDateTime now = LocalDateTime.now();
        for (JsonObject p : list(arr(db, "ydb"))) prepareProduct(p, now);
        for (JsonObject p : list(arr(db, "loans"))) prepareProduct(p, now);
        for (JsonObject u : list(arr(db, "users"))) prepareUser(u, now);
        // holdings after all users exist, so transfers can name their buyer
        for (JsonObject u : list(arr(db, "users"))) {
            for (JsonObject h : list(arr(u, "holdings"))) seedHolding(u, h, now);
            u.remove("holdings");
        }
    }

    // ------------------------------------------------------------------ JSON and number helpers

    static String s(JsonObject o, String k) {
        if (o == null) return "";
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static BigDecimal m(JsonObject o, String k) {
        BigDecimal v = dec(s(o, k));
        return v == null ? BigDecimal.ZERO : v;
    }

    static int n(JsonObject o, String k) {
        BigDecimal v = dec(s(o, k));
        return v == null ? 0 : v.intValue();
    }

    static boolean yes(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonPrimitive() && ("Y".equals(e.getAsString()) || "true".equals(e.getAsString()));
    }

    static BigDecimal dec(String s) {
        if (s == null) return null;
        String t = s.trim().replace(",", "");
        if (t.isEmpty()) return null;
        try {
            return new BigDecimal(t);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String fmt(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String plain(BigDecimal v) {
        BigDecimal t = v.stripTrailingZeros();
        return t.scale() < 0 ? t.setScale(0).toPlainString() : t.toPlainString();
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            o.add(k, e);
        }
        return e.getAsJsonArray();
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) if (e.isJsonObject()) l.add(e.getAsJsonObject());
        return l;
    }

    static JsonObject find(JsonArray a, String k, String v) {
        if (v == null || v.isEmpty()) return null;
        for (JsonObject o : list(a)) if (v.equals(s(o, k))) return o;
        return null;
    }

    /** A JSON object from name/value pairs; null values are left out, numbers and booleans stay typed. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v == null) return;
        if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else if (v instanceof BigDecimal) o.addProperty(k, fmt((BigDecimal) v));
        else if (v instanceof Number) o.add(k, new JsonPrimitive((Number) v));
        else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
        else o.addProperty(k, v.toString());
    }

    /** A copy for a reply: keys starting with '_' are the server's own and stay inside. */
    static JsonObject out(JsonObject src) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : src.entrySet()) {
            if (!e.getKey().startsWith("_")) c.add(e.getKey(), e.getValue().deepCopy());
        }
        return c;
    }

    static JsonArray page(List<JsonObject> all, int pageNo, int pageSize) {
        JsonArray a = new JsonArray();
        int from = Math.max(0, (Math.max(pageNo, 1) - 1) * pageSize);
        for (int i = from; i < all.size() && i < from + pageSize; i++) a.add(all.get(i));
        return a;
    }

    static JsonArray array(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o);
        return a;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String today() {
        return LocalDate.now().format(DAY);
    }

    static LocalDateTime time(String s) {
        try {
            return LocalDateTime.parse(s, TIME);
        } catch (Exception e) {
            return LocalDateTime.now();
        }
    }

    static LocalDate day(String s) {
        try {
            return LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s, DAY);
        } catch (Exception e) {
            return LocalDate.now();
        }
    }

    static String maskMobile(String m) {
        return m.length() == 11 ? m.substring(0, 3) + "****" + m.substring(7) : m;
    }

    static String maskCard(String c) {
        return c.length() > 8 ? c.substring(0, 4) + " **** **** " + c.substring(c.length() - 4) : c;
    }

    String next(String prefix) {
        return prefix + (++seq);
    }

    String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    String setting(String k) {
        return s(settings, k);
    }

    // ------------------------------------------------------------------ users, sessions, SMS codes

    JsonObject user(String mobile) {
        return find(arr(db, "users"), "mobileNo", mobile);
    }

    JsonObject userById(String id) {
        return find(arr(db, "users"), "userId", id);
    }

    JsonObject userForToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : userById(id);
    }

    /** A new session; the user's older sessions are ended as "logged in elsewhere". */
    String login(JsonObject user) {
        String id = s(user, "userId");
        tokens.entrySet().removeIf(e -> {
            if (e.getValue().equals(id)) {
                kicked.put(e.getKey(), id);
                return true;
            }
            return false;
        });
        String t = token();
        tokens.put(t, id);
        return t;
    }

    void logout(String token) {
        if (token != null) tokens.remove(token);
    }

    String sendSms(String mobile, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        long ttl = n(settings, "smsTtlSeconds") * 1000L;
        sms.put(mobile + "|" + purpose, o("code", code, "expires", System.currentTimeMillis() + ttl));
        lastSms.put(mobile, code);
        System.out.println("[evvavio-server] SMS code for " + mobile + " (" + purpose + "): " + code);
        return code;
    }

    /** Checks and uses up the code sent to mobile for purpose. */
    void checkSms(String mobile, String purpose, String code) {
        JsonObject e = sms.get(mobile + "|" + purpose);
        if (code == null || code.isEmpty()) throw new ApiError("40102", "请输入短信验证码");
        if (e == null) throw new ApiError("40104", "请先获取短信验证码");
        if (System.currentTimeMillis() > e.get("expires").getAsLong()) {
            sms.remove(mobile + "|" + purpose);
            throw new ApiError("40104", "验证码已过期，请重新获取");
        }
        if (!code.equals(s(e, "code"))) {
            int tries = n(e, "tries") + 1;
            e.addProperty("tries", tries);
            if (tries >= 5) sms.remove(mobile + "|" + purpose);
            throw new ApiError("40103", "验证码错误");
        }
        sms.remove(mobile + "|" + purpose);
    }

    JsonObject createUser(String mobile, String loginPwd, LocalDateTime at) {
        JsonObject u = o("userId", next("U"), "mobileNo", mobile, "userNm", "yh" + mobile, "loginPwd", loginPwd,
                "payPwd", "", "realNm", "", "idCardNo", "", "inviteCode", next("EV"),
                "risk", o("grade", "", "levelCode", "0", "riskType", ""), "balance", "0.00", "freeze", "0.00",
                "points", "0", "userGrade", "V0", "cgtYn", "N", "bindWxYn", "N", "guideStatus", "0", "gifts", true,
                "registerTime", at.format(TIME));
        arr(db, "users").add(u);
        prepareUser(u, at);
        return u;
    }

    private void prepareUser(JsonObject u, LocalDateTime now) {
        if (!u.has("registerTime")) u.addProperty("registerTime", now.minusDays(n(u, "registerDaysAgo")).format(TIME));
        if (!u.has("userNm")) u.addProperty("userNm", "yh" + s(u, "mobileNo"));
        for (String k : new String[]{"trades", "invs", "claimed", "signDays", "pointRecs", "readNotices", "promotes", "unbinds"}) arr(u, k);
        JsonObject card = obj(u, "card");
        if (card != null) fillCard(card);
        // seeded welfare items carry "inDays" relative to today; they are made like the new-user gifts
        JsonObject seeded = new JsonObject();
        for (String k : new String[]{"reds", "rateCoupons", "interCoupons", "experiences"}) {
            seeded.add(k, arr(u, k));
            u.add(k, new JsonArray());
        }
        if (yes(u, "gifts")) grantGifts(u, now.isAfter(time(s(u, "registerTime")).plusDays(3)) ? now.minusDays(3) : time(s(u, "registerTime")));
        for (String k : new String[]{"reds", "rateCoupons", "interCoupons", "experiences"}) {
            for (JsonObject t : list(arr(seeded, k))) give(u, k, t, now);
        }
        if (m(u, "points").signum() > 0 && arr(u, "pointRecs").size() == 0) {
            arr(u, "pointRecs").add(o("pointVal", "+" + s(u, "points"), "createDts", s(u, "registerTime"), "pointMark", "积分转入"));
        }
    }

    void fillCard(JsonObject card) {
        JsonObject bank = find(arr(db, "banks"), "bankCode", s(card, "bankCode"));
        if (bank != null) {
            for (String k : new String[]{"bankName", "limitAmtSingle", "limitAmtDay", "limitAmtMonth", "expressYn"}) {
                card.addProperty(k, s(bank, k));
            }
        }
        if (!card.has("cardId")) card.addProperty("cardId", next("C"));
    }

    JsonObject bankForCard(String cardNo) {
        for (JsonObject b : list(arr(db, "banks"))) if (cardNo.startsWith(s(b, "bin"))) return b;
        return null;
    }

    void grantGifts(JsonObject u, LocalDateTime at) {
        JsonObject g = obj(db, "newUserGifts");
        for (String kind : new String[]{"reds", "rateCoupons", "interCoupons", "experiences"}) {
            for (JsonObject t : list(arr(g, kind))) give(u, kind, t, at);
        }
    }

    /** Gives a welfare item made from a template whose "inDays" is the validity from at. */
    JsonObject give(JsonObject u, String kind, JsonObject template, LocalDateTime at) {
        JsonObject c = out(template);
        String until = at.toLocalDate().plusDays(n(template, "inDays")).format(DAY);
        c.remove("inDays");
        switch (kind) {
            case "reds":
                c.addProperty("redId", next("HB"));
                c.addProperty("redLimitDts", until);
                c.addProperty("getTime", at.format(TIME));
                if (!c.has("status")) c.addProperty("status", "unused");
                break;
            case "rateCoupons":
                c.addProperty("rcuId", next("RC"));
                c.addProperty("useEndDts", until);
                if (!c.has("status")) c.addProperty("status", "unused");
                break;
            case "interCoupons":
                c.addProperty("userInterId", next("JX"));
                c.addProperty("effectiveDate", until);
                if (!c.has("interCouponStatus")) c.addProperty("interCouponStatus", "1");
                break;
            default:
                c.addProperty("ebNo", next("EB"));
                c.addProperty("getEffectiveDate", until);
                if (!c.has("experienceStatus")) c.addProperty("experienceStatus", "1");
                if (c.has("startDaysAgo")) {
                    LocalDate start = at.toLocalDate().minusDays(n(c, "startDaysAgo"));
                    c.addProperty("startDate", start.format(DAY));
                    c.addProperty("endDate", start.plusDays(n(c, "days")).format(DAY));
                    c.remove("startDaysAgo");
                }
        }
        arr(u, kind).add(c);
        return c;
    }

    JsonObject giveRed(JsonObject u, JsonObject template, LocalDateTime at) {
        return give(u, "reds", template, at);
    }

    /** Money move of a user: changes the balance and writes the assets record. */
    void move(JsonObject u, String type, BigDecimal delta, String at) {
        u.addProperty("balance", fmt(m(u, "balance").add(delta)));
        trade(u, type, delta, at);
    }

    void trade(JsonObject u, String type, BigDecimal delta, String at) {
        String amt = (delta.signum() >= 0 ? "+" : "") + fmt(delta);
        arr(u, "trades").add(o("tradeType", type, "tradeAmt", amt, "tradeTime", at));
    }

    void points(JsonObject u, int delta, String mark) {
        u.addProperty("points", String.valueOf(n(u, "points") + delta));
        arr(u, "pointRecs").add(o("pointVal", (delta >= 0 ? "+" : "") + delta, "createDts", now(), "pointMark", mark));
    }

    // ------------------------------------------------------------------ products

    private void prepareProduct(JsonObject p, LocalDateTime now) {
        if (p.has("_startInHours")) p.addProperty("_startAt", now.plusHours(n(p, "_startInHours")).format(TIME));
        JsonArray recs = arr(p, "_recs");
        int count = n(p, "_records");
        if (count > 0) {
            Random r = new Random(s(p, p.has("loanId") ? "loanId" : "prodYdbNo").hashCode());
            BigDecimal total = p.has("loanId") ? m(p, "apprLoanAmt").subtract(m(p, "remainAmt"))
                    : m(p, "originAmt").subtract(m(p, "canCreditAmt"));
            // the seeded holdings book their own records on top of these
            for (JsonObject u : list(arr(db, "users"))) {
                for (JsonObject h : list(arr(u, "holdings"))) if (id(p).equals(s(h, "productId"))) total = total.subtract(m(h, "amount"));
            }
            BigDecimal each = total.divide(BigDecimal.valueOf(count), 0, RoundingMode.DOWN);
            for (int i = 0; i < count; i++) {
                String mobile = "1" + (3 + r.nextInt(6)) + String.format("%09d", r.nextInt(1000000000));
                recs.add(o("userName", maskMobile(mobile), "bidAmt", fmt(i == count - 1 ? total.subtract(each.multiply(BigDecimal.valueOf(count - 1))) : each),
                        "bidTime", now.minusDays(count - i).minusMinutes(r.nextInt(600)).format(TIME), "buyCredit", "N"));
            }
        }
    }

    JsonObject ydb(String no) {
        return find(arr(db, "ydb"), "prodYdbNo", no);
    }

    JsonObject loan(String id) {
        return find(arr(db, "loans"), "loanId", id);
    }

    JsonObject product(String id) {
        JsonObject p = ydb(id);
        return p != null ? p : loan(id);
    }

    /** ydb, yxt (prodCategory 2), yjb (loanObjectType 2) or zt. */
    static String kind(JsonObject p) {
        if (p.has("prodYdbNo")) return "2".equals(s(p, "prodCategory")) ? "yxt" : "ydb";
        return "2".equals(s(p, "loanObjectType")) ? "yjb" : "zt";
    }

    static String id(JsonObject p) {
        return s(p, p.has("prodYdbNo") ? "prodYdbNo" : "loanId");
    }

    static String title(JsonObject p) {
        return s(p, p.has("prodYdbNo") ? "qiHao" : "title");
    }

    static BigDecimal left(JsonObject p) {
        return m(p, p.has("prodYdbNo") ? "canCreditAmt" : "remainAmt");
    }

    static boolean notOnSale(JsonObject p) {
        return p.has("_startAt") && time(s(p, "_startAt")).isAfter(LocalDateTime.now());
    }

    /** YinDingBao sale status: 1 not on sale yet, 2 on sale, 3 sold out. */
    static int saleStatus(JsonObject p) {
        if (notOnSale(p)) return 1;
        return m(p, "canCreditAmt").signum() <= 0 ? 3 : 2;
    }

    /** Loan status: 1 not on sale yet, 2 on sale, 3 full, 4 repaying, 5 repaid, 6 failed. */
    static String loanStatus(JsonObject p) {
        if (notOnSale(p)) return "1";
        String st = s(p, "loanStatus");
        if ("2".equals(st) && m(p, "remainAmt").signum() <= 0) return "3";
        return st;
    }

    static String startSaleTimeStr(JsonObject p) {
        return p.has("_startAt") ? time(s(p, "_startAt")).format(DateTimeFormatter.ofPattern("MM-dd HH:mm")) + "开售" : "";
    }

    static String rate(JsonObject p) {
        return s(p, p.has("prodYdbNo") ? "prodRate" : "loanRate");
    }

    static String extraRate(JsonObject p) {
        if (p.has("prodYdbNo")) return "Y".equals(s(p, "increateRateYn")) ? s(p, "increateRate") : "";
        return s(p, "loanRewardRate");
    }

    static String unit(JsonObject p) {
        return s(p, p.has("prodYdbNo") ? "lockPeriodUnit" : "loanPeriodType");
    }

    static int period(JsonObject p) {
        return n(p, p.has("prodYdbNo") ? "prodLockPeriod" : "loanPeriod");
    }

    static String repayMode(JsonObject p) {
        String mode = s(p, "repayMode");
        return mode.isEmpty() ? "LNREPMOD03" : mode;
    }

    static BigDecimal interest(BigDecimal amount, BigDecimal ratePercent, String unit, int period) {
        BigDecimal yearPart = "M".equals(unit) ? BigDecimal.valueOf(period).divide(BigDecimal.valueOf(12), 10, RoundingMode.HALF_UP)
                : BigDecimal.valueOf(period).divide(BigDecimal.valueOf(365), 10, RoundingMode.HALF_UP);
        return amount.multiply(ratePercent).divide(BigDecimal.valueOf(100), 10, RoundingMode.HALF_UP).multiply(yearPart)
                .setScale(2, RoundingMode.HALF_UP);
    }

    static BigDecimal interestDays(BigDecimal amount, BigDecimal ratePercent, long days) {
        return amount.multiply(ratePercent).multiply(BigDecimal.valueOf(Math.max(days, 0)))
                .divide(BigDecimal.valueOf(36500), 2, RoundingMode.HALF_UP);
    }

    // ------------------------------------------------------------------ investments

    /**
     * Books an investment: lowers the amount left, writes the product's invest record and the
     * user's holding. Money and coupons are the caller's part.
     */
    JsonObject addInvestment(JsonObject u, JsonObject p, BigDecimal amount, LocalDateTime at) {
        String kind = kind(p);
        String leftKey = p.has("prodYdbNo") ? "canCreditAmt" : "remainAmt";
        p.addProperty(leftKey, fmt(m(p, leftKey).subtract(amount).max(BigDecimal.ZERO)));
        arr(p, "_recs").add(o("userName", maskMobile(s(u, "mobileNo")), "bidAmt", fmt(amount), "bidTime", at.format(TIME), "buyCredit", "N"));
        LocalDate start = at.toLocalDate().plusDays(1);
        LocalDate end = "M".equals(unit(p)) ? start.plusMonths(period(p)) : start.plusDays(period(p));
        JsonObject inv = o("invId", next("INV"), "kind", kind, "productId", id(p), "title", title(p), "amount", fmt(amount),
                "rate", rate(p), "addRate", extraRate(p), "unit", unit(p), "period", period(p), "repayMode", repayMode(p),
                "time", at.format(TIME), "start", start.format(DAY), "end", end.format(DAY), "state", "holding");
        arr(u, "invs").add(inv);
        return inv;
    }

    private void seedHolding(JsonObject u, JsonObject h, LocalDateTime now) {
        JsonObject p = product(s(h, "productId"));
        if (p == null) return;
        LocalDateTime at = now.minusDays(n(h, "daysAgo")).withHour(10).withMinute(30).withSecond(0);
        JsonObject inv = addInvestment(u, p, m(h, "amount"), at);
        trade(u, "出借", m(h, "amount").negate(), at.format(TIME));
        if (!day(s(inv, "end")).isAfter(now.toLocalDate()) && !inv.get("kind").getAsString().matches("yjb|zt")) {
            trade(u, "回款", m(inv, "amount").add(expectedIncome(inv)), day(s(inv, "end")).atTime(9, 0).format(TIME));
        }
        JsonObject t = obj(h, "transfer");
        if (t != null) {
            JsonObject credit = addTransfer(u, inv, s(t, "discountRate"), now.minusDays(n(t, "daysAgo")));
            JsonObject buyer = userById(s(t, "soldTo"));
            if (buyer != null) buyTransfer(buyer, credit, now.minusDays(Math.max(n(t, "daysAgo") - 1, 0)), false);
        }
    }

    static BigDecimal expectedIncome(JsonObject inv) {
        BigDecimal r = m(inv, "rate").add(m(inv, "addRate"));
        if (inv.has("fromCredit")) return m(inv, "creditIncome");
        return interest(m(inv, "amount"), r, s(inv, "unit"), n(inv, "period"));
    }

    /** The repayment schedule of a holding: date, principal, interest, paid flag. */
    static List<JsonObject> schedule(JsonObject inv) {
        List<JsonObject> l = new ArrayList<>();
        if (inv.has("plan")) {
            for (JsonObject pl : list(arr(inv, "plan"))) {
                l.add(plan(l.size() + 1, arr(inv, "plan").size(), day(s(pl, "repayDate")), m(pl, "repayPrincipal"), m(pl, "repayInterest")));
            }
            return l;
        }
        BigDecimal amount = m(inv, "amount");
        BigDecimal rate = m(inv, "rate").add(m(inv, "addRate"));
        LocalDate start = day(s(inv, "start"));
        LocalDate end = day(s(inv, "end"));
        String mode = s(inv, "repayMode");
        int periods = "M".equals(s(inv, "unit")) ? Math.max(n(inv, "period"), 1) : 1;
        if (mode.equals("LNREPMOD03") || periods == 1) {
            l.add(plan(1, 1, end, amount, expectedIncome(inv)));
            return l;
        }
        BigDecimal rest = amount;
        BigDecimal monthRate = rate.divide(BigDecimal.valueOf(1200), 10, RoundingMode.HALF_UP);
        BigDecimal each = amount.divide(BigDecimal.valueOf(periods), 2, RoundingMode.DOWN);
        for (int i = 1; i <= periods; i++) {
            BigDecimal principal;
            if (mode.equals("LNREPMOD01") || mode.equals("LNREPMOD04")) principal = i == periods ? rest : each;
            else principal = i == periods ? rest : BigDecimal.ZERO;
            BigDecimal intr = rest.multiply(monthRate).setScale(2, RoundingMode.HALF_UP);
            l.add(plan(i, periods, start.plusMonths(i), principal, intr));
            rest = rest.subtract(principal);
        }
        return l;
    }

    private static JsonObject plan(int i, int of, LocalDate date, BigDecimal principal, BigDecimal interest) {
        boolean paid = !date.isAfter(LocalDate.now());
        return o("repayPeriod", i + "/" + of, "repayDate", date.format(DAY), "repayPrincipal", fmt(principal),
                "repayInterest", fmt(interest), "repayAmt", fmt(principal.add(interest)), "repayStatus", paid ? "1" : "0",
                "repayStatusDesc", paid ? "已还款" : "待还款");
    }

    /** Principal of a loan holding not yet paid back. */
    static BigDecimal restPrincipal(JsonObject inv) {
        BigDecimal rest = m(inv, "amount");
        for (JsonObject pl : schedule(inv)) if ("1".equals(s(pl, "repayStatus"))) rest = rest.subtract(m(pl, "repayPrincipal"));
        return rest.max(BigDecimal.ZERO);
    }

    static List<JsonObject> unpaid(JsonObject inv) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject pl : schedule(inv)) if (!"1".equals(s(pl, "repayStatus"))) l.add(pl);
        return l;
    }

    JsonObject holding(JsonObject u, String invId) {
        return find(arr(u, "invs"), "invId", invId);
    }

    // ------------------------------------------------------------------ debt transfers

    JsonObject addTransfer(JsonObject seller, JsonObject inv, String discountRate, LocalDateTime at) {
        BigDecimal principal = restPrincipal(inv);
        BigDecimal price = principal.multiply(m(o("r", discountRate), "r")).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        List<JsonObject> left = unpaid(inv);
        JsonObject c = o("creditNo", next("ZR"), "transReqId", next("TR"), "creditId", s(inv, "invId"), "sellerId", s(seller, "userId"),
                "loanId", s(inv, "productId"), "title", s(inv, "title"), "principal", fmt(principal), "discountRate", discountRate,
                "curTransAmt", fmt(price), "fee", fmt(transferFee(price)), "applyTime", at.format(TIME), "saleStatus", "1",
                "restPeriods", String.valueOf(left.size()), "nextRepayDt", left.isEmpty() ? s(inv, "end") : s(left.get(0), "repayDate"));
        arr(db, "credits").add(c);
        inv.addProperty("state", "transferring");
        inv.addProperty("creditNo", s(c, "creditNo"));
        return c;
    }

    BigDecimal transferFee(BigDecimal principal) {
        return principal.multiply(m(settings, "transferFeeRate")).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
    }

    JsonObject credit(String key) {
        for (JsonObject c : list(arr(db, "credits"))) {
            if (key.equals(s(c, "creditNo")) || key.equals(s(c, "transReqId"))) return c;
        }
        return null;
    }

    /** Moves a holding on sale to the buyer; money moves when paid is true (seeded sales are already settled). */
    JsonObject buyTransfer(JsonObject buyer, JsonObject c, LocalDateTime at, boolean paid) {
        JsonObject seller = userById(s(c, "sellerId"));
        JsonObject inv = holding(seller, s(c, "creditId"));
        BigDecimal price = m(c, "curTransAmt");
        BigDecimal principal = m(c, "principal");
        BigDecimal fee = m(c, "fee");
        c.addProperty("saleStatus", "2");
        c.addProperty("buyerId", s(buyer, "userId"));
        c.addProperty("soldTime", at.format(TIME));
        inv.addProperty("state", "transferred");
        inv.addProperty("transferTime", at.format(TIME));
        BigDecimal futureIncome = BigDecimal.ZERO;
        for (JsonObject pl : unpaid(inv)) futureIncome = futureIncome.add(m(pl, "repayInterest"));
        JsonObject p = loan(s(c, "loanId"));
        JsonObject mine = o("invId", next("INV"), "kind", "credit", "productId", s(c, "loanId"), "title", s(c, "title") + "(转让)",
                "amount", fmt(principal), "paid", fmt(price), "rate", s(inv, "rate"), "addRate", "", "unit", s(inv, "unit"),
                "period", n(inv, "period"), "repayMode", s(inv, "repayMode"), "time", at.format(TIME), "start", s(inv, "start"),
                "end", s(inv, "end"), "state", "holding", "fromCredit", s(c, "creditNo"),
                "creditIncome", fmt(futureIncome.add(principal).subtract(price)), "plan", array(unpaid(inv)));
        arr(buyer, "invs").add(mine);
        if (p != null) {
            arr(p, "_recs").add(o("userName", maskMobile(s(buyer, "mobileNo")), "bidAmt", fmt(price), "bidTime", at.format(TIME), "buyCredit", "Y"));
        }
        if (paid) {
            move(buyer, "购买债权", price.negate(), at.format(TIME));
            move(seller, "债权转让", price.subtract(fee), at.format(TIME));
        } else {
            trade(buyer, "购买债权", price.negate(), at.format(TIME));
            trade(seller, "债权转让", price.subtract(fee), at.format(TIME));
        }
        return mine;
    }
}

/*
 * Stand-in for the app's backend server (own code, written from the app's callers).
 * Money and the depository account: open / activate the account, bind / unbind / upgrade the bank
 * card, reserved mobile, bank limits, recharge, withdraw, assets records, unbind material uploads,
 * and the depository gateway (/cgt/): the page the app posts an OpenCgtRep to, where the user
 * enters the pay password and confirms; the result page calls window.evvavio.openSuccess.
 */
package com.evvavio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import static com.evvavio.server.Store.*;

final class FundApi {

    private FundApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        s.api("/user/getCgtInfo.bl", true, r -> cgtInfo(st, r.user));
        s.api("/user/withdrawPageInfo.bl", true, r -> o("withDrawDTO", withdrawInfo(st, r), "userDTO", cgtInfo(st, r.user)));
        s.api("/user/openAccount.bl", true, r -> {
            JsonObject u = r.user;
            if ("Y".equals(s(u, "cgtYn"))) throw new ApiError("50006", "您已开通存管账户");
            String name = r.need("realNm", "请输入真实姓名");
            if (!name.matches("[\\u4e00-\\u9fa5·]{2,20}")) throw new ApiError("50001", "请输入正确的真实姓名");
            String id = idCard(r.p("idCardNo"));
            for (JsonObject o : list(arr(st.db, "users"))) {
                if (o != u && id.equalsIgnoreCase(s(o, "idCardNo")) && "Y".equals(s(o, "cgtYn"))) throw new ApiError("50003", "该身份证已开通存管账户");
            }
            JsonObject bank = cardBank(st, u, r.p("bankCardNo"));
            AccountApi.mobile(r, "mobileNo");
            JsonObject order = newOrder(st, u, "openCgt", BigDecimal.ZERO);
            order.addProperty("realNm", name);
            order.addProperty("idCardNo", id);
            order.addProperty("bankCardNo", r.p("bankCardNo"));
            order.addProperty("bankCode", s(bank, "bankCode"));
            order.addProperty("cardMobileNo", r.p("mobileNo"));
            order.addProperty("triggerSource", r.p("triggerSource"));
            return gateway(s, r, order);
        });
        StubServer.Api openInfo = r -> {
            JsonObject c = obj(r.user, "card");
            JsonObject info = o("cardNo", s(c, "bankCardNo"), "idCardNo", s(r.user, "idCardNo"), "name", s(r.user, "realNm"));
            JsonObject whole = StubServer.reply(StubServer.OK, "成功", info);
            for (String k : new String[]{"cardNo", "idCardNo", "name"}) whole.addProperty(k, s(info, k));
            return new StubServer.Whole(whole);
        };
        s.api("/user/openAccountInitMsg.bl", true, openInfo);
        s.api("/user/getOpenAccountUserInfo.bl", true, openInfo);
        s.api("/bank/promoteBank.bl", true, r -> {
            requireCard(r.user);
            JsonObject c = obj(r.user, "card");
            if (!"3".equals(s(c, "bankCheckType")) || !"Y".equals(s(c, "expressYn"))) throw new ApiError("50005", "您的银行卡暂不支持升级，请联系客服");
            if (thisMonth(arr(r.user, "promotes")) >= n(st.settings, "maxPromotePerMonth")) throw new ApiError("50005", "本月银行卡升级次数已达上限，请联系客服");
            JsonObject order = newOrder(st, r.user, "upgradeCard", BigDecimal.ZERO);
            order.addProperty("triggerSource", r.p("triggerSource"));
            return gateway(s, r, order);
        });
        s.api("/guide/toActive.bl", true, r -> activateOrder(s, r));
        s.api("/bank/bindBankCard.bl", true, r -> {
            JsonObject u = r.user;
            if (!"Y".equals(s(u, "cgtYn"))) throw new ApiError("50012", "请先开通存管账户");
            if (AccountApi.hasCard(u)) throw new ApiError("50010", "您已绑定银行卡");
            if (!s(u, "idCardNo").equalsIgnoreCase(r.p("idCardNo")) || !s(u, "realNm").equals(r.p("realNm"))) {
                throw new ApiError("50009", "持卡人信息与开户信息不一致");
            }
            JsonObject bank = cardBank(st, u, r.p("bankCardNo"));
            AccountApi.mobile(r, "mobileNo");
            JsonObject order = newOrder(st, u, "bindCard", BigDecimal.ZERO);
            order.addProperty("bankCardNo", r.p("bankCardNo"));
            order.addProperty("bankCode", s(bank, "bankCode"));
            order.addProperty("cardMobileNo", r.p("mobileNo"));
            order.addProperty("triggerSource", r.p("triggerSource"));
            return gateway(s, r, order);
        });
        s.api("/bank/getBankList.bl", false, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject b : list(arr(st.db, "banks"))) {
                // the app shows these limits in units of ten thousand yuan ("单笔限额5万")
                a.add(o("bankCode", s(b, "bankCode"), "bankName", s(b, "bankName"), "limitAmtSingle", wan(m(b, "limitAmtSingle")),
                        "limitAmtDay", wan(m(b, "limitAmtDay")), "limitAmtMonth", wan(m(b, "limitAmtMonth"))));
            }
            return a;
        });
        s.api("/bank/unbindBankCard.bl", true, r -> {
            requireCard(r.user);
            JsonObject c = obj(r.user, "card");
            if ("1".equals(s(c, "unbindStatus"))) throw new ApiError("71602", "解绑申请审核中，请耐心等待");
            if (thisMonth(arr(r.user, "unbinds")) >= n(st.settings, "maxUnbindPerMonth")) throw new ApiError("71601", "本月您解绑次数已达上限，有问题请及时联系客服。");
            boolean assets = m(r.user, "balance").signum() > 0 || AccountApi.holdingSum(r.user, "ydb", "yxt", "yjb", "zt", "credit").signum() > 0;
            if (assets) throw new ApiError("71600", "您的账户尚有资产，请上传资料申请解绑");
            JsonObject order = newOrder(st, r.user, "unbindCard", BigDecimal.ZERO);
            order.addProperty("triggerSource", r.p("triggerSource"));
            return gateway(s, r, order);
        });
        s.api("/bank/updateBankMobile.bl", true, r -> {
            requireCard(r.user);
            if (!"Y".equals(s(obj(r.user, "card"), "expressYn"))) throw new ApiError("50022", "该银行卡不支持修改预留手机号");
            JsonObject order = newOrder(st, r.user, "updateBankMobile", BigDecimal.ZERO);
            order.addProperty("triggerSource", r.p("triggerSource"));
            return gateway(s, r, order);
        });
        s.api("/bank/uploadImage.bl", true, r -> {
            if (r.files.isEmpty()) throw new ApiError("71603", "请选择要上传的图片");
            Req.Upload f = r.files.values().iterator().next();
            if (f.data.length == 0) throw new ApiError("71603", "图片内容为空");
            if (f.data.length > 5 * 1024 * 1024) throw new ApiError("71604", "图片不能超过5M");
            String name = st.next("IMG") + "_" + (f.fileName == null ? "image" : f.fileName.replaceAll("[^A-Za-z0-9._-]", ""));
            st.uploads.put(name, f.data);
            r.user.addProperty("_upload_" + name, s(r.user, "userId"));
            return o("materialNm", name);
        });
        s.api("/bank/submitUnbindMaterial.bl", true, r -> {
            requireCard(r.user);
            for (String k : new String[]{"holdIdFacadeImage", "holdIdReverseImage", "idFacadeImage", "idReverseImage"}) {
                if (!st.uploads.containsKey(r.p(k)) || !r.user.has("_upload_" + r.p(k))) throw new ApiError("71605", "请上传完整的解绑资料");
            }
            JsonObject c = obj(r.user, "card");
            c.addProperty("unbindStatus", "1");
            c.addProperty("_reviewAt", LocalDateTime.now().plusSeconds(60).format(TIME));
            c.add("_material", o("holdIdFacadeImage", r.p("holdIdFacadeImage"), "holdIdReverseImage", r.p("holdIdReverseImage"),
                    "idFacadeImage", r.p("idFacadeImage"), "idReverseImage", r.p("idReverseImage"), "time", now()));
            return o("msg", "资料已提交，我们将在1个工作日内完成审核");
        });

        StubServer.Api recharge = r -> {
            JsonObject u = r.user;
            requireCard(u);
            BigDecimal amount = r.amount("rechargeAmt", "充值金额");
            BigDecimal min = m(st.settings, "minRecharge");
            if (amount.compareTo(min) < 0) throw new ApiError("50017", "充值金额不能低于" + plain(min) + "元");
            BigDecimal limit = m(obj(u, "card"), "limitAmtSingle");
            if (limit.signum() > 0 && amount.compareTo(limit) > 0) throw new ApiError("50013", "充值金额超过银行卡单笔限额" + plain(limit) + "元");
            JsonObject order = newOrder(st, u, "recharge", amount);
            order.addProperty("bizType", r.p("bizType"));
            order.addProperty("triggerSource", r.p("triggerSource"));
            JsonObject linked = st.orders.get(r.p("orderId"));
            if (linked != null && s(linked, "userId").equals(s(u, "userId")) && "pending".equals(s(linked, "status"))) {
                order.addProperty("linkedOrder", s(linked, "orderNo"));
            }
            JsonObject rep = gateway(s, r, order);
            rep.addProperty("errorMsg", "");
            return rep;
        };
        s.api("/user/userRechargeV2.bl", true, recharge);
        s.api("/user/userRechargeAgainV2.bl", true, r -> {
            JsonObject prev = st.orders.get(r.p("rechargeOrderId"));
            if (prev == null || !s(prev, "userId").equals(s(r.user, "userId")) || !"recharge".equals(s(prev, "type"))) {
                throw new ApiError("40014", "充值订单不存在");
            }
            requireCard(r.user);
            JsonObject order = newOrder(st, r.user, "recharge", m(prev, "amount"));
            String link = r.p("buyOrderId").isEmpty() ? s(prev, "linkedOrder") : r.p("buyOrderId");
            JsonObject linked = st.orders.get(link);
            if (linked != null && "pending".equals(s(linked, "status"))) order.addProperty("linkedOrder", link);
            return gateway(s, r, order);
        });
        s.api("/user/userWithdrawV2.bl", true, r -> {
            JsonObject u = r.user;
            requireCard(u);
            BigDecimal amount = r.amount("withdrawAmt", "提现金额");
            BigDecimal min = m(st.settings, "minWithdraw");
            if (amount.compareTo(min) < 0) throw new ApiError("50018", "提现金额不能低于" + plain(min) + "元");
            boolean quick = "1".equals(r.p("withdrawType"));
            BigDecimal fee = m(st.settings, quick ? "withdrawFeeQuick" : "withdrawFeeNormal");
            BigDecimal sent = dec(r.p("withdrawFee"));
            if (sent == null || sent.compareTo(fee) != 0) throw new ApiError("50019", "提现手续费有误，请刷新后重试");
            if (amount.add(fee).compareTo(m(u, "balance")) > 0) throw new ApiError("50020", "可提现余额不足");
            if (quick) {
                if (!quickOpen(st)) throw new ApiError("50021", "快速提现受理时间为工作日" + st.setting("withdrawStartTime") + "~" + st.setting("withdrawEndTime"));
                if (amount.compareTo(m(st.settings, "quickWithdrawLimit")) > 0) throw new ApiError("50021", "快速提现单笔限额" + plain(m(st.settings, "quickWithdrawLimit")) + "元");
            }
            JsonObject order = newOrder(st, u, "withdraw", amount);
            order.addProperty("fee", fmt(fee));
            order.addProperty("withdrawType", quick ? "1" : "0");
            return gateway(s, r, order);
        });
        s.api("/passwordManage/changeDealPwd.bl", true, r -> {
            if (!"Y".equals(s(r.user, "cgtYn"))) throw new ApiError("50012", "请先开通存管账户");
            return gateway(s, r, newOrder(st, r.user, "changeDealPwd", BigDecimal.ZERO));
        });
        s.api("/user/tradeListV3.bl", true, r -> {
            List<JsonObject> l = list(arr(r.user, "trades"));
            List<JsonObject> sorted = new ArrayList<>();
            for (int i = l.size() - 1; i >= 0; i--) sorted.add(l.get(i).deepCopy());
            sorted.sort((a, b) -> s(b, "tradeTime").compareTo(s(a, "tradeTime")));
            return page(sorted, r.i("pageNo", 1), Math.max(r.i("pageSize", 10), 1));
        });

        s.page("/cgt/", r -> {
            if (r.path.startsWith("/cgt/confirm")) return StubServer.Resp.html(confirm(s, r));
            return StubServer.Resp.html(gatewayPage(s, r, orderOf(s, r), ""));
        });
    }

    // ------------------------------------------------------------------ account views and checks

    static JsonObject cgtInfo(Store st, JsonObject u) {
        JsonObject c = obj(u, "card");
        boolean open = "Y".equals(s(u, "cgtYn"));
        boolean promote = AccountApi.hasCard(u) && "3".equals(s(c, "bankCheckType")) && "Y".equals(s(c, "expressYn"));
        return o("cgtStatus", open ? "1" : "0", "isCanPromote", promote ? "1" : "0", "isCanOpenAccount", open ? "0" : "1",
                "bankCheckType", AccountApi.checkType(u), "changePayChannelMsg", "");
    }

    private static JsonObject withdrawInfo(Store st, Req r) {
        boolean open = quickOpen(st);
        return o("limitAmtSingle", s(st.settings, "quickWithdrawLimit"), "normalWithdrawFee", s(st.settings, "withdrawFeeNormal"),
                "quickWithdrawFee", s(st.settings, "withdrawFeeQuick"), "withDrawAmt", m(r.user, "balance"),
                "startTime", st.setting("withdrawStartTime"), "endTime", st.setting("withdrawEndTime"),
                "explainUrl", r.url("/h5/withdrawExplain.html"), "limitAmtYn", "Y", "limtTimeYn", "Y", "existQuickYn", "Y",
                "quickUseAbleYn", open ? "Y" : "N");
    }

    private static boolean quickOpen(Store st) {
        LocalDateTime now = LocalDateTime.now();
        if (now.getDayOfWeek() == DayOfWeek.SATURDAY || now.getDayOfWeek() == DayOfWeek.SUNDAY) return false;
        LocalTime t = now.toLocalTime();
        return !t.isBefore(LocalTime.parse(st.setting("withdrawStartTime"))) && t.isBefore(LocalTime.parse(st.setting("withdrawEndTime")));
    }

    static void requireCard(JsonObject u) {
        if (!"Y".equals(s(u, "cgtYn"))) throw new ApiError("50012", "请先开通存管账户并绑定银行卡");
        if (!AccountApi.hasCard(u)) throw new ApiError("50012", "请先绑定银行卡");
    }

    private static String idCard(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) throw new ApiError("50001", "请输入正确的身份证号码");
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String check = "10X98765432";
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        if (Character.toUpperCase(id.charAt(17)) != check.charAt(sum % 11)) throw new ApiError("50001", "请输入正确的身份证号码");
        LocalDate birth;
        try {
            birth = LocalDate.parse(id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14));
        } catch (Exception e) {
            throw new ApiError("50001", "请输入正确的身份证号码");
        }
        if (birth.plusYears(18).isAfter(LocalDate.now())) throw new ApiError("50002", "未满18周岁不能开通存管账户");
        return id.toUpperCase();
    }

    private static JsonObject cardBank(Store st, JsonObject u, String cardNo) {
        if (!cardNo.matches("\\d{16,19}")) throw new ApiError("50007", "请输入正确的银行卡号");
        JsonObject bank = st.bankForCard(cardNo);
        if (bank == null) throw new ApiError("50007", "暂不支持该银行的银行卡");
        for (JsonObject o : list(arr(st.db, "users"))) {
            if (o != u && cardNo.equals(s(obj(o, "card"), "bankCardNo"))) throw new ApiError("50004", "该银行卡已被其他账户绑定");
        }
        return bank;
    }

    private static String wan(BigDecimal yuan) {
        return yuan.divide(BigDecimal.valueOf(10000)).stripTrailingZeros().toPlainString();
    }

    private static int thisMonth(JsonArray times) {
        String month = today().substring(0, 7);
        int n = 0;
        for (com.google.gson.JsonElement e : times) if (e.getAsString().startsWith(month)) n++;
        return n;
    }

    /** The unbind review the server runs itself: a minute after the material came in, the card is unbound. */
    static void review(Store st, JsonObject u) {
        JsonObject c = u == null ? null : obj(u, "card");
        if (c != null && c.has("_reviewAt") && !time(s(c, "_reviewAt")).isAfter(LocalDateTime.now())) {
            arr(u, "unbinds").add(now());
            u.remove("card");
        }
    }

    // ------------------------------------------------------------------ orders and the gateway

    static JsonObject newOrder(Store st, JsonObject u, String type, BigDecimal amount) {
        JsonObject order = o("orderNo", st.next("O" + LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE)),
                "type", type, "userId", s(u, "userId"), "amount", fmt(amount), "status", "pending", "time", now());
        st.orders.put(s(order, "orderNo"), order);
        return order;
    }

    /** The OpenCgtRep the app posts to the gateway page (url also works as a plain GET). */
    static JsonObject gateway(StubServer s, Req r, JsonObject order) {
        String reqData = o("orderNo", s(order, "orderNo"), "type", s(order, "type"), "amount", s(order, "amount")).toString();
        return o("url", r.url("/cgt/gateway?orderNo=" + s(order, "orderNo")), "serviceName", serviceName(s(order, "type")),
                "platformNo", "EVVAVIO", "reqData", reqData, "keySerial", "1",
                "sign", StubServer.md5((reqData + s.secret).getBytes(java.nio.charset.StandardCharsets.UTF_8)), "userDevice", "MOBILE");
    }

    private static String serviceName(String type) {
        switch (type) {
            case "openCgt": return "PERSONAL_REGISTER";
            case "activate": return "ACTIVATE_ACCOUNT";
            case "bindCard": return "PERSONAL_BIND_BANKCARD";
            case "unbindCard": return "UNBIND_BANKCARD";
            case "upgradeCard": return "UPGRADE_BANKCARD";
            case "updateBankMobile": return "MODIFY_MOBILE";
            case "recharge": return "RECHARGE";
            case "withdraw": return "WITHDRAW";
            case "invest": return "USER_PRE_TRANSACTION";
            case "creditBuy": return "CREDIT_ASSIGNMENT";
            case "applyCredit": return "CREDIT_ASSIGNMENT_APPLY";
            case "cancelCredit": return "CREDIT_ASSIGNMENT_CANCEL";
            case "changeDealPwd": return "RESET_PASSWORD";
            default: return type.toUpperCase();
        }
    }

    private static Object activateOrder(StubServer s, Req r) {
        JsonObject u = r.user;
        if ("Y".equals(s(u, "cgtYn")) && "0".equals(s(u, "guideStatus"))) throw new ApiError("50006", "您的存管账户已激活");
        JsonObject order = newOrder(s.store, u, "activate", BigDecimal.ZERO);
        order.addProperty("bankCardNo", r.p("bankCardNo").isEmpty() ? s(obj(u, "card"), "bankCardNo") : r.p("bankCardNo"));
        order.addProperty("triggerSource", r.p("triggerSource").isEmpty() ? "7" : r.p("triggerSource"));
        return gateway(s, r, order);
    }

    /** The activation page opened from the guide web page (/h5/activate.html?go=1). */
    static String activatePage(StubServer s, Req r) {
        try {
            JsonObject rep = (JsonObject) activateOrder(s, r);
            return gatewayPage(s, r, s.store.orders.get(s(JsonParser.parseString(s(rep, "reqData")).getAsJsonObject(), "orderNo")), "");
        } catch (ApiError e) {
            return H5.html("激活存管账户", "<p>" + H5.esc(e.getMessage()) + "</p>");
        }
    }

    private static JsonObject orderOf(StubServer s, Req r) {
        String no = r.p("orderNo");
        if (!r.p("reqData").isEmpty()) {
            String reqData = r.p("reqData");
            String sign = StubServer.md5((reqData + s.secret).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            if (!sign.equalsIgnoreCase(r.p("sign"))) return null;
            try {
                no = s(JsonParser.parseString(reqData).getAsJsonObject(), "orderNo");
            } catch (Exception e) {
                return null;
            }
        }
        return s.store.orders.get(no);
    }

    private static String title(String type) {
        switch (type) {
            case "openCgt": return "开通存管账户";
            case "activate": return "激活存管账户";
            case "bindCard": return "绑定银行卡";
            case "unbindCard": return "解绑银行卡";
            case "upgradeCard": return "升级银行卡";
            case "updateBankMobile": return "修改预留手机号";
            case "recharge": return "充值";
            case "withdraw": return "提现";
            case "invest": return "出借";
            case "creditBuy": return "购买债权";
            case "applyCredit": return "申请债权转让";
            case "cancelCredit": return "取消债权转让";
            case "changeDealPwd": return "修改交易密码";
            default: return "银行存管";
        }
    }

    static String gatewayPage(StubServer s, Req r, JsonObject order, String error) {
        if (order == null) return H5.html("银行存管", "<p>请求无效或签名错误</p>");
        Store st = s.store;
        if (!"pending".equals(s(order, "status"))) return H5.html(title(s(order, "type")), "<p>该业务已处理</p>");
        JsonObject u = st.userById(s(order, "userId"));
        String type = s(order, "type");
        StringBuilder sb = new StringBuilder("<p>银行存管系统</p><table>");
        sb.append(row("业务", title(type))).append(row("账户", maskMobile(s(u, "mobileNo"))));
        if (m(order, "amount").signum() > 0) sb.append(row("金额", s(order, "amount") + " 元"));
        if (order.has("fee")) sb.append(row("手续费", s(order, "fee") + " 元"));
        if (order.has("bankCardNo")) sb.append(row("银行卡", maskCard(s(order, "bankCardNo"))));
        if (order.has("productId")) sb.append(row("项目", Store.title(st.product(s(order, "productId")))));
        JsonObject linked = st.orders.get(s(order, "linkedOrder"));
        if (linked != null) sb.append(row("充值后", title(s(linked, "type")) + " " + s(linked, "amount") + " 元"));
        sb.append("</table>");
        if (!error.isEmpty()) sb.append("<p style='color:#d00'>").append(H5.esc(error)).append("</p>");
        sb.append("<form method='post' action='/cgt/confirm'><input type='hidden' name='orderNo' value='").append(H5.esc(s(order, "orderNo"))).append("'>");
        boolean setPwd = ("openCgt".equals(type) || "activate".equals(type)) && s(u, "payPwd").isEmpty();
        if (setPwd) {
            sb.append("<p>设置6位数字交易密码</p><p><input type='password' name='newPwd' maxlength='6'></p><p>再次输入</p><p><input type='password' name='newPwd2' maxlength='6'></p>");
        } else {
            if ("updateBankMobile".equals(type)) sb.append("<p>新的银行预留手机号</p><p><input type='text' name='mobile' maxlength='11'></p>");
            sb.append("<p>").append("changeDealPwd".equals(type) ? "原交易密码" : "交易密码").append("</p><p><input type='password' name='payPwd' maxlength='6'></p>");
            if ("changeDealPwd".equals(type)) {
                sb.append("<p>新交易密码</p><p><input type='password' name='newPwd' maxlength='6'></p><p>再次输入</p><p><input type='password' name='newPwd2' maxlength='6'></p>");
            }
        }
        sb.append("<p><button type='submit' name='action' value='ok'>确认</button> <button type='submit' name='action' value='cancel' style='background:#999'>取消</button></p></form>");
        return H5.html(title(type), sb.toString());
    }

    private static String row(String k, String v) {
        return "<tr><td>" + H5.esc(k) + "</td><td>" + H5.esc(v) + "</td></tr>";
    }

    /** The gateway's confirm: checks the password, carries the operation out and hands the result to the app. */
    private static String confirm(StubServer s, Req r) {
        Store st = s.store;
        JsonObject order = st.orders.get(r.p("orderNo"));
        if (order == null) return H5.html("银行存管", "<p>订单不存在</p>");
        if (!"pending".equals(s(order, "status"))) return H5.html(title(s(order, "type")), "<p>该业务已处理</p>");
        JsonObject u = st.userById(s(order, "userId"));
        String type = s(order, "type");
        if ("cancel".equals(r.p("action"))) {
            order.addProperty("status", "cancelled");
            return resultPage(type, failure(st, order, "用户取消操作"));
        }
        boolean setPwd = ("openCgt".equals(type) || "activate".equals(type)) && s(u, "payPwd").isEmpty();
        if (setPwd || "changeDealPwd".equals(type)) {
            if ("changeDealPwd".equals(type) && !s(u, "payPwd").equals(r.p("payPwd"))) return gatewayPage(s, r, order, wrongPwd(u));
            if (!r.p("newPwd").matches("\\d{6}")) return gatewayPage(s, r, order, "交易密码须为6位数字");
            if (!r.p("newPwd").equals(r.p("newPwd2"))) return gatewayPage(s, r, order, "两次输入的交易密码不一致");
            if ("changeDealPwd".equals(type) && r.p("newPwd").equals(s(u, "payPwd"))) return gatewayPage(s, r, order, "新密码不能与原密码相同");
        } else if (!s(u, "payPwd").equals(r.p("payPwd"))) {
            return gatewayPage(s, r, order, wrongPwd(u));
        }
        u.addProperty("payPwdFails", 0);
        if ("updateBankMobile".equals(type) && !r.p("mobile").matches("1\\d{10}")) return gatewayPage(s, r, order, "请输入正确的手机号");
        JsonObject result;
        try {
            result = carryOut(s, r, order, u);
        } catch (ApiError e) {
            order.addProperty("status", "failed");
            result = failure(st, order, e.getMessage());
            result.addProperty("errorcode", e.code);
        }
        return resultPage(type, result);
    }

    private static String wrongPwd(JsonObject u) {
        int fails = n(u, "payPwdFails") + 1;
        u.addProperty("payPwdFails", fails);
        return "交易密码错误" + (fails >= 3 ? "，请注意账户安全" : "");
    }

    private static JsonObject carryOut(StubServer s, Req r, JsonObject order, JsonObject u) {
        Store st = s.store;
        String type = s(order, "type");
        String now = now();
        BigDecimal amount = m(order, "amount");
        JsonObject result;
        switch (type) {
            case "openCgt":
            case "activate": {
                if (setPwd(u)) u.addProperty("payPwd", r.p("newPwd"));
                if ("openCgt".equals(type)) {
                    u.addProperty("realNm", s(order, "realNm"));
                    u.addProperty("idCardNo", s(order, "idCardNo"));
                    JsonObject card = o("bankCode", s(order, "bankCode"), "bankCardNo", s(order, "bankCardNo"), "cardMobileNo", s(order, "cardMobileNo"),
                            "unbindStatus", "0");
                    st.fillCard(card);
                    card.addProperty("bankCheckType", "Y".equals(s(card, "expressYn")) ? "4" : "3");
                    u.add("card", card);
                } else {
                    JsonObject card = obj(u, "card");
                    if (card != null) {
                        st.fillCard(card);
                        card.addProperty("bankCheckType", "Y".equals(s(card, "expressYn")) ? "4" : "3");
                    }
                    u.addProperty("guideStatus", "0");
                }
                u.addProperty("cgtYn", "Y");
                JsonObject c = obj(u, "card");
                result = o("page", "bindCgt", "code", "0", "msg", "开通成功", "title", title(type) + "成功", "cgtMsg", "您已成功开通银行存管账户",
                        "triggerSource", s(order, "triggerSource"), "bankName", s(c, "bankName"), "bankCardNo", s(c, "bankCardNo"), "bankCode", s(c, "bankCode"));
                break;
            }
            case "bindCard": {
                JsonObject card = o("bankCode", s(order, "bankCode"), "bankCardNo", s(order, "bankCardNo"), "cardMobileNo", s(order, "cardMobileNo"), "unbindStatus", "0");
                st.fillCard(card);
                card.addProperty("bankCheckType", "Y".equals(s(card, "expressYn")) ? "4" : "3");
                u.add("card", card);
                result = o("page", "cgtBindCard", "code", "0", "msg", "绑卡成功", "title", "绑定银行卡成功", "bankCardDTO", AccountApi.card(r, u));
                break;
            }
            case "unbindCard":
                arr(u, "unbinds").add(now);
                u.remove("card");
                result = o("page", "cgtUnbindCard", "code", "0", "msg", "解绑成功", "title", "解绑银行卡成功");
                break;
            case "upgradeCard": {
                JsonObject c = obj(u, "card");
                c.addProperty("bankCheckType", "4");
                arr(u, "promotes").add(now);
                result = o("page", "usrUpdateBank", "code", "0", "msg", "升级成功", "title", "银行卡升级成功", "cgtMsg", "",
                        "triggerSource", s(order, "triggerSource"), "bankName", s(c, "bankName"), "bankCardNo", s(c, "bankCardNo"),
                        "bankCode", s(c, "bankCode"), "limitAmtSingle", s(c, "limitAmtSingle"));
                break;
            }
            case "updateBankMobile":
                obj(u, "card").addProperty("cardMobileNo", r.p("mobile"));
                result = o("page", "updateBankMobile", "code", "0", "msg", "修改成功", "cardMobileNo", r.p("mobile"));
                break;
            case "changeDealPwd":
                u.addProperty("payPwd", r.p("newPwd"));
                result = o("page", "changeDealPwd", "code", "0", "msg", "交易密码修改成功");
                break;
            case "recharge": {
                st.move(u, "充值", amount, now);
                order.addProperty("status", "done");
                JsonObject linked = st.orders.get(s(order, "linkedOrder"));
                if (linked != null && "creditBuy".equals(s(linked, "type")) && "pending".equals(s(linked, "status"))) {
                    JsonObject buy = buyCredit(st, linked, u);
                    buy.addProperty("rechargeOrderId", s(order, "orderNo"));
                    return buy;
                }
                result = o("page", "recharge", "code", "0", "msg", "充值成功", "title", "充值成功", "money", fmt(amount), "rechargeOrderId", s(order, "orderNo"));
                break;
            }
            case "withdraw": {
                BigDecimal fee = m(order, "fee");
                if (amount.add(fee).compareTo(m(u, "balance")) > 0) throw new ApiError("50020", "可提现余额不足");
                st.move(u, "提现", amount.negate(), now);
                st.move(u, "提现手续费", fee.negate(), now);
                boolean quick = "1".equals(s(order, "withdrawType"));
                result = o("page", "withdraw", "code", "0", "msg", "提现申请成功", "title", "提现申请成功", "money", fmt(amount),
                        "time", quick ? "预计2小时内到账" : "预计下个工作日18:00前到账", "commission", fmt(fee), "withdrawType", quick ? "QUICK" : "NORMAL",
                        "withdrawWay", quick ? "T0" : "T1");
                break;
            }
            case "invest": {
                JsonObject info = ProductApi.executeInvest(s, r, order);
                result = info;
                result.addProperty("page", "invest");
                result.addProperty("code", "0");
                result.addProperty("msg", "出借成功");
                result.addProperty("title", "出借成功");
                return result;
            }
            case "creditBuy":
                return buyCredit(st, order, u);
            case "applyCredit": {
                JsonObject inv = st.holding(u, s(order, "creditId"));
                if (inv == null || !"holding".equals(s(inv, "state"))) throw new ApiError("40018", "该债权正在转让或已转让");
                JsonObject c = st.addTransfer(u, inv, s(order, "discountRate"), LocalDateTime.now());
                result = o("page", "applyCreditTrans", "code", "0", "msg", "转让申请成功，债权编号" + s(c, "creditNo"), "title", "申请转让成功");
                break;
            }
            case "cancelCredit": {
                JsonObject c = st.credit(s(order, "transReqId"));
                if (c == null || !"1".equals(s(c, "saleStatus"))) throw new ApiError("40016", "该债权已转让，不能取消");
                c.addProperty("saleStatus", "3");
                c.addProperty("cancelTime", now);
                JsonObject inv = st.holding(u, s(c, "creditId"));
                inv.addProperty("state", "holding");
                inv.remove("creditNo");
                result = o("page", "cancelCreditTrans", "code", "0", "msg", "已取消债权转让", "title", "取消转让成功");
                break;
            }
            default:
                throw new ApiError("99997", "不支持的业务");
        }
        order.addProperty("status", "done");
        order.add("result", result.deepCopy());
        return result;
    }

    private static boolean setPwd(JsonObject u) {
        return s(u, "payPwd").isEmpty();
    }

    private static JsonObject buyCredit(Store st, JsonObject order, JsonObject u) {
        JsonObject c = st.credit(s(order, "transReqId"));
        if (c == null || !"1".equals(s(c, "saleStatus"))) throw new ApiError("40001", "该债权已被购买");
        if (m(c, "curTransAmt").compareTo(m(u, "balance")) > 0) throw new ApiError("50016", "账户余额不足，请先充值");
        JsonObject inv = st.buyTransfer(u, c, LocalDateTime.now(), true);
        order.addProperty("status", "done");
        order.addProperty("invId", s(inv, "invId"));
        JsonObject result = o("page", "investCreditTrans", "code", "0", "msg", "购买成功", "title", "购买成功", "money", s(c, "curTransAmt"),
                "buyOrderId", s(order, "orderNo"));
        order.add("result", result.deepCopy());
        return result;
    }

    private static JsonObject failure(Store st, JsonObject order, String msg) {
        String type = s(order, "type");
        String page;
        switch (type) {
            case "openCgt": case "activate": page = "bindCgt"; break;
            case "bindCard": page = "cgtBindCard"; break;
            case "unbindCard": page = "cgtUnbindCard"; break;
            case "upgradeCard": page = "usrUpdateBank"; break;
            case "creditBuy": page = "investCreditTrans"; break;
            case "applyCredit": page = "applyCreditTrans"; break;
            case "cancelCredit": page = "cancelCreditTrans"; break;
            default: page = type;
        }
        JsonObject linked = st.orders.get(s(order, "linkedOrder"));
        if ("recharge".equals(type) && linked != null && "creditBuy".equals(s(linked, "type"))) page = "investCreditTrans";
        return o("page", page, "code", "1", "msg", msg, "title", title(type) + "失败", "triggerSource", s(order, "triggerSource"),
                "rechargeOrderId", "recharge".equals(type) ? s(order, "orderNo") : "", "buyOrderId", "invest".equals(type) || "creditBuy".equals(type)
                        ? s(order, "orderNo") : s(order, "linkedOrder"), "money", s(order, "amount"));
    }

    private static String resultPage(String type, JsonObject result) {
        String json = result.toString();
        String ok = "0".equals(s(result, "code")) ? "成功" : "失败";
        return H5.html(title(type) + ok, "<p>" + H5.esc(s(result, "msg")) + "</p><p><a class='btn' href='javascript:void(0)' onclick='done()'>返回</a></p>",
                "var result=" + json.replace("</", "<\\/") + ";var sent=false;function done(){if(sent)return;sent=true;"
                        + "bridge('openSuccess',encodeURIComponent(JSON.stringify(result)));}"
                        + "window.onload=function(){setTimeout(done,300);};");
    }
}

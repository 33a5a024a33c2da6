/*
 * Stand-in for the app's backend server (own code, written from the app's callers).
 * Accounts: SMS codes, register, login/logout, sessions, passwords, mobile change, account and
 * user info, daily sign-in, device and start logs, risk assessment.
 */
package com.evvavio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static com.evvavio.server.Store.*;

final class AccountApi {

    private AccountApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        s.api("/sms/send_sms_verifyV2.bl", false, r -> {
            String mobile = mobile(r, "mobileNo");
            String type = r.p("busiType").isEmpty() ? "reg" : r.p("busiType");
            if ("reg".equals(type) && st.user(mobile) != null) throw new ApiError("40101", "该手机号已注册，请直接登录");
            st.sendSms(mobile, type);
            return o("statusCode", "0", "statusMessage", "短信验证码已发送");
        });
        s.api("/sms/sendLoginSms.bl", false, r -> {
            st.sendSms(mobile(r, "mobileNo"), "login");
            return o("statusCode", "0", "statusMessage", "短信验证码已发送");
        });
        s.api("/phone/sendSms.bl", false, r -> {
            String phone = mobile(r, "phone");
            String type = r.need("type", "缺少验证码类型");
            checkPhonePurpose(st, r, phone, type);
            st.sendSms(phone, "phone" + type);
            return o();
        });
        s.api("/phone/checkCode.bl", false, r -> {
            String phone = mobile(r, "phone");
            String type = r.need("type", "缺少验证码类型");
            if (!"3".equals(type) && r.user == null) throw new ApiError("11111", "登录已失效，请重新登录");
            st.checkSms(phone, "phone" + type, r.p("code"));
            if ("3".equals(type)) {
                JsonObject u = st.user(phone);
                if (u == null) throw new ApiError("40108", "该手机号未注册");
                String token = st.token();
                boolean needCard = !s(u, "idCardNo").isEmpty();
                st.resetTokens.put(token, o("userId", s(u, "userId"), "cardChecked", !needCard,
                        "expires", System.currentTimeMillis() + n(st.settings, "resetTokenTtlSeconds") * 1000L));
                return o("resetPwdToken", token, "checkCard", needCard ? "1" : "0");
            }
            if ("1".equals(type)) r.user.addProperty("_selfVerified", System.currentTimeMillis());
            return o("resetPwdToken", "", "checkCard", "0");
        });
        s.api("/pwd/checkCard.bl", false, r -> {
            JsonObject rt = resetToken(st, r.p("resetPwdToken"));
            JsonObject u = st.userById(s(rt, "userId"));
            // the app's dialog takes the last four characters of the ID card number (digits and X)
            String card = r.p("card").toUpperCase();
            if (card.length() < 4 || !s(u, "idCardNo").toUpperCase().endsWith(card)) throw new ApiError("40103", "身份证号码与账户信息不一致");
            rt.addProperty("cardChecked", true);
            return o("resetPwdToken", r.p("resetPwdToken"), "checkCard", "0");
        });
        s.api("/pwd/reset.bl", false, r -> {
            JsonObject rt = resetToken(st, r.p("resetPwdToken"));
            if (!rt.get("cardChecked").getAsBoolean()) throw new ApiError("40109", "请先核对身份信息");
            String pwd = newPassword(s, r.p("newPwd"));
            JsonObject u = st.userById(s(rt, "userId"));
            u.addProperty("loginPwd", pwd);
            u.addProperty("pwdFails", 0);
            st.resetTokens.remove(r.p("resetPwdToken"));
            return o();
        });
        s.api("/pwd/modify.bl", true, r -> {
            String old = s(r.user, "loginPwd");
            if (!old.isEmpty() && !old.equals(plain(s, r.p("password")))) throw new ApiError("40106", "原登录密码错误");
            String pwd = newPassword(s, r.p("newPassword"));
            if (pwd.equals(old)) throw new ApiError("40110", "新密码不能与原密码相同");
            r.user.addProperty("loginPwd", pwd);
            return o();
        });
        s.api("/phone/update.bl", true, r -> {
            String phone = mobile(r, "phone");
            if (phone.equals(s(r.user, "mobileNo"))) throw new ApiError("40112", "更换的手机号与现绑定的手机号不能一样");
            if (st.user(phone) != null) throw new ApiError("40101", "该手机号已被注册");
            long verified = r.user.has("_selfVerified") ? r.user.get("_selfVerified").getAsLong() : 0;
            if (System.currentTimeMillis() - verified > 30 * 60 * 1000L) throw new ApiError("40111", "请先验证原手机号");
            st.checkSms(phone, "phone2", r.p("code"));
            r.user.addProperty("mobileNo", phone);
            r.user.remove("_selfVerified");
            return o();
        });

        s.api("/user/loginV2.bl", false, r -> {
            String mobile = mobile(r, "mobileNo");
            JsonObject u = st.user(mobile);
            int max = n(st.settings, "pwdMaxFail");
            if (r.params.containsKey("userPw")) {
                if (u == null) throw new ApiError("40005", "该手机号未注册");
                if (n(u, "pwdFails") >= max) throw new ApiError("40004", "密码错误次数过多，账户已锁定，请使用短信验证码登录或找回密码");
                if (s(u, "loginPwd").isEmpty()) throw new ApiError("70005", "您暂未设置登录密码，请通过短信验证码登录");
                if (!s(u, "loginPwd").equals(plain(s, r.p("userPw")))) {
                    int fails = n(u, "pwdFails") + 1;
                    u.addProperty("pwdFails", fails);
                    if (fails >= max) throw new ApiError("40004", "密码错误次数过多，账户已锁定，请使用短信验证码登录或找回密码");
                    throw new ApiError("40005", "登录密码错误，您还可以尝试" + (max - fails) + "次");
                }
            } else {
                st.checkSms(mobile, "login", r.p("smsCode"));
                if (u == null) u = st.createUser(mobile, "", LocalDateTime.now());
            }
            u.addProperty("pwdFails", 0);
            return loginBody(u, st.login(u));
        });
        s.api("/user/regist_userV3.bl", false, r -> {
            String mobile = mobile(r, "mobileNo");
            if (st.user(mobile) != null) throw new ApiError("40101", "该手机号已注册，请直接登录");
            String pwd = newPassword(s, r.p("userPw"));
            st.checkSms(mobile, "reg", r.p("smsCode"));
            JsonObject u = st.createUser(mobile, pwd, LocalDateTime.now());
            u.addProperty("sourceMedium", r.p("sourceMedium"));
            u.addProperty("clientSide", r.p("clientSide"));
            return loginBody(u, st.login(u));
        });
        s.api("/user/loginOutV2.bl", false, r -> {
            st.logout(r.token);
            return o();
        });
        s.api("/user/checkLogin.bl", true, r -> o("userId", s(r.user, "userId"), "userNm", s(r.user, "userNm"),
                "mobileNo", s(r.user, "mobileNo"), "friendsUrl", r.url("/h5/invite.html")));
        s.api("/user/accountInfoV3.bl", true, r -> accountInfo(st, r.user));
        s.api("/user/accountInfoV2More.bl", true, r -> accountNums(st, r.user));
        s.api("/user/userInfo.bl", true, r -> userInfo(st, r));
        s.api("/user/userBasicInfoV2.bl", true, r -> cgtStatus(st, r));
        s.api("/user/daySignV2.bl", true, r -> {
            JsonArray days = arr(r.user, "signDays");
            boolean signed = signedToday(r.user);
            int add = n(st.settings, "signPoints");
            if (!signed) {
                days.add(today());
                st.points(r.user, add, "每日签到");
            }
            return o("signStatus", signed ? "0" : "1", "userPoint", s(r.user, "points"), "addPoint", signed ? "0" : String.valueOf(add),
                    "userGrade", s(r.user, "userGrade"));
        });
        s.api("/user/recordStartLog.bl", false, r -> {
            st.startLogs.add(o("mobileNo", r.p("mobileNo"), "time", now(), "deviceId", r.header("deviceId")));
            return o("url", "", "errorMsg", "");
        });
        s.api("/device/addDeviceInfo.bl", false, r -> {
            st.devices.add(o("appVersion", r.p("appVersion"), "deviceToken", r.p("deviceToken"), "deviceType", r.p("deviceType"),
                    "userId", r.p("userId"), "time", now()));
            return o();
        });

        s.api("/risk/getRiskInfo.bl", true, r -> risk(r.user));
        s.api("/risk/calcuRisk.bl", true, r -> {
            JsonObject answers;
            try {
                answers = com.google.gson.JsonParser.parseString(r.p("answer")).getAsJsonObject();
            } catch (Exception e) {
                throw new ApiError("30001", "测评数据格式不正确");
            }
            int score = 0;
            for (JsonObject q : list(arr(st.db, "riskQuestions"))) {
                String key = s(answers, s(q, "no"));
                JsonObject opt = find(arr(q, "options"), "key", key);
                if (opt == null) throw new ApiError("30002", "请完成第" + s(q, "no") + "题");
                score += n(opt, "score");
            }
            JsonObject level = null;
            for (JsonObject l : list(arr(st.db, "riskLevels"))) if (score >= n(l, "minScore")) level = l;
            JsonObject result = o("grade", String.valueOf(score), "levelCode", s(level, "levelCode"), "riskType", s(level, "riskType"));
            r.user.add("risk", result);
            r.user.addProperty("riskTime", now());
            return result.deepCopy();
        });
    }

    // ------------------------------------------------------------------ checks

    static String mobile(Req r, String name) {
        String m = r.p(name);
        if (!m.matches("1\\d{10}")) throw new ApiError("10003", "请输入正确的手机号");
        return m;
    }

    private static void checkPhonePurpose(Store st, Req r, String phone, String type) {
        if ("1".equals(type) || "2".equals(type)) {
            if (r.user == null) throw new ApiError("11111", "登录已失效，请重新登录");
            if ("1".equals(type) && !phone.equals(s(r.user, "mobileNo"))) throw new ApiError("40107", "手机号与当前账户不一致");
            if ("2".equals(type) && st.user(phone) != null) throw new ApiError("40101", "该手机号已被注册");
        } else if ("3".equals(type)) {
            if (st.user(phone) == null) throw new ApiError("40108", "该手机号未注册");
        } else {
            throw new ApiError("10001", "验证码类型不正确");
        }
    }

    private static JsonObject resetToken(Store st, String token) {
        JsonObject rt = st.resetTokens.get(token);
        if (rt == null || System.currentTimeMillis() > rt.get("expires").getAsLong()) {
            st.resetTokens.remove(token);
            throw new ApiError("40010", "您的验证已超时，请重新操作");
        }
        return rt;
    }

    private static String newPassword(StubServer s, String sent) {
        String pwd = plain(s, sent);
        if (!pwd.matches("(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d!-/:-@\\[-`{-~]{6,16}")) {
            throw new ApiError("40105", "登录密码须为6-16位字母和数字组合");
        }
        return pwd;
    }

    /** A password as the client sends it: AES/ECB/PKCS5 under the app secret, Base64; else plain text. */
    static String plain(StubServer s, String sent) {
        if (sent == null || sent.isEmpty()) return "";
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            byte[] key = s.secret.getBytes(StandardCharsets.UTF_8);
            if (key.length != 16 && key.length != 24 && key.length != 32) {
                key = java.security.MessageDigest.getInstance("MD5").digest(key);
            }
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            return new String(c.doFinal(Base64.getDecoder().decode(sent.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return sent;
        }
    }

    // ------------------------------------------------------------------ views of a user

    static JsonObject loginBody(JsonObject u, String token) {
        return o("userId", s(u, "userId"), "token", token, "mobileNo", s(u, "mobileNo"), "headPic", "", "userNm", s(u, "userNm"),
                "hasPwdYn", s(u, "loginPwd").isEmpty() ? "N" : "Y", "realNameAuthYn", "Y".equals(s(u, "cgtYn")) ? "Y" : "N",
                "bindBankCardYn", hasCard(u) ? "Y" : "N", "statusCode", "0", "statusMessage", "登录成功");
    }

    static boolean hasCard(JsonObject u) {
        JsonObject c = obj(u, "card");
        return c != null && "Y".equals(s(u, "cgtYn")) && !"0".equals(s(c, "bankCheckType"));
    }

    static boolean signedToday(JsonObject u) {
        for (com.google.gson.JsonElement e : arr(u, "signDays")) if (today().equals(e.getAsString())) return true;
        return false;
    }

    /** bankCheckType of the account: 0 no card, 3 three-factor card, 4 four-factor (express) card. */
    static String checkType(JsonObject u) {
        return hasCard(u) ? s(obj(u, "card"), "bankCheckType") : "0";
    }

    static JsonObject card(Req r, JsonObject u) {
        JsonObject c = obj(u, "card");
        if (c == null) return o("bindBankCardYn", "N", "bankCheckType", "0", "unbindStatus", "0", "uploadRuleUrl", r.url("/h5/uploadRule.html"));
        JsonObject d = out(c);
        d.addProperty("bindBankCardYn", hasCard(u) ? "Y" : "N");
        d.addProperty("bankCheckType", checkType(u));
        d.addProperty("uploadRuleUrl", r.url("/h5/uploadRule.html"));
        return d;
    }

    static BigDecimal holdingSum(JsonObject u, String... kinds) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject inv : list(arr(u, "invs"))) {
            if (!ProductApi.active(inv)) continue;
            for (String k : kinds) {
                if (k.equals(s(inv, "kind"))) {
                    sum = sum.add(s(inv, "kind").matches("yjb|zt|credit") ? restPrincipal(inv) : m(inv, "amount"));
                }
            }
        }
        return sum;
    }

    static BigDecimal earned(JsonObject u) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject inv : list(arr(u, "invs"))) {
            if (s(inv, "kind").matches("ydb|yxt")) {
                if (!day(s(inv, "end")).isAfter(LocalDate.now())) sum = sum.add(expectedIncome(inv));
            } else {
                for (JsonObject pl : schedule(inv)) if ("1".equals(s(pl, "repayStatus"))) sum = sum.add(m(pl, "repayInterest"));
            }
        }
        for (JsonObject e : list(arr(u, "experiences"))) sum = sum.add(m(e, "earned"));
        return sum;
    }

    static JsonObject accountInfo(Store st, JsonObject u) {
        BigDecimal avl = m(u, "balance");
        BigDecimal freeze = m(u, "freeze");
        BigDecimal ydb = holdingSum(u, "ydb");
        BigDecimal yxt = holdingSum(u, "yxt");
        BigDecimal direct = holdingSum(u, "yjb", "zt", "credit");
        BigDecimal rest = ydb.add(yxt).add(direct);
        JsonObject c = obj(u, "card");
        return o("balance", avl, "avlBalance", avl, "freezeBalance", freeze, "netAssets", avl.add(freeze).add(rest), "restAmt", rest,
                "earnAmt", earned(u), "userGrade", s(u, "userGrade"), "signYn", signedToday(u) ? "Y" : "N", "userPoint", s(u, "points"),
                "realNameAuthYn", "Y".equals(s(u, "cgtYn")) ? "Y" : "N", "bindBankCardYn", hasCard(u) ? "Y" : "N",
                "bankCheckType", checkType(u), "cardId", s(c, "cardId"), "bankCode", s(c, "bankCode"), "bankName", s(c, "bankName"),
                "bankCardNo", s(c, "bankCardNo"), "expressYn", s(c, "expressYn"), "limitAmtSingle", s(c, "limitAmtSingle"),
                "ydbRestAmt", ydb, "yxtRestAmt", yxt, "directRestAmt", direct, "hasPwdYn", s(u, "loginPwd").isEmpty() ? "N" : "Y",
                "wayAmt", freeze);
    }

    static JsonObject accountNums(Store st, JsonObject u) {
        int ydb = 0, yxt = 0, loan = 0;
        for (JsonObject inv : list(arr(u, "invs"))) {
            if (!ProductApi.active(inv)) continue;
            switch (s(inv, "kind")) {
                case "ydb": ydb++; break;
                case "yxt": yxt++; break;
                default: loan++;
            }
        }
        int invited = 0;
        for (JsonObject o : list(arr(st.db, "users"))) if (s(u, "userId").equals(s(o, "invitedBy"))) invited++;
        int experiences = 0;
        for (JsonObject e : list(arr(u, "experiences"))) if ("1".equals(WelfareApi.experienceStatus(e))) experiences++;
        return o("myEarningInvestNumber", String.valueOf(ydb + yxt + loan), "myWelfareNumber", String.valueOf(WelfareApi.welfareCount(u)),
                "myInviteNumber", String.valueOf(invited), "myExperienceNumber", String.valueOf(experiences),
                "myYxtNumber", String.valueOf(yxt), "myYdbNumber", String.valueOf(ydb), "myLoanNumber", String.valueOf(loan));
    }

    static JsonObject risk(JsonObject u) {
        JsonObject risk = obj(u, "risk");
        return risk == null ? o("grade", "", "levelCode", "0", "riskType", "") : risk.deepCopy();
    }

    static JsonObject userInfo(Store st, Req r) {
        JsonObject u = r.user;
        String name = s(u, "realNm");
        String id = s(u, "idCardNo");
        return o("bankCard", card(r, u), "userRealNm", name.isEmpty() ? "" : "*" + name.substring(1),
                "idCardNo", id.length() > 8 ? id.substring(0, 4) + "**********" + id.substring(id.length() - 4) : id,
                "risk", s(risk(u), "levelCode").matches("0?") ? null : risk(u), "mobileNo", s(u, "mobileNo"), "cgtYn", "Y".equals(s(u, "cgtYn")) ? "Y" : "N", "bindWxYn", s(u, "bindWxYn"),
                "hasPwdYn", s(u, "loginPwd").isEmpty() ? "N" : "Y", "wxBindUrl", r.url("/h5/bindWx.html"),
                "address", MallApi.address(u));
    }

    static JsonObject cgtStatus(Store st, Req r) {
        JsonObject u = r.user;
        boolean invested = false;
        for (JsonObject inv : list(arr(u, "invs"))) if (!inv.has("fromCredit")) invested = true;
        return o("bindCgtYn", "Y".equals(s(u, "cgtYn")) ? "Y" : "N", "bankCheckType", checkType(u), "userAvlBalanceAmt", m(u, "balance"),
                "userAvlCouponsCnt", String.valueOf(WelfareApi.welfareCount(u)), "hasInvestYn", invested ? "Y" : "N",
                "changePayChannelMsg", "", "autoBidYn", "N", "trfAuthYn", "N", "bankCardInfo", hasCard(u) ? card(r, u) : null);
    }
}

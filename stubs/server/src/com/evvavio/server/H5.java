/*
 * Stand-in for the app's backend server (own code, written from the app's callers).
 * The web pages under /h5/ that the app's web screens open. Plain HTML; where the page's purpose
 * needs the app, its links and buttons call the JS bridge the web screens register as
 * window.evvavio: submitAssess (risk), shareAction (invite), loginAction, registerAction,
 * productListAction, locateToPage, dialService, checkAppVersion, openCunguan, toWelfware,
 * toInteralMail, changeAccount, followWeChatPublicNo (the gateway pages call openSuccess).
 */
package com.evvavio.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;

import static com.evvavio.server.Store.*;

final class H5 {

    private H5() {
    }

    static String page(StubServer s, Req r) {
        Store st = s.store;
        String name = r.path.substring("/h5/".length()).replaceAll("\\.html?$", "");
        JsonObject u = r.user;
        String phone = st.setting("servicePhone");
        switch (name) {
            case "aboutUs":
                return html("关于我们", "<p>平台致力于为用户提供安全、透明的网络借贷信息中介服务，资金由银行存管。</p>"
                        + "<p>客服热线：" + esc(phone) + "</p>"
                        + button("拨打客服电话", "bridge('dialService','" + esc(phone) + "')")
                        + button("检查版本", "bridge('checkAppVersion',encodeURIComponent(JSON.stringify({obj:'page',funcName:'onVersion'})))")
                        + "<p id='ver'></p>",
                        "window.page={onVersion:function(v){document.getElementById('ver').innerText='当前版本：'+(v&&v.version||'');}};");
            case "honor":
                return html("平台荣誉", "<ul><li>银行资金存管系统上线</li><li>信息披露合规运营</li><li>累计服务用户 "
                        + (n(st.settings, "basePeople") + arr(st.db, "users").size()) + " 人</li></ul>");
            case "faq":
                return html("常见问题", "<h3>如何充值？</h3><p>开通存管账户并绑定银行卡后，在“我的-充值”中操作。</p>"
                        + "<h3>提现多久到账？</h3><p>工作日 " + esc(st.setting("withdrawStartTime")) + "-" + esc(st.setting("withdrawEndTime"))
                        + " 申请当日到账。</p><h3>忘记登录密码？</h3><p>在登录页点击“忘记密码”，通过短信验证码找回。</p>"
                        + button("联系客服", "bridge('dialService','" + esc(phone) + "')"));
            case "safeguard":
                return html("安全保障", "<p>用户资金由银行存管，平台不触碰用户资金。</p>"
                        + (u == null || !"Y".equals(s(u, "cgtYn")) ? button("开通存管账户", "bridge('openCunguan')") : "<p>您已开通存管账户。</p>"));
            case "information":
                return html("信息披露", information(st));
            case "knowMore":
                return html("了解更多", "<p>银丁宝、月喜通、银聚宝、直投项目与债权转让，满足不同期限的出借需求。</p>"
                        + button("去看看产品", "bridge('locateToPage',encodeURIComponent(JSON.stringify({page:'2',type:'1'})))"));
            case "knowledgeClass":
                return html("财富课堂", "<h3>什么是债权转让？</h3><p>持有的直投项目可按折让比例转让给其他出借人。</p>"
                        + button("查看债权转让", "bridge('locateToPage',encodeURIComponent(JSON.stringify({page:'2',type:'4'})))"));
            case "newbie":
                return html("新手专享", newbie(st, r));
            case "register":
                return html("注册有礼", "<p>好友邀请码：<b>" + esc(r.p("inviteCode")) + "</b></p><p>注册即送新手红包、加息券和体验金。</p>"
                        + button("立即注册", "bridge('registerAction','" + esc(r.p("inviteCode")) + "')"));
            case "invite":
                return html("邀请好友", invite(st, r));
            case "redList":
                return html("使用说明", "<p>满减红包：出借金额达到使用条件时抵扣对应金额。</p><p>抵扣红包：按出借金额的一定比例抵扣，可叠加使用。</p>"
                        + "<p>加息券：在产品收益基础上额外加息。</p>" + button("查看我的福利", "bridge('toWelfware')"));
            case "risk":
                return html("风险承受能力测评", risk(st, u), "");
            case "bindWx":
                if ("1".equals(r.p("done")) && u != null) u.addProperty("bindWxYn", "Y");
                return html("绑定微信", u != null && "Y".equals(s(u, "bindWxYn")) ? "<p>已绑定微信公众号。</p>"
                        : "<p>关注公众号并绑定账户，及时接收回款提醒。</p>" + button("关注公众号", "bridge('followWeChatPublicNo')")
                        + "<p><a href='/h5/bindWx.html?done=1'>我已关注并完成绑定</a></p>");
            case "activity":
                return html("活动详情", activity(st, r));
            case "notice":
                return html("公告详情", notice(st, r));
            case "serviceNotice": {
                JsonObject n = obj(st.db, "serviceNotice");
                return html(s(n, "title"), "<p>" + esc(s(n, "content")) + "</p>");
            }
            case "product":
            case "loanInfo":
            case "riskTip":
            case "productAgree":
                return html(pageTitle(name), product(st, r, name));
            case "contract":
            case "creditAgree":
                return html(pageTitle(name), contract(st, r, name));
            case "pointRule":
                return html("积分规则", "<p>每日签到可得 " + esc(st.setting("signPoints")) + " 积分；完成任务可领取任务积分。</p>"
                        + button("去积分商城", "bridge('toInteralMail')"));
            case "spec": {
                JsonObject p = find(arr(st.db, "mallProducts"), "productSubId", r.p("id"));
                return html("商品详情", p == null ? "<p>商品不存在</p>" : "<h3>" + esc(s(p, "productName")) + "</h3><p>兑换所需积分：" + esc(s(p, "pointPrice"))
                        + "</p><p>" + ("3".equals(s(p, "productType")) ? "实物商品，兑换后7个工作日内发货。" : "虚拟商品，兑换成功后即时发放。") + "</p>");
            }
            case "activate":
                if ("1".equals(r.p("go")) && u != null) return FundApi.activatePage(s, r);
                return html("激活存管账户", u == null ? "<p>请先登录</p>" + button("登录", "bridge('changeAccount')")
                        : "<p>您的银行卡需要激活银行存管账户后才能继续使用。</p><p><a class='btn' href='/h5/activate.html?go=1'>立即激活</a></p>");
            default:
                return html(pageTitle(name), "<p>" + esc(pageTitle(name)) + "</p><p>本页面由平台提供，详情请咨询客服 " + esc(phone) + "。</p>");
        }
    }

    private static String pageTitle(String name) {
        switch (name) {
            case "xieyi": return "网站服务协议";
            case "loanAgreement": return "借款协议";
            case "productAgree": return "产品服务协议";
            case "riskTip": return "风险提示";
            case "loanInfo": return "借款信息";
            case "product": return "项目详情";
            case "contract": return "出借合同";
            case "creditAgree": return "债权转让协议";
            case "uploadRule": return "资料上传说明";
            case "renewExplain": return "续约说明";
            case "withdrawExplain": return "提现说明";
            case "welfare": return "分享有礼";
            default: return name;
        }
    }

    // ------------------------------------------------------------------ pages with state

    private static String information(Store st) {
        BigDecimal total = m(st.settings, "baseAmt");
        int lenders = 0;
        for (JsonObject u : list(arr(st.db, "users"))) {
            if (arr(u, "invs").size() > 0) lenders++;
            for (JsonObject inv : list(arr(u, "invs"))) total = total.add(m(inv, "amount"));
        }
        int loans = arr(st.db, "loans").size() + arr(st.db, "ydb").size();
        return "<table><tr><td>累计成交金额</td><td>" + fmt(total) + " 元</td></tr><tr><td>在售/已发布项目</td><td>" + loans
                + " 个</td></tr><tr><td>本平台出借人数</td><td>" + lenders + " 人</td></tr><tr><td>注册用户</td><td>"
                + (n(st.settings, "basePeople") + arr(st.db, "users").size()) + " 人</td></tr></table>";
    }

    private static String newbie(Store st, Req r) {
        StringBuilder sb = new StringBuilder("<p>新用户注册即送红包、加息券与体验金，首次出借享新手专享产品。</p>");
        JsonObject first = null;
        for (JsonObject p : list(arr(st.db, "ydb"))) if ("Y".equals(s(p, "firstUserYn")) && first == null) first = p;
        if (first != null) {
            sb.append("<h3>").append(esc(s(first, "qiHao"))).append("</h3><p>历史年化 ").append(esc(s(first, "prodRate")))
                    .append("%，起投 ").append(esc(s(first, "startInvestAmt"))).append(" 元</p>")
                    .append(button("查看新手产品", "bridge('locateToPage',encodeURIComponent(JSON.stringify({page:'4',type:'1',loanid:'"
                            + esc(s(first, "prodYdbNo")) + "'})))"));
        }
        if (r.user == null) {
            sb.append(button("注册领礼包", "bridge('registerAction',JSON.stringify({obj:'page',funcName:'onLogin'}))"))
                    .append(button("已有账号，去登录", "bridge('loginAction',JSON.stringify({obj:'page',funcName:'onLogin'}))"));
        } else {
            sb.append("<p>您好，").append(esc(maskMobile(s(r.user, "mobileNo")))).append("</p>")
                    .append(button("查看我的福利", "bridge('toWelfware')"));
        }
        sb.append(button("去出借", "bridge('productListAction')"));
        return sb.toString();
    }

    private static String invite(Store st, Req r) {
        JsonObject u = r.user;
        if (u == null) {
            return "<p>登录后可邀请好友，好友出借您得奖励。</p>"
                    + button("登录后邀请", "bridge('loginAction',JSON.stringify({obj:'page',funcName:'onLogin'}))");
        }
        int count = 0;
        StringBuilder friends = new StringBuilder();
        for (JsonObject f : list(arr(st.db, "users"))) {
            if (s(u, "userId").equals(s(f, "invitedBy"))) {
                count++;
                friends.append("<li>").append(esc(maskMobile(s(f, "mobileNo")))).append(" ").append(esc(s(f, "registerTime").substring(0, 10))).append("</li>");
            }
        }
        JsonObject sh = obj(st.db, "share");
        JsonObject share = o("title", s(sh, "title"), "content", s(sh, "description"),
                "contentURL", r.url("/h5/register.html?inviteCode=" + s(u, "inviteCode")), "imageURL", r.url("/images/" + s(sh, "image") + ".png"),
                "shareFrom", "invite", "shareFromCode", s(u, "inviteCode"), "obj", "page", "funcName", "onShare");
        return "<p>我的邀请码：<b>" + esc(s(u, "inviteCode")) + "</b></p><p>已邀请好友 " + count + " 人</p><ul>" + friends + "</ul>"
                + button("立即邀请", "bridge('shareAction','" + esc(share.toString()).replace("'", "\\'") + "')")
                + "<p id='shared'></p>";
    }

    private static String risk(Store st, JsonObject u) {
        StringBuilder sb = new StringBuilder();
        JsonObject risk = u == null ? null : obj(u, "risk");
        if (risk != null && !"0".equals(s(risk, "levelCode")) && !s(risk, "levelCode").isEmpty()) {
            sb.append("<p>您上次的测评结果：<b>").append(esc(s(risk, "riskType"))).append("</b>（").append(esc(s(risk, "grade"))).append("分）</p>");
        }
        sb.append("<form id='f'>");
        for (JsonObject q : list(arr(st.db, "riskQuestions"))) {
            sb.append("<h3>").append(esc(s(q, "no"))).append(". ").append(esc(s(q, "title"))).append("</h3>");
            for (JsonObject opt : list(arr(q, "options"))) {
                sb.append("<label><input type='radio' name='").append(esc(s(q, "no"))).append("' value='").append(esc(s(opt, "key")))
                        .append("'> ").append(esc(s(opt, "key"))).append(". ").append(esc(s(opt, "text"))).append("</label><br>");
            }
        }
        sb.append("</form><p id='msg'></p>").append(button("提交测评", "submitRisk()"));
        sb.append("<script>function submitRisk(){var f=document.getElementById('f'),ans={},names={},i;"
                + "for(i=0;i<f.elements.length;i++){var e=f.elements[i];names[e.name]=1;if(e.checked)ans[e.name]=e.value;}"
                + "for(var n in names){if(!ans[n]){document.getElementById('msg').innerText='请完成第'+n+'题';return;}}"
                + "bridge('submitAssess',JSON.stringify(ans));}</script>");
        return sb.toString();
    }

    private static String activity(Store st, Req r) {
        JsonObject a = find(arr(st.db, "activities"), "id", r.p("id"));
        if (a == null) return "<p>活动不存在或已下线</p>";
        return "<h3>" + esc(s(a, "title")) + "</h3><p>" + esc(s(a, "brief")) + "</p>"
                + button("立即参与", "bridge('locateToPage',encodeURIComponent(JSON.stringify({page:'2',type:'1'})))");
    }

    private static String notice(Store st, Req r) {
        JsonObject n = find(arr(st.db, "notices"), "id", r.p("id"));
        if (n == null) return "<p>公告不存在</p>";
        if (r.user != null && !arr(r.user, "readNotices").contains(new JsonPrimitive(s(n, "id")))) {
            arr(r.user, "readNotices").add(s(n, "id"));
        }
        return "<h3>" + esc(s(n, "noticeTitle")) + "</h3><p>" + esc(s(n, "content")) + "</p>";
    }

    private static String product(Store st, Req r, String name) {
        JsonObject p = st.product(r.p("id"));
        if (p == null) {
            JsonObject c = st.credit(r.p("id"));
            p = c == null ? null : st.loan(s(c, "loanId"));
        }
        if (p == null) return "<p>项目不存在</p>";
        String head = "<h3>" + esc(title(p)) + "</h3><table><tr><td>历史年化</td><td>" + esc(rate(p)) + "%</td></tr><tr><td>期限</td><td>"
                + period(p) + ("M".equals(unit(p)) ? "个月" : "天") + "</td></tr><tr><td>剩余可投</td><td>" + fmt(left(p)) + " 元</td></tr></table>";
        switch (name) {
            case "riskTip":
                return head + "<p>出借有风险，过往收益不代表未来表现，请根据自身风险承受能力谨慎出借。</p>";
            case "loanInfo":
                return head + "<p>借款用途：" + esc(s(p, "loanTag").isEmpty() ? "个人消费及经营周转" : s(p, "loanTag")) + "</p><p>还款方式："
                        + esc(s(obj(st.db, "initData"), repayMode(p))) + "</p>";
            case "productAgree":
                return head + "<p>出借人同意按照本协议约定出借资金，平台提供信息中介服务。</p>";
            default:
                return head + button("立即出借", "bridge('locateToPage',encodeURIComponent(JSON.stringify({page:'4',type:'"
                        + ("ydb".equals(kind(p)) || "yxt".equals(kind(p)) ? "1" : "yjb".equals(kind(p)) ? "2" : "3") + "',loanid:'" + esc(id(p)) + "'})))");
        }
    }

    private static String contract(Store st, Req r, String name) {
        if (r.user == null) return "<p>请登录后查看</p>";
        JsonObject inv = st.holding(r.user, r.p("id"));
        if (inv == null) return "<p>合同不存在</p>";
        return "<h3>" + esc(pageTitle(name)) + "</h3><p>出借人：" + esc(s(r.user, "realNm")) + "</p><p>项目：" + esc(s(inv, "title"))
                + "</p><p>出借金额：" + esc(s(inv, "amount")) + " 元，出借日期：" + esc(s(inv, "time")) + "</p>";
    }

    // ------------------------------------------------------------------ markup

    static String button(String text, String js) {
        return "<p><a class='btn' href='javascript:void(0)' onclick=\"" + js.replace("\"", "&quot;") + "\">" + esc(text) + "</a></p>";
    }

    static String html(String title, String body) {
        return html(title, body, "");
    }

    static String html(String title, String body, String script) {
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width,initial-scale=1'>"
                + "<title>" + esc(title) + "</title><style>body{font-family:sans-serif;margin:16px;color:#333}h1{font-size:20px}"
                + "a.btn,button{display:inline-block;padding:10px 18px;margin:4px 0;background:#f25a29;color:#fff;border:0;border-radius:4px;"
                + "text-decoration:none}td{padding:4px 8px;border-bottom:1px solid #eee}input[type=password],input[type=text]{padding:8px;width:90%}</style>"
                + "<script>function bridge(m){var a=Array.prototype.slice.call(arguments,1);"
                + "if(window.evvavio&&window.evvavio[m]){window.evvavio[m].apply(window.evvavio,a);}else{console.log('bridge '+m+' '+a.join(','));}}"
                + "window.page=window.page||{onLogin:function(info){location.reload();},onShare:function(r){var e=document.getElementById('shared');"
                + "if(e)e.innerText=r&&r.result?'分享结果：'+r.result:'';}};" + script + "</script></head><body><h1>" + esc(title) + "</h1>"
                + body + "</body></html>";
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }
}

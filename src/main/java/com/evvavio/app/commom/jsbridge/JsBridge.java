/*
 * Connects JavaScript in a WebView page to native screens and to the hosting component. Each
 * method marked with @JavascriptInterface takes a string from the page, often URL-encoded JSON,
 * and reads its fields through JsonUtil. It then does one of two things: starts an activity
 * through ActivityLauncher from the activity passed to the constructor, or posts a Message with a
 * numeric what code to the handler so the host can act on it. openSuccess routes operation results
 * to result screens chosen by the "page" field. locateToPage maps numeric page and type codes to
 * tabs or product detail screens. checkAppVersion hands back a javascript: call that carries the
 * app version.
 */
package com.evvavio.app.commom.jsbridge;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.evvavio.app.R;
import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.commom.util.JsonUtil;
import com.evvavio.app.commom.util.LogUtil;
import com.evvavio.app.commom.util.PhoneUtil;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.activity.MainActivity;
import com.evvavio.app.ui.activity.account.BindCardResultActivity;
import com.evvavio.app.ui.activity.account.ChangeMobileSuccessActivity;
import com.evvavio.app.ui.activity.account.OpenCGTResultActivity;
import com.evvavio.app.ui.activity.account.PswChangeSuccessActivity;
import com.evvavio.app.ui.activity.account.RechargeResultActivity;
import com.evvavio.app.ui.activity.account.UnBindCardResultActivity;
import com.evvavio.app.ui.activity.account.UpgradeBankcardResultActivity;
import com.evvavio.app.ui.activity.account.WithDrawCgtResultActivity;
import com.evvavio.app.ui.activity.account.bankcardlist.OpenCGTAccountActivity;
import com.evvavio.app.ui.activity.account.mywalfare.MyWelfareActivity;
import com.evvavio.app.ui.activity.integralmall.IntegralMallActivity;
import com.evvavio.app.ui.activity.invest.InvestFailureActivity;
import com.evvavio.app.ui.activity.invest.InvestNowActivity;
import com.evvavio.app.ui.activity.invest.basedetail.YinDingBaoDetailActivity;
import com.evvavio.app.ui.activity.invest.basedetail.YinJuBaoDetailActivity;
import com.evvavio.app.ui.activity.invest.basedetail.ZhiTouDetailActivity;
import com.evvavio.app.ui.activity.invest.investsuccessed.InvestCreditTransSuccessActivity;
import com.evvavio.app.ui.activity.invest.investsuccessed.InvestSuccessedActivity;
import com.evvavio.app.ui.activity.login.LoginActivity;
import com.evvavio.app.ui.activity.login.RegisterActivity;
import com.evvavio.app.ui.activity.zhaizhuan.ApplyZhaiZhuanSuccessActivity;
import com.evvavio.app.ui.entities.BankcardDao;
import com.evvavio.app.ui.entities.JsCustomSuccessDao;
import com.evvavio.app.ui.entities.JsMoneySuccessDao;
import com.evvavio.app.ui.entities.JsPayFailureDao;
import com.evvavio.app.ui.entities.JsWithDrawMoneySuccessDao;
import com.evvavio.app.ui.entities.PayInfoDao;
import com.evvavio.app.ui.entities.ShareDao;
import com.evvavio.app.ui.entities.message.VersionResult;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.ActivityStackManager;
import com.evvavio.base.util.ToastUtil;
import com.evvavio.base.util.exception.BusinessException;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Pattern;

public class JsBridge {


    public static final String REGISTER_SRC_H5 = "2";
    /**
     * Accepts a dotted path of identifiers: each segment starts with a letter, '_' or '$' and goes
     * on with letters, digits, '_' or '$'. For example "app.bridge.onVersion" matches, but "1abc",
     * "a..b" and "a.b()" do not. checkAppVersion concatenates these names into a javascript: URL,
     * so only an identifier path, and no other script text, can reach that string.
     */
    private static final Pattern JS_NAME_PATTERN =
            Pattern.compile("[\\p{L}_$][\\p{L}\\p{N}_$]*(\\.[\\p{L}_$][\\p{L}\\p{N}_$]*)*");
    /**
     * Context for every launch, toast, stats event and dial in this class; it is set once by the
     * constructor.
     */
    private BaseActivity activity;
    /**
     * Receives what codes with these payloads: 1 carries a ShareDao, 3 and 6 a Bundle, 4 and 5 a
     * String, and 8, 9 and 13 no object. What each code does is up to the handler's owner.
     */
    private Handler handler;



    public JsBridge(BaseActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @JavascriptInterface
    public void intent(String jsString) {
        switch (jsString) {

        }
    }

    /**
     * Same string as the literal "return.src" that openSuccess uses when it puts the SRC_ values
     * into result bundles.
     */
    public static final String INTENT_KEY_RETURN_SRC = "return.src";

    /**
     * Values stored under "return.src" by openSuccess: recharge puts 1, withdraw 2, bindcard 3 and
     * bindCgt 4.
     */
    public static final int SRC_RECHARGE = 1;
    public static final int SRC_WITHDRAW = 2;
    public static final int SRC_BINDCARD = 3;
    public static final int SRC_CGT = 4;
    public static final int SRC_AUTOPALN = 5;
    public static final int SRC_TRFAUTH = 6;



    /**
     * Called by the page when an operation finishes. It decodes the argument, reads five common
     * fields, then picks a result screen by comparing "page" against fixed literals. Each branch
     * packs a Serializable DAO or plain values into a Bundle under a key that the target activity
     * reads.
     */
    @JavascriptInterface
    public void openSuccess(String jsString) {
        try {
            // The page sends the JSON URL-encoded. For example "%7B%22page%22%3A%22recharge%22%7D"
            // decodes to {"page":"recharge"}, and any '+' becomes a space.
            jsString = URLDecoder.decode(jsString, "UTF-8");
            LogUtil.logPlain(jsString);
            // These five fields are read for every page, even though some branches use only code
            // or none of them.
            String page = JsonUtil.getJsonStringValue(jsString, "page");
            String code = JsonUtil.getJsonStringValue(jsString, "code");
            String msg = JsonUtil.getJsonStringValue(jsString, "msg");
            String title = JsonUtil.getJsonStringValue(jsString, "title");
            String cgtMsg = JsonUtil.getJsonStringValue(jsString, "cgtMsg");
            // Each comparison calls equals on the literal, so a null page matches no branch and
            // falls to the toast at the end.
            if("cgtUnbindCard".equals(page)){
                JsCustomSuccessDao data=new JsCustomSuccessDao(code,msg,page,title);
                Bundle bundle=new Bundle();
                bundle.putSerializable("unbinddao",data);
                ActivityLauncher.startActivityWithBundle(activity, bundle, UnBindCardResultActivity.class,true);
            }else if("investCreditTrans".equals(page)){

                // Only the exact string "0" counts as success; any other code, including null,
                // takes the failure path.
                if("0".equals(code)){
                    Bundle bundle = new Bundle();
                    bundle.putInt("frompage", 1);
                    ActivityLauncher.startActivityWithBundle(activity, bundle, InvestCreditTransSuccessActivity.class);
                }else{
                    String triggerSource = JsonUtil.getJsonStringValue(jsString, "triggerSource");
                    String rechargeOrderId = JsonUtil.getJsonStringValue(jsString, "rechargeOrderId");
                    String buyOrderId=JsonUtil.getJsonStringValue(jsString,"buyOrderId");
                    // trigger source defaults to "02" when the page sends none
                    JsPayFailureDao daoData=new JsPayFailureDao(code,msg,page,title,TextUtils.isEmpty(triggerSource) ? "02" : triggerSource, rechargeOrderId,buyOrderId);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("pay.failure.why",daoData);
                    // Only this credit-transfer failure sets "source.key". The invest failure
                    // branch further down builds the same failure data without it.
                    bundle.putBoolean("source.key", true);
                    ActivityLauncher.startActivityWithBundle(activity, bundle, InvestFailureActivity.class, false);
                    ActivityStackManager.getInstance().finishActivityOfClass(InvestFailureActivity.class);
                }

            }else if("cancelCreditTrans".equals(page)){
                // cancelCreditTrans and applyCreditTrans open the same screen under the same
                // "applyresult" key; only the page value inside the DAO tells them apart.
                JsCustomSuccessDao data=new JsCustomSuccessDao(code,msg,page,title);
                Bundle bundle=new Bundle();
                bundle.putSerializable("applyresult",data);
                ActivityLauncher.startActivityWithBundle(activity, bundle, ApplyZhaiZhuanSuccessActivity.class,true);
            }else if("applyCreditTrans".equals(page)){
                JsCustomSuccessDao data=new JsCustomSuccessDao(code,msg,page,title);
                Bundle bundle=new Bundle();
                bundle.putSerializable("applyresult",data);
                ActivityLauncher.startActivityWithBundle(activity, bundle, ApplyZhaiZhuanSuccessActivity.class,true);
            }else if("updateBankMobile".equals(page)) {
                Bundle bundle=new Bundle();
                // The new mobile number comes from the extra "cardMobileNo" field, not from msg or
                // title.
                bundle.putString("mobile",JsonUtil.getJsonStringValue(jsString, "cardMobileNo"));
                bundle.putInt("frompage",1);
                ActivityLauncher.startActivityWithBundle(activity, bundle, ChangeMobileSuccessActivity.class,true);
            }else if("usrUpdateBank".equals(page)){
                String bankName = JsonUtil.getJsonStringValue(jsString, "bankName");
                String bankCardNo = JsonUtil.getJsonStringValue(jsString, "bankCardNo");
                String bankCode = JsonUtil.getJsonStringValue(jsString, "bankCode");
                String triggerSource = JsonUtil.getJsonStringValue(jsString, "triggerSource");
                String limitAmtSingle = JsonUtil.getJsonStringValue(jsString, "limitAmtSingle");
                JsCustomSuccessDao data=new JsCustomSuccessDao(code,msg,page,title,cgtMsg,triggerSource,bankName, bankCardNo, bankCode);
                // The constructor has no parameter for the single-transaction limit, so it is set
                // on the field afterwards.
                data.limitAmtSingle=limitAmtSingle;
                Bundle bundle=new Bundle();
                bundle.putSerializable("upgrage_bankcard",data);
                ActivityLauncher.startActivityWithBundle(activity, bundle, UpgradeBankcardResultActivity.class,true);
            }else if("bindCgt".equals(page)){
                String triggerSource = JsonUtil.getJsonStringValue(jsString, "triggerSource");
                String bankName = JsonUtil.getJsonStringValue(jsString, "bankName");
                String bankCardNo = JsonUtil.getJsonStringValue(jsString, "bankCardNo");
                String bankCode = JsonUtil.getJsonStringValue(jsString, "bankCode");
                JsCustomSuccessDao data=new JsCustomSuccessDao(code,msg,page,title,cgtMsg,triggerSource,bankName, bankCardNo, bankCode);
                Bundle bundle=new Bundle();
                // SRC_CGT (4) goes in alongside the DAO for the account-opening result screen.
                bundle.putInt("return.src",SRC_CGT);
                bundle.putSerializable("open_cunkuantong",data);
                ActivityLauncher.startActivityWithBundle(activity, bundle, OpenCGTResultActivity.class,true);
            }else if("cgtBindCard".equals(page)) {
                // "bankCardDTO" is a nested object, so its raw JSON is read with getJsonValue and
                // then deserialized into a BankcardDao before being wrapped.
                BankcardDao data_temp = JsonUtil.fromJsonString(JsonUtil.getJsonValue(jsString, "bankCardDTO"), BankcardDao.class);
                JsCustomSuccessDao data=new JsCustomSuccessDao(code,msg,page,title,data_temp);
                Bundle bundle=new Bundle();
                bundle.putSerializable("bind_bankcard",data);
                ActivityLauncher.startActivityWithBundle(activity, bundle, BindCardResultActivity.class,true);
            }else if ("recharge".equals(page)) {
                String money = JsonUtil.getJsonStringValue(jsString, "money");
                String rechargeOrderId = JsonUtil.getJsonStringValue(jsString, "rechargeOrderId");
                JsMoneySuccessDao moneyDao=new JsMoneySuccessDao(code, msg, page, money, rechargeOrderId);
                // title is assigned after construction because JsMoneySuccessDao's constructor
                // here takes no title.
                moneyDao.title=title;
                Bundle bundle=new Bundle();
                bundle.putInt("return.src",SRC_RECHARGE);
                // The recharge screen gets SRC_RECHARGE (1) and finds the DAO under
                // "return.recharge".
                bundle.putSerializable("return.recharge",moneyDao);
                ActivityLauncher.startActivityWithBundle(activity, bundle, RechargeResultActivity.class,false);
            }else if ("withdraw".equals(page)){
                String time=JsonUtil.getJsonStringValue(jsString,"time");
                String money = JsonUtil.getJsonStringValue(jsString, "money");
                String commission = JsonUtil.getJsonStringValue(jsString, "commission");
                String withDrawType = JsonUtil.getJsonStringValue(jsString, "withdrawType");
                String withdrawWay = JsonUtil.getJsonStringValue(jsString, "withdrawWay");
                JsWithDrawMoneySuccessDao withDrawDao=new JsWithDrawMoneySuccessDao(code,msg,page,money,title,time,commission,withDrawType, withdrawWay);
                Bundle bundle=new Bundle();
                bundle.putInt("return.src",SRC_WITHDRAW);
                // Withdraw results use SRC_WITHDRAW (2) and the key "return.withdraw" on a
                // separate withdraw result screen.
                bundle.putSerializable("return.withdraw",withDrawDao);
                ActivityLauncher.startActivityWithBundle(activity, bundle, WithDrawCgtResultActivity.class,true);
            }else if("bindcard".equals(page)){
                JsCustomSuccessDao data=new JsCustomSuccessDao(code,msg,page,title);
                Bundle bundle=new Bundle();
                bundle.putInt("return.src",SRC_BINDCARD);
                bundle.putSerializable("return.bindcard",data);
                // Bind-card results reuse RechargeResultActivity. They differ from a recharge only
                // by return.src 3 and the key "return.bindcard".
                ActivityLauncher.startActivityWithBundle(activity, bundle, RechargeResultActivity.class,false);
            }else if ("invest".equals(page)) {
                if("0".equals(code)){
                    // On success the whole decoded JSON, not one field, is deserialized into
                    // PayInfoDao.
                    PayInfoDao payInfoDao = JsonUtil.fromJsonString(jsString, PayInfoDao.class);
                    Bundle bundle = new Bundle();
                    // Passes the current value of the static InvestNowActivity.src under
                    // "key.return.src".
                    bundle.putInt("key.return.src", InvestNowActivity.src);
                    bundle.putSerializable("key.return.pay", payInfoDao);
                    ActivityLauncher.startActivityWithBundle(activity, bundle, InvestSuccessedActivity.class,false);
                }else{
                    String triggerSource = JsonUtil.getJsonStringValue(jsString, "triggerSource");
                    String rechargeOrderId = JsonUtil.getJsonStringValue(jsString, "rechargeOrderId");
                    String buyOrderId=JsonUtil.getJsonStringValue(jsString,"buyOrderId");
                    // Same fallback as the credit-transfer failure: an empty or missing
                    // triggerSource becomes "02".
                    JsPayFailureDao daoData=new JsPayFailureDao(code,msg,page,title,TextUtils.isEmpty(triggerSource) ? "02" : triggerSource, rechargeOrderId,buyOrderId);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("pay.failure.why",daoData);
                    ActivityLauncher.startActivityWithBundle(activity, bundle, InvestFailureActivity.class, false);
                    ActivityStackManager.getInstance().finishActivityOfClass(InvestFailureActivity.class);
                }
            }else if("changeDealPwd".equals(page)){
                if("0".equals(code)){
                    Bundle bundle = new Bundle();
                    bundle.putInt("frompage", 1);
                    ActivityLauncher.startActivityWithBundle(activity,bundle,PswChangeSuccessActivity.class);
                }else{
                    // On failure no screen opens; the page's msg is shown as a short toast.
                    ToastUtil.showShort(activity,msg);
                }
            }else {
                // Reached for an unlisted or missing page value.
                ToastUtil.showShort(activity, "未知操作，请稍后重试！");
            }
        } catch (BusinessException e) {
            ToastUtil.showShort(activity, "数据不一致，请稍后重试！");
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            ToastUtil.showShort(activity, "数据格式不正确，请稍后重试！");
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void shareAction(String jsonStr) {
        // The stats event fires before parsing, so it is counted even when the JSON turns out to
        // be invalid.
        StatEvents.onEvent(activity, "c_2_0_0_invite");
        try {
            String title = JsonUtil.getJsonStringValue(jsonStr, "title");
            String content = JsonUtil.getJsonStringValue(jsonStr, "content");
            String contentURL = JsonUtil.getJsonStringValue(jsonStr, "contentURL");
            String imageUrl = JsonUtil.getJsonStringValue(jsonStr, "imageURL");
            String shareFrom = JsonUtil.getJsonStringValue(jsonStr, "shareFrom");
            String shareFromCode = JsonUtil.getJsonStringValue(jsonStr, "shareFromCode");
            String obj = JsonUtil.getJsonStringValue(jsonStr, "obj");
            String funcName = JsonUtil.getJsonStringValue(jsonStr, "funcName");
            // obj and funcName travel with the share data unchecked here, unlike in
            // checkAppVersion.
            ShareDao shareDao = new ShareDao(title, content, contentURL, imageUrl, shareFrom, shareFromCode, obj, funcName);
            // what 1 hands the ShareDao to the handler's thread; no screen is started from this
            // method.
            handler.obtainMessage(1, shareDao).sendToTarget();
        } catch (BusinessException e) {
            ToastUtil.showShort(activity, "数据格式不正确，请稍后重试！");
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void loginAction(String jsonStr){
        // The string is neither URL-decoded nor parsed here; the handler gets it raw under
        // "reg.key.loginh5".
        LogUtil.logPlain("js:<loginAction>:jsonStr=" + jsonStr);
        Bundle bundle = new Bundle();
        bundle.putString("reg.key.loginh5", jsonStr);
        handler.obtainMessage(6,bundle).sendToTarget();
    }

    @JavascriptInterface
    public void checkLogin(String jsonStr){
        LogUtil.logPlain("js:<checkLogin>:jsonStr=" + jsonStr);
        Bundle bundle = new Bundle();
        bundle.putString("reg.key.loginh5", jsonStr);
        // Same bundle layout as loginAction, but posted with what 3 instead of 6, so the handler
        // separates the two by code.
        handler.obtainMessage(3,bundle).sendToTarget();
    }

    @JavascriptInterface
    public void registerAction(String code) {
        // The code is passed unchanged to RegisterActivity under "reg.key.regist.h5", with
        // "reg.key.src" set to "1".
        LogUtil.logPlain("js:<regesterAction>:code=" + code);

        Bundle data = new Bundle();
        data.putString("reg.key.src", "1");
        data.putString("reg.key.regist.h5", code);
        ActivityLauncher.startActivityWithBundle(activity, data, RegisterActivity.class);
    }

    @JavascriptInterface
    public void productListAction() {
        StatEvents.onEvent(activity, "c_2_0_0_newuser_invest");
        LogUtil.logPlain("js:<productListAction>");
        // Opens MainActivity on tab index 1; locateToPage uses 0 for home and 2 for account.
        ActivityLauncher.startActivityWithBundle(activity, MainActivity.createTabBundle(1), MainActivity.class);
    }

    @JavascriptInterface
    public void dialService(String phone) {
        StatEvents.onEvent(activity, "c_2_1_0_dialService");
        LogUtil.logPlain("js:<dialService>phone=" + phone);
        // The phone string from the page goes to PhoneUtil.dial without being checked here.
        PhoneUtil.dial(activity, phone);
    }

    @JavascriptInterface
    public void checkAppVersion(String jsString) {
        StatEvents.onEvent(activity, "c_2_1_0_checkAppVersion");
        LogUtil.logPlain("js:<checkAppVersion>" + "jsString=" + jsString);
        try {
            // Only UTF-8 decoding is done before the fields are read; the broad catch below also
            // covers malformed escapes.
            jsString = URLDecoder.decode(jsString, "UTF-8");
            String objName = JsonUtil.getJsonStringValue(jsString, "obj");
            String functionName = JsonUtil.getJsonStringValue(jsString, "funcName");
            // Both names must pass isJsName, or nothing is posted and only a warning is logged.
            if (!isJsName(objName) || !isJsName(functionName)) {
                LogUtil.logWarning("js:<checkAppVersion>", "invalid obj or funcName");
                return;
            }
            VersionResult vr = new VersionResult(EvvavioApplication.getInstance().appVersion);
            String parameter = JsonUtil.toJsonString(vr);
            // With obj "bridge" and funcName "onVersion", this yields
            // "javascript:bridge.onVersion({...})", where the argument is the JSON form of
            // VersionResult.
            String functionToCall = "javascript:" + objName + "." + functionName
                    + "(" + parameter + ")";
            // what 4 carries the script URL as a String for the handler to run in the page.
            handler.obtainMessage(4,functionToCall).sendToTarget();
        } catch (Exception e) {
            LogUtil.logWarning("js:<checkAppVersion>", e.toString());
            e.printStackTrace();
        }
    }

    private static boolean isJsName(String name) {
        // A null name is rejected before matching; because matches() needs the whole string to
        // fit, an empty string also fails.
        return name != null && JS_NAME_PATTERN.matcher(name).matches();
    }

    @JavascriptInterface
    public void dealUMAnalyics(String jsonStr) {
        try {
            // The JSON is turned into a String array and reported as event parameters; a parse
            // failure is only printed, with no toast.
            StatEvents.onEventWithParams(activity, "c_2_1_0_checkAppVersion", JsonUtil.parseToStringArray(jsonStr));
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void submitAssess(String jsonStr) {
        // what 5 passes the raw string to the handler without any decoding or parsing.
        handler.obtainMessage(5,jsonStr).sendToTarget();
    }

    /**
     * Values of the "page" field in locateToPage.
     */
    public static final String PAGE_HOME = "1";
    public static final String PAGE_LIST ="2";
    public static final String PAGE_ACCOUNT ="3";
    public static final String PAGE_DETAIL ="4";

    /**
     * Values of the "type" field. They pick an invest tab when page is PAGE_LIST and a detail
     * screen when page is PAGE_DETAIL.
     */
    public static final String PAGE_LIST_YDB = "1";
    public static final String PAGE_LIST_YJB = "2";
    public static final String PAGE_LIST_ZT = "3";
    public static final String PAGE_LIST_ZQ = "4";
    public static final String PAGE_LIST_YXX = "5";

    @JavascriptInterface
    public void locateToPage(String jsString) {
        LogUtil.logPlain("<locateToPage>" + "jsString=" + jsString);
        try {
            jsString = URLDecoder.decode(jsString, "UTF-8");
            String page = JsonUtil.getJsonStringValue(jsString, "page");
            String type = JsonUtil.getJsonStringValue(jsString, "type");
            String loanid = JsonUtil.getJsonStringValue(jsString, "loanid");
            // An empty or missing page only logs a warning; type and loanid are never checked in
            // that case.
            if(TextUtils.isEmpty(page)){
                LogUtil.logWarning("js:<locateToPage>", "请确认参数");
                return;
            }
            if(PAGE_HOME.equals(page)){
                ActivityLauncher.startActivityWithBundle(activity,MainActivity.createTabBundle(0), MainActivity.class);
            }else if(PAGE_LIST.equals(page)){
                // A list request without a type returns silently, and an unknown type below also
                // does nothing.
                if(TextUtils.isEmpty(type)){
                    return;
                }
                LogUtil.logPlain("<locateToPage>" + "type=" + type);
                if(PAGE_LIST_YDB.equals(type)){
                    // The invest tab is chosen by the localized title string from resources, not
                    // by index. For example type "3" opens the tab titled by
                    // R.string.invest_zhitouxiangmu.
                    ActivityLauncher.startActivityWithBundle(activity, MainActivity.createInvestTabBundle(EvvavioApplication.getInstance().getString(R.string.invest_list_yindingbao)), MainActivity.class);
                }else if(PAGE_LIST_YJB.equals(type)){
                    ActivityLauncher.startActivityWithBundle(activity, MainActivity.createInvestTabBundle(EvvavioApplication.getInstance().getString(R.string.invest_yinjubao)), MainActivity.class);
                }else if(PAGE_LIST_ZT.equals(type)){
                    ActivityLauncher.startActivityWithBundle(activity, MainActivity.createInvestTabBundle(EvvavioApplication.getInstance().getString(R.string.invest_zhitouxiangmu)), MainActivity.class);
                }else if(PAGE_LIST_ZQ.equals(type)){
                    ActivityLauncher.startActivityWithBundle(activity, MainActivity.createInvestTabBundle(EvvavioApplication.getInstance().getString(R.string.invest_zhaiquanzhuanrang)), MainActivity.class);
                }else if(PAGE_LIST_YXX.equals(type)){
                    ActivityLauncher.startActivityWithBundle(activity, MainActivity.createInvestTabBundle(EvvavioApplication.getInstance().getString(R.string.invest_yuexitong)), MainActivity.class);
                }
            }else if(PAGE_ACCOUNT.equals(page)){
                // Tab index 2 is used for the account page.
                ActivityLauncher.startActivityWithBundle(activity, MainActivity.createTabBundle(2), MainActivity.class);
            }else if(PAGE_DETAIL.equals(page)){
                // Detail screens exist only for types 1 to 3; types 4 and 5 match nothing here and
                // nothing opens.
                if(TextUtils.isEmpty(type)){
                    return;
                }
                LogUtil.logPlain("<locateToPage>" + "type=" + type);
                if(PAGE_LIST_YDB.equals(type)){
                    Bundle bundle = new Bundle();
                    // loanid is passed as "product_id" even when it is empty or missing.
                    bundle.putString("product_id", loanid);
                    ActivityLauncher.startActivityWithBundle(activity, bundle,YinDingBaoDetailActivity.class);
                }else if(PAGE_LIST_YJB.equals(type)){
                    Bundle bundle = new Bundle();
                    bundle.putString("product_id", loanid);
                    ActivityLauncher.startActivityWithBundle(activity, bundle, YinJuBaoDetailActivity.class);

                }else if(PAGE_LIST_ZT.equals(type)){
                    Bundle bundle = new Bundle();
                    bundle.putString("product_id", loanid);
                    ActivityLauncher.startActivityWithBundle(activity, bundle, ZhiTouDetailActivity.class);
                }
            }else{
                // Any other page value is logged with the value itself and ignored.
                LogUtil.logWarning("js:<locateToPage>", page + "不支持");
            }
        } catch (Exception e) {
            LogUtil.logWarning("js:<locateToPage>", e.toString());
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void  bindCunguan(){
        // Starts the account flow without the login check that openCunguan performs.
        OpenCGTAccountActivity.start2(activity);
    }

    @JavascriptInterface
    public void  openCunguan(){
        // The login state comes from the application object; when it is false, only a long toast
        // is shown.
        if(EvvavioApplication.getInstance().isLoggedIn()){
            // Passes trigger source "1" to the account-opening screen.
            OpenCGTAccountActivity.startWithTriggerSource(activity,"1");
        }else{
            ToastUtil.showLong(activity, "请先登录");
        }
    }

    @JavascriptInterface
    public void  toWelfware(){
        if(EvvavioApplication.getInstance().isLoggedIn()) {
            ActivityLauncher.startActivity(activity, MyWelfareActivity.class);
        }else{
            ToastUtil.showLong(activity, "请先登录");
        }
    }

    @JavascriptInterface
    public void  toInteralMail(){
        if(EvvavioApplication.getInstance().isLoggedIn()) {
            ActivityLauncher.startActivity(activity, IntegralMallActivity.class);
        }else{
            ToastUtil.showLong(activity, "请先登录");
        }

    }

    @JavascriptInterface
    public void  changeAccount(){
        // The session is cleared before LoginActivity starts, so the login screen opens with no
        // user signed in.
        EvvavioApplication.getInstance().logout();
        Bundle bundle=new Bundle();
        // "src.key" 5 tells LoginActivity which entry point launched it.
        bundle.putInt("src.key",5);
        ActivityLauncher.startActivityWithBundle(activity,bundle, LoginActivity.class, true);
    }

    @JavascriptInterface
    public void disableBackPress(){
        // what 8 with no payload; enableBackPress sends 9, and the handler decides what each does.
        handler.obtainMessage(8).sendToTarget();

    }

    @JavascriptInterface
    public void enableBackPress(){
        handler.obtainMessage(9).sendToTarget();
    }

    @JavascriptInterface
    public void followWeChatPublicNo(){
        // what 13 with no payload; all the work for this request happens in the handler.
        handler.obtainMessage(13).sendToTarget();
    }
 }

package com.evvavio.app.ui.activity.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evvavio.app.AppTestSupport;
import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.commom.jsbridge.JsBridge;
import com.evvavio.app.commom.util.BankCardUtil;
import com.evvavio.app.ui.entities.AccountInfoDao;
import com.evvavio.app.ui.entities.RiskAssetComputeDao;
import com.evvavio.app.ui.entities.json.OpenCgtRep;
import com.evvavio.app.ui.services.AccountServiceManager;
import com.evvavio.app.ui.services.ApiService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Test support for the money screens: a new user of one's own (registered through the app's service, logged in through
 * the login screen), and the bank's depository gateway page that the app's web screen posts to. Robolectric's WebView
 * loads no page, so this plays the browser: it posts the web screen's url and post data, fills the page's form as a
 * person does, and hands the result page's answer to the bridge the screen registered ("evvavio"), as its script does.
 */
public final class Depository {

    public static final String LOGIN_PWD = "a123456";
    public static final String PAY_PWD = "123456";

    private Depository() {
    }

    public static ApiService api() {
        return AccountServiceManager.getInstance().remoteService;
    }

    public static void newUser(String mobile) throws Exception {
        api().sendSmsCode(mobile, "reg");
        api().register(mobile, LOGIN_PWD, AppTestSupport.server().lastSmsCode(mobile));
        // registering logs the app in; the login screen's session then replaces that one
        login(mobile, LOGIN_PWD);
    }

    public static void login(String mobile, String password) {
        String before = EvvavioApplication.getInstance().getToken();
        Activity login = AppTestSupport.login(mobile, password);
        AppTestSupport.waitFor(() -> !java.util.Objects.equals(before, EvvavioApplication.getInstance().getToken()) && login.isFinishing());
        // the screens a first login opens (the gesture password offer) are left unopened
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            ShadowLooper.idleMainLooper();
        }
    }

    /** A new user with a depository account, its card and pay password, and a risk level. */
    public static void newAccount(String mobile, String name, String idCardNo, String cardNo) throws Exception {
        newUnassessedAccount(mobile, name, idCardNo, cardNo);
        api().computeRiskAsset(new RiskAssetComputeDao("{\"1\":\"B\",\"2\":\"B\",\"3\":\"B\",\"4\":\"B\",\"5\":\"B\"}", 0));
    }

    /** Money in through the recharge the app posts and the gateway, confirmed with the pay password. */
    public static void recharge(String amount, String bankCode) throws Exception {
        OpenCgtRep rep = api().requestRecharge(RechargeActivity.ORDER_BIZ_TYPE_01, amount, bankCode, "01", "").getData();
        confirm(post(rep.url, BankCardUtil.buildOpenCgtParams(rep)), "ok", "payPwd=" + PAY_PWD);
    }

    /** The camera the app opened writes its photo where the app asked (the system camera or the OCR camera screen). */
    public static void takePhoto(Activity from, android.content.Intent camera) throws Exception {
        java.io.File file;
        android.net.Uri out = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        if (out != null) {
            file = new java.io.File(from.getExternalCacheDir(), out.getLastPathSegment());
        } else {
            file = new java.io.File(camera.getStringExtra("outputFilePath"));
        }
        android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff3366aa);
        try (java.io.FileOutputStream o = new java.io.FileOutputStream(file)) {
            photo.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, o);
        }
    }

    /** The account the server reports for the logged-in user. */
    public static AccountInfoDao account() throws Exception {
        api().loadAccountInfo();
        return (AccountInfoDao) AccountServiceManager.getInstance().getCache().get(EvvavioApplication.getInstance().getToken());
    }

    public static String balance() throws Exception {
        return account().avlBalance;
    }

    /** A new user with a depository account, its card and pay password, who has taken no risk assessment. */
    public static void newUnassessedAccount(String mobile, String name, String idCardNo, String cardNo) throws Exception {
        newUser(mobile);
        OpenCgtRep rep = api().openCgtAccount(cardNo, idCardNo, mobile, name, "").getData();
        confirm(post(rep.url, BankCardUtil.buildOpenCgtParams(rep)), "ok", "newPwd=" + PAY_PWD + "&newPwd2=" + PAY_PWD);
    }

    /** The bridge a web screen registered for its page's script. */
    public static JsBridge bridge(Activity web) {
        return (JsBridge) shadowOf(webView(web.getWindow().getDecorView())).getJavascriptInterface("evvavio");
    }

    /** The gateway as the web screen opens it; fields are the form's inputs. Returns the result page's answer. */
    public static String pay(Activity web, String fields) throws Exception {
        return answer(web, "ok", fields);
    }

    /** The person presses the gateway page's cancel button. */
    public static String cancel(Activity web) throws Exception {
        return answer(web, "cancel", "");
    }

    private static String answer(Activity web, String action, String fields) throws Exception {
        String page = post(web.getIntent().getStringExtra("H5_URL"), web.getIntent().getStringExtra("POST_STRING"));
        String result = confirm(page, action, fields);
        bridge(web).openSuccess(URLEncoder.encode(result, "UTF-8"));
        return result;
    }

    public static String confirm(String gatewayPage, String action, String fields) throws Exception {
        Matcher order = Pattern.compile("name='orderNo' value='([^']*)'").matcher(gatewayPage);
        if (!order.find()) {
            throw new AssertionError("no gateway form: " + gatewayPage);
        }
        String done = post(System.getProperty("evvavio.server") + "/cgt/confirm",
                "orderNo=" + order.group(1) + "&action=" + action + "&" + fields);
        Matcher result = Pattern.compile("var result=(.*?);var sent").matcher(done);
        if (!result.find()) {
            throw new AssertionError("no result: " + done);
        }
        return result.group(1);
    }

    public static String post(String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            in.transferTo(b);
            return b.toString("UTF-8");
        }
    }

    private static WebView webView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}

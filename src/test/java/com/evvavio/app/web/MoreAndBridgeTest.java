/*
 * Drives the app's screens end to end under Robolectric: the more screen's entries, the web screen
 * EvvavioH5Activity, and the bridge object it registers in its WebView. Robolectric's WebView runs
 * no script. Each test therefore fetches the loaded page with WebHost.page, and either replays a
 * button's onclick bridge call with WebHost.click or invokes a bridge method directly with
 * WebHost.call. The test then checks the intents, toasts, dialogs and clipboard that follow, and
 * the javascript: URL the screen loads back as its answer. The helpers click, web, lastLoaded,
 * next and register let one screen hand off to the next as a user's taps would.
 */
package com.evvavio.app.web;

import static com.evvavio.app.AppTestSupport.follow;
import static com.evvavio.app.AppTestSupport.visibleText;
import static com.evvavio.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evvavio.app.AppTestSupport;
import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.R;
import com.evvavio.app.ui.activity.MainActivity;
import com.evvavio.app.ui.activity.more.ContactUsActivity;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;

import com.evvavio.app.commom.util.AppConfig;
import com.evvavio.app.ui.activity.account.bankcardlist.OpenCGTAccountActivity;
import com.evvavio.app.ui.activity.account.mywalfare.MyWelfareActivity;
import com.evvavio.app.ui.activity.integralmall.IntegralMallActivity;
import com.evvavio.app.ui.activity.invest.basedetail.YinDingBaoDetailActivity;
import com.evvavio.app.ui.activity.login.LoginActivity;
import com.evvavio.app.ui.activity.login.RegisterActivity;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The more screen's entries, the web screens loading the server's pages, and the JS bridge's calls. */
@RunWith(RobolectricTestRunner.class)
public class MoreAndBridgeTest {

    static {
        // This runs once when the class loads and its result is discarded, so whatever
        // AppTestSupport.server() sets up exists before any screen is built; register later reads
        // SMS codes from the same object.
        AppTestSupport.server();
    }

    /** A person's tap; the screen settles before the next one. */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // performClick runs the listener synchronously, but work it posts to the main thread only
        // runs when the looper is idled, so without this the next assertion could see the screen
        // before the tap's effects.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void moreScreenOpensItsEntriesAndTheAboutPageDialsAndChecksTheVersion() throws Exception {
        MainActivity main = InviteShareTest.mineTab("13800000000", "a123456");
        // A raw performClick without idling is enough here because follow(main) takes the screen
        // this tap started; the later follow(more) calls reuse the same more screen as the
        // launcher for each entry.
        main.findViewById(R.id.rl_item_more).performClick();
        Activity more = follow(main);

        click(more, R.id.tv_more_about);
        EvvavioH5Activity about = follow(more);
        assertTrue(visibleText(about).contains("关于我们"));
        // The WebView must have been loaded with a token header equal to the app's current token,
        // which is also what WebHost.page sends when it fetches the page again.
        assertEquals(EvvavioApplication.getInstance().getToken(),
                shadowOf(WebHost.webView(about)).getLastAdditionalHttpHeaders().get("token"));
        String page = WebHost.page(about);
        // The dialService button's bridge call must start an ACTION_DIAL intent, and the number in
        // its tel: URI (the scheme-specific part) must appear in the page, so the number dialed is
        // one the page shows.
        WebHost.click(about, page, "dialService");
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(page.contains(dial.getData().getSchemeSpecificPart()));
        WebHost.click(about, page, "checkAppVersion");
        // checkAppVersion answers asynchronously by loading javascript:page.onVersion(...), so the
        // test polls until that URL arrives and then pins its JSON payload to the app's exact
        // version string.
        waitFor(() -> shadowOf(WebHost.webView(about)).getLastLoadedUrl().startsWith("javascript:page.onVersion("));
        assertEquals("javascript:page.onVersion({\"version\":\"" + EvvavioApplication.getInstance().appVersion + "\"})",
                shadowOf(WebHost.webView(about)).getLastLoadedUrl());

        click(more, R.id.tv_more_FAQ);
        EvvavioH5Activity faq = follow(more);
        assertTrue(visibleText(faq).contains("常见问题"));
        assertTrue(WebHost.page(faq).contains("提现多久到账"));
        // Each entry is tapped on the same more screen, so every follow(more) or
        // getNextStartedActivity call sees only the intent from the tap just made.
        click(more, R.id.tv_more_us);
        Activity contact = follow(more);
        assertEquals(ContactUsActivity.class, contact.getClass());
        click(contact, R.id.rl_contact_phone);
        // The contact row's dial intent is tel: plus the text shown in tv_contact_phone, so the
        // dialed and displayed numbers cannot drift apart.
        assertEquals("tel:" + ((android.widget.TextView) contact.findViewById(R.id.tv_contact_phone)).getText(),
                shadowOf(contact).getNextStartedActivity().getDataString());
        click(more, R.id.tv_more_praise);
        Intent rate = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Only the suffix is checked, so the test holds whatever comes before the package name in
        // the URI.
        assertTrue(rate.getDataString().endsWith("com.evvavio.app"));
        click(more, R.id.tv_hubao);
        EvvavioH5Activity service = follow(more);
        assertTrue(visibleText(service).contains("在线客服"));
        // This entry is a web screen whose loaded URL must contain the chat page path.
        assertTrue(shadowOf(WebHost.webView(service)).getLastLoadedUrl().contains("/chat/h5/index.html"));
        click(more, R.id.rl_more_call);
        Intent call = shadowOf(more).getNextStartedActivity();
        // As on the contact screen, the number called must be tel: plus the visible tv_more_call
        // text.
        assertEquals("tel:" + ((android.widget.TextView) more.findViewById(R.id.tv_more_call)).getText(), call.getDataString());
    }

    /** The web screen as the app's launchers open it. */
    static ActivityController<EvvavioH5Activity> web(String url, int rightClick) {
        // The intent carries the same two extras the app's launchers use; setup() then drives the
        // activity through create, start and resume.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvvavioH5Activity.class);
        intent.putExtra(EvvavioH5Activity.EXTRA_URL, url);
        intent.putExtra(EvvavioH5Activity.EXTRA_RIGHT_CLICK, rightClick);
        // The controller is returned rather than the activity so that tests can pause and resume
        // the screen later, as when returning to it from another screen.
        return Robolectric.buildActivity(EvvavioH5Activity.class, intent).setup();
    }

    static String lastLoaded(Activity web) {
        // This also returns the javascript: URLs through which the screen answers bridge calls, so
        // it is how the tests read those answers.
        return shadowOf(WebHost.webView(web)).getLastLoadedUrl();
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // When nothing was started, the intent is null and the class name compared is null, so the
        // assertion fails with both names instead of a NullPointerException.
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
        return AppTestSupport.start(intent);
    }

    /** Registers through the register screen as a person does, with the SMS code the server sent. */
    static void register(Activity reg, String mobile) {
        ((android.widget.TextView) reg.findViewById(R.id.et_register_phone)).setText(mobile);
        // The tap makes the app request an SMS code, and the code is typed only after the server
        // has recorded one for this mobile number.
        click(reg, R.id.tv_sendCode);
        waitFor(() -> AppTestSupport.server().lastSmsCode(mobile) != null);
        ((android.widget.TextView) reg.findViewById(R.id.et_register_verificationCode)).setText(AppTestSupport.server().lastSmsCode(mobile));
        ((android.widget.TextView) reg.findViewById(R.id.et_register_password)).setText("a123456");
        ((android.widget.CheckBox) reg.findViewById(R.id.cb_reg)).setChecked(true);
        // Registration needs the agreement checkbox ticked first; the helper returns only once the
        // app reports a logged-in user.
        click(reg, R.id.bt_register);
        waitFor(() -> EvvavioApplication.getInstance().isLoggedIn());
    }

    @Test
    public void registerAndLoginFromAPageComeBackToThePage() throws Exception {
        // The newbie page is opened logged out, with 0 as the right-click extra.
        ActivityController<EvvavioH5Activity> c = web(AppConfig.getNewbieUrl(), 0);
        EvvavioH5Activity web = c.get();
        String page = WebHost.page(web);
        WebHost.click(web, page, "registerAction");
        register(next(web, RegisterActivity.class), "13940000001");
        // Pausing and resuming stands for coming back from the register screen; the whole cycle
        // repeats on each poll until the screen reports the login by loading
        // javascript:page.onLogin(...).
        waitFor(() -> lastLoaded(c.pause().resume().get()).startsWith("javascript:page.onLogin(")); // back on the page
        // The loaded URL is passed as the failure message so that a mismatch shows what the page
        // was told.
        assertTrue(lastLoaded(web), lastLoaded(web).contains("13940000001"));

        // asking who is logged in answers after the server confirms the session
        WebHost.call(web, "checkLogin", "{\"obj\":\"page\",\"funcName\":\"onCheck\"}");
        // The reply's call is built from the obj and funcName given, so here it arrives as
        // page.onCheck(...).
        waitFor(() -> lastLoaded(web).startsWith("javascript:page.onCheck("));
        assertTrue(lastLoaded(web).contains("13940000001"));

        // changing account logs out and opens the login screen; logging in from the page comes back to it
        WebHost.call(web, "changeAccount");
        // Logging out happens before changeAccount returns, so this check needs no waiting.
        assertTrue(!EvvavioApplication.getInstance().isLoggedIn());
        Activity relogin = next(web, LoginActivity.class);
        // The login screen receives the src.key extra; this pins the value the bridge passes.
        assertEquals(5, relogin.getIntent().getIntExtra("src.key", 0));
        WebHost.click(web, page, "loginAction");
        Activity login = follow(web);
        ((android.widget.TextView) login.findViewById(R.id.et_login_account)).setText("13800000000");
        ((android.widget.TextView) login.findViewById(R.id.et_login_password)).setText("a123456");
        click(login, R.id.btn_login);
        // The payload must carry both the user name and the mobile number of the account that just
        // logged in.
        waitFor(() -> lastLoaded(c.pause().resume().get()).contains("page.onLogin({\"userNm\":\"yh13800000000\",\"mobileNo\":\"13800000000\"})"));
    }

    @Test
    public void pagesOpenTheScreensTheyNameAndOnlyForALoggedInUserWhereNeeded() throws Exception {
        // No one is logged in here, so this page shows which bridge calls work without a session.
        EvvavioH5Activity know = web(AppConfig.getKnowledgeClassUrl(), 0).get();
        WebHost.click(know, WebHost.page(know), "locateToPage");
        Intent list = shadowOf(know).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), list.getComponent().getClassName());
        // locateToPage from this page needs no login and opens the main screen on tab 1 with the
        // named invest sub-tab.
        assertEquals(1, list.getIntExtra("TAB_INDEX", 0));
        assertEquals("债权转让", list.getStringExtra("TAB_INVEST_INDEX"));
        // %7B%7D is the URL-encoded empty object {}, and the next call encodes a page/type pair
        // the same way; like the calls after them, neither may start any screen while logged out.
        WebHost.call(know, "locateToPage", "%7B%7D");
        WebHost.call(know, "locateToPage", java.net.URLEncoder.encode("{\"page\":\"4\",\"type\":\"5\"}", "UTF-8"));
        WebHost.call(know, "toWelfware");
        WebHost.call(know, "toInteralMail");
        WebHost.call(know, "openCunguan");
        WebHost.call(know, "intent", "x");
        assertEquals(null, shadowOf(know).getNextStartedActivity());
        // A refused call while logged out must leave the login-prompt toast checked here.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        AppTestSupport.login("13800000000", "a123456");
        // Drains every intent left in the started queue so that later next() calls see only the
        // ones the pages start.
        while (shadowOf(know).getNextStartedActivity() != null) {
            // the login screen's own next screen
        }
        EvvavioH5Activity newbie = web(AppConfig.getNewbieUrl(), 0).get();
        String page = WebHost.page(newbie);
        WebHost.click(newbie, page, "locateToPage");
        // On the newbie page, locateToPage opens the product detail and must pass a non-empty
        // product_id.
        assertTrue(next(newbie, YinDingBaoDetailActivity.class).getIntent().getStringExtra("product_id").length() > 0);
        WebHost.click(newbie, page, "toWelfware");
        next(newbie, MyWelfareActivity.class);
        WebHost.click(newbie, page, "productListAction");
        // productListAction leads to the main screen on tab 1.
        assertEquals(1, shadowOf(newbie).getNextStartedActivity().getIntExtra("TAB_INDEX", 0));
        EvvavioH5Activity rule = web(AppConfig.getBaseUrl() + "/h5/pointRule.html", 0).get();
        WebHost.click(rule, WebHost.page(rule), "toInteralMail");
        next(rule, IntegralMallActivity.class);
        WebHost.call(newbie, "openCunguan");
        // openCunguan and bindCunguan open the same account screen and differ only in the
        // TRIGGER_SOURCE_KEY value they pass.
        assertEquals("1", shadowOf(newbie).getNextStartedActivity().getStringExtra(OpenCGTAccountActivity.TRIGGER_SOURCE_KEY));
        WebHost.call(newbie, "bindCunguan");
        assertEquals(OpenCGTAccountActivity.OPEN_ACCOUNT_STEP_7,
                shadowOf(newbie).getNextStartedActivity().getStringExtra(OpenCGTAccountActivity.TRIGGER_SOURCE_KEY));

        // the explanation screen the experience gold list opens shows its own text
        Activity gold = Robolectric.buildActivity(com.evvavio.app.ui.activity.jiaxile.MyTiyanjinListActivity.class).setup().get();
        click(gold, R.id.main_top_right);
        Activity desc = next(gold, com.evvavio.app.ui.activity.account.DescriptionActivity.class);
        // The description screen's visible text must begin with the tiyanjin_description string
        // resource.
        assertTrue(visibleText(desc).startsWith(desc.getString(R.string.tiyanjin_description)));

        // a link to another site stays away from the JS bridge; one on the app's server opens in the page
        android.webkit.WebView view = WebHost.webView(know);
        String shown = lastLoaded(know);
        // Returning true means the WebView is told not to load the link itself, and the next check
        // confirms that the screen loaded nothing either.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://example.org/x"));
        assertEquals(shown, lastLoaded(know));
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, AppConfig.getFaqUrl());
        // A URL on the app's server is loaded by the screen into the same WebView.
        assertEquals(AppConfig.getFaqUrl(), lastLoaded(know));
    }

    @Test
    public void riskAnswersBackPressWeChatAndAnalyticsCalls() throws Exception {
        Activity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Registers a fresh account so that the risk test starts from a user with no earlier
        // result.
        register(reg, "13940000002");
        EvvavioH5Activity risk = web(AppConfig.getRiskUrl(), EvvavioH5Activity.RIGHT_CLICK_RISK_C).get();
        String page = WebHost.page(risk);
        // A submission answering only question 1 must end in the toast checked next rather than in
        // a result.
        WebHost.call(risk, "submitAssess", "{\"1\":\"A\"}");
        waitFor(() -> "风险测评提交失败".equals(ShadowToast.getTextOfLatestToast()));
        com.google.gson.JsonObject answers = new com.google.gson.JsonObject();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("name='(\\d+)' value='D'").matcher(page);
        while (m.find()) answers.addProperty(m.group(1), "D");
        WebHost.call(risk, "submitAssess", answers.toString());
        // The result is shown in a fragment, so the test polls the fragments until one of them
        // shows the expected result text.
        waitFor(() -> risk.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f.getView() != null
                && visibleText(f.getView()).contains("进取型")));
        // A fresh risk screen must show the stored result, which proves the server kept the
        // submission.
        assertTrue(WebHost.page(web(AppConfig.getRiskUrl(), 0).get()).contains("您上次的测评结果：<b>进取型</b>"));

        EvvavioH5Activity faq = web(AppConfig.getFaqUrl(), 0).get();
        WebHost.call(faq, "disableBackPress");
        // Each bridge call is followed by idling the looper so that any work it posts to the main
        // thread has run before back is pressed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        faq.onBackPressed();
        // While back press is disabled, back must not finish the screen; once enabled, it must.
        assertTrue(!faq.isFinishing());
        WebHost.call(faq, "enableBackPress");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        faq.onBackPressed();
        assertTrue(faq.isFinishing());

        EvvavioH5Activity wx = web(AppConfig.getBaseUrl() + "/h5/bindWx.html", 0).get();
        WebHost.click(wx, WebHost.page(wx), "followWeChatPublicNo");
        waitFor(() -> wx.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f.getView() != null
                && visibleText(f.getView()).contains("公众号已复制")));
        android.content.ClipboardManager clip = (android.content.ClipboardManager) wx.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The button must copy the literal shown to the clipboard as well as show a confirmation
        // fragment.
        assertEquals("evvavio", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // Clears the events recorded so far, so that only this call's events are compared.
        MobclickAgent.clear();
        WebHost.call(wx, "dealUMAnalyics", "[\"banner\",\"share\"]");
        // Each element of the JSON array becomes one event, the fixed prefix joined to the element
        // by a colon, in array order.
        assertEquals("[c_2_1_0_checkAppVersion:banner, c_2_1_0_checkAppVersion:share]", MobclickAgent.getEvents().toString());
    }
}

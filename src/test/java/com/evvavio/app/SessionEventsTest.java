/*
 * Tests how the app reacts to events it does not start itself: a second login to the same account
 * from elsewhere, the server's forced tip, and the network dropping and returning. Each test
 * changes server state through AppTestSupport.server() or a direct HTTP post. @After drains the
 * main looper and puts the forced tip and the published version back as seeded, so later tests
 * start from the same server state. @Before repoints the process-wide LocalBroadcastManager at
 * this test's Application, so app broadcasts reach receivers in the current run.
 */
package com.evvavio.app;

import static com.evvavio.app.AppTestSupport.follow;
import static com.evvavio.app.AppTestSupport.visibleText;
import static com.evvavio.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.evvavio.app.commom.net.KeyValuePair;
import com.evvavio.app.commom.net2.RequestSigner;
import com.evvavio.app.ui.activity.MainActivity;
import com.evvavio.app.ui.activity.account.ChangeLoginPswActivity;
import com.evvavio.app.ui.activity.login.AccountFlows;
import com.evvavio.app.ui.activity.login.LoginActivity;
import com.evvavio.app.ui.activity.spalsh.SplashActivity;
import com.evvavio.app.ui.services.ForceTipService;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The session ended on the server (log-in elsewhere), the server's forced tip, the network going and coming. */
@RunWith(RobolectricTestRunner.class)
public class SessionEventsTest {

    static {
        // Called once at class load, so the server exists before @Before and the tests use it.
        AppTestSupport.server();
    }

    /**
     * LocalBroadcastManager is one per process and hands its receivers its own application context; in this JVM
     * it outlives the Application of an earlier test, so it is pointed at this test's Application (a new process).
     */
    @Before
    public void localBroadcastsReachThisApplication() throws Exception {
        AccountFlows.useThisServer();
        // This reaches a private field by name. If the support library has no mAppContext,
        // getDeclaredField throws and every test fails in setup.
        Field appContext = LocalBroadcastManager.class.getDeclaredField("mAppContext");
        appContext.setAccessible(true);
        // getInstance returns the instance that already exists and does not replace its stored
        // context, so the field is set on that instance directly.
        appContext.set(LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()), RuntimeEnvironment.getApplication());
    }

    @After
    public void serverBackAsSeeded() {
        // Pending main-looper work left by the test runs before the server values are reset.
        ShadowLooper.idleMainLooper();
        // The flag goes back to "0" with the seeded text, undoing the "1" that the forced-tip test
        // sets.
        AppTestSupport.server().setForceTip("0", "系统正在升级维护中，请稍后再来。");
        // The published version goes back to "1", undoing the "2" that the upgrade test publishes.
        AppTestSupport.server().publishVersion("1", "1.0.0", false);
    }

    /** Another device logs in to the same account (a signed form post, as any client sends it). */
    private static void loginOnAnotherDevice(String mobile, String password) throws Exception {
        List<KeyValuePair> params = new ArrayList<>();
        params.add(new KeyValuePair("mobileNo", mobile));
        params.add(new KeyValuePair("userPw", password));
        StringBuilder body = new StringBuilder();
        // The body is built from the signed list that signParams returns. Pairs are joined with
        // "&" and only the values are URL-encoded as UTF-8, so names must need no escaping.
        for (KeyValuePair p : RequestSigner.signParams(params)) {
            body.append(body.length() == 0 ? "" : "&").append(p.getName()).append('=').append(URLEncoder.encode(p.getValue(), "UTF-8"));
        }
        // The server address comes from the evvavio.server system property. setDoOutput makes
        // HttpURLConnection send the form as a POST.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("evvavio.server") + "/user/loginV2.bl").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // The reply body must contain the quoted string "00000". Any other reply fails the test
        // here instead of at a later, less clear assertion.
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"00000\""));
    }

    /**
     * Each getNextStartedActivity call removes one intent from the queue. The helper therefore
     * returns, and consumes, the oldest intent, polling until one exists.
     */
    private static Intent nextStartedActivity() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void aLoginElsewhereEndsTheSessionAndTheAppShowsLogin() throws Exception {
        MainActivity launched = AccountFlows.launchToMineTab().get();
        launched.findViewById(R.id.tv_mine_login).performClick();
        Activity login = follow(launched);
        AccountFlows.type(login, R.id.et_login_account, "13800000000");
        AccountFlows.type(login, R.id.et_login_password, "a123456");
        login.findViewById(R.id.btn_login).performClick();
        Activity gesture = follow(login);
        gesture.findViewById(R.id.tv_jump).performClick();
        MainActivity main = follow(gesture);

        // From here the session that main holds has been replaced on the server by this second
        // login.
        loginOnAnotherDevice("13800000000", "a123456");
        ((CommonTabLayout) main.findViewById(R.id.main_tab)).setCurrentTab(2);
        Intent relogin = nextStartedActivity();
        assertEquals(LoginActivity.class.getName(), relogin.getComponent().getClassName());
        // The default of 0 is returned when the extra is missing, so an intent without "src.key"
        // fails this check.
        assertEquals(7, relogin.getIntExtra("src.key", 0));
        assertFalse(EvvavioApplication.getInstance().isLoggedIn());
        assertTrue(visibleText(AppTestSupport.start(relogin)).contains("登录"));
    }

    @Test
    public void theRetrofitRequestsEndAKickedSessionTheSameWay() throws Exception {
        // The intent queued by this login is consumed next. Without that, the later
        // nextStartedActivity would return it instead of the relogin screen.
        AppTestSupport.login("13800000000", "a123456");
        nextStartedActivity();
        loginOnAnotherDevice("13800000000", "a123456");
        Activity change = Robolectric.buildActivity(ChangeLoginPswActivity.class).setup().get();
        ((TextView) change.findViewById(R.id.et_oldpsw)).setText("a123456");
        ((TextView) change.findViewById(R.id.et_newpsw)).setText("b1234567");
        // The password change request goes out with a session the server has already replaced,
        // which should end it the same way.
        change.findViewById(R.id.btn_changeloginpsw).performClick();
        Intent login = nextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(EvvavioApplication.getInstance().isLoggedIn());
    }

    @Test
    public void theRequestsTellTheServerTheNetworksType() throws Exception {
        // Interceptors run in the order they are added, so HeaderInterceptor changes the request
        // before the second interceptor records it. The second interceptor answers with an empty
        // 200 itself, so no connection is made to localhost.
        okhttp3.Request[] sent = new okhttp3.Request[1];
        new okhttp3.OkHttpClient.Builder().addInterceptor(new com.evvavio.app.commom.net2.HeaderInterceptor())
                .addInterceptor(chain -> new okhttp3.Response.Builder().request(sent[0] = chain.request())
                        .protocol(okhttp3.Protocol.HTTP_1_1).code(200).message("OK").body(okhttp3.ResponseBody.create(null, "")).build())
                .build().newCall(new okhttp3.Request.Builder().url("http://localhost/").build()).execute();
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The header must be the decimal string of the active network's getType() from
        // Robolectric's default connectivity.
        assertEquals(String.valueOf(network.getActiveNetworkInfo().getType()), sent[0].header("networkType"));
    }

    @Test
    public void theServersForcedTipCannotBePutAsideAndClosesTheApp() {
        AppTestSupport.server().setForceTip("1", "平台维护中，请稍后再来。");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent service;
        // Services started by MainActivity are drained until ForceTipService appears. If the queue
        // empties first, service is null and the test fails with an exception.
        do {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!ForceTipService.class.getName().equals(service.getComponent().getClassName()));
        // Robolectric does not run started services on its own, so the intent is handled directly
        // on a service built for it.
        Robolectric.buildIntentService(ForceTipService.class, service).handleIntent();
        DialogFragment[] tip = new DialogFragment[1];
        // The fragment is findable by tag before its dialog exists, so both are awaited.
        waitFor(() -> (tip[0] = (DialogFragment) main.get().getSupportFragmentManager().findFragmentByTag("DialogForceTipFragment")) != null
                && tip[0].getDialog() != null);
        View view = tip[0].getDialog().getWindow().getDecorView();
        assertTrue(visibleText(view).contains("平台维护中，请稍后再来。"));
        assertFalse(tip[0].isCancelable());
        // With the left button hidden and the dialog not cancelable, the right button is the only
        // way out, and it must finish MainActivity.
        assertFalse(view.findViewById(R.id.tv_left).isShown());
        view.findViewById(R.id.tv_Right).performClick();
        waitFor(() -> main.get().isFinishing());
    }

    @Test
    public void theUpgradeDialogFollowsTheNetworkGoingAndComing() {
        // A version above the seeded "1", not forced, is what makes the splash screen show
        // DialogUpgradeFragment.
        AppTestSupport.server().publishVersion("2", "2.0.0", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        DialogFragment[] d = new DialogFragment[1];
        waitFor(() -> (d[0] = (DialogFragment) ((FragmentActivity) splash).getSupportFragmentManager()
                .findFragmentByTag("DialogUpgradeFragment")) != null && d[0].getDialog() != null);
        View view = d[0].getDialog().getWindow().getDecorView();
        ConnectivityManager cm = (ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The original network is kept so it can be restored at the end.
        NetworkInfo before = cm.getActiveNetworkInfo();

        // With no active network the app sees itself as offline. The connectivity broadcast tells
        // it, and idleMainLooper delivers the broadcast before the checks.
        shadowOf(cm).setActiveNetworkInfo(null);
        splash.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertTrue(view.findViewById(R.id.tv_no_network).isShown());
        assertFalse(view.findViewById(R.id.tv_Right).isEnabled());

        // Arguments are the detailed state, TYPE_WIFI, subtype 0, available, and state CONNECTED,
        // which should make the dialog show tv_wifi.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        splash.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertFalse(view.findViewById(R.id.tv_no_network).isShown());
        assertTrue(view.findViewById(R.id.tv_wifi).isShown());
        assertTrue(view.findViewById(R.id.tv_Right).isEnabled());
        shadowOf(cm).setActiveNetworkInfo(before);
    }
}

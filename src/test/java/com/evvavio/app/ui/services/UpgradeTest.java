/*
 * Checks the app's upgrade offer: a newer version published on the server brings up
 * DialogUpgradeFragment at launch, on any screen whose request is answered 22222, on the main
 * screen after login through UpgradeService, and again from the More screen. Each test publishes a
 * version through the server helper, and the @After step puts 1.0.0 back so the next test sees no
 * newer version. An optional offer can be put off, after which launch goes on to the guide. A
 * forced one hides the put-off button, cannot be cancelled, and after its download no screen is
 * started.
 */
package com.evvavio.app.ui.services;

import static com.evvavio.app.AppTestSupport.follow;
import static com.evvavio.app.AppTestSupport.visibleText;
import static com.evvavio.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evvavio.app.AppTestSupport;
import com.evvavio.app.R;
import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.commom.util.ApkFileUtil;
import com.evvavio.app.ui.activity.GuideActivity;
import com.evvavio.app.ui.activity.MainActivity;
import com.evvavio.app.ui.activity.account.ChangeMobileOrFindBackPswActivity;
import com.evvavio.app.ui.activity.login.AccountFlows;
import com.evvavio.app.ui.activity.more.MoreActivity;
import com.evvavio.app.ui.activity.login.LoginActivity;
import com.evvavio.app.ui.activity.spalsh.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The launch check finds a newer version on the server and offers it; a forced one cannot be put off. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    static {
        // Runs once when the class loads, before any test builds a screen.
        AppTestSupport.server();
    }

    @Before
    public void appUsesThisServer() {
        // Runs before every test, so each screen the test builds talks to this server.
        AccountFlows.useThisServer();
    }

    @After
    public void backToTheInstalledVersion() {
        // what this test's screens still have queued runs now, not in the next test
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Version 1 / 1.0.0, not forced, so later tests launch without an upgrade dialog.
        AppTestSupport.server().publishVersion("1", "1.0.0", false);
    }

    /**
     * Polls the screen's support fragment manager by tag until both the fragment and its Dialog
     * exist; the one-element array lets the lambda hand the found fragment back.
     */
    private static DialogFragment upgradeDialog(Activity a) {
        DialogFragment[] d = new DialogFragment[1];
        waitFor(() -> (d[0] = (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager()
                .findFragmentByTag("DialogUpgradeFragment")) != null && d[0].getDialog() != null);
        return d[0];
    }

    @Test
    public void aNewerVersionIsOfferedAtLaunchAndCanBePutOff() {
        // A newer version that is not forced.
        AppTestSupport.server().publishVersion("2", "2.0.0", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The dialog appears on the splash screen itself, before the guide.
        DialogFragment dialog = upgradeDialog(splash);
        View view = dialog.getDialog().getWindow().getDecorView();
        assertTrue(visibleText(view).contains("V2.0.0"));
        assertTrue(visibleText(view).contains("优化出借流程"));
        // tv_left puts the upgrade off, and the splash then moves on to the guide.
        view.findViewById(R.id.tv_left).performClick();
        assertEquals(GuideActivity.class, follow(splash).getClass());
        // Idling the main looper first means a later start would have been recorded, and none is.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aForcedVersionCannotBePutOffAndItsDownloadIsNotInstalledUnlessSignedLikeTheApp() throws Exception {
        // The same newer version, this time forced.
        AppTestSupport.server().publishVersion("2", "2.0.0", true);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        upgradeDialog(splash);
        // the launch's other requests were answered 22222 too, and each shows the dialog again in place of the last
        splash.getSupportFragmentManager().executePendingTransactions();
        DialogFragment dialog = upgradeDialog(splash);
        View view = dialog.getDialog().getWindow().getDecorView();
        // A forced dialog cannot be dismissed and shows no put-off button.
        assertFalse(dialog.isCancelable());
        assertFalse(view.findViewById(R.id.tv_left).isShown());
        // Starts the download and waits until the dialog's error tip shows.
        view.findViewById(R.id.tv_force_update).performClick();
        waitFor(() -> view.findViewById(R.id.tv_tip_error).isShown());
        // The file was written under the update directory with the server's payload for version 2,
        // yet no screen was started for it.
        File apk = new File(ApkFileUtil.getUpdateDirectory(splash), "new.apk");
        assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).startsWith("EVVAVIO-UPGRADE versionNo=2"));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Destroys the splash so its dialog and pending work do not carry into the next test.
        controller.pause().stop().destroy();
    }

    @Test
    public void anyRequestAnswered22222ShowsTheUpgradeOnTheCurrentScreen() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        Activity login = controller.get();
        // Published only after the login screen is up, so the dialog can come only from the login
        // request.
        AppTestSupport.server().publishVersion("2", "2.0.0", true);
        ((TextView) login.findViewById(R.id.et_login_account)).setText("13800000000");
        ((TextView) login.findViewById(R.id.et_login_password)).setText("a123456");
        login.findViewById(R.id.btn_login).performClick();
        View view = upgradeDialog(login).getDialog().getWindow().getDecorView();
        assertTrue(visibleText(view).contains("V2.0.0"));
        // The login did not complete; the answer brought the upgrade dialog instead.
        assertFalse(EvvavioApplication.getInstance().isLoggedIn());
        controller.pause().stop().destroy();

        // the same through the Retrofit requests
        ActivityController<ChangeMobileOrFindBackPswActivity> find = Robolectric.buildActivity(ChangeMobileOrFindBackPswActivity.class,
                new Intent().putExtra("frompage", 1)).setup();
        ((TextView) find.get().findViewById(R.id.et_mobile)).setText("13800000000");
        // Sending a code makes a request on the Retrofit path, and the dialog appears on this
        // screen too.
        find.get().findViewById(R.id.tv_sendCode).performClick();
        assertTrue(visibleText(upgradeDialog(find.get()).getDialog().getWindow().getDecorView()).contains("V2.0.0"));
        find.pause().stop().destroy();
    }

    @Test
    public void theCheckAfterLoginShowsANewerVersionOnTheMainScreen() {
        // follow returns the gesture screen that the first login leads to.
        Activity gesture = follow(AppTestSupport.login("13800000000", "a123456"));
        // Version 3 is published after login, so only the check made after login can find it.
        AppTestSupport.server().publishVersion("3", "3.0.0", false);
        gesture.findViewById(R.id.tv_jump).performClick();
        ActivityController<MainActivity> main = AccountFlows.followController(gesture);
        Intent service;
        // Other services may have been started first, so the queue is read until UpgradeService's
        // intent comes up.
        do {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!UpgradeService.class.getName().equals(service.getComponent().getClassName()));
        // Robolectric does not run the service by itself; handleIntent runs it here with the
        // captured intent.
        Robolectric.buildIntentService(UpgradeService.class, service).handleIntent();
        // The service's result shows on the main screen.
        View view = upgradeDialog(main.get()).getDialog().getWindow().getDecorView();
        assertTrue(visibleText(view).contains("V3.0.0"));
        main.pause().stop().destroy();
    }

    @Test
    public void anUpgradePutOffAtLaunchIsOfferedAgainFromTheMoreScreen() {
        AppTestSupport.server().publishVersion("2", "2.0.0", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Puts the offer off at launch.
        upgradeDialog(splash).getDialog().getWindow().getDecorView().findViewById(R.id.tv_left).performClick();
        // Takes the guide screen that putting the offer off started.
        follow(splash);
        ActivityController<MoreActivity> more = Robolectric.buildActivity(MoreActivity.class).setup();
        // The More screen labels its version row with the newer version that was put off.
        assertEquals("有新版本，请更新", ((TextView) more.get().findViewById(R.id.tv_more_version)).getText().toString());
        more.get().findViewById(R.id.rl_more_version).performClick();
        // Tapping the row starts UpgradeService, which is then run by hand as in the previous
        // test.
        Intent service = shadowOf(more.get()).getNextStartedService();
        assertEquals(UpgradeService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildIntentService(UpgradeService.class, service).handleIntent();
        assertTrue(visibleText(upgradeDialog(more.get()).getDialog().getWindow().getDecorView()).contains("V2.0.0"));
        more.pause().stop().destroy();
    }
}

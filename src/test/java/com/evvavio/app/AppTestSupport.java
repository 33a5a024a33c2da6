package com.evvavio.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvavio.server.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test support: the backend stand-in runs in this JVM on a free loopback port, and the app is pointed
 * at it through the "evvavio.server" setting before any app class reads it.
 */
public final class AppTestSupport {

    private static StubServer server;
    private static final List<ActivityController<?>> started = new ArrayList<>();

    private AppTestSupport() {
    }

    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("evvavio.server", "http://127.0.0.1:" + server.port());
        }
        return server;
    }

    /** Runs the main looper and waits for background work until the condition holds (20 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met in time");
    }

    /** The mine tab shows the account's points, which come with the server's account figures that its entries need. */
    public static boolean accountFiguresShown(Activity main) {
        return visibleText(main).matches("(?s).*积分商城\\n\\d+积分.*");
    }

    /** The text a person sees on a screen, in view order. */
    public static String visibleText(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString().trim();
    }

    public static String visibleText(Activity activity) {
        return visibleText(activity.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                sb.append(text.toString().trim()).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }

    /** Logs in through the app's own login screen, as a person types it; returns the screen. */
    public static Activity login(String mobile, String password) {
        Activity login = Robolectric.buildActivity(com.evvavio.app.ui.activity.login.LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_login_account)).setText(mobile);
        ((TextView) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> EvvavioApplication.getInstance().isLoggedIn());
        return login;
    }

    /** Waits until the activity starts another one, then creates, starts and resumes it as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return (T) start(next[0]);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
            started.add(screen);
            return screen.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The person leaves the app before launching it again: the screens that follow and start opened in this
     * test are stopped and destroyed, as the system ends them (Robolectric leaves them resumed and laid out).
     */
    public static void leaveApp() {
        for (ActivityController<?> screen : started) {
            if (screen.get().getApplication() == RuntimeEnvironment.getApplication() && !screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        started.clear();
    }

    /**
     * From the program's start (splash, guide) to the logged-out home tab, whose register entry opens the
     * register screen; registers mobile with password a123456 and the SMS code the server sent, and returns a
     * new main screen, logged in (the register-success screen leads on through the gesture screen to it).
     */
    public static com.evvavio.app.ui.activity.MainActivity launchAndRegister(String mobile) {
        Activity splash = Robolectric.buildActivity(com.evvavio.app.ui.activity.spalsh.SplashActivity.class).setup().get();
        Activity guide = follow(splash);
        guide.findViewById(R.id.iv_pass).performClick();
        Activity main = follow(guide);
        main.findViewById(R.id.btn_home_go).performClick();
        Activity reg = follow(main);
        ((TextView) reg.findViewById(R.id.et_register_phone)).setText(mobile);
        reg.findViewById(R.id.tv_sendCode).performClick();
        waitFor(() -> server().lastSmsCode(mobile) != null);
        ((TextView) reg.findViewById(R.id.et_register_verificationCode)).setText(server().lastSmsCode(mobile));
        ((TextView) reg.findViewById(R.id.et_register_password)).setText("a123456");
        ((android.widget.CheckBox) reg.findViewById(R.id.cb_reg)).setChecked(true);
        reg.findViewById(R.id.bt_register).performClick();
        follow(reg);
        return Robolectric.buildActivity(com.evvavio.app.ui.activity.MainActivity.class).setup().get();
    }

    /**
     * From the program's start (splash, guide) to the logged-out main screen, whose mine tab's login entry opens
     * the login screen; logs in there as a person types it and returns a new main screen, logged in.
     */
    public static com.evvavio.app.ui.activity.MainActivity launchAndLogin(String mobile, String password) {
        Activity splash = Robolectric.buildActivity(com.evvavio.app.ui.activity.spalsh.SplashActivity.class).setup().get();
        Activity guide = follow(splash);
        guide.findViewById(R.id.iv_pass).performClick();
        Activity main = follow(guide);
        ((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(2).performClick();
        main.findViewById(R.id.tv_mine_login).performClick();
        Activity login = follow(main);
        ((TextView) login.findViewById(R.id.et_login_account)).setText(mobile);
        ((TextView) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> EvvavioApplication.getInstance().isLoggedIn());
        waitFor(() -> shadowOf(login).getNextStartedActivity() != null); // the gesture screen, which leads on to main
        return Robolectric.buildActivity(com.evvavio.app.ui.activity.MainActivity.class).setup().get();
    }

    /**
     * Like waitFor, for screens whose views animate by posting to the next frame (the pull-to-refresh header
     * scrolls into place and back): the clock moves on 16 ms a frame, and it returns when the condition holds
     * and the frame left no task due, so that waitFor and follow can idle the looper again.
     */
    public static void waitForFrames(BooleanSupplier condition) {
        ShadowLooper main = shadowOf(android.os.Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < deadline) {
            for (int i = 0; i < 100 && !main.isIdle(); i++) {
                main.runOneTask();
            }
            if (main.isIdle() && condition.getAsBoolean()) {
                return;
            }
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(16));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met in time");
    }

    /** follow for screens that animate by frames (see waitForFrames). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T followFrames(Activity from) {
        Intent[] next = new Intent[1];
        waitForFrames(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return (T) start(next[0]);
    }
}

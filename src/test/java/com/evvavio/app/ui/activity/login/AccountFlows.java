package com.evvavio.app.ui.activity.login;

import static com.evvavio.app.AppTestSupport.follow;
import static com.evvavio.app.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evvavio.app.AppTestSupport;
import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.R;
import com.evvavio.app.ui.activity.MainActivity;
import com.evvavio.app.ui.activity.spalsh.SplashActivity;
import com.flyco.tablayout.CommonTabLayout;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** What a person does on the account screens, shared by the account, password and gesture tests. */
public final class AccountFlows {

    private AccountFlows() {
    }

    /**
     * Points the app's server setting at the server of this test's sandbox: each Robolectric sandbox has its own
     * AppTestSupport and so its own server, and the one started last (e.g. by LaunchTest's native-graphics sandbox)
     * holds the JVM-wide setting. Call before a test whose checks read or change the server's state.
     */
    public static void useThisServer() {
        System.setProperty("evvavio.server", "http://127.0.0.1:" + AppTestSupport.server().port());
    }

    /** Launcher, first-run guide, then the main screen on its mine tab. */
    public static ActivityController<MainActivity> launchToMineTab() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity guide = follow(splash);
        guide.findViewById(R.id.iv_pass).performClick();
        ActivityController<MainActivity> main = followController(guide);
        ((CommonTabLayout) main.get().findViewById(R.id.main_tab)).setCurrentTab(2);
        return main;
    }

    /** Like AppTestSupport.follow, keeping the controller so the screen can be paused and resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> followController(Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        try {
            Class<T> type = (Class<T>) Class.forName(next[0].getComponent().getClassName());
            return Robolectric.buildActivity(type, next[0]).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Clicks, then waits for a toast with the expected text (toasts are cleared before the click). */
    public static void clickAndExpectToast(Activity a, int id, String expected) {
        forgetShownToasts();
        ShadowToast.reset();
        a.findViewById(id).performClick();
        try {
            waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("expected toast " + expected + ", last shown: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * ToastUtil skips a text shown in the last 2.5 s of the (frozen) test clock, and its memory of shown texts
     * outlives a test in this JVM; a person's later tap, or a new process, would show the text again.
     */
    public static void forgetShownToasts() {
        try {
            java.lang.reflect.Field f = com.evvavio.base.util.ToastUtil.class.getDeclaredField("recentMessages");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the screen's send-code button and returns the new code the server logged for the mobile. */
    public static String sendCode(Activity a, int id, String mobile) {
        String before = AppTestSupport.server().lastSmsCode(mobile);
        // ButterKnife drops a second click in the same frame; a person's taps are frames apart
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        forgetShownToasts();
        ShadowToast.reset();
        a.findViewById(id).performClick();
        waitFor(() -> {
            String code = AppTestSupport.server().lastSmsCode(mobile);
            return code != null && !code.equals(before);
        });
        return AppTestSupport.server().lastSmsCode(mobile);
    }

    /** The register screen filled in as a person does: number, code from the server's log, password. */
    public static Activity fillRegister(Activity reg, String mobile, String password) {
        type(reg, R.id.et_register_phone, mobile);
        type(reg, R.id.et_register_verificationCode, sendCode(reg, R.id.tv_sendCode, mobile));
        // the app has the server's answer once it says so; a later toast would hide the next check's
        waitFor(() -> "短信验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        type(reg, R.id.et_register_password, password);
        ((CheckBox) reg.findViewById(R.id.cb_reg)).setChecked(true);
        return reg;
    }

    /** A new account made through the app's register screen; the app is logged in to it afterwards. */
    public static void register(String mobile, String password) {
        Activity reg = fillRegister(Robolectric.buildActivity(RegisterActivity.class).setup().get(), mobile, password);
        reg.findViewById(R.id.bt_register).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(reg).getNextStartedActivity()) != null);
        if (!next[0].getComponent().getClassName().equals(RegisterSuccessActivity.class.getName())
                || !EvvavioApplication.getInstance().isLoggedIn()) {
            throw new AssertionError("not registered: " + mobile);
        }
    }

    /** The shown dialog fragment with the tag, or null. */
    public static DialogFragment dialog(Activity a, String tag) {
        return (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Clicks the positive button of the app's two-button confirm dialog. */
    public static void confirm(Activity a) {
        ShadowLooperIdle.idle();
        DialogFragment d = dialog(a, "DialogCancelableConfirmFragment");
        d.getDialog().findViewById(R.id.tv_Right).performClick();
    }

    /** Draws a gesture through the points (1-9, row by row) on a gesture screen, as a finger does. */
    public static void draw(Activity gesture, int... points) {
        // a person's pause before drawing: a refused gesture stays shown (input blocked) for 1.3 s
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        ViewGroup container = gesture.findViewById(R.id.fl_gesture_container);
        View line = container.getChildAt(0);
        ViewGroup circles = (ViewGroup) container.getChildAt(1);
        circles.layout(0, 0, circles.getLayoutParams().width, circles.getLayoutParams().height);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            View c = circles.getChildAt(points[i] - 1);
            float x = (c.getLeft() + c.getRight()) / 2f;
            float y = (c.getTop() + c.getBottom()) / 2f;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            line.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        }
        line.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowLooperIdle.idle();
    }

    private static final class ShadowLooperIdle {
        static void idle() {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
    }
}

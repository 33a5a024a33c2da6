/*
 * Covers the gesture password across launches. loginAndSetGesture logs in and draws a new pattern
 * twice, and relaunch leaves the app and starts again from the splash. The tests then unlock, use
 * up the wrong tries, use forget, change the pattern or turn it off. Patterns are drawn through
 * AccountFlows.draw as sequences of point numbers, and most steps are checked through the tip
 * text.
 */
package com.evvavio.app.ui.activity.gesture;

import static com.evvavio.app.AppTestSupport.follow;
import static com.evvavio.app.AppTestSupport.login;
import static com.evvavio.app.AppTestSupport.visibleText;
import static com.evvavio.app.AppTestSupport.waitFor;
import static com.evvavio.app.ui.activity.login.AccountFlows.confirm;
import static com.evvavio.app.ui.activity.login.AccountFlows.dialog;
import static com.evvavio.app.ui.activity.login.AccountFlows.draw;
import static com.evvavio.app.ui.activity.login.AccountFlows.forgetShownToasts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.evvavio.app.AppTestSupport;
import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.R;
import com.evvavio.app.ui.activity.login.AccountFlows;
import com.evvavio.app.ui.activity.AdPageActivity;
import com.evvavio.app.ui.activity.GuideActivity;
import com.evvavio.app.ui.activity.MainActivity;
import com.evvavio.app.ui.activity.account.AccountInfoActivity;
import com.evvavio.app.ui.activity.login.LoginActivity;
import com.evvavio.app.ui.activity.spalsh.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The gesture password is set after the first login, asked at the next launch, forgotten or turned off. */
@RunWith(RobolectricTestRunner.class)
public class GesturePasswordTest {

    static {
        AppTestSupport.server();
    }

    @Before
    public void appUsesThisServer() {
        // Runs before each test, after the static block has run once for the class.
        AccountFlows.useThisServer();
    }

    private static String tip(Activity gesture) {
        return ((TextView) gesture.findViewById(R.id.tv_tip)).getText().toString();
    }

    /** Logs in as a person does the first time; the app asks for a new gesture, drawn twice. */
    private static Activity loginAndSetGesture() {
        return setGesture(follow(login("13800000000", "a123456")));
    }

    private static Activity setGesture(Activity gesture) {
        assertEquals(GesturePasswordActivity.class, gesture.getClass());
        // The first-time setup screen ends with its skip option.
        assertTrue(visibleText(gesture).endsWith("跳过"));
        draw(gesture, 1, 2, 3);
        // Three points are too few: the tip asks for at least four, and the next drawing starts
        // the setup over.
        assertEquals("至少连接4个点，请重新绘制", tip(gesture));
        draw(gesture, 1, 2, 3, 6);
        assertEquals("请再次绘制手势密码", tip(gesture));
        draw(gesture, 1, 4, 7, 8);
        // A mismatch keeps the first pattern, since one matching drawing afterwards completes the
        // setup.
        assertEquals("与上次绘制不一致，请重新绘制", tip(gesture));
        forgetShownToasts();
        draw(gesture, 1, 2, 3, 6);
        // Success is reported by toast, not in the tip.
        assertEquals("手势密码设置成功", ShadowToast.getTextOfLatestToast());
        return follow(gesture);
    }

    /**
     * The next launch, after the person left the app: the splash leads (past the guide or the ad page it may show)
     * to the screen it chooses.
     */
    private static Activity relaunch() {
        // The app is left before the splash is built again, as on a real relaunch.
        AppTestSupport.leaveApp();
        Activity next = follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // The splash may lead to the guide or the ad page first, and each is passed with its own
        // button.
        if (next instanceof GuideActivity) {
            next.findViewById(R.id.iv_pass).performClick();
            next = follow(next);
        } else if (next instanceof AdPageActivity) {
            next.findViewById(R.id.tv_jump).performClick();
            next = follow(next);
        }
        return next;
    }

    @Test
    public void aGestureSetAfterLoginIsAskedAtTheNextLaunch() {
        assertEquals(MainActivity.class, loginAndSetGesture().getClass());
        Activity lock = relaunch();
        assertEquals(GesturePasswordActivity.class, lock.getClass());
        assertTrue(visibleText(lock).contains("欢迎您"));
        assertTrue(visibleText(lock).endsWith("忘记手势密码\n使用其他账号登录"));
        draw(lock, 1, 4, 7, 8);
        // A wrong pattern uses one of five tries, leaving four.
        assertEquals("密码错误，还可以再输入4次", tip(lock));
        draw(lock, 1, 2, 3, 6);
        assertEquals("验证成功", tip(lock));
        assertEquals(MainActivity.class, follow(lock).getClass());
    }

    @Test
    public void wrongGesturesRunOutAndForgettingLeadsToLogin() {
        loginAndSetGesture();
        Activity lock = relaunch();
        // Four more wrong patterns count down from 4 to 1; the fifth, below, logs the user out.
        for (int left = 4; left > 0; left--) {
            draw(lock, 1, 4, 7, 8);
            assertEquals("密码错误，还可以再输入" + left + "次", tip(lock));
        }
        draw(lock, 1, 4, 7, 8);
        assertFalse(EvvavioApplication.getInstance().isLoggedIn());
        // The logout is announced in a single-button dialog whose button leads to the login
        // screen.
        dialog(lock, "DialogSingleConfirmFragment").getDialog().findViewById(R.id.tv_click).performClick();
        Activity login = follow(lock);
        assertEquals(LoginActivity.class, login.getClass());
        ((TextView) login.findViewById(R.id.et_login_password)).setText("a123456");
        login.findViewById(R.id.btn_login).performClick();
        setGesture(follow(login));

        Activity again = relaunch();
        assertEquals(GesturePasswordActivity.class, again.getClass());
        // Forgetting needs a confirmation and logs the user out before the login screen appears.
        again.findViewById(R.id.tv_forget).performClick();
        confirm(again);
        Activity relogin = follow(again);
        assertEquals(LoginActivity.class, relogin.getClass());
        assertFalse(EvvavioApplication.getInstance().isLoggedIn());
        ((TextView) relogin.findViewById(R.id.et_login_password)).setText("a123456");
        relogin.findViewById(R.id.btn_login).performClick();
        // Logging in again requires a new gesture to be set.
        assertEquals(MainActivity.class, setGesture(follow(relogin)).getClass());
    }

    @Test
    public void changingAndTurningTheGestureOffFromPasswordManagement() {
        loginAndSetGesture();
        Activity info = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
        waitFor(() -> visibleText(info).contains("138****0000"));
        info.findViewById(R.id.rl_item_pswmanage).performClick();
        Activity manage = follow(info);
        manage.findViewById(R.id.rl_item_change_gesture).performClick();
        Activity change = follow(manage);
        // Changing first checks the old pattern, with the same try countdown as the lock.
        assertEquals("请绘制原手势密码", tip(change));
        draw(change, 1, 4, 7, 8);
        assertEquals("密码错误，还可以再输入4次", tip(change));
        draw(change, 1, 2, 3, 6);
        // The new pattern is drawn twice, after which the change screen finishes itself.
        draw(change, 7, 8, 9, 6);
        draw(change, 7, 8, 9, 6);
        assertEquals("手势密码设置成功", tip(change));
        assertTrue(change.isFinishing());
        Activity lock = relaunch();
        draw(lock, 7, 8, 9, 6);
        assertEquals("验证成功", tip(lock));
        follow(lock);

        // The account info screen built earlier is used again after the relaunch.
        info.findViewById(R.id.rl_item_pswmanage).performClick();
        manage = follow(info);
        android.widget.CompoundButton gestureSwitch = manage.findViewById(R.id.uibtn_gesture);
        assertTrue(gestureSwitch.isChecked());
        // Switching the gesture off opens a screen that asks for the current pattern.
        gestureSwitch.performClick();
        Activity close = follow(manage);
        draw(close, 7, 8, 9, 6);
        assertEquals("手势密码已关闭", tip(close));
        // With the gesture off, the next launch goes straight to the main screen.
        assertEquals(MainActivity.class, relaunch().getClass());
    }
}

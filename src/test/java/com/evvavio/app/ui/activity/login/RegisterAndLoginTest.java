/*
 * Drives the app from its launcher through registration, login and logout with Robolectric,
 * checking the screens reached, the toasts shown, the app's login state and what the server now
 * holds. Every test runs against the one server of this sandbox, so state carries between tests:
 * each registration test uses its own number (13900000001, 13900000002). The login tests expect
 * 13800000000 with password a123456 to be known already. Most steps lean on AccountFlows, which
 * clears earlier toasts before each expected one and waits on the server's code log.
 */
package com.evvavio.app.ui.activity.login;

import static com.evvavio.app.AppTestSupport.follow;
import static com.evvavio.app.AppTestSupport.visibleText;
import static com.evvavio.app.AppTestSupport.waitFor;
import static com.evvavio.app.ui.activity.login.AccountFlows.clickAndExpectToast;
import static com.evvavio.app.ui.activity.login.AccountFlows.confirm;
import static com.evvavio.app.ui.activity.login.AccountFlows.fillRegister;
import static com.evvavio.app.ui.activity.login.AccountFlows.followController;
import static com.evvavio.app.ui.activity.login.AccountFlows.launchToMineTab;
import static com.evvavio.app.ui.activity.login.AccountFlows.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evvavio.app.AppTestSupport;
import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.R;
import com.evvavio.app.ui.activity.MainActivity;
import com.evvavio.app.ui.activity.account.AccountInfoActivity;
import com.evvavio.app.ui.activity.gesture.GesturePasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Register, and log in / log out, from the program's start against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterAndLoginTest {

    static {
        // Touches this sandbox's server when the class loads, before any test method runs.
        AppTestSupport.server();
    }

    @Before
    public void appUsesThisServer() {
        // Runs before each test because the JVM-wide server setting may belong to the sandbox that
        // started a server last.
        AccountFlows.useThisServer();
    }

    @Test
    public void registerFromTheMineTabLogsInAndShowsTheSuccessScreen() {
        MainActivity main = launchToMineTab().get();
        main.findViewById(R.id.tv_mine_regist).performClick();
        // fillRegister types the number, sends for a code, copies the code from the server's log,
        // waits for the send-success toast, types the password and ticks the agreement box, so the
        // register click below acts on a complete form.
        Activity reg = fillRegister(follow(main), "13900000001", "abc12345");
        reg.findViewById(R.id.bt_register).performClick();
        Activity success = follow(reg);
        assertEquals(RegisterSuccessActivity.class, success.getClass());
        assertTrue(visibleText(success).contains("注册成功"));
        // Registering also logs the app in, so the app's account already holds the new number.
        assertEquals("13900000001", EvvavioApplication.getInstance().getAccount().getMobileNo());
        success.findViewById(R.id.bt_reg_invest).performClick();
        // The success screen's button leads on to setting a gesture password.
        assertEquals(GesturePasswordActivity.class, follow(success).getClass());
        // the account now exists on the server: the number can no longer be registered
        Activity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(again, R.id.et_register_phone, "13900000001");
        // The new register screen has no code typed, yet the send-code click is refused, because
        // the server already knows the number.
        clickAndExpectToast(again, R.id.tv_sendCode, "该手机号已注册，请直接登录");
    }

    @Test
    public void registerRefusesBadInputWithTheAppsMessagesAndMakesNoAccount() {
        Activity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // An empty number is refused by the app before any request.
        clickAndExpectToast(reg, R.id.tv_sendCode, "请填写正确的手机号");
        type(reg, R.id.et_register_phone, "1390000");
        clickAndExpectToast(reg, R.id.tv_sendCode, "请填写正确的手机号");
        // Seven digits are refused as well, and the server logged no code for that number, so no
        // request reached it.
        assertNull(AppTestSupport.server().lastSmsCode("1390000"));

        // Starts from a complete, valid form so that each later step breaks one field only and
        // each toast belongs to that field.
        fillRegister(reg, "13900000002", "abc12345");
        type(reg, R.id.et_register_password, "abc1");
        // "abc1" has 4 characters, under the minimum of 6 named in the message.
        clickAndExpectToast(reg, R.id.bt_register, "密码为6-20位字母、数字或符号");
        type(reg, R.id.et_register_password, "abc12345");
        // Five digits fail the app's own length check, so this code never reaches the server.
        type(reg, R.id.et_register_verificationCode, "12345");
        clickAndExpectToast(reg, R.id.bt_register, "请输入正确的验证码");
        // A six-digit code sure to differ from the logged one: if the real code happens to be
        // 000000, 111111 is used instead.
        String wrong = AppTestSupport.server().lastSmsCode("13900000002").equals("000000") ? "111111" : "000000";
        type(reg, R.id.et_register_verificationCode, wrong);
        // This time the form passes the app's checks and the server's answer is shown.
        clickAndExpectToast(reg, R.id.bt_register, "验证码错误");
        assertFalse(EvvavioApplication.getInstance().isLoggedIn());

        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_account, "13900000002");
        type(login, R.id.et_login_password, "abc12345");
        // The server does not know the number, which proves that none of the failed attempts made
        // an account.
        clickAndExpectToast(login, R.id.btn_login, "该手机号未注册");
    }

    @Test
    public void loginShowsTheAccountOnTheMineTabAndLogoutClearsIt() {
        MainActivity main = launchToMineTab().get();
        main.findViewById(R.id.tv_mine_login).performClick();
        Activity login = follow(main);
        type(login, R.id.et_login_account, "13800000000");
        type(login, R.id.et_login_password, "a123456");
        login.findViewById(R.id.btn_login).performClick();
        // After logging in, the app opens the gesture screen before the main screen.
        Activity gesture = follow(login);
        assertEquals(GesturePasswordActivity.class, gesture.getClass());
        gesture.findViewById(R.id.tv_jump).performClick();
        // The controller is kept so the new main screen can be paused and resumed after logout.
        ActivityController<MainActivity> again = followController(gesture);
        MainActivity main2 = again.get();
        ((com.flyco.tablayout.CommonTabLayout) main2.findViewById(R.id.main_tab)).setCurrentTab(2);
        // The number is masked as its first three digits, four stars and its last four. The
        // balance is grouped by thousands. Both arrive from the server later, hence the wait.
        waitFor(() -> visibleText(main2).contains("138****0000") && visibleText(main2).contains("20,001.32"));

        main2.findViewById(R.id.ibtn_mine_icon).performClick();
        Activity info = follow(main2);
        assertEquals(AccountInfoActivity.class, info.getClass());
        info.findViewById(R.id.loginout).performClick();
        // Logout asks first; confirm idles the main looper, then presses the right button of
        // DialogCancelableConfirmFragment.
        confirm(info);
        waitFor(info::isFinishing);
        assertFalse(EvvavioApplication.getInstance().isLoggedIn());
        // Pausing and resuming the main screen, as when a person comes back to it, before its
        // login button is looked for.
        again.pause().resume();
        waitFor(() -> main2.findViewById(R.id.tv_mine_login).isShown());
    }

    @Test
    public void loginRefusesABadNumberAndShowsTheServersMessageForAWrongPassword() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_account, "2380000000");
        type(login, R.id.et_login_password, "a123456");
        // Ten digits starting with 2 are refused by the app itself.
        clickAndExpectToast(login, R.id.btn_login, "请输入正确的手机号");
        type(login, R.id.et_login_account, "13800000000");
        type(login, R.id.et_login_password, "a12345");
        // The server's own message, including the count of attempts left (4 here), is shown.
        clickAndExpectToast(login, R.id.btn_login, "登录密码错误，您还可以尝试4次");
        assertFalse(EvvavioApplication.getInstance().isLoggedIn());
        type(login, R.id.et_login_password, "a123456");
        login.findViewById(R.id.btn_login).performClick();
        // The right password still logs in after one wrong attempt.
        waitFor(() -> EvvavioApplication.getInstance().isLoggedIn());
    }
}

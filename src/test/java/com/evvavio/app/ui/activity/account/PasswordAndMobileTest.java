/*
 * Runs the account-security flows against the server from AppTestSupport. These cover finding back
 * a password by SMS code, optionally with the ID card's last four characters, changing the login
 * password and the mobile, setting a first password after an SMS login, and the refusals along the
 * way. The @Before step calls AccountFlows.useThisServer before every test; each flow chains
 * screens with follow and fills fields with AccountFlows.type. Success is checked both on the
 * result screens and by logging in afterward through loginScreen, where the old credentials must
 * be refused and the new ones must set isLoggedIn.
 */
package com.evvavio.app.ui.activity.account;

import static com.evvavio.app.AppTestSupport.follow;
import static com.evvavio.app.AppTestSupport.visibleText;
import static com.evvavio.app.AppTestSupport.waitFor;
import static com.evvavio.app.ui.activity.login.AccountFlows.clickAndExpectToast;
import static com.evvavio.app.ui.activity.login.AccountFlows.register;
import static com.evvavio.app.ui.activity.login.AccountFlows.sendCode;
import static com.evvavio.app.ui.activity.login.AccountFlows.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.evvavio.app.AppTestSupport;
import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.R;
import com.evvavio.app.ui.activity.login.AccountFlows;
import com.evvavio.app.ui.activity.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Find back the password, change the login password and the mobile number. */
@RunWith(RobolectricTestRunner.class)
public class PasswordAndMobileTest {

    static {
        AppTestSupport.server();
    }

    @Before
    public void appUsesThisServer() {
        AccountFlows.useThisServer();
    }

    private static Activity loginScreen(String mobile, String password) {
        // setup takes the login screen through its create, start and resume steps; the fields are
        // filled but nothing is tapped, so each caller chooses the button and the expected
        // outcome.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_account, mobile);
        type(login, R.id.et_login_password, password);
        return login;
    }

    @Test
    public void findBackThePasswordWithAnSmsCodeThenTheNewOneLogsIn() {
        register("13900000003", "abc12345");
        EvvavioApplication.getInstance().logout();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forgetpsw).performClick();
        Activity find = follow(login);
        assertTrue(visibleText(find).contains("找回密码"));
        type(find, R.id.et_mobile, "13900000003");
        // sendCode taps the send button and returns the code sent to that mobile, which goes
        // straight into the code field.
        type(find, R.id.et_verificationCode, sendCode(find, R.id.tv_sendCode, "13900000003"));
        find.findViewById(R.id.btn_change).performClick();
        Activity set = follow(find);
        assertEquals(SetPasswordActivity.class, set.getClass());
        type(set, R.id.et_newpsw, "xyz98765");
        set.findViewById(R.id.btn_next).performClick();
        Activity done = follow(set);
        assertEquals(PswChangeSuccessActivity.class, done.getClass());
        assertTrue(visibleText(done).contains("登录密码重置成功"));

        // The old password is refused with the count of tries left; the new one logs in, which the
        // test sees by polling isLoggedIn.
        clickAndExpectToast(loginScreen("13900000003", "abc12345"), R.id.btn_login, "登录密码错误，您还可以尝试4次");
        loginScreen("13900000003", "xyz98765").findViewById(R.id.btn_login).performClick();
        waitFor(() -> EvvavioApplication.getInstance().isLoggedIn());
    }

    @Test
    public void changeTheLoginPasswordAndTheMobileFromAccountInfo() {
        register("13900000004", "abc12345");
        // AccountInfoActivity is built directly after register, and the masked mobile
        // "139****0004" marks its data as loaded.
        Activity info = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
        waitFor(() -> visibleText(info).contains("139****0004"));
        info.findViewById(R.id.rl_item_pswmanage).performClick();
        Activity manage = follow(info);
        manage.findViewById(R.id.rl_item_loginpsw).performClick();
        Activity change = follow(manage);
        assertEquals(ChangeLoginPswActivity.class, change.getClass());
        type(change, R.id.et_oldpsw, "abc12345");
        type(change, R.id.et_newpsw, "new12345");
        change.findViewById(R.id.btn_changeloginpsw).performClick();
        Activity changed = follow(change);
        assertTrue(visibleText(changed).contains("登录密码修改成功"));

        info.findViewById(R.id.rl_item_mobile).performClick();
        Activity mobileInfo = follow(info);
        mobileInfo.findViewById(R.id.btn_changemobile).performClick();
        Activity verify = follow(mobileInfo);
        assertEquals(SelfVarifyActivity.class, verify.getClass());
        // Self-verification takes the code the server last sent to the current mobile.
        type(verify, R.id.et_register_verificationCode, AppTestSupport.server().lastSmsCode("13900000004"));
        verify.findViewById(R.id.btn_next).performClick();
        Activity newMobile = follow(verify);
        type(newMobile, R.id.et_mobile, "13900000005");
        type(newMobile, R.id.et_verificationCode, sendCode(newMobile, R.id.tv_sendCode, "13900000005"));
        newMobile.findViewById(R.id.btn_change).performClick();
        Activity success = follow(newMobile);
        assertEquals(ChangeMobileSuccessActivity.class, success.getClass());
        assertTrue(visibleText(success).contains("139****0005"));
        // Changing the mobile logs the user out; the old number is then unknown to the server, and
        // only the new one with the changed password logs in.
        assertFalse(EvvavioApplication.getInstance().isLoggedIn());

        clickAndExpectToast(loginScreen("13900000004", "new12345"), R.id.btn_login, "该手机号未注册");
        loginScreen("13900000005", "new12345").findViewById(R.id.btn_login).performClick();
        waitFor(() -> EvvavioApplication.getInstance().isLoggedIn());
    }

    @Test
    public void theFlowsRefuseWhatTheAppAndTheServerRefuse() {
        // Opened directly with frompage 1, as in the ID-card test; an unregistered mobile is
        // refused when the code is requested.
        Activity find = Robolectric.buildActivity(ChangeMobileOrFindBackPswActivity.class,
                new Intent().putExtra("frompage", 1)).setup().get();
        type(find, R.id.et_mobile, "13900000009");
        clickAndExpectToast(find, R.id.tv_sendCode, "该手机号未注册");
        type(find, R.id.et_mobile, "13800000000");
        String code = sendCode(find, R.id.tv_sendCode, "13800000000");
        // The same choice as in the self-verify test: a six-digit code that differs from the real
        // one, so the server gives the refusal.
        type(find, R.id.et_verificationCode, code.equals("000000") ? "111111" : "000000");
        clickAndExpectToast(find, R.id.btn_change, "验证码错误");

        register("13900000006", "abc12345");
        // Built after register, this screen's old password is checked by the server; a new
        // password of letters only then fails the letters-and-digits rule.
        Activity change = Robolectric.buildActivity(ChangeLoginPswActivity.class).setup().get();
        type(change, R.id.et_oldpsw, "abc99999");
        type(change, R.id.et_newpsw, "new12345");
        clickAndExpectToast(change, R.id.btn_changeloginpsw, "原登录密码错误");
        type(change, R.id.et_oldpsw, "abc12345");
        type(change, R.id.et_newpsw, "abcdefgh");
        clickAndExpectToast(change, R.id.btn_changeloginpsw, "登录密码须为6-16位字母和数字组合");

        // With frompage 0 and the current mobile in the intent, the screen refuses that same
        // number at send time. It also refuses changing to a new number while the old one has not
        // been verified.
        Activity sameMobile = Robolectric.buildActivity(ChangeMobileOrFindBackPswActivity.class,
                new Intent().putExtra("frompage", 0).putExtra("mobile", "13900000006")).setup().get();
        type(sameMobile, R.id.et_mobile, "13900000006");
        clickAndExpectToast(sameMobile, R.id.tv_sendCode, "更换的手机号与现绑定的手机号不能一样");
        type(sameMobile, R.id.et_mobile, "13900000007");
        type(sameMobile, R.id.et_verificationCode, sendCode(sameMobile, R.id.tv_sendCode, "13900000007"));
        clickAndExpectToast(sameMobile, R.id.btn_change, "请先验证原手机号");
    }

    /** Taps the ID-card dialog's own keypad: "1".."9", "X", "0". */
    private static void tapKeys(View dialog, String keys) {
        GridView pad = dialog.findViewById(R.id.gv_keybord);
        for (char k : keys.toCharArray()) {
            // Maps keys to pad positions: '1'..'9' give 0..8 through k - '1', 'X' gives 9 and '0'
            // gives 10, so "1237" taps 0, 1, 2 and 6. Any other character gives a position outside
            // these.
            int pos = k == 'X' ? 9 : k == '0' ? 10 : k - '1';
            pad.performItemClick(pad.getAdapter().getView(pos, null, pad), pos, pos);
        }
    }

    @Test
    public void anAccountWithAnIdCardConfirmsItsLastFourCharactersBeforeANewPassword() {
        Activity find = Robolectric.buildActivity(ChangeMobileOrFindBackPswActivity.class,
                new Intent().putExtra("frompage", 1)).setup().get();
        type(find, R.id.et_mobile, "13800000000");
        type(find, R.id.et_verificationCode, sendCode(find, R.id.tv_sendCode, "13800000000"));
        find.findViewById(R.id.btn_change).performClick();
        DialogFragment[] d = new DialogFragment[1];
        // The dialog is fetched through AccountFlows.dialog, and both the fragment and its Dialog
        // must exist before its window's views can be reached.
        waitFor(() -> (d[0] = AccountFlows.dialog(find, "DialogSaveVarifyConfirmFragment")) != null && d[0].getDialog() != null);
        View dialog = d[0].getDialog().getWindow().getDecorView();
        tapKeys(dialog, "1234");
        dialog.findViewById(R.id.tv_click).performClick();
        // The wrong four "1234" are refused with the mismatch tip and tv_one is left empty; "1237"
        // then passes, and the set-password screen shows the masked "138****0000".
        waitFor(() -> "身份证号码与账户信息不一致".equals(((TextView) dialog.findViewById(R.id.tv_errortip)).getText().toString()));
        assertEquals("", ((TextView) dialog.findViewById(R.id.tv_one)).getText().toString());
        tapKeys(dialog, "1237");
        dialog.findViewById(R.id.tv_click).performClick();
        Activity set = follow(find);
        assertEquals(SetPasswordActivity.class, set.getClass());
        assertTrue(visibleText(set).contains("138****0000"));
    }

    @Test
    public void anSmsLoginWithoutAPasswordIsAskedToSetOne() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_account, "13900000008");
        // tv_msglogin switches the login to the SMS code field, so no password is typed.
        login.findViewById(R.id.tv_msglogin).performClick();
        type(login, R.id.et_login_msg, sendCode(login, R.id.tv_sendCode, "13900000008"));
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> AccountFlows.dialog(login, "DialogCancelableConfirmFragment") != null);
        // The user is already logged in while the set-password prompt is shown;
        // AccountFlows.confirm accepts the prompt, which opens SetPasswordActivity.
        assertTrue(EvvavioApplication.getInstance().isLoggedIn());
        AccountFlows.confirm(login);
        Activity set = follow(login);
        assertEquals(SetPasswordActivity.class, set.getClass());
        type(set, R.id.et_newpsw, "abc12345");
        set.findViewById(R.id.btn_next).performClick();
        Activity done = follow(set);
        assertTrue(visibleText(done).contains("登录密码设置成功"));

        // After a logout, the password just set logs in.
        EvvavioApplication.getInstance().logout();
        loginScreen("13900000008", "abc12345").findViewById(R.id.btn_login).performClick();
        waitFor(() -> EvvavioApplication.getInstance().isLoggedIn());
    }
}

/*
 * Drives the depository-account screens end to end under Robolectric. Each test launches the app
 * through RechargeTest, seeds a user or an account through Depository, taps through the screens,
 * and checks both the visible text and what the server reports afterward. Screens are chained by
 * follow, which hands back the activity the previous screen started, so every step needs the tap
 * that started the next screen. tap, type, unbind, dialogMessage and next are shared steps that
 * the tests call in the order a person would act. Every test except the last seeds users under
 * mobile numbers of its own.
 */
package com.evvavio.app.ui.activity.account;

import static com.evvavio.app.AppTestSupport.follow;
import static com.evvavio.app.AppTestSupport.visibleText;
import static com.evvavio.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvavio.app.AppTestSupport;
import com.evvavio.app.R;
import com.evvavio.app.ui.activity.account.bankcardlist.OpenCGTAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The depository account, its card and the card's screens, from the program's start against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DepositoryAccountTest {

    static {
        // Calls AppTestSupport.server() once when the class loads, before any test method runs;
        // the tests reach the same server later through that call.
        AppTestSupport.server();
    }

    /** Clicks the first view under root whose text is text (or whose child's is), as a person taps a list row. */
    static boolean tap(View root, String text) {
        // A match climbs from the text view to the nearest ancestor with a click listener, just as
        // a tap on a row's label lands on the row. If no ancestor has one, the climb stops at the
        // topmost View and performClick returns false there, so the search goes on among the
        // remaining views.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View v = root;
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            return v.performClick();
        }
        // The search is depth-first in child order, so the first matching row in layout order is
        // the one clicked; false means no view with that text led to a click.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tap(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Focuses the field before setting its text, as typing into it would; the cast fails if the id
     * is not a TextView.
     */
    static void type(Activity a, int id, String text) {
        a.findViewById(id).requestFocus();
        ((TextView) a.findViewById(id)).setText(text);
    }

    @Test
    public void openTheAccountFromTheMineTabsRechargeThroughTheBankToTheResult() throws Exception {
        // The new user "13930000021" is shown masked as "139****0021". Recharging then raises the
        // DialogForceTipFragment, whose right button leads to the opening form.
        Activity main = RechargeTest.launch();
        Depository.newUser("13930000021");
        RechargeTest.mineTab(main, "139****0021");
        main.findViewById(R.id.bt_mine_recharge).performClick();
        // The dialog is added through a fragment transaction, so it is looked up by tag only after
        // waitFor has seen it; reading it at once could give null.
        waitFor(() -> ((AppCompatActivity) main).getSupportFragmentManager().findFragmentByTag("DialogForceTipFragment") != null);
        DialogFragment tip = (DialogFragment) ((AppCompatActivity) main).getSupportFragmentManager().findFragmentByTag("DialogForceTipFragment");
        tip.getDialog().findViewById(R.id.tv_Right).performClick();
        Activity open = follow(main);
        assertEquals(OpenCGTAccountActivity.class, open.getClass());
        // The fields are filled only once rl_data is visible.
        waitFor(() -> open.findViewById(R.id.rl_data).getVisibility() == View.VISIBLE);
        type(open, R.id.et_account_name, "孙三");
        type(open, R.id.et_account_cardnum, "110105198503120071");
        type(open, R.id.et_account_backcardnum, "6222020000930021");
        type(open, R.id.et_account_telnum, "13930000021");
        // The bank picker opens from ll_account_openbank, and its rows are matched by their text
        // through tap.
        open.findViewById(R.id.ll_account_openbank).performClick();
        waitFor(() -> visibleText(open).contains("工商银行"));
        assertTrue(tap(open.getWindow().getDecorView(), "工商银行"));
        // Runs the main-thread tasks queued by the selection, so the chosen bank's single and
        // daily limits are in the view tree before the assert.
        ShadowLooper.idleMainLooper();
        assertTrue(visibleText(open), visibleText(open).contains("单笔限额5万，单日限额5万"));
        open.findViewById(R.id.bt_next).performClick();
        Activity web = follow(open);
        // Depository.pay answers the bank's page with the new payment password given twice; that
        // page then starts the result screen, which follow returns.
        Depository.pay(web, "newPwd=" + Depository.PAY_PWD + "&newPwd2=" + Depository.PAY_PWD);
        Activity result = follow(web);
        assertEquals(OpenCGTResultActivity.class, result.getClass());
        assertTrue(visibleText(result), visibleText(result).contains("开通存管账户成功"));
        // Beyond the screen text, the server's own record must change: its cgt status reads "1"
        // here, while the refused form in the opening-form test leaves it at "0".
        assertEquals("1", Depository.api().getCgtInfo().getData().getCgtStatus());
    }

    /** A new user with an account and card (and money when given), on the account info screen from the mine tab. */
    static Activity accountInfo(String mobile, String idCardNo, String cardNo, String money) throws Exception {
        Activity main = RechargeTest.launch();
        Depository.newAccount(mobile, "周四", idCardNo, cardNo);
        // A null money skips the recharge; the photo-upload test passes "100" so that unbinding
        // later meets money still held.
        if (money != null) {
            Depository.recharge(money, "ICBC");
        }
        // Masks the mobile as the tab shows it: "13930000022" gives "139" + "****" + "0022". A
        // mobile shorter than eight characters would throw here.
        RechargeTest.mineTab(main, mobile.substring(0, 3) + "****" + mobile.substring(7));
        main.findViewById(R.id.ibtn_mine_icon).performClick();
        Activity info = follow(main);
        assertEquals(AccountInfoActivity.class, info.getClass());
        // Waits until the info screen shows either its card-tail label or the card's last four
        // digits, for example "0022" for "6222020000930022".
        waitFor(() -> visibleText(info).contains("尾号") || visibleText(info).contains(cardNo.substring(cardNo.length() - 4)));
        return info;
    }

    /** The card screen's manage sheet, then its unbind row; the safe-verify wait passes as the app waits. */
    static void unbind(Activity card) {
        // main_top_right opens the manage sheet as a plain Dialog, so the sheet is fetched as the
        // latest dialog rather than by fragment tag.
        card.findViewById(R.id.main_top_right).performClick();
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_unbindbank).performClick();
        // Advances the main looper by two seconds, so the unbind's delayed task has run before the
        // caller follows the next screen.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void theAccountAndCardScreensShowWhatTheServerHolds() throws Exception {
        Activity info = accountInfo("13930000022", "11010519850312008X", "6222020000930022", null);
        info.findViewById(R.id.rl_item_fundstrust).performClick();
        Activity cgt = follow(info);
        assertEquals(CgtInfoActivity.class, cgt.getClass());
        // The fund-trust screen shows the name and ID masked, built from the values passed to
        // accountInfo.
        assertTrue(visibleText(cgt), visibleText(cgt).contains("*四(1101**********008X)"));
        // Flushes pending main-thread work before going back to the info screen, whose card row is
        // tapped next.
        ShadowLooper.idleMainLooper();
        info.findViewById(R.id.rl_item_bankcard).performClick();
        Activity card = follow(info);
        assertEquals(BankcardActivity.class, card.getClass());
        assertTrue(visibleText(card), visibleText(card).contains("工商银行"));
        assertTrue(visibleText(card).contains("50000.00元"));
        card.findViewById(R.id.tv_otherbanklimit).performClick();
        Activity limits = follow(card);
        assertEquals(com.evvavio.app.ui.activity.account.bankcardlist.BankListLimitActivity.class, limits.getClass());
        // Runs a second of delayed tasks, then waits until a bank row of the limit list appears.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        waitFor(() -> visibleText(limits).contains("农业银行"));
        assertTrue(visibleText(limits), visibleText(limits).contains("单笔限额5万，单日限额10万"));
    }

    @Test
    public void unbindingACardWithoutAssetsThenBindingAnother() throws Exception {
        // With no money on the account, unbinding goes straight to the bank's page and needs only
        // the payment password.
        Activity info = accountInfo("13930000023", "110105198503120098", "6222020000930023", null);
        info.findViewById(R.id.rl_item_bankcard).performClick();
        Activity card = follow(info);
        unbind(card);
        Activity web = follow(card);
        Depository.pay(web, "payPwd=" + Depository.PAY_PWD);
        Activity unbound = follow(web);
        assertEquals(UnBindCardResultActivity.class, unbound.getClass());
        assertTrue(visibleText(unbound), visibleText(unbound).contains("解绑银行卡成功"));
        // The result screen's button opens the binding form, which arrives prefilled with the
        // account's name; only the new card, its mobile and the bank are entered.
        unbound.findViewById(R.id.bt_reunbind).performClick();
        Activity bind = follow(unbound);
        waitFor(() -> "周四".equals(((TextView) bind.findViewById(R.id.et_account_name)).getText().toString()));
        type(bind, R.id.et_account_backcardnum, "6228480000930023");
        type(bind, R.id.et_account_telnum, "13930000023");
        bind.findViewById(R.id.ll_account_openbank).performClick();
        waitFor(() -> visibleText(bind).contains("农业银行"));
        assertTrue(tap(bind.getWindow().getDecorView(), "农业银行"));
        ShadowLooper.idleMainLooper();
        bind.findViewById(R.id.bt_next).performClick();
        Activity web2 = follow(bind);
        Depository.pay(web2, "payPwd=" + Depository.PAY_PWD);
        Activity bound = follow(web2);
        assertEquals(BindCardResultActivity.class, bound.getClass());
        assertTrue(visibleText(bound), visibleText(bound).contains("绑定银行卡成功"));
        // Afterwards the server's account record holds the code of the bank row tapped above,
        // "ABC".
        assertEquals("ABC", Depository.account().bankCode);
    }

    @Test
    public void unbindingWithMoneyLeftAsksForPhotosAndSubmitsThem() throws Exception {
        // Money "100" is left on the account, so the same unbind steps lead to the photo-upload
        // screen instead of the bank's page.
        Activity info = accountInfo("13930000024", "110105198503120100", "6222020000930024", "100");
        info.findViewById(R.id.rl_item_bankcard).performClick();
        Activity card = follow(info);
        unbind(card);
        Activity upload = follow(card);
        assertEquals(com.evvavio.app.ui.activity.account.uploadunbindinfo.UploadInfoActivity.class, upload.getClass());
        // without the camera permission the first tap asks for it
        upload.findViewById(R.id.rl_front).findViewById(R.id.tv_upload).performClick();
        assertEquals(android.Manifest.permission.CAMERA,
                org.robolectric.Shadows.shadowOf(upload).getLastRequestedPermission().requestedPermissions[0]);
        // Takes the permission screen off the started-activity queue, so the next read there is
        // the camera launch.
        org.robolectric.Shadows.shadowOf(upload).getNextStartedActivity(); // the system's permission screen
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // on wifi, so no mobile-data question comes before each upload
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) upload.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        // Each of the four photo slots goes through the same steps: tap, take the camera intent
        // started for result, take the photo, deliver RESULT_OK, and wait until the slot's done
        // flag is visible.
        for (int slot : new int[]{R.id.rl_front, R.id.rl_back, R.id.rl_get_front, R.id.rl_get_back}) {
            upload.findViewById(slot).findViewById(R.id.tv_upload).performClick();
            android.content.Intent camera = org.robolectric.Shadows.shadowOf(upload).getNextStartedActivityForResult().intent;
            // The camera launch is also queued as a plain started activity; taking it off keeps
            // the next slot's reads on its own launch.
            org.robolectric.Shadows.shadowOf(upload).getNextStartedActivity();
            // Depository.takePhoto runs with the camera intent before receiveResult delivers the
            // result, the order a real camera keeps.
            Depository.takePhoto(upload, camera);
            org.robolectric.Shadows.shadowOf(upload).receiveResult(camera, Activity.RESULT_OK, new android.content.Intent());
            View flag = upload.findViewById(slot).findViewById(R.id.iv_upload_flag);
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            waitFor(() -> flag.getVisibility() == View.VISIBLE);
        }
        // The submit button is tapped only after all four flags are shown.
        upload.findViewById(R.id.btn_commitcheck).performClick();
        Activity done = follow(upload);
        assertEquals(UploadInfoSuccessActivity.class, done.getClass());
        assertTrue(visibleText(done), visibleText(done).contains("资料已提交"));
        done.findViewById(R.id.bt_gotomyinfo).performClick();
        Activity info2 = follow(done);
        waitFor(() -> visibleText(info2).contains("0024"));
        info2.findViewById(R.id.rl_item_bankcard).performClick();
        Activity card2 = follow(info2);
        // After the photos are submitted, the card screen shows tv_cardunbind and hides the manage
        // button.
        assertEquals(View.VISIBLE, card2.findViewById(R.id.tv_cardunbind).getVisibility());
        assertEquals(View.GONE, card2.findViewById(R.id.main_top_right).getVisibility());
    }

    /** The message of the dialog fragment under tag once it is shown, then the dialog is closed. */
    static String dialogMessage(Activity a, String tag) {
        android.support.v4.app.FragmentManager fm = ((AppCompatActivity) a).getSupportFragmentManager();
        // The fragment can be found by tag before its dialog exists, so the wait checks both;
        // calling getDialog earlier could give null.
        waitFor(() -> fm.findFragmentByTag(tag) != null && ((DialogFragment) fm.findFragmentByTag(tag)).getDialog() != null);
        DialogFragment d = (DialogFragment) fm.findFragmentByTag(tag);
        String text = ((TextView) d.getDialog().findViewById(R.id.tv_message)).getText().toString();
        // Dismissing allows state loss and is followed by idling the looper, so the removal is
        // committed before the next call. Two of the refusals reuse the same tag, and an
        // uncommitted old fragment could otherwise be found again.
        d.dismissAllowingStateLoss();
        ShadowLooper.idleMainLooper();
        return text;
    }

    static void next(Activity open) {
        // Runs pending main-thread work first, so the text just typed and the bank choice are
        // handled before the tap.
        ShadowLooper.idleMainLooper();
        open.findViewById(R.id.bt_next).performClick();
    }

    @Test
    public void theOpeningFormIsCheckedOnTheScreenAndTheServerRefusesWhatItMust() throws Exception {
        // A second account is seeded under "13930000026" so that its ID and card can be entered on
        // the new user "13930000025"'s form to draw the server's refusals.
        Activity main = RechargeTest.launch();
        Depository.newAccount("13930000026", "吴五", "110105198503120119", "6222020000930026");
        Depository.newUser("13930000025");
        RechargeTest.mineTab(main, "139****0025");
        main.findViewById(R.id.ibtn_mine_icon).performClick();
        Activity info = follow(main);
        waitFor(() -> visibleText(info).contains("139****0025"));
        info.findViewById(R.id.rl_item_fundstrust).performClick();
        Activity open = follow(info);
        assertEquals(OpenCGTAccountActivity.class, open.getClass());
        waitFor(() -> open.findViewById(R.id.rl_data).getVisibility() == View.VISIBLE);
        // All four fields start out wrong: a space in the name, an ID later changed in its last
        // digit, the 15-digit card "622202000093002" and the 10-digit mobile "1393000002". Each
        // fix below reveals the next toast, which shows the screen checks name, ID, card and
        // mobile in that order.
        type(open, R.id.et_account_name, "孙 三");
        type(open, R.id.et_account_cardnum, "110105198503120128");
        type(open, R.id.et_account_backcardnum, "622202000093002");
        type(open, R.id.et_account_telnum, "1393000002");
        open.findViewById(R.id.ll_account_openbank).performClick();
        waitFor(() -> visibleText(open).contains("工商银行"));
        tap(open.getWindow().getDecorView(), "工商银行");
        next(open);
        assertEquals("请输入正确的姓名", ShadowToast.getTextOfLatestToast());
        type(open, R.id.et_account_name, "孙三");
        next(open);
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        type(open, R.id.et_account_cardnum, "110105198503120127");
        next(open);
        assertEquals("请输入正确的银行卡号", ShadowToast.getTextOfLatestToast());
        type(open, R.id.et_account_backcardnum, "6222020000930025");
        next(open);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // With all four fields valid, the remaining refusals come from the server and appear as
        // dialogs, whose messages dialogMessage reads and closes.
        type(open, R.id.et_account_telnum, "13930000025");
        // the server's refusals: under age, an ID or a card that another account holds
        type(open, R.id.et_account_cardnum, "110105201506010024");
        next(open);
        assertEquals("未满18周岁不能开通存管账户", dialogMessage(open, "DialogSingleConfirmFragment"));
        // The seeded account's ID "110105198503120119" is refused next; then the valid ID returns
        // together with the seeded account's card "6222020000930026".
        type(open, R.id.et_account_cardnum, "110105198503120119");
        next(open);
        assertEquals("该身份证已开通存管账户", dialogMessage(open, "DialogCancelableConfirmFragment"));
        type(open, R.id.et_account_cardnum, "110105198503120127");
        type(open, R.id.et_account_backcardnum, "6222020000930026");
        next(open);
        assertEquals("该银行卡已被其他账户绑定", dialogMessage(open, "DialogCancelableConfirmFragment"));
        // After the three refusals, the server's cgt status for the new user stays "0", unlike the
        // "1" after a completed opening.
        assertEquals("0", Depository.api().getCgtInfo().getData().getCgtStatus());
    }

    @Test
    public void selfVerifyBeforeChangingTheMobileChecksTheSmsCode() throws Exception {
        Activity info = accountInfo("13930000027", "110105198503120135", "6222020000930027", null);
        info.findViewById(R.id.rl_item_mobile).performClick();
        Activity mobile = follow(info);
        mobile.findViewById(R.id.btn_changemobile).performClick();
        Activity verify = follow(mobile);
        assertEquals(SelfVarifyActivity.class, verify.getClass());
        assertTrue(visibleText(verify), visibleText(verify).contains("验证码已发送至您的手机 139****0027"));
        // The three-digit code "123" is refused on the screen with a toast.
        type(verify, R.id.et_register_verificationCode, "123");
        verify.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        String code = AppTestSupport.server().lastSmsCode("13930000027");
        // Picks a six-digit code that cannot equal the real one: "111111" if the real code is
        // "000000", else "000000". The screen's format check then passes, and the server must
        // refuse the code.
        type(verify, R.id.et_register_verificationCode, code.equals("000000") ? "111111" : "000000");
        ShadowLooper.idleMainLooper();
        verify.findViewById(R.id.btn_next).performClick();
        // The server's refusal is a different toast that still mentions the code, so the wait
        // excludes the screen's own format message.
        waitFor(() -> ShadowToast.getTextOfLatestToast().contains("验证码") && !"请输入正确的验证码".equals(ShadowToast.getTextOfLatestToast()));
        // The real code from lastSmsCode then passes and opens the change-mobile screen.
        type(verify, R.id.et_register_verificationCode, code);
        ShadowLooper.idleMainLooper();
        verify.findViewById(R.id.btn_next).performClick();
        Activity change = follow(verify);
        assertEquals(ChangeMobileOrFindBackPswActivity.class, change.getClass());
    }

    @Test
    public void aWithdrawOnlyCardIsOfferedTheUpgradeThroughTheBank() throws Exception {
        // the seeded 13900000000 holds such a card; the bank's page is cancelled, so its card stays as seeded
        Activity main = RechargeTest.launch();
        Depository.login("13900000000", "b123456");
        RechargeTest.mineTab(main, "139****0000");
        main.findViewById(R.id.bt_mine_recharge).performClick();
        android.support.v4.app.Fragment mine = null;
        // The upgrade dialog lives in MineFragment's child fragment manager, not the activity's,
        // so the fragment is found by its type. The last match wins, and if there is none the next
        // line throws.
        for (android.support.v4.app.Fragment f : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.evvavio.app.ui.fragment.MineFragment) {
                mine = f;
            }
        }
        android.support.v4.app.FragmentManager fm = mine.getChildFragmentManager();
        waitFor(() -> fm.findFragmentByTag("DialogCancelableConfirmFragment") != null);
        // Idles once more after the fragment appears, so its dialog exists before getDialog is
        // called.
        ShadowLooper.idleMainLooper();
        ((DialogFragment) fm.findFragmentByTag("DialogCancelableConfirmFragment")).getDialog().findViewById(R.id.tv_Right).performClick();
        Activity web = follow(main);
        // Depository.cancel answers the bank's page by cancelling, so the result screen reports
        // the failure together with the cancel reason.
        Depository.cancel(web);
        Activity result = follow(web);
        assertEquals(UpgradeBankcardResultActivity.class, result.getClass());
        assertTrue(visibleText(result), visibleText(result).contains("升级银行卡失败"));
        assertTrue(visibleText(result).contains("用户取消操作"));
        // Checks on the server that the cancelled upgrade left the bank check type at "3".
        assertEquals("3", Depository.api().getCgtInfo().getData().getBankCheckType());
    }
}

/*
 * Lets the user choose a new login password for the phone number passed in, checking it locally,
 * encrypting it and sending it to the server. start packs the source page, phone and token into
 * the launch bundle, and initData reads them back. The source page picks both the button label and
 * which request onClick sends: with no source it sends the token-based setLoginPassword call,
 * otherwise changeLoginPsw. Each request shows a loading dialog and is registered through
 * addDisposable. On success it opens PswChangeSuccessActivity with a frompage number telling that
 * page where the flow came from.
 */
package com.evvavio.app.ui.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.evvavio.app.R;
import com.evvavio.app.commom.net2.ApiClient;
import com.evvavio.app.commom.net2.ApiResponse;
import com.evvavio.app.commom.net2.NetException;
import com.evvavio.app.commom.net2.ResponseObserver;
import com.evvavio.app.commom.net2.RxRequests;
import com.evvavio.app.commom.util.AppConfig;
import com.evvavio.app.commom.util.aes.AesHelper;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.entities.message.LoginSuccessToMsg;
import com.evvavio.app.ui.view.dialogfragment.callback.ActionListener;
import com.evvavio.app.ui.view.dialogfragment.confirm.DialogLauncher;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.StringUtil;
import com.evvavio.base.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class SetPasswordActivity extends BaseActivity {

    @BindView(R.id.tv_main_top_title)
    TextView tvMainTopTitle;
    @BindView(R.id.tv_setmobile)
    TextView tvSetmobile;
    @BindView(R.id.et_newpsw)
    EditText etNewpsw;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Filled from the intent in initData; fromPage stays null when start got an empty source, and
     * that selects the token flow.
     */
    private String mobile;
    private String token;
    private String fromPage;
    public static final String TOKEN = "token";
    /**
     * Compared against NetException.getErrorcode in the token flow; on a match the page closes
     * instead of letting the user retry.
     */
    public static final String ERROR_CODE_TIMEOUT = "40010"; //token失效时效
    public static final String FROM_MSG_LOGIN_SET_PAGE = "frommsgloginsetpage";
    public static final String FROM_LOGIN = "fromlogin";//从登录跳转
    public static final String FROM_ACCOUNT_INFO = "fromaccountinfo";//从账户信息页跳转
    /**
     * An empty fromPage or token is left out of the bundle, so the getStringExtra reads in
     * initData return null for it; the phone number is always written, even when null.
     */
    public static void start(Context context, String fromPage, String phone, String token) {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(fromPage)) {
            bundle.putString(FROM_MSG_LOGIN_SET_PAGE, fromPage);
        }
        if (!TextUtils.isEmpty(token)) {
            bundle.putString(TOKEN, token);
        }
        bundle.putString("mobile", phone);
        ActivityLauncher.startActivityWithBundle(context, bundle, SetPasswordActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setpassword;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvMainTopTitle.setText("设置登录密码");
        mobile = getIntent().getStringExtra("mobile");
        token = getIntent().getStringExtra(TOKEN);
        fromPage = getIntent().getStringExtra(FROM_MSG_LOGIN_SET_PAGE);
        tvSetmobile.setText("您正在设置" + StringUtil.maskPhoneMiddle(mobile) + "账号的登录密码");

        // Any non-empty source shows the confirm label and later sends changeLoginPsw; an empty
        // one shows the next-step label and sends the token request.
        if (!TextUtils.isEmpty(fromPage)){
            btnNext.setText("确认");
        }else {
            btnNext.setText("下一步");
        }
    }
    /**
     * Reached only from the back icon when the source is FROM_LOGIN. The give-up button posts
     * LoginSuccessToMsg(false) to EventBus before leaving, so subscribers learn the password was
     * not set; the continue button does nothing, and the page stays open.
     */
    private void showGiveUpDialog() {
        DialogLauncher.showCancelableConfirmFull(getSupportFragmentManager(), getString(R.string.soft_tip),
                "您还未设置登录密码，确认放弃设置密码！", "继续设置", "放弃设置", new ActionListener() {
                    @Override
                    public void onNegativeClick() {
                        EventBus.getDefault().post(new LoginSuccessToMsg(false));
                        onBackPressed();
                    }

                    @Override
                    public void onPositiveClick() { }
                });
    }

    /**
     * Shared handler for the next button and the back icon, told apart by view id.
     */
    @OnClick({R.id.btn_next, R.id.main_top_left})
    public void onClick(View view) {
        switch (view.getId()) {
            //下一步
            case R.id.btn_next:
                String newPassword = etNewpsw.getText().toString();
                // Both checks show the same toast. For example, "abc12" has five characters and
                // stops here, while "abcdef" passes the length check and then depends on
                // StringUtil.isValidPassword.
                if (newPassword.length() < 6) {
                    ToastUtil.showShort(activity, "请输入6-20位字母和数字组合密码");
                } else if (!StringUtil.isValidPassword(newPassword)) {
                    ToastUtil.showShort(activity, "请输入6-20位字母和数字组合密码");
                } else if(TextUtils.isEmpty(fromPage)){
                    submitNewPassword(newPassword);
                } else {
                    updatePassword(newPassword);
                }
                break;
            case R.id.main_top_left:
                // The isEmpty test is already implied by equals; only FROM_LOGIN asks for
                // confirmation, and every other source goes straight back.
                if (!TextUtils.isEmpty(fromPage) && TextUtils.equals(fromPage, FROM_LOGIN)) {
                    showGiveUpDialog();
                } else {
                    onBackPressed();
                }
                break;

        }
    }

    private void submitNewPassword(String newPassword) {
        showLoading();

        // The password is sent only after AesHelper encrypts it with the app secret; the token
        // from the launch intent goes alongside it.
        String rsaPassword = AesHelper.encryptToString(newPassword, AppConfig.getAppSecret());
        addDisposable(RxRequests.subscribeResponse(ApiClient.getApiService().setLoginPassword(token, rsaPassword),
                new ResponseObserver() {
                    @Override
                    protected void onSuccess(Object objResponse) {
                        handleResponse((ApiResponse) objResponse);
                    }

                    // Not an override; onSuccess calls it after casting the response. It dismisses
                    // the loading dialog and opens the success page with frompage 0 and the phone
                    // number.
                    protected void handleResponse(ApiResponse apiResponse) {
                        dismissAllDialogs();
                        Bundle bundle = new Bundle();
                        bundle.putString("mobile", mobile);
                        bundle.putInt("frompage", 0);
                        ActivityLauncher.startActivityWithBundle(activity, bundle, PswChangeSuccessActivity.class);
                    }

                    @Override
                    protected void showError(String errorMsg) {
                        dismissAllDialogs();
                        ToastUtil.showLong(activity, errorMsg);
                    }

                    @Override
                    protected void handleNetException(NetException exception) {
                        dismissAllDialogs();
                        // On the timeout code it shows the server message or a fallback and
                        // finishes this page, so the user must start over; any other error only
                        // shows a toast and leaves the page open for a retry.
                        if (ERROR_CODE_TIMEOUT.equals(exception.getErrorcode())) {
                            ToastUtil.showLong(activity, TextUtils.isEmpty(exception.getErrormsg()) ? "您的验证已超时，请重新操作" : exception.getErrormsg());
                            finish();
                        }  else {
                            ToastUtil.showLong(activity, TextUtils.isEmpty(exception.getErrormsg()) ? "设置登录密码失败！" : exception.getErrormsg());
                        }
                    }
                }));
    }


    /**
     * Used when a source page was given. It sends changeLoginPsw with the new password and a
     * single space in the old-password slot, both encrypted with the same app secret, and sends no
     * token.
     */
    private void updatePassword(String newPassword){
        showLoading();
        String pswNew =  AesHelper.encryptToString(newPassword, AppConfig.getAppSecret());
        String pswOld =  AesHelper.encryptToString(" ", AppConfig.getAppSecret());
        addDisposable(RxRequests.subscribeResponse(ApiClient.getApiService().changeLoginPsw(pswNew,pswOld),
                new ResponseObserver() {
                    @Override
                    protected void onSuccess(Object objResponse) {
                        handleResponse((ApiResponse) objResponse);
                    }

                    protected void handleResponse(ApiResponse apiResponse) {
                        dismissAllDialogs();
                        Bundle bundle = new Bundle();

                        // The success page receives frompage 3 for FROM_LOGIN and 4 for
                        // FROM_ACCOUNT_INFO; any other source only dismisses the loading dialog
                        // and stays on this page.
                        if (!TextUtils.isEmpty(fromPage) && TextUtils.equals(fromPage, FROM_LOGIN)) {
                            bundle.putInt("frompage", 3);
                            ActivityLauncher.startActivityWithBundle(activity, bundle, PswChangeSuccessActivity.class);
                        } else if (!TextUtils.isEmpty(fromPage) && TextUtils.equals(fromPage, FROM_ACCOUNT_INFO)) {
                            bundle.putInt("frompage", 4);
                            ActivityLauncher.startActivityWithBundle(activity, bundle, PswChangeSuccessActivity.class);
                        }
                    }

                    @Override
                    protected void showError(String errorMsg) {
                        dismissAllDialogs();
                        ToastUtil.showLong(activity, errorMsg);
                    }

                    @Override
                    protected void handleNetException(NetException exception) {
                        // Unlike the token flow, no error code closes the page here; every failure
                        // shows a toast and keeps it open.
                        dismissAllDialogs();
                        ToastUtil.showLong(activity, TextUtils.isEmpty(exception.getErrormsg()) ? "设置登录密码失败！" : exception.getErrormsg());
                    }
                }));
    }
    /**
     * Runs after each edit; the next button is enabled exactly when the field holds at least one
     * character, so the length and format rules are left to onClick.
     */
    @OnTextChanged(value = R.id.et_newpsw, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onTextChanged(Editable editable) {
        if (TextUtils.isEmpty(editable.toString())) {
            btnNext.setEnabled(false);
        } else {
            btnNext.setEnabled(true);
        }
    }
}

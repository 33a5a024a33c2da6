/*
 * Changes the login password. A watcher on both fields enables submit only when each field holds
 * more than five characters. On submit, StringUtil checks the lengths again. Both passwords are
 * AES-encrypted with the app secret and sent through ApiClient, and success opens
 * PswChangeSuccessActivity. Failures close the loading dialog and show a long toast with the
 * server's message. Network exceptions with an empty message show a fixed text instead.
 */
package com.evvavio.app.ui.activity.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.commom.net2.ApiClient;
import com.evvavio.app.commom.net2.ApiResponse;
import com.evvavio.app.commom.net2.NetException;
import com.evvavio.app.commom.net2.ResponseObserver;
import com.evvavio.app.commom.net2.RxRequests;
import com.evvavio.app.commom.util.AppConfig;
import com.evvavio.app.commom.util.aes.AesHelper;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.view.AutoCompleteClearEditText;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.StringUtil;
import com.evvavio.base.util.ToastUtil;

/**
 * 修改登录密码
 */
public class ChangeLoginPswActivity extends BaseActivity {

    @BindView(R.id.et_oldpsw)
    AutoCompleteClearEditText etOldPsw;
    @BindView(R.id.et_newpsw)
    AutoCompleteClearEditText etNewPsw;
    @BindView(R.id.btn_changeloginpsw)
    Button btnChangePsw;
    @BindView(R.id.tv_main_top_title)
    TextView tvMainTopTitle;

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvMainTopTitle.setText("修改登录密码");
        // Each field gets its own watcher. Both call refreshSubmitState, which reads the two
        // fields together.
        etOldPsw.addTextChangedListener(new ChangeLoginPswActivity.PasswordWatcher());
        etNewPsw.addTextChangedListener(new ChangeLoginPswActivity.PasswordWatcher());
    }

    @OnClick({R.id.main_top_left, R.id.btn_changeloginpsw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_top_left:
                onBackPressed();
                break;
            case R.id.btn_changeloginpsw:
                // StringUtil.isLengthInRange decides the allowed length. On a failure, a message
                // is shown and no request is sent.
                if(!validatePasswords(etOldPsw.getText().toString(),etNewPsw.getText().toString()))
                    return;
                showLoading();
                // The new password is passed first and the old one second. Both are encrypted with
                // AppConfig.getAppSecret, and the subscription is handed to addDisposable.
                addDisposable(RxRequests.subscribeResponse(
                        ApiClient.getApiService().changeLoginPsw(AesHelper.encryptToString(etNewPsw.getText().toString(),AppConfig.getAppSecret()),
                        AesHelper.encryptToString(etOldPsw.getText().toString(),AppConfig.getAppSecret())), new ResponseObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        onChangeSuccess((ApiResponse)data);
                    }

                    // Opens PswChangeSuccessActivity with "frompage" set to 2 in the bundle. The
                    // response body is not read.
                    protected void onChangeSuccess(ApiResponse response) {
                        dismissAllDialogs();
                        Bundle bundle=new Bundle();
                        bundle.putInt("frompage",2);
                        ActivityLauncher.startActivityWithBundle(activity, bundle,PswChangeSuccessActivity.class);
                    }

                    @Override
                    protected void showError(String errorMsg) {
                        dismissAllDialogs();
                        ToastUtil.showLong(activity, errorMsg);
                    }

                    @Override
                    protected void handleNetException(NetException netException) {
                        dismissAllDialogs();
                        // Falls back to a fixed failure text when the exception carries no
                        // message.
                        ToastUtil.showLong(activity, TextUtils.isEmpty(netException.getErrormsg())?"修改登录密码失败！": netException.getErrormsg());
                    }
                }));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changeloginpsw;
    }

    /**
     * Enables the button only when the old password is not blank after trimming and both untrimmed
     * texts are longer than five characters. For example, "abc123" passes and "abc12" does not. An
     * old password of six spaces is disabled, because trimming leaves it empty even though its
     * length is 6.
     */
    private void refreshSubmitState() {
        if ((!TextUtils.isEmpty(etOldPsw.getText().toString().trim())) && (!TextUtils.isEmpty(etNewPsw.getText().toString())) && (etOldPsw.getText().toString().length() > 5) && (etNewPsw.getText().toString().length() > 5)) {
            btnChangePsw.setEnabled(true);
        } else {
            btnChangePsw.setEnabled(false);
        }
    }

    /**
     * Only afterTextChanged does any work. The other two methods are required by TextWatcher and
     * stay empty.
     */
    private class PasswordWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            refreshSubmitState();
        }
    }

    /**
     * Checks the old password first, so when both are out of range only the old-password message
     * appears. Returns true only when both pass.
     */
    private boolean validatePasswords(String oldPsw,String newPsw) {
        if (!StringUtil.isLengthInRange(oldPsw)) {
            ToastUtil.showShort(activity, "原密码错误，请重新输入");
            return false;
        }
        if (!StringUtil.isLengthInRange(newPsw)) {
            ToastUtil.showShort(activity, "请设置6-20位字母和数字组合密码");
            return false;
        }
        return true;
    }

}

/*
 * Collects the data needed to bind a bank card and submits it. On start it loads the holder's name
 * and ID number on a worker thread and hands the result to handleMessage through uiHandler.
 * handleMessage fills and locks those two fields, or shows an error view with a retry. Choosing
 * the bank opens a dialog of cards from the presenter, and onBankSelected records the choice and
 * shows its limits. The next button is enabled only when every field is filled and a bank is
 * picked. A valid submission posts the bind request and then opens a web page built from the
 * server's reply.
 */
package com.evvavio.app.ui.activity.account.bankcardlist;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.evvavio.app.R;
import com.evvavio.app.commom.mvp.BasePresenter;
import com.evvavio.app.commom.net2.ApiClient;
import com.evvavio.app.commom.net2.NetException;
import com.evvavio.app.commom.net2.ResponseObserver;
import com.evvavio.app.commom.net2.RxRequests;
import com.evvavio.app.commom.util.BankCardUtil;
import com.evvavio.app.commom.util.PhoneUtil;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.web.EvvavioWebActivity;
import com.evvavio.app.ui.entities.CgtBankCardDao;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.app.ui.entities.json.GetOpenAccountInfoRep;
import com.evvavio.app.ui.entities.json.OpenCgtRep;
import com.evvavio.app.ui.view.BankCardAlertView;
import com.evvavio.app.ui.view.dialogfragment.callback.ActionListener;
import com.evvavio.app.ui.view.dialogfragment.confirm.DialogLauncher;
import com.evvavio.base.util.StringUtil;
import com.evvavio.base.util.ToastUtil;
import com.evvavio.base.util.exception.BusinessException;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定银行卡Activity
 * Binds a bank card to the current user account.
 */
public class BindBankCardActivity extends BankCardContract.View
        implements BankCardAlertView.AlertDismissListener, BankCardAlertView.BankSelectListener {

    @BindView(R.id.bt_next) Button btNext;
    @BindView(R.id.tv_main_top_title) TextView tvMainTopTitle;
    @BindView(R.id.tv_toptip) TextView tvToptip;
    @BindView(R.id.tv_banktip) TextView tvBanktip;
    @BindView(R.id.tv_truename) TextView tvTruename;
    @BindView(R.id.tv_account_openbank) TextView tvAccountOpenbank;
    @BindView(R.id.et_account_name) EditText etAccountName;
    @BindView(R.id.et_account_cardnum) EditText etAccountCardnum;
    @BindView(R.id.et_account_backcardnum) EditText etAccountBackcardnum;
    @BindView(R.id.et_account_telnum) EditText etAccountTelnum;
    @BindView(R.id.tv_bindinfo) TextView tvBindinfo;
    @BindView(R.id.error_view) FrameLayout errorView;
    @BindView(R.id.rl_data)
    RelativeLayout rlData;

    /**
     * Created anew in each showBankCards; onBackPressed dismisses it while it is open.
     */
    private BankCardAlertView bankListDialog;
    /**
     * Set only by onBankSelected and never cleared, so once a bank is chosen the button check
     * keeps counting it.
     */
    private boolean hasSelectedBank = false;
    /**
     * False exactly while the bank list dialog is open. showBankCards sets it false, and a
     * selection, an outside tap or back sets it true again.
     */
    private boolean isDialogDismissed = true;

    /**
     * Must be the same list handed to the dialog, because onBankSelected reads the chosen position
     * from it.
     */
    private List<CgtBankCardDao> list = new ArrayList<>();
    /**
     * Holds the unmasked ID number from the account info. The field shows a masked copy, while
     * submitBindRequest sends this value.
     */
    private String idCardNo;

    /**
     * The codes 1, 2 and 3 tell handleMessage whether the worker thread got account info, a server
     * error message or an exception.
     */
    private static final int MSG_ACCOUNT_INFO = 1;
    private static final int MSG_ERROR = MSG_ACCOUNT_INFO + 1;
    private static final int MSG_NETWORK_ERROR = MSG_ERROR + 1;

    @Override
    @NonNull
    protected BasePresenter createPresenter() {
        return createBankCardPresenter();
    }

    @Override
    void showBankCards(List bankCards)
    {
        dismissAllDialogs();
        // The stored list is replaced before the dialog is built, so positions reported by
        // onBankSelected index into these cards.
        this.list = bankCards;
        isDialogDismissed = false;
        bankListDialog = new BankCardAlertView(list, activity, this, this);
        bankListDialog.show();
    }

    @Override
    void showError(String errorMsg)
    {
        dismissAllDialogs();
        // Falls back to a generic failure text when the presenter gives no message.
        ToastUtil.showShort(activity,
            TextUtils.isEmpty(errorMsg)
            ? getString(R.string.get_banklist_fail)
            : errorMsg);
    }

    @NonNull
    protected BankCardContract.BankCardPresenter createBankCardPresenter() {
        return new BankCardListPresenter();
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message closes the loading dialog opened in fetchAccountInfo.
        dismissAllDialogs();
        switch (msg.what) {
            case MSG_ACCOUNT_INFO:
                showErrorState(false);
                GetOpenAccountInfoRep body = (GetOpenAccountInfoRep)msg.obj;
                // Name and ID come from the server and are locked so the user cannot edit them.
                etAccountName.setEnabled(false);
                etAccountCardnum.setEnabled(false);
                etAccountName.setText(body.name);
                String cardNo = body.idCardNo;
                idCardNo = body.idCardNo;
                // Masks the ID unless the server already masked it. The first three characters and
                // the last one are kept, with length minus four stars between them. For an
                // 18-character ID that gives 3 + 14 + 1 = 18 characters, so the shown value keeps
                // the original length.
                if(cardNo.contains("*") == false){
                    String starNum = "";
                    for(int i = 0; i < (cardNo.length() - 4); i ++){
                        starNum += "*";
                    }
                    cardNo = cardNo.substring(0, 3) + starNum +
                            cardNo.substring(cardNo.length()-1, cardNo.length());
                }
                etAccountCardnum.setText(cardNo);
                break;

            case MSG_ERROR:
                // obj is the server's errormsg, or null when no response came back, which selects
                // the default text.
                String errorMsg = (String)msg.obj;
                ToastUtil.showShort(activity,
                 TextUtils.isEmpty(errorMsg)
                 ? getString(R.string.open_accountinfo_fail)
                 : errorMsg);
                showErrorState(true);
                break;

            case MSG_NETWORK_ERROR:
                // The exception's error info travels in obj, but this toast uses a fixed text.
                ToastUtil.showShort(activity, getString(R.string.bad_network_toast));
                showErrorState(true);
                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvMainTopTitle.setText("绑定银行卡");
        tvToptip.setText("为保证顺利绑卡，请输入本人真实有效的绑卡信息。");
        tvTruename.setText("持卡人");
        etAccountBackcardnum.setHint("请输入持卡人银行卡号");
        etAccountTelnum.setHint("请输入银行卡关联的预留手机号");
        tvBindinfo.setText("在绑卡中遇到任何问题，请联系客服");
        // Starts disabled; updateNextButtonState enables it once all fields and a bank are set.
        btNext.setEnabled(false);
        fetchAccountInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_cgt_account;
    }

    @OnClick({R.id.main_top_left, R.id.ll_error, R.id.ll_account_openbank, R.id.bt_next, R.id.tv_kefucall})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.main_top_left) {
            onBackPressed();
        } else if (id == R.id.ll_error) {
            // Retrying from the error view repeats the whole account info load.
            fetchAccountInfo();
        } else if (id == R.id.ll_account_openbank) {
            try {
                // A failure to hide the keyboard is logged and does not stop the bank list from
                // loading.
                hideKeyboard();
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadBankCards();
        } else if (id == R.id.bt_next) {
            if (validateInput()) {
                // Disabled before sending so another tap cannot send a second request; each
                // callback below enables it again.
                btNext.setEnabled(false);
                submitBindRequest();
            }
        }else if(id == R.id.tv_kefucall){
            PhoneUtil.callPhone(activity, getString(R.string.serviceCall));
        }
    }

    private void submitBindRequest()
    {
        showLoading();
        // Sends the card number, the unmasked ID, the phone and the name, and registers the
        // subscription through addDisposable.
        addDisposable(RxRequests.subscribeBody(ApiClient.getApiService().bindBankCard(
                etAccountBackcardnum.getText().toString(),
                idCardNo,
                etAccountTelnum.getText().toString(),
                etAccountName.getText().toString(), ""),
                new ResponseObserver() {
                    @Override
                    protected void onSuccess(Object t) {
                        // On success, the response's url and parameters drive an in-app web page
                        // that continues the binding.
                        onBindSuccess((OpenCgtRep) t); }

                    protected void onBindSuccess(OpenCgtRep body) {
                        dismissAllDialogs();
                        btNext.setEnabled(true);
                        // The page gets the response's url, and setPostString passes parameters
                        // built from the same response by BankCardUtil.buildOpenCgtParams.
                        new EvvavioWebActivity.IntentBuilder()
                                .setLoadType(1)
                                .setUrl(body.url)
                                .setTitle(getString(R.string.bind_bankcard))
                                .setPostString(BankCardUtil.buildOpenCgtParams(body))
                                .start(activity);
                    }

                    @Override
                    protected void showError(String errorMsg) {
                        dismissAllDialogs();
                        btNext.setEnabled(true);
                        ToastUtil.showLong(activity,
                            TextUtils.isEmpty(errorMsg)
                            ? getString(R.string.bind_fail)
                            : errorMsg);
                    }

                    @Override
                    protected void handleNetException(NetException e) {
                        dismissAllDialogs();
                        btNext.setEnabled(true);
                        // For this one error code, a confirm dialog appears. Its positive button
                        // logs an event and calls customer service, and its negative button only
                        // logs an event. Any other code just shows a toast.
                        if(!TextUtils.isEmpty(e.getErrorcode()) && e.getErrorcode().equals("50009")){
                            DialogLauncher.showCancelableConfirmFull(getSupportFragmentManager(),
                                getString(R.string.soft_tip),
                                TextUtils.isEmpty(e.getErrormsg()) ?
                                    getString(R.string.bind_over_hint) : e.getErrormsg(),
                                getString(R.string.call_kf), getString(R.string.cancel),
                                new ActionListener() {
                                @Override
                                public void onNegativeClick() {
                                   StatEvents.onEvent(activity, "c_3_0_0_user_info_no_tied_card_cancel");
                                }
                                @Override
                                public void onPositiveClick() {
                                    StatEvents.onEvent(activity, "c_3_0_0_user_info_no_tied_card_concat");
                                    PhoneUtil.callPhone(activity, getString(R.string.serviceCall));
                                }
                            });
                        }else{
                            ToastUtil.showShort(activity,
                                    TextUtils.isEmpty(e.getErrormsg())?
                                        getString(R.string.bind_fail): e.getErrormsg());
                        }
                    }
                }));
    }

    private void loadBankCards() {
        // The presenter's answer arrives in showBankCards or showError, and both close this
        // loading dialog.
        showLoading();
        ((BankCardContract.BankCardPresenter) presenter).loadBankCards();
    }

    @Override
    public void onBankSelected(int pos) {
        this.hasSelectedBank = true;
        // pos indexes list, which showBankCards set to the cards shown in the dialog.
        tvAccountOpenbank.setText(list.get(pos).bankName);
        tvBanktip.setVisibility(View.VISIBLE);
        // The tip is built from the card's limitAmtSingle and limitAmtDay values, each followed by
        // the 万 unit.
        tvBanktip.setText("单笔限额"+list.get(pos).limitAmtSingle+"万，单日限额"+ list.get(pos).limitAmtDay +"万");
        tvAccountOpenbank.setTextColor(ContextCompat.getColor(this, R.color.color_1));
        this.isDialogDismissed = true;
        // Rechecks the button because the bank choice is one of its conditions.
        updateNextButtonState();
    }

    @Override
    public void onOutsideClick() {
        // Dismissing by tapping outside leaves hasSelectedBank unchanged, so an earlier choice
        // still counts.
        isDialogDismissed = true;
    }

    /**
     * Shows either the error view or the form, never both.
     */
    private void showErrorState(boolean isError) {
        if (isError) {
            errorView.setVisibility(View.VISIBLE);
            rlData.setVisibility(View.GONE);
        } else {
            errorView.setVisibility(View.GONE);
            rlData.setVisibility(View.VISIBLE);
        }
    }

    private void updateNextButtonState() {
        // Fields are trimmed, so input of only spaces counts as empty.
        String yourName = etAccountName.getText().toString().trim();
        String cardnum = etAccountCardnum.getText().toString().trim();
        String backCardnum = etAccountBackcardnum.getText().toString().trim();
        String telnum = etAccountTelnum.getText().toString().trim();

        // 只有所有字段都填写且选择了银行时才启用下一步按钮
        boolean allFieldsValid = !TextUtils.isEmpty(yourName) && !TextUtils.isEmpty(cardnum)
                && hasSelectedBank && !TextUtils.isEmpty(backCardnum) && !TextUtils.isEmpty(telnum);

        if (allFieldsValid) {
            btNext.setEnabled(true);
        } else {
            btNext.setEnabled(false);
        }
    }

    private void fetchAccountInfo() {
        // The form and the error view are both hidden while the request runs; handleMessage then
        // shows one of them.
        errorView.setVisibility(View.GONE);
        rlData.setVisibility(View.GONE);
        showLoading();
        new Thread() {
            @Override
            public void run() {
                try {
                    // The call runs on this worker thread, and its result reaches the views only
                    // through uiHandler messages handled in handleMessage.
                    AutoParseBaseResp resp = appStateManager.getOpenAccountInfo(false);
                    // A null response and an unsuccessful one both post MSG_ERROR; with no
                    // response, null takes the place of the message.
                    if (resp != null && resp.isSuccessNew()) {
                        GetOpenAccountInfoRep body = (GetOpenAccountInfoRep) resp.getData();
                        uiHandler.obtainMessage(MSG_ACCOUNT_INFO, body).sendToTarget();
                    } else {
                        uiHandler.obtainMessage(MSG_ERROR, resp != null ? resp.errormsg : null).sendToTarget();
                    }
                } catch (BusinessException e) {
                    e.printStackTrace();
                    // Only BusinessException is caught here.
                    uiHandler.obtainMessage(MSG_NETWORK_ERROR, e.getErrorInfo()).sendToTarget();
                }
            }
        }.start();
    }

    /**
     * Only the card and phone fields trigger the check, because name and ID are set from account
     * info and disabled.
     */
    @OnTextChanged(value = {R.id.et_account_backcardnum, R.id.et_account_telnum},
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onTextChanged(Editable s) {
        updateNextButtonState();
    }

    /**
     * Returns true only when the card number has at least 16 characters and the phone passes
     * StringUtil.isPhoneNumber. A 15-digit card shows a toast and returns false. An empty card or phone
     * returns false without a toast.
     */
    private boolean validateInput(){
        String bankCardNum = etAccountBackcardnum.getText().toString().trim();
        boolean isInputBankNum = false;
        if(!TextUtils.isEmpty(bankCardNum)){
            // Only length is checked here, so any 16-character value passes whatever its
            // characters are.
            if(bankCardNum.length() >= 16){
                isInputBankNum = true;
            }else{
                ToastUtil.showShort(this, getString(R.string. please_input_valid_bankcard));
            }
        }
        if(isInputBankNum) {
            String telNum = etAccountTelnum.getText().toString().trim();
            if(!TextUtils.isEmpty(telNum)) {
                if (!StringUtil.isPhoneNumber(telNum)){
                    ToastUtil.showShort(this, getString(R.string. please_input_valid_mobile));
                    return false;
                }
            } else {
                return false;
            }
            return isInputBankNum;
        }
        return isInputBankNum;
    }

    @Override
    public void onBackPressed()
    {
        // While the bank dialog is open, back closes only the dialog and the activity stays.
        if(isDialogDismissed) super.onBackPressed();
        else
        {
            isDialogDismissed = true;
            bankListDialog.dismiss();
        }
    }
}

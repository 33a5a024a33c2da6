/*
 * Collects a person's name, ID card number, bank card number, bank and sometimes a phone number,
 * then submits them to open a CGT account. On start, existing account info is fetched on a
 * background thread, and the outcome is posted to uiHandler as a MSG_ code. handleMessage then
 * fills and locks the fields, unlocks them for manual entry, or shows the error view. The launch
 * trigger source picks one of two paths: step "7" hides the phone row and sends only the bank card
 * for verification, while any other source sends every field to openAccount. Both paths pass the
 * response through handleOpenResult. The bank comes from a dialog fed by the presenter, and the
 * bank choice and four text watchers together decide when Next is enabled.
 */
package com.evvavio.app.ui.activity.account.bankcardlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.commom.mvp.BasePresenter;
import com.evvavio.app.commom.util.BankCardUtil;
import com.evvavio.app.commom.util.IdCardValidator;
import com.evvavio.app.commom.util.PhoneUtil;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.activity.web.EvvavioWebActivity;
import com.evvavio.app.ui.entities.CgtBankCardDao;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.app.ui.entities.json.GetOpenAccountInfoRep;
import com.evvavio.app.ui.entities.json.OpenCgtRep;
import com.evvavio.app.ui.view.BankCardAlertView;
import com.evvavio.app.ui.view.dialogfragment.callback.ActionListener;
import com.evvavio.app.ui.view.dialogfragment.callback.ConfirmListener;
import com.evvavio.app.ui.view.dialogfragment.confirm.DialogLauncher;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.StringUtil;
import com.evvavio.base.util.ToastUtil;
import com.evvavio.base.util.exception.BusinessException;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the single TextWatcher for all four input fields, so any edit recomputes the Next
 * button. Also receives the bank dialog's selection and outside-click callbacks.
 */
public class OpenCGTAccountActivity extends BankCardContract.View implements TextWatcher, BankCardAlertView.AlertDismissListener, BankCardAlertView.BankSelectListener {

    /**
     * Bundle key used both for the launch extras and for saved instance state. Its value is one of
     * the OPEN_ACCOUNT_STEP_ strings.
     */
    public static final String TRIGGER_SOURCE_KEY = "triggersource";
    //错误码，未满18岁
    public static final String ERROR_CODE_UNDER_AGE = "50002";
    /**
     * Server error codes compared against resp.errorcode in handleOpenResult, each mapped to its
     * own dialog.
     */
    public static final String ERROR_CODE_SELF_LIMIT = "50003";
    public static final String ERROR_CODE_OVER_LIMIT = "50004";

    /**
     * Codes posted from worker threads to uiHandler. Codes 1 to 4 report the account info load and
     * 5 to 10 report a submission; handleMessage dispatches on them.
     */
    private static final int MSG_ACCOUNT_INFO_LOADED = 1;
    private static final int MSG_ACCOUNT_INFO_EMPTY = 2;
    private static final int MSG_ACCOUNT_INFO_FAIL = 3;
    private static final int MSG_NETWORK_ERROR_INFO = 4;
    private static final int MSG_OPEN_SUCCESS = 5;
    private static final int MSG_OVER_LIMIT = 6;
    private static final int MSG_UNDER_AGE = 7;
    private static final int MSG_SELF_LIMIT = 8;
    private static final int MSG_OPEN_FAIL = 9;
    private static final int MSG_NETWORK_ERROR_OPEN = 10;

    /**
     * Trigger source values. Within this class, only OPEN_ACCOUNT_STEP_7 changes behaviour: it
     * affects the info request flag, phone visibility, error handling and the submit path.
     */
    public static final String OPEN_ACCOUNT_STEP_2 = "2";
    public static final String OPEN_ACCOUNT_STEP_3 = "3";
    public static final String OPEN_ACCOUNT_STEP_4 = "4";
    public static final String OPEN_ACCOUNT_STEP_5 = "5";
    public static final String OPEN_ACCOUNT_STEP_6 = "6";
    public static final String OPEN_ACCOUNT_STEP_7 = "7";
    public static final String OPEN_ACCOUNT_STEP_8 = "8";
    public static final String OPEN_ACCOUNT_STEP_9 = "9";
    public static final String OPEN_ACCOUNT_STEP_10 = "10";

    public static final String OPEN_ACCOUNT_STEP_1 = "1";

    @BindView(R.id.error_view)
    FrameLayout errorView;
    @BindView(R.id.et_account_name)
    EditText etAccountName;
    @BindView(R.id.et_account_cardnum)
    EditText etAccountCardnum;
    @BindView(R.id.et_account_backcardnum)
    EditText etAccountBackcardnum;
    @BindView(R.id.et_account_telnum)
    EditText etAccountTelnum;
    @BindView(R.id.main_top_left)
    ImageView mainTopLeft;
    @BindView(R.id.tv_account_openbank)
    TextView tvAccountOpenbank;
    @BindView(R.id.tv_banktip)
    TextView tvBanktip;

    @BindView(R.id.ll_account_telnum)
     LinearLayout llAccountTelnum;


    @BindView(R.id.view_line5)
    View viewLine5;
    @BindView(R.id.rl_data)
    RelativeLayout  rlData;
    @BindView(R.id.tv_main_top_title)
    TextView tvMainTopTitle;
    @BindView(R.id.bt_next)
    Button   btNext;

    /**
     * Rebuilt on every showBankCards call. onBackPressed dismisses it while canGoBack is false.
     */
    private BankCardAlertView bankListDialog;


    /**
     * Must stay the same list that was handed to the dialog, because onBankSelected indexes into
     * it by the dialog's position.
     */
    private List<CgtBankCardDao> list       = new ArrayList<CgtBankCardDao>();
    /**
     * Set to true only when info loads under step 7. While true, the phone is not required and the
     * 18-character ID length check is skipped.
     */
    private boolean              skipTelnum = false;
    /**
     * Set when a bank is picked and never cleared in this class. It is one of the conditions for
     * enabling Next.
     */
    private boolean              bankSelected;
    private String triggerSource;


    /**
     * False while the bank dialog is open, so the back key closes the dialog instead of leaving
     * the screen.
     */
    private boolean canGoBack = true;

    /**
     * Puts the given trigger source into the bundle so that initData can read it from the intent.
     */
    public static void startWithTriggerSource(Context context, String triggerSource) {
        Bundle bundle = new Bundle();
        bundle.putString(OpenCGTAccountActivity.TRIGGER_SOURCE_KEY, triggerSource);
        ActivityLauncher.startActivityWithBundle(context, bundle, OpenCGTAccountActivity.class);
    }

    /**
     * Same as startWithTriggerSource with step 7, which leads to the bank card verification path.
     */
    public static void start2(BaseActivity context) {
        Bundle bundle = new Bundle();
        bundle.putString(OpenCGTAccountActivity.TRIGGER_SOURCE_KEY, OpenCGTAccountActivity.OPEN_ACCOUNT_STEP_7);
        ActivityLauncher.startActivityWithBundle(context, bundle, OpenCGTAccountActivity.class);
    }

    @NonNull
    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * requestBankList casts the presenter to BankCardPresenter, so any override must return that
     * type.
     */
    @NonNull
    protected BankCardContract.BankCardPresenter buildPresenter() {
        return new BankCardListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_cgt_account;
    }

    /**
     * Runs on the UI thread. It first dismisses the loading dialog that was shown when the load or
     * submit began.
     */
    @Override
    public void handleMessage(Message msg) {
        dismissAllDialogs();
        switch (msg.what) {
            case MSG_ACCOUNT_INFO_LOADED:
                showErrorView(false);
                // For this code, loadAccountInfo only sends a non-null response whose name is
                // non-empty.
                GetOpenAccountInfoRep accountInfo = (GetOpenAccountInfoRep) msg.obj;
                etAccountName.setText(accountInfo.name);
                // Name and ID come from the server and are locked. The bank card number stays
                // editable and is only prefilled when the server returned one.
                etAccountName.setEnabled(false);
                etAccountCardnum.setText(accountInfo.idCardNo);
                etAccountCardnum.setEnabled(false);
                if (!TextUtils.isEmpty(accountInfo.cardNo)) {
                    etAccountBackcardnum.setText(accountInfo.cardNo);
                }

                etAccountCardnum.setHint("请输入15位或18位身份证号码");
                // Under step 7 the phone row and its divider are hidden and skipTelnum is set,
                // which relaxes both updateNextButtonState and validateInput.
                if (OPEN_ACCOUNT_STEP_7.equals(triggerSource)) {
                    llAccountTelnum.setVisibility(View.GONE);
                    viewLine5.setVisibility(View.GONE);
                    skipTelnum = true;
                } else {
                    llAccountTelnum.setVisibility(View.VISIBLE);
                    viewLine5.setVisibility(View.VISIBLE);
                    skipTelnum = false;
                }
                break;
            // No usable info: the fields are opened for typing, the phone row is shown and the
            // phone number becomes required.
            case MSG_ACCOUNT_INFO_EMPTY:
                showErrorView(false);
                etAccountCardnum.setHint("请输入18位身份证号码");
                etAccountName.setEnabled(true);
                etAccountCardnum.setEnabled(true);
                llAccountTelnum.setVisibility(View.VISIBLE);
                viewLine5.setVisibility(View.VISIBLE);
                skipTelnum = false;
                break;
            case MSG_NETWORK_ERROR_INFO:
                ToastUtil.showShort(activity, getString(R.string.bad_network_toast));
                // Hides the form; tapping ll_error calls loadAccountInfo again.
                showErrorView(true);
                break;
            case MSG_ACCOUNT_INFO_FAIL:
                String resultMsg = (String) msg.obj;
                ToastUtil.showShort(activity, TextUtils.isEmpty(resultMsg) ? getString(R.string.open_accountinfo_fail) : resultMsg);
                showErrorView(true);
                break;
            case MSG_OPEN_SUCCESS:
                // Every submit result re-enables Next, which onClick disabled before starting the
                // request.
                btNext.setEnabled(true);
                OpenCgtRep openCgtRep = (OpenCgtRep) msg.obj;
                // Opens the web screen with load type 1, posting the parameters that BankCardUtil
                // builds from the response to the returned URL.
                new EvvavioWebActivity.IntentBuilder().setLoadType(1).setUrl(openCgtRep.url).setTitle(getString(R.string.open_cgt_account)).setPostString(BankCardUtil.buildOpenCgtParams(openCgtRep)).start(OpenCGTAccountActivity.this);
                break;
            case MSG_OVER_LIMIT:
                btNext.setEnabled(true);
                String msg_over_limit = (String) msg.obj;
                // Positive button dials the service number and logs an event; negative only logs.
                // The server message is used when present, otherwise a default string.
                DialogLauncher.showCancelableConfirmFull(getSupportFragmentManager(), getString(R.string.soft_tip), TextUtils.isEmpty(msg_over_limit) ? getString(R.string.cgt_openoverlimit) : msg_over_limit,  getString(R.string.call_kf), getString(R.string.cancel), new ActionListener() {
                    @Override
                    public void onPositiveClick() {
                        PhoneUtil.callPhone(activity, getString(R.string.serviceCall));
                        StatEvents.onEvent(activity, "c_3_0_0_open_bank_next_limit_contact");
                    }

                    @Override
                    public void onNegativeClick() {
                        StatEvents.onEvent(activity, "c_3_0_0_open_bank_next_limit_cancer");
                    }
                });
                break;
            case MSG_UNDER_AGE:
                btNext.setEnabled(true);
                String msg_under_age = (String) msg.obj;
                // Single-button notice; confirming only records the analytics event.
                DialogLauncher.showSingleConfirmFull(getSupportFragmentManager(), getString(R.string.soft_tip), TextUtils.isEmpty(msg_under_age) ? getString(R.string.cgt_18hint) : msg_under_age, getString(R.string.cgt_zhidao), new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        StatEvents.onEvent(activity, "c_3_0_0_open_bank_next_18_years_understand");
                    }
                });
                break;
            case MSG_SELF_LIMIT:
                btNext.setEnabled(true);
                String msg_self_limit = (String) msg.obj;
                DialogLauncher.showCancelableConfirmFull(getSupportFragmentManager(), getString(R.string.soft_tip), TextUtils.isEmpty(msg_self_limit) ? getString(R.string.cgt_selflimit) : msg_self_limit,  getString(R.string.call_kf), getString(R.string.cancel), new ActionListener() {
                    @Override
                    public void onPositiveClick() {
                        StatEvents.onEvent(activity, "c_3_0_0_open_bank_next_info_exist_concact");
                        PhoneUtil.callPhone(activity, getString(R.string.serviceCall));
                    }

                    @Override
                    public void onNegativeClick() {
                        StatEvents.onEvent(activity, "c_3_0_0_open_bank_next_info_exist_cancer");
                    }
                });
                break;
            case MSG_OPEN_FAIL:
                btNext.setEnabled(true);
                String msg_openfail = (String) msg.obj;
                // obj is null when the response itself was null, in which case the default failure
                // text is shown.
                ToastUtil.showShort(activity, TextUtils.isEmpty(msg_openfail) ? getString(R.string.open_cgt_fail) : msg_openfail);
                break;
            case MSG_NETWORK_ERROR_OPEN:
                btNext.setEnabled(true);
                ToastUtil.showShort(activity, getString(R.string.bad_network_toast));
                break;
        }

    }

    /**
     * On recreation the trigger source comes from saved state rather than the intent. It must be
     * set before loadAccountInfo, because the worker thread reads it.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            triggerSource = intent.getStringExtra(TRIGGER_SOURCE_KEY);
        } else {
            triggerSource = savedInstanceState.getString(TRIGGER_SOURCE_KEY);
        }
        tvMainTopTitle.setText(R.string.open_cgt_account);

        // Starts disabled; updateNextButtonState enables it once every required field is filled.
        btNext.setEnabled(false);

        // Watchers are attached before loading, so the setText calls in handleMessage also
        // re-evaluate the Next button.
        bindTextWatchers();
        loadAccountInfo();
        // Focus listeners only log an analytics event when a field gains focus.
        etAccountName.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    StatEvents.onEvent(activity, "c_3_2_0_open_bank_name");
                }
            }
        });

        etAccountCardnum.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    StatEvents.onEvent(activity, "c_3_2_0_open_bank_idcard");
                }
            }
        });

        etAccountBackcardnum.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    StatEvents.onEvent(activity, "c_3_2_0_open_bank_bankcard");
                }
            }
        });

        etAccountTelnum.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    StatEvents.onEvent(activity, "c_3_2_0_open_bank_mobile_no");
                }
            }
        });
    }

    @Override
    protected String getPageName() {
        return "pv_3_0_0_open_bank";
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // Only a non-empty source is saved; otherwise triggerSource reads back as null after
        // recreation.
        if (!TextUtils.isEmpty(triggerSource)) {
            outState.putString(TRIGGER_SOURCE_KEY, triggerSource);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Fires for edits in any of the four watched fields.
        updateNextButtonState();
    }

    /**
     * True shows the error view and hides the form; false does the reverse.
     */
    private void showErrorView(boolean b) {
        if (b) {
            errorView.setVisibility(View.VISIBLE);
            rlData.setVisibility(View.GONE);
        } else {
            errorView.setVisibility(View.GONE);
            rlData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides both the form and the error view while loading. The worker thread always ends by
     * posting exactly one message, and the step 7 flag is passed to getOpenAccountInfo.
     */
    private void loadAccountInfo() {
        errorView.setVisibility(View.GONE);
        rlData.setVisibility(View.GONE);
        showLoading();
        new Thread() {
            public void run() {

                try {
                    AutoParseBaseResp<GetOpenAccountInfoRep> resp = appStateManager.getOpenAccountInfo(OPEN_ACCOUNT_STEP_7.equals(triggerSource));
                    if (resp != null && resp.isSuccessNew()) {
                        GetOpenAccountInfoRep accountRep = resp.getData();
                        // A response with no name is treated the same as having no saved info.
                        if (accountRep == null || TextUtils.isEmpty(accountRep.name)) {
                            uiHandler.obtainMessage(MSG_ACCOUNT_INFO_EMPTY).sendToTarget();
                        } else {
                            uiHandler.obtainMessage(MSG_ACCOUNT_INFO_LOADED, accountRep).sendToTarget();
                        }
                    } else {
                        // Failure handling depends on source. Under step 7, the form is replaced
                        // by the error view with the server message. Any other source falls back
                        // to an empty editable form.
                        if (OPEN_ACCOUNT_STEP_7.equals(triggerSource)) {
                            uiHandler.obtainMessage(MSG_ACCOUNT_INFO_FAIL, resp == null ? null : resp.errormsg).sendToTarget();
                        } else {
                            uiHandler.obtainMessage(MSG_ACCOUNT_INFO_EMPTY).sendToTarget();
                        }
                    }
                } catch (BusinessException e) {
                    // Same split as above: step 7 shows the network error view, while other
                    // sources let the user type manually.
                    e.printStackTrace();
                    if (OPEN_ACCOUNT_STEP_7.equals(triggerSource)) {
                        uiHandler.obtainMessage(MSG_NETWORK_ERROR_INFO).sendToTarget();
                    } else {
                        uiHandler.obtainMessage(MSG_ACCOUNT_INFO_EMPTY).sendToTarget();
                    }
                }

            }

        }.start();
    }

    private void bindTextWatchers() {
        etAccountName.addTextChangedListener(this);
        etAccountCardnum.addTextChangedListener(this);
        etAccountBackcardnum.addTextChangedListener(this);
        etAccountTelnum.addTextChangedListener(this);
    }

    /**
     * Checks presence only; format is checked later in validateInput. Example: name, ID, bank and
     * card filled but phone empty gives disabled with skipTelnum false, and enabled with
     * skipTelnum true.
     */
    private void updateNextButtonState() {
        String name = etAccountName.getText().toString().trim();
        String carnum = etAccountCardnum.getText().toString().trim();
        String backnum = etAccountBackcardnum.getText().toString().trim();
        String telnum = etAccountTelnum.getText().toString().trim();

        boolean requiredFilled = !TextUtils.isEmpty(name) && !TextUtils.isEmpty(carnum) && bankSelected && !TextUtils.isEmpty(backnum);

        if (!skipTelnum) {
            requiredFilled = requiredFilled && !TextUtils.isEmpty(telnum);
        }

        if (requiredFilled) {
            btNext.setEnabled(true);
        } else {
            btNext.setEnabled(false);
        }
    }

    @OnClick({R.id.main_top_left, R.id.ll_account_openbank, R.id.bt_next, R.id.ll_error, R.id.tv_kefucall, R.id.tv_openaccount_protocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_top_left:
                StatEvents.onEvent(activity, "c_3_2_0_open_bank_top_return");
                onBackPressed();
                break;
            case R.id.ll_account_openbank:
                StatEvents.onEvent(activity, "c_3_0_0_open_bank_openbank");
                // A failure while hiding the keyboard is swallowed so that the bank list is still
                // requested.
                try {
                    hideKeyboard();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                requestBankList();
                break;
            case R.id.bt_next:
                StatEvents.onEvent(activity, "c_3_0_0_open_bank_next");
                // Next is disabled before the request so it cannot be submitted twice; a result
                // message in handleMessage turns it back on.
                if (validateInput()) {
                    btNext.setEnabled(false);
                    if (OpenCGTAccountActivity.OPEN_ACCOUNT_STEP_7.equals(triggerSource)) {
                        submitBankCardVerify();
                    } else {
                        submitOpenAccount();
                    }
                }
                break;
            case R.id.ll_error:
                // Error view tap retries the account info load.
                loadAccountInfo();
                break;
            case R.id.tv_kefucall:
                PhoneUtil.callPhone(activity, getString(R.string.serviceCall));
                break;
            case R.id.tv_openaccount_protocol:
                ToastUtil.showShort(activity, "该页面暂未提供");
                break;
        }
    }

    /**
     * Sends only the raw, untrimmed bank card text. The result goes through the same
     * handleOpenResult as submitOpenAccount.
     */
    private void submitBankCardVerify() {

        showLoading();

        new Thread() {
            public void run() {

                try {
                    AutoParseBaseResp<OpenCgtRep> resp = appStateManager.verifyBankCard(etAccountBackcardnum.getText().toString());
                    handleOpenResult(resp);

                } catch (BusinessException e) {
                    e.printStackTrace();
                    uiHandler.obtainMessage(MSG_NETWORK_ERROR_OPEN).sendToTarget();
                }


            }

        }.start();
    }

    /**
     * Called on the worker thread and only posts messages. Success is checked first, then a null
     * response, then each known error code; any other code falls through to MSG_OPEN_FAIL carrying
     * the server message.
     */
    private void handleOpenResult(AutoParseBaseResp<OpenCgtRep> resp) {
        if (resp != null && resp.isSuccessNew()) {
            uiHandler.obtainMessage(MSG_OPEN_SUCCESS, resp.getData()).sendToTarget();
        } else {
            if (resp == null) {
                uiHandler.obtainMessage(MSG_OPEN_FAIL).sendToTarget();
            } else if (ERROR_CODE_OVER_LIMIT.equals(resp.errorcode)) {//超限额
                uiHandler.obtainMessage(MSG_OVER_LIMIT, resp.errormsg).sendToTarget();
            } else if (ERROR_CODE_UNDER_AGE.equals(resp.errorcode)) {//未满18岁
                uiHandler.obtainMessage(MSG_UNDER_AGE, resp.errormsg).sendToTarget();
            } else if (ERROR_CODE_SELF_LIMIT.equals(resp.errorcode)) {//自限额
                uiHandler.obtainMessage(MSG_SELF_LIMIT, resp.errormsg).sendToTarget();
            } else {
                uiHandler.obtainMessage(MSG_OPEN_FAIL, resp.errormsg).sendToTarget();
            }

        }
    }

    /**
     * Sends the raw, untrimmed text of all four fields together with the trigger source.
     */
    private void submitOpenAccount() {
        showLoading();
        new Thread() {
            public void run() {

                try {
                    AutoParseBaseResp<OpenCgtRep> resp = appStateManager.openAccount(etAccountBackcardnum.getText().toString(), etAccountCardnum.getText().toString(), etAccountTelnum.getText().toString(), etAccountName.getText().toString(), triggerSource);
                    handleOpenResult(resp);

                } catch (BusinessException e) {
                    e.printStackTrace();
                    uiHandler.obtainMessage(MSG_NETWORK_ERROR_OPEN).sendToTarget();
                }

            }

        }.start();
    }

    /**
     * The loading dialog shown here is dismissed by showBankCards or showError when the presenter
     * answers.
     */
    private void requestBankList() {
        showLoading();
        ((BankCardContract.BankCardPresenter) presenter).loadBankCards();

    }

    /**
     * Replaces list before building the dialog, so positions reported by the dialog match this
     * list. Back is blocked until a bank is chosen, the user taps outside, or back closes the
     * dialog.
     */
    @Override
    void showBankCards(List bankLists) {
        dismissAllDialogs();
        list = bankLists;
        canGoBack = false;
        bankListDialog = new BankCardAlertView(list, activity, this, this);
        bankListDialog.show();

    }

    @Override
    void showError(String errormsg) {
        dismissAllDialogs();
        // Uses the presenter's message if present, otherwise a default failure string.
        ToastUtil.showShort(activity, TextUtils.isEmpty(errormsg) ? getString(R.string.get_banklist_fail) : errormsg);
    }

    /**
     * The position indexes list. The tip shows that bank's single and daily limits, each followed
     * by the 万 unit; for example, values 5 and 20 appear as 5万 and 20万. The button state is
     * recomputed because bankSelected has just become true.
     */
    @Override
    public void onBankSelected(int position) {
        bankSelected = true;
        tvAccountOpenbank.setText(list.get(position).bankName);
        tvBanktip.setVisibility(View.VISIBLE);
        tvBanktip.setText("单笔限额" + list.get(position).limitAmtSingle + "万，单日限额" + list.get(position).limitAmtDay + "万");
        tvAccountOpenbank.setTextColor(ContextCompat.getColor(this, R.color.color_1));
        canGoBack = true;
        updateNextButtonState();
    }

    @Override
    public void onOutsideClick() {
        // Clicking outside closes the dialog, so back should once again leave the screen.
        canGoBack = true;
    }

    /**
     * Checks name, ID, bank card and phone in that order and stops at the first failure. Empty
     * fields fail without a toast. Name example: "A" is length 1, which is outside 2 to 50, so it
     * shows the invalid name toast.
     */
    private boolean validateInput() {
        boolean valid = true;
        String account_name = etAccountName.getText().toString().trim();
        if (TextUtils.isEmpty(account_name)) {
            valid = false;
        } else if (!TextUtils.isEmpty(account_name) && account_name.contains(" ")) {
            ToastUtil.showShort(this, getString(R.string.please_input_valid_name));
            valid = false;
        } else if (account_name.length() >= 2 && account_name.length() <= 50) {
            boolean isOk = StringUtil.isValidUsername(account_name);
            if (!isOk) {
                ToastUtil.showShort(this, getString(R.string.please_input_valid_name));
                valid = false;
            }
        } else {
            ToastUtil.showShort(this, getString(R.string.please_input_valid_name));
            valid = false;
        }
        if (valid) {
            String account_carnum = etAccountCardnum.getText().toString().trim();
            if (TextUtils.isEmpty(account_carnum)) {
                valid = false;
            } else if (!skipTelnum && account_carnum.length() != 18) {
                ToastUtil.showShort(this, getString(R.string.please_input_valid_cardId));
                valid = false;
            } else {
                boolean carnum_validate = TextUtils.isEmpty(IdCardValidator.validateIdCard(account_carnum));
                if (!carnum_validate) {
                    ToastUtil.showShort(this, getString(R.string.please_input_valid_cardId));
                    valid = false;
                }
            }
        }
        if (valid) {
            String bankCardNum = etAccountBackcardnum.getText().toString().trim();
            if (TextUtils.isEmpty(bankCardNum)) {
                valid = false;
            } else {
                // Any non-empty card number shorter than 16 characters is rejected; for example,
                // 15 digits fails.
                if (bankCardNum.length() < 16) {
                    ToastUtil.showShort(this, getString(R.string.please_input_valid_bankcard));
                    valid = false;
                }
            }
        }

        // The phone is only checked when its row is in use, that is, when skipTelnum is false.
        if (valid && !skipTelnum) {
            String account_telnum = etAccountTelnum.getText().toString().trim();
            if (TextUtils.isEmpty(account_telnum)) {
                valid = false;
            } else {
                boolean isOk = StringUtil.isPhoneNumber(account_telnum);
                if (!isOk) {
                    ToastUtil.showShort(this, getString(R.string.please_input_valid_mobile));
                    valid = false;
                }
            }
        }

        return valid;
    }

    @Override
    public void onBackPressed() {
        // While the bank dialog is open, back closes the dialog and restores normal back behaviour
        // instead of finishing the screen.
        if (canGoBack) {
            super.onBackPressed();
        } else {
            canGoBack = true;
            bankListDialog.dismiss();
        }
    }

}

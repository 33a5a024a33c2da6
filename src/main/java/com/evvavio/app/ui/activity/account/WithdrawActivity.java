/*
 * Runs the withdrawal form: it shows the withdrawable balance from a WithDrawInfo, lets the user
 * pick a normal or fast withdrawal, checks the typed amount as it changes, and submits it. The
 * WithDrawInfo comes from the launching intent, and a MSG_GET_ACCOUNT_INFO message can later
 * replace it. refreshView resets the whole form from it and dereferences it, so it must be set
 * before initData runs. Typed text flows through AmountTextWatcher into checkInputAmount and
 * updateSubmitButton. Submission runs on a background thread and reports back as uiHandler
 * messages that handleMessage turns into a web page, a toast or a dialog.
 */
package com.evvavio.app.ui.activity.account;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.commom.util.BankCardUtil;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.evvavio.app.ui.activity.web.EvvavioWebActivity;
import com.evvavio.app.ui.entities.AccountInfoDao;
import com.evvavio.app.ui.entities.BankcardDao;
import com.evvavio.app.ui.entities.WithDrawInfo;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.app.ui.entities.json.OpenCgtRep;
import com.evvavio.app.ui.view.AutoCompleteClearEditText;
import com.evvavio.app.ui.view.dialogfragment.callback.ConfirmListener;
import com.evvavio.app.ui.view.dialogfragment.confirm.DialogLauncher;
import com.evvavio.base.util.StringUtil;
import com.evvavio.base.util.ToastUtil;
import com.evvavio.base.util.exception.BusinessException;

public class WithdrawActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Tag for showErrorTip, alongside ERROR_QUICK_TIME (1) and ERROR_QUICK_MIN (2); the three
     * values must stay distinct.
     */
    private static final int ERROR_SINGLE_LIMIT = 3;

    /**
     * Receives the messages that background work posts through uiHandler, such as the results of
     * submitWithdraw, on the UI thread. Dialogs are dismissed first so the loading indicator
     * closes whatever the outcome.
     */
    @Override
    public void handleMessage(Message msg) {
        dismissAllDialogs();
        switch (msg.what) {
            case MSG_GET_ACCOUNT_INFO:
                // obj must be a WithDrawInfo; refreshView then clears the input and rebuilds both
                // options from the new figures.
                withDrawInfo = (WithDrawInfo) msg.obj;
                refreshView();
                break;
            case MSG_SUCCESS:
                OpenCgtRep value = (OpenCgtRep) msg.obj;
                // On success the response's url is opened in the web screen with load type 1, and
                // a POST body is built from the same response.
                new EvvavioWebActivity.IntentBuilder()
                        .setLoadType(1)
                        .setUrl(value.url)
                        .setTitle(getString(R.string.withdraw))
                        .setPostString(BankCardUtil.buildOpenCgtParams(value))
                        .start(this);
                break;
            case MSG_FAILURE:
                String errormsg = (String) msg.obj;
                // A null or empty server message falls back to a generic failure text, which
                // covers the null response case in submitWithdraw.
                if (TextUtils.isEmpty(errormsg)) {
                    errormsg = "提现失败";
                }
                ToastUtil.showShort(this, errormsg);
                break;
            case MSG_BANK_ERROR:
                String bankmsg = (String) msg.obj;
                // Only fast withdrawals with one of the four BANK_ERROR_CODE values get here;
                // after the user confirms, withdraw info is reloaded on a new thread and handed
                // uiHandler.
                DialogLauncher.showSingleConfirmFull(getSupportFragmentManager(), getString(R.string.soft_tip), bankmsg, getString(R.string.i_know), new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        showLoading();
                        new Thread() {
                            @Override
                            public void run() {
                                appStateManager.loadWithdrawInfo(uiHandler);
                                dismissAllDialogs();
                            }
                        }.start();
                    }
                });
                break;
            case MSG_NETWORK_ERROR:
                ToastUtil.showShort(this, getString(R.string.bad_network_toast));
                break;
        }
    }

    @Override
    protected void configureWindow() {
        setStatusBarColor(R.color.colorNavBar);

        // The KEY_WITHDRAW extra is required, because refreshView reads withDrawInfo without a
        // null check.
        if (getIntent() != null)
            withDrawInfo = (WithDrawInfo) getIntent().getSerializableExtra(KEY_WITHDRAW);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // refreshView runs before setListeners, so its first setText("") and setChecked calls
        // reach no watcher or check listener; later refreshes from handleMessage do fire them.
        tvMainTopTitle.setText(R.string.withdraw);
        mainTopRight.setVisibility(View.VISIBLE);
        mainTopRight.setText(R.string.withdraw_description);
        refreshView();
        setListeners();
    }

    private void refreshView() {
        etWithdrawInput.setText("");
        rbNormalwithdraw.setChecked(true);
        // A blank balance shows "---" instead of a formatted number.
        tvWithdrawValue.setText(TextUtils.isEmpty(withDrawInfo.getWithDrawAmt()) ? "---" : StringUtil.formatTwoDecimals(withDrawInfo.getWithDrawAmt()));

        // 判断是否可以提现
        if (StringUtil.compareNumbers(withDrawInfo.getWithDrawAmt(), StringUtil.add2(MIN_WITHDRAW_AMOUNT, withDrawInfo.getNormalWithdrawFee())) < 0) {
            // The balance must cover the 50 minimum plus the normal fee. With a normal fee of "2",
            // 52 enables the all-amount link and the input, while 51.99 disables both.
            tvAllprice.setEnabled(false);
            tvAllprice.setTextColor(ContextCompat.getColor(activity, R.color.color_3));
            etWithdrawInput.setEnabled(false);
        } else {
            tvAllprice.setEnabled(true);
            tvAllprice.setTextColor(ContextCompat.getColor(activity, R.color.color_5));
            etWithdrawInput.setEnabled(true);
        }

        // The input was just cleared, so the shown total starts at zero.
        showRealAmount("0.00");
        refreshBankCard();
        rbNormalwithdraw.setChecked(true);
        tvNormalwithdraw.setText("预计下个工作日18:00前到账，手续费" + StringUtil.formatNoDecimals(withDrawInfo.getNormalWithdrawFee()) + "元/笔");

        // Cleared on every refresh; only updateFastWithdrawState sets it again, and
        // checkInputAmount uses it to decide whether the fast option may be switched back on.
        fastWithdrawPending = false;
        // existQuickYn "N" hides every fast-withdraw view, so fastWithdrawPending stays false and
        // checkInputAmount never touches the fast option.
        if ("N".equals(withDrawInfo.getExistQuickYn())) {
            hideViews(viewFast, rbFastwithdraw, tvFastwithdraw, tvFasttiperror, tvErrortip, tvFasttip);
        } else {
            // The single-transaction limit is appended to the description only when limitAmtYn is
            // not "N".
            if ("N".equals(withDrawInfo.getLimitAmtYn()))
                tvFastwithdraw.setText("平均2小时到账，手续费" + StringUtil.formatNoDecimals(withDrawInfo.getQuickWithdrawFee()) + "元/笔");
            else
                tvFastwithdraw.setText("平均2小时到账，手续费" + StringUtil.formatNoDecimals(withDrawInfo.getQuickWithdrawFee()) + "元/笔，单笔限额" + getSingleLimitText() + "万元");

            // On the usable path this only raises fastWithdrawPending; checkInputAmount enables
            // the option once the input changes.
            updateFastWithdrawState();
        }

        // Submit stays disabled until the watcher's updateSubmitButton sees a bank and an amount.
        btWithdraw.setEnabled(false);
    }

    /**
     * Converts limitAmtSingle into units of ten thousand for display and drops a trailing ".0". A
     * quotient of "5.0" shows as "5", while "2.5" is kept.
     */
    private String getSingleLimitText() {
        String limitText = StringUtil.divideScale5(withDrawInfo.getLimitAmtSingle(), "10000", 1);
        return limitText.split("\\.")[1].equals("0") ? limitText.split("\\.")[0] : limitText;
    }

    /**
     * Fast needs the balance to cover 50 plus the quick fee. With a quick fee of 5, a balance of
     * 54 gives 55 > 54, so the option is disabled with the minimum tip. The time-window flag is
     * checked only after the minimum passes.
     */
    private void updateFastWithdrawState() {
        if (StringUtil.compareNumbers(StringUtil.add2(MIN_WITHDRAW_AMOUNT, withDrawInfo.getQuickWithdrawFee()), withDrawInfo.getWithDrawAmt()) > 0) {
            setFastWithdrawEnabled(false);
            showErrorTip(ERROR_QUICK_MIN);
        } else if ("N".equals(withDrawInfo.getQuickUseAbleYn())) {
            setFastWithdrawEnabled(false);
            showErrorTip(ERROR_QUICK_TIME);
        } else {
            fastWithdrawPending = true;
        }
    }

    /**
     * Sets only the tip text; callers first call setFastWithdrawEnabled(false), which makes the
     * tip visible.
     */
    private void showErrorTip(int tag) {
        switch (tag) {
            case ERROR_QUICK_TIME:
                // When limtTimeYn is "Y" the accepted working-day window is shown with its start
                // and end times; otherwise only the working-day wording is shown.
                if ("Y".equals(withDrawInfo.getLimtTimeYn()))
                    tvErrortip.setText("快速提现受理时间为工作日" + withDrawInfo.getStartTime() + "~" + withDrawInfo.getEndTime());
                else
                    tvErrortip.setText("快速提现受理时间为工作日");
                break;
            case ERROR_QUICK_MIN:
                tvErrortip.setText("可提金额小于" + StringUtil.formatNoDecimals(StringUtil.add2(MIN_WITHDRAW_AMOUNT, withDrawInfo.getQuickWithdrawFee())) + "元");
                break;
            case ERROR_SINGLE_LIMIT:
                tvErrortip.setText("输入金额大于快速提现的单笔限额");
                break;
        }
    }

    /**
     * Switches the fast radio and its description together and shows or hides both error views, so
     * the tip set by showErrorTip is visible exactly while fast is disabled.
     */
    private void setFastWithdrawEnabled(boolean isEnabled) {
        if (isEnabled) {
            rbFastwithdraw.setEnabled(true);
            tvFastwithdraw.setEnabled(true);
            rbFastwithdraw.setTextColor(ContextCompat.getColor(activity, R.color.color_1));
            tvFastwithdraw.setTextColor(ContextCompat.getColor(activity, R.color.color_2));
            tvFasttiperror.setVisibility(View.GONE);
            tvErrortip.setVisibility(View.GONE);
        } else {
            rbFastwithdraw.setEnabled(false);
            tvFastwithdraw.setEnabled(false);
            rbFastwithdraw.setTextColor(ContextCompat.getColor(activity, R.color.color_3));
            tvFastwithdraw.setTextColor(ContextCompat.getColor(activity, R.color.color_3));
            tvFasttiperror.setVisibility(View.VISIBLE);
            tvErrortip.setVisibility(View.VISIBLE);
        }
    }

    private void hideViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the bank line from the application's cached account info and picks an analytics page
     * name. P1 is an express card, P2 a bound non-express card and P3 no bound card. Without a
     * bound card tvWithdrawBank is not set, and updateSubmitButton keeps submit disabled while
     * that text is empty.
     */
    private void refreshBankCard() {
        AccountInfoDao cache = EvvavioApplication.getInstance().getAccountInfo();
        if (cache == null) {
            tvKuaijie.setVisibility(View.GONE);
        } else {
            // The bind flag is matched case-insensitively, while expressYn below must be exactly
            // "Y".
            if (TextUtils.isEmpty(cache.bindBankCardYn) || !"Y".equalsIgnoreCase(cache.bindBankCardYn)) {
                setPageName("pv_2_0_0_withdraw_P3");
                tvKuaijie.setVisibility(View.GONE);
            } else {
                // One BankcardDao is reused and its four fields are overwritten on each refresh.
                if (bankcardDao == null)
                    bankcardDao = new BankcardDao();

                bankcardDao.bankName = cache.bankName;
                bankcardDao.bankCode = cache.bankCode;
                bankcardDao.limitAmtSingle = cache.limitAmtSingle;
                bankcardDao.bankCardNo = cache.bankCardNo;

                if ("Y".equals(cache.expressYn)) {
                    setPageName("pv_2_0_0_withdraw_P1");
                    tvKuaijie.setVisibility(View.VISIBLE);
                    showBankName(bankcardDao);
                } else {
                    setPageName("pv_2_0_0_withdraw_P2");
                    tvKuaijie.setVisibility(View.GONE);
                    showBankName(bankcardDao);
                }
            }
        }
    }

    /**
     * Called once from initData; a second call would add a second AmountTextWatcher.
     */
    private void setListeners() {
        rgWithdrawtype.setOnCheckedChangeListener(this);
        etWithdrawInput.addTextChangedListener(new AmountTextWatcher());
    }

    /**
     * Selecting normal hides the fast tip and recomputes the shown total as input plus normal fee.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (!isAttached()) return;

        String input = etWithdrawInput.getText().toString().trim();

        if (checkedId == rbNormalwithdraw.getId()) {
            tvFasttip.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(input))
                showRealAmount(StringUtil.add2(input, withDrawInfo.getNormalWithdrawFee()));
        } else if (checkedId == rbFastwithdraw.getId()) {
            tvFasttip.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(input)) {
                // If input plus quick fee exceeds the balance, the input is lowered by the fee
                // difference. With balance 100, normal fee 2, quick fee 5 and input 98, 103 > 100,
                // so 98 − (5 − 2) = 95 becomes "95". The setText re-runs the watcher, which
                // refreshes the total, so showRealAmount is not called on this path.
                if (StringUtil.compareNumbers(StringUtil.add2(input, withDrawInfo.getQuickWithdrawFee()), withDrawInfo.getWithDrawAmt()) > 0) {
                    String afterReduced = trimTrailingZeros(StringUtil.subtract2(input, StringUtil.subtract2(withDrawInfo.getQuickWithdrawFee(), withDrawInfo.getNormalWithdrawFee())));
                    etWithdrawInput.setText(afterReduced);
                    etWithdrawInput.setSelection(afterReduced.length());
                } else {
                    showRealAmount(StringUtil.add2(input, withDrawInfo.getQuickWithdrawFee()));
                }
            }
        }
    }

    /**
     * The amount is formatted to two decimals and placed into the withdraw_real_money template.
     */
    private void showRealAmount(String withdrawAmt) {
        tvWithdrawRealAmt.setText(String.format(getString(R.string.withdraw_real_money), StringUtil.formatTwoDecimals(withdrawAmt)));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_layout;
    }


    /**
     * ButterKnife routes these view ids here. A disabled view sends no clicks, so tv_fastwithdraw
     * does nothing while setFastWithdrawEnabled(false) is in effect.
     */
    @OnClick({R.id.rl_keti, R.id.bt_withdraw, R.id.tv_allprice, R.id.tv_normalwithdraw, R.id.tv_fastwithdraw, R.id.main_top_left, R.id.main_top_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_top_left:
                onBackPressed();
                break;
            case R.id.main_top_right:
                StatEvents.onEvent(activity, "c_2_0_0_withdraw_instruction");
                EvvavioH5Activity.launchWithTitle(activity, withDrawInfo.getExplainUrl(), "提现说明");
                break;
            case R.id.rl_keti:
                DialogLauncher.showSingleConfirmWithButton(getSupportFragmentManager(), getString(R.string.soft_tip), getString(R.string.withdrawaccount_info), getString(R.string.i_know));
                break;
            case R.id.bt_withdraw:
                StatEvents.onEvent(activity, "c_2_0_0_withdraw");
                submitWithdraw(etWithdrawInput.getText().toString().trim());
                break;
            case R.id.tv_allprice:
                if (rbNormalwithdraw.isChecked()) {
                    // Fills in the largest normal amount, balance minus normal fee, with trailing
                    // zeros trimmed: 152.50 − 2 = "150.50" becomes "150.5".
                    etWithdrawInput.setText(trimTrailingZeros(StringUtil.subtract2(withDrawInfo.getWithDrawAmt(), withDrawInfo.getNormalWithdrawFee())));
                    etWithdrawInput.setSelection(etWithdrawInput.length());
                } else {
                    // For fast, a set single limit below balance minus quick fee produces a toast
                    // naming the limit instead of filling the field.
                    if (!TextUtils.isEmpty(withDrawInfo.getLimitAmtSingle()) && StringUtil.compareNumbers(withDrawInfo.getLimitAmtSingle(), StringUtil.subtract2(withDrawInfo.getWithDrawAmt(), withDrawInfo.getQuickWithdrawFee())) < 0) {
                        ToastUtil.showShort(this, "快速提现单笔金额最大为" + getSingleLimitText() + "万");
                    } else {
                        etWithdrawInput.setText(trimTrailingZeros(StringUtil.subtract2(withDrawInfo.getWithDrawAmt(), withDrawInfo.getQuickWithdrawFee())));
                        etWithdrawInput.setSelection(etWithdrawInput.length());
                    }
                }
                break;
            case R.id.tv_normalwithdraw:
                // Checking the radio fires onCheckedChanged, which recomputes the total for the
                // new type.
                rbNormalwithdraw.setChecked(true);
                break;
            case R.id.tv_fastwithdraw:
                rbFastwithdraw.setChecked(true);
                break;
        }
    }

    /**
     * Strips zeros only while a "." remains, so "100" is untouched, then drops a dangling ".":
     * "150.00" becomes "150" and "95.50" becomes "95.5".
     */
    private String trimTrailingZeros(String afterReduced) {
        while (afterReduced.contains(".") && afterReduced.lastIndexOf("0") == afterReduced.length() - 1) {
            afterReduced = afterReduced.substring(0, afterReduced.length() - 1);
        }
        return afterReduced.lastIndexOf(".") == afterReduced.length() - 1 ? afterReduced.substring(0, afterReduced.length() - 1) : afterReduced;
    }


    private void showBankName(BankcardDao bankcardDao) {
        String bankName = bankcardDao.bankName;
        // A non-empty card number shows the bank name followed by its last four characters; an
        // empty one shows the name alone.
        tvWithdrawBank.setText(!TextUtils.isEmpty(bankcardDao.bankCardNo) ? bankName + "(尾号" + bankcardDao.bankCardNo.substring(bankcardDao.bankCardNo.length() - 4, bankcardDao.bankCardNo.length()) + ")" : bankName);
    }

    public static final String YN_NO = "N";
    public static final String YN_YES = "Y";

    /**
     * Intent extra key under which the launcher puts a Serializable WithDrawInfo; configureWindow
     * reads it.
     */
    public static final String KEY_WITHDRAW = "key.withdraw";
    //提现
    private static final String TYPE_NORMAL = "0";
    /**
     * Type codes passed to appStateManager.withdraw together with the matching fee.
     */
    private static final String TYPE_FAST = "1";
    /**
     * uiHandler message codes handled in handleMessage; with MSG_GET_ACCOUNT_INFO (10) they must
     * stay distinct.
     */
    private static final int MSG_SUCCESS = 2;
    private static final int MSG_FAILURE = 3;
    private static final int MSG_NETWORK_ERROR = 4;
    private static final int MSG_BANK_ERROR = 5;
    /**
     * Minimum withdrawal, kept as a decimal string for the StringUtil arithmetic and comparisons.
     */
    private static final String MIN_WITHDRAW_AMOUNT = "50";

    @BindView(R.id.main_top_left)
    ImageView mainTopLeft;
    @BindView(R.id.tv_main_top_title)
    TextView tvMainTopTitle;
    @BindView(R.id.main_top_right)
    Button mainTopRight;
    @BindView(R.id.tv_kuaijie)
    TextView tvKuaijie;
    @BindView(R.id.tv_withdraw_bank)
    TextView tvWithdrawBank;
    @BindView(R.id.tv_withdraw_value)
    TextView tvWithdrawValue;
    @BindView(R.id.rb_normalwithdraw)
    RadioButton rbNormalwithdraw;
    @BindView(R.id.tv_normalwithdraw)
    TextView tvNormalwithdraw;
    @BindView(R.id.rb_fastwithdraw)
    RadioButton rbFastwithdraw;
    @BindView(R.id.tv_fastwithdraw)
    TextView tvFastwithdraw;
    @BindView(R.id.tv_fasttiperror)
    TextView tvFasttiperror;
    @BindView(R.id.view_fast)
    View viewFast;
    @BindView(R.id.tv_fasttip)
    TextView tvFasttip;
    @BindView(R.id.rg_withdrawtype)
    RadioGroup rgWithdrawtype;
    @BindView(R.id.et_withdraw_input)
    AutoCompleteClearEditText etWithdrawInput;
    @BindView(R.id.tv_allprice)
    TextView tvAllprice;
    @BindView(R.id.tv_withdraw_real_amt)
    TextView tvWithdrawRealAmt;
    @BindView(R.id.tv_errortip)
    TextView tvErrortip;
    @BindView(R.id.bt_withdraw)
    Button btWithdraw;

    private BankcardDao bankcardDao;
    /**
     * Read on the UI thread and by the submit thread; replaced only in handleMessage.
     */
    private WithDrawInfo withDrawInfo;
    /**
     * True when the fast option passed the minimum and time checks and may be enabled; set in
     * updateFastWithdrawState, read in checkInputAmount.
     */
    private boolean fastWithdrawPending = false;
    private static final int MSG_GET_ACCOUNT_INFO = 10;
    /**
     * Fast-withdraw error codes that open the confirm dialog and reload instead of a plain failure
     * toast.
     */
    private static final String BANK_ERROR_CODE_1 = "10007";
    private static final String BANK_ERROR_CODE_2 = "10008";
    private static final String BANK_ERROR_CODE_3 = "10009";
    private static final String BANK_ERROR_CODE_4 = "10010";
    private static final int ERROR_QUICK_TIME = 1;
    private static final int ERROR_QUICK_MIN = 2;

    /**
     * Only afterTextChanged does work. Its setText and clear calls re-enter the watcher, so each
     * correction is validated again on a nested pass.
     */
    private class AmountTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // A lone "0" or "." is rejected and cleared; the rest of this pass then reads the
            // now-empty field.
            if (s.length() == 1) {
                if (s.toString().startsWith("0") || s.toString().startsWith(".")) {
                    ToastUtil.showShort(WithdrawActivity.this, "请输入正确金额");
                    s.clear();
                }
            }

            String withdrawAmt = etWithdrawInput.getText().toString().trim();
            if (!TextUtils.isEmpty(withdrawAmt)) {
                // Extra decimals are cut to two: "12.345" becomes "12.34". The setText re-runs the
                // watcher, so this pass returns early.
                if (hasMoreThanTwoDecimals(withdrawAmt)) {
                    String correctAmt = withdrawAmt.split("\\.")[0] + "." + withdrawAmt.split("\\.")[1].substring(0, 2);
                    etWithdrawInput.setText(correctAmt);
                    etWithdrawInput.setSelection(etWithdrawInput.getText().toString().length());
                    ToastUtil.showShort(WithdrawActivity.this, "请输入正确金额");
                    return;
                }
            }

            try {
                // The shown total is the typed amount plus the fee of the selected type, or zero
                // for empty input.
                if (s.length() > 0) {
                    if (rbNormalwithdraw.isChecked())
                        showRealAmount(StringUtil.add2(s.toString(), withDrawInfo.getNormalWithdrawFee()));
                    else
                        showRealAmount(StringUtil.add2(s.toString(), withDrawInfo.getQuickWithdrawFee()));
                } else
                    showRealAmount("0.00");

                // checkInputAmount may rewrite the field and re-enter the watcher before
                // updateSubmitButton runs. Any exception in these steps is printed and dropped,
                // leaving the labels as they were.
                checkInputAmount(withdrawAmt);
                updateSubmitButton();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * More than two characters after the first "." counts as excess: "12.345" gives 6 − 2 = 4 > 3,
     * while "12.34" gives 3.
     */
    private boolean hasMoreThanTwoDecimals(String withdrawAmt) {
        return withdrawAmt.contains(".") && withdrawAmt.length() - withdrawAmt.indexOf(".") > 3;
    }

    /**
     * Amounts under 50 trigger a toast and block submission; the comparison goes through
     * StringUtil.compareNumbers.
     */
    private boolean checkMinAmount(String withdrawAmt) {
        if (StringUtil.compareNumbers(withdrawAmt, MIN_WITHDRAW_AMOUNT) < 0) {
            ToastUtil.showShort(this, "提现金额不低于50元，请重新输入金额");
            return false;
        } else
            return true;
    }

    /**
     * Logs the type-specific analytics event, enforces the 50 minimum, then sends the request on a
     * new thread. The radio is read inside run(), and the fee sent matches the chosen type.
     */
    private void submitWithdraw(final String withdrawAmt) {
        if (rbNormalwithdraw.isChecked())
            StatEvents.onEvent(activity, "c_3_4_0_withdraw_genera");
        else
            StatEvents.onEvent(activity, "c_3_4_0_withdraw_quick");

        if (!checkMinAmount(withdrawAmt)) return;

        showLoading();
        new Thread() {
            @Override
            public void run() {
                try {
                    if (rbNormalwithdraw.isChecked()) {
                        AutoParseBaseResp value = appStateManager.withdraw(withdrawAmt, withDrawInfo.getNormalWithdrawFee(), TYPE_NORMAL);
                        // A null response is reported as MSG_FAILURE with a null message, which
                        // handleMessage replaces with its generic text.
                        if (value != null && value.isSuccessNew())
                            uiHandler.obtainMessage(MSG_SUCCESS, value.getData()).sendToTarget();
                        else
                            uiHandler.obtainMessage(MSG_FAILURE, value != null ? value.errormsg : null).sendToTarget();
                    } else {
                        AutoParseBaseResp value = appStateManager.withdraw(withdrawAmt, withDrawInfo.getQuickWithdrawFee(), TYPE_FAST);
                        if (value != null && value.isSuccessNew())
                            uiHandler.obtainMessage(MSG_SUCCESS, value.getData()).sendToTarget();
                        else if (value != null && !TextUtils.isEmpty(value.errorcode) && (value.errorcode.equals(BANK_ERROR_CODE_1) || value.errorcode.equals(BANK_ERROR_CODE_2) || value.errorcode.equals(BANK_ERROR_CODE_3) || value.errorcode.equals(BANK_ERROR_CODE_4)))
                            uiHandler.obtainMessage(MSG_BANK_ERROR, value.errormsg).sendToTarget();
                        else
                            uiHandler.obtainMessage(MSG_FAILURE, value != null ? value.errormsg : null).sendToTarget();
                    }
                } catch (BusinessException e) {
                    // A BusinessException from the call is reported only as a network error; its
                    // message is not shown.
                    e.printStackTrace();
                    uiHandler.obtainMessage(MSG_NETWORK_ERROR).sendToTarget();
                }
            }
        }.start();
    }

    /**
     * Enabled only when a bank line is shown, the input is non-empty and the balance covers 50
     * plus the normal fee; the amount limits are enforced separately by checkInputAmount.
     */
    private void updateSubmitButton() {
        if (TextUtils.isEmpty(tvWithdrawBank.getText().toString().trim()) || TextUtils.isEmpty(etWithdrawInput.getText().toString().trim())
                || StringUtil.compareNumbers(withDrawInfo.getWithDrawAmt(), StringUtil.add2(MIN_WITHDRAW_AMOUNT, withDrawInfo.getNormalWithdrawFee())) < 0)
            btWithdraw.setEnabled(false);
        else
            btWithdraw.setEnabled(true);
    }

    /**
     * The branches are tried in order and the first match wins. An over-limit amount has its last
     * character removed and a toast names the maximum. With balance 100 and normal fee 2, typing
     * "99" exceeds 98 and reverts to "9". Each setText re-enters the watcher.
     */
    private boolean checkInputAmount(final String withdrawAmt) {
        if (TextUtils.isEmpty(withdrawAmt) && fastWithdrawPending)
            setFastWithdrawEnabled(true);
        else if (rbNormalwithdraw.isChecked() && StringUtil.compareNumbers(withdrawAmt, StringUtil.subtract2(withDrawInfo.getWithDrawAmt(), withDrawInfo.getNormalWithdrawFee())) > 0) {
            etWithdrawInput.setText(withdrawAmt.substring(0, withdrawAmt.length() - 1));
            etWithdrawInput.setSelection(etWithdrawInput.getText().toString().length());
            ToastUtil.showShort(this, "您的实际可提现金额" + StringUtil.subtract2(withDrawInfo.getWithDrawAmt(), withDrawInfo.getNormalWithdrawFee()) + "元");
            return true;
        } else if (rbFastwithdraw.isChecked() && StringUtil.compareNumbers(withdrawAmt, StringUtil.subtract2(withDrawInfo.getWithDrawAmt(), withDrawInfo.getQuickWithdrawFee())) > 0) {
            etWithdrawInput.setText(withdrawAmt.substring(0, withdrawAmt.length() - 1));
            etWithdrawInput.setSelection(etWithdrawInput.getText().toString().length());
            ToastUtil.showShort(this, "您的实际可提现金额" + StringUtil.subtract2(withDrawInfo.getWithDrawAmt(), withDrawInfo.getQuickWithdrawFee()) + "元");
            return true;
        } else if (rbFastwithdraw.isChecked() && !TextUtils.isEmpty(withDrawInfo.getLimitAmtSingle()) && StringUtil.compareNumbers(withdrawAmt, withDrawInfo.getLimitAmtSingle()) > 0) {
            etWithdrawInput.setText(withdrawAmt.substring(0, withdrawAmt.length() - 1));
            etWithdrawInput.setSelection(etWithdrawInput.getText().toString().length());
            ToastUtil.showShort(this, "快速提现单笔金额最大为" + getSingleLimitText() + "万");
            return true;
        } else if (rbNormalwithdraw.isChecked() && !TextUtils.isEmpty(withDrawInfo.getLimitAmtSingle()) && StringUtil.compareNumbers(withdrawAmt, withDrawInfo.getLimitAmtSingle()) > 0) {
            // Normal withdrawal has no single limit, so the input is kept. The fast option is
            // disabled with the single-limit tip only if it was otherwise usable; if not, the
            // chain ends and false is returned.
            if (fastWithdrawPending) {
                setFastWithdrawEnabled(false);
                showErrorTip(ERROR_SINGLE_LIMIT);
                return true;
            }
        } else if (rbNormalwithdraw.isChecked() && fastWithdrawPending) {
            // Once a normal amount is back within the single limit, the fast option is turned on
            // again.
            setFastWithdrawEnabled(true);
            return true;
        }
        return false;
    }
}

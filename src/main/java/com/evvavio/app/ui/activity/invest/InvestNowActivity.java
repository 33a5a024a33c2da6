/*
 * Runs the screen where a user enters an amount for one of three product sources, picks coupons,
 * accepts agreements and submits the order. configureWindow reads the source, the product, the
 * balance and the card status from the Intent and starts a background coupon-count load; initData
 * then shows the matching input panel and sets limits and listeners. Each edit goes through
 * AmountTextWatcher into range clamping, the expected-return math, coupon capping and the recharge
 * hint, and these share string amount fields such as redAmt and rechargeAmt. Submissions run
 * appStateManager calls on worker threads that are given uiHandler. handleMessage turns the
 * resulting MSG_ codes into recharge, success, web, failure or dialog flows, while card status is
 * kept in the shared cache under "invest.user.status".
 */
package com.evvavio.app.ui.activity.invest;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.commom.jsbridge.DateUtils;
import com.evvavio.app.commom.jsbridge.LoanCalculator;
import com.evvavio.app.commom.util.AppConfig;
import com.evvavio.app.commom.util.BankCardUtil;
import com.evvavio.app.commom.util.LogUtil;
import com.evvavio.app.commom.util.PhoneUtil;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.activity.MainActivity;
import com.evvavio.app.ui.activity.account.BankcardActivity;
import com.evvavio.app.ui.activity.account.RechargeActivity;
import com.evvavio.app.ui.activity.account.bankcardlist.BindBankCardActivity;
import com.evvavio.app.ui.activity.invest.investsuccessed.InvestSuccessedActivity;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.evvavio.app.ui.activity.web.EvvavioWebActivity;
import com.evvavio.app.ui.entities.BankcardDao;
import com.evvavio.app.ui.entities.CouponDao;
import com.evvavio.app.ui.entities.CouponSelectedDao;
import com.evvavio.app.ui.entities.HongBaoFrom;
import com.evvavio.app.ui.entities.JsPayFailureDao;
import com.evvavio.app.ui.entities.PayInfoDao;
import com.evvavio.app.ui.entities.Ranker;
import com.evvavio.app.ui.entities.RateCouponDao;
import com.evvavio.app.ui.entities.SanBiaoDao;
import com.evvavio.app.ui.entities.UserCgtStatusDao;
import com.evvavio.app.ui.entities.YinDingBaoDetailDao;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.app.ui.entities.json.OpenCgtRep;
import com.evvavio.app.ui.entities.message.UpgradeBankcardMsg;
import com.evvavio.app.ui.services.cgt.OpenCgtTask;
import com.evvavio.app.ui.view.AutoCompleteClearEditText;
import com.evvavio.app.ui.view.KeyboardLayout;
import com.evvavio.app.ui.view.dialogfragment.callback.ActionListener;
import com.evvavio.app.ui.view.dialogfragment.callback.ConfirmListener;
import com.evvavio.app.ui.view.dialogfragment.confirm.DialogLauncher;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.StringUtil;
import com.evvavio.base.util.ToastUtil;
import com.evvavio.base.util.exception.ErrorMessage;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 即时出借
 */
public class InvestNowActivity extends BaseActivity {

    //----协议名称
    private final static String ADVISORY_PROTOCOL_NAME = "《出借咨询与服务协议》";
    /**
     * buildProtocolText finds each agreement name in its resource string with indexOf, so each
     * name must appear in that string exactly as written, brackets included.
     */
    private final static String YXT_ADVISORY_PROTOCOL_NAME = "《月享鑫出借咨询与服务协议》";
    private final static String LOAN_PROTOCOL_NAME = "《出借协议》";
    private final static String RISK_DISCLOSURE_NAME = "《风险揭示书》";

    @BindView(R.id.main_top_left)
    ImageView mainTopLeft;
    @BindView(R.id.tv_main_top_title)
    TextView tvMainTopTitle;

    /**
     * Reports keyboard show and hide states; hiding the keyboard runs validateInputAmount, which
     * may rewrite the amount field.
     */
    @BindView(R.id.keyboard_invest)
    KeyboardLayout keyboardInvest;
    @BindView(R.id.tv_available_over)
    TextView tvAvailableOver;//可用余额
    //结果接收
    public static final int MSG_INVEST_RESULT = 1000;
    /**
     * Message codes that handleMessage dispatches on; the ERROR and FAILED messages carry an
     * ErrorMessage in obj, and the RESULT messages read their data from the shared cache rather
     * than from the message.
     */
    public static final int MSG_INVEST_ERROR = 1001;
    public static final int MSG_INVEST_WEB_RESULT = 1002;
    public static final int MSG_INVEST_FAILED = 1003;
    public static final int MSG_RED_NUM = 1004;//红包数量
    /**
     * Posted by every worker task after its appStateManager call returns; handling it only
     * dismisses dialogs, which closes the loading indicator opened by showLoading.
     */
    public static final int MSG_INVEST_DONE = 1005;

    //错误码
    public static final String CODE_SOLD_OUT = "40001";
    /**
     * The sold-out and over-quota branches of the FAILED handler, and the sold-out branch of the
     * ERROR handler, compare against literal strings with these same values rather than against
     * these constants, so changing a value here also needs those literals changed.
     */
    public static final String CODE_OVER_QUOTA = "40003";
    public static final String CODE_RECHARGE_UPDATE = "50001";
    public static final String CODE_UPGRADE_BANKCARD = "50008";
    public static final String CODE_UPDATE_BIND = "50011";
    public static final String CODE_BIND_CARD = "50012";
    /**
     * The three TOAST_ONLY codes only show a toast; any other unmatched code opens
     * InvestFailureActivity with the message wrapped in a JsPayFailureDao.
     */
    public static final String CODE_TOAST_ONLY_1 = "50014";
    public static final String CODE_BANK_CHANGE = "50015";
    /**
     * Leads to showCouponUnusableDialog, where the user can either repick coupons or resubmit with
     * redIgnoreFlag set to "Y".
     */
    public static final String CODE_COUPON_UNUSABLE = "71510";
    public static final String CODE_TOAST_ONLY_2 = "11111";
    public static final String CODE_TOAST_ONLY_3 = "22222";

    //常量
    public static final String MONTHS_RATE_FACTOR = "1200";//转月利率
    /**
     * updateExpectedReturn divides prodRate by these factors to get a per-month or per-day rate: a
     * prodRate of 6 gives 0.005 per month, and 7.3 gives 0.0002 per day.
     */
    public static final String DAYS_RATE_FACTOR = "36500";//转天利率
    /**
     * Used by getLockDays to turn a month count into days, so a 3-month lock becomes 90 days.
     */
    public static final String DAYS_PER_MONTH = "30";//月转天系数
    public static final String INVEST_SRC_EXTRA = "invest.src";
    /**
     * Intent extra keys read in configureWindow: the source code, the product Parcelable, the
     * balance string and the serialized UserCgtStatusDao.
     */
    public static final String INVEST_KEY_EXTRA = "invest.key";
    public static final String BALANCE_KEY_EXTRA = "balance.key";
    public static final String INVEST_STATUS_KEY_EXTRA = "invest.status.key";
    /**
     * The source decides which input panel, limit fields, return formula and agreement text are
     * used; SRC_YDB and SRC_YXT both read ydbDetail, and SRC_ZTXM reads sanBiao.
     */
    public static final int SRC_YDB = 1;
    public static final int SRC_YXT = 2;
    public static final int SRC_ZTXM = 3;

    /**
     * configureWindow falls back to SRC_UNSET when the extra is missing; initData then takes its
     * non-YDB/YXT branch with sanBiao null, so the limit fields stay empty.
     */
    public static final int SRC_UNSET = 0;
    public static final int SRC_DEFAULT_ONE = SRC_YDB;
    /**
     * Static, so the value set by the most recently configured instance is the one seen by every
     * instance and by the analytics helpers.
     */
    public static int src;


    /**
     * Amounts are kept as decimal strings and combined through StringUtil; an empty string means
     * the value is unknown, and setMoneyText shows it as "---".
     */
    private String userAvlBalanceAmt = "";//用户可用余额
    /**
     * The red-envelope amount actually applied after the usage cap. updateCouponDisplay sets it,
     * updateRechargeHint subtracts it, and both submit paths send it.
     */
    private String redAmt = "0.00";//实际使用金额
    /**
     * The face total of the selected red envelopes; onInvestClick shows totalRedAmt minus redAmt
     * as the part the user gives up.
     */
    private String totalRedAmt = "0.00";//选择的红包的总金额
    private YinDingBaoDetailDao ydbDetail;
    private SanBiaoDao sanBiao;
    /**
     * The minimum amount and the step; both come from ydbDetail for SRC_YDB and SRC_YXT, while
     * SRC_ZTXM gets a configured start and a fixed step of "1".
     */
    private String startAmt = "";
    private String increaseAmt = "";
    /**
     * The remaining capacity of the product; onInputChanged and validateInputAmount clamp input
     * against it, and the "all" button copies it into the field.
     */
    private String maxInvestableAmt = "";
    /**
     * Optional caps from ydbDetail; an empty string turns off the checks that use them.
     */
    private String maxAmt = "";
    private String sigleAmt = "";
    /**
     * By the code in updateRechargeHint, this holds the part of the amount covered by the balance:
     * the whole balance when the balance is short, otherwise the amount minus redAmt.
     */
    private String rechargeAmt = "";//充值金额
    /**
     * Set when updateCouponDisplay downgrades a selected coupon to type 0 because the amount is
     * under its threshold; onInvestClick then asks for confirmation, and a new pick in
     * onActivityResult clears both flags.
     */
    private boolean couponFullAmtFailed = false;//标志位，红包不符合金额条件
    private boolean couponRateMinFailed = false;//标志位，加息券不符合金额条件
    /**
     * True only when ydbDetail reports "Y"; it enables the expected-return breakdown icon and adds
     * increaseReturn to the expected return.
     */
    private boolean increaseRateEnabled = false;
    /**
     * Written by updateExpectedReturn and read only by the breakdown dialog in onClick, so the
     * dialog shows the figures from the last recalculation.
     */
    private String baseReturn = "0.00";//基础收益
    private String increaseReturn = "0.00";//特殊标加息收益
    /**
     * Refilled from the cache key "pay.invest.return" each time a result or failure message
     * arrives.
     */
    private PayInfoDao payInfo;//支付信息记录
    /**
     * Starts from the Intent extra and is replaced from the cache in refreshBankCard on every
     * resume.
     */
    private UserCgtStatusDao userCgtStatus;//用户绑卡信息
    /**
     * Holds the coupon picker's result; its type (0 none, 1 red envelopes, 2 full-amount coupon, 3
     * rate coupon) drives display, confirmation and IDs, and it is saved and restored under
     * "SELECTED_LIST".
     */
    private CouponSelectedDao selectedCoupons;//选择的优惠券
    /**
     * Sent with each submission; showCouponUnusableDialog sets it to "Y" for a resubmit, and
     * onResume resets it to "N".
     */
    private String redIgnoreFlag = "N";

    /**
     * Only one of the two input panels is visible: llYdbInput, with plus and minus buttons, for
     * SRC_YDB and SRC_YXT, and llZhitouInput for other sources.
     */
    @BindView(R.id.ll_ydb_input)
    RelativeLayout llYdbInput;
    @BindView(R.id.iv_jian)
    ImageView ivJian;
    @BindView(R.id.iv_jia)
    ImageView ivJia;
    @BindView(R.id.et_ydb_money)
    AutoCompleteClearEditText etYdbMoney;

    @BindView(R.id.ll_zhitou_input)
    RelativeLayout llZhitouInput;
    @BindView(R.id.et_zhitou_money)
    AutoCompleteClearEditText etZhitouMoney;
    /**
     * Copies maxInvestableAmt into the SRC_ZTXM input.
     */
    @BindView(R.id.tv_zt_right)
    TextView tvZtAll;
    @BindView(R.id.tv_remaining_investment)
    TextView tvRemainingInvestment;//项目剩余可投

    /**
     * Visible only while the red-envelope cap cuts redAmt below totalRedAmt; onInvestClick treats
     * its visibility as the sign that part of the envelopes will be given up.
     */
    @BindView(R.id.tv_money_tip)
    TextView tvMoneyTip;//提示

    @BindView(R.id.tv_expected_return)
    TextView tvExpectedReturn;//预期收益
    /**
     * Its text, with commas removed, is submitted as the real charge amount, so it must be up to
     * date before a submit.
     */
    @BindView(R.id.tv_need_to_recharge)
    TextView tvNeedToRecharge;//需要充值

    /**
     * Tapping it opens the return breakdown dialog; initData enables it only when
     * increaseRateEnabled is true.
     */
    @BindView(R.id.tv_expected_interest_title)
    TextView tvExpectedInterestTitle;//参考总收益标题

    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_coupon_choosed)
    TextView tvCouponChoosed;//已选红包
    @BindView(R.id.tv_coupon_num)
    TextView tvCouponNum;//红包数量
    /**
     * showNoCouponState enables it only when availableRedNum is greater than zero.
     */
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;//选择优惠券
    @BindView(R.id.iv_coupon_arrow)
    ImageView iVCouponArrow;

    /**
     * Shown by showBankCard only when the cached card status passes the check in refreshBankCard.
     */
    @BindView(R.id.ll_bank)
    LinearLayout llBank;
    @BindView(R.id.iv_bank_icon)
    ImageView ivBankIcon;
    @BindView(R.id.tv_bank_title)
    TextView tvBankTitle;
    @BindView(R.id.tv_bank_content)
    TextView tvBankContent;

    @BindView(R.id.ll_invest_protocol)
    LinearLayout llInvestProtocol;
    /**
     * Hidden for SRC_YDB; for other sources the invest button is enabled only while it is checked
     * and the amount is non-empty.
     */
    @BindView(R.id.cb_agree_agreement)
    CheckBox cbAgreeAgreement;
    @BindView(R.id.tv_agree_agreement)
    TextView tvAgreeAgreement;
    @BindView(R.id.btn_begin_invest)
    Button btnBeginInvest;


    /**
     * Runs on the UI thread for messages sent to uiHandler by the worker tasks; the results
     * themselves are read from appStateManager's cache, and errors arrive as ErrorMessage objects
     * in msg.obj.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_INVEST_RESULT://出借结果
                // Reads the payment outcome stored in the shared cache under "pay.invest.return".
                payInfo = (PayInfoDao) appStateManager.getCache().get("pay.invest.return");
                //1.判断是否余额不足
                if ("Y".equalsIgnoreCase(payInfo.needRechargeYn)) {//余额不足，先充值
                    // A recharge needs the bound card from the cached user status; without one,
                    // only a failure toast is shown.
                    final UserCgtStatusDao userStatus = (UserCgtStatusDao) appStateManager.getCache().get("invest.user.status");
                    if (userStatus != null && userStatus.bankCardInfo != null) {
                        // The button stays disabled through the 1500 ms delay, so the user cannot
                        // submit again while the recharge toast is showing; the delayed runnable
                        // enables it again.
                        btnBeginInvest.setEnabled(false);
                        ToastUtil.showShortRes(activity, R.string.invest_into_recharge);
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // RechargeActivity.src is set before the recharge starts; this
                                // branch uses SRC_YDB with "ORDERBIZTYPE03", while the web-result
                                // branch uses SRC_YXT with "ORDERBIZTYPE02".
                                RechargeActivity.src = SRC_YDB;
                                startRechargeInvestTask("ORDERBIZTYPE03", payInfo.rechargeAmt, userStatus.bankCardInfo, payInfo.orderId);
                                btnBeginInvest.setEnabled(true);
                            }
                        }, 1500);
                    } else {
                        ToastUtil.showShortRes(activity, R.string.invest_failure);
                    }
                } else {//直接进入出借成功页面
                    // The success page receives the source and the whole PayInfoDao; the false
                    // flag passed to the launcher is left as the caller chose it.
                    Bundle bundle = new Bundle();
                    bundle.putInt("key.return.src", SRC_YDB);
                    bundle.putSerializable("key.return.pay", payInfo);
                    ActivityLauncher.startActivityWithBundle(activity, bundle, InvestSuccessedActivity.class, false);
                }
                break;
            // Chooses a dialog by error code, each with a resource-string fallback when the server
            // message is empty; a null obj only shows the generic failure toast.
            case MSG_INVEST_ERROR:
                if (msg.obj != null) {
                    ErrorMessage message = (ErrorMessage) msg.obj;
                    // Same value as CODE_SOLD_OUT; confirming the dialog opens MainActivity with
                    // the tab bundle built from 1.
                    if (message.getCode() != null && "40001".equals(message.getCode())) {
                        DialogLauncher.showSingleConfirmWithListener(getSupportFragmentManager(), String.format(getString(R.string.dialog_soldout_content), getString(R.string.soldout)), getString(R.string.dialog_soldout_confirm), new ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                ActivityLauncher.startActivityWithBundle(InvestNowActivity.this, MainActivity.createTabBundle(1), MainActivity.class);
                            }
                        });
                    } else if (message.getCode() != null && CODE_RECHARGE_UPDATE.equals(message.getCode())) {
                        // The first argument picks the analytics event names in
                        // showCallServiceDialog: 1 for the recharge case, 0 for the binding case.
                        showCallServiceDialog(1, TextUtils.isEmpty(message.getMessage()) ? getString(R.string.invest_recharge_update) : message.getMessage());
                    } else if (message.getCode() != null && CODE_UPGRADE_BANKCARD.equals(message.getCode())) {//升级银行卡
                        showUpgradeBankcardDialog();
                    } else if (message.getCode() != null && CODE_UPDATE_BIND.equals(message.getCode())) {
                        showCallServiceDialog(0, TextUtils.isEmpty(message.getMessage()) ? getString(R.string.invest_update_bind) : message.getMessage());
                    } else if (message.getCode() != null && CODE_BIND_CARD.equals(message.getCode())) {//绑卡
                        showBindCardDialog(TextUtils.isEmpty(message.getMessage()) ? getString(R.string.invest_bind) : message.getMessage());
                    } else if (message.getCode() != null && CODE_BANK_CHANGE.equals(message.getCode())) {//更换银行卡
                        showBankChangeDialog(TextUtils.isEmpty(message.getMessage()) ? getString(R.string.invest_bank_change) : message.getMessage());
                    } else if (message.getCode() != null && CODE_COUPON_UNUSABLE.equals(message.getCode())) {//券不可用
                        showCouponUnusableDialog(TextUtils.isEmpty(message.getMessage()) ? getString(R.string.invest_coupon_unuse) : message.getMessage());
                    } else {
                        String msgStr = !TextUtils.isEmpty(message.getMessage()) ? message.getMessage() : getString(R.string.invest_failure);
                        if (message.getCode() != null
                                && (CODE_TOAST_ONLY_1.equals(message.getCode())
                                || CODE_TOAST_ONLY_2.equals(message.getCode())
                                || CODE_TOAST_ONLY_3.equals(message.getCode()))) {//仅toast显示信息，其余跳入到失败页
                            ToastUtil.showShort(this, msgStr);
                        } else {
                            // Codes not handled above end on InvestFailureActivity, with the
                            // message passed under "pay.failure.why".
                            JsPayFailureDao failureDao = new JsPayFailureDao("1",
                                    msgStr, "invest", getString(R.string.pay_failure), "");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("pay.failure.why", failureDao);
                            ActivityLauncher.startActivityWithBundle(activity, bundle, InvestFailureActivity.class, false);
                        }
                    }
                } else {
                    ToastUtil.showShortRes(this, R.string.invest_failure);
                }
                break;
            // Handles a result that continues in a web page: it dismisses dialogs first, then
            // either starts the same delayed recharge as MSG_INVEST_RESULT or posts
            // investPagePostParams to the URL it carries.
            case MSG_INVEST_WEB_RESULT:
                payInfo = (PayInfoDao) appStateManager.getCache().get("pay.invest.return");
                dismissAllDialogs();
                //1.判断是否余额不足
                if ("Y".equalsIgnoreCase(payInfo.needRechargeYn)) {//余额不足，先充值
                    final UserCgtStatusDao userStatus = (UserCgtStatusDao) appStateManager.getCache().get("invest.user.status");
                    if (userStatus != null && userStatus.bankCardInfo != null) {
                        btnBeginInvest.setEnabled(false);
                        ToastUtil.showShortRes(activity, R.string.invest_into_recharge);
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                RechargeActivity.src = SRC_YXT;
                                startRechargeInvestTask("ORDERBIZTYPE02", payInfo.rechargeAmt, userStatus.bankCardInfo, payInfo.orderId);
                                btnBeginInvest.setEnabled(true);
                            }
                        }, 1500);
                    } else {
                        ToastUtil.showShortRes(activity, R.string.invest_failure);
                    }
                } else {//进入存管出借页面
                    OpenCgtRep openCgtRep = payInfo.investPagePostParams;
                    // Without a post target URL, the web page cannot be opened, so only a toast is
                    // shown.
                    if (openCgtRep == null || TextUtils.isEmpty(openCgtRep.url)) {
                        ToastUtil.showShort(activity, "出借失败");
                    } else {
                        // Load type 1 together with setPostString sends the parameters built by
                        // BankCardUtil.buildOpenCgtParams to openCgtRep.url.
                        new EvvavioWebActivity.IntentBuilder()
                                .setLoadType(1)
                                .setTitle(getString(R.string.invest_cgt_title))
                                .setUrl(openCgtRep.url)
                                .setPostString(BankCardUtil.buildOpenCgtParams(openCgtRep))
                                .start(activity);
                    }
                }
                break;
            // Like MSG_INVEST_ERROR, but it first reloads payInfo so that the over-quota branch
            // can offer the remaining amount, and the sold-out text uses the fullscale string.
            case MSG_INVEST_FAILED:
                dismissAllDialogs();
                payInfo = (PayInfoDao) appStateManager.getCache().get("pay.invest.return");
                if (msg.obj != null) {
                    ErrorMessage message = (ErrorMessage) msg.obj;
                    if (message.getCode() != null) {
                        if ("40001".equals(message.getCode())) {
                            DialogLauncher.showSingleConfirmWithListener(getSupportFragmentManager(),
                                    String.format(getString(R.string.dialog_soldout_content), getString(R.string.fullscale)),
                                    getString(R.string.dialog_soldout_confirm), new ConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            ActivityLauncher.startActivityWithBundle(InvestNowActivity.this, MainActivity.createTabBundle(1), MainActivity.class);
                                        }
                                    });
                        } else if ("40003".equals(message.getCode())) {
                            // Falls back to "0" when payInfo or its leftCanCreditAmt is missing;
                            // it is final so the dialog listener can capture it.
                            final String leftCanCreditAmtNum = payInfo != null && !TextUtils.isEmpty(payInfo.leftCanCreditAmt) ? payInfo.leftCanCreditAmt : "0";
                            DialogLauncher.showCancelableConfirm(getSupportFragmentManager(), !TextUtils.isEmpty(message.getMessage()) ? message.getMessage() : "剩余可投：－－－",
                                    getString(R.string.dialog_quantou_confirm), getString(R.string.cancel), new ActionListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            // setText runs AmountTextWatcher at once, so redAmt
                                            // and tvNeedToRecharge are recalculated for the new
                                            // amount before the next call reads them.
                                            etZhitouMoney.setText(StringUtil.stripDecimals(leftCanCreditAmtNum));
                                            etZhitouMoney.setSelection(etZhitouMoney.length());
                                            //直接发起出借任务
                                            startInvestZqTask(sanBiao.getLoanId(), etZhitouMoney.getText().toString(),
                                                    rechargeAmt, StringUtil.removeCommas(tvNeedToRecharge.getText().toString()),
                                                    redAmt, buildCouponIds(), couponTypeString(), "", "", redIgnoreFlag);
                                        }

                                        @Override
                                        public void onNegativeClick() {
                                        }
                                    });
                        } else if (message.getCode() != null && CODE_RECHARGE_UPDATE.equals(message.getCode())) {
                            showCallServiceDialog(1, TextUtils.isEmpty(message.getMessage()) ? getString(R.string.invest_recharge_update) : message.getMessage());
                        } else if (message.getCode() != null && CODE_UPGRADE_BANKCARD.equals(message.getCode())) {
                            showUpgradeBankcardDialog();
                        } else if (message.getCode() != null && CODE_UPDATE_BIND.equals(message.getCode())) {
                            showCallServiceDialog(0, TextUtils.isEmpty(message.getMessage()) ? getString(R.string.invest_update_bind) : message.getMessage());
                        } else if (message.getCode() != null && CODE_BIND_CARD.equals(message.getCode())) {//绑卡，弹框样式有区别
                            showBindCardDialog(TextUtils.isEmpty(message.getMessage()) ? getString(R.string.invest_bind) : message.getMessage());
                        } else if (message.getCode() != null && CODE_BANK_CHANGE.equals(message.getCode())) {//更换银行卡
                            showBankChangeDialog(TextUtils.isEmpty(message.getMessage()) ? getString(R.string.invest_bank_change) : message.getMessage());
                        } else if (message.getCode() != null && CODE_COUPON_UNUSABLE.equals(message.getCode())) {//券不可用
                            showCouponUnusableDialog(TextUtils.isEmpty(message.getMessage()) ? getString(R.string.invest_coupon_unuse) : message.getMessage());
                        } else {
                            String msgStr = TextUtils.isEmpty(message.getMessage()) ? getString(R.string.invest_failure) : message.getMessage();
                            if (message.getCode() != null
                                    && (CODE_TOAST_ONLY_1.equals(message.getCode())
                                    || CODE_TOAST_ONLY_2.equals(message.getCode())
                                    || CODE_TOAST_ONLY_3.equals(message.getCode()))) {//仅toast显示信息，其余跳入到失败页
                                ToastUtil.showShort(this, msgStr);
                            } else {
                                JsPayFailureDao failureDao = new JsPayFailureDao("1",
                                        msgStr, "invest", getString(R.string.pay_failure), "");
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("pay.failure.why", failureDao);
                                ActivityLauncher.startActivityWithBundle(activity, bundle, InvestFailureActivity.class, false);
                            }
                        }
                    }
                } else {
                    ToastUtil.showShortRes(this, R.string.invest_failure);
                }
                break;
            case MSG_RED_NUM:
                // The coupon count comes from the cache key "invest.user.RedNum";
                // updateCouponDisplay then uses it to enable or disable the coupon row.
                availableRedNum = (String) appStateManager.getCache().get("invest.user.RedNum");
                updateCouponDisplay();
                break;
            case MSG_INVEST_DONE:
                dismissAllDialogs();
                break;
            default:
                break;
        }
        // The base class handles the message after this switch, for every code.
        super.handleMessage(msg);
    }

    /**
     * Maps the source to an analytics page name; for SRC_UNSET the name is empty.
     */
    @Override
    protected String getPageName() {
        String pageName = "";
        if (src == SRC_YDB) {
            pageName = "pv_2_0_0_ydb_investment";
        } else if (src == SRC_YXT) {
            pageName = "pv_3_2_0_yxt_investment";
        } else if (src == SRC_ZTXM) {
            pageName = "pv_2_0_0_ztxm_investment";
        }
        return pageName;
    }

    /**
     * Reads the launch extras into fields that initData and the calculators depend on, then starts
     * the background coupon-count load for the chosen product.
     */
    @Override
    protected void configureWindow() {
        String investProd = "";
        String investProdScy = "";
        if (getIntent() != null) {
            // Both YDB-style sources read a YinDingBaoDetailDao under INVEST_KEY_EXTRA and use
            // scope "2"; SRC_ZTXM reads a SanBiaoDao and uses scope "1", the same codes
            // openCouponPicker passes in HongBaoFrom.
            src = getIntent().getIntExtra(INVEST_SRC_EXTRA, SRC_UNSET);
            if (src == SRC_YDB || src == SRC_YXT) {
                ydbDetail = getIntent().getParcelableExtra(INVEST_KEY_EXTRA);
                investProd = ydbDetail.getProdYdbNo();
                investProdScy = "2";
            } else if (src == SRC_ZTXM) {
                sanBiao = getIntent().getParcelableExtra(INVEST_KEY_EXTRA);
                investProd = sanBiao.getLoanId();
                investProdScy = "1";
            }
            // The balance string is used as is; a missing extra leaves it null, and setMoneyText
            // then shows "---".
            userAvlBalanceAmt = getIntent().getStringExtra(BALANCE_KEY_EXTRA);
            userCgtStatus = (UserCgtStatusDao) getIntent().getSerializableExtra(INVEST_STATUS_KEY_EXTRA);
        }
        //第一步
        loadInvestInfo("0", investProd, investProdScy);

    }


    /**
     * Pairs with the EventBus registration in initData, so the bank-card subscribers stop after
     * the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any earlier choice to ignore coupons lasts only for the resubmit it triggered; the card
        // row is then rebuilt from the cache, which the EventBus subscribers may have changed
        // while another screen was open.
        redIgnoreFlag = "N";
        refreshBankCard();
    }

    /**
     * 数据内容的初始化
     *
     * @param savedInstanceState
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registers for the bank-card update events; onDestroy unregisters.
        EventBus.getDefault().register(this);

        //头部
        tvMainTopTitle.setText(R.string.invest);
        //可用余额
        setMoneyText(tvAvailableOver, userAvlBalanceAmt);
        //页面初始状态
        btnBeginInvest.setEnabled(true);
        // The field starts empty, so minus is disabled and plus is enabled; onAddClick then jumps
        // straight to startAmt.
        ivJian.setEnabled(false);
        ivJia.setEnabled(true);

        // The coupon selection must be restored before updateCouponDisplay below, or a recreated
        // activity would show the no-coupon state.
        if (savedInstanceState != null) {
            selectedCoupons = savedInstanceState.getParcelable("SELECTED_LIST");
        }
        //显示优惠券
        updateCouponDisplay();
        //协议内容
        tvAgreeAgreement.setText(buildProtocolText());
        // LinkMovementMethod is what passes taps to the ProtocolSpan objects built by
        // buildProtocolText; without it the agreement links do nothing.
        tvAgreeAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        if (src == SRC_YDB || src == SRC_YXT) {
            tvMoneyTip.setVisibility(View.GONE);//隐藏
            if (src == SRC_YDB) {
                //预期收益上方按钮
                btnBeginInvest.setText(R.string.invest_pay_ydb);
                cbAgreeAgreement.setVisibility(View.GONE);
            } else if (src == SRC_YXT) {
                btnBeginInvest.setText(R.string.invest_pay);
                cbAgreeAgreement.setVisibility(View.VISIBLE);
            }

            //项目营销和融资
            if (ydbDetail != null) {
                // Limits are stored without decimals; maxAmt and sigleAmt keep their empty or null
                // value when absent, so the later cap checks skip them.
                increaseRateEnabled = "Y".equals(ydbDetail.getIncreateRateYn());
                maxInvestableAmt = StringUtil.stripDecimals(ydbDetail.getCanCreditAmt());
                startAmt = StringUtil.stripDecimals(ydbDetail.getStartInvestAmt());
                increaseAmt = StringUtil.stripDecimals(ydbDetail.getIncreaseAmt());
                maxAmt = !TextUtils.isEmpty(ydbDetail.getMaxAmt()) ? StringUtil.stripDecimals(ydbDetail.getMaxAmt()) : ydbDetail.getMaxAmt();
                sigleAmt = !TextUtils.isEmpty(ydbDetail.getSigleAmt()) ? StringUtil.stripDecimals(ydbDetail.getSigleAmt()) : ydbDetail.getSigleAmt();
            }
            //输入框内容
            llYdbInput.setVisibility(View.VISIBLE);
            llZhitouInput.setVisibility(View.GONE);
            etYdbMoney.requestFocus();
            etYdbMoney.setCursorVisible(true);
            // The hint shows the minimum and the step, formatted without decimals.
            etYdbMoney.setHint(String.format(getString(R.string.input_invest), StringUtil.formatNoDecimals(startAmt), StringUtil.formatNoDecimals(increaseAmt)));
        } else {
            //预期收益上方按钮
            btnBeginInvest.setText(R.string.invest_pay);
            tvMoneyTip.setVisibility(View.GONE);//隐藏
            cbAgreeAgreement.setVisibility(View.VISIBLE);
            //项目
            if (sanBiao != null) {
                // If the app's init data is missing or its loanStartInvestAmt is empty, the
                // minimum falls back to "100"; the step is always "1", so validateInputAmount does
                // no multiple check for this source.
                maxInvestableAmt = StringUtil.stripDecimals(sanBiao.getRemainAmt());
                String debtStart = "100";
                if (EvvavioApplication.getInstance().getInitData() != null) {
                    debtStart = EvvavioApplication.getInstance().getInitData().loanStartInvestAmt;
                }
                startAmt = TextUtils.isEmpty(debtStart) ? "100" : StringUtil.stripDecimals(debtStart);
                increaseAmt = "1";
            }
            //输入框内容
            llYdbInput.setVisibility(View.GONE);
            llZhitouInput.setVisibility(View.VISIBLE);
            etZhitouMoney.requestFocus();
            etZhitouMoney.setCursorVisible(true);
            etZhitouMoney.setHint(String.format(getString(R.string.input_invest), startAmt, increaseAmt));
        }

        //加息显示hint
        if (increaseRateEnabled) {
            // The hint icon and the tap target appear only when the product has an increased rate,
            // since otherwise the breakdown would always show a zero increase.
            tvExpectedInterestTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.icon_hint_org), null);
            tvExpectedInterestTitle.setEnabled(true);
        } else {
            tvExpectedInterestTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvExpectedInterestTitle.setEnabled(false);
        }
        //底部
        setMoneyText(tvRemainingInvestment, maxInvestableAmt);//剩余可投
        updateExpectedReturn();//预期收益
        // updateRechargeHint disables the button while the amount is empty, overriding the
        // setEnabled(true) earlier in initData.
        updateRechargeHint();//预期充值
        //事件绑定
        bindListeners();
    }

    /**
     * The card row is shown only when the cached status has bankCheckType "4" and no
     * changePayChannelMsg; bankCheckType must be non-null here because equals is called on it.
     */
    private void refreshBankCard() {
        userCgtStatus = (UserCgtStatusDao) appStateManager.getCache().get("invest.user.status");
        if (userCgtStatus != null && userCgtStatus.bankCheckType.equals("4") && TextUtils.isEmpty(userCgtStatus.changePayChannelMsg)) {
            showBankCard(userCgtStatus.bankCardInfo);
        } else {
            llBank.setVisibility(View.GONE);
        }
    }

    /**
     * The title uses the bank name and the last four characters of the card number, and the
     * content shows the single-transaction limit with two decimals.
     */
    private void showBankCard(BankcardDao bankcardDao) {
        if (bankcardDao != null) {
            llBank.setVisibility(View.VISIBLE);
            tvBankTitle.setText(String.format(getString(R.string.invest_bank_title), bankcardDao.bankName, StringUtil.lastFourChars(bankcardDao.bankCardNo)));
            tvBankContent.setText(String.format(getString(R.string.invest_bank_content), StringUtil.formatTwoDecimals(bankcardDao.limitAmtSingle)));
            ivBankIcon.setImageDrawable(
                    AppCompatResources.getDrawable(this, BankCardUtil.getBankIcon(this, bankcardDao.bankCode, false)));
        } else {
            llBank.setVisibility(View.GONE);
        }
    }

    /**
     * 恢复view状态
     *
     * @param savedInstanceState
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Only the base restore runs here; the coupon selection is restored in initData.
        super.onRestoreInstanceState(savedInstanceState);
    }

    private void bindListeners() {
        // Every change of the agreement box is tracked; the button is enabled only when the box is
        // checked and the visible field has text.
        cbAgreeAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                trackInvestEvent(200, 320, 200, "investment_agreement_check");
                if (src == SRC_YDB || src == SRC_YXT) {
                    if (isChecked && !TextUtils.isEmpty(etYdbMoney.getText().toString()))
                        btnBeginInvest.setEnabled(true);
                    else
                        btnBeginInvest.setEnabled(false);
                } else {
                    if (isChecked && !TextUtils.isEmpty(etZhitouMoney.getText().toString()))
                        btnBeginInvest.setEnabled(true);
                    else
                        btnBeginInvest.setEnabled(false);
                }
            }
        });
        // Keyboard states come from KeyboardLayout; on hide, the amount is validated and corrected
        // in place, and the visible field's cursor is hidden.
        keyboardInvest.setOnkbdStateListener(new KeyboardLayout.OnKbdStateListener() {
            @Override
            public void onKbdStateChanged(int state) {
                switch (state) {
                    case -3://键盘弹出
                        trackInvestEvent(200, 320, 200, "investment_amount");
                        break;
                    case -2://键盘收起
                        validateInputAmount();
                        if (src == SRC_YDB || src == SRC_YXT)
                            etYdbMoney.setCursorVisible(false);
                        else if (src == SRC_ZTXM)
                            etZhitouMoney.setCursorVisible(false);
                        break;
                    default:
                        break;
                }
            }
        });
        //注册输入监控
        etYdbMoney.addTextChangedListener(new AmountTextWatcher());
        etZhitouMoney.addTextChangedListener(new AmountTextWatcher());
    }

    /**
     * 获取加号逻辑
     */
    private void onAddClick() {
        // Below the minimum, or when empty, the amount jumps to startAmt; otherwise it grows by
        // one step. With startAmt 1000 and step 100, 500 becomes 1000 and 1000 becomes 1100.
        String moneyStr = etYdbMoney.getText().toString().trim();
        if (!TextUtils.isEmpty(moneyStr) && StringUtil.compareNumbers(moneyStr, startAmt) >= 0) {
            etYdbMoney.setText(StringUtil.stripDecimals(StringUtil.add2(moneyStr, increaseAmt)));
            etYdbMoney.setSelection(etYdbMoney.length());
        } else if (TextUtils.isEmpty(moneyStr) || StringUtil.compareNumbers(moneyStr, startAmt) < 0) {
            etYdbMoney.setText(StringUtil.stripDecimals(startAmt));
            etYdbMoney.setSelection(etYdbMoney.length());
        }
    }

    /**
     * 获取减号逻辑
     */
    private void onReduceClick() {
        // Subtracts one step without a lower bound of its own; onInputChanged disables the minus
        // button once the amount is at or below startAmt. With step 100, 1100 becomes 1000.
        String moneyStr = etYdbMoney.getText().toString().trim();
        etYdbMoney.setText(StringUtil.stripDecimals(StringUtil.subtract2(moneyStr, increaseAmt)));
        etYdbMoney.setSelection(etYdbMoney.length());
    }


    /**
     * Butter Knife routes taps on the listed views here; the back arrow goes through
     * onBackPressed, so it also asks for confirmation.
     */
    @OnClick({R.id.main_top_left, R.id.iv_jia, R.id.iv_jian, R.id.tv_zt_right, R.id.rl_coupon, R.id.btn_begin_invest, R.id.tv_expected_interest_title})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_top_left:
                onBackPressed();
                break;
            case R.id.iv_jia:
                trackInvestEvent(200, 320, 200, "investment_add");
                onAddClick();
                break;
            case R.id.iv_jian:
                trackInvestEvent(200, 320, 200, "investment_reduce");
                onReduceClick();
                break;
            case R.id.tv_zt_right://全投
                // The setText runs the watcher, which recalculates the return, coupons and
                // recharge hint for the full remaining amount.
                etZhitouMoney.setText(maxInvestableAmt);
                etZhitouMoney.setSelection(etZhitouMoney.length());
                break;
            case R.id.rl_coupon:
                openCouponPicker();
                break;
            case R.id.tv_expected_interest_title:
                // With a return of 150.00, base 120 and increase 30, the dialog reads
                // "参考总收益150.00元 = 基础收益120.00元+加息收益30.00元"; with no return it shows the formula
                // only.
                String moneyTip = "";
                String text = tvExpectedReturn.getText().toString();
                if (TextUtils.isEmpty(text) || text.equals("0.00")) {//无收益金额时
                    moneyTip = "参考总收益 = 基础收益 + 加息收益";
                } else {
                    moneyTip = "参考总收益" + tvExpectedReturn.getText() +
                            "元 = 基础收益" + StringUtil.formatTwoDecimals(baseReturn) +
                            "元+加息收益" + StringUtil.formatTwoDecimals(increaseReturn) +
                            "元";
                }
                DialogLauncher.showSingleConfirmWithButton(getSupportFragmentManager(),
                        getString(R.string.soft_tip), moneyTip, getString(R.string.i_know));
                break;
            case R.id.btn_begin_invest://立即出借
                onInvestClick();
                break;
        }
    }

    /**
     * The picker needs an amount, because the amount decides which coupons qualify; the current
     * selection is passed along so the picker can preselect it.
     */
    private void openCouponPicker() {
        trackInvestEvent(200, 320, 200, "investment_coupon");
        String moneyStr = "";
        if (src == SRC_YDB || src == SRC_YXT) {
            moneyStr = etYdbMoney.getText().toString().trim();
        } else if (src == SRC_ZTXM) {
            moneyStr = etZhitouMoney.getText().toString().trim();
        }
        if (TextUtils.isEmpty(moneyStr)) {
            ToastUtil.showShort(this, "请输入出借金额");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("SELECTED_LIST", selectedCoupons);
        // The source code "2" with the product number, or "1" with the loan ID, matches the scope
        // codes used by configureWindow.
        bundle.putParcelable("FROM", (src == SRC_YDB || src == SRC_YXT) ? new HongBaoFrom("2", ydbDetail.getProdYdbNo(), etYdbMoney.getText().toString()) : new HongBaoFrom("1", sanBiao.getLoanId(), etZhitouMoney.getText().toString()));
        bundle.putString("SELECTED_MONEY", TextUtils.isEmpty(moneyStr) ? "0" : moneyStr);
        // Request code 101 is the one onActivityResult accepts.
        ActivityLauncher.startActivityForResult(this, SelectCouponActivity.class, bundle, 101);
        ActivityLauncher.slideInBottom(activity);
    }

    /**
     * 立即出借
     */
    private void onInvestClick() {
        // validateInputAmount may rewrite the field and return false; then nothing is submitted,
        // and the user sees the corrected amount.
        trackInvestEvent(200, 320, 200, "investment_invest");
        if (!validateInputAmount()) {
            return;
        }
        // The IDs are built before the switch and captured by the dialog listeners, so a
        // confirmation submits the IDs from the moment of the tap.
        String couponIdStr = buildCouponIds();//优惠券ID
        if (selectedCoupons != null) {
            switch (selectedCoupons.type) {
                case 0://无优惠券
                    // Type 0 with a failure flag means a coupon was dropped for being under its
                    // threshold, so the user confirms before investing without it.
                    if (couponRateMinFailed || couponFullAmtFailed) {
                        showCouponChangeDialog(couponIdStr, 0);
                    } else {
                        submitInvest(couponIdStr, redIgnoreFlag);
                    }
                    break;
                case 1://红包
                    // A visible money tip means the cap applies; with totalRedAmt 30 and redAmt
                    // 20, the dialog warns that 10 will be given up.
                    if (tvMoneyTip.getVisibility() == View.VISIBLE) {
                        DialogLauncher.showCancelableConfirm(getSupportFragmentManager(), "已选红包中的" + StringUtil.subtract2(totalRedAmt, redAmt) + "元将被放弃\n" +
                                        "请确认是否继续出借？", getString(R.string.invest_continue), getString(R.string.cancel),
                                new ActionListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        trackInvestEvent(200, 320, 200, "abandon_yes");
                                        submitInvest(couponIdStr, redIgnoreFlag);
                                    }

                                    @Override
                                    public void onNegativeClick() {
                                        trackInvestEvent(200, 320, 200, "abandon_no");
                                    }
                                });
                    } else {
                        submitInvest(couponIdStr, redIgnoreFlag);
                    }
                    break;
                case 2://全投券
                    submitInvest(couponIdStr, redIgnoreFlag);
                    break;
                case 3://加息券
                    // If the coupon's addRateDays exceed the real rate days, for example 30
                    // against 20, the user must confirm before the remaining days are given up.
                    String days = selectedCoupons.mRateCouponDao.addRateDays;
                    String realRcyDays = selectedCoupons.mRateCouponDao.realRcuDays;
                    if (StringUtil.compareNumbers(days, realRcyDays) > 0) {
                        DialogLauncher.showCancelableConfirm(getSupportFragmentManager(), "您实际加息的天数为" + realRcyDays + "天，" +
                                        "剩余天数的加息收益将被放弃，请确认是否继续出借？\n",
                                getString(R.string.invest_continue), getString(R.string.cancel),
                                new ActionListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        trackInvestEvent(220, 320, 220, "investment_give_up_jiaxi_yes");
                                        submitInvest(couponIdStr, redIgnoreFlag);
                                    }

                                    @Override
                                    public void onNegativeClick() {
                                        trackInvestEvent(220, 320, 220, "investment_give_up_jiaxi_no");
                                    }
                                });
                    } else {
                        submitInvest(couponIdStr, redIgnoreFlag);
                    }
                    break;
                default:
                    submitInvest(couponIdStr, redIgnoreFlag);
                    break;
            }
        } else {
            submitInvest(couponIdStr, redIgnoreFlag);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick resets the threshold flags and replaces the selection; the coupon
        // display and the recharge hint are then recalculated, because redAmt may change.
        if (resultCode == RESULT_OK && requestCode == 101) {
            couponFullAmtFailed = false;
            couponRateMinFailed = false;
            selectedCoupons = data.getParcelableExtra("SELECTED_LIST");
            updateCouponDisplay();
            updateRechargeHint();
        }
    }

    /**
     * 出借
     */
    private void submitInvest(String couponIds, String tag) {
        // Both paths send the same fields: the balance part in rechargeAmt, the shown shortfall
        // with commas removed, redAmt, coupon IDs and type, two empty strings and the ignore flag.
        if (src == SRC_YDB || src == SRC_YXT) {
            startInvestYdbTask(ydbDetail.getProdYdbNo(), etYdbMoney.getText().toString(),
                    rechargeAmt, StringUtil.removeCommas(tvNeedToRecharge.getText().toString()), redAmt,
                    couponIds, couponTypeString(), "", "", tag);
        } else if (src == SRC_ZTXM) {
            //直接发起出借任务
            startInvestZqTask(sanBiao.getLoanId(), etZhitouMoney.getText().toString(),
                    rechargeAmt, StringUtil.removeCommas(tvNeedToRecharge.getText().toString()), redAmt,
                    couponIds, couponTypeString(), "", "", tag);
        }
    }

    /**
     * 输入框输入监听，大于剩余可投时还原输入并提示出借范围
     */
    private void onInputChanged(String start) {
        // start is the text from before this edit, taken by AmountTextWatcher; it is written back
        // when the new amount goes over the remaining capacity.
        String moneyStr = "";
        if (src == SRC_YDB || src == SRC_YXT) {
            moneyStr = etYdbMoney.getText().toString().trim();
            if (TextUtils.isEmpty(moneyStr)) {
                ivJian.setEnabled(false);
                ivJia.setEnabled(true);
            } else {
                ivJian.setEnabled(true);
                ivJia.setEnabled(true);
                // At or below startAmt, minus is disabled so onReduceClick cannot step under the
                // minimum.
                if (StringUtil.compareNumbers(moneyStr, startAmt) <= 0) {
                    ivJian.setEnabled(false);
                    ivJia.setEnabled(true);
                }
                // Reaching maxAmt or sigleAmt disables plus.
                if ((!TextUtils.isEmpty(maxAmt) && StringUtil.compareNumbers(maxAmt, moneyStr) <= 0) ||
                        (!TextUtils.isEmpty(sigleAmt) && StringUtil.compareNumbers(sigleAmt, moneyStr) <= 0)) {
                    ivJia.setEnabled(false);
                }
                // Over sigleAmt, the field is set to the limit; setText runs the watcher again, so
                // the later checks also run on the clamped value. With a limit of 5000, typing
                // 6000 leaves 5000 and a toast.
                if (!TextUtils.isEmpty(sigleAmt) && StringUtil.compareNumbers(sigleAmt, moneyStr) < 0) {
                    toastIf("出借金额超出限额，单笔限额是" + sigleAmt + "元", true);
                    etYdbMoney.setText(sigleAmt);
                    etYdbMoney.setSelection(etYdbMoney.length());
                    ivJia.setEnabled(false);
                }
                if (StringUtil.compareNumbers(moneyStr, maxInvestableAmt) >= 0) {
                    ivJia.setEnabled(false);
                }
            }
        } else {
            moneyStr = etZhitouMoney.getText().toString().trim();
        }
        // The revert happens only when the capacity is at least startAmt. With start 1000,
        // capacity 5000 and previous text "500", typing "50000" puts back "500" and shows the
        // range.
        if (!TextUtils.isEmpty(moneyStr) && !TextUtils.isEmpty(maxInvestableAmt) && !TextUtils.isEmpty(startAmt) &&
                StringUtil.compareNumbers(maxInvestableAmt, startAmt) >= 0 && StringUtil.compareNumbers(moneyStr, maxInvestableAmt) > 0) {
            if (src == SRC_YDB || src == SRC_YXT) {
                etYdbMoney.setText(start);
                etYdbMoney.setSelection(etYdbMoney.length());
            } else {
                etZhitouMoney.setText(start);
                etZhitouMoney.setSelection(etZhitouMoney.length());
            }
            toastIf("出借范围" + startAmt + "元--" + maxInvestableAmt + "元", true);
        }
    }

    /**
     * 校验金额
     * 不符合条件时改为符合条件的金额并提示，返回false
     */
    private boolean validateInputAmount() {
        // Corrects the visible amount in place and returns true only when it may be submitted
        // unchanged. Each setText also runs the watcher, which keeps the return and recharge
        // figures in step.
        if (src == SRC_YDB || src == SRC_YXT) {
            String moneyStr = etYdbMoney.getText().toString().trim();
            if (TextUtils.isEmpty(moneyStr)) {
                etYdbMoney.setCursorVisible(false);
                ivJian.setEnabled(false);
                ivJia.setEnabled(true);
                return false;
            }
            //格式化
            etYdbMoney.setText(StringUtil.stripDecimals(StringUtil.multiply2(moneyStr, "1")));
            etYdbMoney.setSelection(etYdbMoney.length());

            // When the capacity is below the minimum, no valid amount exists; the field is set to
            // startAmt and both buttons are disabled.
            if (StringUtil.compareNumbers(maxInvestableAmt, startAmt) < 0) {
                toastIf("出借范围" + startAmt + "元--" + maxInvestableAmt + "元", true);
                etYdbMoney.setText(StringUtil.stripDecimals(startAmt));
                etYdbMoney.setSelection(etYdbMoney.length());
                ivJian.setEnabled(false);
                ivJia.setEnabled(false);
                return false;
            }
            // A cap under the minimum also leaves no valid amount, so the result is the same as
            // above.
            if ((!TextUtils.isEmpty(maxAmt) && StringUtil.compareNumbers(maxAmt, startAmt) < 0) ||
                    (!TextUtils.isEmpty(sigleAmt) && StringUtil.compareNumbers(sigleAmt, startAmt) < 0)) {
                toastIf("出借范围" + startAmt + "元--" + maxInvestableAmt + "元", true);
                etYdbMoney.setText(StringUtil.stripDecimals(startAmt));
                etYdbMoney.setSelection(etYdbMoney.length());
                ivJia.setEnabled(false);
                ivJian.setEnabled(false);
                return false;
            }
            // An amount under the minimum is raised to startAmt, and only plus stays enabled.
            if (StringUtil.compareNumbers(moneyStr, startAmt) < 0) {
                toastIf("出借范围" + startAmt + "元--" + maxInvestableAmt + "元", true);
                etYdbMoney.setText(StringUtil.stripDecimals(startAmt));
                etYdbMoney.setSelection(etYdbMoney.length());
                ivJian.setEnabled(false);
                ivJia.setEnabled(true);
                return false;
            }
            //需要比较的金额，sort以后排在第一个
            Ranker singleRanker = new Ranker(3, sigleAmt, "出借金额超出限额，单笔限额是" + sigleAmt + "元");
            // The sort puts the smallest of the single limit, the capacity and the input first;
            // ties favour the input, and empty values go last. If the input comes first, it is
            // within both limits.
            Ranker remainRanker = new Ranker(4, maxInvestableAmt, "出借范围" + startAmt + "元--" + maxInvestableAmt + "元");
            Ranker curRanker = new Ranker(1, moneyStr, "出借范围" + startAmt + "元--" + maxInvestableAmt + "元");
            ArrayList<Ranker> rankers = new ArrayList<Ranker>();
            rankers.add(singleRanker);
            rankers.add(remainRanker);
            rankers.add(curRanker);
            Collections.sort(rankers, new RankerComparator());
            // Input 3000 with capacity 3000 and limit 5000 leaves the input first and valid; input
            // 4000 puts the capacity first, which means it has been exceeded.
            Ranker firstRanker = rankers.get(0);//选择最小值为代表
            boolean valid;
            switch (firstRanker.code) {//比较大小
                // The input is over the single limit and is replaced by sigleAmt.
                case 3://大于单笔限额
                    toastIf(firstRanker.Msg, true);
                    moneyStr = StringUtil.stripDecimals(sigleAmt);
                    etYdbMoney.setText(moneyStr);
                    etYdbMoney.setSelection(etYdbMoney.length());
                    ivJia.setEnabled(false);
                    valid = false;
                    break;
                case 4://可投破发
                    toastIf(firstRanker.Msg, true);
                    // The input is over the capacity and is replaced by the largest whole multiple
                    // of the step inside it: capacity 2550 with step 100 gives 25 × 100 = 2500.
                    String backupRiminInvestAmt = StringUtil.stripDecimals(StringUtil.multiply2(StringUtil.quotient(maxInvestableAmt, increaseAmt), increaseAmt));
                    moneyStr = backupRiminInvestAmt;
                    etYdbMoney.setText(moneyStr);
                    etYdbMoney.setSelection(etYdbMoney.length());
                    ivJia.setEnabled(false);
                    valid = false;
                    break;
                default:
                    valid = true;
                    break;
            }
            //不是递增金额的整数倍
            if (!TextUtils.isEmpty(increaseAmt) && StringUtil.compareNumbers(increaseAmt, "0") > 0
                    && StringUtil.compareNumbers(StringUtil.remainder(moneyStr, increaseAmt), "0") != 0) {
                // moneyStr may be the clamped value here. When it is not a multiple of the step,
                // it is raised to the next one: 1050 with step 100 becomes (10 + 1) × 100 = 1100.
                toastIf("请输入正确金额" + "\n" + String.format(getString(R.string.input_invest), startAmt, increaseAmt), true);
                //取整加一后乘以递增金额
                String nMoneyStr = StringUtil.multiply2(StringUtil.add2(StringUtil.quotient(moneyStr, increaseAmt), "1"), increaseAmt);
                etYdbMoney.setText(StringUtil.stripDecimals(nMoneyStr));
                etYdbMoney.setSelection(etYdbMoney.length());
                valid = false;
            }
            return valid;
        } else if (src == SRC_ZTXM) {
            // SRC_ZTXM uses a step of "1", so only the minimum and the capacity are checked; each
            // check resets the field and returns false.
            String moneyStr = etZhitouMoney.getText().toString().trim();
            if (TextUtils.isEmpty(moneyStr)) {
                etZhitouMoney.setCursorVisible(false);
                return false;
            }
            //格式化
            etZhitouMoney.setText(StringUtil.stripDecimals(StringUtil.multiply2(moneyStr, "1")));
            etZhitouMoney.setSelection(etZhitouMoney.length());
            // A capacity under the minimum makes any amount invalid, so the field is reset to
            // startAmt.
            if (StringUtil.compareNumbers(maxInvestableAmt, startAmt) < 0) {
                toastIf("出借范围" + startAmt + "元-" + maxInvestableAmt + "元", true);
                etZhitouMoney.setText(StringUtil.stripDecimals(startAmt));
                etZhitouMoney.setSelection(etZhitouMoney.length());
                return false;
            }
            if (StringUtil.compareNumbers(moneyStr, startAmt) < 0) {
                toastIf("请输入正确金额" + "\n" + String.format(getString(R.string.input_invest), startAmt, increaseAmt), true);
                etZhitouMoney.setText(StringUtil.stripDecimals(startAmt));
                etZhitouMoney.setSelection(etZhitouMoney.length());
                return false;
            }

            // Over the capacity, the field is set to the capacity itself, because no step rounding
            // is needed.
            if (StringUtil.compareNumbers(maxInvestableAmt, moneyStr) < 0) {
                toastIf("出借范围" + startAmt + "元-" + maxInvestableAmt + "元", true);
                etZhitouMoney.setText(StringUtil.stripDecimals(maxInvestableAmt));
                etZhitouMoney.setSelection(etZhitouMoney.length());
                return false;
            }
        } else {
            // For SRC_UNSET, there are no limits to check; both buttons are enabled and the amount
            // is accepted.
            ivJian.setEnabled(true);
            ivJia.setEnabled(true);
        }
        //可以最终出借
        return true;
    }

    /**
     * 充值提示
     */
    private void updateRechargeHint() {
        // The button state follows the agreement box only while an amount is present; with no
        // amount it is disabled, rechargeAmt becomes "0.00" and the shortfall shows "0.00".
        String moneyStr = "";
        if (src == SRC_YDB || src == SRC_YXT) {
            moneyStr = etYdbMoney.getText().toString().trim();
        } else if (src == SRC_ZTXM) {
            moneyStr = etZhitouMoney.getText().toString().trim();
        }
        if (!TextUtils.isEmpty(moneyStr)) {
            btnBeginInvest.setEnabled(cbAgreeAgreement.isChecked());
            String amt = "0.00";
            //出借大于等于（账户余额+红包）
            if (StringUtil.compareNumbers(moneyStr, StringUtil.add2(userAvlBalanceAmt, redAmt)) >= 0) {
                // With balance 800, redAmt 20 and amount 1000, the whole balance is used and 180
                // is shown to recharge; with amount 500, rechargeAmt becomes 480 and 0.00 is
                // shown.
                rechargeAmt = StringUtil.removeCommas(userAvlBalanceAmt);
                amt = StringUtil.subtract2(moneyStr, StringUtil.add2(userAvlBalanceAmt, redAmt));
            } else {
                rechargeAmt = StringUtil.subtract2(moneyStr, redAmt);
            }
            setMoneyText(tvNeedToRecharge, amt);
        } else {
            btnBeginInvest.setEnabled(false);
            rechargeAmt = "0.00";
            tvNeedToRecharge.setText("0.00");
        }
    }


    /**
     * 根据出借金额计算预期收益
     */
    private void updateExpectedReturn() {
        // The returns are reset on every call, so the breakdown dialog never shows figures from an
        // earlier amount; any branch that does not compute leaves 0.00.
        String expectedReturn = "0.00";
        baseReturn = "0.00";
        increaseReturn = "0.00";
        if (src == SRC_ZTXM) {
            String principal = etZhitouMoney.getText().toString().trim();
            if (!TextUtils.isEmpty(principal)) {
                // The input is parsed directly, so the field must hold a plain number; the
                // leading-zero clearing in AmountTextWatcher helps with this.
                BigDecimal principalDecimal = new BigDecimal(principal);
                BigDecimal periods = new BigDecimal(sanBiao.getLoanPeriod());
                // periodRate stays zero for a period type other than M or D, so the LNREPMOD02
                // result is then 0.
                BigDecimal periodRate = BigDecimal.ZERO;
                if ("M".equals(sanBiao.getLoanPeriodType())) {
                    periodRate = LoanCalculator.monthlyRate(new BigDecimal(sanBiao.getLoanRate()));
                } else if ("D".equals(sanBiao.getLoanPeriodType())) {
                    periodRate = LoanCalculator.dailyRate(new BigDecimal(sanBiao.getLoanRate()));
                }
                // LNREPMOD01 always uses the monthly rate with the period count, whatever the
                // period type, and leaves the total to LoanCalculator.totalInterest.
                if ("LNREPMOD01".equals(sanBiao.getRepayMode())) {
                    BigDecimal monthRate = LoanCalculator.monthlyRate(new BigDecimal(sanBiao.getLoanRate()));
                    BigDecimal interestTotal = LoanCalculator.totalInterest(principalDecimal, monthRate, Integer.parseInt(sanBiao.getLoanPeriod()));
                    expectedReturn = interestTotal.toString();
                } else if ("LNREPMOD02".equals(sanBiao.getRepayMode())) {
                    // Simple interest: principal 10000 at 0.005 per period over 6 periods gives
                    // 300.
                    expectedReturn = principalDecimal.multiply(periodRate).multiply(periods).toString();
                } else if ("LNREPMOD03".equals(sanBiao.getRepayMode())) {
                    // The days counted run from today to today shifted by the loan period, so
                    // month lengths and the current date change the result. Principal 10000 at a
                    // daily rate of 0.0002 over 30 days gives 60.00000000.
                    BigDecimal rateDay = LoanCalculator.dailyRate(new BigDecimal(sanBiao.getLoanRate()));
                    int months = Integer.parseInt(sanBiao.getLoanPeriod());
                    try {
                        String dueDate = "";
                        if ("M".equals(sanBiao.getLoanPeriodType()))
                            dueDate = DateUtils.shiftDate(DateUtils.todayCompact(), "yyyyMMdd", 2, months);
                        else
                            dueDate = DateUtils.shiftDate(DateUtils.todayCompact(), "yyyyMMdd", 5, months);
                        String todayStr = DateUtils.todayCompact();
                        int totalDays = DateUtils.daysBetweenCompact(todayStr, dueDate);
                        //日利率*投资金额
                        expectedReturn = principalDecimal.multiply(rateDay).multiply(new BigDecimal(totalDays)).setScale(8, RoundingMode.HALF_UP).toString();
                    } catch (ParseException e) {
                        // If a date fails to parse, expectedReturn keeps 0.00, and the screen
                        // shows no return instead of failing.
                        Log.e("ParseException", e.toString());
                    }
                } else if ("LNREPMOD04".equals(sanBiao.getRepayMode())) {
                    BigDecimal rateDay = LoanCalculator.dailyRate(new BigDecimal(sanBiao.getLoanRate()));
                    int months = Integer.parseInt(sanBiao.getLoanPeriod());
                    try {
                        String dueDate = "";
                        if ("M".equals(sanBiao.getLoanPeriodType()))
                            dueDate = DateUtils.shiftDate(DateUtils.todayCompact(), "yyyyMMdd", 2, months);
                        else
                            dueDate = DateUtils.shiftDate(DateUtils.todayCompact(), "yyyyMMdd", 5, months);
                        String todayStr = DateUtils.todayCompact();
                        int totalDays = DateUtils.daysBetweenCompact(todayStr, dueDate);
                        //日利率*投资金额
                        expectedReturn = principalDecimal.multiply(rateDay).multiply(new BigDecimal(totalDays)).setScale(8, RoundingMode.HALF_UP).toString();
                    } catch (ParseException e) {
                        Log.e("ParseException", e.toString());
                    }
                } else if ("LNREPMOD05".equals(sanBiao.getRepayMode())) {
                    // The monthly interest is rounded to 8 decimals before it is multiplied by the
                    // periods; 10000 at 0.005 gives 50.00000000 a month, or 300 over 6 periods.
                    BigDecimal monthRate = LoanCalculator.monthlyRate(new BigDecimal(sanBiao.getLoanRate()));
                    BigDecimal monthInterest = principalDecimal.multiply(monthRate).setScale(8, RoundingMode.HALF_UP);
                    expectedReturn = monthInterest.multiply(periods).toString();
                }
            }
        } else if (src == SRC_YDB || src == SRC_YXT) {
            String investMoney = etYdbMoney.getText().toString().trim();
            if (!TextUtils.isEmpty(investMoney)) {
                //计算预期收益
                String dayInterestRate = "";
                String dayIncreaseRate = "";
                //1.获得锁定期单位对应的利率
                if ("M".equals(ydbDetail.getLockPeriodUnit())) {
                    // Despite its name, dayInterestRate holds the monthly rate for M locks, with
                    // scale 8; for D locks it holds the daily rate, with scale 10.
                    String investMonthRate = StringUtil.divideWithScale(ydbDetail.getProdRate(), MONTHS_RATE_FACTOR, 8, 0);
                    dayInterestRate = investMonthRate;
                    if (increaseRateEnabled) {
                        String investMonthIncreaseRate = StringUtil.divideWithScale(ydbDetail.getIncreateRate(), MONTHS_RATE_FACTOR, 8, 0);
                        dayIncreaseRate = investMonthIncreaseRate;
                    }
                } else if ("D".equals(ydbDetail.getLockPeriodUnit())) {
                    String investDayRate = StringUtil.divideWithScale(ydbDetail.getProdRate(), DAYS_RATE_FACTOR, 10, 0);
                    dayInterestRate = investDayRate;
                    if (increaseRateEnabled) {
                        String investDayIncreaseRate = StringUtil.divideWithScale(ydbDetail.getIncreateRate(), DAYS_RATE_FACTOR, 10, 0);
                        dayIncreaseRate = investDayIncreaseRate;
                    }
                }
                //2.单位周期的预期收益 * 锁定期
                baseReturn = StringUtil.multiply2(StringUtil.multiply2(investMoney, dayInterestRate), ydbDetail.getProdLockPeriod());
                // Base return is amount × unit rate × lock period: 10000 × 0.005 × 3 months gives
                // 150. The increase part uses the same formula with the increase rate, and only
                // when it is enabled.
                increaseReturn = increaseRateEnabled ? StringUtil.toMoneyString(StringUtil.multiply2(StringUtil.multiply2(investMoney, dayIncreaseRate), ydbDetail.getProdLockPeriod())) : "0.00";
                expectedReturn = StringUtil.add2(baseReturn, increaseReturn);
            }
        }
        setMoneyText(tvExpectedReturn, expectedReturn);
    }

    /**
     * Builds the coupon ID parameter for submission: comma-joined red IDs for type 1, for example
     * "r1,r2", the first ID for type 2, the rate coupon's rcuId for type 3, and an empty string
     * otherwise.
     */
    private String buildCouponIds() {
        String idsStr = "";
        if (selectedCoupons != null) {
            switch (selectedCoupons.type) {
                case 1:
                    int size = selectedCoupons.list.size();
                    StringBuilder sb = new StringBuilder();
                    if (size > 0) {
                        // A comma is added after each ID except the last, so there is no trailing
                        // separator.
                        for (int i = 0; i < size; i++) {
                            if (i == size - 1) {//拼接最后一个
                                sb.append(selectedCoupons.list.get(i).getRedId());
                            } else {
                                sb.append(selectedCoupons.list.get(i).getRedId() + ",");
                            }
                        }
                        idsStr = sb.toString();
                    }
                    break;
                case 2:
                    // Type 2 expects exactly one selected coupon in list and reads index 0.
                    idsStr = selectedCoupons.list.get(0).getRedId();
                    break;
                case 3:
                    idsStr = selectedCoupons.mRateCouponDao.rcuId;
                    break;
                case 0:
                default:
                    break;
            }
        }
        return idsStr;
    }

    /**
     * Gives "0" when nothing is selected, otherwise the selection type as a string; since
     * updateCouponDisplay may have set the type to 0, a dropped coupon is sent as no coupon.
     */
    private String couponTypeString() {
        String result = "0";
        if (selectedCoupons != null) {
            result = "" + selectedCoupons.type;
        }
        return result;
    }

    /**
     * 优惠券
     */
    private void updateCouponDisplay() {
        // Recalculates redAmt and the coupon row text for the current amount and selection.
        // Setting the selection type to 0 is permanent, so a later amount that meets the threshold
        // does not bring the coupon back; only a new pick does.
        String moneyStr = "";
        if (src == SRC_YDB || src == SRC_YXT) {
            moneyStr = etYdbMoney.getText().toString().trim();
        } else if (src == SRC_ZTXM) {
            moneyStr = etZhitouMoney.getText().toString().trim();
        }
        if (selectedCoupons != null) {
            // totalRedAmt is rebuilt from zero for every selection, so it never adds up across
            // calls.
            totalRedAmt = "0.00";
            switch (selectedCoupons.type) {
                case 0://无优惠券
                    showNoCouponState();
                    return;
                case 1://红包
                    String useUpLimit = "";
                    String temp = "0.00";//红包悬浮提示所需
                    if (selectedCoupons.list.size() > 0) {
                        for (CouponDao coupon : selectedCoupons.list) {
                            totalRedAmt = StringUtil.add2(totalRedAmt, coupon.getRedAmt());
                            useUpLimit = coupon.getRedUseUpLimit();
                            // useUpLimit keeps the last coupon's value, and that one percentage
                            // caps all the coupons below. temp adds up each coupon's amount × 100
                            // / limit: coupons of 10 and 20 with limit 2 give 500 + 1000 = 1500.
                            temp = StringUtil.add2(temp, StringUtil.divideScale5(StringUtil.multiply2(coupon.getRedAmt(), "100"), useUpLimit, 2));
                        }
                        // With no amount, nothing can be applied yet, so redAmt is 0 and the tip
                        // stays hidden.
                        if (TextUtils.isEmpty(moneyStr)) {
                            tvMoneyTip.setVisibility(View.GONE);
                            redAmt = "0.00";
                            tvMoneyTip.setText(String.format(getString(R.string.more_money_can_invest), StringUtil.formatNoDecimals(temp)));
                        } else {//已输入金额
                            //红包可用额度=投资金额*红包使用上限
                            String redAmtTemp = StringUtil.divideScale5(StringUtil.multiply2(moneyStr, useUpLimit), "100", 2);//红包使用额度=输入金额*使用上限
                            // The usable amount is amount × limit / 100. With limit 2 and amount
                            // 1000, 20 is below the 30 total, so redAmt becomes 20 and the tip
                            // asks for 1500 − 1000 = 500 more; with amount 2000, 40 covers it and
                            // redAmt is 30.
                            if (StringUtil.compareNumbers(redAmtTemp, totalRedAmt) < 0) {
                                tvMoneyTip.setVisibility(View.VISIBLE);
                                tvMoneyTip.setText(String.format(getString(R.string.more_money_can_invest), StringUtil.formatNoDecimals(StringUtil.subtract2(temp, moneyStr))));
                                redAmt = redAmtTemp;
                            } else {
                                tvMoneyTip.setVisibility(View.GONE);
                                redAmt = totalRedAmt;
                            }
                        }
                        showCouponText(String.format(getString(R.string.coupons_real_use), StringUtil.formatTwoDecimals(redAmt)), R.color.coupon_red);
                    } else {
                        // An empty type-1 selection is turned into type 0 so that later code
                        // treats it as no coupon.
                        selectedCoupons.type = 0;
                        showNoCouponState();
                    }
                    break;
                case 2://使用全投券
                    CouponDao nowCoupon = selectedCoupons.list.get(0);
                    // An amount under the coupon's fullAmt drops the coupon and sets
                    // couponFullAmtFailed; an empty amount only shows the no-coupon state and
                    // keeps the coupon.
                    if (!TextUtils.isEmpty(moneyStr) && StringUtil.compareNumbers(moneyStr, nowCoupon.getFullAmt()) < 0) {
                        couponFullAmtFailed = true;
                        selectedCoupons.type = 0;
                        showNoCouponState();
                        return;
                    } else if (TextUtils.isEmpty(moneyStr)) {
                        showNoCouponState();
                        return;
                    }
                    //输入金额满足条件
                    tvMoneyTip.setVisibility(View.GONE);
                    // A full-amount coupon applies its whole face value.
                    redAmt = nowCoupon.getRedAmt();
                    showCouponText(String.format(getString(R.string.coupons_real_use), StringUtil.formatTwoDecimals(redAmt)), R.color.coupon_red);
                    break;
                case 3://使用加息券
                    RateCouponDao rateCouponDao = selectedCoupons.mRateCouponDao;
                    // A rate coupon follows the same drop rule, using minInvestAmt and
                    // couponRateMinFailed.
                    if (!TextUtils.isEmpty(moneyStr) && StringUtil.compareNumbers(moneyStr, rateCouponDao.minInvestAmt) < 0) {
                        couponRateMinFailed = true;
                        selectedCoupons.type = 0;
                        showNoCouponState();
                        return;
                    } else if (TextUtils.isEmpty(moneyStr)) {
                        showNoCouponState();
                        return;
                    }
                    // A rate coupon reduces nothing to pay, so redAmt is 0 and the row shows
                    // amount × incomeCo instead: 10000 × 0.001 shows 10.00.
                    redAmt = "0.00";
                    tvMoneyTip.setVisibility(View.GONE);
                    String increase = StringUtil.multiply2(moneyStr, rateCouponDao.incomeCo);
                    showCouponText(String.format(getString(R.string.coupons_invest_use_income), StringUtil.formatTwoDecimals(increase)), R.color.coupon_red);
                    break;
                default:
                    showNoCouponState();
                    break;
            }
        } else {
            showNoCouponState();
        }
    }

    /**
     * 红包数量字段
     */
    private String availableRedNum;

    /**
     * Resets redAmt because no coupon applies; the row can be tapped only when the loaded count is
     * a positive number, and an empty count is treated as zero.
     */
    private void showNoCouponState() {
        tvMoneyTip.setVisibility(View.GONE);
        redAmt = "0.00";
        if (!TextUtils.isEmpty(availableRedNum)) {
            if (StringUtil.compareNumbers(availableRedNum, "0") > 0) {//大于0
                rlCoupon.setEnabled(true);
                iVCouponArrow.setVisibility(View.VISIBLE);
                showCouponHint(R.string.coupons_go_choose, R.color.coupon_red);
            } else {//不大于0
                rlCoupon.setEnabled(false);
                iVCouponArrow.setVisibility(View.GONE);
                showCouponHint(R.string.coupons_non_use, R.color.color_3);
            }
        } else {//空
            rlCoupon.setEnabled(false);
            iVCouponArrow.setVisibility(View.GONE);
            showCouponHint(R.string.coupons_non_use, R.color.color_3);
        }
    }

    /**
     * Both helpers set the row's text and color; they differ only in taking a string resource or a
     * formatted string.
     */
    private void showCouponHint(int resId, int colorId) {
        tvCouponChoosed.setText(resId);
        tvCouponChoosed.setTextColor(ContextCompat.getColor(this, colorId));
    }

    private void showCouponText(String real, int colorId) {
        tvCouponChoosed.setText(real);
        tvCouponChoosed.setTextColor(ContextCompat.getColor(this, colorId));
    }

    /*投资周期*/
    private String getLockDays() {
        // Returns the lock or loan length in days: months × 30 for M, the raw period for D, and an
        // empty string for other units or sources.
        String lockDays = "";
        if (src == SRC_YDB || src == SRC_YXT) {
            if ("M".equalsIgnoreCase(ydbDetail.getLockPeriodUnit())) {
                //计算天数
                lockDays = StringUtil.multiply2(ydbDetail.getProdLockPeriod(), DAYS_PER_MONTH);
            } else if ("D".equalsIgnoreCase(ydbDetail.getLockPeriodUnit())) {
                lockDays = ydbDetail.getProdLockPeriod();
            }
        } else if (src == SRC_ZTXM) {
            if ("M".equalsIgnoreCase(sanBiao.getLoanPeriodType())) {
                //计算天数
                lockDays = StringUtil.multiply2(sanBiao.getLoanPeriod(), DAYS_PER_MONTH);
            } else if ("D".equalsIgnoreCase(sanBiao.getLoanPeriodType())) {
                lockDays = sanBiao.getLoanPeriod();
            }
        }
        return lockDays;
    }

    @Override
    public void onBackPressed() {
        // Back always asks first; only the positive choice finishes with the left-slide
        // transition.
        trackInvestEvent(200, 320, 200, "investment_return");
        DialogLauncher.showCancelableConfirm(getSupportFragmentManager(), "是否放弃？",
                "是", "否", new ActionListener() {
                    @Override
                    public void onPositiveClick() {
                        trackInvestEvent(200, 320, 200, "investment_return_yes");
                        finish();
                        ActivityLauncher.slideInLeft(InvestNowActivity.this);
                    }

                    @Override
                    public void onNegativeClick() {
                        trackInvestEvent(200, 320, 200, "investment_return_no");
                    }
                });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved under the same key that initData reads when restoring.
        outState.putParcelable("SELECTED_LIST", selectedCoupons);
        super.onSaveInstanceState(outState);
    }


    private void setMoneyText(TextView tv, String money) {
        // Empty or null amounts show "---" instead of being formatted.
        tv.setText(TextUtils.isEmpty(money) ? "---" : StringUtil.formatTwoDecimals(money));
    }

    /**
     * Both toast helpers only show when the flag is true; every call here passes true.
     */
    private void toastIf(String msg, boolean isToast) {
        if (isToast) {
            ToastUtil.showShort(this, msg);
        }
    }

    private void toastResIf(int res, boolean isToast) {
        if (isToast) {
            ToastUtil.showShortRes(this, res);
        }
    }

    /**
     * Orders Rankers by amount, smallest first. Ties put code 1, the user input, first, and empty
     * amounts go last, so validateInputAmount reads the tightest non-empty limit from index 0.
     */
    class RankerComparator implements Comparator {
        @Override
        public int compare(Object object1, Object object2) {//实现接口中的方法
            Ranker p1 = (Ranker) object1; // 强制转换
            Ranker p2 = (Ranker) object2;
            //比较金额大小，金额小的排前
            if (!TextUtils.isEmpty(p1.money) && !TextUtils.isEmpty(p2.money) && StringUtil.compareNumbers(p1.money, p2.money) > 0) {
                // Two non-empty amounts that are neither greater nor equal reach the final return
                // -1, which keeps the smaller one first.
                return 1;
            } else if (!TextUtils.isEmpty(p1.money) && !TextUtils.isEmpty(p2.money) && StringUtil.compareNumbers(p1.money, p2.money) == 0) {//等于则比较类型
                if (p1.code == 1) {//输入金额排前
                    return -1;
                } else if (p2.code == 1) {
                    return 1;
                } else {
                    return 0;
                }
            } else if (TextUtils.isEmpty(p1.money) && !TextUtils.isEmpty(p2.money)) {//空金额排后
                return 1;
            } else if (TextUtils.isEmpty(p2.money) && !TextUtils.isEmpty(p1.money)) {//空金额排后
                return -1;
            } else if (TextUtils.isEmpty(p1.money) && TextUtils.isEmpty(p2.money)) {
                return 0;
            }
            return -1;
        }
    }


    /**
     * 用户输入监控
     */
    class AmountTextWatcher implements TextWatcher {
        /**
         * Holds the text from before each change so onInputChanged can put it back when the new
         * amount is over capacity.
         */
        private String tempText = "";

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            tempText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * The order matters: clamping may rewrite the text first, updateCouponDisplay then sets
         * redAmt, and updateRechargeHint reads that redAmt, so moving the hint earlier would use
         * the previous coupon amount.
         */
        @Override
        public void afterTextChanged(Editable s) {//1的情况开头是0，则预期收益会出错
            // A single leading "0" is cleared so an amount cannot start with zero; longer text
            // beginning with 0 is left alone.
            if (s.length() == 1 && s.toString().startsWith("0")) {
                s.clear();
            }
            //范围校验
            onInputChanged(tempText);
            //update收益
            updateExpectedReturn();
            //红包提示
            updateCouponDisplay();
            //更新金额提示
            updateRechargeHint();
        }
    }

    /**
     * 协议点击
     */
    class ProtocolSpan extends ClickableSpan {
        /**
         * The tag picks which agreement page opens; TAG_ADVISORY, TAG_RISK and TAG_YXT take their
         * URLs from ydbDetail, and TAG_ZT uses AppConfig.loanAgreementUrl.
         */
        private static final int TAG_ADVISORY = 0;//咨询协议
        private static final int TAG_RISK = 1;//风险揭示书
        private static final int TAG_ZT = 2;//直投
        private static final int TAG_YXT = 3;//月享鑫出借咨询协议
        private int tag = 0;

        public ProtocolSpan(int type) {
            super();
            tag = type;
        }

        @Override
        public void onClick(View widget) {
            switch (tag) {
                case TAG_ADVISORY:
                    trackInvestEvent(200, 320, 200, "investment_agreement");
                    EvvavioH5Activity.launchWithTitle(InvestNowActivity.this,
                            ydbDetail.getAgreeUrl(),
                            getString(R.string.invest_protocol_ydb_title));
                    break;
                case TAG_RISK:
                    trackInvestEvent(200, 320, 200, "investment_agreement");
                    EvvavioH5Activity.launchWithTitle(InvestNowActivity.this,
                            ydbDetail.getRiskTipUrl(),
                            getString(R.string.invest_protocol_risk_title));
                    break;
                case TAG_ZT:
                    trackInvestEvent(200, 320, 200, "investment_agreement");
                    EvvavioH5Activity.launchWithTitle(InvestNowActivity.this,
                            AppConfig.loanAgreementUrl,
                            getString(R.string.invest_protocol_zt_title));
                    break;
                case TAG_YXT:
                    trackInvestEvent(200, 320, 200, "investment_agreement");
                    EvvavioH5Activity.launchWithTitle(InvestNowActivity.this,
                            ydbDetail.getAgreeUrl(),
                            getString(R.string.invest_protocol_yxt_title));
                    break;
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // The default link underline is removed; buildProtocolText adds a color span so the
            // link still stands out.
            ds.setUnderlineText(false);
        }
    }

    /**
     * Builds the agreement sentence for the current source with clickable, colored names. If a
     * name is missing from its resource string, indexOf returns -1 and setSpan throws, so the
     * resource texts and the name constants must match.
     */
    private SpannableString buildProtocolText() {
        SpannableString ss = null;
        String str = "";
        if (src == SRC_YDB) {
            str = getResources().getString(R.string.agree_invest_ydb_protocol);
            ss = new SpannableString(str);
            // Each name gets a click span and a color span over the same range, from its first
            // occurrence to that index plus its length.
            ss.setSpan(new ProtocolSpan(ProtocolSpan.TAG_ADVISORY), str.indexOf(ADVISORY_PROTOCOL_NAME),
                    str.indexOf(ADVISORY_PROTOCOL_NAME) + ADVISORY_PROTOCOL_NAME.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_6)),
                    str.indexOf(ADVISORY_PROTOCOL_NAME), str.indexOf(ADVISORY_PROTOCOL_NAME) + ADVISORY_PROTOCOL_NAME.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(new ProtocolSpan(ProtocolSpan.TAG_RISK), str.indexOf(RISK_DISCLOSURE_NAME),
                    str.indexOf(RISK_DISCLOSURE_NAME) + RISK_DISCLOSURE_NAME.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_6)),
                    str.indexOf(RISK_DISCLOSURE_NAME), str.indexOf(RISK_DISCLOSURE_NAME) + RISK_DISCLOSURE_NAME.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (src == SRC_YXT) {
            str = getResources().getString(R.string.agree_invest_yxt_protocol);
            ss = new SpannableString(str);
            ss.setSpan(new ProtocolSpan(ProtocolSpan.TAG_YXT), str.indexOf(YXT_ADVISORY_PROTOCOL_NAME),
                    str.indexOf(YXT_ADVISORY_PROTOCOL_NAME) + YXT_ADVISORY_PROTOCOL_NAME.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_6)),
                    str.indexOf(YXT_ADVISORY_PROTOCOL_NAME), str.indexOf(YXT_ADVISORY_PROTOCOL_NAME) + YXT_ADVISORY_PROTOCOL_NAME.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // Any source other than SRC_YDB and SRC_YXT, including SRC_UNSET, gets the loan
            // agreement text.
            str = getResources().getString(R.string.agree_invest_zq_protocol);
            ss = new SpannableString(str);
            ss.setSpan(new ProtocolSpan(ProtocolSpan.TAG_ZT), str.indexOf(LOAN_PROTOCOL_NAME),
                    str.indexOf(LOAN_PROTOCOL_NAME) + LOAN_PROTOCOL_NAME.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_6)),
                    str.indexOf(LOAN_PROTOCOL_NAME), str.indexOf(LOAN_PROTOCOL_NAME) + LOAN_PROTOCOL_NAME.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /***************************************************************************************************************/
    /********************************************* 银行卡更新记录 ********************************************************/
    /***************************************************************************************************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBankcard(BankcardDao bankcardDao) {
        // Updates the cached user status after a card change elsewhere: the error message is
        // cleared, bankCheckType becomes "4" when expressYn is "Y" and "3" otherwise, and the card
        // is stored, so refreshBankCard on resume shows it only in the first case.
        if (bankcardDao != null) {
            UserCgtStatusDao userCgtStatusDao = (UserCgtStatusDao) appStateManager.getCache().get("invest.user.status");
            userCgtStatusDao.changePayChannelMsg = "";//清空更新失败信息
            userCgtStatusDao.bankCheckType = bankcardDao.expressYn.equals("Y") ? "4" : "3";
            userCgtStatusDao.bankCardInfo = bankcardDao;
            appStateManager.getCache().put("invest.user.status", userCgtStatusDao);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBankcard(UpgradeBankcardMsg message) {
        // A successful upgrade sets bankCheckType to "4" in the cache, which lets refreshBankCard
        // show the card on resume.
        if (message != null && message.isUpdate) {
            final UserCgtStatusDao userStatusDao = (UserCgtStatusDao) appStateManager.getCache().get("invest.user.status");
            userStatusDao.bankCheckType = "4";
            appStateManager.getCache().put("invest.user.status", userStatusDao);
        }
    }


    /************************************************* Dialogs *********************************************************/

    /**
     * 联系客服dialog,tag=1充值，tag=0绑卡
     */
    private void showCallServiceDialog(int eventtag, String msg) {
        // eventtag chooses only the analytics names (0 for binding, 1 for recharge); both choices
        // record an event, and the positive one dials the service number from resources.
        DialogLauncher.showCancelableConfirm(getSupportFragmentManager(), msg,
                getString(R.string.call_kf), getString(R.string.cancel), new ActionListener() {
                    @Override
                    public void onPositiveClick() {
                        if (eventtag == 0) {
                            trackInvestEvent(300, 320, 300, "investment_no_tied_card_concat");
                        } else {
                            trackInvestEvent(300, 320, 300, "investment_invest_up_card_fail_contact");
                        }
                        PhoneUtil.dialPhone(activity, getString(R.string.serviceCall));
                    }

                    @Override
                    public void onNegativeClick() {
                        if (eventtag == 0) {
                            trackInvestEvent(300, 320, 300, "investment_no_tied_card_fail_cancel");
                        } else {
                            trackInvestEvent(300, 320, 300, "investment_invest_up_card_fail_cancer");
                        }
                    }
                });
    }


    /**
     * 打开绑卡界面
     */
    private void openBindBankCard() {
        // Opens card binding without waiting for a result; the new card arrives through the
        // BankcardDao EventBus subscriber.
        ActivityLauncher.startActivity(activity, BindBankCardActivity.class);
    }

    /**
     * 提示更换银行卡
     */
    private void showBankChangeDialog(String msg) {
        // The positive button opens card management with the current card, and nothing opens when
        // userCgtStatus has no card.
        DialogLauncher.showCancelableConfirm(getSupportFragmentManager(), msg,
                getString(R.string.cgt_unbindCard), getString(R.string.cgt_zhidao), new ActionListener() {
                    @Override
                    public void onPositiveClick() {
                        trackInvestEvent(310, 320, 310, "investment_invest_pay_channel_concat");
                        if (userCgtStatus != null && userCgtStatus.bankCardInfo != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("accountinfo", userCgtStatus.bankCardInfo);
                            ActivityLauncher.startActivityWithBundle(InvestNowActivity.this, bundle, BankcardActivity.class);
                        }
                    }

                    @Override
                    public void onNegativeClick() {
                        trackInvestEvent(310, 320, 310, "investment_invest_pay_channel_ccancel");
                    }
                });
    }

    /**
     * 绑卡
     */
    protected void showBindCardDialog(String msg) {
        // Uses the full dialog style with a title, unlike the other confirmations here.
        DialogLauncher.showCancelableConfirmFull(getSupportFragmentManager(),
                getString(R.string.soft_tip), msg,
                getString(R.string.bind_bankcard_now),
                getString(R.string.cancel),
                new ActionListener() {
                    @Override
                    public void onPositiveClick() {
                        trackInvestEvent(300, 320, 300, "investment_tied_card_tied");
                        openBindBankCard();
                    }

                    @Override
                    public void onNegativeClick() {
                        trackInvestEvent(300, 320, 300, "investment_tied_card_cancel");
                    }
                });
    }

    /**
     * 券不可用提示
     */
    private void showCouponUnusableDialog(String msg) {
        // Either the user repicks coupons, or the flag is set and the whole onInvestClick flow
        // runs again, validation included, so the resubmission carries "Y".
        DialogLauncher.showCancelableConfirm(getSupportFragmentManager(), msg, getString(R.string.pay_coupon_use), getString(R.string.pay_coupon_unuse),
                new ActionListener() {
                    @Override
                    public void onPositiveClick() {
                        trackInvestEvent(360, 360, 360, "investment_red_use");
                        openCouponPicker();
                    }

                    @Override
                    public void onNegativeClick() {
                        trackInvestEvent(360, 360, 360, "investment_red_ignore");
                        redIgnoreFlag = "Y";
                        onInvestClick();
                    }
                });
    }


    /**
     * 优惠券变化提示,只是否继续出借
     *
     * @param couponTag 优惠券ID
     */
    private void showCouponChangeDialog(final String couponTag, final int eventTag) {
        // couponTag holds the coupon ID string that is submitted if the user continues; re-select
        // opens the picker instead.
        DialogLauncher.showCancelableConfirm(getSupportFragmentManager(), getString(R.string.coupon_change_tip),
                getString(R.string.invest_continue), getString(R.string.re_select),
                new ActionListener() {
                    @Override
                    public void onPositiveClick() {
                        trackInvestEvent(200, 320, 200, "coupon_amount_change_no");
                        LogUtil.logPlain("满减红包" + couponTag);
                        submitInvest(couponTag, redIgnoreFlag);
                    }

                    @Override
                    public void onNegativeClick() {
                        trackInvestEvent(200, 320, 200, "coupon_amount_change_yes");
                        openCouponPicker();
                    }
                });
    }

    /**
     * 升级绑卡提示
     */
    protected void showUpgradeBankcardDialog() {
        // Confirming starts upgradeBankcard, which opens the upgrade web page on success.
        DialogLauncher.showCancelableConfirmFull(getSupportFragmentManager(), getString(R.string.soft_tip),
                getString(R.string.upgrade_invest_before), getString(R.string.upgrade_bankcard),
                getString(R.string.cancel),
                new ActionListener() {
                    @Override
                    public void onPositiveClick() {
                        trackInvestEvent(300, 320, 300, "investment_invest_up_card");
                        upgradeBankcard();
                    }

                    @Override
                    public void onNegativeClick() {
                        trackInvestEvent(300, 320, 300, "investment_invest_up_card_cancer");
                    }
                });
    }

    /***************************************************************************************************************/

    /************************************************* Tasks **********************************************************/

    /**
     * 易定宝出借
     */
    private void startInvestYdbTask(final String prodYdbNo, final String money, final String chargeAmt,
                                    final String realChargeAmt, final String rdmAmt, final String rdmIds,
                                    final String rdmType, final String expCgtInsTs, final String experrStr, final String redIgnoreFlag) {
        // Shows the loading dialog and runs the blocking call on a new thread; uiHandler is passed
        // in, so handleMessage receives the MSG_ codes, and MSG_INVEST_DONE is posted once the
        // call returns to close the loading dialog.
        showLoading();
        new Thread() {
            @Override
            public void run() {
                appStateManager.investYdb(prodYdbNo, money, chargeAmt, realChargeAmt, rdmAmt, rdmIds, rdmType, expCgtInsTs, experrStr, redIgnoreFlag, uiHandler);
                uiHandler.obtainMessage(MSG_INVEST_DONE).sendToTarget();
            }
        }.start();
    }

    /**
     * 直投出借
     */
    private void startInvestZqTask(final String loanId, final String money, final String chargeAmt,
                                   final String realChargeAmt, final String rdmAmt, final String rdmIds,
                                   final String rdmType, final String expCgtInsTs, final String expErrStr, final String redIgnoreFlag) {
        // Same threading pattern as startInvestYdbTask, but it submits against a loan ID for
        // SRC_ZTXM.
        showLoading();
        new Thread() {
            @Override
            public void run() {
                appStateManager.investZq(loanId, money, chargeAmt, realChargeAmt, rdmAmt, rdmIds, rdmType, expCgtInsTs, expErrStr, redIgnoreFlag, uiHandler);
                uiHandler.obtainMessage(MSG_INVEST_DONE).sendToTarget();
            }
        }.start();
    }

    /**
     * 充值出借
     */
    private void startRechargeInvestTask(final String OrderBizTypeEnum, final String amount, final BankcardDao bankCard, final String investOrderId) {
        // The card's bank code is sent with the channel code "02" and the order ID of the
        // investment that needs the recharge.
        showLoading();
        new Thread() {
            @Override
            public void run() {
                appStateManager.sendRecharge(OrderBizTypeEnum, amount, bankCard.bankCode, "02", investOrderId);
                uiHandler.obtainMessage(MSG_INVEST_DONE).sendToTarget();
            }
        }.start();
    }

    /**
     * 加载出借页面
     */
    private void loadInvestInfo(final String isOpenCollect, final String prodCodeOrLoanId, final String prodScy) {
        // Runs the coupon-count load off the UI thread; MSG_INVEST_DONE then closes the loading
        // dialog opened here.
        showLoading();
        new Thread() {
            @Override
            public void run() {
                appStateManager.loadUsableRedEnvelopeCount(isOpenCollect, prodCodeOrLoanId, prodScy, uiHandler);
                uiHandler.obtainMessage(MSG_INVEST_DONE).sendToTarget();
            }
        }.start();
    }


    /****************************************** Analysis ********************************************/

    private void trackPageEvent(String tag, String event) {
        // Joins tag, a source marker and the event, for example "tag_ydb_event"; with SRC_UNSET
        // the marker is empty.
        String produceTag = "";
        if (src == SRC_YDB) {
            produceTag = "_ydb_";
        } else if (src == SRC_YXT) {
            produceTag = "_yxt_";
        } else if (src == SRC_ZTXM) {
            produceTag = "_ztxm_";
        }
        StatEvents.onEvent(activity, tag + produceTag + event);
    }

    /**
     * Each call gives one event tag per source and only the current source's tag is used: for
     * SRC_YXT, (200, 320, 200, "x") sends StatEvents.getEventName(320) + "yxt_x". With SRC_UNSET
     * only the bare event name is sent.
     */
    private void trackInvestEvent(int tag_ydb, int tag_yxt, int tag_ztxm, String event) {
        String produceTag = "";
        if (src == SRC_YDB) {
            produceTag = StatEvents.getEventName(tag_ydb) + "ydb_";
        } else if (src == SRC_YXT) {
            produceTag = StatEvents.getEventName(tag_yxt) + "yxt_";
        } else if (src == SRC_ZTXM) {
            produceTag = StatEvents.getEventName(tag_ztxm) + "ztxm_";
        }
        StatEvents.onEvent(activity, produceTag + event);
    }

    /**************************************  更新直接银行卡 *****************************************/
    /**
     * 直接升级
     */
    protected void upgradeBankcard() {
        // Shows loading and runs OpenCgtTask with the argument "4"; every callback starts by
        // dismissing dialogs so the loading indicator closes.
        showLoading();
        OpenCgtTask newUserOpenAccount = new OpenCgtTask(
                this,
                new OpenCgtTask.OpenCgtListener() {
                    @Override
                    public void onSuccess(OpenCgtRep rep) {
                        // On success, the web activity posts the parameters built from the
                        // response to rep.url, as in the web-result flow of handleMessage.
                        dismissAllDialogs();
                        new EvvavioWebActivity.IntentBuilder()
                                .setLoadType(1)
                                .setUrl(rep.url)
                                .setTitle(getString(R.string.upgrade_bankcard))
                                .setPostString(BankCardUtil.buildOpenCgtParams(rep))
                                .start(activity);
                    }

                    @Override
                    public void onFailed(AutoParseBaseResp<OpenCgtRep> rep) {
                        dismissAllDialogs();
                        // Error code "50005" gets a call-service dialog; any other failure shows
                        // the server message, or a fallback string when it is empty.
                        if (!TextUtils.isEmpty(rep.errorcode) && rep.errorcode.equals("50005")) {
                            DialogLauncher.showCancelableConfirmFull(getSupportFragmentManager(), getString(R.string.soft_tip),
                                    TextUtils.isEmpty(rep.errormsg) ? getString(R.string.upgrade_over_hint) : rep.errormsg,
                                    getString(R.string.call_kf),
                                    getString(R.string.cancel),
                                    new ActionListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            PhoneUtil.dialPhone(activity, getString(R.string.serviceCall));
                                        }

                                        @Override
                                        public void onNegativeClick() {

                                        }
                                    });

                        } else {
                            ToastUtil.showShort(activity, TextUtils.isEmpty(rep.errormsg) ? getString(R.string.ungrade_fail) : rep.errormsg);
                        }
                    }

                    @Override
                    public void onError() {
                        dismissAllDialogs();
                        ToastUtil.showShort(activity, getString(R.string.bad_network_toast));
                    }
                }, appStateManager, "4");
        // An empty Void array is passed, as startTask expects its parameters.
        newUserOpenAccount.startTask(new Void[0]);
    }

    /***************************** Override method **************************/
    @Override
    protected int getLayoutId() {
        // The layout must contain every view bound with @BindView above.
        return R.layout.activity_invest_now;
    }

}

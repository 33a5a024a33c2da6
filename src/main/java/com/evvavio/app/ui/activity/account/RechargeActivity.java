/*
 * Runs the recharge screen: it reads the entry source and available balance from the launching
 * Intent, then fills the amount and bank card views either from cached payment and user-status
 * objects (sources one and two) or from the logged-in account info (any other source). Two
 * watchers, one on the amount field and one on the card field, keep the amount format in check and
 * keep the recharge button enabled only while both fields hold text and the amount is nonzero. A
 * recharge click maps the source to an order business type and pay type, validates amount and
 * card, and hands the request to appStateManager on a background thread.
 */
package com.evvavio.app.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.entities.AccountInfoDao;
import com.evvavio.app.ui.entities.BankcardDao;
import com.evvavio.app.ui.entities.PayInfoDao;
import com.evvavio.app.ui.entities.UserCgtStatusDao;
import com.evvavio.app.ui.view.AutoCompleteClearEditText;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.StringUtil;
import com.evvavio.base.util.ToastUtil;

import java.util.List;

/**
 * initData and onClick read screenSrc and avBalance, which are set only in configureWindow from
 * the launching Intent.
 */
public class RechargeActivity extends BaseActivity {
    public static final int REQUEST_CODE = 101;
    public static final String NO_FLAG = "N";
    /**
     * Compared ignoring case against bindBankCardYn, but exactly (case-sensitive) against
     * expressYn in initData.
     */
    public static final String YES_FLAG = "Y";

    public static final String EXTRA_AV_BALANCE = "key.recharge.avBalance";
    public static final String EXTRA_SRC = "key.recharge.src";

    /**
     * Values for EXTRA_SRC: SRC_TYPE_ONE and SRC_TYPE_TWO select the cached-payment flow in
     * initData and non-default order types in onClick, and any other value is handled like
     * SRC_DEFAULT.
     */
    public static final int SRC_DEFAULT = 0;
    public static final int SRC_TYPE_ONE = 1;
    public static final int SRC_TYPE_TWO = 2;

    /**
     * Static, so it holds the source of whichever instance was configured last. Each instance
     * keeps its own copy in screenSrc, which initData and the recharge click read.
     */
    public static int src ;

    /**
     * Per-instance entry source, left at SRC_DEFAULT when the Intent carries no EXTRA_SRC.
     */
    private int screenSrc = SRC_DEFAULT;

    public static final String ERROR_CODE_BANKCARD = "50013";
    /**
     * onClick sends 01 for the default source, 03 for SRC_TYPE_ONE and 02 for SRC_TYPE_TWO.
     */
    public static final String ORDER_BIZ_TYPE_01 = "ORDERBIZTYPE01" ;
    public static final String ORDER_BIZ_TYPE_02 = "ORDERBIZTYPE02" ;
    public static final String ORDER_BIZ_TYPE_03 = "ORDERBIZTYPE03" ;
    public static final String ORDER_BIZ_TYPE_04 = "ORDERBIZTYPE04" ;
    /**
     * avBalance becomes null when the extra is absent, and initData then shows a placeholder;
     * orderId stays empty unless the cached payment info in the source one/two flow carries one.
     */
    private String avBalance = "";
    private String orderId = "";

    @BindView(R.id.main_top_left)
    ImageView mainTopLeft;
    @BindView(R.id.tv_main_top_title)
    TextView tvMainTopTitle;
    @BindView(R.id.main_top_right)
    Button mainTopRight;
    @BindView(R.id.tv_recharge_value)
    TextView tvRechargeValue;
    @BindView(R.id.et_rechage_input)
    AutoCompleteClearEditText etRechageInput;
    @BindView(R.id.et_rechage_choose)
    EditText etRechageChoose;
    @BindView(R.id.rl_bankcard_block)
    RelativeLayout rlBankcardBlock;
    @BindView(R.id.bt_recharge)
    Button btRecharge;
    @BindView(R.id.tv_kuaijie)
    TextView tvKuaijie;
    @BindView(R.id.tv_once_limit)
    TextView tvOnceLimit;
    @BindView(R.id.tv_oneday_limit)
    TextView tvOnedayLimit;
    @BindView(R.id.lly_limit)
    LinearLayout llyLimit;
    @BindView(R.id.iv_Arrow)
    ImageView ivArrow;


    private List<BankcardDao> bankcardList;
    /**
     * Card sent with the recharge request; it stays null when the user has no bound card, and
     * checkRechargeInput then rejects the recharge.
     */
    private BankcardDao bankcard;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_layout;
    }

    @Override
    protected void dispatchMessage(int msgId) {
        super.dispatchMessage(msgId);
    }

    @Override
    protected void configureWindow() {
        setStatusBarColor(R.color.colorNavBar);
        if (getIntent() != null) {
            // Both the static src and the per-instance copy are set here; getStringExtra returns
            // null when EXTRA_AV_BALANCE is missing.
            src = getIntent().getIntExtra(EXTRA_SRC, SRC_DEFAULT);
            screenSrc = src;
            avBalance = getIntent().getStringExtra(EXTRA_AV_BALANCE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvMainTopTitle.setText(R.string.mine_recharge);
        mainTopRight.setVisibility(View.VISIBLE);
        mainTopRight.setText(R.string.recharge_tips);
        // An empty or null balance shows "---" instead of a two-decimal value.
        tvRechargeValue.setText(TextUtils.isEmpty(avBalance) ? "---" : StringUtil.formatTwoDecimals(avBalance));
        // Runs before either field is filled, so the button starts out disabled.
        updateRechargeButton();
        // The watchers are attached before the prefill setText calls below, so filling the amount
        // or the card text also re-evaluates the button through afterTextChanged.
        etRechageChoose.addTextChangedListener(new AmountTextWatcher());
        etRechageInput.addTextChangedListener(new AmountTextWatcher());
        if (screenSrc == SRC_TYPE_ONE || screenSrc == SRC_TYPE_TWO) {
            // Cached payment-return object; if it is absent, both the amount and orderId stay
            // empty.
            PayInfoDao payInfoDao = (PayInfoDao) appStateManager.getCache().get("pay.invest.return");
            orderId = (payInfoDao != null && !TextUtils.isEmpty(payInfoDao.orderId)) ? payInfoDao.orderId : "";
            etRechageInput.setText(payInfoDao != null ? payInfoDao.rechargeAmt : "");
            etRechageInput.setSelection(etRechageInput.length()); //将光标定位到尾部位置
            // 不可点击
            etRechageInput.setFocusable(false);
            // Focus, clear icon and input type are all turned off, so the prefilled amount cannot
            // be edited in this flow.
            etRechageInput.setClearIconVisible(false);
            etRechageInput.setInputType(InputType.TYPE_NULL);
            UserCgtStatusDao userCgtStatusDao = (UserCgtStatusDao) appStateManager.getCache().get("invest.user.status");
            // The card counts as unbound unless bindBankCardYn equals Y ignoring case; a null
            // anywhere along the chain also takes the unbound path.
            if (userCgtStatusDao == null
                    || userCgtStatusDao.bankCardInfo == null
                    || TextUtils.isEmpty(userCgtStatusDao.bankCardInfo.bindBankCardYn)
                    || !YES_FLAG.equalsIgnoreCase(userCgtStatusDao.bankCardInfo.bindBankCardYn)) {
                setPageName("pv_2_0_0_pay_recharge_p2");
                resetBankcardView();
            } else {
                // The card fields are copied into bankcard, which is created once and then reused,
                // rather than keeping the cached object itself.
                if (bankcard == null) {
                    bankcard = new BankcardDao();
                }
                bankcard.bankName = userCgtStatusDao.bankCardInfo.bankName;
                bankcard.bankCode = userCgtStatusDao.bankCardInfo.bankCode;
                bankcard.bankCardNo = userCgtStatusDao.bankCardInfo.bankCardNo;
                bankcard.bindBankCardYn = userCgtStatusDao.bankCardInfo.bindBankCardYn;
                bankcard.limitAmtSingle = userCgtStatusDao.bankCardInfo.limitAmtSingle;
                // Only an expressYn of exactly "Y" shows the card, locked through enable false.
                // Otherwise bankcard is still filled but showBankcard is not called, so the card
                // field is not written here.
                if (YES_FLAG.equals(userCgtStatusDao.bankCardInfo.expressYn)) {
                    tvKuaijie.setVisibility(View.VISIBLE);
                    showBankcard(bankcard, false);
                }else{
                    setPageName("pv_2_0_0_pay_recharge_p1");
                }

            }
        } else {
            // Default flow: the amount stays editable and the keyboard is requested when the
            // window opens.
            etRechageInput.setCursorVisible(true);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            AccountInfoDao info = null;
            // Account info is read only for a logged-in user; otherwise info stays null and the
            // unbound path runs.
            if (EvvavioApplication.getInstance().isLoggedIn()) {
                info = EvvavioApplication.getInstance().getAccountInfo();
            }
            /***
             * bindBankCardYn：用户是否绑定银行卡 Y:是 N:否，
             * expressYn：用户银行卡是否是快捷卡 Y:是 N:否
             *
             */
            if (info == null
                    || TextUtils.isEmpty(info.bindBankCardYn)
                    || !YES_FLAG.equalsIgnoreCase(info.bindBankCardYn)) {
                setPageName("pv_2_0_0_recharge_P3");
                resetBankcardView();
            } else {
                if (bankcard == null) {
                    bankcard = new BankcardDao();
                }
                bankcard.bankName = info.bankName;
                bankcard.bankCode = info.bankCode;
                bankcard.bankCardNo = info.bankCardNo;
                bankcard.bindBankCardYn = info.bindBankCardYn;
                bankcard.limitAmtSingle = info.limitAmtSingle;
                if (YES_FLAG.equals(info.expressYn)) {
                    setPageName("pv_2_0_0_recharge_P1");
                    tvKuaijie.setVisibility(View.VISIBLE);
                    showBankcard(bankcard, false);
                }else{
                    setPageName("pv_2_0_0_recharge_P2");
                }
            }
        }

    }

    /**
     * 校验银行卡是否在列表中
     *
     * @param bankCode
     * @param list
     * @return
     */
    private int findBankcardIndex(String bankCode, List<BankcardDao> list) {
        // Returns -1 when bankCode is empty or the list is null or empty, 1 when any entry has an
        // equal bankCode, and 0 otherwise, so the result is a flag rather than a position.
        // Example: code B in a list with codes A and B gives 1.
        if (TextUtils.isEmpty(bankCode) || list == null || list.size() <= 0) return -1;
        for (BankcardDao dao : list) {
            if (bankCode.equals(dao.bankCode)) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * With enable false the card row is locked and the arrow hidden; the limit row is shown in
     * both cases.
     */
    private void showBankcard(BankcardDao dao, boolean enable) {
        rlBankcardBlock.setEnabled(enable);
        etRechageChoose.setEnabled(enable);
        ivArrow.setVisibility(enable ? View.VISIBLE : View.GONE);

        llyLimit.setVisibility(View.VISIBLE);
        String oneBank = dao.bankName;
        String bankCard = "";
        // Example: bank name X and a card number ending 6789 give the text X(尾号6789); with no card
        // number, only the bank name is shown.
        if (!TextUtils.isEmpty(dao.bankCardNo)) {
            bankCard = dao.bankCardNo.substring(dao.bankCardNo.length() - 4, dao.bankCardNo.length());
        }
        etRechageChoose.setText(TextUtils.isEmpty(dao.bankCardNo) ? oneBank : (oneBank + "(尾号" + bankCard + ")"));
        tvOnceLimit.setText("单笔限额：" + formatLimit(dao.limitAmtSingle));

    }

    /**
     * Example: "50000.00" splits into "50000" and "00"; the fraction is zero and the integer part
     * has more than four digits ending in 0000, so the result is "5万". "5000.00" has only four
     * integer digits and "10000.5" has a nonzero fraction, so each keeps its text and gets the 元
     * suffix.
     */
    private String formatLimit(String limit) {
        /*含有小数点且小数部分为0，整数部分长度大于四位且末四位都是0时以万为单位*/
        if (!TextUtils.isEmpty(limit) && limit.contains(".") && limit.split("\\.").length == 2 && Double.parseDouble(limit.split("\\.")[1]) == 0 && limit.split("\\.")[0].length() > 4 && limit.split("\\.")[0].substring(limit.split("\\.")[0].length() - 4, limit.split("\\.")[0].length()).equals("0000")) {
            final String newLimit = limit.split("\\.")[0].substring(0, limit.split("\\.")[0].length() - 4);
            return newLimit + "万";
        } else {
            return limit + "元";
        }
    }

    /**
     * Used when no card is bound: the card row is enabled, and the arrow, express label and limit
     * row are hidden.
     */
    private void resetBankcardView() {
        rlBankcardBlock.setEnabled(true);
        etRechageChoose.setEnabled(true);
        ivArrow.setVisibility(View.GONE);
        tvKuaijie.setVisibility(View.GONE);
        llyLimit.setVisibility(View.GONE);
    }

    @OnClick({R.id.main_top_left, R.id.main_top_right, R.id.bt_recharge})
    public void onClick(View view) {
        // Clicks reach this method through the debounced listeners set up by the generated
        // binding.
        switch (view.getId()) {
            case R.id.main_top_left:
                onBackPressed();
                break;
            // Opens DescriptionActivity with description.key set to 1.
            case R.id.main_top_right:
                StatEvents.onEvent(activity, "c_2_0_0_recharge_instruction");
                Bundle bundle1 = new Bundle();
                bundle1.putInt("description.key", 1);
                ActivityLauncher.startActivityWithBundle(this, bundle1, DescriptionActivity.class,false);
                break;
            // A card-row click only logs an event and shows a toast asking the user to go back and
            // retry; no card picker is opened.
            case R.id.et_rechage_choose:
            case R.id.rl_bankcard_block:
                StatEvents.onEvent(activity, "c_2_0_0_recharge_card");
                ToastUtil.showLong(activity, "银行卡获取失败，请返回重试！");
                break;
            case R.id.bt_recharge:
                StatEvents.onEvent(activity, "c_2_0_0_recharge_recharge");

                // The default source sends ORDER_BIZ_TYPE_01 with pay type 01, SRC_TYPE_ONE sends
                // 03 and SRC_TYPE_TWO sends 02, both with pay type 02; the amount is trimmed
                // before validation.
                String bizType = ORDER_BIZ_TYPE_01;
                String payType = "01";
                if (screenSrc == SRC_TYPE_ONE){
                    bizType = ORDER_BIZ_TYPE_03;
                    payType = "02";
                }else if(screenSrc == SRC_TYPE_TWO){
                    bizType = ORDER_BIZ_TYPE_02;
                    payType = "02";
                }
                submitRecharge(bizType, etRechageInput.getText().toString().trim(), bankcard,payType,orderId);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Checks run in order and stop at the first failure, each showing a toast: empty amount; a
     * lone dot or a value not above zero; a missing card or bank code; then an amount above the
     * single limit. An empty limit accepts any positive amount, and the limit check reads the
     * field bankcard. Example: 600 against a limit of 500 fails, while 500 passes.
     */
    private boolean checkRechargeInput(String money, BankcardDao bankCard) {
        if (TextUtils.isEmpty(money)) {
            ToastUtil.showShort(this, "请输入充值金额");
            return false;
        }
        if (money.equals(".") || StringUtil.compareNumbers(money, "0") <= 0) {
            ToastUtil.showShort(this, "请输入正确充值金额");
            return false;
        }
        /*** 如果为空*/
        if (bankCard == null || TextUtils.isEmpty(bankCard.bankCode)) {
            ToastUtil.showShort(this, "银行卡获取失败，请返回重试！");
            return false;
        }
        if (TextUtils.isEmpty(bankcard.limitAmtSingle)  || StringUtil.compareNumbers(money, bankcard.limitAmtSingle) <= 0) {
            return true;
        } else {
            ToastUtil.showShort(this, "充值金额超出单笔限额");
            return false;
        }
    }

    /**
     * The button is enabled only when both the amount text and the card text are non-blank and the
     * amount parses to a nonzero number; for example, "0.00" keeps it disabled.
     */
    private void updateRechargeButton() {
        if (!TextUtils.isEmpty(etRechageInput.getText().toString().trim())
                && !TextUtils.isEmpty(etRechageChoose.getText().toString().trim())
                && Double.parseDouble(etRechageInput.getText().toString().trim()) != 0) {
            btRecharge.setEnabled(true);
        } else {
            btRecharge.setEnabled(false);
        }
    }

    /***
     * 请求充值
     * @param orderType
     * @param amount
     * @param bankCard
     * @param payType
     * @param orderId
     */
    private void submitRecharge(final String orderType,final String amount,final BankcardDao bankCard,final String payType, final String orderId) {
        // Validation runs on the calling thread, so its toasts appear before anything is sent.
        if (checkRechargeInput(amount, bankCard)) {
            showLoading();
            // The send and dismissAllDialogs run on a new thread, so the request does not block
            // the UI; the loading indicator shown above stays until dismissAllDialogs runs.
            new Thread() {
                @Override
                public void run() {
                    appStateManager.sendRecharge(orderType,amount, bankCard.bankCode,payType,orderId);
                    dismissAllDialogs();
                }
            }.start();
        }
    }

    /**
     * 限制充值金额的输入格式：去掉开头的0和单独的小数点，最多保留两位小数
     */
    private class AmountTextWatcher implements TextWatcher {

        public AmountTextWatcher() {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The same watcher type is attached to both fields. It clears a lone dot in whichever
            // field changed, but every other rewrite targets only etRechageInput.
            if (s.length() == 1 && s.toString().startsWith(".")) {
                s.clear();
            }
            String temp = etRechageInput.getText().toString().trim();
            // A two-character amount with a leading zero loses that zero, so 05 becomes 5, while
            // 0. is kept so a decimal can follow.
            if (!TextUtils.isEmpty(temp) && temp.length() == 2 && temp.startsWith("0") && !temp.endsWith(".")) {
                String newStr = temp.substring(1, 2);
                etRechageInput.setText(newStr);
                etRechageInput.setSelection(etRechageInput.getText().toString().length());  //将光标定位到尾部位置
            } else if (!TextUtils.isEmpty(temp) && temp.contains(".")
                    && temp.split("\\.").length == 2
                    && !TextUtils.isEmpty(temp.split("\\.")[1])
                    && temp.split("\\.")[1].length() > 2) {
                // Extra decimals are cut, not rounded: 12.345 becomes 12.34. The setText re-enters
                // afterTextChanged, and that pass reaches the else branch and updates the button.
                String newStr = temp.split("\\.")[0] + "." + temp.split("\\.")[1].substring(0, 2);
                etRechageInput.setText(newStr);
                etRechageInput.setSelection(etRechageInput.getText().toString().length());  //将光标定位到尾部位置
            } else {
                // Reached only when no rewrite happened, so the button is updated for the settled
                // value.
                updateRechargeButton();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }
    }

}

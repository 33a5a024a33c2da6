/*
 * Shows a purchase screen for a transfer item and runs its purchase flow. initData reads the item,
 * the available balance and an account status from the launching intent, and shows price, rest
 * amount, balance and the shortfall to recharge. Tapping the invest button asks the server to
 * calculate the payment and stores the result in zqPayResult. The callback then posts MSG_BUY or
 * MSG_RECHARGE_BUY to uiHandler, and handleMessage sends the order through the matching submitter,
 * so both submitters depend on that calculation having succeeded first. Each time the screen
 * resumes, userCgtStatus is replaced from the app cache, and that value drives the bank-card row
 * and the card-related dialogs.
 */
package com.evvavio.app.ui.activity.invest;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.commom.net2.ApiClient;
import com.evvavio.app.commom.net2.NetException;
import com.evvavio.app.commom.net2.ResponseObserver;
import com.evvavio.app.commom.net2.RxRequests;
import com.evvavio.app.commom.util.BankCardUtil;
import com.evvavio.app.commom.util.PhoneUtil;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.activity.MainActivity;
import com.evvavio.app.ui.activity.account.BankcardActivity;
import com.evvavio.app.ui.activity.account.bankcardlist.BindBankCardActivity;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.evvavio.app.ui.activity.web.EvvavioWebActivity;
import com.evvavio.app.ui.entities.BankcardDao;
import com.evvavio.app.ui.entities.JsPayFailureDao;
import com.evvavio.app.ui.entities.UserCgtStatusDao;
import com.evvavio.app.ui.entities.ZhaiZhuanDao;
import com.evvavio.app.ui.entities.ZqPayResultDao;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.app.ui.entities.json.OpenCgtRep;
import com.evvavio.app.ui.services.cgt.OpenCgtTask;
import com.evvavio.app.ui.view.KeyboardLayout;
import com.evvavio.app.ui.view.dialogfragment.callback.ActionListener;
import com.evvavio.app.ui.view.dialogfragment.callback.ConfirmListener;
import com.evvavio.app.ui.view.dialogfragment.confirm.DialogLauncher;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.StringUtil;
import com.evvavio.base.util.ToastUtil;

/**
 * 债券转让购买页
 */

public class InvestZhaizhuanActivity extends BaseActivity {

    /**
     * Message codes posted by the payment calculation callback; handleMessage maps MSG_BUY to
     * submitBuyOrder and MSG_RECHARGE_BUY to submitRechargeBuyOrder.
     */
    private static final int MSG_BUY = 0x01;
    private static final int MSG_RECHARGE_BUY = 0x0C;//需要充值后续购买

    @BindView(R.id.main_top_left)
    ImageView mainTopLeft;
    @BindView(R.id.tv_main_top_title)
    TextView tvMainTopTitle;
    @BindView(R.id.tv_price_investment)
    TextView tvPriceInvestment;
    @BindView(R.id.tv_expected_return)
    TextView tvExpectedReturn;
    @BindView(R.id.tv_available_over)
    TextView tvAvailableOver;
    @BindView(R.id.tv_need_to_recharge)
    TextView tvNeedToRecharge;
    @BindView(R.id.iv_bank_icon)
    ImageView ivBankIcon;
    @BindView(R.id.tv_bank_title)
    TextView tvBankTitle;
    @BindView(R.id.tv_bank_content)
    TextView tvBankContent;
    @BindView(R.id.ll_bank)
    LinearLayout llBank;
    @BindView(R.id.cb_agree_agreement)
    CheckBox cbAgreeAgreement;
    @BindView(R.id.tv_invest_protocol)
    TextView tvInvestProtocol;
    @BindView(R.id.ll_invest_protocol)
    LinearLayout llInvestProtocol;
    @BindView(R.id.keyboard_invest)
    KeyboardLayout keyboardInvest;
    @BindView(R.id.btn_begin_invest)
    Button btnBeginInvest;

    /**
     * Available balance as a decimal string from the intent. A null or empty value is shown as
     * "---", and the value is also compared with the price to work out the shortfall.
     */
    private String userAvlBalanceAmt = "";
    /**
     * A server error code that handleNetException treats like 40001, except that the server's own
     * message is shown when it has one.
     */
    public static final String SOLD_OUT_ERROR_CODE = "71522";

    /**
     * Must be present in the intent because initData reads it with no null check. It supplies the
     * price, rest amount, agreement URL and transfer request id.
     */
    private ZhaiZhuanDao zhaiZhuan;

    /**
     * Starts as the intent value and is overwritten from the app cache on every resume. Its
     * bankCardInfo gives the bank code for recharge and the card for the change-card screen.
     */
    private UserCgtStatusDao userCgtStatus;
    /**
     * Null until calculateZqPay succeeds. Both submitters read the order id from it, and the
     * recharge path also reads the recharge amount.
     */
    private ZqPayResultDao zqPayResult;//应支付、应充值金额


    @Override
    protected int getLayoutId() {
        return R.layout.activity_zz_invest_layout;
    }

    /**
     * Runs on uiHandler after the calculation callback posts a message. A message with any other
     * code skips both submitters and goes only to super.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_BUY:
                submitBuyOrder();
                break;
            case MSG_RECHARGE_BUY:
                submitRechargeBuyOrder();
                break;
        }
        super.handleMessage(msg);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        zhaiZhuan = getIntent().getParcelableExtra("invest.key");
        userAvlBalanceAmt = getIntent().getStringExtra("balance.key");
        userCgtStatus = (UserCgtStatusDao) getIntent().getSerializableExtra("invest.status.key");
        tvMainTopTitle.setText(R.string.zhaiquanzhuanrang);
        setAmountText(tvAvailableOver, userAvlBalanceAmt);
        setAmountText(tvPriceInvestment, zhaiZhuan.getCurTransAmt());
        setAmountText(tvExpectedReturn, zhaiZhuan.getRestAmt());
        // The shortfall stays 0.00 unless compareNumbers puts the price above the balance. For
        // example, a price equal to the balance compares as 0 and shows 0.00. Only a higher price
        // is passed to subtract2.
        String needToRecharge = "0.00";
        if (StringUtil.compareNumbers(zhaiZhuan.getCurTransAmt(), userAvlBalanceAmt) > 0) {
            needToRecharge = StringUtil.subtract2(zhaiZhuan.getCurTransAmt(), userAvlBalanceAmt);
        }
        setAmountText(tvNeedToRecharge, needToRecharge);


        // Keeps the invest button enabled only while the agreement box is checked. The starting
        // state comes from the layout, because this listener fires only on a change.
        cbAgreeAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    btnBeginInvest.setEnabled(true);
                } else {
                    btnBeginInvest.setEnabled(false);
                }
            }
        });
    }

    /**
     * Null or empty amounts show "---"; any other value goes through formatTwoDecimals.
     */
    private void setAmountText(TextView textView, String amount) {
        textView.setText(TextUtils.isEmpty(amount) ? "---" : StringUtil.formatTwoDecimals(amount));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the bind, upgrade or change-card screens shows
        // the current card state.
        refreshBankCard();
    }

    //收银台购买
    private void submitBuyOrder() {
        // Requires zqPayResult from a successful calculation. The order is paid with an empty
        // channel and business type "1". On success, the web screen opens with load type 1, the
        // returned URL and a POST body built from the response.
        showLoading();
        String channel = "";
        String orderBizType = "1";//购买
        addDisposable(RxRequests.subscribeBody(ApiClient.getApiService().payOrder(zqPayResult.getOrderId(), channel, orderBizType), new ResponseObserver<OpenCgtRep>() {
            @Override
            protected void onSuccess(OpenCgtRep resp) {
                dismissAllDialogs();
                new EvvavioWebActivity.IntentBuilder().setLoadType(1).setUrl(resp.url).setTitle("\u8d2d\u4e70").setPostString(BankCardUtil.buildOpenCgtParams(resp)).start(activity);
            }

            @Override
            protected void showError(String msg) {
                dismissAllDialogs();
                ToastUtil.showLong(activity, msg);
            }

            @Override
            protected void handleNetException(NetException e) {
                dismissAllDialogs();
                // Uses the exception's message if it has one, otherwise a fixed fallback text.
                ToastUtil.showLong(activity, TextUtils.isEmpty(e.getErrormsg()) ? "\u8d2d\u4e70\u5931\u8d25\uff01" : e.getErrormsg());
            }
        }));
    }

    //债券转让购买+充值
    private void submitRechargeBuyOrder() {
        // The recharge call needs the card's bank code. Without card info, a failure toast is
        // shown and no request or loading indicator starts.
        if (userCgtStatus == null || userCgtStatus.bankCardInfo == null) {
            ToastUtil.showLongRes(InvestZhaizhuanActivity.this, R.string.invest_failure);
            return;
        }
        showLoading();
        // Sends the recharge amount and order id from the calculation result, plus the card's bank
        // code. The other literal arguments are passed unchanged. Success and failure are handled
        // the same way as in submitBuyOrder.
        addDisposable(RxRequests.subscribeBody(ApiClient.getApiService().rechargeAndPay("ORDERBIZTYPE04", "QP", zqPayResult.getRechargeAmt(), userCgtStatus.bankCardInfo.bankCode, "02", zqPayResult.getOrderId()), new ResponseObserver<OpenCgtRep>() {
            @Override
            protected void onSuccess(OpenCgtRep resp) {
                dismissAllDialogs();
                new EvvavioWebActivity.IntentBuilder().setLoadType(1).setUrl(resp.url).setTitle("\u8d2d\u4e70").setPostString(BankCardUtil.buildOpenCgtParams(resp)).start(activity);
            }

            @Override
            protected void showError(String msg) {
                dismissAllDialogs();
                ToastUtil.showLong(activity, msg);
            }

            @Override
            protected void handleNetException(NetException e) {
                dismissAllDialogs();
                ToastUtil.showLong(activity, TextUtils.isEmpty(e.getErrormsg()) ? "\u8d2d\u4e70\u5931\u8d25\uff01" : e.getErrormsg());
            }
        }));
    }

    private void refreshBankCard() {
        // Overrides whatever the intent supplied. A null cache entry hides the bank row, and it
        // also makes the recharge path stop at its guard.
        userCgtStatus = (UserCgtStatusDao) appStateManager.getCache().get("invest.user.status");

        // The card row appears only when status exists, bankCheckType is "4" and
        // changePayChannelMsg is empty. Otherwise it is hidden.
        if (userCgtStatus != null && userCgtStatus.bankCheckType.equals("4") &&
                TextUtils.isEmpty(userCgtStatus.changePayChannelMsg)) {
            showBankCard(userCgtStatus.bankCardInfo);
        } else {
            llBank.setVisibility(View.GONE);
        }
    }

    /**
     * A null card hides the row. Otherwise the title is built from the bank name and the last four
     * characters of the card number, the content from the single-payment limit at two decimals,
     * and the icon from the bank code.
     */
    private void showBankCard(BankcardDao bankcardDao) {
        if (bankcardDao != null) {
            llBank.setVisibility(View.VISIBLE);
            tvBankTitle.setText(String.format(getString(R.string.invest_bank_title), bankcardDao.bankName, StringUtil.lastFourChars(bankcardDao.bankCardNo)));
            tvBankContent.setText(String.format(getString(R.string.invest_bank_content), StringUtil.formatTwoDecimals(bankcardDao.limitAmtSingle)));
            ivBankIcon.setImageDrawable(AppCompatResources.getDrawable(this, BankCardUtil.getBankIcon(this, bankcardDao.bankCode, false)));
        } else {
            llBank.setVisibility(View.GONE);
        }
    }

    /**
     * The top-left button, the protocol link and the invest button all arrive here; the top-left
     * button goes through the same confirmation as the system back key.
     */
    @OnClick({R.id.main_top_left, R.id.btn_begin_invest, R.id.tv_invest_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_top_left:
                onBackPressed();
                break;
            case R.id.tv_invest_protocol:
                EvvavioH5Activity.launchWithTitle(this, zhaiZhuan.getAgreeUrl(), getString(R.string.invest_protocol_zt_title));
                break;
            case R.id.btn_begin_invest:
                // The loading indicator stays up until one of the callbacks below dismisses it.
                showLoading();
                //计算
                addDisposable(RxRequests.subscribeBody(ApiClient.getApiService().calculateZqPay(zhaiZhuan.getTransReqId()), new ResponseObserver<ZqPayResultDao>() {
                    @Override
                    protected void onSuccess(ZqPayResultDao resp) {
                        // Stored before the null check, so a null response leaves zqPayResult
                        // null.
                        zqPayResult = resp;
                        dismissAllDialogs();
                        // A null response or an empty needRechargeYn aborts with a failure toast,
                        // and no order is sent.
                        if (resp == null || TextUtils.isEmpty(resp.getNeedRechargeYn())) {
                            ToastUtil.showLongRes(InvestZhaizhuanActivity.this, R.string.invest_failure);
                            return;
                        }
                        // The check is case-insensitive: "y" or "Y" takes the recharge path, and
                        // any other non-empty value, such as "N", takes the plain buy path.
                        if ("Y".equalsIgnoreCase(resp.getNeedRechargeYn())) {//需要充值
                            // The order is submitted from handleMessage on a later pass of the
                            // handler queue, not inside this callback.
                            uiHandler.obtainMessage(MSG_RECHARGE_BUY).sendToTarget();
                        } else {
                            uiHandler.obtainMessage(MSG_BUY).sendToTarget();
                        }
                    }

                    @Override
                    protected void showError(String msg) {
                        dismissAllDialogs();
                        ToastUtil.showLong(activity, msg);
                    }

                    @Override
                    protected void handleNetException(NetException e) {
                        dismissAllDialogs();
                        String errorcode = e.getErrorcode();
                        String errormsg = e.getErrormsg();
                        // With no error code, only a toast is shown, using the server message or a
                        // fallback.
                        if (TextUtils.isEmpty(errorcode)) {
                            ToastUtil.showLong(activity, TextUtils.isEmpty(e.getErrormsg()) ? "\u8d2d\u4e70\u5931\u8d25\uff01" : e.getErrormsg());
                            return;
                        }
                        // The sold-out dialog for this code always uses the resource text.
                        // Confirming opens MainActivity with the tab bundle built from 1.
                        if ("40001".equals(errorcode)) {
                            //当前产品已售罄
                            DialogLauncher.showSingleConfirmWithListener(getSupportFragmentManager(), getString(R.string.dialog_zq_soldout_content), getString(R.string.dialog_soldout_confirm), new ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    ActivityLauncher.startActivityWithBundle(InvestZhaizhuanActivity.this, MainActivity.createTabBundle(1), MainActivity.class);
                                }
                            });
                        } else if ("50001".equals(errorcode)) {
                            // Codes 50001 and 50011 both offer to call customer service and differ
                            // only in their fallback text. 50008 offers the card upgrade, 50012
                            // card binding and 50015 a card change.
                            showServiceCallDialog(TextUtils.isEmpty(errormsg) ? getString(R.string.invest_recharge_update) : errormsg);
                        } else if ("50011".equals(errorcode)) {
                            showServiceCallDialog(TextUtils.isEmpty(errormsg) ? getString(R.string.invest_update_bind) : errormsg);
                        } else if ("50008".equals(errorcode)) {
                            showUpgradeDialog();
                        } else if ("50012".equals(errorcode)) {
                            showBindCardDialog(TextUtils.isEmpty(errormsg) ? getString(R.string.invest_bind) : errormsg);
                        } else if ("50015".equals(errorcode)) {
                            showUnbindCardDialog(TextUtils.isEmpty(errormsg) ? getString(R.string.invest_bank_change) : errormsg);
                        } else if (SOLD_OUT_ERROR_CODE.equals(errorcode)) {
                            //债券转让已售罄
                            DialogLauncher.showSingleConfirmWithListener(getSupportFragmentManager(), TextUtils.isEmpty(errormsg) ? getString(R.string.dialog_zq_soldout_content) : errormsg, getString(R.string.dialog_soldout_confirm), new ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    ActivityLauncher.startActivityWithBundle(InvestZhaizhuanActivity.this, MainActivity.createTabBundle(1), MainActivity.class);
                                }
                            });
                        } else {
                            // For any remaining code, 50014, 11111 and 22222 get only a short
                            // toast. Every other code opens InvestFailureActivity with a
                            // JsPayFailureDao describing the error and "source.key" set to true.
                            String desc = TextUtils.isEmpty(errormsg) ? getString(R.string.invest_failure) : errormsg;
                            if ("50014".equals(errorcode) || "11111".equals(errorcode) || "22222".equals(errorcode)) {
                                ToastUtil.showShort(InvestZhaizhuanActivity.this, desc);
                                return;
                            }
                            JsPayFailureDao jsPayFailureDao = new JsPayFailureDao("1", desc, "invest", getString(R.string.pay_failure), "");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("pay.failure.why", jsPayFailureDao);
                            bundle.putBoolean("source.key", true);
                            ActivityLauncher.startActivityWithBundle(activity, bundle, InvestFailureActivity.class, false);
                        }

                    }
                }));
                break;
        }
    }

    /**
     * Offers to dial the service number stored in resources; cancelling does nothing.
     */
    private void showServiceCallDialog(String content) {
        DialogLauncher.showCancelableConfirm(getSupportFragmentManager(), content, getString(R.string.call_kf), getString(R.string.cancel), new ActionListener() {
            @Override
            public void onPositiveClick() {
                PhoneUtil.callPhone(activity, getString(R.string.serviceCall));
            }

            @Override
            public void onNegativeClick() {

            }
        });
    }

    /**
     * 提示升级银行卡
     */
    protected void showUpgradeDialog() {
        // Confirming starts upgradeBankCard; cancelling does nothing.
        DialogLauncher.showCancelableConfirmFull(getSupportFragmentManager(), getString(R.string.soft_tip), getString(R.string.upgrade_invest_before), getString(R.string.upgrade_bankcard), getString(R.string.cancel), new ActionListener() {
            @Override
            public void onPositiveClick() {
                upgradeBankCard();
            }

            @Override
            public void onNegativeClick() {

            }
        });
    }

    protected void showBindCardDialog(String content) {
        // Confirming opens BindBankCardActivity; cancelling does nothing.
        DialogLauncher.showCancelableConfirmFull(getSupportFragmentManager(), getString(R.string.soft_tip), content, getString(R.string.bind_bankcard_now), getString(R.string.cancel), new ActionListener() {
            @Override
            public void onPositiveClick() {
                openBindBankCard();
            }

            @Override
            public void onNegativeClick() {

            }
        });
    }

    /**
     * Runs OpenCgtTask with "4". Success opens the returned URL as a POST page titled with the
     * upgrade text. Failure code 50005 offers a service call. Any other failure shows a toast with
     * the server message or a fallback, and a network error shows the bad-network toast.
     */
    protected void upgradeBankCard() {
        showLoading();
        new OpenCgtTask(this, new OpenCgtTask.OpenCgtListener() {
            @Override
            public void onSuccess(OpenCgtRep resp) {
                dismissAllDialogs();
                new EvvavioWebActivity.IntentBuilder()
                        .setLoadType(1)
                        .setUrl(resp.url)
                        .setTitle(getString(R.string.upgrade_bankcard))
                        .setPostString(BankCardUtil.buildOpenCgtParams(resp))
                        .start(activity);
            }

            @Override
            public void onFailed(AutoParseBaseResp<OpenCgtRep> resp) {
                dismissAllDialogs();
                // errorcode is checked for emptiness before equals, so a null code falls through
                // to the toast branch.
                if (!TextUtils.isEmpty(resp.errorcode) && resp.errorcode.equals("50005")) {// 重复升级
                    DialogLauncher.showCancelableConfirmFull(getSupportFragmentManager(), getString(R.string.soft_tip), TextUtils.isEmpty(resp.errormsg) ? getString(R.string.upgrade_over_hint) : resp.errormsg, getString(R.string.call_kf), getString(R.string.cancel), new ActionListener() {
                        @Override
                        public void onPositiveClick() {
                            PhoneUtil.callPhone(activity, getString(R.string.serviceCall));
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    });
                } else {
                    ToastUtil.showShort(activity, TextUtils.isEmpty(resp.errormsg) ? getString(R.string.ungrade_fail) : resp.errormsg);
                }
            }

            @Override
            public void onError() {
                dismissAllDialogs();
                ToastUtil.showShort(activity, getString(R.string.bad_network_toast));
            }
        }, appStateManager, "4").startTask();
    }

    private void openBindBankCard() {
        ActivityLauncher.startActivity(activity, BindBankCardActivity.class);
    }


    /**
     * @param msg 更换银行卡提示
     */
    private void showUnbindCardDialog(String msg) {
        DialogLauncher.showCancelableConfirm(getSupportFragmentManager(), msg, getString(R.string.cgt_unbindCard), getString(R.string.cgt_zhidao), new ActionListener() {
            @Override
            public void onPositiveClick() {
                // Opens BankcardActivity with the current card only when card info exists;
                // otherwise the dialog just closes.
                if (userCgtStatus != null && userCgtStatus.bankCardInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("accountinfo", userCgtStatus.bankCardInfo);
                    ActivityLauncher.startActivityWithBundle(InvestZhaizhuanActivity.this, bundle, BankcardActivity.class);
                }
            }

            @Override
            public void onNegativeClick() {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Choosing the positive option finishes the screen with a slide animation; the negative
        // option leaves it open.
        DialogLauncher.showCancelableConfirm(getSupportFragmentManager(), "\u662f\u5426\u653e\u5f03\uff1f", "\u662f", "\u5426", new ActionListener() {
            @Override
            public void onPositiveClick() {
                finish();
                ActivityLauncher.slideInLeft(InvestZhaizhuanActivity.this);
            }

            @Override
            public void onNegativeClick() {

            }
        });
    }


}

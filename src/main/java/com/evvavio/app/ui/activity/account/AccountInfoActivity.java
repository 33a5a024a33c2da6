/*
 * Shows the signed-in user's account screen. It fetches user info from the API on every resume and
 * fills rows for mobile, custody account, bank card, WeChat binding, delivery address, risk
 * assessment and trade password, then opens the matching screen when a row is tapped. Item rows
 * start disabled with "---" placeholders and are enabled only after data arrives or an EventBus
 * message reports a change. The fetched UserInfoDao lives in one field, which subscribers patch in
 * place until the next fetch replaces it. Logout runs on a worker thread and posts a message back
 * to the UI handler, which ends the session and finishes the screen.
 */
package com.evvavio.app.ui.activity.account;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.commom.net2.ApiClient;
import com.evvavio.app.commom.net2.NetException;
import com.evvavio.app.commom.net2.ResponseObserver;
import com.evvavio.app.commom.net2.RxRequests;
import com.evvavio.app.commom.util.AppConfig;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.activity.MainActivity;
import com.evvavio.app.ui.activity.account.bankcardlist.BindBankCardActivity;
import com.evvavio.app.ui.activity.account.bankcardlist.OpenCGTAccountActivity;
import com.evvavio.app.ui.activity.integralmall.IntegralArriveAddressActivity;
import com.evvavio.app.ui.activity.integralmall.IntegralManageAddressInfoActivity;
import com.evvavio.app.ui.activity.riskasset.RiskAssetResultActivity;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.evvavio.app.ui.entities.BankcardDao;
import com.evvavio.app.ui.entities.RiskAssetResultDao;
import com.evvavio.app.ui.entities.UserInfoDao;
import com.evvavio.app.ui.entities.message.OpenCgtMsg;
import com.evvavio.app.ui.entities.message.SetPasswordSuccessMsg;
import com.evvavio.app.ui.entities.message.UpdateIntegralAddressInfoMsg;
import com.evvavio.app.ui.entities.message.UpdateYuliuMobileMsg;
import com.evvavio.app.ui.entities.message.UpgradeBankcardMsg;
import com.evvavio.app.ui.services.AppPreferences;
import com.evvavio.app.ui.view.dialogfragment.callback.ActionListener;
import com.evvavio.app.ui.view.dialogfragment.callback.ConfirmListener;
import com.evvavio.app.ui.view.dialogfragment.confirm.DialogLauncher;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.StringUtil;
import com.evvavio.base.util.ToastUtil;
import com.evvavio.base.util.exception.BusinessException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账户信息界面
 */
public class AccountInfoActivity extends BaseActivity {
    @BindView(R.id.tv_main_top_title)
    TextView tvMainTopTitle;
    @BindView(R.id.rl_item_mobile)
    RelativeLayout rlItemMobile;
    @BindView(R.id.rl_item_fundstrust)
    RelativeLayout rlItemFundstrust;
    @BindView(R.id.rl_item_bankcard)
    RelativeLayout rlItemBankcard;
    @BindView(R.id.rl_item_pswmanage)
    RelativeLayout rlItemPswmanage;
    @BindView(R.id.tv_mine_mobile)
    TextView tvMineMobile;
    @BindView(R.id.tv_mine_fundstrust)
    TextView tvMineFundstrust;
    @BindView(R.id.tv_mine_weixin_status)
    TextView tvMineWeixinStatus;
    @BindView(R.id.tv_mine_bankcard)
    TextView tvMineBankcard;
    @BindView(R.id.tv_shouhuo_manage)
    TextView tvShouhuoManage;
    @BindView(R.id.rl_item_risk_assess)
    RelativeLayout rlItemRiskAssess;
    @BindView(R.id.tv_mine_risk_assess)
    TextView tvMineRiskAssess;
    @BindView(R.id.iv_arrow_5)
    ImageView ivArrow5;//银行卡右箭头
    @BindView(R.id.tv_kuaijie)
    TextView tvKuaijie;
    @BindView(R.id.rl_item_weixinbind)
    RelativeLayout rlItemWeixinbind;
    @BindView(R.id.rl_item_shouhuo_address)
    RelativeLayout rlItemShouhuoAddress;
    @BindView(R.id.iv_red_point)
    ImageView ivRedPoint;
    /**
     * Latest result of loadUserInfo, null until the first fetch succeeds. The click handlers and
     * most subscribers dereference it directly, so they rely on rows being enabled only after it
     * is set.
     */
    private UserInfoDao userInfo;
    /**
     * Bundle keys handed to PswManageActivity and MobileInfoActivity. They are public, so other
     * classes can read the same keys.
     */
    public static final String KEY_CGT_YN = "cgtYN";
    public static final String KEY_HAS_PSW = "haspsw";
    public static final String KEY_MOBILE = "mobile";
    /**
     * What code for the message that postRefreshMessage sends after logout; handleMessage reacts
     * only to this value.
     */
    private static final int MSG_REFRESH = 1;
    /**
     * Set by the OpenCgtMsg subscriber when custody was opened with trigger source "3" and no risk
     * result exists. The next onResume shows the prompt once and clears it.
     */
    private boolean needRiskAssessPrompt = false;

    /**
     * Runs on the UI handler after the logout thread posts MSG_REFRESH. It dismisses the loading
     * dialog shown in onPositiveClick, logs the application out, then closes this screen.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == MSG_REFRESH) {
            dismissAllDialogs();
            EvvavioApplication.getInstance().logout();
            finish();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so subscribers get messages from screens
        // opened on top of this one for the whole life of the activity.
        EventBus.getDefault().register(this);
        tvMainTopTitle.setText(R.string.mine_acc);
        initViews();
    }

    /**
     * 显示用户信息
     */
    private void showUserInfo() {
        // Nothing is drawn until a fetch has stored userInfo; a failed first load leaves the
        // placeholders and disabled rows.
        if (userInfo != null) {
            // Resets every field first, because later branches only ever show the quick-pay tag
            // and never hide it. Without this reset a tag from an earlier load could linger.
            initViews();
            setTextOrDash(tvMineMobile, StringUtil.maskPhoneMiddle(userInfo.getMobileNo()));
            // Without custody the bank row stays disabled whatever card data exists. With custody
            // the card branch decides the label, the arrow and whether the row is enabled.
            if ("Y".equals(userInfo.getRealNameAuthYn())) {// 已开通资金托管
                tvMineFundstrust.setText("厦门银行");
                if (userInfo.getBankCard() == null) {
                    tvMineBankcard.setText("未绑定");
                    rlItemBankcard.setEnabled(false);
                    ivArrow5.setVisibility(View.GONE);
                } else {
                    // Check type "0" is handled exactly like a missing card: "未绑定", row disabled,
                    // arrow hidden.
                    if ("0".equals(userInfo.getBankCard().bankCheckType)) {
                        tvMineBankcard.setText("未绑定");
                        rlItemBankcard.setEnabled(false);
                        ivArrow5.setVisibility(View.GONE);
                    } else {
                        // The quick-pay tag depends only on expressYn, not on the check type, so a
                        // type "5" card can still show it.
                        if ("Y".equals(userInfo.getBankCard().expressYn)) {
                            tvKuaijie.setVisibility(View.VISIBLE);
                        }
                        // Type "5" shows "未绑定" but still falls through to enabling the row and
                        // arrow, and onClick sends type "5" to the binding screen.
                        if ("5".equals(userInfo.getBankCard().bankCheckType)) {
                            tvMineBankcard.setText("未绑定");
                        } else {
                            String str = userInfo.getBankCard().bankName;
                            String bankcard = userInfo.getBankCard().bankCardNo;
                            if (!TextUtils.isEmpty(bankcard)) {
                                // Keeps the last four characters, so the number must have at least
                                // four. Example: "6222020012345678" becomes "5678", giving the
                                // bank name followed by "(尾号5678)".
                                bankcard = bankcard.substring(bankcard.length() - 4, bankcard.length());
                                str = str + "(尾号" + bankcard + ")";
                            }
                            tvMineBankcard.setText(str);
                        }
                        // Reached for every check type other than "0", including "5".
                        ivArrow5.setVisibility(View.VISIBLE);
                        rlItemBankcard.setEnabled(true);
                    }
                }
            } else {
                tvMineFundstrust.setText("未开通");
                tvMineBankcard.setText("未绑定");
                rlItemBankcard.setEnabled(false);
                ivArrow5.setVisibility(View.GONE);
            }
            if ("Y".equals(userInfo.getBindWeixinYn())) {
                tvMineWeixinStatus.setText("已绑定");
            } else {
                tvMineWeixinStatus.setText("未绑定");
            }
            // The label matches the onClick branch: an existing address opens the edit screen and
            // none opens the add screen.
            if (userInfo.getIntegralArriveInfoDao() != null) {
                tvShouhuoManage.setText("去管理");
            } else {
                tvShouhuoManage.setText("去添加");
            }
            if (userInfo.getRiskAssetResultDao() == null) {
                tvMineRiskAssess.setText(getString(R.string.unasset));
            } else {
                // Runs on every load that carries a risk result, recording it in preferences under
                // the user's mobile number.
                AppPreferences.setDiskAssetEnabled(userInfo.getMobileNo()); //开通过风险测评的标识
                tvMineRiskAssess.setText(userInfo.getRiskAssetResultDao().riskType);
            }
            // The red dot marks a missing trade password; setPasswordSuccess also hides it without
            // a refetch.
            if ("Y".equals(userInfo.getHasPwdYn())) {//是否设置交易密码
                ivRedPoint.setVisibility(View.GONE);
            } else {
                ivRedPoint.setVisibility(View.VISIBLE);
            }
            // The bank row is left out here because its enabled state was already decided above.
            setViewsEnabled(true, rlItemMobile, rlItemFundstrust, rlItemWeixinbind, rlItemPswmanage, rlItemShouhuoAddress, rlItemRiskAssess);
        }
    }

    private void initViews() {
        // The bank row is disabled here together with the other item rows, so no tap can reach a
        // null userInfo before data loads.
        setTextsToPlaceholder(tvMineMobile, tvMineFundstrust, tvMineWeixinStatus, tvMineRiskAssess, tvShouhuoManage, tvMineBankcard);
        setViewsEnabled(false, rlItemMobile, rlItemFundstrust, rlItemWeixinbind, rlItemShouhuoAddress, rlItemBankcard, rlItemPswmanage, rlItemRiskAssess);
        tvKuaijie.setVisibility(View.GONE);
    }

    private void setViewsEnabled(boolean enabled, View... views) {
        for (View view : views) {
            view.setEnabled(enabled);
        }
    }

    private void setTextsToPlaceholder(TextView... tvs) {
        for (TextView tv : tvs) {
            tv.setText("---");
        }
    }

    /**
     * A null or empty text, such as a missing mobile number, shows "---".
     */
    private void setTextOrDash(TextView tv, String text) {
        tv.setText(TextUtils.isEmpty(text) ? "---" : text);
    }

    @Override
    public void onBackPressed() {
        // Back does not simply pop this screen; it launches MainActivity with the bundle from
        // createTabBundle(2).
        ActivityLauncher.launchActivity(activity, MainActivity.createTabBundle(2),
                MainActivity.class, true, ActivityLauncher.ANIM_LEFT_IN);
    }

    @OnClick({R.id.main_top_left, R.id.rl_item_mobile, R.id.rl_item_fundstrust, R.id.rl_item_weixinbind,
            R.id.rl_item_pswmanage, R.id.rl_item_bankcard, R.id.rl_item_shouhuo_address, R.id.rl_item_risk_assess, R.id.loginout})
    public void onClick(View view) {
        // Item rows reach this handler only while enabled, that is after userInfo is set. The back
        // arrow and logout are never disabled.
        switch (view.getId()) {
            case R.id.main_top_left:
                onBackPressed();
                break;
            case R.id.rl_item_mobile:
                StatEvents.onEvent(activity, "c_3_6_0_user_info_mobile");
                Bundle mobileBundle = new Bundle();
                mobileBundle.putString(KEY_MOBILE, userInfo.getMobileNo());
                ActivityLauncher.startActivityWithBundle(activity, mobileBundle, MobileInfoActivity.class);
                break;
            case R.id.rl_item_fundstrust:// 我的资金托管
                StatEvents.onEvent(activity, "c_3_0_0_user_info_bank");
                if ("Y".equals(userInfo.getRealNameAuthYn())) {
                    // The custody detail screen opens only when both the holder's name and card
                    // number are present; otherwise a toast is shown instead.
                    if (!TextUtils.isEmpty(userInfo.getMySelfCardNum()) && !TextUtils.isEmpty(userInfo.getMySelfName())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("username", userInfo.getMySelfName());
                        bundle.putString("cardno", userInfo.getMySelfCardNum());
                        ActivityLauncher.startActivityWithBundle(activity, bundle, CgtInfoActivity.class);
                    } else {
                        ToastUtil.showShort(activity, "当前网络不可用，请检测你的网络设置!");
                    }
                } else {
                    // Opens the custody flow with trigger source "3", the value the OpenCgtMsg
                    // subscriber checks before flagging the risk prompt.
                    openCgtAccount();
                }
                break;
            case R.id.rl_item_bankcard:
                // Routes by bankCheckType: no card or "5" opens binding, "3" and "4" open the
                // detail screen (only "3" logs an event), and any other value does nothing.
                if (userInfo.getBankCard() == null || "5".equals(userInfo.getBankCard().bankCheckType)) {
                    StatEvents.onEvent(activity, "c_3_0_0_user_info_tied_card");
                    openBindBankCard();
                } else if ("3".equals(userInfo.getBankCard().bankCheckType)) {//普通绑卡
                    StatEvents.onEvent(activity, "c_3_0_0_user_info_card");
                    openBankcardDetail();
                } else if ("4".equals(userInfo.getBankCard().bankCheckType)) {//快捷支付
                    openBankcardDetail();
                }
                break;
            case R.id.rl_item_pswmanage:
                StatEvents.onEvent(activity, "c_3_6_0_user_info_password");
                Bundle pswBundle = new Bundle();
                // Compared with equalsIgnoreCase, so "y" also counts as yes here, unlike the
                // case-sensitive checks in showUserInfo.
                pswBundle.putBoolean(KEY_CGT_YN, "Y".equalsIgnoreCase(userInfo.getRealNameAuthYn()));
                pswBundle.putBoolean(KEY_HAS_PSW, "Y".equalsIgnoreCase(userInfo.getHasPwdYn()));
                pswBundle.putString(KEY_MOBILE, userInfo.getMobileNo());
                ActivityLauncher.startActivityWithBundle(activity, pswBundle, PswManageActivity.class);
                break;
            case R.id.rl_item_weixinbind:
                StatEvents.onEvent(activity, "c_3_6_0_user_info_weixin");
                // Opens the WeChat binding URL carried in the user info inside the in-app web
                // page.
                EvvavioH5Activity.launchWithTitle(activity, userInfo.getWxBindUrl(), "微信绑定信息");
                break;
            case R.id.rl_item_shouhuo_address:
                if (userInfo.getIntegralArriveInfoDao() != null) {
                    StatEvents.onEvent(activity, "c_3_5_0_user_info_address_edit");
                    Bundle addressInfoBundle = new Bundle();
                    // The stored address object is passed as a Serializable so the edit screen
                    // starts from the current values; updateAddressinfo later stores the new one.
                    addressInfoBundle.putSerializable("addressinfo", userInfo.getIntegralArriveInfoDao());
                    ActivityLauncher.startActivityWithBundle(activity, addressInfoBundle, IntegralManageAddressInfoActivity.class);
                } else {
                    StatEvents.onEvent(activity, "c_3_5_0_user_info_address_add");
                    Bundle addressBundle = new Bundle();
                    addressBundle.putInt("frompage", 1);
                    ActivityLauncher.startActivityWithBundle(activity, addressBundle, IntegralArriveAddressActivity.class);
                }
                break;
            case R.id.rl_item_risk_assess:
                StatEvents.onEvent(activity, "c_2_2_0_user_info_risk");
                if (userInfo.getRiskAssetResultDao() == null) {
                    // With no risk result the test page opens; the last argument is 5 when custody
                    // is open and 6 otherwise, and the onResume prompt also passes 5.
                    if ("Y".equals(userInfo.getRealNameAuthYn())) {
                        EvvavioH5Activity.launchWithRightClick(activity, AppConfig.getRiskUrl(), getString(R.string.disk_asset), "pv_2_2_0_risk", 5);
                    } else {
                        EvvavioH5Activity.launchWithRightClick(activity, AppConfig.getRiskUrl(), getString(R.string.disk_asset), "pv_2_2_0_risk", 6);
                    }
                } else {
                    Bundle riskBundle = new Bundle();
                    // With an existing result, the held RiskAssetResultDao is passed to the result
                    // screen.
                    riskBundle.putSerializable("risk", userInfo.getRiskAssetResultDao());
                    ActivityLauncher.startActivityWithBundle(activity, riskBundle, RiskAssetResultActivity.class, false);
                }
                break;
            case R.id.loginout:
                StatEvents.onEvent(activity, "c_2_0_0_user_exit");
                // Cancelable confirm dialog; choosing cancel does nothing and the session stays.
                DialogLauncher.showCancelableConfirmFull(
                        getSupportFragmentManager(),
                        "安全退出",
                        "确认要退出账号吗？",
                        "退出", "取消",
                        new ActionListener() {

                            @Override
                            public void onPositiveClick() {
                                // This loading dialog stays up until handleMessage dismisses all
                                // dialogs.
                                showLoading();
                                // appStateManager.logout runs on a new thread, and views can't be
                                // touched from there, so completion is reported through
                                // postRefreshMessage.
                                new Thread(

                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    appStateManager.logout();
                                                    postRefreshMessage();
                                                } catch (BusinessException e) {
                                                    // A BusinessException still posts the message, so
                                                    // the local logout and finish happen even when the
                                                    // server logout throws.
                                                    postRefreshMessage();
                                                }
                                            }
                                        }
                                ).

                                        start();
                            }

                            @Override
                            public void onNegativeClick() {
                            }
                        }

                );
                break;

        }
    }

    /**
     * 绑定银行卡
     */
    private void openBindBankCard() {
        ActivityLauncher.startActivity(activity, BindBankCardActivity.class);
    }

    /**
     * 查看银行卡
     */
    private void openBankcardDetail() {
        Bundle bundle = new Bundle();
        // Passes the same BankcardDao object held in userInfo, which the subscribers may have
        // patched.
        bundle.putSerializable("accountinfo", userInfo.getBankCard());
        ActivityLauncher.startActivityWithBundle(this, bundle, BankcardActivity.class);
    }

    /**
     * 开通托管账户
     */
    private void openCgtAccount() {
        // Trigger source "3" lets OpenCgtMsg recognise a custody account opened from this screen.
        OpenCGTAccountActivity.startWithTriggerSource(activity, "3");
    }

    private void postRefreshMessage() {
        // Delivered to handleMessage on the handler's thread, which lets the worker thread hand UI
        // work back.
        uiHandler.obtainMessage(MSG_REFRESH).sendToTarget();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The prompt shows only once: the flag is cleared right after. On that path no loading
        // dialog is shown, but the data is still reloaded below.
        if (needRiskAssessPrompt) {
            DialogLauncher.showCancelableSingleConfirm(getSupportFragmentManager(),
                    getString(R.string.soft_tip),
                    getString(R.string.risk_tip),
                    "去测评",
                    false,
                    new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            StatEvents.onEvent(activity, "c_3_0_0_up_card_success_done_risk_go");
                            EvvavioH5Activity.launchWithRightClick(activity, AppConfig.getRiskUrl(), getString(R.string.disk_asset), "pv_2_2_0_risk", 5);
                        }
                    });
            needRiskAssessPrompt = false;
        } else {
            showLoading();
        }
        // Runs on every resume, so edits made on screens opened from here are refetched when the
        // user returns.
        loadUserInfo();
    }

    /**
     * 获取用户信息
     */
    private void loadUserInfo() {
        // The request is registered through addDisposable; each callback below dismisses dialogs,
        // ending the loading state started in onResume.
        addDisposable(RxRequests.subscribeBody(ApiClient.getApiService().getUserInfo(), new ResponseObserver() {
            @Override
            protected void onSuccess(Object obj) {
                // The response body is cast to UserInfoDao before display.
                onUserInfoLoaded((UserInfoDao) obj);
            }

            protected void onUserInfoLoaded(UserInfoDao obj) {
                dismissAllDialogs();
                // Replaces the whole object, discarding any changes the subscribers made in place
                // since the last fetch.
                userInfo = obj;
                showUserInfo();
            }

            @Override
            protected void showError(String errormsg) {
                dismissAllDialogs();
                ToastUtil.showLong(activity, errormsg);
            }

            @Override
            protected void handleNetException(NetException e) {
                dismissAllDialogs();
                ToastUtil.showLong(activity,
                        TextUtils.isEmpty(e.getErrormsg()) ? "获取用户信息失败！" : e.getErrormsg());
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 更新绑卡信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBankcard(BankcardDao card) {
        // Builds the label from the incoming card but only changes bankCheckType on the card held
        // in userInfo: "4" for quick pay, "3" otherwise, the two types onClick sends to the detail
        // screen. userInfo and its card must be non-null.
        if (card != null) {
            rlItemBankcard.setEnabled(true);
            String str = card.bankName;
            String bankcard = card.bankCardNo;
            if (!TextUtils.isEmpty(bankcard)) {
                bankcard = bankcard.substring(bankcard.length() - 4, bankcard.length());
                str = str + "(尾号" + bankcard + ")";
            }
            tvMineBankcard.setText(str);
            if (!TextUtils.isEmpty(card.expressYn) && "Y".equals(card.expressYn)) {
                BankcardDao userCard = userInfo.getBankCard();
                userCard.bankCheckType = "4";
                userInfo.setBankCard(userCard);
                tvKuaijie.setVisibility(View.VISIBLE);
            } else {
                BankcardDao userCard = userInfo.getBankCard();
                userCard.bankCheckType = "3";
                userInfo.setBankCard(userCard);
                tvKuaijie.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 升级成快捷后更新绑卡信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBankcard(UpgradeBankcardMsg bankcardMsg) {
        // Only enables the row and shows the tag; bankCheckType is not changed, so onClick keeps
        // using the loaded type until the next fetch.
        if (bankcardMsg != null && bankcardMsg.isUpdate) {
            rlItemBankcard.setEnabled(true);
            tvKuaijie.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 开通资金托管后更新绑卡信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBankcard(OpenCgtMsg cgtMsg) {
        // Reads the card from the message's dao. The held card is preferred when present,
        // otherwise the message's card is stored, and its type is set to "4" or "3" by expressYn,
        // as in the BankcardDao subscriber.
        if (cgtMsg != null) {
            tvMineFundstrust.setText("厦门银行");
            rlItemFundstrust.setEnabled(true);
            rlItemBankcard.setEnabled(true);
            String str = cgtMsg.dao.bankName;
            String bankcard = cgtMsg.dao.bankCardNo;
            if (!TextUtils.isEmpty(bankcard)) {
                bankcard = bankcard.substring(bankcard.length() - 4, bankcard.length());
                str = str + "(尾号" + bankcard + ")";
            }
            tvMineBankcard.setText(str);
            if (!TextUtils.isEmpty(cgtMsg.dao.expressYn) && "Y".equals(cgtMsg.dao.expressYn)) {
                BankcardDao card = userInfo.getBankCard() != null ? userInfo.getBankCard() : cgtMsg.dao;
                card.bankCheckType = "4";
                userInfo.setBankCard(card);
                tvKuaijie.setVisibility(View.VISIBLE);
            } else {
                BankcardDao card = userInfo.getBankCard() != null ? userInfo.getBankCard() : cgtMsg.dao;
                card.bankCheckType = "3";
                userInfo.setBankCard(card);
                tvKuaijie.setVisibility(View.GONE);
            }
            // The risk prompt is flagged only when custody was opened from this screen and no
            // result exists yet; onResume shows it next.
            if (userInfo.getRiskAssetResultDao() == null && "3".equals(cgtMsg.triggleSource)) {
                needRiskAssessPrompt = true;
            }

        }
    }

    /**
     * 修改预留手机号后更新绑卡信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateYuliuMobile(UpdateYuliuMobileMsg mobileMsg) {
        // An empty mobile is ignored. Otherwise the new reserved number is written into the held
        // card object, which openBankcardDetail passes on.
        if (mobileMsg != null && !TextUtils.isEmpty(mobileMsg.mobile)) {
            BankcardDao mBankcardDao = userInfo.getBankCard();
            mBankcardDao.cardMobileNo = mobileMsg.mobile;
            userInfo.setBankCard(mBankcardDao);
        }
    }

    /**
     * 设置交易密码成功回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPasswordSuccess(SetPasswordSuccessMsg pswMsg) {
        // Setting HasPwdYn to "Y" makes the password row pass KEY_HAS_PSW as true before any
        // refetch.
        if (pswMsg != null && pswMsg.isSuccess) {
            userInfo.setHasPwdYn("Y");
            ivRedPoint.setVisibility(View.GONE);
        }
    }

    /**
     * 风险测评回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetRiskinfo(RiskAssetResultDao riskBean) {
        // Results with an empty riskType are ignored. A valid one updates the label and the held
        // data and closes the single-confirm dialog, such as the prompt from onResume.
        if (riskBean != null && !TextUtils.isEmpty(riskBean.riskType)) {
            tvMineRiskAssess.setText(riskBean.riskType);
            userInfo.setRiskAssetResultDao(riskBean);
            rlItemRiskAssess.setEnabled(true);
            DialogLauncher.dismissSingleConfirm(getSupportFragmentManager());
        }
    }

    /**
     * 收货地址信息回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAddressinfo(UpdateIntegralAddressInfoMsg addressInfoMsg) {
        // Stores the new address, so the next tap on the row opens the edit screen with it.
        if (addressInfoMsg != null && addressInfoMsg.integralArriveInfoDao != null) {
            rlItemShouhuoAddress.setEnabled(true);
            tvShouhuoManage.setText("去管理");
            userInfo.setIntegralArriveInfoDao(addressInfoMsg.integralArriveInfoDao);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accountinfo_layout;
    }

    @Override
    protected String getPageName() {
        // Fixed page name supplied to BaseActivity for this screen.
        return "pv_2_0_0_user_info";
    }
}

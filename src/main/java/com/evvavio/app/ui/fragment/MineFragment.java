/*
 * Drives the account page: it switches between a logged-out panel and a pull-to-refresh account
 * view, and fills that view with balances, sign-in state, points and investment counts. Data is
 * loaded on background threads through dataService, which gets the fragment's handler; results
 * come back as message codes that onMessage or handleMessage dispatch to view refreshes and
 * dialogs. The fields accountDao and accountInfoDao hold the data currently on screen, and a null
 * accountInfoDao makes the account actions show a network toast instead. A recharge or withdraw
 * tap records pendingAction first, and later dialogs and the risk check read it to choose
 * analytics events and where to go.
 */
package com.evvavio.app.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.media.UMImage;
import com.evvavio.app.R;
import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.commom.net.NetworkHelper;
import com.evvavio.app.commom.util.AppConfig;
import com.evvavio.app.commom.util.BankCardUtil;
import com.evvavio.app.commom.util.LogUtil;
import com.evvavio.app.commom.util.PhoneUtil;
import com.evvavio.app.commom.util.ScreenUtil;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.account.AccountInfoActivity;
import com.evvavio.app.ui.activity.account.AssetsActivity;
import com.evvavio.app.ui.activity.account.AssetsRecordActivity;
import com.evvavio.app.ui.activity.account.MyInvestActivity;
import com.evvavio.app.ui.activity.account.RechargeActivity;
import com.evvavio.app.ui.activity.account.WithdrawActivity;
import com.evvavio.app.ui.activity.account.bankcardlist.BindBankCardActivity;
import com.evvavio.app.ui.activity.account.bankcardlist.OpenCGTAccountActivity;
import com.evvavio.app.ui.activity.account.mywalfare.MyWelfareActivity;
import com.evvavio.app.ui.activity.integralmall.IntegralMallActivity;
import com.evvavio.app.ui.activity.jiaxile.MyTiyanjinListActivity;
import com.evvavio.app.ui.activity.login.LoginActivity;
import com.evvavio.app.ui.activity.login.RegisterActivity;
import com.evvavio.app.ui.activity.more.MoreActivity;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.evvavio.app.ui.activity.web.EvvavioWebActivity;
import com.evvavio.app.ui.entities.AccountDao;
import com.evvavio.app.ui.entities.AccountInfoDao;
import com.evvavio.app.ui.entities.AccountNumDao;
import com.evvavio.app.ui.entities.FriendsDao;
import com.evvavio.app.ui.entities.InitDataDao;
import com.evvavio.app.ui.entities.RiskAssetResultDao;
import com.evvavio.app.ui.entities.WithDrawInfo;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.app.ui.entities.json.OpenCgtRep;
import com.evvavio.app.ui.entities.json.SigninResp;
import com.evvavio.app.ui.entities.message.SetPasswordSuccessMsg;
import com.evvavio.app.ui.services.AppPreferences;
import com.evvavio.app.ui.services.cgt.OpenCgtTask;
import com.evvavio.app.ui.services.risk.RiskAssetTask;
import com.evvavio.app.ui.view.dialogfragment.DialogShareFragment;
import com.evvavio.app.ui.view.dialogfragment.callback.ActionListener;
import com.evvavio.app.ui.view.dialogfragment.callback.ConfirmListener;
import com.evvavio.app.ui.view.dialogfragment.confirm.DialogLauncher;
import com.evvavio.app.ui.view.ptrListview.PtrClassicDefaultFrameLayout;
import com.evvavio.app.ui.view.ptrListview.PtrFrameLayout;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.StringUtil;
import com.evvavio.base.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的账户页面
 */
public class MineFragment extends BaseFragment implements ConfirmListener, PtrFrameLayout.OnRefreshListener {
    /**
     * Message codes this page reacts to. onMessage switches on the int codes; MSG_WITHDRAW_INFO
     * and MSG_RECHARGE_ERROR are caught in handleMessage instead, because they carry a payload in
     * msg.obj.
     */
    public final static int MSG_REFRESH_ACCOUNT = 1;
    public final static int MSG_RELOAD_ACCOUNT = 2;
    public final static int MSG_SIGNIN_SUCCESS = 3;
    public final static int MSG_REFRESH_NUMBERS = 4;
    public final static int MSG_SHARE = 5;
    public final static int MSG_OPEN_CGT = 6;
    public final static int MSG_RECHARGE_ZERO = 7;
    public final static int MSG_UPGRADE_CARD = 8;
    public final static int MSG_RECHARGE_OR_WITHDRAW = 9;
    public final static int MSG_WITHDRAW_INFO = 10;
    public final static int MSG_RECHARGE_UPDATE = 11;
    public final static int MSG_BIND_CARD = 12;
    public final static int MSG_UPDATE_BIND = 13;
    public final static int MSG_RECHARGE_ERROR = 14;

    /**
     * Values stored in pendingAction on a recharge or withdraw tap. The bank-card, CGT and risk
     * callbacks compare against them, so a new flow must set one of these before it reaches those
     * dialogs.
     */
    public final static String RECHARGE_TYPE = "recharge";
    public final static String WITHDRAW_TYPE = "withdraw";

    /**
     * Compared with signYn and hasPwdYn. Any other value, including null, counts as not signed in
     * or password not set.
     */
    private static final String YES_FLAG = "Y";
    private static final String NO_FLAG = "N";

    @BindView(R.id.tv_mine_login)
    TextView tvMineLogin;
    @BindView(R.id.tv_mine_regist)
    TextView tvMineRegist;
    @BindView(R.id.bt_mine_recharge)
    TextView btMineRecharge;
    @BindView(R.id.bt_mine_withdraw)
    TextView btMineWithdraw;
    @BindView(R.id.iv_eye)
    ImageView ivEye;
    @BindView(R.id.ibtn_mine_icon)
    ImageButton ibtnMineIcon;
    @BindView(R.id.rl_item_tiyanjin)
    RelativeLayout rlItemTiyanjin;
    @BindView(R.id.rl_item_amount_history)
    RelativeLayout rlItemAmountHistory;
    @BindView(R.id.rl_item_benefits)
    RelativeLayout rlItemBenefits;
    @BindView(R.id.rl_item_integralmall)
    RelativeLayout rlItemIntegralmall;
    @BindView(R.id.rl_item_invite)
    RelativeLayout rlItemInvite;
    @BindView(R.id.rl_item_more)
    RelativeLayout rlItemMore;
    @BindView(R.id.tv_mine_vip)
    TextView tvMineVip;
    @BindView(R.id.rl_eye)
    RelativeLayout rlEye;
    @BindView(R.id.tv_mine_balance_num)
    TextView tvMineBalanceNum;
    @BindView(R.id.tv_mine_tiyanjin_num)
    TextView tvMineTiyanjinNum;
    @BindView(R.id.tv_mine_benefits_num)
    TextView tvMineBenefitsNum;
    @BindView(R.id.tv_mine_account)
    TextView tvMineAccount;
    @BindView(R.id.ptr_refresh)
    PtrClassicDefaultFrameLayout ptrRefresh;
    @BindView(R.id.tv_sighIn)
    TextView tvSighIn;
    @BindView(R.id.tv_myscore)
    TextView tvMyscore;
    @BindView(R.id.Rl_total_assets)
    RelativeLayout RlTotalAssets;
    @BindView(R.id.tv_mine_total_assets_value)
    TextView tvMineTotalAssetsValue;
    @BindView(R.id.tv_earned_income_value)
    TextView tvEarnedIncomeValue;
    @BindView(R.id.tv_bearing_amount_value)
    TextView tvBearingAmountValue;

    @BindView(R.id.rl_nologin)
    RelativeLayout rlNologin;

    @BindView(R.id.tv_yingdingbao_num)
    TextView tvYingdingbaoNum;
    @BindView(R.id.tv_zhaiquan_num)
    TextView tvZhaiquanNum;
    @BindView(R.id.tv_yuexitong_num)
    TextView tvYuexitongNum;
    @BindView(R.id.iv_red_point)
    ImageView ivRedPoint;
    @BindView(R.id.tv_available_amt)
    TextView tvAvailableAmt;
    @BindView(R.id.tv_fanli)
    TextView tvFanli;
    @BindView(R.id.tv_yaoyou_tip)
    TextView tvYaoyouTip;
    @BindView(R.id.rl_yingdingbao)
    RelativeLayout rlYingdingbao;
    @BindView(R.id.rl_zhaiquan)
    RelativeLayout rlZhaiquan;
    @BindView(R.id.rl_yuexitong)
    RelativeLayout rlYuexitong;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;

    public final String TAG = MineFragment.class.getSimpleName();

    /**
     * Whether amounts are currently shown in clear. It mirrors the per-phone preference set in
     * refreshAccountView, and the eye toggle in onClick reads and flips it.
     */
    private boolean isOpen;
    /**
     * Logged-in account. It is set in showLoggedIn, and refreshAccountView reads its mobile
     * number, so it must be assigned before any account render.
     */
    private AccountDao accountDao;

    /**
     * Account figures on screen. Null means nothing is loaded (logged out or failed reload), and
     * onClick then blocks the recharge, withdraw, welfare, mall and asset entries.
     */
    private AccountInfoDao accountInfoDao;

    /**
     * Static, so the flag is shared by every instance. When true, the next showLoggedIn reloads
     * from the network instead of using cached info. Only MSG_REFRESH_ACCOUNT clears it.
     */
    public static boolean needReload = false;

    /**
     * Either "", RECHARGE_TYPE or WITHDRAW_TYPE. onResume resets it to "", so with no action set,
     * the dialog callbacks log no event and a passed risk check opens nothing.
     */
    private String pendingAction = "";

    /**
     * Set by the SetPasswordSuccessMsg event so that the red point stays hidden even if the cached
     * account info still reports no password. It is reset on logout and in showEmptyAccount.
     */
    private boolean hasSetPassword = false;

    @Override
    protected View createView(Bundle paramBundle) {
        // Registration is paired with the unregister in onDestroyView. EventBus throws if the same
        // subscriber registers twice, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
        return View.inflate(activity, R.layout.fragment_mine_layout, null);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stops any pull-refresh spinner left running while the page was in the background.
        // Clearing pendingAction means a dialog raised later cannot act on a stale recharge or
        // withdraw choice.
        ptrRefresh.refreshComplete();
        pendingAction = "";
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The branch is taken again on every visibility change, so logging in or out elsewhere is
        // reflected as soon as this page shows.
        if (EvvavioApplication.getInstance().isLoggedIn()) {
            showLoggedIn();
        } else {
            showLoggedOut();
        }
    }


    /**
     * Renders the cached counts first, then either fetches both account info and counts, or draws
     * cached info at once. For example, with needReload false and cached info present, no request
     * is made.
     */
    private void showLoggedIn() {

        ptrRefresh.setPullRefreshEnable(true);
        ptrRefresh.setOnRefreshListener(this);
        refreshAccountNumbers();

        accountDao = EvvavioApplication.getInstance().getAccount();
        // Shows the phone number with its middle digits masked by StringUtil.maskPhoneMiddle.
        tvMineAccount.setText(StringUtil.maskPhoneMiddle(accountDao.getMobileNo()));
        accountInfoDao = EvvavioApplication.getInstance().getAccountInfo();
        if (needReload || accountInfoDao == null) {
            requestAccountRefresh();
            requestNumbersRefresh();
        } else {
            refreshAccountView(accountInfoDao);
        }
        rlNologin.setVisibility(View.GONE);
        ptrRefresh.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the account state and resets the balance and counters to zero. This keeps stale
     * figures from showing if the logged-in view is displayed again before a reload finishes.
     */
    private void showLoggedOut() {
        accountInfoDao = null;
        hasSetPassword = false;
        ptrRefresh.setPullRefreshEnable(false);

        tvMineBalanceNum.setText("0.00");
        tvAvailableAmt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tvAvailableAmt.setClickable(false);
        // Through setCountText, "0" yields the zero-count text and keeps the view visible.
        setCountText(tvMineBenefitsNum, R.string.mine_benifits_num, "0");
        setCountText(tvMineTiyanjinNum, R.string.mine_invits_num, "0");
        rlNologin.setVisibility(View.VISIBLE);
        ptrRefresh.setVisibility(View.GONE);
    }

    /**
     * Fills the logged-in view from data. It needs a non-null data and an assigned accountDao,
     * because the eye preference is looked up by mobile number.
     */
    private void refreshAccountView(AccountInfoDao data) {

        if (TextUtils.isEmpty(data.userGrade)) {
            tvMineVip.setVisibility(View.GONE);
        } else {
            tvMineVip.setText(data.userGrade);
            tvMineVip.setVisibility(View.VISIBLE);
        }
        refreshSignInView(data);

        rlEye.setVisibility(View.VISIBLE);
        // The show or hide choice is stored per mobile number. Two accounts on one device can
        // therefore have different settings, and isOpen is synced here for the eye toggle.
        if (!AppPreferences.isShowMyMoney(accountDao.getMobileNo())) {
            ivEye.setBackgroundResource(R.drawable.icon_invisible_line);
            maskAmounts(tvMineTotalAssetsValue, tvEarnedIncomeValue, tvBearingAmountValue, tvMineBalanceNum);
            isOpen = false;
        } else {
            ivEye.setBackgroundResource(R.drawable.icon_visible_line);
            ScreenUtil.showTotalAmount(tvMineTotalAssetsValue, data.netAssets);
            ScreenUtil.showAmount(tvEarnedIncomeValue, data.earnAmt);
            ScreenUtil.showAmount(tvBearingAmountValue, data.restAmt);
            ScreenUtil.showAmount(tvMineBalanceNum, data.avlBalance);
            isOpen = true;
        }

        // Formatted before the check so the click listener can capture a final value. The hint
        // icon and dialog appear only when wayAmt is non-empty and compares above "0"; for
        // example, "0.00" leaves the label plain and not clickable.
        final String wayAmount = StringUtil.trimZeros(StringUtil.formatTwoDecimals(data.wayAmt));
        if (!TextUtils.isEmpty(data.wayAmt) && StringUtil.compareNumbers(data.wayAmt, "0") > 0) {
            tvAvailableAmt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_hint_org, 0);
            tvAvailableAmt.setClickable(true);
            tvAvailableAmt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    StatEvents.onEvent(activity, "c_3_0_0_account_amount_question");
                    DialogLauncher.showZaiTuZiJin(getChildFragmentManager(), wayAmount);
                }

            });
        } else {
            tvAvailableAmt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvAvailableAmt.setClickable(false);
        }

        tvMyscore.setText(data.userPoint + "积分");

        // The red point shows only when no password-set event has arrived and hasPwdYn is not "Y".
        // For example, hasSetPassword false with hasPwdYn "N" shows it.
        if (hasSetPassword) {
            ivRedPoint.setVisibility(View.GONE);
        } else {
            if (YES_FLAG.equals(data.hasPwdYn)) {
                ivRedPoint.setVisibility(View.GONE);
            } else {
                ivRedPoint.setVisibility(View.VISIBLE);
            }
        }

        InitDataDao d = EvvavioApplication.getInstance().getInitData();
        // Uses the server-supplied invite title when there is one, and falls back to the bundled
        // string otherwise.
        if (!TextUtils.isEmpty(d.friendTitle)) {
            tvFanli.setText(d.friendTitle);
        } else {
            tvFanli.setText(getString(R.string.mine_invite));
        }
    }

    /**
     * Used when a reload finds no account info. It replaces every figure with the "nothing"
     * placeholder and removes the in-transit hint, so no old numbers stay on screen.
     */
    private void showEmptyAccount() {

        tvMineVip.setText(R.string.nothing);
        ivEye.setBackgroundResource(R.drawable.icon_visible_line);
        tvMineTotalAssetsValue.setText(R.string.nothing);
        tvEarnedIncomeValue.setText(R.string.nothing);
        tvBearingAmountValue.setText(R.string.nothing);
        tvMineBalanceNum.setText(R.string.nothing);
        tvAvailableAmt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tvAvailableAmt.setClickable(false);
        ivRedPoint.setVisibility(View.GONE);
        hasSetPassword = false;
    }

    /**
     * Reads the counts cached under "mine.accountInfo.num" and writes nothing to the count views
     * when that entry is missing. The three product badges hide when their value is empty or
     * exactly "0", so "00" or "0.0" would still show.
     */
    private void refreshAccountNumbers() {
        tvMineBenefitsNum.setVisibility(View.VISIBLE);
        tvMineTiyanjinNum.setVisibility(View.VISIBLE);
        // The cast assumes that whatever is cached under this key is an AccountNumDao.
        AccountNumDao data = (AccountNumDao) dataService.getCache().get("mine.accountInfo.num");
        if (data != null) {
            setCountText(tvMineBenefitsNum, R.string.mine_benifits_num, data.myWelfareNumber);
            setCountText(tvMineTiyanjinNum, R.string.mine_invits_num, data.myExperienceNumber);

            if (!TextUtils.isEmpty(data.myInviteNumber)) {
                tvYaoyouTip.setText(data.myInviteNumber);
            }

            if (!TextUtils.isEmpty(data.myYdbNumber) && !data.myYdbNumber.equals("0")) {
                tvYingdingbaoNum.setVisibility(View.VISIBLE);
                setAmountText(tvYingdingbaoNum, data.myYdbNumber);
            } else {
                tvYingdingbaoNum.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(data.myLoanNumber) && !data.myLoanNumber.equals("0")) {
                tvZhaiquanNum.setVisibility(View.VISIBLE);
                setAmountText(tvZhaiquanNum, data.myLoanNumber);
            } else {
                tvZhaiquanNum.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(data.myYxtNumber) && !data.myYxtNumber.equals("0")) {
                tvYuexitongNum.setVisibility(View.VISIBLE);
                setAmountText(tvYuexitongNum, data.myYxtNumber);
            } else {
                tvYuexitongNum.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Dispatches message codes from the background loads and dialogs. Refresh and reload both stop
     * the pull spinner, so a pull-to-refresh finishes whichever of the two arrives.
     */
    @Override
    protected void onMessage(int msg) {
        super.onMessage(msg);
        switch (msg) {


            case MSG_REFRESH_ACCOUNT:
                // A successful load is the only place that clears the static reload flag. The view
                // is then redrawn from the freshly stored application copy.
                needReload = false;
                ptrRefresh.refreshComplete();
                accountInfoDao = EvvavioApplication.getInstance().getAccountInfo();
                refreshAccountView(accountInfoDao);
                break;
            case MSG_RELOAD_ACCOUNT:
                ptrRefresh.refreshComplete();
                // Hides the loading dialog. A missing result blanks the figures but keeps the
                // previous accountInfoDao if the application copy is still present.
                dismissAllDialogsLater();
                accountInfoDao = EvvavioApplication.getInstance().getAccountInfo();
                if (accountInfoDao == null) {
                    showEmptyAccount();
                }
                break;
            case MSG_SIGNIN_SUCCESS:
                // The sign-in result is read from the cache, and a null result still marks the
                // user as signed in with points "0". A local AccountInfoDao is created if none was
                // loaded so the sign-in state is kept, and it is pushed back to the application.
                SigninResp.SigninReturn data = (SigninResp.SigninReturn) dataService.getCache().get("mine.signin");
                if (accountInfoDao == null) {
                    accountInfoDao = new AccountInfoDao();
                }
                accountInfoDao.signYn = YES_FLAG;
                accountInfoDao.userPoint = (data == null || TextUtils.isEmpty(data.userPoint) ? "0" : data.userPoint);
                EvvavioApplication.getInstance().setAccountInfo(accountInfoDao);
                String addPoint = (data == null || TextUtils.isEmpty(data.addPoint) ? "0" : data.addPoint);
                refreshSignInView(accountInfoDao);

                // A signStatus of "0" selects the already-signed dialog showing the total points.
                // Any other value, or a null result, selects the full dialog, which also shows
                // addPoint.
                if (data != null && "0".equals(data.signStatus)) {
                    DialogLauncher.showSignInSuccess(getChildFragmentManager(), "今日已签到", accountInfoDao.userPoint,
                            new ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // Confirming the dialog shares at once when share info is
                                    // cached. Otherwise it starts requestShareInfo, and MSG_SHARE
                                    // reads the application copy again.
                                    FriendsDao.ShareInfo shareInfo = EvvavioApplication.getInstance().getShareInfo();
                                    if (shareInfo != null) {
                                        shareSignInResult(shareInfo);
                                    } else {
                                        requestShareInfo();
                                    }
                                }
                            });
                } else {
                    DialogLauncher.showSignInSuccessFull(getChildFragmentManager(), "签到成功", accountInfoDao.userPoint, addPoint,
                            new ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    FriendsDao.ShareInfo shareInfo = EvvavioApplication.getInstance().getShareInfo();
                                    if (shareInfo != null) {
                                        shareSignInResult(shareInfo);
                                    } else {
                                        requestShareInfo();
                                    }
                                }
                            });
                }
                break;
            case MSG_REFRESH_NUMBERS:
                refreshAccountNumbers();
                break;
            case MSG_SHARE:
                FriendsDao.ShareInfo shareInfo = EvvavioApplication.getInstance().getShareInfo();
                if (shareInfo != null) {
                    shareSignInResult(shareInfo);
                } else {
                    ToastUtil.showShort(activity, "分享内容获取失败,请稍后再试!");
                }
                break;
            case MSG_OPEN_CGT:
                showOpenCgtDialog();
                break;
            case MSG_RECHARGE_ZERO:
                showRechargeZeroDialog();
                break;
            case MSG_UPGRADE_CARD:
                showUpgradeDialog();
                break;
            case MSG_RECHARGE_OR_WITHDRAW:
                // Once the risk check has passed and been recorded, this goes straight to
                // recharge. Otherwise the risk check runs with no withdraw info and then follows
                // pendingAction.
                if (AppPreferences.isDiskAssetEnabled()) {
                    goToRecharge();
                } else {
                    checkRiskThenProceed(null);
                }
                break;
            case MSG_RECHARGE_UPDATE:
                showUpdateCardDialog(getString(R.string.mine_recharge_update));
                break;
            case MSG_BIND_CARD:
                showBindCardDialog(getString(R.string.invest_update_bind));
                break;
            case MSG_UPDATE_BIND:
                showUpdateCardDialog(getString(R.string.invest_update_bind));
                break;
            // Opens the friends page with the home middle-block title.
            case 200:

                EvvavioH5Activity.launchWithTitle(activity, EvvavioApplication.getFriendsUrl(), getString(R.string.home_block_middle));
                break;
            default:
                break;
        }
    }

/**
 * Catches the two codes whose Message carries an object: an error text for recharge, and a
 * WithDrawInfo for withdraw. Every other code falls through to the superclass.
 */
@Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_RECHARGE_ERROR) {
            showRechargeError((String) msg.obj);
        } else if (msg.what == MSG_WITHDRAW_INFO) {
            // Same gate as recharge. The withdraw info is passed on so it can reach
            // WithdrawActivity once the risk check passes.
            if (AppPreferences.isDiskAssetEnabled()) {
                goToWithdraw((WithDrawInfo) msg.obj);
            } else {
                checkRiskThenProceed((WithDrawInfo) msg.obj);
            }
        } else {
            super.handleMessage(msg);
        }
    }

    /**
     * An empty or null server message is replaced by a composed text: the tip, then the service
     * phone string, then the second tip.
     */
    private void showRechargeError(String errorMsg) {
        String desc;
        if (TextUtils.isEmpty(errorMsg)) {
            String tip0 = getString(R.string.bankcard_rechargeerror_tip);
            String tip1 = getString(R.string.serviceCall);
            String tip2 = getString(R.string.bankcard_rechargeerror_tip1);
            desc = tip0 + tip1 + tip2;
        } else {
            desc = errorMsg;
        }
        DialogLauncher.showSingleConfirm(activity.getSupportFragmentManager(), desc);
    }


    /**
     * Values exactly three characters long get the smaller 8 size and all others 12. For example,
     * "120" renders at 8 and "12" at 12.
     */
    private void setAmountText(TextView v, String n) {
        v.setText(n);
        if (n.length() == 3) {
            v.setTextSize(8);
        } else {
            v.setTextSize(12);
        }
    }

    /**
     * The view always stays visible. Empty input, or input that StringUtil.compareNumbers does not
     * rank above "0", is shown as "0"; for example, "3" is printed as 3 and "-1" as 0.
     */
    private void setCountText(TextView v, int idRes, String n) {
        if (!TextUtils.isEmpty(n) && StringUtil.compareNumbers(n, "0") > 0) {
            v.setVisibility(View.VISIBLE);
            v.setText(String.format(getString(idRes), n));
        } else {
            v.setVisibility(View.VISIBLE);
            v.setText(String.format(getString(idRes), "0"));
        }
    }

    /**
     * Null is ignored so callers can pass the possibly missing accountInfoDao. The points label is
     * written here as well as in refreshAccountView, so a sign-in alone updates it.
     */
    private void refreshSignInView(AccountInfoDao data) {
        if (data == null) {
            return;
        }
        if (YES_FLAG.equals(data.signYn)) {
            tvSighIn.setText(R.string.mine_signined);
        } else {
            tvSighIn.setText(R.string.mine_signin);
        }
        tvMyscore.setText(data.userPoint + "积分");
    }

    /**
     * The id list here must match the cases below. An id in a case but missing from the annotation
     * never reaches this method.
     */
    @OnClick({R.id.ibtn_mine_icon, R.id.tv_sighIn, R.id.Rl_total_assets, R.id.bt_mine_recharge, R.id.bt_mine_withdraw, R.id.rl_eye, R.id.rl_zhaiquan,
            R.id.rl_yingdingbao, R.id.rl_yuexitong, R.id.rl_item_tiyanjin, R.id.rl_item_integralmall, R.id.rl_item_amount_history, R.id.rl_item_benefits,
            R.id.rl_item_invite, R.id.tv_kefu, R.id.rl_item_more, R.id.tv_mine_login, R.id.tv_mine_regist})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_mine_icon:
                StatEvents.onEvent(activity, "c_2_0_0_account_portrait");
                ActivityLauncher.startActivityWithFinish(activity, AccountInfoActivity.class, false);
                break;
            case R.id.rl_item_tiyanjin:
                StatEvents.onEvent(activity, "c_3_2_0_account_tyj");
                ActivityLauncher.startActivity(activity, MyTiyanjinListActivity.class);
                break;
            case R.id.rl_item_amount_history:
                StatEvents.onEvent(activity, "c_2_0_0_account_funds_record");
                ActivityLauncher.startActivity(activity, AssetsRecordActivity.class);
                break;
            case R.id.rl_item_benefits:
                // Entries that depend on loaded account data show showNetworkToast instead of
                // opening a page while accountInfoDao is null.
                if (accountInfoDao == null) {
                    showNetworkToast();
                } else {
                    StatEvents.onEvent(activity, "c_2_0_0_account_welfare");
                    ActivityLauncher.startActivity(activity, MyWelfareActivity.class);
                }
                break;
            case R.id.rl_item_more:
                StatEvents.onEvent(activity, "c_2_0_0_account_more");
                ActivityLauncher.startActivityWithFinish(activity, MoreActivity.class, false);
                break;
            case R.id.tv_sighIn:
                StatEvents.onEvent(activity, "c_2_0_0_account_sign");
                // A second tap after signing in shows the already-signed dialog with its share
                // option instead of sending another sign-in request.
                if (accountInfoDao != null && YES_FLAG.equals(accountInfoDao.signYn)) {
                    DialogLauncher.showSignInSuccess(getChildFragmentManager(), "今日已签到", accountInfoDao.userPoint,
                            new ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    FriendsDao.ShareInfo shareInfo = EvvavioApplication.getInstance().getShareInfo();
                                    if (shareInfo != null) {
                                        shareSignInResult(shareInfo);
                                    } else {
                                        requestShareInfo();
                                    }
                                }
                            });
                } else {
                    requestSignIn();
                }
                break;
            case R.id.rl_item_invite:
                StatEvents.onEvent(activity, "c_2_0_0_account_invite");
                requestInvite();

                break;
            case R.id.bt_mine_recharge:
                StatEvents.onEvent(activity, "c_2_0_0_account_recharge");
                if (accountInfoDao == null) {
                    showNetworkToast();
                } else {
                    // pendingAction is recorded before the request so the dialogs and the risk
                    // check that follow know which flow they belong to.
                    pendingAction = RECHARGE_TYPE;
                    requestRecharge();
                }
                break;
            case R.id.bt_mine_withdraw:
                StatEvents.onEvent(activity, "c_2_0_0_account_withdraw");
                if (accountInfoDao == null) {
                    showNetworkToast();
                } else {
                    pendingAction = WITHDRAW_TYPE;
                    requestWithdraw();
                }
                break;
            case R.id.rl_item_integralmall:
                if (accountInfoDao == null) {
                    showNetworkToast();
                } else {
                    StatEvents.onEvent(activity, "c_3_5_0_account_point_mall");
                    ActivityLauncher.startActivity(activity, IntegralMallActivity.class);
                }
                break;
            case R.id.Rl_total_assets:
                StatEvents.onEvent(activity, "c_2_0_0_account_asset");
                if (accountInfoDao == null) {
                    showNetworkToast();
                } else {
                    Bundle b = new Bundle();
                    // AssetsActivity receives the loaded account info under
                    // "mine.key.accountInfo", serialized into the bundle.
                    b.putSerializable("mine.key.accountInfo", accountInfoDao);
                    ActivityLauncher.startActivityWithBundle(activity, b, AssetsActivity.class, false);
                }
                break;
            case R.id.rl_eye:
                StatEvents.onEvent(activity, "c_2_2_0_account_hide");
                // 切换金额显示/隐藏，并按手机号保存选择
                if (isOpen && accountDao != null) {
                    isOpen = false;
                    ivEye.setBackgroundResource(R.drawable.icon_invisible_line);
                    AppPreferences.setShowMyMoney(accountDao.getMobileNo(), false);
                    maskAmounts(tvMineTotalAssetsValue, tvEarnedIncomeValue, tvBearingAmountValue, tvMineBalanceNum);
                } else if (accountDao != null && accountInfoDao != null) {
                    isOpen = true;
                    ivEye.setBackgroundResource(R.drawable.icon_visible_line);
                    AppPreferences.setShowMyMoney(accountDao.getMobileNo(), true);
                    ScreenUtil.showTotalAmount(tvMineTotalAssetsValue, accountInfoDao.netAssets);
                    ScreenUtil.showAmount(tvEarnedIncomeValue, accountInfoDao.earnAmt);
                    ScreenUtil.showAmount(tvBearingAmountValue, accountInfoDao.restAmt);
                    ScreenUtil.showAmount(tvMineBalanceNum, accountInfoDao.avlBalance);
                }
                break;
            case R.id.rl_yingdingbao:
                StatEvents.onEvent(activity, "c_3_2_0_account_ydb");
                MyInvestActivity.startYindingbao(activity);
                break;
            case R.id.rl_zhaiquan:
                StatEvents.onEvent(activity, "c_3_2_0_account_ztxm");
                MyInvestActivity.startZhitou(activity);
                break;
            case R.id.rl_yuexitong:
                StatEvents.onEvent(activity, "c_3_2_0_account_yxt");
                MyInvestActivity.startYuexitong(activity);
                break;
            case R.id.tv_kefu:
                StatEvents.onEvent(activity, "c_3_2_0_account_online");
                // Opens the online service page in the H5 activity with a fixed title.
                EvvavioH5Activity.launchWithTitle(
                        activity, "https://www.sobot.com/chat/h5/index.html?sysNum=YOUR_SOBOT_SYS_NUM&source=2",
                        "湖宝在线");
                break;
            case R.id.tv_mine_login:
                StatEvents.onEvent(activity, "c_3_3_0_account_login");
                Bundle b = new Bundle();
                // LoginActivity gets 2 under "src.key"; registration is started with no extras.
                b.putInt("src.key", 2);
                ActivityLauncher.launchActivity(activity, b, LoginActivity.class, false, ActivityLauncher.ANIM_BOTTOM_IN);
                break;
            case R.id.tv_mine_regist:
                StatEvents.onEvent(activity, "c_3_3_0_account_regist");
                ActivityLauncher.launchActivity(activity, null, RegisterActivity.class, false, ActivityLauncher.ANIM_BOTTOM_IN);
                break;
            default:
                break;
        }

    }

    /**
     * The two toasts tell a missing connection apart from the account data simply not being
     * available.
     */
    private void showNetworkToast() {
        if (NetworkHelper.isNetworkAvailable(activity)) {
            ToastUtil.showShortRes(activity, R.string.mine_not_available);
        } else {
            ToastUtil.showShortRes(activity, R.string.net_not_available);
        }
    }

    /**
     * 获取账户信息，渲染布局
     */
    private void requestAccountRefresh() {
        // The loading dialog is shown on the caller's thread. The load then runs on a new thread
        // and is handed the handler, so its outcome returns as MSG_REFRESH_ACCOUNT or
        // MSG_RELOAD_ACCOUNT, and the dialog is dismissed from that thread afterwards.
        showDefaultDialog();
        new Thread() {
            @Override
            public void run() {
                dataService.loadAccountInfo(handler);
                dismissAllDialogsLater();
            }
        }.start();
    }

    /**
     * 请求账户数字
     */
    private void requestNumbersRefresh() {
        // Unlike the other requests this shows no loading dialog, because the counts load quietly
        // alongside the account refresh.
        new Thread() {
            @Override
            public void run() {
                dataService.loadAccountNumbers(handler);
            }
        }.start();
    }

    /**
     * 签到请求
     */
    private void requestSignIn() {
        showDefaultDialog();
        new Thread() {
            @Override
            public void run() {
                dataService.signIn(handler);
                dismissAllDialogsLater();
            }
        }.start();
    }


    /**
     * The source is fixed at 0, and the available balance is passed as "" when no info is loaded
     * or avlBalance is empty.
     */
    private void goToRecharge() {
        Bundle b = new Bundle();
        b.putInt("key.recharge.src", 0);
        b.putString("key.recharge.avBalance",
                accountInfoDao == null || TextUtils.isEmpty(accountInfoDao.avlBalance) ? "" : accountInfoDao.avlBalance);
        ActivityLauncher.startActivityWithBundle(activity, b, RechargeActivity.class, false);
    }

    private void goToWithdraw(WithDrawInfo info) {
        Bundle b = new Bundle();
        b.putSerializable("key.withdraw", info);
        ActivityLauncher.startActivityWithBundle(activity, b, WithdrawActivity.class, false);
    }


    /**
     * 获取分享的信息
     */
    private void requestShareInfo() {
        showDefaultDialog();
        new Thread() {
            @Override
            public void run() {
                dataService.loadShareInfo(handler);
                dismissAllDialogsLater();
            }
        }.start();

    }

    /**
     * Builds a share sheet of type 1 from the cached share info, with the image loaded from
     * imgUrl. The channel choice is logged under its own event id.
     */
    private void shareSignInResult(FriendsDao.ShareInfo sharedInfo) {
        StatEvents.onEvent(activity, "c_2_0_0_sign_sharing");
        LogUtil.logPlain(sharedInfo.toString());
        new DialogShareFragment.ShareBuilder()
                .setShareType(1)
                .setTitle(sharedInfo.title)
                .setDescription(sharedInfo.description)
                .setLinkUrl(sharedInfo.url)
                .setThumb(new UMImage(activity, sharedInfo.imgUrl))
                .setEventId("c_2_0_0_sign_sharing_channel")
                .build().showIn(getChildFragmentManager());
    }

    @Override
    public void onConfirm() {
        ToastUtil.showShort(activity, "sadasd");
    }

    /**
     * A pull-to-refresh runs both loads. The spinner stops when a refresh or reload message
     * arrives.
     */
    @Override
    public void onRefresh(PtrFrameLayout frame) {
        requestAccountRefresh();
        requestNumbersRefresh();
    }

    /**
     * Writes "****" into each given view. The real figures are redrawn from accountInfoDao when
     * the eye is opened again.
     */
    private void maskAmounts(TextView... tvAmounts) {
        for (TextView t : tvAmounts) {
            t.setText("****");
        }
    }

    /**
     * 升级银行卡
     */
    protected void upgradeBankCard() {
        showDefaultDialog();
        final OpenCgtTask task = new OpenCgtTask(this, new OpenCgtTask.OpenCgtListener() {
            @Override
            public void onSuccess(OpenCgtRep rep) {
                dismissAllDialogsLater();
                new EvvavioWebActivity.IntentBuilder()
                        .setLoadType(1)
                        .setUrl(rep.url)
                        .setTitle(getString(R.string.upgrade_bankcard))
                        .setPostString(BankCardUtil.buildOpenCgtParams(rep))
                        .start(activity);
            }

            @Override
            public void onFailed(AutoParseBaseResp<OpenCgtRep> rep) {
                dismissAllDialogsLater();
                // Error code "50005" leads to the contact-service dialog, using the server text or
                // the upgrade-over hint. Every other failure shows a toast with the server text or
                // the generic upgrade-failed string.
                if (!TextUtils.isEmpty(rep.errorcode) && rep.errorcode.equals("50005")) {
                    showUpdateCardDialog(
                            TextUtils.isEmpty(rep.errormsg) ? getString(R.string.upgrade_over_hint) : rep.errormsg);
                } else {
                    ToastUtil.showShort(activity,
                            TextUtils.isEmpty(rep.errormsg) ? getString(R.string.ungrade_fail) : rep.errormsg);
                }
            }

            @Override
            public void onError() {
                dismissAllDialogsLater();
                ToastUtil.showShort(activity, getString(R.string.bad_network_toast));
            }
        }, dataService, "2");
        task.startTask(new Void[0]);
    }

    /**
     * Checks the risk assessment level before recharge or withdraw. A missing result or empty
     * levelCode shows a failure toast, and "0" asks the user to take the test.
     */
    private void checkRiskThenProceed(final WithDrawInfo info) {
        showDefaultDialog();
        RiskAssetTask riskAssetTask = new RiskAssetTask(this, new RiskAssetTask.RiskAssetListener() {
            @Override
            public void onSuccess(RiskAssetResultDao riskAssetResultDao) {
                dismissAllDialogsLater();
                AccountDao account = EvvavioApplication.getInstance().getAccount();
                if (riskAssetResultDao == null || TextUtils.isEmpty(riskAssetResultDao.levelCode)) {
                    ToastUtil.showShort(activity, getString(R.string.asset_result_fail));
                } else if (riskAssetResultDao.levelCode.equals("0")) {
                    showRiskTestDialog();
                } else {
                    // Any other level is stored as passed for this mobile number, which makes the
                    // isDiskAssetEnabled gate skip this check next time. The flow then continues
                    // by pendingAction, and info is null on the recharge path.
                    if (riskAssetResultDao != null && account != null && !TextUtils.isEmpty(account.getMobileNo())) {
                        AppPreferences.setDiskAssetEnabled(account.getMobileNo());
                    }
                    if (pendingAction.equals(WITHDRAW_TYPE)) {
                        goToWithdraw(info);
                    } else if (pendingAction.equals(RECHARGE_TYPE)) {
                        goToRecharge();
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                dismissAllDialogsLater();
                ToastUtil.showShort(activity, TextUtils.isEmpty(message) ? getString(R.string.asset_result_fail) : message);
            }

            @Override
            public void onError() {
                dismissAllDialogsLater();
                ToastUtil.showShort(activity, getString(R.string.server_error));
            }
        }, dataService);
        riskAssetTask.startTask(new Void[0]);
    }

    private void showRiskTestDialog() {
        // This dialog is built with false for its fourth flag, and its confirm button opens the
        // assessment page.
        DialogLauncher.showCancelableSingleConfirm(activity.getSupportFragmentManager(), getString(R.string.soft_tip),
                getString(R.string.risk_tip), "去测评", false, new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        StatEvents.onEvent(activity, "c_3_0_0_account_risk_go");
                        openRiskAssessment(5);
                    }
                });
    }

    /**
     * Opens the risk assessment page from AppConfig in the H5 activity with request code 100. The
     * rightClick value is passed as "H5_right_click", and the risk dialog passes 5.
     */
    private void openRiskAssessment(int rightClick) {
        Bundle bundle = new Bundle();
        bundle.putString("H5_URL", AppConfig.getRiskUrl());
        bundle.putString("H5_title", getString(R.string.disk_asset));
        bundle.putString("H5_PAGENAME", "pv_2_2_0_risk");
        bundle.putInt("H5_right_click", rightClick);
        ActivityLauncher.startActivityForResult(activity, EvvavioH5Activity.class, bundle, 100);
    }

    /**
     * 充值请求
     */
    private void requestRecharge() {
        // The handler receives the recharge outcome. For example, MSG_OPEN_CGT, MSG_BIND_CARD,
        // MSG_RECHARGE_ZERO or MSG_RECHARGE_OR_WITHDRAW lead to the matching dialog or step in
        // onMessage.
        showDefaultDialog();
        new Thread() {
            @Override
            public void run() {
                dataService.loadRechargeInfo(handler);
                dismissAllDialogsLater();
            }
        }.start();
    }

    /**
     * 提现请求
     */
    private void requestWithdraw() {
        // The withdraw outcome comes back through the handler. MSG_WITHDRAW_INFO carries a
        // WithDrawInfo into handleMessage, which then runs the risk gate.
        showDefaultDialog();
        new Thread() {
            @Override
            public void run() {
                dataService.loadWithdrawInfo(handler);
                dismissAllDialogsLater();
            }
        }.start();
    }

    /**
     * 邀请按钮请求
     */
    protected void requestInvite() {
        // Started by the invite entry. The result returns through the handler, as with the other
        // loads.
        showDefaultDialog();
        new Thread() {
            @Override
            public void run() {
                dataService.loadInviteInfo(handler);
                dismissAllDialogsLater();
            }
        }.start();
    }

    /**
     * 开通CGT账户提示
     */
    private void showOpenCgtDialog() {
        // Opens the CGT account page with trigger source "6" for withdraw or "5" for recharge. If
        // pendingAction is empty, neither button does anything beyond closing.
        DialogLauncher.showForceTip(getActivity().getSupportFragmentManager(), getString(R.string.cgt_cgthint),
                getString(R.string.cgt_open), true, new ActionListener() {
                    @Override
                    public void onPositiveClick() {
                        if (pendingAction.equals(WITHDRAW_TYPE)) {
                            StatEvents.onEvent(activity, "c_3_0_0_account_withdraw_open_bank");
                            OpenCGTAccountActivity.startWithTriggerSource(activity, "6");
                        } else if (pendingAction.equals(RECHARGE_TYPE)) {
                            StatEvents.onEvent(activity, "c_3_0_0_account_recharge_open_bank");
                            OpenCGTAccountActivity.startWithTriggerSource(activity, "5");
                        }
                    }

                    @Override
                    public void onNegativeClick() {
                        if (pendingAction.equals(WITHDRAW_TYPE)) {
                            StatEvents.onEvent(activity, "c_3_0_0_account_withdraw_open_bank_cancel");
                        } else if (pendingAction.equals(RECHARGE_TYPE)) {
                            StatEvents.onEvent(activity, "c_3_0_0_account_recharge_open_bank_cancel");
                        }
                    }
                });
    }

    /**
     * 联系客服提示
     */
    private void showUpdateCardDialog(String desc) {

        // Shared by MSG_RECHARGE_UPDATE, MSG_UPDATE_BIND and the "50005" upgrade failure. The
        // positive button dials the service number from R.string.serviceCall after logging the
        // event that matches pendingAction.
        DialogLauncher.showCancelableConfirmFull(getActivity().getSupportFragmentManager(), getString(R.string.soft_tip),
                desc, getString(R.string.call_kf), getString(R.string.cancel), new ActionListener() {
                    @Override
                    public void onPositiveClick() {
                        if (pendingAction.equals(WITHDRAW_TYPE)) {
                            StatEvents.onEvent(activity, "c_3_0_0_account_withdraw_no_tied_card_concat");
                        } else if (pendingAction.equals(RECHARGE_TYPE)) {
                            StatEvents.onEvent(activity, "c_3_0_0_account_recharge_up_card_fail_contact");
                        }
                        PhoneUtil.dial(activity, getString(R.string.serviceCall));
                    }

                    @Override
                    public void onNegativeClick() {
                        if (pendingAction.equals(WITHDRAW_TYPE)) {
                            StatEvents.onEvent(activity, "c_3_0_0_account_withdraw_no_tied_card_cancel");
                        } else if (pendingAction.equals(RECHARGE_TYPE)) {
                            StatEvents.onEvent(activity, "c_3_0_0_account_recharge_up_card_fail_cancer");
                        }
                    }
                });
    }

    /**
     * 升级银行卡提示
     */
    protected void showUpgradeDialog() {
        // The message is the upgrade hint followed by the service phone string, and confirming
        // starts upgradeBankCard.
        DialogLauncher.showCancelableConfirmFull(getChildFragmentManager(), getString(R.string.soft_tip),
                getString(R.string.cgt_mine_update_hint) + getString(R.string.serviceCall),
                getString(R.string.upgrade_justnow), getString(R.string.cancel), new ActionListener() {

                    @Override
                    public void onPositiveClick() {
                        StatEvents.onEvent(activity, "c_3_0_0_account_recharge_up_card");
                        upgradeBankCard();
                    }

                    @Override
                    public void onNegativeClick() {
                        StatEvents.onEvent(activity, "c_3_0_0_account_recharge_up_card_cancer");
                    }
                });
    }

    /**
     * 绑定银行卡提示
     */
    protected void showBindCardDialog(String desc) {
        // Confirming logs the event that matches pendingAction and opens BindBankCardActivity;
        // cancelling only logs.
        DialogLauncher.showCancelableConfirmFull(activity.getSupportFragmentManager(), getString(R.string.soft_tip),
                desc, getString(R.string.bind_bankcard_now), getString(R.string.cancel), new ActionListener() {
                    @Override
                    public void onPositiveClick() {
                        if (pendingAction.equals(WITHDRAW_TYPE)) {
                            StatEvents.onEvent(activity, "c_3_0_0_account_withdraw_tied_card_tied");
                        } else if (pendingAction.equals(RECHARGE_TYPE)) {
                            StatEvents.onEvent(activity, "c_3_0_0_account_recharge_tied_card_tied");
                        }
                        goToBindCard();
                    }

                    @Override
                    public void onNegativeClick() {
                        if (pendingAction.equals(WITHDRAW_TYPE)) {
                            StatEvents.onEvent(activity, "c_3_0_0_account_withdraw_tied_card_cancel");
                        } else if (pendingAction.equals(RECHARGE_TYPE)) {
                            StatEvents.onEvent(activity, "c_3_0_0_account_recharge_tied_card_cancel");
                        }
                    }
                });
    }

    /**
     * 零充值
     */
    private void showRechargeZeroDialog() {
        // Only the positive button does anything: it dials the service number. Cancel just closes
        // the dialog.
        DialogLauncher.showCancelableConfirmFull(getActivity().getSupportFragmentManager(),
                getString(R.string.soft_tip), getString(R.string.cgt_recharge_0_tip), getString(R.string.call_kf),
                getString(R.string.cancel), new ActionListener() {
                    @Override
                    public void onPositiveClick() {
                        PhoneUtil.dial(activity, getString(R.string.serviceCall));
                    }

                    @Override
                    public void onNegativeClick() {
                    }
                });
    }

    private void goToBindCard() {
        ActivityLauncher.startActivity(activity, BindBankCardActivity.class);
    }

    /**
     * Delivered on the main thread. It only sets the flag, so the red point disappears at the next
     * refreshAccountView, not at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPasswordSuccess(SetPasswordSuccessMsg msg) {
        if (msg != null && msg.isSuccess) {
            hasSetPassword = true;
        }
    }

    /**
     * Page name reported to the base fragment.
     */
    @Override
    protected String getPageName() {
        return "pv_2_0_0_account";
    }
}

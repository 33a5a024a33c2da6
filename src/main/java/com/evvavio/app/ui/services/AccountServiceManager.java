/*
 * Wraps a remote ApiService in a process-wide singleton so screens can call account, investment,
 * recharge, welfare and points operations through one object. Each method calls one remote
 * operation and then either returns the parsed response to its caller, or reports the outcome as
 * Message what-codes on a Handler the caller passes in. BusinessException failures are usually
 * posted as MSG_TOAST_ERROR to the internal main-looper handler, which toasts the text on
 * currentActivity. currentActivity is set through getInstance(Activity), and the methods that
 * dismiss dialogs, show dialogs or launch screens cast it to BaseActivity, so those calls need a
 * BaseActivity to have been passed in first. Remote calls run on the calling thread, and their
 * results return to screens only through Handler messages or return values.
 */
package com.evvavio.app.ui.services;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.evvavio.app.R;
import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.commom.util.BankCardUtil;
import com.evvavio.app.commom.util.LogUtil;
import com.evvavio.app.commom.util.PhoneUtil;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.activity.login.LoginActivity;
import com.evvavio.app.ui.activity.login.RegisterActivity;
import com.evvavio.app.ui.activity.login.RegisterSuccessActivity;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.evvavio.app.ui.activity.web.EvvavioWebActivity;
import com.evvavio.app.ui.entities.AssetsRecordDao;
import com.evvavio.app.ui.entities.CgtInfo;
import com.evvavio.app.ui.entities.CheckGuide;
import com.evvavio.app.ui.entities.CouponDao;
import com.evvavio.app.ui.entities.DuihuanPointDao;
import com.evvavio.app.ui.entities.EditIntegralAddressDao;
import com.evvavio.app.ui.entities.ForceTipDao;
import com.evvavio.app.ui.entities.GetMyWelfareNumDao;
import com.evvavio.app.ui.entities.IntegralArriveInfoDao;
import com.evvavio.app.ui.entities.IntegralDetailDao;
import com.evvavio.app.ui.entities.InteralDao;
import com.evvavio.app.ui.entities.InteralProductEntity;
import com.evvavio.app.ui.entities.InvestRecordDao;
import com.evvavio.app.ui.entities.JiaXiLeLeDao;
import com.evvavio.app.ui.entities.JiaXiObjectDao;
import com.evvavio.app.ui.entities.JiaXiQuanDao;
import com.evvavio.app.ui.entities.JiaxiLeInfoDao;
import com.evvavio.app.ui.entities.JiaxileDao;
import com.evvavio.app.ui.entities.MutiCouponDao;
import com.evvavio.app.ui.entities.MyInvestYinDingBaoResult;
import com.evvavio.app.ui.entities.MyInvestZhiTouDetailDao;
import com.evvavio.app.ui.entities.MyInvestZhiTouResult;
import com.evvavio.app.ui.entities.MyWelfareListDao;
import com.evvavio.app.ui.entities.NoticeListDao;
import com.evvavio.app.ui.entities.PaymentInquiryDao;
import com.evvavio.app.ui.entities.RepayPlan;
import com.evvavio.app.ui.entities.RiskAssetComputeDao;
import com.evvavio.app.ui.entities.RiskAssetResultDao;
import com.evvavio.app.ui.entities.SanBiaoDao;
import com.evvavio.app.ui.entities.SharePageDao;
import com.evvavio.app.ui.entities.SubmitOrderDao;
import com.evvavio.app.ui.entities.TiyanjinDao;
import com.evvavio.app.ui.entities.UpgradeDao;
import com.evvavio.app.ui.entities.WithdrawAndCgtInfo;
import com.evvavio.app.ui.entities.XuyueConfirm;
import com.evvavio.app.ui.entities.XuyueInfo;
import com.evvavio.app.ui.entities.YinDingBaoDetailDao;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.app.ui.entities.json.BaseNewResp;
import com.evvavio.app.ui.entities.json.GetOpenAccountInfoRep;
import com.evvavio.app.ui.entities.json.OpenCgtRep;
import com.evvavio.app.ui.entities.message.IntegraMingxiDao;
import com.evvavio.app.ui.entities.message.RefreshWebFromLoginMsg;
import com.evvavio.app.ui.fragment.MineFragment;
import com.evvavio.app.ui.fragment.home.HomeFragment;
import com.evvavio.app.ui.services.impl.AppServiceImpl;
import com.evvavio.app.ui.view.dialogfragment.callback.ActionListener;
import com.evvavio.app.ui.view.dialogfragment.confirm.DialogLauncher;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.ActivityStackManager;
import com.evvavio.base.util.LoadingAsyncTask;
import com.evvavio.base.util.ToastUtil;
import com.evvavio.base.util.exception.BlockException;
import com.evvavio.base.util.exception.BusinessException;
import com.evvavio.base.util.exception.NetFailedException;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 业务处理服务类，封装对远程服务的调用
 */
public class AccountServiceManager {
    /**
     * Built once in the constructor over configStore, and every remote operation in this class
     * goes through it; being public, other classes can also reach it directly.
     */
    public ApiService remoteService;
    /**
     * Created before remoteService so AppServiceImpl receives it; replacing it later through
     * setConfigStore changes only this field and does not hand the new registry to the
     * already-built remoteService.
     */
    private ServiceRegistry configStore;
    //内部使用消息起始值
    private static final int MSG_SERVER_UNKNOWN_ERROR = 10000000;
    /**
     * Public so other classes can post a toast text through getHandler() using the same handling
     * as this class.
     */
    public static final int MSG_TOAST_ERROR = 10000001;
    private static final int MSG_RESERVED_2 = 10000002;
    private static final int MSG_RESERVED_3 = 10000003;
    private static final int MSG_RESERVED_4 = 10000004;
    /**
     * Handled as an explicit no-op, so posting it to handler has no visible effect.
     */
    public static final int MSG_NOOP = 2307;

    /**
     * Null when the singleton was first made by getInstance() with no activity, and stays null
     * until getInstance(Activity) supplies one.
     */
    private Activity currentActivity = null;//当前activity
    /**
     * Read and written only inside the two synchronized static getInstance methods, so two threads
     * cannot both create an instance.
     */
    private static AccountServiceManager instance = null;

    /**
     * Private and called only from getInstance, so instance and this always name the same object
     * once construction finishes.
     */
    private AccountServiceManager(Activity pActivity) {
        currentActivity = pActivity;
        // Must run before AppServiceImpl is constructed; otherwise remoteService would receive a
        // null registry.
        initConfigStore();
        remoteService = new AppServiceImpl(configStore);
    }

    /**
     * The first call creates the singleton with a null activity; later calls return the existing
     * one and leave whatever activity an earlier getInstance(Activity) stored.
     */
    public synchronized static AccountServiceManager getInstance() {
        if (instance == null) {
            instance = new AccountServiceManager(null);
        }
        return instance;
    }

    /**
     * Unlike getInstance(), this overwrites the current activity on every call, null included, so
     * the most recent caller's activity is the one later toasts and launches use.
     */
    public synchronized static AccountServiceManager getInstance(Activity pActivity) {
        if (instance == null) {
            instance = new AccountServiceManager(pActivity);
        } else {
            instance.setCurrentActivity(pActivity);
        }
        return instance;
    }

    public ServiceRegistry getConfigStore() {
        return configStore;
    }

    /**
     * Callers that replace the registry should note that getCache and getCached reads then go to
     * the new map while remoteService was built over the old one.
     */
    public void setConfigStore(ServiceRegistry configStore) {
        this.configStore = configStore;
    }

    private void initConfigStore() {
        configStore = new ServiceRegistry();
    }

    /**
     * The live map of configStore, where the service results are kept by key.
     */
    public Map<String, Object> getCache() {
        return configStore.getCache();
    }


    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }


    /**
     * Bound to the main looper so toasts posted from worker threads run on the UI thread, and
     * callers do not have to switch threads themselves.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SERVER_UNKNOWN_ERROR:
                    // Only a null or blank obj is logged; a message with real text under this code
                    // is dropped without display.
                    if (msg.obj == null || TextUtils.isEmpty(msg.obj.toString())) {
                        LogUtil.logWarning("error", "服务器-未知错误！");
                    }
                    break;
                case MSG_TOAST_ERROR:
                    // With no activity there is no context for a toast, so the message is
                    // discarded; returning here has the same effect as breaking.
                    if (currentActivity == null) {
                        return;
                    } else {
                        // A null or blank text falls back to a generic toast plus a warning log,
                        // so the user always sees something for this code.
                        if (msg.obj == null || TextUtils.isEmpty(msg.obj.toString())) {
                            ToastUtil.showShort(currentActivity, "服务器未知错误！");
                            LogUtil.logWarning("error", "服务器-未知错误！");
                        } else {
                            ToastUtil.showShort(currentActivity, msg.obj.toString());
                        }

                    }

                    break;
                case MSG_NOOP:
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Lets other classes post MSG_TOAST_ERROR to the same main-looper handler this class uses.
     */
    public Handler getHandler() {
        return handler;
    }

    private void logDnsEnabled(String caseTag) {
        LogUtil.logError("DNS嗅探接口", "DNS开启");
        LogUtil.logError("DNS嗅探接口", "DNS已开启");
    }

    /**
     * Success sends 100 to mHandler with no payload, so the receiver must read the banners from
     * wherever loadBanners keeps them; failure sends 101 with the error text instead of toasting.
     */
    public void requestBanners(Handler mHandler) {
        try {
            remoteService.loadBanners();
            Message msg = mHandler.obtainMessage(100);
            msg.sendToTarget();
        } catch (BusinessException e) {
            Message msg = mHandler.obtainMessage(101, e.getErrorInfo().getMessage());
            msg.sendToTarget();
            e.printStackTrace();
        }
    }

    /**
     * Success sends 5 to mHandler; failure only toasts through the internal handler, so the
     * caller's handler receives nothing on error.
     */
    public void loadShareInfo(Handler mHandler) {
        try {
            remoteService.loadInviteFriendsConfig();
            Message msg = mHandler.obtainMessage(5);
            msg.sendToTarget();
        } catch (BusinessException e) {
            Message msg = handler.obtainMessage(MSG_TOAST_ERROR, e.getErrorInfo().getMessage());
            msg.sendToTarget();
            e.printStackTrace();
        }
    }

    /**
     * 如果距离上次刷新数据的时间 >= 5000 毫秒，则在后台重新刷新
     */
    public void refreshIfStale() {
        // Compares the current time with the stored init-data time. For example, with a stamp at
        // 1,000 ms, a call at 6,000 ms gives 5,000 and starts a reload, while a call at 5,999 ms
        // gives 4,999 and does nothing.
        if ((System.currentTimeMillis() - AppPreferences.getInitDataTime()) >= 5000L) {
            // The reload runs on the shared pool, so the caller returns at once and gets no result
            // or message from it.
            LoadingAsyncTask.executeOnPool(new Runnable() {
                @Override
                public void run() {
                    remoteService.loadInitData();
                }
            });
        }
    }

    /**
     * Calls remote login first; the Crashlytics user key, the push alias, the toast, the H5
     * refresh and the reload flags are set only after it returns without throwing, and the success
     * code 1 is sent last.
     */
    public void login(String userid, String password, String type, Handler mHandler) {
        try {
            remoteService.login(userid, password, type);
            Crashlytics.setString("userId", userid);
            // Registers the user id as a push alias with an empty alias type; the callback ignores
            // the outcome, so a failed alias does not affect login.
            PushAgent.getInstance(EvvavioApplication.getInstance()).addAlias(userid, "", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean isSuccess, String message) {
                }
            });
            // type "1" always toasts success; any other type toasts only when the saved account's
            // getHasPwdYn is "Y". type must be non-null here or equals throws.
            if (type.equals("1") || "Y".equals(AppPreferences.loadAccount().getHasPwdYn())) {
                handler.obtainMessage(MSG_TOAST_ERROR, "登录成功").sendToTarget();
            }
            // A pending H5 URL left in LoginActivity.h5RegisterUrl is posted once over EventBus
            // and then cleared, so a later login does not post it again.
            if (!TextUtils.isEmpty(LoginActivity.h5RegisterUrl)) {
                EventBus.getDefault().post(new RefreshWebFromLoginMsg(LoginActivity.h5RegisterUrl));
                LoginActivity.h5RegisterUrl = "";
            }
            // Both reload flags are raised before code 1 is sent, so the home and mine fragments
            // reload their data the next time they check.
            HomeFragment.setNeedRefresh(true);
            MineFragment.needReload = true;
            Message msg = mHandler.obtainMessage(1);
            msg.sendToTarget();

        } catch (BusinessException e) {
            // Error code 70005 sends 2 with the message and no toast; 40004 sends 3 with the
            // message and also toasts; any other code only toasts.
            if ("70005".equals(e.getErrorInfo().getCode())) {
                Message msg = mHandler.obtainMessage(2, e.getErrorInfo().getMessage());
                msg.sendToTarget();
            } else {
                if("40004".equals(e.getErrorInfo().getCode())){
                    Message msg = mHandler.obtainMessage(3, e.getErrorInfo().getMessage());
                    msg.sendToTarget();
                }
                Message msg = handler.obtainMessage(MSG_TOAST_ERROR, e.getErrorInfo().getMessage());
                msg.sendToTarget();
            }
            e.printStackTrace();
        }
    }

    /**
     * After a successful register the same analytics and push setup as login runs, the guide is
     * marked finished, and then src picks the next screen; mHandler receives no message on either
     * path.
     */
    public void requestRegister(String phonenumber, String password, String smsCode, String src, Handler mHandler) {
        try {
            remoteService.register(phonenumber, password, smsCode);
            Crashlytics.setString("userId", phonenumber);
            PushAgent.getInstance(EvvavioApplication.getInstance()).addAlias(phonenumber, "", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean isSuccess, String message) {
                }
            });
            HomeFragment.setNeedRefresh(true);
            MineFragment.needReload = true;
            AppPreferences.finishGuideStatus();
            // src "2" and "6" both open RegisterSuccessActivity with "reg.key.src" set to that
            // value; "1" opens no screen and only posts a pending H5 URL; null, empty or any other
            // value opens RegisterSuccessActivity with no bundle.
            if (!TextUtils.isEmpty(src) && src.equals("2")) {
                Bundle bundle = new Bundle();
                bundle.putString("reg.key.src", src);
                ActivityLauncher.startActivityWithBundle(currentActivity, bundle, RegisterSuccessActivity.class, true);
            } else if (!TextUtils.isEmpty(src) && src.equals("1")) {
                // When no H5 URL is pending, src "1" posts nothing and setInitialized is not
                // called.
                if (!TextUtils.isEmpty(RegisterActivity.registH5Url)) {
                    EventBus.getDefault().post(new RefreshWebFromLoginMsg(RegisterActivity.registH5Url));
                    RegisterActivity.registH5Url = "";
                    EvvavioApplication.getInstance().setInitialized();
                }
            } else if ("6".equals(src)) {
                Bundle bundle = new Bundle();
                bundle.putString("reg.key.src", "6");
                ActivityLauncher.startActivityWithBundle(currentActivity, bundle, RegisterSuccessActivity.class, true);
            } else {
                ActivityLauncher.startActivityWithFinish(currentActivity, RegisterSuccessActivity.class, true);
            }
            // Runs for every src after the navigation above has been started, closing any open
            // login and register screens behind the new one.
            ActivityStackManager.getInstance().finishActivityOfClass(LoginActivity.class);
            ActivityStackManager.getInstance().finishActivityOfClass(RegisterActivity.class);

        } catch (BusinessException e) {
            Message msg = handler.obtainMessage(MSG_TOAST_ERROR, e.getErrorInfo().getMessage());
            msg.sendToTarget();
            e.printStackTrace();
        }

    }

    /**
     * Success toasts a sent notice and sends 100000; failure toasts the error and sends 100001, so
     * a countdown or resend button can react to either case.
     */
    public void requestVerifyCode(String phonenumber, String type, Handler mHandler) {
        try {
            remoteService.sendSmsCode(phonenumber, type);
            handler.obtainMessage(MSG_TOAST_ERROR, "短信验证码发送成功").sendToTarget();
            Message msg = mHandler.obtainMessage(100000);
            msg.sendToTarget();
        } catch (BusinessException e) {
            handler.obtainMessage(MSG_TOAST_ERROR, e.getErrorInfo().getMessage()).sendToTarget();
            Message msg = mHandler.obtainMessage(100001);
            msg.sendToTarget();
            e.printStackTrace();
        }
    }

    /**
     * Success sends 103; a failure is only printed, so the caller's handler receives no message at
     * all on error.
     */
    public void requestHomeNotices(Handler mHandler) {
        try {
            remoteService.loadHomeNotices();
            Message msg = mHandler.obtainMessage(103);
            msg.sendToTarget();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Success sends 10 and failure sends 11 after toasting, so a paging list can stop its loading
     * state in either case.
     */
    public void fetchActivities(String pageNo, Handler mHandler) {
        try {
            remoteService.loadActivities(pageNo);
            Message msg = mHandler.obtainMessage(10);
            msg.sendToTarget();
        } catch (BusinessException e) {
            handler.obtainMessage(MSG_TOAST_ERROR, e.getErrorInfo().getMessage()).sendToTarget();
            Message msg = mHandler.obtainMessage(11);
            msg.sendToTarget();
            e.printStackTrace();
        }
    }

    /**
     * Success sends 105; failure toasts and sends 106.
     */
    public void requestRecommendedProduct(Handler mHandler) {
        try {
            remoteService.loadRecommendedProduct();
            Message msg = mHandler.obtainMessage(105);
            msg.sendToTarget();
        } catch (BusinessException e) {
            handler.obtainMessage(MSG_TOAST_ERROR, e.getErrorInfo().getMessage()).sendToTarget();
            Message msg = mHandler.obtainMessage(106);
            msg.sendToTarget();
            e.printStackTrace();
        }
    }

    /**
     * Unlike the handler-based methods, this returns the parsed response and lets
     * NetFailedException and BlockException reach the caller, who must check success itself.
     */
    public AutoParseBaseResp<NoticeListDao> fetchNoticeList(int pageNo, int pageSize, String lastReadDts)
            throws NetFailedException, BlockException {
        return remoteService.getNoticeList(pageNo, pageSize, lastReadDts);
    }

    /**
     * Success sends 101; failure only toasts, with no message to mHandler.
     */
    public void fetchNotices(String pageNo, String pageSize,
                              String lastReadDts, Handler mHandler) {
        try {
            remoteService.loadNotices(pageNo, pageSize, lastReadDts);
            Message msg = mHandler.obtainMessage(101);
            msg.sendToTarget();
        } catch (BusinessException e) {
            handler.obtainMessage(MSG_TOAST_ERROR, e.getErrorInfo().getMessage()).sendToTarget();
            e.printStackTrace();
        }
    }

    /**
     * Success sends 1; failure toasts and sends 2.
     */
    public void loadAccountInfo(Handler mHandler) {
        try {
            remoteService.loadAccountInfo();
            Message msg = mHandler.obtainMessage(1);
            msg.sendToTarget();
        } catch (BusinessException e) {
            handler.obtainMessage(MSG_TOAST_ERROR, e.getErrorInfo().getMessage()).sendToTarget();
            Message msg = mHandler.obtainMessage(2);
            msg.sendToTarget();
            e.printStackTrace();
        }
    }

    /**
     * Success sends 4; failure is only printed, with no toast and no message.
     */
    public void loadAccountNumbers(Handler mHandler) {
        try {
            remoteService.loadAccountNumbers();
            Message msg = mHandler.obtainMessage(4);
            msg.sendToTarget();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Success sends 3; failure toasts only.
     */
    public void signIn(Handler mHandler) {
        try {
            remoteService.signIn();
            Message msg = mHandler.obtainMessage(3);
            msg.sendToTarget();
        } catch (BusinessException e) {
            handler.obtainMessage(MSG_TOAST_ERROR, e.getErrorInfo().getMessage()).sendToTarget();
            e.printStackTrace();
        }
    }

    /**
     * Reads the recharge URL from the registry after the remote recharge returns; currentActivity
     * must be a BaseActivity, because it is cast to dismiss dialogs before the H5 page opens with
     * that URL.
     */
    public void openRecharge(String rechargeAmt, String bankCode, String triggerSource, String orderId) {
        try {
            remoteService.recharge(rechargeAmt, bankCode, triggerSource, orderId);
            // instance is the same object as this, so this reads this manager's own registry.
            String url = instance.getConfigStore().getCached("mine.recharge.url");
            ((BaseActivity) currentActivity).dismissAllDialogs();
            EvvavioH5Activity.launchWithTitle(currentActivity, url, "充值");
        } catch (BusinessException e) {
            handler.obtainMessage(MSG_TOAST_ERROR, e.getErrorInfo().getMessage()).sendToTarget();
            e.printStackTrace();
        }
    }

    /**
     * Returns the raw response so the caller can inspect OpenCgtRep; exceptions propagate.
     */
    public AutoParseBaseResp<OpenCgtRep> withdraw(String withdrawAmt, String withdrawFee, String withdrawType
    ) throws NetFailedException, BlockException {
        return remoteService.withdraw(withdrawAmt, withdrawFee, withdrawType);
    }


    /**
     * Calls the same remote method as requestInvestUserStatus but replies with 20 and 21, so each
     * screen's handler gets its own codes.
     */
    public void requestNewUserStatus(final Handler mHandler) {
        try {
            remoteService.loadUserBasicInfo();
            Message msg = mHandler.obtainMessage(20);
            msg.sendToTarget();
        } catch (BusinessException e) {
            handler.obtainMessage(MSG_TOAST_ERROR, e.getErrorInfo().getMessage()).sendToTarget();
            Message msg = mHandler.obtainMessage(21);
            msg.sendToTarget();
            e.printStackTrace();
        }
    }

    /**
     * Success sends 1004; failure toasts only, with no message to mHandler.
     */
    public void loadUsableRedEnvelopeCount(String investAmt, String productId, String productType, final Handler mHandler) {
        try {
            remoteService.loadUsableRedEnvelopeCount(investAmt, productId, productType);
            Message msg = mHandler.obtainMessage(1004);
            msg.sendToTarget();
        } catch (BusinessException e) {
            handler.obtainMessage(MSG_TOAST_ERROR, e.getErrorInfo().getMessage()).sendToTarget();
            e.printStackTrace();
        }
    }

    /**
     * Same remote call as requestNewUserStatus, replying with 107 on success and 108 after a toast
     * on failure.
     */
    public void requestInvestUserStatus(Handler mHandler) {
        try {
            remoteService.loadUserBasicInfo();
            Message msg = mHandler.obtainMessage(107);
            msg.sendToTarget();
        } catch (BusinessException e) {
            handler.obtainMessage(MSG_TOAST_ERROR, e.getErrorInfo().getMessage()).sendToTarget();
            Message msg = mHandler.obtainMessage(108);
            msg.sendToTarget();
            e.printStackTrace();
        }
    }

    /**
     * Failure sends 1001 with the whole error info object rather than its text, and does not
     * toast, so the receiver can branch on the error code itself.
     */
    public void investYdb(String prodYdbNo, String investAmt, String useAccountAmt, String rechargeAmt, String redAmt, String redIds, String couponType, String imei, String rechargeOrderId, String ignoreCouponsBoxYn, Handler mHandler) {
        try {
            remoteService.investYdb(prodYdbNo, investAmt, useAccountAmt, rechargeAmt, redAmt, redIds, couponType, imei, rechargeOrderId, ignoreCouponsBoxYn);
            Message msg = mHandler.obtainMessage(1000);
            msg.sendToTarget();
        } catch (BusinessException e) {
            Message msg = mHandler.obtainMessage(1001, e.getErrorInfo());
            msg.sendToTarget();
            e.printStackTrace();
        }
    }

    /**
     * Success sends 1002; failure sends 1003 with the error info object and does not toast.
     */
    public void investZq(String loanId, String investAmt, String useAccountAmt, String rechargeAmt, String redAmt, String redIds, String couponType, String imei, String rechargeOrderId, String ignoreCouponsBoxYn, final Handler mHandler) {
        try {
            remoteService.invest(loanId, investAmt, useAccountAmt, rechargeAmt, redAmt, redIds, couponType, imei, rechargeOrderId, ignoreCouponsBoxYn);
            Message msg = mHandler.obtainMessage(1002);
            msg.sendToTarget();
        } catch (BusinessException e) {
            Message msg = mHandler.obtainMessage(1003, e.getErrorInfo());
            msg.sendToTarget();
            e.printStackTrace();
        }
    }

    /**
     * Uses the same 1002 and 1003 replies as investZq, so one handler can serve both.
     */
    public void refreshOrderStatus(String rechargeOrderId, Handler mHandler) {
        try {
            // Only the recharge order id is sent; failure again carries the error info object, not
            // just its message.
            remoteService.investAfterRecharge(rechargeOrderId);
            Message message = mHandler.obtainMessage(1002);
            message.sendToTarget();
        } catch (BusinessException e) {
            Message message = mHandler.obtainMessage(1003, e.getErrorInfo());
            message.sendToTarget();
            e.printStackTrace();
        }
    }

    /**
     * Three outcomes: a successful response opens the web recharge page, a null response toasts a
     * connection error, and an unsuccessful response toasts its errormsg or a fallback text; no
     * caller handler is involved.
     */
    public void retryRechargeOrder(String rechargeOrderId, String buyOrderId) {
        try {
            AutoParseBaseResp<OpenCgtRep> result = remoteService.rechargeAgain(rechargeOrderId, buyOrderId);

            // result.getData() is used only after success is confirmed, and the null check comes
            // first so isSuccessNew is never called on null.
            if (result != null && result.isSuccessNew()) {
                OpenCgtRep href = result.getData();
                ((BaseActivity) currentActivity).dismissAllDialogs();
                LogUtil.logError("重新充值：OpenCgtRep", href.toString());
                // Both the URL and the form string built by BankCardUtil.buildOpenCgtParams come
                // from the same OpenCgtRep, and load type 1 is set with them.
                new EvvavioWebActivity.IntentBuilder()
                        .setLoadType(1)
                        .setTitle("充值")
                        .setUrl(href.url)
                        .setTitle("充值")
                        .setPostString(BankCardUtil.buildOpenCgtParams(href))
                        .start(currentActivity);
            } else if (result == null) {
                handler.obtainMessage(MSG_TOAST_ERROR, "服务连接错误！").sendToTarget();
            } else {
                handler.obtainMessage(MSG_TOAST_ERROR,
                        TextUtils.isEmpty(result.errormsg) ? "充值失败" : result.errormsg).sendToTarget();
            }

        } catch (BusinessException e) {
            handler.obtainMessage(MSG_TOAST_ERROR, e.getErrorInfo().getMessage()).sendToTarget();
            e.printStackTrace();
        }
    }

    /**
     * The getters from here on pass calls straight through to remoteService; the caller handles
     * success checks, threading and NetFailedException or BlockException.
     */
    public AutoParseBaseResp<List<YinDingBaoDetailDao>> getYinDingBaoList(int pageNo) throws NetFailedException, BlockException {
        return remoteService.listYinDingBaoDetails(pageNo);
    }

    public AutoParseBaseResp<List<YinDingBaoDetailDao>> getYinDingBaoHistory(int pageNo) throws NetFailedException, BlockException {
        return remoteService.listYinDingBaoDetailsHistory(pageNo);
    }

    public AutoParseBaseResp<List<SanBiaoDao>> getSanBiaoList(int pageNo) throws NetFailedException, BlockException {
        return remoteService.listSanBiao(pageNo);
    }

    public AutoParseBaseResp<List<SanBiaoDao>> getSanBiaoHistory(int pageNo) throws NetFailedException, BlockException {
        return remoteService.listSanBiaoHistory(pageNo);
    }

    public AutoParseBaseResp<YinDingBaoDetailDao> getYinDingBaoDetail(String prodYdbNo) throws NetFailedException, BlockException {
        return remoteService.getYinDingBaoDetail(prodYdbNo);
    }

    public AutoParseBaseResp<SanBiaoDao> getSanBiaoDetail(String loanId) throws NetFailedException, BlockException {
        return remoteService.getSanBiaoDetail(loanId);
    }

    public AutoParseBaseResp<SanBiaoDao> getSanBiaoInfo(String loanId) throws NetFailedException, BlockException {
        return remoteService.getSanBiaoInfo(loanId);
    }

    public AutoParseBaseResp<MyWelfareListDao<CouponDao>> requestWelfareHongBaoList() throws NetFailedException, BlockException {
        return remoteService.listCoupons();
    }

    public AutoParseBaseResp<List<CouponDao>> queryHistoryCoupons(int pageNo, int pageSize) throws NetFailedException, BlockException {
        return remoteService.listCouponsPage(pageNo, pageSize);
    }

    public AutoParseBaseResp<MyWelfareListDao<JiaXiQuanDao>> requestWelfareJiaXiQuanList() throws NetFailedException, BlockException {
        return remoteService.listJiaXiQuan();
    }

    public AutoParseBaseResp<List<JiaXiQuanDao>> queryHistoryJiaXiQuan(int pageNo, int pageSize) throws NetFailedException, BlockException {
        return remoteService.listJiaXiQuanPage(pageNo, pageSize);
    }

    public AutoParseBaseResp<MutiCouponDao> queryUsableCoupons(String productId,String productType,String investAmt) throws NetFailedException, BlockException {
        return remoteService.getMutiCoupon(productId, productType, investAmt);
    }

    public AutoParseBaseResp<List<AssetsRecordDao>> fetchAssetsRecords(int pageNo, int pageSize) throws NetFailedException, BlockException {
        return remoteService.listAssetsRecords(pageNo, pageSize);
    }

    public AutoParseBaseResp<List<InvestRecordDao>> getInvestRecordList(String loanId, int pageNo, int pageSize) throws NetFailedException, BlockException {
        return remoteService.listInvestRecords(loanId, pageNo, pageSize);
    }

    public AutoParseBaseResp<MyInvestYinDingBaoResult> getYinDingBaoInvestList(int pageNo, int pageSize, String status) throws NetFailedException, BlockException {
        return remoteService.getMyYinDingBaoInvest(pageNo, pageSize, status);
    }

    /**
     * Shares the YinDingBao result type with getYinDingBaoInvestList but calls a different remote
     * method, getMyYinDingBaoList.
     */
    public AutoParseBaseResp<MyInvestYinDingBaoResult> getYueXiTongInvestList(int pageNo, int pageSize, String status) throws NetFailedException, BlockException {
        return remoteService.getMyYinDingBaoList(pageNo, pageSize, status);
    }

    public AutoParseBaseResp<MyInvestZhiTouResult> getZhiTouInvestList(int pageNo, int pageSize, String status) throws NetFailedException, BlockException {
        return remoteService.getMyZhiTouInvest(pageNo, pageSize, status);
    }

    public AutoParseBaseResp<MyInvestZhiTouDetailDao> getZhiTouDetail(String creditId, String status) throws NetFailedException, BlockException {
        return remoteService.getZhiTouDetail(creditId, status);
    }

    public AutoParseBaseResp<XuyueInfo> queryXuyueInfo(String lcdNo) throws NetFailedException, BlockException {
        return remoteService.getXuyueInfo(lcdNo);
    }

    public AutoParseBaseResp<XuyueConfirm> confirmXuyue(String lcdNo) throws NetFailedException, BlockException {
        return remoteService.confirmXuyue(lcdNo);
    }

    public AutoParseBaseResp<PaymentInquiryDao> getPaymentInquiry(int pageNo, int pageSize, String date) throws NetFailedException, BlockException {
        return remoteService.queryPayment(pageNo, pageSize, date);
    }

    public AutoParseBaseResp<UpgradeDao> getUpgradeInfo() throws NetFailedException, BlockException {
        return remoteService.getUpgradeInfo();
    }

    public AutoParseBaseResp<ForceTipDao> getForceTip() throws NetFailedException, BlockException {
        return remoteService.getForceTip();
    }

    public AutoParseBaseResp<RiskAssetResultDao> computeRiskAsset(RiskAssetComputeDao risk_dao) throws NetFailedException, BlockException {
        return remoteService.computeRiskAsset(risk_dao);
    }

    public AutoParseBaseResp<RiskAssetResultDao> getRiskAssetResult() throws NetFailedException, BlockException {
        return remoteService.getRiskAssetResult();
    }

    public AutoParseBaseResp<OpenCgtRep> openAccount(String bankCardNo, String idCardNo, String mobileNo, String realNm, String triggerSource) throws NetFailedException, BlockException {
        return remoteService.openCgtAccount(bankCardNo, idCardNo, mobileNo, realNm, triggerSource);
    }


    /**
     * Maps to remoteService.promoteBankCard and returns its OpenCgtRep for the caller to open.
     */
    public AutoParseBaseResp<OpenCgtRep> openCgtWithCode(String triggerSource) throws NetFailedException, BlockException {
        return remoteService.promoteBankCard(triggerSource);
    }

    public AutoParseBaseResp<CheckGuide> getCheckGuide() throws NetFailedException, BlockException {
        return remoteService.getCheckGuide();
    }


    /**
     * Follows the same success, null and failure layout as retryRechargeOrder, but the page title
     * comes from a string resource and error code 50013 gets a dialog instead of a toast.
     */
    public void sendRecharge(String bizType, String rechargeAmt, String bankCode, String triggerSource, String orderId) {

        try {
            AutoParseBaseResp<OpenCgtRep> result = remoteService.requestRecharge(bizType,
                    rechargeAmt, bankCode, triggerSource, orderId);
            // The null check comes before isSuccessNew, so a null response reaches the
            // connection-error branch.
            if (result != null && result.isSuccessNew()) {
                OpenCgtRep href = result.getData();
                ((BaseActivity) currentActivity).dismissAllDialogs();
                new EvvavioWebActivity.IntentBuilder()
                        .setLoadType(1)
                        .setTitle(currentActivity.getString(R.string.recharge_status))
                        .setUrl(href.url)
                        .setPostString(BankCardUtil.buildOpenCgtParams(href))
                        .start(currentActivity);
            } else if (result == null) {
                handler.obtainMessage(MSG_TOAST_ERROR, "服务连接错误！").sendToTarget();
            } else {
                // errorcode must be non-null here or equals throws; 50013 shows a cancelable
                // dialog whose text joins three resource strings around the service number, and
                // any other code toasts errormsg or the recharge-failure string.
                if(result.errorcode.equals("50013")){
                    DialogLauncher.showCancelableConfirmFull(((BaseActivity) currentActivity).getSupportFragmentManager(), currentActivity.getString(R.string.soft_tip),
                            currentActivity.getString(R.string.bankcard_rechargeerror_tip)+currentActivity.getString(R.string.serviceCall)+currentActivity.getString(R.string.bankcard_rechargeerror_tip1), currentActivity.getString(R.string.call_kf),currentActivity.getString(R.string.cancel), new ActionListener() {
                        @Override
                        public void onPositiveClick() {
                            // The positive button dials the number from R.string.serviceCall; the
                            // negative button only closes the dialog.
                            PhoneUtil.call(currentActivity,currentActivity.getString(R.string.serviceCall));
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    });
                }else{
                    handler.obtainMessage(MSG_TOAST_ERROR,
                            TextUtils.isEmpty(result.errormsg) ? currentActivity.getString(R.string.recharge_failure) : result.errormsg).sendToTarget();
                }

            }

        } catch (BusinessException e) {
            handler.obtainMessage(MSG_TOAST_ERROR, e.getErrorInfo().getMessage()).sendToTarget();
            e.printStackTrace();
        }
    }

    public AutoParseBaseResp<GetOpenAccountInfoRep> getOpenAccountInfo(boolean isUserInfo) throws NetFailedException, BlockException {
        return remoteService.getOpenAccountInfo(isUserInfo);
    }

    /**
     * Maps to remoteService.activateBankCard and returns its OpenCgtRep for the caller to use.
     */
    public AutoParseBaseResp<OpenCgtRep> verifyBankCard(String bankCardNo) throws NetFailedException, BlockException {
        return remoteService.activateBankCard(bankCardNo);
    }

    public AutoParseBaseResp<CgtInfo> getCgtInfo() throws NetFailedException, BlockException {
        return remoteService.getCgtInfo();
    }

    // 根据存管信息中的状态向 mHandler 发送对应的消息
    public void loadRechargeInfo(Handler mHandler) {
        // Goes through getCgtInfo on this same instance, so it sends the same request as
        // getCgtInfo. A null or unsuccessful result falls through every branch and sends neither a
        // toast nor a message.
        try {
            AutoParseBaseResp<CgtInfo> info_result = instance.getCgtInfo();
            if (info_result != null && info_result.isSuccessNew()) {
                CgtInfo info_data = info_result.getData();
                if (info_data != null) {
                    // A status other than "1" sends 6. Under "1", type "0" sends 7; "3" sends 14
                    // with the message when getChangePayChannelMsg is non-empty, else 11 if
                    // getIsCanPromote is "0" or 8 otherwise; "4" sends 14 or 9; "5" sends 13 or
                    // 12; any other type toasts.
                    if ("1".equals(info_data.getCgtStatus())) {
                        // getBankCheckType, and getIsCanPromote where it is read, must be
                        // non-null. For example, status "1", type "3", an empty channel message
                        // and promote "1" end at code 8.
                        if (info_data.getBankCheckType().equals("0")) {
                            mHandler.obtainMessage(7).sendToTarget();
                        } else if (info_data.getBankCheckType().equals("3")) {
                            if (!TextUtils.isEmpty(info_data.getChangePayChannelMsg())) {
                                mHandler.obtainMessage(14, info_data.getChangePayChannelMsg()).sendToTarget();
                            } else {
                                if (info_data.getIsCanPromote().equals("0")) {
                                    mHandler.obtainMessage(11).sendToTarget();
                                } else {
                                    mHandler.obtainMessage(8).sendToTarget();
                                }
                            }

                        } else if (info_data.getBankCheckType().equals("4")) {
                            if (!TextUtils.isEmpty(info_data.getChangePayChannelMsg())) {
                                mHandler.obtainMessage(14, info_data.getChangePayChannelMsg()).sendToTarget();
                            } else {
                                mHandler.obtainMessage(9).sendToTarget();
                            }
                        } else if (info_data.getBankCheckType().equals("5")) {
                            if (info_data.getIsCanPromote().equals("0")) {
                                mHandler.obtainMessage(13).sendToTarget();
                            } else {
                                mHandler.obtainMessage(12).sendToTarget();
                            }
                        } else {
                            handler.obtainMessage(MSG_TOAST_ERROR, "服务返回错误！").sendToTarget();
                        }
                    } else {
                        mHandler.obtainMessage(6).sendToTarget();
                    }
                } else {
                    handler.obtainMessage(MSG_TOAST_ERROR, "服务返回错误！").sendToTarget();
                }
            }
        } catch (BusinessException e) {
            handler.obtainMessage(MSG_TOAST_ERROR, e.getErrorInfo().getMessage()).sendToTarget();
            e.printStackTrace();
        }
    }

    // 根据提现及存管信息中的状态向 mHandler 发送对应的消息
    public void loadWithdrawInfo(Handler mHandler) {
        try {
            // Reads the combined withdraw and depository response; the status checks below come
            // from its user DTO.
            AutoParseBaseResp<WithdrawAndCgtInfo> info_result = instance.getWithdrawInfo();
            if (info_result != null && info_result.isSuccessNew()) {
                WithdrawAndCgtInfo info_data = info_result.getData();
                if (info_data != null) {
                    // Uses the same codes as loadRechargeInfo, except that types "3" and
                    // "4" both send 10 with the withdraw DTO, so 8, 9, 11 and 14 never come from
                    // here. getUserDTO must be non-null.
                    if ("1".equals(info_data.getUserDTO().getCgtStatus())) {
                        if (info_data.getUserDTO().getBankCheckType().equals("0")) {
                            mHandler.obtainMessage(7).sendToTarget();
                        } else if (info_data.getUserDTO().getBankCheckType().equals("3") || info_data.getUserDTO().getBankCheckType().equals("4")) {
                            // The withdraw DTO travels as obj so the receiver can fill the
                            // withdraw form from this same response.
                            mHandler.obtainMessage(10, info_data.getWithDrawDTO()).sendToTarget();
                        } else if (info_data.getUserDTO().getBankCheckType().equals("5")) {
                            if (info_data.getUserDTO().getIsCanPromote().equals("0")) {
                                mHandler.obtainMessage(13).sendToTarget();
                            } else {
                                mHandler.obtainMessage(12).sendToTarget();
                            }
                        } else {
                            handler.obtainMessage(MSG_TOAST_ERROR, "服务返回错误！").sendToTarget();
                        }
                    } else {
                        mHandler.obtainMessage(6).sendToTarget();
                    }
                } else {
                    handler.obtainMessage(MSG_TOAST_ERROR, "服务返回错误！").sendToTarget();
                }
            } else {
                // Unlike loadRechargeInfo, a null or unsuccessful response here toasts errormsg,
                // or a generic text when errormsg is empty or the result is null.
                handler.obtainMessage(MSG_TOAST_ERROR, info_result == null || TextUtils.isEmpty(info_result.errormsg) ? "服务返回错误！" : info_result.errormsg).sendToTarget();
            }

        } catch (BusinessException e) {
            handler.obtainMessage(MSG_TOAST_ERROR, e.getErrorInfo().getMessage()).sendToTarget();
            e.printStackTrace();
        }
    }

    public AutoParseBaseResp<BaseNewResp> logout() throws NetFailedException, BlockException {
        return remoteService.logout();
    }

    /**
     * A BusinessException is only logged, so startup continues; the declared exceptions still
     * reach the caller.
     */
    public void recordStartupLog() throws NetFailedException, BlockException {
        try {
            remoteService.recordStartLog();
        } catch (BusinessException e) {
            LogUtil.logError("记录启动日志", e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Sends the app version, the device token, the literal "2" and the user id; a failure is only
     * logged, with no toast.
     */
    public void registerPush(String deviceToken, String userId) {
        try {
            remoteService.addDeviceInfo(EvvavioApplication.getInstance().versionName, deviceToken, "2", userId);
        } catch (BusinessException e) {
            LogUtil.logError("推送信息注册失败", e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Toasts on failure and returns null, so callers must check for null before using the page.
     */
    public SharePageDao getSharePage(String pageType, String productId) {
        try {
            return remoteService.getSharePage(pageType, productId);
        } catch (BusinessException e) {
            handler.obtainMessage(MSG_TOAST_ERROR, e.getErrorInfo().getMessage()).sendToTarget();
            e.printStackTrace();
        }
        return null;
    }

    public AutoParseBaseResp<JiaXiLeLeDao> getJiaXiLeCoupons() throws NetFailedException, BlockException {
        return remoteService.getJiaXiLeLe();
    }

    public AutoParseBaseResp<List<JiaXiObjectDao>> queryJiaxiObjects(String userInterId) throws NetFailedException, BlockException {
        return remoteService.listJiaXiObjects(userInterId);
    }

    public AutoParseBaseResp<TiyanjinDao> queryTiyanjin() throws NetFailedException, BlockException {
        return remoteService.getTiyanjin();
    }

    public AutoParseBaseResp<BaseNewResp> applyJiaxi(String userInterId, String lcdNo) throws NetFailedException, BlockException {
        return remoteService.useInterCoupon(userInterId, lcdNo);
    }

    public AutoParseBaseResp<BaseNewResp> receiveTiyanjin(String ebNo) throws NetFailedException, BlockException {
        return remoteService.useExperience(ebNo);
    }

    public AutoParseBaseResp<JiaxiLeInfoDao> getJiaxileInfo(String lcdNo) throws NetFailedException, BlockException {
        return remoteService.getJiaxiLeInfo(lcdNo);
    }

    public AutoParseBaseResp<List<RepayPlan>> getYuexitongRepayPlan(String lcdNo) throws NetFailedException, BlockException {
        return remoteService.listRepayPlan(lcdNo);
    }

    public AutoParseBaseResp<List<RepayPlan>> getZhitouRepayPlan(String creditId) throws NetFailedException, BlockException {
        return remoteService.listRepayPlanDetail(creditId);
    }

    public AutoParseBaseResp<List<JiaxileDao>> getJiaxileHistory(int pageNo) throws NetFailedException, BlockException {
        return remoteService.listJiaxile(pageNo);
    }

    /**
     * Success sends 200; failure toasts and also sends 201 with the error text, so the screen gets
     * the reason as well.
     */
    public void loadInviteInfo(Handler mHandler) {
        try {
            remoteService.checkLogin();
            Message msg = mHandler.obtainMessage(200);
            msg.sendToTarget();
        } catch (BusinessException e) {
            handler.obtainMessage(MSG_TOAST_ERROR, e.getErrorInfo().getMessage()).sendToTarget();
            Message msg = mHandler.obtainMessage(201, e.getErrorInfo().getMessage());
            msg.sendToTarget();
            e.printStackTrace();
        }
    }

    /**
     * loadWithdrawInfo depends on this, and callers can also use it directly for the raw response.
     */
    public AutoParseBaseResp<WithdrawAndCgtInfo> getWithdrawInfo() throws NetFailedException, BlockException {
        return remoteService.getWithdrawCgtInfo();
    }

    public AutoParseBaseResp<List<InteralProductEntity>> fetchProductPage(int pageNo) throws NetFailedException, BlockException {
        return remoteService.listIntegralProducts(pageNo);
    }

    public AutoParseBaseResp<List<IntegraMingxiDao>> getIntegralRecords(int type, int pageNo) throws NetFailedException, BlockException {
        return remoteService.listIntegralRecords(type, pageNo);
    }

    public AutoParseBaseResp<List<DuihuanPointDao>> getDuihuanRecords(int pageNo) throws NetFailedException, BlockException {
        return remoteService.listRedeemablePoints(pageNo);
    }

    public AutoParseBaseResp<IntegralDetailDao> getIntegralDetail(String productSubId) throws NetFailedException, BlockException {
        return remoteService.getIntegralDetail(productSubId);
    }

    /**
     * size is passed through unchanged to remoteService.getIntegralInfo.
     */
    public AutoParseBaseResp<InteralDao> fetchPointInfo(int size) throws NetFailedException, BlockException {
        return remoteService.getIntegralInfo(size);
    }

    public AutoParseBaseResp<IntegralArriveInfoDao> getArriveAddressInfo() throws NetFailedException, BlockException {
        return remoteService.getIntegralArriveInfo();
    }

    public AutoParseBaseResp<EditIntegralAddressDao> editIntegralAddress(String receiver, String phone, String addressLine, String province, String city, String area) throws NetFailedException, BlockException {
        return remoteService.editIntegralAddress(receiver, phone, addressLine, province, city, area);
    }

    public AutoParseBaseResp<SubmitOrderDao> submitIntegralOrder(String productId, String productSubId, String buyAmount, String pointPrice) throws NetFailedException, BlockException {
        return remoteService.submitOrder(productId, productSubId, buyAmount,pointPrice);
    }

    public AutoParseBaseResp<DuihuanPointDao> exchangeIntegralProduct(String addressId, String orderNo) throws NetFailedException, BlockException {
        return remoteService.redeemPoint(addressId, orderNo);
    }

    public AutoParseBaseResp<GetMyWelfareNumDao> getMyWelfareNum() throws NetFailedException, BlockException {
        return remoteService.getWelfareNum();
    }

    /**
     * The remote result is discarded; only a thrown exception tells the caller that cancelling
     * failed.
     */
    public void cancelIntegralOrder(String orderId) throws NetFailedException, BlockException {
        remoteService.backOrder(orderId);
    }


    public void cancelPending(Handler mHandler) {

    }

    public void releaseResources() {
    }
}

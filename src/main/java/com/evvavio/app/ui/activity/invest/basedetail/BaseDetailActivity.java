/*
 * Base screen for product details. It gets a product id, loads the detail through the presenter
 * once, and shows it with the subclass's bindDetail; it also handles pull-to-refresh, sharing and
 * the buy button. The detail and a loaded flag are written to the saved state, so a recreated
 * activity binds the saved detail and skips the first load. Presenter results come in through
 * onDetailLoaded (shown behind a blocking dialog) and setData (shown with the inline progress
 * bar). Both cast to Entity and ignore null. Dialog helpers for risk assessment, account opening
 * and recharge are available to subclasses.
 */
package com.evvavio.app.ui.activity.invest.basedetail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.media.UMImage;
import com.evvavio.app.R;
import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.commom.util.AppConfig;
import com.evvavio.app.commom.util.PhoneUtil;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.account.bankcardlist.OpenCGTAccountActivity;
import com.evvavio.app.ui.activity.login.LoginActivity;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.evvavio.app.ui.entities.AccountDao;
import com.evvavio.app.ui.entities.RiskAssetResultDao;
import com.evvavio.app.ui.entities.SharePageDao;
import com.evvavio.app.ui.entities.message.OpenCgtMsg;
import com.evvavio.app.ui.services.AppPreferences;
import com.evvavio.app.ui.services.share.SharePageLoader;
import com.evvavio.app.ui.services.risk.RiskAssetTask;
import com.evvavio.app.ui.view.ObservableScrollView;
import com.evvavio.app.ui.view.dialogfragment.DialogShareFragment;
import com.evvavio.app.ui.view.dialogfragment.callback.ActionListener;
import com.evvavio.app.ui.view.dialogfragment.callback.ConfirmListener;
import com.evvavio.app.ui.view.dialogfragment.callback.DialogCancelListener;
import com.evvavio.app.ui.view.dialogfragment.confirm.DialogLauncher;
import com.evvavio.app.ui.view.ptrListview.PtrClassicDetailFrameLayout;
import com.evvavio.app.ui.view.ptrListview.PtrFrameLayout;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.ToastUtil;

/**
 * @desc: 产品详情基础页面
 */


public abstract class BaseDetailActivity<Entity extends Parcelable>
        extends BaseDetailContract.View
        implements DialogCancelListener,
        PtrFrameLayout.OnRefreshListener {
    public static final String TAG = "BaseDetailActivity";

    public static final String PRODUCT_ID_KEY = "product_id"; //产品id
    /**
     * Key for the Parcelable detail in the saved state, so a recreated screen can bind it without
     * a network request.
     */
    private static final String DETAIL_KEY = "datail"; //详情
    /**
     * Saved so that a recreated activity does not start a second initial load in onResume.
     */
    private static final String IS_LOADED_KEY = "isLoaded";//是否已加载过
    public static final int REQUEST_CODE_OPEN_ACCOUNT = 0x14;
    public static final int REQUEST_CODE_RECHARGE = 0x15;
    /**
     * Request code used when the risk assessment page is opened. onActivityResult here only calls
     * super, so no result is handled at this level.
     */
    public static final int REQUEST_CODE_H5 = 0x64; //跳转H5
    public static final String FLAG_YES = "Y";

    //--------------------------界面------------------------
    @BindView(R.id.main_top_left)
    ImageView mainTopLeft;
    @BindView(R.id.tv_main_top_title)
    TextView tvMainTopTitle;
    @BindView(R.id.main_top_right)
    Button BtnMainTopRight;  //分享

    @BindView(R.id.nav_bar)
    RelativeLayout navBar;
    @BindView(R.id.sv_main)
    ObservableScrollView svMain;

    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.ptr_list)
    PtrClassicDetailFrameLayout ptrList;

    //----------------------------逻辑--------------------
    protected Entity detail;
    /**
     * Set right after the first loadDetail in onResume, so returning to the screen does not
     * reload. Later fetches go through pull-to-refresh.
     */
    private boolean loaded;

    /**
     * Read from the extras or the saved state. It is the first request argument and the id given
     * to the share task.
     */
    protected String productId;
    /**
     * This class only sets the flag, in forceRiskAfterCgt.
     */
    protected boolean riskRequired = false;


    @Override
    protected void onDetailLoaded(Object detail) {
        // At runtime the cast checks only the Parcelable bound, so a wrong type shows up later,
        // inside a subclass's bindDetail.
        showDetail((Entity) detail);
    }

    @Override
    protected void setData(Object detail) {
        // Refresh results take the onDetailRefreshed path, which also ends the pull-to-refresh
        // animation.
        onDetailRefreshed((Entity) detail);
    }


    @Override
    public boolean isTranslucent() {
        return true;
    }

    @Override
    protected void configureWindow() {
        setStatusBarColor(R.color.colorNavBar);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // Saved state wins over the launch intent, so after recreation productId, detail and
        // loaded come from onSaveInstanceState. The chosen bundle must be non-null.
        restoreState(savedInstanceState == null ? getIntent().getExtras() : savedInstanceState);
        // The nav bar starts fully transparent; the scroll listener below fades it in.
        navBar.getBackground().setAlpha(0);
        ptrList.setOnRefreshListener(this);
        pbLoading.setVisibility(View.GONE);

        BtnMainTopRight.setVisibility(View.VISIBLE);
        BtnMainTopRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_share, 0);

        svMain.setOnScrollListener(new ObservableScrollView.OnScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if (t > 0) {
                    // Opacity rises linearly with the scroll offset up to the pull header's
                    // height. With headerHeight 200, t = 50 gives ratio 0.25 and alpha 63, and any
                    // t of 200 or more clamps to 255. A header height of zero gives infinity,
                    // which the clamp also turns into full opacity.
                    float ratio = t *
                            1f / ptrList.headerHeight;
                    if (ratio >= 1) ratio = 1.f;
                    navBar.getBackground().setAlpha((int) (ratio * 255));
                } else navBar.getBackground().setAlpha(0);
            }
        });

        // 已有详情数据时直接绑定
        if (detail != null) {
            // After recreation the saved detail is bound at once, while the restored loaded flag
            // keeps onResume from requesting it again.
            bindDetail(detail);
        }
    }


    protected void restoreState(Bundle savedInstanceState) {
        // A missing key gives a null productId, a null detail or a false loaded flag.
        productId = savedInstanceState.getString(PRODUCT_ID_KEY);
        detail = savedInstanceState.getParcelable(DETAIL_KEY);
        loaded = savedInstanceState.getBoolean(IS_LOADED_KEY);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(DETAIL_KEY, detail);
        outState.putString(PRODUCT_ID_KEY, productId);
        outState.putBoolean(IS_LOADED_KEY, loaded);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the pull-to-refresh header on every resume.
        ptrList.refreshComplete();
        if (!loaded) {
            // loaded is set as soon as the request is sent, not when it succeeds. A failed first
            // load is therefore not retried on resume; pull-to-refresh is the way to fetch again.
            loadDetail();
            loaded = true;
        }
    }

    private void loadDetail() {
        // The dialog gets this activity, which implements DialogCancelListener. Cancelling it
        // lands in onCancel, which clears the presenter's disposables.
        showDialog(this);
        ((BaseDetailContract.Presenter) presenter).showConfirmDialog(getRequestParams());
    }

    protected String[] getRequestParams() {
        // Both the first load and refresh send this array. By default it holds just the product
        // id, and subclasses can override it to send more.
        return new String[]{productId};
    }


    protected void showDetail(Entity detail) {
        // Dialogs are dismissed before the null check, so a null result still closes the loading
        // dialog opened by loadDetail and leaves any earlier detail in place.
        dismissAllDialogs();
        if (detail == null) {
            return;
        }
        this.detail = detail;
        bindDetail(detail);
    }

    /**
     * Receives a non-null entity from showDetail, onDetailRefreshed or initData. It may run
     * several times on one screen, so implementations should overwrite previous content.
     */
    protected abstract void bindDetail(Entity detail);


    @Override
    protected void showMessage(String msg) {
        dismissAllDialogs();
        ToastUtil.showShort(this, msg);
    }


    private void requestRefresh() {
        // Refresh uses the inline progress bar rather than the blocking dialog of loadDetail.
        // onDetailRefreshed or showError hides it again.
        pbLoading.setVisibility(View.VISIBLE);
        ((BaseDetailContract.Presenter) presenter).showChoiceDialog(getRequestParams());
    }

    protected void onDetailRefreshed(Entity detail) {
        // The refresh UI is reset before the null check, so a null result still stops the spinner
        // and the previous detail stays on screen.
        ptrList.refreshComplete();
        pbLoading.setVisibility(View.GONE);
        if (null == detail) {
            return;
        }
        this.detail = detail;
        bindDetail(detail);
    }


    @Override
    protected void showError(String msg) {
        ptrList.refreshComplete();
        pbLoading.setVisibility(View.GONE);
        ToastUtil.showShort(this, msg);
    }


    @Override
    public void onCancel() {
        presenter.clearDisposables();
        // showError is reused to reset the refresh UI once pending requests have been dropped.
        showError(null);
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        requestRefresh();
    }


    @Override
    protected void onDestroy() {
        // Removes the EventBus registration made in initData, so forceRiskAfterCgt gets no events
        // after destruction.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @OnClick({R.id.main_top_left, R.id.main_top_right, R.id.btn_begin_invest})
    public void onClick(View view) {
        // The three ids listed in @OnClick share this handler, and the switch tells them apart by
        // id.
        switch (view.getId()) {
            case R.id.main_top_left:
                onBackPressed();
                break;
            case R.id.main_top_right:
                // Sharing needs a loaded detail; before that the tap is ignored.
                if (null == detail) {
                    return;
                }
                showLoading();
                // Loads share content for type "1" and this product. A non-null result opens the
                // share dialog, a null one shows a failure toast, and cancelling only closes the
                // loading dialog.
                new SharePageLoader(this, appStateManager, new SharePageLoader.SharePageListener() {

                    @Override
                    public void onLoaded(SharePageDao sharePageDao) {
                        dismissAllDialogs();
                        if (sharePageDao != null) {
                            new DialogShareFragment.ShareBuilder()
                                    .setShareType(1)
                                    .setTitle(sharePageDao.title)
                                    .setDescription(sharePageDao.desc)
                                    .setThumb(new UMImage(activity, sharePageDao.imgUrl))
                                    .setLinkUrl(sharePageDao.forwardUrl)
                                    .setEventId("c_3_1_0_ydb_detail_share_channel")
                                    .build()
                                    .showIn(getSupportFragmentManager());
                        } else {
                            ToastUtil.showShort(BaseDetailActivity.this, "分享内容获取失败，请稍后再试！");
                        }
                    }

                    @Override
                    public void onCancel() {
                        dismissAllDialogs();
                    }
                }).startTask("1", productId);
                break;
            case R.id.btn_begin_invest://立即购买
                if (null == detail) return;
                // Logged-in users go straight to goToInvest. Others are sent to LoginActivity with
                // source value 6 and the bottom-in animation.
                if (EvvavioApplication.getInstance().isLoggedIn()) {
                    goToInvest();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("src.key", 6);
                    ActivityLauncher.launchActivity(this, bundle, LoginActivity.class, false, ActivityLauncher.ANIM_BOTTOM_IN);
                }
                break;
        }
    }

    protected abstract void goToInvest();

    /**
     * 查询风险测评等级，并按等级弹出对应提示；参数为各弹框按钮的统计事件id
     */
     protected void checkRiskLevel(final String cancelId, final String okId, final String investId, final String riskId) {
        showLoading();
        new RiskAssetTask(this, new RiskAssetTask.RiskAssetListener() {
            @Override
            public void onSuccess(RiskAssetResultDao result) {
                dismissAllDialogs();
                AccountDao account = EvvavioApplication.getInstance().getAccount();
                // A null result or an empty levelCode counts as a failed lookup.
                if (null == result || TextUtils.isEmpty(result.levelCode)) {
                    ToastUtil.showShort(activity, getString(R.string.asset_result_fail));
                    return;
                } else {
                    // Level "0" gets the prompt to take the assessment. Any other level first
                    // stores the flag for the account's mobile number, then "1" opens the
                    // conservative-level dialog. Anything else gets the risk notice, for example
                    // "2" leads to showInvestRiskDialog, and confirming it calls continueInvest.
                    if (result.levelCode.equals("0")) {
                        showRiskTipDialog(riskId);
                    } else {
                        // The preference is skipped when there is no account or its mobile number
                        // is empty.
                        if (result != null && account != null && !TextUtils.isEmpty(account.getMobileNo())) {
                            AppPreferences.setDiskAssetEnabled(account.getMobileNo());
                        }
                        if (result.levelCode.equals("1")) {
                            showAssetResetDialog(cancelId, okId);
                        } else {
                            showInvestRiskDialog(investId);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                dismissAllDialogs();
                // Falls back to the generic failure text when the server message is empty.
                ToastUtil.showShort(activity, TextUtils.isEmpty(msg) ? getString(R.string.asset_result_fail) : msg);
            }

            @Override
            public void onError() {
                dismissAllDialogs();
                ToastUtil.showShort(activity, getString(R.string.server_error));
            }
        }, appStateManager).startTask();
    }

    protected abstract void continueInvest();

    protected void runInBackground() {
        // Shows the loading dialog, then calls requestNewUserStatus on a new thread with
        // uiHandler. The dialog is dismissed once that call returns.
        showLoading();
        new Thread() {
            @Override
            public void run() {
                appStateManager.requestNewUserStatus(uiHandler);
                dismissAllDialogs();
            }
        }.start();
    }

    protected void openOpenAccount() {
        ActivityLauncher.startActivityWithFinish(this, OpenCGTAccountActivity.class, false);
    }

    private void showNetworkError() {
        ToastUtil.showShort(this, getString(R.string.bad_network));
    }


    private void showRiskTipDialog(final String eventId) {
        DialogLauncher.showCancelableSingleConfirm(getSupportFragmentManager(), getString(R.string.soft_tip), getString(R.string.risk_tip),
                getString(R.string.goto_risk), false, new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Confirming logs the given event and opens the risk page with right-click
                        // value 4.
                        StatEvents.onEvent(activity, eventId);
                        openRiskH5(4);
                    }
                });
    }

    protected void showInvestRiskDialog(final String eventId) {
        DialogLauncher.showCancelableSingleConfirm(getSupportFragmentManager(), getString(R.string.soft_tip), getString(R.string.invest_risk_tip), getString(R.string.i_know_know),
                false, new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Confirmation does nothing until a detail has been loaded.
                        if (null == detail) return;
                        StatEvents.onEvent(activity, eventId);
                        continueInvest();
                    }
                });
    }

    protected void showOpenAccountDialog(final String cancelId, final String okId) {
        DialogLauncher.showForceTip(getSupportFragmentManager(), getString(R.string.cgt_buy_hint), getString(R.string.cgt_open), true, new ActionListener() {
            @Override
            public void onNegativeClick() {
                StatEvents.onEvent(activity, cancelId);
            }

            @Override
            public void onPositiveClick() {
                StatEvents.onEvent(activity, okId);
                // Trigger source "4" is the same value forceRiskAfterCgt looks for in OpenCgtMsg.
                OpenCGTAccountActivity.startWithTriggerSource(BaseDetailActivity.this, "4");
            }
        });
    }

    protected void showRechargeDialog(final String cancelId, final String okId) {
        DialogLauncher.showCancelableConfirmFull(getSupportFragmentManager(), getString(R.string.soft_tip), getString(R.string.cgt_recharge_0_tip)
                , getString(R.string.call_kf), getString(R.string.cancel), new ActionListener() {
                    @Override
                    public void onNegativeClick() {
                        StatEvents.onEvent(activity, cancelId);
                    }

                    @Override
                    public void onPositiveClick() {
                        StatEvents.onEvent(activity, okId);
                        // The positive button dials the number in the serviceCall string resource.
                        PhoneUtil.call(activity, getString(R.string.serviceCall));
                    }
                });
    }

    /**
     * 风险等级为保守型时的提示弹框，可跳转重新评测
     */
    protected void showAssetResetDialog(final String cancelId, final String okId) {
        DialogLauncher.showCancelableConfirmFull(getSupportFragmentManager(), getString(R.string.soft_tip), getString(R.string.invest_risk_baoshou_tip),
                getString(R.string.asset_reset), getString(R.string.cancel), new ActionListener() {
                    @Override
                    public void onNegativeClick() {
                        StatEvents.onEvent(activity, cancelId);
                    }

                    @Override
                    public void onPositiveClick() {
                        StatEvents.onEvent(activity, okId);
                        // Opens the risk page with value 6, where the assessment prompt uses 4.
                        // The number travels as H5_right_click.
                        openRiskH5(6);
                    }
                }
        );
    }


    /**
     * Starts EvvavioH5Activity for a result under REQUEST_CODE_H5, with the URL from
     * AppConfig.getRiskUrl and the page name for tracking.
     */
    private void openRiskH5(int right) {
        Bundle b = new Bundle();
        b.putString("H5_URL", AppConfig.getRiskUrl());
        b.putString("H5_title", getString(R.string.disk_asset));
        b.putString("H5_PAGENAME", "pv_2_2_0_risk");
        b.putInt("H5_right_click", right);
        ActivityLauncher.startActivityForResult(this, EvvavioH5Activity.class, b, REQUEST_CODE_H5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void forceRiskAfterCgt(OpenCgtMsg msg) {
        // Calling equalsIgnoreCase on the constant avoids a NullPointerException when
        // triggleSource is null. Other sources leave riskRequired unchanged, and the handler runs
        // on the main thread because of ThreadMode.MAIN.
        if ("4".equalsIgnoreCase(msg.triggleSource)) {
            //开通流程后检测风险评估
            riskRequired = true;
        }
    }

    private void startEmptyThread() {
        new Thread() {
            @Override
            public void run() {
                super.run();
            }
        }.start();
    }
}

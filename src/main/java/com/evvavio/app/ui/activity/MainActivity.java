/*
 * Hosts the app's main screen, where a tab layout drives a view pager of three pages, and shows
 * login-time prompts on top of it. Callers choose a tab by putting the bundle from createTabBundle
 * or createInvestTabBundle into the launch intent. loadIntentExtras reads it in initData or
 * onNewIntent, and onResume applies it once. Each onResume may also start RxJava chains that check
 * the Cgt status and the risk assessment on a computation thread and show dialogs on the main
 * thread; onPause clears them. Exiting needs two back presses, and the share SDK gets the
 * activity's result, saved state and destroy callbacks.
 */
package com.evvavio.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.evvavio.app.R;
import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.commom.util.AppConfig;
import com.evvavio.app.commom.util.DateTimeUtil;
import com.evvavio.app.commom.util.ResUtil;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.evvavio.app.ui.adapter.MainPagerAdapter;
import com.evvavio.app.ui.entities.CgtInfo;
import com.evvavio.app.ui.entities.RiskAssetResultDao;
import com.evvavio.app.ui.entities.TabEntity;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.app.ui.fragment.InvestFragment;
import com.evvavio.app.ui.fragment.MineFragment;
import com.evvavio.app.ui.fragment.home.HomeFragment;
import com.evvavio.app.ui.services.AccountServiceManager;
import com.evvavio.app.ui.services.AppPreferences;
import com.evvavio.app.ui.services.ForceTipService;
import com.evvavio.app.ui.services.UpgradeService;
import com.evvavio.app.ui.view.NoScrollViewPager;
import com.evvavio.app.ui.view.dialogfragment.callback.ConfirmListener;
import com.evvavio.app.ui.view.dialogfragment.confirm.DialogLauncher;
import com.evvavio.base.util.ActivityStackManager;
import com.evvavio.base.util.ToastUtil;
import com.evvavio.base.util.exception.BusinessException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * app主页面
 */
public class MainActivity extends BaseActivity {

    // 首页
    public final static int  TAB_HOME = 0;
    // 出借
    public final static int  TAB_INVEST = 1;
    // 我的
    public final static int  TAB_MINE = 2;

    /**
     * Loop bound for building tabs and the pager's offscreen limit; tabTitles and both ResUtil
     * icon arrays must hold at least this many entries.
     */
    private static final int TAB_COUNT = 3;

    /**
     * the tag is used to locale the tab-index
     */
    private static final String KEY_TAB_INDEX = "TAB_INDEX";
    /**
     * the tag of the flag telling whether a tab should be selected
     */
    private static final String KEY_IS_SET_TAB = "is_SetTab";
    /**
     * the tag is used to locale the invest tab-index
     */
    private static final String KEY_TAB_INVEST_INDEX =  "TAB_INVEST_INDEX";
    /**
     * Static, so it is shared by every instance of this screen; the Timer thread resets it, not
     * the UI thread.
     */
    private static Boolean isExitPending = false;
    private CommonTabLayout tabLayout;
    private NoScrollViewPager viewPager;
    /**
     * One-shot request: set from the intent, used and cleared by the next onResume.
     */
    private boolean isSetTab;
    /**
     * Tab asked for by the intent, not the one on screen; tab clicks never update it, so onResume
     * still uses the intent's value.
     */
    private int tabIndex;
    private MainPagerAdapter pagerAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] tabTitles = {"首页","出借","我的"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private Class<?>[] fragmentClasses = {HomeFragment.class, InvestFragment.class, MineFragment.class};
    private String investTabIndex;
    /**
     * Holds the Cgt and risk check subscriptions so onPause can cancel them together.
     */
    private CompositeDisposable disposables;

    /**
     * The literal keys equal KEY_IS_SET_TAB and KEY_TAB_INDEX and must match what loadIntentExtras
     * reads. Example: createTabBundle(TAB_MINE) puts is_SetTab=true and TAB_INDEX=2, so the next
     * onResume selects tab 2.
     */
    public static Bundle createTabBundle(int which) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_SetTab", true);
        bundle.putInt("TAB_INDEX", which);
        return bundle;
    }

    /**
     * Same as createTabBundle(TAB_INVEST), plus a string for the invest page, read back through
     * getInvestTabIndex. Because tabIndex becomes TAB_INVEST, onResume skips the login-time
     * checks.
     */
    public static Bundle createInvestTabBundle(String investTabIndex) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_SetTab", true);
        bundle.putInt("TAB_INDEX", TAB_INVEST);
        bundle.putString(KEY_TAB_INVEST_INDEX, investTabIndex);
        return bundle;
    }

    @Override
    protected void configureWindow() {
        setStatusBarColor(R.color.colorNavBar);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        disposables = new CompositeDisposable();
        // tabIndex is still 0 at this point, so the first tab shown is home. A requested tab is
        // applied later in onResume through isSetTab. This relies on onViewsBound having already
        // found tabLayout and viewPager.
        initTabs();
        ForceTipService.start(this);

        loadIntentExtras();

        //  dealing with sharing and authorizing callback
        UMShareAPI umShareAPI = UMShareAPI.get(this);
        umShareAPI.fetchAuthResultWithBundle(this, savedInstanceState, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            }
            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            }
            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent keeps returning the first launch intent unless it is replaced here, and
        // loadIntentExtras reads from getIntent. Android calls onResume after this, so the new tab
        // request takes effect there.
        setIntent(intent);
        loadIntentExtras();
    }

    private void loadIntentExtras() {
        isSetTab = getIntent().getBooleanExtra("is_SetTab", false);
        tabIndex = getIntent().getIntExtra("TAB_INDEX", 0);
        investTabIndex = getIntent().getStringExtra(KEY_TAB_INVEST_INDEX);
    }

    /**
     * Null when the intent had no invest extra; setInvestTabIndex can overwrite it later.
     */
    public String getInvestTabIndex() {
        return investTabIndex;
    }

    public void setInvestTabIndex(String investTabIndex) {
        this.investTabIndex = investTabIndex;
    }

    @Override
    protected void onViewsBound() {
        tabLayout = findView(R.id.main_tab);
        viewPager = findView(R.id.vp_main);
    }

    /**
     * Appends to tabEntities, so it must run only once; a second call would add the three entries
     * again.
     */
    private void initTabs() {
        for (int i = 0; i < TAB_COUNT; i++) {
            tabEntities.add(new TabEntity(tabTitles[i],ResUtil.getSelectedTabIcons()[i],ResUtil.getUnselectedTabIcons()[i]));
        }
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        // The limit is at least the page count, so no page is destroyed while switching tabs.
        viewPager.setOffscreenPageLimit(TAB_COUNT);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setTabData(tabEntities,viewPager);
        /** When you first enter the app, the default shows the home page*/
        tabLayout.setCurrentTab(tabIndex);
        // Only logs an analytics event per position; selection itself is handled by the tab
        // layout.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0:
                        //统计打开APP_首页
                        StatEvents.onEvent(activity, "c_2_0_0_homepage");
                        break;
                    case 1:
                        //统计:打开APP后_选标列表
                        StatEvents.onEvent(activity, "c_2_0_0_investment_list");
                        break;
                    case 2:
                        //统计:打开APP后_我的页
                        StatEvents.onEvent(activity, "c_2_0_0_account");
                        break;
                    default:
                        break;
                }
            }
            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed so the double-press logic in handleBackPress decides whether to
        // exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void handleBackPress() {
        // First press sets the flag and shows a toast, and a Timer clears the flag after 2000 ms.
        // A second press within that time exits through ActivityStackManager; a later press only
        // starts the cycle again.
        if (!isExitPending) {
            isExitPending = true;
            // show text tip
            ToastUtil.showShort(this, "再按一次退出程序");
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    isExitPending = false;
                }
            }, 2000);
        } else {
            // exit the app
            ActivityStackManager.getInstance().exitApp(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied here rather than in initData so a tab asked for by onNewIntent also takes
        // effect; clearing the flag stops later resumes from forcing the tab back.
        if (isSetTab) {
            tabLayout.setCurrentTab(tabIndex);
            isSetTab = false;
        }
        // With TAB_INVEST requested, the Cgt and risk prompts are skipped for every resume until
        // another intent changes tabIndex.
        if (tabIndex != TAB_INVEST) {
            checkPendingDialogs();
        }
        UpgradeService.startIfNeeded(this);
        // close all H5
        ActivityStackManager.getInstance().finishActivityOfClass(EvvavioH5Activity.class);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // clear() disposes running checks but keeps the container usable, so the next onResume can
        // add new ones; this stops a result from showing a dialog while the screen is paused.
        disposables.clear();
    }

    private void checkPendingDialogs() {
        // Runs nothing unless the application is both initialized and logged in.
        if(EvvavioApplication.getInstance().isInitialized() && EvvavioApplication.getInstance().isLoggedIn()) {
            checkUserAssessment();
        }
    }

    private void checkUserAssessment() {
        // If the guide was neither shown nor finished, the Cgt check is skipped and the risk check
        // runs alone; otherwise the Cgt check runs first and may chain into the risk check.
        if(!AppPreferences.isGuideShown() && !AppPreferences.isGuideFinished()) {
            checkRiskAssessment();
        } else {
            checkCgtStatus();
        }
    }

    private void checkCgtStatus() {
        // The request runs on a computation thread. With no network it emits an error, which shows
        // the bad-network toast. A failed response, null data or a BusinessException emits
        // nothing, so no UI follows. observeOn with delayError true delivers items ahead of a
        // pending error.
        Disposable disposable = Observable
                .create(new ObservableOnSubscribe<CgtInfo>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<CgtInfo> emitter) {
                        if (DateTimeUtil.isNetworkAvailable(activity)) {
                            try {
                                AutoParseBaseResp<CgtInfo> resp = AccountServiceManager.getInstance().getCgtInfo();
                                if (resp.isSuccessNew()) {
                                    CgtInfo cgtInfo = resp.getData();
                                    if(cgtInfo != null) {
                                        emitter.onNext(cgtInfo);
                                    }
                                }
                            } catch (BusinessException e) {
                                e.printStackTrace();
                            }
                        } else {
                            emitter.onError(new Throwable());
                        }
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleCgtInfo((CgtInfo)o);
                    }
                    public void handleCgtInfo(final CgtInfo cgtInfo) {
                        // A null status is not "0" and goes to the else branch. Example: status
                        // "1" resets the guide status and then runs the risk check, so both checks
                        // can run in one resume.
                        if("0".equals(cgtInfo.getCgtStatus())) {
                            DialogLauncher.showOpenCgtTip(activity);
                        } else {
                            AppPreferences.resetGuideStatus();
                            checkRiskAssessment();
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }
                    public void handleError(Throwable throwable) {
                        ToastUtil.showShort(activity, getString(R.string.bad_network_toast));
                    }
                });
        disposables.add(disposable);
    }

    private void checkRiskAssessment() {
        // Emits nothing when AppPreferences.isDiskAssetEnabled() is true, or when the response
        // fails, has null data or a levelCode other than "0". Only levelCode "0" reaches the
        // dialog. No network gives the same toast as the Cgt check.
        Disposable disposable = Observable
                .create(new ObservableOnSubscribe<RiskAssetResultDao>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<RiskAssetResultDao> emitter) {
                        if(AppPreferences.isDiskAssetEnabled()) {
                            return;
                        }
                        if (DateTimeUtil.isNetworkAvailable(activity)) {
                            try {
                                AutoParseBaseResp<RiskAssetResultDao> resp = AccountServiceManager.getInstance().getRiskAssetResult();
                                if (resp.isSuccessNew()) {
                                    RiskAssetResultDao dao = resp.getData();
                                    if(dao != null
                                            && "0".equals(dao.levelCode)) {
                                        emitter.onNext(dao);
                                    }
                                }
                            } catch (BusinessException e) {
                                e.printStackTrace();
                            }
                        } else {
                            emitter.onError(new Throwable());
                        }
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleRiskAssetResult((RiskAssetResultDao)o);
                    }

                    public void handleRiskAssetResult(RiskAssetResultDao dao) {
                        // On confirm, logs an event and opens the risk URL in an H5 page, which
                        // onResume later finishes.
                        DialogLauncher.showCancelableSingleConfirm(getSupportFragmentManager(),
                                getString(R.string.soft_tip),
                                getString(R.string.risk_assess),
                                getString(R.string.goto_risk),
                                false, new ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        StatEvents.onEvent(activity, "c_3_0_0_open_bank_risk_go");

                                        EvvavioH5Activity.launchWithRightClick(activity, AppConfig.getRiskUrl(),
                                                getString(R.string.disk_asset), "pv_2_2_0_risk",
                                                3);
                                    }
                                });
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }
                    public void handleError(Throwable throwable) {
                        ToastUtil.showShort(activity, getString(R.string.bad_network_toast));
                    }
                });

        disposables.add(disposable);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_layout;
    }

    @Override
    public boolean isTranslucent() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the share SDK so its share or auth flows receive them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the share SDK state that fetchAuthResultWithBundle reads back in initData.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity.
        UMShareAPI.get(this).release();
    }
}

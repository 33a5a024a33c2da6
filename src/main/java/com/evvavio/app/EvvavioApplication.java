package com.evvavio.app;

import android.app.Activity;
import android.app.Application;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.evvavio.app.commom.constant.AppConstants;
import com.evvavio.app.commom.net.RequestExecutor;
import com.evvavio.app.commom.net.XUtilsRequestImpl;
import com.evvavio.app.commom.util.AppConfig;
import com.evvavio.app.commom.util.push.PushClickHandler;
import com.evvavio.app.commom.util.push.PushNotificationHandler;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.entities.AccountDao;
import com.evvavio.app.ui.entities.AccountInfoDao;
import com.evvavio.app.ui.entities.FriendsDao;
import com.evvavio.app.ui.entities.InitDataDao;
import com.evvavio.app.ui.entities.UpgradeDao;
import com.evvavio.app.ui.services.AccountServiceManager;
import com.evvavio.app.ui.services.AppPreferences;
import com.evvavio.fileviewer.util.FloatingWindowManager;
import com.evvavio.app.ui.services.broadcast.ForceOfflineReceiver;
import com.evvavio.base.util.ActivityStackManager;
import com.evvavio.base.util.ImageLoaderUtil;

import org.xutils.x;

import java.util.UUID;

/**
 * The application: the device and version facts sent with every request, the login state (the
 * account AppPreferences keeps), the in-memory launch flags, and the start of the shared parts
 * (xUtils and the net client, the image loader, push handlers, the session receiver, the
 * activity tracking and the services).
 */
public class EvvavioApplication extends Application {

    private static EvvavioApplication instance;
    private static RequestExecutor netClient;
    /**
     * The invite-friends page, as the last share-info reply gave it.
     */
    private static String friendsUrl;

    public String versionName = "";
    public int versionCode;
    /**
     * The version the JS bridge reports to pages.
     */
    public String appVersion = "";
    public String deviceId = "";
    /**
     * "widthxheight" in pixels.
     */
    public String screenSize = "";
    public String location = "";
    /**
     * The resumed screen, set by the activity callbacks below.
     */
    public BaseActivity currentActivity;

    private InitDataDao initData;
    /**
     * Set by launch, login and account opening; UpgradeService takes it to run one upgrade check.
     */
    private boolean initialized;
    private boolean upgrading;
    private UpgradeDao upgradeDao;
    private boolean homeReloadRequested;
    private boolean homeDataAlive;

    public static EvvavioApplication getInstance() {
        return instance;
    }

    public static synchronized RequestExecutor getNetClient() {
        if (netClient == null) {
            netClient = new XUtilsRequestImpl();
        }
        return netClient;
    }

    public static String getFriendsUrl() {
        return friendsUrl;
    }

    public static void setFriendsUrl(String url) {
        friendsUrl = url;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        readPackageInfo();
        deviceId = readDeviceId();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenSize = metrics.widthPixels + "x" + metrics.heightPixels;

        x.Ext.init(this);
        ImageLoaderUtil.init(this, R.drawable.ic_img_default);
        registerActivityLifecycleCallbacks(new ActivityTracker());
        if (BuildConfig.DEBUG) {
            FloatingWindowManager.getInstance().init(this);
        }

        IntentFilter sessionFilter = new IntentFilter();
        sessionFilter.addAction(AppConstants.ACTION_LOGIN);
        sessionFilter.addAction(AppConstants.ACTION_UPDATE);
        LocalBroadcastManager.getInstance(this).registerReceiver(new ForceOfflineReceiver(), sessionFilter);

        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.setMessageHandler(new PushNotificationHandler());
        pushAgent.setNotificationClickHandler(new PushClickHandler());
        AppPreferences.savePushSetting(UmengRegistrar.getRegistrationId(this));

        AccountServiceManager.getInstance();
    }

    private void readPackageInfo() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (info.versionName != null) {
                versionName = info.versionName;
            }
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        appVersion = versionName;
    }

    /**
     * ANDROID_ID, or an id made once and kept when the system gives none.
     */
    private String readDeviceId() {
        String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences preferences = getSharedPreferences("device", MODE_PRIVATE);
        id = preferences.getString("deviceId", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("deviceId", id).commit();
        }
        return id;
    }

    public String getChannel() {
        return AppConfig.getChannelId();
    }

    // ---------- login state ----------

    public AccountDao getAccount() {
        return AppPreferences.loadAccount();
    }

    public boolean isLoggedIn() {
        AccountDao account = getAccount();
        return account != null && !TextUtils.isEmpty(account.getToken());
    }

    /**
     * The session token sent in the "token" header; "" when logged out.
     */
    public String getToken() {
        AccountDao account = getAccount();
        return account == null || account.getToken() == null ? "" : account.getToken();
    }

    /**
     * Named apart from Context.getUserId(), the system's int user of the process.
     */
    public String getLoginUserId() {
        AccountDao account = getAccount();
        return account == null || account.getUserId() == null ? "" : account.getUserId();
    }

    /**
     * Drops the session: the saved account and everything cached for it.
     */
    public void logout() {
        AppPreferences.clearAccount();
        AccountServiceManager.getInstance().getConfigStore().clear();
    }

    /**
     * The account summary, cached under the session token as AppServiceImpl stores it.
     */
    public AccountInfoDao getAccountInfo() {
        return AccountServiceManager.getInstance().getConfigStore().getCached(getToken());
    }

    public void setAccountInfo(AccountInfoDao accountInfo) {
        AccountServiceManager.getInstance().getConfigStore().put(getToken(), accountInfo);
    }

    public FriendsDao.ShareInfo getShareInfo() {
        return AccountServiceManager.getInstance().getConfigStore().getCached("friends.share.info");
    }

    // ---------- init data ----------

    /**
     * The last init data fetched, else the copy saved by the previous run.
     */
    public InitDataDao getInitData() {
        if (initData == null) {
            initData = AppPreferences.loadInitData();
        }
        return initData;
    }

    public void setInitData(InitDataDao initData) {
        this.initData = initData;
    }

    // ---------- flags ----------

    public void setInitialized() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void clearInitialized() {
        initialized = false;
    }

    /**
     * True on the first launch of this version, until the guide is left.
     */
    public boolean shouldShowGuide() {
        return AppPreferences.isGuideActivityShown();
    }

    public void setFirstLaunch(boolean firstLaunch) {
        AppPreferences.setGuideActivityShown(firstLaunch);
    }

    public boolean isUpgrading() {
        return upgrading;
    }

    public void setUpgrading(boolean upgrading) {
        this.upgrading = upgrading;
    }

    public void setUpgradeDao(UpgradeDao upgradeDao) {
        this.upgradeDao = upgradeDao;
    }

    public boolean isHomeReloadRequested() {
        return homeReloadRequested;
    }

    public void setHomeReloadRequested(boolean homeReloadRequested) {
        this.homeReloadRequested = homeReloadRequested;
    }

    public boolean isHomeDataAlive() {
        return homeDataAlive;
    }

    public void markHomeDataAlive() {
        homeDataAlive = true;
    }

    /**
     * Keeps currentActivity and ActivityStackManager's two stacks: created to destroyed, and
     * started to stopped (the foreground test of the file viewer's floating button).
     */
    private class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            ActivityStackManager.getInstance().addCreatedActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            ActivityStackManager.getInstance().addActiveActivity(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (activity instanceof BaseActivity) {
                currentActivity = (BaseActivity) activity;
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            ActivityStackManager.getInstance().removeActiveActivity(activity);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ActivityStackManager.getInstance().removeCreatedActivity(activity);
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }
    }
}

/*
 * Persists app state in the local key-value store that SpUtil exposes, through static methods that
 * read or write one key each and commit right away. Simple flags, strings and timestamps are
 * stored directly, while cached server responses are stored as JSON, and the account entries are
 * encrypted with AppConfig.getAppKey(). Per-phone settings share one encrypted JSON list under
 * "bindmobile", and unbind records share a second list under "unbindbankinfo". Every write to
 * either list decodes it, changes or appends one entry, and re-encodes the whole list. Several
 * keys are built from values on EvvavioApplication.getInstance(), so that instance must exist
 * before this class is first used.
 */
package com.evvavio.app.ui.services;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.commom.util.AppConfig;
import com.evvavio.app.commom.util.JsonUtil;
import com.evvavio.app.commom.util.LogUtil;
import com.evvavio.app.commom.util.SpUtil;
import com.evvavio.app.commom.util.aes.AesHelper;
import com.evvavio.app.ui.entities.AccountDao;
import com.evvavio.app.ui.entities.BannerDao;
import com.evvavio.app.ui.entities.BindMobileEntity;
import com.evvavio.app.ui.entities.HomeProductDao;
import com.evvavio.app.ui.entities.InitDataDao;
import com.evvavio.app.ui.entities.LoadAdPageDao;
import com.evvavio.app.ui.entities.MobileBind;
import com.evvavio.app.ui.entities.NoticeDao;
import com.evvavio.app.ui.entities.UploadBackInfoListEntity;
import com.evvavio.app.ui.entities.UploadPicEntity;
import com.evvavio.app.ui.entities.UserDao;
import com.evvavio.app.ui.entities.json.BannerResp;
import com.evvavio.app.ui.entities.json.HomeNoticeResp;
import com.evvavio.app.ui.entities.json.NoticeResp;
import com.evvavio.base.util.exception.BusinessException;

import java.util.ArrayList;
import java.util.List;

/**
 * App配置相关操作类
 */
public class AppPreferences {
    // 初始化配置时间保存KEY
    private static final String INIT_DATA_TIME_KEY = "init.data.time";

    // 初始化配置保存KEY
    private static final String INIT_DATA_KEY = "init_data";

    /**
     * The version name is read once during class initialization and becomes part of the key, so a
     * build with a different version name reads a key that is still absent and gets false again.
     */
    private static final String PUSH_TIP_SHOWN_KEY = "HAS_SHOW_PUSH_TIP_" + EvvavioApplication.getInstance().versionName;

    /**
     * Stores wall-clock milliseconds, so a later System.currentTimeMillis() minus this value gives
     * the age of the saved init data.
     */
    public static void saveInitDataTime() {
        SpUtil.putLong(INIT_DATA_TIME_KEY, System.currentTimeMillis());
    }

    /**
     * Returns 0 when nothing was ever saved, so an age computed from it is as large as the current
     * time and any age check treats the data as stale.
     */
    public static long getInitDataTime() {
        return SpUtil.getLong(INIT_DATA_TIME_KEY, 0);
    }

    public static boolean hasShownPushTip() {
        return SpUtil.getBoolean(PUSH_TIP_SHOWN_KEY, false);
    }

    public static void markPushTipShown() {
        SpUtil.putBoolean(PUSH_TIP_SHOWN_KEY, true);
    }

    /**
     * The key joins "push" and the device id, so each device id has its own setting. The default
     * is the four-letter text "null", not a Java null, so callers must compare against that
     * string.
     */
    public static String getPushSetting() {
        return SpUtil.getString("push" + EvvavioApplication.getInstance().deviceId, "null");
    }

    public static void savePushSetting(String value) {
        SpUtil.putString("push" + EvvavioApplication.getInstance().deviceId, value);
    }

    /**
     * Scoped by version name in the same way as PUSH_TIP_SHOWN_KEY.
     */
    private static final String GUIDE_ACTIVITY_SHOWN_KEY = "HAS_SHOW_GUIDE_ACTIVITY_" + EvvavioApplication.getInstance().versionName;

    public static void setGuideActivityShown(boolean shown) {
        SpUtil.putBoolean(GUIDE_ACTIVITY_SHOWN_KEY, shown);
    }

    /**
     * Defaults to true, so with nothing stored the guide counts as already shown until
     * setGuideActivityShown(false) is written.
     */
    public static boolean isGuideActivityShown() {
        return SpUtil.getBoolean(GUIDE_ACTIVITY_SHOWN_KEY, true);
    }

    /**
     * 保存初始化数据接口到本地
     */
    public static void saveInitData(InitDataDao iniData) {
        try {
            // If serialization throws BusinessException, nothing is written and the previously
            // stored init data stays in place.
            SpUtil.putString(INIT_DATA_KEY, JsonUtil.toJsonString(iniData));
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载初始化数据接口--本地
     */
    public static InitDataDao loadInitData() {
        // An empty default is passed on to the parser. Whether that yields null or throws, both
        // paths end in the final return null.
        String json = SpUtil.getString(INIT_DATA_KEY, "");
        try {
            InitDataDao initData = JsonUtil.fromJsonString(json, InitDataDao.class);

            if (initData != null) {
                return initData;
            }
        } catch (BusinessException e) {
            LogUtil.logWarning("初始化配置－获取失败-", e.toString());
            e.printStackTrace();
        }
        return null;
    }



    /**
     * Every editor-based method below goes through this one accessor, so their keys share the
     * preferences object that SpUtil hands out.
     */
    private static SharedPreferences getSharedPreferences(){
        return SpUtil.getSharedPreferences();
    }
    /**
     * 删除指定的值
     *
     * @param key
     *            key
     */
    public static void removePref(final String key) {
        SharedPreferences sp = getSharedPreferences();
        Editor edit = sp.edit();
        edit.remove(key);
        // commit() writes synchronously and returns a success flag that is ignored here, so the
        // call blocks the calling thread until the write finishes.
        edit.commit();
    }

    /**
     * 获取json字符串的值
     */
    public static <T> T getJsonValue(String key, Class<T> pojoClass) {
        // Generic form of the JSON loaders below. It returns null when the key is absent, when the
        // parse yields null, or when the parse throws BusinessException.
        SharedPreferences sp = getSharedPreferences();
        String json = sp.getString(key, "");
        try {
            T po = JsonUtil.fromJsonString(json, pojoClass);
            if (po != null) {
                return po;
            }
        } catch (BusinessException e) {
            LogUtil.logWarning("AppSharedPref－获取失败-", e.toString());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param bannerResp 保存banner图接口到本地
     */
    public static void saveBannerResp(BannerResp bannerResp) {
        SharedPreferences sp = getSharedPreferences();
        Editor edit = sp.edit();
        try {
            // If toJsonString throws, no value is placed on the editor, so the commit below writes
            // nothing new and the old banner cache remains.
            edit.putString("home.bannerlist", JsonUtil.toJsonString(bannerResp));
        } catch (BusinessException e) {
            LogUtil.logWarning("轮播图信息存储失败-本地", e.toString());
            e.printStackTrace();
        }
        edit.commit();
    }

    /**
     * 加载Banner图--本地
     */
    public static List<BannerDao> loadBanners() {
        SharedPreferences sp = getSharedPreferences();
        String bannerjson = sp.getString("home.bannerlist", "");
        LogUtil.logError("本地轮播图信息存储获取", bannerjson);
        try {
            BannerResp bannerResp = JsonUtil.fromJsonString(bannerjson, BannerResp.class);
            if (bannerResp != null) {
                // Only the body list is handed back, and it may itself be null even when the
                // response parsed.
                return bannerResp.getBody();
            }
        } catch (BusinessException e) {
            LogUtil.logWarning("本地轮播图信息存储获取失败-", e.toString());
            e.printStackTrace();
        }
        return null;
    }

    //保存消息公告
    public static void saveHomeNotices(HomeNoticeResp noticeResp) {
        SharedPreferences sp = getSharedPreferences();
        Editor edit = sp.edit();
        try {
            // Stored under "home.noticelist", which is separate from the "notice.noticelist" key
            // used by saveNotices.
            edit.putString("home.noticelist", JsonUtil.toJsonString(noticeResp));
        } catch (BusinessException e) {
            LogUtil.logWarning("home消息公告存储失败-本地", e.toString());
            e.printStackTrace();
        }
        edit.commit();
    }

    //获取消息公告
    public static List<NoticeDao> loadHomeNotices() {
        SharedPreferences sp = getSharedPreferences();
        String json = sp.getString("home.noticelist", "");
        LogUtil.logError("消息公告信息存储获取", json);
        try {
            HomeNoticeResp resp = JsonUtil.fromJsonString(json, HomeNoticeResp.class);
            if (resp != null) {
                // The body field is read directly, and its value is returned as-is, null included.
                return resp.body;
            }
        } catch (BusinessException e) {
            LogUtil.logWarning("home消息公告信息存储获取失败-", e.toString());
            e.printStackTrace();
        }
        return null;
    }

    //保存Home页产品推荐
    public static void saveHomeProduct(HomeProductDao dao) {

        SharedPreferences spf = getSharedPreferences();
        Editor edit = spf.edit();
        try {
            // A serialization failure leaves the previous "home.product" value unchanged, because
            // commit then has no pending change.
            edit.putString("home.product", JsonUtil.toJsonString(dao));
        } catch (BusinessException e) {
            LogUtil.logWarning("home本地存储首页推荐产品", e.toString());
            e.printStackTrace();
        }
        edit.commit();
    }

    //获取本地存储HOME产品推荐
    public static HomeProductDao loadHomeProduct() {
        SharedPreferences spf = getSharedPreferences();
        String json = spf.getString("home.product", "");
        LogUtil.logError("获取本地首页推荐产品", json);
        try {
            HomeProductDao po = JsonUtil.fromJsonString(json, HomeProductDao.class);
            if (po != null) {
                return po;
            }
        } catch (BusinessException e) {
            LogUtil.logWarning("home获取本地首页推荐产品失败-", e.toString());
            e.printStackTrace();
        }
        return null;
    }

    //保存消息公告
    public static void saveNotices(NoticeResp noticeResp) {
        SharedPreferences sp = getSharedPreferences();
        Editor edit = sp.edit();
        try {
            edit.putString("notice.noticelist", JsonUtil.toJsonString(noticeResp));
        } catch (BusinessException e) {
            LogUtil.logWarning("消息公告存储失败-本地", e.toString());
            e.printStackTrace();
        }
        edit.commit();
    }

    //获取消息公告
    public static List<NoticeDao> loadNotices() {
        SharedPreferences sp = getSharedPreferences();
        String json = sp.getString("notice.noticelist", "");
        LogUtil.logError("消息公告信息存储获取", json);
        try {
            NoticeResp resp = JsonUtil.fromJsonString(json, NoticeResp.class);
            // The list sits one level deeper than in HomeNoticeResp, so body is null-checked
            // before noticeList is read.
            if (resp != null && resp.body != null) {
                return resp.body.noticeList;
            }
        } catch (BusinessException e) {
            LogUtil.logWarning("消息公告信息存储获取失败-", e.toString());
            // Unlike the other loaders, a parse failure here deletes the stored entry. A broken
            // cache is therefore reported once, and later calls see an absent key instead.
            removePref("notice.noticelist");
            e.printStackTrace();
        }
        return null;
    }

    //保存帐户信息
    public static void saveAccount(AccountDao dao) {
        SharedPreferences sp = getSharedPreferences();
        Editor edit = sp.edit();
        try {
            // The JSON is encrypted with AppConfig.getAppKey() before storing, so loadAccount must
            // decrypt with that same key to read it back.
            edit.putString("local.accountinfo", AesHelper.encryptToString(JsonUtil.toJsonString(dao), AppConfig.getAppKey()));
        } catch (BusinessException e) {
            LogUtil.logWarning("本地保存帐户失败", e.toString());
            e.printStackTrace();
        }
        edit.commit();
    }

    /*
     * 清除本地帐户信息
     */
    public static void clearAccount() {
        SharedPreferences sp = getSharedPreferences();
        Editor edit = sp.edit();
        // Removes only the encrypted account object. "local.login.account", the tokens and the
        // bindmobile list are left untouched.
        edit.remove("local.accountinfo");
        edit.commit();
    }

    public static AccountDao loadAccount() {
        SharedPreferences sp = getSharedPreferences();
        String json = sp.getString("local.accountinfo", "");
        try {
            // An empty stored value returns null before decryption, so the decrypt call only ever
            // sees a value that was actually saved.
            if (TextUtils.isEmpty(json))
                return null;
            String data = AesHelper.decryptWithKey(json, AppConfig.getAppKey());
            AccountDao dao = JsonUtil.fromJsonString(data, AccountDao.class);
            if (dao != null) {
                return dao;
            }
        } catch (BusinessException e) {
            LogUtil.logWarning("获取本地帐户失败", e.toString());
            e.printStackTrace();
        }
        return null;
    }


    // 保存登录帐户
    public static void saveLoginAccount(String account) {
        SharedPreferences sp = getSharedPreferences();
        Editor edit = sp.edit();
        // With an empty account nothing is put, but commit still runs, so the previously saved
        // login account is kept rather than cleared.
        if (!TextUtils.isEmpty(account)) {
            edit.putString("local.login.account", AesHelper.encryptToString(account, AppConfig.getAppKey()));
        } else {
            LogUtil.logWarning("local.login.account", "帐户为空");
        }
        edit.commit();
    }

    // 加载本地登录帐户
    public static UserDao loadLoginUser() {
        SharedPreferences sp = getSharedPreferences();
        String account = sp.getString("local.login.account", "");
        if (TextUtils.isEmpty(account))
            return null;
        // Decrypted with the same app key that saveLoginAccount used. This call sits outside any
        // try block, so whatever decryptWithKey throws reaches the caller.
        account = AesHelper.decryptWithKey(account, AppConfig.getAppKey());
        // The UserDao is built from the account string alone. No other user fields are stored
        // under this key.
        return new UserDao(account);
    }


    /**
     * 保存token
     */
    public static void saveToken(String token) {

        SharedPreferences preferences = getSharedPreferences();
        Editor editor = preferences.edit();
        // Stored in plain text under "token", separate from the "user.token" entry written by
        // saveUserToken.
        editor.putString("token", token);
        editor.commit();
    }

    public static String getToken() {
        SharedPreferences preferences = getSharedPreferences();
        // Returns an empty string, never null, when no token has been saved.
        return preferences.getString("token", "");

    }

    /**
     * 保存UserToken应用信息
     */
    public static void saveUserToken(String token) {
        // Delegates to the generic putString, so the value is committed unencrypted under
        // "user.token".
        putString("user.token", token);
    }

    /**
     * 加载UserToken应用信息
     */
    public static String loadUserToken() {
        return getString("user.token");

    }

    /**
     * Generic string writer that commits immediately. Passing null as the value goes straight to
     * the editor's putString.
     */
    public static void putString(String key, String value) {
        SharedPreferences preferences = getSharedPreferences();
        Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * The empty string is both the default and a legal stored value, so callers cannot tell
     * "absent" from "saved empty".
     */
    public static String getString(String key) {
        SharedPreferences preferences = getSharedPreferences();
        return preferences.getString(key, "");

    }

    /**
     * 设置推送状态
     */
    public static void setPushEnabled(boolean flag) {
        Editor editor = getSharedPreferences().edit();
        editor.putBoolean("pushState", flag);
        editor.commit();
    }

    public static boolean isPushEnabled() {
        // Defaults to true, so push counts as enabled until setPushEnabled(false) is committed.
        return getSharedPreferences().getBoolean("pushState", true);
    }

    /**
     * 设置是否首次进入首页
     */
    public static void setFirstEnter(boolean isFirstLogin) {
        Editor editor = getSharedPreferences().edit();
        // The key string here must match the one read in isFirstEnter exactly. Changing one
        // without the other resets the flag to its default.
        editor.putBoolean("home.isFistEnter", isFirstLogin);
        editor.commit();
    }

    public static boolean isFirstEnter() {
        // Defaults to true until setFirstEnter stores a value.
        return getSharedPreferences().getBoolean("home.isFistEnter", true);
    }


    /**
     * 是否首次登陆
     */
    public static boolean isFirstLoginFor(String mobile) {
        // The "bindmobile" entry is written with AesHelper.encryptWithDefaultKey and read with
        // AesHelper.decrypt, not with the app key used for account data. With no entry at all,
        // every number counts as a first login.
        if (TextUtils.isEmpty(getSharedPreferences().getString("bindmobile", ""))) {
            return true;
        }
        try {
            // The first entry whose mobile equals the argument decides the result. Because
            // mobile.equals is called, the argument must not be null.
            BindMobileEntity bindMobileEntity = JsonUtil.fromJsonString(AesHelper.decrypt(getSharedPreferences().getString("bindmobile", "")), BindMobileEntity.class);
            List<MobileBind> list = bindMobileEntity.getList_mobile();
            for (MobileBind bind : list) {
                if (mobile.equals(bind.getMobile())) {
                    return bind.isFirstLogin();
                }
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        // Reached when no entry matches or parsing failed, and it also yields true, so an unknown
        // number is treated as a first login.
        return true;
    }

    /**
     * 设置是否首次登陆
     */
    public static void setFirstLogin(String mobile, boolean isFirstLogin) {

        try {
            // Read-modify-write of the whole bindmobile list. Each setter rebuilds it from what it
            // just read, and nothing here orders concurrent calls.
            List<MobileBind> list = null;
            if (TextUtils.isEmpty(getSharedPreferences().getString("bindmobile", ""))) {
                // With no stored list, a new one starts with a single entry. Only mobile and
                // firstLogin are set on it, and the rest keep MobileBind's defaults.
                list = new ArrayList<MobileBind>();
                MobileBind bind = new MobileBind();
                bind.setMobile(mobile);
                bind.setFirstLogin(isFirstLogin);
                list.add(bind);
            } else {
                BindMobileEntity bindMobileEntity = JsonUtil.fromJsonString(AesHelper.decrypt(getSharedPreferences().getString("bindmobile", "")), BindMobileEntity.class);
                list = bindMobileEntity.getList_mobile();
                // Updates the first entry with this mobile, otherwise appends one at the end. A
                // list with no duplicate mobiles therefore stays that way.
                boolean found = false;
                for (MobileBind bind : list) {
                    if (mobile.equals(bind.getMobile())) {
                        bind.setFirstLogin(isFirstLogin);
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    MobileBind bind = new MobileBind();
                    bind.setMobile(mobile);
                    bind.setFirstLogin(isFirstLogin);
                    list.add(bind);
                }

            }

            // Only the entry list is carried into a fresh BindMobileEntity before encoding.
            BindMobileEntity entity = new BindMobileEntity();
            entity.setList_mobile(list);


            // The whole list is re-encrypted and committed in one put, replacing the previous
            // value.
            getSharedPreferences().edit().putString("bindmobile", AesHelper.encryptWithDefaultKey(JsonUtil.toJsonString(entity))).commit();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否显示手势密码
     */
    public static void setShoushiVisible(boolean visible, String mobile) {
        try {
            String bindstring = getSharedPreferences().getString("bindmobile", "");
            // With no stored list this returns without creating one, unlike the other setters. An
            // unknown mobile likewise leaves the list unchanged, although it is still rewritten.
            if (TextUtils.isEmpty(bindstring)) {
                return;
            }
            BindMobileEntity bindMobileEntity = JsonUtil.fromJsonString(AesHelper.decrypt(getSharedPreferences().getString("bindmobile", "")), BindMobileEntity.class);
            List<MobileBind> list = bindMobileEntity.getList_mobile();
            if (visible) {
                for (MobileBind bind : list) {
                    if (mobile.equals(bind.getMobile())) {
                        bind.setShowShoushi(true);
                        break;
                    }
                }
            } else {
                for (MobileBind bind : list) {
                    if (mobile.equals(bind.getMobile())) {
                        bind.setShowShoushi(false);
                        // Hiding also blanks the stored password. After that, getShoushiPassword
                        // returns "" and hasShoushiEnabled returns false for this mobile.
                        bind.setShoushi_password("");
                        break;
                    }
                }
            }

            BindMobileEntity entity = new BindMobileEntity();
            entity.setList_mobile(list);

            getSharedPreferences().edit().putString("bindmobile", AesHelper.encryptWithDefaultKey(JsonUtil.toJsonString(entity))).commit();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存手势密码
     */
    public static void saveShoushiPassword(String mobile, String password) {

        try {
            List<MobileBind> list = null;
            String bindstring = getSharedPreferences().getString("bindmobile", "");
            if (TextUtils.isEmpty(bindstring)) {
                list = new ArrayList<MobileBind>();
                MobileBind bind = new MobileBind();
                bind.setMobile(mobile);
                // Both flags derive from the password. A non-empty password gives showShoushi true
                // and firstLogin false, while "" gives showShoushi false and firstLogin true.
                bind.setShowShoushi(!TextUtils.isEmpty(password));
                bind.setFirstLogin(TextUtils.isEmpty(password));
                bind.setShoushi_password(password);
                list.add(bind);
            } else {
                BindMobileEntity bindMobileEntity = JsonUtil.fromJsonString(AesHelper.decrypt(getSharedPreferences().getString("bindmobile", "")), BindMobileEntity.class);
                list = bindMobileEntity.getList_mobile();
                boolean found = false;
                for (MobileBind bind : list) {
                    if (mobile.equals(bind.getMobile())) {
                        // An existing entry gets the same derivation as a new one, so saving ""
                        // for a mobile both turns the gesture off and marks it as a first login
                        // again.
                        bind.setShoushi_password(password);
                        bind.setShowShoushi(!TextUtils.isEmpty(password));
                        bind.setFirstLogin(TextUtils.isEmpty(password));
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    MobileBind bind = new MobileBind();
                    bind.setShowShoushi(!TextUtils.isEmpty(password));
                    bind.setFirstLogin(TextUtils.isEmpty(password));
                    bind.setMobile(mobile);
                    bind.setShoushi_password(password);
                    list.add(bind);
                }

            }

            BindMobileEntity entity = new BindMobileEntity();
            entity.setList_mobile(list);


            getSharedPreferences().edit().putString("bindmobile", AesHelper.encryptWithDefaultKey(JsonUtil.toJsonString(entity))).commit();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取手势密码
     */
    public static String getShoushiPassword(String mobile) {
        String bindstring = getSharedPreferences().getString("bindmobile", "");
        // Returns "" when there is no list, when the mobile is unknown, and when parsing fails, so
        // callers cannot tell these cases apart.
        if (TextUtils.isEmpty(bindstring)) {
            return "";
        }
        try {
            BindMobileEntity bindMobileEntity = JsonUtil.fromJsonString(AesHelper.decrypt(getSharedPreferences().getString("bindmobile", "")), BindMobileEntity.class);
            List<MobileBind> list = bindMobileEntity.getList_mobile();
            for (MobileBind bind : list) {
                if (mobile.equals(bind.getMobile())) {
                    return bind.getShoushi_password();
                }
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 是否开启了手势密码
     */
    public static boolean hasShoushiEnabled(String mobile) {
        String bindstring = getSharedPreferences().getString("bindmobile", "");
        if (TextUtils.isEmpty(bindstring)) {
            return false;
        }
        try {
            BindMobileEntity bindMobileEntity = JsonUtil.fromJsonString(AesHelper.decrypt(getSharedPreferences().getString("bindmobile", "")), BindMobileEntity.class);
            List<MobileBind> list = bindMobileEntity.getList_mobile();
            for (MobileBind bind : list) {
                // Needs all three conditions: matching mobile, showShoushi true, and a non-empty
                // password. An entry flagged visible with an empty password counts as not enabled.
                if (mobile.equals(bind.getMobile()) && bind.isShowShoushi() && !TextUtils.isEmpty(bind.getShoushi_password())) {
                    return true;
                }
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置我的金额显示还是隐藏
     */
    public static void setShowMyMoney(String mobile, boolean isShow) {

        try {
            List<MobileBind> list = null;
            String bindstring = getSharedPreferences().getString("bindmobile", "");
            if (TextUtils.isEmpty(bindstring)) {
                list = new ArrayList<MobileBind>();
                MobileBind bind = new MobileBind();
                bind.setMobile(mobile);
                // Only mobile and showMyMoney are set on a new entry. The other flags keep their
                // MobileBind defaults.
                bind.setShowMyMoney(isShow);
                list.add(bind);
            } else {
                BindMobileEntity bindMobileEntity = JsonUtil.fromJsonString(AesHelper.decrypt(getSharedPreferences().getString("bindmobile", "")), BindMobileEntity.class);
                list = bindMobileEntity.getList_mobile();
                boolean found = false;
                for (MobileBind bind : list) {
                    if (mobile.equals(bind.getMobile())) {
                        bind.setShowMyMoney(isShow);
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    MobileBind bind = new MobileBind();
                    bind.setShowMyMoney(isShow);
                    bind.setMobile(mobile);
                    list.add(bind);
                }

            }

            BindMobileEntity entity = new BindMobileEntity();
            entity.setList_mobile(list);


            getSharedPreferences().edit().putString("bindmobile", AesHelper.encryptWithDefaultKey(JsonUtil.toJsonString(entity))).commit();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取我的金额是否显示还是隐藏，默认显示
     */
    public static boolean isShowMyMoney(String mobile) {
        String bindstring = getSharedPreferences().getString("bindmobile", "");
        if (TextUtils.isEmpty(bindstring)) {
            // Amounts are shown by default. That applies with no list, with an unknown mobile, and
            // after a parse failure.
            return true;
        }
        try {
            BindMobileEntity bindMobileEntity = JsonUtil.fromJsonString(AesHelper.decrypt(getSharedPreferences().getString("bindmobile", "")), BindMobileEntity.class);
            List<MobileBind> list = bindMobileEntity.getList_mobile();
            for (MobileBind bind : list) {
                if (mobile.equals(bind.getMobile())) {
                    return bind.isShowMyMoney();
                }
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 设置mobile "我的资产"是否按照硬盘访问
     */
    public static void setDiskAssetEnabled(String mobile) {

        // Can only switch the flag on. None of the methods here set diskAsset back to false.
        try {
            List<MobileBind> list = null;
            String bindstring = getSharedPreferences().getString("bindmobile", "");
            if (TextUtils.isEmpty(bindstring)) {
                list = new ArrayList<MobileBind>();
                MobileBind bind = new MobileBind();
                bind.setDiskAsset(true);
                bind.setMobile(mobile);
                list.add(bind);
            } else {
                BindMobileEntity bindMobileEntity = JsonUtil.fromJsonString(AesHelper.decrypt(getSharedPreferences().getString("bindmobile", "")), BindMobileEntity.class);
                list = bindMobileEntity.getList_mobile();
                boolean found = false;
                for (MobileBind bind : list) {
                    if (mobile.equals(bind.getMobile())) {
                        bind.setDiskAsset(true);
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    MobileBind bind = new MobileBind();
                    bind.setDiskAsset(true);
                    bind.setMobile(mobile);
                    list.add(bind);
                }

            }

            BindMobileEntity entity = new BindMobileEntity();
            entity.setList_mobile(list);


            getSharedPreferences().edit().putString("bindmobile", AesHelper.encryptWithDefaultKey(JsonUtil.toJsonString(entity))).commit();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }


    /**
     * 判断是否是硬盘访问，默认false
     */
    public static boolean isDiskAssetEnabled() {
        // The mobile comes from the current account rather than a parameter, and it is read before
        // the store check, so an account must be available even when no list exists.
        String mobile = EvvavioApplication.getInstance().getAccount().getMobileNo();
        String bindstring = getSharedPreferences().getString("bindmobile", "");
        if (TextUtils.isEmpty(bindstring)) {
            return false;
        }
        try {
            BindMobileEntity bindMobileEntity = JsonUtil.fromJsonString(AesHelper.decrypt(getSharedPreferences().getString("bindmobile", "")), BindMobileEntity.class);
            List<MobileBind> list = bindMobileEntity.getList_mobile();
            for (MobileBind bind : list) {
                if (mobile.equals(bind.getMobile())) {
                    return bind.isDiskAsset();
                }
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return false;
    }

    // 未设置
    private static final String GUIDE_STATUS_UNSET = "-1";
    // 不显示
    private static final String GUIDE_STATUS_OFF = "0";
    // 显示
    private static final String GUIDE_STATUS_ON = "1";
    // 已显示
    private static final String GUIDE_STATUS_SHOWN = "2";
    // 已完成
    private static final String GUIDE_STATUS_FINISHED = "3";

    // 保存用户行为类状态对应的key
    private static final String USER_GUIDE_STATUS_PREFIX = "USER_GUIDE_STATUS_";


    /**
     * Guide status is kept per logged-in user id, so switching users reads a different key.
     */
    private static String guideStatusKey() {
        return USER_GUIDE_STATUS_PREFIX + EvvavioApplication.getInstance().getLoginUserId();
    }

    /**
     * 获取用户行为类状态
     */
    private static String getGuideStatus() {
        // An absent key reads as GUIDE_STATUS_UNSET ("-1").
        return SpUtil.getString(guideStatusKey(), GUIDE_STATUS_UNSET);
    }

    /**
     * 保存用户行为状态
     */
    public static void setGuideStatus(String status) {
        // Public and unchecked, so a value outside the five constants can be stored. Such a value
        // makes isGuideUnset, isGuideFinished and isGuideShown all return false.
        SpUtil.putString(guideStatusKey(), status);
    }

    /**
     * 重置用户行为状态
     */
    public static void resetGuideStatus() {
        // Reset stores OFF ("0"), not UNSET, so isGuideUnset returns false after a reset.
        setGuideStatus(GUIDE_STATUS_OFF);
    }

    /**
     * 完成用户行为状态
     */
    public static void finishGuideStatus() {
        setGuideStatus(GUIDE_STATUS_FINISHED);
    }

    /**
     * 检测用户行为状态是否未设置
     */
    public static boolean isGuideUnset() {
        return GUIDE_STATUS_UNSET.equals(getGuideStatus());
    }

    /**
     * 检测用户行为状态是否已完成
     */
    public static boolean isGuideFinished() {
        return GUIDE_STATUS_FINISHED.equals(getGuideStatus());
    }

    /**
     * 检测用户行为状态是否为显示或已显示
     */
    public static boolean isGuideShown() {
        String status = getGuideStatus();
        // Counts both ON ("1") and SHOWN ("2") as shown. OFF, FINISHED, UNSET and any other value
        // all give false.
        return GUIDE_STATUS_ON.equals(status) || GUIDE_STATUS_SHOWN.equals(status);
    }

    /**
     * 获取开屏页广告
     */
    public static LoadAdPageDao loadAdPage() {
        LoadAdPageDao loadAdPageDao = null;
        String adPageJson = getSharedPreferences().getString("adpage", "");
        try {
            // Returns null when the key is absent and the parse yields null, and also when the
            // parse throws.
            loadAdPageDao = JsonUtil.fromJsonString(adPageJson, LoadAdPageDao.class);
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return loadAdPageDao;
    }

    /**
     * 保存开屏页广告
     */
    public static void saveAdPage(LoadAdPageDao loadAdPageDao) {
        try {
            // Serialization runs before the put, so a failure leaves the stored "adpage" value
            // unchanged.
            getSharedPreferences().edit().putString("adpage", JsonUtil.toJsonString(loadAdPageDao)).commit();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    /*
     * 设置忘记密码
     */
    public static void setForgetPassword(String mobile, boolean isForgetPassword) {

        try {
            List<MobileBind> list = null;
            if (TextUtils.isEmpty(getSharedPreferences().getString("bindmobile", ""))) {
                list = new ArrayList<MobileBind>();
                MobileBind bind = new MobileBind();
                bind.setMobile(mobile);
                // Same read-modify-write pattern as setFirstLogin, but it sets only the
                // forgetpassword flag.
                bind.setForgetpassword(isForgetPassword);
                list.add(bind);
            } else {
                BindMobileEntity bindMobileEntity = JsonUtil.fromJsonString(AesHelper.decrypt(getSharedPreferences().getString("bindmobile", "")), BindMobileEntity.class);
                list = bindMobileEntity.getList_mobile();
                boolean found = false;
                for (MobileBind bind : list) {
                    if (mobile.equals(bind.getMobile())) {
                        bind.setForgetpassword(isForgetPassword);
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    MobileBind bind = new MobileBind();
                    bind.setMobile(mobile);
                    bind.setForgetpassword(isForgetPassword);
                    list.add(bind);
                }

            }

            BindMobileEntity entity = new BindMobileEntity();
            entity.setList_mobile(list);


            getSharedPreferences().edit().putString("bindmobile", AesHelper.encryptWithDefaultKey(JsonUtil.toJsonString(entity))).commit();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否忘记密码
     */
    public static boolean isForgetPassword(String mobile) {
        // With no list this returns true. An unknown mobile or a parse failure returns false
        // instead.
        if (TextUtils.isEmpty(getSharedPreferences().getString("bindmobile", ""))) {
            return true;
        }
        try {
            BindMobileEntity bindMobileEntity = JsonUtil.fromJsonString(AesHelper.decrypt(getSharedPreferences().getString("bindmobile", "")), BindMobileEntity.class);
            List<MobileBind> list = bindMobileEntity.getList_mobile();
            for (MobileBind bind : list) {
                if (mobile.equals(bind.getMobile())) {
                    return bind.isForgetpassword();
                }
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Keeps at most one UploadPicEntity per user id in an encrypted list. A call with
     * isUnBindSuccess false replaces or adds the entry, and a call with true removes it.
     */
    public static void saveUnbindInfo(UploadPicEntity picEntity, boolean isUnBindSuccess) {

        try {
            List<UploadPicEntity> list = null;
            UploadBackInfoListEntity pic = null;
            if (TextUtils.isEmpty(getSharedPreferences().getString("unbindbankinfo", ""))) {
                list = new ArrayList<UploadPicEntity>();
                // With no stored list and a successful unbind, an empty list is written.
                if (!isUnBindSuccess) {//解绑成功删除
                    list.add(picEntity);
                }
            } else {
                pic = JsonUtil.fromJsonString(AesHelper.decrypt(getSharedPreferences().getString("unbindbankinfo", "")), UploadBackInfoListEntity.class);
                list = pic.getList_unbindinfo();
                int index = -1;
                for (int i = 0; i < list.size(); i++) {
                    // Matching calls getUserid().equals on the argument, so its user id must not
                    // be null.
                    if (picEntity.getUserid().equals(list.get(i).getUserid())) {
                        index = i;
                        break;
                    }
                }
                if (index != -1) {
                    // Removing first and then appending moves a replaced entry to the end. For
                    // example, [A(u1), B(u2)] saved with C(u1) and false becomes [B, C], and with
                    // true it becomes [B].
                    list.remove(index);
                    if (!isUnBindSuccess) {//解绑成功删除
                        list.add(picEntity);
                    }
                } else if (!isUnBindSuccess) {
                    list.add(picEntity);
                }

            }


            // pic is null only on the empty-store path. Otherwise the decoded object is reused, so
            // any other fields on it are written back as they were.
            if (pic == null) {
                pic = new UploadBackInfoListEntity();
            }
            pic.setList_unbindinfo(list);


            getSharedPreferences().edit().putString("unbindbankinfo", AesHelper.encryptWithDefaultKey(JsonUtil.toJsonString(pic))).commit();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }


    public static UploadPicEntity findUnbindInfo(String userid) {


        // Returns null when there is no stored list, when no entry matches, or when decoding
        // fails.
        if (TextUtils.isEmpty(getSharedPreferences().getString("unbindbankinfo", ""))) {
            return null;
        } else {
            try {
                UploadBackInfoListEntity pic = JsonUtil.fromJsonString(AesHelper.decrypt(getSharedPreferences().getString("unbindbankinfo", "")), UploadBackInfoListEntity.class);
                List<UploadPicEntity> list = pic.getList_unbindinfo();
                for (UploadPicEntity picEntity : list) {
                    // The stored entry's user id is the receiver of equals, so each entry must
                    // have a non-null user id. The first match is returned.
                    if (picEntity.getUserid().equals(userid)) {
                        return picEntity;
                    }
                }
            } catch (BusinessException e) {
                e.printStackTrace();
            }

        }


        return null;

    }
}

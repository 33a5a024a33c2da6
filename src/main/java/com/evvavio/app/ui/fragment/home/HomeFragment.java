/*
 * Runs the home screen in one of two layouts, picked by login state in onResume. When logged in,
 * it shows a pull-to-refresh page with rotating banners, a scrolling notice line, one recommended
 * product card with an invest button, and entry blocks. When logged out, it shows a horizontal
 * product list linked to tabs, plus platform statistics. Fetches run on worker threads that are
 * given the fragment's handler, and onMessage reacts to the codes it receives by re-reading the
 * shared dataService cache, falling back to AppPreferences, and rebinding views. Investing moves
 * from custody and recharge status, through a risk assessment, to an invest screen. A result from
 * the risk page comes back through onActivityResult, keyed by the REQ_ product codes. One
 * scheduled executor, alive between onStart and onStop, posts banner and notice rotation messages.
 */
package com.evvavio.app.ui.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.commom.mvp.BasePresenter;
import com.evvavio.app.commom.net2.NetException;
import com.evvavio.app.commom.net2.ApiClient;
import com.evvavio.app.commom.net2.ResponseObserver;
import com.evvavio.app.commom.net2.RxRequests;
import com.evvavio.app.commom.util.AdPageFileUtil;
import com.evvavio.app.commom.util.AppConfig;
import com.evvavio.app.commom.util.LogUtil;
import com.evvavio.app.commom.util.PhoneUtil;
import com.evvavio.app.commom.util.ResUtil;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.home.ActivitiesAvtivity;
import com.evvavio.app.ui.activity.home.NoticeNewActivity;
import com.evvavio.app.ui.activity.invest.InvestNowActivity;
import com.evvavio.app.ui.activity.invest.InvestZhaizhuanActivity;
import com.evvavio.app.ui.activity.invest.basedetail.YinDingBaoDetailActivity;
import com.evvavio.app.ui.activity.invest.basedetail.YinJuBaoDetailActivity;
import com.evvavio.app.ui.activity.invest.basedetail.YueXiTongDetailActivity;
import com.evvavio.app.ui.activity.invest.basedetail.ZhaiZhuanDetailActivity;
import com.evvavio.app.ui.activity.invest.basedetail.ZhiTouDetailActivity;
import com.evvavio.app.ui.activity.login.LoginActivity;
import com.evvavio.app.ui.activity.login.RegisterActivity;
import com.evvavio.app.ui.activity.mission.missionlist.MissionListActivity;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.evvavio.app.ui.adapter.BannerPagerAdapter;
import com.evvavio.app.ui.adapter.HomeNewReclyeAdapter;
import com.evvavio.app.ui.entities.AccountDao;
import com.evvavio.app.ui.entities.BannerDao;
import com.evvavio.app.ui.entities.HomeProductDao;
import com.evvavio.app.ui.entities.HomeUnloginProduct;
import com.evvavio.app.ui.entities.InitDataDao;
import com.evvavio.app.ui.entities.MissionPointDao;
import com.evvavio.app.ui.entities.NoticeDao;
import com.evvavio.app.ui.entities.RiskAssetResultDao;
import com.evvavio.app.ui.entities.SanBiaoDao;
import com.evvavio.app.ui.entities.UserCgtStatusDao;
import com.evvavio.app.ui.entities.YinDingBaoDetailDao;
import com.evvavio.app.ui.entities.YinDingBaoListDao;
import com.evvavio.app.ui.entities.ZhaiZhuanDao;
import com.evvavio.app.ui.services.AppPreferences;
import com.evvavio.app.ui.services.risk.RiskAssetTask;
import com.evvavio.app.ui.view.HomeHalfCircleLayout;
import com.evvavio.app.ui.view.LoopViewPager;
import com.evvavio.app.ui.view.PointView;
import com.evvavio.app.ui.view.dialogfragment.callback.ActionListener;
import com.evvavio.app.ui.view.dialogfragment.callback.ConfirmListener;
import com.evvavio.app.ui.view.dialogfragment.confirm.DialogLauncher;
import com.evvavio.app.ui.view.ptrListview.PtrClassicDefaultFrameLayout;
import com.evvavio.app.ui.view.ptrListview.PtrFrameLayout;
import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.ImageLoaderUtil;
import com.evvavio.base.util.NumberUtil;
import com.evvavio.base.util.StringUtil;
import com.evvavio.base.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own banner page listener, as the click listener for every logged-in view wired in
 * onViewBound, and as the pull-to-refresh listener. The logged-out views are handled separately by
 * the butterknife onViewClicked method.
 */
public class HomeFragment extends HomeContract.View implements ViewPager.OnPageChangeListener, View.OnClickListener, PtrFrameLayout.OnRefreshListener {

    private static final String TAG = "HomeFragment";
    /**
     * Compared against every "Yn" flag the server sends, such as increase rate, product mark,
     * first user, bound custody and red task. Any value other than exactly "Y" counts as no.
     */
    private static final String YES_FLAG = "Y";

    /**
     * Static, so it is shared by every instance and can be set from elsewhere through
     * setNeedRefresh. onVisible consumes it once: it is cleared before the product fetch it
     * triggers.
     */
    private static boolean needRefresh;

    private PtrClassicDefaultFrameLayout mPtrRefresh;

    private RelativeLayout homeBanner;
    private LoopViewPager bannerViewPager;
    private LinearLayout bannerIndicator;

    /**
     * The notice most recently shown by showCurrentNotice.
     */
    private NoticeDao currentNotice;
    /**
     * Filled by loadNotices from the cache or preferences. A null or empty list means the
     * placeholder text is shown and notice rotation and clicks are skipped.
     */
    private List<NoticeDao> noticeList;

    /**
     * Null until loadHomeProduct finds a cached or saved product. Its product type "1", "2", "4"
     * or "5" decides which card section bindProduct shows and which detail or invest screen opens.
     */
    private HomeProductDao homeProduct;
    private List<BannerDao> bannerList;
    /**
     * Reused on each call to showDefaultBanner. It is cleared and refilled with a single fallback
     * banner.
     */
    private List<BannerDao> defaultBannerList;

    private TextView btHomeLeft;
    private Button btHomeRight;
    private Button btHomeInvest;

    private RelativeLayout rlNotice;
    private ImageView ivAnnouncementList;
    private TextSwitcher textSwitcher;
    private TextView tvNoticeDate;

    //invite
    private LinearLayout llYaoyou;
    private ImageView ivYaoyou;
    private TextView tvInvite;

    //mission
    private RelativeLayout rlMission;
    private ImageView ivMission;
    private ImageView ivMissionPoint;

    private TextView tvHomeRegist;

    /**
     * Message codes dispatched in onMessage. onMessage also handles the raw codes 20 and 21.
     * INVITE_NONE has no case, so it falls to the default branch and does nothing.
     */
    public static final int REFRESH_BANNER = 100;
    public static final int REFRESH_NONE = 101;
    public static final int SCROLL_BANNER = 102;
    public static final int REFRESH_NOTICE = 103;
    public static final int SCROLL_NOTICE = 104;
    public static final int REFRESH_PRODUCT = 105;
    public static final int REFRESH_DONE = 106;
    public static final int REFRESH_INVEST = 107;
    public static final int HIDE_LOADING = 108;
    public static final int INVITE_H5 = 200;
    public static final int INVITE_NONE = 201;


    private TextView tvLvValue;
    private TextView tvLvPlus;
    private TextView tvPeriod;
    private TextView tvStartAmount;
    private TextView tvRecommendName;
    private TextView tvRecommendNextName;   //下一期
    private LinearLayout llyYdb;

    //直投与债权转让信息
    private LinearLayout llyZt;
    private LinearLayout llyZq;
    private TextView tvZqLvValue;
    private TextView tvZqLvPlus;
    private TextView tvZqPeriod;
    private TextView tvZqStartAmount;
    private TextView tvZqRepayType;
    //直投发标信息
    private TextView tvZtRepayType;
    private TextView tvZtLvValue;
    private TextView tvZtLvPlus;
    private TextView tvZtPeriod;
    private TextView tvZtRestAmount;


    private PointView pointView;
    /**
     * Position of the auto-rotating banner. It stays within the adapter count because
     * SCROLL_BANNER and onPageSelected both reduce it modulo that count.
     */
    private int bannerIndex = 0;
    /**
     * Advanced by one per SCROLL_NOTICE tick. It is reduced modulo the list size again wherever it
     * is read, because a reload can replace the list with a shorter one.
     */
    private int noticeIndex = 0;


    private ImageView ivTagUp;
    private ImageView ivTagDown;
    private ImageView ivYdbTagUp;
    private ImageView ivYdbTagDown;
    private TextView tvMark;
    private LinearLayout llBaozhang;
    private LinearLayout llPilu;

    /*新版UI*/
    @BindView(R.id.rly_home_unlogin)
    ScrollView rlyHomeUnlogin;
    @BindView(R.id.unlogin_home_left)
    TextView unloginHomeLeft;
    @BindView(R.id.unlogin_home_right)
    ImageView unloginHomeRight;
    @BindView(R.id.btn_home_go)
    ImageView btnHomeGo;
    @BindView(R.id.home_register_welfare01)
    LinearLayout homeRegisterWelfare01;
    @BindView(R.id.home_register_welfare02)
    LinearLayout homeRegisterWelfare02;
    @BindView(R.id.bg_home_safe)
    LinearLayout bgHomeSafe;
    @BindView(R.id.bg_home_data)
    LinearLayout bgHomeData;
    @BindView(R.id.bg_home_classroom)
    LinearLayout bgHomeClassroom;


    /**
     * Holds one tab per logged-out product, built in showUnloginProducts. It is linked both ways
     * with the horizontal RecyclerView below.
     */
    @BindView(R.id.home_new_indicator)
    TabLayout homeNewIndicator;
    /**
     * A horizontal RecyclerView of logged-out products. Its scroll position selects the matching
     * tab in homeNewIndicator.
     */
    @BindView(R.id.home_new_viewpager)
    RecyclerView homeNewViewpager;
    @BindView(R.id.tv_home_data_moneys)
    TextView tvHomeDataMoneys;
    @BindView(R.id.tv_home_data_peoples)
    TextView tvHomeDataPeoples;
    @BindView(R.id.tv_home_data_times)
    TextView tvHomeDataTimes;


    public static boolean isNeedRefresh() {
        return needRefresh;
    }

    /**
     * Other screens set this to true so that the next onVisible refetches only the recommended
     * product and not the banners or notices.
     */
    public static void setNeedRefresh(boolean needRefresh) {
        HomeFragment.needRefresh = needRefresh;
    }

    //投资类型，也用作请求码
    public static final int REQ_YINDINGBAO = 0;
    public static final int REQ_LOAN = 1;
    public static final int REQ_YUEXITONG = 2;
    public static final int REQ_CREDIT = 3;

    /**
     * The tappable area of the recommended product card. Its click opens the detail screen that
     * matches the product type.
     */
    private FrameLayout flyProduct;
    /**
     * Shows the loan progress percentage. It is updated only for product type "1".
     */
    private HomeHalfCircleLayout halfCircleLayout;


    /**
     * Delegates to newPresenter, so the presenter type can be changed by overriding that one
     * method.
     */
    @NonNull
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @NonNull
    protected HomeContract.Presenter newPresenter() {
        return new HomePresenter();
    }

    /**
     * Runs on the handler for messages posted by the worker-thread requests and the rotation
     * tasks. Each case either reloads views from the cache or continues a flow that was started by
     * a tap.
     */
    @Override
    protected void onMessage(int what) {
        super.onMessage(what);
        switch (what) {
            // Opens the newbie H5 page with the user name and mobile number added to its URL. The
            // hasInvestYn parameter comes from the cached invest status, or is "N" when that
            // status or its flag is missing. For example, a cached "Y" ends the URL with
            // "&hasInvestYn=Y", and no cached status ends it with "&hasInvestYn=N".
            case 20:
                UserCgtStatusDao userDao = (UserCgtStatusDao) dataService.getCache().get("invest.user.status");
                AccountDao account = EvvavioApplication.getInstance().getAccount();
                String newbieUrl = AppConfig.getNewbieUrl() + "&code=1&userNm="
                        + account.getUserNm() + "&mobileNo=" + account.getMobileNo();
                newbieUrl = userDao == null || TextUtils.isEmpty(userDao.hasInvestYn) ? newbieUrl + "&hasInvestYn=N" : newbieUrl + "&hasInvestYn=" + userDao.hasInvestYn;

                EvvavioH5Activity.launchWithTitle(activity, newbieUrl, getString(R.string.home_block_left));
                break;

            case 21:
                break;

            // Sent once banners have been requested. It re-reads them from the cache, so a failed
            // request falls back to saved or default banners.
            case REFRESH_BANNER:
                loadBanners();
                break;

            case REFRESH_NONE:
                break;

            case SCROLL_BANNER:
                // 广告未加载时跳过
                if (bannerViewPager.getAdapter() == null || bannerViewPager.getAdapter().getCount() <= 0) {
                    break;
                }
                // Wraps the index so that rotation loops. With 3 banners, index 2 becomes (2 + 1)
                // % 3 = 0 and the pager returns to the first page.
                bannerIndex = (bannerIndex + 1) % bannerViewPager.getAdapter().getCount();
                bannerViewPager.setCurrentItem(bannerIndex);
                break;

            case REFRESH_NOTICE:
                loadNotices();
                break;

            case SCROLL_NOTICE:
                // 公告未加载时跳过
                if (noticeList == null || noticeList.isEmpty()) {
                    break;
                }
                // Wraps around, so with 3 notices the index goes 0, 1, 2, 0.
                noticeIndex = (noticeIndex + 1) % noticeList.size();
                showCurrentNotice();
                break;

            // Binds the product now in the cache and stops the pull-to-refresh spinner, which may
            // have been started by onRefresh.
            case REFRESH_PRODUCT:
                loadHomeProduct();
                mPtrRefresh.refreshComplete();
                break;

            case REFRESH_DONE://首页刷新完成
                mPtrRefresh.refreshComplete();
                dismissAllDialogsLater();
                break;

            // Continues the invest tap. After the user status request, the cached status decides
            // between the custody tip, the recharge dialog and the risk check.
            case REFRESH_INVEST:
                dismissAllDialogsLater();
                checkInvestCondition();
                break;

            case HIDE_LOADING:
                dismissAllDialogsLater();
                break;

            // Opens the friends invite page. Its URL comes from the application, not from
            // initData.
            case INVITE_H5:
                EvvavioH5Activity.launchWithPageName(activity,
                        EvvavioApplication.getFriendsUrl(),
                        getString(R.string.home_block_middle),
                        "pv_2_0_0_invite");
                break;

            default:
                break;
        }
    }

    @Override
    protected View createView(Bundle savedInstanceState) {
        // Inflates with a null parent. Sizing is left to the hosting base class that attaches the
        // view.
        return View.inflate(activity, R.layout.fragment_home_layout, null);
    }

    @Override
    protected void onViewBound() {

        homeBanner = findView(R.id.home_banner);

        bannerViewPager = findView(R.id.banner_viewpager);
        bannerIndicator = findView(R.id.banner_indicator);

        /**
         * 新手专享
         */
        btHomeLeft = findView(R.id.bt_home_left);
        //设置图标
        btHomeLeft.setCompoundDrawablesWithIntrinsicBounds(0, ResUtil.getNewUserIcon(), 0, 0);

        /*
         *middle Block
         */
        tvInvite = findView(R.id.tv_yaoyou);
        llYaoyou = findView(R.id.ll_yaoyou);
        ivYaoyou = findView(R.id.iv_yaoyou);

        /**
         * 任务层
         */
        rlMission = findView(R.id.rl_mission);
        ivMission = findView(R.id.iv_mission);
        ivMission.setImageResource(ResUtil.getMissionIcon());
        rlMission.setOnClickListener(this);
        ivMissionPoint = findView(R.id.iv_mission_point);


        // Init data may be null, for example before the app has received it. The invite title then
        // falls back to the string resource, and a remote icon is not loaded.
        InitDataDao initData = EvvavioApplication.getInstance().getInitData();
        if (initData != null && !TextUtils.isEmpty(initData.friendTitle)) {
            tvInvite.setText(initData.friendTitle);
        } else {
            tvInvite.setText(getString(R.string.mine_invite));
        }

        //设置邀友图标
        if (ResUtil.isLocalIconTheme()) {
            ivYaoyou.setImageResource(ResUtil.getInviteIcon());
        } else if (initData != null) {
            //获取屏幕密度
            if (AdPageFileUtil.getDensityScale(getActivity()) == 1) {
                // Chooses the remote invite icon size by the density scale value. A value of 1
                // uses friendIcon53, 4 uses friendIcon70, 6 uses friendIcon105, and any other
                // value uses friendIcon140. Each is shown with icon_rebate as a placeholder.
                ImageLoaderUtil.displayWithPlaceholder(initData.friendIcon53, ivYaoyou, R.drawable.icon_rebate);
            } else if (AdPageFileUtil.getDensityScale(getActivity()) == 4) {
                ImageLoaderUtil.displayWithPlaceholder(initData.friendIcon70, ivYaoyou, R.drawable.icon_rebate);
            } else if (AdPageFileUtil.getDensityScale(getActivity()) == 6) {
                ImageLoaderUtil.displayWithPlaceholder(initData.friendIcon105, ivYaoyou, R.drawable.icon_rebate);
            } else {
                ImageLoaderUtil.displayWithPlaceholder(initData.friendIcon140, ivYaoyou, R.drawable.icon_rebate);
            }
        }


        /*
         * right block
         */
        btHomeRight = findView(R.id.bt_home_right);

        //加载图标
        btHomeRight.setCompoundDrawablesWithIntrinsicBounds(
                0, ResUtil.getActivityIcon(), 0, 0);

        /*
         * bottome invest button
         */
        btHomeInvest = findView(R.id.bt_home_invest);

        /*
         * notice
         */
        rlNotice = findView(R.id.rl_notice);
        ivAnnouncementList = findView(R.id.tv_announcement_list);
        tvHomeRegist = findView(R.id.tv_home_regist);//注册红包前去注册


        tvNoticeDate = findView(R.id.tv_notice_date);

        halfCircleLayout = findView(R.id.hhcl);

        // Cast because findView's result is typed more loosely here. The refresh listener is
        // attached later, in onVisible, and not here.
        mPtrRefresh = (PtrClassicDefaultFrameLayout) findView(R.id.ptr_refresh);

        tvHomeRegist.setOnClickListener(this);
        tvNoticeDate.setOnClickListener(this);
        ivAnnouncementList.setOnClickListener(this);
        btHomeInvest.setOnClickListener(this);
        btHomeLeft.setOnClickListener(this);
        llYaoyou.setOnClickListener(this);
        btHomeRight.setOnClickListener(this);

        /**
         * 银定宝详情显示
         */
        llyYdb = findView(R.id.lly_ydb);
        llyZt = findView(R.id.lly_zt);

        /**
         * 债权发标信息
         */
        llyZq = findView(R.id.lly_zq);
        llBaozhang = findView(R.id.ll_baozhang);
        llPilu = findView(R.id.ll_pilu);
        llBaozhang.setOnClickListener(this);
        llPilu.setOnClickListener(this);
        flyProduct = findView(R.id.fly_product);
        flyProduct.setOnClickListener(this);

        textSwitcher = findView(R.id.textSwitcher);
        // A TextSwitcher needs a factory that can build its two child views. Each child is a
        // single-line TextView that ends in an ellipsis, so long notice titles do not wrap when
        // the switcher swaps between them.
        textSwitcher.setFactory(new ViewSwitcher.ViewFactory() {

            @Override
            public View makeView() {
                TextView tv = new TextView(activity);
                tv.setSingleLine(true);
                // getDimension already returns pixels, so the unit is set to px. Passing the value
                // as sp would scale it a second time.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_6));
                tv.setTextColor(ContextCompat.getColor(activity, R.color.color_1));
                tv.setEllipsize(TextUtils.TruncateAt.END);
                return tv;
            }
        });
        textSwitcher.setOnClickListener(this);

        tvRecommendName = findView(R.id.tv_recommend_name);
        tvRecommendNextName = findView(R.id.tv_recommend_next_name);
        tvLvValue = findView(R.id.tv_lv_value);
        tvLvPlus = findView(R.id.tv_lv_plus);
        tvPeriod = findView(R.id.tv_period);
        tvStartAmount = findView(R.id.tv_start_amount);

        tvZqLvValue = findView(R.id.zq_lv_value);
        tvZqLvPlus = findView(R.id.zq_lv_plus);
        tvZqPeriod = findView(R.id.zq_period);
        tvZqStartAmount = findView(R.id.zq_start_amount);
        tvZtRepayType = findView(R.id.tv_zt_repaytype);
        tvZtLvValue = findView(R.id.tv_zt_lv_value);
        tvZtLvPlus = findView(R.id.tv_zt_lv_plus);
        tvZtPeriod = findView(R.id.tv_zt_period);
        tvZtRestAmount = findView(R.id.tv_zt_restAmount);

        ivTagUp = findView(R.id.iv_tag_up);
        ivTagDown = findView(R.id.iv_tag_down);
        ivYdbTagUp = findView(R.id.iv_ydb_tag_up);
        ivYdbTagDown = findView(R.id.iv_ydb_tag_down);
        tvMark = findView(R.id.tv_mark);
        tvMark.setOnClickListener(this);

    }

    /**
     * Only the logged-in layout loads data here. A full reload runs when homeReloadRequested is set
     * or the home data is no longer marked alive; otherwise needRefresh triggers an account-only
     * reload.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (EvvavioApplication.getInstance().isLoggedIn()) {
            // Shows cached or saved data right away, before any fetch completes. The fetches below
            // then replace it through handler messages.
            loadBanners();
            loadNotices();
            loadHomeProduct();
            //是否需要重新加载账户和数据
            if (EvvavioApplication.getInstance().isHomeReloadRequested() || !EvvavioApplication.getInstance().isHomeDataAlive()) {
                // A full reload. It fetches banners, notices and the product, then clears the
                // reload request so the next visit does not refetch unless the data stops being
                // marked alive.
                fetchBanners();
                fetchHomeNotices();
                fetchRecommendedProduct();
                EvvavioApplication.getInstance().setHomeReloadRequested(false);
            } else if (isNeedRefresh()) {
                // Cleared before fetching, so one setNeedRefresh(true) yields exactly one product
                // refetch.
                setNeedRefresh(false);
                fetchRecommendedProduct();
            }
            ((HomeContract.Presenter) presenter).loadMissionPoints();
        }
        // Attached on every visible event, including when logged out, so pull-to-refresh always
        // reaches onRefresh.
        mPtrRefresh.setOnRefreshListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //长期、短期、债权转让新手专享
            case R.id.bt_home_invest:
                StatEvents.onEvent(activity, "c_2_0_0_homepage_invest");
                // No product has been loaded or saved yet, so the tap is ignored after the event
                // is logged.
                if (homeProduct == null) {
                    return;
                }

                if (EvvavioApplication.getInstance().isLoggedIn()) {
                    openInvestPage();
                } else {
                    ActivityLauncher.startActivityWithTransition(activity, LoginActivity.class, ActivityLauncher.ANIM_BOTTOM_IN);
                }
                break;

            case R.id.bt_home_left:
                StatEvents.onEvent(activity, "c_2_0_0_homepage_newuser");
                if (EvvavioApplication.getInstance().isLoggedIn()) {
                    openNewUserPage();
                } else {
                    // A logged-out user cannot have invested, so the newbie URL is built with a
                    // fixed hasInvestYn=N and no user fields.
                    String url = AppConfig.getNewbieUrl() + "&hasInvestYn=N&code=1";
                    EvvavioH5Activity.launchWithPageName(activity, url, getString(R.string.home_block_left), "pv_2_0_0_newuser");
                }
                break;

            case R.id.bt_home_right:
                StatEvents.onEvent(activity, "c_2_0_0_homepage_activity");
                ActivityLauncher.startActivityWithFinish(activity, ActivitiesAvtivity.class, false);
                break;

            case R.id.ll_yaoyou:
                StatEvents.onEvent(activity, "c_2_0_0_homepage_spokesman");
                if (!EvvavioApplication.getInstance().isLoggedIn()) {
                    ActivityLauncher.startActivityWithTransition(activity, LoginActivity.class, ActivityLauncher.ANIM_BOTTOM_IN);
                } else {
                    openSpokesmanPage();
                }
                break;

            case R.id.rl_mission:
                StatEvents.onEvent(activity, "c_3_8_0_homepage_task");
                ActivityLauncher.startActivityWithFinish(activity, MissionListActivity.class, false);
                break;


            /**
             * 区域本身的点击事件
             * 需要参照homeProductType
             */
            case R.id.fly_product:
                StatEvents.onEvent(activity, "c_2_0_0_homepage_recommend");
                if (homeProduct == null) {
                    return;
                }
                // Product type picks the detail screen, and each gets a "product_id". Type "2"
                // opens YinDingBao and type "4" opens YueXiTong, both with the ydb product number.
                // Type "1" opens YinJuBao when the loan object type is "2", and ZhiTou otherwise.
                // Type "5" opens ZhaiZhuan with the credit number and sale status. Any other type
                // opens nothing.
                if ("2".equals(homeProduct.getProductType())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("product_id", homeProduct.getYdbProduct().getProdYdbNo());
                    ActivityLauncher.startActivityWithBundle(activity, bundle, YinDingBaoDetailActivity.class);
                }

                else if ("4".equals(homeProduct.getProductType())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("product_id", homeProduct.getYdbProduct().getProdYdbNo());
                    ActivityLauncher.startActivityWithBundle(activity, bundle, YueXiTongDetailActivity.class);
                }

                else if ("1".equals(homeProduct.getProductType())) {
                    SanBiaoDao loan = homeProduct.getLoanProduct();
                    Bundle bundle = new Bundle();
                    bundle.putString("product_id", loan.getLoanId());

                    if ("2".equals(loan.getLoanObjectType())) {
                        ActivityLauncher.startActivityWithBundle(activity, bundle, YinJuBaoDetailActivity.class);
                    } else {
                        ActivityLauncher.startActivityWithBundle(activity, bundle, ZhiTouDetailActivity.class);
                    }
                } else if ("5".equals(homeProduct.getProductType())) {
                    ZhaiZhuanDao zhaizhuan = homeProduct.getCreditTransProduct();
                    Bundle bundle = new Bundle();
                    bundle.putString("product_id", zhaizhuan.getCreditNo());
                    bundle.putString("saleStatus", zhaizhuan.getSaleStatus());
                    ActivityLauncher.startActivityWithBundle(activity, bundle, ZhaiZhuanDetailActivity.class);
                }
                break;
            //安全保障
            case R.id.ll_baozhang:
                StatEvents.onEvent(activity, "c_3_3_0_homepage_security");
                EvvavioH5Activity.launchWithRightClick(
                        activity, AppConfig.getSafeguardUrl(), getString(R.string.mine_insurance),
                        "3", 2);
                break;
            //信息披露
            case R.id.ll_pilu:
                StatEvents.onEvent(activity, "c_3_3_0_homepage_info_disclosure");
                EvvavioH5Activity.launchWithTitle(activity, AppConfig.getInformationUrl(), getString(R.string.information_out));
                break;

            /**
             * 滚动公告栏
             */
            case R.id.textSwitcher:
            case R.id.tv_notice_date:
                // Before any notice is loaded, a tap on the placeholder does nothing.
                if (noticeList == null || noticeList.isEmpty()) {
                    break;
                }
                // Uses the same index modulo size as showCurrentNotice, so the page opened is the
                // notice currently shown.
                NoticeDao clickedNotice = noticeList.get(noticeIndex % noticeList.size());
                StatEvents.onEventTo(activity, "c_2_0_0_homepage_news", clickedNotice.noticeTitle);
                EvvavioH5Activity.launchWithTitle(
                        activity, clickedNotice.noticeUrl,
                        getString(R.string.home_notice_title));
                break;
            //点击更多
            case R.id.tv_announcement_list:
                StatEvents.onEvent(activity, "c_2_0_0_homepage_news_more");
                ActivityLauncher.startActivityWithFinish(activity, NoticeNewActivity.class, false);
                break;

            case R.id.tv_home_regist:
                ActivityLauncher.startActivityWithTransition(activity, RegisterActivity.class, ActivityLauncher.ANIM_BOTTOM_IN);
                break;

            case R.id.tv_mark:
                StatEvents.onEvent(activity, "c_3_1_0_homepage_product_shoulder");
                // The mark link is taken from the ydb product first, then from the loan product. A
                // credit product has neither, so the url stays null, and a null or empty url opens
                // nothing.
                String url = null;
                if (homeProduct.getYdbProduct() != null) {
                    url = homeProduct.getYdbProduct().getMarkUrl();
                } else if (homeProduct.getLoanProduct() != null) {
                    url = homeProduct.getLoanProduct().getMarkUrl();
                }
                if (!TextUtils.isEmpty(url)) {
                    EvvavioH5Activity.launch(activity, url);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 检查风险评测
     */
    private void checkRiskBeforeInvest(final int status) {
        // The progress dialog shown here is dismissed in all three callbacks, so it closes whether
        // the task succeeds, fails or errors.
        showDefaultDialog();
        new RiskAssetTask(this, new RiskAssetTask.RiskAssetListener() {
            @Override
            public void onSuccess(RiskAssetResultDao result) {
                dismissAllDialogsLater();
                AccountDao accountDao = EvvavioApplication.getInstance().getAccount();

                if (result == null || TextUtils.isEmpty(result.levelCode)) {
                    ToastUtil.showShort(activity, getString(R.string.asset_result_fail));//资产测评失败
                } else {
                    if (result.levelCode.equals("0")) {
                        //需要进行风险评测
                        showGotoAssetDialog(status);
                    } else {
                        if (result != null && accountDao != null && !TextUtils.isEmpty(accountDao.getMobileNo())) {
                            AppPreferences.setDiskAssetEnabled(accountDao.getMobileNo());
                        }
                        if (result.levelCode.equals("1")) {
                            showAssetResetDialog();
                        } else {
                            showRiskTipDialog(status);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                dismissAllDialogsLater();
                ToastUtil.showShort(activity, TextUtils.isEmpty(msg) ? getString(R.string.asset_result_fail) : msg);
            }

            @Override
            public void onError() {
                dismissAllDialogsLater();
                ToastUtil.showShort(activity, getString(R.string.server_error));
            }
        }, dataService).startTask();
    }

    /**
     * The from value goes into "H5_right_click". The page is started for a result on this
     * fragment, so onActivityResult receives the requestCode passed in.
     */
    private void openRiskAssessH5(int from, int requestCode) {
        Bundle params = new Bundle();
        params.putString("H5_URL", AppConfig.getRiskUrl());
        params.putString("H5_title", getString(R.string.disk_asset));
        params.putString("H5_PAGENAME", "pv_2_2_0_risk");
        params.putInt("H5_right_click", from);
        ActivityLauncher.startActivityForResult(HomeFragment.this, getActivity(), EvvavioH5Activity.class, params, requestCode);
    }

    //    重测提示窗
    protected void showAssetResetDialog() {
        DialogLauncher.showCancelableConfirmFull(getActivity().getSupportFragmentManager(), getString(R.string.soft_tip)
                , getString(R.string.invest_risk_baoshou_tip), getString(R.string.asset_reset),
                getString(R.string.cancel), new ActionListener() {
                    @Override
                    public void onPositiveClick() {
                        openRiskAssessH5(6, 100);
                    }

                    @Override
                    public void onNegativeClick() {
                    }
                });
    }


    /**
     * 风险评测结果提示窗
     */
    private void showRiskTipDialog(final int status) {
        DialogLauncher.showCancelableSingleConfirm(HomeFragment.this.getActivity().getSupportFragmentManager(),
                HomeFragment.this.getString(R.string.soft_tip),
                HomeFragment.this.getString(R.string.invest_risk_tip),
                HomeFragment.this.getString(R.string.i_know_know), false, new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        if (status == 0) {
                            startYinDingBaoInvest();
                        } else if (status == 1) {
                            startLoanInvest();
                        } else if (status == 2) {
                            startYueXiTongInvest();
                        } else if (status == 3) {
                            startCreditInvest();
                        }
                    }
                });
    }


    /**
     * The requestCode is the REQ_ product code. When the risk page finishes with RESULT_OK,
     * onActivityResult resumes the matching invest flow.
     */
    private void showGotoAssetDialog(final int requestCode) {
        DialogLauncher.showCancelableConfirm(getActivity().getSupportFragmentManager(),
                HomeFragment.this.getString(R.string.risk_tip),
                HomeFragment.this.getString(R.string.gotoasset),
                HomeFragment.this.getString(R.string.cancel),
                new ActionListener() {
                    @Override
                    public void onPositiveClick() {
                        StatEvents.onEvent(activity, "c_3_0_0_open_bank_risk_go");
                        openRiskAssessH5(4, requestCode);
                    }

                    @Override
                    public void onNegativeClick() {
                    }
                }
        );
    }

    /**
     * Reads the product from the memory cache first and falls back to preferences. A product from
     * preferences is bound but not put back into the cache. If neither source has one, the card
     * keeps whatever it showed before.
     */
    private void loadHomeProduct() {
        homeProduct = (HomeProductDao) dataService.getCache().get("home.product");
        if (homeProduct == null) {
            homeProduct = AppPreferences.loadHomeProduct();
            if (homeProduct != null) {
                bindProduct(homeProduct);
            }
        } else {
            bindProduct(homeProduct);
        }
    }


    /**
     * 显示推荐产品
     */
    private void bindProduct(HomeProductDao homeProduct) {

        ivTagUp.setVisibility(View.GONE);
        ivTagDown.setVisibility(View.GONE);
        ivYdbTagUp.setVisibility(View.GONE);
        ivYdbTagDown.setVisibility(View.GONE);
        tvMark.setVisibility(View.GONE);

        //判断获取的页面属于什么类型的产品
        if (homeProduct != null) {
            //判断页面是否属于银定宝/悦溪通的数据
            if ("2".equals(homeProduct.getProductType()) || "4".equals(homeProduct.getProductType())) {
                ivTagUp.setVisibility(View.GONE);
                ivTagDown.setVisibility(View.GONE);
                //设置页面属性
                llyYdb.setVisibility(View.VISIBLE);
                //隐藏其他控件
                llyZt.setVisibility(View.GONE);
                llyZq.setVisibility(View.GONE);
                //从产品信息中获取银定宝详情对象
                YinDingBaoDetailDao ydbProudct = homeProduct.getYdbProduct();
                //设置数据
                tvRecommendName.setText(R.string.invest_list_yindingbao);
                if (ydbProudct != null) {
                    //下期预告
                    tvRecommendNextName.setText(ydbProudct.getQiHao());
                    //基础利率
                    tvLvValue.setText(StringUtil.trimZerosAlias(ydbProudct.getProdRate()));
                    //添加的利率
                    if (YES_FLAG.equals(ydbProudct.getIncreateRateYn())
                            && !TextUtils.isEmpty(ydbProudct.getIncreateRate())) {
                        tvLvPlus.setVisibility(View.VISIBLE);
                        tvLvPlus.setText(StringUtil.signedPercentSpan(ydbProudct.getIncreateRate()));
                    } else {
                        tvLvPlus.setVisibility(View.GONE);
                    }
                    //持有周期
                    if ("M".equals(ydbProudct.getLockPeriodUnit())) {
                        // The unit "M" reads as months. Any other unit, including a missing one,
                        // is shown as days.
                        tvPeriod.setText("持有周期 " + ydbProudct.getProdLockPeriod() + "个月");
                    } else {
                        tvPeriod.setText("持有周期 " + ydbProudct.getProdLockPeriod() + "天");
                    }
                    //起投金额
                    tvStartAmount.setText("起投金额 " + StringUtil.formatNoDecimals(ydbProudct.getStartInvestAmt()) + "元");
                    //顶角方块标签
                    boolean shoulderFlag = YES_FLAG.equals(ydbProudct.getProductMarkYn());
                    if (shoulderFlag) {
                        tvMark.setText(ydbProudct.getMarkTitle());
                        tvMark.setVisibility(View.VISIBLE);
                    } else {
                        tvMark.setVisibility(View.GONE);
                    }
                    //立即投资按钮
                    if (1 == ydbProudct.getSaleStatus()) {
                        if (!shoulderFlag) {
                            ivYdbTagUp.setImageResource(R.drawable.tab_blue1_old);
                            ivYdbTagDown.setImageResource(R.drawable.tab_blue2_old);
                            ivYdbTagUp.setVisibility(View.VISIBLE);
                            ivYdbTagDown.setVisibility(View.VISIBLE);
                        }
                        // 未开售
                        btHomeInvest.setText(ydbProudct.getStartSaleTimeStr());
                        btHomeInvest.setEnabled(false);
                    } else if (2 == ydbProudct.getSaleStatus()) {
                        if (YES_FLAG.equals(ydbProudct.getFirstUserYn()) && !shoulderFlag) {
                            ivYdbTagUp.setImageResource(R.drawable.tab_green1_old);
                            ivYdbTagDown.setImageResource(R.drawable.tab_green2_old);
                            ivYdbTagUp.setVisibility(View.VISIBLE);
                            ivYdbTagDown.setVisibility(View.VISIBLE);
                        } else {
                            ivYdbTagUp.setVisibility(View.GONE);
                            ivYdbTagDown.setVisibility(View.GONE);
                        }
                        // 销售中
                        btHomeInvest.setEnabled(true);
                        btHomeInvest.setText(R.string.invest_now);//立即投资
                    } else {
                        ivYdbTagUp.setVisibility(View.GONE);
                        ivYdbTagDown.setVisibility(View.GONE);
                        // 售罄
                        btHomeInvest.setEnabled(false);
                        btHomeInvest.setText(R.string.sold_out);//售罄
                    }
                }
            } else if ("1".equals(homeProduct.getProductType())) {//判断是否为正常的发标数据prod
                ivYdbTagUp.setVisibility(View.GONE);
                ivYdbTagDown.setVisibility(View.GONE);
                //设置页面属性
                llyYdb.setVisibility(View.GONE);
                llyZq.setVisibility(View.GONE);
                llyZt.setVisibility(View.VISIBLE);//显示控件
                //从product中获取对象
                SanBiaoDao loanProduct = homeProduct.getLoanProduct();
                if (loanProduct != null) {
                    tvRecommendName.setText(loanProduct.getTitle());
                    boolean loanShoulderFlag = YES_FLAG.equals(loanProduct.getProductMarkYn());
                    if (loanShoulderFlag) {
                        tvMark.setText(loanProduct.getMarkTitle());
                        tvMark.setVisibility(View.VISIBLE);
                    } else {
                        tvMark.setVisibility(View.GONE);
                    }
                    //立即投资按钮
                    if ("2".equals(loanProduct.getLoanStatus())) {
                        btHomeInvest.setText(R.string.invest_now2);//立即投资
                        btHomeInvest.setEnabled(true);
                    } else {
                        btHomeInvest.setEnabled(false);
                        if ("3".equals(loanProduct.getLoanStatus())) {
                            btHomeInvest.setText(R.string.yimanbiao);//已满标
                        } else if ("1".equals(loanProduct.getLoanStatus()) && !loanShoulderFlag) {
                            btHomeInvest.setText(loanProduct.getStartSaleTimeStr());//开售时间
                            ivTagUp.setImageResource(R.drawable.tab_blue1_old);
                            ivTagDown.setImageResource(R.drawable.tab_blue2_old);
                            ivTagUp.setVisibility(View.VISIBLE);
                            ivTagDown.setVisibility(View.VISIBLE);
                        } else if ("5".equals(loanProduct.getLoanStatus())) {
                            btHomeInvest.setText(R.string.huikuanjieshu);//回款结束
                        } else if ("4".equals(loanProduct.getLoanStatus())) {
                            btHomeInvest.setText(R.string.huikuanzhong);//回款中
                        } else if ("6".equals(loanProduct.getLoanStatus())) {
                            btHomeInvest.setText(R.string.yiliubiao);//已流标
                        }
                    }
                    //显示标的详情
                    //基础利率
                    tvZtLvValue.setText(StringUtil.ensureDecimalAlias(loanProduct.getLoanRate()));
                    //加息利率
                    if (!TextUtils.isEmpty(loanProduct.getLoanRewardRate())
                            && StringUtil.compareNumbers(loanProduct.getLoanRewardRate(), "0") > 0) {
                        tvZtLvPlus.setVisibility(View.VISIBLE);
                        tvZtLvPlus.setText(StringUtil.signedPercentSpan(loanProduct.getLoanRewardRate()));
                    } else {
                        tvZtLvPlus.setVisibility(View.GONE);
                    }
                    //具体还款方式
                    String zttext = "---";
                    if ("LNREPMOD01".equals(loanProduct.getRepayMode())) {
                        zttext = getString(R.string.repaymode_dengebenxi);
                    } else if ("LNREPMOD02".equals(loanProduct.getRepayMode())) {
                        zttext = getString(R.string.repaymode_daoqiyicihuanqing);
                    } else if ("LNREPMOD03".equals(loanProduct.getRepayMode())) {
                        zttext = getString(R.string.repaymode_anjifuxi);
                    } else if ("LNREPMOD04".equals(loanProduct.getRepayMode())) {
                        zttext = getString(R.string.repaymode_anyuefuxi_by_day);
                    } else if ("LNREPMOD05".equals(loanProduct.getRepayMode())) {
                        zttext = getString(R.string.repaymode_anyuefuxi_by_month);
                    }
                    tvZtRepayType.setText(zttext);
                    //投资周期
                    if ("M".equals(loanProduct.getLoanPeriodType())) {
                        tvZtPeriod.setText(loanProduct.getLoanPeriod() + "个月");
                    } else if ("D".equals(loanProduct.getLoanPeriodType())) {
                        tvZtPeriod.setText(loanProduct.getLoanPeriod() + "天");
                    }
                    tvZtRestAmount.setText(StringUtil.formatNoDecimals(loanProduct.getApprLoanAmt()) + "元");
                    // Converts the progress string to an int percent for the half-circle view.
                    halfCircleLayout.setPercent(NumberUtil.parseIntSafe(loanProduct.getLoanProgress()));
                }
            } else if ("5".equals(homeProduct.getProductType())) { //判断是否为债权转让prod
                ivYdbTagUp.setVisibility(View.GONE);
                ivYdbTagDown.setVisibility(View.GONE);
                //设置页面属性
                llyYdb.setVisibility(View.GONE);
                llyZt.setVisibility(View.GONE);
                llyZq.setVisibility(View.VISIBLE);//显示控件
                //从product中获取对象
                ZhaiZhuanDao creditTransProduct = homeProduct.getCreditTransProduct();
                //显示债权出售信息
                if (creditTransProduct != null) {
                    tvRecommendName.setText(creditTransProduct.getCreditTransNm());
                    tvZqLvValue.setText(StringUtil.trimZerosAlias(creditTransProduct.getLoanRate()));
                    tvZqLvPlus.setVisibility(View.GONE);
                    tvZqPeriod.setText("剩余持有周期 " + creditTransProduct.getOrginRestDays() + "天");//剩余持有周期
                    tvZqStartAmount.setText("转让价格" + StringUtil.formatTwoDecimals(creditTransProduct.getOrginTransAmt()) + "元");
                    //显示底部按钮信息
                    if ("1".equals(creditTransProduct.getSaleStatus())) {//待出售
                        if ("Y".equals(creditTransProduct.getSelfBuyYn())) {//自己不能购买
                            btHomeInvest.setText("您无权购买该项目");//自己无权购买该项目
                            btHomeInvest.setEnabled(false);
                        } else if (StringUtil.isGreater(creditTransProduct.getToBuyCnt(), "0")) {
                            btHomeInvest.setText("当前暂时无法购买");
                            btHomeInvest.setEnabled(false);
                        } else if ("2".equals(creditTransProduct.getSaleStatus())) {//已转让
                            btHomeInvest.setText(R.string.zq_yizhaunrang);//已转让
                            btHomeInvest.setEnabled(false);
                        } else {//其他状况
                            btHomeInvest.setText(R.string.invest_buy);//购买
                            btHomeInvest.setEnabled(true);
                        }
                    } else if ("2".equals(creditTransProduct.getSaleStatus())) {//已转让
                        btHomeInvest.setEnabled(false);
                        btHomeInvest.setText(R.string.zq_yizhaunrang);//已转让
                    }
                }
            } else {
                // An unknown product type only hides the tags. The section visibility is left as
                // it was.
                ivYdbTagUp.setVisibility(View.GONE);
                ivYdbTagDown.setVisibility(View.GONE);
                ivTagUp.setVisibility(View.GONE);
                ivTagDown.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Unlike the product, banners loaded from preferences are written back into the cache. Later
     * reloads then skip the preferences read. With no banners from either source, the single
     * default banner is shown.
     */
    private void loadBanners() {
        bannerList = (List<BannerDao>) dataService.getCache().get("home.bannerList");
        if (bannerList == null || bannerList.size() <= 0) {
            bannerList = AppPreferences.loadBanners();

            if (bannerList != null && bannerList.size() > 0) {
                dataService.getCache().put("home.bannerList", bannerList);
                showBannerList();
            } else {
                showDefaultBanner();
            }
        } else {
            showBannerList();
        }
    }

    private void showBannerList() {
        // A new adapter and a new PointView are built on each call. The indicator is cleared
        // first, so reloads never stack several dot rows.
        bannerViewPager.setAdapter(new BannerPagerAdapter(activity, bannerList));
        bannerViewPager.setCurrentItem(0);
        bannerViewPager.setOnPageChangeListener(this);

        pointView = new PointView(getActivity(), bannerList.size());
        bannerIndicator.removeAllViews();
        bannerIndicator.addView(pointView);
        bannerIndicator.postInvalidate();
    }

    // 没有banner数据时的默认banner
    private void showDefaultBanner() {
        // Returns early when real banners are present, so the default never replaces them.
        if (bannerList != null && bannerList.size() > 0) {
            return;
        }
        if (defaultBannerList == null) {
            defaultBannerList = new ArrayList<>();
        }
        defaultBannerList.clear();
        BannerDao bannerDao = new BannerDao();
        bannerDao.banIndex = "1";
        bannerDao.banTitle = "关于我们";
        bannerDao.banImage = "drawable://2131230974";
        // A single banner that links to the about-us page, so the pager always has one page to
        // show.
        bannerDao.banLink = AppConfig.getAboutUsUrl();
        defaultBannerList.add(bannerDao);
        //加载数据
        bannerViewPager.setAdapter(new BannerPagerAdapter(activity, defaultBannerList));
        bannerViewPager.setCurrentItem(0);
        bannerViewPager.setOnPageChangeListener(this);
        pointView = new PointView(getActivity(), defaultBannerList.size());
        bannerIndicator.removeAllViews();
        bannerIndicator.addView(pointView);
        bannerIndicator.postInvalidate();
    }

    private void loadNotices() {
        // Follows the same cache, then preferences, then write-back order as loadBanners. With no
        // notices at all, a fixed text is shown, the switcher is disabled and the date is cleared.
        noticeList = (List<NoticeDao>) dataService.getCache().get("home.noticeList");
        if (noticeList == null || noticeList.size() <= 0) {
            noticeList = AppPreferences.loadHomeNotices();

            if (noticeList != null && noticeList.size() > 0) {
                dataService.getCache().put("home.noticeList", noticeList);
                showCurrentNotice();
            } else {
                textSwitcher.setText("关于星河代言人活动上线的公告……");
                textSwitcher.setEnabled(false);
                tvNoticeDate.setText("");
            }
        } else {
            showCurrentNotice();
        }
    }

    /**
     * Requires a non-empty noticeList. Both callers check this first. The switcher is re-enabled
     * because the placeholder path disables it.
     */
    private void showCurrentNotice() {
        textSwitcher.setEnabled(true);

        currentNotice = noticeList.get(noticeIndex % noticeList.size());
        textSwitcher.setText(currentNotice.noticeTitle);
        if (!TextUtils.isEmpty(currentNotice.noticeTime)) {
            // Only the text before the first space is shown; a time without a space is shown whole.
            int spaceIndex = currentNotice.noticeTime.indexOf(" ");
            tvNoticeDate.setText(spaceIndex < 0 ? currentNotice.noticeTime : currentNotice.noticeTime.substring(0, spaceIndex));
        } else {
            tvNoticeDate.setText("---");
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The loop pager's positions are reduced modulo the count so the dot index is always
        // valid. Storing it in bannerIndex also makes auto-rotation continue from the page the
        // user swiped to.
        bannerIndex = position % bannerViewPager.getAdapter().getCount();
        pointView.setPosition(bannerIndex);
        pointView.postInvalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stops any spinner left running, for example by a pull that was still in progress when
        // the user left the screen.
        mPtrRefresh.refreshComplete();

        if (EvvavioApplication.getInstance().isLoggedIn()) {
            mPtrRefresh.setVisibility(View.VISIBLE);
            rlyHomeUnlogin.setVisibility(View.GONE);
        } else {
            mPtrRefresh.setVisibility(View.GONE);
            rlyHomeUnlogin.setVisibility(View.VISIBLE);
            HomeUnloginProduct homeUnloginProduct = (HomeUnloginProduct) dataService.getCache().get("home.new.product");
            // Cached products are drawn first. They are then refetched with a progress dialog only
            // when nothing usable is cached, and quietly in the background otherwise.
            showUnloginProducts();
            if (homeUnloginProduct == null || homeUnloginProduct.ydbProductList == null) {
                loadUnloginProduct(true);
            } else {
                loadUnloginProduct(false);
            }
        }
    }

    /**
     * 未登录首页产品数据
     */
    private void showUnloginProducts() {
        // Builds the list and tabs from the cached products. Listeners are cleared before being
        // added because this runs both from onResume and after each fetch, and stacked listeners
        // would otherwise fire several times.
        HomeUnloginProduct homeUnloginProduct = (HomeUnloginProduct) dataService.getCache().get("home.new.product");
        if (homeUnloginProduct != null && homeUnloginProduct.ydbProductList != null && homeUnloginProduct.ydbProductList.size() > 0) {

            final int PRODUCT_SIZE = homeUnloginProduct.ydbProductList.size();
            //产品对应adapter会准备数据
            HomeNewReclyeAdapter homeNewReclyeAdapter = new HomeNewReclyeAdapter(activity, homeUnloginProduct.ydbProductList);
            //水平显示
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            homeNewViewpager.setLayoutManager(layoutManager);
            homeNewViewpager.setItemAnimator(new DefaultItemAnimator());
            homeNewViewpager.setAdapter(homeNewReclyeAdapter);
            homeNewReclyeAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<YinDingBaoListDao>() {
                @Override
                public void onItemClick(View v, int position, YinDingBaoListDao data) {
                    StatEvents.onEventWithLabel(activity, "c_3_8_0_unlogin_homepage_prod", String.valueOf(position + 1));
                    Bundle bundle = new Bundle();
                    bundle.putString("product_id", data.getProdYdbNo());
                    ActivityLauncher.startActivityWithBundle(activity, bundle, YinDingBaoDetailActivity.class);

                }
            });
            //和tab 的指示器绑定在一起
            homeNewViewpager.clearOnScrollListeners();
            homeNewViewpager.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // findLastCompletelyVisibleItemPosition returns -1 when no item is fully
                    // visible. The range check skips that case and any position without a tab.
                    int finallyPosition = ((LinearLayoutManager) homeNewViewpager.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                    if (finallyPosition >= 0 && finallyPosition < homeNewViewpager.getAdapter().getItemCount()) {
                        homeNewIndicator.getTabAt(finallyPosition).select();
                    }
                }
            });

            homeNewIndicator.removeAllTabs();
            for (int i = 0; i < PRODUCT_SIZE; i++) {
                String unit = "";
                // The tab text is the lock period followed by a unit. For example, period 3 with
                // unit "m" (in either case) reads "3月期", unit "D" reads as the period followed by
                // "天", and any other unit shows the bare number.
                if ("M".equalsIgnoreCase(homeUnloginProduct.ydbProductList.get(i).getLockPeriodUnit())) {
                    unit = "月期";
                } else if ("D".equalsIgnoreCase(homeUnloginProduct.ydbProductList.get(i).getLockPeriodUnit())) {
                    unit = "天";
                }
                homeNewIndicator.addTab(homeNewIndicator.newTab().setText(homeUnloginProduct.ydbProductList.get(i).getProdLockPeriod() + unit));
            }

            homeNewIndicator.clearOnTabSelectedListeners();
            homeNewIndicator.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Selecting a tab scrolls the list. The scroll listener then reselects the
                    // same tab, which calls onTabReselected and does nothing, so the two listeners
                    // do not loop.
                    homeNewViewpager.scrollToPosition(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        } else {
            // Nothing is cached, so only a warning is logged and the list and tabs keep their
            // previous contents.
            LogUtil.logWarning("unlogin", "null");
        }
    }

    /**
     * 添加定时器用于广告branner定时转动
     */
    private ScheduledExecutorService executor;

    @Override
    public void onStart() {
        super.onStart();
        //开启线程每4秒转动一次
        executor = Executors.newSingleThreadScheduledExecutor();
        // Banners advance every 4 seconds and notices every 5 seconds, each starting after one
        // delay. The single thread runs the two tasks one after another.
        executor.scheduleWithFixedDelay(new BannerRotateTask(), 4L, 4L, TimeUnit.SECONDS);
        executor.scheduleWithFixedDelay(new NoticeRotateTask(), 5L, 5L, TimeUnit.SECONDS);
    }

    @Override
    public void onStop() {
        super.onStop();
        // By default, shutdown cancels periodic tasks, so rotation messages stop while the
        // fragment is stopped.
        executor.shutdown();
    }

    /**
     * 任务，用来定时切换广告
     */
    private class BannerRotateTask implements Runnable {
        @Override
        public void run() {
            // Runs on the executor thread, so the pager and its index are left to the handler.
            handler.sendEmptyMessage(SCROLL_BANNER);
        }
    }

    /**
     * Scheduled from onStart. It only posts SCROLL_NOTICE.
     */
    private class NoticeRotateTask implements Runnable {
        @Override
        public void run() {
            // Runs on the executor thread, so the notices and their index are left to the handler.
            handler.sendEmptyMessage(SCROLL_NOTICE);
        }
    }

    /**
     * 获取未登录首页的产品
     */
    private void loadUnloginProduct(final boolean showDialog) {
        if(showDialog) {
            showDefaultDialog();
        }
        addDisposable(RxRequests.subscribeBody(
                ApiClient.getApiService().getUnloginHomeProduct(),
                new ResponseObserver() {

                    @Override
                    protected void onSuccess(Object res) {
                        onProductLoaded((HomeUnloginProduct) res);
                    }


                    protected void onProductLoaded(HomeUnloginProduct res) {
                        if(showDialog) {
                            dismissAllDialogsLater();
                        }
                        // The response is cached before showUnloginProducts runs, because that
                        // method reads the products from the cache and not from this response.
                        dataService.getCache().put("home.new.product", res);
                        // The flag argument exists from API 24 onward, and older versions only
                        // have the one-argument form. For example, year 3 and day 12 render as
                        // "安全运营 3 年 12 天", with both numbers grey, bold and enlarged.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            tvHomeDataTimes.setText(Html.fromHtml("安全运营 <font color='#666666'><big><b>" + res.year + "</b></big></font> 年 <font color='#666666'><big><b>" + res.day + "</b></big></font> 天", Html.FROM_HTML_MODE_COMPACT));
                        } else {
                            tvHomeDataTimes.setText(Html.fromHtml("安全运营 <font color='#666666'><big><b>" + res.year + "</b></big></font> 年 <font color='#666666'><big><b>" + res.day + "</b></big></font> 天"));
                        }
                        tvHomeDataMoneys.setText(res.amtDesc);
                        tvHomeDataPeoples.setText(res.peopleDesc);
                        showUnloginProducts();

                    }

                    @Override
                    protected void showError(String message) {
                        if(showDialog) {
                            dismissAllDialogsLater();
                            ToastUtil.showLong(activity, message);
                        }
                    }

                    @Override
                    protected void handleNetException(NetException ne) {
                        if(showDialog) {
                            dismissAllDialogsLater();
                            // Falls back to a fixed message when the exception's text is empty.
                            ToastUtil.showLong(activity, TextUtils.isEmpty(ne.toString()) ? "首页产品获取失败！" : ne.toString());
                        }
                    }
                }));
    }


    /**
     * 初始化数据：
     */
    private void fetchBanners() {
        // The request runs off the main thread with the fragment's handler. The resulting messages
        // are handled in onMessage.
        new Thread() {
            @Override
            public void run() {
                dataService.requestBanners(handler);

            }
        }.start();
    }

    /**
     * 承载信息基础数据
     */
    private void fetchHomeNotices() {
        new Thread() {
            @Override
            public void run() {
                dataService.requestHomeNotices(handler);
            }
        }.start();
    }

    /**
     * 获取账户信息：
     */
    private void fetchRecommendedProduct() {
        showDefaultDialog();
        // The data is marked alive before the request runs, so an onVisible during the fetch does
        // not start a second full reload. The dialog is shown here, and its dismissal is requested
        // from the worker thread once the request call returns.
        EvvavioApplication.getInstance().markHomeDataAlive();
        new Thread() {
            @Override
            public void run() {
                dataService.requestRecommendedProduct(handler);
                dismissAllDialogsLater();
            }
        }.start();
    }

    // 新手专区：
    protected void openNewUserPage() {
        // Shows the dialog and requests the newbie status on a worker thread. What opens next is
        // decided by the message the handler receives.
        showDefaultDialog();
        new Thread() {
            @Override
            public void run() {
                dataService.requestNewUserStatus(handler);
                dismissAllDialogsLater();
            }
        }.start();
    }

    /**
     * 检查：1 存管与充值 2
     * 投资
     */
    protected void openInvestPage() {
        // The first step of an invest tap. REFRESH_INVEST in onMessage is where
        // checkInvestCondition then reads the cached user status.
        showDefaultDialog();
        new Thread() {
            @Override
            public void run() {
                dataService.requestInvestUserStatus(handler);
                dismissAllDialogsLater();
            }
        }.start();
    }


    /**
     * 代言人
     */
    protected void openSpokesmanPage() {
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
     * 新手专享/优选借款/悦溪通投资的一般条件检查 成功的话，进入下一页
     */
    private void checkInvestCondition() {
        // The checks run in this order. If no cached status exists, nothing happens. Without bound
        // custody, the custody tip opens. When bankCheckType is "0", the recharge dialog opens.
        // Otherwise a first-user product bought by a user who has already invested is refused with
        // a toast, and every other case goes to the risk check. Type "1" and any unknown type use
        // REQ_LOAN.
        UserCgtStatusDao userStatus = (UserCgtStatusDao) dataService.getCache().get("invest.user.status");
        if (userStatus == null) return;
        // 未绑卡的话，去绑卡充值
        //存管开户与存管绑卡
        if (!YES_FLAG.equals(userStatus.bindCgtYn)) {
            DialogLauncher.showOpenCgtTip(activity);
        }
        // 绑卡但是未充值的话，去充值
        //绑卡但是没有充值 status =0调用充值
        else if ("0".equalsIgnoreCase(userStatus.bankCheckType)) {
            showCgtRechargeDialog();
        } else {
            //银定宝
            if ("2".equals(homeProduct.getProductType())) {
                // 新手专享
                if (YES_FLAG.equals(homeProduct.getYdbProduct().getFirstUserYn()) &&
                        YES_FLAG.equals(userStatus.hasInvestYn)) {
                    ToastUtil.showShortRes(activity, R.string.invest_not_newuser);
                } else {
                    // 1、风险评测：
                    checkRiskBeforeInvest(REQ_YINDINGBAO);
                }
            }
            // 跳转到悦溪通
            else if ("4".equals(homeProduct.getProductType())) {
                // 新手专享
                if (YES_FLAG.equals(homeProduct.getYdbProduct().getFirstUserYn()) &&
                        YES_FLAG.equals(userStatus.hasInvestYn)) {
                    ToastUtil.showShortRes(activity, R.string.invest_not_newuser);
                } else {
                    // 1、风险评测：
                    checkRiskBeforeInvest(REQ_YUEXITONG);
                }
            }
            //债权转让
            else if ("5".equals(homeProduct.getProductType())) {
                // 1、风险评测：
                checkRiskBeforeInvest(REQ_CREDIT);
            } else {
                // 1、风险评测：
                checkRiskBeforeInvest(REQ_LOAN);
            }
        }
    }

    /**
     * 散标投资
     */
    private void startLoanInvest() {
        // Assumes the cached status and the loan product exist, as they do after
        // checkInvestCondition. The invest source is 2 for loan object type "2" and 3 otherwise.
        // YinDingBao uses 1 and YueXiTong uses 2.
        UserCgtStatusDao status = (UserCgtStatusDao) dataService.getCache().get("invest.user.status");
        SanBiaoDao dao = homeProduct.getLoanProduct();
        Bundle params = new Bundle();
        if ("2".equals(dao.getLoanObjectType())) {
            params.putInt("invest.src", 2);
        } else {
            params.putInt("invest.src", 3);
        }
        params.putString("balance.key", status.userAvlBalanceAmt);
        params.putParcelable("invest.key", homeProduct.getLoanProduct());
        params.putSerializable("invest.status.key", status);
        ActivityLauncher.startActivityWithBundle(activity, params, InvestNowActivity.class);
    }


    //悦溪通
    private void startYueXiTongInvest() {
        UserCgtStatusDao status = (UserCgtStatusDao) dataService.getCache().get("invest.user.status");
        YinDingBaoDetailDao dao = homeProduct.getYdbProduct();
        Bundle params = new Bundle();
        params.putInt("invest.src", 2);
        params.putString("balance.key", status.userAvlBalanceAmt);
        params.putParcelable("invest.key", dao);
        params.putSerializable("invest.status.key", status);
        ActivityLauncher.startActivityWithBundle(activity, params, InvestNowActivity.class);
    }


    private void startYinDingBaoInvest() {
        UserCgtStatusDao status = (UserCgtStatusDao) dataService.getCache().get("invest.user.status");
        YinDingBaoDetailDao dao = homeProduct.getYdbProduct();
        Bundle params = new Bundle();
        params.putInt("invest.src", 1);
        params.putString("balance.key", status.userAvlBalanceAmt);
        params.putParcelable("invest.key", dao);
        params.putSerializable("invest.status.key", status);
        ActivityLauncher.startActivityWithBundle(activity, params, InvestNowActivity.class);
    }

    //债权投资

    private void startCreditInvest() {
        // Unlike the other invest starters, this one sets no "invest.src" and opens
        // InvestZhaizhuanActivity instead of InvestNowActivity.
        UserCgtStatusDao status = (UserCgtStatusDao) dataService.getCache().get("invest.user.status");
        ZhaiZhuanDao dao = homeProduct.getCreditTransProduct();
        Bundle params = new Bundle();
        params.putString("balance.key", status.userAvlBalanceAmt);
        params.putParcelable("invest.key", dao);
        params.putSerializable("invest.status.key", status);
        ActivityLauncher.startActivityWithBundle(getActivity(), params, InvestZhaizhuanActivity.class);
    }


    @Override
    public void onRefresh(PtrFrameLayout frame) {
        fetchBanners();
        fetchHomeNotices();
        fetchRecommendedProduct();
        ((HomeContract.Presenter) presenter).loadMissionPoints();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_YINDINGBAO && resultCode == Activity.RESULT_OK) {
            startYinDingBaoInvest();
        } else if (requestCode == REQ_LOAN && resultCode == Activity.RESULT_OK) {
            startLoanInvest();
        } else if (requestCode == REQ_YUEXITONG && resultCode == Activity.RESULT_OK) {
            startYueXiTongInvest();
        } else if (requestCode == REQ_CREDIT && resultCode == Activity.RESULT_OK) {
            startCreditInvest();
        }
    }

    protected void showCgtRechargeDialog() {
        DialogLauncher.showCancelableConfirmFull(getActivity().getSupportFragmentManager(),
                getString(R.string.soft_tip),
                getString(R.string.cgt_recharge_0_tip), getString(R.string.call_kf),
                getString(R.string.cancel), new ActionListener() {
                    @Override
                    public void onPositiveClick() {
                        // The positive button dials the service phone number from the string
                        // resources.
                        PhoneUtil.callPhone(activity, getString(R.string.serviceCall));
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                });

    }

    @OnClick({R.id.bg_home_classroom, R.id.bg_home_data, R.id.bg_home_safe, R.id.btn_home_go, R.id.home_register_welfare01, R.id.home_register_welfare02, R.id.unlogin_home_left, R.id.unlogin_home_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btn_home_go:
                StatEvents.onEvent(activity, "c_3_8_0_unlogin_homepage_regist");
                ActivityLauncher.startActivityWithTransition(activity, RegisterActivity.class, ActivityLauncher.ANIM_BOTTOM_IN);
                break;

            case R.id.home_register_welfare01:
            case R.id.home_register_welfare02:
                StatEvents.onEvent(activity, "c_3_8_0_unlogin_homepage_newred");
                String url = AppConfig.getNewbieUrl() + "&hasInvestYn=N&code=1";//无需登录!
                EvvavioH5Activity.launchWithPageName(activity, url, getString(R.string.home_block_left), "pv_2_0_0_newuser");
                break;

            case R.id.unlogin_home_left:
                StatEvents.onEvent(activity, "c_3_8_0_unlogin_homepage_more");

                EvvavioH5Activity.launchWithTitle(activity, AppConfig.getKnowMoreUrl(), "了解更多");
                break;

            case R.id.unlogin_home_right:
                StatEvents.onEvent(activity, "c_3_8_0_unlogin_homepage_kefu");
                EvvavioH5Activity.launchWithTitle(activity, "https://www.sobot.com/chat/h5/index.html?sysNum=YOUR_SOBOT_SYS_NUM&source=2", "星宝在线");
                break;

            case R.id.bg_home_safe:
                // Opens the same safeguard page as ll_baozhang in the logged-in layout, without
                // logging a stat event.
                EvvavioH5Activity.launchWithRightClick(activity, AppConfig.getSafeguardUrl(),
                        getString(R.string.mine_insurance), "3", 2);
                break;

            case R.id.bg_home_data:
                EvvavioH5Activity.launchWithTitle(activity, AppConfig.getInformationUrl(), getString(R.string.information_out));
                break;

            case R.id.bg_home_classroom:
                EvvavioH5Activity.launchWithTitle(activity, AppConfig.getKnowledgeClassUrl(), "财富课堂");
                break;

            default:
                break;
        }
    }

    @Override
    protected String getPageName() {
        return "pv_2_0_0_homepage";
    }

    @Override
    void showMissionPoints(MissionPointDao dao) {
        // INVISIBLE, not GONE, keeps the red dot's space in the mission block, so the layout does
        // not shift when the dot toggles.
        if (YES_FLAG.equals(dao.getRedTaskYn())) {
            ivMissionPoint.setVisibility(View.VISIBLE);
        } else {
            ivMissionPoint.setVisibility(View.INVISIBLE);
        }
    }
}

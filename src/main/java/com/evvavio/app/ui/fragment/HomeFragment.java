/*
 * Drives the home screen: a looping banner pager, a rotating notice switcher and one recommended
 * product card, each filled first from DataCache and then from DataService. Background fetch
 * threads start when the application reports changed data or when the user pulls to refresh.
 * Updates reach the views as integer codes handled in handleMessage: the rotation tasks post
 * scroll codes, and the load and refresh codes re-read the cache. Both rotation tasks share one
 * single-thread scheduler, created in onStart and shut down in onStop. Clicks are routed by view
 * id to a tracking event, then to login, notice, H5 or product-detail screens.
 */
package com.evvavio.app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.evvavio.app.R;
import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.commom.util.ActivityNavigator;
import com.evvavio.app.commom.util.ApiConfig;
import com.evvavio.app.commom.util.FormatUtil;
import com.evvavio.app.commom.util.ProgressUtil;
import com.evvavio.app.commom.util.analytics.EventTracker;
import com.evvavio.app.ui.activity.home.ActivitiesAvtivity;
import com.evvavio.app.ui.activity.home.NoticeNewActivity;
import com.evvavio.app.ui.activity.invest.YinDingBaoDetailActivity;
import com.evvavio.app.ui.activity.invest.YinJuBaoDetailActivity;
import com.evvavio.app.ui.activity.invest.ZhiTouDetailActivity;
import com.evvavio.app.ui.activity.login.LoginActivity;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.evvavio.app.ui.adapter.BannerPagerAdapter;
import com.evvavio.app.ui.entities.AccountDao;
import com.evvavio.app.ui.entities.BannerDao;
import com.evvavio.app.ui.entities.HomeProductDao;
import com.evvavio.app.ui.entities.NoticeDao;
import com.evvavio.app.ui.entities.SanBiaoDao;
import com.evvavio.app.ui.entities.UserHuiFuStatusDao;
import com.evvavio.app.ui.entities.YinDingBaoDao;
import com.evvavio.app.ui.services.DataService;
import com.evvavio.app.ui.view.HomeHalfCircleLayout;
import com.evvavio.app.ui.view.LoopViewPager;
import com.evvavio.app.ui.view.PointView;
import com.evvavio.app.ui.view.ptrListview.PtrClassicDefaultFrameLayout;
import com.evvavio.app.ui.view.ptrListview.PtrFrameLayout;
import com.evvavio.app.ui.view.ptrListview.PtrFrameLayout.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements
        ViewPager.OnPageChangeListener, View.OnClickListener, OnRefreshListener {

    /**
     * Message code that re-runs loadBanners, so whatever DataCache or DataService then holds is
     * shown.
     */
    public static final int MSG_BANNER_LOAD = 100;

    public static final int MSG_RESERVED_101 = 101;

    /**
     * Posted every four seconds by BannerRotateTask; handleMessage steps the pager one page
     * forward.
     */
    public static final int MSG_BANNER_SCROLL = 102;

    /**
     * Message code that re-runs loadNotices against the current cache.
     */
    public static final int MSG_NOTICE_LOAD = 103;

    /**
     * Posted by NoticeRotateTask after it has advanced noticeIndex, so handleMessage only redraws
     * the current notice.
     */
    public static final int MSG_NOTICE_SCROLL = 104;

    /**
     * Reloads the product card and also ends the pull-to-refresh animation.
     */
    public static final int MSG_PRODUCT_REFRESH = 105;

    /**
     * Ends the pull-to-refresh animation and hides the loading indicator without reloading
     * anything.
     */
    public static final int MSG_REFRESH_DONE = 106;

    /**
     * Page the next automatic scroll moves on from, kept in 0..count-1 by handleMessage and
     * onPageSelected, so a manual swipe makes the timer continue from the swiped page.
     */
    private int bannerPosition = 0;

    /**
     * Advanced on the executor thread and read on the UI thread; every read reduces it modulo the
     * current list size.
     */
    private int noticeIndex = 0;

    private LoopViewPager bannerPager;

    private RelativeLayout bannerLayout;

    /**
     * Rebuilt whenever banners are shown, with one dot per banner; onPageSelected moves the
     * highlighted dot.
     */
    private PointView pointView;

    private Button leftButton;

    private Button middleButton;

    private Button rightButton;

    private Button investButton;

    private RelativeLayout noticeLayout;

    private FrameLayout productLayout;

    /**
     * Filled from the cache or DataService; when it is null or empty the single default banner is
     * shown.
     */
    private List<BannerDao> bannerList;

    private LinearLayout bannerIndicatorLayout;

    private List<BannerDao> defaultBannerList;// 加载失败时显示默认banner

    private LinearLayout ydbLayout;// 盈定宝

    private LinearLayout ztLayout;// 直投

    /**
     * Product type "2" uses the ydb half of the card and "1" the loan half; while null, invest and
     * card clicks do nothing.
     */
    private HomeProductDao homeProduct;// 推荐的产品

    private TextSwitcher noticeSwitcher;// 通知

    private ImageView announcementButton;// 通知按钮

    private List<NoticeDao> noticeList;// 通知

    /**
     * Notice last written into the switcher by showNotices.
     */
    private NoticeDao currentNotice;// 通知

    /**
     * Carries both the banner and the notice rotation tasks; a new one is made in every onStart
     * because a shut-down executor accepts no new tasks.
     */
    private ScheduledExecutorService noticeExecutor;// 循环滚动

    private BannerPagerAdapter bannerAdapter;

    private TextView loginView;

    private TextView noticeDateView;

    private HomeHalfCircleLayout halfCircleLayout;

    private PtrClassicDefaultFrameLayout refreshLayout;

    private TextView periodView;// 盈定宝

    private TextView lvValueView;// 盈定宝

    private TextView lvPlusView;// 盈定宝

    private TextView recommendNameView;// 推荐产品名称

    private TextView startAmountView;// 起投金额

    private TextView ztLvValueView;// 直投预期年化

    private TextView ztLvPlusView;// 直投预期年化加息

    private TextView repayTypeView;// 直投还款方式

    private TextView ztPeriodView;// 直投期限

    private TextView ztRestAmountView;// 直投剩余可借

    private ImageView tagUpView;// 角标

    private ImageView tagDownView;// 角标



    /**
     * Page code this fragment reports as its page identifier.
     */
    @Override
    protected String getPageCode() {
        return "pv_2_0_0_homepage";
    }

    /**
     * Inflates the home layout without attaching it to a parent.
     */
    @Override
    protected View createView(Bundle savedInstanceState) {
        View contentView = View.inflate(activity, R.layout.fragment_home_layout,
                null);
        return contentView;
    }

    /**
     * Binds the widgets and registers this fragment as the click listener of each clickable one,
     * so onClick must switch on exactly these ids; the notice switcher gets its child views from
     * BannerViewFactory.
     */
    @Override
    protected void initViews() {
        bannerLayout = (RelativeLayout) findView(R.id.home_banner);
        bannerPager = (LoopViewPager) findView(R.id.banner_viewpager);
        bannerIndicatorLayout = (LinearLayout) findView(R.id.banner_indicator);
        leftButton = (Button) findView(R.id.bt_home_left);
        middleButton = (Button) findView(R.id.bt_home_middle);
        rightButton = (Button) findView(R.id.bt_home_right);
        investButton = (Button) findView(R.id.bt_home_invest);
        noticeLayout = (RelativeLayout) findView(R.id.rl_notice);
        announcementButton = (ImageView) findView(R.id.tv_announcement_list);
        loginView = (TextView) findView(R.id.tv_home_login);
        noticeDateView = (TextView) findView(R.id.tv_notice_date);
        halfCircleLayout = (HomeHalfCircleLayout) findView(R.id.hhcl);
        refreshLayout = (PtrClassicDefaultFrameLayout) findView(R.id.ptr_refresh);

        investButton.setOnClickListener(this);
        loginView.setOnClickListener(this);
        noticeDateView.setOnClickListener(this);
        announcementButton.setOnClickListener(this);

        leftButton.setOnClickListener(this);
        middleButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        ydbLayout = (LinearLayout) findView(R.id.lly_ydb);
        ztLayout = (LinearLayout) findView(R.id.lly_zt);

        productLayout = (FrameLayout) findView(R.id.fly_product);
        productLayout.setOnClickListener(this);

        noticeSwitcher = (TextSwitcher) findView(R.id.textSwitcher);
        noticeSwitcher.setFactory(new BannerViewFactory(this));
        noticeSwitcher.setOnClickListener(this);

        recommendNameView = (TextView) findView(R.id.tv_recommend_name);
        lvValueView = (TextView) findView(R.id.tv_lv_value);
        lvPlusView = (TextView) findView(R.id.tv_lv_plus);
        periodView = (TextView) findView(R.id.tv_period);
        startAmountView = (TextView) findView(R.id.tv_start_amount);

        repayTypeView = (TextView) findView(R.id.tv_zt_repaytype);
        ztLvValueView = (TextView) findView(R.id.tv_zt_lv_value);
        ztLvPlusView = (TextView) findView(R.id.tv_zt_lv_plus);
        ztPeriodView = (TextView) findView(R.id.tv_zt_period);
        ztRestAmountView = (TextView) findView(R.id.tv_zt_restAmount);

        tagUpView = (ImageView) findView(R.id.iv_tag_up);
        tagDownView = (ImageView) findView(R.id.iv_tag_down);
    }

    /**
     * Shows cached data first so the screen is filled before any network work, then fetches fresh
     * data only when the application flag says data changed, clearing the flag so later calls skip
     * the fetch.
     */
    @Override
    protected void initData() {
        super.initData();
        // 先加载缓存
        loadBanners();
        loadNotices();
        loadProduct();

        // 从网络中获取最新数据
        if (EvvavioApplication.getInstance().isDataChanged()) {
            fetchBanners();
            fetchNotices();
            refreshProducts();

            // 标识状态改变
            EvvavioApplication.getInstance().setDataChanged(false);
        }

        // Pull-to-refresh is wired only after the first load and calls onRefresh, which runs the
        // same three fetches.
        refreshLayout.setOnRefreshListener(this);

    }

    /**
     * Every branch touches views, which is why the timer tasks post codes here instead of updating
     * views from their own thread.
     */
    @Override
    protected void handleMessage(int msg) {
        super.handleMessage(msg);
        switch (msg) {
            case MSG_BANNER_LOAD:
                loadBanners();
                break;
            case MSG_BANNER_SCROLL:
                // Wraps to the first page after the last: with 3 banners, position 2 becomes (2 +
                // 1) % 3 = 0.
                bannerPosition = (bannerPosition + 1)
                        % bannerPager.getAdapter().getCount();
                bannerPager.setCurrentItem(bannerPosition);
                break;
            case MSG_NOTICE_LOAD:
                loadNotices();
                break;
            case MSG_NOTICE_SCROLL:
                showNotices();
                break;
            case MSG_PRODUCT_REFRESH:
                loadProduct();
                refreshLayout.refreshComplete();
                break;
            case MSG_REFRESH_DONE:
                refreshLayout.refreshComplete();
                hideLoading();
                break;
            // Codes 20 and 21 both open the new-user page for the logged-in account; 20 takes
            // hasInvestYn from the cached invest.user.status entry and falls back to N when the
            // entry or its flag is missing.
            case 20:
                // 新手的特权
                UserHuiFuStatusDao huifuStatusDao = (UserHuiFuStatusDao) DataCache
                        .getInstance().get("invest.user.status");
                AccountDao user = EvvavioApplication.getInstance().getAccount();
                String userUrl = ApiConfig.NEW_USER_URL + "?from=app&code=1"
                        + "&userNm=" + user.getUserNm() + "&mobileNo="
                        + user.getMobileNo();
                // 缓存中有注册投资状况
                if (huifuStatusDao != null
                        && !TextUtils.isEmpty(huifuStatusDao.hasInvestYn)) {
                    userUrl += "&hasInvestYn=" + huifuStatusDao.hasInvestYn;
                } else {
                    userUrl += "&hasInvestYn=N";
                }
                EvvavioH5Activity.start(activity, userUrl,
                        getString(R.string.home_block_left));
                break;
            // Sends hasInvestYn=N without any cache lookup.
            case 21:
                // 新手直接开户
                AccountDao user2 = EvvavioApplication.getInstance().getAccount();
                String userUrl2 = ApiConfig.NEW_USER_URL + "?from=app&code=1"
                        + "&hasInvestYn=N&userNm=" + user2.getUserNm() + "&mobileNo="
                        + user2.getMobileNo();
                EvvavioH5Activity.start(activity, userUrl2,
                        getString(R.string.home_block_left));
                break;
            default:
                break;
        }
    }

    /**
     * Each branch logs its tracking event before navigating; the product branches can still end
     * without navigating.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_home_login:
                EventTracker.onEvent(activity, "c_2_0_0_homepage_login");
                // Request code 3 is shared with the login path of the middle button.
                ActivityNavigator.startForResult((Context) activity, LoginActivity.class, 3);
                break;
            case R.id.tv_notice_date:
            case R.id.textSwitcher:
                // With no notices loaded the switcher shows a placeholder and a tap opens nothing.
                if (noticeList == null || noticeList.isEmpty()) {
                    break;
                }
                // The modulo keeps the index inside the list even after a reload shrank it; e.g.
                // index 4 with 3 notices opens notice 1.
                EventTracker.onEventWithLabel(activity, "c_2_0_0_homepage_news", noticeList.get(noticeIndex % noticeList.size()).noticeTitle);
                EvvavioH5Activity.start(activity, noticeList.get(noticeIndex % noticeList.size()).noticeUrl,
                        getString(R.string.home_notice_title));
                break;
            case R.id.tv_announcement_list:
                EventTracker.onEvent(activity, "c_2_0_0_homepage_news_more");
                ActivityNavigator.start(activity, NoticeNewActivity.class, false);
                break;
            case R.id.bt_home_left:
                EventTracker.onEvent(activity, "c_2_0_0_homepage_newuser");

                // Logged-out users get the generic new-user page with hasInvestYn=N; logged-in
                // users start fetchNewUserStatus instead of opening a page here.
                if (!EvvavioApplication.getInstance().isLogin()) {
                    String newUserUrl = ApiConfig.NEW_USER_URL
                            + "?from=app&hasInvestYn=N&code=1";

                    EvvavioH5Activity.startWithPageCode(activity, newUserUrl,
                            getString(R.string.home_block_left),
                            "pv_2_0_0_newuser");
                } else {
                    // 获取后再在此处进行判断
                    fetchNewUserStatus();
                }
                break;
            case R.id.bt_home_middle:
                EventTracker.onEvent(activity, "c_2_0_0_homepage_spokesman");
                // The invite page needs the account's mobile number and name, so logged-out users
                // go to login first.
                if (!EvvavioApplication.getInstance().isLogin()) {
                    ActivityNavigator.startForResult((Context) activity, LoginActivity.class, 3);
                } else {
                    AccountDao user = EvvavioApplication.getInstance().getAccount();
                    String url = ApiConfig.SPOKESMAN_URL + "&mobileNo="
                            + user.getMobileNo() + "&userNm=" + user.getUserNm();
                    EvvavioH5Activity.startWithPageCode(activity, url,
                            getString(R.string.home_block_middle),
                            "pv_2_0_0_invite");
                }
                break;
            case R.id.bt_home_right:
                EventTracker.onEvent(activity, "c_2_0_0_homepage_activity");
                ActivityNavigator.start(activity, ActivitiesAvtivity.class, false);
                break;
            case R.id.bt_home_invest:
            case R.id.fly_product:
                // Both ids share one navigation path; only the tracking event differs.
                if(v.getId() == R.id.fly_product){
                 EventTracker.onEvent(activity, "c_2_0_0_homepage_recommend");
                }else if(v.getId() == R.id.bt_home_invest){
                    EventTracker.onEvent(activity, "c_2_0_0_homepage_invest");
                }
                if (homeProduct == null) {
                    return;
                }
                // Type 2 opens the ydb detail; type 1 picks a loan screen by loan object type, 2
                // opening YinJuBaoDetailActivity and anything else ZhiTouDetailActivity; any other
                // type opens nothing.
                if ("2".equals(homeProduct
                        .getProductType())) {
                    Bundle datas = new Bundle();
                    datas.putParcelable("datail", homeProduct.getYdbProduct());
                    ActivityNavigator.startWithBundle(activity, datas,
                            YinDingBaoDetailActivity.class);
                } else if ("1".equals(homeProduct
                        .getProductType())) {
                    SanBiaoDao product = homeProduct.getLoanProduct();
                    if (product == null) {
                        break;
                    }
                    Bundle datas = new Bundle();
                    datas.putParcelable("datail", product);
                    if ("2".equals(product
                            .getLoanObjectType())) {
                        ActivityNavigator.startWithBundle(activity, datas,
                                YinJuBaoDetailActivity.class);
                    } else {
                        ActivityNavigator.startWithBundle(activity, datas,
                                ZhiTouDetailActivity.class);
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * 加载产品
     */
    private void loadProduct() {
        // Cache first, then DataService; the DataService result is not written back to the cache,
        // and when both are null the card keeps whatever it showed before.
        homeProduct = (HomeProductDao) DataCache.getInstance().get("home.product");
        if (homeProduct != null) {
            showProduct(homeProduct);
        } else {
            homeProduct = DataService.getInstance(activity).getHomeProduct();
            if (homeProduct != null) {
                showProduct(homeProduct);
            }
        }
    }

    /**
     * 显示产品信息
     */
    private void showProduct(HomeProductDao product) {
        // Both corner tags are hidden first, so a tag shows only when the branch for the current
        // product turns it back on.
        tagDownView.setVisibility(View.INVISIBLE);
        tagUpView.setVisibility(View.INVISIBLE);
        if (product == null) {
            return;
        }

        // Type 2 fills the ydb half and type 1 the loan half; any other type leaves both layouts
        // and texts unchanged.
        if ("2".equals(product.getProductType())) {
            ydbLayout.setVisibility(View.VISIBLE);
            ztLayout.setVisibility(View.GONE);
            YinDingBaoDao ydb = product.getYdbProduct();
            if (ydb != null) {
                recommendNameView.setText(ydb.getQiHao());
                lvValueView.setText(FormatUtil.formatRate(ydb.getProdRate()));
                lvPlusView.setVisibility(View.GONE);

                // Unit M is shown as months; any other unit is shown as days.
                if ("M".equals(ydb.getLockPeriodUnit())) {
                    periodView.setText("封闭期 " + ydb.getProdLockPeriod() + "个月");
                } else {
                    periodView.setText("封闭期 " + ydb.getProdLockPeriod() + "天");
                }
                startAmountView.setText("起投金额 "
                        + FormatUtil.formatAmount(ydb.getStartInvestAmt()) + "元");

                // Sale status 2 enables the button, and products flagged Y for new users also get
                // the green tags; any other status disables the button with the sold-out text.
                if (2 == ydb.getSaleStatus()) {
                    if("Y".equals(ydb.getFirstUserYn())){//新手
                        tagUpView.setImageResource(R.drawable.tab_green1);
                        tagDownView.setImageResource(R.drawable.tab_green2);
                        tagUpView.setVisibility(View.VISIBLE);
                        tagDownView.setVisibility(View.VISIBLE);
                    }
                    investButton.setEnabled(true);
                    investButton.setText(R.string.invest_now);
                } else {
                    investButton.setEnabled(false);
                    investButton.setText(R.string.sold_out);
                }
            }
        } else if ("1".equals(product.getProductType())) {
            ydbLayout.setVisibility(View.GONE);
            ztLayout.setVisibility(View.VISIBLE);
            // 显示直投
            SanBiaoDao zt = product.getLoanProduct();
            if (zt != null) {
                recommendNameView.setText(zt.getTitle());

                // Status 2 enables the button; 1 shows the sale start time with blue tags; 3 to 6
                // show fixed labels; any other status disables the button but keeps its previous
                // text.
                if ("2".equals(zt.getLoanStatus())) {
                    investButton.setText(R.string.invest_now);
                    investButton.setEnabled(true);
                } else {
                    investButton.setEnabled(false);
                    if ("3".equals(zt.getLoanStatus())) {
                        investButton.setText(R.string.yimanbiao);
                    } else if ("1".equals(zt
                            .getLoanStatus())) {
                        investButton.setText(zt.getStartSaleTimeStr());
                        tagUpView.setImageResource(R.drawable.tab_blue1);
                        tagDownView.setImageResource(R.drawable.tab_blue2);
                        tagUpView.setVisibility(View.VISIBLE);
                        tagDownView.setVisibility(View.VISIBLE);
                    } else if ("5".equals(zt
                            .getLoanStatus())) {
                        investButton.setText(R.string.huikuanjieshu);
                    } else if ("4".equals(zt
                            .getLoanStatus())) {
                        investButton.setText(R.string.huikuanzhong);
                    } else if ("6".equals(zt
                            .getLoanStatus())) {
                        investButton.setText(R.string.yiliubiao);
                    }
                }

                ztLvValueView.setText(FormatUtil.formatLoanRate(zt.getLoanRate()));

                // The reward rate appears only when present and greater than "0" by
                // FormatUtil.compare.
                if (TextUtils.isEmpty(zt.getLoanRewardRate())
                        || FormatUtil.compare(zt.getLoanRewardRate(), "0") <= 0) {
                    ztLvPlusView.setVisibility(View.GONE);
                } else {
                    ztLvPlusView.setVisibility(View.VISIBLE);
                    ztLvPlusView.setText(FormatUtil.formatRewardRate(zt.getLoanRewardRate()));
                }

                // Missing or unknown repay modes show ---.
                String repayTypeStr = "---";
                if ("LNREPMOD01".equals(zt.getRepayMode())) {
                    repayTypeStr = getString(R.string.repaymode_dengebenxi);
                } else if ("LNREPMOD02".equals(zt.getRepayMode())) {
                    repayTypeStr = getString(R.string.repaymode_daoqiyicihuanqing);
                } else if ("LNREPMOD03".equals(zt.getRepayMode())) {
                    repayTypeStr = getString(R.string.repaymode_anjifuxi);
                } else if ("LNREPMOD04".equals(zt.getRepayMode())) {
                    repayTypeStr = getString(R.string.repaymode_anyuefuxi_by_day);
                } else if ("LNREPMOD05".equals(zt.getRepayMode())) {
                    repayTypeStr = getString(R.string.repaymode_anyuefuxi_by_month);
                }
                repayTypeView.setText(repayTypeStr);

                // A period type other than M or D leaves the previous period text in place.
                if ("M".equals(zt.getLoanPeriodType())) {
                    ztPeriodView.setText(zt.getLoanPeriod() + "个月");
                } else if ("D".equals(zt
                        .getLoanPeriodType())) {
                    ztPeriodView.setText(zt.getLoanPeriod() + "天");
                }

                ztRestAmountView.setText(FormatUtil.formatAmount(zt.getApprLoanAmt())
                        + "元");

                // The half-circle progress is the loan progress string as parsed by ProgressUtil.
                halfCircleLayout.setPercent(ProgressUtil.parsePercent(zt
                        .getLoanProgress()));
            }
        }
    }

    /**
     * 加载banner
     */
    private void loadBanners() {
        // A DataService result is written back under home.bannerList so the next call is served
        // from the cache; an empty result falls through to the default banner.
        bannerList = (List<BannerDao>) DataCache.getInstance().get("home.bannerList");
        if (bannerList != null && bannerList.size() > 0) {
            showBanners();
        } else {
            bannerList = DataService.getInstance(activity).getBanners();
            if (bannerList != null && bannerList.size() > 0) {
                DataCache.getInstance().put("home.bannerList", bannerList);
                showBanners();
            } else {
                showDefaultBanners();
            }
        }

    }

    /**
     * 显示banner
     */
    private void showBanners() {
        // Each call builds a new adapter and indicator sized to the current list and restarts at
        // page 0.
        bannerPager.setAdapter(new BannerPagerAdapter(activity, bannerList));
        bannerPager.setCurrentItem(0);
        bannerPager.setOnPageChangeListener(this);
        pointView = new PointView(getActivity(), bannerList.size());
        bannerIndicatorLayout.removeAllViews();
        bannerIndicatorLayout.addView(pointView);
        bannerIndicatorLayout.postInvalidate();
    }

    /**
     * 显示默认banner
     */
    private void showDefaultBanners() {
        // Builds a one-item list whose banner links to the about-us page; its image string goes to
        // the adapter as given.
        if (bannerList == null || bannerList.size() <= 0) {
            if (defaultBannerList == null) {
                defaultBannerList = new ArrayList<BannerDao>();
            }
            defaultBannerList.clear();

            BannerDao banner = new BannerDao();
            banner.banIndex = "1";
            banner.banTitle = "关于我们";
            banner.banImage = "drawable://2130837628";
            banner.banLink = ApiConfig.ABOUT_US_URL;

            defaultBannerList.add(banner);

            bannerPager.setAdapter(new BannerPagerAdapter(activity, defaultBannerList));
            bannerPager.setCurrentItem(0);
            bannerPager.setOnPageChangeListener(this);
            pointView = new PointView(getActivity(), defaultBannerList.size());
            bannerIndicatorLayout.removeAllViews();
            bannerIndicatorLayout.addView(pointView);
            bannerIndicatorLayout.postInvalidate();
        }

    }

    /**
     * 加载公告
     */
    private void loadNotices() {
        // Same cache-then-DataService order as loadBanners, writing a DataService result back
        // under home.noticeList.
        noticeList = (List<NoticeDao>) DataCache.getInstance().get("home.noticeList");
        if (noticeList != null && noticeList.size() > 0) {
            showNotices();
        } else {
            noticeList = DataService.getInstance(activity).getNotices();
            if (noticeList != null && noticeList.size() > 0) {
                DataCache.getInstance().put("home.noticeList", noticeList);
                showNotices();
            } else {
                // 没有公告时显示默认公告
                noticeSwitcher.setText("关于星河代言人活动上线的公告……");
                // Disabled so the placeholder cannot be tapped; showNotices enables the switcher
                // again.
                noticeSwitcher.setEnabled(false);
                noticeDateView.setText("");
            }
        }
    }

    /**
     * 显示公告
     */
    private void showNotices() {
        noticeSwitcher.setEnabled(true);
        // The modulo guards against an index counted against a longer list than the one now
        // loaded.
        currentNotice = noticeList.get(noticeIndex % noticeList.size());
        noticeSwitcher.setText(currentNotice.noticeTitle);
        // Only the part of noticeTime before its first space is shown as the date; a time without
        // a space is shown whole, and an empty time shows "---".
        if (!TextUtils.isEmpty(currentNotice.noticeTime)) {
            int spaceIndex = currentNotice.noticeTime.indexOf(" ");
            noticeDateView.setText(spaceIndex < 0 ? currentNotice.noticeTime
                    : currentNotice.noticeTime.substring(0, spaceIndex));
        } else {
            noticeDateView.setText("---");
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Positions are reduced modulo the adapter count, so the auto-scroll position and the dot
        // both follow manual swipes; e.g. position 5 with 3 pages selects dot 2.
        int count = bannerPager.getAdapter().getCount();

        bannerPosition = position % count;

        // 显示指示点
        pointView.setPosition(position % count);
        pointView.postInvalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Stops a refresh animation left running, and shows the login link only while logged out,
        // so coming back from LoginActivity hides it.
        refreshLayout.refreshComplete();
        loginView.setVisibility(EvvavioApplication.getInstance().isLogin() ? View.GONE
                : View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Banners advance every 4 s and notices every 5 s, each first firing after one interval;
        // with a fixed delay a slow run pushes the next later instead of bunching runs on the
        // single thread.
        noticeExecutor = Executors.newSingleThreadScheduledExecutor();

        noticeExecutor.scheduleWithFixedDelay(new BannerRotateTask(), 4, 4,
                TimeUnit.SECONDS);

        noticeExecutor.scheduleWithFixedDelay(new NoticeRotateTask(), 5, 5,
                TimeUnit.SECONDS);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Shutdown stops further runs; onStart makes a fresh executor on the next start.
        noticeExecutor.shutdown();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Runs on the executor thread, so it only posts MSG_BANNER_SCROLL; the index is advanced and
     * the pager itself is moved in handleMessage.
     */
    private class BannerRotateTask implements Runnable {
        @Override
        public void run() {
            handler.sendEmptyMessage(MSG_BANNER_SCROLL);
        }
    }

    /**
     * Reads the list into a local so the empty check and the modulo use the same list even if
     * loadNotices replaces the field meanwhile.
     */
    private class NoticeRotateTask implements Runnable {
        @Override
        public void run() {
            // Keeps noticeIndex below the list size; a missing or empty list is skipped so the
            // task keeps running until notices are loaded.
            List<NoticeDao> notices = noticeList;
            if (notices == null || notices.isEmpty()) {
                return;
            }
            noticeIndex = (noticeIndex + 1) % notices.size();
            handler.sendEmptyMessage(MSG_NOTICE_SCROLL);
        }
    }

    /**
     * Each fetch runs on a new thread given this fragment; nothing here keeps or reuses the
     * thread.
     */
    private void fetchBanners() {
        new BannerFetchThread(this).start();
    }

    private void fetchNotices() {
        new NoticeFetchThread(this).start();
    }

    /**
     * The loading indicator shown here is hidden by MSG_REFRESH_DONE.
     */
    private void refreshProducts() {
        showLoading();
        new ProductFetchThread(this).start();
    }

    /**
     * Shows the loading indicator before the status fetch starts on its own thread.
     */
    protected void fetchNewUserStatus() {
        showLoading();
        new NewUserFetchThread(this).start();
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        this.fetchBanners();
        this.fetchNotices();
        this.refreshProducts();
    }
}

/*
 * Shows a points-mall screen: a two-column product grid under a header with the user's points, a
 * sign-in button and a banner carousel. onResume calls refresh, which posts reload; that runs
 * LoadProductsTask to fetch page 1 off the main thread, and handleResult fills the adapter and
 * switches between content and error views. For init and refresh loads, handleResult then calls
 * loadPointInfo, whose worker thread posts MSG_INFO_LOADED or MSG_INFO_FAILED so that
 * handleMessage can fill the header through updateInfo. hasData picks which banner pager is live,
 * and bannerPosition is shared by the scheduled switch task and onPageSelected.
 */
package com.evvavio.app.ui.activity.integralmall;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.media.UMImage;
import com.evvavio.app.R;
import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.commom.util.AdPageFileUtil;
import com.evvavio.app.commom.util.LogUtil;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.activity.MainActivity;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.evvavio.app.ui.adapter.MallBannerPagerAdapter;
import com.evvavio.app.ui.adapter.InteralMallAdapter;
import com.evvavio.app.ui.entities.AccountInfoDao;
import com.evvavio.app.ui.entities.FriendsDao;
import com.evvavio.app.ui.entities.InteralDao;
import com.evvavio.app.ui.entities.InteralProductEntity;
import com.evvavio.app.ui.entities.JFBannerDao;
import com.evvavio.app.ui.entities.TaskResult;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.app.ui.entities.json.SigninResp;
import com.evvavio.app.ui.view.LoopViewPager;
import com.evvavio.app.ui.view.PointView;
import com.evvavio.app.ui.view.dialogfragment.DialogShareFragment;
import com.evvavio.app.ui.view.dialogfragment.callback.ConfirmListener;
import com.evvavio.app.ui.view.dialogfragment.callback.DialogCancelListener;
import com.evvavio.app.ui.view.dialogfragment.confirm.DialogLauncher;
import com.evvavio.app.ui.view.ptrListview.PtrClassicDefaultWraperFrameLayout;
import com.evvavio.app.ui.view.ptrListview.PtrFrameLayout;
import com.evvavio.app.ui.view.recyclerView.FooterLoadView;
import com.evvavio.app.ui.view.recyclerView.GridItemDecoration;
import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.recycler.HeaderFooterAdapter;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.LoadingAsyncTask;
import com.evvavio.base.util.LoadingOwner;
import com.evvavio.base.util.ToastUtil;
import com.evvavio.base.util.exception.BlockException;
import com.evvavio.base.util.exception.BusinessException;
import com.evvavio.base.util.exception.NetFailedException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Listens to banner page changes, to dialog cancellation (which cancels the running product load)
 * and to pull-to-refresh (which reloads from page 1).
 */
public class IntegralMallActivity extends BaseActivity implements ViewPager.OnPageChangeListener, DialogCancelListener, PtrFrameLayout.OnRefreshListener {

    /**
     * Message codes handled in handleMessage; all of them arrive on uiHandler, and every message
     * first dismisses open dialogs.
     */
    public static final int MSG_INFO_LOADED = 0;
    public static final int MSG_INFO_FAILED = 1;
    /**
     * handleMessage reads the sign-in payload from the app cache, not from msg.obj.
     */
    public static final int MSG_SIGNIN_RESULT = 3;
    public static final int MSG_BANNER_SWITCH = 4;
    public static final int MSG_SHARE = 5;

    @BindView(R.id.banner_indicator)
    LinearLayout bannerIndicator;
    @BindView(R.id.banner_viewpager)
    LoopViewPager bannerViewpager;
    @BindView(R.id.blank_view)
    FrameLayout blankView;
    @BindView(R.id.error_view)
    FrameLayout errorView;
    @BindView(R.id.ll_nonedata)
    LinearLayout llNonedata;
    @BindView(R.id.main_top_left)
    ImageView mainTopLeft;
    @BindView(R.id.tv_main_top_title)
    protected TextView tvMainTopTitle;
    @BindView(R.id.main_top_right)
    Button mainTopRight;
    @BindView(R.id.ptr_list)
    PtrClassicDefaultWraperFrameLayout ptrList;
    @BindView(R.id.rv_main)
    RecyclerView rvMain;
    /**
     * These views come from the activity layout; the header inflated in addHeaderView has views
     * with the same ids, so updateInfo and updateSignButton write to both copies to keep them in
     * step.
     */
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_jilu)
    TextView tvJilu;
    @BindView(R.id.tv_chujie)
    TextView tvChujie;
    @BindView(R.id.tv_qiandao)
    TextView tvQiandao;
    @BindView(R.id.rl_getscore)
    RelativeLayout rlGetscore;

    /**
     * Two columns; the SpanSizeLookup set in initData widens the header and footer to both
     * columns.
     */
    final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
    private View headerView;
    /**
     * Backing list handed to the adapter; later changes go through dataAdapter.setItems and
     * addAll.
     */
    private List<InteralProductEntity> dataList = new ArrayList<>();
    private BaseListAdapter<InteralProductEntity> dataAdapter;
    /**
     * Set in handleResult when a page held at least getPageSize items; together with isLoading it
     * gates the scroll-triggered next-page load.
     */
    private boolean hasMore;
    /**
     * True only while a load posted by refresh is pending or running; showContent and showError
     * clear it, so each later onResume loads again.
     */
    private boolean initialized;
    /**
     * Only read for TYPE_INIT loads, to decide whether the loading dialog is shown.
     */
    private boolean showLoading = true;
    private FooterLoadView footerView;
    /**
     * Last page loaded. It is reset to 1 when an init or refresh task starts and raised only when
     * a load-more page returns items.
     */
    private int pageIndex;
    private HeaderFooterAdapter headerAdapter;
    private LoadProductsTask loadTask;
    /**
     * Empty until point info loads; showPointRules opens it only when non-empty.
     */
    private String pointExplainUrl;
    /**
     * Stays empty until point info loads successfully; most actions show a network toast while it
     * is empty. A later failure does not clear it.
     */
    private String userScore;
    private AccountInfoDao accountInfo;

    private List<JFBannerDao> bannerList;
    /**
     * Header copies of the banner views, looked up again on each updateInfo call; they are used
     * when hasData is true.
     */
    private LoopViewPager headerBannerPager;
    private LinearLayout headerIndicator;

    /**
     * Created in onStart and shut down in onStop, so there is a new one for each visible period.
     */
    private ScheduledExecutorService executor;
    /**
     * Written on the executor thread by BannerAutoSwitchTask and on the main thread by
     * onPageSelected; MSG_BANNER_SWITCH applies it on the main thread.
     */
    private int bannerPosition = 0;
    /**
     * Mirrors whether the product list has items. When true, the banner inside the RecyclerView
     * header is used; otherwise the banner from the activity layout is used.
     */
    private boolean hasData = false;
    /**
     * Reused single-item list for the placeholder banner; it is cleared and refilled on each use.
     */
    private List<JFBannerDao> defaultBannerList;
    /**
     * Page indicator, replaced each time a banner adapter is set, so it always matches the current
     * banner count.
     */
    private PointView pointView;
    /**
     * Same value as LoadProductsTask.TYPE_LOAD_MORE, so tasks started by loadNextPage take the
     * append branch.
     */
    private static final int MODE_LOAD_MORE = 2;
    /**
     * Compared against AccountInfoDao.signYn; handleMessage writes the same "Y" literal after
     * sign-in.
     */
    private static final String SIGN_YES = "Y";
    private static final String SIGN_NO = "N";

    @Override
    public void onPageSelected(int position) {
        // Wraps the looping pager's position into the real banner count, using the pager that
        // hasData selects. Example: with 3 banners, position 7 gives 7 % 3 = 1.
        bannerPosition = position % (hasData ? headerBannerPager.getAdapter().getCount() : bannerViewpager.getAdapter().getCount());
        pointView.setPosition(bannerPosition);
        // postInvalidate redraws the indicator with the new position.
        pointView.postInvalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvMainTopTitle.setText(R.string.integralmall);
        mainTopRight.setVisibility(View.VISIBLE);
        mainTopRight.setText("积分规则");
        rvMain.setHasFixedSize(true);
        rvMain.setLayoutManager(gridLayoutManager);
        GridItemDecoration decoration = new GridItemDecoration(this);
        rvMain.addItemDecoration(decoration);
        rvMain.setItemAnimator(new DefaultItemAnimator());
        // The header is added before the footer and before the adapter is attached, so headerView
        // exists when updateSignButton runs below.
        dataAdapter = createAdapter(dataList);
        headerAdapter = new HeaderFooterAdapter(dataAdapter);
        addHeaderView(headerAdapter);
        footerView = new FooterLoadView(this);
        headerAdapter.addFooterView(footerView);
        rvMain.setAdapter(headerAdapter);

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header and footer rows span both columns (getSpanCount returns 2); each product
                // takes one.
                return headerAdapter.isHeaderPosition(position) || headerAdapter.isFooterPosition(position) ?
                        gridLayoutManager.getSpanCount() : 1;
            }
        });

        setupListeners();

        // The account info may be null here; updateSignButton then leaves the button text
        // unchanged.
        accountInfo = EvvavioApplication.getInstance().getAccountInfo();
        updateSignButton(accountInfo);

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Dismissing on every message closes the loading dialog opened by signIn, loadShareInfo or
        // the initial product load.
        dismissAllDialogs();
        switch (msg.what) {
            case MSG_INFO_LOADED:
                InteralDao interalDao = (InteralDao) msg.obj;
                updateInfo(interalDao, true);
                break;
            case MSG_INFO_FAILED:
                updateInfo(null, false);
                break;
            case MSG_SIGNIN_RESULT:
                // The sign-in result is read from the cache key "mine.signin". A null result is
                // allowed: points and bonus then default to "0".
                SigninResp.SigninReturn res = (SigninResp.SigninReturn) appStateManager.getCache()
                        .get("mine.signin");
                if (accountInfo == null) {
                    accountInfo = new AccountInfoDao();
                }
                // The account is marked as signed whatever signStatus says, and it is stored back
                // in the application so later reads see it.
                accountInfo.signYn = "Y";
                accountInfo.userPoint = res != null && !TextUtils.isEmpty(res.userPoint) ? res.userPoint : "0";
                EvvavioApplication.getInstance().setAccountInfo(accountInfo);
                String extraScore = res != null && !TextUtils.isEmpty(res.addPoint) ? res.addPoint : "0";
                updateSignButton(accountInfo);
                // A signStatus of "0" shows the already-signed dialog with no bonus and without
                // reloading points. Any other status reloads point info and shows the bonus in
                // extraScore.
                if (res != null && "0".equals(res.signStatus)) {
                    DialogLauncher.showSignInSuccess(getSupportFragmentManager(), "今日已签到", accountInfo.userPoint,
                            new ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // On confirm, shares with cached share info if there is any,
                                    // or else fetches it in the background through loadShareInfo.
                                    FriendsDao.ShareInfo info = EvvavioApplication.getInstance().getShareInfo();
                                    if (info != null)
                                        shareInfo(info);
                                    else
                                        loadShareInfo();
                                }
                            });
                } else {
                    loadPointInfo();
                    DialogLauncher.showSignInSuccessFull(getSupportFragmentManager(), "签到成功", accountInfo.userPoint, extraScore,
                            new ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    FriendsDao.ShareInfo info = EvvavioApplication.getInstance().getShareInfo();
                                    if (info != null)
                                        shareInfo(info);
                                    else
                                        loadShareInfo();
                                }
                            });
                }
                break;
            case MSG_BANNER_SWITCH:
                // Applies bannerPosition on the main thread, on the same pager that
                // BannerAutoSwitchTask measured.
                if (hasData)
                    headerBannerPager.setCurrentItem(bannerPosition);
                else
                    bannerViewpager.setCurrentItem(bannerPosition);
                break;
            case MSG_SHARE:
                // Share info should be cached by the time this arrives; if not, a toast is shown
                // instead of the share dialog.
                FriendsDao.ShareInfo info = EvvavioApplication.getInstance().getShareInfo();
                if (info != null)
                    shareInfo(info);
                else
                    ToastUtil.showShort(activity, "分享内容获取失败,请稍后再试!");
                break;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        //每4秒钟切换一张图片
        executor = Executors.newSingleThreadScheduledExecutor();
        executor.scheduleWithFixedDelay(new BannerAutoSwitchTask(), 4, 4, TimeUnit.SECONDS);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Shutdown cancels the periodic banner task while the screen is not visible.
        executor.shutdown();
    }

    private void updateInfo(InteralDao interalDao, boolean success) {
        TextView tvScore = (TextView) headerView.findViewById(R.id.tv_score);
        TextView tvJilu = (TextView) headerView.findViewById(R.id.tv_jilu);
        TextView tvQiandao = (TextView) headerView.findViewById(R.id.tv_qiandao);
        RelativeLayout rlRemen = (RelativeLayout) headerView.findViewById(R.id.rl_remen);
        LinearLayout llScore = (LinearLayout) headerView.findViewById(R.id.ll_score);
        headerIndicator = (LinearLayout) headerView.findViewById(R.id.banner_indicator);
        headerBannerPager = (LoopViewPager) headerView.findViewById(R.id.banner_viewpager);


        if (success) {
            pointExplainUrl = interalDao.getPointExplainUrl();
            tvScore.setText(interalDao.getUserPoint());
            // tvChujie is the activity-layout view; the header has no copy of it updated here.
            tvChujie.setText("(" + interalDao.getPointDesc() + ")");
            // Setting userScore enables the detail, history, sign-in, rules and product actions.
            userScore = interalDao.getUserPoint();
            rlGetscore.setVisibility(View.VISIBLE);
            rlRemen.setVisibility(View.VISIBLE);

            this.tvScore.setText(interalDao.getUserPoint());
            bannerList = interalDao.getList_banner();
            // A non-empty banner list gets real banners; otherwise the single default banner is
            // used. In both cases the pager comes from hasData, which handleResult settled before
            // calling loadPointInfo.
            if (bannerList != null && bannerList.size() > 0) {
                if (hasData)
                    showBanner(headerBannerPager, headerIndicator);
                else
                    showBanner(bannerViewpager, bannerIndicator);
            } else {
                if (hasData)
                    showDefaultBanner(headerBannerPager, headerIndicator);
                else
                    showDefaultBanner(bannerViewpager, bannerIndicator);
            }

        } else {
            // userScore is not cleared here, so actions stay enabled if an earlier load succeeded.
            pointExplainUrl = "";
            tvScore.setText("---");
            this.tvScore.setText("---");
            rlGetscore.setVisibility(View.GONE);
            // Clearing the list lets the guard in showDefaultBanner pass.
            bannerList = null;
            if (hasData)
                showDefaultBanner(headerBannerPager, headerIndicator);
            else
                showDefaultBanner(bannerViewpager, bannerIndicator);
        }

        llScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openScoreDetail();
            }
        });
        tvJilu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openExchangeHistory();
            }
        });
        // The header's sign button goes through onSignClick, which first checks whether the user
        // has already signed; the activity's tv_qiandao calls signIn directly.
        tvQiandao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSignClick();
            }
        });

    }

    /**
     * Points the given pager at bannerList, starts at page 0, registers this activity for page
     * changes, and rebuilds the indicator for bannerList.size() dots.
     */
    private void showBanner(LoopViewPager headerBannerPager, LinearLayout headerIndicator) {
        headerBannerPager.setAdapter(new MallBannerPagerAdapter(activity, bannerList));
        headerBannerPager.setCurrentItem(0);
        headerBannerPager.setOnPageChangeListener(this);
        pointView = new PointView(activity, bannerList.size());
        headerIndicator.removeAllViews();
        headerIndicator.addView(pointView);
        headerIndicator.postInvalidate();

    }

    /**
     * Acts only when bannerList is null or empty. It then shows one placeholder banner from a
     * drawable URI and a one-dot indicator.
     */
    private void showDefaultBanner(LoopViewPager headerBannerPager, LinearLayout headerIndicator) {
        if (bannerList == null || bannerList.size() <= 0) {
            if (defaultBannerList == null)
                defaultBannerList = new ArrayList<>();
            defaultBannerList.clear();
            JFBannerDao bean = new JFBannerDao();
            bean.setImageUrl("drawable://2131231186");
            defaultBannerList.add(bean);
            headerBannerPager.setAdapter(new MallBannerPagerAdapter(activity, defaultBannerList));
            headerBannerPager.setCurrentItem(0);
            headerBannerPager.setOnPageChangeListener(this);
            pointView = new PointView(activity, defaultBannerList.size());
            headerIndicator.removeAllViews();
            headerIndicator.addView(pointView);
            headerIndicator.postInvalidate();
        }
    }

    /**
     * Runs on the executor thread. It only computes the next position and leaves the page change
     * to the main thread through MSG_BANNER_SWITCH.
     */
    private class BannerAutoSwitchTask implements Runnable {
        @Override
        public void run() {
            LoopViewPager pager = hasData ? headerBannerPager : bannerViewpager;
            // Skips the run while the chosen pager or its adapter is not set yet, for example
            // before updateInfo first runs for the header pager.
            if (pager == null || pager.getAdapter() == null || pager.getAdapter().getCount() <= 0)
                return;
            // Example: with 3 banners and bannerPosition 2, the next value is (2 + 1) % 3 = 0.
            bannerPosition = (bannerPosition + 1) % (pager.getAdapter().getCount());
            uiHandler.sendEmptyMessage(MSG_BANNER_SWITCH);
        }
    }

    /**
     * Shows the loading dialog, then asks appStateManager on a new thread to load share info and
     * report through uiHandler, and dismisses dialogs after that call returns.
     */
    private void loadShareInfo() {
        showLoading();
        new Thread() {
            @Override
            public void run() {
                appStateManager.loadShareInfo(uiHandler);
                dismissAllDialogs();
            }
        }.start();
    }

    /**
     * Logs a stat event, then opens the share dialog built from the title, description, link and
     * thumbnail image of the share info.
     */
    private void shareInfo(FriendsDao.ShareInfo share) {
        StatEvents.onEvent(activity, "c_3_5_0_point_mall_sign_share");
        LogUtil.logPlain(share.toString());
        new DialogShareFragment.ShareBuilder().setShareType(1)
                .setTitle(share.title)
                .setDescription(share.description)
                .setLinkUrl(share.url)
                .setThumb(new UMImage(activity, share.imgUrl))
                .setEventId("c_3_5_0_point_mall_sign_share_channel")
                .build()
                .showIn(getSupportFragmentManager());
    }

    /**
     * Returns early on null. Otherwise it sets both the header copy and the activity copy of the
     * sign button to the signed or unsigned label; headerView must already be inflated.
     */
    private void updateSignButton(AccountInfoDao dao) {
        if (dao == null)
            return;
        TextView btn = (TextView) headerView.findViewById(R.id.tv_qiandao);
        if (SIGN_YES.equals(dao.signYn)) {
            btn.setText(R.string.mine_signined);
            tvQiandao.setText(R.string.mine_signined);
        } else {
            btn.setText(R.string.mine_signin);
            tvQiandao.setText(R.string.mine_signin);
        }
    }

    protected void addHeaderView(HeaderFooterAdapter headerAdapter) {
        // Inflated with no parent; the HeaderFooterAdapter hosts it as the grid's first row.
        headerView = LayoutInflater.from(this).inflate(R.layout.view_top_interalmall, null);


        headerAdapter.setHeaderView(headerView);
    }

    private BaseListAdapter<InteralProductEntity> createAdapter(List<InteralProductEntity> dataList) {
        return new InteralMallAdapter(activity, dataList);
    }

    /**
     * Wires pull-to-refresh, scroll-to-end paging and product clicks; initData calls it after the
     * adapters exist.
     */
    private void setupListeners() {
        ptrList.setOnRefreshListener(this);
        rvMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger a next-page load.
                if (dy > 0) {
                    // The cast holds because GridLayoutManager extends LinearLayoutManager.
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int visibleItemCount = mLayoutManager.getChildCount();
                    int totalItemCount = mLayoutManager.getItemCount();
                    int pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (!isLoading() && hasMore) {
                        // Total count includes the header and footer, and is decremented first.
                        // Example: 6 visible items, first visible 5, total 12 gives 6 + 5 = 11 ≥
                        // 11, so the next page loads.
                        if ((visibleItemCount + pastVisiblesItems) >= (--totalItemCount)) {
                            loadNextPage();
                        }
                    }
                }
            }
        });
        dataAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<InteralProductEntity>() {
            @Override
            public void onItemClick(View parent, int position, InteralProductEntity data) {


                // Opening a product needs loaded points; the product sub id and the user's score
                // are passed to the detail screen.
                if (!TextUtils.isEmpty(userScore)) {

                    StatEvents.onEventWithLabel(activity, "c_3_5_0_point_mall_product", data.getProductSubId());
                    Bundle bundle = new Bundle();
                    bundle.putString("productid", data.getProductSubId());
                    bundle.putString("myscore", userScore);
                    ActivityLauncher.startActivityWithBundle(activity, bundle, IntegralDetailActivity.class);
                } else if (TextUtils.isEmpty(userScore)) {
                    ToastUtil.showShort(activity, getString(R.string.bad_network_toast));
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume scrolls to the top and reloads, unless a load started by refresh is still
        // pending.
        rvMain.scrollToPosition(0);
        refresh();
    }

    private void refresh() {
        // Guards against posting a second reload while one is pending; showContent or showError
        // clear the flag when the load ends.
        if (!initialized) {
            initialized = true;
            // Posting defers the load until the current resume work on the main thread finishes.
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    reload(true);
                }
            });
        }
        // Stops any pull-to-refresh indicator right away; the task calls refreshComplete again
        // when it finishes.
        ptrList.refreshComplete();
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        // TYPE_REFRESH resets pageIndex to 1 and replaces the list even with an empty page.
        startLoad(LoadProductsTask.TYPE_REFRESH);
    }


    /**
     * Fetches point info on a new thread and reports it through MSG_INFO_LOADED with the data, or
     * MSG_INFO_FAILED when the response is null or unsuccessful or a BusinessException is thrown.
     */
    private void loadPointInfo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AutoParseBaseResp<InteralDao> resp = appStateManager.fetchPointInfo(
                            AdPageFileUtil.getDensityScale(activity) == 8 ? 6 : AdPageFileUtil.getDensityScale(activity));
                    if (resp != null && resp.isSuccessNew()) {
                        uiHandler.obtainMessage(MSG_INFO_LOADED, resp.getData()).sendToTarget();
                    } else {
                        uiHandler.obtainMessage(MSG_INFO_FAILED).sendToTarget();
                    }
                } catch (BusinessException e) {
                    e.printStackTrace();
                    uiHandler.obtainMessage(MSG_INFO_FAILED).sendToTarget();
                }
            }
        }).start();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_integralmall;
    }

    @Override
    protected void onDestroy() {
        // Listeners are removed and the load is cancelled before the base class tears down, so no
        // scroll or task callback calls back into this activity after that.
        rvMain.clearOnScrollListeners();
        cancelLoadTask();
        super.onDestroy();
    }

    @Override
    protected String getPageName() {
        return "";
    }

    /**
     * Handles clicks on activity-layout views; the header's own views get listeners in updateInfo.
     */
    @OnClick({R.id.ll_error, R.id.tv_qiandao, R.id.tv_jilu, R.id.ll_score, R.id.rl_getscore, R.id.main_top_left, R.id.main_top_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_error:
                // Retry goes through refresh, so it does nothing while a load is already pending.
                refresh();
                break;
            case R.id.tv_qiandao:
                signIn();
                break;
            case R.id.tv_jilu:
                openExchangeHistory();
                break;
            case R.id.ll_score:
                openScoreDetail();
                break;
            case R.id.rl_getscore:
                StatEvents.onEvent(activity, "c_3_5_0_point_mall_point_go");
                // Opens the main screen with the tab bundle for index 1.
                ActivityLauncher.startActivityWithBundle(this,
                        MainActivity.createTabBundle(1),
                        MainActivity.class
                );
                break;
            case R.id.main_top_left:
                onBackPressed();
                break;
            case R.id.main_top_right:
                showPointRules();
                break;
        }
    }

    /**
     * Needs loaded points and a non-empty explain URL; each missing piece gets its own toast.
     */
    private void showPointRules() {
        StatEvents.onEvent(activity, "c_3_5_0_point_mall_point_ins");
        if (TextUtils.isEmpty(userScore)) {
            ToastUtil.showShort(activity, getString(R.string.bad_network_toast));
        } else {
            if (!TextUtils.isEmpty(this.pointExplainUrl)) {
                EvvavioH5Activity.launch(activity, this.pointExplainUrl);
            } else
                ToastUtil.showShort(activity, "积分说明地址获取失败");
        }
    }

    private void onSignClick() {
        StatEvents.onEvent(activity, "c_3_5_0_point_mall_sign");
        if (accountInfo != null && SIGN_YES.equals(accountInfo.signYn)) {
            // Prefers the score shown on screen, falling back to the account's points when that
            // text is empty or the "---" placeholder.
            String point = !TextUtils.isEmpty(tvScore.getText()) && !"---".equals(tvScore.getText().toString()) ? tvScore.getText().toString() : accountInfo.userPoint;
            DialogLauncher.showSignInSuccess(getSupportFragmentManager(), "今日已签到", point,
                    new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            FriendsDao.ShareInfo info = EvvavioApplication.getInstance().getShareInfo();
                            if (info != null)
                                shareInfo(info);
                            else
                                loadShareInfo();
                        }
                    });
        } else {
            // Not signed yet, or no account info: this starts a server sign-in.
            signIn();
        }

    }

    private void openExchangeHistory() {
        StatEvents.onEvent(activity, "c_3_5_0_point_mall_exchange_his");
        if (TextUtils.isEmpty(userScore)) {
            ToastUtil.showShort(activity, getString(R.string.bad_network_toast));
        } else {
            ActivityLauncher.startActivity(activity, IntegralDuihuanListActivity.class);
        }
    }

    /**
     * Needs loaded points. The request runs on a new thread, and handleMessage closes the loading
     * dialog when a message arrives.
     */
    private void signIn() {
        if (TextUtils.isEmpty(userScore)) {
            ToastUtil.showShort(activity, getString(R.string.bad_network_toast));
        } else {
            showLoading();
            new Thread() {
                @Override
                public void run() {
                    appStateManager.signIn(uiHandler);

                }
            }.start();
        }
    }

    private void openScoreDetail() {
        StatEvents.onEvent(activity, "c_3_5_0_point_mall_point_num");
        if (TextUtils.isEmpty(userScore)) {
            ToastUtil.showShort(activity, getString(R.string.bad_network_toast));
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("score", userScore);
            ActivityLauncher.startActivityWithBundle(activity, bundle, IntegralMingxiActivity.class);
        }
    }

    private void loadNextPage() {
        // pageIndex only advances in handleResult when items arrive, so after a failed or empty
        // page the same page number is requested again.
        startLoadPage(MODE_LOAD_MORE, this.pageIndex + 1);
    }

    protected int getPageSize() {
        // A page with fewer items than this marks the end of the list.
        return 10;
    }

    /**
     * TYPE_INIT replaces the list only when the new page is not empty.
     */
    public void reload(boolean showBigLoading) {
        this.showLoading = showBigLoading;
        startLoad(LoadProductsTask.TYPE_INIT);
    }

    /**
     * Any running load is cancelled first, so at most one LoadProductsTask is active. The empty
     * params make fetchPage use page 1.
     */
    private void startLoad(int type) {
        cancelLoadTask();
        loadTask = new LoadProductsTask(this, type);
        loadTask.startTask(new Integer[0]);
    }

    private void startLoadPage(int type, int pageIndex) {
        cancelLoadTask();
        loadTask = new LoadProductsTask(this, type);
        loadTask.startTask(new Integer[]{pageIndex});
    }

    private void cancelLoadTask() {
        // loadTask is nulled before a replacement is assigned; onLoadingCancelled uses this to
        // tell a replaced task apart from a cancelled one.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
        loadTask = null;
    }

    private void showLoadError() {
        // A failed next page keeps the list on screen and only resets the footer to state 3 with a
        // toast.
        if (footerView != null) {
            footerView.setState(3);
            ToastUtil.showShort(this, getString(R.string.bad_network_toast));
        }
    }

    @Override
    public void onCancel() {
        cancelLoadTask();
    }

    /**
     * Marks taskResult successful and returns the page only when the response reports success;
     * otherwise it returns null and leaves taskResult unsuccessful. Network and block exceptions
     * go to fetchPage.
     */
    private List<InteralProductEntity> fetchProducts(TaskResult<List<InteralProductEntity>> taskResult, int pageIndex) throws NetFailedException, BlockException {
        AutoParseBaseResp<List<InteralProductEntity>> resp = appStateManager.fetchProductPage(pageIndex);
        if (resp.isSuccessNew()) {
            taskResult.setSuccess(true);
            return resp.getData();
        }
        return null;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        StatEvents.onEvent(activity, "");
    }

    private void showError() {
        // Resetting hasData makes later banner work use the activity-layout pager, because the
        // grid is hidden.
        initialized = false;
        tvScore.setText("---");
        llNonedata.setVisibility(View.VISIBLE);
        blankView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        rvMain.setVisibility(View.GONE);
        ptrList.setVisibility(View.GONE);
        hasData = false;
    }

    private void showContent() {
        initialized = false;
        // Visibility depends on the adapter's whole data size, not the last page, so an empty
        // refresh shows the blank view.
        boolean showContent = dataAdapter.getDataSize() > 0;
        llNonedata.setVisibility(showContent ? View.GONE : View.VISIBLE);
        blankView.setVisibility(showContent ? View.GONE : View.VISIBLE);
        errorView.setVisibility(View.GONE);
        rvMain.setVisibility(showContent ? View.VISIBLE : View.GONE);
        ptrList.setVisibility(showContent ? View.VISIBLE : View.GONE);
        hasData = showContent;
    }


    /**
     * Loads one product page in the background and applies it on completion according to its type;
     * only one task is kept in loadTask.
     */
    private class LoadProductsTask extends LoadingAsyncTask {
        static final int TYPE_INIT = 0;
        static final int TYPE_REFRESH = 1;
        static final int TYPE_LOAD_MORE = 2;
        static final int TYPE_RELOAD = 3;

        private int type;

        public LoadProductsTask(LoadingOwner owner, int type) {
            super(owner);
            this.type = type;
        }

        @Override
        protected void onLoadingStart() {
            // Init and refresh always start from page 1, set at task start and before the fetch.
            if (type == TYPE_INIT || type == TYPE_REFRESH) pageIndex = 1;
            if (type == TYPE_INIT && showLoading) {
                showDialog(IntegralMallActivity.this);
            }
            if (footerView != null) {
                // The footer shows state 1 only while a next page loads; any other load puts it in
                // state 3.
                if (type == TYPE_LOAD_MORE) {
                    footerView.setState(1);
                } else {
                    footerView.setState(3);
                }
            }
        }


        /**
         * Uses params[0] as the page number and defaults to 1 when none is given. Network and
         * block failures are logged and return an unsuccessful result, which leads to the error
         * path.
         */
        protected TaskResult<List<InteralProductEntity>> fetchPage(Integer[] params) {
            TaskResult<List<InteralProductEntity>> taskResult = new TaskResult<>();
            int pageIndex = 1;
            if (params != null && params.length > 0) pageIndex = params[0];
            try {
                List<InteralProductEntity> products = IntegralMallActivity.this.fetchProducts(taskResult, pageIndex);
                if (taskResult.isSuccess()) {
                    taskResult.setData(products);
                }
            } catch (NetFailedException e) {
                e.printStackTrace();
            } catch (BlockException e) {
                e.printStackTrace();
            }
            return taskResult;
        }

        /**
         * A cancelled load shows the error view and clears initialized, so the next onResume loads
         * again, unless a newer task replaced it.
         */
        @Override
        protected void onLoadingCancelled() {
            if (loadTask == null || loadTask == this) {
                showError();
            }
        }

        @Override
        protected Object runInBackground(Object[] args) throws BlockException {
            return fetchPage((Integer[]) args);
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void onResult(Object result) {
            handleResult((TaskResult<List<InteralProductEntity>>) result);
        }

        /**
         * On success it updates hasMore, applies the page by type, sets the footer and recomputes
         * the views. On failure it shows the full error view for a non-paging load, or only the
         * footer error for a next page.
         */
        protected void handleResult(TaskResult<List<InteralProductEntity>> taskResult) {
            if (taskResult.isSuccess()) {
                List<InteralProductEntity> products = taskResult.getData();

                // Example: 10 items gives hasMore true and 7 gives false; a null page also gives
                // false.
                hasMore = products != null && products.size() >= getPageSize();
                if (type == TYPE_INIT) {
                    if (products != null && products.size() > 0) {
                        dataAdapter.setItems(products);
                    }
                } else if (TYPE_REFRESH == type) {
                    // Unlike init, a refresh replaces the list even with an empty page, clearing
                    // old products.
                    if (products != null) {
                        dataAdapter.setItems(products);
                    }
                } else if (TYPE_LOAD_MORE == type) {
                    if (products != null && products.size() > 0) {
                        dataAdapter.addAll(products);
                        // The page number advances only after a non-empty page has been appended.
                        pageIndex++;
                    }
                } else if (TYPE_RELOAD == type) {
                    if (products != null && products.size() > 0) {
                        dataAdapter.setItems(products);
                    }
                }

                if (footerView != null) {
                    if (hasMore) {
                        // State 3 while more pages remain and state 2 at the end.
                        footerView.setState(3);
                    } else {
                        footerView.setState(2);
                    }
                }
                // Runs before loadPointInfo below, so hasData is already set when updateInfo picks
                // a banner pager.
                showContent();
            } else {
                if (TYPE_LOAD_MORE != type) {
                    showError();
                } else {
                    showLoadError();
                }
            }

            ptrList.refreshComplete();
            // Point info is reloaded only after init and refresh loads, not after each next page.
            if (type == TYPE_INIT || TYPE_REFRESH == type) {
                loadPointInfo();
            }
        }


    }


}

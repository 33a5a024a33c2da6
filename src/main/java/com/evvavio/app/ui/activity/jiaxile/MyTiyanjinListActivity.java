/*
 * Shows a paged list of TiyanjinEntity items under a header of three amounts, with a blank panel
 * for an empty list and an error panel for failed loads. On the first onResume, one refresh is
 * posted. Each load creates an ExperienceLoadTask that replaces any running one. The task's
 * loadInBackground fetches through appStateManager and passes its TaskResult to handleResult.
 * handleResult merges the items according to the task type, rebinds the header, sets hasMore, then
 * calls updateTopView to choose between the list and the blank panel. The activity and the inner
 * task share loadTask, pageIndex, hasMore and needsHeader. The nav bar background is transparent
 * at the top of the list and opaque once the list is scrolled or an error is shown.
 */
package com.evvavio.app.ui.activity.jiaxile;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.ScreenUtil;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.activity.account.DescriptionActivity;
import com.evvavio.app.ui.adapter.MyTiyanjinListAdpater;
import com.evvavio.app.ui.entities.TaskResult;
import com.evvavio.app.ui.entities.TiyanjinDao;
import com.evvavio.app.ui.entities.TiyanjinEntity;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.app.ui.view.dialogfragment.callback.DialogCancelListener;
import com.evvavio.app.ui.view.dialogfragment.confirm.DialogLauncher;
import com.evvavio.app.ui.view.recyclerView.FooterLoadView;
import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.recycler.HeaderFooterAdapter;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.LoadingAsyncTask;
import com.evvavio.base.util.LoadingOwner;
import com.evvavio.base.util.ToastUtil;
import com.evvavio.base.util.exception.BlockException;
import com.evvavio.base.util.exception.NetFailedException;

import java.util.ArrayList;
import java.util.List;

/***
 * 我的体验金列表页，分页加载。
 */

public class MyTiyanjinListActivity extends BaseActivity implements DialogCancelListener {
    public static final String TYPE_1="1";
    public static final String TYPE_2="2";
    public static final String TYPE_3="3";
    public static final String TYPE_4="4";

    @BindView(R.id.tv_main_top_title)
    protected TextView tvMainTopTitle;

    @BindView(R.id.main_top_left)
    ImageView mainTopLeft;

    @BindView(R.id.rv_main)
    RecyclerView rvMain;//列表

    @BindView(R.id.nav_bar)
    RelativeLayout navBar;

    @BindView(R.id.ll_blank)
    LinearLayout llBlank;

    @BindView(R.id.error_view)
    FrameLayout errorView;

    @BindView(R.id.main_top_right)
    Button mainTopRight;

    @BindView(R.id.ll_top)
    LinearLayout llTop;

    /**
     * Handed to the adapter when it is built. Later loads change the shown items through setItems
     * and addAll on dataAdapter.
     */
    private List<TiyanjinEntity> dataList = new ArrayList<>();
    private BaseListAdapter<TiyanjinEntity> dataAdapter;//数据源
    /**
     * Wraps dataAdapter to add the header and footer rows. This wrapper, not dataAdapter, is the
     * adapter set on rvMain.
     */
    private HeaderFooterAdapter adapter;
    private RelativeLayout headerView;//header
    private FooterLoadView footerView;//foot

    /**
     * Set on the first onResume so the initial load runs once and not on every resume.
     */
    private boolean loadRequested;
    /**
     * Last page loaded. It is reset to 1 when a TYPE_INIT task starts and advanced only when a
     * load-more returns items.
     */
    private int pageIndex;

    /**
     * The newest task, or null when none is running. cancelLoadTask always nulls it.
     */
    private ExperienceLoadTask loadTask;

    /**
     * True when the last response held a full page of getPageSize() items.
     */
    private boolean hasMore;//分页的loadmore
    /**
     * Decides whether a TYPE_INIT load opens the loading dialog.
     */
    private boolean needsHeader = true;

    /**
     * One load. The type, fixed at construction, decides how handleResult merges the items it
     * fetched.
     */
    private class ExperienceLoadTask extends LoadingAsyncTask {
        static final int TYPE_INIT = 0;
        static final int TYPE_LOAD_MORE = 2;
        static final int TYPE_RELOAD = 3;//刷新

        private int type;

        @Override
        protected Object runInBackground(Object[] params) throws BlockException {
            // The params array comes from loadData, which passes it empty, or from loadPageAt,
            // which passes one element.
            return loadInBackground((Integer[]) params);
        }

        @Override
        protected void onResult(Object result) {
            handleResult((TaskResult) result);
        }

        public ExperienceLoadTask(LoadingOwner owner, int type) {
            super(owner);
            this.type = type;//设置类型
        }

        @Override
        protected void onLoadingStart() {//这里配置刷新重新加载
            // Resetting to 1 before the fetch means a later loadNextPage asks for page 2.
            if (type == TYPE_INIT) {
                pageIndex = 1;
                if (needsHeader) {
                    // The activity is passed as the cancel listener, so cancelling this dialog
                    // reaches onCancel and cancels the task.
                    showDialog(MyTiyanjinListActivity.this);
                }
            }
            // footerView is null until initData creates it.
            if (footerView != null) {
                if (type == TYPE_LOAD_MORE) {
                    footerView.setState(3);
                } else {
                    footerView.setState(3);
                }
            }
        }

        /**
         * Defaults to page 1 when params is null or empty. A NetFailedException or BlockException
         * is printed and swallowed, and the result is still returned with no data set.
         */
        protected TaskResult<TiyanjinDao> loadInBackground(Integer[] params) {//加载页面
            TaskResult<TiyanjinDao> result = new TaskResult<TiyanjinDao>();
            try {
                int pageIndex = 1;
                if (params != null && params.length > 0) {//配置当前页面....
                    pageIndex = params[0].intValue();
                }
                TiyanjinDao dao = fetchDao(result, pageIndex);//这个方法拿到页面数据
                // Data is attached only on success, so handleResult reads getData only on its
                // success branch.
                if (result.isSuccess()) {
                    result.setData(dao);
                }
            } catch (NetFailedException e) {
                e.printStackTrace();
            } catch (BlockException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onLoadingCancelled() {
            // A cancelled load is shown like a failed one, with the error view, unless a newer task
            // replaced it.
            if (loadTask == null || loadTask == this) {
                showErrorView(true);
            }
        }

        protected void handleResult(TaskResult<TiyanjinDao> result) {
            if (result.isSuccess()) {

                List<TiyanjinEntity> tiyanjinEntityList = result.getData().getExperienceList();

                // With a page size of 15, a response of 15 items gives hasMore true. A response of
                // 14 items, or a null list, gives false.
                hasMore = !(tiyanjinEntityList == null || tiyanjinEntityList.size() < getPageSize());

                // An empty or null list on TYPE_INIT or TYPE_RELOAD leaves the adapter items and
                // the header untouched. updateTopView still decides visibility from the current
                // adapter size.
                if (type == TYPE_INIT) {//第一次进来
                    if (tiyanjinEntityList != null && tiyanjinEntityList.size() > 0) {
                        //加载数据

                        navBar.getBackground().setAlpha(0);
                        dataAdapter.setItems(tiyanjinEntityList);
                        bindTopStats(result.getData());
                    }
                } else if (TYPE_LOAD_MORE == type) {
                    if (tiyanjinEntityList != null && tiyanjinEntityList.size() > 0) {
                        dataAdapter.addAll(tiyanjinEntityList);
                        // Advanced only when items arrived, so an empty page does not move ahead.
                        // Example: after init pageIndex is 1, loadNextPage requests 2, and it
                        // becomes 2 once page 2 returns items.
                        pageIndex++;
                    }
                } else if (TYPE_RELOAD == type) {
                    if (tiyanjinEntityList != null && tiyanjinEntityList.size() > 0) {
                        dataAdapter.setItems(tiyanjinEntityList);
                        bindTopStats(result.getData());
                    }
                }

                if (footerView != null) {

                    if (hasMore) {
                        footerView.setState(3);
                    } else {
                        footerView.setState(3);
                    }
                }

                // Runs after the merge so it sees the new adapter size.
                updateTopView();

            } else {
                // A failed first load or reload replaces the list with the error view. A failed
                // load-more keeps the list and shows a toast.
                if (TYPE_LOAD_MORE != type) {
                    showErrorView(true);
                } else {
                    showNetworkError();
                }
            }
            // Runs on both branches, so the dialog opened in onLoadingStart is closed.
            dismissAllDialogs();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tiyanjin_list;
    }

    @Override
    protected void configureWindow() {

    }

    /**
     * The adapter chain must be complete, with the header set and the footer added, before it is
     * set on rvMain.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        tvMainTopTitle.setText(getTitleText());
//        mainTopRight为使用规则
        mainTopRight.setVisibility(View.VISIBLE);
        mainTopRight.setText(getString(R.string.use_tip));

        rvMain.setLayoutManager(new LinearLayoutManager(this));
        rvMain.setItemAnimator(new DefaultItemAnimator());
        // 设置列表适配器
        dataAdapter = createAdapter(dataList);
        adapter = new HeaderFooterAdapter(dataAdapter);
        setHeader(adapter);
        // 设置列表底部
        footerView = new FooterLoadView(this);
        adapter.addFooterView(footerView);
        // The nav bar starts transparent, because the list starts at its top.
        navBar.getBackground().setAlpha(0);
        rvMain.setAdapter(adapter);

        setScrollListener();

    }

    private String getTitleText() {
        return getString(R.string.myexperiencemoney);
    }

    /**
     * Installs an empty container as the header. bindTopStats fills it after a successful load.
     */
    protected void setHeader(HeaderFooterAdapter headerFooterAdapter) {
        headerView = new RelativeLayout(this);//headerView创建....

        headerFooterAdapter.setHeaderView(headerView);
    }

    /**
     * 创建列表的adapter
     *
     * @param dataList
     * @return
     */
    private BaseListAdapter<TiyanjinEntity> createAdapter(List<TiyanjinEntity> dataList) {
        return new MyTiyanjinListAdpater(activity, dataList);
    }


    private void setScrollListener() {
        rvMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(-1) is false only when the list is at its top. The bar is
                // fully transparent there (alpha 0) and fully opaque (255) anywhere else.
                if (!recyclerView.canScrollVertically(-1)) {
                    navBar.getBackground().setAlpha(0);
                } else {
                    navBar.getBackground().setAlpha(255);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!loadRequested) {
            loadRequested = true;

            // Posting defers the first load until onResume has returned.
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    refresh(true);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // The scroll listener and the running task are cleared before super.onDestroy.
        rvMain.clearOnScrollListeners();
        cancelLoadTask();

        super.onDestroy();
    }

    @OnClick({R.id.main_top_left, R.id.ll_error, R.id.main_top_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_top_left:
                onBackPressed();
                break;
            // Tapping the error panel retries from page 1 with the loading dialog.
            case R.id.ll_error:
                refresh(true);
                break;
            case R.id.main_top_right:
                // Logs an analytics event, then opens DescriptionActivity with the int 3 under the
                // key description.key.
                StatEvents.onEvent(activity, "c_3_2_0_tyj_instruction");
                Bundle bundle = new Bundle();
                bundle.putInt("description.key", 3);
                ActivityLauncher.startActivityWithBundle(this, bundle, DescriptionActivity.class, false);
                break;
        }
    }

    // 返回键
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The return event is logged after the default back handling.
        StatEvents.onEvent(activity, "c_3_2_0_tyj_return");
    }


    /**
     * Always loads with TYPE_INIT, so pageIndex is reset to 1. requiresHeader controls only
     * whether the loading dialog appears.
     */
    public void refresh(boolean requiresHeader) {
        this.needsHeader = requiresHeader;
        loadData(ExperienceLoadTask.TYPE_INIT);
    }

    private void loadNextPage() {
        // Asks for the page after pageIndex without changing it here. handleResult advances
        // pageIndex only once that page returns items.
        loadPageAt(ExperienceLoadTask.TYPE_LOAD_MORE, pageIndex + 1);
    }

    // 加载初始数据
    private void loadData(int type) {
        // The old task is cancelled and dropped before the new one is stored, so loadTask always
        // refers to the newest task.
        cancelLoadTask();

        // 开启任务
        loadTask = new ExperienceLoadTask(this, type);
        // An empty array makes loadInBackground use page 1.
        loadTask.startTask(new Integer[0]);
    }

    private void loadPageAt(int type, int pageIndex) {
        cancelLoadTask();

        // 开启任务
        loadTask = new ExperienceLoadTask(this, type);
        loadTask.startTask(new Integer[]{pageIndex});
    }

    private void cancelLoadTask() {
        // A task that is already cancelled is not cancelled again. The field is cleared either
        // way.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
        loadTask = null;
    }

    /**
     * Called through DialogCancelListener when the loading dialog is cancelled. It stops the
     * current load.
     */
    @Override
    public void onCancel() {
        cancelLoadTask();
    }

    private void showNetworkError() {
        // Shows the toast only when the footer exists, that is, after initData.
        if (footerView != null) {//网络错误
            footerView.setState(3);

            ToastUtil.showShort(this, getString(R.string.bad_network_toast));
        }
    }

    /**
     * Marks result successful only when isSuccessNew holds, and otherwise returns null with result
     * unchanged. Exceptions from the query propagate to loadInBackground.
     */
    private TiyanjinDao fetchDao(TaskResult<TiyanjinDao> result, int pageIndex) throws NetFailedException, BlockException {
        AutoParseBaseResp<TiyanjinDao> wraper = appStateManager.queryTiyanjin();
        if (wraper.isSuccessNew()) {
            result.setSuccess(true);
        } else {
            return null;
        }
        return wraper.getData();
    }

    private void showErrorView(boolean show) {
        if (show) {
            // Hiding the error view leaves the nav bar alpha as it is. Showing it makes the bar
            // opaque.
            navBar.getBackground().setAlpha(255);
        }
        this.errorView.setVisibility(show ? View.VISIBLE : View.GONE);
        this.rvMain.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void updateTopView() {
        // The adapter's data size, which includes items from earlier pages, decides between the
        // list and the blank panel.
        boolean hasLoans = !(dataAdapter.getDataSize() <= 0);
        if (!hasLoans) {
            navBar.getBackground().setAlpha(0);
            // Clearing first keeps repeated empty loads from stacking several top views in llTop.
            llTop.removeAllViews();
            View topView = View.inflate(this, R.layout.view_top_tiyanjin, null);

            TextView tv_totalmoney = (TextView) topView.findViewById(R.id.tv_totalmoney);
            TextView tv_daishou = (TextView) topView.findViewById(R.id.tv_daishou);
            TextView tv_leiji = (TextView) topView.findViewById(R.id.tv_leiji);
            // With no items, the amounts in the top area are all shown as 0.
            ScreenUtil.setAmountText(tv_totalmoney, "0");
            ScreenUtil.setAmountText(tv_daishou, "0");
            ScreenUtil.setAmountText(tv_leiji, "0");

            RelativeLayout rl_tip = (RelativeLayout) topView.findViewById(R.id.rl_tip);
            rl_tip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogLauncher.showSingleConfirmWithButton(getSupportFragmentManager(), getString(R.string.dialog_top_tip), getString(R.string.experience_tip), getString(R.string.i_know));
                }
            });
            // Filled only when the list is empty. With items present, llTop keeps whatever it held
            // before.
            llTop.addView(topView);
        }
        llBlank.setVisibility(hasLoans ? View.GONE : View.VISIBLE);
        rvMain.setVisibility(hasLoans ? View.VISIBLE : View.GONE);
        // Any successful load hides the error view, whichever panel is chosen.
        errorView.setVisibility(View.GONE);
    }

    private void bindTopStats(TiyanjinDao tiyanjinDao) {
        // Clearing first means each successful first load or reload replaces the header instead of
        // adding another one.
        headerView.removeAllViews();
        View topView = View.inflate(this, R.layout.view_top_tiyanjin, null);

        TextView tv_totalmoney = (TextView) topView.findViewById(R.id.tv_totalmoney);
        TextView tv_daishou = (TextView) topView.findViewById(R.id.tv_daishou);
        TextView tv_leiji = (TextView) topView.findViewById(R.id.tv_leiji);
        ScreenUtil.setAmountText(tv_totalmoney, tiyanjinDao.getExperienceTotalAmt());
        ScreenUtil.setAmountText(tv_daishou, tiyanjinDao.getExperienceRestAmt());
        ScreenUtil.setAmountText(tv_leiji, tiyanjinDao.getExperienceEarnAmt());

        RelativeLayout rl_tip = (RelativeLayout) topView.findViewById(R.id.rl_tip);
        rl_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogLauncher.showSingleConfirmWithButton(getSupportFragmentManager(), getString(R.string.dialog_top_tip), getString(R.string.experience_tip), getString(R.string.i_know));
            }
        });

        headerView.addView(topView);
    }


    /**
     * 返回分页的项目数
     */
    protected int getPageSize() {
        // Used only to set hasMore. A response shorter than 15 items marks the last page.
        return 15;
    }

    @Override
    protected String getPageName() {
        return "pv_3_2_0_tyj";
    }
}

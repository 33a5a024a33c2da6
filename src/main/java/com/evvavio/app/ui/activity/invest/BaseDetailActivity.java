/*
 * Abstract base for screens that show one Parcelable entity. It first shows the entity passed in
 * the intent, then refetches it in the background on the first resume and on each pull-to-refresh.
 * A successful non-null result replaces the held entity and redraws the screen. Subclasses supply
 * fetchDetail, which runs inside LoadDetailTask's background step, plus showDetail and
 * beginInvest. At most one load task is referenced at a time: startLoading cancels the previous
 * task, and onDestroy cancels the current one.
 */
package com.evvavio.app.ui.activity.invest;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.commom.exception.BusinessException;
import com.evvavio.app.commom.util.AsyncLoadTask;
import com.evvavio.app.commom.util.TaskHost;
import com.evvavio.app.commom.util.ToastUtil;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.activity.login.OpenAccountSuccessActivity;
import com.evvavio.app.ui.entities.TaskResult;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.app.ui.view.ObservableScrollView;
import com.evvavio.app.ui.view.ptrListview.PtrClassicDetailFrameLayout;
import com.evvavio.app.ui.view.ptrListview.PtrFrameLayout;

/**
 * 投资 基类
 */

public abstract class BaseDetailActivity<Entity extends Parcelable> extends BaseActivity implements PtrFrameLayout.OnRefreshListener {

    public static final String YES = "Y";
    public static final String TAG = BaseDetailActivity.class.getSimpleName();
    /**
     * Intent extra key under which callers pass the entity that initViews reads.
     */
    public static final String EXTRA_DETAIL = "datail";

    public static final int REQUEST_CODE_DETAIL = 20;

    public static final int REQUEST_CODE_INVEST = 21;

    @Bind(R.id.nav_bar)
    RelativeLayout navBar;
    @Bind(R.id.sv_main)
    ObservableScrollView svMain;
    @Bind(R.id.ptr_list)
    PtrClassicDetailFrameLayout ptrList;
    @Bind(R.id.main_top_left)
    ImageView mainTopLeft;
    @Bind(R.id.tv_main_top_title)
    TextView tvMainTopTitle;

    @Bind(R.id.pb_loading)
    ProgressBar pbLoading;

    /**
     * Starts as the intent extra, which may be null. It is replaced only by setDetail when a fetch
     * succeeds with non-null data.
     */
    protected Entity detail;
    private LoadDetailTask loadTask;
    /**
     * Set after the first automatic load so that later resumes do not refetch; further loads come
     * only from pull-to-refresh.
     */
    private boolean loaded;

    @Override
    protected void initData() {
        setNavBarColor(R.color.colorNavBar);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // A missing extra leaves detail null, so nothing is drawn here and the first load passes
        // {null} to the task.
        detail = getIntent().getParcelableExtra(EXTRA_DETAIL);
        // An alpha of 0 makes the nav bar background fully transparent while the bar's children
        // stay visible.
        navBar.getBackground().setAlpha(0);
        ptrList.setOnRefreshListener(this);
        pbLoading.setVisibility(View.INVISIBLE);
        svMain.setOnScrollListener(new ScrollStateListener(this));
        if (null != detail) {
            showDetail(detail);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so any pull-to-refresh indicator left open is reset before a load
        // may start.
        ptrList.refreshComplete();
        if (!loaded) {
            startLoading();
            loaded = true;
        }
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        startLoading();
    }

    @OnClick({R.id.main_top_left, R.id.btn_begin_invest})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.main_top_left:
                onBackPressed();
                break;
            case R.id.btn_begin_invest:
                beginInvest();
                break;
        }
    }

    private void startLoading() {
        // Cancelling first keeps only the newest task referenced, so a refresh during a running
        // load replaces that load instead of running alongside it.
        cancelLoading();
        loadTask = new LoadDetailTask(this);
        // The entity is wrapped in a Parcelable[] because doInBackground casts params back through
        // Parcelable[] to Entity[].
        loadTask.start(new Parcelable[]{detail});
    }

    private void cancelLoading() {
        if (null != loadTask) {
            if (!loadTask.isCancelled())
                loadTask.cancel(true);

        }
        // Cleared even when the task was already cancelled, so cancelLoading can be called
        // repeatedly.
        loadTask = null;
    }

    @Override
    protected void onDestroy() {
        cancelLoading();
        super.onDestroy();
    }

    /**
     * ReloadDetailTask is not kept in loadTask, so neither cancelLoading nor onDestroy cancels it.
     */
    protected void reloadData() {

        showLoadingDialog();
        new ReloadDetailTask(this).start();
    }

    protected void startOpenAccount() {
        // The static sourceKey is set to this class's simple name before the task starts; like
        // reloadData, this task is not tracked.
        OpenAccountSuccessActivity.sourceKey = TAG;
        showLoadingDialog();
        new OpenAccountTask(this).start();
    }

    private class LoadDetailTask extends AsyncLoadTask {

        public LoadDetailTask(TaskHost taskHost) {
            super(taskHost);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pbLoading.setVisibility(View.VISIBLE);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The Entity[] cast is unchecked and erases to Parcelable[], so it succeeds for the
            // array built in startLoading.
            return loadInBackground((Entity[]) (Parcelable[]) params);
        }

        protected TaskResult<Entity> loadInBackground(Entity... params) {

            TaskResult<Entity> taskResult = new TaskResult<>();

            // With a null array or a null first entity, taskResult is returned as constructed,
            // without setSuccess(true).
            if (params != null && params[0] != null) {

                try {
                    AutoParseBaseResp<Entity> resp = fetchDetail(params[0]);

                    // A response that is not successful and a BusinessException both leave success
                    // unset, so handleResult treats them the same way.
                    if (resp.isSuccess()) {
                        taskResult.setSuccess(true);
                        taskResult.setData(resp.getData());
                    }

                } catch (BusinessException e) {
                    e.printStackTrace();

                }

            }

            return taskResult;
        }

        @Override
        protected void hideLoading() {
            pbLoading.setVisibility(View.INVISIBLE);
        }

        @Override
        protected void onResult(Object result) {
            handleResult((TaskResult<Entity>) result);
        }

        protected void handleResult(TaskResult<Entity> result) {
            // On success, setDetail ignores null data, so a successful but empty response keeps
            // the old entity. In both branches the refresh indicator and progress bar are reset.
            if (result.isSuccess()) {
                setDetail(result.getData());
            } else {
                showNetworkError();
            }
            ptrList.refreshComplete();
            pbLoading.setVisibility(View.INVISIBLE);
        }
    }

    private void showNetworkError() {
        ToastUtil.show(this, getString(R.string.bad_network), 0);
    }

    private void setDetail(Entity detail) {
        if (null != detail) {
            this.detail = detail;
            showDetail(detail);
        }
    }

    /**
     * Called from the background step with the current entity. A BusinessException thrown here is
     * only logged and becomes an unsuccessful result.
     */
    protected abstract AutoParseBaseResp<Entity> fetchDetail(Entity entity) throws
            BusinessException;

    /**
     * Called for the intent extra in initViews and again after each successful fetch that returns
     * non-null data.
     */
    protected abstract void showDetail(Entity detail);

    /**
     * Invoked when btn_begin_invest is clicked.
     */
    protected abstract void beginInvest();
}

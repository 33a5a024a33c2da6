/*
 * Shows a pull-to-refresh list of activity entries, which it always reads from the app cache under
 * "home.activities.list". On start it shows a non-empty cached list at once; otherwise it fetches
 * on a background thread behind a loading dialog. dispatchMessage handles LOAD_CACHE_MSG and
 * LOAD_NETWORK_MSG by re-reading that cache key and showing one of three views: the list, the
 * blank view or the error view. Pulling to refresh fetches again without a dialog, and tapping the
 * error layout fetches again with one. Tapping an item opens either a named screen or a web page,
 * depending on its hrefType.
 */
package com.evvavio.app.ui.activity.home;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.activity.MainActivity;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.evvavio.app.ui.adapter.ActivityListAdapter;
import com.evvavio.app.ui.adapter.BaseRecyclerAdapter;
import com.evvavio.app.ui.entities.ActivitiesDao;
import com.evvavio.app.ui.view.ptrListview.PtrClassicDefaultFrameLayout;
import com.evvavio.app.ui.view.ptrListview.PtrFrameLayout;
import com.evvavio.base.util.ActivityLauncher;

import java.util.List;

public class ActivitiesAvtivity extends BaseActivity implements BaseRecyclerAdapter.OnItemClickListener, PtrFrameLayout.OnRefreshListener {


    /**
     * Last list read from the cache. showActivities pushes this field into the adapter, so it must
     * be assigned before that call.
     */
    private List<ActivitiesDao> activities;
    private ActivityListAdapter adapter;

    @BindView(R.id.main_top_left)
    ImageView mainTopLeft;
    @BindView(R.id.tv_main_top_title)
    TextView tvMainTopTitle;
    @BindView(R.id.recycleview_activity)
    RecyclerView recycleviewActivity;
    @BindView(R.id.ptr_refresh)
    PtrClassicDefaultFrameLayout ptrRefresh;
    @BindView(R.id.blank_view)
    View blankView;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.error_view)
    View errorView;

    /**
     * Message ids handled by dispatchMessage. Any other id only reaches the superclass handler.
     */
    public static final int LOAD_CACHE_MSG = 10;
    public static final int LOAD_NETWORK_MSG = 11;

    @Override
    protected void dispatchMessage(int msgId) {
        super.dispatchMessage(msgId);
        switch (msgId) {
            case LOAD_CACHE_MSG:
                // Both cases end the refresh indicator first, so a refresh started by onRefresh
                // stops spinning whatever the result.
                ptrRefresh.refreshComplete();
                showCachedActivities();
                break;
            case LOAD_NETWORK_MSG:
                ptrRefresh.refreshComplete();
                // Reads the result back from the shared cache rather than from the message itself.
                activities = (List<ActivitiesDao>) appStateManager.getCache().get("home.activities.list");
                //只有当数据为null时才显示错误界面
                if (activities == null) {
                    errorView.setVisibility(View.VISIBLE);
                    ptrRefresh.setVisibility(View.GONE);
                    blankView.setVisibility(View.GONE);
                } else if (activities.size() <= 0) {
                    errorView.setVisibility(View.GONE);
                    ptrRefresh.setVisibility(View.GONE);
                    blankView.setVisibility(View.VISIBLE);
                } else {
                    showActivities();
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activities_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvMainTopTitle.setText(R.string.home_block_right);
        initRecyclerView();
        loadActivities();
        ptrRefresh.setOnRefreshListener(this);
    }

    /**
     * Adapter and layout manager are set once here, so later loads only replace the adapter's
     * items.
     */
    private void initRecyclerView() {
        recycleviewActivity.setItemAnimator(new DefaultItemAnimator());
        adapter = new ActivityListAdapter(this);
        adapter.setOnItemClickListener(this);
        recycleviewActivity.setAdapter(adapter);
        recycleviewActivity.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Cache first. A cached list with at least one entry is shown without a network call, while a
     * null or empty one starts a fetch with the loading dialog.
     */
    private void loadActivities() {
        activities = (List<ActivitiesDao>) appStateManager.getCache().get("home.activities.list");
        if (activities != null && activities.size() > 0) {
            showActivities();
        } else {
            requestActivities(true);
        }
    }

    /**
     * Makes the refresh layout visible, hides the error and blank views, then replaces the adapter
     * items with the current activities list.
     */
    private void showActivities() {
        errorView.setVisibility(View.GONE);
        ptrRefresh.setVisibility(View.VISIBLE);
        blankView.setVisibility(View.GONE);
        adapter.replaceItems(activities);
    }

    /**
     * Unlike the LOAD_NETWORK_MSG case, a null cache here shows the blank view rather than the
     * error view.
     */
    private void showCachedActivities() {
        activities = (List<ActivitiesDao>) appStateManager.getCache().get("home.activities.list");
        if (activities != null && activities.size() > 0) {
            showActivities();
        } else {
            errorView.setVisibility(View.GONE);
            ptrRefresh.setVisibility(View.GONE);
            blankView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * showProgress is true for the first load and for error retries, which show a loading dialog.
     * It is false for pull-to-refresh, where the refresh header already shows progress.
     */
    private void requestActivities(final boolean showProgress) {
        if (showProgress) {
            showLoading();
        }
        new Thread() {
            @Override
            public void run() {
                // Runs on the new thread so the fetch does not block the UI thread. The dialog is
                // dismissed only after fetchActivities returns.
                appStateManager.fetchActivities("1", uiHandler);
                if (showProgress) {
                    dismissAllDialogs();
                }
            }
        }.start();
    }

    @OnClick({R.id.main_top_left, R.id.ll_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_top_left:
                onBackPressed();
                break;
            // Tapping the error layout retries the fetch with the loading dialog.
            case R.id.ll_error:
                requestActivities(true);
                break;
        }
    }

    @Override
    protected String getPageName() {
        return "pv_2_0_0_activity";
    }

    @Override
    public void onItemClick(View v, int position) {
        // A hrefType equal to "1" hands href to ActivityLauncher.openNamedActivity. Any other
        // value, including null, opens href in the web screen titled with the item's title.
        ActivitiesDao dao = (ActivitiesDao) adapter.getItem(position);
        if ("1".equals(dao.hrefType)) {
            ActivityLauncher.openNamedActivity(this, dao.href, "", 1, false, MainActivity.class);
        } else {
            EvvavioH5Activity.launchWithTitle(this, dao.href, dao.title);
        }
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        requestActivities(false);
    }

    /**
     * Left empty, so this screen adds no window setup of its own.
     */
    @Override
    protected void configureWindow() {

    }
}

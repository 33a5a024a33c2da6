/*
 * Runs one welfare tab: it loads a list in the background and shows exactly one of a list, a blank
 * state or an error state. onVisible posts the first load once; startLoad replaces any running
 * LoadTask, whose onResult picks the state from success, list size and hasHistory. Subclasses
 * supply the adapter, the request, the captions, the history action and the default mainType.
 * mainType is restored across recreation and selects the analytics event. A loading dialog opened
 * with this fragment as its cancel listener lets the user abort a load through onCancel.
 */
package com.evvavio.app.ui.fragment;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.MainActivity;
import com.evvavio.app.ui.entities.MyWelfareListDao;
import com.evvavio.app.ui.entities.TaskResult;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.app.ui.view.dialogfragment.callback.DialogCancelListener;
import com.evvavio.app.ui.view.recyclerView.FooterClickView;
import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.recycler.HeaderFooterAdapter;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.LoadingAsyncTask;
import com.evvavio.base.util.LoadingOwner;
import com.evvavio.base.util.exception.BlockException;
import com.evvavio.base.util.exception.NetFailedException;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表基类
 */
public abstract class MyWelfareTabFragment<DAO> extends BaseFragment implements DialogCancelListener,
        FooterClickView.OnClickHistoryListener {

    protected boolean forceLoad;

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.fl_blank)
    FrameLayout flBlank;
    @BindView(R.id.error_view)
    FrameLayout errorView;
    @BindView(R.id.btn_begin_invest)
    Button btnBeginInvest;
    @BindView(R.id.ll_begin_invest)
    LinearLayout llBeginInvest;
    @BindView(R.id.tv_zanwu)
    TextView tvZanwu;
    @BindView(R.id.rl_history)
    RelativeLayout rlHistory;
    @BindView(R.id.tv_history)
    TextView tvHistory;

    private List<DAO> dataList = new ArrayList<>();
    private HeaderFooterAdapter headerAdapter;
    private BaseListAdapter listAdapter;
    /**
     * Holds the single in-flight load, or null when none is running. startLoad and cancelLoad keep
     * at most one active at a time.
     */
    private MyWelfareTabFragment<DAO>.LoadTask loadTask;
    protected int mainType;
    public static final String MAIN_TYPE_KEY = "mainType";
    /**
     * Set to true on the first onVisible, so the automatic load is posted only once per instance.
     * Later loads come from the ll_error retry.
     */
    public boolean initialLoaded;
    private FooterClickView footerView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // After recreation the saved type replaces the subclass default. 1073741823 is used if
            // the key is missing.
            mainType = savedInstanceState.getInt(MAIN_TYPE_KEY, 1073741823);
        } else {
            mainType = getDefaultMainType();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setupList();
        bindHistoryListener();
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected View createView(Bundle savedInstanceState) {
        return View.inflate(activity, R.layout.fragment_my_welfare_list, null);
    }

    private void setupList() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setItemAnimator(new DefaultItemAnimator());
        listAdapter = createAdapter(activity, dataList);
        headerAdapter = new HeaderFooterAdapter(listAdapter);
        addHeader(rvList, headerAdapter);//列表顶部加入空白头部
        footerView = new FooterClickView(getContext());
        headerAdapter.addFooterView(footerView);//加入底部查看历史view
        rvList.setAdapter(headerAdapter);
        // INVISIBLE hides the footer but keeps its space until onResult sets it to VISIBLE or GONE
        // based on hasHistory.
        footerView.setVisibility(View.INVISIBLE);
        footerView.setContent(getHistoryText());
        // The history caption appears in two places: in the footer under a non-empty list, and in
        // tvHistory in the empty state.
        tvHistory.setText(getHistoryText());
        tvZanwu.setText(getEmptyText());
    }

    protected void addHeader(RecyclerView rvList, HeaderFooterAdapter headerFooterAdapter) {
        View header = new View(activity);
        header.setMinimumHeight(this.getResources().getDimensionPixelOffset(R.dimen.dimen_normal_xx));
        headerFooterAdapter.setHeaderView(header);
    }

    /**
     * 绑定历史点击监听
     */
    private void bindHistoryListener() {
        footerView.setOnClickHistoryListener(this);
    }

    /**
     * ll_error retries the load, btn_begin_invest opens MainActivity with the tab bundle for index
     * 1, and tv_history defers to the subclass.
     */
    @OnClick({R.id.ll_error, R.id.btn_begin_invest, R.id.tv_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_error:
                startLoad();
                break;
            case R.id.btn_begin_invest:
                StatEvents.onEvent(activity, "c_2_2_0_welfare_invest");
                ActivityLauncher.startActivityWithBundle(activity, MainActivity.createTabBundle(1), MainActivity.class);
                break;
            case R.id.tv_history:
                onHistoryClick();
                break;
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        String umengId = "";
        if (mainType == 1073741823) {
            umengId = "c_2_2_0_welfare_hb_tag";
        } else if (mainType == 1073741824) {
            umengId = "c_2_2_0_welfare_jxq_tag";
        }
        StatEvents.onEvent(activity, umengId);
        if (!initialLoaded) {
            // The load is posted through handler rather than run inline, so it starts after
            // onVisible returns. initialLoaded is set before the post runs, so a second onVisible
            // in between cannot queue another load.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    forceLoad = true;
                    startLoad();
                }
            });
            initialLoaded = true;
        }
    }

    @Override
    public void onDestroyView() {
        rvList.clearOnScrollListeners();
        cancelLoad();
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(MAIN_TYPE_KEY, mainType);
        super.onSaveInstanceState(outState);
    }

    private void startLoad() {
        // Cancelling first means a retry tap during a load replaces the running task instead of
        // starting a second one. THREAD_POOL_EXECUTOR runs the task in parallel rather than on
        // AsyncTask's serial default.
        cancelLoad();
        loadTask = new LoadTask(this);
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void cancelLoad() {
        if (loadTask != null) {
            // cancel(true) may interrupt the worker thread. The field is cleared whether or not a
            // task existed, so repeated calls do no harm.
            if (!loadTask.isCancelled()) {
                loadTask.cancel(true);
            }
        }
        loadTask = null;
    }

    @Override
    public void onCancel() {
        cancelLoad();
    }

    /**
     * A non-static inner task, so it reaches the fragment's views and abstract hooks directly.
     * onLoadingStart opens the dialog, runInBackground calls requestPage, and onResult switches
     * the views.
     */
    private class LoadTask extends LoadingAsyncTask<Integer, Void, TaskResult<MyWelfareListDao<DAO>>> {
        @Override
        protected void onLoadingStart() {
            showDialog(MyWelfareTabFragment.this);
        }

        public LoadTask(LoadingOwner loadingOwner) {
            super(loadingOwner);
        }

        @Override
        protected TaskResult<MyWelfareListDao<DAO>> runInBackground(Integer... params) throws BlockException {
            // The result starts as unsuccessful and becomes successful only when isSuccessNew
            // holds. A failed response and a caught NetFailedException therefore both reach
            // onResult as failure.
            TaskResult<MyWelfareListDao<DAO>> result = new TaskResult();
            try {
                AutoParseBaseResp<MyWelfareListDao<DAO>> resp = requestPage(result);
                if (resp.isSuccessNew()) {
                    result.setSuccess(true);
                    result.setData(resp.getData());
                }
            } catch (NetFailedException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onLoadingCancelled() {
            // A cancelled load leaves the screen in the error state, from which ll_error can start
            // a new load.
            showError();
        }

        @Override
        protected void onResult(TaskResult<MyWelfareListDao<DAO>> result) {
            // There are three outcomes. A non-empty list shows the rows and the invest button,
            // plus the footer if hasHistory is set. A null or empty list shows flBlank, plus
            // rlHistory if hasHistory is set. A failure shows the error view. For example, 3 items
            // with hasHistory true give a visible footer and a hidden rlHistory, while 0 items
            // with hasHistory true give the reverse.
            if (result.isSuccess()) {
                MyWelfareListDao<DAO> listDao = result.getData();
                List<DAO> list = listDao.getList();
                if (list != null && list.size() > 0) {//有数据情况
                    listAdapter.setItems(list);
                    if (listDao.isHasHistory()) {
                        footerView.setVisibility(View.VISIBLE);
                    } else {
                        footerView.setVisibility(View.GONE);
                    }

                    flBlank.setVisibility(View.GONE);
                    errorView.setVisibility(View.GONE);
                    rlHistory.setVisibility(View.GONE);
                    rvList.setVisibility(View.VISIBLE);
                    llBeginInvest.setVisibility(View.VISIBLE);
                } else {//无数据情况
                    footerView.setVisibility(View.GONE);
                    errorView.setVisibility(View.GONE);
                    rvList.setVisibility(View.GONE);
                    llBeginInvest.setVisibility(View.GONE);
                    if (listDao.isHasHistory()) {
                        rlHistory.setVisibility(View.VISIBLE);
                    } else {
                        rlHistory.setVisibility(View.GONE);
                    }
                    flBlank.setVisibility(View.VISIBLE);
                }
            } else {
                showError();
            }
            // Runs after every branch, so the dialog closes whether or not data arrived.
            dismissAllDialogsLater();
        }
    }

    /**
     * Shared by the failed and cancelled paths. It also empties the adapter, so no rows from an
     * earlier load remain behind the error view.
     */
    private void showError() {
        flBlank.setVisibility(View.GONE);
        rvList.setVisibility(View.GONE);
        llBeginInvest.setVisibility(View.GONE);
        rlHistory.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        listAdapter.clear();
    }

    /**
     * createAdapter and both caption getters are called from setupList; requestPage is called on
     * the background thread.
     */
    public abstract BaseListAdapter<DAO> createAdapter(Activity activity, List<DAO> dataList);

    protected abstract AutoParseBaseResp<MyWelfareListDao<DAO>> requestPage(TaskResult<MyWelfareListDao<DAO>> result)
            throws NetFailedException, BlockException;

    protected abstract String getEmptyText();

    protected abstract String getHistoryText();

    @Override
    public abstract void onHistoryClick();

    protected int getPageSize() {
        return 10;
    }

    @NonNull
    protected abstract int getDefaultMainType();
}

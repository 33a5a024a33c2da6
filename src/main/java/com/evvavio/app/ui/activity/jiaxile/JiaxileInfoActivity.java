/*
 * Shows the detail entries for one lcdNo item in a RecyclerView, with a header that shows a total
 * income figure, loaded through InfoLoadTask. lcdNo and type come from the launching intent or
 * from saved state and are written back on save, so a recreated activity requests the same item.
 * The first resume posts reload(true). The task's result callback fills the list, rebuilds the
 * header from getRestIncome and switches between list, blank and error views. Each task start
 * cancels the one in currentTask, and hasMore, pageIndex and headerLayout are shared between the
 * activity and the task callbacks.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.adapter.MyJiaxileJiluAdapter;
import com.evvavio.app.ui.entities.JiaXileInfoEntity;
import com.evvavio.app.ui.entities.JiaxiLeInfoDao;
import com.evvavio.app.ui.entities.TaskResult;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.app.ui.view.dialogfragment.callback.DialogCancelListener;
import com.evvavio.app.ui.view.recyclerView.FooterLoadView;
import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.recycler.HeaderFooterAdapter;
import com.evvavio.base.util.LoadingAsyncTask;
import com.evvavio.base.util.LoadingOwner;
import com.evvavio.base.util.ToastUtil;
import com.evvavio.base.util.exception.BlockException;
import com.evvavio.base.util.exception.NetFailedException;

import java.util.ArrayList;
import java.util.List;

public class JiaxileInfoActivity extends BaseActivity implements DialogCancelListener {

    /**
     * Key in the intent and in saved state for the item number that getJiaxileInfo receives.
     */
    public static final String EXTRA_LCDNO = "lcdno";
    /**
     * Key for an int mode that selects the header label; 2 picks one label, and any other value,
     * including the default 0, picks the other.
     */
    public static final String TYPE = "type";
    @BindView(R.id.tv_main_top_title)
    protected TextView  tvMainTopTitle;
    @BindView(R.id.main_top_left)
    ImageView          mainTopLeft;
    @BindView(R.id.main_top_right)
    Button             mainTopRight;
    @BindView(R.id.rv_main)
    RecyclerView       rvMain;
    @BindView(R.id.blank_view)
    FrameLayout        blankView;
    @BindView(R.id.error_view)
    FrameLayout        errorView;
    private HeaderFooterAdapter wrapAdapter;
    private FooterLoadView      footerView;
    private BaseListAdapter<JiaXileInfoEntity> dataAdapter;
    private boolean                        loadRequested;
    private InfoLoadTask                   currentTask;
    private boolean                        hasMore;
    private int                            pageIndex;
    /**
     * Mode read from the intent or saved state and compared with 2 in addTotalHeader; inside
     * InfoLoadTask the task's own type field shadows it.
     */
    private int type;
    private String lcdNo;
    private List<JiaXileInfoEntity> dataList = new ArrayList<>();
    /**
     * The container installed as the adapter header; addTotalHeader empties and refills it after
     * each refresh that returns entries.
     */
    private LinearLayout headerLayout;
    /**
     * When false, a refresh keeps the current header container instead of installing a new empty
     * one.
     */
    private boolean showHeader = true;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved so a recreated activity requests the same item and keeps its header label.
        outState.putString(EXTRA_LCDNO, lcdNo);
        outState.putInt(TYPE, type);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads the same keys that initData already reads from a non-null state bundle.
        lcdNo = savedInstanceState.getString(EXTRA_LCDNO);
        type = savedInstanceState.getInt(TYPE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected String getPageName() {
        return "pv_3_2_0_invest_ydb_details_jxl_info";
    }

    @Override
    protected void configureWindow() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (null != savedInstanceState) {
            lcdNo = savedInstanceState.getString(EXTRA_LCDNO);
            type = savedInstanceState.getInt(TYPE);
        } else {
            lcdNo = getIntent().getStringExtra(EXTRA_LCDNO);
            // Without the extra, type falls back to 0, which selects the non-2 header label.
            type = getIntent().getIntExtra(TYPE, 0);
        }

        tvMainTopTitle.setText(getTitleText());

        rvMain.setLayoutManager(new LinearLayoutManager(this));
        rvMain.setItemAnimator(new DefaultItemAnimator());
        dataAdapter = createAdapter(dataList);
        wrapAdapter = new HeaderFooterAdapter(dataAdapter);
        // The header is an empty LinearLayout until a successful load fills it.
        addHeaderView(wrapAdapter);
        footerView = new FooterLoadView(this);
        wrapAdapter.setFooterView(footerView);
        rvMain.setAdapter(wrapAdapter);
        setupScrollListener();
    }

    private String getTitleText() {
        return getString(R.string.jiaxile_info);
    }

    protected void addHeaderView(HeaderFooterAdapter wrapAdapter) {
        // Each call creates a new empty container and makes it the header, so headerLayout refers
        // to the one installed last.
        headerLayout = new LinearLayout(this);
        wrapAdapter.setHeaderView(headerLayout);
    }

    private BaseListAdapter<JiaXileInfoEntity> createAdapter(List<JiaXileInfoEntity> list) {
        return new MyJiaxileJiluAdapter(activity, list);
    }

    private void setupScrollListener() {
        rvMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
    }

    /**
     * A detail list shorter than 15 entries clears hasMore.
     */
    protected int getPageSize() {
        return 15;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!loadRequested) {
            loadRequested = true;
            // Posted through uiHandler rather than run inline; loadRequested keeps later resumes
            // from reloading.
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    reload(true);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        rvMain.clearOnScrollListeners();
        cancelTask();
        super.onDestroy();
    }

    @OnClick({R.id.main_top_left, R.id.ll_error})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_error:
                // A retry from the error view reloads with a fresh header container.
                reload(true);
                break;
            case R.id.main_top_left:
                onBackPressed();
                break;
        }
    }

    /**
     * header decides whether onLoadingStart installs a new header container; the value stays in
     * showHeader for later refreshes.
     */
    public void reload(boolean header) {
        showHeader = header;
        startTask(InfoLoadTask.TYPE_REFRESH);
    }

    private void loadNextPage() {
        // Asks for the page after pageIndex; pageIndex itself moves only when that page delivers
        // entries.
        startPageTask(InfoLoadTask.TYPE_LOAD_MORE, pageIndex + 1);
    }

    private void startTask(int taskType) {
        cancelTask();
        currentTask = new InfoLoadTask(this, taskType);
        currentTask.startTask(new Integer[0]);
    }

    private void startPageTask(int taskType, int pageIndex) {
        cancelTask();
        currentTask = new InfoLoadTask(this, taskType);
        currentTask.startTask(new Integer[]{pageIndex});
    }

    /**
     * currentTask is cleared even if already cancelled, so onLoadingCancelled can tell a replaced
     * task from one cancelled outright.
     */
    private void cancelTask() {
        if (null != currentTask && !currentTask.isCancelled()) {
            currentTask.cancel(true);
        }
        currentTask = null;
    }

    @Override
    public void onCancel() {
        cancelTask();
    }

    /**
     * Loads the detail for lcdNo: runInBackground delegates to requestData, onResult passes the
     * TaskResult to deliverResult, and onLoadingStart resets paging and the header before the
     * request.
     */
    private class InfoLoadTask extends LoadingAsyncTask {
        static final int TYPE_REFRESH   = 0;
        static final int TYPE_LOAD_MORE = 2;
        static final int TYPE_RETRY     = 3;
        private int type;

        @Override
        protected Object runInBackground(Object[] params) throws BlockException {
            return requestData((Integer[]) params);
        }

        @Override
        protected void onResult(Object result) {
            deliverResult((TaskResult) result);
        }

        public InfoLoadTask(LoadingOwner owner, int type) {
            super(owner);
            this.type = type;
        }

        @Override
        protected void onLoadingStart() {
            // A refresh resets pageIndex to 1 and, when showHeader is set, installs a new empty
            // header container that addTotalHeader fills later.
            if (type == TYPE_REFRESH) {
                pageIndex = 1;
                if (showHeader){
                    addHeaderView(wrapAdapter);
                }
            }
            if (footerView != null) {
                if (type == TYPE_LOAD_MORE) {
                    footerView.setState(3);
                } else {
                    footerView.setState(3);
                }
            }
        }

        protected TaskResult<JiaxiLeInfoDao> requestData(Integer[] param) throws BlockException {
            TaskResult<JiaxiLeInfoDao> result = new TaskResult<>();
            JiaxiLeInfoDao data = null;
            try {
                int page = 1;
                // The empty params array from startTask means page 1.
                if (param != null && param.length > 0) {
                    page = param[0];
                }
                data = fetchDetail(result, page);
                if (result.isSuccess()) {
                    result.setData(data);
                }
                return result;
            } catch (NetFailedException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onLoadingCancelled() {
            // Shows the error view only if this task was not replaced: startTask assigns the newer
            // task, while onCancel and onDestroy leave currentTask null.
            if (currentTask == null || currentTask == this) {
                showErrorView(true);
            }
        }

        protected void deliverResult(TaskResult<JiaxiLeInfoDao> result) {
            if (result.isSuccess()) {
                // Relies on a successful result carrying a non-null JiaxiLeInfoDao; only its
                // detail list drives hasMore and the items.
                List<JiaXileInfoEntity> data = result.getData().getDetailList();
                // E.g. 15 entries keep hasMore true, while 14 entries or a null list end paging.
                hasMore = data != null && data.size() >= getPageSize();
                if (type == TYPE_REFRESH) {
                    if (data != null && data.size() > 0) {
                        dataAdapter.setItems(data);
                        // The header total is rebuilt only when the refresh brings entries; an
                        // empty list keeps the earlier items and header.
                        addTotalHeader(result.getData().getRestIncome());
                    }
                } else if (TYPE_LOAD_MORE == type) {
                    if (data != null && data.size() > 0) {
                        dataAdapter.addAll(data);
                        // pageIndex advances only on a non-empty appended page, so no page number
                        // is skipped.
                        pageIndex++;
                    }
                } else if (TYPE_RETRY == type) {
                    if (data != null && data.size() > 0) {
                        dataAdapter.setItems(data);
                        addTotalHeader(result.getData().getRestIncome());
                    }
                }
                if (footerView != null) {
                    if (hasMore) {
                        footerView.setState(3);
                    } else {
                        footerView.setState(3);
                    }
                }
                refreshEmptyState();
            } else {
                // A failed refresh or retry hides the list behind the error view; a failed
                // load-more keeps the list and shows a toast.
                if (TYPE_LOAD_MORE != type) {
                    showErrorView(true);
                }else {
                    showNetworkError();
                }
            }
            // Called on both success and failure.
            dismissAllDialogs();
        }
    }

    private void showNetworkError() {
        if (footerView != null) {
            // The toast is shown only when the footer exists, which it does once initData has run.
            footerView.setState(3);
            ToastUtil.showShort(this, getString(R.string.bad_network_toast));
        }
    }

    private JiaxiLeInfoDao fetchDetail(TaskResult<JiaxiLeInfoDao> result, int page)
        throws NetFailedException, BlockException {
        // The request is keyed by lcdNo alone; page is not passed on, and only isSuccessNew()
        // marks the result successful.
        AutoParseBaseResp<JiaxiLeInfoDao> baseResp = appStateManager.getJiaxileInfo(lcdNo);
        if (baseResp.isSuccessNew()) {
            result.setSuccess(true);
            return baseResp.getData();
        }
        return null;
    }

    private void showErrorView(boolean isShow) {
        errorView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        rvMain.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    private void refreshEmptyState() {
        // Follows the adapter's total, so an empty refresh still shows earlier entries; the error
        // view is hidden here in every case.
        boolean hasDataUI = dataAdapter.getDataSize() > 0;
        blankView.setVisibility(hasDataUI ? View.GONE : View.VISIBLE);
        rvMain.setVisibility(hasDataUI ? View.VISIBLE : View.GONE);
        errorView.setVisibility(View.GONE);
    }

    //添加顶部
    private void addTotalHeader(String  total) {
        // Earlier header content is removed first so repeated refreshes do not stack totals.
        headerLayout.removeAllViews();
        View inflate = View.inflate(this, R.layout.view_top_jiaxilejilu, null);
        TextView tv_allmoney = (TextView) inflate.findViewById(R.id.tv_allmoney);
        TextView tv_daishou = (TextView) inflate.findViewById(R.id.tv_daishou);
        // This is the activity's type, not the task's: 2 selects the first label and any other
        // value selects the second.
        if (type==2){
            tv_daishou.setText("实际加息乐总收益(元)");
        }else {
            tv_daishou.setText("待收加息乐总收益(元)");
        }
        // total is shown exactly as received from getRestIncome.
        tv_allmoney.setText(total);
        headerLayout.addView(inflate);
    }
}

/*
 * Shows the user's JiaXiLe coupons in a RecyclerView wrapped by a header/footer adapter, with an
 * entry to the history screen. Loading runs in CouponLoadTask on the thread pool: it calls
 * fetchCoupons in the background, then handleResult chooses between the list, the blank view and
 * the error view and decides which history entry is visible. The first load is posted when the
 * fragment first becomes visible. reload cancels any running task before starting a new one, and
 * it runs again after a tap on the error view or on resume when needRefresh is set.
 */
package com.evvavio.app.ui.fragment;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.LogUtil;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.jiaxile.JiaxileHistoryActivity;
import com.evvavio.app.ui.adapter.MyWelfareJiaxileListAdapter;
import com.evvavio.app.ui.entities.JiaXiLeLeDao;
import com.evvavio.app.ui.entities.JiaxileDao;
import com.evvavio.app.ui.entities.TaskResult;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.app.ui.view.dialogfragment.callback.DialogCancelListener;
import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.recycler.HeaderFooterAdapter;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.LoadingAsyncTask;
import com.evvavio.base.util.LoadingOwner;
import com.evvavio.base.util.exception.BlockException;
import com.evvavio.base.util.exception.NetFailedException;

import java.util.ArrayList;
import java.util.List;

public class MyJiaXiLeFragment extends BaseFragment implements DialogCancelListener {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_blank)
    LinearLayout llBlank;
    @BindView(R.id.error_view)
    FrameLayout errorView;
    @BindView(R.id.tv_look_history)
    TextView tvLookHistory;
    private HeaderFooterAdapter headerAdapter;
    private BaseListAdapter dataAdapter;
    /**
     * Holds at most one task; reload replaces it and cancelLoad cancels and clears it.
     */
    private CouponLoadTask loadTask;
    /**
     * Set once the first load has been posted, so later onVisible calls do not load again.
     */
    public boolean loaded;
    protected boolean forceLoad;
    /**
     * Footer below the coupon rows; handleResult makes it visible only when coupons exist and the
     * history flag is "Y".
     */
    private View historyEntryView;
    /**
     * Backing list passed to the adapter at creation; later results reach the adapter through
     * setItems.
     */
    private List<JiaxileDao> dataList = new ArrayList<>();
    /**
     * Static and public, so other code can request a refresh; onResume reloads once and clears it.
     */
    public static boolean needRefresh;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initViews();
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected View createView(Bundle savedInstanceState) {
        return View.inflate(activity, R.layout.fragment_my_jiaxile, null);
    }

    /**
     * Builds the adapter chain: the data adapter is wrapped in HeaderFooterAdapter, with a spacer
     * header from addHeader and a history footer that stays hidden until handleResult shows it.
     */
    private void initViews() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));

        rvList.setItemAnimator(new DefaultItemAnimator());
        dataAdapter = createAdapter(activity, dataList);
        headerAdapter = new HeaderFooterAdapter(dataAdapter);
        addHeader(headerAdapter);
        historyEntryView = View.inflate(getActivity(), R.layout.view_look_history,null);
        historyEntryView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tvHistory = (TextView) historyEntryView.findViewById(R.id.tv_history);
        // The footer's tap logs the same event and opens the same history screen as the
        // tv_look_history branch of onClick.
        tvHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatEvents.onEvent(activity, "c_3_3_0_welfare_old_jxl");
                ActivityLauncher.startActivity(activity,JiaxileHistoryActivity.class);
            }
        });
        historyEntryView.setVisibility(View.GONE);
        headerAdapter.setFooterView(historyEntryView);
        rvList.setAdapter(headerAdapter);
    }

    protected void addHeader(HeaderFooterAdapter headerAdapter) {
        View header = new View(activity);
        // An empty view with a minimum height of dimen_normal_xx serves as the header spacer;
        // subclasses can override addHeader.
        header.setMinimumHeight(getResources().getDimensionPixelOffset(R.dimen.dimen_normal_xx));
        headerAdapter.setHeaderView(header);
    }

    @OnClick({R.id.tv_look_history, R.id.ll_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_look_history://历史记录
                StatEvents.onEvent(activity, "c_3_3_0_welfare_old_jxl");
                ActivityLauncher.startActivity(activity,JiaxileHistoryActivity.class);
                break;
            // The retry area in the error view starts a fresh load.
            case R.id.ll_error:
                reload();
                break;
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (!loaded) {
            // Posting through handler starts the load after the current visibility callback has
            // returned.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    forceLoad = true;
                    reload();
                }
            });
            // Set immediately, before the posted runnable runs, so further onVisible calls in the
            // meantime do not queue a second load.
            loaded = true;
        }
    }

    @Override
    public void onDestroyView() {
        // Scroll listeners are cleared and the load is cancelled before the views are destroyed,
        // so a late result does not reach views that are gone.
        rvList.clearOnScrollListeners();
        cancelLoad();
        super.onDestroyView();
    }

    private void reload() {
        // Cancelling first keeps only one load running at a time.
        cancelLoad();
        loadTask = new CouponLoadTask(this);
        // Runs on the shared thread pool with an empty argument array, which
        // loadCouponsInBackground receives as its Integer[] args.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[0]);
    }

    private void cancelLoad() {
        // cancel(true) may interrupt the background thread; a task that is already cancelled is
        // not cancelled again.
        if (loadTask != null && !loadTask.isCancelled())
            loadTask.cancel(true);
        // The field is cleared whether or not a cancel was issued.
        loadTask = null;
    }

    @Override
    public void onCancel() {
        cancelLoad();
    }


    private void updateEmptyState() {
        // Example: with 0 items the blank view is shown and the list hidden; with 3 items the list
        // is shown and the blank view hidden. The error view is hidden in both cases.
        final int size = dataAdapter.getDataSize();
        boolean hasData = size > 0;
        llBlank.setVisibility(hasData ? View.GONE : View.VISIBLE);
        rvList.setVisibility(hasData ? View.VISIBLE : View.GONE);
        errorView.setVisibility(View.GONE);

    }

    private void showError(boolean error) {
        LogUtil.logWarning("notifyErrorShow", error + "");
        errorView.setVisibility(error ? View.VISIBLE : View.GONE);
        rvList.setVisibility(error ? View.GONE : View.VISIBLE);
        // The adapter's items are cleared on error, so a later updateEmptyState would show the
        // blank view rather than old coupons.
        if (error)
            dataAdapter.clear();
    }

    private void showCoupons(List<JiaxileDao> data) {
        dataAdapter.setItems(data);
        updateEmptyState();
    }


    public BaseListAdapter<JiaxileDao> createAdapter(Activity activity, List<JiaxileDao> data) {
        return new MyWelfareJiaxileListAdapter(activity, data);
    }

    /**
     * Sets result successful only when the response succeeds, then returns the payload, which may
     * itself be null. On failure it returns null.
     */
    protected JiaXiLeLeDao fetchCoupons(TaskResult<JiaXiLeLeDao> result) throws NetFailedException, BlockException {
        AutoParseBaseResp<JiaXiLeLeDao> resp = dataService.getJiaXiLeCoupons();
        if (resp.isSuccessNew()) {
            result.setSuccess(true);
            return resp.getData();
        }
        return null;
    }

    /**
     * Background loader that has this fragment as its LoadingOwner. Its result and its
     * cancellation both come back into the fragment's views.
     */
    private class CouponLoadTask extends LoadingAsyncTask {

        @Override
        protected Object runInBackground(Object[] params) throws BlockException {
            return loadCouponsInBackground((Integer[]) params);
        }

        @Override
        protected void onResult(Object result) {
            handleResult((TaskResult) result);
        }

        public CouponLoadTask(LoadingOwner owner) {
            super(owner);
        }

        @Override
        protected void onLoadingStart() {
            // Shows the loading dialog and passes the fragment in as its cancel listener.
            showDialog(MyJiaXiLeFragment.this);
        }

        protected TaskResult<JiaXiLeLeDao> loadCouponsInBackground(Integer[] args) throws BlockException {
            TaskResult<JiaXiLeLeDao> result = new TaskResult<>();
            // A NetFailedException is printed and swallowed, leaving success unset so handleResult
            // takes the error branch unless the flag was already set; a BlockException still
            // propagates.
            try {
                JiaXiLeLeDao couponResult = fetchCoupons(result);
                // Data is stored only when fetchCoupons has marked the result successful.
                if (result.isSuccess()) {
                    result.setData(couponResult);
                }
            } catch (NetFailedException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onLoadingCancelled() {
            // A cancelled load shows the error view and clears the list.
            showError(true);
        }

        protected void handleResult(TaskResult<JiaXiLeLeDao> result) {
            if (result.isSuccess()) {
                // A success with no payload hides the history link and shows an empty list.
                if(result.getData()==null){
                    tvLookHistory.setVisibility(View.GONE);
                    showCoupons(null);
                }else{
                    List<JiaxileDao> couponList = result.getData().getCoupons();
                    // Non-empty list: history is offered through the footer below the rows when
                    // getExistHistoryYn is "Y", and the footer is hidden otherwise.
                    if(couponList!=null && couponList.size()>0){
                        if("Y".equals(result.getData().getExistHistoryYn())) {
                            historyEntryView.setVisibility(View.VISIBLE);
                        } else {
                            historyEntryView.setVisibility(View.GONE);
                        }

                    } else {
                        // Empty list: history is offered through tvLookHistory, outside the list,
                        // when the flag is "Y".
                        if ("Y".equals(result.getData().getExistHistoryYn())) {
                            //显示历史记录查看入口
                            tvLookHistory.setVisibility(View.VISIBLE);

                        } else {
                            tvLookHistory.setVisibility(View.GONE);
                        }
                    }
                    showCoupons(couponList);

                }
                // Runs after every success branch, so the visibility of the blank view and the
                // list also covers the null-payload case.
                updateEmptyState();
            } else {
                showError(true);
            }

            // Dialogs are dismissed on both success and failure.
            dismissAllDialogsLater();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads once for each time the flag is set, then clears it.
        if (needRefresh) {
            reload();
            needRefresh = false;
        }
    }
}

/*
 * Lists the items that the JiaxileDao entry can be applied to, lets the user pick one, and submits
 * that choice. The entry comes from an intent extra and is saved and restored across recreation.
 * The first resume posts a first-page load through LoadTask, which fetches rows off the UI thread
 * and hands them to handleResult to fill the adapter and switch between the list, blank and error
 * views. updateUsePanel records a selection that confirmUse and submitUse read later, and
 * submitUse's worker thread reports back through uiHandler messages handled in handleMessage.
 */
package com.evvavio.app.ui.activity.jiaxile;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.activity.MainActivity;
import com.evvavio.app.ui.adapter.ChooseJiaxiObjectAdapter;
import com.evvavio.app.ui.entities.JiaXiObjectDao;
import com.evvavio.app.ui.entities.JiaxileDao;
import com.evvavio.app.ui.entities.TaskResult;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.app.ui.fragment.MyJiaXiLeFragment;
import com.evvavio.app.ui.view.dialogfragment.callback.ActionListener;
import com.evvavio.app.ui.view.dialogfragment.callback.DialogCancelListener;
import com.evvavio.app.ui.view.dialogfragment.confirm.DialogLauncher;
import com.evvavio.app.ui.view.recyclerView.FooterLoadView;
import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.recycler.HeaderFooterAdapter;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.LoadingAsyncTask;
import com.evvavio.base.util.LoadingOwner;
import com.evvavio.base.util.StringUtil;
import com.evvavio.base.util.ToastUtil;
import com.evvavio.base.util.exception.BlockException;
import com.evvavio.base.util.exception.BusinessException;
import com.evvavio.base.util.exception.NetFailedException;

import java.util.ArrayList;
import java.util.List;

public class ChooseJiaxiObjectActivity extends BaseActivity implements DialogCancelListener {


    /**
     * Serves as both the intent-extra key read in initData and the key for the saved-state Bundle.
     */
    public static final String KEY_JIAXILE_DAO = "jiaxiledao";
    /**
     * Codes posted from submitUse's worker thread to uiHandler and dispatched in handleMessage.
     */
    private static final int MSG_SUCCESS =1 ;
    private static final int MSG_FAIL = 2;
    private static final int MSG_TIMEOUT = 3;
    /**
     * The one load in flight, or null. Starting a new load cancels it first, and
     * onLoadingCancelled compares against it.
     */
    private LoadTask task;//数据加载task
    /**
     * Wraps listAdapter to add the header spacer and the footer; this is the adapter set on
     * rvList.
     */
    private HeaderFooterAdapter adapter;
    private FooterLoadView footerView;
    private BaseListAdapter<JiaXiObjectDao> listAdapter;
    @BindView(R.id.tv_main_top_title)
    protected TextView tvMainTopTitle;
    @BindView(R.id.main_top_left)
    ImageView mainTopLeft;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.blank_view)
    RelativeLayout blankView;
    @BindView(R.id.error_view)
    FrameLayout errorView;
    @BindView(R.id.ll_begin_use)
    LinearLayout llBeginUse;
    @BindView(R.id.ll_use)
    LinearLayout llUse;
    @BindView(R.id.tv_cankao_shouyi)
    TextView tvCankaoShouyi;
    @BindView(R.id.tv_lilv)
    TextView tvLilv;
    @BindView(R.id.tv_okuse)
    TextView tvOkuse;
    @BindView(R.id.tv_unchoose)
    TextView tvUnchoose;
    @BindView(R.id.btn_chujie)
    TextView btnChujie;
    /**
     * Backing list passed to the adapter when it is created in initData.
     */
    private List<JiaXiObjectDao> dataList = new ArrayList<JiaXiObjectDao>();

    /**
     * False once a page returns null or fewer than getPageSize() rows.
     */
    private boolean hasMore;
    private JiaxileDao jiaxileDao;
    /**
     * Set by updateUsePanel when a row is selected, reset to "" when none is, and sent by
     * submitUse.
     */
    private String selectedLcdNo;
    private String selectedRemainderDays;
    /**
     * Page counter. It is reset to 1 when a first-page load starts and only rises when a next page
     * brings rows.
     */
    private int pageIndex;
    /**
     * Makes sure onResume schedules the first-page load only once per instance.
     */
    private boolean initialLoadDone;


    /**
     * Page-size threshold used by handleResult: 15 or more rows means more may follow.
     */
    protected int getPageSize() {
        return 15;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keeps the entry so a recreated activity can still compute interest and submit.
        outState.putParcelable(KEY_JIAXILE_DAO,jiaxileDao );
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        jiaxileDao=savedInstanceState.getParcelable(KEY_JIAXILE_DAO);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A restored Bundle takes precedence over the launching intent.
        if (savedInstanceState!=null){
            jiaxileDao = (JiaxileDao) savedInstanceState.getParcelable(KEY_JIAXILE_DAO);
        }else{
            jiaxileDao = getIntent().getParcelableExtra(ChooseJiaxiObjectActivity.KEY_JIAXILE_DAO);
        }
        tvMainTopTitle.setText(R.string.select_jiaxileobject);
        mainTopLeft.setImageResource(R.drawable.icon_close);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setItemAnimator(new DefaultItemAnimator());
        // Order matters: the row adapter must exist before HeaderFooterAdapter wraps it and before
        // the header and footer are added.
        listAdapter = createAdapter(dataList);
        adapter = new HeaderFooterAdapter(listAdapter);
        addHeaderSpace(adapter);
        footerView = new FooterLoadView(this);
        adapter.addFooterView(footerView);
        rvList.setAdapter(adapter);
        initScrollListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_jiaxiobject;
    }

    @Override
    protected void configureWindow() {

    }

    @Override
    public void handleMessage(Message msg) {
        // Closes the loading dialog opened by showLoading in submitUse, whatever the outcome.
        dismissAllDialogs();
        switch (msg.what) {
            case MSG_SUCCESS:
                ToastUtil.showShortRes(this, R.string.jiaxi_success);
                // Static flag set before finish so the fragment can reload its data.
                MyJiaXiLeFragment.needRefresh = true;
                finish();
                break;
            case MSG_FAIL:
                // obj carries the server's errormsg, or null; a null or empty value falls back to
                // the generic failure text.
                String errorMsg = (String) msg.obj;
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = getString(R.string.jiaxi_fail);
                }
                ToastUtil.showShort(this, errorMsg);
                break;
            case MSG_TIMEOUT:
                ToastUtil.showShortRes(this, R.string.net_overtime);
                break;
        }
    }

    /**
     * Adds a blank view of fixed minimum height as the list header, so the first row sits below a
     * gap.
     */
    private void addHeaderSpace(HeaderFooterAdapter adapter) {
        View headerSpace = new View(activity);
        headerSpace.setMinimumHeight(getResources().getDimensionPixelOffset(R.dimen.dimen_normal_xx));
        adapter.setHeaderView(headerSpace);
    }

    private BaseListAdapter<JiaXiObjectDao> createAdapter(List<JiaXiObjectDao> dataList) {
        ChooseJiaxiObjectAdapter adapter = new ChooseJiaxiObjectAdapter(activity, dataList);

        return adapter;
    }

    @Override
    protected String getPageName() {
        return "pv_3_2_0_jxl_lcd";
    }

    private void initScrollListener() {
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });
    }


    @OnClick({R.id.tv_okuse,  R.id.main_top_left,  R.id.btn_chujie, R.id.ll_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_top_left:
                onBackPressed();
                break;
            case R.id.tv_okuse:
                StatEvents.onEvent(activity,"c_3_2_0_jxl_lcd_select_yes");
                confirmUse();
                break;
            case R.id.btn_chujie:
                StatEvents.onEvent(activity,"c_3_2_0_jxl_lcd_invest");
                ActivityLauncher.startActivityWithBundle(activity,MainActivity.createInvestTabBundle(getString(R.string.invest_list_yindingbao)),MainActivity.class);
                break;
            // The error view's retry area starts the first-page load again.
            case R.id.ll_error:
                reloadFirstPage();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so the slide-out transition applies to the closing activity.
        ActivityLauncher.slideOutBottom(activity);
    }

    /**
     * Warns first when the selected item has fewer remaining days than the entry's add-rate days;
     * otherwise it submits at once.
     */
    private void confirmUse() {

        // compareNumbers below zero means selectedRemainderDays is smaller, e.g. 20 against 30.
        if (StringUtil.compareNumbers(selectedRemainderDays, jiaxileDao.getAddRateDays()) < 0) {
            DialogLauncher.showCancelableConfirmFull(this.getSupportFragmentManager(),
                    getString(R.string.soft_tip),
                    getString(R.string.licaidan_timelow_tip),
                    "是","否",
                    new ActionListener() {
                        @Override
                        public void onNegativeClick() {
                            // Declining only logs the event; nothing is submitted and the
                            // selection stays.
                            StatEvents.onEvent(activity,"c_3_2_0_jxl_lcd_select_yes_lcdfewer_no");
                        }

                        @Override
                        public void onPositiveClick() {
                            StatEvents.onEvent(activity,"c_3_2_0_jxl_lcd_select_yes_lcdfewer_yes");
                            submitUse();
                        }
                    });
        } else {
            submitUse();
        }
    }

    /**
     * Shows loading and then calls applyJiaxi on a plain worker thread, because the call blocks.
     * Results return only through uiHandler messages.
     */
    private void submitUse() {
        showLoading();
        new Thread() {
            public void run() {
                try {
                    // Sends the entry's user id with the selected item number.
                    AutoParseBaseResp resp = appStateManager.applyJiaxi(jiaxileDao.getUserInterId(), selectedLcdNo);
                    if (resp != null && resp.isSuccessNew()) {
                        uiHandler.obtainMessage(MSG_SUCCESS).sendToTarget();
                    }else{
                        // A null response and an unsuccessful one both become MSG_FAIL; only a
                        // non-null response supplies errormsg.
                        uiHandler.obtainMessage(MSG_FAIL, resp == null ? null : resp.errormsg).sendToTarget();
                    }
                } catch (BusinessException e) {
                    e.printStackTrace();
                    uiHandler.obtainMessage(MSG_TIMEOUT).sendToTarget();
                }

            }
        }.start();
    }

    /**
     * Receives the selection state and the chosen row. When selected it shows the confirm panel
     * with expected interest and remembers the row; when not, it hides the panel and clears the
     * chosen number.
     */
    public void updateUsePanel(boolean selected, final JiaXiObjectDao daos) {
        if (selected) {
            llUse.setVisibility(View.VISIBLE);
            tvOkuse.setVisibility(View.VISIBLE);
            tvUnchoose.setVisibility(View.GONE);

            // The days used are the smaller of the two. With remainder 20 and addRateDays 30 the
            // 20-day branch runs; with 40 and 30 the entry's 30 days apply.
            if (StringUtil.compareNumbers(daos.getLcdRemainderDays(), jiaxileDao.getAddRateDays()) < 0) {
                String temp = getString(R.string.yuqujiaxishouyi)+calcInterestText(jiaxileDao.getInterCouponRate(), daos.getLcdAmt(),daos.getLcdRemainderDays())+getString(R.string.yuan);
                tvCankaoShouyi.setText(temp);
            }else {
                String temp = getString(R.string.yuqujiaxishouyi)+calcInterestText(jiaxileDao.getInterCouponRate(), daos.getLcdAmt(), jiaxileDao.getAddRateDays())+getString(R.string.yuan);
                tvCankaoShouyi.setText(temp);
            }
            // Rebuilds the text as a spannable so that part of it can be coloured.
            SpannableStringBuilder style = new SpannableStringBuilder(tvCankaoShouyi.getText().toString());
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(activity,R.color.color_5));
            // The colour starts at fixed offset 6 and stops before the last character. It only
            // covers the number if the prefix resource is six characters long and the unit is one.
            style.setSpan(foregroundColorSpan,6,tvCankaoShouyi.getText().length()-1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCankaoShouyi.setText(style);
            if (StringUtil.compareNumbers(daos.getLcdRemainderDays(), jiaxileDao.getAddRateDays()) < 0) {
                tvLilv.setText("(加息利率" + jiaxileDao.getInterCouponRate() + "%，加息天数" + daos.getLcdRemainderDays() + "天)");
            } else {
                tvLilv.setText("(加息利率" + jiaxileDao.getInterCouponRate() + "%，加息天数" + jiaxileDao.getAddRateDays() + "天)");
            }
            // These values are what confirmUse compares and submitUse sends.
            selectedLcdNo = daos.getLcdNo();
            selectedRemainderDays = daos.getLcdRemainderDays();
        } else {
            // Only the number is cleared; selectedRemainderDays keeps its last value.
            selectedLcdNo = "";
            llUse.setVisibility(View.INVISIBLE);
            tvOkuse.setVisibility(View.GONE);
            tvUnchoose.setVisibility(View.VISIBLE);
        }

    }

    // rate * principal (capped at the max principal) * days / 36500, two decimals
    private String calcInterestText(String rate, String amt, String remainderDays) {
        // Example: rate 5, amount 73000, days 10 gives 5×73000×10/36500 = 100. With max principal
        // 50000 and amount 73000, 50000 is used instead, so 73 days gives 500.
        String interest = "";
        // An amount equal to the cap takes the first branch, which gives the same result.
        if (StringUtil.compareNumbers(amt , jiaxileDao.getMaxPrincipal())<=0){
            interest = StringUtil.divideScale5(StringUtil.multiply2(StringUtil.multiply2(rate, amt),remainderDays), "36500",2);
        }else {
            interest = StringUtil.divideScale5(StringUtil.multiply2(StringUtil.multiply2(rate, jiaxileDao.getMaxPrincipal()),remainderDays), "36500",2);
        }
        return interest;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!initialLoadDone) {
            initialLoadDone = true;
            // Posting runs the load after resume finishes rather than inside it.
            uiHandler.post(new Runnable() {
                public void run() {
                    reloadFirstPage();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Removes scroll listeners and cancels any load before the activity is torn down.
        rvList.clearOnScrollListeners();
        cancelTask();
        super.onDestroy();
    }

    private void reloadFirstPage() {
        startTask(LoadTask.TYPE_FIRST_PAGE);
    }


    private void loadNextPage() {
        startTaskWithPage(LoadTask.TYPE_NEXT_PAGE, pageIndex + 1);
    }

    /**
     * Cancels any running load first, so only one LoadTask is ever current.
     */
    private void startTask(int type) {
        cancelTask();
        task = new LoadTask(this, type);
        task.startTask();
    }

    private void startTaskWithPage(int type, int pageNum) {
        cancelTask();
        task = new LoadTask(this, type);
        task.startTask(pageNum);
    }

    /**
     * Cancels only a task that has not already been cancelled, then always clears the reference.
     */
    private void cancelTask() {
        if (task != null) {
            if (!task.isCancelled()) task.cancel(true);
        }
        task = null;
    }

    /**
     * Cancelling the loading dialog also cancels the load it belongs to.
     */
    @Override
    public void onCancel() {
        cancelTask();
    }

    /**
     * Used when a next-page load fails: the rows already shown stay, and only the footer and a
     * toast change.
     */
    private void showNetworkError() {
        if (footerView != null) {
            footerView.setState(3);
            ToastUtil.showShort(this, getString(R.string.bad_network_toast));
        }
    }

    /**
     * Marks result successful only when the response reports success, and returns its data, which
     * may be null. On failure it returns null and result stays unsuccessful.
     */
    private List<JiaXiObjectDao> fetchUserObjects(TaskResult<List<JiaXiObjectDao>> result) throws NetFailedException, BlockException {
        AutoParseBaseResp<List<JiaXiObjectDao>> resp = appStateManager.queryJiaxiObjects(jiaxileDao.getUserInterId());
        if (resp.isSuccessNew()){
            result.setSuccess(true);
            return resp.getData();
        }
        return null;
    }

    /**
     * With true, the error view replaces the list and the begin-use bar is hidden; with false,
     * only the list is shown again.
     */
    private void showErrorState(boolean empty) {
        errorView.setVisibility(empty ? View.VISIBLE : View.GONE);
        rvList.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) {
            llBeginUse.setVisibility(View.GONE);
        }
    }

    /**
     * Loads object rows in the background. Its type decides how handleResult merges the rows.
     */
    private class LoadTask extends LoadingAsyncTask<Integer, Void, Object> {

        static final int TYPE_FIRST_PAGE = 0;
        static final int TYPE_NEXT_PAGE = 2;
        static final int TYPE_REFRESH = 3;
        private int type = TYPE_FIRST_PAGE;

        /**
         * Runs off the UI thread, and its TaskResult reaches onResult on the UI side.
         */
        @Override
        protected Object runInBackground(Integer[] params) throws BlockException {
            return LoadTask.this.queryObjects(params);
        }

        @Override
        protected void onResult(Object result) {
            handleResult((TaskResult) result);
        }

        public LoadTask(LoadingOwner loadingOwner, int type) {
            super(loadingOwner);
            this.type = type;
        }

        /**
         * A first-page load resets paging and shows a loading dialog, passing this activity as the
         * DialogCancelListener so that cancelling the dialog reaches onCancel.
         */
        @Override
        protected void onLoadingStart() {
            if (type == TYPE_FIRST_PAGE) {
                pageIndex = 1;
                showDialog(ChooseJiaxiObjectActivity.this);
            }
            if (footerView != null) {
                if (type == TYPE_NEXT_PAGE) {
                    footerView.setState(3);
                } else {
                    footerView.setState(3);
                }
            }
        }

        /**
         * Always returns a result. If fetchUserObjects throws NetFailedException, it is logged and
         * the result stays unsuccessful, which handleResult shows as an error.
         */
        protected TaskResult<List<JiaXiObjectDao>> queryObjects(Integer[] params) throws BlockException {
            TaskResult<List<JiaXiObjectDao>> result = new TaskResult<>();
            try {

                int pageNum = 1;
                if (params != null && params.length > 0) {
                    pageNum = params[0];
                }
                List<JiaXiObjectDao> data = fetchUserObjects(result);
                if (result.isSuccess()) {
                    result.setData(data);
                }


            } catch (NetFailedException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onLoadingCancelled() {
            // A cancelled load ends on the error view, unless a newer task replaced it.
            if (task == null || task == this) {
                showErrorState(true);
            }
        }

        /**
         * On success it merges rows by type, updates the footer and the blank or list views. On
         * failure it shows the full error view for first-page and refresh loads, or a footer error
         * for next-page loads.
         */
        protected void handleResult(TaskResult<List<JiaXiObjectDao>> result) {
            boolean success = result.isSuccess();
            if (success) {
                List<JiaXiObjectDao> data = result.getData();
                // Example: 15 rows gives hasMore true; 14 rows or null gives false.
                hasMore = data == null || data.size() < getPageSize() ? false : true;
                if (type == TYPE_FIRST_PAGE) {
                    // An empty first page does not clear the adapter, so updateEmptyState judges
                    // emptiness by whatever rows it already holds.
                    if (data!=null &&data.size()>0){
                        llBeginUse.setVisibility(View.VISIBLE);
                        listAdapter.setItems(data);
                    }
                } else if (TYPE_NEXT_PAGE == type) {
                    if (data != null && data.size() > 0) {
                        listAdapter.addAll(data);
                        // pageIndex advances only when rows arrive, so an empty next page asks for
                        // the same number again next time.
                        pageIndex++;
                    }

                } else if (TYPE_REFRESH == type) {
                    if (data != null && data.size() > 0) {
                        listAdapter.setItems(data);
                    }
                }
                if (footerView != null) {
                    if (hasMore) {
                        footerView.setState(3);
                    } else {
                        footerView.setState(3);
                    }
                }
                // Runs only on success; it also hides any error view left by an earlier failure.
                updateEmptyState();
            } else {
                if (TYPE_NEXT_PAGE != type) {
                    showErrorState(true);
                } else {
                    showNetworkError();
                }
            }
            // Dismisses the loading dialog from onLoadingStart after both success and failure.
            dismissAllDialogs();
        }
    }

    /**
     * Bases blank versus list on the adapter's row count, not on the last response.
     */
    private void updateEmptyState() {
        boolean hasData = listAdapter.getDataSize() > 0;
        blankView.setVisibility(hasData ? View.GONE : View.VISIBLE);
        rvList.setVisibility(hasData ? View.VISIBLE : View.GONE);
        errorView.setVisibility(View.GONE);
        if (!hasData) {
            llBeginUse.setVisibility(View.GONE);
        }
    }
}

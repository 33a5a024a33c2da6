/*
 * Abstract screen that shows an investment summary above a tab strip whose pages come from the
 * subclass's adapter, and loads one Entity in the background the first time the fragment becomes
 * visible. onVisible posts loadData, which cancels any previous task and starts an InvestLoadTask.
 * That task calls the subclass's requestData off the main thread and hands a successful result to
 * bindData; otherwise it shows the error view. Tab counts arrive separately as MyInverstTabNumsMsg
 * events, filtered by mainType. The task is cancelled on stop, on view destruction and when the
 * loading dialog is cancelled, and a click on the error view starts a new load.
 */
package com.evvavio.app.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.adapter.MyInvestPagerAdapter;
import com.evvavio.app.ui.entities.TaskResult;
import com.evvavio.app.ui.entities.message.MyInverstTabNumsMsg;
import com.evvavio.app.ui.view.dialogfragment.callback.DialogCancelListener;
import com.evvavio.app.ui.view.dialogfragment.confirm.DialogLauncher;
import com.evvavio.base.util.LoadingAsyncTask;
import com.evvavio.base.util.exception.BlockException;
import com.evvavio.base.util.exception.NetFailedException;
import com.evvavio.base.util.LoadingOwner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class MyInvestFragment<Entity> extends BaseFragment
        implements DialogCancelListener {

    public static final String KEY_MAIN_TYPE = "mainType";

    @BindView(R.id.tv_total_investment)
    TextView tvTotalInvestment; //累计投资

    @BindView(R.id.tv_income_to_be_received)
    TextView tvIncomeToBeReceived; //待收收益

    @BindView(R.id.tl_tabs)
    TabLayout tlTabs;

    @BindView(R.id.vp_fragments)
    ViewPager vpFragments;

    @BindView(R.id.error_view)
    FrameLayout errorView;

    @BindView(R.id.cl_main)
    CoordinatorLayout clMain;

    @BindView(R.id.ll_top_right)
    LinearLayout llTopRight;
    /**
     * Selects which kind of summary this is: it filters tab-count events and picks the top-right
     * tip text. After a restore it is read back from the saved state.
     */
    protected int mainType;

    private MyInvestPagerAdapter adapter;
    /**
     * True once a load has been queued; while true, onVisible does nothing. setDataLoaded(false)
     * makes the next onVisible load again.
     */
    private boolean dataLoaded;

    /**
     * The one tracked task; cancelLoad clears it before any new task is assigned.
     */
    private InvestLoadTask loadTask;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTabs(final MyInverstTabNumsMsg msg) {
        // Only events whose mainType matches this fragment change the counts; a null message is
        // dropped.
        if (msg != null && msg.getMainType() == mainType) {
            adapter.setCounts(msg.getFirstTabCount(), msg.getSecondTabCount(), msg.getThirdTabCount());
            // Re-links the tabs to the pager so they are rebuilt from the adapter after the new
            // counts are set.
            tlTabs.setupWithViewPager(vpFragments);

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Without a saved value, 1073741823 is used.
            mainType = savedInstanceState.getInt(KEY_MAIN_TYPE, 1073741823);
        }
    }

    @Override
    protected View createView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so events are received only between
        // view creation and view destruction.
        EventBus.getDefault().register(this);
        return View.inflate(activity, R.layout.fragment_my_invest, null);
    }

    @Override
    protected void onViewBound() {
        adapter = createAdapter();
        vpFragments.setAdapter(adapter);
        // Keeps up to five pages on each side of the current one alive, so switching tabs does not
        // destroy their fragments.
        vpFragments.setOffscreenPageLimit(5);
        // Must follow setAdapter, since the tabs are built from the adapter set on the pager.
        tlTabs.setupWithViewPager(vpFragments);
        vpFragments.setCurrentItem(0);
    }

    public void setDataLoaded(boolean dataLoaded) {
        this.dataLoaded = dataLoaded;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (!dataLoaded) {
            // Posting defers the load to a later message on the handler's queue instead of
            // starting it inside onVisible.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    loadData();
                }
            });
            // Set here, before the posted load runs, so a second onVisible in between queues
            // nothing.
            dataLoaded = true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping the fragment abandons an unfinished load.
        cancelLoad();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        cancelLoad();
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_MAIN_TYPE, mainType);
        super.onSaveInstanceState(outState);
    }

    /**
     * 开始加载数据
     */
    private void loadData() {
        startLoad(InvestLoadTask.MODE_REFRESH);
    }

    /**
     * 开启异步加载
     *
     * @param mode 加载模式
     */
    private void startLoad(int mode) {
        // Any running task is cancelled first, so only one load is tracked in loadTask at a time.
        cancelLoad();
        loadTask = new InvestLoadTask(this, mode);
        loadTask.startTask(new Void[0]);
    }

    /**
     * 取消加载
     */
    private void cancelLoad() {
        // cancel(true) may interrupt the worker thread. A task already cancelled is not cancelled
        // again, and loadTask is cleared either way.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
        loadTask = null;
    }

    @OnClick({R.id.ll_error, R.id.ll_top_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_error:
                // Retrying from the error view reloads from scratch.
                loadData();
                break;
            case R.id.ll_top_right:
                String tipMsg;
                // Example: with mainType 1073741825 the two-part tip is shown; any mainType other
                // than 1073741823 and 1073741825 gets the single-clause tip.
                if (1073741823 == mainType || 1073741825 == mainType) {
                    tipMsg = "参考待收收益=出借中状态下的待收总收益(包括待收加息总收益)" +
                    "+退出中状态下的待收总收益(包括待收加息总收益)";
                } else {
                    tipMsg = "参考待收收益=还款中状态下的待收总收益(包括待收加息收益)";
                }
                StatEvents.onEvent(activity, "c_2_2_0_invest_daishou");
                DialogLauncher.showSingleConfirmWithButton(getFragmentManager(),
                        getString(R.string.soft_tip), tipMsg, "知道了");
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancel() {
        // Cancelling the loading dialog cancels the load behind it.
        cancelLoad();
    }

    private void showErrorView(boolean show) {
        // The error view and the main content swap. The main layout becomes INVISIBLE rather than
        // GONE, so it keeps its place in the layout.
        errorView.setVisibility(show ? View.VISIBLE : View.GONE);
        clMain.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * 在线程池中执行的方法请求数据
     */
    protected abstract Entity requestData(TaskResult<Entity> result)
            throws NetFailedException, BlockException;

    /**
     * 创建adapter
     */
    protected abstract MyInvestPagerAdapter createAdapter();

    /**
     * 绑定界面上的数据
     */
    protected abstract void bindData(Entity data);

    /**
     * 加载数据任务
     */
    private class InvestLoadTask extends LoadingAsyncTask<Void, TaskResult<Entity>,
            TaskResult<Entity>> {
        /**
         * The only mode; onLoadingStart shows the loading dialog only in this mode.
         */
        static final int MODE_REFRESH = 0;  //进行刷新操作

        /**
         * Load mode given at construction and compared in onLoadingStart.
         */
        private int type;

        public InvestLoadTask(LoadingOwner owner, int type) {
            super(owner);
            this.type = type;
        }

        @Override
        protected void onLoadingStart() {
            if (type == MODE_REFRESH) {
                showDialog(MyInvestFragment.this);
            }
        }

        @Override
        protected TaskResult<Entity> runInBackground(Void... params) throws BlockException {
            TaskResult<Entity> result = new TaskResult<>();
            try {
                // requestData reports success through result; its return value is stored only on
                // success.
                Entity receiveData = requestData(result);
                if (result.isSuccess()) {
                    result.setData(receiveData);
                }
            } catch (NetFailedException e) {
                // A network failure is logged and the result is returned as requestData left it,
                // so onResult decides from its success flag. BlockException is not caught here and
                // leaves the method.
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onLoadingCancelled() {
            // A cancelled load leaves the error view showing, so the user can retry through
            // ll_error.
            showErrorView(true);
        }

        @Override
        protected void onResult(TaskResult<Entity> result) {
            // On success a null Entity skips bindData but still hides the error view.
            if (result.isSuccess()) {
                Entity data = result.getData();
                if (data != null) {
                    bindData(data);
                }
                showErrorView(false);
            } else {
                showErrorView(true);
            }
            // Dialogs are dismissed on both success and failure.
            dismissAllDialogsLater();
        }
    }
}

/*
 * Shows the renewal details for one item, identified by lcdNo, and lets the user confirm a
 * renewal. initData reads lcdNo, and onResume starts a single detail load on the first resume.
 * DetailTask then queries appStateManager and either fills the views and enables the confirm
 * button or shows the error view, which reloads when tapped. Confirming runs RenewTask. Its answer
 * either returns a result to the caller after a short delay or opens MyInvestActivity. Each start
 * cancels the previous task of the same kind, and both tasks are cancelled on destroy and on
 * dialog cancel.
 */
package com.evvavio.app.ui.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.entities.TaskResult;
import com.evvavio.app.ui.entities.XuyueConfirm;
import com.evvavio.app.ui.entities.XuyueInfo;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.app.ui.view.dialogfragment.callback.DialogCancelListener;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.LoadingAsyncTask;
import com.evvavio.base.util.ToastUtil;
import com.evvavio.base.util.exception.BlockException;
import com.evvavio.base.util.exception.NetFailedException;
import com.evvavio.base.util.LoadingOwner;

public class XuyueConfirmActivity extends BaseActivity implements DialogCancelListener {
	/**
	 * Request code derived from this class by ActivityLauncher.
	 */
	public static final int TAG = ActivityLauncher.requestCodeOf(XuyueConfirmActivity.class);
	/**
	 * Used both as the intent extra and as the saved-state key for lcdNo.
	 */
	public static final String KEY_LCD_NO = "lcdNo";
	public static final String KEY_DETAIL = "DETAIL";
	/**
	 * Result extra carrying the XuyueConfirm handed back on an accepted renewal.
	 */
	public static final String KEY_DETAIL_CONFIRM = "DETAIL_CONFIRM";

	@BindView(R.id.main_top_left)
	ImageView mainTopLeft;
	@BindView(R.id.tv_main_top_title)
	TextView tvMainTopTitle;
	@BindView(R.id.tv_xuyue_confirm)
	TextView tvXuyueConfirm;
	@BindView(R.id.tv_xuyue_end_date)
	TextView tvXuyueEndDate;
	@BindView(R.id.tv_xuyue_origin_amt)
	TextView tvXuyueOriginAmt;
	@BindView(R.id.tv_xuyue_rest_amt)
	TextView tvXuyueRestAmt;
	@BindView(R.id.tv_xuyue_rate)
	TextView tvXuyueRate;
	@BindView(R.id.tv_xuyue_exit_date)
	TextView tvXuyueExitDate;
	@BindView(R.id.tv_xuyue_tip)
	TextView tvXuyueTip;
	@BindView(R.id.sv_main)
	ScrollView svMain;
	@BindView(R.id.ll_error)
	LinearLayout llError;
	@BindView(R.id.error_view)
	FrameLayout errorView;
	@BindView(R.id.rl_bottom)
	LinearLayout rlBottom;

	private String lcdNo;
	/**
	 * Not saved in the bundle, so a recreated activity loads the details again even when info was
	 * restored.
	 */
	private boolean detailRequested;
	private DetailTask detailTask;
	private RenewTask renewTask;
	/**
	 * Saved across recreation, but restored data is not displayed until a detail load finishes,
	 * because only onInfoResult calls showDetail.
	 */
	private XuyueInfo info;

	@Override
	protected void initData(Bundle savedInstanceState) {
		// On a first launch the id comes from the intent; after recreation it comes from saved
		// state.
		if (savedInstanceState == null) {
			lcdNo = getIntent().getStringExtra(KEY_LCD_NO);
		} else {
			lcdNo = savedInstanceState.getString(KEY_LCD_NO);
			info = savedInstanceState.getParcelable(KEY_DETAIL);
		}

		tvMainTopTitle.setText(R.string.xuyue_confirming);
		// Kept disabled until details arrive, so a renewal cannot be submitted for an item whose
		// details were never shown.
		tvXuyueConfirm.setEnabled(false);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_xuyue_confirm;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString(KEY_LCD_NO, lcdNo);
		outState.putParcelable(KEY_DETAIL, info);
		super.onSaveInstanceState(outState);
	}

	@OnClick({R.id.main_top_left, R.id.tv_xuyue_confirm, R.id.ll_error})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.main_top_left:
				StatEvents.onEvent(activity, "c_3_3_0_invest_ydb_details_renewal_confirm_return");
				onBackPressed();
				break;
			case R.id.tv_xuyue_confirm:
				StatEvents.onEvent(activity, "c_3_3_0_invest_ydb_details_renewal_confirm");
				submitRenew();
				break;
			// The error area acts as a retry button.
			case R.id.ll_error:
				loadDetail();
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!detailRequested) {
			// Posted so the load starts after onResume returns; the flag is set right away so that
			// later resumes, such as returning from another screen, do not reload.
			uiHandler.post(new Runnable() {
				@Override
				public void run() {
					loadDetail();
				}
			});
			detailRequested = true;
		}
	}

	@Override
	protected void onDestroy() {
		cancelDetailTask();
		cancelRenewTask();
		super.onDestroy();
	}

	private void loadDetail() {
		// Cancelling first means a retry tap replaces the running request instead of adding a
		// second one.
		cancelDetailTask();
		detailTask = new DetailTask(this);
		// Runs on the thread pool rather than AsyncTask's serial default, so it is not queued
		// behind other tasks.
		detailTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
	}

	private void cancelDetailTask() {
		// The field is cleared even when the task is already cancelled, so a later start always
		// makes a fresh task.
		if (detailTask != null && !detailTask.isCancelled()) {
			detailTask.cancel(true);
		}
		detailTask = null;
	}

	@Override
	public void onCancel() {
		cancelDetailTask();
		cancelRenewTask();
	}

	private void showDetail(XuyueInfo info) {
		tvXuyueEndDate.setText(info.getServiceEndDate());
		tvXuyueOriginAmt.setText(info.getRenewOriginAmt());
		tvXuyueRestAmt.setText(info.getRenewRestAmt());
		// The rate is shown with a percent sign appended, so "6.5" is shown as "6.5%".
		tvXuyueRate.setText(info.getProdRate() + "%");
		tvXuyueExitDate.setText(info.getRenewEndDate());
		tvXuyueConfirm.setEnabled(true);
		// Only the exact value "Y" selects the alternate tip and colour; any other value,
		// including null, uses the default.
		if ("Y".equals(info.getGsJxYn())) {
			tvXuyueTip.setText(R.string.xuyue_tip_2);
			tvXuyueTip.setTextColor(ContextCompat.getColor(this, R.color.color_5));
		} else {
			tvXuyueTip.setText(R.string.xuyue_tip);
			tvXuyueTip.setTextColor(ContextCompat.getColor(this, R.color.color_2));
		}
	}

	/**
	 * true hides the content and bottom bar and shows the error view; false does the reverse.
	 * Either way, open dialogs are dismissed.
	 */
	private void showErrorView(boolean show) {
		errorView.setVisibility(show ? View.VISIBLE : View.GONE);
		svMain.setVisibility(show ? View.GONE : View.VISIBLE);
		rlBottom.setVisibility(show ? View.GONE : View.VISIBLE);
		dismissAllDialogs();
	}

	private void submitRenew() {
		cancelRenewTask();
		renewTask = new RenewTask(this);
		renewTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
	}

	private void cancelRenewTask() {
		if (renewTask != null && !renewTask.isCancelled()) {
			renewTask.cancel(true);
		}
		renewTask = null;
	}

	private void onRenewFailed() {
		dismissAllDialogs();
		ToastUtil.showShort(activity, "操作失败，请重新尝试");
	}

	private void onRenewResult(final XuyueConfirm confirm) {
		// Disabled before branching, so no outcome allows a second submission from this screen.
		tvXuyueConfirm.setEnabled(false);
		dismissAllDialogs();
		// type "0": request accepted and pending review, the caller gets the updated status back
		if ("0".equals(confirm.getRenewSucType())) {
			ToastUtil.showShort(activity, "续约申请已提交，当日进行审核，请耐心等待");
			confirm.setRenewStatus("2");
			// The 1000 ms delay leaves the toast visible before the screen finishes with
			// RESULT_OK.
			uiHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					Intent intent = new Intent();
					intent.putExtra(KEY_DETAIL_CONFIRM, confirm);
					setResult(Activity.RESULT_OK, intent);
					onBackPressed();
				}
			}, 1000);
		} else {
			// Types "1" and "2" each show their own toast, and any other type shows none; every
			// type other than "0" leads to MyInvestActivity.
			if ("1".equals(confirm.getRenewSucType())) {
				ToastUtil.showShort(activity, "您已续约");
			} else if ("2".equals(confirm.getRenewSucType())) {
				ToastUtil.showShort(activity, "当前不可续约");
			}
			MyInvestActivity.startYindingbaoAndLoad(activity);
			ActivityLauncher.slideInLeft(this);
		}
	}

	/**
	 * The detail request is wrapped in a TaskResult that stays unsuccessful unless the response
	 * reports success. onInfoResult shows the error view unless the call succeeded and returned
	 * data.
	 */
	private class DetailTask extends LoadingAsyncTask {
		public DetailTask(LoadingOwner owner) {
			super(owner);
		}

		@Override
		protected void onLoadingStart() {
			showDialog(XuyueConfirmActivity.this);
		}

		@Override
		protected Object runInBackground(Object[] params) throws BlockException {
			return fetchInfo((Void[]) params);
		}

		protected TaskResult<XuyueInfo> fetchInfo(Void[] params) throws BlockException {
			TaskResult<XuyueInfo> result = new TaskResult<XuyueInfo>();
			try {
				// NetFailedException is caught so the result stays unsuccessful; BlockException is
				// declared and left to propagate.
				AutoParseBaseResp<XuyueInfo> resp = appStateManager.queryXuyueInfo(lcdNo);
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
			showErrorView(true);
		}

		@Override
		protected void onResult(Object result) {
			onInfoResult((TaskResult<XuyueInfo>) result);
		}

		protected void onInfoResult(TaskResult<XuyueInfo> result) {
			if (result.isSuccess()) {
				XuyueInfo data = result.getData();
				if (data != null) {
					info = data;
					showDetail(data);
					showErrorView(false);
				} else {
					showErrorView(true);
				}
			} else {
				showErrorView(true);
			}
		}
	}

	/**
	 * Returns the raw response, or null when the network call fails; onRenewResult treats null the
	 * same as a failed response.
	 */
	private class RenewTask extends LoadingAsyncTask {
		public RenewTask(LoadingOwner owner) {
			super(owner);
		}

		@Override
		protected void onLoadingStart() {
			showDialog(XuyueConfirmActivity.this);
		}

		@Override
		protected Object runInBackground(Object[] params) throws BlockException {
			return fetchRenew((Void[]) params);
		}

		protected AutoParseBaseResp<XuyueConfirm> fetchRenew(Void[] params) throws BlockException {
			try {
				return appStateManager.confirmXuyue(lcdNo);
			} catch (NetFailedException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onLoadingCancelled() {
			onRenewFailed();
		}

		@Override
		protected void onResult(Object result) {
			onRenewResult((AutoParseBaseResp<XuyueConfirm>) result);
		}

		protected void onRenewResult(AutoParseBaseResp<XuyueConfirm> result) {
			// Success requires a non-null response, a success flag and non-null data; if any check
			// fails, the failure toast is shown.
			if (result != null && result.isSuccessNew() && result.getData() != null) {
				XuyueConfirmActivity.this.onRenewResult(result.getData());
			} else {
				onRenewFailed();
			}
		}
	}
}

/*
 * Lets the user pick red-packet coupons for an investment and returns the choice to the calling
 * screen. The caller may pass a previously chosen list and an investment amount as intent extras.
 * Each onResume starts LoadCouponsTask, which fetches the coupon list off the UI thread, re-marks
 * earlier choices and hands the list to the adapter. Taps go through toggleCoupon, which keeps
 * selections to one coupon type, and refreshSummary then recomputes the amounts shown. Confirm
 * returns the selected list with RESULT_OK, while back compares the current selection against the
 * original one and may ask before leaving.
 */
package com.evvavio.app.ui.activity.invest;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.AsyncLoadTask;
import com.evvavio.app.commom.util.FormatUtil;
import com.evvavio.app.commom.util.TaskHost;
import com.evvavio.app.commom.util.ToastUtil;
import com.evvavio.app.commom.util.analytics.EventTracker;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.adapter.MyWelfareListAdapter;
import com.evvavio.app.ui.entities.CouponDao;
import com.evvavio.app.ui.entities.CouponListDao;
import com.evvavio.app.ui.entities.TaskResult;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.app.ui.view.dialogfragment.helper.DialogHelper;
import com.evvavio.app.ui.view.dialogfragment.listener.DialogCallback;
import com.evvavio.app.ui.view.recyclerView.HeaderAdapterWrapper;

import java.util.ArrayList;
import java.util.List;

public class MyHongBaoActivity extends BaseActivity implements DialogCallback {
	@Bind(R.id.main_top_left) ImageView mainTopLeft;
	@Bind(R.id.tv_main_top_title) TextView tvMainTopTitle;
	@Bind(R.id.rv_main) RecyclerView rvMain;
	@Bind(R.id.tv_money_tip) TextView tvMoneyTip;
	@Bind(R.id.ll_money_tip) LinearLayout llMoneyTip;
	@Bind(R.id.tv_confirm_money) TextView tvConfirmMoney;
	@Bind(R.id.tv_confirm) TextView tvConfirm;
	@Bind(R.id.tv_blank) TextView tvBlank;
	@Bind(R.id.blank_view) FrameLayout blankView;
	@Bind(R.id.error_view) FrameLayout errorView;
	@Bind(R.id.ll_content) LinearLayout llContent;

	/**
	 * Only one load task is referenced at a time; loadCoupons cancels the previous one before
	 * replacing it.
	 */
	private LoadCouponsTask loadTask;// 获取我的福利列表
	/**
	 * The same extra key carries the incoming preselected list and the list returned on confirm.
	 */
	public static final String KEY_SELECTED_LIST = "SELECTED_LIST";
	public static final String KEY_SELECTED_MONEY = "SELECTED_MONEY";
	public static final int REQUEST_CODE = 101;
	private HeaderAdapterWrapper headerAdapter;// 添加底部空布局
	MyWelfareListAdapter welfareAdapter;

	private List<CouponDao> coupons = new ArrayList<CouponDao>();// 所有福利
	/**
	 * Null when the caller passed no list; onBackPressed treats null and empty differently.
	 */
	private ArrayList<CouponDao> selectedCoupons;// 已选择的福利
	private String investMoney;// 投资项目金额，大于红包总额时不提示，小于红包总额时提示

	@Override
	protected String getPageName() {
		return "pv_2_0_0_coupon";
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_hongbao;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		tvMainTopTitle.setText(R.string.choose_hongbao);
		tvBlank.setText(R.string.no_hongbao);
		tvConfirm.setEnabled(true);
		rvMain.setLayoutManager(new LinearLayoutManager(this));
		rvMain.setItemAnimator(new DefaultItemAnimator());
		// The wrapper, not welfareAdapter, is set on the RecyclerView, but item clicks and
		// selection data still come from welfareAdapter.
		welfareAdapter = new MyWelfareListAdapter(context, coupons);
		headerAdapter = new HeaderAdapterWrapper(welfareAdapter);
		// 添加透明小尾巴
		View tail = new View(this);
		tail.setMinimumHeight(getResources().getDimensionPixelOffset(R.dimen.dimen_normal_xx));
		headerAdapter.addFooterView(tail);
		rvMain.setAdapter(headerAdapter);
		bindAdapterListener();
		// May be null. LoadCouponsTask.onPreExecute uses it to mark choices only while the adapter
		// is still empty.
		selectedCoupons = getIntent().getParcelableArrayListExtra(KEY_SELECTED_LIST);
		investMoney = getIntent().getStringExtra(KEY_SELECTED_MONEY);
	}

	@Override
	protected void initListeners() {
		
	}
	
	private void bindAdapterListener() {
		welfareAdapter.setOnItemClickListener(new MyWelfareListAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(View view, int position, CouponDao item) {
				toggleCoupon(position, item);
			}
		});
	}

	/**
	 * 选中一个红包的操作
	 * 
	 * @param position
	 *            需要改变选中状态的红包索引
	 * @param dao
	 *            需要改变选中状态的红包
	 */
	private void toggleCoupon(final int position, final CouponDao dao) {
		// Looks for any selected coupon whose redType differs, case-insensitively, from the tapped
		// one. The first such match shows a dialog and returns, so the tapped coupon is not
		// toggled unless the user confirms.
		for (CouponDao coupon : welfareAdapter.getData()) {
			if (coupon.isSelected() && !dao.getRedType().equalsIgnoreCase(coupon.getRedType())) {
				// 已选中其他类型的红包时，提示用户确定放弃之前的选择
				DialogHelper.showDialog(getSupportFragmentManager(), "提示", dao.getRedType() + "和" + coupon.getRedType()
						+ "不可一起使用\n确认放弃" + coupon.getRedType() + "红包，选择" + dao.getRedType() + "红包吗？",
						getString(R.string.confirm), getString(R.string.cancel), new DialogCallback() {

							@Override
							public void onConfirm() {
								// 点击确定按钮判断如果是选中状态，则另一个所有状态改为未选中
								if (!dao.isSelected()) {
									for (CouponDao item : welfareAdapter.getData()) {
										item.setSelected(false);
									}
								}
								// If dao was unselected, every coupon was cleared above, so dao
								// becomes the only selection. If dao was already selected, it is
								// simply turned off.
								dao.setSelected(!dao.isSelected());
								// The whole list is redrawn because other rows may have just been
								// cleared.
								welfareAdapter.notifyDataSetChanged();
								refreshSummary();
							}

							@Override
							public void onDialogDismissed() {

							}

							@Override
							public void onCancel() {

							}
						});
				return;
			}
		}
		// No type conflict: toggle only this coupon and redraw only its row.
		dao.setSelected(!dao.isSelected());
		welfareAdapter.notifyItemChanged(position);
		refreshSummary();
	}
	
	/**
	 * Recomputes the confirm-bar amount and the tip from the current selections. It is called
	 * after every toggle and after each successful load.
	 */
	final void refreshSummary() {
		List<CouponDao> coupons;
		// With nothing selected the bar reads 0.00 and the tip is hidden, whatever investMoney
		// holds.
		if (welfareAdapter.getSelectedCount() == 0) {
			tvConfirmMoney.setText(String.format(getString(R.string.coupons_choose_real_use), "0.00"));
			tvMoneyTip.setVisibility(View.GONE);
		} else {
			coupons = welfareAdapter.getData();
			String sumMoney = "0.00";
			String realUse = "0.00";
			String proportion = "";
			for (CouponDao c : coupons) {
				if (c.isSelected()) {
					// proportion ends up holding the value from the last selected coupon in list
					// order, and that single value is used in the invest calculation below.
					proportion = c.getRedUseUpLimit();
					sumMoney = FormatUtil.add(sumMoney, c.getRedAmt());
					realUse = FormatUtil.add(realUse,
							FormatUtil.divide(FormatUtil.multiply(c.getRedAmt(),  "100"), proportion, 2));
				}
			}
			// Without an investment amount the bar stays at 0.00, and only the tip reports the
			// selected total.
			if (TextUtils.isEmpty(investMoney)) {
				// 未传入投资金额时提示红包可投金额
				tvMoneyTip.setVisibility(View.VISIBLE);
				tvConfirmMoney.setText(String.format(getString(R.string.coupons_choose_real_use), "0.00"));
				tvMoneyTip.setText(String.format(getString(R.string.choose_more_money_can_invest), FormatUtil.formatMoney(sumMoney)));
			} else {
				// Example, reading the FormatUtil calls as decimal arithmetic on strings:
				// investMoney "1000" and proportion "5" give 1000 × 5 / 100 = "50.00". If the
				// selected amounts sum to "80", compare is negative, so the tip shows 80 and the
				// bar shows 50.00. If the sum is "30", the else branch hides the tip and the bar
				// shows 30.
				String investRealMoney = FormatUtil.divide(FormatUtil.multiply(investMoney, proportion),  "100", 2);
				if (FormatUtil.compare(investRealMoney, sumMoney) < 0) {
					// 投资金额小于红包总额时提示红包可投金额
					tvMoneyTip.setVisibility(View.VISIBLE);
					tvMoneyTip.setText(String.format(getString(R.string.choose_more_money_can_invest), FormatUtil.formatMoney(sumMoney)));
					tvConfirmMoney.setText(String.format(getString(R.string.coupons_choose_real_use), investRealMoney));
				} else {// 投资金额大于红包时，不提示
					tvMoneyTip.setVisibility(View.GONE);
					tvConfirmMoney.setText(String.format(getString(R.string.coupons_choose_real_use), sumMoney));
				}

			}
		}
	}

	

	@Override
	public void onBackPressed() {
		EventTracker.track(context, "c_2_0_0_coupon_return");
		// With no incoming list, any current selection triggers a warning. With an incoming list,
		// clearing a non-empty original asks for confirmation, and any other difference warns. An
		// unchanged selection falls through to the normal back behaviour.
		if (selectedCoupons == null) {
			// 未传入已选红包，当前有选择时警告
			if (welfareAdapter != null && welfareAdapter.getSelectedCount() > 0) {
				showExitWarning();
				return;
			}
		} else {// 列表原本存在
			if (welfareAdapter != null) {
				ArrayList<CouponDao> currentList = new ArrayList<>();
				for (CouponDao item : welfareAdapter.getData()) {
					if (item.isSelected()) {
						currentList.add(item);
					}
				}
				// 之前有选择，现在无选择时确认退出
				if (currentList.size() <= 0 && selectedCoupons.size() > 0) {
					showExitConfirm();
					return;
				}

				// Checking containsAll in both directions compares the two selections as sets
				// using CouponDao.equals, so order and duplicates do not matter.
				if (!currentList.containsAll(selectedCoupons) || !selectedCoupons.containsAll(currentList)) {
					showExitWarning();
					return;
				}
			}
		}
		super.onBackPressed();
	}

	/**
	 * 确认退出交互
	 */
	private void showExitConfirm() {
		DialogHelper.showDialog(getSupportFragmentManager(), "提示", "是否确认退出，本次操作将不生效", "确认", "取消",
				new DialogCallback() {

					@Override
					public void onConfirm() {
						// The caller is told RESULT_CANCELED explicitly here; showExitWarning
						// finishes without calling setResult.
						setResult(RESULT_CANCELED);
						finish();
					}

					@Override
					public void onDialogDismissed() {

					}

					@Override
					public void onCancel() {

					}
				});
	}

	/**
	 * 提示用户此操作不会生效
	 */
	private void showExitWarning() {
		DialogHelper.showDialog(getSupportFragmentManager(), "提示", "是否确认退出\n选中的红包将不会在交易中生效", "确认", "取消",
				new DialogCallback() {

					@Override
					public void onConfirm() {
						finish();
					}

					@Override
					public void onDialogDismissed() {

					}

					@Override
					public void onCancel() {

					}
				});
	}

	@OnClick({ R.id.ll_error, R.id.tv_confirm, R.id.main_top_left })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_top_left:
			// The top-left button runs the same exit checks as the system back key.
			onBackPressed();
			break;
		case R.id.ll_error:
			loadCoupons();
			break;
		case R.id.tv_confirm:
			// 购买页面使用红包
			EventTracker.track(context, "c_2_0_0_coupon_use_confirm");
			// This local list shadows the selectedCoupons field, which keeps the incoming
			// selection.
			ArrayList<CouponDao> selectedCoupons = new ArrayList<>();
			for (CouponDao item : welfareAdapter.getData()) {
				if (item.isSelected()) {
					selectedCoupons.add(item);
				}
			}
			// More than five selected keeps the screen open with a toast. Zero selected is allowed
			// and returns an empty list with RESULT_OK.
			if (selectedCoupons.size() > 5) {
				ToastUtil.show(this, "单次投资最多使用5个红包");
				return;
			}
			Intent intent = new Intent();
			intent.putExtra(KEY_SELECTED_LIST, selectedCoupons);
			setResult(RESULT_OK, intent);
			finish();
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Queued on handler rather than called inline. This runs on every resume, so returning to
		// the screen refetches while keeping the current choices (see onPreExecute).
		handler.post(new Runnable() {

			@Override
			public void run() {
				loadCoupons();
			}
		});

	}

	@Override
	protected void onDestroy() {
		// Stops any running fetch before teardown; cancel(true) may also interrupt the worker
		// thread.
		cancelLoadTask();
		super.onDestroy();
	}

	final void loadCoupons() {
		cancelLoadTask();
		loadTask = new LoadCouponsTask(MyHongBaoActivity.this);
		loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private void cancelLoadTask() {
		// The reference is dropped in every case, so a second call finds nothing to cancel.
		if (loadTask != null && !loadTask.isCancelled()) {
			loadTask.cancel(true);
		}
		loadTask = null;
	}

	/**
	 * The activity implements DialogCallback; when a dialog reporting to it is dismissed, any
	 * running fetch is cancelled.
	 */
	@Override
	public void onDialogDismissed() {
		cancelLoadTask();
	}

	/**
	 * Error and content views are shown one at a time; the blank view is left untouched.
	 */
	private void showErrorView(boolean show) {
		errorView.setVisibility(show ? View.VISIBLE : View.GONE);
		llContent.setVisibility(show ? View.GONE : View.VISIBLE);
	}

	/**
	 * Driven by the adapter's data size rather than by the last response, because an empty
	 * response leaves older data in place.
	 */
	private void updateEmptyView() {
		blankView.setVisibility(welfareAdapter.getDataSize() > 0 ? View.GONE : View.VISIBLE);
		llContent.setVisibility(welfareAdapter.getDataSize() > 0 ? View.VISIBLE : View.GONE);
	}

	private class LoadCouponsTask extends AsyncLoadTask<List<CouponDao>> {

		/**
		 * Selections to re-apply after fetching, captured on the UI thread before the background
		 * work starts.
		 */
		private ArrayList<CouponDao> preselected;

		public LoadCouponsTask(TaskHost host) {
			super(host);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// On reloads the on-screen choices take priority over the intent's list; on the first
			// load the intent's list, possibly null, is used.
			if (welfareAdapter.getDataSize() > 0) {
				preselected = new ArrayList<>();
				for (CouponDao item : welfareAdapter.getData()) {
					if (item.isSelected()) {
						preselected.add(item);
					}
				}
			} else {
				preselected = selectedCoupons;
			}
			showLoadingDialog(MyHongBaoActivity.this);
		}

		@Override
		protected TaskResult<List<CouponDao>> doInBackground(Void... params) {

			TaskResult<List<CouponDao>> result = new TaskResult<List<CouponDao>>();
			try {
				AutoParseBaseResp<CouponListDao> resp = api.getCouponList();
				if (resp.isSuccessNew()) {
					result.setSuccess(true);
					List<CouponDao> list = resp.getData().getCoupons();
					// 已经选择的红包
					if (preselected != null && resp.getData().getCoupons().size() > 0) {
						for (CouponDao couponDao : list) {
							if (preselected.contains(couponDao)) {
								couponDao.setSelected(true);
							}
						}
					}
					result.setData(list);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void showLoading() {
			// Loading starts by hiding any previous error view.
			showErrorView(false);
		}

		@Override
		protected void handleResult(TaskResult<List<CouponDao>> result) {
			if (result.isSuccess()) {
				List<CouponDao> list = result.getData();
				// A null or empty list does not replace the adapter's data, so the previous
				// coupons stay on screen.
				if (list != null && list.size() > 0) {
					welfareAdapter.setData(list);
				}
				updateEmptyView();
				showErrorView(false);
				refreshSummary();
			} else {
				showErrorView(true);
			}
			// The loading dialog is dismissed on both the success and the failure path.
			dismissLoadingDialog();
		}

	}
}

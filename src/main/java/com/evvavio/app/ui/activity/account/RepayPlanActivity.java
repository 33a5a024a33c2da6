/*
 * Lists the repayment plan for one investment. On first creation the id and type come from the
 * intent; after recreation they come from the saved state. Both are set before super.initData
 * runs, so they are ready when requestPage is called. A type of "yuexitong" selects the Yuexitong
 * plan call and page name; any other value, including null, selects the zhitou ones. Paging is
 * turned off, so each request fetches the whole plan.
 */
package com.evvavio.app.ui.activity.account;

import android.app.Activity;
import android.os.Bundle;

import com.evvavio.app.R;
import com.evvavio.app.ui.activity.CommonListActivity;
import com.evvavio.app.ui.adapter.RepayPlanAdapter;
import com.evvavio.app.ui.entities.RepayPlan;
import com.evvavio.app.ui.entities.TaskResult;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.base.ui.adapter.AbsAdapter;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.exception.BlockException;
import com.evvavio.base.util.exception.NetFailedException;

import java.util.List;

public class RepayPlanActivity extends CommonListActivity<RepayPlan> {
	public static final String ID = "ID";
	public static final String TYPE = "TYPE";
	public static final String YUEXITONG_TYPE = "yuexitong";
	public static final String ZHITOU_TYPE = "zhitou";
	private String id;
	private String type;

	@Override
	protected void initData(Bundle savedInstanceState) {
		// A null bundle means a fresh start, so the values are taken from the intent extras
		// written by start.
		if (savedInstanceState == null) {
			id = getIntent().getStringExtra(ID);
			type = getIntent().getStringExtra(TYPE);
		} else {
			id = savedInstanceState.getString(ID);
			type = savedInstanceState.getString(TYPE);
		}
		super.initData(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saves id and type under the same keys initData reads back after recreation.
		outState.putString(ID, id);
		outState.putString(TYPE, type);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Puts id and type under the ID and TYPE keys that initData reads.
	 */
	public static void start(Activity activity, String id, String type) {
		Bundle bundle = new Bundle();
		bundle.putString(ID, id);
		bundle.putString(TYPE, type);
		ActivityLauncher.startActivityWithBundle(activity, bundle, RepayPlanActivity.class);
	}

	@Override
	protected boolean supportsPaging() {
		// The whole plan comes back in one request.
		return false;
	}

	@Override
	protected List<RepayPlan> requestPage(TaskResult<List<RepayPlan>> result,
			int page, int pageSize) throws NetFailedException, BlockException {
		AutoParseBaseResp<List<RepayPlan>> response;
		if (YUEXITONG_TYPE.equals(type)) {
			response = appStateManager.getYuexitongRepayPlan(id);
		} else {
			response = appStateManager.getZhitouRepayPlan(id);
		}
		// result is marked successful only when isSuccessNew passes; otherwise null is returned
		// and result is left unchanged.
		if (response.isSuccessNew()) {
			result.setSuccess(true);
			return response.getData();
		}
		return null;
	}

	@Override
	protected String getPageName() {
		if (YUEXITONG_TYPE.equals(type)) {
			return "pv_3_2_0_invest_yxt_details_hkjh_info";
		}
		return "pv_3_2_0_invest_ztxm_details_hkjh_info";
	}

	@Override
	protected String getPageTitle() {
		return getString(R.string.huankuanjihua);
	}

	@Override
	protected AbsAdapter<RepayPlan> createAdapter(
			CommonListActivity<RepayPlan> activity, List<RepayPlan> list) {
		return new RepayPlanAdapter(activity, list);
	}

}

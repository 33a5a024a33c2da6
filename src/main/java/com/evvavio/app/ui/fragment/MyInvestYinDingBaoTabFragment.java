/*
 * Shows one tab of the YinDingBao investment list, and the inherited type field decides which tab
 * it is. requestPage fetches pages of 15 from dataService and returns the in-finance, exiting or
 * exited sublist for type 0, 1 or 2. createAdapter passes the same type to the list adapter.
 * Tapping a row logs an event and opens the detail screen for a result, passing the item and its
 * type; when that screen returns RESULT_OK with a DETAIL extra, onActivityResult adds the returned
 * item through addItem.
 */
package com.evvavio.app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.account.myinvestdetail.YinDingBaoResultDetailActivity;
import com.evvavio.app.ui.adapter.MyInvestYinDingBaoListAdapter;
import com.evvavio.app.ui.entities.MyInvestYinDingBaoListDao;
import com.evvavio.app.ui.entities.MyInvestYinDingBaoResult;
import com.evvavio.app.ui.entities.TaskResult;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.exception.BlockException;
import com.evvavio.base.util.exception.NetFailedException;

import java.util.List;

public class MyInvestYinDingBaoTabFragment extends MyInvestTabFragment<MyInvestYinDingBaoListDao> {

    @Override
    protected void onListItemClick(MyInvestYinDingBaoListDao dao) {
        openDetail(dao);
    }

    /**
     * Factory that stores the same mainType value that MyInvestYindingbaoFragment sets in its
     * constructor and puts on the messages it posts.
     */
    public static MyInvestTabFragment newInstance() {
        MyInvestTabFragment fragment = new MyInvestYinDingBaoTabFragment();
        fragment.setMainType(1073741823);
        return fragment;
    }

    protected void openDetail(MyInvestYinDingBaoListDao dao) {
        StatEvents.onEvent(activity, "c_2_0_0_invest_ydb_details");
        Bundle bundle = new Bundle();
        bundle.putParcelable("DETAIL", dao);
        // type tells the detail screen which sublist the item came from; it is sent under the key
        // TYPE.
        bundle.putInt("TYPE",type);
        // Started for a result using the detail activity's own request code, which
        // onActivityResult checks before it reads the reply.
        ActivityLauncher.startActivityForResult(activity, this, YinDingBaoResultDetailActivity.class, bundle, YinDingBaoResultDetailActivity.requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code and the request code must match, so a reply from any other screen
        // this fragment starts is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == YinDingBaoResultDetailActivity.requestCode) {
            MyInvestYinDingBaoListDao listDao = data.getParcelableExtra("DETAIL");
            // A reply without a DETAIL item leaves the list unchanged.
            if (listDao != null)
                addItem(listDao);
        }
    }

    @Override
    public BaseListAdapter createAdapter(Activity activity, List<MyInvestYinDingBaoListDao> data) {
        return new MyInvestYinDingBaoListAdapter(activity, data, type);
    }

    @Override
    protected List<MyInvestYinDingBaoListDao> requestPage(TaskResult result, int page, String timestamp) throws NetFailedException, BlockException {
        // Page size is fixed at 15, and the caller's timestamp is passed through unchanged.
        AutoParseBaseResp<MyInvestYinDingBaoResult> resp = dataService.getYinDingBaoInvestList(page, 15, timestamp);
        if (resp.isSuccessNew()) {
            result.setSuccess(true);
            List<MyInvestYinDingBaoListDao> list = null;
            // Example: type 1 returns only getExitingInvestList from the response. Any type other
            // than 0, 1 or 2 returns null even though the request succeeded.
            if (type == 0) {
                list = resp.getData().getInFinanceInvestList();
            } else if (1 == type) {
                list = resp.getData().getExitingInvestList();
            } else if (2 == type) {
                list = resp.getData().getExitedInvestList();
            }
            return list;
        }
        // On an unsuccessful response the success flag is not set here and null is returned.
        return null;
    }
}

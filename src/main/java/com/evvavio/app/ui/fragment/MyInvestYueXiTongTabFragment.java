/*
 * Tab list for YueXiTong investments, built on the YinDingBao tab. It inherits createAdapter and
 * onActivityResult, and overrides the factory's mainType, the detail launch and the page request.
 * requestPage asks the YueXiTong endpoint for 15 items per page and picks the sublist by type in
 * the same way as the parent.
 */
package com.evvavio.app.ui.fragment;

import android.os.Bundle;

import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.account.myinvestdetail.YueXiTongResultDetailActivity;
import com.evvavio.app.ui.entities.MyInvestYinDingBaoListDao;
import com.evvavio.app.ui.entities.MyInvestYinDingBaoResult;
import com.evvavio.app.ui.entities.TaskResult;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.exception.BlockException;
import com.evvavio.base.util.exception.NetFailedException;

import java.util.List;

public class MyInvestYueXiTongTabFragment extends MyInvestYinDingBaoTabFragment {

    @Override
    protected void onListItemClick(MyInvestYinDingBaoListDao dao) {
        openDetail(dao);
    }

    /**
     * Uses the same mainType value as the MyInvestYueXiTongFragment constructor.
     */
    public static MyInvestTabFragment newInstance() {
        MyInvestTabFragment fragment = new MyInvestYueXiTongTabFragment();
        fragment.setMainType(1073741825);
        return fragment;
    }

    @Override
    protected void openDetail(MyInvestYinDingBaoListDao dao) {
        StatEvents.onEvent(activity, "c_3_2_0_invest_yxt_details");
        Bundle bundle = new Bundle();
        bundle.putParcelable("DETAIL", dao);
        bundle.putInt("TYPE", type);
        // Unlike the parent, this starts the detail screen without a request code, so this launch
        // never reaches the parent's onActivityResult branch.
        ActivityLauncher.startActivityWithBundle(activity, bundle, YueXiTongResultDetailActivity.class);
    }

    @Override
    protected List<MyInvestYinDingBaoListDao> requestPage(TaskResult result, int page, String timestamp) throws NetFailedException, BlockException {
        AutoParseBaseResp<MyInvestYinDingBaoResult> resp = dataService.getYueXiTongInvestList(page, 15, timestamp);
        if (resp.isSuccessNew()) {
            result.setSuccess(true);
            List<MyInvestYinDingBaoListDao> list = null;
            // Example: type 2 returns getExitedInvestList. A type outside 0 to 2 returns null even
            // on success.
            if (type == 0) {
                list = resp.getData().getInFinanceInvestList();
            } else if (1 == type) {
                list = resp.getData().getExitingInvestList();
            } else if (2 == type) {
                list = resp.getData().getExitedInvestList();
            }
            return list;
        }
        // A failed response leaves the success flag unset and yields null.
        return null;
    }
}

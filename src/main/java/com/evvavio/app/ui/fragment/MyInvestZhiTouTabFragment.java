/*
 * Shows one tab of the ZhiTou investment list. requestPage fetches 15 items per page and returns
 * the investing, repaying or finished sublist for type 0, 1 or 2, and createAdapter passes the
 * same type to the list adapter. Tapping a row logs an event and opens the detail screen with the
 * item's credit id and a status string derived from type.
 */
package com.evvavio.app.ui.fragment;

import android.app.Activity;
import android.os.Bundle;

import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.account.myinvestdetail.ZhiTouResultDetailActivity;
import com.evvavio.app.ui.adapter.MyInvestZhiTouListAdapter;
import com.evvavio.app.ui.entities.MyInvestZhiTouListDao;
import com.evvavio.app.ui.entities.MyInvestZhiTouResult;
import com.evvavio.app.ui.entities.TaskResult;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.exception.BlockException;
import com.evvavio.base.util.exception.NetFailedException;

import java.util.List;

public class MyInvestZhiTouTabFragment extends MyInvestTabFragment<MyInvestZhiTouListDao> {

    @Override
    protected void onListItemClick(MyInvestZhiTouListDao dao) {
        openDetail(dao);
    }

    /**
     * Uses the same mainType value as the MyInvestZhitouFragment constructor, so the tab and the
     * parent page carry one key.
     */
    public static MyInvestTabFragment newInstance() {
        MyInvestTabFragment fragment = new MyInvestZhiTouTabFragment();
        fragment.setMainType(1073741824);
        return fragment;
    }

    protected void openDetail(MyInvestZhiTouListDao dao) {
        StatEvents.onEvent(activity, "c_2_0_0_invest_zhitou_details");

        Bundle bundle = new Bundle();
        // Only the item's credit id goes to the detail screen, not the whole item.
        bundle.putString("ID",dao.getCreditId());
        // Maps the tab type to a status string: 0 gives "1", 1 gives "2", and any other value,
        // including 2, gives "3".
        bundle.putString("STATUS",type==0?"1":1==type?"2":"3");
        ActivityLauncher.startActivityWithBundle(activity, bundle, ZhiTouResultDetailActivity.class);

    }

    @Override
    public BaseListAdapter createAdapter(Activity activity, List<MyInvestZhiTouListDao> data) {
        return new MyInvestZhiTouListAdapter(activity, data, type);
    }

    @Override
    protected List<MyInvestZhiTouListDao> requestPage(TaskResult result, int page, String timestamp) throws NetFailedException, BlockException {
        AutoParseBaseResp<MyInvestZhiTouResult> resp = dataService.getZhiTouInvestList(page, 15, timestamp);
        if (resp.isSuccessNew()) {
            result.setSuccess(true);
            List<MyInvestZhiTouListDao> list = null;
            // Example: type 0 returns getInvestingList. A type outside 0 to 2 returns null even
            // when the request succeeded.
            if (type == 0) {
                list = resp.getData().getInvestingList();
            } else if (1 == type) {
                list = resp.getData().getRepayingList();
            } else if (2 == type) {
                list = resp.getData().getFinishedList();
            }
            return list;
        }
        // A failed response leaves the success flag unset and returns null.
        return null;
    }
}

/*
 * Supplies the JiaXiQuan tab of the welfare screen by filling in the hooks of
 * MyWelfareTabFragment. It provides the empty and history captions, the adapter for JiaXiQuanDao
 * rows, the list request, the history screen launch and a mainType value distinct from the HongBao
 * tab. Loading, switching between list, blank and error views, and saving state all stay in the
 * base class.
 */
package com.evvavio.app.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.account.HistoryJiaXiQuanActivity;
import com.evvavio.app.ui.adapter.MyWelfareJiaXiQuanListAdapter;
import com.evvavio.app.ui.entities.JiaXiQuanDao;
import com.evvavio.app.ui.entities.MyWelfareListDao;
import com.evvavio.app.ui.entities.TaskResult;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.exception.BlockException;
import com.evvavio.base.util.exception.NetFailedException;

import java.util.List;

/**
 * 我的福利 - 加息券
 */
public class MyWelfareJiaXiQuanFragment extends MyWelfareTabFragment<JiaXiQuanDao> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getEmptyText() {
        return getString(R.string.no_available_jiaxiquan);
    }

    @Override
    protected String getHistoryText() {
        return getString(R.string.check_history_jiaxiquan);
    }

    @Override
    public BaseListAdapter<JiaXiQuanDao> createAdapter(Activity activity, List<JiaXiQuanDao> dataList) {
        return new MyWelfareJiaXiQuanListAdapter(activity, dataList);
    }

    @Override
    protected AutoParseBaseResp<MyWelfareListDao<JiaXiQuanDao>> requestPage(TaskResult<MyWelfareListDao<JiaXiQuanDao>>
                                                             result) throws NetFailedException,
            BlockException {
        // Called on the background thread of the base LoadTask. The base class turns a
        // NetFailedException or an unsuccessful response into the error view.
        return dataService.requestWelfareJiaXiQuanList();
    }

    @Override
    public void onHistoryClick() {
        // Reached from the footer under a non-empty list and from tv_history in the empty state;
        // both paths log this event before the launch.
        StatEvents.onEvent(activity, "c_3_3_0_welfare_old_jiaxiquan");
        ActivityLauncher.startActivity(activity, HistoryJiaXiQuanActivity.class);
    }

    @Override
    protected int getDefaultMainType() {
        // onVisible compares mainType with this value to send the JiaXiQuan tab event. onCreate
        // uses it only when there is no saved state; otherwise the saved mainType is used.
        return 1073741824;//加息券类型
    }
}

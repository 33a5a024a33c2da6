/*
 * Loads the first page of YinDingBao investments and spreads it over the summary header and the
 * pager tabs. requestData calls fetchData, which requests page 1 with 15 items and timestamp "0"
 * and sets the TaskResult successful only when the response succeeds; bindData then passes the
 * payload to showResult. showResult fills the total and pending-income text views. It then posts
 * one count message and three list messages on the default EventBus, each tagged with mainType and
 * tab index 0, 1 or 2.
 */
package com.evvavio.app.ui.fragment;

import com.evvavio.app.ui.adapter.MyInvestPagerAdapter;
import com.evvavio.app.ui.entities.MyInvestYinDingBaoResult;
import com.evvavio.app.ui.entities.TaskResult;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.app.ui.entities.message.MyInverstMsg;
import com.evvavio.app.ui.entities.message.MyInverstTabNumsMsg;
import com.evvavio.base.util.NumberUtil;
import com.evvavio.base.util.StringUtil;
import com.evvavio.base.util.exception.BlockException;
import com.evvavio.base.util.exception.NetFailedException;

import org.greenrobot.eventbus.EventBus;

public class MyInvestYindingbaoFragment extends MyInvestFragment<MyInvestYinDingBaoResult> {


    @Override
    protected MyInvestYinDingBaoResult requestData(TaskResult result) throws NetFailedException, BlockException {
        return fetchData(result);
    }

    @Override
    protected void bindData(MyInvestYinDingBaoResult result) {
            showResult(result);
    }

    /**
     * mainType must be set before createAdapter and showResult read it.
     * MyInvestYueXiTongFragment's constructor runs after this one and replaces the value.
     */
    public MyInvestYindingbaoFragment() {
        mainType = 1073741823;
    }


    @Override
    protected MyInvestPagerAdapter createAdapter() {
        // getChildFragmentManager is used because the tab pages are fragments nested inside this
        // one.
        return new MyInvestPagerAdapter(getChildFragmentManager(), mainType);

    }

    protected void showResult(MyInvestYinDingBaoResult result) {
        tvTotalInvestment.setText(StringUtil.formatTwoDecimals(result.getInvestTotalAmt()));
        tvIncomeToBeReceived.setText(StringUtil.formatTwoDecimals(result.getWaitRepayInterestAmt()));
        // Counts arrive as strings and are converted with parseIntSafe, in the order in-finance,
        // exiting, exited, which matches tab indexes 0, 1 and 2 of the list messages below.
        EventBus.getDefault().post(new MyInverstTabNumsMsg(mainType, NumberUtil.parseIntSafe(result.getInFinanceCnt()), NumberUtil.parseIntSafe(result.getQuitingCnt()), NumberUtil.parseIntSafe(result.getQuitedCnt())));
        EventBus.getDefault().post(new MyInverstMsg(mainType, 0, result.getInFinanceInvestList()));
        EventBus.getDefault().post(new MyInverstMsg(mainType, 1, result.getExitingInvestList()));
        EventBus.getDefault().post(new MyInverstMsg(mainType, 2, result.getExitedInvestList()));

    }

    protected MyInvestYinDingBaoResult fetchData(TaskResult<MyInvestYinDingBaoResult> result) throws NetFailedException, BlockException {
        // Always asks for page 1 with the fixed timestamp "0". The tab fragments request further
        // pages themselves through requestPage, passing a page number and timestamp.
        AutoParseBaseResp<MyInvestYinDingBaoResult> resp = dataService.getYinDingBaoInvestList(1, 15, "0");
        if (resp.isSuccessNew()) {
            result.setSuccess(true);
            return resp.getData();
        }
        return null;
    }

    @Override
    protected String getPageName() {
        return "pv_2_0_0_invest_ydb";
    }
}

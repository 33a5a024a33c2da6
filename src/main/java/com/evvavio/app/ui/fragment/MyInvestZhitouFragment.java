/*
 * Loads the first page of ZhiTou investments and spreads it over the summary header and the pager
 * tabs. requestData calls fetchData, which requests page 1 with 15 items and timestamp "0" and
 * sets the TaskResult successful only when the response succeeds; bindData passes the payload to
 * showResult. showResult fills the total and pending-income text views. It then posts on the
 * default EventBus one count message and three list messages tagged with mainType and tab index 0,
 * 1 or 2.
 */
package com.evvavio.app.ui.fragment;

import com.evvavio.app.ui.adapter.MyInvestPagerAdapter;
import com.evvavio.app.ui.entities.MyInvestZhiTouResult;
import com.evvavio.app.ui.entities.TaskResult;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.app.ui.entities.message.MyInverstMsg;
import com.evvavio.app.ui.entities.message.MyInverstTabNumsMsg;
import com.evvavio.base.util.NumberUtil;
import com.evvavio.base.util.StringUtil;
import com.evvavio.base.util.exception.BlockException;
import com.evvavio.base.util.exception.NetFailedException;

import org.greenrobot.eventbus.EventBus;

public class MyInvestZhitouFragment extends MyInvestFragment<MyInvestZhiTouResult> {


    @Override
    protected MyInvestZhiTouResult requestData(TaskResult result) throws NetFailedException, BlockException {
        return fetchData(result);
    }

    @Override
    protected void bindData(MyInvestZhiTouResult result) {
        showResult(result);
    }

    /**
     * mainType has to be set before createAdapter and showResult read it; the tab factory in
     * MyInvestZhiTouTabFragment uses the same value.
     */
    public MyInvestZhitouFragment() {
        mainType = 1073741824;
    }


    @Override
    protected MyInvestPagerAdapter createAdapter() {
        // The child fragment manager is used because the tab pages are fragments nested inside
        // this one.
        return new MyInvestPagerAdapter(getChildFragmentManager(), mainType);

    }

    protected void showResult(MyInvestZhiTouResult result) {
        tvTotalInvestment.setText(StringUtil.formatTwoDecimals(result.getInvestTotalAmt()));
        tvIncomeToBeReceived.setText(StringUtil.formatTwoDecimals(result.getWaitRepayInterestAmt()));
        // Counts are strings converted with parseIntSafe, in the order investing, repaying,
        // finished, which matches tab indexes 0, 1 and 2 of the list messages below.
        EventBus.getDefault().post(new MyInverstTabNumsMsg(mainType, NumberUtil.parseIntSafe(result.getInInvestCnt()), NumberUtil.parseIntSafe(result.getRepayCnt()), NumberUtil.parseIntSafe(result.getFinishCnt())));
        EventBus.getDefault().post(new MyInverstMsg(mainType, 0, result.getInvestingList()));
        EventBus.getDefault().post(new MyInverstMsg(mainType, 1, result.getRepayingList()));
        EventBus.getDefault().post(new MyInverstMsg(mainType, 2, result.getFinishedList()));

    }

    protected MyInvestZhiTouResult fetchData(TaskResult<MyInvestZhiTouResult> result) throws NetFailedException, BlockException {
        // Always page 1 with the fixed timestamp "0". Later pages are requested by the tab
        // fragments through requestPage.
        AutoParseBaseResp<MyInvestZhiTouResult> resp = dataService.getZhiTouInvestList(1, 15, "0");
        if (resp.isSuccessNew()) {
            result.setSuccess(true);
            return resp.getData();
        }
        return null;
    }

    @Override
    protected String getPageName() {
        return "pv_2_0_0_invest_zhitou";
    }
}

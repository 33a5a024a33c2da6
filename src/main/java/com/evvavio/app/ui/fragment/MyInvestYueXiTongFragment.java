/*
 * Reuses the YinDingBao investment page for YueXiTong. It keeps the parent's pager adapter,
 * bindData and showResult, and changes only mainType, the endpoint that fetchData calls and the
 * page name it reports.
 */
package com.evvavio.app.ui.fragment;

import com.evvavio.app.ui.entities.MyInvestYinDingBaoResult;
import com.evvavio.app.ui.entities.TaskResult;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.base.util.exception.BlockException;
import com.evvavio.base.util.exception.NetFailedException;

public class MyInvestYueXiTongFragment extends MyInvestYindingbaoFragment {

    @Override
    protected MyInvestYinDingBaoResult requestData(TaskResult result) throws NetFailedException, BlockException {
        return fetchData(result);
    }

    public MyInvestYueXiTongFragment() {
        // Runs after the parent constructor, so this value replaces the parent's and is the one
        // the pager adapter and the posted messages carry.
        mainType = 1073741825;
    }


    @Override
    protected MyInvestYinDingBaoResult fetchData(TaskResult<MyInvestYinDingBaoResult> result) throws NetFailedException, BlockException {
        // Same request as the parent (page 1, size 15, timestamp "0"), but sent to the YueXiTong
        // list.
        AutoParseBaseResp<MyInvestYinDingBaoResult> resp = dataService.getYueXiTongInvestList(1, 15, "0");
        if (resp.isSuccessNew()) {
            result.setSuccess(true);
            return resp.getData();
        }
        return null;
    }

    @Override
    protected String getPageName() {
        return "pv_2_0_0_invest_yxt";
    }
}

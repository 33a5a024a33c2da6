/*
 * Shows the user's repayments as a paged list. The common list activity supplies the page number
 * and size, requestPage fetches that page through appStateManager, and PaymentInquiryListAdapter
 * renders each DataListBean.
 */
package com.evvavio.app.ui.activity.account;

import com.evvavio.app.ui.activity.CommonListActivity;
import com.evvavio.app.ui.adapter.PaymentInquiryListAdapter;
import com.evvavio.app.ui.entities.PaymentInquiryDao;
import com.evvavio.app.ui.entities.TaskResult;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.util.exception.BlockException;
import com.evvavio.base.util.exception.NetFailedException;

import java.util.List;

/**
 * 回款查询: the repayments of the user's investments, a page at a time. Opened from my investments.
 */
public class PaymentInquiryActivity extends CommonListActivity<PaymentInquiryDao.DataListBean> {

    @Override
    protected String getPageTitle() {
        return "回款查询";
    }

    @Override
    protected BaseListAdapter<PaymentInquiryDao.DataListBean> createAdapter(
            CommonListActivity<PaymentInquiryDao.DataListBean> activity, List<PaymentInquiryDao.DataListBean> list) {
        return new PaymentInquiryListAdapter(activity, list);
    }

    @Override
    protected List<PaymentInquiryDao.DataListBean> requestPage(TaskResult<List<PaymentInquiryDao.DataListBean>> result,
            int page, int pageSize) throws NetFailedException, BlockException {
        // No date is sent, so the server answers for the current month.
        AutoParseBaseResp<PaymentInquiryDao> resp = appStateManager.getPaymentInquiry(page, pageSize, null);
        // Only a success reply sets the result's success flag and returns the page's rows. Any
        // other reply returns null and never sets success, so a failed request is not marked as
        // successful here.
        if (resp.isSuccessNew()) {
            result.setSuccess(true);
            return resp.getData().getDataList();
        }
        return null;
    }
}

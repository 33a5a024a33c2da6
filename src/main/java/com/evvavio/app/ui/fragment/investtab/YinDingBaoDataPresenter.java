/*
 * Binds InvestTabDataPresenter to the getYinDingBaoList endpoint for YinDingBaoDetailDao items and
 * forwards the page index unchanged. All subscription and view callbacks are inherited from the
 * base class.
 */
package com.evvavio.app.ui.fragment.investtab;

import com.evvavio.app.commom.net2.ApiClient;
import com.evvavio.app.commom.net2.ApiResponse;
import com.evvavio.app.ui.entities.YinDingBaoDetailDao;

import io.reactivex.Observable;

import java.util.List;

public class YinDingBaoDataPresenter
        extends InvestTabDataPresenter<YinDingBaoDetailDao> {

    @Override
    protected Observable<ApiResponse<List<YinDingBaoDetailDao>>> createRequest(int index) {
        return ApiClient.getApiService().getYinDingBaoList(index);
    }

}

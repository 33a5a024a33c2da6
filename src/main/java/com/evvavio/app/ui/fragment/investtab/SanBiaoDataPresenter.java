/*
 * Binds InvestTabDataPresenter to the getSanBiaoList endpoint for SanBiaoDao items and forwards
 * the page index unchanged. All refresh, paging and view callbacks come from the base class.
 */
package com.evvavio.app.ui.fragment.investtab;

import com.evvavio.app.commom.net2.ApiClient;
import com.evvavio.app.commom.net2.ApiResponse;
import com.evvavio.app.ui.entities.SanBiaoDao;

import io.reactivex.Observable;

import java.util.List;

public class SanBiaoDataPresenter
        extends InvestTabDataPresenter<SanBiaoDao> {

    @Override
    protected Observable<ApiResponse<List<SanBiaoDao>>> createRequest(int index) {
        return ApiClient.getApiService().getSanBiaoList(index);
    }

}

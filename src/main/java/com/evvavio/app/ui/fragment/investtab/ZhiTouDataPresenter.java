/*
 * Binds InvestTabDataPresenter to the getZhiTouList endpoint, returning the same SanBiaoDao entity
 * as SanBiaoDataPresenter. The page index is passed through unchanged.
 */
package com.evvavio.app.ui.fragment.investtab;

import com.evvavio.app.commom.net2.ApiClient;
import com.evvavio.app.ui.entities.SanBiaoDao;

import io.reactivex.Observable;

import java.util.List;

public class ZhiTouDataPresenter
        extends InvestTabDataPresenter<SanBiaoDao> {

    @Override
    protected Observable<com.evvavio.app.commom.net2.ApiResponse<List<SanBiaoDao>>> createRequest(int index) {
        return ApiClient.getApiService().getZhiTouList(index);
    }

}

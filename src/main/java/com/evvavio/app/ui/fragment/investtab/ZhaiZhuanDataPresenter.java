/*
 * Binds InvestTabDataPresenter to the getZhaiZhuanList endpoint for ZhaiZhuanDao items and
 * forwards the page index unchanged. Loading and error routing are inherited from the base class.
 */
package com.evvavio.app.ui.fragment.investtab;

import com.evvavio.app.commom.net2.ApiClient;
import com.evvavio.app.commom.net2.ApiResponse;
import com.evvavio.app.ui.entities.ZhaiZhuanDao;

import io.reactivex.Observable;

import java.util.List;

/**
 * 债转
 */
public class ZhaiZhuanDataPresenter
        extends InvestTabDataPresenter<ZhaiZhuanDao> {

    @Override
    protected Observable<ApiResponse<List<ZhaiZhuanDao>>> createRequest(int index) {
        return ApiClient.getApiService().getZhaiZhuanList(index);
    }

}

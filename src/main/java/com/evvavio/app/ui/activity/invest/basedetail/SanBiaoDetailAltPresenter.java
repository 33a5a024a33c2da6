/*
 * Supplies the detail request for DetailPresenter by calling getZhiTouDetail with the first param;
 * an empty params array throws ArrayIndexOutOfBoundsException.
 */
package com.evvavio.app.ui.activity.invest.basedetail;

import com.evvavio.app.commom.net2.ApiClient;
import com.evvavio.app.commom.net2.ApiResponse;
import com.evvavio.app.ui.entities.SanBiaoDao;

import io.reactivex.Observable;

public class SanBiaoDetailAltPresenter extends DetailPresenter<SanBiaoDao> {

    @Override
    protected Observable<ApiResponse<SanBiaoDao>> requestDetail(String... params) {
        return ApiClient.getApiService().getZhiTouDetail(params[0]);
    }
}

/*
 * Requests a ZhaiZhuanDao through getZhaiZhuanDetail with the first two params, so callers must
 * pass at least two strings or the array access throws.
 */
package com.evvavio.app.ui.activity.invest.basedetail;

import com.evvavio.app.commom.net2.ApiClient;
import com.evvavio.app.commom.net2.ApiResponse;
import com.evvavio.app.ui.entities.ZhaiZhuanDao;

import io.reactivex.Observable;

public class ZhaiZhuanDetailPresenter extends DetailPresenter<ZhaiZhuanDao> {

    @Override
    protected Observable<ApiResponse<ZhaiZhuanDao>> requestDetail(String... params) {
        return ApiClient.getApiService().getZhaiZhuanDetail(params[0], params[1]);
    }
}

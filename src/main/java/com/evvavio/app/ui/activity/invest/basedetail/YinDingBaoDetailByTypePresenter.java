/*
 * Requests a YinDingBaoDetailDao through getYinDingBaoDetailByType, passing the first param and
 * the fixed literal "2" as the second argument; any further params are ignored.
 */
package com.evvavio.app.ui.activity.invest.basedetail;

import com.evvavio.app.commom.net2.ApiClient;
import com.evvavio.app.commom.net2.ApiResponse;
import com.evvavio.app.ui.entities.YinDingBaoDetailDao;

import io.reactivex.Observable;

public class YinDingBaoDetailByTypePresenter extends DetailPresenter<YinDingBaoDetailDao> {

    @Override
    protected Observable<ApiResponse<YinDingBaoDetailDao>> requestDetail(String... params) {

        return ApiClient.getApiService().getYinDingBaoDetailByType(params[0], "2");
    }
}

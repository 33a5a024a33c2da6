/*
 * Requests a YinDingBaoDetailDao through getYinDingBaoDetail with only the first param; an empty
 * params array throws ArrayIndexOutOfBoundsException before any request is made.
 */
package com.evvavio.app.ui.activity.invest.basedetail;

import com.evvavio.app.commom.net2.ApiClient;
import com.evvavio.app.commom.net2.ApiResponse;
import com.evvavio.app.ui.entities.YinDingBaoDetailDao;

import io.reactivex.Observable;

public class YinDingBaoDetailPresenter extends DetailPresenter<YinDingBaoDetailDao> {

    @Override
    protected Observable<ApiResponse<YinDingBaoDetailDao>> requestDetail(String... params) {

        return ApiClient.getApiService().getYinDingBaoDetail(params[0]);
    }
}

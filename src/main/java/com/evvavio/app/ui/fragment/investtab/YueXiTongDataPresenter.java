/*
 * Reuses the YinDingBaoDetailDao list through getYinDingBaoListByType, so this tab shares that
 * entity type while asking for its own list. The type argument is fixed to "2" for every page.
 */
package com.evvavio.app.ui.fragment.investtab;

import com.evvavio.app.commom.net2.ApiClient;
import com.evvavio.app.commom.net2.ApiResponse;
import com.evvavio.app.ui.entities.YinDingBaoDetailDao;

import io.reactivex.Observable;

import java.util.List;

/**
 * 月息通
 */
public class YueXiTongDataPresenter
        extends InvestTabDataPresenter<YinDingBaoDetailDao> {

    @Override
    protected Observable<ApiResponse<List<YinDingBaoDetailDao>>> createRequest(int index) {
        return ApiClient.getApiService().getYinDingBaoListByType(index, "2");
    }

}

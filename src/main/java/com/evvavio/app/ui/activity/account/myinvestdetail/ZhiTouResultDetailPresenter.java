package com.evvavio.app.ui.activity.account.myinvestdetail;

import com.evvavio.app.commom.net2.ApiClient;
import com.evvavio.app.commom.net2.ResponseObserver;
import com.evvavio.app.commom.net2.RxRequests;
import com.evvavio.app.ui.entities.MyInvestZhiTouDetailDao;

/**
 * Loads one zhitou holding by credit id and status. The detail goes to the view's setData and a
 * failure's text to showMessage; both close the loading dialog there.
 */
public class ZhiTouResultDetailPresenter extends ResultDetailContact.ResultDetailPresenter<MyInvestZhiTouDetailDao> {

    @Override
    void loadDetail(String creditId, String status) {
        addDisposable(RxRequests.subscribeBody(ApiClient.getApiService().getMyDirectInvestDetail(creditId, status), new ResponseObserver<MyInvestZhiTouDetailDao>() {
            @Override
            protected void onSuccess(MyInvestZhiTouDetailDao detail) {
                getView().setData(detail);
            }

            @Override
            protected void showError(String message) {
                getView().showMessage(message);
            }
        }));
    }
}

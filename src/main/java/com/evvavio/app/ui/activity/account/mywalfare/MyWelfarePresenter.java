/*
 * Loads the welfare counts by subscribing to the API call and passes either the entity or the
 * error text to the view. The subscription is handed to addDisposable.
 */
package com.evvavio.app.ui.activity.account.mywalfare;

import com.evvavio.app.commom.net2.ApiClient;
import com.evvavio.app.commom.net2.ResponseObserver;
import com.evvavio.app.commom.net2.RxRequests;
import com.evvavio.app.ui.entities.GetMyWelfareNumDao;

public class MyWelfarePresenter extends MyWalfareContract.Presenter<GetMyWelfareNumDao> {

    @Override
    protected void loadWelfareNum() {
        addDisposable(RxRequests.subscribeBody(ApiClient.getApiService().getMyWelfareNum(), new ResponseObserver() {
            protected void onWelfareLoaded(GetMyWelfareNumDao myWelfareNumDao) {
                getView().setData(myWelfareNumDao);
            }

            @Override
            protected void onSuccess(Object data) {
                // The observer's payload is untyped, so it is cast to the counts entity here
                // before being passed on to the view's setData.
                onWelfareLoaded((GetMyWelfareNumDao) data);
            }

            @Override
            protected void showError(String error) {
                // Forwards the error text to the view, which shows it and hides the share banner.
                getView().showError(error);
            }
        }));
    }
}

/*
 * Requests mission point data from the API service and hands a successful body to the view's
 * showMissionPoints.
 */
package com.evvavio.app.ui.fragment.home;

import com.evvavio.app.commom.net2.ApiClient;
import com.evvavio.app.commom.net2.ResponseObserver;
import com.evvavio.app.commom.net2.RxRequests;
import com.evvavio.app.ui.entities.MissionPointDao;

public class HomePresenter extends HomeContract.Presenter {
    @Override
    void loadMissionPoints() {
        addDisposable(RxRequests.subscribeBody(ApiClient.getApiService().getMissionPoint(), new ResponseObserver() {

            @Override
            protected void onSuccess(Object o) {
                // onSuccess receives the body untyped, and the cast assumes getMissionPoint yields
                // a MissionPointDao; any other type throws ClassCastException here.
                handleSuccess((MissionPointDao) o);
            }

            protected void handleSuccess(MissionPointDao o) {
                HomePresenter.this.getView().showMissionPoints(o);
            }

            @Override
            protected void showError(String o) {

            }
        }));
    }
}

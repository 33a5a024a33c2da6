/*
 * Presenter that asks the API for the user's bank cards and hands the result to its view. On
 * success the list reaches view.showBankCards, and on failure the error message reaches
 * view.showError.
 */
package com.evvavio.app.ui.activity.account.bankcardlist;

import com.evvavio.app.commom.net2.ApiClient;
import com.evvavio.app.commom.net2.ResponseObserver;
import com.evvavio.app.commom.net2.RxRequests;
import com.evvavio.app.ui.entities.CgtBankCardDao;

import java.util.List;

public class BankCardListPresenter extends BankCardContract.BankCardPresenter {

    @Override
    void loadBankCards() {
        // The subscription is given to addDisposable, so the presenter keeps a handle to the
        // pending request.
        addDisposable(RxRequests.subscribeBody(ApiClient.getApiService().getCgtBankCards(), new ResponseObserver() {
            @Override
            protected void showError(String msg) {
                getView().showError(msg);
            }

            @Override
            protected void onSuccess(Object o) {
                // The cast is unchecked because of erasure, so a body of the wrong element type
                // fails only when an element is read.
                showBankCards((List<CgtBankCardDao>)o);
            }

            protected void showBankCards(List<CgtBankCardDao> cgtBankCardDaos) {
                getView().showBankCards(cgtBankCardDaos);
            }
        }));
    }
}

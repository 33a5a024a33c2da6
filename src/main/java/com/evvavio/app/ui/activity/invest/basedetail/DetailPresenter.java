/*
 * Fetches one detail record through the subclass's requestDetail and sends the outcome to the
 * view. The two entry points differ only in which view callbacks get the result and the error
 * message. Each subscription goes through RxRequests.subscribeBody and is passed to addDisposable.
 * Subclasses supply only requestDetail.
 */
package com.evvavio.app.ui.activity.invest.basedetail;

import com.evvavio.app.commom.net2.ApiResponse;
import com.evvavio.app.commom.net2.ResponseObserver;
import com.evvavio.app.commom.net2.RxRequests;

import io.reactivex.Observable;

public abstract class DetailPresenter<Entity> extends BaseDetailContract.Presenter<Entity> {


    @Override
    protected void showConfirmDialog(String... params) {
        addDisposable(RxRequests.subscribeBody(requestDetail(params), new ResponseObserver<Entity>() {
            @Override
            protected void onSuccess(Entity result) {
                getView().onDetailLoaded(result);
            }

            @Override
            protected void showError(String message) {
                getView().showMessage(message);
            }
        }));
    }

    @Override
    protected void showChoiceDialog(String... params) {
        addDisposable(RxRequests.subscribeBody(requestDetail(params), new ResponseObserver<Entity>() {
            @Override
            protected void onSuccess(Entity result) {
                getView().setData(result);
            }

            @Override
            protected void showError(String message) {
                getView().showError(message);
            }
        }));
    }

    /**
     * params reaches the subclass unchanged, so the caller must pass as many strings as the
     * subclass reads.
     */
    protected abstract Observable<ApiResponse<Entity>> requestDetail(String... params);
}

/*
 * Base presenter for the invest-tab lists that builds each request through the subclass's
 * createRequest and subscribes via RxRequests.subscribeBody, registering the subscription with
 * addDisposable. refresh sends its result to the view as a fresh list (showRefreshResult or
 * showRefreshError), and loadPage sends it as an appended page (showMoreResult or
 * showLoadMoreError). Subclasses only choose the endpoint.
 */
package com.evvavio.app.ui.fragment.investtab;

import com.evvavio.app.commom.net2.ApiResponse;
import com.evvavio.app.commom.net2.ResponseObserver;
import com.evvavio.app.commom.net2.RxRequests;

import io.reactivex.Observable;

import java.util.List;

public abstract class InvestTabDataPresenter<Entity>
        extends InvestTabContact.Presenter<Entity> {

    @Override
    void refresh() {
        // Refresh always asks for page 1, so it restarts paging from the first page whatever page
        // was loaded last.
        addDisposable(RxRequests.subscribeBody(
                createRequest(1),
                new ResponseObserver<List<Entity>>() {

                    @Override
                    protected void onSuccess(List<Entity> list) {
                        handleList(list);
                    }

                    protected void handleList(List<Entity> list) {
                        getView().showRefreshResult(list);
                    }

                    @Override
                    protected void showError(String errorMsg) {
                        getView().showRefreshError(errorMsg);
                    }
                }));
    }

    @Override
    void loadPage(int nextPage) {
        // The page number comes from the caller unchanged; this class keeps no page counter of its
        // own.
        addDisposable(RxRequests.subscribeBody(createRequest(nextPage),
                new ResponseObserver<List<Entity>>() {

                    @Override
                    protected void onSuccess(List<Entity> list) {
                        handleList(list);
                    }

                    protected void handleList(List<Entity> list) {
                        getView().showMoreResult(list);
                    }

                    @Override
                    protected void showError(String errorMsg) {
                        getView().showLoadMoreError(errorMsg);
                    }
                }));
    }

    /**
     * Maps a 1-based page index to a request whose body is the page's item list; refresh passes 1,
     * and loadPage passes the caller's page number.
     */
    protected abstract Observable<ApiResponse<List<Entity>>> createRequest(int index);

}

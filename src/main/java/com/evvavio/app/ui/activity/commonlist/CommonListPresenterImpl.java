/*
 * Generic presenter that asks the view for a page request, subscribes to it with
 * RxRequests.subscribeBody and registers the subscription through addDisposable. First-page and
 * later-page results go to different view callbacks, so the view can either replace the list or
 * append to it. In the same way it can show a full error screen or only a footer error.
 */
package com.evvavio.app.ui.activity.commonlist;

import com.evvavio.app.commom.net2.ResponseObserver;
import com.evvavio.app.commom.net2.RxRequests;

import java.util.List;

public class CommonListPresenterImpl<Entity> extends CommonListMVPContract.CommonListPresenter<Entity>
{
    @Override
    void loadFirstPage(int pageSize)
    {
        // The first page is always requested with index 1, matching the view's reset of
        // currentPage to 1.
        addDisposable(RxRequests.subscribeBody(getView().requestPage(1, pageSize)
                , new ResponseObserver<List<Entity>>()
                {
                    @Override
                    protected void onSuccess(List<Entity> entities)
                    {
                        onFirstPageLoaded(entities);
                    }

                    protected void onFirstPageLoaded(List<Entity> entities)
                    {
                        getView().showFirstPage(entities);
                    }

                    @Override
                    protected void showError(String errorMessage)
                    {
                        getView().showLoadError(errorMessage);
                    }
                }));
    }

    @Override
    void loadPage(int pageIndex, int pageSize)
    {
        addDisposable(RxRequests.subscribeBody(getView().requestPage(pageIndex, pageSize), new ResponseObserver<List<Entity>>()
        {
            @Override
            protected void onSuccess(List<Entity> entities)
            {
                onNextPageLoaded(entities);
            }

            protected void onNextPageLoaded(List<Entity> entities)
            {
                getView().showNextPage(entities);
            }

            @Override
            protected void showError(String errorMessage)
            {
                // Errors here go to showLoadMoreError, which leaves the items already loaded on
                // screen.
                getView().showLoadMoreError(errorMessage);
            }
        }));
    }
}

/*
 * Declares the MVP pairing for paged lists: the presenter is typed against View. View is the
 * activity that both renders pages and supplies, through requestPage, the Observable the presenter
 * subscribes to.
 */
package com.evvavio.app.ui.activity.commonlist;

import android.support.annotation.NonNull;

import com.evvavio.app.commom.mvp.BaseMVPActivity;
import com.evvavio.app.commom.mvp.BasePresenter;
import com.evvavio.app.commom.net2.ApiResponse;

import io.reactivex.Observable;

import java.util.List;

public interface CommonListMVPContract
{
    abstract class CommonListPresenter<Entity> extends BasePresenter<View>
    {
        abstract void loadPage(int pageIndex, int pageSize);

        abstract void loadFirstPage(int pageSize);
    }

    abstract class View<P extends CommonListPresenter<Entity>, Entity> extends BaseMVPActivity<P>
    {

        public abstract void showFirstPage(List<Entity> t);

        public abstract void showNextPage(List<Entity> t);

        public abstract void showLoadError(String error);

        public abstract void showLoadMoreError(String error);

        /**
         * The presenter passes 1 as pageIndex for the first page and the following numbers for
         * later pages.
         */
        @NonNull
        public abstract Observable<ApiResponse<List<Entity>>> requestPage(final int pageIndex, final int
                pageSize);
    }
}

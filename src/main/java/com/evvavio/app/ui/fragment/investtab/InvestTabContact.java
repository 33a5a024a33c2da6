/*
 * Declares the list-tab contract: a presenter that refreshes the list or loads a numbered page,
 * and a view that receives the resulting lists or error messages for each.
 */
package com.evvavio.app.ui.fragment.investtab;

import com.evvavio.app.commom.mvp.BaseMVPFragment;
import com.evvavio.app.commom.mvp.BasePresenter;

import java.util.List;

/**
 * 简单的网络数据加载clean pattern
 */
public interface InvestTabContact {
    abstract class Presenter<Entity> extends BasePresenter<View> {
        abstract void refresh();

        /**
         * page is the next page number to fetch; InvestTabFragment passes currentPage + 1.
         */
        abstract void loadPage(int page);

    }

    abstract class View<P extends Presenter<E>, E> extends BaseMVPFragment<P> {
        abstract void showRefreshResult(List<E> data);

        abstract void showMoreResult(List<E> data);

        abstract void showRefreshError(String message);

        abstract void showLoadMoreError(String message);

    }
}

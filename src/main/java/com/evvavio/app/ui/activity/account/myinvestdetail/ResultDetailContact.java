/*
 * Contract that pairs a detail screen with its presenter. The presenter loads a detail from a url
 * and params, and the view receives it through setData.
 */
package com.evvavio.app.ui.activity.account.myinvestdetail;

import com.evvavio.app.commom.mvp.BaseMVPActivity;
import com.evvavio.app.commom.mvp.BasePresenter;

public interface ResultDetailContact {

    /**
     * Bounding P to ResultDetailPresenter of the same Entity makes the view's setData accept
     * exactly the type its presenter works with.
     */
    abstract class View<P extends ResultDetailPresenter<Entity>, Entity> extends BaseMVPActivity<P> {

        abstract void setData(Entity entity);
        abstract void showMessage(String message);
    }

    abstract class ResultDetailPresenter<Entity> extends BasePresenter<View> {

        abstract void loadDetail(String url, String params);
    }
}

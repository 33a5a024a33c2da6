/*
 * Pairs an abstract screen that shows an error message or a loaded entity with an abstract
 * presenter that loads welfare counts, each typed against the other.
 */
package com.evvavio.app.ui.activity.account.mywalfare;

import com.evvavio.app.commom.mvp.BaseMVPActivity;
import com.evvavio.app.commom.mvp.BasePresenter;

public interface MyWalfareContract {
    abstract class View<P extends Presenter<Entity>, Entity> extends BaseMVPActivity<P> {

        protected abstract void showError(String message);

        protected abstract void setData(Entity datas);

    }

    abstract class Presenter<Entity> extends BasePresenter<View> {

        protected abstract void loadWelfareNum();

    }
}

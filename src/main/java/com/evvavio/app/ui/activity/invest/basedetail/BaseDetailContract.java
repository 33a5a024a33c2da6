/*
 * Pairs an abstract detail view with an abstract presenter for one product entity type. The view
 * is an MVP activity typed by its presenter, and the presenter reports back through setData,
 * showError, showMessage and onDetailLoaded. The presenter declares two dialog hooks that each
 * take a variable list of tracking keys.
 */
package com.evvavio.app.ui.activity.invest.basedetail;

import com.evvavio.app.commom.mvp.BaseMVPActivity;
import com.evvavio.app.commom.mvp.BasePresenter;

/**
 * 产品详情契约接口
 */

public interface BaseDetailContract {

    abstract class View<P extends Presenter<Entity>, Entity> extends BaseMVPActivity<P> {

        /**
         * 设置数据
         *
         * @param entity
         */
        protected abstract void setData(Entity entity);

        /**
         * 显示报错信息
         *
         * @param message
         */
        protected abstract void showError(String message);

        /**
         * 显示提示
         *
         * @param message
         */
        protected abstract void showMessage(String message);

        /**
         * 加载完成
         */
        protected abstract void onDetailLoaded(Entity entity);
    }

    /**
     * BasePresenter is given the raw View type, so the presenter's Entity is not tied to the
     * entity type of the view it drives.
     */
    abstract class Presenter<Entity> extends BasePresenter<View> {

        protected abstract void showChoiceDialog(String...tracks);

        protected abstract void showConfirmDialog(String...tracks);
    }
}

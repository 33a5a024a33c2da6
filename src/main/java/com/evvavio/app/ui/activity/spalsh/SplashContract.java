/*
 * Pairs the splash presenter, which only needs a way to start the checks, with an activity-based
 * view offering the five destinations the presenter can choose from. The abstract methods are
 * package-private, so both sides must live in this package.
 */
package com.evvavio.app.ui.activity.spalsh;

import com.evvavio.app.commom.mvp.BaseMVPActivity;
import com.evvavio.app.commom.mvp.BasePresenter;
import com.evvavio.app.ui.entities.Affiche;
import com.evvavio.app.ui.entities.UpgradeDao;

public interface SplashContract {
    abstract class Presenter extends BasePresenter<SplashContract.View> {
        abstract void startChecks();
    }

    abstract class View<P extends Presenter> extends BaseMVPActivity<P> {

        abstract void showAffiche(Affiche affiche);

        abstract void showUpgrade(UpgradeDao upgradeDao, String adPageUrl);

        abstract void openAdPage(String adPageUrl);

        abstract void openGuide();

        abstract void openMainPage();
    }
}

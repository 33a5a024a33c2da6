/*
 * Defines the home screen's MVP pair: the presenter's loadMissionPoints fetches data, and the
 * fragment view receives it through showMissionPoints.
 */
package com.evvavio.app.ui.fragment.home;

import com.evvavio.app.commom.mvp.BaseMVPFragment;
import com.evvavio.app.commom.mvp.BasePresenter;
import com.evvavio.app.ui.entities.MissionPointDao;

public interface HomeContract {

    abstract class View<P extends Presenter> extends BaseMVPFragment<P> {
        abstract void showMissionPoints(MissionPointDao missionPointDao);

    }

    abstract class Presenter extends BasePresenter<View> {
        abstract void loadMissionPoints();
    }
}

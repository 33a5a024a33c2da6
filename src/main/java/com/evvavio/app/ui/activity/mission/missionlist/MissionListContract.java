/*
 * Declares the two sides of the task-list screen. One is a presenter that loads the list and
 * claims a task's reward. The other is an activity-based view that the presenter calls back with
 * the data, the reward, or one of three error messages.
 */
package com.evvavio.app.ui.activity.mission.missionlist;

import com.evvavio.app.commom.mvp.BaseMVPActivity;
import com.evvavio.app.commom.mvp.BasePresenter;
import com.evvavio.app.ui.entities.MissionListsDao;
import com.evvavio.app.ui.entities.MissionRewardDao;

public interface MissionListContract {

  /**
   * 业务流程 presenter: 加载任务列表
   */
  abstract class Presenter extends BasePresenter<View> {
    abstract void requestTaskReward(String userTaskId, String taskPoint);

    abstract void loadMissionList();
  }

  /**
   * UI: 展示加载的任务列表
   */
  abstract class View<P extends Presenter> extends BaseMVPActivity<P> {

    abstract void showData(MissionListsDao listsDao);

    abstract void showRewardDialog(MissionRewardDao rewardDao);

    abstract void showErrorMessage(String errormsg);

    abstract void showLoadError(String errormsg);

    abstract void showRewardError(String errormsg);
  }
}

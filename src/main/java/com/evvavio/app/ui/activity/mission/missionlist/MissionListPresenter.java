/*
 * Sends the task-list and reward-claim requests and reports each outcome to the view. Each
 * subscription goes to addDisposable, so clearing the disposables drops any response still on its
 * way. A loaded list is reshaped before display; a reward reply goes straight to the reward
 * dialog.
 */
package com.evvavio.app.ui.activity.mission.missionlist;

import com.evvavio.app.commom.net2.ApiClient;
import com.evvavio.app.commom.net2.NetException;
import com.evvavio.app.commom.net2.ResponseObserver;
import com.evvavio.app.commom.net2.RxRequests;
import com.evvavio.app.ui.entities.MissionListsDao;
import com.evvavio.app.ui.entities.MissionRewardDao;

public class MissionListPresenter extends MissionListContract.Presenter {

  @Override
  void loadMissionList() {
    // The observer has no type argument, so the body arrives as Object and is cast to
    // MissionListsDao.
    addDisposable(RxRequests.subscribeBody(ApiClient.getApiService()
            .getMissionList(), new ResponseObserver() {

      @Override
      protected void onSuccess(Object o) {
        onListLoaded(((MissionListsDao) o));
      }

      protected void onListLoaded(MissionListsDao listsDao) {
        // The lists are merged in place: each combined list keeps its own items, then the
        // unfinished ones, then the finished ones. For example, 1 own, 2 unfinished and 3 finished
        // give 6 items in that order.
        listsDao.getNewHandTaskList().addAll(listsDao.getUnfinishedNewHandTaskList());
        listsDao.getNewHandTaskList().addAll(listsDao.getFinishedNewHandTaskList());
        listsDao.getLendTaskList().addAll(listsDao.getUnfinishedLendTaskList());
        listsDao.getLendTaskList().addAll(listsDao.getFinishedLendTaskList());
        getView().showData(listsDao);
      }

      @Override
      protected void showError(String errormsg) {
        getView().showLoadError(errormsg);
      }
    }));
  }

  @Override
  void requestTaskReward(String userTaskId, String taskPoint) {
    addDisposable(RxRequests.subscribeBody(ApiClient.getApiService()
            .receiveTaskReward(userTaskId, taskPoint), new ResponseObserver<MissionRewardDao>() {
      @Override
      protected void onSuccess(MissionRewardDao missionRewardDao) {
        onRewardLoaded(missionRewardDao);
      }

      protected void onRewardLoaded(MissionRewardDao rewardDao) {
        getView().showRewardDialog(rewardDao);
      }

      @Override
      protected void showError(String errormsg) {
        getView().showRewardError(errormsg);
      }

      // Network failures go to showErrorMessage, which also reloads the list; other failures go to
      // showError and only show the reward error.
      @Override
      protected void handleNetException(NetException netException) {
        getView().showErrorMessage(netException.getErrormsg());
      }
    }));
  }
}

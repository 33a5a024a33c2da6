/*
 * Shows the user's tasks in two tabs and handles taps on tasks, reward claims and load failures.
 * initData sets up the pager and the tabs and gives each tab a custom view with a red-point
 * marker. Each onResume asks the presenter to load the list, and the presenter answers with
 * showData or showLoadError. showData posts both lists over EventBus to the pager's pages and sets
 * the red points. Task taps come back over EventBus into clickItem, which either claims a reward
 * or opens another screen. The presenter comes from createPresenter and is cast to
 * MissionListContract.Presenter wherever it is used.
 */
package com.evvavio.app.ui.activity.mission.missionlist;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.commom.mvp.BasePresenter;
import com.evvavio.app.commom.util.AppConfig;
import com.evvavio.app.commom.util.LogUtil;
import com.evvavio.app.ui.activity.MainActivity;
import com.evvavio.app.ui.activity.account.bankcardlist.OpenCGTAccountActivity;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.evvavio.app.ui.adapter.MissionPagerAdapter;
import com.evvavio.app.ui.entities.MissionDao;
import com.evvavio.app.ui.entities.MissionListsDao;
import com.evvavio.app.ui.entities.MissionRewardDao;
import com.evvavio.app.ui.entities.message.MissionListMsg;
import com.evvavio.app.ui.view.TabViewWithPoint;
import com.evvavio.app.ui.view.dialogfragment.DialogMissionRewardFragment;
import com.evvavio.app.ui.view.dialogfragment.callback.DialogCancelListener;
import com.evvavio.app.ui.view.dialogfragment.confirm.DialogLauncher;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 任务列表
 */
public class MissionListActivity extends MissionListContract.View implements DialogMissionRewardFragment.OnConfirmListener,
    com.evvavio.app.ui.view.dialogfragment.callback.DialogCancelListener {

  @BindView(R.id.tv_main_top_title)
  TextView tvMainTopTitle;
  @BindView(R.id.tl_tabs)
  TabLayout tlTabs;
  @BindView(R.id.vp_fragments)
  ViewPager vpFragments;
  @BindView(R.id.ll_content)
  LinearLayout llContent;
  @BindView(R.id.error_view)
  FrameLayout errorView;
  private MissionPagerAdapter pagerAdapter;
  /**
   * Records whether a load has succeeded, and is saved in the instance state. This makes the
   * automatic tab switch in showData happen only on the first success, even after the activity is
   * recreated.
   */
  private static final String LOADED_KEY = "TAG_ISLOADED";
  private boolean isLoaded;

  @NonNull
  @Override
  protected BasePresenter createPresenter() {
    return newPresenter();
  }

  @NonNull
  protected MissionListContract.Presenter newPresenter() {
    return new MissionListPresenter();
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      isLoaded = savedInstanceState.getBoolean(LOADED_KEY);
    }
    // Registered here and unregistered in onDestroy, so clickItem receives MissionDao events only
    // while the activity is alive.
    EventBus.getDefault().register(this);
    tvMainTopTitle.setText(R.string.mission_title);
    pagerAdapter = new MissionPagerAdapter(getSupportFragmentManager());
    vpFragments.setAdapter(pagerAdapter);
    // Keeps up to three pages on each side of the current one alive instead of rebuilding them on
    // swipe.
    vpFragments.setOffscreenPageLimit(3);
    tlTabs.setupWithViewPager(vpFragments);

    int count = tlTabs.getTabCount();
    for (int i = 0; i < count; i++) {
      // Replacing each tab's view with the tab_bold_point layout is what lets showData and the
      // listener below cast getCustomView to TabViewWithPoint. The tab text is copied across by
      // hand.
      TabLayout.Tab tab = tlTabs.getTabAt(i).setCustomView(R.layout.tab_bold_point);
      TabViewWithPoint tabView = (TabViewWithPoint) tab.getCustomView();
      tabView.setText(tab.getText());
      // Only the tab already selected by setupWithViewPager is marked here; later selection
      // changes go through the listener added next.
      if (tab.isSelected()) {
        tabView.setSelected(true);
      }
    }

    tlTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        ((TabViewWithPoint) tab.getCustomView()).setSelected(true);
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
        ((TabViewWithPoint) tab.getCustomView()).setSelected(false);
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
      }
    });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_mission_list;
  }

  @Override
  public boolean isTranslucent() {
    return true;
  }

  @OnClick({R.id.main_top_left, R.id.ll_error})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.main_top_left:
        onBackPressed();
        break;
      case R.id.ll_error:
        // Tapping the error view retries the load, showing the loading dialog again.
        loadData();
        break;
      default:
        break;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The load is queued on the handler, so it starts after onResume returns. It runs on every
    // resume, so coming back from a task screen refreshes the list.
    uiHandler.post(new Runnable() {
      @Override
      public void run() {
        loadData();
      }
    });
  }

  @Override
  void showErrorMessage(String errormsg) {
    // Reached when a reward claim fails at the network level. The message is shown and the list is
    // reloaded, without the loading dialog.
    ToastUtil.showShort(this, errormsg);
    ((MissionListContract.Presenter) presenter).loadMissionList();
  }

  private void loadData() {
    showDialog(this);
    ((MissionListContract.Presenter) presenter).loadMissionList();
  }

  @Override
  protected void onDestroy() {
    tlTabs.clearOnTabSelectedListeners();
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    outState.putBoolean(LOADED_KEY, isLoaded);
    super.onSaveInstanceState(outState);
  }

  @Override
  void showData(MissionListsDao listsDao) {
    LogUtil.logWarning("MissionListMsg", "setData");
    // Each list goes out as its own MissionListMsg, paired with a distinct number: 1073741823 for
    // the new-hand list and 1073741824 for the lend list.
    EventBus.getDefault().post(new MissionListMsg(1073741823, listsDao.getNewHandTaskList()));
    EventBus.getDefault().post(new MissionListMsg(1073741824, listsDao.getLendTaskList()));

    // Assumes the adapter yields at least two tabs, with tab 0 for new-hand tasks and tab 1 for
    // lend tasks. A red point shows only when the flag is exactly "Y".
    TabViewWithPoint newHandView = (TabViewWithPoint) tlTabs.getTabAt(0).getCustomView();
    newHandView.setPointVisibility("Y".equals(listsDao.getRedNewHandTaskYn()));
    TabViewWithPoint lendView = (TabViewWithPoint) tlTabs.getTabAt(1).getCustomView();
    lendView.setPointVisibility("Y".equals(listsDao.getRedLendTaskYn()));

    llContent.setVisibility(View.VISIBLE);
    errorView.setVisibility(View.GONE);
    // Example: on the first load, flags "N" for new-hand and "Y" for lend select tab 1. With
    // isLoaded already true, or with both flags "Y", the current tab stays.
    if (!isLoaded && !newHandView.isPointVisible() && lendView.isPointVisible())
      tlTabs.getTabAt(1).select();
    dismissAllDialogs();
    isLoaded = true;
  }

  @Override
  void showLoadError(String errormsg) {
    setError();
    ToastUtil.showShort(this, errormsg);
  }

  private void setError() {
    llContent.setVisibility(View.GONE);
    errorView.setVisibility(View.VISIBLE);
    dismissAllDialogs();
  }

  /**
   * Cancel callback: pending requests are dropped so that no late response overwrites the error
   * view shown next.
   */
  @Override
  public void onCancel() {
    ((MissionListContract.Presenter) presenter).clearDisposables();
    setError();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void clickItem(MissionDao missionDao) {
    // Status "1" or "3" claims the reward, and status "0" opens a screen chosen by task type and
    // biz code. A null event, any other status, or an unmatched type or code does nothing.
    if (missionDao != null) {
      if ("1".equals(missionDao.getUserTaskStatus())
          || "3".equals(missionDao.getUserTaskStatus())) {
        hideLoading();// 某些场景下，该任务只领取奖励
        ((MissionListContract.Presenter) presenter).requestTaskReward(missionDao.getUserTaskId(), missionDao.getTaskPoint());
      } else if ("0".equals(missionDao.getUserTaskStatus())) {
        // 根据任务类型跳转
        if ("1".equals(missionDao.getTaskType())) {
          // Biz codes "103" and "105", and every task of type "2", open the same invest tab.
          if ("101".equals(missionDao.getBizType())) {
            OpenCGTAccountActivity.startWithTriggerSource(activity, "10");
          } else if ("102".equals(missionDao.getBizType())) {
            //evaluation
            EvvavioH5Activity.launchWithRightClick(activity
                , AppConfig.getRiskUrl(), getString(R.string.disk_asset), "pv_2_2_0_risk", 3);
          } else if ("103".equals(missionDao.getBizType())) {
            openInvestList();
          } else if ("104".equals(missionDao.getBizType())) {
            //bind wechat
            EvvavioH5Activity.launchWithTitle(activity, missionDao.getWxbindUrl(),
                "微信绑定信息");
          } else if ("105".equals(missionDao.getBizType())) {
            openInvestList();
          }
        } else if ("2".equals(missionDao.getTaskType())) {
          openInvestList();
        }
      }
    }
  }

  private void openInvestList() {
    // Starts MainActivity with a bundle that selects its invest tab, labelled with the
    // invest_list_yindingbao string.
    ActivityLauncher.startActivityWithBundle(this, MainActivity.createInvestTabBundle(getString(R.string.invest_list_yindingbao)), MainActivity.class);
  }

  @Override
  void showRewardDialog(MissionRewardDao rewardDao) {
    // This activity is the confirm listener, so confirming the reward dialog reloads the list
    // through onConfirm.
    com.evvavio.app.ui.view.dialogfragment.confirm.DialogLauncher.showMissionReward(getSupportFragmentManager(), rewardDao.getRewardNum(), this);
    dismissAllDialogs();
  }

  @Override
  void showRewardError(String errormsg) {
    // Shows a fixed retry message; the errormsg passed in is not displayed.
    ToastUtil.showShort(this, "领取奖励失败，请重试");
    dismissAllDialogs();
  }

  @Override
  public void onConfirm() {
    loadData();
  }
}

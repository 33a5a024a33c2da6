/*
 * Checks the missions of a newly registered user: the mission screen reached from the main screen,
 * claiming the registration reward, the reward's entry in the points record, and a repeated claim.
 * openMissions builds the mission screen from the intent the main screen started and keeps its
 * controller in screen; leave() closes it after each test. button and dialogText read the new-hand
 * list and the reward dialog for the tests' checks. Each test registers its own number so the
 * server's reward records do not mix.
 */
package com.evvavio.app.ui.activity.mission.missionlist;

import static com.evvavio.app.AppTestSupport.follow;
import static com.evvavio.app.AppTestSupport.launchAndRegister;
import static com.evvavio.app.AppTestSupport.visibleText;
import static com.evvavio.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evvavio.app.AppTestSupport;
import com.evvavio.app.R;
import com.evvavio.app.ui.activity.MainActivity;
import com.evvavio.app.ui.activity.account.bankcardlist.OpenCGTAccountActivity;
import com.evvavio.app.ui.activity.integralmall.IntegralMingxiActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The missions of a user, their state from the server and the reward taken once. */
@RunWith(RobolectricTestRunner.class)
public class MissionListTest {

    static {
        // Touches this sandbox's server when the class loads, before any test runs.
        AppTestSupport.server();
    }

    /** The open mission screen; closed after each test, so it leaves the app's event bus as a person leaving it would. */
    private ActivityController<MissionListActivity> screen;

    @After
    public void leave() {
        // screen stays null when a test fails before openMissions; the pause, stop, destroy order
        // follows the activity lifecycle.
        if (screen != null) screen.pause().stop().destroy();
    }

    private MissionListActivity openMissions(MainActivity main) {
        // The main screen's mission point has to be visible before the mission entry is tapped.
        waitFor(() -> main.findViewById(R.id.iv_mission_point).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.rl_mission).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        // The activity is built here from the started intent, rather than through follow, so its
        // controller is kept for leave().
        screen = Robolectric.buildActivity(MissionListActivity.class, next[0]).setup();
        MissionListActivity missions = screen.get();
        // A row's visible text joins title, reward and button with line breaks; the registration
        // row with its claim button means the list has loaded.
        waitFor(() -> visibleText(missions).contains("完成注册\n奖励20积分\n领取"));
        return missions;
    }

    /** The action button of the new-hand row titled name. */
    private static View button(MissionListActivity missions, String name) {
        // The first fragment of the screen is the one that holds the new-hand list.
        RecyclerView newHand = (RecyclerView) ((ViewGroup) missions.getSupportFragmentManager().getFragments().get(0).getView())
                .findViewById(R.id.rv_list);
        for (int i = 0; i < newHand.getChildCount(); i++) {
            View row = newHand.getChildAt(i);
            // A row's visible text begins with its title, so the prefix picks the row, and its
            // action button is returned.
            if (visibleText(row).startsWith(name)) return row.findViewById(R.id.tv_click);
        }
        throw new AssertionError("no row " + name);
    }

    private static String dialogText(MissionListActivity missions) {
        Fragment dialog = missions.getSupportFragmentManager().findFragmentByTag("DialogMissionRewardFragment");
        // Gives "" when the dialog is absent or has no view yet, so a contains check fails and the
        // surrounding waitFor tries again.
        return dialog == null || dialog.getView() == null ? "" : visibleText(dialog.getView());
    }

    @Test
    public void aFinishedMissionsRewardIsTakenAndCountsAsPoints() {
        MainActivity main = launchAndRegister("13910000005");
        MissionListActivity missions = openMissions(main);
        button(missions, "完成注册").performClick();
        waitFor(() -> dialogText(missions).contains("+20积分"));
        // The dialog's button is pressed to close it before the list is checked.
        missions.getSupportFragmentManager().findFragmentByTag("DialogMissionRewardFragment").getView()
                .findViewById(R.id.tv_button).performClick();
        RecyclerView newHand = missions.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_list);
        // Once claimed, the registration row no longer heads the list.
        waitFor(() -> !visibleText(newHand).startsWith("完成注册"));
        // The claimed row is then looked for at the end of the list; scrolling there makes the
        // RecyclerView bind it.
        newHand.scrollToPosition(newHand.getAdapter().getItemCount() - 1);
        waitFor(() -> visibleText(newHand).contains("完成注册\n奖励20积分\n已领取"));

        Activity points = Robolectric.buildActivity(IntegralMingxiActivity.class).setup().get();
        waitFor(() -> visibleText(points).contains("任务奖励-完成注册"));
        // The record entry carries the 20 points as "+20".
        assertTrue(visibleText(points).contains("+20"));
    }

    @Test
    public void anUnfinishedMissionLeadsToItsTaskAndASecondClaimIsRefused() {
        MainActivity main = launchAndRegister("13910000006");
        MissionListActivity missions = openMissions(main);
        ((android.support.design.widget.TabLayout) missions.findViewById(R.id.tl_tabs)).getTabAt(1).select();
        // The second tab lists the daily missions; a sign-in not done today shows its go-to
        // button.
        waitFor(() -> visibleText(missions).contains("每日签到\n奖励5积分\n今日未签到\n去完成"));
        ((android.support.design.widget.TabLayout) missions.findViewById(R.id.tl_tabs)).getTabAt(0).select();
        button(missions, "开通存管账户").performClick();
        // An unfinished mission's button opens that mission's task, here opening the depository
        // account.
        assertEquals(OpenCGTAccountActivity.class, follow(missions).getClass());

        // a second tap before the list reloads: the server has given the reward already
        View claim = button(missions, "完成注册");
        claim.performClick();
        claim.performClick();
        // The second claim is refused by the server's message while the first one still shows its
        // reward dialog.
        waitFor(() -> "奖励已领取".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> dialogText(missions).contains("+20积分"));
        Activity points = Robolectric.buildActivity(IntegralMingxiActivity.class).setup().get();
        waitFor(() -> visibleText(points).contains("任务奖励-完成注册"));
        // The first and last index of the entry text match, so the points record holds exactly one
        // reward entry; the wait above proves that there is at least one.
        assertEquals(visibleText(points).indexOf("任务奖励"), visibleText(points).lastIndexOf("任务奖励"));
    }
}

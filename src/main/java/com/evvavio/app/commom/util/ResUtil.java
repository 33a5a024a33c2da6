package com.evvavio.app.commom.util;

import android.text.TextUtils;

import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.R;
import com.evvavio.app.ui.entities.InitDataDao;

/**
 * Icons of the main tabs and the home blocks. The app draws them from its own drawables; only
 * when the init data names a skin (skinCode) does the home screen load the invite icon from the
 * init data's image URLs instead.
 */
public class ResUtil {

    /**
     * Home, invest and mine tab, in tab order.
     */
    public static int[] getSelectedTabIcons() {
        return new int[]{R.drawable.icon_tab_home_selected, R.drawable.icon_tab_invest_selected,
                R.drawable.icon_tab_mine_selected};
    }

    public static int[] getUnselectedTabIcons() {
        return new int[]{R.drawable.icon_tab_home_normal, R.drawable.icon_tab_invest_normal,
                R.drawable.icon_tab_mine_normal};
    }

    public static int getNewUserIcon() {
        return R.drawable.icon_home_newuser;
    }

    public static int getMissionIcon() {
        return R.drawable.icon_home_mission;
    }

    public static int getInviteIcon() {
        return R.drawable.icon_rebate;
    }

    public static int getActivityIcon() {
        return R.drawable.icon_home_activity;
    }

    /**
     * True while no skin is set, that is without init data or with an empty skinCode.
     */
    public static boolean isLocalIconTheme() {
        InitDataDao initData = EvvavioApplication.getInstance().getInitData();
        return initData == null || TextUtils.isEmpty(initData.skinCode);
    }
}

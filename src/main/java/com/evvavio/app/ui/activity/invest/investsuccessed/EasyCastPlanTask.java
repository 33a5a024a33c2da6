/*
 * A Runnable that start posts to the activity's uiHandler. run closes the activity's dialogs and
 * then opens an H5 page whose address is AppConfig's base URL followed by the fixed plan path.
 */
package com.evvavio.app.ui.activity.invest.investsuccessed;

import com.evvavio.app.commom.util.AppConfig;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;

/**
 * 出借成功页的“开通轻松投”（自动投标）：收起加载框，在 H5 页面中打开轻松投的开通页
 */
class EasyCastPlanTask implements Runnable {

    /**
     * 轻松投开通页，位于服务器的 H5 页面目录下
     */
    private static final String EASY_CAST_PLAN_PAGE = "/h5/easyCastPlan.html";

    private final InvestSuccessedActivity activity;

    EasyCastPlanTask(InvestSuccessedActivity activity) {
        this.activity = activity;
    }

    /**
     * 在界面线程上执行
     */
    public void start() {
        // Posting defers run until the handler next processes its queue, rather than running it
        // inside the caller.
        activity.uiHandler.post(this);
    }

    @Override
    public void run() {
        activity.dismissAllDialogs();
        EvvavioH5Activity.launchWithTitle(activity, AppConfig.getBaseUrl() + EASY_CAST_PLAN_PAGE, "轻松投");
    }
}

/*
 * Runs the gesture-pattern screen for the current account in a mode taken from an int intent
 * extra: first-time setup, setup from settings, modify, close, or verify at login or after an
 * account switch. initViews builds the GestureContentView and lays out the views for that mode.
 * Each finished drawing goes to verifyPattern or handleSetPattern, which share firstStep,
 * firstPattern and remainingAttempts. They store results through AppPreferences keyed by mobileNo
 * and post RESULT_* codes to uiHandler, which dispatchMessage turns into finishing or navigation.
 * Several click paths log out and open LoginActivity through gotoLogin.
 */
package com.evvavio.app.ui.activity.gesture;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvavio.app.R;
import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.commom.util.SpUtil;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.activity.MainActivity;
import com.evvavio.app.ui.activity.login.LoginActivity;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.evvavio.app.ui.entities.AccountDao;
import com.evvavio.app.ui.services.AppPreferences;
import com.evvavio.app.ui.services.NavigationHelper;
import com.evvavio.app.ui.view.dialogfragment.callback.ActionListener;
import com.evvavio.app.ui.view.dialogfragment.callback.ConfirmListener;
import com.evvavio.app.ui.view.dialogfragment.confirm.DialogLauncher;
import com.evvavio.app.ui.view.gestureView.GestureContentView;
import com.evvavio.app.ui.view.gestureView.GestureDrawline;
import com.evvavio.app.ui.view.gestureView.LockIndicator;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.ActivityStackManager;
import com.evvavio.base.util.StringUtil;
import com.evvavio.base.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 手势密码添加 修改 验证
 */
public class GesturePasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Callers put one of the MODE_* values under this key. loadIntentParams reads it once, and
     * every later branch on mode depends on that value.
     */
    public static final String FROM_TYPE_EXTRA = "fromtype";//跳转过来的类型
    public static final String AD_URL_EXTRA = "adurl";//广告链接
    /**
     * Has the same value, 0, as MODE_NONE, so an intent without the extra behaves exactly like
     * first-time setup.
     */
    private static final int MODE_SETUP = 0; //设置手势密码
    public static final int MODE_CLOSE = 1; //关闭手势密码
    public static final int MODE_SETUP_CONFIRM = 2; //确定设置
    public static final int MODE_MODIFY = 3; //修改手势密码
    public static final int MODE_LOGIN = 4; //登录验证手势密码
    public static final int MODE_SWITCH_ACCOUNT = 5; //切换账户验证手势密码
    public static final int MODE_LOGIN_OTHER = 6; //切换账户验证手势密码
    /**
     * The RESULT_* codes are the what values of the Messages that the pattern handlers post to
     * uiHandler. They are acted on in dispatchMessage.
     */
    private static final int RESULT_FINISH_OK = 10;//关闭手势页面
    private static final int RESULT_FINISH = 11;//关闭手势页面
    private static final int RESULT_LOGIN = 12;//关闭手势页面
    private static final int RESULT_MAIN = 13;//关闭手势页面跳转到主页
    private static final int RESULT_H5 = 14;//关闭手势页面跳转到H5
    /**
     * Used only as the getIntExtra default. Because it equals MODE_SETUP, it selects the setup
     * branches and is not a separate state.
     */
    private static final int MODE_NONE = 0; //默认类型
    /**
     * True while the first drawing of a new pattern is expected. handleSetPattern clears it after
     * a valid first drawing, and reset sets it back. In MODE_MODIFY it also decides whether input
     * is still checked against the old pattern.
     */
    private boolean firstStep = true;
    /**
     * Holds the first valid drawing so the second drawing can be compared with it. reset does not
     * clear it; the next first drawing overwrites it.
     */
    private String firstPattern = null;
    /**
     * Counts the wrong entries left in verifyPattern. It is a per-instance field, so each new
     * launch of the screen starts again at 5.
     */
    private int remainingAttempts = 5;
    private TextView tipView;
    private FrameLayout gestureContainer;
    private GestureContentView gestureContentView;
    private RelativeLayout topBar;
    private TextView jumpView;
    private LinearLayout bottomLayout;
    private TextView forgetView;
    private TextView otherView;
    private View paddingView;
    private View paddingView1;
    private LockIndicator lockIndicator;
    private LinearLayout bottomSureLayout;
    private TextView resetView;
    private TextView forgetCloseView;

    private TextView mobileView;
    private TextView titleView;
    private ImageView topLeftIcon;
    private ImageView userLogoView;
    private String adUrl;
    private String username;
    private int mode;
    /**
     * Filled from the current account in initViews. It is the key for the stored pattern, the
     * on/off flag, the forgot flag and the first-login flag.
     */
    private String mobileNo;//手机号码(不同的账号设置不同的手势密码)
    /**
     * Set by the first back press on an entry screen and cleared by a Timer 2000 ms later. A
     * second press while it is set exits the app.
     */
    private Boolean exitPending = false; //退出程序一致按标识
    /**
     * Used on a setup mismatch and on a wrong entry that still has attempts left. Every other
     * outcome passes NO_DELAY_MS to showErrorForDelay.
     */
    private static final long ERROR_DELAY_MS = 1300;//错误提示后重置的延迟
    private static final long NO_DELAY_MS = 0L;//无延迟


    @Override
    protected void configureWindow() {
        setStatusBarColor(R.color.colorNavBar);//设置状态栏颜色
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Order matters here: mode must be read before initViews, because updateLayoutByMode
        // branches on it. The click listeners need the views that onViewsBound has already looked
        // up.
        loadIntentParams();
        initViews();
        bindClickListeners();
    }

    /**
     * intent和跳转参数初始化
     */
    private void loadIntentParams() {
        // With no extra, mode is MODE_NONE (0), which the switches below treat as MODE_SETUP.
        mode = getIntent().getIntExtra(FROM_TYPE_EXTRA, MODE_NONE);
        adUrl = getIntent().getStringExtra(AD_URL_EXTRA);
        // Only sets the analytics page name. MODE_SWITCH_ACCOUNT and MODE_LOGIN_OTHER fall to
        // default and get none.
        switch (mode) {
            case MODE_CLOSE://关闭手势密码
                setPageName("pv_2_2_0_shoushi_close");
                break;
            case MODE_LOGIN://登录
                setPageName("pv_2_2_0_shoushi_login");
                break;
            case MODE_MODIFY://修改密码
                setPageName("pv_2_2_0_shoushi_modify");
                break;
            case MODE_SETUP_CONFIRM://开启密码
                setPageName("pv_2_2_0_shoushi_config_2");
                break;
            case MODE_SETUP://开启密码
                setPageName("pv_2_2_0_shoushi_config_1");
                break;
            default:
                break;
        }

    }

    @Override
    protected void onViewsBound() {
        // These lookups must have run before initViews and bindClickListeners, which use the
        // fields without null checks.
        topBar = (RelativeLayout) findView(R.id.rl_topbar);
        titleView = (TextView) findView(R.id.tv_main_top_title);
        resetView = (TextView) findView(R.id.tv_reset);
        bottomLayout = (LinearLayout) findView(R.id.ll_bottom);
        userLogoView = (ImageView) findView(R.id.iv_user_logo);
        jumpView = (TextView) findView(R.id.tv_jump);
        mobileView = (TextView) findView(R.id.tv_mobile);
        lockIndicator = (LockIndicator) findView(R.id.lock_indicator);
        tipView = (TextView) findView(R.id.tv_tip);
        gestureContainer = (FrameLayout) findView(R.id.fl_gesture_container);
        bottomSureLayout = (LinearLayout) findView(R.id.ll_bottom_sure);
        forgetView = (TextView) findView(R.id.tv_forget);
        otherView = (TextView) findView(R.id.tv_other);
        forgetCloseView = (TextView) findView(R.id.tv_forget_close);
        topLeftIcon = (ImageView) findView(R.id.main_top_left);
        paddingView = findView(R.id.view_padding);
        paddingView1 = findView(R.id.view_padding1);
    }

    @Override
    protected void dispatchMessage(int what) {
        super.dispatchMessage(what);
        switch (what) {
            case RESULT_FINISH_OK://完成并且跳转回前页
                setResult(RESULT_OK);
                finish();
                break;
            case RESULT_FINISH://完成但是无返回前页
                finish();
                break;
            case RESULT_LOGIN://跳转到登录重定向页面
                // Reached after a successful MODE_LOGIN check. NavigationHelper opens the main
                // screen over the existing stack.
                NavigationHelper.openMainOnTop(this);
                break;
            case RESULT_MAIN://跳转到首页
                NavigationHelper.restartMain(this);
                break;
            case RESULT_H5://跳转到H5页
                // MODE_LOGIN_OTHER lands here. With no ad link, MainActivity is started and this
                // screen is finished; otherwise the ad page opens.
                if (TextUtils.isEmpty(adUrl)) {
                    ActivityLauncher.startActivityWithFinish(activity, MainActivity.class, true);
                } else {
                    EvvavioH5Activity.launchAdPage(activity, adUrl);
                }

                break;
        }
    }


    /**
     * 校验手势密码
     */
    private boolean checkPatternLength(String inputCode) {
        // The accepted minimum is 4 characters. For example, "123" (length 3) shows the too-short
        // tip with a shake, "1" is dropped silently, and "1235" returns true. The drawing is reset
        // at once in both rejected cases.
        if (!TextUtils.isEmpty(inputCode) && inputCode.length() < 4 && inputCode.length() > 1) {//手势密码长度不正确
            tipView.setText(getResources().getString(R.string.not_lowerfour));
            tipView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.shoushi_tip_color));
            Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
            tipView.startAnimation(shakeAnimation);
            gestureContentView.showErrorForDelay(NO_DELAY_MS);
            return false;
        } else if (inputCode.length() <= 1) {//小于2个点不记录
            gestureContentView.showErrorForDelay(NO_DELAY_MS);
            return false;
        }
        return true;
    }

    /**
     * 设置手势密码
     *
     * @param inputCode
     */
    private void handleSetPattern(String inputCode) {

        // Rejected drawings leave firstStep and firstPattern unchanged, so the user simply draws
        // the same step again.
        if (!checkPatternLength(inputCode))
            return;

        // The first valid drawing is only remembered and shown on the indicator. Nothing is saved
        // until a matching second drawing arrives.
        if (firstStep) {//首次设置
            tipView.setText(getResources().getString(R.string.pleasehuizhi_again));
            tipView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.set_tip_for_save));
            firstPattern = inputCode;
            updatePath(inputCode);

            // In the setup modes this turns the skip button into a redraw button. The tv_jump
            // click handler tells the two apart by firstStep.
            jumpView.setText(getResources().getString(R.string.settingpsagain));//跳过===》重画
            gestureContentView.showErrorForDelay(NO_DELAY_MS);
            firstStep = false;
            // MODE_SETUP_CONFIRM starts with bottomLayout hidden and shows it now, without the
            // reset view. MODE_MODIFY shows the bottom bar and the redraw button that
            // verifyPattern had hidden.
            if (mode == MODE_SETUP_CONFIRM) {
                bottomLayout.setVisibility(View.VISIBLE);
                resetView.setVisibility(View.GONE);
            } else if (mode == MODE_MODIFY) {
                setViewsVisibility(View.VISIBLE, bottomLayout,jumpView);
            }
        } else if (inputCode.equals(firstPattern)) {//第二次设置与第一次相同
            //保存手势密码
            AppPreferences.saveShoushiPassword(mobileNo, inputCode);
            // Past this point the pattern is already saved, so each branch below only decides
            // where to go next.
            gestureContentView.showErrorForDelay(NO_DELAY_MS);
            // MODE_SETUP restarts the main screen directly, while MODE_SWITCH_ACCOUNT does the
            // same through RESULT_MAIN on uiHandler. Both also clear the first-login flag so setup
            // is not offered again.
            if (mode == MODE_SETUP) {
                //密码保存成功
                ToastUtil.showShort(activity, getString(R.string.setsuccess));
                AppPreferences.setFirstLogin(mobileNo, false);//设置不是第一次登陆
                NavigationHelper.restartMain(this);
            } else if (mode == MODE_SWITCH_ACCOUNT) {
                //密码保存成功
                ToastUtil.showShort(activity, getString(R.string.setsuccess));
                AppPreferences.setFirstLogin(mobileNo, false);//设置不是第一次登陆
                Message msg5 = new Message();
                msg5.what = RESULT_MAIN;
                uiHandler.sendMessageDelayed(msg5, NO_DELAY_MS);
            } else {
                // Only MODE_SETUP_CONFIRM and MODE_MODIFY reach this branch. The first returns
                // RESULT_OK to its caller, and the second just closes.
                bottomLayout.setVisibility(View.GONE);
                tipView.setText(getString(R.string.setsuccess));
                tipView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.set_tip_for_save));
                Message msg2 = new Message();
                if (mode == MODE_SETUP_CONFIRM) {
                    msg2.what = RESULT_FINISH_OK;
                } else if (mode == MODE_MODIFY) {
                    msg2.what = RESULT_FINISH;
                }
                uiHandler.sendMessageDelayed(msg2, NO_DELAY_MS);

            }
        } else {//首次设置与第二次不相等
            // A mismatch keeps firstStep false and firstPattern as it was, so the next drawing is
            // again compared with the first one. Only the redraw button starts over.
            tipView.setText(getResources().getString(R.string.not_same));
            tipView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.shoushi_tip_color));
            Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
            tipView.startAnimation(shakeAnimation);
            gestureContentView.showErrorForDelay(ERROR_DELAY_MS);
        }
    }

    /**
     * 校验手势密码
     *
     * @param inputCode
     */
    private void verifyPattern(String inputCode) {
        // Unlike setup, there is no 4-point minimum here. A 2- or 3-point drawing is compared with
        // the stored pattern and counts as a wrong attempt if it differs.
        if (inputCode.length() <= 1) {
            gestureContentView.showErrorForDelay(NO_DELAY_MS);
            return;
        }
        // The stored pattern is looked up per account. If none is stored for mobileNo, the equals
        // check fails for any input.
        String currentPassword = AppPreferences.getShoushiPassword(mobileNo);
        if (inputCode.equals(currentPassword)) {
            tipView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.set_tip_for_save));

            gestureContentView.showErrorForDelay(NO_DELAY_MS);
            // Closing clears the on/off flag for this account and disables the forgot button, so
            // it cannot be pressed during the exit.
            if (mode == MODE_CLOSE) {//关闭手势密码
                forgetCloseView.setEnabled(false);
                tipView.setText(getResources().getString(R.string.finish_success));
                AppPreferences.setShoushiVisible(false, mobileNo);
                Message msg3 = new Message();
                msg3.what = RESULT_FINISH_OK;
                uiHandler.sendMessageDelayed(msg3, NO_DELAY_MS);
            } else if (mode == MODE_MODIFY) {//修改手势密码
                // Hiding forgetCloseView is what moves MODE_MODIFY from checking the old pattern
                // to setting a new one. The listener routes input to verifyPattern only while that
                // view is shown and firstStep is true.
                setViewsVisibility(View.GONE, bottomLayout, userLogoView,forgetCloseView,paddingView,paddingView1);
                lockIndicator.setVisibility(View.VISIBLE);
                tipView.setText(getResources().getString(R.string.pleasehuizhiss));
                titleView.setText(getResources().getString(R.string.set_gesture_pattern));
            } else if (mode == MODE_LOGIN) { //登录
                tipView.setText(getResources().getString(R.string.input_success));

                Message msg3 = new Message();
                msg3.what = RESULT_LOGIN;
                uiHandler.sendMessageDelayed(msg3, NO_DELAY_MS);
            } else if (mode == MODE_LOGIN_OTHER) {//切换账户进入H5
                tipView.setText(getResources().getString(R.string.input_success));
                Message msg3 = new Message();
                msg3.what = RESULT_H5;
                uiHandler.sendMessageDelayed(msg3, NO_DELAY_MS);
            }
        } else {
            // For example, the first wrong entry leaves 4 and shows the error text with 4. The
            // fifth leaves 0 and takes the else branch, which disables the gesture, logs out and
            // asks the user to log in again.
            remainingAttempts--;
            if (remainingAttempts > 0) {
                tipView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.shoushi_tip_color));
                tipView.setText(getResources().getString(R.string.setpaint_error) + remainingAttempts + getResources().getString(R.string.count));
                Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
                tipView.startAnimation(shakeAnimation);
                gestureContentView.showErrorForDelay(ERROR_DELAY_MS);
            } else {//保持跳转到登录页面
                // Before the dialog appears, the gesture is switched off for the account, the
                // isjumplogin flag is stored and the account is logged out.
                tipView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.set_tip_for_save));
                tipView.setText(getResources().getString(R.string.please_loginagain));
                //关闭手势密码
                AppPreferences.setShoushiVisible(false, mobileNo);
                SpUtil.putBoolean("isjumplogin", true);
                EvvavioApplication.getInstance().logout();//退出账号
                gestureContentView.showErrorForDelay(NO_DELAY_MS);
                // The dialog cannot be cancelled, so the confirm button is the only way out of
                // this screen apart from back.
                DialogLauncher.showCancelableSingleConfirm(getSupportFragmentManager(), getResources().getString(R.string.dialog_top_tip), getResources().getString(R.string.please_loginagain), getResources().getString(R.string.ok), false, new ConfirmListener() {

                    @Override
                    public void onConfirm() {
                        if (mode == MODE_MODIFY) {
                            StatEvents.onEvent(activity, "c_2_2_0_shoushi_modify_forget_relogin");
                        } else if (mode == MODE_CLOSE) {
                            StatEvents.onEvent(activity, "c_2_2_0_shoushi_close_forget_relogin");
                        }
                        // MODE_MODIFY is passed as the login mode whatever the current mode is.
                        // gotoLogin also clears the activity stack except MainActivity.
                        gotoLogin(MODE_MODIFY);

                    }
                });

            }
        }
    }

    /**
     * 初始化手势密码
     */
    private void initGestureView() {
        // The listener is the only entry point for drawn input, and mode decides which handler
        // receives each drawing.
        gestureContentView = new GestureContentView(this, new GestureDrawline.PatternListener() {
            @Override
            public void onPatternComplete(String inputCode) {

                // Null or empty input is dropped here, so the handlers below may call length() and
                // equals on it.
                if (TextUtils.isEmpty(inputCode)) {
                    return;
                }
                switch (mode) {
                    case MODE_MODIFY://修改密码
                        // All three checks are needed. The view is shown with the forgot text only
                        // until the old pattern is verified, and firstStep keeps a later redraw
                        // from going back to verification.
                        if (forgetCloseView.isShown() && getString(R.string.forgetmima).equals(forgetCloseView.getText().toString()) && firstStep) {//已输入原手势密码,验证过后下一部是重新设置密码,是不能显示忘记密码的
                            verifyPattern(inputCode);
                        } else { //设置新手势密码
                            handleSetPattern(inputCode);
                        }
                        break;
                    case MODE_SWITCH_ACCOUNT://切换账户设置手势
                    case MODE_SETUP://首次登陆设置手势密码
                    case MODE_SETUP_CONFIRM://确认设置手势密码
                        handleSetPattern(inputCode);
                        break;
                    case MODE_CLOSE://关闭手势密码
                    case MODE_LOGIN_OTHER: //切换账户验证手势
                    case MODE_LOGIN://登录验证手势密码
                        verifyPattern(inputCode);
                        break;
                }
            }


        });
    }

    /**
     * 跳转到登录页面
     *
     * @param loginMode 设置登录类型 登录到登录页面跳转的目的地决定登录页面登录成功后显示内容
     */
    private void gotoLogin(int loginMode) {
        // Every activity except MainActivity is finished first, so back from the login page does
        // not return to gesture or profile screens.
        ActivityStackManager.getInstance().finishActivitiesExcept(MainActivity.class);//清除掉手势页面和和个人信息
        EvvavioApplication.getInstance().logout();
        Bundle b = new Bundle();
        // LoginActivity reads this value to decide what to show after a successful login. Callers
        // pass MODE_LOGIN, MODE_MODIFY or MODE_SWITCH_ACCOUNT.
        b.putInt("src.key", loginMode);
        ActivityLauncher.startActivityWithBundle(this, b, LoginActivity.class, true);
    }

    private void initViews() {
        // mobileNo must be set before any pattern is read or saved, and the handlers use it as the
        // key.
        AccountDao accountDao = EvvavioApplication.getInstance().getAccount();
        mobileNo = accountDao.getMobileNo();
        username = accountDao.getUserNm();
        initGestureView();
        // The gesture view has to exist before it is attached, so initGestureView runs first.
        gestureContentView.setParentView(gestureContainer);
        // Starts the indicator with an empty path. Only handleSetPattern later fills it with the
        // first drawing.
        updatePath("");
        updateLayoutByMode();
    }

    @Override
    public void onBackPressed() {
        if (mode == MODE_SETUP_CONFIRM) {//设置开启手势密码第二次
            StatEvents.onEvent(activity, "c_2_2_0_user_info_shoushi_return");
        } else if (mode == MODE_MODIFY) {//修改手势密码
            StatEvents.onEvent(activity, "c_2_2_0_user_info_change_shoushi_return");
        } else if (mode == MODE_CLOSE) {//关闭手势密码
            StatEvents.onEvent(activity, "c_2_2_0_user_info_close_shoushi_return");
        }
        // In these modes the screen is the app's entry point, so back uses the double-press exit
        // instead of returning to an earlier screen.
        if (mode == MODE_LOGIN || mode == MODE_SETUP || mode == MODE_SWITCH_ACCOUNT || mode == MODE_LOGIN_OTHER) {//登录界面代表退出程序
            exitApp();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 更新随着模式更新切换布局
     */
    private void updateLayoutByMode() {
        // MODE_NONE shares its value with MODE_SETUP, so it takes the first case. Views not named
        // in a case keep their layout-file visibility.
        switch (mode) {
            case MODE_SWITCH_ACCOUNT://登录界面
            case MODE_SETUP://登录界面
                setViewsVisibility(View.GONE, topBar, lockIndicator, bottomSureLayout);
                setViewsVisibility(View.VISIBLE, userLogoView, mobileView, bottomLayout);
                // The greeting shows the account's user name through StringUtil.maskMobileOrTail,
                // not mobileNo.
                mobileView.setText(getResources().getString(R.string.welcome) + StringUtil.maskMobileOrTail(username));
                tipView.setText(getResources().getString(R.string.pleasehuizhis));
                break;
            case MODE_CLOSE://关闭手势密码
                setViewsVisibility(View.GONE, lockIndicator, userLogoView, mobileView, resetView, jumpView, bottomSureLayout);
                setViewsVisibility(View.VISIBLE, topBar,paddingView,paddingView1, bottomLayout,forgetCloseView);
                titleView.setText(getResources().getString(R.string.closepassword));
                tipView.setText(getResources().getString(R.string.please_into_oldps));
                break;
            case MODE_MODIFY://修改手势密码
                setViewsVisibility(View.GONE, lockIndicator, userLogoView, mobileView, resetView, jumpView, bottomSureLayout);
                setViewsVisibility(View.VISIBLE, topBar,paddingView1,paddingView, bottomLayout,forgetCloseView);
                titleView.setText(getResources().getString(R.string.change_password));
                tipView.setText(getResources().getString(R.string.please_into_oldps));
                break;
            case MODE_SETUP_CONFIRM://设置手势密码
                // In confirm mode the bottom bar stays hidden until a first valid drawing, when
                // handleSetPattern shows it.
                setViewsVisibility(View.GONE, userLogoView, mobileView, bottomLayout, bottomSureLayout);
                setViewsVisibility(View.VISIBLE, topBar, lockIndicator);
                titleView.setText(getResources().getString(R.string.set_gesture_pattern));
                tipView.setText(getResources().getString(R.string.pleasehuizhiss));
                break;
            case MODE_LOGIN://登录
            case MODE_LOGIN_OTHER://登录
                setViewsVisibility(View.GONE, topBar, lockIndicator, bottomLayout);
                setViewsVisibility(View.VISIBLE, userLogoView, mobileView, bottomSureLayout);
                mobileView.setText(getResources().getString(R.string.welcome) + StringUtil.maskMobileOrTail(username));
                tipView.setText(getResources().getString(R.string.pleasehuizhi));
                break;
        }
    }

    private void bindClickListeners() {
        // onClick branches on the view id, and for these buttons also on mode.
        jumpView.setOnClickListener(this);
        forgetView.setOnClickListener(this);
        otherView.setOnClickListener(this);
        topLeftIcon.setOnClickListener(this);
        forgetCloseView.setOnClickListener(this);
    }


    /**
     * 更新指示九宫格 checkView
     *
     * @param from
     */
    private void updatePath(String from) {
        // This only updates the small preview grid. The drawing area itself is handled by
        // GestureContentView.
        lockIndicator.setPath(from);
    }

    /**
     * 操作多个Views显示和隐藏
     *
     * @param visible 显示view判断条件
     * @param views   视图集合
     */
    private void setViewsVisibility(int visible, View... views) {
        // Applies the same visibility value to every view passed in, in order.
        for (View item : views) {
            item.setVisibility(visible);
        }
    }


    @Override
    public void onClick(View view) {
        // The top-left button repeats the back-press analytics and exit rules but calls finish()
        // instead of super.onBackPressed().
        switch (view.getId()) {
            case R.id.main_top_left://左上角返回
                if (mode == MODE_SETUP_CONFIRM) {//设置开启手势密码第二次
                    StatEvents.onEvent(activity, "c_2_2_0_user_info_shoushi_return");
                } else if (mode == MODE_MODIFY) {//修改手势密码
                    StatEvents.onEvent(activity, "c_2_2_0_user_info_change_shoushi_return");
                } else if (mode == MODE_CLOSE) {//关闭手势密码
                    StatEvents.onEvent(activity, "c_2_2_0_user_info_close_shoushi_return");
                }
                if (mode == MODE_LOGIN || mode == MODE_SETUP || mode == MODE_SWITCH_ACCOUNT || mode == MODE_LOGIN_OTHER) {//登录界面代表退出程序
                    exitApp();
                } else {
                    finish();
                }
                break;
            case R.id.tv_forget://忘记手势密码
            case R.id.tv_forget_close:
                if (mode == MODE_LOGIN) {//登录界面
                    StatEvents.onEvent(activity, "c_2_2_0_shoushi_login_forget");
                } else if (mode == MODE_MODIFY) {//修改手势密码
                    StatEvents.onEvent(activity, "c_2_2_0_shoushi_modify_forget");
                } else if (mode == MODE_CLOSE) {//关闭手势密码
                    StatEvents.onEvent(activity, "c_2_2_0_shoushi_close_forget");
                }

                // The forgot flow counts as forgetting only after the positive button. Cancel just
                // logs an event and stays on the screen.
                DialogLauncher.showCancelableConfirmFull(getSupportFragmentManager(), getResources().getString(R.string.dialog_top_tip),
                        getResources().getString(R.string.forget_tip), getResources().getString(R.string.ok),
                        getResources().getString(R.string.cancel), new ActionListener() {
                            @Override
                            public void onNegativeClick() {
                                if (mode == MODE_LOGIN) {//登录界面
                                    StatEvents.onEvent(activity, "c_2_2_0_shoushi_login_forget_no");
                                } else if (mode == MODE_MODIFY) {//修改手势密码
                                    StatEvents.onEvent(activity, "c_2_2_0_shoushi_modify_forget_no");
                                } else if (mode == MODE_CLOSE) {//关闭手势密码
                                    StatEvents.onEvent(activity, "c_2_2_0_shoushi_close_forget_no");
                                }
                            }

                            @Override
                            public void onPositiveClick() {
                                if (mode == MODE_LOGIN) {//登录界面
                                    StatEvents.onEvent(activity, "c_2_2_0_shoushi_login_forget_yes");
                                } else if (mode == MODE_MODIFY) {//修改手势密码
                                    StatEvents.onEvent(activity, "c_2_2_0_shoushi_modify_forget_yes");
                                } else if (mode == MODE_CLOSE) {//关闭手势密码
                                    StatEvents.onEvent(activity, "c_2_2_0_shoushi_close_forget_yes");
                                }
                                // Before leaving, the account is marked as having forgotten its
                                // pattern and the gesture lock is turned off for it.
                                AppPreferences.setForgetPassword(mobileNo, true);
                                AppPreferences.setShoushiVisible(false, mobileNo);

                                gotoLogin(MODE_LOGIN);
                            }
                        });
                break;
            case R.id.tv_jump:
                // The same button means skip while firstStep is true and redraw after a first
                // drawing, because handleSetPattern changes its text.
                if (mode == MODE_SWITCH_ACCOUNT || mode == MODE_SETUP) {
                    // Redraw resets the step and restores the skip text, so the next tap skips
                    // again unless a new first drawing is made.
                    if (!firstStep) {//点击了第一次了
                        StatEvents.onEvent(activity, "c_2_2_0_shoushi_reset_1");
                        reset(R.string.pleasehuizhis);
                        jumpView.setText(getResources().getString(R.string.thanks));
                    } else {
                        // Skipping stores nothing. It only clears the first-login flag and
                        // restarts the main screen.
                        StatEvents.onEvent(activity, "c_2_2_0_shoushi_thanks");
                        ToastUtil.showShort(activity, getResources().getString(R.string.isneed));
                        AppPreferences.setFirstLogin(mobileNo, false);//设置不是第一次登陆
                        NavigationHelper.restartMain(this);
                    }
                } else if (mode == MODE_MODIFY) {//修改手势密码
                    // In MODE_MODIFY the button is hidden after a redraw and appears again only
                    // after the next first drawing.
                    StatEvents.onEvent(activity, "c_2_2_0_shoushi_reset_2");
                    reset(R.string.pleasehuizhiss);
                    jumpView.setVisibility(View.GONE);
                } else if (mode == MODE_SETUP_CONFIRM) {//设置开启手势密码
                    // In confirm mode the whole bottom bar is hidden again, which matches the
                    // layout before the first drawing.
                    StatEvents.onEvent(activity, "c_2_2_0_shoushi_reset_2");
                    reset(R.string.pleasehuizhiss);
                    bottomLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_other://换一个账号
                if (mode == MODE_LOGIN) {//登录界面
                    StatEvents.onEvent(activity, "c_2_2_0_shoushi_changeacount");
                }
                // The account switch happens only on the positive button, and gotoLogin passes
                // MODE_SWITCH_ACCOUNT to the login page.
                DialogLauncher.showCancelableConfirmFull(getSupportFragmentManager(), getResources().getString(R.string.dialog_top_tip),
                        getResources().getString(R.string.qiehuan_tip), getResources().getString(R.string.ok),
                        getResources().getString(R.string.cancel), new ActionListener() {
                            @Override
                            public void onNegativeClick() {
                                if (mode == MODE_LOGIN) {//登录界面
                                    StatEvents.onEvent(activity, "c_2_2_0_shoushi_changeacount_no");
                                }
                            }

                            @Override
                            public void onPositiveClick() {
                                if (mode == MODE_LOGIN) {//登录界面
                                    StatEvents.onEvent(activity, "c_2_2_0_shoushi_changeacount_yes");
                                }
                                // gotoLogin logs out and clears the stack, so no gesture state
                                // from this account is carried over.
                                gotoLogin(MODE_SWITCH_ACCOUNT);
                            }
                        });
                break;

        }
    }

    /**
     * 重设手势密码
     *
     * @param tipRes 重设后显示的提示文字
     */
    private void reset(int tipRes) {
        // Once firstStep is true, the next valid drawing replaces firstPattern, so the old first
        // drawing needs no clearing.
        firstStep = true;
        updatePath("");
        tipView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.set_tip_for_save));
        tipView.setText(getResources().getString(tipRes));
    }


    /**
     * 退出应用程序
     */
    private void exitApp() {
        // The first press only arms the flag. The app exits only if a second press comes within
        // the 2000 ms window.
        if (!exitPending) {
            exitPending = true;
            ToastUtil.showShort(this, "再按一次退出程序");
            // A new Timer is made on each arming press, and its task only clears the flag after
            // 2000 ms.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        } else {
            // Reached on the second press while the flag is set; ActivityStackManager then closes
            // the app.
            ActivityStackManager.getInstance().exitApp(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gesture_edit;
    }
}

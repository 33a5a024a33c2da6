/*
 * Full-screen launch advertisement shown for about three seconds before the app moves on. initData
 * picks a GIF or a static PNG from the ad-page directory based on the passed URL, starts a fade-in
 * and queues the first countdown tick. dispatchMessage then counts down through the shared
 * uiHandler and calls LaunchRouter.launchNext at zero, unless the user has already acted. Tapping
 * the ad opens its forward URL, sometimes through the gesture-password screen, and tapping the
 * skip label leaves at once.
 */
package com.evvavio.app.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.commom.util.AdPageFileUtil;
import com.evvavio.app.commom.util.SpUtil;
import com.evvavio.app.commom.util.StatusBarTintHelper;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.gesture.GesturePasswordActivity;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.evvavio.app.ui.entities.AccountDao;
import com.evvavio.app.ui.services.AppPreferences;
import com.evvavio.app.ui.services.LaunchRouter;
import com.evvavio.app.ui.view.MyGifView;
import com.evvavio.base.util.ActivityLauncher;

import java.io.File;

public class AdPageActivity extends BaseActivity {

    /**
     * Intent extra holding the ad image URL; only whether it contains "gif" is used, and the image
     * itself is read from local files.
     */
    public static final String IMAGE_URL_KEY = "imageurl";

    private static final int COUNTDOWN_INTERVAL = 1000;
    /**
     * Message code for one countdown tick; with countdown starting at 3 and ticks 1000 ms apart,
     * the page advances after roughly three seconds.
     */
    private static final int MSG_COUNTDOWN = 6;

    @BindView(R.id.rl_ad)
    RelativeLayout rlAd;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.tv_jump)
    TextView tvJump;

    @BindView(R.id.gif_ad)
    MyGifView gifAd;

    /**
     * Seconds left; decremented once per tick and shown on the skip label.
     */
    private int countdown = 3;
    /**
     * Set when the user opens the ad or skips, so the countdown reaching zero does not launch the
     * next screen a second time.
     */
    private boolean clicked = false;
    /**
     * Distinguishes the first onResume, whose tick initData has already queued, from later resumes
     * such as returning from the opened ad.
     */
    private boolean firstResume = true;


    /**
     * Runs from BaseActivity.onCreate before setContentView, so the full-screen flag is in place
     * before the layout is inflated.
     */
    @Override
    protected void configureWindow() {
        setStatusBarColor(android.R.color.transparent);
        //全屏幕沉浸
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    @Override
    public void setStatusBarColor(int color) {
        // On Lollipop and later the layout is drawn behind a status bar painted with the given
        // color; on KitKat the tint helper colors both the status and navigation bars; older
        // releases are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, color));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarTintHelper tintManager = new StatusBarTintHelper(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            tintManager.setStatusBarTintResource(color);
            tintManager.setNavigationBarTintResource(color);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The first tick is queued here rather than in onResume, which skips its first call.
        uiHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN, COUNTDOWN_INTERVAL);
        String url = getIntent().getStringExtra(IMAGE_URL_KEY);
        if (url.contains("gif")) {
            ivAd.setVisibility(View.GONE);
            gifAd.setVisibility(View.VISIBLE);
            File imageFile = new File(AdPageFileUtil.getAdPageDirectory(this), "adpage.gif");
            gifAd.setGifFile(imageFile.getAbsolutePath());
            //开始适配屏幕
            int gifWidth = gifAd.getGifWidth();
            int gifHeight = gifAd.getGifHeight();
            int frameWidth = getVisibleFrame().width();
            int frameHeight = getVisibleFrame().height();
            if (gifWidth > 0 && gifHeight > 0) {
                float scaleX = (float) frameWidth / gifWidth;
                float scaleY = (float) frameHeight / gifHeight;
                boolean gifFitsFrame = false;
                // Example with a 1080x1920 frame: a 540x960 GIF gives scaleX 2 and scaleY 2, so it
                // fits, and both axes take the smaller factor, 2, which keeps the aspect ratio.
                if (scaleX >= 1 && scaleY >= 1) {
                    gifFitsFrame = true;
                }
                if (gifFitsFrame) {
                    if (scaleX <= scaleY) {
                        gifAd.setScaleX(scaleX);
                        gifAd.setScaleY(scaleX);
                    } else {
                        gifAd.setScaleX(scaleY);
                        gifAd.setScaleY(scaleY);
                    }
                } else {
                    // When either factor is below 1, for example a 1200x1000 GIF giving scaleX 0.9
                    // and scaleY 1.92, only the vertical scale is applied.
                    gifAd.setScaleY(scaleY);

                }
            }
        } else {
            File imageFile = new File(AdPageFileUtil.getAdPageDirectory(this), "adpage.png");
            ivAd.setVisibility(View.VISIBLE);
            gifAd.setVisibility(View.GONE);
            Bitmap imageBitmap = AdPageFileUtil.decodeAdPageBitmap(imageFile.getAbsolutePath());
            ivAd.setImageBitmap(imageBitmap);
        }
        // Fades the whole ad container in, using the alpha_ad animation resource.
        AlphaAnimation animation = (AlphaAnimation) AnimationUtils.loadAnimation(this, R.anim.alpha_ad);
        rlAd.startAnimation(animation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (firstResume) {
            //启动广告页不需要计时
            firstResume = false;
        } else {
            // Later resumes, such as returning from the opened ad, queue another tick so the
            // countdown can advance again.
            uiHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN, COUNTDOWN_INTERVAL);
        }
    }


    /**
     * Back is ignored; the page moves on only through the countdown, the skip label or an opened
     * ad.
     */
    @Override
    public void onBackPressed() {
        // 禁止back键
    }

    /**
     * 获取程序当前可视界面的区域
     */
    private Rect getVisibleFrame() {
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame;
    }

    @OnClick({R.id.iv_ad, R.id.gif_ad, R.id.tv_jump})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_ad:
            case R.id.gif_ad:
                // The forward URL is read from preferences at each use. With an empty URL the tap
                // is only recorded as an analytics event, and the countdown carries on.
                if (!TextUtils.isEmpty(AppPreferences.loadAdPage().getForwardUrl())) {
                    StatEvents.onEventWithLabel(activity, "c_3_1_0_ad_click_url", AppPreferences.loadAdPage().getForwardUrl());
                    clicked = true;
                    openAdUrl(AppPreferences.loadAdPage().getForwardUrl());
                } else {
                    StatEvents.onEvent(activity, "c_3_1_0_ad_click");

                }
                break;
            case R.id.tv_jump:
                StatEvents.onEvent(activity, "c_3_1_0_ad_jump");
                // Marked before launching, so a pending tick reaching zero does not launch the
                // next screen again.
                clicked = true;
                LaunchRouter.launchNext(this);
                break;
        }
    }


    public void openAdUrl(String adUrl) {
        // Users who chose to skip login go straight to the H5 ad page. Logged-in users with a
        // gesture password enabled for their mobile number are first sent to
        // GesturePasswordActivity, with the ad URL and fromtype 6 in the extras. Everyone else
        // opens the H5 page directly.
        if (SpUtil.getBoolean("isjumplogin", false)) {
            //用户选择点击跳过登陆
            EvvavioH5Activity.launchAdPage(this, adUrl);
        } else {
            if (EvvavioApplication.getInstance().isLoggedIn()) {
                AccountDao accountDao = EvvavioApplication.getInstance().getAccount();
                if (accountDao != null && AppPreferences.hasShoushiEnabled(accountDao.getMobileNo())) {
                    Bundle extras = new Bundle();
                    extras.putString("adurl", adUrl);
                    extras.putInt("fromtype", 6);
                    ActivityLauncher.startActivityWithBundle(activity, extras, GesturePasswordActivity.class, true);
                } else {
                    EvvavioH5Activity.launchAdPage(this, adUrl);
                }
            } else {
                EvvavioH5Activity.launchAdPage(this, adUrl);
            }
        }
    }


    @Override
    protected void dispatchMessage(int what) {
        // Trace: ticks take countdown from 3 to 2 and then 1, showing "2s跳过" and then "1s跳过" and
        // queuing the next tick each time; at 0 no further tick is queued.
        super.dispatchMessage(what);
        if (what == MSG_COUNTDOWN) {
            countdown--;
            if (countdown == 0) {
                if (!clicked) {
                    LaunchRouter.launchNext(this);
                }
            } else {
                tvJump.setText(countdown + "s跳过");
                uiHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN, COUNTDOWN_INTERVAL);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adpage;
    }

    @Override
    protected String getPageName() {
        // Analytics page name that BaseActivity reports in onPageStart and onPageEnd.
        return "pv_3_1_0_ad";
    }
}

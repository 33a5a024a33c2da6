/*
 * Shows the "more" screen and sends each tap to one of several destinations: an in-app page, a web
 * view, the app market, the dialer or the upgrade service. MoreActivity_ViewBinding fills the
 * @BindView fields and forwards every bound tap to the single onClick method, which switches on
 * the view id. Most cases log a StatEvents key before they act. The upgrade flag on the
 * application object controls two things: what the version row shows, and whether tapping that row
 * does anything.
 */
package com.evvavio.app.ui.activity.more;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.commom.util.AppConfig;
import com.evvavio.app.commom.util.PhoneUtil;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.evvavio.app.ui.services.UpgradeService;
import com.evvavio.base.util.ActivityLauncher;

public class MoreActivity extends BaseActivity {

    @BindView(R.id.main_top_left)
    ImageView mainTopLeft;
    @BindView(R.id.tv_main_top_title)
    TextView tvMainTopTitle;
    @BindView(R.id.tv_more_about)
    TextView tvMoreAbout;
    @BindView(R.id.tv_more_honor)
    TextView tvMoreHonor;
    @BindView(R.id.tv_more_us)
    TextView tvMoreUs;
    @BindView(R.id.tv_more_FAQ)
    TextView tvMoreFAQ;
    @BindView(R.id.tv_more_praise)
    TextView tvMorePraise;
    @BindView(R.id.tv_more_version)
    TextView tvMoreVersion;
    @BindView(R.id.rl_more_version)
    RelativeLayout rlMoreVersion;
    @BindView(R.id.tv_more_call)
    TextView tvMoreCall;
    @BindView(R.id.tv_hubao)
    TextView tvHubao;
    @BindView(R.id.rl_more_call)
    RelativeLayout rlMoreCall;
    @BindView(R.id.rl_more_root)
    RelativeLayout rlMoreRoot;
    @BindView(R.id.main_top_right)
    Button mainTopRight;

    @Override
    protected void onViewsBound() {
        setStatusBarColor(R.color.colorNavBar);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvMainTopTitle.setText(R.string.mine_more);

        // The right header button gets a label and is then hidden, so its ExtraActivity case in
        // onClick only runs if something makes the button visible again.
        mainTopRight.setText("Debug");
        mainTopRight.setVisibility(View.GONE);
        // While an upgrade is pending, the version row shows a highlighted update prompt in place
        // of the version name. This matches the click case below, which starts UpgradeService only
        // in that same state.
        if (EvvavioApplication.getInstance().isUpgrading()) {
            tvMoreVersion.setTextColor(ContextCompat.getColor(this, R.color.color_4));
            tvMoreVersion.setText(R.string.plz_update);
        } else {
            tvMoreVersion.setText(PhoneUtil.getAppVersionName(activity));
        }

        // A long press shows the channel in a short Snackbar anchored on the root layout.
        // Returning true consumes the press, so no ordinary click follows it.
        rlMoreVersion.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Snackbar.make(rlMoreRoot, "渠道号：" + EvvavioApplication.getInstance().getChannel(), Snackbar.LENGTH_SHORT).show();
                return true;
            }
        });
    }

    /**
     * MoreActivity_ViewBinding wires each id in this list to a debounced listener that calls this
     * method. A case added to the switch without adding its id here is never reached.
     */
    @OnClick({R.id.tv_more_about, R.id.tv_more_us,
            R.id.tv_more_FAQ, R.id.tv_more_honor, R.id.tv_more_praise, R.id.rl_more_version,
            R.id.tv_hubao, R.id.rl_more_call, R.id.main_top_right, R.id.main_top_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_more_about:
                //关于我们
                StatEvents.onEvent(activity, "c_2_0_0_more_about us");
                //打开h5页面
                EvvavioH5Activity.launchWithRightClick(activity, AppConfig.getAboutUsUrl(), this.getString(R.string.more_about), "4", 2);
                break;
            case R.id.tv_more_us:
                //联系我们
                ActivityLauncher.startActivity(this, ContactUsActivity.class);
                break;
            case R.id.tv_more_honor:
                //荣耀声明
                StatEvents.onEvent(activity, "c_2_0_0_more_honors");
                //打开h5页面
                EvvavioH5Activity.launchWithTitle(activity, AppConfig.getHonorUrl(), this.getString(R.string.more_honor));
                break;
            case R.id.tv_more_FAQ:
                //常见问题
                StatEvents.onEvent(activity, "c_2_0_0_more_questions");
                //打开h5页面
                EvvavioH5Activity.launchWithTitle(activity, AppConfig.getFaqUrl(), this.getString(R.string.more_FAQ));
                break;
            case R.id.tv_more_praise:
                //好评
                StatEvents.onEvent(activity, "c_2_0_0_more_comments");
                //市场跳转
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                //判断商场是否存在
                List<ResolveInfo> listGoogleMarket = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (listGoogleMarket.size() <= 0) {
                    //用腾讯应用宝跳转
                    uri = Uri.parse("http://android.myapp.com/myapp/detail.htm?apkName=com.evvavio.app");
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                startActivity(intent);
                break;
            case R.id.rl_more_version:
                // Tapping the version row does nothing unless an upgrade is pending.
                if (EvvavioApplication.getInstance().isUpgrading()) {
                    UpgradeService.start(this);
                }
                break;
            case R.id.rl_more_call:
                StatEvents.onEvent(activity, "c_2_0_0_more_400");
                //电话
                PhoneUtil.dialPhone(activity, tvMoreCall.getText().toString());
                break;
            case R.id.tv_hubao:
                StatEvents.onEvent(activity, "c_3_2_0_account_online");
                //打开h5页面
                EvvavioH5Activity.launchWithTitle(activity, "https://www.sobot.com/chat/h5/index.html?sysNum=YOUR_SOBOT_SYS_NUM&source=2", "在线客服");
                break;
            case R.id.main_top_right:
                ActivityLauncher.startActivity(this, ExtraActivity.class);
                break;
            case R.id.main_top_left:
                // The header's left icon behaves exactly like the system back button.
                onBackPressed();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_layout;
    }

    @Override
    protected void configureWindow() {

    }

    @Override
    protected String getPageName() {
        // Page identifier returned to BaseActivity. It follows the same pv_/c_ key style as the
        // StatEvents calls above.
        return "pv_2_0_0_more";
    }
}

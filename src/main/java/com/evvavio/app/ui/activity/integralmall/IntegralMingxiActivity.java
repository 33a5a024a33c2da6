/*
 * Shows the points-detail screen: a tab strip linked to a ViewPager of fragments supplied by
 * IntegralFragmentPagerAdapter, and the score string the caller put in the intent. BaseActivity
 * supplies the layout through getLayoutId and calls initData. The bound view fields must already
 * be set at that point, because initData uses them. onClick handles the back arrow and the "get
 * score" link, which opens MainActivity on tab 1.
 */
package com.evvavio.app.ui.activity.integralmall;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.activity.MainActivity;
import com.evvavio.app.ui.adapter.IntegralFragmentPagerAdapter;
import com.evvavio.base.util.ActivityLauncher;

public class IntegralMingxiActivity extends BaseActivity {


    @BindView(R.id.main_top_left)
    ImageView mainTopLeft;
    @BindView(R.id.tv_main_top_title)
    TextView tvMainTopTitle;
    @BindView(R.id.tl_tabs)
    TabLayout tlTabs;
    @BindView(R.id.vp_fragments)
    ViewPager vpFragments;
    @BindView(R.id.tv_getscore)
    TextView tvGetscore;
    @BindView(R.id.tv_score)
    TextView tvScore;
    /**
     * The score is read as a String extra; if it is absent the value is null, and setText shows
     * empty text.
     */
    public static final String EXTRA_SCORE = "score";


    private PagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integralmingxi;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        tvMainTopTitle.setText("积分明细");
        // Index 0 opens the first tab.
        int page = 0;

        pagerAdapter = new IntegralFragmentPagerAdapter(getSupportFragmentManager());
        vpFragments.setAdapter(pagerAdapter);
        // Up to five pages on each side of the current one stay alive, so switching tabs does not
        // rebuild their fragments.
        vpFragments.setOffscreenPageLimit(5);
        //tlab与viewpager关联
        tlTabs.setupWithViewPager(vpFragments);
        // This runs after setupWithViewPager, so the selected tab and the shown page stay in step.
        vpFragments.setCurrentItem(page);

        tvScore.setText(getIntent().getStringExtra(EXTRA_SCORE));


    }


    @OnClick({R.id.main_top_left, R.id.tv_getscore})
    public void onClick(View view) {
        switch (view.getId()) {
           case R.id.tv_getscore:
                StatEvents.onEvent(this, "");
                int tabSecond = 1;
                // Tab index 1 goes through MainActivity.createTabBundle and so decides which tab
                // MainActivity opens on.
                ActivityLauncher.startActivityWithBundle(activity, MainActivity.createTabBundle(tabSecond), MainActivity.class);
                break;
            case R.id.main_top_left:
                StatEvents.onEvent(this, "");
                onBackPressed();
                break;
        }

    }


    @Override
    protected String getPageName() {
        // Name under which this screen is reported as a page view.
        return "pv_3_5_0_point_mall_point_detail";
    }


}

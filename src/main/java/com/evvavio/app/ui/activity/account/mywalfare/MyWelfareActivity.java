/*
 * Shows welfare counts as tabs over a pager, with a share banner and a tips button in the top bar.
 * initData builds the tabs and fills their counts from any entity restored from the saved Bundle.
 * onResume then asks the presenter for fresh counts, which come back through setData or showError.
 * The entity last received is kept in welfareNum; it feeds the tab badges, the share banner and
 * the share link, and onSaveInstanceState writes it to the Bundle so a recreated screen shows the
 * last counts while it reloads.
 */
package com.evvavio.app.ui.activity.account.mywalfare;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.commom.mvp.BasePresenter;
import com.evvavio.app.commom.util.AppConfig;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.evvavio.app.ui.adapter.WelfarePagerAdapter;
import com.evvavio.app.ui.entities.GetMyWelfareNumDao;
import com.evvavio.base.util.ToastUtil;

/**
 * <b>功能描述：</b>"我的福利"<br> &nbsp;&nbsp;&nbsp;&nbsp;
 */
public class MyWelfareActivity extends MyWalfareContract.View {
    /**
     * Bundle key used by both onSaveInstanceState and initData; the two must match for restored
     * counts to appear.
     */
    private static final String WELFARE_NUM_KEY = "MyWelfareNumDao";
    @BindView(R.id.main_top_left)
    ImageView mainTopLeft;
    @BindView(R.id.tv_main_top_title)
    TextView tvMainTopTitle;
    @BindView(R.id.main_top_right)
    Button mainTopRight;
    @BindView(R.id.tl_tabs)
    TabLayout tlTabs;
    @BindView(R.id.vp_fragments)
    ViewPager vpFragments;
    @BindView(R.id.tv_share_welfare)
    TextView tvShareWelfare;
    @BindView(R.id.ll_share_welfare)
    LinearLayout llShareWelfare;
    /**
     * Last counts received or restored; null until one arrives, which initData treats as no counts
     * and a hidden share banner.
     */
    private GetMyWelfareNumDao welfareNum;
    private PagerAdapter pagerAdapter;

    @NonNull
    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter so the presenter type is chosen in one protected, overridable
        // place.
        return newPresenter();
    }

    @Override
    protected void setData(Object datas) {
        // The contract is used raw here, so the entity arrives as Object; the presenter shown
        // always passes a GetMyWelfareNumDao, which is what makes this cast hold.
        GetMyWelfareNumDao data = (GetMyWelfareNumDao) datas;
        updateWelfareNum(data);
    }

    @OnClick({R.id.main_top_left, R.id.main_top_right, R.id.tv_share_welfare})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_share_welfare:
                // Opens the share page using the link carried by the latest counts.
                EvvavioH5Activity.launch(activity, welfareNum.getShareWelfareUrl());
                break;
            case R.id.main_top_left:
                StatEvents.onEvent(this, "c_2_2_0_welfare_return");
                onBackPressed();
                break;
            case R.id.main_top_right:
                StatEvents.onEvent(this, "c_2_2_0_welfare_tips");
                // Opens the tips page titled with the same label as the top-right button, and with
                // its own page name for statistics.
                EvvavioH5Activity.launchWithPageName(activity, AppConfig.getRedListUrl(), getString(R.string.use_tip), "pv_2_2_0_welfare_tips");
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Only a recreated screen has saved counts; on a fresh launch welfareNum stays null until
        // the presenter answers.
        if (savedInstanceState != null) {
            welfareNum = savedInstanceState.getParcelable(WELFARE_NUM_KEY);
        }
        tvMainTopTitle.setText(R.string.my_welfare);
        mainTopRight.setText(R.string.use_tip);
        mainTopRight.setVisibility(View.VISIBLE);
        pagerAdapter = new WelfarePagerAdapter(getSupportFragmentManager());
        vpFragments.setAdapter(pagerAdapter);
        // Keeps up to five pages on each side alive, so switching tabs does not rebuild their
        // fragments.
        vpFragments.setOffscreenPageLimit(5);
        // Clears any tabs, then lets the pager adapter create one tab per page; the loop below
        // relies on those tabs already existing.
        tlTabs.removeAllTabs();
        tlTabs.setupWithViewPager(vpFragments);
        vpFragments.setCurrentItem(0);

        // Gives each tab a custom view holding a title and a count. Only positions 0 to 2 get text
        // and a count. Position 0 starts highlighted because the pager opens on page 0. With no
        // counts yet, each count view is hidden by setCountText.
        for (int i = 0; i < tlTabs.getTabCount(); i++) {
            View tabView = tlTabs.getTabAt(i).setCustomView(R.layout.tab_jiaxile).getCustomView();
            TextView tvTitle = tabView.findViewById(R.id.tv_title);
            TextView tvNum = tabView.findViewById(R.id.tv_num);
            switch (i) {
                case 0:
                    tvTitle.setText(getString(R.string.hongbao));
                    tvTitle.setTextColor(ContextCompat.getColor(activity, R.color.color_4));
                    setCountText(tvNum, welfareNum == null ? null : welfareNum.getHbCnt());
                    break;
                case 1:
                    tvTitle.setText(getString(R.string.jiaxiquan));
                    setCountText(tvNum, welfareNum == null ? null : welfareNum.getJxqCnt());
                    break;
                case 2:
                    tvTitle.setText(getString(R.string.jiaxile));
                    setCountText(tvNum, welfareNum == null ? null : welfareNum.getJxlCnt());
                    break;
                default:
                    break;
            }
        }
        tlTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // highlight the selected tab's title, dim the others
                for (int i = 0; i < tlTabs.getTabCount(); i++) {
                    // Reads the custom views set in the loop above, so this listener only works if
                    // it is added after that loop.
                    TextView textView = tlTabs.getTabAt(i).getCustomView().findViewById(R.id.tv_title);
                    if (tab.getPosition() == i) {
                        textView.setTextColor(ContextCompat.getColor(activity, R.color.color_4));
                    } else {
                        textView.setTextColor(ContextCompat.getColor(activity, R.color.color_1));
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Same banner rule as updateWelfareNum: the banner is hidden when there are no counts yet
        // or when the share message is empty.
        if (welfareNum == null || TextUtils.isEmpty(welfareNum.getShareWelfareMsg())) {
            llShareWelfare.setVisibility(View.GONE);
        } else {
            tvShareWelfare.setText(welfareNum.getShareWelfareMsg());
            llShareWelfare.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_welfare;
    }

    @NonNull
    protected MyWalfareContract.Presenter<GetMyWelfareNumDao> newPresenter() {
        return new MyWelfarePresenter();
    }


    @Override
    protected void onResume() {
        // Reloads on every resume, so counts refresh after the user returns from the share or tips
        // page; the result arrives later through setData.
        super.onResume();
        ((MyWalfareContract.Presenter) presenter).loadWelfareNum();
    }

    /**
     * Replaces the stored counts, refreshes the tab badges and shows the banner only when the
     * share message is non-empty; unlike initData, this needs a non-null entity.
     */
    protected void updateWelfareNum(GetMyWelfareNumDao welfareNumDaos) {
        welfareNum = welfareNumDaos;
        updateCounts(welfareNum);
        if (TextUtils.isEmpty(welfareNum.getShareWelfareMsg())) {
            llShareWelfare.setVisibility(View.GONE);
        } else {
            tvShareWelfare.setText(welfareNum.getShareWelfareMsg());
            llShareWelfare.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void showError(String error) {
        // Shows the error as a short toast and hides the share banner; the tab counts keep their
        // last values.
        ToastUtil.showShort(this, error);
        llShareWelfare.setVisibility(View.GONE);
    }

    @Override
    protected String getPageName() {
        return "pv_2_0_0_welfare";
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the last counts, which may be null, for initData to read when the screen is
        // recreated.
        outState.putParcelable(WELFARE_NUM_KEY, welfareNum);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Drops the anonymous tab listener, which refers to this activity, from the tab layout
        // before teardown.
        tlTabs.clearOnTabSelectedListeners();
        super.onDestroy();
    }

    private void updateCounts(GetMyWelfareNumDao welfareNum) {
        // Uses the same position mapping as initData: 0 reads getHbCnt, 1 reads getJxqCnt, 2 reads
        // getJxlCnt, and any further tab is left unchanged.
        for (int i = 0; i < tlTabs.getTabCount(); i++) {
            final TextView tvNum = tlTabs.getTabAt(i).getCustomView().findViewById(R.id.tv_num);
            switch (i) {
                case 0:
                    setCountText(tvNum, welfareNum.getHbCnt());
                    break;
                case 1:
                    setCountText(tvNum, welfareNum.getJxqCnt());
                    break;
                case 2:
                    setCountText(tvNum, welfareNum.getJxlCnt());
                    break;
                default:
                    break;
            }
        }
    }

    // empty or zero counts are hidden but keep their space
    private void setCountText(TextView tvNum, String count) {
        // Only the exact string "0" counts as zero, so "00" or " 0" would still be shown as a
        // count.
        if (!TextUtils.isEmpty(count) && !count.equals("0")) {
            tvNum.setText(count);
            tvNum.setVisibility(View.VISIBLE);
        } else {
            tvNum.setVisibility(View.INVISIBLE);
        }
    }
}

/*
 * Hosts one of three investment-list fragments (yindingbao, yuexitong, zhitou) in fl_content,
 * chosen by a tag extra, and lets the radio group switch between yindingbao and zhitou. The static
 * start helpers put the tag, and optionally a should-load flag, into the launch bundle. initData
 * reads the tag from the intent or from saved state, hides the other fragments, sets the title,
 * and shows the chosen fragment. It reuses any fragment the FragmentManager already holds under
 * that tag. currentTag and currentFragment are shared state: showFragment and switchFragment set
 * them, and onSaveInstanceState stores currentTag so that a recreated activity reopens the same
 * tab.
 */
package com.evvavio.app.ui.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.fragment.MyInvestFragment;
import com.evvavio.app.ui.fragment.MyInvestYindingbaoFragment;
import com.evvavio.app.ui.fragment.MyInvestYueXiTongFragment;
import com.evvavio.app.ui.fragment.MyInvestZhitouFragment;
import com.evvavio.base.util.ActivityLauncher;

/**
 * 我的投资
 */
public class MyInvestActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * 加载fragment
     */
    public static final String KEY_FRAGMENT_TAG = "fragmentTag";

    /**
     * 需要加载数据
     */
    public static final String KEY_SHOULD_LOAD = "should_load";

    /**
     * 隐鼎宝fragment
     */
    public static final String TAG_YINDINGBAO = "Yindingbao";

    /**
     * 月息通fragment
     */
    public static final String TAG_YUEXITONG = "Yuexitong";

    /**
     * 直投fragment
     */
    public static final String TAG_ZHITOU = "zhitou";
    /**
     * Default tab, used when neither the intent nor the saved state supplies a tag.
     */
    private String currentTag = TAG_YINDINGBAO;

    public static void startYindingbao(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FRAGMENT_TAG, TAG_YINDINGBAO);
        ActivityLauncher.startActivityWithBundle(activity, bundle, MyInvestActivity.class);
    }

    /**
     * The AndLoad variants also set KEY_SHOULD_LOAD, so showFragment clears the chosen fragment's
     * loaded flag.
     */
    public static void startYindingbaoAndLoad(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FRAGMENT_TAG, TAG_YINDINGBAO);
        bundle.putBoolean(KEY_SHOULD_LOAD, true);
        ActivityLauncher.startActivityWithBundle(activity, bundle, MyInvestActivity.class);
    }

    public static void startYuexitong(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FRAGMENT_TAG, TAG_YUEXITONG);
        ActivityLauncher.startActivityWithBundle(activity, bundle, MyInvestActivity.class);
    }

    public static void startZhitou(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FRAGMENT_TAG, MyInvestActivity.TAG_ZHITOU);
        ActivityLauncher.startActivityWithBundle(activity, bundle, MyInvestActivity.class);
    }

    public static void startZhitouAndLoad(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FRAGMENT_TAG, MyInvestActivity.TAG_ZHITOU);
        bundle.putBoolean(KEY_SHOULD_LOAD, true);
        ActivityLauncher.startActivityWithBundle(activity, bundle, MyInvestActivity.class);
    }


    @BindView(R.id.main_top_left)
    ImageView mainTopLeft;
    @BindView(R.id.rb_yindingbao)
    RadioButton rbYindingbao;
    @BindView(R.id.rb_zhitou)
    RadioButton rbZhitou;
    @BindView(R.id.rg_types)
    RadioGroup rgTypes;
    @BindView(R.id.tv_payment_inquiry)
    TextView tvPaymentInquiry;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private MyInvestFragment yindingbaoFragment;
    private MyInvestFragment yuexitongFragment;
    private MyInvestFragment zhitouFragment;
    private MyInvestFragment currentFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_invest;
    }

    @Override
    protected void configureWindow() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent in initData return the new extras, and passing null forces the
        // intent branch. For example, startZhitouAndLoad gives currentTag "zhitou" and shouldLoad
        // true.
        setIntent(intent);
        initData(null);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        boolean shouldLoad = false;
        // On the intent path, if the intent or its extras are null, currentTag keeps its previous
        // value, nothing is hidden, and shouldLoad stays false.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    // Bundle.getString with a default returns TAG_YINDINGBAO when the key is
                    // absent.
                    currentTag = bundle.getString(KEY_FRAGMENT_TAG, TAG_YINDINGBAO);
                    shouldLoad = bundle.getBoolean(KEY_SHOULD_LOAD);
                    // Fragments restored by the FragmentManager, or added by an earlier intent,
                    // remain added, so the ones with other tags are hidden first to leave only the
                    // chosen one visible.
                    hideOtherFragments(currentTag);
                }
            }
        } else {
            // The restore path ignores the intent extras, so no reload is requested after
            // recreation.
            currentTag = savedInstanceState.getString(KEY_FRAGMENT_TAG, TAG_YINDINGBAO);
            hideOtherFragments(currentTag);
        }
        //设置标题
        switch (currentTag) {
            case TAG_YINDINGBAO:
                tvTitle.setText(getString(R.string.invest_yindingbao));
                break;
            case TAG_YUEXITONG:
                tvTitle.setText(getString(R.string.invest_yuexitong));
                break;
            case TAG_ZHITOU:
                tvTitle.setText(getString(R.string.mine_zhitouxiangmu));
                break;
            default:
                break;
        }
        // Registered again each time initData runs, including from onNewIntent.
        rgTypes.setOnCheckedChangeListener(this);
        showFragment(currentTag, shouldLoad);
    }

    @OnClick({R.id.main_top_left, R.id.tv_payment_inquiry})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_top_left:
                onBackPressed();
                break;
            case R.id.tv_payment_inquiry:
                StatEvents.onEvent(activity, "c_2_0_0_invest_repayment");
                ActivityLauncher.startActivity(this, PaymentInquiryActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        if (!isAttached()) {
            return;
        }
        // Only the yindingbao and zhitou buttons are handled. The fragment comes from the cached
        // field, otherwise from the FragmentManager by tag, otherwise from a new instance that
        // switchFragment then adds.
        if (checkId == rbYindingbao.getId()) {
            StatEvents.onEvent(activity, "c_2_0_0_invest_ydb");
            if (yindingbaoFragment == null) {
                yindingbaoFragment = (MyInvestFragment) getSupportFragmentManager().findFragmentByTag(TAG_YINDINGBAO);
                if (yindingbaoFragment == null) {
                    yindingbaoFragment = new MyInvestYindingbaoFragment();
                }
            }
            switchFragment(yindingbaoFragment, TAG_YINDINGBAO);
        } else if (checkId == rbZhitou.getId()) {
            StatEvents.onEvent(activity, "c_2_0_0_invest_zhitou");
            if (zhitouFragment == null) {
                zhitouFragment = (MyInvestFragment) getSupportFragmentManager().findFragmentByTag(TAG_ZHITOU);
                if (zhitouFragment == null) {
                    zhitouFragment = new MyInvestZhitouFragment();
                }
            }
            switchFragment(zhitouFragment, TAG_ZHITOU);
        }
    }

    /**
     * Hides, in one transaction, the yindingbao, yuexitong and zhitou fragments whose tag differs from tag;
     * fragments not present are skipped.
     */
    private void hideOtherFragments(String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // 隐鼎宝
        Fragment yindingbaoFragment = fragmentManager.findFragmentByTag(TAG_YINDINGBAO);
        if (yindingbaoFragment != null) {
            if (!TAG_YINDINGBAO.equals(tag)) {
                ft.hide(yindingbaoFragment);
            }
        }
        // 月息通
        Fragment yuexitongFragment = fragmentManager.findFragmentByTag(TAG_YUEXITONG);
        if (yuexitongFragment != null) {
            if (!TAG_YUEXITONG.equals(tag)) {
                ft.hide(yuexitongFragment);
            }
        }
        // 直投
        Fragment zhitouFragment = fragmentManager.findFragmentByTag(TAG_ZHITOU);
        if (zhitouFragment != null) {
            if (!TAG_ZHITOU.equals(tag)) {
                ft.hide(zhitouFragment);
            }
        }
        // commitAllowingStateLoss lets the transaction commit even after the activity's state has
        // been saved, without throwing.
        ft.commitAllowingStateLoss();
    }

    /**
     * Finds the fragment for tag by its FragmentManager tag, or creates and adds one, then shows
     * it in a single transaction. For example, with "zhitou" on first launch the lookup returns
     * null, a new MyInvestZhitouFragment is added under "zhitou", and it becomes currentFragment.
     */
    private void showFragment(String tag, boolean needReload) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        switch (tag) {
            case TAG_YINDINGBAO:
                yindingbaoFragment = (MyInvestFragment) fragmentManager.findFragmentByTag(MyInvestActivity.TAG_YINDINGBAO);
                if (yindingbaoFragment == null) {
                    yindingbaoFragment = new MyInvestYindingbaoFragment();
                    ft.add(R.id.fl_content, yindingbaoFragment, MyInvestActivity.TAG_YINDINGBAO);
                }
                currentFragment = yindingbaoFragment;
                break;
            case TAG_ZHITOU:
                zhitouFragment = (MyInvestFragment) fragmentManager.findFragmentByTag(MyInvestActivity.TAG_ZHITOU);
                if (zhitouFragment == null) {
                    zhitouFragment = new MyInvestZhitouFragment();
                    ft.add(R.id.fl_content, zhitouFragment, MyInvestActivity.TAG_ZHITOU);
                }
                currentFragment = zhitouFragment;
                break;
            case TAG_YUEXITONG:
                yuexitongFragment = (MyInvestFragment) fragmentManager.findFragmentByTag(MyInvestActivity.TAG_YUEXITONG);
                if (yuexitongFragment == null) {
                    yuexitongFragment = new MyInvestYueXiTongFragment();
                    ft.add(R.id.fl_content, yuexitongFragment, MyInvestActivity.TAG_YUEXITONG);
                }
                currentFragment = yuexitongFragment;
                break;
            default:
                break;
        }
        if (needReload) {
            // Clears the fragment's loaded flag; what the fragment does with that flag is decided
            // inside MyInvestFragment.
            currentFragment.setDataLoaded(false);
        }
        // show is needed for a found fragment that an earlier transaction hid; for a newly added
        // one it changes nothing.
        ft.show(currentFragment).commitAllowingStateLoss();
    }


    private void switchFragment(MyInvestFragment to, String tag) {
        // Reselecting the tab that is already current does nothing.
        if (currentFragment != to) {
            MyInvestFragment from = currentFragment;
            currentFragment = to;
            // currentTag is updated so that onSaveInstanceState records the tab the user switched
            // to.
            currentTag = tag;
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // A fragment created in onCheckedChanged is not added yet, so it is added under its
            // tag, which later lookups by findFragmentByTag rely on.
            if (!to.isAdded()) {
                ft.hide(from).add(R.id.fl_content, to, tag).commitAllowingStateLoss();
            } else {
                ft.hide(from).show(to).commitAllowingStateLoss();
            }
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // This value is read back as the saved-state tag in initData when the activity is
        // recreated.
        outState.putString(KEY_FRAGMENT_TAG, currentTag);
        super.onSaveInstanceState(outState);
    }
}

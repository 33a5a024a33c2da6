/*
 * Lets the user pick discounts for one investment: it fetches usable coupons of three kinds in the
 * background, shows each kind in its own horizontal list, keeps one current selection and can hand
 * that selection back to the caller as the activity result. initData reads the product info and
 * the incoming selection, builds the lists and adapters, wires the click listeners and then posts
 * loadCoupons. ListTask queries the server, marks coupons that match the incoming selection, and
 * fills the adapters on the result side. Each click replaces currentSelection with a new
 * CouponSelectedDao whose type (0 none, 1 percent, 2 full-reduction, 3 rate) decides which adapter
 * gets cleared and how the confirm bar is worded. Back and close compare the current selection
 * with the initial one and may ask before finishing, while confirm returns the selection with
 * RESULT_OK.
 */
package com.evvavio.app.ui.activity.invest;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.AppConfig;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.evvavio.app.ui.adapter.RateCouponAdapter;
import com.evvavio.app.ui.adapter.SelectCouponsAdapter;
import com.evvavio.app.ui.entities.CouponDao;
import com.evvavio.app.ui.entities.CouponSelectedDao;
import com.evvavio.app.ui.entities.HongBaoFrom;
import com.evvavio.app.ui.entities.MutiCouponDao;
import com.evvavio.app.ui.entities.RateCouponDao;
import com.evvavio.app.ui.entities.TaskResult;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.app.ui.view.dialogfragment.callback.ActionListener;
import com.evvavio.app.ui.view.dialogfragment.callback.DialogCancelListener;
import com.evvavio.app.ui.view.dialogfragment.confirm.DialogLauncher;
import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.LoadingAsyncTask;
import com.evvavio.base.util.LoadingOwner;
import com.evvavio.base.util.StringUtil;
import com.evvavio.base.util.ToastUtil;
import com.evvavio.base.util.exception.BlockException;
import com.evvavio.base.util.exception.NetFailedException;

import java.util.ArrayList;
import java.util.List;

/**
 * 本次买入优惠券列表界面
 */
public class SelectCouponActivity extends BaseActivity implements DialogCancelListener {

    /**
     * Intent extra key for the CouponSelectedDao, read as the initial selection on entry and
     * written back as the result on confirm or on giving up the choice.
     */
    public static final String SELECTED_LIST_KEY = "SELECTED_LIST";
    /**
     * Intent extra key for the investment amount string that the click checks and the confirm-bar
     * totals compare against.
     */
    public static final String SELECTED_MONEY_KEY = "SELECTED_MONEY";
    /**
     * Key for the HongBaoFrom that supplies product id, product type and amount to the coupon
     * query; used in both the intent and the saved-state bundle.
     */
    public static final String FROM = "FROM";
    public static final int REQUEST_CODE_SELECT = 101;

    @BindView(R.id.main_top_left)
    ImageView mainTopLeft;
    @BindView(R.id.tv_main_top_title)
    TextView tvMainTopTitle;
    @BindView(R.id.main_top_right)
    Button mainTopRight;
    @BindView(R.id.rv_manjian)
    RecyclerView rvManjian;
    @BindView(R.id.tv_manjian_tip)
    TextView tvManjianTip;
    @BindView(R.id.rly_manjian)
    RelativeLayout rlyManjian;
    @BindView(R.id.rv_percent)
    RecyclerView rvPercent;
    @BindView(R.id.tv_percent_tip)
    TextView tvPercentTip;
    @BindView(R.id.rly_percent)
    RelativeLayout rlyPercent;
    @BindView(R.id.rv_jiaxi)
    RecyclerView rvJiaxi;
    @BindView(R.id.tv_jiaxi_tip)
    TextView tvJiaxiTip;
    @BindView(R.id.rly_jiaxi)
    RelativeLayout rlyJiaxi;
    /**
     * Content container; setErrorVisible and updateBlankView swap it against the error and blank
     * views.
     */
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_money_tip)
    TextView tvMoneyTip;
    @BindView(R.id.ll_money_tip)
    LinearLayout llMoneyTip;
    @BindView(R.id.tv_confirm_money)
    TextView tvConfirmMoney;
    @BindView(R.id.tv_confirm_coupon)
    TextView tvConfirmCoupon;
    @BindView(R.id.rl_confirm)
    RelativeLayout rlConfirm;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Whole-page scroller, moved to the bottom after a load when the incoming selection is of the
     * percent type.
     */
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_blank)
    TextView tvBlank;
    /**
     * Shown by updateBlankView only when all three adapters are empty.
     */
    @BindView(R.id.blank_view)
    FrameLayout blankView;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.error_view)
    FrameLayout errorView;

    /**
     * 满减优惠券列表
     */
    private List<CouponDao> fullCoupons = new ArrayList<>();

    /**
     * 百分比优惠券列表
     */
    private List<CouponDao> percentCoupons = new ArrayList<>();

    /**
     * 加息券优惠券列表
     */
    private List<RateCouponDao> rateCoupons = new ArrayList<>();


    /**
     * 初始选择的优惠券
     */
    private CouponSelectedDao initialSelection;

    /**
     * 本次投资的金额
     */
    private String investAmount;

    /**
     * 当前选中的优惠券
     * 类型：0 无优惠券，1 百分比红包，2 满减红包，3 加息券
     */
    private CouponSelectedDao currentSelection;

    //满减标配列表
    private SelectCouponsAdapter fullAdapter;
    //百分比红包列表
    private SelectCouponsAdapter percentAdapter;
    //加息券标配列表
    private RateCouponAdapter rateAdapter;


    /**
     * The running load, if any; cancelLoad cancels it and sets this to null, so a new load never
     * overlaps an old one.
     */
    private ListTask listTask;
    /**
     * Survives recreation through onSaveInstanceState, because ListTask reads it on every load,
     * including retries.
     */
    private HongBaoFrom fromInfo;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored before the super call so a recreated activity can rebuild the query even though
        // initialSelection is only read from the intent.
        outState.putParcelable(FROM, fromInfo);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after initData, reassigning the same value that initData already took from this
        // bundle.
        fromInfo = savedInstanceState.getParcelable(FROM);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_coupon;
    }

    @Override
    protected void configureWindow() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A saved bundle takes priority over the launching intent for the product info.
        if (savedInstanceState != null) {
            fromInfo = savedInstanceState.getParcelable(FROM);
        } else {
            fromInfo = getIntent().getParcelableExtra(FROM);
        }

        tvMainTopTitle.setText(R.string.choose_hongbao);
        mainTopRight.setVisibility(View.VISIBLE);
        mainTopRight.setText(R.string.use_tip);
        tvBlank.setText(R.string.no_hongbao);

        mainTopLeft.setImageResource(R.drawable.icon_close);

        // The confirm button stays enabled with no selection; the click handler covers that case
        // with a dialog instead.
        tvConfirm.setEnabled(true);

        // Adapters must exist before bindAdapterListeners attaches click listeners to them.
        initRecyclerViews();

        bindAdapterListeners();


        // Read from the intent only, so after recreation the initial selection still comes from
        // the original launch.
        initialSelection = getIntent().getParcelableExtra(SELECTED_LIST_KEY);
        investAmount = getIntent().getStringExtra(SELECTED_MONEY_KEY);

        // Both fields point at the same object until the first click replaces currentSelection, so
        // onBackPressed sees an unchanged selection until then.
        currentSelection = initialSelection;
        //如果传过来的initialSelection为空则作为无优惠券
        if (currentSelection == null) {
            // Falls back to a type 0 selection instead of null so the listeners and
            // updateConfirmText start from the no-coupon state.
            currentSelection = new CouponSelectedDao(0, fullCoupons);
        }

        // Posting defers loadCoupons to a later message of the main loop, so the load begins after
        // initData has returned.
        this.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                loadCoupons();
            }
        });
    }

    /**
     * 初始化可用的优惠券列表
     */
    private void initRecyclerViews() {
        // All three sections start hidden and scroll sideways; showCoupons makes a section visible
        // only when the server returns coupons of that kind.
        LinearLayoutManager jiaxiLayoutManager = new LinearLayoutManager(this);
        jiaxiLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlyJiaxi.setVisibility(View.GONE);
        rvJiaxi.setLayoutManager(jiaxiLayoutManager);
        rvJiaxi.setItemAnimator(new DefaultItemAnimator());

        LinearLayoutManager manjianLayoutManager = new LinearLayoutManager(this);
        manjianLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlyManjian.setVisibility(View.GONE);
        rvManjian.setLayoutManager(manjianLayoutManager);
        rvManjian.setItemAnimator(new DefaultItemAnimator());

        LinearLayoutManager percentLayoutManager = new LinearLayoutManager(this);
        percentLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlyPercent.setVisibility(View.GONE);
        rvPercent.setLayoutManager(percentLayoutManager);
        rvPercent.setItemAnimator(new DefaultItemAnimator());

        // Adapters start on the activity's own lists; showCoupons later replaces their items with
        // the server data through setItems.
        rateAdapter = new RateCouponAdapter(activity, rateCoupons);
        rvJiaxi.setAdapter(rateAdapter);

        fullAdapter = new SelectCouponsAdapter(activity, fullCoupons);
        rvManjian.setAdapter(fullAdapter);

        percentAdapter = new SelectCouponsAdapter(activity, fullCoupons);
        rvPercent.setAdapter(percentAdapter);
    }

    /**
     * 可用优惠券列表单击选中的事件处理
     */
    private void bindAdapterListeners() {
        // Rate coupons are chosen one at a time; clicking the selected one again deselects it.
        rateAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<RateCouponDao>() {
            @Override
            public void onItemClick(View view, int position, RateCouponDao item) {
                // Rejects the coupon when compareNumbers ranks investAmount below minInvestAmt,
                // e.g. investing "500" against a minimum of "1000" gives a negative result, shows
                // a toast and leaves the selection unchanged.
                if (StringUtil.compareNumbers(investAmount, item.minInvestAmt) < 0) {
                    ToastUtil.showShortRes(SelectCouponActivity.this, R.string.coupons_use_invalid);
                    return;
                }
                // Clears whatever is selected unless this exact coupon is the current rate
                // selection; in that case the toggle below turns it off.
                if (currentSelection == null
                        || currentSelection.type == 0
                        || currentSelection.type != 3
                        || !item.equals(currentSelection.mRateCouponDao)) {
                    resetAdapterSelection();
                }

                item.setSelected(!item.isSelected());

                // Selected gives type 3 with this coupon, deselected gives type 0 while still
                // holding the item.
                if (item.isSelected()) {
                    currentSelection = new CouponSelectedDao(3, item);
                } else {
                    currentSelection = new CouponSelectedDao(0, item);
                }
                // Redraws the whole list, because the reset above may have cleared a different
                // row.
                rateAdapter.notifyDataSetChanged();
                updateConfirmText();
            }
        });

        // Full-reduction coupons are also single-choice and toggle off when the selected one is
        // clicked again.
        fullAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<CouponDao>() {
            @Override
            public void onItemClick(View view, int position, CouponDao item) {
                // getFullAmt is the threshold here: investing "300" with a full amount of "500" is
                // refused with a toast.
                if (StringUtil.compareNumbers(investAmount, item.getFullAmt()) < 0) {
                    ToastUtil.showShortRes(SelectCouponActivity.this, R.string.coupons_use_invalid);
                    return;
                }

                List<CouponDao> list = new ArrayList<>();

                // A different coupon or a different type clears the old choice and selects only
                // this one, so the list holds just this item.
                if (currentSelection == null
                        || currentSelection.type == 0
                        || currentSelection.type != 2
                        || !currentSelection.list.contains(item)) {
                    resetAdapterSelection();
                    item.setSelected(!item.isSelected());
                    list.add(item);
                } else {
                    // Same coupon clicked again: it is deselected, and list stays empty, so the
                    // selection becomes type 0 with no coupons.
                    item.setSelected(!item.isSelected());
                }


                if (item.isSelected()) {
                    currentSelection = new CouponSelectedDao(2, list);
                } else {
                    currentSelection = new CouponSelectedDao(0, list);
                }

                fullAdapter.notifyDataSetChanged();
                updateConfirmText();
            }
        });

        // Percent coupons can be stacked, up to five at once and only when they share the same
        // redUseUpLimit.
        percentAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<CouponDao>() {
            @Override
            public void onItemClick(View view, int position, CouponDao item) {

                List<CouponDao> list = new ArrayList<>();

                // An empty full amount or one equal to "0" skips the threshold check, so such a
                // coupon can be chosen at any investment amount.
                if (!TextUtils.isEmpty(item.getFullAmt()) &&
                        StringUtil.compareNumbers("0", item.getFullAmt()) != 0 &&
                        StringUtil.compareNumbers(investAmount, item.getFullAmt()) < 0) {
                    ToastUtil.showShortRes(SelectCouponActivity.this, R.string.coupons_use_invalid);
                    return;
                }

                // Nothing selected yet: the new list starts with this coupon, and the toggle below
                // marks it selected.
                if (currentSelection == null
                        || currentSelection.type == 0) {
                    list.add(item);
                } else if (currentSelection.type == 1) {
                    // Only a coupon not already chosen is checked against the limit rule and the
                    // cap; a chosen one falls through to be removed by the toggle.
                    if (!currentSelection.list.contains(item)) {
                        if (currentSelection.list.size() > 0) {
                            for (CouponDao mCouponDao : currentSelection.list) {
                                // A limit different from any chosen coupon replaces the whole
                                // selection with this coupon alone and returns early, e.g. coupons
                                // with limits "5" and "8" are never combined.
                                if (!mCouponDao.getRedUseUpLimit().equals(item.getRedUseUpLimit())) {
                                    resetAdapterSelection();
                                    item.setSelected(!item.isSelected());
                                    percentAdapter.notifyDataSetChanged();
                                    List<CouponDao> list1 = new ArrayList<>();
                                    list1.add(item);
                                    currentSelection = new CouponSelectedDao(1, list1);
                                    updateConfirmText();
                                    return;
                                }
                            }
                        }
                        // With five coupons chosen, a sixth logs an event, shows a toast and
                        // changes nothing.
                        if (currentSelection.list.size() >= 5) {
                            StatEvents.onEvent(SelectCouponActivity.this.activity, "pv_2_0_0_coupon_five");
                            ToastUtil.showShortRes(SelectCouponActivity.this, R.string.coupons_use_percent_max);
                            return;
                        }
                        list.add(item);
                    }
                    // The list becomes the new coupon, if any, plus every coupon already chosen.
                    list.addAll(currentSelection.list);
                } else {
                    // Another type was selected: that adapter is cleared and the percent selection
                    // starts with this coupon.
                    list.add(item);
                    resetAdapterSelection();
                }

                // A coupon that was already selected is deselected and removed from list;
                // otherwise it is selected and stays in list.
                if (item.isSelected()) {
                    item.setSelected(!item.isSelected());
                    list.remove(item);
                } else {
                    item.setSelected(!item.isSelected());
                }
                percentAdapter.notifyDataSetChanged();

                // Removing the last chosen coupon leaves an empty list, which turns into type 0.
                if (list.size() > 0) {
                    currentSelection = new CouponSelectedDao(1, list);
                } else {
                    currentSelection = new CouponSelectedDao(0, list);
                }

                updateConfirmText();
            }
        });
    }

    /**
     * 清除当前已选类型列表中的选中状态
     */
    private void resetAdapterSelection() {
        // Clears the adapter that matches the current type, which is the only list that can hold a
        // selection since each listener clears the other type before it selects; type 0 and other
        // values reach the default branch and clear nothing.
        if (currentSelection != null || currentSelection.type == 0) {
            switch (currentSelection.type) {
                case 2:
                    if (fullAdapter != null) {
                        fullAdapter.clearSelection();
                    }
                    break;
                case 1:
                    if (percentAdapter != null) {
                        percentAdapter.clearSelection();
                    }
                    break;
                case 3:
                    if (rateAdapter != null) {
                        rateAdapter.clearSelection();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 刷新界面上的数字
     */
    private void updateConfirmText() {
        // Writes the confirm bar from currentSelection: how many coupons of which kind, and the
        // money or income they give.
        if (currentSelection != null) {
            switch (currentSelection.type) {
                case 2:
                    tvMoneyTip.setVisibility(View.GONE);
                    tvConfirmCoupon.setVisibility(View.VISIBLE);

                    // Full-reduction always counts one coupon and shows its getRedAmt formatted to
                    // two decimals.
                    tvConfirmCoupon.setText(String.format(
                            getString(R.string.coupons_choose_real_use_num),
                            "1", "满减红包"));
                    tvConfirmMoney.setText(String.format(
                            getString(R.string.coupons_choose_real_use),
                            StringUtil.formatTwoDecimals(currentSelection.list.get(0).getRedAmt())));
                    break;
                case 1:
                    tvMoneyTip.setVisibility(View.GONE);
                    tvConfirmCoupon.setVisibility(View.VISIBLE);
                    // All chosen percent coupons share one redUseUpLimit, so minLimit ends as that
                    // shared value whichever coupon the loop reads last.
                    int size = currentSelection.list.size();
                    String sum = "0.00";
                    String minLimit = "";
                    String endLimit = "0.00";
                    for (CouponDao dao : currentSelection.list) {
                        minLimit = dao.getRedUseUpLimit();
                        // sum adds up the face amounts of the chosen coupons.
                        sum = StringUtil.add2(sum, dao.getRedAmt());
                        String p = StringUtil.multiply2(dao.getRedAmt(), "100");
                        p = StringUtil.divideScale5(p, minLimit, 2);
                        endLimit = StringUtil.add2(endLimit, p);
                    }

                    // tmp is the cap, investAmount times the limit divided by 100 at scale 2;
                    // investing "1000" with limit "5" gives "50.00".
                    String tmp = StringUtil.multiply2(investAmount, minLimit);
                    tmp = StringUtil.divideScale5(tmp, "100", 2);

                    // When the cap is below the sum the cap is shown, with a tip that names the
                    // sum; e.g. coupons worth 30 and 30 against a cap of 50.00 show 50.00 and a
                    // tip with "60".
                    if (StringUtil.compareNumbers(tmp, sum) < 0) {
                        tvMoneyTip.setVisibility(View.VISIBLE);
                        tvMoneyTip.setText(String.format(
                                getString(R.string.choose_more_money_can_invest), StringUtil.formatNoDecimals(sum)));
                        tvConfirmMoney.setText(String.format(
                                getString(R.string.coupons_choose_real_use), tmp));
                    } else {
                        tvMoneyTip.setVisibility(View.GONE);
                        tvConfirmMoney.setText(String.format(
                                getString(R.string.coupons_choose_real_use), sum));
                    }

                    tvConfirmCoupon.setText(String.format(
                            getString(R.string.coupons_choose_real_use_num),
                            size + "", "百分比红包"));
                    break;
                case 3:
                    tvMoneyTip.setVisibility(View.GONE);
                    tvConfirmCoupon.setVisibility(View.VISIBLE);
                    tvConfirmCoupon.setText(String.format(
                            getString(R.string.coupons_choose_real_use_num), "1", "加息券"));

                    // Rate coupons show income instead of a discount: investAmount times incomeCo,
                    // e.g. "1000" times "0.01" shown as "10.00".
                    tvConfirmMoney.setText(String.format(
                            getString(R.string.coupons_choose_real_use_income),
                            StringUtil.formatTwoDecimals(
                                    StringUtil.multiply2(investAmount, currentSelection.mRateCouponDao.incomeCo))
                    ));
                    break;
                default:
                    showNoCouponText();
                    break;
            }
        } else {
            showNoCouponText();
        }
    }

    /**
     * 刷新界面数字时应该显示的提示
     */
    private void showNoCouponText() {
        // Hides the tip and the coupon count, leaving only the no-coupon text.
        tvMoneyTip.setVisibility(View.GONE);
        tvConfirmCoupon.setVisibility(View.GONE);
        tvConfirmMoney.setText(R.string.coupons_use_no);
    }

    @Override
    public void onBackPressed() {
        StatEvents.onEvent(activity, "c_2_0_0_coupon_return");
        // Without an incoming selection, leaving with a coupon chosen asks for confirmation; with
        // none chosen the screen closes straight away.
        if (initialSelection == null) {
            if (currentSelection != null && currentSelection.type != 0) {
                confirmDiscardSelection();
            } else {
                super.onBackPressed();
                ActivityLauncher.slideOutBottom(activity);
            }
        } else {
            // With an incoming selection, an unchanged selection closes at once, and a changed one
            // asks first, worded by whether a coupon is now chosen.
            if (!initialSelection.equals(currentSelection)) {
                if (currentSelection != null && currentSelection.type != 0) {
                    confirmDiscardSelection();
                } else {
                    confirmExitWithoutSaving();
                }
            } else {
                super.onBackPressed();
                ActivityLauncher.slideOutBottom(activity);
            }
        }
    }

    /**
     * Positive finishes without calling setResult, so the caller gets the default cancelled
     * result; negative only logs an event and leaves the screen open.
     */
    private void confirmExitWithoutSaving() {
        DialogLauncher.showCancelableConfirm(getSupportFragmentManager(),
                "是否确认退出，本次操作将不生效",
                getString(R.string.confirm), getString(R.string.cancel), new ActionListener() {

                    @Override
                    public void onNegativeClick() {
                        StatEvents.onEvent(activity, "c_2_1_0_coupon_operate_cancel_no");
                    }

                    @Override
                    public void onPositiveClick() {
                        StatEvents.onEvent(activity, "c_2_1_0_coupon_operate_cancel_yes");
                        finish();
                        ActivityLauncher.slideOutBottom(activity);
                    }
                });
    }

    /**
     * 确认用户放弃已勾选的优惠券
     */
    private void confirmDiscardSelection() {
        // Same flow as confirmExitWithoutSaving with a different message; confirming leaves
        // without returning the current choice.
        DialogLauncher.showCancelableConfirm(getSupportFragmentManager(),
                "确认放弃使用已勾选的优惠券?",
                getString(R.string.confirm), getString(R.string.cancel), new ActionListener() {

                    @Override
                    public void onNegativeClick() {
                        StatEvents.onEvent(activity, "c_2_1_0_coupon_operate_cancel_no");
                    }

                    @Override
                    public void onPositiveClick() {
                        StatEvents.onEvent(activity, "c_2_1_0_coupon_operate_cancel_yes");
                        finish();
                        ActivityLauncher.slideOutBottom(activity);
                    }
                });
    }

    /**
     * 当用户点击确认按钮时，如果没有选择优惠券，弹出一个弹窗
     *
     * @param selected
     */
    private void showNoSelectionDialog(final CouponSelectedDao selected) {
        // The positive button only logs and keeps the screen open for choosing again; the negative
        // button returns selected, null or a type 0 selection, with RESULT_OK.
        DialogLauncher.showCancelableConfirm(getSupportFragmentManager(),
                "您未选择优惠券\n是否放弃选择优惠券？", "重新选择", "放弃选择", new ActionListener() {

                    @Override
                    public void onPositiveClick() {
                        StatEvents.onEvent(activity, "c_2_1_1_coupon_unselect_no");
                        //重新选择
                    }

                    @Override
                    public void onNegativeClick() {
                        StatEvents.onEvent(activity, "c_2_1_1_coupon_unselect_yes");
                        //放弃选择
                        Intent intent = new Intent();
                        intent.putExtra(SELECTED_LIST_KEY, selected);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
    }


    /**
     * The close icon goes through onBackPressed, so it gets the same comparison and dialogs as the
     * system back key.
     */
    @OnClick({R.id.main_top_left, R.id.main_top_right, R.id.tv_confirm, R.id.ll_error})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_top_left:
                onBackPressed();
                break;
            case R.id.main_top_right:
                EvvavioH5Activity.launchWithTitle(activity, AppConfig.getRedListUrl(), getString(R.string.use_tip));
                break;
            case R.id.tv_confirm:
                StatEvents.onEvent(activity, "c_2_0_0_coupon_use_confirm");
                // A null or type 0 selection is never returned directly; the dialog decides
                // whether an empty choice is sent back.
                if (currentSelection == null || currentSelection.type == 0) {
                    showNoSelectionDialog(currentSelection);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra(SELECTED_LIST_KEY, currentSelection);
                    setResult(RESULT_OK, intent);
                    ActivityLauncher.slideOutBottom(activity);
                    finish();
                }
                break;
            // The error view doubles as a retry button that starts a new load.
            case R.id.ll_error:
                loadCoupons();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancels any running load before the activity is torn down.
        cancelLoad();
        super.onDestroy();
    }

    /**
     * 获取优惠券列表
     */
    private void loadCoupons() {
        // Cancelling first keeps only one ListTask live at a time, e.g. on repeated taps of the
        // retry view.
        cancelLoad();
        listTask = new ListTask(this);
        // Runs on the thread pool executor, so this load does not wait behind other AsyncTasks on
        // the default serial executor.
        listTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void cancelLoad() {
        // A task that is already cancelled is not cancelled again, but the field is cleared in
        // either case.
        if (listTask != null && !listTask.isCancelled()) {
            listTask.cancel(true);
        }
        listTask = null;
    }

    @Override
    public void onCancel() {
        cancelLoad();
    }

    /**
     * The error view and the content container are always shown in opposite states.
     */
    private void setErrorVisible(boolean visible) {
        errorView.setVisibility(visible ? View.VISIBLE : View.GONE);
        llContent.setVisibility(visible ? View.GONE : View.VISIBLE);

    }


    /**
     * runInBackground hands off to fetchCoupons and onResult hands off to showCoupons; the
     * activity is passed in as the LoadingOwner.
     */
    private class ListTask extends LoadingAsyncTask<Void, Void, TaskResult<MutiCouponDao>> {

        public ListTask(LoadingOwner loadingOwner) {
            super(loadingOwner);
        }

        @Override
        protected void onLoadingStart() {
            showDialog(SelectCouponActivity.this);
        }

        @Override
        protected void onLoadingCancelled() {
            // A cancelled load leaves the content visible instead of the error view.
            setErrorVisible(false);
        }

        /**
         * Success is set only when isSuccessNew holds; a NetFailedException is logged and leaves
         * success false, and showCoupons then shows the error view.
         */
        protected TaskResult<MutiCouponDao> fetchCoupons(Void[] params) throws BlockException {
            TaskResult<MutiCouponDao> taskResult = new TaskResult<>();
            try {
                //网络拉取数据
                AutoParseBaseResp<MutiCouponDao> result = appStateManager.queryUsableCoupons(
                        fromInfo.getProductId(), fromInfo.getProductType(), fromInfo.getInvestAmt());
                if (result.isSuccessNew()) {
                    taskResult.setSuccess(true);
                    MutiCouponDao mutiCoupon = result.getData();

                    // Coupons matching the incoming selection are marked selected here, before the
                    // adapters receive them, so the lists open with the previous choice ticked.
                    if (initialSelection != null && mutiCoupon != null) {
                        boolean isSelected = true;
                        switch (initialSelection.type) {
                            case 2:
                                if (mutiCoupon.fullCoupons != null && mutiCoupon.fullCoupons.size() > 0) {
                                    for (CouponDao item : mutiCoupon.fullCoupons) {
                                        // Full-reduction coupons match by redId, ignoring case,
                                        // against the first coupon of the incoming list; the first
                                        // match stops the search.
                                        if (item.getRedId().equalsIgnoreCase(initialSelection.list.get(0).getRedId())) {
                                            item.setSelected(true);
                                            mutiCoupon.full_scrollToPos = mutiCoupon.fullCoupons.indexOf(item);
                                            break;
                                        }
                                    }
                                }
                                break;
                            case 1:
                                if (mutiCoupon.percentCoupons != null && mutiCoupon.percentCoupons.size() > 0) {
                                    for (CouponDao item : mutiCoupon.percentCoupons) {
                                        // Percent coupons match through list.contains, so every
                                        // coupon in the incoming list is ticked.
                                        if (initialSelection.list.contains(item)) {
                                            item.setSelected(true);
                                            // Only the first match sets the scroll position, e.g.
                                            // matches at indexes 2 and 5 give percent_scrollToPos
                                            // 2.
                                            if (isSelected) {
                                                isSelected = false;
                                                mutiCoupon.percent_scrollToPos = mutiCoupon.percentCoupons.indexOf(item);
                                            }
                                        }
                                    }
                                }
                                break;
                            case 3:
                                if (mutiCoupon.rateCoupons != null && mutiCoupon.rateCoupons.size() > 0) {
                                    for (RateCouponDao item : mutiCoupon.rateCoupons) {
                                        // Rate coupons match by rcuId, ignoring case, against the
                                        // incoming rate coupon.
                                        if (item.rcuId.equalsIgnoreCase(initialSelection.mRateCouponDao.rcuId)) {
                                            item.setSelected(true);
                                            mutiCoupon.rate_scrollToPos = mutiCoupon.rateCoupons.indexOf(item);
                                            break;
                                        }
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    taskResult.setData(mutiCoupon);
                }
            } catch (NetFailedException e) {
                e.printStackTrace();
            }
            return taskResult;
        }

        /**
         * Each kind's section is shown with its count only when the server returned coupons of
         * that kind, and its adapter's items are replaced.
         */
        protected void showCoupons(TaskResult<MutiCouponDao> result) {
            if (result.isSuccess()) {
                MutiCouponDao mutiCoupon = result.getData();
                if (mutiCoupon != null) {

                    if (mutiCoupon.fullCoupons != null && mutiCoupon.fullCoupons.size() > 0) {
                        rlyManjian.setVisibility(View.VISIBLE);
                        tvManjianTip.setText(String.format(getString(R.string.coupons_use_jiaxi_num), mutiCoupon.fullCoupons.size()));
                        fullAdapter.setItems(mutiCoupon.fullCoupons);
                        // Scrolls only for positions above 0, because a match at index 0 is
                        // already in view.
                        if (mutiCoupon.full_scrollToPos > 0) {
                            rvManjian.scrollToPosition(mutiCoupon.full_scrollToPos);
                        }
                    } else {
                        rlyManjian.setVisibility(View.GONE);
                    }
                    if (mutiCoupon.percentCoupons != null && mutiCoupon.percentCoupons.size() > 0) {
                        rlyPercent.setVisibility(View.VISIBLE);
                        tvPercentTip.setText(String.format(getString(R.string.coupons_use_percent_num), mutiCoupon.percentCoupons.size()));
                        percentAdapter.setItems(mutiCoupon.percentCoupons);
                        if (mutiCoupon.percent_scrollToPos > 0) {
                            rvPercent.scrollToPosition(mutiCoupon.percent_scrollToPos);
                        }
                    } else {
                        rlyPercent.setVisibility(View.GONE);
                    }
                    if (mutiCoupon.rateCoupons != null && mutiCoupon.rateCoupons.size() > 0) {
                        rlyJiaxi.setVisibility(View.VISIBLE);
                        tvJiaxiTip.setText(String.format(getString(R.string.coupons_use_jiaxi_num), mutiCoupon.rateCoupons.size()));
                        rateAdapter.setItems(mutiCoupon.rateCoupons);
                        if (mutiCoupon.rate_scrollToPos > 0) {
                            rvJiaxi.scrollToPosition(mutiCoupon.rate_scrollToPos);
                        }
                    } else {
                        rlyJiaxi.setVisibility(View.GONE);
                    }
                }
                // For an incoming percent selection the whole page is scrolled to the bottom,
                // posted to run after the current main-loop message.
                if (initialSelection != null && initialSelection.type == 1) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                }
                updateBlankView();
                setErrorVisible(false);
                // Refreshes the confirm bar from currentSelection now that the lists hold the
                // loaded coupons.
                updateConfirmText();
            } else {
                setErrorVisible(true);
            }
            // Runs on both the success and the error path, so the loading dialog never stays open.
            dismissAllDialogs();
        }

        @Override
        protected TaskResult<MutiCouponDao> runInBackground(Void[] params) throws BlockException {
            return fetchCoupons(params);
        }

        @Override
        protected void onResult(TaskResult<MutiCouponDao> taskResult) {
            showCoupons(taskResult);
        }
    }

    private void updateBlankView() {
        // The blank view appears only when all three adapters hold no data; one non-empty kind
        // keeps the content shown.
        if (fullAdapter.getDataSize() <= 0 && rateAdapter.getDataSize() <= 0 && percentAdapter.getDataSize() <= 0) {
            blankView.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.GONE);
        } else {
            blankView.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String getPageName() {
        // Page name returned to BaseActivity; it matches the prefix of the analytics event names
        // used above.
        return "pv_2_0_0_coupon";
    }
}

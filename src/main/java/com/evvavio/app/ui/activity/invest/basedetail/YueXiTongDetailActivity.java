/*
 * A variant of the YinDingBao detail screen that keeps the parent's binding and invest flow and
 * changes a few parts: the product image, the hidden top-right button, the closure-period dialog,
 * the repay-mode text, the tracking prefix and the page name. continueInvest sends the user to
 * InvestNowActivity with source 2 and the balance taken straight from the cached user status.
 */
package com.evvavio.app.ui.activity.invest.basedetail;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.view.View;

import com.evvavio.app.R;
import com.evvavio.app.commom.mvp.BasePresenter;
import com.evvavio.app.ui.activity.invest.InvestNowActivity;
import com.evvavio.app.ui.entities.UserCgtStatusDao;
import com.evvavio.app.ui.entities.YinDingBaoDetailDao;
import com.evvavio.app.ui.view.dialogfragment.confirm.DialogLauncher;
import com.evvavio.base.util.ActivityLauncher;

public class YueXiTongDetailActivity extends YinDingBaoDetailActivity {
    @Override
    protected void bindDetail(Parcelable data) {
        // The cast matches the YinDingBaoDetailDao presenter returned by newPresenter.
        bindDetail((YinDingBaoDetailDao) data);
    }

    @NonNull
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void bindDetail(YinDingBaoDetailDao status) {
        // The parent binds every field first; the image is then replaced, so this product's
        // picture is the one shown.
        super.bindDetail(status);
        ivProductDescImg.setImageResource(R.drawable.img_chuijezq_yxt);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The parent's initialisation runs first, and then the top-right button is hidden.
        super.initData(savedInstanceState);
        BtnMainTopRight.setVisibility(View.GONE);
    }

    @Override
    protected void showClosedPeriodDialog() {
        // Shows this product's own closure-period hint in place of the parent's dialog.
        trackEvent(320, "detail_period");
        DialogLauncher.showSingleConfirmWithButton(getSupportFragmentManager(),
                getString(R.string.closure_period), getText(R.string.yxt_closure_period_hint).toString(),
                getString(R.string.i_know));
    }

    @Override
    protected void continueInvest() {
        // This screen expects the user status to be in the cache. Its balance is passed as it is,
        // with no fallback to the account info.
        UserCgtStatusDao statusDao = (UserCgtStatusDao) appStateManager.getCache().get("invest.user.status");
        Bundle bd = new Bundle();
        // The source value 2 marks this screen; the YinJuBao screen sends 3.
        bd.putInt("invest.src", 2);
        bd.putString("balance.key", statusDao.userAvlBalanceAmt);
        bd.putParcelable("invest.key", detail);
        bd.putSerializable("invest.status.key", statusDao);
        ActivityLauncher.startActivityWithBundle(this, bd, InvestNowActivity.class);
    }

    @Override
    protected void goToInvest() {
        trackEvent(320, "detail_invest");
        runInBackground();
    }

    @Override
    protected String getRepayModeText() {
        // Every YueXiTong product shows one fixed repayment-mode text.
        return getString(R.string.yuexiangxin_payback_mode);
    }

    @Override
    @NonNull
    protected BaseDetailContract.Presenter<YinDingBaoDetailDao> newPresenter() {
        // Returns a presenter typed on YinDingBaoDetailDao, matching the cast in bindDetail(Parcelable).
        return new YinDingBaoDetailByTypePresenter();
    }

    @Override
    protected String getPageName() {
        return "pv_3_2_0_yxt_detail";
    }

    @Override
    protected String getTrackPrefix() {
        return "yxt_";
    }
}

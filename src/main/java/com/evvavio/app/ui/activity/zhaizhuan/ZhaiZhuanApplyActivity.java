/*
 * Confirmation screen for putting a credit up for transfer, opened through start with a creditId.
 * Every onResume asks the presenter to load page info, and showTransferInfo fills the total,
 * computes the transfer-out amount from the shown rate and keeps the day count and agreement link.
 * Picking a rate calls showRate, which recomputes that amount and requests the fee for the rate;
 * showTransferFee then displays the fee and remembers it. The apply button follows the agreement
 * checkbox and opens a confirm dialog whose positive action submits the rate currently shown.
 */
package com.evvavio.app.ui.activity.zhaizhuan;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.commom.mvp.BasePresenter;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.evvavio.app.ui.entities.TransferPageInfoDao;
import com.evvavio.app.ui.view.dialogfragment.callback.ActionListener;
import com.evvavio.app.ui.view.dialogfragment.confirm.DialogLauncher;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.StringUtil;
import com.evvavio.base.util.ToastUtil;

public class ZhaiZhuanApplyActivity extends ZhaiZhuanApplyContract.View {
    @BindView(R.id.tv_main_top_title)
    TextView tvMainTopTitle;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_zhuanrang_price)
    TextView tvZhuanrangPrice;
    @BindView(R.id.tv_zhuanchu_price)
    TextView tvZhuanchuPrice;
    @BindView(R.id.tv_setrate)
    TextView tvSetrate;
    @BindView(R.id.tv_zhuaizhuan_allprice)
    TextView tvZhuaizhuanAllprice;
    @BindView(R.id.bt_apply)
    Button btApply;

    /**
     * typeTwo is the value submitApplication sends as the application type.
     */
    public static final String typeOne = "1";
    public static final String typeTwo = "2";

    public static final String typeThree = "3";

    private static final String creditIdKey = "creditId";
    /**
     * agreeUrl and transferDay stay null until the first page-info load succeeds, and the protocol
     * link and confirm dialog both check for that.
     */
    private String creditId, transAmount, transferDay, agreeUrl;
    /**
     * Last fee fetched for a chosen rate, already prefixed with "≤"; it takes precedence over the
     * server's default fee when page info reloads on resume.
     */
    private String transFeeText;
    private static final String rateThreshold = "98";

    @NonNull
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @NonNull
    protected ZhaiZhuanApplyContract.Presenter newPresenter() {
        return new ZhaiZhuanApplyPresenter();
    }

    public static void start(Context from, String creditId) {
        Bundle bundle = new Bundle();
        bundle.putString(creditIdKey, creditId);
        ActivityLauncher.startActivityWithBundle(from, bundle, ZhaiZhuanApplyActivity.class);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvMainTopTitle.setText("债权转让申请确认");
        creditId = getIntent().getStringExtra(creditIdKey);
        // The button's enabled state tracks the checkbox; its state before the first change comes
        // from the layout.
        cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    btApply.setEnabled(true);
                } else {
                    btApply.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, including when the user returns from the web page opened after
        // submission.
        super.onResume();
        ((ZhaiZhuanApplyContract.Presenter) presenter).loadTransferInfo(creditId);
    }

    @Override
    void showTransferInfo(TransferPageInfoDao infoDao) {
        tvZhuaizhuanAllprice.setText(infoDao.getRepayOriginAmt());
        transAmount = infoDao.getTransAmt();
        // Drops the last character of the displayed rate, as for "100%" becoming "100", so the
        // text must end in exactly one suffix character.
        String rate = tvSetrate.getText().toString();
        updateTransferOut(rate.substring(0, rate.length() - 1));
        transferDay = infoDao.getTransferDay();
        if (!TextUtils.isEmpty(transFeeText)) tvZhuanrangPrice.setText(transFeeText);
        else tvZhuanrangPrice.setText("≤" + infoDao.getTransFee());
        agreeUrl = infoDao.getAgreeUrl();
    }

    @Override
    void showError(String message) {
        ToastUtil.showLong(activity, message);
    }

    @Override
    void showRate(String rate) {
        tvSetrate.setText(rate);
        updateTransferOut(rate.substring(0, rate.length() - 1));
        ((ZhaiZhuanApplyContract.Presenter) presenter).fetchTransferFee(creditId, rate);
    }

    private void updateTransferOut(String s) {
        // Passes transAmount and the bare rate number to multiply2, then passes that product with
        // "100" and scale 2 to divideScale5; transAmount must already be set, which
        // showTransferInfo does before calling here.
        String tmp = StringUtil.divideScale5(StringUtil.multiply2(transAmount, s), "100", 2);
        tvZhuanchuPrice.setText(tmp);
    }

    @Override
    public void showTransferFee(String transferFee) {
        tvZhuanrangPrice.setText(transferFee);
        transFeeText = transferFee;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhaizhuan_apply;
    }


    @OnClick({R.id.main_top_left, R.id.rl_setrate, R.id.bt_apply, R.id.tv_transfer_protocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_top_left:
                onBackPressed();
                break;
            case R.id.rl_setrate:
                ((ZhaiZhuanApplyContract.Presenter) presenter).showRateOptions();
                break;
            case R.id.bt_apply:
                showConfirmDialog();
                break;
            case R.id.tv_transfer_protocol:
                // Taps are ignored until page info has supplied a link.
                if (!TextUtils.isEmpty(agreeUrl))
                    EvvavioH5Activity.launch(activity, agreeUrl);
                break;
        }
    }

    private void showConfirmDialog() {
        String msg;
        // Falls back to "5" days when the server gave no day count.
        String day = TextUtils.isEmpty(transferDay) ? "5" : transferDay;
        String rate = tvSetrate.getText().toString();
        // A rate above the threshold, such as "99%", gets the plain auto-delisting notice; "98%"
        // or lower, such as "95%", adds a warning that quotes the rate and asks for confirmation.
        if (isRateBelowThreshold()) {
            msg = "债权转让审核通过后"+day+"天未成功转出的将自动下架转让，如需转让请再次申请";
        } else {
            msg = "您设置的折扣率为" + rate + "，让利幅度较高，是否确认转让。债权转让审核通过后"+day+"天未成功转出的将自动下架转让，如需转让请再次申请";
        }
        DialogLauncher.showCancelableConfirmFull(getSupportFragmentManager(), getString(R.string.soft_tip), msg, "确认转让", getString(R.string.cancel), new ActionListener() {
            // The rate text is read at tap time, so it matches the rate the dialog quoted; the
            // presenter strips the "%".
            @Override
            public void onPositiveClick() {
                ((ZhaiZhuanApplyContract.Presenter) presenter).submitApplication(creditId, tvSetrate.getText().toString());
            }

            @Override
            public void onNegativeClick() {

            }
        });
    }

    // True when the chosen rate is above 98%, i.e. only a small discount is given
    private boolean isRateBelowThreshold() {
        String tmp = tvSetrate.getText().toString();
        // Strips the "%" so the comparison sees only the number, e.g. "95".
        tmp = tmp.substring(0, tmp.length() - 1);
        int ret = StringUtil.compareNumbers(tmp, rateThreshold);
        return ret > 0;
    }

}

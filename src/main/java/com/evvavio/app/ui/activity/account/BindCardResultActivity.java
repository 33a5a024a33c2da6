/*
 * Shows the result of binding a bank card. The result is a JsCustomSuccessDao read from the
 * launching intent or from saved state. initData picks one of two layouts by the result code: "0"
 * shows success with a single finish button, and "2" shows success plus an upgrade button. Both
 * success paths set MineFragment.needReload and post the result's bankcardDao on the default
 * EventBus. The upgrade button runs OpenCgtTask and opens EvvavioWebActivity with the returned URL
 * and POST body. The finish button and the back key both log an event that depends on the code,
 * then close the page.
 */
package com.evvavio.app.ui.activity.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.BankCardUtil;
import com.evvavio.app.commom.util.PhoneUtil;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.activity.account.bankcardlist.BindBankCardActivity;
import com.evvavio.app.ui.activity.web.EvvavioWebActivity;
import com.evvavio.app.ui.entities.JsCustomSuccessDao;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.app.ui.entities.json.OpenCgtRep;
import com.evvavio.app.ui.fragment.MineFragment;
import com.evvavio.app.ui.services.cgt.OpenCgtTask;
import com.evvavio.app.ui.view.dialogfragment.callback.ActionListener;
import com.evvavio.app.ui.view.dialogfragment.confirm.DialogLauncher;
import com.evvavio.base.util.ActivityStackManager;
import com.evvavio.base.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 开通存管通或绑卡结果页
 */
public class BindCardResultActivity extends BaseActivity {

    @BindView(R.id.tv_main_top_title)
    TextView tvMainTopTitle;
    @BindView(R.id.main_top_left)
    ImageView mainTopLeft;
    @BindView(R.id.iv_open_status_icon)
    ImageView iv_open_status_icon;
    @BindView(R.id.tv_open_status)
    TextView tv_open_status;
    @BindView(R.id.tv_open_status_hint)
    TextView tv_open_status_hint;
    @BindView(R.id.bt_gotoinvest)
    Button bt_gotoinvest;
    @BindView(R.id.bt_openfinish)
    Button bt_openfinish;
    @BindView(R.id.tv_open_status_error)
    TextView tvOpenStatusError;
    @BindView(R.id.view_blank)
    View viewBlank;

    /**
     * Result that drives the page. It is saved under bindBankcardKey in onSaveInstanceState, and
     * initData, finishWithTrack and requestUpgradeCard read it; requestUpgradeCard passes its
     * triggerSource to OpenCgtTask.
     */
    private JsCustomSuccessDao bankcardResult;

    /**
     * The same key is used for the incoming intent extra and for the saved-state copy, so both
     * sources are read the same way.
     */
    public static final String bindBankcardKey="bind_bankcard";

    private static final String fastCardSuccessCode="0";//可快捷的功能码
    private static final String noFastCardSuccessCode="2";//成功不可快捷的功能码

    public static final String cardErrorCode="50009";

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // When no result has been set yet, nothing is saved, so the restored bundle has no entry
        // under this key.
        if(bankcardResult!=null){
            outState.putSerializable(bindBankcardKey,bankcardResult);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvMainTopTitle.setText(getString(R.string.bind_bankcard));
        mainTopLeft.setVisibility(View.GONE);
        // A fresh launch reads the result from the intent extras. After recreation it comes from
        // the saved bundle, so the same object drives the page either way.
        if(savedInstanceState==null){
            bankcardResult=(JsCustomSuccessDao)getIntent().getExtras().getSerializable(bindBankcardKey);
        }else{
            bankcardResult=(JsCustomSuccessDao)savedInstanceState.getSerializable(bindBankcardKey);
        }
        //结束上几级页面
        ActivityStackManager.getInstance().finishActivityOfClass(UnBindCardResultActivity.class); //解绑结果
        ActivityStackManager.getInstance().finishActivityOfClass(BindBankCardActivity.class); //绑卡页面

        // Code "0" hides the upgrade button, labels the finish button as complete and shows the
        // spacer view. Title and hint fall back to built-in text when the server's title or msg is
        // empty.
        if(fastCardSuccessCode.equals(bankcardResult.code)){//成功可快捷
            setPageName("pv_3_0_0_tied_fast_card_success");
            MineFragment.needReload=true;//重新加载我的界面
            // Subscribers receive bankcardDao itself, not the wrapping result, because EventBus
            // delivers by the posted object's type.
            postBankcardEvent(bankcardResult);
            iv_open_status_icon.setImageResource(R.drawable.icon_ok);
            tv_open_status.setText(TextUtils.isEmpty(bankcardResult.title)?"绑卡成功":bankcardResult.title);
            tv_open_status_hint.setText(TextUtils.isEmpty(bankcardResult.msg)?"恭喜您，已成功绑定银行卡~":bankcardResult.msg);
            bt_gotoinvest.setVisibility(View.GONE);
            bt_openfinish.setText(getString(R.string.complete));
            tvOpenStatusError.setVisibility(View.GONE);
            viewBlank.setVisibility(View.VISIBLE);
        }else if(noFastCardSuccessCode.equals(bankcardResult.code)){//绑卡成功，但不可快捷
            setPageName("pv_3_0_0_tied_no_fast_card_success");
            MineFragment.needReload=true;//重新加载我的界面
            postBankcardEvent(bankcardResult);
            iv_open_status_icon.setImageResource(R.drawable.icon_ok);
            tv_open_status.setText(TextUtils.isEmpty(bankcardResult.title)?"绑卡成功":bankcardResult.title);
            tv_open_status_hint.setText(TextUtils.isEmpty(bankcardResult.msg)?"为了不影响您正常充值，请升级银行卡":bankcardResult.msg);
            bt_gotoinvest.setVisibility(View.VISIBLE);
            bt_gotoinvest.setText(getString(R.string.upgrade_bankcard));
            bt_openfinish.setText(getString(R.string.say_after));
            tvOpenStatusError.setVisibility(View.GONE);
            viewBlank.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_cgt_result;
    }

    @Override
    public void onBackPressed() {
        finishWithTrack();
    }

    /**
     * Logs the event that matches the result code: "0" logs the done event and "2" logs the later
     * event. No event is logged for other codes. It then closes the page through the base back
     * handling.
     */
    private void finishWithTrack(){
        if (fastCardSuccessCode.equals(bankcardResult.code)) {
            StatEvents.onEvent(activity, "c_3_0_0_up_card_success_done");
        } else if (noFastCardSuccessCode.equals(bankcardResult.code)) {
            StatEvents.onEvent(activity, "c_3_0_0_tied_no_fast_card_success_up_later");
        }
        // Calls the superclass directly, because calling onBackPressed here would re-enter this
        // override and loop.
        super.onBackPressed();
    }

    @OnClick({R.id.bt_gotoinvest, R.id.bt_openfinish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_gotoinvest://升级银行卡
                StatEvents.onEvent(activity, "c_3_0_0_tied_no_fast_card_success_up_card");
                requestUpgradeCard();
                break;
            case R.id.bt_openfinish:
                finishWithTrack();
                break;
        }
    }

    private void postBankcardEvent(JsCustomSuccessDao bankcardResult) {
        EventBus.getDefault().post(bankcardResult.bankcardDao);
    }

    /**
     * Shows loading, then starts OpenCgtTask with appStateManager and the result's triggerSource.
     * Each of the three callbacks dismisses the dialogs first, so the loading indicator is closed
     * whatever the outcome.
     */
    private void requestUpgradeCard() {
        showLoading();
        new OpenCgtTask(this, new OpenCgtTask.OpenCgtListener() {
            @Override
            public void onSuccess(OpenCgtRep rep) {
                dismissAllDialogs();
                // On success, opens the web page with load type 1 and the returned URL. The POST
                // body is built by BankCardUtil from the same response.
                new EvvavioWebActivity.IntentBuilder()
                        .setLoadType(1)
                        .setUrl(rep.url)
                        .setTitle(getString(R.string.upgrade_bankcard))
                        .setPostString(BankCardUtil.buildOpenCgtParams(rep))
                        .start(activity);
            }

            @Override
            public void onFailed(AutoParseBaseResp<OpenCgtRep> response) {
                dismissAllDialogs();
                // Error code "50005" opens a cancelable confirm dialog. Its positive button dials
                // R.string.serviceCall and its negative button only logs. Any other failure shows
                // a toast with the server message, or a default text when that message is empty.
                // The isEmpty check runs first, so a null errorcode never reaches equals.
                if(!TextUtils.isEmpty(response.errorcode)&&response.errorcode.equals("50005")){
                    DialogLauncher.showCancelableConfirmFull(getSupportFragmentManager(),getString(R.string.soft_tip),
                            TextUtils.isEmpty(response.errormsg)?getString(R.string.upgrade_over_hint):response.errormsg,
                            getString(R.string.call_kf),getString(R.string.cancel),new ActionListener(){
                                @Override
                                public void onPositiveClick() {
                                    PhoneUtil.dialPhone(activity,getString(R.string.serviceCall));
                                    StatEvents.onEvent(activity,"c_3_0_0_tied_no_fast_card_success_up_card_fail_concat");
                                }

                                @Override
                                public void onNegativeClick() {
                                    StatEvents.onEvent(activity,"c_3_0_0_tied_no_fast_card_success_up_card_fail_later");
                                }
                            });
                }else{
                    ToastUtil.showShort(activity, TextUtils.isEmpty(response.errormsg)?getString(R.string.ungrade_fail):response.errormsg);
                }
            }

            @Override
            public void onError() {
                // A task error, as opposed to a server failure, always shows the bad-network
                // toast.
                dismissAllDialogs();
                ToastUtil.showShort(activity, getString(R.string.bad_network_toast));
            }
        }, appStateManager,bankcardResult.triggerSource).startTask();
    }

}

/*
 * Shows one bound bank card's details and a bottom-sheet menu for managing it. initData reads a
 * serialized BankcardDao from the launch intent or from saved state and fills the views;
 * onSaveInstanceState writes it back under the same key so a recreated activity finds it again.
 * Tapping the right title button opens the menu, whose entries lead to unbinding the card,
 * changing the reserved mobile number (express cards) or upgrading the card (other cards). Each
 * path sends a server request and, on success, opens the returned URL in a web page with POST
 * parameters built from the response; known error codes get a dialog and the rest get a toast.
 */
package com.evvavio.app.ui.activity.account;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.commom.net2.ApiClient;
import com.evvavio.app.commom.net2.NetException;
import com.evvavio.app.commom.net2.ResponseObserver;
import com.evvavio.app.commom.net2.RxRequests;
import com.evvavio.app.commom.util.BankCardUtil;
import com.evvavio.app.commom.util.PhoneUtil;
import com.evvavio.app.commom.util.ScreenUtil;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.activity.account.bankcardlist.BankListLimitActivity;
import com.evvavio.app.ui.activity.account.uploadunbindinfo.UploadInfoActivity;
import com.evvavio.app.ui.activity.web.EvvavioWebActivity;
import com.evvavio.app.ui.entities.BankcardDao;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.app.ui.entities.json.OpenCgtRep;
import com.evvavio.app.ui.services.cgt.OpenCgtTask;
import com.evvavio.app.ui.view.dialogfragment.callback.ActionListener;
import com.evvavio.app.ui.view.dialogfragment.callback.ConfirmListener;
import com.evvavio.app.ui.view.dialogfragment.confirm.DialogLauncher;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.StringUtil;
import com.evvavio.base.util.ToastUtil;

public class BankcardActivity extends BaseActivity {

    @BindView(R.id.tv_main_top_title)
    TextView tvMainTopTitle;
    @BindView(R.id.main_top_right)
    Button mainTopRight;
    //银行名称
    @BindView(R.id.tv_bankcard_type)
    TextView tvBankcardType;
    //卡图标
    @BindView(R.id.iv_bankcard_img)
    ImageView ivBankcardImg;
    //卡用途
    @BindView(R.id.tv_cardtype)
    TextView tvCardtype;
    //银行卡号
    @BindView(R.id.tv_cardnum)
    TextView tvCardnum;
    /**
     * Row holding the reserved mobile number; initData shows it only for express cards (expressYn
     * "Y").
     */
    @BindView(R.id.ll_yuliu)
    LinearLayout llYuliu;
    //预留手机号
    @BindView(R.id.tv_yuliumobile)
    TextView tvYuliumobile;
    //单笔限额
    @BindView(R.id.tv_danbi)
    TextView tvDanbi;
    //单日限额
    @BindView(R.id.tv_danri)
    TextView tvDanri;
    //客服热线
    @BindView(R.id.tv_kefucall)
    TextView tvKefucall;
    //解绑提示
    @BindView(R.id.tv_cardunbind)
    TextView tvCardunbind;

    //卡信息
    private BankcardDao bankcardDao;
    /**
     * Created anew each time the management menu opens; the menu's click listeners dismiss
     * whichever dialog this field holds at that moment.
     */
    private Dialog dialog;
    /**
     * Inflated menu layout; initDialogViews looks up its children, so it must be set before that
     * call.
     */
    private View dialogView;

    /**
     * Key under which the BankcardDao arrives in the intent extras and is kept in saved state
     * across recreation.
     */
    public static final String ACCOUNT_INFO_KEY = "accountinfo";

    // 升级银行卡相关
    public static final String UPGRADE_OVER_ERROR_CODE = "50005";        //次数达到上限
    // 快捷卡相关
    public static final String CHANGE_LIMIT_ERROR_CODE = "71401";        //更新预留手机号上限
    /**
     * Returned by the unbind request; it opens UploadInfoActivity with the card's uploadRuleUrl
     * instead of showing a toast.
     */
    public static final String UPLOAD_REQUIRED_ERROR_CODE = "71600";    // 需要上传解绑相关的证件照
    /**
     * Returned by the unbind request; it shows a confirm dialog that offers to call the service
     * line.
     */
    public static final String UNBIND_LIMIT_ERROR_CODE = "71601"; // 当前用户本月解绑次数过多

    @Override
    protected int getLayoutId() {
        return R.layout.upgrade_bankcard;
    }


    /**
     * On first launch savedInstanceState is null, so the card comes from the intent extras; after
     * recreation it comes from the bundle filled by onSaveInstanceState. Every later step
     * dereferences bankcardDao, so one of the two sources must hold it.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        tvMainTopTitle.setText(getString(R.string.bankcard));
        mainTopRight.setText("管理");
        tvKefucall.setText("客服热线："+getString(R.string.serviceCall));
        if (savedInstanceState == null) {
            bankcardDao = (BankcardDao) getIntent().getExtras().getSerializable(ACCOUNT_INFO_KEY);
        } else {
            bankcardDao = (BankcardDao) savedInstanceState.getSerializable(ACCOUNT_INFO_KEY);
        }

        //卡数据填充
        tvBankcardType.setText(bankcardDao.bankName);
        tvCardnum.setText(bankcardDao.bankCardNo);
        // Limits are shown as stored, with the yuan suffix appended, so a value of 5000 shows as
        // "5000元".
        tvDanbi.setText(bankcardDao.limitAmtSingle+"元");
        tvDanri.setText(bankcardDao.limitAmtDay+"元");
        // The bank icon is set as the view's background rather than its image source.
        ivBankcardImg.setBackgroundResource(BankCardUtil.getBankIcon(activity, bankcardDao.bankCode, true));
        // unbindStatus "1" hides the manage button and shows the unbind notice, so the management
        // menu cannot be opened; any other value, null included, shows the button.
        if("1".equals(bankcardDao.unbindStatus)){
            mainTopRight.setVisibility(View.GONE);
            tvCardunbind.setVisibility(View.VISIBLE);
        }else{
            mainTopRight.setVisibility(View.VISIBLE);
            tvCardunbind.setVisibility(View.GONE);
        }
        // expressYn "Y" marks an express card whose reserved mobile is shown masked; any other
        // value, null included, gets the withdrawal-card label and the mobile row is hidden. The
        // same check later picks the menu text and the menu action.
        if("Y".equals(bankcardDao.expressYn)){
            tvCardtype.setText("快捷卡");
            llYuliu.setVisibility(View.VISIBLE);
            tvYuliumobile.setText(StringUtil.maskPhoneMiddle(bankcardDao.cardMobileNo));
        }else{
            tvCardtype.setText("提现卡");
            llYuliu.setVisibility(View.GONE);
        }
    }


    @Override
    protected String getPageName() {
        return "pv_3_0_0_user_info_crads";
    }

    /**
     * 显示银行卡管理Dialog
     */
    private void showManagerDialog() {
        // The bottom gravity set below, together with this style, presents the menu as a bottom
        // sheet; views are wired before setContentView.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_bankcard_manager, null);
        initDialogViews();
        dialog.setContentView(dialogView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtil.getScreenWidth(activity);
        dialog.show();
    }

    /**
     * Sets the text first, then the listeners; both read dialogView, so showManagerDialog must
     * inflate it before this call.
     */
    private void initDialogViews() {
        setUpgradeOrChangeText();
        setDialogClickListeners();
    }

    /**
     * 设置Dialog内文字
     */
    private void setUpgradeOrChangeText(){
        // One entry serves two actions depending on card type; setDialogClickListeners repeats the
        // same expressYn check, so the label and the action always match.
        TextView tv = (TextView) dialogView.findViewById(R.id.tv_upgradebankorchangemobile);
        if("Y".equals(bankcardDao.expressYn)){
            tv.setText("更新预留手机号");
        }else{
            tv.setText("升级银行卡");
        }
    }

    private void setDialogClickListeners() {
        TextView tv1 = (TextView) dialogView.findViewById(R.id.tv_upgradebankorchangemobile);
        TextView tv2 = (TextView) dialogView.findViewById(R.id.tv_unbindbank);
        TextView tv3 = (TextView) dialogView.findViewById(R.id.tv_cancel);
        RelativeLayout rl = (RelativeLayout) dialogView.findViewById(R.id.rl_body);
        // Each handler dismisses the menu before starting its action, so the sheet is gone before
        // any loading or verify dialog appears.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if("Y".equals(bankcardDao.expressYn)){
                    StatEvents.onEvent(activity, "c_3_8_0_user_info_bankcard_manage_mobile");
                    changeReservedMobile();
                }else{
                    StatEvents.onEvent(activity, "c_3_0_0_user_info_cards_up_card");
                    upgradeBankcard();
                }
            }
        });
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        //点击空白位置 隐藏底部弹出菜单
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        //解绑
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                StatEvents.onEvent(activity, "c_3_8_0_user_info_bankcard_manage_jiebang");
                unbindBankcard();
            }
        });
    }

    //解绑卡
    private void unbindBankcard(){
        // Shows the safe-verify dialog first and sends the request only after 2000 ms via
        // uiHandler, so the dialog stays up at least that long. Every outcome callback dismisses
        // it again.
        DialogLauncher.showSafeVerify(getSupportFragmentManager());
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The response body is cast to OpenCgtRep in onSuccess, so this request must
                // return that type.
                addDisposable(RxRequests.subscribeBody(ApiClient.getApiService().requestUnbindBankcard(""), new ResponseObserver() {
                    @Override
                    protected void onSuccess(Object t) {
                        onOpenCgtSuccess((OpenCgtRep) t);
                    }

                    protected void onOpenCgtSuccess(OpenCgtRep t) {
                        DialogLauncher.dismissSafeVerify(getSupportFragmentManager());
                        // The web page loads t.url with a POST body that BankCardUtil builds from
                        // the same response; the other two flows open the page the same way with
                        // their own titles.
                        new EvvavioWebActivity.IntentBuilder().setLoadType(1).setUrl(t.url).setTitle("解绑银行卡").setPostString(BankCardUtil.buildOpenCgtParams(t)).start(activity);
                    }

                    @Override
                    protected void showError(String msg) {
                        DialogLauncher.dismissSafeVerify(getSupportFragmentManager());
                        ToastUtil.showLong(activity,msg);
                    }

                    @Override
                    protected void handleNetException(NetException e) {
                        DialogLauncher.dismissSafeVerify(getSupportFragmentManager());
                        // The error code decides the reaction. UNBIND_LIMIT offers a call to the
                        // service line, UPLOAD_REQUIRED opens the document upload screen, and any
                        // other code shows a toast. Every branch uses the server message and falls
                        // back to a fixed text only when that message is empty.
                        if (UNBIND_LIMIT_ERROR_CODE.equals(e.getErrorcode())) {
                            DialogLauncher.showCancelableConfirmFull(getSupportFragmentManager(), getString(R.string.soft_tip), TextUtils.isEmpty(e.getErrormsg()) ? "本月您解绑次数已达上限，有问题请及时联系客服。" : e.getErrormsg(), getString(R.string.call_kf), getString(R.string.cancel), new ActionListener() {
                                @Override
                                public void onPositiveClick() {
                                    PhoneUtil.callPhone(activity, getString(R.string.serviceCall));
                                }

                                @Override
                                public void onNegativeClick() {
                                }
                            });
                        }else if(UPLOAD_REQUIRED_ERROR_CODE.equals(e.getErrorcode())){
                            Bundle b = new Bundle();
                            // Passes the card's uploadRuleUrl under the "uploadrule" key.
                            b.putString("uploadrule", bankcardDao.uploadRuleUrl);
                            ActivityLauncher.startActivityWithBundle(activity, b, UploadInfoActivity.class);
                        } else {
                            ToastUtil.showLong(activity, TextUtils.isEmpty(e.getErrormsg()) ? "解绑失败！" : e.getErrormsg());
                        }
                    }
                }));
            }
        }, 2000);
    }

    /**
     * 快捷卡片更新预留手机号
     */
    private void changeReservedMobile(){
        // Unlike unbinding, this path shows the generic loading dialog and sends the request at
        // once; dismissAllDialogs clears it in every callback.
        showLoading();
        addDisposable(RxRequests.subscribeBody(ApiClient.getApiService().requestChangeReservedMobile(""), new ResponseObserver() {
            @Override
            protected void onSuccess(Object t) {
                onOpenCgtSuccess((OpenCgtRep) t);
            }

            protected void onOpenCgtSuccess(OpenCgtRep t) {
                dismissAllDialogs();
                new EvvavioWebActivity.IntentBuilder().setLoadType(1).setUrl(t.url).setTitle("更新预留手机号").setPostString(BankCardUtil.buildOpenCgtParams(t)).start(activity);
            }

            @Override
            protected void showError(String msg) {
                dismissAllDialogs();
                ToastUtil.showLong(activity,msg);
            }

            @Override
            protected void handleNetException(NetException e) {
                dismissAllDialogs();
                // CHANGE_LIMIT_ERROR_CODE gets a single-button notice whose confirm does nothing;
                // other codes show a toast with the server message, or a fixed text when that
                // message is empty.
                if (CHANGE_LIMIT_ERROR_CODE.equals(e.getErrorcode())) {
                    DialogLauncher.showSingleConfirmFull(getSupportFragmentManager(), getString(R.string.soft_tip), TextUtils.isEmpty(e.getErrormsg()) ? "您本月修改次数已达上限，请您于下月修改！" : e.getErrormsg(), "知道了", new ConfirmListener() {
                        @Override
                        public void onConfirm() {

                        }
                    });
                } else {
                    ToastUtil.showLong(activity, TextUtils.isEmpty(e.getErrormsg()) ? "更新预留手机号失败！" : e.getErrormsg());
                }
            }
        }));
    }

    /**
     * 升级银行卡
     */
    private void upgradeBankcard() {
        // OpenCgtTask runs the request and reports through three callbacks: onSuccess with the
        // response, onFailed with a parsed error response, and onError, which is shown as a
        // network failure. Each callback starts with dismissAllDialogs to clear the loading dialog
        // shown here.
        showLoading();
        OpenCgtTask openCgtTask = new OpenCgtTask(this, new OpenCgtTask.OpenCgtListener() {
            @Override
            public void onSuccess(OpenCgtRep responData) {
                dismissAllDialogs();

                // 打开H5页面升级银行卡
                new EvvavioWebActivity.IntentBuilder()
                        .setLoadType(1)
                        .setUrl(responData.url)
                        .setTitle(getString(R.string.upgrade_bankcard))
                        .setPostString(BankCardUtil.buildOpenCgtParams(responData))
                        .start(activity);
            }

            @Override
            public void onFailed(AutoParseBaseResp<OpenCgtRep> response) {
                dismissAllDialogs();
                // The emptiness check keeps a null errorcode away from equals. Only
                // UPGRADE_OVER_ERROR_CODE gets the dialog with a call option, and both of its
                // buttons log their own analytics event.
                if (!TextUtils.isEmpty(response.errorcode) && response.errorcode.equals(UPGRADE_OVER_ERROR_CODE)) {
                    DialogLauncher.showCancelableConfirmFull(getSupportFragmentManager(), getString(R.string.soft_tip),
                            TextUtils.isEmpty(response.errormsg) ? getString(R.string.upgrade_over_hint) : response.errormsg, getString(R.string.call_kf), getString(R.string.cancel), new ActionListener() {
                                @Override
                                public void onNegativeClick() {
                                    StatEvents.onEvent(activity, "c_3_0_0_user_info_cards_up_card_fail_cancer");
                                }

                                @Override
                                public void onPositiveClick() {
                                    //拨打客服电话
                                    StatEvents.onEvent(activity, "c_3_0_0_user_info_cards_up_card_fail_contact");
                                    PhoneUtil.callPhone(activity, getString(R.string.serviceCall));
                                }
                            });
                } else {
                    ToastUtil.showShort(activity, TextUtils.isEmpty(response.errormsg) ? getString(R.string.ungrade_fail) : response.errormsg);
                }
            }

            @Override
            public void onError() {
                dismissAllDialogs();
                ToastUtil.showShort(activity, getString(R.string.bad_network_toast));
            }
        }, appStateManager, "8");

        // Nothing is sent until startTask runs; the listener above handles the result.
        openCgtTask.startTask();
    }


    /**
     * Stored before super so the card survives recreation, and initData reads it back from the
     * same key. A null card is skipped, which leaves the key absent.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (bankcardDao != null) {
            outState.putSerializable(ACCOUNT_INFO_KEY, bankcardDao);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * All four bound clicks arrive here and the switch picks the action by view id; main_top_right
     * can only be tapped while unbindStatus is not "1".
     */
    @OnClick({R.id.main_top_left, R.id.main_top_right, R.id.tv_otherbanklimit, R.id.tv_kefucall})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_top_left:
                onBackPressed();
                break;
            case R.id.main_top_right:
                StatEvents.onEvent(activity, "c_3_8_0_user_info_bankcard_manage");
                showManagerDialog();
                break;
            case R.id.tv_otherbanklimit:
                ActivityLauncher.startActivity(activity, BankListLimitActivity.class);
                break;
            case R.id.tv_kefucall:
                PhoneUtil.callPhone(activity, getString(R.string.serviceCall));
                break;
        }
    }
}

/*
 * Confirms the exchange of one points-mall product and handles the server's reply. The product,
 * order number and order id come from saved state when there is some, otherwise from the launching
 * intent. Product types "1" and "2" can be exchanged right away. Any other type needs a delivery
 * address, fetched on a worker thread before the button is enabled. Worker threads post uiHandler
 * messages, and handleMessage handles them on the UI thread: it closes the loading dialog, then
 * updates views, shows toasts or dialogs, or navigates. Address edits made elsewhere come back
 * through EventBus. Backing out asks for confirmation and cancels the order in the background.
 */
package com.evvavio.app.ui.activity.integralmall;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.entities.DuihuanPointDao;
import com.evvavio.app.ui.entities.IntegralArriveInfoDao;
import com.evvavio.app.ui.entities.IntegralDuihuanDetailEntity;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.app.ui.entities.message.UpdateIntegralAddressInfoMsg;
import com.evvavio.app.ui.fragment.MineFragment;
import com.evvavio.app.ui.view.dialogfragment.callback.ActionListener;
import com.evvavio.app.ui.view.dialogfragment.callback.ConfirmListener;
import com.evvavio.app.ui.view.dialogfragment.confirm.DialogLauncher;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.ActivityStackManager;
import com.evvavio.base.util.ImageLoaderUtil;
import com.evvavio.base.util.StringUtil;
import com.evvavio.base.util.ToastUtil;
import com.evvavio.base.util.exception.BusinessException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 积分商品兑换页
 */

public class IntegralDuihuanActivity extends BaseActivity {


    /**
     * Used both as intent extra keys and as saved-state keys, so the two sources are read the same
     * way.
     */
    public static final String PRODUCT_KEY = "product";
    public static final String ORDER_NO_KEY = "orderno";
    public static final String ORDER_ID_KEY = "orderid";
    @BindView(R.id.tv_main_top_title)
    protected TextView tvMainTopTitle;
    @BindView(R.id.main_top_left)
    ImageView mainTopLeft;
    @BindView(R.id.tv_addaddress)
    TextView tvAddaddress;
    @BindView(R.id.tv_arriveaddress)
    TextView tvArriveaddress;
    @BindView(R.id.tv_arrivemobile)
    TextView tvArrivemobile;
    @BindView(R.id.tv_arrivename)
    TextView tvArrivename;
    @BindView(R.id.rl_arriveinfo)
    RelativeLayout rlArriveinfo;
    @BindView(R.id.iv_productimg)
    ImageView ivProductimg;
    @BindView(R.id.tv_productname)
    TextView tvProductname;
    @BindView(R.id.tv_productscore)
    TextView tvProductscore;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_costpoint)
    TextView tvCostpoint;
    @BindView(R.id.btn_duihuan)
    Button btnDuihuan;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    private IntegralDuihuanDetailEntity product;
    private String orderNo;
    private String orderId;
    private IntegralArriveInfoDao integralArriveInfoDao;
    /**
     * what values for uiHandler messages. obj is the address for LOADED, the DuihuanPointDao for
     * SUCCESS, and the server's error text for FAILED and the three dialog messages.
     */
    public static final int MSG_ADDRESS_LOADED = 0;
    public static final int MSG_ADDRESS_FAILED = 1;
    public static final int MSG_EXCHANGE_SUCCESS = 2;
    public static final int MSG_EXCHANGE_FAILED = 3;
    public static final int MSG_NETWORK_TIMEOUT = 4;
    public static final int MSG_TIMEOUT_DIALOG = 5;
    public static final int MSG_LESS_POINT_DIALOG = 6;
    public static final int MSG_LIMIT_DIALOG = 7;
    /**
     * Compared with the response errorcode in submitExchange to choose which dialog to show; any
     * other code gets a plain failure toast.
     */
    private static final String ERROR_CODE_TIMEOUT = "71305";
    private static final String ERROR_CODE_LESS_POINT = "71306";
    private static final String ERROR_CODE_LIMIT = "71307";
    /**
     * True after an address load fails. While true, a tap on tv_addaddress retries the load
     * instead of opening the address page. showArriveInfo and MSG_ADDRESS_LOADED set it back to
     * false.
     */
    private boolean addressLoadFailed = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_duihuan;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Saved state wins over the intent, so a recreated screen keeps the order it was showing.
        if (savedInstanceState != null) {
            product = (IntegralDuihuanDetailEntity) savedInstanceState.getSerializable(PRODUCT_KEY);
            orderNo = savedInstanceState.getString(ORDER_NO_KEY);
            orderId = savedInstanceState.getString(ORDER_ID_KEY);
        } else {
            product = (IntegralDuihuanDetailEntity) getIntent().getSerializableExtra(PRODUCT_KEY);
            orderNo = getIntent().getStringExtra(ORDER_NO_KEY);
            orderId = getIntent().getStringExtra(ORDER_ID_KEY);
        }
        // Registered here and unregistered in onDestroy; updateAddressinfo only receives events
        // while registered.
        EventBus.getDefault().register(this);
        tvMainTopTitle.setText("确认兑换");
        showProductInfo();
        // Both address views stay hidden until a load result or an address event arrives.
        tvAddaddress.setVisibility(View.GONE);
        rlArriveinfo.setVisibility(View.INVISIBLE);

        // product and its type must be non-null here. For example, type "1" enables the button at
        // once, while type "3" disables it and starts loadAddressInfo.
        if (product.getProductType().equals("2") || product.getProductType().equals("1")) {
            //类型1和2无需收货地址，直接可兑换
            btnDuihuan.setEnabled(true);
        } else {
            btnDuihuan.setEnabled(false);
            loadAddressInfo();
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. A null message or a null address is ignored, so the address
     * shown on screen is kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAddressinfo(UpdateIntegralAddressInfoMsg updateIntegralAddressInfoMsg) {
        if (updateIntegralAddressInfoMsg != null && updateIntegralAddressInfoMsg.integralArriveInfoDao != null) {
            showArriveInfo(updateIntegralAddressInfoMsg.integralArriveInfoDao);
        }
    }

    private void showProductInfo() {
        ImageLoaderUtil.displayWithPlaceholder(product.getProductUrl(), ivProductimg, R.drawable.jf_img_m);
        tvProductname.setText(product.getProductName());
        // The score goes through StringUtil.dropZeroDecimal, and the quantity gets an "x" prefix,
        // so a count of 2 shows as "x2".
        tvProductscore.setText(StringUtil.dropZeroDecimal(product.getProductScore()));
        tvNum.setText("x" + product.getProductNum());
        tvCostpoint.setText(product.getProductCostScore() + "积分");
    }

    private void showArriveInfo(IntegralArriveInfoDao integralArriveInfoDao) {
        // The stored address is what submitExchange sends and what tv_edit passes on, so it is
        // replaced even when it is empty.
        addressLoadFailed = false;
        this.integralArriveInfoDao = integralArriveInfoDao;
        tvAddaddress.setVisibility(View.VISIBLE);
        // With no address line the button's state is left unchanged. For an address-requiring
        // product it therefore stays disabled until a non-empty address arrives.
        if (integralArriveInfoDao == null || TextUtils.isEmpty(integralArriveInfoDao.getAddressLine())) {
            tvAddaddress.setText("请添加收货地址");
            tvAddaddress.setVisibility(View.VISIBLE);
            rlArriveinfo.setVisibility(View.INVISIBLE);
        } else {
            tvAddaddress.setVisibility(View.GONE);
            rlArriveinfo.setVisibility(View.VISIBLE);
            tvArrivename.setText("收货人：" + integralArriveInfoDao.getReceiver());
            tvArrivemobile.setText(integralArriveInfoDao.getPhone());
            tvArriveaddress.setText("收货地址：" + integralArriveInfoDao.getCompleteAddress());
            btnDuihuan.setEnabled(true);
        }
    }

    private void loadAddressInfo() {
        // The loading dialog shown here is closed by dismissAllDialogs when the posted message is
        // handled.
        showLoading();
        new Thread() {
            @Override
            public void run() {
                AutoParseBaseResp<IntegralArriveInfoDao> autoParseBaseResp = null;
                try {
                    autoParseBaseResp = appStateManager.getArriveAddressInfo();

                    // A null or unsuccessful response and a BusinessException both end as
                    // MSG_ADDRESS_FAILED, which switches tv_addaddress into retry mode.
                    if (autoParseBaseResp != null && autoParseBaseResp.isSuccessNew()) {
                        uiHandler.obtainMessage(MSG_ADDRESS_LOADED, autoParseBaseResp.getData()).sendToTarget();
                    } else {
                        uiHandler.obtainMessage(MSG_ADDRESS_FAILED).sendToTarget();
                    }
                } catch (BusinessException e) {
                    e.printStackTrace();
                    uiHandler.obtainMessage(MSG_ADDRESS_FAILED).sendToTarget();
                }
            }
        }.start();
    }

    @Override
    public void handleMessage(Message message) {
        // Every message first closes open dialogs, which ends the loading state started by
        // loadAddressInfo or submitExchange.
        dismissAllDialogs();
        switch (message.what) {
            case MSG_ADDRESS_LOADED:
                addressLoadFailed = false;
                showArriveInfo((IntegralArriveInfoDao) message.obj);
                break;
            case MSG_ADDRESS_FAILED:
                tvAddaddress.setVisibility(View.VISIBLE);
                addressLoadFailed = true;
                tvAddaddress.setText("收货地址加载失败，点击刷新！");
                break;
            case MSG_EXCHANGE_SUCCESS:
                ToastUtil.showShort(activity, "兑换成功");
                // Flags the mine page to reload, then finishes the detail screen still on the
                // stack. The result page gets the reply data under "productresult".
                MineFragment.needReload = true;
                DuihuanPointDao duihuanPointDao = (DuihuanPointDao) message.obj;
                ActivityStackManager.getInstance().finishActivityOfClass(IntegralDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("productresult", duihuanPointDao);
                ActivityLauncher.startActivityWithBundle(activity, bundle, IntegralDuihuanResultActivity.class, true);
                break;
            case MSG_EXCHANGE_FAILED:
                String errorMsg = (String) message.obj;
                // A null or empty server message falls back to the generic failure text.
                ToastUtil.showShort(activity, TextUtils.isEmpty(errorMsg) ? "兑换失败" : errorMsg);
                break;
            case MSG_NETWORK_TIMEOUT:
                ToastUtil.showShort(activity, "网络超时请重新点击确认");
                break;
            case MSG_TIMEOUT_DIALOG:
                showTimeoutDialog((String) message.obj);
                break;
            case MSG_LESS_POINT_DIALOG:
                showLessPointDialog((String) message.obj);
                break;
            case MSG_LIMIT_DIALOG:
                showLimitDialog((String) message.obj);
                break;
            default:
                break;
        }

    }

    /**
     * Confirming marks the detail page for refresh and finishes only this screen, so the user goes
     * back to the detail page. The less-point and limit dialogs finish the detail page as well.
     */
    private void showTimeoutDialog(String errorMsg) {
        DialogLauncher.showSingleConfirmFull(getSupportFragmentManager(),
                getString(R.string.soft_tip),
                TextUtils.isEmpty(errorMsg) ? "您好，由于兑换超时，请重新兑换！" : errorMsg,
                "重新兑换",
                new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        StatEvents.onEvent(activity,
                                "c_3_5_0_point_mall_product_exchange_yes_timeout");
                        IntegralDetailActivity.needRefresh = true;
                        finish();
                    }
                });
    }

    /**
     * Confirming finishes both the detail page and this screen.
     */
    private void showLessPointDialog(String errorMsg) {
        DialogLauncher.showSingleConfirmFull(getSupportFragmentManager(),
                getString(R.string.soft_tip),
                TextUtils.isEmpty(errorMsg) ? "抱歉，您当前的积分不足，请重新选择进行兑换！" : errorMsg,
                "重新兑换",
                new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        StatEvents.onEvent(activity,
                                "c_3_5_0_point_mall_product_exchange_yes_less");
                        ActivityStackManager.getInstance().finishActivityOfClass(IntegralDetailActivity.class);
                        finish();
                    }
                });
    }

    /**
     * Confirming finishes both the detail page and this screen, so the user has to pick another
     * product.
     */
    private void showLimitDialog(String errorMsg) {
        DialogLauncher.showSingleConfirmFull(getSupportFragmentManager(),
                getString(R.string.soft_tip),
                TextUtils.isEmpty(errorMsg) ? "抱歉，该商品您已达兑换上限，请选择其他商品进行兑换！" : errorMsg,
                "重新选择",
                new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        StatEvents.onEvent(activity,
                                "c_3_5_0_point_mall_product_exchange_yes_less");
                        ActivityStackManager.getInstance().finishActivityOfClass(IntegralDetailActivity.class);
                        finish();
                    }
                });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The three values are written before super so the same keys are there when initData or
        // onRestoreInstanceState reads them.
        outState.putSerializable(PRODUCT_KEY, product);
        outState.putString(ORDER_NO_KEY, orderNo);
        outState.putString(ORDER_ID_KEY, orderId);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads the same three keys that initData reads from saved state.
        orderNo = savedInstanceState.getString(ORDER_NO_KEY);
        orderId = savedInstanceState.getString(ORDER_ID_KEY);
        product = (IntegralDuihuanDetailEntity) savedInstanceState.getSerializable(PRODUCT_KEY);
    }

    /**
     * Both the hardware back key and the top-left icon come here, so every exit asks for
     * confirmation first.
     */
    @Override
    public void onBackPressed() {
        DialogLauncher.showCancelableConfirmFull(getSupportFragmentManager(),
                getString(R.string.soft_tip),
                "确认放弃本次兑换？",
                "继续兑换", "放弃兑换",
                new ActionListener() {
                    @Override
                    public void onPositiveClick() {

                    }

                    @Override
                    public void onNegativeClick() {
                        // The cancel request runs on a worker thread and its BusinessException is
                        // only printed. The screen finishes at once without waiting for the
                        // result.
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    appStateManager.cancelIntegralOrder(orderId);
                                } catch (BusinessException e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                        finish();
                        ActivityLauncher.slideInLeft(activity);
                    }
                });
    }

    /**
     * Bound through the activity's own annotations; the top-left case reuses onBackPressed so it
     * gets the same confirmation.
     */
    @OnClick({R.id.tv_addaddress, R.id.main_top_left, R.id.btn_duihuan, R.id.tv_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_addaddress:
                // After a failed load the same view works as a refresh button. Otherwise it opens
                // the page for adding an address.
                if (addressLoadFailed) {
                    loadAddressInfo();
                } else {
                    StatEvents.onEvent(activity, "c_3_5_0_point_mall_product_exchange_add_address");
                    ActivityLauncher.startActivity(activity, IntegralArriveAddressActivity.class);
                }
                break;
            case R.id.tv_edit:
                StatEvents.onEvent(activity, "c_3_5_0_point_mall_product_exchange_edit");
                Bundle bundle = new Bundle();
                // The address is passed as last loaded and may be null if none has arrived yet.
                bundle.putSerializable("addressinfo", integralArriveInfoDao);
                ActivityLauncher.startActivityWithBundle(activity, bundle, IntegralArriveAddressActivity.class);
                break;
            case R.id.main_top_left:
                onBackPressed();
                break;
            case R.id.btn_duihuan:
                StatEvents.onEvent(activity, "c_3_5_0_point_mall_product_exchange_yes");
                submitExchange();
                break;
        }
    }

    /**
     * Sends the stored address id, or "" when there is none (as for types "1" and "2"), together
     * with orderNo. On success the reply data is posted. A null reply becomes a failure with no
     * message. The three known error codes each post their dialog message with the server text,
     * and any other code posts that text as a failure. A BusinessException becomes the
     * network-timeout toast.
     */
    private void submitExchange() {
        showLoading();
        new Thread() {
            @Override
            public void run() {
                AutoParseBaseResp<DuihuanPointDao> autoParseBaseResp = null;
                try {
                    autoParseBaseResp = appStateManager.exchangeIntegralProduct(integralArriveInfoDao != null ? integralArriveInfoDao.getAddressId() : "",
                            orderNo);
                    if (autoParseBaseResp != null && autoParseBaseResp.isSuccessNew()) {
                        uiHandler.obtainMessage(MSG_EXCHANGE_SUCCESS, autoParseBaseResp.getData()).sendToTarget();
                    } else if (autoParseBaseResp == null) {
                        uiHandler.obtainMessage(MSG_EXCHANGE_FAILED).sendToTarget();
                    } else if (autoParseBaseResp.getErrorcode().equals(ERROR_CODE_TIMEOUT)) {
                        uiHandler.obtainMessage(MSG_TIMEOUT_DIALOG, autoParseBaseResp.getErrormsg()).sendToTarget();

                    } else if (autoParseBaseResp.getErrorcode().equals(ERROR_CODE_LESS_POINT)) {
                        uiHandler.obtainMessage(MSG_LESS_POINT_DIALOG, autoParseBaseResp.getErrormsg()).sendToTarget();

                    } else if (autoParseBaseResp.getErrorcode().equals(ERROR_CODE_LIMIT)) {
                        uiHandler.obtainMessage(MSG_LIMIT_DIALOG, autoParseBaseResp.getErrormsg()).sendToTarget();
                    } else {
                        uiHandler.obtainMessage(MSG_EXCHANGE_FAILED, autoParseBaseResp.getErrormsg()).sendToTarget();
                    }
                } catch (BusinessException e) {
                    e.printStackTrace();
                    uiHandler.obtainMessage(MSG_NETWORK_TIMEOUT).sendToTarget();
                }
            }
        }.start();
    }


    @Override
    protected String getPageName() {
        // Returns an empty page name.
        return "";
    }

}

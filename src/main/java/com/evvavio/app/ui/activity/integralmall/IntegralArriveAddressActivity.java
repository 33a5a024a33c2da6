/*
 * Lets the user add a new delivery address for the points mall, or edit an existing one, and
 * submits it to the backend. initData picks the mode from the address object in the saved state or
 * the Intent. If it is present, the page is in edit mode with the fields prefilled and save
 * enabled; if not, it is in add mode with save disabled. Text watchers and the region picker keep
 * save enabled only while the three inputs and the region are all non-empty. Saving validates the
 * input, calls editIntegralAddress on a worker thread and posts the result to uiHandler, whose
 * handleMessage shows a toast, posts the new address on EventBus and then finishes or redirects.
 */
package com.evvavio.app.ui.activity.integralmall;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.entities.EditIntegralAddressDao;
import com.evvavio.app.ui.entities.IntegralArriveInfoDao;
import com.evvavio.app.ui.entities.addressbean.CityBean;
import com.evvavio.app.ui.entities.addressbean.DistrictBean;
import com.evvavio.app.ui.entities.addressbean.ProvinceBean;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.app.ui.entities.message.UpdateIntegralAddressInfoMsg;
import com.evvavio.app.ui.view.dialogfragment.callback.ActionListener;
import com.evvavio.app.ui.view.dialogfragment.confirm.DialogLauncher;
import com.evvavio.app.ui.view.wheelview.AddressPickerDialog;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.ActivityStackManager;
import com.evvavio.base.util.StringUtil;
import com.evvavio.base.util.ToastUtil;
import com.evvavio.base.util.exception.BusinessException;

import org.greenrobot.eventbus.EventBus;

/**
 * 积分商城的收货地址 - 添加/编辑收货地址界面
 */
public class IntegralArriveAddressActivity extends BaseActivity {
    /**
     * Codes for messages sent from the submit thread to handleMessage. MSG_SUCCESS carries the
     * returned address id, and MSG_FAILURE carries the server error text or null.
     */
    public static final int MSG_SUCCESS = 0;
    public static final int MSG_FAILURE = 1;
    public static final int MSG_NETWORK_ERROR = 2;

    /**
     * Key for the address being edited, used both as an Intent extra and in the saved bundle. The
     * same key passes the saved address on to the manage page.
     */
    public static final String ADDRESS_INFO_KEY = "addressinfo";
    /**
     * Values for the FROM_PAGE_KEY extra. FROM_PAGE_ADDRESS_MANAGE makes a successful add reopen
     * the manage page instead of just finishing.
     */
    public static final int FROM_PAGE_DEFAULT = 0;
    public static final int FROM_PAGE_ADDRESS_MANAGE = 1;
    public static final String FROM_PAGE_KEY = "frompage";


    @BindView(R.id.tv_main_top_title)
    protected TextView tvMainTopTitle;
    @BindView(R.id.main_top_left)
    ImageView mainTopLeft;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_simpleaddress)
    EditText etSimpleaddress;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    //整个地址信息
    private IntegralArriveInfoDao integralArriveInfoDao;
    //省 市 区
    private String province = "", city = "", area = "";

    /**
     * Holds the region as shown in tvAddress, with its parts joined by "-". It stays null until
     * the picker or fillAddressFields sets it, and updateSaveButtonState treats an empty value as
     * missing. For example, province P and city C with no area give "P-C".
     */
    private String fullAddress;  //省-市-区

    private int fromPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_arriveinfo;
    }

    @Override
    protected String getPageName() {
        return "pv_3_5_0_change_address";
    }

    @Override
    public void onSaveInstanceState(Bundle paramBundle) {
        // Stores the edit target and the origin page so a recreated activity rebuilds the same
        // mode.
        paramBundle.putSerializable(ADDRESS_INFO_KEY, integralArriveInfoDao);
        paramBundle.putInt(FROM_PAGE_KEY, fromPage);
        super.onSaveInstanceState(paramBundle);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads the same keys that initData reads from a saved bundle.
        integralArriveInfoDao = (IntegralArriveInfoDao) savedInstanceState.getSerializable(ADDRESS_INFO_KEY);
        fromPage = savedInstanceState.getInt(FROM_PAGE_KEY);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // A saved bundle takes precedence over the launching Intent, so after recreation the
        // origin is read back from the bundle.
        if (savedInstanceState != null) {
            integralArriveInfoDao = (IntegralArriveInfoDao) savedInstanceState.getSerializable(ADDRESS_INFO_KEY);
            fromPage = savedInstanceState.getInt(FROM_PAGE_KEY);
        } else {
            integralArriveInfoDao = (IntegralArriveInfoDao) getIntent().getSerializableExtra(ADDRESS_INFO_KEY);
            fromPage = getIntent().getIntExtra(FROM_PAGE_KEY, FROM_PAGE_DEFAULT);
        }
        //编辑
        if (integralArriveInfoDao != null) {
            // In edit mode the stored address is already complete, so save is allowed before any
            // change is made.
            btnSave.setEnabled(true);
            //填充数据
            fillAddressFields();

            tvMainTopTitle.setText("修改收货地址");
        } else {
            tvMainTopTitle.setText("添加收货地址");
            // In add mode save starts disabled; updateSaveButtonState enables it once every field
            // is filled.
            btnSave.setEnabled(false);
        }

        // Add listeners to add and delete text
        addTextWatchers();

    }

    /**
     * Copies the stored address into the inputs and the region fields. An empty city or area is
     * skipped, so no stray "-" appears and that field stays "". fullAddress is set here so
     * hasUnsavedChanges has the original region to compare against.
     */
    private void fillAddressFields() {
        etName.setText(integralArriveInfoDao.getReceiver());
        // Puts the cursor at the end of the prefilled name.
        etName.setSelection(integralArriveInfoDao.getReceiver().length());
        etMobile.setText(integralArriveInfoDao.getPhone());
        etSimpleaddress.setText(integralArriveInfoDao.getAddressLine());


        String setAddress = integralArriveInfoDao.getProvince();

        province = integralArriveInfoDao.getProvince();
        if (!TextUtils.isEmpty(integralArriveInfoDao.getCity())) {
            setAddress += "-" + integralArriveInfoDao.getCity();
            city = integralArriveInfoDao.getCity();
        }

        if (!TextUtils.isEmpty(integralArriveInfoDao.getArea())) {
            setAddress += "-" + integralArriveInfoDao.getArea();
            area = integralArriveInfoDao.getArea();
        }
        tvAddress.setText(setAddress);
        fullAddress = setAddress;
        // Switches the region text to the filled colour, the same as after a pick.
        tvAddress.setTextColor(ContextCompat.getColor(activity, R.color.color_1));
    }

    /**
     * One shared watcher re-checks the save button after any edit in the three inputs. Region
     * changes are re-checked by the picker callback instead.
     */
    private void addTextWatchers() {
        etName.addTextChangedListener(addressTextWatcher);
        etMobile.addTextChangedListener(addressTextWatcher);
        etSimpleaddress.addTextChangedListener(addressTextWatcher);
    }

    /**
     * 弹窗 - 提示放弃或者保存收货地址
     */
    private void showDiscardDialog() {
        // The positive button discards the edits and closes the page with a slide animation. The
        // negative button only logs an event and leaves the page open.
        DialogLauncher.showCancelableConfirmFull(getSupportFragmentManager(),
                getString(R.string.soft_tip),
                "您添加的信息还未保存，确认放弃已编辑的信息！",
                "确认", getString(R.string.cancel),
                new ActionListener() {
                    @Override
                    public void onPositiveClick() {
                        StatEvents.onEvent(activity, "c_3_5_0_adress_change_save_giveup");
                        finish();
                        ActivityLauncher.slideInLeft(activity);
                    }

                    @Override
                    public void onNegativeClick() {
                        StatEvents.onEvent(activity, "c_3_5_0_adress_change_save_no");
                    }
                });
    }

    @OnClick({R.id.main_top_left, R.id.btn_save, R.id.ll_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_top_left:
                // Routed through onBackPressed so the unsaved-changes check also applies to the
                // top-left icon.
                onBackPressed();
                break;
            case R.id.btn_save:
                //保存
                StatEvents.onEvent(activity, "c_3_5_0_adress_change_save");
                // Submission happens only when validation passes; validateInput shows its own
                // toast when a check fails.
                boolean flag = validateInput();
                if (flag) {
                    submitAddress();
                }
                break;
            case R.id.ll_address:
                showAddressPicker();
                break;
        }
    }

    /**
     * Opens the province/city/district picker. On selection the three region fields are reset and
     * refilled, and a null city or district is left as "" and kept out of fullAddress. The save
     * button is then re-checked. Cancelling leaves the current region unchanged.
     */
    private void showAddressPicker() {
        // Hides the keyboard before the picker dialog is shown.
        hideKeyboard();
        AddressPickerDialog pickerDialog = new AddressPickerDialog.Builder(activity)
                .setTextSize(15)
                .setTextColor("#000000")
                .setMaskColor(0xa0000000)
                .setProvinceCode("110000")
                .setCityCode("110100")
                .setDistrictCode("110101")
                .setSelectedTextColor(Color.parseColor("#333333"))
                .setCyclicProvince(false)
                .setCyclicCity(false)
                .setCyclicDistrict(false)
                .setVisibleItemCount(5)
                .setSelectedTextSize(13)
                .build();
        pickerDialog.show();

        pickerDialog.setOnAddressSelectedListener(new AddressPickerDialog.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                fullAddress = province.getProvince_nm();

                IntegralArriveAddressActivity.this.province = province.getProvince_nm();
                // City and area are cleared first so values from an earlier pick can't survive a
                // pick that lacks them.
                IntegralArriveAddressActivity.this.city = "";
                IntegralArriveAddressActivity.this.area = "";

                if (city != null) {
                    IntegralArriveAddressActivity.this.city = city.getCity_nm();

                    fullAddress += "-" + city.getCity_nm();
                }

                if (district != null) {
                    IntegralArriveAddressActivity.this.area = district.getArea_nm();
                    fullAddress += "-" + district.getArea_nm();
                }

                tvAddress.setText(fullAddress);
                tvAddress.setTextColor(ContextCompat.getColor(activity, R.color.color_1));
                updateSaveButtonState();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 校验用户的输入
     *
     * @return 校验通过标志
     */
    private boolean validateInput() {
        // Checks run in the order name, mobile, detail address, and stop at the first failure with
        // a toast. The name needs at least 2 trimmed characters and must pass isValidUsername. The
        // mobile needs at least 11 characters and must pass isPhoneNumber. The detail address
        // needs at least 5 characters. For example, "ab" passes the name length check but "a"
        // fails it.
        boolean valid = false;

        String name = etName.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        String simpleAddress = etSimpleaddress.getText().toString().trim();

        if (name.length() < 2) {
            ToastUtil.showShort(activity, "请输入正确姓名");
            return valid;
        } else {
            if (!StringUtil.isValidUsername(name)) {
                ToastUtil.showShort(activity, "请输入正确姓名");
                return valid;
            }
        }

        // The length check rejects short input before isPhoneNumber is called.
        if (mobile.length() < 11) {
            ToastUtil.showShort(activity, "请输入正确手机号码");
            return valid;
        } else {
            if (!StringUtil.isPhoneNumber(mobile)) {
                ToastUtil.showShort(activity, "请输入正确手机号码");
                return valid;
            }
        }

        if (simpleAddress.length() < 5) {
            ToastUtil.showShort(activity, "请正确填写详细地址");
            return valid;
        }

        valid = true;
        return valid;
    }

    /**
     * 提交数据给后台保存起来
     */
    private void submitAddress() {
        // The loading dialog is closed by dismissAllDialogs in handleMessage.
        showLoading();
        // The network call runs off the UI thread, and its result returns only as a uiHandler
        // message.
        new Thread() {
            @Override
            public void run() {
                try {
                    // Sends the trimmed inputs together with the region fields chosen in the
                    // picker or loaded for editing.
                    AutoParseBaseResp<EditIntegralAddressDao> resp = appStateManager.editIntegralAddress(etName.getText().toString().trim(),
                            etMobile.getText().toString().trim(), etSimpleaddress.getText().toString().trim(),
                            province, city, area);

                    if (resp != null && resp.isSuccessNew()) {
                        // On success the message carries the address id from the response data.
                        uiHandler.obtainMessage(MSG_SUCCESS, resp.getData().getAddressId()).sendToTarget();
                    } else {
                        // A null response and an unsuccessful one both become MSG_FAILURE,
                        // carrying the server message or null.
                        uiHandler.obtainMessage(MSG_FAILURE, resp != null ? resp.getErrormsg() : null).sendToTarget();
                    }

                } catch (BusinessException e) {
                    e.printStackTrace();
                    // A BusinessException is reported to the UI as a network error.
                    uiHandler.obtainMessage(MSG_NETWORK_ERROR).sendToTarget();
                }
            }
        }.start();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Closes the loading dialog opened by submitAddress before any toast is shown.
        dismissAllDialogs();
        switch (msg.what) {
            case MSG_SUCCESS:
                // The toast wording follows the mode: a null edit target means add.
                if (integralArriveInfoDao == null) {
                    ToastUtil.showShort(activity, "添加收货地址成功");
                } else {
                    ToastUtil.showShort(activity, "编辑收货地址成功");
                }
                String addressId = (String) msg.obj;

                // Closes the manage page if it is open. It is reopened below only for an add that
                // started from it.
                ActivityStackManager.getInstance().finishActivityOfClass(IntegralManageAddressInfoActivity.class);

                // Rebuilds the saved address from the current inputs and the id returned by the
                // server.
                IntegralArriveInfoDao arriveInfoDao = new IntegralArriveInfoDao(etName.getText().toString().trim(), etMobile.getText().toString().trim(),
                        etSimpleaddress.getText().toString().trim(), province, city, area, addressId);
                // The complete address joins the region parts and the detail with no separator;
                // for example, province P, city C, area A and detail D give "PCAD".
                arriveInfoDao.setCompleteAddress(province + city + area + etSimpleaddress.getText().toString().trim());
                // Sends the saved address to EventBus subscribers.
                EventBus.getDefault().post(new UpdateIntegralAddressInfoMsg(arriveInfoDao));

                // Only a new address added from the manage page reopens that page with the
                // address; edits and other origins just finish.
                if (fromPage == FROM_PAGE_ADDRESS_MANAGE && integralArriveInfoDao == null) {
                    //如果是积分商城收货地址管理页面过来的，要跳回管理页面
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(ADDRESS_INFO_KEY, arriveInfoDao);
                    ActivityLauncher.startActivityWithBundle(activity, bundle, IntegralManageAddressInfoActivity.class, true);
                } else {
                    finish();
                }
                break;
            case MSG_FAILURE:
                // Falls back to a mode-specific default message when the server gave none.
                String errorMsg = (String) msg.obj;
                if (integralArriveInfoDao == null) {
                    ToastUtil.showShort(activity, TextUtils.isEmpty(errorMsg) ? "添加收货地址失败" : errorMsg);
                } else {
                    ToastUtil.showShort(activity, TextUtils.isEmpty(errorMsg) ? "编辑收货地址失败" : errorMsg);
                }
                break;
            case MSG_NETWORK_ERROR:
                ToastUtil.showShort(activity, "网络异常，请重新操作");
                break;
        }
    }

    /**
     * Only afterTextChanged does anything: it re-evaluates the save button after each change in
     * any of the three inputs.
     */
    TextWatcher addressTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateSaveButtonState();
        }
    };


    /**
     * 更新保存按钮的状态
     */
    private void updateSaveButtonState() {
        // Save is enabled only when name, mobile and detail are non-blank after trimming and a
        // region has been set. The stricter checks run in validateInput when save is clicked.
        if (!TextUtils.isEmpty(etName.getText().toString().trim()) &&
                !TextUtils.isEmpty(etMobile.getText().toString().trim()) &&
                !TextUtils.isEmpty(etSimpleaddress.getText().toString().trim()) &&
                !TextUtils.isEmpty(fullAddress)) {
            btnSave.setEnabled(true);
        } else {
            btnSave.setEnabled(false);
        }
    }

    /**
     * 判断用户是否有编辑过收货地址
     *
     * @return 有编辑过：true
     */
    private boolean hasUnsavedChanges() {
        String name = etName.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        String simpleAddress = etSimpleaddress.getText().toString().trim();
        // Precondition: integralArriveInfoDao is non-null, which onBackPressed checks before
        // calling. The local fullAddress shadows the field and is compared against it as the
        // stored region joined with "-", skipping an empty city or area as fillAddressFields does.
        String fullAddress = integralArriveInfoDao.getProvince()
                + (TextUtils.isEmpty(integralArriveInfoDao.getCity()) ? "" : "-" + integralArriveInfoDao.getCity())
                + (TextUtils.isEmpty(integralArriveInfoDao.getArea()) ? "" : "-" + integralArriveInfoDao.getArea());


        // Any field that differs counts as a change. The inputs are trimmed, so whitespace-only
        // edits don't count. For example, a stored region of "P-C" against a picked "P-C-A" gives
        // true.
        return !integralArriveInfoDao.getReceiver().equals(name) ||
                !integralArriveInfoDao.getPhone().equals(mobile) ||
                !integralArriveInfoDao.getAddressLine().equals(simpleAddress) ||
                !fullAddress.equals(this.fullAddress);
    }

    @Override
    public void onBackPressed() {
        // In edit mode the dialog appears only when something differs from the stored address.
        if (integralArriveInfoDao != null && hasUnsavedChanges()) {
            showDiscardDialog();
        } else if (integralArriveInfoDao == null && btnSave.isEnabled()) {  //之前填写过东西
            showDiscardDialog();
        } else {
            // There is nothing to lose, so normal back handling applies.
            super.onBackPressed();
        }
    }

}

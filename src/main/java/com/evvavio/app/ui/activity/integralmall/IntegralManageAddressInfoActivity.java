/*
 * Shows one delivery address (receiver, phone and full address) read from an
 * IntegralArriveInfoDao, and lets the user go on to edit it. initData takes the object from saved
 * state when the activity is recreated, and otherwise from the launching Intent under
 * ADDRESS_INFO_KEY. The object is saved again in onSaveInstanceState. The edit button passes the
 * same object on to IntegralArriveAddressActivity.
 */
package com.evvavio.app.ui.activity.integralmall;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.entities.IntegralArriveInfoDao;
import com.evvavio.base.util.ActivityLauncher;

public class IntegralManageAddressInfoActivity extends BaseActivity {

    /**
     * A caller must supply a Serializable IntegralArriveInfoDao under this key, because initData
     * calls its getters directly.
     */
    public static final String ADDRESS_INFO_KEY = "addressinfo";
    @BindView(R.id.tv_main_top_title)
    protected TextView tvMainTopTitle;
    @BindView(R.id.main_top_left)
    ImageView mainTopLeft;
    @BindView(R.id.tv_arrivename)
    TextView tvArrivename;
    @BindView(R.id.tv_arrivemobile)
    TextView tvArrivemobile;
    @BindView(R.id.tv_arriveaddress)
    TextView tvArriveaddress;
    private IntegralArriveInfoDao integralArriveInfoDao;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integralmanage_address;
    }

    @Override
    protected String getPageName() {
        return "pv_3_5_0_adress_edit";
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored under the same key that initData and onRestoreInstanceState read back.
        outState.putSerializable(ADDRESS_INFO_KEY, integralArriveInfoDao);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        integralArriveInfoDao = (IntegralArriveInfoDao) savedInstanceState.getSerializable(ADDRESS_INFO_KEY);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // A recreated activity uses the saved copy instead of the Intent extra.
        if (savedInstanceState != null) {
            integralArriveInfoDao = (IntegralArriveInfoDao) savedInstanceState.getSerializable(ADDRESS_INFO_KEY);
        } else {
            integralArriveInfoDao = (IntegralArriveInfoDao) getIntent().getSerializableExtra(ADDRESS_INFO_KEY);
        }
        tvMainTopTitle.setText("管理收货地址");
        tvArrivename.setText(integralArriveInfoDao.getReceiver());
        tvArrivemobile.setText(integralArriveInfoDao.getPhone());
        tvArriveaddress.setText(integralArriveInfoDao.getCompleteAddress());
    }


    @OnClick({R.id.main_top_left, R.id.tv_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_top_left:
                // Back only leaves the screen; unlike edit, it logs no analytics event.
                onBackPressed();
                break;
            case R.id.tv_edit:
                StatEvents.onEvent(activity, "c_3_5_0_adress_edit");
                Bundle bundle = new Bundle();
                // The literal key equals ADDRESS_INFO_KEY, so the edit screen gets the address
                // under the same name this screen reads.
                bundle.putSerializable("addressinfo", integralArriveInfoDao);
                ActivityLauncher.startActivityWithBundle(activity, bundle, IntegralArriveAddressActivity.class);
                break;
        }
    }
}

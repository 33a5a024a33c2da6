/*
 * Shows one of three fixed tips texts chosen by an int extra. The choice is read from the
 * launching intent into description in configureWindow. initData then switches on that value to
 * set the title and body strings. That order matters: if initData ran before configureWindow,
 * description would still be 0 and no text would be set. The top-left image acts as a back button.
 */
package com.evvavio.app.ui.activity.account;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.ui.activity.BaseActivity;

public class DescriptionActivity extends BaseActivity {

    @BindView(R.id.main_top_left)
    ImageView mainTopLeft;
    @BindView(R.id.tv_main_top_title)
    TextView tvMainTopTitle;
    @BindView(R.id.tv_description)
    TextView tvDescription;

    /**
     * Intent extra key for the int that selects which text pair is shown; callers pass one of the
     * three type constants below.
     */
    public static final String descriptionKey = "description.key";
    public static final int rechargeType = 1;
    public static final int withdrawType = 2;
    public static final int tiyanjinType = 3;
    /**
     * Stays 0 when the extra is absent, and 0 matches no case in initData.
     */
    private int description = 0;

    @Override
    protected void configureWindow() {
        setStatusBarColor(R.color.colorNavBar);
        if (getIntent() != null) {
            description = getIntent().getIntExtra(descriptionKey, 0);
        } else {
            finish();
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // For example, an extra of 2 sets the withdraw title and list. A missing or unknown value
        // such as 0 or 4 hits default and leaves whatever text the layout defines.
        switch (description) {
            case rechargeType:
                tvMainTopTitle.setText(R.string.recharge_tips);
                tvDescription.setText(R.string.recharge_description_list);
                break;
            case withdrawType:
                tvMainTopTitle.setText(R.string.withdraw_description);
                tvDescription.setText(R.string.withdraw_description_list);
                break;
            case tiyanjinType:
                tvMainTopTitle.setText(R.string.tiyanjin_description);
                tvDescription.setText(R.string.tiyanjin_description_list);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_description_layout;
    }


    @OnClick(R.id.main_top_left)
    public void onClick() {
        // Handled as a system back press, so it follows the same path as the hardware back key.
        onBackPressed();
    }
}

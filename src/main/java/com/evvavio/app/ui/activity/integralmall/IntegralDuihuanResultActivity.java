/*
 * Shows the result of a points exchange order held in one DuihuanPointDao. initData takes the
 * order from saved state when the activity is recreated, and otherwise from the launching Intent
 * under PRODUCT_RESULT_KEY. It then calls bindProductData, which fills every view, so the order
 * must be assigned before binding. The product type decides the layout: a virtual one with card
 * code and password, or a physical one with address and recipient. Clicks log analytics events and
 * then go back, open the exchange list or copy the card password.
 */
package com.evvavio.app.ui.activity.integralmall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.PhoneUtil;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.entities.DuihuanPointDao;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.ImageLoaderUtil;
import com.evvavio.base.util.ToastUtil;

public class IntegralDuihuanResultActivity extends BaseActivity {

    /**
     * Bundle and Intent key for the order. A caller launching this screen must put a Serializable
     * DuihuanPointDao under it, because binding reads the object's getters directly.
     */
    public static final String PRODUCT_RESULT_KEY = "productresult";
    @BindView(R.id.tv_main_top_title)
    protected TextView tvMainTopTitle;
    @BindView(R.id.main_top_left)
    ImageView mainTopLeft;
    @BindView(R.id.tv_productname)
    TextView tvProductname;
    @BindView(R.id.tv_orderstatus)
    TextView tvOrderstatus;
    @BindView(R.id.iv_productimg)
    ImageView ivProductimg;
    @BindView(R.id.tv_productscore)
    TextView tvProductscore;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_costpoint)
    TextView tvCostpoint;
    @BindView(R.id.tv_ordertime)
    TextView tvOrdertime;
    @BindView(R.id.tv_orderno)
    TextView tvOrderno;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_userinfo)
    TextView tvUserinfo;
    @BindView(R.id.tv_arriveinfo)
    TextView tvArriveinfo;
    @BindView(R.id.tv_duihuanlist)
    TextView tvDuihuanlist;
    @BindView(R.id.tv_continueduihuan)
    TextView tvContinueduihuan;
    @BindView(R.id.tv_chongzhiinfo)
    TextView tvChongzhiinfo;
    @BindView(R.id.rl_cardinfo)
    RelativeLayout rlCardinfo;
    @BindView(R.id.tv_cardnum)
    TextView tvCardnum;
    @BindView(R.id.tv_cardpassword)
    TextView tvCardpassword;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    /**
     * The order on screen. It is written in onSaveInstanceState and read back in both initData and
     * onRestoreInstanceState, so a recreated activity shows the same order.
     */
    private DuihuanPointDao productDao;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_integralduihuan_result;
    }

    @Override
    protected String getPageName() {
        return "pv_3_5_0_point_mall_product_exchange_OK";
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The order is stored under the same key that initData and onRestoreInstanceState read
        // back.
        outState.putSerializable(PRODUCT_RESULT_KEY, productDao);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // On recreation this runs after initData and re-reads the same key, so the field keeps the
        // identical saved order; the views are not rebound here.
        productDao = (DuihuanPointDao) savedInstanceState.getSerializable(PRODUCT_RESULT_KEY);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // A non-null bundle means the activity is being recreated, and the saved copy is used
        // instead of the Intent extra.
        if (savedInstanceState != null) {
            productDao = (DuihuanPointDao) savedInstanceState.getSerializable(PRODUCT_RESULT_KEY);
        } else {
            productDao = (DuihuanPointDao) getIntent().getSerializableExtra(PRODUCT_RESULT_KEY);
        }
        tvMainTopTitle.setText("兑换订单");
        bindProductData();
    }

    /**
     * Copies fields of productDao into the views; it dereferences productDao throughout, so
     * initData calls it only after the field is assigned.
     */
    private void bindProductData() {
        ImageLoaderUtil.displayWithPlaceholder(productDao.getImageUrl(), ivProductimg, R.drawable.jf_img_m);
        tvProductname.setText(productDao.getProductName());
        tvProductscore.setText(productDao.getPointPrice());
        // The quantity gets an x prefix, so a buy amount of 2 shows as x2.
        tvNum.setText("x" + productDao.getBuyAmount());
        // The total cost gets the points unit appended, so a total of 500 shows as 500积分.
        tvCostpoint.setText(productDao.getTotalPointPrice() + "积分");

        // The status label comes from the shop status code 1 to 5 combined with the product type.
        // Types 1 and 2 get the issuing wording (发放); any other type gets the shipping wording
        // (发货). Status 4 with type 1 shows 发放失败, while status 4 with type 3 shows 发货失败. Statuses 2
        // and 3 give the same label, and any other status leaves the label as it was.
        if ("1".equals(productDao.getShopStatus())) {
            if ("2".equals(productDao.getProductType()) || "1".equals(productDao.getProductType())) {
                tvOrderstatus.setText("待发放");
            } else {
                tvOrderstatus.setText("待发货");
            }

        } else if ("2".equals(productDao.getShopStatus())) {
            if ("2".equals(productDao.getProductType()) || "1".equals(productDao.getProductType())) {
                tvOrderstatus.setText("已发放");
            } else {
                tvOrderstatus.setText("已发货");
            }

        } else if ("3".equals(productDao.getShopStatus())) {
            if ("2".equals(productDao.getProductType()) || "1".equals(productDao.getProductType())) {
                tvOrderstatus.setText("已发放");
            } else {
                tvOrderstatus.setText("已发货");
            }

        } else if ("4".equals(productDao.getShopStatus())) {
            if ("2".equals(productDao.getProductType()) || "1".equals(productDao.getProductType())) {
                tvOrderstatus.setText("发放失败");
            } else {
                tvOrderstatus.setText("发货失败");
            }

        } else if ("5".equals(productDao.getShopStatus())) {
            if ("2".equals(productDao.getProductType()) || "1".equals(productDao.getProductType())) {
                tvOrderstatus.setText("发放异常");
            } else {
                tvOrderstatus.setText("发货异常");
            }

        }
        tvOrdertime.setText(productDao.getOrderTime());
        tvOrderno.setText(productDao.getOrderNo());

        // Product types 1 and 2 count as virtual goods, the same test used for the status wording;
        // every other type counts as physical.
        if ("2".equals(productDao.getProductType()) || "1".equals(productDao.getProductType())) {
            //虚拟
            tvAddress.setVisibility(View.GONE);
            tvUserinfo.setVisibility(View.GONE);
            tvArriveinfo.setVisibility(View.GONE);
            // The card block with code and password appears only when a code number exists.
            // Otherwise it is set to GONE so it takes no space.
            if (!TextUtils.isEmpty(productDao.getCodeNo())){
                rlCardinfo.setVisibility(View.VISIBLE);
                tvCardnum.setText(productDao.getCodeNo());
                tvCardpassword.setText(productDao.getCodePsw());
            }else{
                rlCardinfo.setVisibility(View.GONE);
            }
        } else {
            //实物
            tvAddress.setVisibility(View.VISIBLE);
            tvUserinfo.setVisibility(View.VISIBLE);
            tvArriveinfo.setVisibility(View.VISIBLE);
            tvAddress.setText(productDao.getCompleteAddress());
            // Receiver name and phone share one line, separated by two spaces.
            tvUserinfo.setText(productDao.getReceiver() + "  " + productDao.getPhone());
        }

        // An empty top message hides the view with INVISIBLE rather than GONE, so the view keeps
        // its space in the layout.
        if (!TextUtils.isEmpty(productDao.getTopMsg())) {
            tvChongzhiinfo.setVisibility(View.VISIBLE);
            tvChongzhiinfo.setText(productDao.getTopMsg());
        } else {
            tvChongzhiinfo.setVisibility(View.INVISIBLE);
        }

    }

    @OnClick({R.id.main_top_left, R.id.tv_duihuanlist, R.id.tv_continueduihuan, R.id.tv_copy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_top_left:
                // Back and continue both leave through onBackPressed; they differ only in the
                // analytics event they log.
                StatEvents.onEvent(activity, "c_3_5_0_point_mall_product_exchange_OK_back");
                onBackPressed();
                break;
            case R.id.tv_duihuanlist:
                StatEvents.onEvent(activity, "c_3_5_0_point_mall_product_exchange_OK_mine");
                // Opens the exchange list on top of this screen without finishing it.
                ActivityLauncher.startActivity(activity, IntegralDuihuanListActivity.class);
                break;
            case R.id.tv_continueduihuan:
                StatEvents.onEvent(activity, "c_3_5_0_point_mall_product_exchange_OK_continue");
                onBackPressed();
                break;
            case R.id.tv_copy:
                // Copies the card password, not the card number, to the clipboard, then confirms
                // with a toast.
                PhoneUtil.copyToClipboard(activity, productDao.getCodePsw());
                ToastUtil.showShort(activity,"复制成功");
                break;
        }
    }


}

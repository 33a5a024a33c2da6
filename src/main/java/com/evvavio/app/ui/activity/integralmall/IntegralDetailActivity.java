/*
 * Shows a points-mall product detail screen: the product is fetched on a background thread, the
 * result comes back through handleMessage, and showDetail renders the name, point price, stock, a
 * banner pager and a spec page in a WebView. The exchange button opens a bottom dialog where the
 * quantity is stepped up or down against stock, the user's points and a per-user cap, and the cost
 * is recomputed from the point price at each step. The order is submitted on another thread. On
 * success, a second Handler waits 100 ms and then opens IntegralDuihuanActivity with the product
 * and order identifiers. productId and myScore are carried across recreation in the saved-instance
 * Bundle.
 */
package com.evvavio.app.ui.activity.integralmall;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.LogUtil;
import com.evvavio.app.commom.util.ScreenUtil;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.adapter.IntegralBannerPagerAdapter;
import com.evvavio.app.ui.entities.IntegralBannerDao;
import com.evvavio.app.ui.entities.IntegralDetailDao;
import com.evvavio.app.ui.entities.IntegralDuihuanDetailEntity;
import com.evvavio.app.ui.entities.SubmitOrderDao;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.app.ui.view.LoopViewPager;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.StringUtil;
import com.evvavio.base.util.ToastUtil;
import com.evvavio.base.util.exception.BusinessException;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城商品详情
 */
public class IntegralDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Key for the product id in both the launching Intent and the saved-state Bundle.
     */
    public static final String PRODUCT_ID_EXTRA = "productid";
    /**
     * Key for the user's current points, kept as a string and compared numerically with prices
     * through StringUtil.
     */
    public static final String SCORE_EXTRA = "myscore";
    /**
     * Static, so it is shared by every instance of this activity. onResume reloads while it is
     * true, and both load outcomes (what 0 and 1) set it back to false.
     */
    public static boolean needRefresh=false;
    /**
     * Action codes dispatched by updateAddState; of these, only ACTION_ADD_ENABLED changes
     * quantity and cost.
     */
    public static final int ACTION_STOCK_ERROR=0;
    public static final int ACTION_CLEAR_ERROR=1;
    public static final int ACTION_POINTS_ERROR=2;
    public static final int ACTION_ADD_DISABLED=3;
    public static final int ACTION_USER_LIMIT_ERROR=4;
    public static final int ACTION_ADD_DISABLED_ONLY=5;
    public static final int ACTION_ADD_ENABLED=6;

    /**
     * Carry the same numeric values, 0 to 4, as the first five ACTION_ codes.
     */
    public static final int STOCK_ERROR = 0;
    public static final int ADD_DISABLED_CLEAR = 1;
    public static final int POINTS_ERROR = 2;
    public static final int ADD_DISABLED = 3;
    public static final int USER_LIMIT_ERROR = 4;
    @BindView(R.id.tv_main_top_title)
    protected TextView tvMainTopTitle;
    @BindView(R.id.main_top_left)
    ImageView mainTopLeft;
    @BindView(R.id.tv_num)
    TextView tvNum;//剩余个数
    @BindView(R.id.tv_point)
    TextView tvPoint;//商品积分
    @BindView(R.id.tv_projuctName)
    TextView tvProjuctName;//积分产品名称
    @BindView(R.id.btn_duihuan)
    Button btnDuihuan;//兑换按钮
    @BindView(R.id.error_view)
    FrameLayout errorView;
    @BindView(R.id.rl_duihuan)
    RelativeLayout rlDuihuan;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.banner_viewpager)
    LoopViewPager bannerViewpager;
    @BindView(R.id.tv_shownum)
    TextView tvShownum;
    /**
     * A new dialog is built on each showDialog call; the order paths in handleMessage and in
     * handler dismiss it.
     */
    private Dialog dialog;
    private String productId;
    private String myScore;
    /**
     * Cost of the current quantity with trailing zero decimals dropped; it is passed on to the
     * next screen as the consumed points.
     */
    private String costScore;
    /**
     * Selected quantity in the dialog. fillDialog resets it to 1, and decreaseQuantity only
     * decrements above 1, so it stays at least 1.
     */
    private int quantity = 1;
    private View dialogView;
    /**
     * Set only by showDetail. The dialog code and the exchange button handler read it and assume a
     * load has already succeeded.
     */
    private IntegralDetailDao detail;
    private WebViewClient webViewClient;

    /**
     * onPageSelected uses its size for the page counter.
     */
    private List<IntegralBannerDao> bannerList;
    private List<IntegralBannerDao> defaultBannerList;


    /**
     * The exchange button state is picked in priority order. Status "-1" means sold out. Otherwise
     * the per-user cap counts as reached when the cap is above 0 and no greater than buySum.
     * Otherwise points count as short when the price exceeds myScore. Otherwise the button is
     * enabled. Example: cap 2, buySum 2 gives a comparison of 0, which is ≤0, and the cap is >0,
     * so the button is disabled with the limit text. A cap of "0" never trips this branch.
     */
    private void showDetail(IntegralDetailDao detailDao) {
        detail = detailDao;
        errorView.setVisibility(View.GONE);
        rlDuihuan.setVisibility(View.VISIBLE);
        tvProjuctName.setText(detailDao.getProductBasicInfo().getProductName());
        tvPoint.setText(StringUtil.dropZeroDecimal(detailDao.getProductBasicInfo().getPointPrice()));
        tvNum.setText(detailDao.getProductBasicInfo().getExistAmount());
        bannerList = detailDao.getProductImageList();

        if (detailDao.getProductBasicInfo().getSubSaleStatus().equals("-1")) {
            btnDuihuan.setEnabled(false);
            btnDuihuan.setText("已售罄");
        } else if (StringUtil.compareNumbers(detailDao.getProductBasicInfo().getMaxSaleAmountPerUser(), detailDao.getBuySum())<=0 &&
                StringUtil.compareNumbers(detailDao.getProductBasicInfo().getMaxSaleAmountPerUser(),"0")>0) {
            btnDuihuan.setEnabled(false);
            btnDuihuan.setText("您已达兑换上限");
        } else if (StringUtil.compareNumbers(detailDao.getProductBasicInfo().getPointPrice(), myScore) > 0) {
            btnDuihuan.setEnabled(false);
            btnDuihuan.setText("您的当前积分不足");
        } else {
            btnDuihuan.setText("立即兑换");
            btnDuihuan.setEnabled(true);
        }
        // Falls back to a single built-in drawable banner when the product has no images.
        if (bannerList != null && bannerList.size() > 0) {
            showBanner();
        } else {
            showDefaultBanner();
        }

        // The specification field is loaded as a URL, so the spec content comes from the WebView
        // and not from native views.
        webview.loadUrl(detailDao.getProductBasicInfo().getSpecification());
    }

    /**
     * Hides the exchange bar and shows the tappable error view, which retries loadDetail in
     * onClick.
     */
    private void showError() {
        errorView.setVisibility(View.VISIBLE);
        rlDuihuan.setVisibility(View.GONE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // After recreation the saved Bundle wins over the Intent extras.
        if (savedInstanceState != null) {
            productId = savedInstanceState.getString(PRODUCT_ID_EXTRA);
            myScore = savedInstanceState.getString(SCORE_EXTRA);
        } else {
            productId = getIntent().getStringExtra(PRODUCT_ID_EXTRA);
            myScore = getIntent().getStringExtra(SCORE_EXTRA);
        }
        tvMainTopTitle.setText("商品详情");
        // Settings and the WebViewClient must be in place before showDetail calls loadUrl, or the
        // spec page would load without them.
        setupWebView();
        loadDetail();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integraldetail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on return only when the static flag was raised; otherwise the shown detail is
        // kept.
        if (needRefresh){
            loadDetail();
        }
    }

    /**
     * setupDialog fills and wires views through dialogView before it becomes the content view,
     * since lookups go through dialogView and not the dialog. The bottom gravity and full screen
     * width are applied to the window's attributes.
     */
    private void showDialog() {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_integral_duihuanbottom, null);
        setupDialog();
        dialog.setContentView(dialogView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtil.getScreenWidth(activity);
        dialog.show();
    }

    /**
     * Fills the views first so the add-button state and quantity are set before any click can
     * reach the listeners.
     */
    private void setupDialog() {
        fillDialog();
        bindDialogListeners();
    }

    /**
     * iv_add leads to increaseQuantity and iv_plus leads to decreaseQuantity; the next button
     * submits the order with the current quantity.
     */
    private void bindDialogListeners() {
        TextView tv_next = (TextView) dialogView.findViewById(R.id.tv_next);
        RelativeLayout rl_close = (RelativeLayout) dialogView.findViewById(R.id.rl_close);
        ImageView iv_add = (ImageView) dialogView.findViewById(R.id.iv_add);
        ImageView iv_plus = (ImageView) dialogView.findViewById(R.id.iv_plus);

        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatEvents.onEvent(activity, "c_3_5_0_point_mall_product_detail_exchange_next");
                onNextClick();
            }

        });
        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatEvents.onEvent(activity, "c_3_5_0_point_mall_product_detail_exchange_close");
                dialog.dismiss();
            }
        });
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                increaseQuantity();
            }

        });
        iv_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                decreaseQuantity();
            }

        });


    }

    /**
     * Resets the dialog to one unit: decrement off, cost = 1 × price, error hidden. The add icon
     * is then greyed if a second unit is impossible: buySum+1 equals the cap, 2 exceeds stock, or
     * myScore is below the cost of 2. Example: price 300, score 500, so the cost of 2 is 600,
     * which is over 500, and the icon is greyed. Only the image changes, and increaseQuantity
     * checks the limits again on each click.
     */
    private void fillDialog() {
        ImageView iv_plus = (ImageView) dialogView.findViewById(R.id.iv_plus);
        TextView tv_choosenum = (TextView) dialogView.findViewById(R.id.tv_choosenum);
        TextView tv_myscore = (TextView) dialogView.findViewById(R.id.tv_myscore);
        TextView tv_cost = (TextView) dialogView.findViewById(R.id.tv_cost);
        TextView tv_errorinfo = (TextView) dialogView.findViewById(R.id.tv_errorinfo);
        TextView tv_productname = (TextView) dialogView.findViewById(R.id.tv_productname);
        ImageView iv_add = (ImageView) dialogView.findViewById(R.id.iv_add);

        iv_plus.setEnabled(false);
        tv_productname.setText(detail.getProductBasicInfo().getProductName());
        quantity = 1;
        tv_choosenum.setText("" + quantity);
        costScore = StringUtil.dropZeroDecimal(calcCost("" + quantity));
        tv_myscore.setText("我的积分：" + myScore);
        tv_cost.setText("消耗积分：" + costScore);
        tv_errorinfo.setVisibility(View.INVISIBLE);
        if (StringUtil.compareNumbers(detail.getProductBasicInfo().getMaxSaleAmountPerUser(), userTotal(quantity)) == 0) {
            iv_add.setImageResource(R.drawable.jf_btn_add_disabled);
        } else if (StringUtil.compareNumbers("" + (quantity + 1), detail.getProductBasicInfo().getExistAmount()) > 0) {
            iv_add.setImageResource(R.drawable.jf_btn_add_disabled);
        } else if (StringUtil.compareNumbers(myScore, calcCost("" + (quantity + 1))) < 0) {
            iv_add.setImageResource(R.drawable.jf_btn_add_disabled);
        }
    }

    private void onNextClick() {
        submitOrder();
    }

    /**
     * The first matching branch wins. The order matters: running ACTION_ADD_ENABLED before a
     * disabling action lets the greyed image overwrite the normal image that the increment just
     * set.
     */
    private void increaseQuantity() {
        // Next unit is the last in stock, is affordable and the cap is not reached: increment,
        // then grey the add icon. Example: stock 3, quantity 2, price 100, score 500 gives 3 == 3
        // and 300 ≤ 500, so quantity becomes 3 and the icon is greyed.
        if (StringUtil.compareNumbers(detail.getProductBasicInfo().getExistAmount(), "" + (quantity + 1)) == 0
                && StringUtil.compareNumbers(calcCost("" + (quantity + 1)), myScore) <= 0 && !atUserLimit()) {
            updateAddState(ACTION_ADD_ENABLED);
            updateAddState(ACTION_CLEAR_ERROR);
        } else if (StringUtil.compareNumbers(detail.getProductBasicInfo().getExistAmount(), "" + (quantity)) == 0) {
            updateAddState(ACTION_STOCK_ERROR);
        } else if (StringUtil.compareNumbers(calcCost("" + (quantity + 1)), myScore) > 0) {
            updateAddState(ACTION_POINTS_ERROR);
        } else if (StringUtil.compareNumbers(calcCost("" + (quantity + 2)), myScore) > 0 && !atUserLimit()) {
            updateAddState(ACTION_ADD_ENABLED);
            updateAddState(ACTION_ADD_DISABLED);
        } else if (StringUtil.compareNumbers(detail.getProductBasicInfo().getMaxSaleAmountPerUser(), userTotal(quantity + 1)) == 0) {
            updateAddState(ACTION_ADD_ENABLED);
            updateAddState(ACTION_ADD_DISABLED_ONLY);
        } else if (StringUtil.compareNumbers(detail.getProductBasicInfo().getMaxSaleAmountPerUser(), userTotal(quantity)) == 0) {
            updateAddState(ACTION_USER_LIMIT_ERROR);
        } else {
            updateAddState(ACTION_ADD_ENABLED);
        }

    }

    /**
     * Only acts above 1. Going down one unit lifts any stock, points or cap limit just hit, so the
     * add icon is restored and the error is hidden. The decrement control is disabled again once
     * the quantity reaches 1.
     */
    private void decreaseQuantity() {
        ImageView iv_add = (ImageView) dialogView.findViewById(R.id.iv_add);
        ImageView iv_plus = (ImageView) dialogView.findViewById(R.id.iv_plus);
        TextView tv_errorinfo = (TextView) dialogView.findViewById(R.id.tv_errorinfo);
        TextView tv_cost = (TextView) dialogView.findViewById(R.id.tv_cost);
        TextView tv_choosenum = (TextView) dialogView.findViewById(R.id.tv_choosenum);

        if (quantity > 1) {
            iv_add.setImageResource(R.drawable.jf_btn_add_n);
            tv_errorinfo.setVisibility(View.INVISIBLE);
            quantity--;
            costScore = StringUtil.dropZeroDecimal(calcCost("" + quantity));
            tv_cost.setText("消耗积分：" + costScore);
            tv_choosenum.setText("" + quantity);
            if (quantity == 1) {
                iv_plus.setEnabled(false);
            }
        }
    }

    /**
     * Dialog views are looked up on every call. The error texts print the current quantity as the
     * most that can be exchanged, so callers must not increment before a stock or points error.
     */
    private void updateAddState(int action) {
        ImageView iv_add = (ImageView) dialogView.findViewById(R.id.iv_add);
        TextView tv_errorinfo = (TextView) dialogView.findViewById(R.id.tv_errorinfo);
        ImageView iv_plus = (ImageView) dialogView.findViewById(R.id.iv_plus);
        TextView tv_choosenum = (TextView) dialogView.findViewById(R.id.tv_choosenum);
        TextView tv_cost = (TextView) dialogView.findViewById(R.id.tv_cost);
        switch (action) {
            case ACTION_STOCK_ERROR:
                tv_errorinfo.setVisibility(View.VISIBLE);
                tv_errorinfo.setText("库存不足，当前最多兑换" + quantity + "个");
                break;
            case ACTION_CLEAR_ERROR:
                tv_errorinfo.setVisibility(View.INVISIBLE);
                iv_add.setImageResource(R.drawable.jf_btn_add_disabled);
                break;
            case ACTION_POINTS_ERROR:
                tv_errorinfo.setVisibility(View.VISIBLE);
                tv_errorinfo.setText("积分不足，当前最多兑换" + quantity + "个");
                iv_add.setImageResource(R.drawable.jf_btn_add_disabled);
                break;
            case ACTION_ADD_DISABLED:
                iv_add.setImageResource(R.drawable.jf_btn_add_disabled);
                break;
            case ACTION_USER_LIMIT_ERROR:
                tv_errorinfo.setVisibility(View.VISIBLE);
                // Shows the raw per-user cap, not the number of units left after earlier
                // purchases.
                tv_errorinfo.setText("该商品单账户仅限兑换" + detail.getProductBasicInfo().getMaxSaleAmountPerUser() + "个");
                break;
            case ACTION_ADD_DISABLED_ONLY:
                iv_add.setImageResource(R.drawable.jf_btn_add_disabled);
                break;
            case ACTION_ADD_ENABLED:
                tv_errorinfo.setVisibility(View.INVISIBLE);
                iv_add.setImageResource(R.drawable.jf_btn_add_n);
                iv_plus.setEnabled(true);
                quantity++;
                costScore = StringUtil.dropZeroDecimal(calcCost("" + quantity));
                tv_cost.setText("消耗积分：" + costScore);
                tv_choosenum.setText("" + quantity);
                break;
        }
    }


    /**
     * Multiplies quantity by the point price as strings through StringUtil. Callers trim the
     * result with dropZeroDecimal for display.
     */
    private String calcCost(String quantity) {
        return StringUtil.multiply2(quantity, detail.getProductBasicInfo().getPointPrice());
    }

    /**
     * Adds buySum to count, giving the user's total if count more units are bought; this is the
     * value compared with the per-user cap.
     */
    private String userTotal(int count) {
        return StringUtil.add2(detail.getBuySum(), "" + count);
    }

    /**
     * True only when the cap is positive and buySum + quantity ≥ cap; a cap of 0 means no limit.
     * Example: cap 5, buySum 3, quantity 2 gives 5 ≤ 5, so the result is true.
     */
    private boolean atUserLimit() {
        String max = detail.getProductBasicInfo().getMaxSaleAmountPerUser();
        return StringUtil.compareNumbers(max, "0") > 0 && StringUtil.compareNumbers(max, userTotal(quantity)) <= 0;
    }

    private void loadDetail() {
        // The loading dialog shown here is dismissed in handleMessage, which runs for every
        // outcome.
        showLoading();
        new Thread() {
            @Override
            public void run() {
                try {
                    AutoParseBaseResp<IntegralDetailDao> resp = appStateManager.getIntegralDetail(productId);
                    // A success posts what 0 with the data. A null or unsuccessful response, or a
                    // BusinessException, posts what 1, which shows the error view.
                    if (resp != null && resp.isSuccessNew()) {
                        uiHandler.obtainMessage(0, resp.getData()).sendToTarget();
                    } else {
                        uiHandler.obtainMessage(1).sendToTarget();
                    }
                } catch (BusinessException e) {
                    e.printStackTrace();
                    uiHandler.obtainMessage(1).sendToTarget();
                }
            }
        }.start();
    }

    /**
     * 提交订单接口
     */
    private void submitOrder() {
        showLoading();
        new Thread() {
            @Override
            public void run() {
                try {
                    // quantity and detail are read from the worker thread at submit time, and the
                    // price is sent with zero decimals trimmed.
                    AutoParseBaseResp<SubmitOrderDao> resp = appStateManager.submitIntegralOrder(detail.getProductBasicInfo().getProductId(), detail.getProductBasicInfo().getProductSubId(),
                            quantity + "", StringUtil.dropZeroDecimal(detail.getProductBasicInfo().getPointPrice()));
                    if (resp != null && resp.isSuccessNew()) {
                        // Outcomes: what 2 carries the SubmitOrderDao, what 3 carries the server
                        // error message (null when there is no response), and what 4 marks a
                        // BusinessException.
                        uiHandler.obtainMessage(2, resp.getData()).sendToTarget();
                    } else {
                        uiHandler.obtainMessage(3, resp != null ? resp.getErrormsg() : null).sendToTarget();
                    }
                } catch (BusinessException e) {
                    e.printStackTrace();
                    uiHandler.obtainMessage(4).sendToTarget();
                }
            }
        }.start();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keeps the two inputs that initData and onRestoreInstanceState read back under the same
        // keys.
        outState.putString(PRODUCT_ID_EXTRA, productId);
        outState.putString(SCORE_EXTRA, myScore);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        productId = state.getString(PRODUCT_ID_EXTRA);
        myScore = state.getString(SCORE_EXTRA);

    }

    @Override
    protected String getPageName() {
        // Page-view name reported for analytics.
        return "pv_3_5_0_point_mall_product_detail";
    }


    /**
     * 初始化webview
     */
    private void setupWebView() {
        // Configures scrolling, zoom, wide viewport, JavaScript and storage. The cache mode
        // follows connectivity: LOAD_NO_CACHE when a network is connected, LOAD_CACHE_ELSE_NETWORK
        // otherwise. The cacheMode string only holds the network type name for logging.
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webview.setHorizontalScrollBarEnabled(false); // 水平滚动条
        webview.setOverScrollMode(View.OVER_SCROLL_NEVER);

        WebSettings settings = webview.getSettings();
        settings.setSupportZoom(true);  // 支持缩放
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadsImagesAutomatically(true); // 图片自动加载
        settings.setJavaScriptEnabled(true);  // 支持js
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);  // 允许访问文件
        settings.setDatabaseEnabled(true);  // 支持数据库
        settings.setLoadWithOverviewMode(true);
        // 要让DOM storage起作用
        settings.setDomStorageEnabled(true);// DOM Storage
        settings.setSavePassword(false);
        settings.setSaveFormData(true);
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connManager.getActiveNetworkInfo();
        String cacheMode;
        if (info != null && info.isConnected()) {
            cacheMode = info.getTypeName();
            Log.d(TAG, "current network: " + cacheMode);
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 从服务器下载新数据
        } else {
            Log.d(TAG, "No network is connected, use cache");
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 从缓存加载
        }


        //// 以下处理支持4.1以上版本的Jelly Bean
        if (Build.VERSION.SDK_INT >= 16) {
            settings.setAllowFileAccessFromFileURLs(false);//设置不允许JS访问file协议文件
            settings.setAllowUniversalAccessFromFileURLs(false);//设置不允许通过file url查询远程资源
        }

        if (Build.VERSION.SDK_INT >= 12) {
            settings.setAllowContentAccess(true); //设置是否允许WebView使用ContentProvider
        }
        if (Build.VERSION.SDK_INT >= 17) {
            //播放媒体文件需要用户手势触发
            settings.setMediaPlaybackRequiresUserGesture(true);
        }
        //判断Android版本是否大于等于5.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //兼容模式
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }


        setupWebViewClient();
    }

    /**
     * Keeps every link navigation inside this WebView by loading the URL itself and returning
     * true. The loading dialog is shown when a page starts and dismissed when it finishes or
     * fails.
     */
    private void setupWebViewClient() {
        webViewClient = new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                LogUtil.logPlain("shouldOverrideUrlLoading");
                webView.loadUrl(s);
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                LogUtil.logPlain("onPageFinished");
                super.onPageFinished(webView, s);
                // The WebView is revealed only after a page has fully loaded.
                webview.setVisibility(View.VISIBLE);
                dismissAllDialogs();
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                LogUtil.logPlain("onPageStarted");
                super.onPageStarted(webView, s, bitmap);
                // Skips the loading dialog when the activity is no longer attached to a window.
                if (isAttached()) {
                    showLoading();
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // 证书校验失败时取消加载
                sslErrorHandler.cancel();
            }


            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {//webview加载失败,
                super.onReceivedError(webView, request, error);

                LogUtil.logPlain("onReceivedErrorerror=" + error.toString());
                // Only main-frame failures stop loading and blank the view; a failed subresource
                // just closes the loading dialog.
                if (request.isForMainFrame()) {
                    webView.stopLoading();
                    webView.clearView();
                }

                dismissAllDialogs();
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);

                LogUtil.logWarning("onReceivedHttpError", "errorCode=" + errorResponse.getStatusCode());

            }

        };


        webview.setWebViewClient(webViewClient);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView's resources once the activity is being destroyed.
        if (webview != null) webview.destroy();
    }

    @OnClick({R.id.main_top_left, R.id.btn_duihuan, R.id.error_view})
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.main_top_left:
                onBackPressed();
                break;
            case R.id.btn_duihuan:
                StatEvents.onEvent(activity, "c_3_5_0_point_mall_product_detail_exchange");
                // A stock string of "0" shows a toast and reloads, so the screen refreshes before
                // any dialog opens.
                if (detail.getProductBasicInfo().getExistAmount().equals("0")) {
                    ToastUtil.showShort(activity, "库存不足,请稍候再试");
                    loadDetail();
                } else {
                    showDialog();
                }
                break;
            case R.id.error_view:
                // Tapping the error view retries the detail request.
                loadDetail();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Converts the 0-based position to a 1-based counter. Example: position 1 with 3 banners
        // shows "2/3".
        tvShownum.setText((position + 1) + "/" + bannerList.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void handleMessage(Message msg) {
        // Dismisses the loading dialog first, whatever the message code.
        dismissAllDialogs();
        switch (msg.what) {
            case 0:
                showDetail((IntegralDetailDao) msg.obj);
                needRefresh=false;
                break;
            case 1:
                showError();
                needRefresh=false;
                break;
            // The order data is passed on in a fresh Message to handler after 100 ms. The new
            // Message keeps the default what of 0, which handler does not check.
            case 2:
                Message message = new Message();
                message.obj = msg.obj;
                handler.sendMessageDelayed(message, 100);
                break;
            case 3:
                // On failure the dialog closes, the server message or a default text is shown, and
                // the detail is reloaded so stock and limits are current.
                dialog.dismiss();
                String error = (String) msg.obj;
                Toast.makeText(activity, TextUtils.isEmpty(error) ? "提交订单失败" : error, Toast.LENGTH_SHORT).show();
                loadDetail();
                break;
            case 4:
                // A network exception keeps the exchange dialog open so the user can try again.
                Toast.makeText(activity, "网络异常，请重新操作", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    /**
     * Created in the field initializer, so it uses the looper of the thread building the activity.
     * It closes the dialog and packs a product summary built from detail, costScore and quantity
     * as they are when it runs, plus the order number and id, then starts IntegralDuihuanActivity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle bundle = new Bundle();
            IntegralDuihuanDetailEntity dd = new IntegralDuihuanDetailEntity();
            dd.setProductUrl(detail.getProductBasicInfo().getImageUrl());
            dd.setProductName(detail.getProductBasicInfo().getProductName());
            dd.setProductCostScore(costScore);
            dd.setProductNum("" + quantity);
            dd.setProductType(detail.getProductBasicInfo().getProductType());
            dd.setProductScore(detail.getProductBasicInfo().getPointPrice());
            dd.setProductId(detail.getProductBasicInfo().getProductId());
            dd.setProductSubId(detail.getProductBasicInfo().getProductSubId());
            bundle.putSerializable("product", dd);
            SubmitOrderDao orderDao = (SubmitOrderDao) msg.obj;
            bundle.putString("orderno", orderDao.getOrderNo());
            bundle.putString("orderid", orderDao.getOrderId());
            ActivityLauncher.startActivityWithBundle(activity, bundle, IntegralDuihuanActivity.class);
        }
    };


    private void showBanner() {
        // Attaches the real images, starts at page 0 and shows the counter from "1/n".
        bannerViewpager.setAdapter(new IntegralBannerPagerAdapter(activity, bannerList));
        bannerViewpager.setCurrentItem(0);
        bannerViewpager.setOnPageChangeListener(this);
        tvShownum.setVisibility(View.VISIBLE);
        tvShownum.setText("1/" + bannerList.size());
    }


    private void showDefaultBanner() {
        // Returns early when real images exist, so the default never replaces them.
        if (bannerList != null && bannerList.size() > 0) return;
        if (defaultBannerList == null) {
            defaultBannerList = new ArrayList<>();
        }
        // The list is cleared before the add, so it always holds exactly one banner.
        defaultBannerList.clear();

        IntegralBannerDao banner = new IntegralBannerDao();
        banner.imageUrl = "drawable://" + R.drawable.yhq_banner;
        defaultBannerList.add(banner);
        bannerViewpager.setAdapter(new IntegralBannerPagerAdapter(activity, defaultBannerList));
        bannerViewpager.setCurrentItem(0);
        bannerViewpager.setOnPageChangeListener(this);
        // With a single default image the page counter is hidden.
        tvShownum.setVisibility(View.GONE);
    }
}

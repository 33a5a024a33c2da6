/*
 * Hosts an H5 page in a WebView configured from intent extras, and connects that page to native
 * code. IntentBuilder packs the extras. initData reads the URL, load type, titles and right-button
 * settings, then loads the page by GET or POST. The WebViewClient switches between the page and
 * the error view, and the chrome client copies page titles into the toolbar. A JsBridge registered
 * as "evvavio" is given uiHandler, so messages it posts there are handled in handleMessage: show
 * the share dialog, show the error view, load a URL or answer a login request. EventBus messages
 * for login and share results call page functions through javascript: URLs built from an object
 * name and a function name.
 */
package com.evvavio.app.ui.activity.web;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.evvavio.app.R;
import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.commom.jsbridge.JsBridge;
import com.evvavio.app.commom.util.AppConfig;
import com.evvavio.app.commom.util.JsonUtil;
import com.evvavio.app.commom.util.LogUtil;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.activity.login.LoginActivity;
import com.evvavio.app.ui.entities.AccountDao;
import com.evvavio.app.ui.entities.LoginPassDao;
import com.evvavio.app.ui.entities.LoginWebDao;
import com.evvavio.app.ui.entities.RiskAssetResultDao;
import com.evvavio.app.ui.entities.ShareDao;
import com.evvavio.app.ui.entities.ShareWebDao;
import com.evvavio.app.ui.entities.message.RefreshWebFromLoginMsg;
import com.evvavio.app.ui.entities.message.UMShareMsg;
import com.evvavio.app.ui.view.dialogfragment.DialogShareFragment;
import com.evvavio.app.ui.view.dialogfragment.callback.ActionListener;
import com.evvavio.app.ui.view.dialogfragment.callback.ConfirmListener;
import com.evvavio.app.ui.view.dialogfragment.confirm.DialogLauncher;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.ToastUtil;
import com.evvavio.base.util.exception.BusinessException;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EvvavioWebActivity extends BaseActivity implements View.OnClickListener {
    public static final String EXTRA_URL = "H5_URL";
    public static final String EXTRA_RIGHT_BTN_TITLE = "H5_right_btn_title";
    public static final String EXTRA_TITLE = "H5_title";
    public static final String EXTRA_PAGENAME = "H5_PAGENAME";
    public static final String EXTRA_RIGHT_CLICK = "H5_right_click";
    public static final String EXTRA_RIGHT_CLICK_URL = "H5_RIGHT_CLICK_URL";
    /**
     * Values of rightClickType. 1 gives the right button its only action, opening rightClickUrl.
     * 3, 4, 5 and 6 make Back ask for confirmation first. 6 also returns RESULT_OK when the risk
     * result dialog is finished.
     */
    public static final int CLICK_TYPE_1 = 1;
    public static final int CLICK_TYPE_2 = 2;
    public static final int CLICK_TYPE_3 = 3;
    public static final int CLICK_TYPE_4 = 4;
    public static final int CLICK_TYPE_5 = 5;
    public static final int CLICK_TYPE_6 = 6;
    /**
     * What codes handled by handleMessage; MSG_5 has no case there and falls to default.
     */
    public static final int MSG_SHARE = 1;
    public static final int MSG_SHOW_ERROR = 2;
    public static final int MSG_LOGIN_RESULT = 3;
    public static final int MSG_LOAD_URL = 4;
    public static final int MSG_5 = 5;
    public static final int MSG_LOGIN_CHECK = 6;
    public static final int MSG_TOAST = 7;


    /**
     * Values of shareState; it switches to STATE_SHARE when a share dialog is opened from a
     * MSG_SHARE message.
     */
    public static final int STATE_NORMAL = 100;
    public static final int STATE_SHARE = 200;

    /**
     * Extra keys are matched by their exact strings, so senders should use these constants or
     * IntentBuilder rather than literals.
     */
    public static final String EXTRA_LOAD_TYPE = "LODE_TYPE";
    public static final String EXTRA_POST_DATA = "POST_STRING";

    /**
     * LOAD_TYPE_GET is the default when the extra is absent; any other value makes initData post
     * postData instead.
     */
    public static final int LOAD_TYPE_POST = 1;
    public static final int LOAD_TYPE_GET = 0;

    private static final String TAG = "webviewActivity";
    private WebView mWebView;
    private View navLayout;
    private ImageView leftButton;
    private TextView titleView;
    private Button rightButton;
    private View errorView;
    private LinearLayout errorLayout;
    private WebViewClient webViewClient;
    private WebChromeClient chromeClient;
    private String url;
    private String title;
    private String postData;
    private String pageTag;
    private String rightBtnTitle = "";
    private String rightClickUrl;
    private int rightClickType = 0;
    /**
     * True when the intent supplied a non-empty title; it stops onReceivedTitle from replacing
     * that title with the page's own.
     */
    private boolean hasFixedTitle;

    /**
     * JavaScript object and function names kept from the last share request; umShareReLoadView
     * calls shareObj.shareFunc(result) only when both are non-empty.
     */
    private String shareObj;
    private String shareFunc;
    private int shareState = STATE_NORMAL;
    private int loadType = LOAD_TYPE_GET;


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_SHARE:
                // The object and function names are saved before the dialog opens, so a share
                // result arriving later over EventBus can still be reported to the page.
                ShareDao shareDao = (ShareDao) msg.obj;
                if (shareDao != null) {
                    shareState = STATE_SHARE;
                    shareObj = shareDao.obj;
                    shareFunc = shareDao.funcName;
                    new DialogShareFragment.ShareBuilder()
                            .setShareType(1)
                            .setTitle(shareDao.title)
                            .setDescription(shareDao.content)
                            .setThumb(new UMImage(activity, shareDao.imageURL))//缩略图
                            .setLinkUrl(shareDao.contentURL)
                            .setEventId("c_2_0_0_invite_channel")
                            .build()
                            .showIn(getSupportFragmentManager());
                } else {
                    LogUtil.logWarning("js share error", "data null ");
                }
                break;

            // Hides the page and shows errorView; onPageFinished reverses this, so a successful
            // reload from the error layout brings the page back.
            case MSG_SHOW_ERROR:
                mWebView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                break;

            case MSG_LOGIN_RESULT:
                // The bundle is expected to hold the page's callback JSON under "reg.key.loginh5";
                // loadLoginJs parses it into the object and function to call.
                Bundle bundle = (Bundle) msg.obj;
                String loginjs = (String) bundle.get("reg.key.loginh5");
                loadLoginJs(loginjs);
                break;

            case MSG_LOAD_URL:
                // Null or empty URLs are ignored, so a bad message leaves the current page in
                // place.
                if (mWebView != null && msg != null && !TextUtils.isEmpty((String) msg.obj)) {
                    String loadurl = (String) msg.obj;
                    mWebView.loadUrl(loadurl);
                }
                break;

            case MSG_LOGIN_CHECK:

                // When logged in, the page is answered at once. Otherwise the same bundle, tagged
                // with src.key = 1, is handed to LoginActivity, so the callback JSON goes along
                // with the login screen.
                if (EvvavioApplication.getInstance().isLoggedIn()) {
                    Bundle loginBundle = (Bundle) msg.obj;
                    String loginJs = (String) loginBundle.get("reg.key.loginh5");
                    loadLoginJs(loginJs);
                } else {
                    Bundle checkBundle = (Bundle) msg.obj;
                    checkBundle.putInt("src.key", 1);
                    ActivityLauncher.startActivityWithBundle(this, checkBundle, LoginActivity.class);
                }
                break;

            case MSG_TOAST:
                ToastUtil.showShort(activity, getString(R.string.asset_fail));
                break;

            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // This registration is paired with the unregister in onDestroy, and both @Subscribe
        // methods depend on it.
        EventBus.getDefault().register(this);

        // Restores any pending share-SDK auth result from savedInstanceState; each callback of the
        // listener is empty, so every outcome is ignored.
        UMShareAPI.get(this).fetchAuthResultWithBundle(this, savedInstanceState, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
            }
        });

        // initData uses mWebView, titleView and rightButton, so those views must already be bound.
        // Settings and clients are installed here, before the first load below.
        initWebSettings();
        // Exposes the bridge to page scripts under the name evvavio and gives it uiHandler, so it
        // can post messages that handleMessage handles.
        mWebView.addJavascriptInterface(new JsBridge(this, uiHandler), "evvavio");

        if (getIntent() != null) {
            url = getIntent().getStringExtra(EXTRA_URL);
            loadType = getIntent().getIntExtra(EXTRA_LOAD_TYPE, LOAD_TYPE_GET);
            postData = getIntent().getStringExtra(EXTRA_POST_DATA);
            title = getIntent().getStringExtra(EXTRA_TITLE);
            pageName = getIntent().getStringExtra(EXTRA_PAGENAME);
            if (!TextUtils.isEmpty(title)) {
                hasFixedTitle = true;
                titleView.setText(title);
            }

            rightBtnTitle = getIntent().getStringExtra(EXTRA_RIGHT_BTN_TITLE);
            rightClickType = getIntent().getIntExtra(EXTRA_RIGHT_CLICK, 0);
            rightClickUrl = getIntent().getStringExtra(EXTRA_RIGHT_CLICK_URL);

            // The right button is shown only when it has a non-empty title; rightClickType alone
            // decides what a tap does.
            if (!TextUtils.isEmpty(rightBtnTitle)) {
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setText(rightBtnTitle);
            } else {
                rightButton.setVisibility(View.GONE);
            }
            LogUtil.logError("url", url != null ? url : "null");

            // GET uses loadUrl. Any other load type posts postData converted with the platform
            // default charset by getBytes, so a non-GET type needs a POST body.
            if (!TextUtils.isEmpty(url)) {
                if (loadType == LOAD_TYPE_GET) {
                    mWebView.loadUrl(url);
                } else {
                    mWebView.postUrl(url, postData.getBytes());
                }
            } else {
                // A missing intent or an empty URL shows a toast and closes the screen instead of
                // leaving a blank WebView.
                ToastUtil.showShort(this, "链接地址无效，请稍后再试");
                finish();
            }
        } else {
            ToastUtil.showShort(this, "链接地址无效，请稍后再试");
            finish();
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.destroy();
        }

        EventBus.getDefault().unregister(this);
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Returns true only when the query parameter from equals "app" ignoring case. For example, a
     * URL ending in ?from=APP gives true, and one with no from parameter gives false.
     */
    private boolean isFromApp(String url) {
        Uri uri = Uri.parse(url);
        if (uri != null) {
            String from = uri.getQueryParameter("from");
            if ("app".equalsIgnoreCase(from)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onViewsBound() {
        mWebView = (WebView) findView(R.id.webiew_h5);
        navLayout = findView(R.id.view_nav_layout);
        leftButton = (ImageView) findView(R.id.main_top_left);
        rightButton = (Button) findView(R.id.main_top_right);
        titleView = (TextView) findView(R.id.tv_main_top_title);

        errorView = findView(R.id.error_view);
        errorLayout = (LinearLayout) findView(R.id.ll_error);

        errorLayout.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    private void initWebSettings() {
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        WebSettings settings = mWebView.getSettings();
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(Boolean.TRUE);

        settings.setSavePassword(false);
        settings.setSaveFormData(true);

        // The cache mode is chosen once, from connectivity at setup time. Online, the cache is
        // always skipped; offline, cached pages are used before the network. It is not changed if
        // connectivity changes later.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            Log.d(TAG, "current network: " + info.getTypeName());
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            Log.d(TAG, "No network is connected, use cache");
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        // Each setter runs only on API levels at or above its guard. Pages from file URLs get no
        // access to other file or universal origins, content URLs stay readable, media waits for a
        // user gesture, and HTTPS pages never load HTTP content.
        if (Build.VERSION.SDK_INT >= 16) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= 12) {
            settings.setAllowContentAccess(true);
        }
        if (Build.VERSION.SDK_INT >= 17) {
            settings.setMediaPlaybackRequiresUserGesture(true);
        }
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // The client and chrome client are installed after the settings, so both are in place
        // before initData starts loading.
        initWebViewClient();
        initWebChromeClient();
    }

    private void initWebViewClient() {
        webViewClient = new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.logPlain("shouldOverrideUrlLoading");
                if (EvvavioH5Activity.openOutside(activity, EvvavioWebActivity.this.url, url)) {
                    return true;
                }
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtil.logPlain("onPageFinished");
                super.onPageFinished(view, url);
                mWebView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                dismissAllDialogs();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtil.logPlain("onPageStarted");
                super.onPageStarted(view, url, favicon);
                // The loading indicator is shown only while isAttached is true.
                if (isAttached()) {
                    showLoading();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtil.logPlain("onReceivedErrorerror=" + error.toString());
                // Errors in subresources such as images are only logged. Main-frame errors, and
                // errors with a null request, stop the load and switch to the error view.
                if (request != null && !request.isForMainFrame()) {
                    return;
                }
                view.stopLoading();
                view.clearView();
                // Sent through uiHandler so that handleMessage performs the switch to errorView.
                uiHandler.obtainMessage(MSG_SHOW_ERROR).sendToTarget();
                dismissAllDialogs();
            }

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                LogUtil.logWarning("onReceivedHttpError", "errorCode=" + errorResponse.getStatusCode());
            }
        };

        mWebView.setWebViewClient(webViewClient);
    }

    private void initWebChromeClient() {
        chromeClient = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!hasFixedTitle) {
                    titleView.setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        };

        mWebView.setWebChromeClient(chromeClient);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the error layout reloads the page; when the load finishes, onPageFinished
            // hides errorView again.
            case R.id.ll_error:
                mWebView.reload();
                break;

            case R.id.main_top_left:
                onBackPressed();
                break;

            case R.id.main_top_right:
                // Only CLICK_TYPE_1 has a right-button action; taps under any other type do
                // nothing.
                if (rightClickType != CLICK_TYPE_1) {
                    break;
                }
                StatEvents.onEvent(activity, "c_2_0_0_ztxm_detail_agreement");
                if (!TextUtils.isEmpty(rightClickUrl)) {
                    EvvavioH5Activity.launchWithTitle(this, rightClickUrl, getString(R.string.zt_detail_protocol));
                } else {
                    ToastUtil.showShort(this, "借款协议范本获取失败，请稍后再试");
                }
                break;

            default:
                break;

        }
    }


    /**
     * Delivered on the main thread because loadLoginJs touches mWebView; null messages and empty
     * payloads are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateLoadView(RefreshWebFromLoginMsg msg) {
        if (msg != null && !TextUtils.isEmpty(msg.jsonstr)) {
            loadLoginJs(msg.jsonstr);
        }
    }

    /**
     * Reports a share result to the page. With shareObj "app", shareFunc "cb" and a result code,
     * it loads javascript:app.cb({...}), where the argument is ShareWebDao serialized to JSON.
     * Nothing is called until a MSG_SHARE has set both names. A serialization failure is printed
     * and dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void umShareReLoadView(UMShareMsg msg) {
        try {

            if (msg != null && !TextUtils.isEmpty(msg.getResultCode()) &&
                    !TextUtils.isEmpty(shareObj) && !TextUtils.isEmpty(shareFunc)) {
                mWebView.loadUrl("javascript:"
                        + shareObj + "." + shareFunc + "("
                        + JsonUtil.toJsonString(new ShareWebDao(msg.getResultCode())) + ")");

            }

        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses loginJson into an object name and function name, then calls that page function. When
     * logged in, the argument is JSON holding the account's mobile number and user name; otherwise
     * the string concatenation writes the literal null as the argument. A parse or serialization
     * failure is printed, and no call is made.
     */
    private void loadLoginJs(String loginJson) {
        try {
            LoginWebDao loginWebDao = JsonUtil.fromJsonString(loginJson, LoginWebDao.class);
            if (EvvavioApplication.getInstance().isLoggedIn()) {
                AccountDao accountDao = EvvavioApplication.getInstance().getAccount();
                LoginPassDao loginPassDao = new LoginPassDao(accountDao.getMobileNo(), accountDao.getUserNm());
                mWebView.loadUrl("javascript:"
                        + loginWebDao.getObj() + "." + loginWebDao.getFuncName() + "("
                        + JsonUtil.toJsonString(loginPassDao) + ")");
            } else {
                mWebView.loadUrl("javascript:"
                        + loginWebDao.getObj() + "." + loginWebDao.getFuncName() + "("
                        + null + ")");
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirming closes the screen with a slide-in-left transition; cancelling only records an
     * event and stays on the page.
     */
    private void showRiskUnfinishedDialog() {
        StatEvents.onEvent(activity, "c_2_2_0_risk_unfinished_return");
        DialogLauncher.showCancelableConfirm(getSupportFragmentManager(), getString(R.string.diskasset_uncomplete),
                getString(R.string.confirm), getString(R.string.cancel), new ActionListener() {
                    @Override
                    public void onNegativeClick() {
                        StatEvents.onEvent(activity, "c_2_2_0_risk_unfinished_no");
                    }

                    @Override
                    public void onPositiveClick() {
                        StatEvents.onEvent(activity, "c_2_2_0_risk_unfinished_yes");
                        finish();
                        ActivityLauncher.slideInLeft(activity);
                    }
                });
    }


    @Override
    public void onBackPressed() {
        if (rightClickType == CLICK_TYPE_5 || rightClickType == CLICK_TYPE_3
                || rightClickType == CLICK_TYPE_4 || rightClickType == CLICK_TYPE_6) {
            showRiskUnfinishedDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Posts a RiskAssetResultDao on EventBus before the dialog opens, and builds the message from
     * total and type. The negative button relaunches the risk page through EvvavioH5Activity with
     * the same rightClickType, then finishes. The positive button finishes, and sets RESULT_OK
     * only for CLICK_TYPE_6.
     */
    private void showRiskResultDialog(String total, String type, String orderNo) {
        StatEvents.onEvent(activity, "c_2_2_0_risk_submit");
        EventBus.getDefault().post(new RiskAssetResultDao(total, type, orderNo));
        DialogLauncher.showCancelableConfirmFull(getSupportFragmentManager(), getString(R.string.disk_asset_result),
                getString(R.string.asset_result) + total + getString(R.string.asset_risktype) + type,
                getString(R.string.asset_complete), getString(R.string.asset_reset),
                new ActionListener() {
                    @Override
                    public void onNegativeClick() {
                        //重新评估
                        StatEvents.onEvent(activity, "c_2_2_0_risk_submit_again");
                        EvvavioH5Activity.launchWithRightClick(activity, AppConfig.getRiskUrl(), getString(R.string.disk_asset), "pv_2_2_0_risk", rightClickType);
                        finish();
                    }

                    @Override
                    public void onPositiveClick() {
                        StatEvents.onEvent(activity, "c_2_2_0_risk_submit_finish");

                        if (rightClickType == CLICK_TYPE_6) {
                            setResult(RESULT_OK);
                        }
                        finish();
                        ActivityLauncher.slideInLeft(activity);
                    }
                });
    }

    /**
     * The dialog has one button, and confirming it always sets RESULT_OK before finishing with a
     * slide-in-left transition.
     */
    private void showRiskInvestDialog(String total, String type) {
        StatEvents.onEvent(activity, "c_2_2_0_risk_submit");
        DialogLauncher.showSingleConfirmFull(getSupportFragmentManager(), getString(R.string.disk_asset_result),
                getString(R.string.asset_result) + total + getString(R.string.asset_risktype) + type,
                getString(R.string.to_invest), new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        StatEvents.onEvent(activity, "c_2_2_0_risk_submit_invest");
                        setResult(RESULT_OK);
                        finish();
                        ActivityLauncher.slideInLeft(activity);
                    }
                });
    }

    /**
     * Collects extras under this activity's keys. Extras left unset fall back to the defaults read
     * in initData: GET, click type 0, and no title or right button.
     */
    public static class IntentBuilder {
        Bundle bundle;

        public IntentBuilder() {
            bundle = new Bundle();
        }

        public IntentBuilder setUrl(String url) {
            bundle.putString(EvvavioWebActivity.EXTRA_URL, url);
            return this;
        }

        public IntentBuilder setTitle(String title) {
            bundle.putString(EvvavioWebActivity.EXTRA_TITLE, title);
            return this;
        }

        public IntentBuilder setPageName(String page) {
            bundle.putString(EvvavioWebActivity.EXTRA_PAGENAME, page);
            return this;
        }

        public IntentBuilder setRightBtnTitle(String title) {
            bundle.putString(EvvavioWebActivity.EXTRA_RIGHT_BTN_TITLE, title);
            return this;
        }

        public IntentBuilder setRightClick(int clickType) {
            bundle.putInt(EvvavioWebActivity.EXTRA_RIGHT_CLICK, clickType);
            return this;
        }

        public IntentBuilder setRightClickUrl(String url) {
            bundle.putString(EvvavioWebActivity.EXTRA_RIGHT_CLICK_URL, url);
            return this;
        }

        public IntentBuilder setLoadType(int type) {
            bundle.putInt(EvvavioWebActivity.EXTRA_LOAD_TYPE, type);
            return this;
        }

        public IntentBuilder setPostString(String data) {
            bundle.putString(EvvavioWebActivity.EXTRA_POST_DATA, data);
            return this;
        }

        public void start(Context activity) {
            ActivityLauncher.startActivityWithBundle(activity, bundle, EvvavioWebActivity.class, false);
        }
    }

}

/*
 * Shows a web page inside a WebView with a title bar, a JavaScript bridge and native helpers that
 * the page can drive. The static launch methods pack extras; initData reads them, or saved state,
 * to set back and close behavior and the right button mode, then loads the URL. Page navigation
 * goes through loadUrl, which adds a token header only when the target shares the starting page's
 * host. JsBridge is given uiHandler, and handleMessage dispatches numbered messages to sharing,
 * login hand-off, risk assessment submission and link loading; answers reach the page as
 * javascript: URLs. Uploads run from the chrome client's chooser callbacks through a camera or
 * gallery dialog into onActivityResult, while EventBus delivers login refresh and share results
 * between the EventBus registration in initData and the unregistration in onDestroy.
 */
package com.evvavio.app.ui.activity.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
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
import com.evvavio.app.commom.util.ApiUrls;
import com.evvavio.app.commom.util.AppConfig;
import com.evvavio.app.commom.util.JsonUtil;
import com.evvavio.app.commom.util.LogUtil;
import com.evvavio.app.commom.util.SpUtil;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.activity.MainActivity;
import com.evvavio.app.ui.activity.login.LoginActivity;
import com.evvavio.app.ui.entities.AccountDao;
import com.evvavio.app.ui.entities.LoginPassDao;
import com.evvavio.app.ui.entities.LoginWebDao;
import com.evvavio.app.ui.entities.RiskAssetComputeDao;
import com.evvavio.app.ui.entities.RiskAssetResultDao;
import com.evvavio.app.ui.entities.ShareDao;
import com.evvavio.app.ui.entities.SharePageDao;
import com.evvavio.app.ui.entities.ShareWebDao;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.app.ui.entities.message.RefreshWebFromLoginMsg;
import com.evvavio.app.ui.entities.message.UMShareMsg;
import com.evvavio.app.ui.services.AppPreferences;
import com.evvavio.app.ui.services.share.SharePageLoader;
import com.evvavio.app.ui.view.dialogfragment.DialogShareFragment;
import com.evvavio.app.ui.view.dialogfragment.callback.ActionListener;
import com.evvavio.app.ui.view.dialogfragment.confirm.DialogLauncher;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.ClipboardUtil;
import com.evvavio.base.util.ToastUtil;
import com.evvavio.base.util.WeChatUtil;
import com.evvavio.base.util.exception.BusinessException;
import com.evvavio.base.util.io.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * h5页面
 */
public class EvvavioH5Activity extends BaseActivity implements View.OnClickListener {

    /** 跳转的参数传递 */
    public static final String EXTRA_URL = "H5_URL";
    /**
     * The right button's label; when it is empty and the mode is not share, initData hides the
     * button.
     */
    public static final String EXTRA_RIGHT_BTN_TITLE = "H5_right_btn_title";
    public static final String EXTRA_TITLE = "H5_title";
    public static final String EXTRA_IS_AD_PAGE = "isadpage";
    public static final String EXTRA_PAGE_NAME = "H5_PAGENAME";
    /**
     * The int under this key selects both the right button action in onClick and the
     * risk-assessment back behavior in onBackPressed and onPageFinished.
     */
    public static final String EXTRA_RIGHT_CLICK = "H5_right_click";
    /**
     * The page opened by the agreement mode of the right button; when it is empty, a toast is
     * shown instead.
     */
    public static final String EXTRA_RIGHT_CLICK_URL = "H5_RIGHT_CLICK_URL";

    /** 右键的点击模式 **/
    public static final int RIGHT_CLICK_AGREEMENT = 1; //点击了查看协议
    public static final int RIGHT_CLICK_SHARE = 2; //右键点击了分享
    /**
     * The three risk modes A, B and C hide the back button from the start, keep onPageFinished
     * from re-showing it, and make a back press at the root of the history ask for confirmation.
     */
    public static final int RIGHT_CLICK_RISK_A = 3;
    public static final int RIGHT_CLICK_RISK_B = 4;
    public static final int RIGHT_CLICK_RISK_C = 5;
    /**
     * This mode is set when the result dialog relaunches the assessment; on completion it makes
     * the screen return RESULT_OK.
     */
    public static final int RIGHT_CLICK_RISK_RESULT = 6; //从风险测评成功的对话框点击了进行风险评测

    public static final int RIGHT_CLICK_ALT_1 = 1;
    public static final int RIGHT_CLICK_ALT_2 = 2;
    public static final int RIGHT_CLICK_ALT_3 = 3;
    public static final int RIGHT_CLICK_ALT_4 = 4;
    public static final int RIGHT_CLICK_ALT_5 = 5;
    public static final int RIGHT_CLICK_ALT_6 = 6;
    public static final int RIGHT_CLICK_ALT_7 = 7;


    /**
     * The MSG_ codes share handleMessage's switch with the literal codes 1 to 7 and 200, so every
     * value must stay distinct from those.
     */
    public static final int MSG_HIDE_LEFT_BUTTON = 8; //隐藏左侧返回按钮
    public static final int MSG_SHOW_LEFT_BUTTON = 9; //显示左侧返回按钮
    public static final int MSG_RISK_RESULT = 10; //风险测评结果
    public static final int MSG_BAD_NETWORK = 11; //网络问题
    public static final int MSG_NOOP = 12; //空操作

    public static final int MSG_SHOW_WECHAT_DIALOG = 13;


    private static final String TAG = "webviewActivity";
    /**
     * Read only as a fallback result in the REQUEST_FILE_CHOOSER branch when the returned intent
     * is null.
     */
    String cameraPath;
    /**
     * Set by openCamera and handed to the page's callback after the photo is recompressed.
     */
    Uri cameraUri;

    private WebView mWebView;
    private WebChromeClient chromeClient;
    /**
     * The single-Uri callback used by the openFileChooser overloads; it is non-null while such a
     * request waits for an answer.
     */
    private ValueCallback<Uri> filePathCallback;
    /**
     * The Uri-array callback from onShowFileChooser; the WebView expects exactly one
     * onReceiveValue call per request.
     */
    private ValueCallback<Uri[]> filePathCallbacks;
    private WebViewClient webViewClient;
    private LinearLayout errorLayout;
    private View errorView;

    private View navLayout;
    private ImageView leftButton;
    private ImageView closeButton;
    private TextView titleView;
    private Button rightButton;
    // 用于上传照片
    String compressFilePath = "";
    /**
     * Becomes true on the first link followed inside the page; from then on canClose stops
     * following canBackPress and the close button may appear.
     */
    private boolean hasNavigated;

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;
    private static final int REQUEST_FILE_CHOOSER = 3;

    private String pendingUrl;
    private String url;
    private String rightClickUrl;
    private int rightClickMode = 0;
    private String title;
    private String rightBtnTitle = "";
    private boolean isAdPage;
    /**
     * Cleared in onPageStarted and set by a main-frame load error or by updateLeftButton;
     * onPageFinished only re-shows the back button while it is false.
     */
    private boolean pageLoadFailed;
    /**
     * Controls whether the close button appears after in-page navigation; it is saved with the
     * instance state.
     */
    private boolean canClose;
    public static final int SHARE_MODE_NORMAL = 100;
    public static final int SHARE_MODE_JS = 200;
    private int shareMode = SHARE_MODE_NORMAL;

    private static final String EXTRA_CAN_BACK_PRESS = "CAN_BACKPRESS";

    private static final String EXTRA_CAN_CLOSE = "CAN_CLOSE";
    /**
     * When false, onBackPressed does nothing, so neither the system back key nor the left button
     * leaves the page.
     */
    private boolean canBackPress = true;

    /**
     * The JavaScript object and function to call with the share result; they are filled by message
     * 1 and read by umShareReLoadView.
     */
    private String jsShareObject;
    private String jsShareFunc;
    /**
     * The JSON from the page's login request, kept so message 200 can answer it after requestLogin
     * runs.
     */
    private String pendingLoginJs = "";

    /**
     * The JSON from a RefreshWebFromLoginMsg; it is held until onResume so the page is called only
     * once this screen is visible again.
     */
    private String pendingRefreshJson = "";

    /**
     * Opens the page with every other option at its default: back press allowed, no title, and no
     * right button.
     */
    public static void launch(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_URL, url);
        ActivityLauncher.startActivityWithBundle(context, bundle, EvvavioH5Activity.class, false);
    }

    /**
     * Blocks back navigation from the start; the left button is hidden and back presses are
     * ignored until the page sends MSG_SHOW_LEFT_BUTTON.
     */
    public static void launchNoBackPress(Context context, String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_URL, url);
        bundle.putBoolean(EXTRA_CAN_BACK_PRESS, false);
        bundle.putString(EXTRA_TITLE, title);
        ActivityLauncher.startActivityWithBundle(context, bundle, EvvavioH5Activity.class, false);
    }

    public static void launchWithTitle(Context context, String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_URL, url);
        bundle.putString(EXTRA_TITLE, title);
        ActivityLauncher.startActivityWithBundle(context, bundle, EvvavioH5Activity.class, false);
    }

    /**
     * Differs from launch by flagging an ad page and passing true to startActivityWithBundle; a
     * back press at the root of the history then goes to MainActivity.
     */
    public static void launchAdPage(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_URL, url);
        bundle.putBoolean(EXTRA_IS_AD_PAGE, true);
        ActivityLauncher.startActivityWithBundle(context, bundle, EvvavioH5Activity.class, true);

    }

    public static void launchWithPageName(Context context,String url,String title,String  pagename){
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_URL, url);
        bundle.putString(EXTRA_TITLE, title);
        bundle.putString(EXTRA_PAGE_NAME, pagename);
        ActivityLauncher.startActivityWithBundle(context, bundle, EvvavioH5Activity.class, false);
    }

    /**
     * Supplies every extra the right button reads: its label, its click mode and the URL the
     * agreement mode opens.
     */
    public static void launchWithRightButton(Context context,String url,String title,String  pagename,String right_btn_title,int right_click_mode,String right_click_url) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_URL, url);
        bundle.putString(EXTRA_TITLE, title);
        bundle.putString(EXTRA_PAGE_NAME, pagename);
        bundle.putString(EXTRA_RIGHT_BTN_TITLE, right_btn_title);
        bundle.putInt(EXTRA_RIGHT_CLICK, right_click_mode);
        bundle.putString(EXTRA_RIGHT_CLICK_URL, right_click_url);

        ActivityLauncher.startActivityWithBundle(context, bundle, EvvavioH5Activity.class, false);
    }

    public static void launchWithRightClick(Context context, String url, String title, String pagename, int right_click_mode) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_URL, url);
        bundle.putString(EXTRA_TITLE, title);
        bundle.putString(EXTRA_PAGE_NAME, pagename);
        bundle.putInt(EXTRA_RIGHT_CLICK, right_click_mode);

        ActivityLauncher.startActivityWithBundle(context, bundle, EvvavioH5Activity.class, false);
    }

    /**
     * The caller's bundle must use the EXTRA_ keys of this class, since initData reads only those.
     */
    public static void launchWithBundle(Context context, Bundle bundle) {
        ActivityLauncher.startActivityWithBundle(context, bundle, EvvavioH5Activity.class, false);
    }

    /**
     * 如果指定的文件不存在，则创建指定的文件
     *
     * @param oldPath
     * @param newPath
     */
    public static File createFileIfAbsent(final String oldPath, final String newPath) {
        // Only oldPath is used: the file is created empty if absent, and the same File is returned
        // even if creation throws, after the stack trace is printed.
        File file = new File(oldPath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    @Override
    public void handleMessage(final Message msg) {
        // BaseActivity's handling runs first; each case below then reacts to a code posted to
        // uiHandler by this class or the bridge.
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_NOOP:
                break;
            case 2: // 页面加载失败
                // Message 2 comes from onReceivedError on a main-frame failure; it swaps the page
                // for the error view, whose tap reloads the page.
                mWebView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                break;
            case MSG_HIDE_LEFT_BUTTON:
                updateLeftButton(false);
                break;
            case MSG_SHOW_LEFT_BUTTON:
                updateLeftButton(true);
                break;
            case 1://页面的分享点击，可以分享
                // A null payload only logs; otherwise the object and function names are kept so
                // the share result can be sent back to the page later.
                ShareDao obj = (ShareDao) msg.obj;
                if (obj != null) {
                    shareMode = SHARE_MODE_JS;
                    jsShareObject = obj.obj;
                    jsShareFunc = obj.funcName;
                    UMImage thumb = new UMImage(activity, obj.imageURL);
                    DialogShareFragment.ShareBuilder builder = new DialogShareFragment.ShareBuilder()
                            .setShareType(1)
                            .setTitle(obj.title)
                            .setDescription(obj.content)
                            .setThumb(thumb)
                            .setLinkUrl(obj.contentURL)
                            .setEventId("c_2_0_0_invite_channel");
                    builder.build().showIn(getSupportFragmentManager());
                } else LogUtil.logWarning("js share error", "data null ");
                break;
            case MSG_BAD_NETWORK:
                // dismissAllDialogs closes the loading indicator opened before the risk submission
                // thread started.
                dismissAllDialogs();
                ToastUtil.showShort(activity, getString(R.string.bad_network_toast));
                break;
            case MSG_RISK_RESULT:
                dismissAllDialogs();
                RiskAssetResultDao resultData = (RiskAssetResultDao) msg.obj;
                AccountDao account = EvvavioApplication.getInstance().getAccount();
                // The result is applied only with data, a logged-in account and a mobile number;
                // otherwise the loading indicator just closes and nothing is shown.
                if (resultData != null && account != null && !TextUtils.isEmpty(account.getMobileNo())) {
                    // Records for this mobile number that the risk assessment is done, before the
                    // result dialog appears.
                    AppPreferences.setDiskAssetEnabled(account.getMobileNo());
                    if (rightClickMode == RIGHT_CLICK_RISK_B) {
                        showRiskResultDialog(resultData.grade, resultData.riskType, resultData.levelCode);
                    } else {
                        showRiskResultDialog(resultData.grade, resultData.riskType, resultData.levelCode);
                    }
                }
                break;
            case 5: // 提交风险测评数据
                // The page's answers arrive as a string; the network call runs on a new thread,
                // and the outcome returns as MSG_RISK_RESULT with data, message 7 for a rejected
                // or null response, or MSG_BAD_NETWORK on BusinessException.
                if (mWebView != null && msg != null && !TextUtils.isEmpty((String) msg.obj)) {
                    final String riskData = (String) msg.obj;
                    showLoading();
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                AutoParseBaseResp<RiskAssetResultDao> result = appStateManager.computeRiskAsset(new RiskAssetComputeDao(riskData, 0));
                                if (result != null && result.isSuccessNew()) {
                                    uiHandler.obtainMessage(MSG_RISK_RESULT, result.getData()).sendToTarget();
                                } else uiHandler.obtainMessage(7).sendToTarget();
                            } catch (BusinessException e) {
                                e.printStackTrace();
                                uiHandler.obtainMessage(MSG_BAD_NETWORK).sendToTarget();
                            }
                        }
                    }.start();
                }
                break;
            case 7: // 风险测评提交失败
                dismissAllDialogs();
                ToastUtil.showShort(activity, getString(R.string.asset_fail));
                break;
            case 4: // 加载H5传来的链接
                // Links sent by the page go through loadUrl, so the token header follows the same
                // host rule as normal navigation.
                if (mWebView != null && msg != null && !TextUtils.isEmpty((String) msg.obj)) {
                    loadUrl((String) msg.obj);
                }
                break;
            case 3: // H5请求登录信息
                // The bundle holds the page's callback JSON under "reg.key.loginh5"; it is stored
                // first so message 200 can answer it once requestLogin has run.
                pendingLoginJs = (String) ((Bundle) msg.obj).get("reg.key.loginh5");
                // A logged-in user triggers requestLogin before the answer; otherwise the page is
                // called right away, and callJsWithLoginInfo passes null because nobody is logged
                // in.
                if (EvvavioApplication.getInstance().isLoggedIn())
                    requestLogin();
                else callJsWithLoginInfo(pendingLoginJs);
                break;
            case 6: // H5请求登录，未登录时跳转登录页
                if (EvvavioApplication.getInstance().isLoggedIn()) {
                    callJsWithLoginInfo((String) ((Bundle) msg.obj).get("reg.key.loginh5"));
                } else {
                    // When not logged in, the page's own bundle is reused for LoginActivity with
                    // "src.key" set to 1; the login answer comes back through
                    // RefreshWebFromLoginMsg and onResume.
                    Bundle loginBundle = (Bundle) msg.obj;
                    loginBundle.putInt("src.key", 1);
                    ActivityLauncher.startActivityWithBundle(this, loginBundle, LoginActivity.class);
                }
                break;
            case 200:
                // Answers the login request stored by message 3, using the login state at the
                // moment this message arrives.
                callJsWithLoginInfo(pendingLoginJs);
                break;
            case MSG_SHOW_WECHAT_DIALOG:
                // The clipboard is filled before the dialog appears, so the text is ready to paste
                // even if the user chooses cancel.
                ClipboardUtil.copy(this, getString(R.string.more_wechat_value));
                DialogLauncher.showCancelableConfirm(getSupportFragmentManager(), "公众号已复制，请至微信粘贴搜索\n并完成关注",
                        "去关注", "取消", new ActionListener() {
                            @Override
                            public void onPositiveClick() {
                                WeChatUtil.openWeChat(EvvavioH5Activity.this);
                            }

                            @Override
                            public void onNegativeClick() {

                            }
                        });
                break;
        }
    }

    /**
     * 更新左键的方向按钮
     *
     * @param isVisible 是否显示左键
     */
    private void updateLeftButton(final boolean isVisible) {
        // Setting this flag means a later onPageFinished skips re-showing the back button until
        // onPageStarted clears it for the next load.
        pageLoadFailed = true;
        leftButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        // Visibility and back-press permission always change together, so a hidden button also
        // blocks the system back key.
        canBackPress = isVisible;
        // Before the first in-page link, closability follows the back button; after it, canClose
        // keeps its last value.
        if (!hasNavigated) canClose = canBackPress;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // Stored under the same keys as the intent extras, so initData can read either source with
        // the same names.
        outState.putBoolean(EXTRA_CAN_BACK_PRESS, canBackPress);
        outState.putBoolean(EXTRA_CAN_CLOSE, canClose);
        super.onSaveInstanceState(outState);
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    @Override
    protected void initData(final Bundle savedInstanceState) {
        // Registration comes first so that login-refresh and share-result events reach this
        // screen; onDestroy unregisters.
        EventBus.getDefault().register(this);

        // Passes the saved state to the share SDK so an authorization that was in progress can be
        // restored; every callback is empty.
        UMShareAPI.get(this).fetchAuthResultWithBundle(this, savedInstanceState, new UMAuthListener() {
            @Override
            public void onStart(final SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(final SHARE_MEDIA share_media, final int i, final Map<String, String> map) {
            }

            @Override
            public void onError(final SHARE_MEDIA share_media, final int i, final Throwable throwable) {
            }

            @Override
            public void onCancel(final SHARE_MEDIA share_media, final int i) {
            }
        });
        // A fresh start reads the flags from the intent, and a recreated screen takes the saved
        // flags; both default to true.
        if (savedInstanceState == null) {
            canBackPress = getIntent().getBooleanExtra(EXTRA_CAN_BACK_PRESS, true);
            canClose = getIntent().getBooleanExtra(EXTRA_CAN_CLOSE, true);
        } else {
            canBackPress = savedInstanceState.getBoolean(EXTRA_CAN_BACK_PRESS, true);
            canClose = savedInstanceState.getBoolean(EXTRA_CAN_CLOSE, true);
        }

        updateLeftButton(canBackPress);
        // The WebView settings and clients must be in place before the bridge is added and the
        // first URL loads.
        initWebSettings();
        // The bridge is exposed to page scripts under the name "evvavio" and receives uiHandler,
        // so calls from the page arrive in handleMessage.
        mWebView.addJavascriptInterface(new JsBridge(this, uiHandler), "evvavio");

        if (getIntent() != null) {
            url = getIntent().getStringExtra(EXTRA_URL);
            title = getIntent().getStringExtra(EXTRA_TITLE);
            pageName = getIntent().getStringExtra(EXTRA_PAGE_NAME);
            isAdPage = getIntent().getBooleanExtra(EXTRA_IS_AD_PAGE, false);
            if (!TextUtils.isEmpty(title))
                titleView.setText(title);
            rightBtnTitle = getIntent().getStringExtra(EXTRA_RIGHT_BTN_TITLE);
            rightClickMode = getIntent().getIntExtra(EXTRA_RIGHT_CLICK, 0);
            // Risk modes A to C start with the back button hidden and back press blocked; the
            // result mode starts with it shown.
            if (rightClickMode == RIGHT_CLICK_RISK_A || rightClickMode == RIGHT_CLICK_RISK_B ||
                    rightClickMode == RIGHT_CLICK_RISK_C){
                updateLeftButton(false);
            }else if(rightClickMode == RIGHT_CLICK_RISK_RESULT){
                updateLeftButton(true);
            }

            // Share mode shows an icon and ignores any label text; otherwise a non-empty label
            // makes a text button, and with neither the button is hidden.
            if (rightClickMode == RIGHT_CLICK_SHARE) {
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_share, 0);
            } else if (!TextUtils.isEmpty(rightBtnTitle)) {
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setText(rightBtnTitle);
            } else {
                rightButton.setVisibility(View.GONE);
            }
            rightClickUrl = getIntent().getStringExtra(EXTRA_RIGHT_CLICK_URL);
            LogUtil.logError("url", url == null ? "null" : url);
            // A missing or empty URL leaves nothing to show, so the screen closes after a toast.
            if (TextUtils.isEmpty(url)) {
                ToastUtil.showShort(this, "链接地址无效，请稍后再试");
                finish();
            } else {
                loadUrl(url);
            }
        } else {
            ToastUtil.showShort(this, "链接地址无效，请稍后再试");
            finish();
        }
    }

    @Override
    protected void configureWindow() {
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the share SDK first so its login and share callbacks complete,
        // whatever the request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CAMERA:
                // The photo path is read back from the preference written by openCamera, not from
                // a field.
                final String path = SpUtil.getString("webview.file.path", "");
                final File file = new File(path);
                // The file exists only if the camera app wrote it, so a cancelled capture goes to
                // the else branch and answers the page with an empty value.
                if (file.exists()) {
                    // Decodes a downsampled bitmap (see decodeSampledBitmap), then writes it back
                    // over the same file as a JPEG at quality 100, so the page uploads the smaller
                    // image.
                    final Bitmap bitmap = decodeSampledBitmap(file.getAbsolutePath(), getApplicationContext());
                    try {
                        final FileOutputStream out = new FileOutputStream(file.getAbsolutePath());
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.close();

                        if (filePathCallback != null)
                            filePathCallback.onReceiveValue(cameraUri);
                        if (filePathCallbacks != null)
                            filePathCallbacks.onReceiveValue(new Uri[]{cameraUri});
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure in decoding or writing still answers the pending callback,
                        // so the page's file input does not stay waiting.
                        cancelFileChooser();
                    }

                } else {
                    ToastUtil.showLong(this, "请重新选择或拍摄");
                    cancelFileChooser();
                }
                break;
            case REQUEST_GALLERY:
                // A null intent means the user backed out of the gallery; cancelFileChooser then
                // answers with an empty value.
                if (data != null) {
                    if (filePathCallback != null)
                        filePathCallback.onReceiveValue(getImageUriFromIntent(data));
                    if (filePathCallbacks != null)
                        filePathCallbacks.onReceiveValue(new Uri[]{getImageUriFromIntent(data)});
                    filePathCallback = null;
                } else cancelFileChooser();
                break;
            case REQUEST_FILE_CHOOSER:
                // Without an array callback there is no request to answer, so only the base class
                // handling runs again.
                if (filePathCallbacks == null) {
                    super.onActivityResult(requestCode, resultCode, data);
                    return;
                }

                Uri[] results = null;
                // A result other than RESULT_OK delivers null; an OK result uses the returned data
                // string, or cameraPath when the intent is null.
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        if (cameraPath != null)
                            results = new Uri[]{Uri.parse(cameraPath)};
                    } else {
                        final String dataString = data.getDataString();
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                }

                filePathCallbacks.onReceiveValue(results);
                // Clearing the callback after answering lets the next onShowFileChooser start a
                // new request.
                filePathCallbacks = null;
                break;
        }
    }

    private void loadUrl(final String loadUrl) {
        Map<String, String> headers = new HashMap<>();
        // The token is sent only when logged in and the target's host matches the first URL's
        // host; javascript: URLs have no host, so they get an empty token.
        headers.put("token", EvvavioApplication.getInstance().isLoggedIn() && isSameHost(url, loadUrl) ? EvvavioApplication.getInstance().getToken() : "");
        mWebView.loadUrl(loadUrl, headers);
    }

    /**
     * The JS bridge serves only the site the screen was opened on and the app's server: a link to
     * any other site opens in the browser instead.
     *
     * @return whether the link was handed outside
     */
    static boolean openOutside(Activity activity, String firstUrl, String target) {
        // Returns false, so the caller loads the link itself, when the target's host matches the
        // starting page or the base URL from AppConfig.
        if (isSameHost(firstUrl, target) || isSameHost(AppConfig.getBaseUrl(), target)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
        // When no installed app can view the link, nothing opens, yet true is still returned, so
        // the WebView does not load it either.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
        return true;
    }

    private static boolean isSameHost(final String first, final String target) {
        // Empty input, or a first URL without a host, gives false; hosts are compared ignoring
        // case, so scheme, port and path play no part.
        if (TextUtils.isEmpty(first) || TextUtils.isEmpty(target)) return false;
        final String host = Uri.parse(first).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(target).getHost());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_layout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super.onDestroy; the bus and share SDK are released last.
        if (mWebView != null) {
            mWebView.destroy();
        }
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The refresh JSON saved by updateLoadView is applied once, on the first resume after
        // login, and then cleared.
        if (!TextUtils.isEmpty(pendingRefreshJson)) {
            callJsWithLoginInfo(pendingRefreshJson);
            pendingRefreshJson = "";
        }
    }

    /**
     * 判断url是否带有from=app参数
     *
     * @param url 访问的url
     */
    private boolean isFromApp(final String url) {
        boolean isFromApp = false;
        final Uri uri = Uri.parse(url);
        // True only when the query has a "from" parameter equal to "app" ignoring case; a missing
        // parameter gives false.
        if (uri == null) return isFromApp;
        final String from = uri.getQueryParameter("from");
        if ("app".equalsIgnoreCase(from)) {
            isFromApp = true;
        }
        return isFromApp;
    }

    @Override
    protected void onViewsBound() {
        // Binds the views; onClick tells the four clickable views apart by their ids.
        mWebView = (WebView) findView(R.id.webiew_h5);
        navLayout = findView(R.id.view_nav_layout);

        leftButton = (ImageView) findView(R.id.main_top_left);
        closeButton = (ImageView) findView(R.id.main_top_close);
        rightButton = (Button) findView(R.id.main_top_right);
        titleView = (TextView) findView(R.id.tv_main_top_title);

        errorView = findView(R.id.error_view);
        errorLayout = (LinearLayout) findView(R.id.ll_error);

        errorLayout.setOnClickListener(this);

        leftButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    private void initWebSettings() {

        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        // JavaScript, DOM storage and database storage are turned on because the page's scripts
        // and the bridge depend on them.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultTextEncodingName("utf-8"); // 设置默认为utf-8
        webSettings.setLoadsImagesAutomatically(true); // 开启自动加载图片
        webSettings.setJavaScriptEnabled(true); // 设置支持javascript脚本
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true); // 支持使用HTML5 离线存储功能
        webSettings.setLoadWithOverviewMode(true); // 使用优先和概括的方式加载网页
        //启用或禁用DOM存储API。默认值为false
        webSettings.setDomStorageEnabled(true);

        // 设置密码不保存
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(true); // 设置保存表格数据

        // The cache mode is chosen once, when the screen is set up: with a connection pages always
        // come from the network, and without one the cache is used before the network.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.isConnected()) {
            Log.d(TAG, "current network: " + activeNetInfo.getTypeName());
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            Log.d(TAG, "No network is connected, use cache");
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        // File URLs may not read other files or other origins on API 16 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false); //不允许file协议的页面访问其他本地文件
            webSettings.setAllowUniversalAccessFromFileURLs(false);  //不允许file协议的页面访问任意来源
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            webSettings.setAllowContentAccess(true);//支持访问其他应用中的内容
        }

        if (Build.VERSION.SDK_INT >= 17 /* JELLY_BEAN_MR1 */) {
            webSettings.setMediaPlaybackRequiresUserGesture(true);// 媒体播放需要用户手势
        }

        // From Lollipop, https pages may load some http resources in compatibility mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //https http混合，兼容模式下允许https加载部分http资源
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The clients are installed last, after every setting is in place.
        setupWebViewClient();
        setupChromeClient();
    }


    private void setupWebViewClient() {
        this.webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                LogUtil.logPlain("shouldOverrideUrlLoading");
                // Every link the page follows passes through openOutside first; links that stay
                // are reloaded through loadUrl, so the token rule is applied per link.
                if (openOutside(activity, EvvavioH5Activity.this.url, url)) {
                    return true;
                }
                // Returning true in both branches means the WebView never navigates on its own;
                // marking navigation here is what later shows the close button.
                hasNavigated = true;
                loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(final WebView view, final String s) {
                LogUtil.logPlain("onPageFinished");
                super.onPageFinished(view, s);
                // Whatever the outcome, a finished load shows the WebView, hides the error view
                // and closes the loading indicator.
                mWebView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                dismissAllDialogs();

                // Outside risk modes A to C, the back button is restored after each load, but only
                // when no error or hide request has set pageLoadFailed during it.
                if ((rightClickMode != RIGHT_CLICK_RISK_A) && (rightClickMode != RIGHT_CLICK_RISK_B) &&
                        ( rightClickMode != RIGHT_CLICK_RISK_C)) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            if (!pageLoadFailed)
                                updateLeftButton(true);
                        }
                    });
                }
                // The close button appears only after the first in-page link, and only if closing
                // was allowed at that point.
                if (hasNavigated && canClose)
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            closeButton.setVisibility(View.VISIBLE);
                        }
                    });

            }

            @Override

            public void onPageStarted(final WebView view, final String url, final Bitmap bitmap) {
                LogUtil.logPlain("onPageStarted");
                super.onPageStarted(view, url, bitmap);
                // Clearing the flag here lets this load's onPageFinished restore the back button.
                pageLoadFailed = false;
                // Skipping the loading dialog when the screen is not attached keeps a dialog from
                // being shown after the screen has gone away.
                if (isAttached()) {
                    showLoading();
                    mWebView.setVisibility(View.VISIBLE);
                    errorView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
                // Any certificate error cancels the request rather than proceeding, so such a page
                // never loads.
                handler.cancel();
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtil.logWarning("onReceivedError", "error=" + error.toString() + ";WebResourceError.code=" + error.getErrorCode());
                // Errors in subresources such as images are only logged; only a failed main frame
                // replaces the page with the error view.
                if (!request.isForMainFrame())
                    return;
                pageLoadFailed = true;
                view.stopLoading();
                // The failed page is stopped and cleared before message 2 shows the error view,
                // and the loading indicator closes.
                view.clearView();
                uiHandler.obtainMessage(2).sendToTarget();
                dismissAllDialogs();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // This older signature only logs; the error view is switched on by the
                // request-based overload.
                LogUtil.logWarning("onReceivedError", "errorCode=" + errorCode + ";description=" + description);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                LogUtil.logWarning("onReceivedHttpError", "errorCode=" + errorResponse.getStatusCode());
            }
        };
        mWebView.setWebViewClient(this.webViewClient);
    }


    private void setupChromeClient() {
        this.chromeClient = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Titles from the page replace the bar title only when updateTitle's checks pass.
                updateTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            // Called by older WebViews without an accept type; it goes to the two-argument
            // overload with an empty type.
            public void openFileChooser(ValueCallback<Uri> filePathCallback) {
                this.openFileChooser(filePathCallback, "");
            }

            public void openFileChooser(ValueCallback filePathCallback, String acceptType) {
                // Returns early if a single-Uri request is already waiting, so one callback is
                // never replaced before it has been answered.
                if (EvvavioH5Activity.this.filePathCallback != null)
                    return;
                EvvavioH5Activity.this.filePathCallback = filePathCallback;
                showFileChooserDialog();
            }

            public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
                // The three-argument form clears any waiting callback first, so the guard in the
                // two-argument overload lets it through.
                EvvavioH5Activity.this.filePathCallback = null;
                openFileChooser(filePathCallback, acceptType);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true tells the WebView that this screen will answer the callback,
                // which happens through the dialog, onActivityResult or cancelFileChooser.
                EvvavioH5Activity.this.filePathCallbacks = filePathCallback;
                showFileChooserDialog();
                return true;
            }
        };
        mWebView.setWebChromeClient(this.chromeClient);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.main_top_left:
                // The left button behaves exactly like the system back key, including the
                // canBackPress block and the risk confirmation.
                onBackPressed();
                break;
            case R.id.main_top_close:
                // The close button finishes at once, bypassing the page history and the
                // unfinished-assessment dialog.
                finish();
                break;
            case R.id.main_top_right:
                switch (rightClickMode) {
                    case RIGHT_CLICK_AGREEMENT:
                        StatEvents.onEvent(activity, "c_2_0_0_ztxm_detail_agreement");
                        if (!TextUtils.isEmpty(rightClickUrl))
                            launchWithTitle(EvvavioH5Activity.this, rightClickUrl, getString(R.string.zt_detail_protocol));
                        else
                            ToastUtil.showShort(this, "借款协议范本获取失败，请稍后再试");
                        break;
                    case RIGHT_CLICK_SHARE:
                        // A page name of "3" selects share type "3" and the safe-center event id;
                        // any other name selects type "4" and the about-us event id.
                        boolean isSafe = pageName.equals("3");//是不是安全中心
                        final String type = isSafe ? "3" : "4";
                        final String eventId=isSafe?"c_3_1_0_safe_channel_share":"c_3_1_0_more_aboutus_channel_share";//获取页面进来的埋点
                        showLoading();
                        // The loader fetches the share content with type and an empty second
                        // argument; a null result shows a toast, and cancel only closes the
                        // loading indicator.
                        new SharePageLoader(this,appStateManager,new SharePageLoader.SharePageListener() {
                                    @Override
                                    public void onLoaded(SharePageDao obj) {
                                        dismissAllDialogs();
                                        if(null!=obj){
                                            new DialogShareFragment.ShareBuilder()
                                                    .setShareType(1)
                                                    .setTitle(obj.title)
                                                    .setDescription(obj.desc)
                                                    .setThumb(new UMImage(activity, obj.imgUrl))
                                                    .setLinkUrl(obj.forwardUrl)
                                                    .setEventId(eventId)
                                                    .build().showIn(getSupportFragmentManager());
                                        }else{
                                            ToastUtil.showShort(EvvavioH5Activity.this,"分享内容获取失败，请稍后再试！");
                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                        dismissAllDialogs();
                                    }
                                }).startTask(new String[]{type,""});
                        break;
                }
                break;
            case R.id.ll_error:
                // Tapping the error view reloads the current page, and the error view is hidden
                // again when that load starts.
                mWebView.reload();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateLoadView(final RefreshWebFromLoginMsg msg) {

        // Only non-empty JSON is kept; applying it waits for onResume so the page is called once
        // this screen is back in front.
        if (msg != null && !TextUtils.isEmpty(msg.jsonstr))
            pendingRefreshJson = msg.jsonstr;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void umShareReLoadView(final UMShareMsg msg) {
        try {
            // A share result is passed to the page only if message 1 has stored a target object
            // and function; the result code is wrapped in ShareWebDao and sent as JSON.
            if (msg != null &&
                    !TextUtils.isEmpty(msg.getResultCode())) {
                if (!TextUtils.isEmpty(jsShareObject) && !TextUtils.isEmpty(jsShareFunc)){
                    // Sent through loadUrl as a javascript: URL, which has no host, so the token
                    // header stays empty.
                    loadUrl("javascript:" + jsShareObject + "." + jsShareFunc + "(" + JsonUtil.toJsonString(new ShareWebDao(msg.getResultCode())) + ")");
                }
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    //登录
    protected void requestLogin() {
        // The invite info is loaded on a new thread with uiHandler, and the loading indicator is
        // closed when that call returns.
        showLoading();
        new Thread() {
            @Override
            public void run() {
                appStateManager.loadInviteInfo(uiHandler);
                dismissAllDialogs();
            }
        }.start();
    }

    /**
     * 执行H5返回的loginCall
     *
     * @param call josn str
     */
    private void callJsWithLoginInfo(final String call) {
        try {
            // The JSON must give the JavaScript object and function names; a parse failure raises
            // BusinessException, which is caught below so the page gets no call.
            final LoginWebDao dao = JsonUtil.fromJsonString(call, LoginWebDao.class);
            if (EvvavioApplication.getInstance().isLoggedIn()) {
                AccountDao account = EvvavioApplication.getInstance().getAccount();
                // Only the mobile number and user name of the current account go to the page, for
                // example "javascript:o.f({...})" for obj "o" and funcName "f".
                LoginPassDao loginDao = new LoginPassDao(account.getMobileNo(), account.getUserNm());

                loadUrl("javascript:" + dao.getObj() + "." + dao.getFuncName() + "(" + JsonUtil.toJsonString(loginDao) + ")");
            } else {
                // When nobody is logged in, the function is called with the literal argument null.
                loadUrl("javascript:" + dao.getObj() + "." + dao.getFuncName() + "(" + null + ")");
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 未完成风险测评对话框
     */
    private void showUnfinishedRiskDialog() {
        StatEvents.onEvent(activity, "c_2_2_0_risk_unfinished_return");
        // Confirming ends the assessment and leaves with a slide-in-from-left animation;
        // cancelling only records the choice and keeps the page open.
        DialogLauncher.showCancelableConfirm(getSupportFragmentManager(),
                getString(R.string.diskasset_uncomplete),
                getString(R.string.confirm),
                getString(R.string.cancel),
                new ActionListener() {
                    @Override
                    public void onPositiveClick() {
                        StatEvents.onEvent(activity, "c_2_2_0_risk_unfinished_yes");
                        finish();
                        ActivityLauncher.slideInLeft(activity);
                    }

                    @Override
                    public void onNegativeClick() {
                        StatEvents.onEvent(activity, "c_2_2_0_risk_unfinished_no");
                    }
                }
        );
    }

    /**
     * 测评成功的结果
     */
    private void showRiskResultDialog(final String grade, final String riskType, final String levelCode) {
        StatEvents.onEvent(activity, "c_2_2_0_risk_submit");
        // The result is posted on the bus before the dialog appears, so other subscribers learn
        // the new risk level even if the user retakes the test.
        EventBus.getDefault().post(new RiskAssetResultDao(grade, riskType, levelCode));//发送广播
        // A risk type containing "保守型" gets a fixed text that says no service fits and suggests
        // retaking; any other type is shown by name.
        String content = riskType.contains("保守型") ?
                "根据风险承受能力测评，您的风险承受类型为：保守型\n" +
                        "平台目前没有适合保守型客户的服务，您可根据自身的情况重新测评" : "根据风险承受能力测评，您的风险承受类型为：" + riskType;
        DialogLauncher.showCancelableConfirmFull(getSupportFragmentManager(),
                getString(R.string.disk_asset_result),
                content, getString(R.string.asset_complete), getString(R.string.asset_reset),
                new ActionListener() {
                    @Override
                    public void onPositiveClick() {
                        if (riskType.contains("保守型"))
                            StatEvents.onEvent(activity, "c_3_0_0_risk_submit_conservative_finish");
                        else StatEvents.onEvent(activity, "c_3_0_0_risk_submit_no_conservative_finish");
                        // RESULT_OK is set only when this screen was opened in the result mode,
                        // that is, by a retake from this dialog.
                        if (rightClickMode == RIGHT_CLICK_RISK_RESULT)
                            setResult(RESULT_OK);
                        finish();
                        ActivityLauncher.slideInLeft(activity);
                    }

                    @Override
                    public void onNegativeClick() {
                        if (riskType.contains("保守型"))
                            StatEvents.onEvent(activity, "c_3_0_0_risk_submit_conservative_again");
                        else StatEvents.onEvent(activity, "c_3_0_0_risk_submit_no_conservative_again");
                        // Retaking opens a new screen with the risk URL in the result mode, then
                        // closes this one, so only one assessment screen stays open.
                        launchWithRightClick(activity, AppConfig.getRiskUrl(), getString(R.string.disk_asset), "pv_2_2_0_risk",RIGHT_CLICK_RISK_RESULT);
                        finish();
                    }
                }
        );
    }

    private void updateTitle(final WebView view, final String s) {
        // Empty titles, titles starting with "http" and titles found inside the current URL are
        // ignored, which keeps a bare address from replacing the title.
        if (!TextUtils.isEmpty(s) && !s.toLowerCase().startsWith("http") && !view.getUrl().contains(s)) {
            titleView.setText(s);
        }
    }

    @Override
    public void onBackPressed() {
        // When back press is blocked, the key is consumed with no effect.
        if (!canBackPress)
            return;
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            // The title is read from the history after goBack returns, using the current item's
            // title.
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    final WebHistoryItem current = mWebView.copyBackForwardList().getCurrentItem();
                    if (current != null) {
                        updateTitle(mWebView, current.getTitle());
                    }
                }
            });
        } else {
            // At the root of the history, risk modes ask before leaving, an ad page opens
            // MainActivity, and any other page closes normally.
            if (rightClickMode == RIGHT_CLICK_RISK_C ||
                    rightClickMode == RIGHT_CLICK_RISK_A ||
                    rightClickMode == RIGHT_CLICK_RISK_B ||
                    rightClickMode == RIGHT_CLICK_RISK_RESULT
                    )
                showUnfinishedRiskDialog();
            else if (isAdPage)
                ActivityLauncher.launchActivity(activity, null, MainActivity.class, true, ActivityLauncher.ANIM_LEFT_IN);
            else super.onBackPressed();
        }
    }

    /*******************
     * upload
     ***************************/
    protected final void showFileChooserDialog() {
        // The dialog appears only when FileUtils reports an SD card; without one, no dialog is
        // shown.
        if (!FileUtils.hasSdCard())
            return;
        String[] items;
        items = new String[]{"拍照", "相册"};
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                // Item 0 starts the camera and item 1 the gallery; the cache directory is created
                // and compressFilePath reset after the chosen intent has been launched.
                switch (which) {
                    case 0:
                        openCamera();
                        break;
                    case 1:
                        openGallery();
                        break;
                }
                EvvavioH5Activity.this.compressFilePath = ApiUrls.IMAGE_CACHE_DIR;
                final File cacheF = new File(EvvavioH5Activity.this.compressFilePath);
                cacheF.mkdirs();
                EvvavioH5Activity.this.compressFilePath = EvvavioH5Activity.this.compressFilePath + "compress.jpg";
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.dismiss();
                // Cancel answers both kinds of callback with an empty value, so the page's file
                // input is released.
                if (EvvavioH5Activity.this.filePathCallback != null)
                    EvvavioH5Activity.this.filePathCallback.onReceiveValue(Uri.EMPTY);
                if (EvvavioH5Activity.this.filePathCallbacks != null)
                    EvvavioH5Activity.this.filePathCallbacks.onReceiveValue(new Uri[]{});
                EvvavioH5Activity.this.filePathCallback = null;
            }
        });

        final AlertDialog dialog = builder.create();
        // Touching outside cannot dismiss the dialog, so the user must pick an item or cancel.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @SuppressLint("CommitPrefEdits")
    private void openCamera() {

        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A timestamp in the file name gives each photo its own path; the path is saved in
        // preferences for onActivityResult.
        final String path = ApiUrls.ROOT_DIR + "temp" + "/" + System.currentTimeMillis() + ".jpg";
        SpUtil.putString("webview.file.path", path);
        final File file = new File(path);
        // Only the parent directory is created; the camera app creates the file itself when it
        // saves the photo.
        file.getParentFile().mkdirs();
        cameraUri = Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void openGallery() {
        final Intent intent;
        final File file = new File(compressFilePath);
        // Removes a leftover file at compressFilePath before the picker opens.
        if (file.exists()) {
            file.delete();
        }
        intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);//直接进入手机中的相册
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    private void cancelFileChooser() {
        // Answers whichever callback is waiting with an empty value; only the single-Uri callback
        // is cleared here.
        if (EvvavioH5Activity.this.filePathCallback != null)
            EvvavioH5Activity.this.filePathCallback.onReceiveValue(Uri.EMPTY);
        if (EvvavioH5Activity.this.filePathCallbacks != null)
            EvvavioH5Activity.this.filePathCallbacks.onReceiveValue(new Uri[]{});
        EvvavioH5Activity.this.filePathCallback = null;
    }

    /*******************
     * 图片压缩
     ***************************/

    private Bitmap decodeSampledBitmap(final String path, final Context context) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options opt = new BitmapFactory.Options();
        // The first decode reads only the image size into opt, so no pixel memory is allocated.
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opt);
        // Calculate inSampleSize
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final int screenWidth = wm.getDefaultDisplay().getWidth();
        final int screenHeight = wm.getDefaultDisplay().getHeight();
        // The screen width serves as the minimum side and the screen area as the pixel limit; for
        // example, a 4000x3000 photo on a 1080x1920 screen gives a sample size of 4.
        opt.inSampleSize = calculateSampleSize(opt, screenWidth, screenWidth * screenHeight);
        // Decode bitmap with inSampleSize set
        opt.inJustDecodeBounds = false;
        // The second decode uses that sample size, so a size of 4 loads about one sixteenth of the
        // pixels.
        return BitmapFactory.decodeFile(path, opt);
    }

    private int calculateSampleSize(final BitmapFactory.Options options, final int minSideLength, final int maxNumOfPixels) {
        int initialSize = computeInSampleSize(options, minSideLength, maxNumOfPixels);

        int roundedSize = 1;
        // Sizes up to 8 round up to a power of two and larger sizes round up to a multiple of 8: 3
        // becomes 4, 8 stays 8, and 10 becomes 16.
        if (initialSize <= 8) {
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }

    private int computeInSampleSize(final BitmapFactory.Options options, final int minSideLength, final int maxNumOfPixels) {
        final double w = options.outWidth;
        final double h = options.outHeight;
        // lowerBound is the smallest factor that brings the pixel count under the limit: 4000x3000
        // with a limit of 2,073,600 gives ceil(sqrt(5.79)) = 3.
        final int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        // upperBound is the largest factor that keeps both sides at least minSideLength:
        // min(floor(4000/1080), floor(3000/1080)) = 2.
        final int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));

        // When the bounds conflict, as with 2 below 3, the pixel limit wins and 3 is returned;
        // small images give an upper bound of 0 and so return 1.
        if (upperBound < lowerBound) {
            return lowerBound;
        }

        // With both limits set and the bounds consistent, upperBound is returned, for example 2
        // for a 2160x2160 image on the same screen.
        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    private Uri getImageUriFromIntent(final Intent data) {
        final String[] proj = {MediaStore.Images.Media.DATA};
        // Asks the media store for the file path behind the picked content URI; this runs on the
        // calling thread through loadInBackground.
        final CursorLoader c = new CursorLoader(getApplicationContext(), data.getData(), proj, null, null, null);
        final Cursor cursor = c.loadInBackground();
        if (cursor == null)
            return null;
        try {
            final int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // Only the first row is read; a null path shows a toast and returns null, and any
            // exception also returns null.
            cursor.moveToFirst();

            final String imageFilePath = cursor.getString(column_index);

            if (imageFilePath != null) {
                // The file at the picked path is created if it is absent, and its file Uri becomes
                // the upload answer.
                return Uri.fromFile(createFileIfAbsent(imageFilePath, compressFilePath));
            } else {
                ToastUtil.showLong(this, "获取图片失败");
                return null;
            }
        } catch (final Exception e) {
            return null;
        } finally {
            // The cursor is closed on every return path, including after exceptions.
            if (cursor != null)
                cursor.close();
        }
    }
}

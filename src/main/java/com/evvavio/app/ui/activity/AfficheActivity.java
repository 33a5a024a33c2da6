/*
 * Full-screen notice page that shows an Affiche's page URL in a WebView and offers a close button
 * only when the notice allows closing. initData configures the WebView and its client before
 * loading, and after recreation it restores the Affiche from saved state; onSaveInstanceState
 * stores it back under the same key. Back is swallowed, so the close button, which calls
 * LaunchRouter.launchNext, is the way forward.
 */
package com.evvavio.app.ui.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.LogUtil;
import com.evvavio.app.ui.entities.Affiche;
import com.evvavio.app.ui.services.LaunchRouter;

/**
 * 公告页面
 */
public class AfficheActivity extends BaseActivity {

    /**
     * Key used both for the launching intent's Parcelable extra and for the saved-instance bundle.
     */
    public static final String AFFICHE_EXTRA = "affiche";
    @BindView(R.id.affiche_button)
    Button afficheButton;
    @BindView(R.id.affiche_webView)
    WebView afficheWebView;
    private Affiche affiche;

    private WebViewClient webViewClient;          //针对WebView的全局事件监听

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Settings and the WebViewClient must be in place before loadUrl below; otherwise the
        // first page would load with default behaviour and no loading dialog.
        initWebSettings();
        // A fresh launch reads the notice from the intent; after recreation it comes from the
        // bundle written in onSaveInstanceState.
        if (savedInstanceState == null) {
            affiche = getIntent().getParcelableExtra(AFFICHE_EXTRA);
        } else {
            affiche = savedInstanceState.getParcelable(AFFICHE_EXTRA);
        }
        // With no notice or an empty URL, nothing is loaded and the close button keeps its layout
        // visibility.
        if (affiche != null && !TextUtils.isEmpty(affiche.getNoticePageUrl())) {
            // The close button shows only for a "Y" flag in either case, for example "y"; any
            // other value hides it.
            if (affiche.getNoticeCanCloseYn().equalsIgnoreCase("Y")) {
                afficheButton.setVisibility(View.VISIBLE);
            } else {
                afficheButton.setVisibility(View.GONE);
            }
            afficheWebView.loadUrl(affiche.getNoticePageUrl());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(AFFICHE_EXTRA, affiche);
        super.onSaveInstanceState(outState);
    }

    @OnClick(R.id.affiche_button)
    public void onViewClicked() {
        LaunchRouter.launchNext(AfficheActivity.this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_affiche_layout;
    }


    /**
     * 初始化WebSettings
     */
    private void initWebSettings() {
        afficheWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        afficheWebView.setHorizontalScrollBarEnabled(false);
        afficheWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WebSettings settings = afficheWebView.getSettings();
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDefaultTextEncodingName("utf-8");
        //自动加载图片
        settings.setLoadsImagesAutomatically(true);
        //声明WebView支持JavaScript
        settings.setJavaScriptEnabled(true);
        //设置允许js弹窗
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);             //设置可以访问文件
        settings.setDatabaseEnabled(true);

        // 自适应屏幕
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);

        settings.setSavePassword(false);
        settings.setSaveFormData(true);

        // 判断网络状态
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Cache mode depends on connectivity at setup time: offline, cached content is preferred
        // and the network is the fallback; online, content is always fetched fresh.
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            Log.d(TAG, "No network is connected, use cache");
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            String name = info.getTypeName();
            Log.d(TAG, "current network: " + name);
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

        // From API 16, JavaScript in file: pages is denied access to other file URLs and to any
        // other origin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);          //不允许file协议页面中的js跨域访问
            settings.setAllowUniversalAccessFromFileURLs(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            settings.setAllowContentAccess(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(true);     //用户必须在用户手势的基础上播放媒体的设置
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        initWebViewClient();
    }

    private void initWebViewClient() {
        //设置WebView的全局事件监听
        webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.logPlain("shouldOverrideUrlLoading");
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtil.logPlain("onPageFinished");
                super.onPageFinished(view, url);
                // BaseActivity posts the dismissal through uiHandler, so it runs after this
                // callback returns.
                dismissAllDialogs();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtil.logPlain("onPageStarted");
                super.onPageStarted(view, url, favicon);
                // The loading dialog is shown only while the activity is resumed, as reported by
                // BaseActivity.isAttached.
                if (isAttached()) {
                    showLoading();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels that load.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtil.logPlain("onReceivedErrorerror=" + error.toString());
                // Only a main-frame failure stops the page and blanks the view; a failed
                // subresource is just logged, and the loading dialog is closed.
                if (request.isForMainFrame()) {
                    view.stopLoading();
                    view.clearView();
                }
                dismissAllDialogs();
            }

            @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // An HTTP error status is only logged; the page stays as loaded.
                LogUtil.logWarning("onReceivedHttpError", "errorCode=" + errorResponse.getStatusCode());
            }
        };
        afficheWebView.setWebViewClient(webViewClient);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and never reaches the default handling, so the back key cannot leave
        // this page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

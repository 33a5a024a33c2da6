package com.evvavio.app.ui.activity.invest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;

import com.evvavio.app.R;
import com.evvavio.app.commom.jsbridge.JsBridge;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The depository gateway's page that the app opens in its web screen: Robolectric's WebView runs no page, so
 * the test does what the page does. It sends the form a person fills in (the pay password) to the gateway, and
 * hands the result the answer page gives to the app's JS bridge, as that page's script calls it.
 */
public final class GatewaySteps {

    private GatewaySteps() {
    }

    public static void pay(Activity web, String payPassword) throws Exception {
        send(web, "payPwd=" + URLEncoder.encode(payPassword, "UTF-8"));
    }

    /** The person cancels at the gateway. */
    public static void cancel(Activity web) throws Exception {
        send(web, "action=cancel");
    }

    private static void send(Activity web, String form) throws Exception {
        WebView view = web.findViewById(R.id.webiew_h5);
        String url = web.getIntent().getStringExtra(com.evvavio.app.ui.activity.web.EvvavioWebActivity.EXTRA_URL);
        String orderNo = Uri.parse(url).getQueryParameter("orderNo");
        HttpURLConnection c = (HttpURLConnection) new URL(url.substring(0, url.indexOf("/cgt/")) + "/cgt/confirm").openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("orderNo=" + URLEncoder.encode(orderNo, "UTF-8") + "&" + form).getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream page = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(page);
        }
        String html = page.toString("UTF-8");
        int from = html.indexOf("var result=");
        if (from < 0) {
            throw new AssertionError("the gateway answered no result: " + html);
        }
        String json = html.substring(from + "var result=".length(), html.indexOf(";var sent", from)).replace("<\\/", "</");
        ((JsBridge) shadowOf(view).getJavascriptInterface("evvavio")).openSuccess(URLEncoder.encode(json, "UTF-8"));
    }
}

package com.evvavio.app.web;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.evvavio.app.R;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plays the WebView's part, which runs no page under Robolectric: fetches the page a web screen loaded (with the
 * headers it gave), and runs a button's bridge call from the page's script on the object the screen registered
 * with addJavascriptInterface as window.evvavio.
 */
final class WebHost {

    private WebHost() {
    }

    static WebView webView(Activity screen) {
        return screen.findViewById(R.id.webiew_h5);
    }

    /** The page the web screen's WebView last loaded, fetched from the server with the same headers. */
    static String page(Activity screen) throws Exception {
        WebView view = webView(screen);
        HttpURLConnection c = (HttpURLConnection) new URL(shadowOf(view).getLastLoadedUrl()).openConnection();
        Map<String, String> headers = shadowOf(view).getLastAdditionalHttpHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> h : headers.entrySet()) c.setRequestProperty(h.getKey(), h.getValue());
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    /** Runs the page's onclick call bridge('method', args...) as the WebView would; fails when the page has none. */
    static void click(Activity screen, String html, String method) throws Exception {
        Matcher m = Pattern.compile("onclick=\"([^\"]*)\"").matcher(html);
        while (m.find()) {
            String js = unescape(m.group(1));
            String head = "bridge('" + method + "'";
            if (js.startsWith(head)) {
                call(screen, method, args(js.substring(head.length(), js.length() - 1)));
                return;
            }
        }
        throw new AssertionError("page has no bridge call " + method);
    }

    /** Calls the registered bridge object's method with the given arguments. */
    static void call(Activity screen, String method, String... args) throws Exception {
        Object bridge = shadowOf(webView(screen)).getJavascriptInterface("evvavio");
        for (Method me : bridge.getClass().getMethods()) {
            if (me.getName().equals(method) && me.getParameterCount() == args.length
                    && me.isAnnotationPresent(android.webkit.JavascriptInterface.class)) {
                me.invoke(bridge, (Object[]) args);
                return;
            }
        }
        throw new AssertionError("bridge has no method " + method + "/" + args.length);
    }

    private static String[] args(String rest) throws Exception {
        List<String> out = new ArrayList<>();
        int depth = 0, start = -1;
        boolean quoted = false;
        for (int i = 0; i < rest.length(); i++) {
            char ch = rest.charAt(i);
            if (quoted) {
                if (ch == '\\') i++;
                else if (ch == '\'') quoted = false;
            } else if (ch == '\'') {
                quoted = true;
            } else if (ch == '(' || ch == '{') {
                depth++;
            } else if (ch == ')' || ch == '}') {
                depth--;
            } else if (ch == ',' && depth == 0) {
                if (start >= 0) out.add(eval(rest.substring(start, i).trim()));
                start = i + 1;
            }
        }
        if (start >= 0) out.add(eval(rest.substring(start).trim()));
        return out.toArray(new String[0]);
    }

    /** The few expressions the stand-in's pages pass: a quoted string, JSON.stringify(literal), encodeURIComponent(x). */
    private static String eval(String expr) throws Exception {
        if (expr.startsWith("encodeURIComponent(")) {
            return URLEncoder.encode(eval(expr.substring(19, expr.length() - 1)), "UTF-8").replace("+", "%20");
        }
        if (expr.startsWith("JSON.stringify(")) {
            JsonReader reader = new JsonReader(new StringReader(expr.substring(15, expr.length() - 1)));
            reader.setLenient(true);
            return JsonParser.parseReader(reader).toString();
        }
        if (expr.startsWith("'")) {
            return expr.substring(1, expr.length() - 1).replace("\\'", "'").replace("\\\\", "\\");
        }
        throw new AssertionError("unknown argument " + expr);
    }

    private static String unescape(String s) {
        return s.replace("&quot;", "\"").replace("&#39;", "'").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }
}

/*
 * Stand-in for the app's backend server (own code, written from the app's callers).
 * One parsed request: headers, form / multipart / query parameters in the order sent, uploads,
 * and the session's user once the dispatcher has looked up the token header.
 */
package com.evvavio.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Req {

    static final class Upload {
        String name;
        String fileName;
        String type;
        byte[] data;
    }

    final String method;
    final String path;
    final Map<String, String> headers = new HashMap<>();
    final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    /** the text parameters in the order sent, for the signature */
    final List<String[]> pairs = new ArrayList<>();
    final Map<String, Upload> files = new LinkedHashMap<>();
    boolean multipart;
    final String base;
    JsonObject user;
    String token;

    Req(HttpExchange ex, int port) throws IOException {
        method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        path = ex.getRequestURI().getPath();
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            if (!h.getValue().isEmpty()) headers.put(h.getKey().toLowerCase(Locale.ROOT), h.getValue().get(0));
        }
        String host = header("host");
        base = "http://" + (host.isEmpty() ? "127.0.0.1:" + port : host);
        token = header("token");
        parseForm(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = header("content-type").toLowerCase(Locale.ROOT);
        if (type.startsWith("multipart/form-data")) {
            multipart = true;
            parseMultipart(body, header("content-type"));
        } else if (body.length > 0 && (type.isEmpty() || type.startsWith("application/x-www-form-urlencoded"))) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    String header(String name) {
        String v = headers.get(name.toLowerCase(Locale.ROOT));
        return v == null ? "" : v.trim();
    }

    String p(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    /** A required parameter; refused with msg when missing or empty. */
    String need(String name, String msg) {
        String v = p(name);
        if (v.isEmpty()) throw new ApiError("10001", msg);
        return v;
    }

    int i(String name, int def) {
        try {
            return Integer.parseInt(p(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A positive money amount with at most two decimals. */
    BigDecimal amount(String name, String label) {
        BigDecimal v = Store.dec(p(name));
        if (v == null) throw new ApiError("10001", "请输入" + label);
        if (v.signum() <= 0 || v.scale() > 2 && v.stripTrailingZeros().scale() > 2) {
            throw new ApiError("10002", label + "格式不正确");
        }
        return v;
    }

    String url(String path) {
        return path.startsWith("http") ? path : base + path;
    }

    private void parseForm(String s) {
        if (s == null || s.isEmpty()) return;
        for (String part : s.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = decode(eq < 0 ? part : part.substring(0, eq));
            String v = eq < 0 ? "" : decode(part.substring(eq + 1));
            params.put(k, v);
            pairs.add(new String[]{k, v});
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private void parseMultipart(byte[] body, String contentType) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            String t = part.trim();
            if (t.toLowerCase(Locale.ROOT).startsWith("boundary=")) boundary = t.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) break;
            int next = indexOf(body, delim, headerEnd + 4);
            if (next < 0) break;
            String head = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // CRLF before the next delimiter
            byte[] data = new byte[Math.max(dataEnd - (headerEnd + 4), 0)];
            System.arraycopy(body, headerEnd + 4, data, 0, data.length);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            String partType = "";
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) partType = line.substring(13).trim();
            }
            if (fileName != null || (!partType.isEmpty() && !partType.contains("text"))) {
                Upload u = new Upload();
                u.name = name;
                u.fileName = fileName == null ? name : fileName;
                u.type = partType;
                u.data = data;
                files.put(name, u);
            } else if (name != null) {
                String v = new String(data, StandardCharsets.UTF_8);
                params.put(name, v);
                pairs.add(new String[]{name, v});
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        String low = head;
        int i = low.indexOf("; " + key + "=\"");
        if (i < 0) i = low.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = low.indexOf('"', i) + 1;
        int e = low.indexOf('"', s);
        return e < 0 ? null : head.substring(s, e);
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}

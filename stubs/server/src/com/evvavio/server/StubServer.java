/*
 * Stand-in for the app's backend server (own code, written from the app's callers).
 * JDK HTTP server on loopback: a path -> handler dispatcher for the JSON API (form posts checked
 * for the cVal signature, the token and the client version) and prefix handlers for the web pages,
 * images, the upgrade file and the depository gateway. State lives in one Store per instance.
 */
package com.evvavio.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class StubServer {

    interface Api {
        /** Returns the reply body (a JsonElement, or a Whole for a reply of another shape). */
        Object call(Req r) throws Exception;
    }

    interface Page {
        Resp serve(Req r) throws Exception;
    }

    /** A whole JSON reply, sent as it is (for the replies that do not use errorcode/body). */
    static final class Whole {
        final JsonObject json;

        Whole(JsonObject json) {
            this.json = json;
        }
    }

    static final class Resp {
        final int status;
        final String type;
        final byte[] body;

        Resp(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Resp html(String html) {
            return new Resp(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static final class Route {
        final boolean login;
        final boolean unsigned;
        final Api api;

        Route(boolean login, boolean unsigned, Api api) {
            this.login = login;
            this.unsigned = unsigned;
            this.api = api;
        }
    }

    static final String OK = "00000";
    static final String DEFAULT_SECRET = "EvvavioSecret#16";

    final Store store;
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final String secret;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Page> pages = new LinkedHashMap<>();

    private StubServer(int port) throws IOException {
        secret = System.getProperty("evvavio.appSecret", DEFAULT_SECRET);
        store = new Store(loadSeed());
        AccountApi.register(this);
        ContentApi.register(this);
        ProductApi.register(this);
        FundApi.register(this);
        WelfareApi.register(this);
        MallApi.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "evvavio-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a fresh server on 127.0.0.1; port 0 picks any free port. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try {
            pool.awaitTermination(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The last SMS code made for mobile (any purpose), or null. */
    public String lastSmsCode(String mobile) {
        synchronized (store) {
            return store.lastSms.get(mobile);
        }
    }

    /** Publishes a new app version (as a release does): the version check and the upgrade file follow it. */
    public void publishVersion(String versionNo, String versionKey, boolean force) {
        synchronized (store) {
            JsonObject v = Store.obj(store.db, "version");
            v.addProperty("versionNo", versionNo);
            v.addProperty("versionKey", versionKey);
            v.addProperty("updateType", force ? 1 : 0);
        }
    }

    /** Sets the forced tip the app asks for at start (status "1" shows it), as an operator does. */
    public void setForceTip(String status, String msg) {
        synchronized (store) {
            JsonObject t = Store.obj(store.db, "forceTip");
            t.addProperty("status", status);
            t.addProperty("msg", msg);
        }
    }

    /** Publishes a notice dated daysAgo days back, as an operator does: the notice lists and its page follow it. */
    public void publishNotice(String id, String title, String content, int daysAgo) {
        synchronized (store) {
            Store.arr(store.db, "notices").add(Store.o("id", id, "noticeTitle", title, "daysAgo", daysAgo, "content", content));
        }
    }

    /**
     * Puts a new loan of a kind ("1" ZhiTou, "2" YinJuBao) on sale, with the terms of that kind's first loan and
     * nothing invested yet, as an operator publishes one: the lists and the detail follow it.
     */
    public void publishLoan(String loanId, String title, String loanObjectType) {
        synchronized (store) {
            JsonObject terms = null;
            for (JsonObject p : Store.list(Store.arr(store.db, "loans"))) {
                if (terms == null && loanObjectType.equals(Store.s(p, "loanObjectType"))) terms = p;
            }
            JsonObject loan = Store.out(terms);
            loan.addProperty("loanId", loanId);
            loan.addProperty("title", title);
            loan.addProperty("remainAmt", Store.s(loan, "apprLoanAmt"));
            loan.addProperty("loanStatus", "2");
            Store.arr(store.db, "loans").add(loan);
        }
    }

    public static void main(String[] args) {
        int port = Integer.parseInt(System.getProperty("evvavio.server.port", "8089"));
        StubServer server = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("[evvavio-server] listening on http://127.0.0.1:" + server.port()
                + " (app setting: -Devvavio.server=http://127.0.0.1:" + server.port() + ")");
    }

    void api(String path, boolean login, Api api) {
        routes.put(path, new Route(login, false, api));
    }

    /** An endpoint the app calls without common headers and signature (the xUtils sendForStatus GET). */
    void apiUnsigned(String path, Api api) {
        routes.put(path, new Route(false, true, api));
    }

    void page(String prefix, Page page) {
        pages.put(prefix, page);
    }

    // ------------------------------------------------------------------ dispatch

    private void handle(HttpExchange ex) {
        try {
            Req r = new Req(ex, port());
            Route route = routes.get(r.path);
            if (route != null) {
                JsonObject reply = callApi(route, r);
                System.out.println("[evvavio-server] " + r.method + " " + r.path + " -> " + Store.s(reply, "errorcode")
                        + (OK.equals(Store.s(reply, "errorcode")) ? "" : " " + Store.s(reply, "errormsg")));
                send(ex, new Resp(200, "application/json;charset=UTF-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8)));
                return;
            }
            for (Map.Entry<String, Page> p : pages.entrySet()) {
                if (r.path.startsWith(p.getKey())) {
                    Resp resp;
                    synchronized (store) {
                        r.user = store.userForToken(r.token);
                        FundApi.review(store, r.user);
                        WelfareApi.settle(store, r.user);
                        resp = p.getValue().serve(r);
                    }
                    send(ex, resp);
                    return;
                }
            }
            send(ex, new Resp(404, "text/plain;charset=UTF-8", ("not found: " + r.path).getBytes(StandardCharsets.UTF_8)));
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                send(ex, new Resp(500, "text/plain;charset=UTF-8", String.valueOf(t).getBytes(StandardCharsets.UTF_8)));
            } catch (IOException ignored) {
                // the client went away
            }
        } finally {
            ex.close();
        }
    }

    private JsonObject callApi(Route route, Req r) {
        synchronized (store) {
            try {
                if (!(route.unsigned && !r.params.containsKey("cVal")) && !signatureOk(r)) throw new ApiError("99999", "签名校验失败");
                if (!"/checkVersionV2.bl".equals(r.path) && mustUpgrade(r.header("clientVersion"))) {
                    JsonObject reply = reply("22222", "发现新版本，请升级后使用", null);
                    reply.add("extra", ContentApi.upgradeInfo(this, r));
                    return reply;
                }
                r.user = store.userForToken(r.token);
                FundApi.review(store, r.user);
                WelfareApi.settle(store, r.user);
                if (route.login && r.user == null) {
                    boolean elsewhere = store.kicked.containsKey(r.token);
                    throw new ApiError("11111", elsewhere ? "您的账号已在其他设备登录，如非本人操作请及时修改密码" : "登录已失效，请重新登录");
                }
                Object result = route.api.call(r);
                if (result instanceof Whole) return ((Whole) result).json;
                return reply(OK, "成功", (JsonElement) result);
            } catch (ApiError e) {
                return reply(e.code, e.getMessage(), e.body);
            } catch (Exception e) {
                e.printStackTrace();
                return reply("99998", "系统繁忙，请稍后再试", null);
            }
        }
    }

    static JsonObject reply(String code, String msg, JsonElement body) {
        JsonObject o = new JsonObject();
        o.addProperty("errorcode", code);
        o.addProperty("errormsg", msg);
        if (body != null) o.add("body", body);
        return o;
    }

    private static void send(HttpExchange ex, Resp resp) throws IOException {
        ex.getResponseHeaders().set("Content-Type", resp.type);
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
        if (resp.body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(resp.body);
            }
        }
    }

    // ------------------------------------------------------------------ signature and version

    /**
     * The client's cVal: pairs with an empty value dropped, sorted by name (then value), joined as
     * name=value with '&', then "&key=" + the app secret; lowercase hex MD5 of the UTF-8 bytes.
     * Multipart uploads come unsigned unless their text parts were signed.
     */
    private boolean signatureOk(Req r) {
        String cVal = r.params.get("cVal");
        if (cVal == null) return r.multipart;
        List<String[]> pairs = new ArrayList<>();
        for (String[] p : r.pairs) if (!"cVal".equals(p[0])) pairs.add(p);
        return cVal.equalsIgnoreCase(sign(pairs, secret));
    }

    static String sign(List<String[]> pairs, String secret) {
        List<String[]> l = new ArrayList<>();
        for (String[] p : pairs) if (p[1] != null && !p[1].isEmpty()) l.add(p);
        l.sort(Comparator.comparing((String[] p) -> p[0]).thenComparing(p -> p[1]));
        StringBuilder sb = new StringBuilder();
        for (String[] p : l) sb.append(p[0]).append('=').append(p[1]).append('&');
        sb.append("key=").append(secret);
        return md5(sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] data) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The client version (header clientVersion) is older than a forced current version. */
    private boolean mustUpgrade(String clientVersion) {
        JsonObject v = Store.obj(store.db, "version");
        return !clientVersion.isEmpty() && Store.n(v, "updateType") == 1 && compareVersions(clientVersion, Store.s(v, "versionKey")) < 0;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("[^0-9]+");
        String[] y = b.split("[^0-9]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    // ------------------------------------------------------------------ seed

    /**
     * seed.json from the system property evvavio.server.seed, else stubs/server/seed.json or
     * seed.json under the working directory, else the class path. The system property
     * evvavio.server.version ("versionNo,versionKey[,force]") replaces the seeded version.
     */
    private static JsonObject loadSeed() throws IOException {
        JsonObject seed = null;
        String path = System.getProperty("evvavio.server.seed");
        for (String candidate : new String[]{path, "stubs/server/seed.json", "seed.json"}) {
            if (candidate != null && new File(candidate).isFile()) {
                try (Reader in = Files.newBufferedReader(new File(candidate).toPath(), StandardCharsets.UTF_8)) {
                    seed = JsonParser.parseReader(in).getAsJsonObject();
                }
                break;
            }
        }
        if (seed == null) {
            InputStream in = StubServer.class.getResourceAsStream("/seed.json");
            if (in == null) in = StubServer.class.getResourceAsStream("seed.json");
            if (in == null) throw new IOException("seed.json not found (set -Devvavio.server.seed=<path>)");
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                seed = JsonParser.parseReader(r).getAsJsonObject();
            }
        }
        String version = System.getProperty("evvavio.server.version");
        if (version != null && !version.trim().isEmpty()) {
            String[] v = version.split(",");
            JsonObject ver = Store.obj(seed, "version");
            ver.addProperty("versionNo", v[0].trim());
            if (v.length > 1) ver.addProperty("versionKey", v[1].trim());
            ver.addProperty("updateType", v.length > 2 && v[2].trim().startsWith("force") ? 1 : 0);
        }
        return seed;
    }
}

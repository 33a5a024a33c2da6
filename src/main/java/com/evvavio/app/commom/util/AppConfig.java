package com.evvavio.app.commom.util;

/**
 * App identity and server addresses. Every address sits under one root, read from the Java system
 * property "evvavio.server" (default http://127.0.0.1:8089): the JSON API (ApiUrls paths and the
 * Retrofit paths, all starting with '/') at the root itself, the web pages under "/h5/".
 */
public class AppConfig {

    public static final String SERVER_PROPERTY = "evvavio.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8089";

    private static final String APP_ID = "evvavio-android";
    /**
     * 16 characters each, so both serve as AES-128 keys.
     */
    private static final String APP_KEY = "EvvavioLocalKey1";
    private static final String APP_SECRET = "EvvavioSecret#16";
    private static final String CHANNEL_ID = "official";
    /**
     * clientSide of a registration; the same value as the "clientType" header.
     */
    private static final String PLATFORM = "2";

    /**
     * 借款协议
     */
    public static final String loanAgreementUrl = getH5Url("loanAgreement.html");
    /**
     * 网站协议
     */
    public static final String xieyiUrl = getH5Url("xieyi.html");

    /**
     * The server root without a trailing slash.
     */
    public static String getBaseUrl() {
        String server = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server;
    }

    public static String getApiUrl() {
        return getBaseUrl();
    }

    public static String getFriendsUrl() {
        return getBaseUrl();
    }

    public static String getFriendsMgrUrl() {
        return getBaseUrl();
    }

    private static String getH5Url(String page) {
        return getBaseUrl() + "/h5/" + page;
    }

    public static String getAboutUsUrl() {
        return getH5Url("aboutUs.html");
    }

    public static String getHonorUrl() {
        return getH5Url("honor.html");
    }

    public static String getFaqUrl() {
        return getH5Url("faq.html");
    }

    public static String getRiskUrl() {
        return getH5Url("risk.html");
    }

    public static String getRedListUrl() {
        return getH5Url("redList.html");
    }

    public static String getSafeguardUrl() {
        return getH5Url("safeguard.html");
    }

    public static String getInformationUrl() {
        return getH5Url("information.html");
    }

    public static String getKnowMoreUrl() {
        return getH5Url("knowMore.html");
    }

    public static String getKnowledgeClassUrl() {
        return getH5Url("knowledgeClass.html");
    }

    /**
     * Already holds a query, so callers append "&name=value" pairs.
     */
    public static String getNewbieUrl() {
        return getH5Url("newbie.html") + "?from=app";
    }

    public static String getAppId() {
        return APP_ID;
    }

    public static String getAppKey() {
        return APP_KEY;
    }

    public static String getAppSecret() {
        return APP_SECRET;
    }

    public static String getChannelId() {
        return CHANNEL_ID;
    }

    public static String getPlatform() {
        return PLATFORM;
    }
}

/*
 * Performs the app's HTTP calls through the blocking requestSync call and hands back the reply as
 * a raw string, as an object of the request's response type parsed by JsonUtil, or as an
 * AutoParseBaseResp. Each signed call runs through sendRequest, which checks connectivity, then
 * uses fillRequestParams to set the method, timeout, retries, cookies, common headers, ts, rn and
 * the cVal signature. It then sends the request and finally scans the JSON errorcode. Transport
 * failures become NetFailedException with the string codes below, and errorcode 11111 or 22222
 * sends a local broadcast and raises BlockException. The class has no instance fields, only
 * constants, so all per-request data comes from the Request and the application singleton.
 */
package com.evvavio.app.commom.net;

import android.content.Intent;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.evvavio.app.R;
import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.commom.util.AppConfig;
import com.evvavio.app.commom.util.DateTimeUtil;
import com.evvavio.app.commom.util.JsonUtil;
import com.evvavio.app.commom.util.LogUtil;
import com.evvavio.app.commom.util.aes.ParamEncryptor;
import com.evvavio.app.ui.entities.UpgradeDao;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.base.util.exception.BlockException;
import com.evvavio.base.util.exception.BusinessException;
import com.evvavio.base.util.exception.ErrorMessage;
import com.evvavio.base.util.exception.NetFailedException;

import java.io.InputStream;
import java.net.SocketException;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * RequestExecutor on top of xUtils' blocking requestSync, so every send and execute method holds the
 * calling thread until a response or failure. All variants except sendForStatus go through
 * sendRequest, which adds the common headers, ts, rn and the cVal signature.
 */
public class XUtilsRequestImpl implements RequestExecutor {

    /**
     * Connect timeout in milliseconds (15 000 ms = 15 s), used by every entry point that takes no
     * explicit timeout.
     */
    public static final int    CONNECT_TIMEOUT               = 15 * 1000;
    /**
     * Passed to setMaxRetryCount in fillRequestParams; sendGet uses the same value as a literal 3.
     */
    public static final int    MAX_RETRY_COUNT               = 3;
    private static final String TLS_PROTOCOL       = "TLS";
    private static final String KEYSTORE_TYPE      = "BKS";
    private static final String KEYSTORE_PASSWORD  = "123456";

    /**
     * Codes thrown here in NetFailedException are -1 for no connectivity before sending, -2 for a
     * generic transport failure, -3 for a connect timeout, -4 for an unknown host, and 0 for an
     * empty response body.
     */
    public static final String ERROR_CONNECT_TIMEOUT = "-3";
    public static final String ERROR_UNKNOWN_HOST    = "-4";
    public static final String ERROR_NET_FAILED      = "-2";
    public static final String ERROR_NO_NETWORK      = "-1";
    public static final String ERROR_SERVER_BUSY     = "0";
    public static final String ERROR_CLIENT_NO_NETWORK = "-6";

    public static final String CHARSET = "UTF-8";

    public static final String ERROR_UNUSED_CODE    = "-5";

    /**
     * Sends the signed parameters as POST, because methodType 2 is not 1, and parses the reply
     * into request.getResponseType().
     */
    @Override
    public <T> T send( Request<T> request) throws NetFailedException, BlockException {
        return executeTimed(request, 2, CONNECT_TIMEOUT);
    }

    /**
     * Same as send, but the caller chooses GET with methodType 1 or POST with any other value.
     */
    @Override
    public <T> T sendForResult( Request<T> request, int methodType) throws NetFailedException, BlockException {
        return executeTimed(request, methodType, CONNECT_TIMEOUT);
    }

    @Override
    public <T> T executeTimed( Request<T> request, int methodType, int connectTimeout) throws NetFailedException, BlockException {
        // sendRequest either returns a non-empty body or throws, so the parser never receives an
        // empty string.
        String responseStr = sendRequest(request, methodType, connectTimeout);
        return JsonUtil.fromJsonString(responseStr, request.getResponseType());
    }

    /**
     * Shared core of every signed call: it never returns null or an empty string, because an empty
     * body raises code 0 and any Throwable from building or sending the request is rethrown by
     * handleNetworkError.
     */
    private <T> String sendRequest(Request<T> request, int methodType, int connectTimeout) throws NetFailedException, BlockException {
        // Checked before any parameters are built, so no timestamp or signature is generated for a
        // request that is never sent.
        if (!NetworkHelper.isNetworkAvailable(EvvavioApplication.getInstance())) {
            throw new NetFailedException(new ErrorMessage(ERROR_NO_NETWORK,
                    "\u7f51\u7edc\u65e0\u6cd5\u8fde\u63a5\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5"));
        }
        RequestParams params;
        String responseStr="";
        try {
            params = new RequestParams(request.getUrl());
            // Runs inside the try, so a failure while filling parameters, such as an AjaxParams
            // value that is not a List, is also reported as a network failure.
            fillRequestParams(request, params, methodType, connectTimeout);

            LogUtil.logError("url_req", params.toString());

            // Blocks the calling thread until the body arrives as a String, using the timeout and
            // retry count set in fillRequestParams.
            responseStr = x.http().requestSync(params.getMethod(), params, String.class);
            LogUtil.logError("url_rsp", request.getUrl()+responseStr);
        } catch (Throwable e) {
            // handleNetworkError always throws, so the checks below run only when requestSync
            // returned normally.
            handleNetworkError(request,e);
        }

        // 判断是否是错误码
        if (TextUtils.isEmpty(responseStr)) {
            // A null or zero-length body counts as a failed call with code 0 instead of being
            // passed on to a parser.
            throw new NetFailedException(new ErrorMessage(ERROR_SERVER_BUSY,
                    "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u5019\u518d\u8bd5"));
        }else{
            // Both values are read from the top-level JSON, and the literal-first equals checks
            // below also cope with a null errorcode.
            String errorcode= JsonUtil.getJsonStringValue(responseStr,"errorcode");
            String errormsg= JsonUtil.getJsonStringValue(responseStr,"errormsg");
            if("11111".equals(errorcode)){
                // The broadcast goes out before the BlockException, and the response body is never
                // returned to the caller.
                LocalBroadcastManager.getInstance(EvvavioApplication.getInstance()).sendBroadcast( new Intent("com.evvavio.app.action.LOGIN_ACTION") );
                throw new BlockException(new ErrorMessage(errorcode,errormsg)) ;
            }else if("22222".equals(errorcode)) {
                // The extra object is wrapped in UpgradeDao and attached under the key
                // UPDATE_ACTION, so UpgradeDao has to be Parcelable or Serializable for putExtra
                // to accept it.
                JsonObject extra = JsonUtil.getJsonObjectValue(responseStr,"extra") ;
                UpgradeDao upgradeDao = new UpgradeDao(extra);
                Intent intent = new Intent("com.evvavio.app.action.UPDATE_ACTION");
                intent.putExtra("UPDATE_ACTION", upgradeDao);
                LocalBroadcastManager.getInstance(EvvavioApplication.getInstance()).sendBroadcast(intent);
                throw new BlockException(new ErrorMessage(errorcode,errormsg)) ;
            }
        }

        // Any other errorcode, including business errors, comes back unchanged for the caller's
        // parser to interpret.
        return responseStr;
    }

    /**
     * 没有公共头域 没有签名数据
     */
    @Override
    public <T> T sendForStatus( Request<T> request) throws NetFailedException {
        // Unlike the signed paths, this reply is never scanned for errorcode 11111 or 22222, so no
        // broadcast is sent and BlockException cannot occur.
        String responseStr = sendGet(request);
        return JsonUtil.fromJsonString(responseStr, request.getResponseType());
    }

    /**
     * Plain GET with cookies and 3 retries; failures map through handleNetworkError just as in
     * sendRequest, but an empty body raises code 0 with a different message constant.
     */
    private <T> String sendGet( Request<T> request) throws NetFailedException {
        if (!NetworkHelper.isNetworkAvailable(EvvavioApplication.getInstance())) {
            throw new NetFailedException(new ErrorMessage(ERROR_NO_NETWORK,
                    "\u7f51\u7edc\u65e0\u6cd5\u8fde\u63a5\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5"));
        }

        RequestParams params;
        String responseStr="";
        try {
            params = new RequestParams(request.getUrl());
            params.setConnectTimeout(15 * 1000);
            params.setMaxRetryCount(3);
            params.setUseCookie(true);
            params.setMethod(HttpMethod.GET);
            params.setConnectTimeout(CONNECT_TIMEOUT);
            // Unchecked cast, so the AjaxParams entry must be a List of KeyValuePair; a missing
            // entry simply sends no parameters.
            List<KeyValuePair> ajaxParamsList = (List<KeyValuePair>) request.getParameter("AjaxParams");
            if (ajaxParamsList == null) {
                ajaxParamsList = new ArrayList<>();
            }
            for (int i = 0; i < ajaxParamsList.size(); i++) {
                params.addBodyParameter(ajaxParamsList.get(i).getName(), ajaxParamsList.get(i).getValue());
            }
            LogUtil.logError("XUtilsSocketImpl", params.toString());
            responseStr = x.http().requestSync(params.getMethod(), params, String.class);
            LogUtil.logError("XUtilsSocketImpl", request.getUrl()+responseStr);
        } catch (Throwable e) {
            handleNetworkError(request,e);
        }
        if (TextUtils.isEmpty(responseStr)) {
            throw new NetFailedException(new ErrorMessage(ERROR_SERVER_BUSY,
                    "\u670d\u52a1\u5668\u5f00\u5c0f\u5dee\u4e86\uff0c\u8bf7\u7a0d\u5019\u518d\u8bd5"));
        }
        return responseStr;
    }

    /**
     * 直接返回响应字符串，不做解析
     */
    @Override
    public String executeToString( Request request) throws BusinessException {
        // Returns the body text without decoding it, after the same errorcode screening as send;
        // methodType 2 selects POST.
        return executeToStringWithMethod(request, 2);
    }

    @Override
    public String executeToStringWithMethod( Request request, int methodType) throws BusinessException {
        return executeToStringTimed(request, methodType, CONNECT_TIMEOUT);
    }

    @Override
    public String executeToStringTimed( Request request, int methodType, int connectTimeout) throws BusinessException {
        return sendRequest(request, methodType, connectTimeout);
    }

    @Override
    public <T> AutoParseBaseResp<T> sendAutoParseWithTimeout(Request<T> request, int methodType, int connectTimeout) throws NetFailedException, BlockException {
        // Hands the screened body and the request to JsonUtil.parseResponse, which builds the
        // AutoParseBaseResp.
        return JsonUtil.parseResponse(sendRequest(request, methodType, connectTimeout), request);
    }

    @Override
    public <T> AutoParseBaseResp<T> sendAutoParse(Request<T> request, int methodType) throws NetFailedException, BlockException {
        // Same as sendAutoParseWithTimeout, using the default 15 s connect timeout.
        return JsonUtil.parseResponse(sendRequest(request, methodType, CONNECT_TIMEOUT), request);
    }

    /**
     * Maps any Throwable to NetFailedException by matching the message text, not the class:
     * ConnectTimeoutException in the message gives -3, UnknownHostException gives -4, and anything
     * else, including a null message, gives -2. The timeout test runs first, so a message naming
     * both gives -3.
     */
    private <T> void handleNetworkError(Request<T> request,Throwable e) throws NetFailedException{
        LogUtil.logError("XUtilsSocketImpl", request.getUrl()+ e.getMessage());
        e.printStackTrace();
        String errorcode = ERROR_NET_FAILED;
        if (e.getMessage() != null) {
            // 判断是否是连接超时错误
            if (e.getMessage().contains("ConnectTimeoutException"))
                throw new NetFailedException(new ErrorMessage(ERROR_CONNECT_TIMEOUT,
                        "\u670d\u52a1\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u7a0d\u5019\u518d\u8bd5"));
            if (e.getMessage().contains("UnknownHostException"))
                errorcode = ERROR_UNKNOWN_HOST;
        }
        throw new NetFailedException(new ErrorMessage(errorcode,
                "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u5019\u518d\u8bd5"));
    }

    private void mapNetworkError(Request request,Throwable e) throws BusinessException{
        LogUtil.logError("XUtilsSocketImpl", request.getUrl()+ e.getMessage());
        e.printStackTrace();
        // 判断是否是连接超时错误
        String errorcode = ERROR_NET_FAILED;
        if (e.getMessage() != null) {
            if (e.getMessage().contains("ConnectTimeoutException"))
                errorcode = ERROR_CONNECT_TIMEOUT;
            else if (e.getMessage().contains("UnknownHostException"))
                errorcode = ERROR_UNKNOWN_HOST;
            else
                errorcode = e.getMessage();
        }
        throw new NetFailedException(new ErrorMessage(errorcode,
                "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u5019\u518d\u8bd5"));
    }

    /**
     * Configures the signed request in a fixed order: transport settings, then headers, then body
     * parameters, with ts and rn added before the signature and cVal after it.
     */
    private <T> void fillRequestParams( Request<T> request, RequestParams params, int methodType, int timeout) {
        params.setConnectTimeout(15 * 1000);
        params.setMaxRetryCount(MAX_RETRY_COUNT);
        params.setUseCookie(true);
        // 1 为 GET，其余为 POST
        if (methodType == 1) {
            params.setMethod(HttpMethod.GET);
        } else {
            params.setMethod(HttpMethod.POST);
        }
        // This replaces the 15 s value set above, so the caller's timeout is the one that applies.
        params.setConnectTimeout(timeout);

        addCommonHeaders(params);

        // Null when the request carries no AjaxParams; the body then holds only ts, rn and cVal.
        List<KeyValuePair> ajaxParamsList = (List<KeyValuePair>) request.getParameter("AjaxParams");
        if (ajaxParamsList == null) {
            ajaxParamsList = new ArrayList<>();
        }
        // Appends ts and rn so that every signed request carries a fresh timestamp and random
        // number inside the signed set.
        addTimestampParams(ajaxParamsList);

        // 签名在所有参数就绪后计算
        String sign = RequestSigner.signParams(ajaxParamsList);
        // cVal is added after signParams() runs, so it is never part of its own input.
        ajaxParamsList.add(new KeyValuePair("cVal", sign));
        // Every pair is added as a body parameter in list order, with cVal last, whether the
        // method is GET or POST.
        for (int i = 0; i < ajaxParamsList.size(); i++) {
            params.addBodyParameter(ajaxParamsList.get(i).getName(), ajaxParamsList.get(i).getValue());
        }
    }

    /**
     * @param params 公共头域可以放在这儿
     */
    private void addCommonHeaders(RequestParams params) {
        // networkType is the connected network's ConnectivityManager type (-1 for none); operateId
        // is a fresh random UUID on every call, so no two requests repeat it.
        params.addHeader("networkType", String.valueOf(DateTimeUtil.getNetworkType(EvvavioApplication.getInstance())));

        // Values are read from the application singleton at call time, so a changed token or
        // location applies from the next request on.
        params.addHeader("location", EvvavioApplication.getInstance().location);

        params.addHeader("operateId", UUID.randomUUID().toString());

        params.addHeader("screenSize", EvvavioApplication.getInstance().screenSize);

        params.addHeader("clientVersion", EvvavioApplication.getInstance().versionName);

        params.addHeader("deviceId", EvvavioApplication.getInstance().deviceId);

        // Formatted in the default time zone to the millisecond as year-month-day
        // hour:minute:second.millis, using a new SimpleDateFormat each call because that class is
        // not thread-safe.
        params.addHeader("clientDatetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(Calendar.getInstance().getTime()));

        params.addHeader("clientType", "2");

        params.addHeader("channelId", AppConfig.getChannelId());

        // Manufacturer and model joined by a hyphen; for example, maker and m1 give maker-m1.
        String model = Build.MANUFACTURER + "-" + Build.MODEL;

        params.addHeader("phoneModel", model);

        try {
            // If the address lookup throws SocketException, the header is still sent with an empty
            // value.
            params.addHeader("clientIp", NetworkHelper.getIpAddress());
        } catch (SocketException e) {
            params.addHeader("clientIp", "");
            e.printStackTrace();
        }

        params.addHeader("clientSystemVersion", "" + Build.VERSION.RELEASE);

        params.addHeader("token", EvvavioApplication.getInstance().getToken());
    }

    /**
     * 添加时间戳和随机数参数
     */
    private void addTimestampParams(List<KeyValuePair> params) {
        // ts is the current epoch time in milliseconds, written as a decimal string.
        params.add(new KeyValuePair("ts", "" + System.currentTimeMillis()));
        // rn lies in 1 to 2147483647: Math.random() is below 1, so the product stays under
        // 2147483647, and adding 1 keeps it positive. For example, 0.5 gives 1073741823.5 + 1,
        // which is cast to 1073741824.
        params.add(new KeyValuePair("rn", "" + (int) (Math.random() * 2.147483647E09 + 1.0)));
    }
    /**
     * 组装校验参数
     */
    private ParamEncryptor buildSignedParams(List<KeyValuePair> ajaxParamsList) {
        ParamEncryptor paramEncryptor = new ParamEncryptor();
        for (KeyValuePair keyValuePair : ajaxParamsList) {
            paramEncryptor.addParam(keyValuePair.getName(), keyValuePair.getValue());
        }
        paramEncryptor.setAppId(AppConfig.getAppId());
        return paramEncryptor;
    }

    /**
     * Builds a TLS context whose only trust manager is a PinnedTrustManager over the bundled BKS
     * keystore in R.raw.class3, and points params at its socket factory; any keystore or TLS error
     * propagates as an Exception.
     */
    public void configureSsl(RequestParams params) throws Exception {
        SSLContext sslContext = SSLContext.getInstance(TLS_PROTOCOL);

        KeyStore localKeyStore;
        localKeyStore = KeyStore.getInstance(KEYSTORE_TYPE);
        InputStream keyStoreStream = EvvavioApplication.getInstance().getResources().openRawResource(R.raw.class3);
        try {
            localKeyStore.load(keyStoreStream, KEYSTORE_PASSWORD.toCharArray());
        } finally {
            // Closed in finally, so the raw resource stream is released even when load throws.
            keyStoreStream.close();
        }
        PinnedTrustManager trustManager = new PinnedTrustManager(localKeyStore,"VeriSign");

        sslContext.init(null, new TrustManager[] { trustManager }, null);
        params.setSslSocketFactory(sslContext.getSocketFactory());
    }

    private void noOpLog(Boolean isDebug, String tag, String info) {
    }

    @Override
    public <T> T executeUnchecked(Request<T> request) {
        return null;
    }
}

/*
 * OkHttp interceptor that stamps every outgoing request with the same client headers that
 * XUtilsRequestImpl.addCommonHeaders writes, reading device and session values from the
 * application singleton each time it runs.
 */
package com.evvavio.app.commom.net2;

import android.os.Build;

import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.commom.net.NetworkHelper;
import com.evvavio.app.commom.util.AppConfig;
import com.evvavio.app.commom.util.DateTimeUtil;

import java.io.IOException;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 通过拦截器添加公共请求头信息
 */

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // header() replaces any existing value of the same name, so these values override headers
        // already set on the request.
        Request.Builder builder = request.newBuilder();

        // 添加公共请求头
        builder.header("networkType", String.valueOf(DateTimeUtil.getNetworkType(EvvavioApplication.getInstance())));

        builder.header("location", EvvavioApplication.getInstance().location);

        // operateId is a new random UUID each time this interceptor runs.
        builder.header("operateId", UUID.randomUUID().toString());

        builder.header("screenSize", EvvavioApplication.getInstance().screenSize);

        builder.header("clientVersion", EvvavioApplication.getInstance().versionName);

        builder.header("deviceId", EvvavioApplication.getInstance().deviceId);

        // Local time in the default time zone with milliseconds, in the same pattern as the xUtils
        // path.
        builder.header("clientDatetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(Calendar.getInstance().getTime()));

        builder.header("clientType", "2");

        builder.header("channelId", AppConfig.getChannelId());

        String model = Build.MANUFACTURER + "-" + Build.MODEL;

        builder.header("phoneModel", model);

        try {
            // A SocketException from the address lookup is caught, and the header is sent empty.
            builder.header("clientIp", NetworkHelper.getIpAddress());
        } catch (SocketException e) {
            builder.header("clientIp", "");
            e.printStackTrace();
        }

        builder.header("clientSystemVersion", "" + Build.VERSION.RELEASE);

        builder.header("token", EvvavioApplication.getInstance().getToken());
        // Re-applies the original method and body, so only the headers differ from the incoming
        // request.
        builder.method(request.method(), request.body());
        return chain.proceed(builder.build());
    }
}

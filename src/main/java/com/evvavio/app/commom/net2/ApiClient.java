/*
 * Builds the shared HTTP stack for the app's API calls once, when the class loads, and hands out
 * the resulting Retrofit service proxies. The static block sets up Gson, an OkHttp client with two
 * interceptors and fixed timeouts, and a Retrofit instance whose base URL comes from
 * AppConfig.getApiUrl. Service proxies are created from that instance and cached in static fields.
 * The helper factories derive further Retrofit instances from the shared one, changing only the
 * base URL or the timeouts.
 */
package com.evvavio.app.commom.net2;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evvavio.app.commom.net2.a.GsonConverterFactory;
import com.evvavio.app.commom.net2.b.ApiService;
import com.evvavio.app.commom.net2.b.NoticeApi;
import com.evvavio.app.commom.util.AppConfig;
import com.evvavio.app.commom.util.LogUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiClient {
    /**
     * Value in seconds, used for the connect, read and write timeouts alike.
     */
    public final static int CONNECT_TIMEOUT = 15;
    private static ApiService apiService;
    private static Retrofit retrofit;
    private static OkHttpClient httpClient;
    private static NoticeApi noticeService;

    static {
        GsonBuilder builder = new GsonBuilder();
        // IDENTITY leaves names unchanged, so a JSON key must match its Java field name exactly,
        // letter case included.
        builder.setFieldNamingPolicy(FieldNamingPolicy.IDENTITY);
        Gson gson = builder.create();
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);

        // Application interceptors run in the order they are added, so HeaderInterceptor sees each
        // request before ParamSignInterceptor does.
        httpClientBuilder.addInterceptor(new HeaderInterceptor());
        httpClientBuilder.addInterceptor(new ParamSignInterceptor());
        httpClient = httpClientBuilder.build();
        retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(AppConfig.getApiUrl()) //基地址
                .client(httpClient)
                .build();
        apiService = retrofit.create(ApiService.class);
        // This call must stay after retrofit and httpClient are assigned above, because
        // createService builds from both of them.
        noticeService = createService(NoticeApi.class, AppConfig.getBaseUrl());
    }

    private static OkHttpClient.Builder addLoggingInterceptor(OkHttpClient.Builder builder) {
        HttpLoggingInterceptor.Logger logger = new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtil.logWarning("OkHttp_Log", message);
            }
        };
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(logger);
        // At BODY level the request and response lines, headers and full bodies are logged, and
        // each line goes to LogUtil under the OkHttp_Log tag.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return builder.addInterceptor(loggingInterceptor);
    }

    /**
     * Retrofit.newBuilder copies the converter and call adapter factories, so the service still
     * decodes with the same Gson and returns RxJava2 types; only the base URL differs.
     */
    private static <T> T createService(Class<T> serviceClass, String baseUrl) {
        return retrofit.newBuilder()
                .client(httpClient)
                .baseUrl(baseUrl)
                .build()
                .create(serviceClass);
    }

    private static <T> T createTimedService(Class<T> serviceClass, String baseUrl, int seconds) {
        // OkHttpClient.newBuilder keeps the shared client's interceptors and connection pool and
        // replaces only the three timeouts; for example, seconds = 60 gives 60 s for each instead
        // of 15 s.
        OkHttpClient client = httpClient.newBuilder()
                .connectTimeout(seconds, TimeUnit.SECONDS)
                .readTimeout(seconds, TimeUnit.SECONDS)
                .writeTimeout(seconds, TimeUnit.SECONDS)
                .build();

        return retrofit.newBuilder()
                .client(client)
                .baseUrl(baseUrl)
                .build()
                .create(serviceClass);
    }

    /**
     * 获取默认ApiService
     *
     * @return {@link ApiService}
     */
    public static ApiService getApiService() {
        return apiService;
    }

    public static NoticeApi getNoticeService() {
        return noticeService;
    }


}

/*
 * Downloads one ad page image to a fixed file in the ad page directory on a background thread, and
 * skips the download when a file already there matches the ad's md5. The constructor stores the
 * context and ad page. doInBackground calls downloadAd, which picks the file name, checks or
 * deletes any existing file, then fetches the URL with OkHttp and streams the body to disk. Every
 * exception is caught and printed, so the task always returns null and reports no outcome to its
 * caller.
 */
package com.evvavio.app.ui.services.ad;

import android.content.Context;
import android.os.AsyncTask;

import com.evvavio.app.commom.util.AdPageFileUtil;
import com.evvavio.app.commom.util.LogUtil;
import com.evvavio.app.commom.util.PhoneUtil;
import com.evvavio.app.ui.entities.LoadAdPageDao;
import com.evvavio.base.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class AdPageDownloader extends AsyncTask<LoadAdPageDao, Integer, Void> {

    final String TAG = "downloadad";
    private Context context;
    private LoadAdPageDao adPage;

    @Override
    protected Void doInBackground(LoadAdPageDao... params) {
        return downloadAd(params);

    }

    public AdPageDownloader(Context context, LoadAdPageDao adPage) {
        this.context = context;
        this.adPage = adPage;
    }

    /**
     * The varargs are never read; all input comes from the adPage and context fields set in the
     * constructor.
     */
    protected Void downloadAd(LoadAdPageDao ...params) {
        InputStream in = null;
        OutputStream out = null;

        try {

            LogUtil.logWarning(TAG, adPage.toString());
            File targetFile;
            // Any URL containing "gif" anywhere, in the path or the query, is saved as adpage.gif,
            // and every other URL as adpage.png, so each new ad overwrites the previous file of
            // the same type.
            if (adPage.getImageUrl().contains("gif")) {
                targetFile = new File(AdPageFileUtil.getAdPageDirectory(context), "adpage.gif");
            } else {
                targetFile = new File(AdPageFileUtil.getAdPageDirectory(context), "adpage.png");
            }

            if (targetFile.exists()) {
                //如果已经下载过一次，则检验md5值
                if (PhoneUtil.checkMd5(adPage.getMd5(), targetFile)) {
                    // 下载过的文件不需要继续执行下面代码了
                    return null;
                } else {
                    // The stale file is removed before the request, so if the download then fails
                    // or returns a non-200 code, no mismatched image is left behind.
                    targetFile.delete();
                }
            }

            HttpLoggingInterceptor.Logger logger = new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    LogUtil.logWarning("HttpLogging_Interceptor", message);
                }

            };
            HttpLoggingInterceptor.Logger networkLogger = new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    LogUtil.logWarning("HttpLogging_NetworkInterceptor", message);
                }

            };
            // A connection attempt fails after 5 seconds, while each read or write may wait up to
            // 300 seconds. The application interceptor logs once per call, and the network
            // interceptor logs each network request, including redirects.
            OkHttpClient okHttpClient = new OkHttpClient.Builder().
                    connectTimeout(5, TimeUnit.SECONDS).
                    readTimeout(300, TimeUnit.SECONDS).
                    writeTimeout(300, TimeUnit.SECONDS).addInterceptor(new HttpLoggingInterceptor(logger).setLevel(HttpLoggingInterceptor.Level.BASIC))
                    .addNetworkInterceptor(new HttpLoggingInterceptor(networkLogger).setLevel(HttpLoggingInterceptor.Level.BASIC)).build();
            // FORCE_NETWORK bypasses the HTTP cache, so the md5 check above is the only reuse of
            // an earlier download.
            final Request request = new Request.Builder()
                    .url(adPage.getImageUrl())
                    .cacheControl(CacheControl.FORCE_NETWORK)
                    .get()
                    .build();
            Response response = okHttpClient.newCall(request).execute();
            if (response.code() == HttpURLConnection.HTTP_OK) {
                LogUtil.logWarning(TAG, HttpURLConnection.HTTP_OK + " HTTP_OK");
                // A chunked response has no known length and gets -1; otherwise contentLength is
                // used, which may itself be -1. With -1 the progress log below never fires.
                long totalLength = response.header("Transfer-Encoding") == null ? response.body().contentLength() : -1;
                LogUtil.logWarning(TAG, "totalLength:" + totalLength);
                String totalSizeText = FileUtil.formatMb(totalLength);
                in = response.body().byteStream();
                int downloadedLength = 0;
                byte[] data = new byte[4096];
                int count;
                out = new FileOutputStream(targetFile);
                while ((count = in.read(data)) != -1) {
                    out.write(data, 0, count);
                    downloadedLength += count;
                    // Example: with totalLength 10000 and 4096-byte reads, progress is logged at
                    // 4096 and 8192 but not at the final 10000.
                    if (downloadedLength < totalLength ) {
                        LogUtil.logWarning(TAG, "mDownedLength-" + downloadedLength + "totalLength-" + totalLength + "ApkUtil.byte2M(mDownedLength)-" + FileUtil.formatMb(downloadedLength) + "totalByte2M-" + totalSizeText);
                    }
                }
                out.flush();
            } else {
                LogUtil.logWarning(TAG, response.toString());
                // On a non-200 code the body is closed here, because the stream stays null and the
                // finally block would not close it.
                response.body().close();
            }
        } catch (Exception e) {
            // A failure partway through can leave a partial file. On the next run its md5 check
            // fails and the file is deleted.
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}

/*
 * Shows an upgrade prompt for a new app version, downloads the APK in the background and hands it
 * to the installer once it has been checked. The UpgradeDao arrives through newInstance arguments
 * or saved state. onCreateView fills in the version and description and shows either the
 * forced-update button or the optional bottom bar. onViewCreated registers a connectivity receiver
 * that enables or disables the download buttons, and wires those buttons to startDownload.
 * DownloadTask switches the layout to downloading, reuses or fetches new.apk, publishes progress
 * strings, and on success schedules installation. onDestroyView cancels any task and unregisters
 * the receiver, matching the registration made in onViewCreated.
 */
package com.evvavio.app.ui.view.dialogfragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.ApkFileUtil;
import com.evvavio.app.commom.util.ConnectionChangeReceiver;
import com.evvavio.app.commom.util.DateTimeUtil;
import com.evvavio.app.commom.util.LogUtil;
import com.evvavio.app.commom.util.PhoneUtil;
import com.evvavio.app.commom.util.ScreenUtil;
import com.evvavio.app.ui.entities.TaskResult;
import com.evvavio.app.ui.entities.UpgradeDao;
import com.evvavio.app.ui.view.BezierProgressView;
import com.evvavio.app.ui.view.dialogfragment.callback.ConfirmListener;
import com.evvavio.base.ui.BaseDialogFragment;
import com.evvavio.base.util.FileUtil;
import com.evvavio.base.util.NumberUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class DialogUpgradeFragment extends BaseDialogFragment {

    public static final String TAG = "DialogUpgradeFragment";

    /**
     * Layout states passed to setState; a download moves the dialog from DOWNLOADING to SUCCESS or
     * ERROR, and a retry returns it to DOWNLOADING.
     */
    private static final int STATE_INIT = 0;
    private static final int STATE_DOWNLOADING = 1;
    private static final int STATE_ERROR = 2;
    private static final int STATE_SUCCESS = 3;

    public static final String IS_DOWNLOADED = "isDownloaded";
    /**
     * Key used only for saved instance state; onCreate checks it before the PARAM_DAO argument
     * key, so a recreated fragment uses the copy saved in onSaveInstanceState.
     */
    public static final String DAO = "dao";
    /**
     * 构造函数 传递 参数
     */
    private static final String PARAM_DAO = "PARAM_dao";

    private LinearLayout llInit,llBottom,llDownload,llRetry;
    private TextView tvVersion,tvContent,tvWifi,tv2g,tvNoNetwork,tvLeft,tvRight,tvPercent, tvDownloadSize,tvTip,tvTipError, tvRetry,tvForceUpdate;
    private BezierProgressView progressView;
    private UpgradeDao upgradeDao;
    /**
     * At most one task is kept here; cancelDownload cancels it and clears the field before
     * startDownload creates the next one.
     */
    private DownloadTask downloadTask;// 下载任务
    /**
     * Invoked from onDismiss, but only when the update is not forced (updateType other than 1).
     */
    private ConfirmListener dismissListener;
    private ConnectionChangeReceiver connectionReceiver;

    /**
     * Passes the UpgradeDao through fragment arguments rather than a constructor, so the system
     * can recreate the fragment and onCreate can still read it.
     */
    public static DialogUpgradeFragment newInstance(UpgradeDao upgradeDao) {
        DialogUpgradeFragment fragment = new DialogUpgradeFragment();
        Bundle args = new Bundle();
        args.putParcelable(PARAM_DAO, upgradeDao);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over arguments; the two use different keys, DAO and PARAM_DAO.
        if (savedInstanceState != null) {
            upgradeDao = savedInstanceState.getParcelable(DAO);
        } else {
            if (getArguments() != null) {
                upgradeDao = getArguments().getParcelable(PARAM_DAO);
            }
        }
        setStyle(STYLE_NO_TITLE, 0);
        // Only created here; it is registered in onViewCreated and unregistered in onDestroyView.
        connectionReceiver = new ConnectionChangeReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_upgrade, container, false);
        llInit = view.findViewById(R.id.ll_init);//非正在更新的布局的容器
        llBottom = view.findViewById(R.id.ll_bottom);//底部导航条
        llDownload = view.findViewById(R.id.ll_download);//正在下载的布局的容器
        tvForceUpdate =  view.findViewById(R.id.tv_force_update);//强制更新按钮
        tvVersion = view.findViewById(R.id.tv_version);
        tvContent = view.findViewById(R.id.tv_content);
        // Lets a long HTML description scroll inside the text view instead of growing the dialog.
        tvContent.setMovementMethod(new ScrollingMovementMethod());
        tvWifi = view.findViewById(R.id.tv_wifi);
        tv2g = view.findViewById(R.id.tv_2g);
        tvNoNetwork = view.findViewById(R.id.tv_no_network);
        tvLeft =  view.findViewById(R.id.tv_left);
        tvRight =  view.findViewById(R.id.tv_Right);
        tvPercent = view.findViewById(R.id.tv_percent);
        tvDownloadSize = view.findViewById(R.id.tv_download_size);
        tvTip = view.findViewById(R.id.tv_tip);
        tvTipError = view.findViewById(R.id.tv_tip_error);//下载异常提示
        llRetry =  view.findViewById(R.id.ll_retry);
        tvRetry = view.findViewById(R.id.tv_retry);
        progressView = view.findViewById(R.id.bezierProgressView);


        // With no UpgradeDao, neither the force button nor the bottom bar is made visible, so the
        // dialog shows no download action.
        if (upgradeDao != null) {
            tvVersion.setText("V" + upgradeDao.getVersionKey());// 版本
            tvContent.setText(Html.fromHtml(upgradeDao.getDescription()));// 更新介绍
            // 1 强制更新
            if (1 == upgradeDao.getUpdateType()) {
                tvForceUpdate.setVisibility(View.VISIBLE);
            } else {
                llBottom.setVisibility(View.VISIBLE);
            }
        }
        // A result of 1 shows the wifi notice and 0 the 2g notice; any other value shows the
        // no-network notice and disables both download buttons until the receiver reports a
        // connection.
        int result = DateTimeUtil.getNetworkType(activity);
        if (result == 1) {
            tvWifi.setVisibility(View.VISIBLE);
        } else if (result == 0) {
            tv2g.setVisibility(View.VISIBLE);
        } else {
            tvNoNetwork.setVisibility(View.VISIBLE);
            tvRight.setEnabled(false);
            tvForceUpdate.setEnabled(false);
        }
        return view;
    }

    /**
     * 设置正在下载/非正在下载的布局
     */
    private void setState(int state) {
        switch (state) {
            case STATE_INIT:
                llInit.setVisibility(View.VISIBLE);
                llDownload.setVisibility(View.GONE);
                break;
            case STATE_DOWNLOADING:
                // Resets the look left by a previous failed attempt (error tip, retry row, grey
                // percent, progress status 1) so a retry starts from a cleared progress view.
                tvTip.setVisibility(View.VISIBLE);
                tvTipError.setVisibility(View.GONE);
                llRetry.setVisibility(View.GONE);
                tvPercent.setTextColor(ContextCompat.getColor(activity, R.color.color_5));
                progressView.clear();
                progressView.setStatus(0);
                llInit.setVisibility(View.GONE);
                llDownload.setVisibility(View.VISIBLE);
                break;
            // Stays on the download layout and leaves the progress value where it stopped; only
            // the tip, the retry row, the percent colour and the progress status change.
            case STATE_ERROR:
                tvTip.setVisibility(View.GONE);
                tvTipError.setVisibility(View.VISIBLE);
                llRetry.setVisibility(View.VISIBLE);
                tvPercent.setTextColor(ContextCompat.getColor(activity,R.color.step_gray));
                progressView.setStatus(1);
                break;
            case STATE_SUCCESS:
                tvTip.setVisibility(View.GONE);
                llRetry.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Mirrors the network-type handling in onCreateView, except that a connection of any other
        // type hides both notices; every connect event re-enables the buttons and every disconnect
        // disables them.
        activity.registerReceiver(connectionReceiver.setListener(new ConnectionChangeReceiver.ConnectionStateListener() {
            @Override
            public void onNetworkConnected(int type) {
                tvNoNetwork.setVisibility(View.GONE);
                if (type == 1) {
                    tvWifi.setVisibility(View.VISIBLE);
                    tv2g.setVisibility(View.GONE);
                } else if (type == 0) {
                    tv2g.setVisibility(View.VISIBLE);
                    tvWifi.setVisibility(View.GONE);
                } else {
                    tvWifi.setVisibility(View.GONE);
                    tv2g.setVisibility(View.GONE);
                }
                tvRight.setEnabled(true);
                tvForceUpdate.setEnabled(true);
            }

            @Override
            public void onNetworkDisconnected() {
                tvWifi.setVisibility(View.GONE);
                tv2g.setVisibility(View.GONE);
                tvNoNetwork.setVisibility(View.VISIBLE);
                tvRight.setEnabled(false);
                tvForceUpdate.setEnabled(false);
            }
        }), new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

        // 重新下载 按钮的监听
        tvRetry.setOnClickListener((v) -> startDownload());
        // 强制更新
        tvForceUpdate.setOnClickListener((v) -> startDownload());
        // 立即更新
        tvRight.setOnClickListener((v) -> startDownload());
        // 非强制更新
        tvLeft.setOnClickListener((v) -> {
            // Only the left button dismisses directly; onDismiss then notifies the listener for a
            // non-forced update.
            dismissAllowingStateLoss();
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            //设置背景透明
            Window window = dialog.getWindow();
            // A transparent window background leaves the layout's own background as the only one
            // drawn.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            //设置宽度
            int width = ScreenUtil.dpToPx(getContext(), 270.0F);
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            //外部是否可点击
            dialog.setCanceledOnTouchOutside(false);
            //返回键是否可点击
            if (1 == upgradeDao.getUpdateType()) {
                // 强制更新不可取消掉dialog
                setCancelable(false);
            } else {
                setCancelable(true);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // A forced update never reports dismissal to the listener.
        if (1 != upgradeDao.getUpdateType() && dismissListener != null) {
            dismissListener.onConfirm();
        }
    }

    @Override
    public void onDestroyView() {
        // cancel(true) interrupts the worker, and AsyncTask then calls onCancelled instead of
        // onPostExecute, so no result is applied to the view being destroyed.
        cancelDownload();
        activity.unregisterReceiver(connectionReceiver);
        super.onDestroyView();
    }

    /**
     * 开始下载 apk文件
     */
    private void startDownload() {
        // Clearing the old task first means an AsyncTask instance is never executed twice, since
        // each one can run only once.
        cancelDownload();
        downloadTask = new DownloadTask();
        // The thread pool executor keeps the download from waiting behind other AsyncTasks queued
        // on the default serial executor.
        downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, upgradeDao);
    }

    /**
     * 校验 apk 的包名与签名是否与当前应用一致
     */
    private boolean hasSameSignature(File apk) {
        try {
            PackageManager pm = activity.getPackageManager();
            String packageName = activity.getPackageName();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !packageName.equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (installed == null || installed.signatures == null) {
                return false;
            }
            return new HashSet<>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void cancelDownload() {
        // The null reset happens whether or not a task existed, so the next startDownload always
        // creates a fresh task.
        if (downloadTask != null && (!downloadTask.isCancelled())) {
            downloadTask.cancel(true);
        }
        downloadTask = null;
    }

    /**
     * 关闭弹窗的监听
     */
    public void setListener(ConfirmListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * 屏幕旋转等导致的 activity 重启时保存数据
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the UpgradeDao under the key that onCreate checks first.
        outState.putParcelable(DAO, upgradeDao);
        super.onSaveInstanceState(outState);
    }

    /**
     * 下载 apk文件  task
     */
    private class DownloadTask extends AsyncTask<UpgradeDao, String, TaskResult<File>> {

        /**
         * Shadows the fragment's TAG, so log lines from the task use this shorter tag.
         */
        final String TAG = "download";

        @Override
        protected void onPreExecute() {
            setState(STATE_DOWNLOADING);
        }

        @Override
        protected TaskResult<File> doInBackground(UpgradeDao... params) {
            return doDownload(params);
        }

        /**
         * @param params 0% 0M   //"0","KB","KB"
         */
        @Override
        protected void onProgressUpdate(String... params) {
            updateProgress(params);
        }

        @Override
        protected void onPostExecute(TaskResult<File> result) {
            onDownloadResult(result);
        }

        protected void updateProgress(String... params) {
            // params[0] is the percent string and params[1] and params[2] the downloaded and total
            // size texts; the percent is parsed with parseIntSafe before it is drawn and shown.
            int percent = NumberUtil.parseIntSafe(params[0]);
            progressView.setMainData(percent);
            tvPercent.setText(percent + "%");
            tvDownloadSize.setText(params[1] + "/" + params[2]);
        }

        protected TaskResult<File> doDownload(UpgradeDao... params) {
            TaskResult<File> result = new TaskResult<>();
            // With no UpgradeDao the freshly created result is returned without setting success or
            // data.
            if (params == null || params.length <= 0) {
                return result;
            }
            UpgradeDao upgradeDao = params[0];
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                LogUtil.logWarning(TAG, upgradeDao.toString());
                File dir = new File(ApkFileUtil.getUpdateDirectory(activity));
                File file = new File(dir, "new.apk");
                long downloadedLength;// 已下载
                long totalLength;// 总大小
                // A file left from an earlier run is reused only if both its MD5 and its signature
                // match; otherwise it is deleted and fetched again, which also discards a partial
                // file from a cancelled download.
                if (file.exists()) {
                    if (PhoneUtil.checkMd5(upgradeDao.getMd5(), file) && hasSameSignature(file)) {
                        String totalSizeText = FileUtil.formatFileSize(file);
                        // A reused file reports 100% with its size as both the downloaded and the
                        // total text.
                        publishProgress("100", totalSizeText, totalSizeText);
                        result.setSuccess(true);
                        result.setData(file);
                        return result;
                    } else {
                        file.delete();
                    }
                }
                HttpLoggingInterceptor mLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        LogUtil.logWarning("HttpLogging_Interceptor", message);
                    }
                });
                HttpLoggingInterceptor mNetworkInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        LogUtil.logWarning("HttpLogging_NetworkInterceptor", message);
                    }
                });



                // A 5 second connect timeout fails fast when offline, while the 300 second read
                // and write timeouts allow a slow transfer of a large APK.
                OkHttpClient okHttpClient = new OkHttpClient.Builder().
                        connectTimeout(5, TimeUnit.SECONDS).
                        readTimeout(300, TimeUnit.SECONDS).
                        writeTimeout(300, TimeUnit.SECONDS).
                        addInterceptor(mLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC)).
                        addNetworkInterceptor(mNetworkInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC))
                        .build();
                // FORCE_NETWORK makes the request skip any HTTP cache, so the body always comes
                // from the server.
                Request request = new Request.Builder().url(upgradeDao.getDownloadUrl()).cacheControl(CacheControl.FORCE_NETWORK).get().build();
                Response response = okHttpClient.newCall(request).execute();

                if (response.code() == 200) {
                    LogUtil.logWarning(TAG, "200 HTTP_OK");
                    // With a Transfer-Encoding header the body length is unknown, so totalLength
                    // is -1. Then downloadedLength < totalLength never holds and no intermediate
                    // progress is published, only the final 100.
                    if (response.header("Transfer-Encoding") == null) {
                        totalLength = response.body().contentLength();// 总长度
                    } else {
                        totalLength = -1;// 接受 http 传递过来 分块的内容
                    }
                    LogUtil.logWarning(TAG, "totalLength:" + totalLength);
                    String totalSizeText = FileUtil.formatMb(totalLength);
                    is = response.body().byteStream();// 获得流
                    downloadedLength = 0;
                    // Reads in 4 KB chunks; each chunk is written before the progress check.
                    byte[] bytes = new byte[1024 * 4];
                    int len = 0;
                    fos = new FileOutputStream(file);
                    while ((len = is.read(bytes)) != -1) {
                        // 检测是否已经取消
                        if (isCancelled()) {
                            return result;
                        }
                        // 写文件,更新进度
                        fos.write(bytes, 0, len);
                        downloadedLength += len;// += 是该次循环获得的，读文件的内容长度
                        // The percent is computed in long arithmetic, multiplying before dividing:
                        // 2,048,000 of 8,192,000 bytes gives 2,048,000 * 100 / 8,192,000 = 25.
                        // Progress is published only while below the total, so the final 100 comes
                        // from the line after the loop.
                        if (downloadedLength < totalLength) {
                            String downloadedSizeText = FileUtil.formatMb(downloadedLength);
                            publishProgress(String.valueOf((downloadedLength * 100 / totalLength)), downloadedSizeText, totalSizeText);
                            LogUtil.logWarning(TAG, "mDownedLength-" + downloadedLength + "totalLength-" + totalLength + "ApkUtil.byte2M(mDownedLength)-" +
                                    downloadedSizeText + "totalByte2M-" + totalSizeText);
                        }
                    }
                    fos.flush();
                    publishProgress("100", totalSizeText, totalSizeText);
                    // The downloaded file must pass the same MD5 and signature checks as a reused
                    // one; if either fails, success stays unset and onDownloadResult shows the
                    // error state.
                    if (PhoneUtil.checkMd5(upgradeDao.getMd5(), file) && hasSameSignature(file)) {
                        result.setSuccess(true);
                        result.setData(file);
                    }
                } else {
                    LogUtil.logWarning(TAG, response.toString());
                    // Any status other than 200 closes the response and returns a result without
                    // success.
                    response.close();
                }
            } catch (Exception e) {
                // Any exception during the request, read or write ends in a result without
                // success; the finally block still closes both streams.
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return result;
        }

        protected void onDownloadResult(TaskResult<File> result) {
            // 下载任务已经被取消了
            if (isCancelled()) return;

            // If the fragment is not resumed, the result is dropped and the dialog keeps showing
            // the downloading layout.
            if (isResumed()) {
                if (result.isSuccess()) {
                    // Both runnables are posted to a view so they run on the UI thread: the
                    // installer opens after 1000 ms, and the success layout is applied 500 ms
                    // later, at 1500 ms.
                    llInit.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PhoneUtil.installApk(activity, result.getData());
                        }
                    }, 1000L);
                    llInit.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setState(STATE_SUCCESS);
                        }
                    }, 1500L);
                } else {
                    setState(STATE_ERROR);
                }
            }
        }

    }
}

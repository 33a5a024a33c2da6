/*
 * Runs three startup requests in parallel on the io scheduler (announcement, version check and ad
 * page) and merges their answers into one SplashCheckResult. Each request turns its own error or
 * timeout into an empty result, so one failing request does not fail the merge. The merged result
 * is held until three seconds have passed since subscription, then handed to the view on the main
 * thread, which picks one destination in a fixed order. The ad download task is kept in a field so
 * that a newer download cancels the old one.
 */
package com.evvavio.app.ui.activity.spalsh;

import android.content.Context;
import android.os.AsyncTask;
import android.os.SystemClock;

import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.commom.net2.ApiClient;
import com.evvavio.app.commom.net2.ApiResponse;
import com.evvavio.app.commom.net2.BodyExtractor;
import com.evvavio.app.commom.net2.NetException;
import com.evvavio.app.commom.util.AdPageFileUtil;
import com.evvavio.app.commom.util.ApkFileUtil;
import com.evvavio.app.commom.util.DateTimeUtil;
import com.evvavio.app.commom.util.LogUtil;
import com.evvavio.app.commom.util.PhoneUtil;
import com.evvavio.app.ui.entities.Affiche;
import com.evvavio.app.ui.entities.LoadAdPageDao;
import com.evvavio.app.ui.entities.UpgradeDao;
import com.evvavio.app.ui.services.AppPreferences;
import com.evvavio.app.ui.services.ad.AdPageDownloader;
import com.evvavio.base.util.NumberUtil;
import com.evvavio.base.util.SchedulerUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class SplashPresenter extends SplashContract.Presenter {

    private static final String TAG = "SplashPresenter";
    /**
     * Minimum time the splash stays up, and also the base timeout of each request.
     */
    private static final long MIN_SPLASH_DURATION_MS = 3000L;
    /**
     * Set when the chain is subscribed and read when the merged result arrives; these happen in
     * different callbacks.
     */
    private final AtomicLong startTimeMillis = new AtomicLong();
    private AdPageDownloader adPageTask;

    @Override
    void startChecks() {
        //执行请求
        Disposable disposable = Observable.zip(
                loadAffiche(),
                checkUpgrade(),
                loadAdPage(),
                new Function3<SplashCheckResult, SplashCheckResult, SplashCheckResult, SplashCheckResult>() {
                    @Override
                    public SplashCheckResult apply(SplashCheckResult afficheResult, SplashCheckResult upgradeResult, SplashCheckResult adResult) throws Exception {
                        return new SplashCheckResult.Builder()
                                .setAffiche(afficheResult.getAffiche())
                                .setUpgradeDao(upgradeResult.getUpgradeDao())
                                .setAdUrl(adResult.getAdUrl())
                                .build();
                    }
                })
                .delay(new Function<SplashCheckResult, ObservableSource<Long>>() {
                    @Override
                    public ObservableSource<Long> apply(SplashCheckResult checkResult) throws Exception {
                        // Waits only for the rest of the minimum time. If the checks finish after
                        // 1200 ms, the result is held 1800 ms more; if they took 3500 ms, the
                        // delay is negative and the result passes on at once.
                        long elapsed = SystemClock.elapsedRealtime() - startTimeMillis.get();
                        return Observable.timer(MIN_SPLASH_DURATION_MS - elapsed, TimeUnit.MILLISECONDS);
                    }
                })

                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs on the io thread because subscribeOn sits below it. With no
                        // network, it blocks that thread for the full minimum time and then
                        // throws, so onError sends the user on to the next screen.
                        LogUtil.logWarning(TAG, "doOnSubscribe:" + Thread.currentThread().getName());
                        startTimeMillis.set(SystemClock.elapsedRealtime());
                        if (!DateTimeUtil.isNetworkAvailable(EvvavioApplication.getInstance())) {
                            SystemClock.sleep(MIN_SPLASH_DURATION_MS);
                            throw new NetException("-6", EvvavioApplication.getInstance().getString(com.evvavio.app.R.string.net_tip));
                        }
                    }
                })
                .subscribeOn(SchedulerUtil.ioScheduler())
                .observeOn(SchedulerUtil.mainScheduler())
                .unsubscribeOn(SchedulerUtil.ioScheduler())
                .subscribeWith(new DisposableObserver<SplashCheckResult>() {

                    @Override
                    public void onNext(SplashCheckResult checkResult) {
                        LogUtil.logWarning(TAG, "startChecks-->onNext" + checkResult.toString());
                        if (checkResult.getAffiche() != null) {
                            getView().showAffiche(checkResult.getAffiche());
                        } else if (checkResult.getUpgradeDao() != null) {
                            getView().showUpgrade(checkResult.getUpgradeDao(), checkResult.getAdUrl());
                        } else {
                            if (EvvavioApplication.getInstance().shouldShowGuide()) {
                                getView().openGuide();
                            } else {
                                if (checkResult.getAdUrl() != null) {
                                    getView().openAdPage(checkResult.getAdUrl());
                                } else {
                                    getView().openMainPage();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logWarning(TAG, "startChecks-->onError");
                        getView().openMainPage();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        addDisposable(disposable);
    }

    private Observable<SplashCheckResult> loadAffiche() {
        Observable<ApiResponse<Affiche>> response = ApiClient.getApiService()
                .fetchAffiche();
        return request(response, new Function<Affiche, Observable<SplashCheckResult>>() {
            @Override
            public Observable<SplashCheckResult> apply(Affiche affiche) throws Exception {
                // Only a flag of exactly "Y" makes the announcement count; anything else,
                // including null, yields an empty result.
                if ("Y".equals(affiche.getNoticeShowYn())) {
                    return Observable.just(new SplashCheckResult(affiche));
                } else
                    return Observable.just(new SplashCheckResult());
            }
        });
    }

    private Observable<SplashCheckResult> checkUpgrade() {
        Observable<ApiResponse<UpgradeDao>> response = ApiClient.getApiService()
                .checkVersion("2", EvvavioApplication.getInstance().versionCode + "");
        return request(response, new Function<UpgradeDao, Observable<SplashCheckResult>>() {
            @Override
            public Observable<SplashCheckResult> apply(UpgradeDao upgradeDao) throws Exception {
                // The server version, parsed with parseIntSafe, is compared with the installed
                // versionCode. "105" against 104 marks an upgrade and stores it on the
                // application; an equal or lower version deletes any APK already downloaded.
                if (NumberUtil.parseIntSafe(upgradeDao.getVersionNo()) > EvvavioApplication.getInstance().versionCode) {
                    EvvavioApplication.getInstance().setUpgrading(true);
                    EvvavioApplication.getInstance().setUpgradeDao(upgradeDao);
                    return Observable.just(new SplashCheckResult(upgradeDao));
                } else {
                    ApkFileUtil.deleteDownloadedApk();
                    return Observable.just(new SplashCheckResult());
                }
            }
        });
    }

    private Observable<SplashCheckResult> loadAdPage() {
        String density;
        // A density scale of 8 is sent as "6"; any other scale, such as 3, is sent as its own
        // number, "3".
        if (AdPageFileUtil.getDensityScale(getView()) == 8) {
            density = "" + 6;
        } else {
            density = "" + AdPageFileUtil.getDensityScale(getView());
        }
        Observable<ApiResponse<LoadAdPageDao>> response = ApiClient.getApiService()
                .getAdPageInfo(density);
        // The extra 500 ms gives this request 3500 ms before its timeout, half a second more than
        // the other two.
        return request(response, new Function<LoadAdPageDao, Observable<SplashCheckResult>>() {
            @Override
            public Observable<SplashCheckResult> apply(LoadAdPageDao loadAdPage) throws Exception {

                if (loadAdPage.hasAD()) {
                    // The ad info is saved before the file check, so the MD5 read back from
                    // preferences below is the one from this response.
                    AppPreferences.saveAdPage(loadAdPage);
                    File file;
                    // The cached file name depends only on whether the image URL contains "gif"
                    // anywhere.
                    if (loadAdPage.getImageUrl().contains("gif")) {
                        file = new File(AdPageFileUtil.getAdPageDirectory(getView()), "adpage.gif");
                    } else {
                        file = new File(AdPageFileUtil.getAdPageDirectory(getView()), "adpage.png");
                    }

                    try {
                        // The cached image is shown only when it exists, its MD5 matches and the
                        // show flag is "Y"; otherwise a download starts and this launch shows no
                        // ad. An exception during the check is printed and also leads to no ad.
                        if (file == null || !file.exists() || !PhoneUtil.checkFileMd5(AppPreferences.loadAdPage().getMd5(), file) || !"Y".equals(loadAdPage.getShowYn())) {
                            startAdDownload(getView(), loadAdPage);
                        } else {
                            return Observable.just(new SplashCheckResult(loadAdPage.getImageUrl()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return Observable.just(new SplashCheckResult());
            }
        }, 500L);
    }

    private static <R> Observable<SplashCheckResult> request(
            Observable<ApiResponse<R>> apiResponse,
            Function<R, Observable<SplashCheckResult>> transformer) {
        return request(apiResponse, transformer, MIN_SPLASH_DURATION_MS, 0);
    }

    private static <R> Observable<SplashCheckResult> request(
            Observable<ApiResponse<R>> apiResponse,
            Function<R, Observable<SplashCheckResult>> transformer,
            long additionalDelayMs) {
        return request(apiResponse, transformer, MIN_SPLASH_DURATION_MS, additionalDelayMs);
    }

    private static <R> Observable<SplashCheckResult> request(
            Observable<ApiResponse<R>> apiResponse,
            Function<R, Observable<SplashCheckResult>> transformer,
            long requiredDurationMs,
            long additionalDelayMs) {
        // BodyExtractor unwraps the response body and the transformer turns it into a result. A
        // timeout or any error along the way becomes an empty result; with the defaults, a request
        // gets 3000 ms.
        return apiResponse
                .map(new BodyExtractor<R>())
                .flatMap(transformer)
                .timeout(requiredDurationMs + additionalDelayMs, TimeUnit.MILLISECONDS)
                .onErrorResumeNext(Observable.just(new SplashCheckResult()))
                .subscribeOn(SchedulerUtil.ioScheduler());
    }

    private void startAdDownload(Context context, LoadAdPageDao loadAdPageDao) {
        // At most one download task is kept: a running one is cancelled with interruption before
        // the new one starts on the shared AsyncTask thread pool.
        cancelAdTask();
        adPageTask = new AdPageDownloader(context, loadAdPageDao);
        adPageTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new LoadAdPageDao[0]);
    }

    private void cancelAdTask() {
        // The field is cleared even when the task was already cancelled, so a later call never
        // cancels it again.
        if (adPageTask != null && !adPageTask.isCancelled()) {
            adPageTask.cancel(true);
        }
        adPageTask = null;
    }

}

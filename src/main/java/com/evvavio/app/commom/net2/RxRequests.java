/*
 * Turns API observables into subscriptions that run the request on the IO scheduler and deliver
 * results on the main scheduler, with a body or result mapping in between. Each method returns the
 * observer itself as the Disposable, so callers cancel through it. Disposal is also moved to the
 * IO scheduler.
 */
package com.evvavio.app.commom.net2;

import android.support.annotation.NonNull;

import com.evvavio.base.util.SchedulerUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

public class RxRequests {

    public static <Body> Disposable subscribeBody(Observable<ApiResponse<Body>> single, ResponseObserver<Body> observer) {
        // observeOn with delayError set to true lets values already queued reach the observer
        // before an error arrives, instead of the error cutting ahead of them.
        return single
                .subscribeOn(SchedulerUtil.getIoScheduler())
                .map(new BodyExtractor<>())
                .observeOn(SchedulerUtil.getMainScheduler(), true)
                .unsubscribeOn(SchedulerUtil.getIoScheduler())
                .subscribeWith(observer);
    }

    /**
     * mapFunction runs after BodyExtractor and before observeOn, so it still runs off the main
     * thread and receives whatever BodyExtractor emits.
     */
    public static <Body> Disposable subscribeBodyTransformed(Observable<ApiResponse<Body>> single, ResponseObserver<Body> observer, Function<Body, Body> mapFunction) {
        return single
                .subscribeOn(SchedulerUtil.getIoScheduler())
                .map(new BodyExtractor<>())
                .map(mapFunction)
                .observeOn(SchedulerUtil.getMainScheduler(), true)
                .unsubscribeOn(SchedulerUtil.getIoScheduler())
                .subscribeWith(observer);
    }

    /**
     * The mapping defaults to a new ResultValidator for each subscription.
     */
    public static Disposable subscribeResponse(Observable<ApiResponse> single, ResponseObserver<ApiResponse> observer) {
        return subscribeResponseMapped(single, observer, new ResultValidator());
    }

    public static Disposable subscribeResponseMapped(Observable<ApiResponse> single, ResponseObserver<ApiResponse> observer, ResultValidator mapFunction) {
        return single
                .subscribeOn(SchedulerUtil.getIoScheduler())
                .map(mapFunction)
                .observeOn(SchedulerUtil.getMainScheduler(), true)
                .unsubscribeOn(SchedulerUtil.getIoScheduler())
                .subscribeWith(observer);
    }

    /**
     * Subscribes with no consumers and drops the Disposable, so the caller can't cancel the call,
     * and any error goes to the global RxJavaPlugins handler.
     */
    @SuppressWarnings("ALL")
    public static void subscribeFireAndForget(@NonNull Observable obs) {
        obs
                .subscribeOn(SchedulerUtil.getIoScheduler())
                .subscribe();
    }

}

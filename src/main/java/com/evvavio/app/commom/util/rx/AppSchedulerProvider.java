/*
 * Supplies RxJava's shared io and computation schedulers and RxAndroid's main-thread scheduler, so
 * callers that depend only on the SchedulerProvider interface can be handed a different
 * implementation.
 */
package com.evvavio.app.commom.util.rx;

import android.support.annotation.NonNull;

import io.reactivex.Scheduler;

/**
 * Default implementation of {@link SchedulerProvider}.
 */
public class AppSchedulerProvider implements SchedulerProvider {

    @Override
    @NonNull
    public Scheduler io() {
        return io.reactivex.schedulers.Schedulers.io();
    }

    @Override
    @NonNull
    public Scheduler computation() {
        return io.reactivex.schedulers.Schedulers.computation();
    }

    @Override
    @NonNull
    public Scheduler mainThread() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }
}

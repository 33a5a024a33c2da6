package com.evvavio.app.commom.util.rx;

import android.support.annotation.NonNull;

import io.reactivex.Scheduler;

/**
 * Provides the {@link Scheduler} instances used by the app.
 */
public interface SchedulerProvider {

    /**
     * Implementations must never return null from any of these three.
     */
    @NonNull
    Scheduler io();

    @NonNull
    Scheduler computation();

    @NonNull
    Scheduler mainThread();

}

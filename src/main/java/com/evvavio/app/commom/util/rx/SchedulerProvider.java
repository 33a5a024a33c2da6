package com.evvavio.app.commom.util.rx;

import android.support.annotation.NonNull;

import io.reactivex.ah;

/**
 * Provides the {@link ah} instances used by the app.
 */
public interface SchedulerProvider {

    /**
     * Implementations must never return null from any of these three.
     */
    @NonNull
    ah io();

    @NonNull
    ah computation();

    @NonNull
    ah mainThread();

}

package com.evvavio.app.commom.util.rx;

import android.support.annotation.NonNull;

import io.reactivex.ah;

/**
 * Default implementation of {@link SchedulerProvider}.
 */
public class AppSchedulerProvider implements SchedulerProvider {

    /**
     * Each method forwards to a static call and the class keeps no state, so every instance
     * behaves the same.
     */
    @Override
    @NonNull
    public ah io() {
        return io.reactivex.f.a.hG();
    }

    @Override
    @NonNull
    public ah computation() {
        return io.reactivex.f.a.hH();
    }

    @Override
    @NonNull
    public ah mainThread() {
        return io.reactivex.a.b.a.uW();
    }
}

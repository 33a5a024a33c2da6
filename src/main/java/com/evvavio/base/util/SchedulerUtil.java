package com.evvavio.base.util;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The RxJava schedulers of the app: io for network and disk work, the Android main thread for
 * results.
 */
public class SchedulerUtil {

    public static Scheduler getIoScheduler() {
        return Schedulers.io();
    }

    public static Scheduler getMainScheduler() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler ioScheduler() {
        return getIoScheduler();
    }

    public static Scheduler mainScheduler() {
        return getMainScheduler();
    }
}

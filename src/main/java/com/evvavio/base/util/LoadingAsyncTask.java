/*
 * Runs background work for a weakly held LoadingOwner and keeps its loading flag in step with the
 * task's lifecycle. onPreExecute sets the flag when the owner is attached, and runInBackground
 * does the work on the shared thread pool used by startTask. Then onPostExecute or onCancelled
 * clears the flag and calls the matching subclass hook only if the owner is still attached.
 */
package com.evvavio.base.util;

import android.os.AsyncTask;
import android.support.annotation.CallSuper;
import android.support.annotation.MainThread;
import android.util.Log;

import com.evvavio.base.util.exception.BlockException;

import java.lang.ref.WeakReference;

/**
 * AsyncTask 的 Activity 安全子类。
 * 核心功能：
 * - 用 WeakReference 持有核心使用方，防止内存泄漏。
 * - 方法：startTask() 代替 execute()，在线程池中执行。 子类实现 runInBackground()（抛 BlockException 后取消）。 onPreExecute 中设置加载状态。 子类实现 onResult()。
 *
 * @param <Params>   任务参数类型
 * @param <Progress> 进度类型
 * @param <Result>   结果类型
 */
public abstract class LoadingAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    private final String TAG = getClass().getSimpleName();
    private final WeakReference<LoadingOwner> loadingOwner; // 弱引用持有核心使用方，防止内存泄漏

    public LoadingAsyncTask(LoadingOwner owner) {
        this.loadingOwner = new WeakReference<>(owner);
    }

    @Override
    @CallSuper
    protected void onPreExecute() {
        Log.e(TAG, "onPreExecute");
        // Nothing is set when the owner is gone or detached, yet onPostExecute and onCancelled
        // still clear the flag on any owner that is still alive.
        if (loadingOwner.get() != null && loadingOwner.get().isAttached()) {
            loadingOwner.get().setLoading(true);
            onLoadingStart();
        }
    }

    @Override
    protected Result doInBackground(Params... params) {
        try {
            return runInBackground(params);
        } catch (BlockException e) {
            e.printStackTrace();
            cancel(true);
            return null;
        }
    }

    @Override
    protected void onCancelled() {
        Log.e(TAG, "onCancelled");
        if (loadingOwner.get() != null) {
            loadingOwner.get().setLoading(false);
        }
        if (loadingOwner.get() != null && loadingOwner.get().isAttached()) {
            onLoadingCancelled();
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        Log.e(TAG, "onPostExecute");
        if (loadingOwner.get() != null) {
            loadingOwner.get().setLoading(false);
        }
        if (loadingOwner.get() != null && loadingOwner.get().isAttached() && !isCancelled()) {
            onResult(result);
        }
    }


    @MainThread
    public final AsyncTask<Params, Progress, Result> startTask(Params... params) {
        return executeOnExecutor(THREAD_POOL_EXECUTOR, params); // 注意：使用线程池，而非自带的串行
    }

    @MainThread
    public static void executeOnPool(Runnable runnable) {
        // Uses the same pool as startTask, so plain Runnables compete with running tasks for
        // threads.
        THREAD_POOL_EXECUTOR.execute(runnable);
    }

    // ============ 子类必须实现 ============

    protected abstract Result runInBackground(Params[] params) throws BlockException;

    protected abstract void onResult(Result result);

    // ============ 可选实现 ============

    protected void onLoadingStart() {
    }

    protected void onLoadingCancelled() {
    }

}

package com.evvavio.base.recycler;

/**
 *
 * 重试回调
 *
 */
public interface RetryListener {
    /**
     * 重试
     */
    void onRetry();
}

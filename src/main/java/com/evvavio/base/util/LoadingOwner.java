package com.evvavio.base.util;

import android.os.Message;

/**
 * 核心使用方需要实现的使用能力：加载状态管理、连接状态检测和消息处理。
 * 由 LoadingHandler 和 LoadingAsyncTask 使用，防止内存泄漏和非法回调。
 */
public interface LoadingOwner {

    /**
     * 返回核心使用方当前是否正在加载。
     */
    boolean isLoading();

    /**
     * 更新核心使用方的加载状态。
     *
     * @param loading true 表示加载中，false 表示加载完成
     */
    void setLoading(boolean loading);

    /**
     * 检测核心使用方是否仍可接收回调
     */
    boolean isAttached();

    /**
     * Handler 消息处理。
     */
    void handleMessage(Message msg);
}

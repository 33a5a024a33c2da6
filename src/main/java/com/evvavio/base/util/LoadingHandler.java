/*
 * Delivers messages on the main thread to a weakly held LoadingOwner and drops them once the owner
 * is collected or detached.
 */
package com.evvavio.base.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler 的 Activity 安全子类。
 * 持有核心使用方的 WeakReference，消息只在核心使用方连接时才分发，防止内存泄漏。 同时覆盖了 dispatchMessage() 和 handleMessage()，两
 * 者都检查核心使用方是否仍在连接。
 */
public class LoadingHandler extends Handler {

    private final WeakReference<LoadingOwner> owner;

    public LoadingHandler(LoadingOwner owner) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<>(owner);
    }

    @Override
    public void dispatchMessage(Message msg) {
        // Checking here also drops posted Runnables, because Handler.dispatchMessage is where they
        // run.
        LoadingOwner o = owner.get();
        if (o == null) {
            return;
        }
        if (!o.isAttached()) {
            return;
        }
        super.dispatchMessage(msg);
    }

    /**
     * 仅在核心使用方连接时分发消息。
     */
    @Override
    public void handleMessage(Message msg) {
        LoadingOwner o = owner.get();
        if (o != null && o.isAttached()) {
            o.handleMessage(msg);
        }
    }
}

/*
 * Mutable generic pair of a success flag and a payload. Until the setters run, the flag is false
 * and the data is null.
 */
package com.evvavio.app.ui.entities;

/**
 * 后台任务的结果：是否成功和取得的数据
 */
public class TaskResult<T> {

    private boolean success;

    private T data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

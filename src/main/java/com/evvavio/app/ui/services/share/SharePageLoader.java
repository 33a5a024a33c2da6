/*
 * Loads share page data in the background through LoadingAsyncTask and hands it to a
 * SharePageListener. runInBackground copies the raw params into a String array for fetchSharePage,
 * which calls getSharePage with the first two strings and wraps the result in a TaskResult.
 * onResult passes the wrapped data to onLoaded, and a cancelled load calls onCancel.
 */
package com.evvavio.app.ui.services.share;

import com.evvavio.app.ui.entities.SharePageDao;
import com.evvavio.app.ui.entities.TaskResult;
import com.evvavio.app.ui.services.AccountServiceManager;
import com.evvavio.base.util.LoadingAsyncTask;
import com.evvavio.base.util.LoadingOwner;
import com.evvavio.base.util.exception.BlockException;

import java.util.Arrays;

public class SharePageLoader extends LoadingAsyncTask {
    AccountServiceManager service;
    SharePageListener listener;

    @Override
    protected Object runInBackground(Object[] params) throws BlockException {
        // Every param must be a String or null, otherwise the array copy throws
        // ArrayStoreException.
        return fetchSharePage(Arrays.copyOf(params, params.length, String[].class));
    }

    @Override
    protected void onResult(Object result) {
        deliver((TaskResult<SharePageDao>)result);
    }

    public SharePageLoader(LoadingOwner loadingOwner, AccountServiceManager service, SharePageListener listener) {
        super(loadingOwner);
        this.service = service;
        this.listener = listener;
    }

    protected TaskResult<SharePageDao> fetchSharePage(String ...params) throws BlockException {
        TaskResult<SharePageDao> result = new TaskResult<>();
        // With no params or a null first param, an empty TaskResult is returned without calling
        // the service, and it is still delivered to onLoaded.
        if (params == null || params.length == 0 || params[0] == null) {
            return result;
        }
        // When the first param is non-null, at least two params are required, because params[1] is
        // read without a length check.
        result.setData(service.getSharePage(params[0], params[1]));
        return result;
    }

    @Override
    protected void onLoadingCancelled() {
        // Unlike the other loading tasks shown, this one reports cancellation to its listener.
        listener.onCancel();
    }

    @Override
    protected void onLoadingStart() {

    }

    protected void deliver(TaskResult<SharePageDao> result) {
        listener.onLoaded(result.getData());
    }

    public interface SharePageListener {
        void onLoaded(SharePageDao data);

        /**
         * 取消加载时调用此方法
         */
        void onCancel();
    }
}

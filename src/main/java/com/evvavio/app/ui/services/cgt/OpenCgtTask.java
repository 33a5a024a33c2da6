/*
 * Runs one open-account service call through LoadingAsyncTask and reports the outcome to an
 * OpenCgtListener. runInBackground calls fetchOpenCgt, which passes the triggerSource given at
 * construction to openCgtWithCode. onResult casts the value back and hands it to deliverOpenCgt,
 * which chooses one of three callbacks. A NetFailedException is caught and becomes a null result,
 * so the listener sees it as onError rather than as an exception.
 */
package com.evvavio.app.ui.services.cgt;

import com.evvavio.app.commom.util.LogUtil;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.app.ui.entities.json.OpenCgtRep;
import com.evvavio.app.ui.services.AccountServiceManager;
import com.evvavio.base.util.LoadingAsyncTask;
import com.evvavio.base.util.LoadingOwner;
import com.evvavio.base.util.exception.BlockException;
import com.evvavio.base.util.exception.NetFailedException;

public class OpenCgtTask extends LoadingAsyncTask {

    private OpenCgtListener listener;

    AccountServiceManager service;

    private String triggerSource;

    public OpenCgtTask(LoadingOwner loadingOwner, OpenCgtListener listener, AccountServiceManager service, String triggerSource) {

        super(loadingOwner);
        this.listener = listener;
        this.service = service;
        this.triggerSource = triggerSource;
    }

    @Override
    protected Object runInBackground(Object[] params) throws BlockException {
        return fetchOpenCgt();
    }

    @Override
    protected void onResult(Object result) {
        // The unchecked cast holds because runInBackground only returns fetchOpenCgt's value,
        // which is that type or null.
        deliverOpenCgt((AutoParseBaseResp<OpenCgtRep>) result);
    }

    /**
     * The varargs are unused; the only input is the triggerSource field.
     */
    protected AutoParseBaseResp<OpenCgtRep> fetchOpenCgt(Void ...params) throws BlockException {
        AutoParseBaseResp<OpenCgtRep> result = null;
        try {
            result = service.openCgtWithCode(triggerSource);
        } catch (NetFailedException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Cancellation and start are both ignored, so the listener is never told when loading is
     * cancelled.
     */
    @Override
    protected void onLoadingCancelled() {

    }

    @Override
    protected void onLoadingStart() {

    }

    protected void deliverOpenCgt(AutoParseBaseResp<OpenCgtRep> result) {

        // A null result means the network call failed, as opposed to the server answering with a
        // failure.
        if (result == null) {
            listener.onError();
            LogUtil.logWarning("升级银行卡",  "返回为空");
        } else {
            if (result.isSuccessNew()) {
                OpenCgtRep riskAssetResultDao = result.getData();
                listener.onSuccess(riskAssetResultDao);
            } else {
                // The whole response is passed on, so the listener can read the error details
                // itself.
                listener.onFailed(result);
            }
        }
    }


    /**
     * Each delivered result triggers exactly one of these three callbacks.
     */
    public interface OpenCgtListener {
        void onFailed(AutoParseBaseResp<OpenCgtRep> result);

        void onSuccess(OpenCgtRep data);

        void onError();
    }
}

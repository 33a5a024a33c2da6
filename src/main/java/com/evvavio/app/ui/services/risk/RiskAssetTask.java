/*
 * Fetches the user's risk assessment result in the background through LoadingAsyncTask and reports
 * it to a RiskAssetListener. fetchRiskAsset calls getRiskAssetResult and turns a
 * NetFailedException into a null result. onResult casts the value back and passes it to
 * deliverRiskAsset, which calls exactly one listener method: onError for null, onSuccess with the
 * data when isSuccessNew is true, and onFailure with the error message otherwise. A BlockException
 * is not caught and passes up to LoadingAsyncTask.
 */
package com.evvavio.app.ui.services.risk;

import com.evvavio.app.commom.util.LogUtil;
import com.evvavio.app.ui.entities.RiskAssetResultDao;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.app.ui.services.AccountServiceManager;
import com.evvavio.base.util.LoadingAsyncTask;
import com.evvavio.base.util.LoadingOwner;
import com.evvavio.base.util.exception.BlockException;
import com.evvavio.base.util.exception.NetFailedException;

public class RiskAssetTask extends LoadingAsyncTask {

    private RiskAssetListener listener;

    AccountServiceManager service;



    public RiskAssetTask(LoadingOwner loadingOwner, RiskAssetListener listener, AccountServiceManager service) {

        super(loadingOwner);
        this.listener = listener;
        this.service = service;
    }

    @Override
    protected Object runInBackground(Object[] params) throws BlockException {
        // This task takes no arguments, so the params are not passed on.
        return fetchRiskAsset();
    }

    @Override
    protected void onResult(Object result) {
        // The cast is unchecked, but fetchRiskAsset is the only source of the value and returns
        // that type or null.
        deliverRiskAsset((AutoParseBaseResp<RiskAssetResultDao>) result);
    }

    /**
     * The varargs are never read; the request takes no parameters.
     */
    protected AutoParseBaseResp<RiskAssetResultDao> fetchRiskAsset(Void ...params) throws BlockException {
        AutoParseBaseResp<RiskAssetResultDao> result = null;
        try {
            result = service.getRiskAssetResult();
        } catch (NetFailedException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Both hooks are empty, so a cancelled task produces no listener callback at all.
     */
    @Override
    protected void onLoadingCancelled() {

    }

    @Override
    protected void onLoadingStart() {

    }

    protected void deliverRiskAsset(AutoParseBaseResp<RiskAssetResultDao> result) {

        // Here null stands only for a caught network failure.
        if (result == null) {
            listener.onError();
            LogUtil.logWarning("风险测评",  "返回为空");
        } else {
            if (result.isSuccessNew()) {
                RiskAssetResultDao riskAssetResultDao = result.getData();
                listener.onSuccess(riskAssetResultDao);
            } else {
                // Only the error message reaches the listener, while OpenCgtTask passes the whole
                // response to onFailed.
                listener.onFailure(result.getErrormsg());
            }
        }
    }


    public interface RiskAssetListener {
        void onSuccess(RiskAssetResultDao riskAssetResultDao);

        void onFailure(String error);

        void onError();
    }
}

/*
 * Checks an ApiResponse in an RxJava chain and passes the whole response on when it succeeded,
 * throwing NetException otherwise.
 */
package com.evvavio.app.commom.net2;

import com.evvavio.app.R;
import com.evvavio.app.EvvavioApplication;

import io.reactivex.functions.Function;

public class ResultValidator implements Function<ApiResponse, ApiResponse> {
    @Override
    public ApiResponse apply(ApiResponse o) throws Exception {
        return validateResult(o);
    }

    /**
     * Uses the same rules as BodyExtractor.extractBody, where a null response or missing required
     * data gives code 0, but returns the full response instead of its data.
     */
    public ApiResponse validateResult(ApiResponse response) throws Exception {
        if (response == null) {
            throw new NetException("0", EvvavioApplication.getInstance().getString(R.string.net_failure));
        } else if (!response.isSuccess()){
            throw new NetException(response);
        } else {
            if (response.requiresData() && response.getData() == null) {
                throw new NetException("0", EvvavioApplication.getInstance().getString(R.string.net_failure));
            }
            return response;
        }
    }
}

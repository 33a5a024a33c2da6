/*
 * Unwraps an ApiResponse into its data inside an RxJava map step, turning a null response, an
 * unsuccessful one, or missing required data into NetException.
 */
package com.evvavio.app.commom.net2;

import com.evvavio.app.R;
import com.evvavio.app.EvvavioApplication;

import io.reactivex.functions.Function;

/**
 * Sits in a map() over ApiResponse<Body> and passes the body on.
 */
public class BodyExtractor<Body> implements Function<ApiResponse<Body>, Body> {
    @Override
    public Body apply(ApiResponse<Body> o) throws Exception {
        return extractBody(o);
    }

    /**
     * Data is returned when the response succeeded and either requiresData is false, in which case
     * null data passes, or the data is non-null; a null response and absent required data both
     * raise code 0.
     */
    public Body extractBody(ApiResponse<Body> response) throws Exception {
        if (response == null) {
            throw new NetException("0", EvvavioApplication.getInstance().getString(R.string.net_failure));
        } else if (!response.isSuccess()){
            throw new NetException(response);
        } else if (!response.requiresData() || response.getData() != null) {
            return response.getData();
        }else{
            throw new NetException("0", EvvavioApplication.getInstance().getString(R.string.net_failure));
        }
    }
}

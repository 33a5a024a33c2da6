package com.evvavio.app.commom.net2;

import com.evvavio.app.R;
import com.evvavio.app.EvvavioApplication;

import io.reactivex.functions.Function;

/**
 * A raw Function so it can sit in a map() over ApiResponse<Body>; the cast throws
 * ClassCastException for any other item.
 */
public class BodyExtractor<Body> implements Function {
    @Override
    public Object apply(Object o) throws Exception {
        return extractBody((ApiResponse<Body>) o);
    }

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

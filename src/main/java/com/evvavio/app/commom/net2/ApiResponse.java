package com.evvavio.app.commom.net2;

import com.google.gson.JsonObject;
import com.evvavio.app.ui.entities.UpgradeDao;

/**
 * A server reply as the Retrofit services return it: errorcode ("00000" is success), errormsg,
 * the data under "body" and, with "22222", the upgrade details under "extra".
 */
public class ApiResponse<T> {

    private String errorcode;
    private String errormsg;
    private T body;
    private JsonObject extra;

    /**
     * Set by GsonResponseBodyConverter, not parsed: true when the service declared ApiResponse
     * with a type argument, so a success must carry data.
     */
    private transient boolean typeArgumentsPresent;

    public String getErrorcode() {
        return errorcode;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public T getData() {
        return body;
    }

    public boolean isSuccess() {
        return "00000".equals(errorcode);
    }

    public boolean requiresData() {
        return typeArgumentsPresent;
    }

    public void setTypeArgumentsPresent(boolean typeArgumentsPresent) {
        this.typeArgumentsPresent = typeArgumentsPresent;
    }

    /**
     * Read from "extra" the same way XUtilsRequestImpl reads it; null when the reply has none.
     */
    public UpgradeDao getUpgradeInfo() {
        return extra == null ? null : new UpgradeDao(extra);
    }
}

/*
 * Exception carrying an error code and message, plus the ApiResponse that produced it when built
 * from one; every construction also records the message and the exception in Crashlytics.
 */
package com.evvavio.app.commom.net2;

import com.crashlytics.android.Crashlytics;

/**
 * 网络异常
 */
public class NetException extends Exception{
    private static final long serialVersionUID = -4919160320060332615L;
    private static final String ERROR_MESSAGE = "ErrorMessage";

    private String errorcode;
    private String errormsg;
    private ApiResponse httpResult;

    public NetException(String errorcode, String errormsg){
        // The message has the form code:msg; for example, code 0 with msg failed gives 0:failed.
        super(errorcode+":"+errormsg);
        this.errorcode = errorcode;
        this.errormsg = errormsg;
        reportToCrashlytics();
    }

    /**
     * httpResult must not be null, because buildMessage reads it first; with the string
     * constructor, getHttpResult stays null.
     */
    public NetException(ApiResponse httpResult){
        super(buildMessage(httpResult));
        this.errorcode = httpResult.getErrorcode();
        this.errormsg = httpResult.getErrormsg();
        this.httpResult = httpResult;
        reportToCrashlytics();
    }

    public String getErrorcode() {
        return errorcode;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public ApiResponse getHttpResult() {
        return httpResult;
    }

    private static String buildMessage(ApiResponse result) {
        // Upgrade info, when present, is appended right after the message with no separator.
        String message = result.getErrorcode()+":"+result.getErrormsg();
        if (result.getUpgradeInfo() != null) {
            message = message + result.getUpgradeInfo().toString();
        }
        return message;
    }

    /**
     * Called from both constructors, so creating a NetException logs it to Crashlytics even if it
     * is later handled.
     */
    private void reportToCrashlytics() {
        Crashlytics.setString(ERROR_MESSAGE, getMessage());
        Crashlytics.logException(this);
    }
}

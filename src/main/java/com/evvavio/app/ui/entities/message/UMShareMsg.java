/*
 * Message reporting a share result code (start, failure or success) together with the SHARE_MEDIA
 * target. Both are set by the constructor; the target is also a public field.
 */
package com.evvavio.app.ui.entities.message;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UMShareMsg {

    public static final String START = "start";
    public static final String FAILURE = "failure";
    public static final String SUCCESS = "success";

    /**
     * Source-retained marker with no elements, so resultCode is never checked against the three
     * constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RESULT {
    }

    private String resultCode;
    public SHARE_MEDIA target;

    public UMShareMsg(String resultCode, SHARE_MEDIA target) {
        this.resultCode = resultCode;
        this.target = target;
    }

    public String getResultCode() {
        return resultCode;
    }

    public SHARE_MEDIA getTarget() {
        return target;
    }
}

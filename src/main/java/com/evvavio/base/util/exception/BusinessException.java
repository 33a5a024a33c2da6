/*
 * Exception for business errors that reports itself to Crashlytics when built with an
 * ErrorMessage; the no-argument constructor does not report.
 */
package com.evvavio.base.util.exception;

import com.crashlytics.android.Crashlytics;

//业务异常（一般是调用接口出现业务问题）
public class BusinessException extends CommonException {

    private static final long serialVersionUID = -8190213457556819L;

    public BusinessException(ErrorMessage errorMessage) {
        super(errorMessage);
        //错误日志上传
        Crashlytics.logException(this);
    }

    public BusinessException() {
        super();
    }
}

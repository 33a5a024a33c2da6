/*
 * Carries an ErrorMessage as a BusinessException of its own type, so callers can tell it apart.
 */
package com.evvavio.base.util.exception;

//阻断异常（服务端返回需要中断当前流程的错误码，如登录失效、需要升级）
public class BlockException extends BusinessException {

    private static final long serialVersionUID = 3610290715378254L;

    public BlockException(ErrorMessage errorMessage) {
        super(errorMessage);
    }
}

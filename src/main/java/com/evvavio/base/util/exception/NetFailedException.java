/*
 * A BusinessException subtype holding an ErrorMessage, which callers can catch separately from
 * other business errors.
 */
package com.evvavio.base.util.exception;

//网络异常（无网络、超时、服务不可用或返回无法解析）
public class NetFailedException extends BusinessException {

    private static final long serialVersionUID = 5297134820746310L;

    public NetFailedException(ErrorMessage errorMessage) {
        super(errorMessage);
    }
}

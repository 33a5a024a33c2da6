/*
 * Exception carrying an ErrorMessage and an optional underlying exception, both changeable after
 * construction through setters.
 */
package com.evvavio.base.util.exception;

//通用异常
public class CommonException extends Exception {

    private static final long serialVersionUID = -2019803409178990L;

    private ErrorMessage errorMessage;
    private Exception backupException;

    public CommonException(ErrorMessage errorMessage, Exception backupException) {
        // super() is called with no message or cause, so getMessage and getCause stay null and the
        // wrapped exception is not chained; read it through getBackupException.
        super();
        this.errorMessage = errorMessage;
        this.backupException = backupException;
    }

    /**
     * Fields left unset stay null, so callers must null-check getErrorInfo() and
     * getBackupException().
     */
    public CommonException(ErrorMessage errorMessage) {
        super();
        this.errorMessage = errorMessage;
    }

    public CommonException() {
        super();
    }


    public Exception getBackupException() {
        return this.backupException;
    }

    public void setBackupException(Exception backupException) {
        this.backupException = backupException;
    }

    /**
     * Returns the value written by setErrorMessage or a constructor.
     */
    public ErrorMessage getErrorInfo() {
        return this.errorMessage;
    }

    public void setErrorMessage(ErrorMessage errorMessage) {
        this.errorMessage = errorMessage;
    }
}

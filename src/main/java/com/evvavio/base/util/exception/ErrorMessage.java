/*
 * Serializable holder for an error's code, name, message and details strings; each constructor
 * fills a subset, and the rest stay null until a setter runs.
 */
package com.evvavio.base.util.exception;

import java.io.Serializable;

//异常
public class ErrorMessage implements Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * edits to the class.
     */
    private static final long serialVersionUID = 7714918001204577L;
    private String code;

    private String name; //异常名称

    private String message; //异常消息
    private String details;

    public ErrorMessage(String code, String name, String message, String details) {
        super();
        this.code = code;
        this.name = name;
        this.message = message;
        this.details = details;
    }


    public ErrorMessage(String message) {
        this.message = message;
    }

    /**
     * Name and details stay null with this constructor, so getName and getDetails return null
     * unless they are set later.
     */
    public ErrorMessage(String code, String message) {
        this.message = message;
        this.code = code;

    }

    public ErrorMessage() {

    }

    public String getDetails() {
        return this.details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

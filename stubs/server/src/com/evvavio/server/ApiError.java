/*
 * Stand-in for the app's backend server (own code, written from the app's callers).
 * A refused request: the errorcode and errormsg of the reply, optionally with a body.
 */
package com.evvavio.server;

import com.google.gson.JsonElement;

final class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;
    final String code;
    final JsonElement body;

    ApiError(String code, String msg) {
        this(code, msg, null);
    }

    ApiError(String code, String msg, JsonElement body) {
        super(msg, null, false, false);
        this.code = code;
        this.body = body;
    }
}

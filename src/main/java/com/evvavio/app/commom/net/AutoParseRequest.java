package com.evvavio.app.commom.net;

/**
 * A request whose reply is an AutoParseBaseResp with its "body" parsed into T. Made as an
 * anonymous subclass ({@code new AutoParseRequest<InitDataDao>() {}}) so that T, read by
 * getDataType(), survives erasure.
 */
public abstract class AutoParseRequest<T> extends Request<T> {
}

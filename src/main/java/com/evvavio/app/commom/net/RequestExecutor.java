package com.evvavio.app.commom.net;

import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.base.util.exception.BlockException;
import com.evvavio.base.util.exception.BusinessException;
import com.evvavio.base.util.exception.NetFailedException;

/**
 * The app's net client (EvvavioApplication.getNetClient()). methodType 1 is GET, any other value
 * POST; every call blocks the calling thread.
 */
public interface RequestExecutor {

    /**
     * A signed POST; the reply parsed into request.getResponseType().
     */
    <T> T send(Request<T> request) throws NetFailedException, BlockException;

    <T> T sendForResult(Request<T> request, int methodType) throws NetFailedException, BlockException;

    <T> T executeTimed(Request<T> request, int methodType, int connectTimeout) throws NetFailedException, BlockException;

    /**
     * A plain GET without the common headers and signature.
     */
    <T> T sendForStatus(Request<T> request) throws NetFailedException;

    String executeToString(Request request) throws BusinessException;

    String executeToStringWithMethod(Request request, int methodType) throws BusinessException;

    String executeToStringTimed(Request request, int methodType, int connectTimeout) throws BusinessException;

    /**
     * A signed call whose reply is an AutoParseBaseResp with its body parsed into T.
     */
    <T> AutoParseBaseResp<T> sendAutoParseWithTimeout(Request<T> request, int methodType, int connectTimeout) throws NetFailedException, BlockException;

    <T> AutoParseBaseResp<T> sendAutoParse(Request<T> request, int methodType) throws NetFailedException, BlockException;

    <T> T executeUnchecked(Request<T> request);
}

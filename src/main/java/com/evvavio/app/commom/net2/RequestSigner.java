/*
 * Adds a timestamp, a random number and a signature over the whole parameter list to request
 * parameter lists.
 */
package com.evvavio.app.commom.net2;

import com.evvavio.app.commom.net.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

public class RequestSigner {

    public static List<KeyValuePair> newSignedParams() {
        return signParams(new ArrayList<>());
    }

    public static List<KeyValuePair> signParams(List<KeyValuePair> params) {
        params.add(new KeyValuePair("ts", System.currentTimeMillis() + ""));
        // Math.random() is below 1, so the product plus 1 stays under 2147483648 and the int cast
        // yields a value from 1 to 2147483647.
        params.add(new KeyValuePair("rn", "" + ((int) (Math.random() * ((double) 2147483647) + 1d))));
        // The signature covers every entry added so far, ts and rn included, but not cVal itself,
        // so cVal has to be appended last.
        params.add(new KeyValuePair("cVal", com.evvavio.app.commom.net.RequestSigner.signParams(params)));
        return params;
    }

    public static List<KeyValuePair> signParamsCopy(List<KeyValuePair> params) {
        ArrayList<KeyValuePair> returnParams = new ArrayList<KeyValuePair>();
        returnParams.add(new KeyValuePair("ts", System.currentTimeMillis() + ""));
        returnParams.add(new KeyValuePair("rn", "" + ((int) (Math.random() * ((double) 2147483647) + 1d))));
        // ts and rn also go into the caller's list, so the signature covers the caller's entries
        // plus these two, while the returned list holds only ts, rn and cVal.
        params.addAll(returnParams);
        returnParams.add(new KeyValuePair("cVal", com.evvavio.app.commom.net.RequestSigner.signParams(params)));
        return returnParams;
    }

}

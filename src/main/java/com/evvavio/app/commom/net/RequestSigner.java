package com.evvavio.app.commom.net;

import com.evvavio.app.commom.util.AppConfig;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The cVal signature of a request: the pairs with a non-empty value (ts and rn included, cVal
 * never), sorted by name and then by value, joined as "name=value" with "&amp;" (values as sent, not
 * URL-encoded), followed by "&amp;key=" and the app secret; cVal is the lowercase hex MD5 of that
 * UTF-8 text.
 */
public class RequestSigner {

    public static String signParams(List<KeyValuePair> params) {
        List<KeyValuePair> sorted = new ArrayList<>();
        for (KeyValuePair pair : params) {
            if (!"cVal".equals(pair.getName()) && pair.getValue() != null && !pair.getValue().isEmpty()) {
                sorted.add(pair);
            }
        }
        Collections.sort(sorted, new Comparator<KeyValuePair>() {
            @Override
            public int compare(KeyValuePair left, KeyValuePair right) {
                int byName = left.getName().compareTo(right.getName());
                return byName != 0 ? byName : left.getValue().compareTo(right.getValue());
            }
        });
        StringBuilder text = new StringBuilder();
        for (KeyValuePair pair : sorted) {
            text.append(pair.getName()).append('=').append(pair.getValue()).append('&');
        }
        text.append("key=").append(AppConfig.getAppSecret());
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

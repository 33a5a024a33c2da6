package com.evvavio.app.commom.util.aes;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * application/x-www-form-urlencoded encoding of one value.
 */
public class UrlEncoder {

    /**
     * @return the encoded value; the value unchanged when the charset is not supported
     */
    public static String encode(String value, String charset) {
        try {
            return URLEncoder.encode(value, charset);
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}

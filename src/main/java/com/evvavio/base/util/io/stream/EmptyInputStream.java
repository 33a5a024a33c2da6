/*
 * An input stream with no data: every single-byte read reports end of stream by returning -1.
 */
package com.evvavio.base.util.io.stream;

import java.io.InputStream;

/**
 * 空输入流
 */
public class EmptyInputStream extends InputStream {

    public static final EmptyInputStream INSTANCE = new EmptyInputStream();

    @Override
    public int read() {
        return -1;
    }
}

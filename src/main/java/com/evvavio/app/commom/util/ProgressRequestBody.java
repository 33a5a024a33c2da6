package com.evvavio.app.commom.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Upload body of one image file that reports its progress. The file goes out in 2048-byte
 * pieces; after each the listener gets the file length, the bytes written so far and whether all
 * are written. It is called on the thread OkHttp writes on. When the network drops, writing stops
 * with an IOException, which fails the upload.
 */
public class ProgressRequestBody extends RequestBody {

    private static final MediaType IMAGE_JPEG = MediaType.parse("image/jpeg");
    private static final int SEGMENT_SIZE = 2048;

    private final File file;
    private final ImageUtil.ProgressListener listener;
    private final Context context;

    public ProgressRequestBody(File file, ImageUtil.ProgressListener listener, Context context) {
        this.file = file;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public MediaType contentType() {
        return IMAGE_JPEG;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = contentLength();
        long written = 0;
        Source source = Okio.source(file);
        try {
            Buffer buffer = new Buffer();
            for (long read; (read = source.read(buffer, SEGMENT_SIZE)) != -1; ) {
                if (!DateTimeUtil.isNetworkAvailable(context)) {
                    throw new IOException("network unavailable");
                }
                sink.write(buffer, read);
                written += read;
                if (listener != null) {
                    listener.onProgress(total, written, written == total);
                }
            }
        } finally {
            source.close();
        }
    }
}

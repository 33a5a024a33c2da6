/*
 * Small file helpers: checks that external storage is mounted, sums file sizes recursively, and
 * reads a whole file as UTF-8 text.
 */
package com.evvavio.base.util.io;

import android.os.Environment;

import com.evvavio.base.util.io.stream.SegmentedByteArrayOutputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 是否有可用的外部存储
     */
    public static boolean hasSdCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 文件或目录的大小（目录为其中所有文件之和）
     */
    public static long sizeOf(File file) {
        // A null or missing file counts as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error, and such a directory then adds 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * 以 UTF-8 读取文件全部文本
     */
    public static String readText(URI uri) throws IOException {
        // The stream is closed even when reading fails.
        try (InputStream in = new FileInputStream(new File(uri))) {
            SegmentedByteArrayOutputStream out = new SegmentedByteArrayOutputStream();
            // The whole file is gathered before decoding, so no UTF-8 sequence is split between
            // chunks.
            out.readFrom(in);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}

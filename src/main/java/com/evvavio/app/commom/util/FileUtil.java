/*
 * Finds a per-app working directory and converts sizes between bytes and 1024-based KB, MB and GB
 * units. getAppDirectory prefers the external storage root when it is mounted and falls back to
 * the internal files directory, creating the folder on first use. formatMegabytes runs a byte
 * count through bytesToUnit and then StringUtil.formatWithCommas, and adds an MB suffix.
 */
package com.evvavio.app.commom.util;

import android.content.Context;
import android.os.Environment;

import com.evvavio.base.util.StringUtil;

import java.io.File;

public class FileUtil {
    public static final String SYSTEM_DIR_SEGMENT = "/Android/system/";
    public static final String NEW_APK_NAME = "new.apk";

    public static final int BYTE_FACTOR = 1;
    public static final int KB_IN_BYTES = 1024 * BYTE_FACTOR;
    public static final int MB_IN_BYTES = 1024 * KB_IN_BYTES;
    /**
     * 1024 cubed is 1073741824, which still fits in an int; one more factor of 1024 would overflow
     * it.
     */
    public static final int GB_IN_BYTES = 1024 * MB_IN_BYTES;


    public static String getAppDirectory(Context context) {
        String str = "";
        try {

            File dir;
            if (isExternalStorageMounted()) {
                dir = new File(Environment.getExternalStorageDirectory()
                        + SYSTEM_DIR_SEGMENT + context.getPackageName());
            } else {
                // The internal path leaves out the package name, since getFilesDir is already
                // inside this app's own storage.
                dir = new File(context.getFilesDir() + SYSTEM_DIR_SEGMENT);
            }
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // The trailing slash lets callers append a file name such as NEW_APK_NAME directly; on
            // any exception the empty initial value is returned instead.
            str = dir + "/";
            return str;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return str;
    }

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * The int argument limits input to about 2 GB. For example, 1572864 bytes gives 1.5 before it
     * is passed to StringUtil.formatWithCommas with 1.
     */
    public static String formatMegabytes(int i){
        double mb = bytesToUnit(i, MemoryUnit.MB);
        return StringUtil.formatWithCommas(String.valueOf(mb),1)+"MB";
    }

    public enum MemoryUnit {
        BYTE,
        KB,
        MB,
        GB
    }

    /**
     * Casting before dividing keeps the fraction: 512 bytes to KB gives 0.5, where integer
     * division would give 0.
     */
    public static double bytesToUnit(long size, MemoryUnit targetUnit) {
        switch (targetUnit) {
            case KB: {
                return (double) size / KB_IN_BYTES;
            }
            case MB: {
                return (double) size / MB_IN_BYTES;
            }
            case GB: {
                return (double) size / GB_IN_BYTES;
            }
            default:
                return (double) size / BYTE_FACTOR;
        }
    }

    /**
     * The math is done in long because multiplicand is long, so 3 GB gives 3221225472 without the
     * int overflow the constants alone would hit.
     */
    public static long unitToBytes(long multiplicand, MemoryUnit targetUnit) {
        switch (targetUnit) {
            case KB: {
                return multiplicand * KB_IN_BYTES;
            }
            case MB: {
                return multiplicand * MB_IN_BYTES;
            }
            case GB: {
                return multiplicand * GB_IN_BYTES;
            }
            default:
                return multiplicand * BYTE_FACTOR;
        }
    }
}

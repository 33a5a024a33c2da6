/*
 * Static helpers that format byte counts, order file lists and classify files. Size text comes
 * from toUnits, then StringUtil.formatWithCommas and StringUtil.trimZeros, then a unit letter;
 * formatBytes picks the unit for the caller. sortFiles maps a SortType to a comparator and sorts
 * the caller's list in place. The type checks look up a MIME type by file extension in Android's
 * MimeTypeMap.
 */
package com.evvavio.base.util;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.evvavio.base.util.io.FileUtils;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FileUtil {

    public static String formatMb(long b) {
        // One fraction digit: 1572864 bytes is 1.5, printed as "1.5M".
        return formatSize(b, SizeUnit.MB, 1);
    }

    public static String formatSize(long bytes, SizeUnit sizeUnit) {
        return formatSize(bytes, sizeUnit, 2);
    }

    // 文件的大小
    public static String formatSize(long bytes, SizeUnit sizeUnit, int digit) {
        // The quotient is grouped and rounded by formatWithCommas, then trailing fractional zeros
        // are trimmed: 1536 bytes in KB goes 1.5 → "1.50" → "1.5K".
        return StringUtil.trimZeros(StringUtil.formatWithCommas(String.valueOf(toUnits(bytes, sizeUnit)), digit))
                + sizeUnit.name;
    }

//   文件的大小自动转B，KM,MG
    public static String formatBytes(long bytes) {
        // Thresholds are strict, so exactly 1024 bytes prints "1024B" and exactly 1048576 prints
        // "1,024K".
        if (bytes > SizeUnit.GB.length)
            return formatSize(bytes, SizeUnit.GB);

        else if (bytes > SizeUnit.MB.length) {
            return formatSize(bytes, SizeUnit.MB);
        } else if (bytes > SizeUnit.KB.length) {
            return formatSize(bytes, SizeUnit.KB);
        } else
            return bytes + SizeUnit.BYTE.name;
    }

    public static long scale(long a, int b) {
        // Plain long multiplication, which wraps silently past Long.MAX_VALUE.
        return a * b;
    }

    public static double toUnits(long bytes, SizeUnit sizeUnit) {
        return (double) bytes / sizeUnit.length;
    }

    enum SizeUnit {
        /**
         * Each length builds on the previous constant's, which is already set because enum
         * constants are created in declaration order: 1, 1024, 1048576, 1073741824.
         */
        BYTE("B", 1), KB("K", BYTE.length * 1024), MB("M", KB.length * 1024), GB("G", MB.length * 1024);
        String name;
        long length;

        SizeUnit(String name, long size) {
            this.name = name;
            length = size;
        }
    }

    // 文件的大小转Mb
    public static String formatFileSize(File mFile) {
        String result = "0";
        // Null gives "0", but a missing or empty file gives "0M", since File.length returns 0 for
        // both.
        if (mFile == null) {
            return result;
        }
        long length = mFile.length();
        result = formatMb(length);
        return result;
    }

    static class DefaultComparator implements Comparator<File> {

        public int compare(File o1, File o2) {
            // Directories come before files; any other pair, including paths that are neither,
            // compares names case-sensitively.
            if (o1.isDirectory() && o2.isFile())
                return -1;
            if (o1.isFile() && o2.isDirectory())
                return 1;
            return o1.getName().compareTo(o2.getName());
        }
    }

    static class TimeComparator implements Comparator<File> {
        private UpDown sortOrder;

        public TimeComparator(UpDown sortOrder) {
            this.sortOrder = sortOrder;
        }

        @Override
        public int compare(File o1, File o2) {
            long l1 = o1.lastModified();
            long l2 = o2.lastModified();
            long l = l1 - l2;
            // UP keeps oldest first; DOWN negates the difference so the newest file comes first.
            if (sortOrder == UpDown.DOWN)
                l = -l;
            // The long difference is reduced to its sign rather than cast to int, which could drop
            // high bits and flip the order.
            if (l > 0)
                return 1;
            if (l == 0)
                return 0;
            else
                return -1;
        }
    }

    static class LengthComparator implements Comparator<File> {
        private UpDown sortOrder;

        public LengthComparator(UpDown sortOrder) {
            this.sortOrder = sortOrder;
        }

        @Override
        public int compare(File o1, File o2) {
            // Sizes come from FileUtils.sizeOf and are fetched again on every comparison.
            long l1 = FileUtils.sizeOf(o1);
            long l2 = FileUtils.sizeOf(o2);

            long l = l1 - l2;
            if (sortOrder == UpDown.DOWN)
                l = -l;
            if (l > 0)
                return 1;
            if (l == 0)
                return 0;
            else
                return -1;
        }
    }

    enum UpDown {
        UP, DOWN
    }

    /**
     * 排序方式
     *
     */
    public enum SortType {
        // 依次为 默认排序 按时间，按时间倒序，按文件大小，按文件大小倒序
        DEFAULT("默认排序"), TIME_UP("按时间↓"), TIME_DOWN("按时间↑"), LENGTH_UP("按大小↓"), LENGTH_DOWN("按大小↑");
        public String name;

        SortType(String name) {
            this.name = name;
        }

    }

    public static void sortFiles(List<File> list, SortType sortType) {
        // Null or empty lists are left untouched; a null sortType makes the switch throw
        // NullPointerException.
        if (list == null || list.isEmpty())
            return;
        Comparator<File> comparator = null;
        switch (sortType) {
            // 默认排序
            case DEFAULT:
                comparator = new DefaultComparator();
                break;
            // 按时间向上排序
            case TIME_UP:
                comparator = new TimeComparator(UpDown.UP);
                break;
            // 按时间向下排序
            case TIME_DOWN:
                comparator = new TimeComparator(UpDown.DOWN);
                break;
            // 按文件大小向上排序
            case LENGTH_UP:
                comparator = new LengthComparator(UpDown.UP);
                break;
            // 按文件大小向下排序
            case LENGTH_DOWN:
                comparator = new LengthComparator(UpDown.DOWN);
                break;
            default:
                break;
        }
        // Collections.sort is stable, so ties such as equal timestamps keep their prior order.
        Collections.sort(list, comparator);
    }

    public static boolean isDbFile(File fileItem) {
        String mime = getMimeType(fileItem.getName());
        // Only being a regular file and the case-sensitive ".db" suffix decide; "x.DB" gives
        // false.
        return fileItem.isFile() && fileItem.getName().endsWith(".db");
    }

    public static boolean isTextFile(File fileItem) {
        boolean isText = false;
        if (fileItem.isFile()) {
            String mime = getMimeType(fileItem.getName());
            // Any MIME type containing "text" or "xml" counts; an unmapped extension yields null
            // and false.
            if (!TextUtils.isEmpty(mime) && (mime.contains("text") || mime.contains("xml")))
                isText = true;
        }
        return isText;
    }

    public static boolean isImageFile(File fileItem) {
        boolean isImage = false;
        if (fileItem.isFile()) {
            String mime = getMimeType(fileItem.getName());
            if (!TextUtils.isEmpty(mime) && (mime.contains("image")))
                isImage = true;
        }
        return isImage;
    }

    // 根据文件名后缀获取MimeType
    public static String getMimeType(String filename) {
        String ext = getExtension(filename);
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        // The extension is passed in its original case; each lookup is also logged at error level.
        String mimeType = mimeTypeMap.getMimeTypeFromExtension(ext);

        Log.e("MimeType", "MimeType:" + mimeType + ", filename:" + filename);
        return mimeType;
    }

    // 返回最后一个'.'之后的部分，没有'.'时返回原文件名
    public static String getExtension(String filename) {
        // Examples: "a.tar.gz" gives "gz", ".nomedia" gives "nomedia", "name." gives an empty
        // string.
        int index = filename.lastIndexOf('.');
        if (index >= 0) {
            filename = filename.substring(index + 1);
        }
        return filename;
    }
}

/*
 * Manages a launch-ad image kept on the device. getAdPageDirectory picks a per-app folder on
 * external storage when it is mounted, or an internal files folder otherwise, and creates the
 * folder if needed. deleteAdPage builds its file path from that folder, and decodeAdPageBitmap
 * loads a bitmap from any full path. getDensityScale is separate: it maps the screen's dpi to one
 * of the four scale constants.
 */
package com.evvavio.app.commom.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.evvavio.base.util.FileUtil;

import java.io.File;

/**
 * @Description 启动广告图片管理类
 */
public class AdPageFileUtil extends FileUtil {

    /**
     * 创建的子目录
     */
    public static final String SYSTEM_DIR = "/Android/system/";

    /**
     * 下载的图片名称（PNG格式)
     */
    public static final String AD_PAGE_PNG_NAME = "adpage.png";

    /**
     * 下载的图片名称（GIF格式)
     */
    public static final String AD_PAGE_GIF_NAME = "adpage.gif";

    /**
     * 分辨率(密度)缩放等级
     */
    public static final int DENSITY_SCALE_LOW = 1;

    /**
     * 分辨率(密度)缩放等级
     */
    public static final int DENSITY_SCALE_MEDIUM = 4;

    /**
     * 分辨率(密度)缩放等级
     */
    public static final int DENSITY_SCALE_HIGH = 6;

    /**
     * 分辨率(密度)缩放等级
     */
    public static final int DENSITY_SCALE_XHIGH = 8;

    /**
     * 启动广告图片下载目录
     *
     * @return 返回目录字符串
     */
    public static String getAdPageDirectory(Context context) {
        // Any exception while building or creating the folder is printed, and the method returns
        // an empty string. deleteAdPage then uses that empty string as the parent of its file.
        try {
            File rootDirectory = null;
            // The external path is the storage root plus /Android/system/ plus the package name.
            // The internal fallback is the files dir plus /Android/system/, with no package name.
            if (isSdCardMounted()) {
                // SDCard
                rootDirectory = new File(Environment.getExternalStorageDirectory() + SYSTEM_DIR +
                        context.getPackageName());
            } else {
                // /data/data/包名/files
                rootDirectory = new File(context.getFilesDir() + SYSTEM_DIR);
            }

            // mkdirs also creates missing parent folders, so one call builds the whole chain on a
            // fresh device.
            if (!rootDirectory.exists()) {
                rootDirectory.mkdirs();
            }

            // The trailing slash lets callers append a file name directly, e.g. directory +
            // AD_PAGE_PNG_NAME.
            return rootDirectory.toString() + "/";
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * SDCard是否挂载（是否可读写)
     */
    public static boolean isSdCardMounted() {
        // Only the MEDIA_MOUNTED state counts. A read-only mount returns false, so the internal
        // folder is used.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static void deleteAdPage(Context context) {
        // Only the PNG name is removed here; a file named AD_PAGE_GIF_NAME in the same folder is
        // left in place.
        File file = new File(getAdPageDirectory(context), AD_PAGE_PNG_NAME);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 从文件中读取启动广告图
     *
     * @param bgPath 启动广告图的完整路径
     */
    public static Bitmap decodeAdPageBitmap(String bgPath) {
        Bitmap tempBgBmp = null;
        try {
            File file = new File(bgPath);
            // A missing file returns null without a decode attempt. BitmapFactory.decodeFile also
            // returns null when the file cannot be decoded.
            if (file.exists()) {
                tempBgBmp = BitmapFactory.decodeFile(bgPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tempBgBmp;
    }

    /**
     * 获取手机屏幕缩放等级
     */
    public static int getDensityScale(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Traced: 320 dpi gives MEDIUM (4), 420 gives HIGH (6) and 560 gives XHIGH (8). A dpi of 0
        // or below fails the first test and falls into the <= 320 test, so it returns MEDIUM.
        int density = displayMetrics.densityDpi;
        if (density > 0 && density <= 240) // 0 < desity <= 240
            return DENSITY_SCALE_LOW;
        if (density <= 320) // 240 < desity <= 320
            return DENSITY_SCALE_MEDIUM;
        if (density <= 480) // 320 < desity <= 480
            return DENSITY_SCALE_HIGH;
        return DENSITY_SCALE_XHIGH; // 480 < desity
    }
}

/*
 * Resolves a per-app update folder and deletes the downloaded new.apk from it. The folder is on
 * external storage when it is mounted, or an internal files folder otherwise. The directory logic
 * and SYSTEM_DIR match AdPageFileUtil, so both helpers resolve to the same folder.
 */
package com.evvavio.app.commom.util;

import android.content.Context;
import android.os.Environment;

import com.evvavio.app.EvvavioApplication;
import com.evvavio.base.util.FileUtil;
import com.evvavio.base.util.LoadingAsyncTask;

import java.io.File;

/**
 * @Description apk下载管理类
 */
public class ApkFileUtil extends FileUtil {

    /**
     * 创建的子目录
     */
    public static final String SYSTEM_DIR = "/Android/system/";

    /**
     * 下载apk的文件名
     */
    public static final String NEW_APK_NAME = "new.apk";


    /**
     * 升级文件下载目录
     *
     * @return 返回目录字符串
     */
    public static String getUpdateDirectory(Context context) {
        // Any failure is printed and an empty string is returned. The delete step then uses that
        // empty string as its parent path.
        try {
            File rootDirectory = null;
            if (isSdCardMounted()) {
                // SDCard
                rootDirectory = new File(Environment.getExternalStorageDirectory() + SYSTEM_DIR +
                        context.getPackageName());
            } else {
                // /data/data/包名/files
                rootDirectory = new File(context.getFilesDir() + SYSTEM_DIR);
            }

            if (!rootDirectory.exists()) {
                rootDirectory.mkdirs();
            }

            // The trailing slash lets a file name be appended directly.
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
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 删除下载的apk文件
     */
    public static void deleteDownloadedApk() {
        // The Runnable is handed to LoadingAsyncTask.executeOnPool instead of running here, so
        // when the file is gone depends on that executor.
        LoadingAsyncTask.executeOnPool(new Runnable() {
            @Override
            public void run() {
                // The application instance stands in as the Context because the method takes none.
                // The folder is resolved inside run, so storage state is checked when the task
                // executes.
                File apkFile = new File(getUpdateDirectory(EvvavioApplication.getInstance()), NEW_APK_NAME);
                if (apkFile.exists()) {
                    apkFile.delete();
                }
            }
        });
    }
}

package com.lannorio.bytesdk.api.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件 工具类
 */

public class FileUtil {

    /**
     * 复制文件
     * @return false when the asset could not be read or the target not written
     */
    public static boolean copyFiles(Context context, String assetFileName, File targetFile) {
        InputStream fis = null;
        OutputStream fos = null;
        try {
            fis = context.getApplicationContext().getAssets().open(assetFileName);
            // Overwrites any existing target file rather than appending.
            fos = new FileOutputStream(targetFile.getAbsolutePath());
            // Copies in 1 KB chunks; only the len bytes actually read are written each time.
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = fis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }

        } catch (IOException e) {
            // The target may be left partly written; the caller is told by the result.
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * 获取cacheDir
     */
    public static File getCacheDir(Context context) {
        File cacheDir;
        // External cache is used only while storage is mounted and it is given; otherwise
        // internal cache.
        if (hasExternalStorage()) {
            cacheDir = context.getExternalCacheDir();
        } else {
            cacheDir = context.getCacheDir();
        }
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        // Creates the directory if it does not yet exist.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    /**
     * 判断是否有外部存储
     * 是否有外存卡
     */
    public static boolean hasExternalStorage() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

}

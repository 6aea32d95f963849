/*
 * Supplies SDK and game information: fixed SDK version values, the app label, the channel id, and
 * settings read from an assets properties file. loadProperties must run before getValue or
 * isLandspcape, since the shared static properties object is created only there and those methods
 * read it directly. The file is looked up among the root entries of the assets folder; when it is
 * missing, the object is left empty, so keys read as null and the orientation falls back to
 * portrait.
 */
package com.lannorio.bytesdk.api.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.lannorio.bytesdk.api.channel.ChannelFactory;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Properties;

/**
 * 获取游戏相关的基本信息
 */
public class ByteInfo {

    // 程序版本号与版本名称
    private static int versionCode = 130;

    // 当前sdk版本号
    private static String versionName = "1.3.0";

    // sdk配置信息
    private static Properties properties;

    /**
     * 获取渠道ID
     */
    public static String getChannelId() {

        // Delegates to the channel object that ChannelFactory creates; nothing is kept here.
        return ChannelFactory.getInstance().createChannel().getChannelId();
    }

    public static String getGameName(Context context) {
        String gameName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getPackageInfo(context.getPackageName(), 0).applicationInfo;
            int labelRes = applicationInfo.labelRes;
            // A label given as a literal string has no resource and is read as it stands.
            if (labelRes == 0 && applicationInfo.nonLocalizedLabel != null) {
                return applicationInfo.nonLocalizedLabel.toString();
            }
            // If labelRes is 0 and no literal label exists, getString throws a resources
            // exception, which is caught and null returned.
            gameName = context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
            return gameName;
        }
        return gameName;
    }

    /**
     * 由于properties加载之后没有进行修改操作,直接return
     */
    public static String getValue(String key) {
        if (TextUtils.isEmpty(key))
            return null;

        return properties.getProperty(key);
    }

    public static int getVersionCode() {
        return versionCode;
    }

    public static String getVersionName() {
        return versionName;
    }

    /**
     * 查询是否存在assetPath下指定的file
     */
    private static boolean isFileExists(Context context, String path) {
        boolean isExists = false;
        AssetManager assetManager = context.getAssets();
        try {
            // Only the top level of assets is listed, so a path naming a subfolder never matches;
            // the path is trimmed before comparing.
            String[] fileNames = assetManager.list("");
            int length = fileNames.length;
            for (int i = 0; i < length; i++) {
                if (fileNames[i].equals(path.trim())) {
                    isExists = true;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return isExists;
    }

    /**
     * 是否为横屏 (读取配置文件,默认为竖屏)
     */
    public static boolean isLandspcape() {
        // Only the exact value "1" means landscape; a missing key or any other value gives
        // portrait.
        return "1".equals(properties.getProperty("BytesdkOrientation"));
    }

    /**
     * 加载assets中的sdk配置
     */
    public static void loadProperties(Context context) {
        // Each call starts from a fresh empty object, discarding earlier settings.
        properties = new Properties();

        try {
            String filePath = "sdk_config.properties";
            if (isFileExists(context, filePath)) {
                InputStream inputStream = context.getAssets().open(filePath);
                properties.load(inputStream);
                inputStream.close();
            } else {//没有配置文件,输出错误日志
                ByteLog.e(MessageFormat.format("file not exist in assets filename={0}", filePath));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

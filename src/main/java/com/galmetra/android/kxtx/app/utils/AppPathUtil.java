/*
 * Builds the app's cache directory paths and creates them when missing. Most getters append a
 * fixed subpath to a base chosen by getDiskCacheDir, which prefers the external app cache and
 * falls back to the internal cache. The database getter instead derives a sibling of the internal
 * files directory.
 */
package com.galmetra.android.kxtx.app.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 功能描述：获取应用缓存路径<br>
 */
public class AppPathUtil {

    /* 存储路径     */

    /** sdcard缓存目录-图片 */
    private final static String IMAGE = "image";

    /** sdcard缓存目录-对象 */
    private final static String OBJECT = "object";

    /** sdcard缓存目录-下载 */
    private final static String DOWNLOAD = "download";

    /** sdcard缓存目录-课件 */
    private final static String COURSE = "course";

    /** sdcard缓存目录-文档 */
    private final static String DOCUMENT = "document";

    /** 内部缓存目录-数据库 */
    private final static String DB = "databases";

    /** sdcard缓存目录-录音pcm */
    private final static String PCM = "pcm";

    /** sdcard缓存目录-录音wav */
    private final static String WAV = "wav";

    /** sdcard缓存目录-录音 */
    private final static String RECORD = "record";

    /**
     * Private so the class is used only through its static getters.
     */
    private AppPathUtil() {

    }

    /**
     * 功能描述：获取图片缓存路径<br>
     */
    public static File getImageDiskCacheDir(Context context) {
        return getDiskCacheDir(context, IMAGE);
    }

    /**
     * 功能描述：获取对象缓存路径<br>
     */
    public static File getObjectDiskCacheDir(Context context) {
        return getDiskCacheDir(context, OBJECT);
    }
    
    /**
     * 目录： /data/data/<包名>/databases
     * @param context - 上下文
     * @return File - 文件
     */
    public static File getDbCacheDir(Context context) {
        return getInternalCacheDir(context, DB);
    }

    /**
     * 功能描述：获取课件缓存路径<br>
     */
    public static File getCourseCacheDir(Context context, String courseId) {
        // Example: courseId "c1" gives <cache>/download/course/c1. A null courseId becomes the
        // literal segment "null" through string concatenation.
        return getDiskCacheDir(context, DOWNLOAD + File.separator + COURSE + File.separator + courseId);
    }

    /**
     * 功能描述：获取文档缓存路径<br>
     */
    public static File getDocumentCacheDir(Context context) {
        return getDiskCacheDir(context, DOWNLOAD + File.separator + DOCUMENT);
    }
    
    public static File getRecordPcmCacheDir(Context context) {
        return getDiskCacheDir(context, RECORD + File.separator + PCM);
    }
    
    public static File getRecordWavCacheDir(Context context) {
        return getDiskCacheDir(context, RECORD + File.separator + WAV);
    }
    
    public static File getRecordCacheDir(Context context) {
        return getDiskCacheDir(context, RECORD);
    }

    /**
     * 功能描述：获取sdcard缓存路径<br>
     */
    private static File getDiskCacheDir(Context context, String uniqueName) {
        String cachePath;
        File externalCacheDir = context.getExternalCacheDir();
        // External cache is used when storage is mounted or built in (not removable) and the
        // system returned a directory. getExternalCacheDir returns null when storage is
        // unavailable, so that check sends the call to the internal cache instead.
        if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) && externalCacheDir != null) {
            cachePath = externalCacheDir.getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        File dir = new File(cachePath + File.separator + uniqueName);
        if(!dir.exists()){
            // mkdirs also creates missing parents. Its boolean result is ignored, so the File is
            // returned whether or not creation succeeded.
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * @param context - 上下文
     * @param uniqueName - 唯一名称
     * @return File - 文件
     */
    private static File getInternalCacheDir(Context context, String uniqueName) {
        // Example: a files directory of /data/data/<package>/files becomes
        // /data/data/<package>/databases when DB is passed.
        File dir = new File(context.getFilesDir().getAbsolutePath().replace("files", uniqueName));
        if(!dir.exists()){
            dir.mkdirs();
        }
        return dir;
    }
}

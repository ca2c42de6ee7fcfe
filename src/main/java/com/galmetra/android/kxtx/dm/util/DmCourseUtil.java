/*
 * Builds the on-disk path of a downloaded courseware file and formats byte counts for display.
 */
package com.galmetra.android.kxtx.dm.util;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.app.utils.AppPathUtil;

import java.io.File;
import java.util.Locale;

/**
 * 下载课件的工具：本地路径与大小显示
 */
public class DmCourseUtil {

    /**
     * 课件本地存储路径：课程缓存目录（download/course/课程ID）下以课件ID为文件名
     */
    public static String getScoLocalPathByCourseIdAndScoId(String courseId, String scoId) {
        File courseDir = AppPathUtil.getCourseCacheDir(MainApplication.getInstance(), courseId);
        // The file is named just by scoId, with no extension. This path is the one the offline
        // player opens.
        return new File(courseDir, scoId).getAbsolutePath();
    }

    /**
     * 字节数转为 "x.xxMB"
     */
    public static String bytes2mb(long bytes) {
        // Divides by 1048576, so 1572864 bytes gives "1.50MB". Locale.US keeps a dot as the
        // decimal separator.
        return String.format(Locale.US, "%.2fMB", bytes / (1024f * 1024f));
    }
}

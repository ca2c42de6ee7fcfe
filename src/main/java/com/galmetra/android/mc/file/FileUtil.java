/*
 * Static helpers for local files: getting a file while creating any missing parent directories,
 * deleting a file or whole directory tree, and reporting a size as readable text. Deleting and
 * sizing both recurse through listFiles, removing or summing the children before finishing with
 * the parent.
 */
package com.galmetra.android.mc.file;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

/**
 * 文件工具。
 */
public class FileUtil {

    /** 取文件，不存在时连同上级目录一起创建 */
    public static File getFile(String path) {
        File file = new File(path);
        // An existing path, whether a file or a directory, is returned as it is.
        if (!file.exists()) {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try {
                // If creation fails the error is only printed, and the returned File points at a
                // path that does not exist.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /** 删除文件；目录连同其内容一起删除 */
    public static void delete(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Children go first because File.delete does nothing to a directory that is
                    // not empty.
                    delete(child);
                }
            }
        }
        file.delete();
    }

    /** 文件或目录（含子目录）的大小，自动选用 B、KB、MB、GB，例如 "1.50MB" */
    public static String getAutoFileOrFilesSize(String path) {
        return formatFileSize(getSize(new File(path)));
    }

    /** 扩展名（不含点）；没有扩展名时返回原文件名 */
    public static String getExtensionName(String filename) {
        if (filename != null && filename.length() > 0) {
            int dot = filename.lastIndexOf('.');
            // The dot must exist and not be last: "a.txt" gives "txt", while "a." and "a" both
            // come back unchanged.
            if (dot > -1 && dot < filename.length() - 1) {
                return filename.substring(dot + 1);
            }
        }
        return filename;
    }

    private static long getSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null when a directory cannot be read, which then adds 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    private static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            // Example: 1572864 bytes is at least 1048576 but under 1073741824, so it becomes 1.5
            // and prints "1.50MB"; under 1024 the bytes print whole.
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        } else {
            return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
        }
    }
}

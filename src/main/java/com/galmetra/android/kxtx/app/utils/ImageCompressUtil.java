package com.galmetra.android.kxtx.app.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * 图片压缩工具类
 */
public class ImageCompressUtil {

    /** 压缩后图片的最长边（像素） */
    private static final int MAX_SIDE = 1280;
    /** 压缩后图片的目标大小（字节） */
    private static final int MAX_BYTES = 200 * 1024;

    /**
     * 压缩图片并返回 JPEG 数据流
     * <p>
     * The image is sampled down by powers of two until its longest side is at most MAX_SIDE, then
     * written as JPEG, lowering the quality from 90 in steps of 10 (not below 50) while the data is
     * larger than MAX_BYTES. A file that can't be decoded as an image is returned as it is; a
     * missing file gives null.
     */
    public static InputStream compressImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            try {
                return new FileInputStream(path);
            } catch (FileNotFoundException e) {
                LogUtil.error(e);
                return null;
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > MAX_BYTES && quality > 50) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        return new ByteArrayInputStream(out.toByteArray());
    }
}

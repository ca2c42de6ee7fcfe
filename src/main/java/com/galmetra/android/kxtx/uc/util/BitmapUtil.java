/*
 * Decodes a drawable resource at a reduced size suited to the screen, using a bounds-only pass to
 * learn its dimensions before the real decode.
 */
package com.galmetra.android.kxtx.uc.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

/**
 * 图片工具
 */
public class BitmapUtil {

    /**
     * 读取资源图片，按屏幕大小缩小采样，以 RGB_565 解码以节省内存
     */
    public static Bitmap getBitmapFromRes(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int sampleSize = 1;
        // Doubles the sample size while both halved dimensions still cover the screen: a 4320x7680
        // image on a 1080x1920 screen goes 1, 2, 4, giving 1080x1920; a 4000x3000 image stays at 1
        // because 1500 is below 1920.
        while (options.outWidth / (sampleSize * 2) >= metrics.widthPixels
                && options.outHeight / (sampleSize * 2) >= metrics.heightPixels) {
            sampleSize *= 2;
        }
        // Reset so the second decode returns pixels rather than bounds only.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }
}

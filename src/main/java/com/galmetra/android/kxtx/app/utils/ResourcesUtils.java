/*
 * Reads values from the application's Resources through MainApplication.getInstance(), so they
 * follow the application configuration rather than any activity's. An unknown id makes Resources
 * throw NotFoundException rather than return a default.
 */
package com.galmetra.android.kxtx.app.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.mc.character.StringUtils;

/**
 * 资源配置文件类
 */
public class ResourcesUtils {

    /**
     * 获取string值
     *
     * @param resId
     * @return
     */
    public static String getString(int resId) {
        String result = "";
        Resources resources = MainApplication.getInstance().getResources();
        String content = resources.getString(resId);
        // Blank content, such as a string of only spaces, becomes the empty string, so callers get
        // either real text or an empty one.
        if (StringUtils.isNotBlank(content)) {
            result = content;
        }
        return result;
    }

    /**
     * 获取string值
     *
     * @param resId
     * @param formatArgs
     * @return
     */
    public static String getString(int resId, Object... formatArgs) {
        String result = "";
        Resources resources = MainApplication.getInstance().getResources();
        // formatArgs are applied with String.format rules, e.g. "%1$d items" with 3 gives "3
        // items".
        String content = resources.getString(resId, formatArgs);
        if (StringUtils.isNotBlank(content)) {
            result = content;
        }
        return result;
    }

    /**
     * 获取int值
     *
     * @param resId
     * @return
     */
    public static int getInt(int resId) {
        int result = 0;
        Resources resources = MainApplication.getInstance().getResources();
        Integer content = resources.getInteger(resId);
        if (content != null) {
            result = content;
        }
        return result;
    }

    /**
     * 获取 Boolean 值
     *
     * @param resId
     * @return
     */
    public static boolean getBoolean(int resId) {
        Boolean result = false;
        Resources resources = MainApplication.getInstance().getResources();
        Boolean content = resources.getBoolean(resId);
        if (content != null) {
            result = content;
        }
        return result;
    }

    /**
     * 获取颜色值
     *
     * @param resId
     * @return
     */
    public static int getColor(int resId) {
        Resources resources = MainApplication.getInstance().getResources();
        return resources.getColor(resId);
    }

    /**
     * 获取dimen值
     *
     * @param resId
     * @return
     */
    public static int getDimen(int resId) {
        Resources resources = MainApplication.getInstance().getResources();
        // getDimension already converts to pixels for the current density, and the cast then
        // truncates, e.g. 12.7 becomes 12.
        return (int) resources.getDimension(resId);
    }

    /**
     * 获取drawable值
     *
     * @param resId
     * @return
     */
    public static Drawable getDrawable(int resId) {
        Resources resources = MainApplication.getInstance().getResources();
        // Loaded without a theme, so theme attributes inside the drawable are not resolved.
        return resources.getDrawable(resId);
    }
}

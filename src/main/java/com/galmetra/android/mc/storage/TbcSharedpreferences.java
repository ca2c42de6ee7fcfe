/*
 * Keeps the app's key-value settings in one private SharedPreferences file behind static methods.
 * init must run before get, save or remove, since all three use the static sp it sets. get picks
 * the typed getter from the default value's class and save picks the typed putter from the value's
 * class. Reading a key with a default of a different type than it was saved with makes
 * SharedPreferences throw ClassCastException.
 */
package com.galmetra.android.mc.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用统一的 SharedPreferences（文件名 tbc_sharedpreferences），使用前先 init。
 * 值的类型由 get 的默认值、save 的参数决定：String、Boolean、Float、Long、Integer。
 */
public class TbcSharedpreferences {

    private static final String SP_NAME = "tbc_sharedpreferences";

    private static SharedPreferences sp;

    public static void init(Context context) {
        // The application context is used so the static field does not keep an activity alive.
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /** 取值，返回类型与默认值相同；没有该 key 时返回默认值 */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defValue) {
        Object value;
        if (defValue instanceof String) {
            value = sp.getString(key, (String) defValue);
        } else if (defValue instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Float) {
            value = sp.getFloat(key, (Float) defValue);
        } else if (defValue instanceof Long) {
            value = sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Integer) {
            value = sp.getInt(key, (Integer) defValue);
        } else {
            // 默认值为 null：按存入时的类型返回
            value = sp.contains(key) ? sp.getAll().get(key) : defValue;
        }
        // The cast is unchecked; a caller expecting another type gets a ClassCastException where
        // it uses the result.
        return (T) value;
    }

    /** 存值，value 为 null 时按 String 存（即删除该 key） */
    public static void save(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        // Any other type, Double included, is stored as its toString text and must be read back
        // with a String default.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk in the background, while the new value is visible to get at once.
        editor.apply();
    }

    public static void remove(String key) {
        sp.edit().remove(key).apply();
    }
}

/*
 * Null-tolerant emptiness and blankness checks; each "not" variant negates its counterpart.
 */
package com.galmetra.android.mc.character;

/**
 * 字符串判断工具（null 安全）。
 */
public class StringUtils {

    /** null 或长度为 0 */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /** null、长度为 0 或只含空白字符 */
    public static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }
        // Returns false at the first non-whitespace char: "  " is blank, " a " is not.
        // Character.isWhitespace does not count the no-break space U+00A0, so a string of those is
        // not blank.
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }
}

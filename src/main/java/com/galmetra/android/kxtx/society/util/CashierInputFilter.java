/*
 * Rejects any edit that would leave the field holding anything other than digits, an optional dot
 * and at most two decimals.
 */
package com.galmetra.android.kxtx.society.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 金额输入过滤：只允许数字和一个小数点（前面须有数字），小数点后最多两位
 */
public class CashierInputFilter implements InputFilter {

    private static final Pattern MONEY = Pattern.compile("(\\d+(\\.\\d{0,2})?)?");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the text as it would read after the edit. For example, "12.3" plus a typed "5"
        // gives "12.35", which matches, so null accepts the edit. A further "6" gives "12.356",
        // which does not match, so "" drops the keystroke.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // 不符合金额格式的输入整体丢弃，删除总是允许
        if (start == end || MONEY.matcher(result).matches()) {
            return null;
        }
        return "";
    }
}

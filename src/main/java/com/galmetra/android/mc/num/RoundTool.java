package com.galmetra.android.mc.num;

import java.math.BigDecimal;

/**
 * 数值舍入工具。
 */
public class RoundTool {

    /**
     * 保留 scale 位小数，roundingMode 为 BigDecimal.ROUND_xxx，
     * 例如 roundFloat(33.335f, 2, BigDecimal.ROUND_HALF_UP) 为 33.34f。
     */
    public static float roundFloat(float value, int scale, int roundingMode) {
        return new BigDecimal(Float.toString(value)).setScale(scale, roundingMode).floatValue();
    }
}

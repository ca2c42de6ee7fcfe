/*
 * Holds a quality level as a numeric dpi value paired with its display name, read and written
 * through plain accessors.
 */
package com.galmetra.android.kxtx.live.uilibs.domain;

/**
 * 默认质量及其他质量内置
 */

public class LivePixel {
    private int dpi;
    private String dpiName;

    public int getDpi() {
        return dpi;
    }

    public void setDpi(int dpi) {
        this.dpi = dpi;
    }

    public String getDpiName() {
        return dpiName;
    }

    public void setDpiName(String dpiName) {
        this.dpiName = dpiName;
    }
}

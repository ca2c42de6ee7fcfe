/*
 * An activity's type, which can only be set, and whether it is pinned, which can only be read;
 * topped defaults to false.
 */
package com.galmetra.android.kxtx.tam.domain;

/**
 * 活动信息（发现页运营类活动）
 */
public class ActInfo {
    /**
     * 活动类型，运营类为act_operational
     */
    private String actType;

    /**
     * 是否置顶
     */
    private boolean topped;

    public void setActType(String actType) {
        this.actType = actType;
    }

    public boolean isTopped() {
        return topped;
    }
}

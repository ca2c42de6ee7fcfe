/*
 * Two make-type strings; HarvestGraphicMakeModel sends IMAGE_TEXT when it saves or updates.
 */
package com.galmetra.android.kxtx.harvest.constants;

public class HarvestMakeType {

    /**
     * 图文type
     */
    public static final String IMAGE_TEXT = "IMAGE_TEXT";

    /**
     * 图文语音
     */
    public static final String IMAGE_SOUND = "IMAGE_SOUND";
}

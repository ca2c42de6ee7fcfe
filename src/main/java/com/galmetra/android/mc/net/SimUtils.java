/*
 * Tells whether a SIM card is present from the TelephonyManager's SIM state, answering false when
 * that service is missing.
 */
package com.galmetra.android.mc.net;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * SIM 卡工具。
 */
public class SimUtils {

    /** 是否插有 SIM 卡（状态既非无卡也非未知） */
    public static boolean hasSim(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return false;
        }
        int state = tm.getSimState();
        // Any other state, such as locked or not ready, still counts as a card present.
        return state != TelephonyManager.SIM_STATE_ABSENT && state != TelephonyManager.SIM_STATE_UNKNOWN;
    }
}

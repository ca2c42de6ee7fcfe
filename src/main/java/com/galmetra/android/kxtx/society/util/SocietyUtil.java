/*
 * Checks whether the logged-in user's id, read from MainApplication, appears in a given list of
 * manager ids.
 */
package com.galmetra.android.kxtx.society.util;

import com.galmetra.android.kxtx.MainApplication;

import java.util.List;

public class SocietyUtil {

    /**
     * 判断用户是否是企业管理员
     *
     * @return boolean
     */
    public static boolean checkIsCorpAdmin(List<String> manager) {
        String userId = MainApplication.getUserId_2();

        boolean hasPermission = false;

        // A null list or null user id yields false without scanning; the loop stops at the first
        // exact string match.
        if (null != manager && null != userId) {
            for (int i = 0, len = manager.size(); i < len; i++) {
                if (userId.equals(manager.get(i))) {
                    hasPermission = true;
                    break;
                }
            }
        }
        return hasPermission;
    }

}

/*
 * Stores the given first-login flag in shared preferences under "first_login".
 */
package com.galmetra.android.kxtx.uc.repository;

import com.galmetra.android.mc.storage.TbcSharedpreferences;

public class HelpLocalDataSource {

    public static void updateFirstLoginSp(boolean firstLogin) {
        TbcSharedpreferences.save("first_login", firstLogin);
    }
}

// Stand-in for the cn.magicwindow (mLink deep-link and statistics) SDK, which no registry serves:
// hands out the one MLinkAPI, so routes registered in one screen are seen by the others.
package cn.magicwindow;

import android.content.Context;

public class MLinkAPIFactory {

    private static final MLinkAPI API = new MLinkAPI();

    public static MLinkAPI createAPI(Context context) {
        return API;
    }
}

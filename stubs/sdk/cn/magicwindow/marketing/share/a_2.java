// Stand-in for the cn.magicwindow (marketing share) SDK, which no registry serves: the share panel
// helper with the members its handler d_2 calls. The share service is not rebuilt: b(...) keeps the
// last share request (platform, data); access$4900 answers the available memory.
package cn.magicwindow.marketing.share;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import cn.magicwindow.marketing.share.domain.ShareData;

class a_2 {

    /** Platform chosen in the share panel; null until one is chosen. */
    static String c_3;

    static ShareData lastShareData;
    static String lastSharePlatform;

    static long access$4900(Context context) {
        ActivityManager manager = context == null ? null
                : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return Runtime.getRuntime().freeMemory();
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info.availMem;
    }

    static void b(Activity activity, String platform, ShareData data) {
        lastSharePlatform = platform;
        lastShareData = data;
    }
}

// Stand-in for the cn.magicwindow (mLink deep-link) SDK, which no registry serves:
// answer of MLinkAPI.checkYYB (a link left by the YYB app store).
package cn.magicwindow.mlink;

import android.content.Context;

public interface YYBCallback {

    void onFailed(Context context);

    void onSuccess();
}

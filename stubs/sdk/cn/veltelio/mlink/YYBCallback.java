// Stand-in for the cn.veltelio (mLink deep-link) SDK, which no registry serves:
// answer of MLinkAPI.checkYYB (a link left by the YYB app store).
package cn.veltelio.mlink;

import android.content.Context;

public interface YYBCallback {

    void onFailed(Context context);

    void onSuccess();
}

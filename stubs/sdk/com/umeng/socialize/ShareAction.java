// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: the share
// service is not rebuilt and no share panel is shown. open() records this share (its web page)
// as the last one, which tests read with getLastShare().
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private static ShareAction sLastShare;

    private UMWeb web;

    public ShareAction(Activity activity) {
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public void open() {
        sLastShare = this;
    }

    public static ShareAction getLastShare() {
        return sLastShare;
    }

    public UMWeb getWeb() {
        return web;
    }
}

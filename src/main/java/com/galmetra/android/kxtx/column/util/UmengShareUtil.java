/*
 * Builds a UMWeb share item from a ShareParam and opens the Umeng share panel with it.
 */
package com.galmetra.android.kxtx.column.util;

import android.app.Activity;
import android.text.TextUtils;

import com.galmetra.android.kxtx.column.domain.ShareParam;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 友盟分享：把网页链接分享到微信好友或朋友圈
 */
public class UmengShareUtil {

    /**
     * 打开分享面板，分享 param 描述的网页
     */
    public static void share(ShareParam param, Activity activity) {
        // The link, title and description are copied as given. Only the thumbnail is optional.
        UMWeb web = new UMWeb(param.getWebpageUrl());
        web.setTitle(param.getTitle());
        web.setDescription(param.getDescr());
        // 没有缩略图时不设置
        if (!TextUtils.isEmpty(param.getThumbImageUrl())) {
            // The thumbnail is built from the activity and the image address.
            web.setThumb(new UMImage(activity, param.getThumbImageUrl()));
        }
        // The panel offers only two targets, WeChat chat and WeChat moments.
        new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .open();
    }
}

// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves:
// an image to share, given by its address; nothing is kept or downloaded.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String url) {
    }
}

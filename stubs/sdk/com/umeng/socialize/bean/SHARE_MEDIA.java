// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves:
// the share platforms (only the WeChat ones are used).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}

// Stand-in for the cn.magicwindow (marketing share) SDK, which no registry serves:
// the content handed to the share panel (no member is read in the app).
package cn.magicwindow.marketing.share.domain;

public class ShareData {
}

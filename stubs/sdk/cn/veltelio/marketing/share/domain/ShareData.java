// Stand-in for the cn.veltelio (marketing share) SDK, which no registry serves:
// the content handed to the share panel (no member is read in the app).
package cn.veltelio.marketing.share.domain;

public class ShareData {
}

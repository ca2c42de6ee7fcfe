/*
 * Path and query fragments used to build the web pages behind personal-centre entries, plus page
 * keys for the main front page.
 */
package com.galmetra.android.kxtx.me.constants;

//我的栏目中它们的url
public class MeFunctionLink {
    /**
     * Has no leading '&' because it is meant to follow the '?' of MAIN_BODY directly, while the
     * other two parameters begin with '&'; for example MAIN_BODY + PARAM_CORPCODE + C +
     * PARAM_MOBILETYPE + PARAM_SESSION + S gives
     * /wx/html/front/index.do?corp_code=C&mobileType=android&eln_session_id=S.
     */
    public static final String PARAM_CORPCODE = "corp_code=";
    public static final String PARAM_MOBILETYPE = "&mobileType=android";
    public static final String PARAM_SESSION  = "&eln_session_id=";
    public static final String MAIN_BODY = "/wx/html/front/index.do?";
    public static final String imall_BODY = "/imall/html/user/mobile";

    public static final String myOrder = "myOrder";
    public static final String myLevel = "myLevel";
    public static final String mySign = "mySign";
    public static final String myCollection = "myCollection";//我的收藏
    public static final String myCos = "myCos";//成长足迹
    public static final String myPublish = "myPublish";//我的发表

    public static final String myPortfolio = "myPortfolio";//我的作品集
    public static final String myComment = "myComment";//我的评论
    /**
     * These two end in '?' so query parameters can be appended straight after them.
     */
    public static final String myCards =  "mobileCards.do?";
    public static final String myExchangeRecord = "exchangeRecord.do?";
    /**
     * These three are full paths from the site root and need no other base fragment.
     */
    public static final String coinDetail = "/imall/html/user/mobile/accountCoinDetails.do";
    public static final String coinRule = "/imall/html/user/mobile/coinRule.do";
    public static final String welfare = "/imall/html/user/mobile/mobileIndex.do";
}

/*
 * Holds the string codes for the kinds of content a scanned QR code can carry. Comparisons with
 * these values are case-sensitive, and ON_WALL is the only lowercase value ("onwall").
 */
package com.galmetra.android.kxtx.qrc.model.enums;

public class QrcodeDataType {

	//微站
    public final static String MICRO_WEBSITE = "MICRO_WEBSITE";
    //微课
    public final static String MICRO_COURSE  = "MICRO_COURSE";
    //签到
    public final static String SIGN_IN       = "SIGN_IN";
    //签退
    public final static String SIGN_UP       = "SIGN_UP";
    //考试
    public final static String EXAM          = "EXAM";
    //问卷
    public final static String QUESTIONNAIRE = "QUESTIONNAIRE";
    //投票
    public final static String QUICK_VOTE    = "QUICK_VOTE";
    //直播
    public final static String ON_WALL       = "onwall";
    //评估
    public final static String EVALUATION    = "EVALUATION";
    //活动
    public final static String ACTIVITY      = "ACTIVITY";
    
}

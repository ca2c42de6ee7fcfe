/*
 * Holds two kinds of strings for single-sign-on links: module keys starting with "my", and path
 * fragments starting with "/". Many of the fragments end in "=" or "/" so an id can be appended
 * directly.
 */
package com.galmetra.android.kxtx.square.constants;

/**
 * 典型跳转链接地址，用于单点登录时拼接各模块的跳转地址
 *
 */
public class ModelLink {

    public final static String CMS = "myNews";

    public final static String KM = "myKm";
    /**
     * The fragment starts at the path, so a base address must come before it; for example,
     * appending id 42 gives "/km/kmView.do?knowledgeId=42".
     */
    public final static String KM_DETAIL = "/km/kmView.do?knowledgeId=";

    public final static String WB = "myWb";


    public final static String OEM = "myOem";
    public final static String OEM_DETAIL = "/oem/objectList.do?projectId=";


    public final static String IM = "myMsg"; //消息

    public final static String QSM = "myQuestionnaire"; //问卷调查

    public final static String EMS = "myExam"; //考试中心
    public final static String EMSJ = "myJudge"; //阅卷
    public final static String EMS_DETAIL = "/exam/myExamPaper.do?examId=";


    public final static String INDEX_BODY = "/index.do";

    /**
     * These fragments put the route after "#", so an appended id lands in the client-side route
     * rather than the server query string; for example, "/index.do#/qsmInfo/" plus 7 gives
     * "/index.do#/qsmInfo/7".
     */
    public final static String QSM_DETAIL = "/index.do#/qsmInfo/";

    public final static String KM_MP4_DETAIL = "/index.do#/toKnowledgeView/";
    /**
     * els 课程详情页面
     */
    public static final String ELS = "myCourse";
    public final static String ELS_DETAIL = "/index.do#/courseInfo/";

    public final static String SUBJECT = "mySubject";
    public final static String SUBJECT_DETAIL = "/index.do#/subjectDetail/";

    public final static String QA = "myQa"; //问答

    public final static String AF = "myAf";
    public final static String MAP = "myLeanRoadMap";

    public final static String IS = "myIsStore"; //资讯信息员


    //工作协同
    public final static String WX_Main_BODY = "/wx/html/front";
    public final static String Race_Main_BODY = "/race-mobile/mobile";
    /**
     * Ends with the elsSign query key, so its value is appended right after the "=".
     */
    public final static String OA_BODY = "/oa/html/workflowInstanceMobile/workflowInstanceMobile.toBudgetab.do?elsSign=";
    /**
     * OA and RACE hold the identical "titleName=" prefix, so the two cannot be told apart by
     * value.
     */
    public final static String OA = "titleName=";
    public final static String RACE = "titleName=";

}

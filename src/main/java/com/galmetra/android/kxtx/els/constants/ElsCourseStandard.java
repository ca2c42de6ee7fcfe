package com.galmetra.android.kxtx.els.constants;

/**
 * @类描述： 课程播放标准
 */
public class ElsCourseStandard {

    /**
     * 单屏
     */
    public static final String ONESCREEN = "ONESCREEN";

    /**
     * 双屏
     */
    public static final String TWOSCREEN = "TWOSCREEN";

    /**
     * 三屏
     */
    public static final String THREESCREEN = "THREESCREEN";

    /**
     * 快课
     */
    public static final String KUAIKE = "KUAIKE";

    /**
     * 微课
     */
    public static final String MICROCOURSE = "MICROCOURSE";

    /**
     * 在线文档
     */
    public static final String ONLINEDOC = "ONLINEDOC";

    /**
     * 在线打包课件
     */
    public static final String ONLINEPACKAGE = "ONLINEPACKAGE";

    /**
     * scorm1.2课件
     */
    public static final String SCORM12 = "SCORM12";

    /**
     * scorm1.4课件
     */
    public static final String SCORM14 = "SCORM14";

    /**
     * 在线课件(URL)
     */
    public static final String OLINEURL = "OLINEURL";

    /**
     * 可下载
     */
    public static final String DOWNLOAD= "DOWNLOAD";


}

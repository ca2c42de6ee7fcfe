package com.galmetra.android.kxtx.app.utils;

public class AppCustomUtil {

    public static final String appCode = "kxtx";
    public static final String industryCode = "kxtx";
    public static final String appCopyRight = "示例机构版权所有";
    public static final String appEmail = "contact@mail.example";
    public static final String downloadUrl = DownloadUrl.KXTX; //上架后的下载网址
    public static final String feedbackUrl = FeedBackUrl.KXTX;

    /**
     * A compile-time constant, so any branch on it is fixed when the app is built.
     */
    public static final boolean isOnMarket = true; //上架标识

    // 上架后下载网址
    private class DownloadUrl {
        /**
         * Each holder keeps one address per app variant; this file reads only the KXTX entries.
         */
        public static final String ZHIJING = "https://www.pgyer.com/ZHIJING_APP_ID";
        public static final String HARVEST = "https://www.pgyer.com/HARVEST_APP_ID";
        public static final String KXTX = "https://www.pgyer.com/KXTX_APP_ID";
    }

    // 意见反馈网址
    private class FeedBackUrl {
        public static final String ZHIJING = "https://www.wenjuan.net/s/ZHIJING_SURVEY_ID";
        public static final String HARVEST = "https://www.wenjuan.net/s/HARVEST_SURVEY_ID";
        public static final String KXTX = "http://www.feedback.example/survey";
    }
}

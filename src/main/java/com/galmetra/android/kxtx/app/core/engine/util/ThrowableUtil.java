/*
 * Converts any Throwable into an AppErrorInfo made of an error code and cause text, and logs the
 * cause. A missing network connection takes precedence over the throwable itself. Otherwise an
 * AppOpenException supplies its own code and cause, and anything else is reported as unknown error
 * together with its full stack trace text.
 */
package com.galmetra.android.kxtx.app.core.engine.util;

import android.util.Log;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.business.domain.AppOpenException;
import com.galmetra.android.kxtx.app.utils.LogUtil;
import com.galmetra.android.mc.net.NetUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

/**
 * 自定义异常工具类
 */
public class ThrowableUtil {

    /**
     * throwable 转 appErrorInfo 转换
     */
    public static AppErrorInfo throwableToAppErrorInfo(Throwable t) {
        AppErrorInfo appErrorInfo = new AppErrorInfo();
        // 判断网络是否连通
        if (!NetUtils.isNetworkConnected(MainApplication.getInstance())) {
            appErrorInfo.setCause("网络不可用");
            appErrorInfo.setErrorCode("network is disable");
        } else {
            // 如果为自定义异常,则获取异常信息
            if (t instanceof AppOpenException) {
                appErrorInfo.setErrorCode(((AppOpenException) t).getErrorCode());
                appErrorInfo.setCause(((AppOpenException) t).getErrorCause());
            } else {
                // Only throwables that are not AppOpenException reach here, so t must be non-null
                // on this path or getThrowableInfo throws.
                String error = getThrowableInfo(t);
                appErrorInfo.setCause(error);
                appErrorInfo.setErrorCode("unknown error");
            }
        }
        LogUtil.debug("appErrorInfo------>" + appErrorInfo.getCause());

        return appErrorInfo;
    }

    /**
     * 获取异常信息
     */
    private static String getThrowableInfo(Throwable ex) {
        Throwable throwable = ex;
        Writer info = new StringWriter();
        PrintWriter printWriter = new PrintWriter(info);
        // printStackTrace already writes the cause chain as Caused by sections, and the loop below
        // prints each cause's own trace again, so causes appear more than once in the result.
        throwable.printStackTrace(printWriter);
        Throwable cause = throwable.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        String result = info.toString();
        printWriter.close();
        Log.e("test", result);
        return result;
    }
}

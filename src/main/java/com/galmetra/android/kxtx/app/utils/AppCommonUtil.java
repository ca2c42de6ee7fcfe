/*
 * Handles the two ways of leaving a session. Exit releases resources, finishes every tracked
 * activity, then reopens MainActivity with an "exit" extra and finishes the caller. Logout turns
 * off auto-login, releases its own resources, and opens the login screen.
 */
package com.galmetra.android.kxtx.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galmetra.android.kxtx.MainActivity;
import com.galmetra.android.kxtx.app.business.init.ReleaseCenter;
import com.galmetra.android.kxtx.uc.repository.LoginLocalDataSource;
import com.galmetra.android.kxtx.uc.ui.LoginActivity;

/**
 * 描述: app通用类<br>
 */

public class AppCommonUtil {
    
    /**
     * 功能描述：退出应用<br>
     */
    public static void exitApp(Activity activity) {
        //退出App资源释放
        ReleaseCenter.releaseResourceWhenExitApp(activity);
        //退出App先关闭所有关于activity,再进行跳转到MainActivity
        ActivityLifecycleManager.exitApp();
        Intent intent = new Intent(activity, MainActivity.class);
        // 为intent对象添加退出的键值对，供MainActivity判断
        intent.putExtra("exit", true);
        // 清除MainActivity之上的activity
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // The caller is finished after the launch so it does not remain on the stack once
        // MainActivity is brought forward.
        activity.finish();
    }
    
    /**
     * 功能描述：应用注销<br>
     */
    public static void logoutApp(Context context) {
        //更新为不自动登录
        LoginLocalDataSource.updateAutoLoginSp(false);
        //注销App资源释放
        ReleaseCenter.releaseResourceWhenLogoutApp(context);
        //跳转到LoginActivity
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets a plain Context, not only an Activity, start the login screen. setFlags
        // replaces any flags already on the intent rather than adding to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    
}

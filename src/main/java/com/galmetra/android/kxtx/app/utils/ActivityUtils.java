/*
 * Wraps common Android UI calls: toasts in short, long and centered forms, each taking either a
 * string or a string resource id. It also starts an activity by class, hands a URL to an outside
 * app, and reads the class name of the top running activity.
 */
package com.galmetra.android.kxtx.app.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.widget.Toast;

import java.util.List;

@SuppressLint("ShowToast")
public class ActivityUtils {
    
    /** 显示简短吐司 */
    public static void showShortToast(Context context, String msg){
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
    public static void showShortToast(Context context, int msgId){
        Toast.makeText(context, msgId, Toast.LENGTH_SHORT).show();
    }
    
    /** 显示长时间吐司 **/
    public static void showLongToast(Context context, String msg){
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
    public static void showLongToast(Context context, int msgId){
        Toast.makeText(context, msgId, Toast.LENGTH_LONG).show();
    }
    
    /** 显示简短吐司 - 居中 */
    public static void showMiddleShortToast(Context context, String msg){
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // Gravity.CENTER with zero x and y offsets places the toast in the middle of the screen
        // instead of its default spot.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
    
    public static void showMiddleShortToast(Context context, int msgId){
        Toast toast = Toast.makeText(context, msgId, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
    
    /**
     * 启动Activity
     */
    public static void startActivity(Context context, Class nextActivity) {
        // Builds an explicit intent for the given class. Android requires FLAG_ACTIVITY_NEW_TASK
        // when starting from a context that is not an Activity, and this intent does not set it,
        // so callers should pass an Activity.
        context.startActivity(new Intent().setClass(context, nextActivity));
    }
    
    /**
     * 功能描述：下载文件<br>
     */
    public static void downloadFile(Activity activity, String url) {
        Uri uri= Uri.parse(url);
        // ACTION_VIEW passes the URL to whatever app handles it, such as a browser that performs
        // the download. If no app handles it, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }
    
    /**
     * 功能描述：获取当前顶部Actvity名称<br>
     */
    public static String getCurrentActivityName(Context context){
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asking for at most one task returns the most recent one. Index 0 assumes the returned
        // list is not empty.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);//获取Task列表对象
        ActivityManager.RunningTaskInfo taskInfo = runningTaskInfos.get(0);
        ComponentName componentInfo = taskInfo.topActivity;//获取在堆栈最顶部Activity的组件相关信息
        return componentInfo.getClassName();
    }
    
}

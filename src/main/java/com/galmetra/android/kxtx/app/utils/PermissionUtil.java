/*
 * Checks Android runtime permissions and, when any are missing, starts the system request dialog
 * and returns false. The outcome then arrives in the activity's onRequestPermissionsResult under
 * the given requestCode, where isUserAllGranted checks the results array. Below Android 6.0 (API
 * 23) each check returns true because permissions are granted at install.
 */
package com.galmetra.android.kxtx.app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.galmetra.android.kxtx.home.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 库信APP运行时权限的的帮助类
 */
public class PermissionUtil {
    /**
     * 权限调用
     *
     * @param permissions
     * @param requestCode
     * @param activity
     * @return
     */
    public static boolean isPermissionsGranted(String[] permissions, int requestCode, final Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions.length > 0) {
            // Only permissions not yet granted are collected, so one that is already granted is
            // not asked for again.
            List<String> permissionList = new ArrayList<String>();
            for (int i=0;i<permissions.length;i++) {
                if(PackageManager.PERMISSION_GRANTED != activity.checkSelfPermission(permissions[i])){
                    permissionList.add(permissions[i]);
                }
            }
            if (ListUtil.isNotEmptyList(permissionList)) { //该权限还没有授予
                String[] params = new String[permissionList.size()];
                params = permissionList.toArray(params);
                ActivityCompat.requestPermissions(activity, params, requestCode);//第一个参数是要这个请求的activity，第二个是一个String权限类型的数组，最后一个是请求码
                // false means a request is now pending, not that the user refused.
                return false;
            }
        }
        // Also reached when permissions is empty or the device runs below API 23.
        return true;
    }

    /**
     *  录音权限
     * @param activity
     * @return
     */
    public static boolean isGrantRecordPermission(int requestCode, Activity activity) {
        //检查是否已经给了权限
        boolean hasPermission = false;
        //首先判断当前系统是否大于6.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO ) != PackageManager.PERMISSION_GRANTED) ) {
            // The request is asynchronous, so hasPermission stays false until the caller handles
            // the result callback.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, requestCode);
        }else{
            hasPermission = true;
        }
        return hasPermission;
    }


    public static boolean isGrantCameraPermission(int requestCode, Activity activity) {
        //检查是否已经给了权限
        boolean hasPermission = false;
        //首先判断当前系统是否大于6.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (activity.checkSelfPermission(Manifest.permission.CAMERA ) != PackageManager.PERMISSION_GRANTED) ) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, requestCode);
        }else {
            hasPermission = true;
        }
        return hasPermission;
    }


    public static boolean isGrantExternalRW(int requestCode, Activity activity) {
        //检查是否已经给了权限
        boolean hasPermission = false;
        //首先判断当前系统是否大于6.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE
        )!=PackageManager.PERMISSION_GRANTED  ||
                activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) ) {
            // Both storage permissions are requested together when either one is missing. This
            // calls the platform Activity method directly, which the SDK check limits to API 23
            // and up.
            activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        }else {
            hasPermission = true;
        }
        return hasPermission;

    }


    /**
     * 验证该权限申请是否全部通过
     * @param grantResults
     * @return
     */
    public static boolean isUserAllGranted(@NonNull int[] grantResults) {
            // An empty array means the request was interrupted, so it does not count as granted.
            boolean isGranted = grantResults.length > 0;
            // Any entry other than PERMISSION_GRANTED fails the whole set, e.g. {GRANTED, DENIED}
            // returns false.
            for (int i=0; i < grantResults.length;i++) {
                if(grantResults[i] != PackageManager.PERMISSION_GRANTED){
                    return false;
                }
            }
            return isGranted;
    }
}

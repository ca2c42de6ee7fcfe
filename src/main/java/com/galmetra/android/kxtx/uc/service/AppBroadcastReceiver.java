/*
 * Listens for a logout broadcast and, unless the login screen is already in front, logs the app
 * out and then shows a long toast telling the user they were signed out because of a login on
 * another client.
 */
package com.galmetra.android.kxtx.uc.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.utils.ActivityUtils;
import com.galmetra.android.kxtx.app.utils.AppCommonUtil;
import com.galmetra.android.kxtx.uc.ui.LoginActivity;
import com.galmetra.android.mc.character.StringUtils;

/**
 * 描述：应用广播监听（如处理在pc端踢出登录用户问题）
 */
public class AppBroadcastReceiver extends BroadcastReceiver {
    /** 在pc端踢出登录用户广播 */
    private static final String BROADCAST_LOGOUT_ACTION = "com.galmetra.android.harvest.broadcast_logout";

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        // The action is checked for emptiness first and then compared ignoring case. Any other or
        // missing action is ignored, and a differently cased logout action still matches.
        if (StringUtils.isNotEmpty(action) && action.equalsIgnoreCase(BROADCAST_LOGOUT_ACTION)) {
            //判断当前是否为登录页，如果不为登录页则执行退出登录
            if(!ActivityUtils.getCurrentActivityName(context)
                    .equals(LoginActivity.class.getName())){
                AppCommonUtil.logoutApp(context);
                //告知用户因在其他客户端登录而被踢出此客户端登录
                ActivityUtils.showLongToast(MainApplication.getInstance(), R.string.kick_by_pc_tip);
            }
        }
    }
}

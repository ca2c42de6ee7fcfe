// Stand-in for the Vhall live video SDK (com.vhall.business), which no registry serves: the live
// video service is not rebuilt. init keeps the app key; login answers, on the main thread as the
// SDK does, with a UserInfo for the given account, or an error when the SDK is not initialised or
// the account is empty. initWatch answers the same way: success when the SDK is initialised and the
// watch id is given, else an error; the player is then started by the caller.
package com.vhall.business;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vhall.business.data.RequestCallback;
import com.vhall.business.data.UserInfo;
import com.vhall.business.data.source.UserInfoDataSource;

public class VhallSDK {

    private static final VhallSDK INSTANCE = new VhallSDK();

    private String appKey;

    public static VhallSDK getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String appKey, String appSecretKey) {
        INSTANCE.appKey = appKey;
    }

    public static void setLogEnable(boolean enable) {
    }

    public void login(final String account, final String password, final UserInfoDataSource.UserInfoCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (appKey == null) {
                    callback.onError(-1, "VhallSDK is not initialised");
                } else if (TextUtils.isEmpty(account)) {
                    callback.onError(-1, "account is empty");
                } else {
                    UserInfo userInfo = new UserInfo();
                    userInfo.user_id = account;
                    callback.onSuccess(userInfo);
                }
            }
        });
    }

    public void initWatch(String id, String name, String email, String key, WatchLive watchLive,
                          RequestCallback callback) {
        answerWatch(id, callback);
    }

    public void initWatch(String id, String name, String email, String key, WatchPlayback watchPlayback,
                          RequestCallback callback) {
        answerWatch(id, callback);
    }

    private void answerWatch(final String id, final RequestCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (appKey == null) {
                    callback.onError(-1, "VhallSDK is not initialised");
                } else if (TextUtils.isEmpty(id)) {
                    callback.onError(-1, "watch id is empty");
                } else {
                    callback.onSuccess();
                }
            }
        });
    }
}

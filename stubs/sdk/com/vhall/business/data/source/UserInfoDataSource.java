// Stand-in for the Vhall live video SDK (com.vhall.business), which no registry serves:
// the user data source's callback, answered by VhallSDK.login.
package com.vhall.business.data.source;

import com.vhall.business.data.UserInfo;

public interface UserInfoDataSource {

    interface UserInfoCallback {

        void onSuccess(UserInfo userInfo);

        void onError(int errorCode, String errorReason);
    }
}

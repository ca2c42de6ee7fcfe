package com.galmetra.android.kxtx.me.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;
import com.galmetra.android.kxtx.app.business.domain.AppVersion;
import com.galmetra.android.kxtx.app.mapper.UserInfo;

/**
 * 个人中心设置页view
 */
public interface MeSettingView extends BaseMVPView {

    /**
     * 显示展示缓存大小
     *
     * @param cacheSize 缓存大小
     */
    void showCacheSize(String cacheSize);

    /**
     * 显示更新弹框
     *
     * @param appVersion app版本对象
     */
    void showVersionDialog(AppVersion appVersion);

    /**
     * 展示清除缓存成功消息
     */
    void showClearCacheSuccessMessage();

    /**
     * 展示用户基本信息
     *
     * @param userInfo
     */
    void showUserBaseInfo(UserInfo userInfo);
}

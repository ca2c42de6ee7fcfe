package com.galmetra.android.kxtx.me.presenter;

import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.business.domain.AppVersion;

/**
 * <p>
 * 设置页面presener接口
 * </p>
 */
public interface IMeSettingPresenter {

    /**
     * 清除缓存成功回调
     */
    void clearCacheSuccess();

    /**
     * 获取版本信息成功
     *
     * @param dialogNeedShow 是否弹出版本dialog
     * @param appVersion     版本信息
     */
    void getLatestVersionInfoSuccess(boolean dialogNeedShow, AppVersion appVersion);

    /**
     * 获取版本信息失败
     *
     * @param errorInfo 失败信息
     */
    void getLatestVersionInfoFailed(AppErrorInfo errorInfo);

}

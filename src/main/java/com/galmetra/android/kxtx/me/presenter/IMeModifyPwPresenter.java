package com.galmetra.android.kxtx.me.presenter;

import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;

/**
 * <p>
 * 修改密码presenter接口
 * </p>
 */
public interface IMeModifyPwPresenter {

    /**
     * 修改成功回调
     */
    void modifyPassWordSuccess();

    /**
     * 修改失败回调
     *
     * @param errorInfo 错误信息
     */
    void modifyPassWordFailed(AppErrorInfo errorInfo);

}

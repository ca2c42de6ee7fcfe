package com.galmetra.android.kxtx.me.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;

/**
 * 修改密码界面
 */
public interface MeModifyPwView extends BaseMVPView {

    /**
     * 修改密码成功
     */
    public void onModifySuccess();
}

package com.galmetra.android.kxtx.me.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;

/**
 * 修改姓名界面view
 */
public interface MeEditNameView extends BaseMVPView {

    /**
     * 修改名字成功
     */
    void onUpdateSuccess();
}

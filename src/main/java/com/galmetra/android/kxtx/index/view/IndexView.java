package com.galmetra.android.kxtx.index.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;
import com.galmetra.android.kxtx.app.business.domain.AppVersion;

/**
 * 首页View接口
 */
public interface IndexView extends BaseMVPView{

	/**
     * 显示新版本提示
     */
    void showVersionDialog(AppVersion appVersion);
    
    /**
     * 是否需要显示我的tab页的红点提示
     * @param isNeedShow
     */
    void setMeTabRemind(boolean isNeedShow);
}

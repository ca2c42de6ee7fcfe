package com.galmetra.android.kxtx.live.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;

/**
 * description : 直播主页的视图接口
 */
public interface LiveMainView extends BaseMVPView{
}

package com.galmetra.android.kxtx.society.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;

/**
 * 消息圈View接口
 *
 */
public interface SocietyMsgCircleView extends BaseMVPView {
}

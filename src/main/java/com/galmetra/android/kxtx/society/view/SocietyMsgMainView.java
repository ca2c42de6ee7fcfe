/*
 * MVP callback asking the message home screen to refresh its data.
 */
package com.galmetra.android.kxtx.society.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;

/**
 * 消息主页View接口
 *
 */
public interface SocietyMsgMainView extends BaseMVPView {

    void updateData();
}

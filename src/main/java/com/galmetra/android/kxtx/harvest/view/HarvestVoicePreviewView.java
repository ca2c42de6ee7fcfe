package com.galmetra.android.kxtx.harvest.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;

/**
 * 语音编辑页面接口
 */
public interface HarvestVoicePreviewView extends BaseMVPView {
}

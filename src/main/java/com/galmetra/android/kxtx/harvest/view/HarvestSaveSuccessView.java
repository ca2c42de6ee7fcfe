package com.galmetra.android.kxtx.harvest.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;

/**
 * 保存成功后跳转页面接口
 */
public interface HarvestSaveSuccessView extends BaseMVPView {
}

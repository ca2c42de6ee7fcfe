package com.galmetra.android.kxtx.harvest.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;

/**
 * 编辑页面接口
 */
public interface HarvestEditView extends BaseMVPView {
}

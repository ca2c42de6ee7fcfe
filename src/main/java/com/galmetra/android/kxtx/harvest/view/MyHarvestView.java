/*
 * Adds to BaseMVPView a single no-argument callback for a finished delete.
 */
package com.galmetra.android.kxtx.harvest.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;

/**
 * 我的作品页面接口
 */
public interface MyHarvestView extends BaseMVPView {

    public void onDeleteSuccess();
}

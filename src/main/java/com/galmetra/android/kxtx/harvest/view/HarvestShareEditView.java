/*
 * Adds one callback to BaseMVPView, handed a make id once sharing succeeds.
 */
package com.galmetra.android.kxtx.harvest.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;

/**
 * 发表到微信圈页面接口
 */
public interface HarvestShareEditView extends BaseMVPView {

    public void onShareSuccess(String makeId);
}

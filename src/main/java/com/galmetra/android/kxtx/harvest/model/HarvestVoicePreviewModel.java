/*
 * Model for the voice preview screen: it only holds its presenter and leaves detach to the base
 * class, because it makes no requests of its own.
 */
package com.galmetra.android.kxtx.harvest.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.harvest.presenter.HarvestVoicePreviewPresenter;

public class HarvestVoicePreviewModel extends BaseMVPModel {

    private HarvestVoicePreviewPresenter mHarvestVoicePreviewPresenter;

    public HarvestVoicePreviewModel(HarvestVoicePreviewPresenter harvestVoicePreviewPresenter) {
        this.mHarvestVoicePreviewPresenter = harvestVoicePreviewPresenter;
    }

    @Override
    protected void detachModel() {
        super.detachModel();
    }
}

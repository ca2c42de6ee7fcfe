/*
 * Presenter for the voice preview screen: it attaches the view and creates
 * HarvestVoicePreviewModel, and has no requests or callbacks of its own.
 */
package com.galmetra.android.kxtx.harvest.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.harvest.model.HarvestVoicePreviewModel;
import com.galmetra.android.kxtx.harvest.view.HarvestVoicePreviewView;

public class HarvestVoicePreviewPresenter extends BaseMVPPresenter<HarvestVoicePreviewView, HarvestVoicePreviewModel> {

    public HarvestVoicePreviewPresenter(HarvestVoicePreviewView harvestVoicePreviewView) {
        super.attachView(harvestVoicePreviewView);
    }

    @Override
    protected HarvestVoicePreviewModel initModel() {
        return new HarvestVoicePreviewModel(this);
    }
}

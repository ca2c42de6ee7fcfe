/*
 * Presenter for the screen shown after a save: it attaches the view and creates
 * HarvestSaveSuccessModel, and has no requests or callbacks of its own.
 */
package com.galmetra.android.kxtx.harvest.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.harvest.model.HarvestSaveSuccessModel;
import com.galmetra.android.kxtx.harvest.view.HarvestSaveSuccessView;

public class HarvestSaveSuccessPresenter extends BaseMVPPresenter<HarvestSaveSuccessView, HarvestSaveSuccessModel> {

    public HarvestSaveSuccessPresenter(HarvestSaveSuccessView harvestSaveSuccessView) {
        super.attachView(harvestSaveSuccessView);
    }

    @Override
    protected HarvestSaveSuccessModel initModel() {
        return new HarvestSaveSuccessModel(this);
    }
}

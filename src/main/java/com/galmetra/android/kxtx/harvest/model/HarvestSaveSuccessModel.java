/*
 * Model for the save-success presenter that makes no requests; it keeps its presenter and leaves
 * detachModel to BaseMVPModel.
 */
package com.galmetra.android.kxtx.harvest.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.harvest.presenter.HarvestSaveSuccessPresenter;

public class HarvestSaveSuccessModel extends BaseMVPModel {

    /**
     * Set once in the constructor and not read anywhere in this class.
     */
    private HarvestSaveSuccessPresenter mHarvestSaveSuccessPresenter;

    public HarvestSaveSuccessModel(HarvestSaveSuccessPresenter harvestSaveSuccessPresenter) {
        this.mHarvestSaveSuccessPresenter = harvestSaveSuccessPresenter;
    }

    @Override
    protected void detachModel() {
        super.detachModel();
    }
}

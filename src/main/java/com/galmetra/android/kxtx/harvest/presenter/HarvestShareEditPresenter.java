/*
 * Presenter for sharing a saved work. shareUserMake shows progress and forwards every argument to
 * HarvestShareEditModel, and the model reports back through the success or failure method, each of
 * which hides progress first.
 */
package com.galmetra.android.kxtx.harvest.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.harvest.model.HarvestShareEditModel;
import com.galmetra.android.kxtx.harvest.view.HarvestShareEditView;

public class HarvestShareEditPresenter extends BaseMVPPresenter<HarvestShareEditView, HarvestShareEditModel> {

    public HarvestShareEditPresenter(HarvestShareEditView harvestShareEditView) {
        super.attachView(harvestShareEditView);
    }

    @Override
    protected HarvestShareEditModel initModel() {
        return new HarvestShareEditModel(this);
    }

    public void shareUserMake(String content, String shareId, String societyCode, String fruitType, String societyName,
                              String columnId) {
        mView.showProgress();
        mModel.shareUserMake(content, shareId, societyCode, fruitType, societyName, columnId);
    }

    /**
     * The society name comes back from the model and is handed to the view's success handler.
     */
    public void shareUserMakeSuccess(String societyName) {
        mView.hideProgress();
        mView.onShareSuccess(societyName);
    }

    public void shareUserMakeFailed(AppErrorInfo appErrorInfo) {
        mView.hideProgress();
        mView.showErrorMessage(appErrorInfo);
    }
}

/*
 * Presenter for the voice work screen. The load, save and edit requests each show progress and
 * delegate to HarvestVoiceMakeModel. The model calls back the matching Success or Failed method,
 * and each of those hides progress and then updates the view or shows the error.
 */
package com.galmetra.android.kxtx.harvest.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.harvest.domain.UserMake;
import com.galmetra.android.kxtx.harvest.domain.UserMakeRel;
import com.galmetra.android.kxtx.harvest.model.HarvestVoiceMakeModel;
import com.galmetra.android.kxtx.harvest.view.HarvestVoiceMakeView;

import java.util.List;

public class HarvestVoiceMakePresenter extends BaseMVPPresenter<HarvestVoiceMakeView, HarvestVoiceMakeModel> {

    public HarvestVoiceMakePresenter(HarvestVoiceMakeView harvestVoiceMakeView) {
        super.attachView(harvestVoiceMakeView);
    }

    @Override
    protected HarvestVoiceMakeModel initModel() {
        return new HarvestVoiceMakeModel(this);
    }

    public void getUserMakeInfo(String makeId) {
        mView.showProgress();
        mModel.getUserMakeInfo(makeId);
    }

    /**
     * Handles a null work by passing null to getUserMake and null to showMakeInfo.
     */
    public void getUserMakeInfoSuccess(UserMake userMake) {
        mView.hideProgress();
        mView.getUserMake(userMake);
        mView.showMakeInfo(userMake != null ? userMake.getUserMakeRels() : null);
    }

    public void getUserMakeInfoFailed(AppErrorInfo appErrorInfo) {
        mView.hideProgress();
        mView.showErrorMessage(appErrorInfo);
    }

    /**
     * The model uploads pictures first, then audio, and then saves, so this single call covers the
     * whole sequence.
     */
    public void saveHarvestMake(List<UserMakeRel> userMakeRels) {
        mView.showProgress();
        mModel.uploadPicsAudioAndSaveHarvestMake(userMakeRels);
    }

    public void saveHarvestMakeSuccess(String shareId) {
        mView.hideProgress();
        mView.onSaveSuccess(shareId);
    }

    public void saveHarvestMakeFailed(AppErrorInfo appErrorInfo) {
        mView.hideProgress();
        mView.showErrorMessage(appErrorInfo);
    }

    /**
     * Despite its name, uploadPicsAndEditHarvestMake in the voice model uploads audio too.
     * makeStatus is forwarded as the status of the update request.
     */
    public void editHarvestMake(List<UserMakeRel> userMakeRels, String makeId, String makeStatus) {
        mView.showProgress();
        mModel.uploadPicsAndEditHarvestMake(userMakeRels, makeId, makeStatus);
    }

    public void editHarvestMakeSuccess(String shareId) {
        mView.hideProgress();
        mView.onEditSuccess(shareId);
    }

    public void editHarvestMakeFailed(AppErrorInfo appErrorInfo) {
        mView.hideProgress();
        mView.showErrorMessage(appErrorInfo);
    }
}

/*
 * Presenter for the picture-and-text work screen. Each request method shows progress on the view
 * and delegates to HarvestGraphicMakeModel. The model calls back the matching Success or Failed
 * method, and each of those hides progress before updating the view. initModel passes this
 * presenter to the model so those callbacks can reach it.
 */
package com.galmetra.android.kxtx.harvest.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.harvest.domain.UserMake;
import com.galmetra.android.kxtx.harvest.domain.UserMakeRel;
import com.galmetra.android.kxtx.harvest.model.HarvestGraphicMakeModel;
import com.galmetra.android.kxtx.harvest.view.HarvestGraphicMakeView;

import java.util.List;

public class HarvestGraphicMakePresenter extends BaseMVPPresenter<HarvestGraphicMakeView, HarvestGraphicMakeModel> {

    public HarvestGraphicMakePresenter(HarvestGraphicMakeView harvestGraphicMakeView) {
        super.attachView(harvestGraphicMakeView);
    }

    @Override
    protected HarvestGraphicMakeModel initModel() {
        return new HarvestGraphicMakeModel(this);
    }

    /**
     * The save result comes back asynchronously through saveHarvestMakeSuccess or
     * saveHarvestMakeFailed, and those hide the progress shown here.
     */
    public void saveHarvestMake(List<UserMakeRel> userMakeRels) {
        mView.showProgress();
        mModel.uploadPicsAndSaveHarvestMake(userMakeRels);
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
     * makeId and status are passed to the model unchanged, for the update request.
     */
    public void editHarvestMake(List<UserMakeRel> userMakeRels, String makeId, String status) {
        mView.showProgress();
        mModel.uploadPicsAndEditHarvestMake(userMakeRels, makeId, status);
    }

    public void editHarvestMakeSuccess(String shareId) {
        mView.hideProgress();
        mView.onEditSuccess(shareId);
    }

    public void editHarvestMakeFailed(AppErrorInfo appErrorInfo) {
        mView.hideProgress();
        mView.showErrorMessage(appErrorInfo);
    }

    public void getUserMakeInfo(String makeId) {
        mView.showProgress();
        mModel.getUserMakeInfo(makeId);
    }

    /**
     * Handles a null work: getUserMake receives null and showMakeInfo receives null instead of a
     * relation list.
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
}

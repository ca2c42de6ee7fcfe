/*
 * Presenter for the user's list of works. deleteUserMake shows progress and asks MyHarvestModel to
 * delete by id, and the model answers through the success or failure method, each of which hides
 * progress first.
 */
package com.galmetra.android.kxtx.harvest.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.harvest.model.MyHarvestModel;
import com.galmetra.android.kxtx.harvest.view.MyHarvestView;

public class MyHarvestPresenter extends BaseMVPPresenter<MyHarvestView, MyHarvestModel> {

    public MyHarvestPresenter(MyHarvestView myHarvestView) {
        super.attachView(myHarvestView);
    }

    @Override
    protected MyHarvestModel initModel() {
        return new MyHarvestModel(this);
    }

    public void deleteUserMake(String makeId) {
        mView.showProgress();
        mModel.deleteUserMake(makeId);
    }

    /**
     * Called with no arguments because the delete response carries no data.
     */
    public void deleteUserMakeSuccess() {
        mView.hideProgress();
        mView.onDeleteSuccess();
    }

    public void deleteUserMakeFailed(AppErrorInfo appErrorInfo) {
        mView.hideProgress();
        mView.showErrorMessage(appErrorInfo);
    }
}

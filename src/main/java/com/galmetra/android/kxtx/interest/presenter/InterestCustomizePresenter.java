/*
 * Connects the interest customization screen to its model. loadData and saveMyCustomizeList show
 * progress and hand the request to the model, and the model reports back through the success and
 * failure methods. Each of those hides progress before updating the view or showing the error. The
 * view is attached in the constructor, so it is in place before any request starts.
 */
package com.galmetra.android.kxtx.interest.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.home.domain.MsCustomize;
import com.galmetra.android.kxtx.interest.model.InterestCustomizeModel;
import com.galmetra.android.kxtx.interest.view.InterestCustomizeView;

import java.util.List;

public class InterestCustomizePresenter extends BaseMVPPresenter<InterestCustomizeView, InterestCustomizeModel> {
    public InterestCustomizePresenter(InterestCustomizeView view) {
        attachView(view);
    }

    @Override
    protected InterestCustomizeModel initModel() {
        // Passes this presenter to the model, so the model has a presenter to report its results
        // to.
        return new InterestCustomizeModel(this);
    }

    public void loadData(String industryId) {
        mView.showProgress();
        mModel.getAllCustomizeList(industryId);
    }

    /**
     * Receives the full interest list; the view builds a new grid adapter from it.
     */
    public void getAllCustomizeListSuccess(List<MsCustomize> customizeList) {
        mView.hideProgress();
        mView.updateCustomizeList(customizeList);
    }

    /**
     * 获取个性化列表成功回调
     */
    public void getMyCustomizeListSuccess(List<MsCustomize> customizes) {
        mView.hideProgress();
        mView.updateMyCustomizeList(customizes);
    }

    public void getAllCustomizeListFailed(AppErrorInfo appErrorMessage) {
        mView.hideProgress();
        mView.showErrorMessage(appErrorMessage);
    }

    public void saveMyCustomizeList(List<MsCustomize> customizes, String industryId) {
        mView.showProgress();
        mModel.saveMyCustomizeList(customizes, industryId);
    }

    public void saveMyCustomizeListSuccess(List<String> ids) {
        mView.hideProgress();
        mView.onCustomizeSuccess();
    }

    public void saveMyCustomizeListFailed(AppErrorInfo appErrorMessage) {
        mView.hideProgress();
        mView.showErrorMessage(appErrorMessage);
    }
}

/*
 * Coordinates saving the channel list and reloading enterprise settings. Saving goes straight to
 * the model. The settings reload shows progress first and depends on a success or failure callback
 * to hide it again.
 */
package com.galmetra.android.kxtx.home.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.home.model.HomeModel;
import com.galmetra.android.kxtx.home.view.HomeView;

public class HomePresenter extends BaseMVPPresenter<HomeView, HomeModel> {

    public HomePresenter(HomeView view) {
        attachView(view);
    }

    @Override
    protected HomeModel initModel() {
        return new HomeModel(this);
    }

    public void saveMyChannelList() {
        mModel.upDateMyChannelList();
    }

    public void getEnterpriseSettingsAfterBind() {
        mView.showProgress();
        mModel.getEnterpriseSettingList();
    }

    /**
     * Pairs with getEnterpriseSettingsAfterBind: it hides the progress shown there, then refreshes
     * the channel view.
     */
    public void getEnterpriseSettingsSuccess() {
        mView.hideProgress();
        mView.updateChangelView();
    }

    /**
     * Progress is hidden before the error is shown, so a failure never leaves the spinner running.
     */
    public void getEnterpriseSettingsFailed(AppErrorInfo info) {
        mView.hideProgress();
        mView.showErrorMessage(info);
    }
}

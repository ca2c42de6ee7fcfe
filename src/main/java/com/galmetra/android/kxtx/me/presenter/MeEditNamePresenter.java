/*
 * Sends a nick name change through the model and reports the outcome to the view, with progress
 * shown from the request until either result callback runs.
 */
package com.galmetra.android.kxtx.me.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.me.model.MeEditNameModel;
import com.galmetra.android.kxtx.me.view.MeEditNameView;

/**
 * <p>
 * 用户修改昵称页p层
 * </p>
 */
public class MeEditNamePresenter extends BaseMVPPresenter<MeEditNameView, MeEditNameModel> {

    public MeEditNamePresenter(MeEditNameView view) {
        attachView(view);
    }

    @Override
    protected MeEditNameModel initModel() {
        return new MeEditNameModel(this);
    }

    /**
     * Progress shown here is hidden by updateUserNameSuccess or updateUserNameFailed, and each of
     * them calls hideProgress before telling the view the result.
     */
    public void updateUserName(String userName) {
        mView.showProgress();
        mModel.updateUserName(userName);
    }

    public void updateUserNameSuccess() {
        mView.hideProgress();
        mView.onUpdateSuccess();
    }

    public void updateUserNameFailed(AppErrorInfo errorInfo) {
        mView.hideProgress();
        mView.showErrorMessage(errorInfo);
    }

}

/*
 * Handles the password change page. It sends the new and old password to the model and implements
 * IMeModifyPwPresenter, so results come back through its two callbacks.
 */
package com.galmetra.android.kxtx.me.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.me.model.MeModifyPwModel;
import com.galmetra.android.kxtx.me.view.MeModifyPwView;

/**
 * <p>
 * 修改密码页面
 * </p>
 */
public class MeModifyPwPresenter extends BaseMVPPresenter<MeModifyPwView, MeModifyPwModel>
        implements IMeModifyPwPresenter {

    public MeModifyPwPresenter(MeModifyPwView view) {
        attachView(view);
    }

    @Override
    protected MeModifyPwModel initModel() {
        return new MeModifyPwModel(this);
    }

    /**
     * 修改后台密码
     *
     * @param password    新密码
     * @param oldPassword 旧密码
     */
    public void modifyPassword(String password, String oldPassword) {
        // The order is new password first and old password second, and it is passed to the model
        // unchanged; the progress shown here is hidden by either callback.
        mView.showProgress();
        mModel.modifyPassword(password, oldPassword);
    }

    @Override
    public void modifyPassWordSuccess() {
        mView.hideProgress();
        mView.onModifySuccess();
    }

    @Override
    public void modifyPassWordFailed(AppErrorInfo errorInfo) {
        mView.hideProgress();
        mView.showErrorMessage(errorInfo);
    }
}

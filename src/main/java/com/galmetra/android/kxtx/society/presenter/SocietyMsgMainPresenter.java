/*
 * Clears all messages for a corp code. deleteAllMsg shows progress and asks SocietyMsgMainModel to
 * delete. The result comes back through deleteAllMsgSuccess or deleteAllMsgFailed, and each of
 * them hides progress.
 */
package com.galmetra.android.kxtx.society.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.society.model.SocietyMsgMainModel;
import com.galmetra.android.kxtx.society.view.SocietyMsgMainView;

public class SocietyMsgMainPresenter extends BaseMVPPresenter<SocietyMsgMainView,SocietyMsgMainModel> {

    public SocietyMsgMainPresenter(SocietyMsgMainView societyMsgMainView) {
        attachView(societyMsgMainView);
    }

    @Override
    protected SocietyMsgMainModel initModel() {
        return new SocietyMsgMainModel(this);
    }

    /**
     * 删除全部消息
     * @param corpcode
     */
    public void deleteAllMsg(String corpcode) {
        mView.showProgress();
        mModel.deleteAllMsg(corpcode);
    }

    public void deleteAllMsgSuccess() {
        mView.hideProgress();
        // On success the view is told to refresh its data rather than being handed any result.
        mView.updateData();
    }

    public void deleteAllMsgFailed(AppErrorInfo appErrorInfo) {
        mView.hideProgress();
        mView.showErrorMessage(appErrorInfo);
    }
}

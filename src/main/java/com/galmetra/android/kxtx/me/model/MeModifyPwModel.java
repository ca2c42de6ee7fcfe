/*
 * Changes the user's password on the server. Once the server accepts, the new password is
 * encrypted with DesEncrypt and stored on the in-memory user and through LoginLocalDataSource, and
 * then MeModifyPwPresenter is notified. Failures are mapped to AppErrorInfo and passed to the
 * presenter.
 */
package com.galmetra.android.kxtx.me.model;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.kxtx.app.mapper.UserInfo;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.me.presenter.MeModifyPwPresenter;
import com.galmetra.android.kxtx.uc.api.UcService;
import com.galmetra.android.kxtx.uc.repository.LoginLocalDataSource;
import com.galmetra.android.mc.character.DesEncrypt;

import rx.Observable;
import rx.Observer;

/**
 * <p>Title:修改密码model </P>
 */
public class MeModifyPwModel extends BaseMVPModel {
    private MeModifyPwPresenter mMeModifyPwPresenter;

    public MeModifyPwModel(MeModifyPwPresenter meModifyPwPresenter) {
        mMeModifyPwPresenter = meModifyPwPresenter;
    }


    /**
     * 修改用户密码
     *
     * @param newPw 新密码（未经过加密的原始密码）
     * @param oldPw 原密码（未经过加密的原始密码）
     */
    public void modifyPassword(final String newPw, String oldPw) {
        UcService ucService = ServiceManager.getService(UcService.class);
        // Both passwords go to the service as given, with the login name from MainApplication; the
        // Subscription is kept in mSubscription inherited from BaseMVPModel.
        Observable<ResponseModel<Void>> observable = ucService.modifyUserPassword(MainApplication.getLoginName(), newPw, oldPw);
        mSubscription = observable.compose(RxJavaUtil.<Void>applySchedulersAndHandleError())
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                        mMeModifyPwPresenter.modifyPassWordFailed(appErrorInfo);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        //保存新密码到本地
                        String encryptPsw = DesEncrypt.encrypt(newPw, "tbc");
                        // The encrypted password replaces the one on the current user, which is
                        // the value MeMainModel copies onto refreshed users. With no user in
                        // memory nothing is stored, yet success is still reported.
                        UserInfo userInfo = MainApplication.getUserInfo();
                        if (userInfo != null) {
                            userInfo.setPassword(encryptPsw);
                            MainApplication.setUserInfo(userInfo);
                            LoginLocalDataSource.saveUserInfo(userInfo);
                        }
                        mMeModifyPwPresenter.modifyPassWordSuccess();
                    }
                });
    }

    /**
     * Adds nothing to the base class detach.
     */
    @Override
    protected void detachModel() {
        super.detachModel();

    }
}

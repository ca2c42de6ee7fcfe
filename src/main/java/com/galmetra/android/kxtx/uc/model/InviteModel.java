/*
 * Joins a company by invite code, either for the current session or after logging in first. Both
 * paths share bindEnterpriseObservable, which sends joinCorpByInviteCode with schedulers applied
 * and the Boolean payload unwrapped. Results go to InvitePresenter, with failures converted to
 * AppErrorInfo. Only the direct bind keeps its Subscription, in the inherited mSubscription.
 */
package com.galmetra.android.kxtx.uc.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.core.engine.util.SessionUtil;
import com.galmetra.android.kxtx.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.uc.api.UcService;
import com.galmetra.android.kxtx.uc.presenter.InvitePresenter;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;

public class InviteModel extends BaseMVPModel {

    private InvitePresenter mInvitePresenter;

    public InviteModel(InvitePresenter invitePresenter) {
        this.mInvitePresenter = invitePresenter;
    }

    @Override
    protected void detachModel() {
        super.detachModel();
    }

    // 绑定企业
    public void bindEnterpriseByCode(String inviteCode) {
        Observable<Boolean> observable = bindEnterpriseObservable(inviteCode);
        mSubscription = observable.subscribe(new Observer<Boolean>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                AppErrorInfo errorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                mInvitePresenter.bindEnterpriseByCodeFailed(errorInfo);

            }

            @Override
            public void onNext(Boolean isNewIndusty) {
                // The unwrapped Boolean is passed unchanged to bindEnterpriseByCodeSuccess.
                mInvitePresenter.bindEnterpriseByCodeSuccess(isNewIndusty);
            }

        });
    }

    // 登录并且绑定企业
    public void loginAndBind(String loginName, String password, final String inviteCode) {
        Observable<String> loginObservable = SessionUtil.getSessionId(loginName, password);
        // flatMap starts the bind only after login emits a session id, and the id itself is
        // ignored. A login error skips the bind and goes to onError, as a bind error does, so both
        // failures are reported through loginAndBindFailed.
        loginObservable.flatMap(new Func1<String, Observable<Boolean>>() {

            @Override
            public Observable<Boolean> call(String s) {
                return bindEnterpriseObservable(inviteCode);
            }
        }).subscribe(new Observer<Boolean>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                AppErrorInfo errorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                mInvitePresenter.loginAndBindFailed(errorInfo);
            }

            @Override
            public void onNext(Boolean isNewIndusty) {
                // Unlike bindEnterpriseByCode, this drops the Boolean and only tells the presenter
                // that both steps succeeded.
                mInvitePresenter.loginAndBindSuccess();
            }
        });
    }

    /**
     * Builds a new request on each call, so inside loginAndBind the join is sent only when flatMap
     * subscribes after login. The transformer turns ResponseModel<Boolean> into a plain Boolean
     * stream.
     */
    private Observable<Boolean> bindEnterpriseObservable(String inviteCode) {
        UcService ucService = ServiceManager.getService(UcService.class);
        Observable<ResponseModel<Boolean>> bindEnterpriseObservable = ucService.joinCorpByInviteCode(inviteCode);
        return bindEnterpriseObservable.compose(RxJavaUtil.<Boolean>applySchedulersAndHandleError());
    }

}

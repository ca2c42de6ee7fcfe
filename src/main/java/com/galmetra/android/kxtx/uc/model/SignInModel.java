/*
 * Wraps two UcService calls for daily sign-in: one records today's sign-in and one loads the
 * sign-in history. Each is returned as a raw observable for the presenter to schedule and
 * subscribe.
 */
package com.galmetra.android.kxtx.uc.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.uc.api.UcService;
import com.galmetra.android.kxtx.uc.presenter.SignInPresenter;

import java.util.List;

import rx.Observable;

public class SignInModel extends BaseMVPModel {

    private SignInPresenter mSignInPresenter;


    public SignInModel(SignInPresenter signInPresenter) {
        mSignInPresenter = signInPresenter;
    }

    @Override
    protected void detachModel() {
        super.detachModel();
    }




    /**
     * 用户签到
     *
     * @return
     */
    public Observable<ResponseModel<Boolean>> signIn() {
        UcService signInfoService = ServiceManager.getService(UcService.class);
        return signInfoService.dailySignIn();
    }

    /**
     * 加载签到列表
     *
     * @return
     */
    public Observable<ResponseModel<List<Long>>> loadSignList() {
        UcService signInfoService = ServiceManager.getService(UcService.class);
        return signInfoService.loadSignList();
    }


}

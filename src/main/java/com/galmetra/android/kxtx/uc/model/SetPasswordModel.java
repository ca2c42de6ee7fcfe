/*
 * Gives the set-password screen one network call that registers an account and ties it to a union
 * id. The presenter passed to the constructor is stored, and the call's observable goes back to
 * the caller unsubscribed.
 */
package com.galmetra.android.kxtx.uc.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.uc.api.UcService;
import com.galmetra.android.kxtx.uc.presenter.SetPasswordPresenter;

import rx.Observable;

public class SetPasswordModel extends BaseMVPModel {

    private SetPasswordPresenter mSetPasswordPresenter;


    public SetPasswordModel(SetPasswordPresenter setPasswordPresenter) {
        mSetPasswordPresenter = setPasswordPresenter;
    }

    /**
     * Looks up UcService on every call and passes all four arguments through unchanged. No
     * schedulers or error handling are added here; the presenters in this code add them with
     * RxJavaUtil.
     */
    public Observable<ResponseModel<String>> registerAndRelateUser(String mobile,String unionId, String password, String industryCode){
        UcService signInfoService = ServiceManager.getService(UcService.class);
        return signInfoService.registerAndRelateUser(mobile, unionId, password, industryCode);
    }

    @Override
    protected void detachModel() {
        super.detachModel();
    }
}

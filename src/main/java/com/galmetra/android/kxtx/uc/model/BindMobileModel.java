/*
 * Builds the three requests of a phone-binding flow: sending an SMS code, checking whether a
 * number is registered, and linking a number to an existing account by unionId. Each method
 * returns the raw Retrofit Observable without subscribing, applying schedulers or unwrapping
 * ResponseModel, so the caller does all three.
 */
package com.galmetra.android.kxtx.uc.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.uc.api.UcService;
import com.galmetra.android.kxtx.uc.presenter.BindMobilePresenter;

import rx.Observable;

public class BindMobileModel extends BaseMVPModel {

    private BindMobilePresenter mBindMobilePresenter;

    public BindMobileModel(BindMobilePresenter presenter) {
        mBindMobilePresenter = presenter;
    }

    /**
     * 获取短信验证码
     * @param phoneNum
     */
    public Observable<ResponseModel<String>> getSecuritycode(String phoneNum){
        UcService ucService = ServiceManager.getService(UcService.class);
        // The codeType is fixed to THIRD_PARTY_LOGIN; RegisterModel and ForgetPasswordModel send
        // REGISTER and FORGET_PASSWORD to the same endpoint.
        return ucService.getValidateCode(phoneNum, "THIRD_PARTY_LOGIN");
    }

    /**
     * 免登陆检查用户是否注册
     * @param mobile 手机号
     * @param identifyCode 验证码
     */
    public Observable<ResponseModel<Boolean>> checkHasRegister(String mobile,String identifyCode) {
        UcService ucService = ServiceManager.getService(UcService.class);
        return ucService.checkHasRegister(mobile,identifyCode);
    }

    /**
     * 免登陆关联已有用户
     * @param mobile 手机号
     * @param unionId unionId
     */
    public Observable<ResponseModel<String>> relatedExistUser(String mobile, String unionId){
        UcService ucService = ServiceManager.getService(UcService.class);
        // The industry code is the constant kxtx rather than a parameter, so every link request
        // made here names that industry.
        return ucService.relatedExistUser(mobile, unionId, "kxtx");
    }

    @Override
    protected void detachModel() {
        super.detachModel();
    }
}

/*
 * Fetches the user service agreement for the fixed industry code kxtx and returns the Retrofit
 * Observable unsubscribed, so the caller handles threading, unwrapping and errors.
 */
package com.galmetra.android.kxtx.uc.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.uc.api.UcService;
import com.galmetra.android.kxtx.uc.presenter.ServiceProtolPresenter;

import rx.Observable;

public class ServiceProtolModel extends BaseMVPModel {
    private ServiceProtolPresenter mServiceProtolPresenter;


    public ServiceProtolModel(ServiceProtolPresenter presenter) {
        mServiceProtolPresenter = presenter;
    }

    @Override
    protected void detachModel() {
        super.detachModel();
    }

    /**
     * 获取服务协议
     */
    public Observable<ResponseModel<String>> loadProtol(){
        UcService service = ServiceManager.getService(UcService.class);
        // Because the industry code is hard-coded, the method takes no parameter and every call
        // requests the same agreement.
        return service.loadAppServiceProtol("kxtx");
    }
}

/*
 * Gives the industry-selection presenter two requests, the industry list and joining an industry,
 * each returned as an unsubscribed Observable straight from UcService. No schedulers or
 * ResponseModel unwrapping are applied here, so the caller handles threading, the success check
 * and errors.
 */
package com.galmetra.android.kxtx.uc.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.uc.api.UcService;
import com.galmetra.android.kxtx.uc.domain.IndustyInfo;
import com.galmetra.android.kxtx.uc.presenter.IndustryBindPresenter;

import java.util.List;

import rx.Observable;

public class IndustryBindModel extends BaseMVPModel {

    private IndustryBindPresenter mIndustryBindPresenter;


    public IndustryBindModel(IndustryBindPresenter presenter) {
        mIndustryBindPresenter = presenter;
    }

    @Override
    protected void detachModel() {
        super.detachModel();
    }

    /**
     * 获取行业列表
     */
    public Observable<ResponseModel<List<IndustyInfo>>> loadIndustryList(){
        UcService ucService = ServiceManager.getService(UcService.class);
        return ucService.loadIndustryList();
    }

    /**
     * 加入行业
     */
    public Observable<ResponseModel<Void>> joinIndustry(String industryCode){
        // industryCode is passed through unchecked; if it is null, Retrofit leaves the query key
        // out.
        return ServiceManager.getService(UcService.class).joinIndustry(industryCode);
    }

}

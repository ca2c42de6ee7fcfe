package com.galmetra.android.kxtx.uc.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.base.BaseObserver;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.uc.domain.IndustyInfo;
import com.galmetra.android.kxtx.uc.model.IndustryBindModel;
import com.galmetra.android.kxtx.uc.view.IndustryBindView;

import java.util.List;

import rx.Observable;

/**
 * 行业绑定中间层
 *
 */
public class IndustryBindPresenter extends BaseMVPPresenter<IndustryBindView, IndustryBindModel>{

    public IndustryBindPresenter(IndustryBindView iview){
        attachView(iview);
    }

    @Override
    protected IndustryBindModel initModel() {
        return new IndustryBindModel(this);
    }

    public void loadIndustryList(){
        mView.showProgress();
        Observable<ResponseModel<List<IndustyInfo>>> observable = ((IndustryBindModel)mModel).loadIndustryList();
        mSubscription[0] = observable.compose(RxJavaUtil.applySchedulersAndHandleError())
                .subscribe(new BaseObserver<List<IndustyInfo>>(mView) {
            @Override
            public void onNext(List<IndustyInfo> industryList) {
                if(industryList != null){
                    mView.hideProgress();
                    mView.updateIndustryList(industryList);
                }
            }
        });
    }
}

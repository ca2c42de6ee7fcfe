/*
 * Loads the industry list for the view and joins the user to a chosen industry. Both requests show
 * progress first and run through applySchedulersAndHandleError. They use separate mSubscription
 * slots: 0 for loading and 1 for joining.
 */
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
        Observable<ResponseModel<List<IndustyInfo>>> observable = mModel.loadIndustryList();
        mSubscription[0] = observable.compose(RxJavaUtil.applySchedulersAndHandleError())
                .subscribe(new BaseObserver<List<IndustyInfo>>(mView) {
            @Override
            public void onNext(List<IndustyInfo> industryList) {
                // Progress is hidden before the null check, so a null list still clears the
                // spinner but leaves the current list on screen.
                mView.hideProgress();
                if(industryList != null){
                    mView.updateIndustryList(industryList);
                }
            }
        });
    }

    public void joinIndustry(String industryCode){
        mView.showProgress();
        mSubscription[1] = mModel.joinIndustry(industryCode)
                .compose(RxJavaUtil.<Void>applySchedulersAndHandleError())
                .subscribe(new BaseObserver<Void>(mView) {
            @Override
            public void onNext(Void aVoid) {
                // onNext is the only success signal here, and the view hears of the join after
                // progress is hidden.
                mView.hideProgress();
                mView.onJoinIndustrySuccess();
            }
        });
    }
}

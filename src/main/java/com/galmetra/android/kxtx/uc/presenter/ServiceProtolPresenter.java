/*
 * Loads the service agreement text and shows it in the view. loadProtol shows progress and
 * requests the text through ServiceProtolModel, then the observer hides progress and displays the
 * result.
 */
package com.galmetra.android.kxtx.uc.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.base.BaseObserver;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.uc.model.ServiceProtolModel;
import com.galmetra.android.kxtx.uc.view.ServiceProtolView;
import com.galmetra.android.mc.character.StringUtils;

import rx.Observable;

/**
 * 服务协议中间层
 *
 */
public class ServiceProtolPresenter extends BaseMVPPresenter<ServiceProtolView, ServiceProtolModel>{

    public ServiceProtolPresenter(ServiceProtolView view){
        attachView(view);
    }

    @Override
    protected ServiceProtolModel initModel() {
        return new ServiceProtolModel(this);
    }

    /**
     * 加载服务协议
     */
    public void loadProtol(){
        mView.showProgress();
        Observable<ResponseModel<String>> observable = mModel.loadProtol();
        // Stored in slot 0, so a second call overwrites the reference to the first subscription.
        mSubscription[0] = observable.compose(RxJavaUtil.applySchedulersAndHandleError()).subscribe(new BaseObserver<String>(mView) {
            @Override
            public void onNext(String content) {
                mView.hideProgress();
                // Blank or null content is not shown, but progress is still hidden, so the view
                // keeps whatever it displayed before.
                if(StringUtils.isNotBlank(content)){
                    mView.showProtol(content);
                }
            }
        });
    }
}

/*
 * Loads the list of other industry channels. The presenter shows progress, subscribes to the
 * observable that HomeChannelModel returns, and on a result hides progress and passes the channels
 * to the view. Here the presenter subscribes itself rather than waiting for model callbacks, and
 * the subscription is kept in the base class's array.
 */
package com.galmetra.android.kxtx.home.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.base.BaseObserver;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.home.domain.MsIndustryChannel;
import com.galmetra.android.kxtx.home.model.HomeChannelModel;
import com.galmetra.android.kxtx.home.view.HomeChannelView;

import java.util.List;

import rx.Observable;

public class HomeChannelPresenter extends BaseMVPPresenter<HomeChannelView, HomeChannelModel>{


	public HomeChannelPresenter(HomeChannelView v){
		this.attachView(v);
	}
	
	

	@Override
	protected HomeChannelModel initModel() {
		return new HomeChannelModel(this);
	}

	
	/**
	 * 获取行业版频道列表
	 */
	public void getOtherMsIndustryChannel(){
		this.mView.showProgress();
		Observable<ResponseModel<List<MsIndustryChannel>>>  otherChannel = mModel.getOtherMsIndustryChannel();
		// Stored in slot 0 of the inherited mSubscription array, so a repeated call overwrites the
		// previous request's subscription. Only onNext is overridden; error handling is left to
		// BaseObserver, which is given mView.
		this.mSubscription[0] = otherChannel.compose(RxJavaUtil.applySchedulersAndHandleError())
				.subscribe(new BaseObserver<List<MsIndustryChannel>>(mView) {
					@Override
					public void onNext(List<MsIndustryChannel> bean) {
						// Progress is hidden only in onNext, so an empty list still hides it
						// before the view renders.
						mView.hideProgress();
						mView.showOtherMsIndustryChannel(bean);
					}
				});
	}
	

	
	
}

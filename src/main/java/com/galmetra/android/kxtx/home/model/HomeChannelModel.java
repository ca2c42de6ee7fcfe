/*
 * Model for channel management that hands back the HomeService observable for the other industry
 * channels without subscribing to it. Nothing is fetched by this class itself: the caller
 * subscribes, picks the schedulers and handles errors. It holds no subscription of its own.
 */
package com.galmetra.android.kxtx.home.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.home.api.HomeService;
import com.galmetra.android.kxtx.home.domain.MsIndustryChannel;
import com.galmetra.android.kxtx.home.presenter.HomeChannelPresenter;

import java.util.List;

import rx.Observable;

/**
 * 推出频道的数据处理
 */
public class HomeChannelModel extends BaseMVPModel {

	/* 业务层面 */
	private HomeChannelPresenter mHomeChannelPresenter;

	/**
	 * 构造方法
	 * @param homeChannelPresenter
	 */
	public HomeChannelModel(HomeChannelPresenter homeChannelPresenter) {
		mHomeChannelPresenter = homeChannelPresenter;
	}

	/**
	 * 得到可添加的行业频道接口
	 */
	public Observable<ResponseModel<List<MsIndustryChannel>>> getOtherMsIndustryChannel() {
		HomeService service = ServiceManager.getService(HomeService.class);
		return service.getOtherChannel();
	}

	/**
	 * 释放Model
	 */
	@Override
	protected void detachModel() {
		// Only delegates to the base class, because this model keeps no subscription of its own to
		// cancel.
		super.detachModel();
	}

}

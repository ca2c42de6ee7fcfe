/*
 * Provides an MVP model for the live main screen that holds no data of its own. It keeps a
 * reference to the presenter that created it.
 */
package com.galmetra.android.kxtx.live.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.live.presenter.LiveMainPresenter;

public class LiveMainModel extends BaseMVPModel {
	/**
	 * Set once in the constructor by LiveMainPresenter.initModel.
	 */
	private LiveMainPresenter mLiveMainPresenter;

	public LiveMainModel(LiveMainPresenter mLiveMainPresenter) {
		this.mLiveMainPresenter = mLiveMainPresenter;
	}

	@Override
	protected void detachModel() {
		// Only delegates to the base class.
		super.detachModel();
	}
}

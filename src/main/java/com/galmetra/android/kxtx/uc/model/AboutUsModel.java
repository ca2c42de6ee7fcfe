/*
 * Stores the presenter passed to its constructor and, on detach, only runs the base class cleanup;
 * it sends no requests.
 */
package com.galmetra.android.kxtx.uc.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.uc.presenter.AboutUsPresenter;

public class AboutUsModel extends BaseMVPModel {

	private AboutUsPresenter mAboutUsPresenter;
	
	public AboutUsModel(AboutUsPresenter presenter) {
		mAboutUsPresenter = presenter;
	}
	

	@Override
	protected void detachModel() {
		super.detachModel();
	}
	
}

/*
 * Attaches a task-main view and creates its model, which receives this presenter, without adding
 * any operations of its own.
 */
package com.galmetra.android.kxtx.home.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.home.model.HomeTaskMainModel;
import com.galmetra.android.kxtx.home.view.HomeTaskMainView;

public class HomeTaskMainPresenter extends BaseMVPPresenter<HomeTaskMainView, HomeTaskMainModel>{
	public HomeTaskMainPresenter(HomeTaskMainView homeTaskMainView) {
		attachView(homeTaskMainView);
	}

	@Override
	protected HomeTaskMainModel initModel() {
		return new HomeTaskMainModel(this);
	}
}

/*
 * Wires the live main screen's view to a LiveMainModel within the base MVP presenter. It attaches
 * the view on construction, and its model is built with a reference back to this presenter.
 */
package com.galmetra.android.kxtx.live.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.live.model.LiveMainModel;
import com.galmetra.android.kxtx.live.view.LiveMainView;

public class LiveMainPresenter extends BaseMVPPresenter<LiveMainView, LiveMainModel> {


	public LiveMainPresenter(LiveMainView mView) {
		attachView(mView);
	}

	@Override
	protected LiveMainModel initModel() {
		// Passes this presenter into the model, which stores it.
		return new LiveMainModel(this);
	}
}

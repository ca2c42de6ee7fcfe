/*
 * Model for the PDF screen that stores its presenter and makes no requests.
 */
package com.galmetra.android.kxtx.els.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.els.presenter.ElsPdfPresenter;

public class ElsPdfModel extends BaseMVPModel {

	private ElsPdfPresenter mElsPdfPresenter;

	public ElsPdfModel(ElsPdfPresenter elsPdfPresenter) {
		this.mElsPdfPresenter = elsPdfPresenter;
	}

	@Override
	protected void detachModel() {
		super.detachModel();
	}
}

/*
 * Model for the course package catalogue screen that holds its presenter and starts no requests of
 * its own.
 */
package com.galmetra.android.kxtx.els.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.els.presenter.ElsCoursePackageCataloguePresenter;

public class ElsCoursePackageCatalogueModel extends BaseMVPModel {

	private ElsCoursePackageCataloguePresenter mElsCoursePackageCataloguePresenter;

	public ElsCoursePackageCatalogueModel(
			ElsCoursePackageCataloguePresenter elsCoursePackageCataloguePresenter) {
		this.mElsCoursePackageCataloguePresenter = elsCoursePackageCataloguePresenter;
	}

	/**
	 * Only delegates to the base detach, because this class creates no subscriptions that would
	 * need cancelling.
	 */
	@Override
	protected void detachModel() {
		super.detachModel();
	}
}

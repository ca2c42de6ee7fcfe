/*
 * Model for the course package summary screen that keeps its presenter and issues no requests.
 */
package com.galmetra.android.kxtx.els.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.els.presenter.ElsCoursePackageSummaryPresenter;

public class ElsCoursePackageSummaryModel extends BaseMVPModel {

	private ElsCoursePackageSummaryPresenter mElsCoursePackageSummaryPresenter;

	public ElsCoursePackageSummaryModel(
			ElsCoursePackageSummaryPresenter elsCoursePackageSummaryPresenter) {
		this.mElsCoursePackageSummaryPresenter = elsCoursePackageSummaryPresenter;
	}

	/**
	 * Adds nothing to the base detach, since this model owns no subscriptions.
	 */
	@Override
	protected void detachModel() {
		super.detachModel();
	}
}

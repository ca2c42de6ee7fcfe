/*
 * Model for the course list screen. It keeps a reference to its presenter but issues no requests,
 * and detaching only defers to the base model.
 */
package com.galmetra.android.kxtx.els.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.els.presenter.ElsCourseListPresenter;

public class ElsCourseListModel extends BaseMVPModel {
	private ElsCourseListPresenter mElsCourseListPresenter;

	public ElsCourseListModel(ElsCourseListPresenter elsCourseListPresenter) {
		this.mElsCourseListPresenter = elsCourseListPresenter;
	}

	@Override
	protected void detachModel() {
		super.detachModel();
	}

}

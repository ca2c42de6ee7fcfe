/*
 * Model half of the main study screen; it stores its presenter and releases nothing on detach.
 */
package com.galmetra.android.kxtx.study.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.study.presenter.StudyMainPresenter;

public class StudyMainModel extends BaseMVPModel {

	private StudyMainPresenter mStudyMainPresenter;

	public StudyMainModel(StudyMainPresenter studyMainPresenter) {
		this.mStudyMainPresenter = studyMainPresenter;
	}

	@Override
	protected void detachModel() {

	}

}

/*
 * Presenter for the main study screen; it attaches the view at construction and supplies a
 * StudyMainModel bound to itself.
 */
package com.galmetra.android.kxtx.study.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.study.model.StudyMainModel;
import com.galmetra.android.kxtx.study.view.StudyMainView;

public class StudyMainPresenter extends BaseMVPPresenter<StudyMainView, StudyMainModel>{

	public StudyMainPresenter(StudyMainView view) {
		attachView(view);
	}

	@Override
	protected StudyMainModel initModel() {
		return new StudyMainModel(this);
	}
}

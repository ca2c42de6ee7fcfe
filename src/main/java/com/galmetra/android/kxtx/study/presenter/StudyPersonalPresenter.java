/*
 * Runs course deletion for both study fragments. deleteCourse shows progress and hands off to the
 * model. The model later calls deleteCourseSuccess or deleteCourseFailed, which both hide
 * progress. Success then reloads the list, and failure shows the error.
 */
package com.galmetra.android.kxtx.study.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.study.model.StudyPersonalModel;
import com.galmetra.android.kxtx.study.view.StudyPersonalView;

public class StudyPersonalPresenter extends BaseMVPPresenter<StudyPersonalView, StudyPersonalModel>{

	public StudyPersonalPresenter(StudyPersonalView view) {
		attachView(view);
	}

	@Override
	protected StudyPersonalModel initModel() {
		// The model gets this presenter so its RxJava callbacks can call back into it.
		return new StudyPersonalModel(this);
	}

	public void deleteCourse(String resourceId, String enterpriseCode) {
		mView.showProgress();
		mModel.deleteCourse(resourceId, enterpriseCode);
	}
	public void deleteCourseSuccess() {
		mView.hideProgress();
		mView.updateListView();

	}
	public void deleteCourseFailed(AppErrorInfo appErrorInfo) {
		mView.hideProgress();
		mView.showErrorMessage(appErrorInfo);
	}
}

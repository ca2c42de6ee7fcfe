/*
 * Drives the course download detail screen. loadData shows a progress indicator and asks the model
 * for the course and its SCO list. The model answers through getCourseAndScoInfoSuccess or
 * getCourseAndScoInfoFailed, and each of these hides the progress indicator before updating the
 * view.
 */
package com.galmetra.android.kxtx.dm.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.dm.model.CourseDownloadDetailModel;
import com.galmetra.android.kxtx.dm.view.CourseDownloadDetailView;
import com.galmetra.android.kxtx.els.domain.ElsCourseAndScoInfo;

/**
 * 课程下载详情
 */
public class CourseDownloadDetailPresenter extends BaseMVPPresenter<CourseDownloadDetailView, CourseDownloadDetailModel> {

	public CourseDownloadDetailPresenter(CourseDownloadDetailView courseDownloadDetailView) {
		this.attachView(courseDownloadDetailView);
	}


	/**
	 * Passes itself so the model can call the two result methods below.
	 */
	@Override
	protected CourseDownloadDetailModel initModel() {
		return new CourseDownloadDetailModel(this);
	}

	/**
	 * 加载数据
	 *
	 * @param courseId 课程id
	 */

	public void loadData(String courseId) {
		// Progress is shown before the request because the offline model path can call back
		// synchronously within this call; in the reverse order, hideProgress would run before
		// showProgress.
		mView.showProgress();
		mModel.getCourseAndScoInfo(courseId);
	}

	/**
	 * 成功返回数据
	 *
	 * @param elsCourseAndScoInfo
	 */
	public void getCourseAndScoInfoSuccess(ElsCourseAndScoInfo elsCourseAndScoInfo) {
		mView.hideProgress();
		mView.showCourseAndScoList(elsCourseAndScoInfo);
	}

	/**
	 * 失败
	 *
	 * @param errorInfo
	 */
	public void getCourseAndScoInfoFailed(AppErrorInfo errorInfo) {
		mView.hideProgress();
		mView.showErrorMessage(errorInfo);
	}
}

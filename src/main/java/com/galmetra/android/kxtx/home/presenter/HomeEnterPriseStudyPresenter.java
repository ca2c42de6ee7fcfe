/*
 * Presents a paged list of an enterprise's courses. loadCompanyCourseList hands the request to the
 * model and returns at once. A success or failure callback then updates the view and closes either
 * the refresh or the load-more indicator, chosen by the isRefresh flag passed to it.
 */
package com.galmetra.android.kxtx.home.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.els.domain.CourseInfo;
import com.galmetra.android.kxtx.home.model.HomeEnterpriseStudyModel;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.kxtx.home.view.HomeEnterpriseStudyView;

import java.util.List;

public class HomeEnterPriseStudyPresenter extends
		BaseMVPPresenter<HomeEnterpriseStudyView, HomeEnterpriseStudyModel> {
	public HomeEnterPriseStudyPresenter(HomeEnterpriseStudyView view) {
		attachView(view);
	}

	@Override
	protected HomeEnterpriseStudyModel initModel() {
		return new HomeEnterpriseStudyModel(this);
	}

	/**
	 * Only forwards to the model. Nothing changes on screen until loadCompanyCourseSuccess or
	 * loadCompanyCourseFailed is invoked.
	 */
	public void loadCompanyCourseList(int pageNo, int pageSize,
			String enterpriseCode) {
		mModel.loadCompanyCourseList(pageNo, pageSize, enterpriseCode);
	}

	public void loadCompanyCourseSuccess(List<CourseInfo> courseInfoList,
			boolean isRefresh) {
		// When ListUtil reports no items, the empty view is shown even for a load-more page, yet
		// the indicator below is still closed with true.
		if (ListUtil.isNotEmptyList(courseInfoList)) {
			mView.showCourseList(courseInfoList);

		} else {
			mView.showEmptyView();
		}
		if (isRefresh) {
			mView.refreshDataFinish(true);
		} else {
			mView.loadMoreDataFinish(true);
		}

	}

	public void loadCompanyCourseFailed(AppErrorInfo info, boolean isRefresh) {
		// A failure both reports the error and switches to the empty view, then closes the
		// matching indicator with false.
		mView.showErrorMessage(info);
		mView.showEmptyView();
		if (isRefresh) {
			mView.refreshDataFinish(false);
		} else {
			mView.loadMoreDataFinish(false);
		}
	}

}

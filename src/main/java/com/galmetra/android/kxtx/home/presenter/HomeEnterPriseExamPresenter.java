/*
 * Renders enterprise exam pages: requests are forwarded to HomeEnterpriseExamModel, which calls
 * loadExamSuccess or loadExamFailed. A non-empty list is shown, otherwise the empty view. The
 * refresh or load-more indicator is ended only when isFirstLoad is true.
 */
package com.galmetra.android.kxtx.home.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.ems.domain.ExamInfo;
import com.galmetra.android.kxtx.home.model.HomeEnterpriseExamModel;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.kxtx.home.view.HomeEnterpriseExamView;

import java.util.List;

public class HomeEnterPriseExamPresenter extends BaseMVPPresenter<HomeEnterpriseExamView, HomeEnterpriseExamModel> {

	public HomeEnterPriseExamPresenter(HomeEnterpriseExamView view) {
		attachView(view);
	}

	@Override
	protected HomeEnterpriseExamModel initModel() {
		return new HomeEnterpriseExamModel(this);
	}
	
	public void loadExamList(int pageNo, int count, String enterpriseId, boolean isFirstNotify) {
		mModel.loadExamList(pageNo, count, enterpriseId, isFirstNotify);
	}
	
	public void loadExamSuccess(List<ExamInfo> examInfoList, boolean isFirstLoad, boolean isRefresh){
		if(ListUtil.isNotEmptyList(examInfoList)){
			mView.showExamList(examInfoList);
		}else{
			mView.showEmptyView();
		}
		
		// When isFirstLoad is false no indicator is touched. Otherwise isRefresh selects which one
		// ends, and success passes true.
		if(isFirstLoad){
			if (isRefresh) {
				mView.refreshDataFinish(true);
			} else {
				mView.loadMoreDataFinish(true);
			}
		}
	}
	
	public void loadExamFailed(AppErrorInfo appErrorInfo, boolean isFirstLoad, boolean isRefresh){
		mView.showErrorMessage(appErrorInfo);
		// A failure always shows the empty view, even if earlier pages were already displayed.
		mView.showEmptyView();
		
		if(isFirstLoad){
			if (isRefresh) {
				mView.refreshDataFinish(false);
			} else {
				mView.loadMoreDataFinish(false);
			}
		}
    }
}

/*
 * Renders enterprise notice pages: requests go to HomeEnterpriseNoticeModel, which calls
 * loadNoticeSuccess or loadNoticeFailed. A non-empty list is shown, otherwise the empty view. The
 * refresh or load-more indicator is ended only when isFirstNotify is true.
 */
package com.galmetra.android.kxtx.home.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.home.domain.NoticeInfo;
import com.galmetra.android.kxtx.home.model.HomeEnterpriseNoticeModel;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.kxtx.home.view.HomeEnterpriseNoticeView;

import java.util.List;

public class HomeEnterPriseNoticePresenter extends BaseMVPPresenter<HomeEnterpriseNoticeView, HomeEnterpriseNoticeModel> {

	public HomeEnterPriseNoticePresenter(HomeEnterpriseNoticeView view) {
		attachView(view);
	}
	
	@Override
	protected HomeEnterpriseNoticeModel initModel() {
		return new HomeEnterpriseNoticeModel(this);
	}
	
	public void loadNoticeList(int pageNo, int count, String enterpriseId, boolean isFirstNotify){
		// isFirstNotify is passed on to the model; the callbacks receive it back together with
		// isRefresh.
		mModel.loadNoticeList(pageNo, count, enterpriseId, isFirstNotify);
	}
	
	public void loadNoticeSuccess(List<NoticeInfo> noticeInfoList, boolean isFirstNotify, boolean isRefresh){
	     if(ListUtil.isNotEmptyList(noticeInfoList)){
	    	 mView.showNoticeList(noticeInfoList);
		 }else{
	    	 mView.showEmptyView();
		 }
		 
		 //需要通知时才回调刷新或加载更多结束
		 if (isFirstNotify) {
			 // isRefresh picks the refresh indicator, otherwise load-more; true reports success.
			 if(isRefresh){
				 mView.refreshDataFinish(true);
			 }else{
				 mView.loadMoreDataFinish(true);
			 }
		 }
	}
	
	public void loadNoticeFailed(AppErrorInfo appErrorInfo, boolean isFirstNotify, boolean isRefresh){
	     mView.showErrorMessage(appErrorInfo);
	     // A failure always shows the empty view alongside the error message, whatever was
	     // displayed before.
	     mView.showEmptyView();
	     if (isFirstNotify) {
	    	 if(isRefresh){
	    		 mView.refreshDataFinish(false);
			 }else{
				 mView.loadMoreDataFinish(false);
			 }
		}
	}
}

/*
 * Drives a channel content page with three sections: banners, category courses and child
 * categories. Each request is forwarded to HomeChannelContentModel, which calls back the matching
 * Success or Failed method here. A non-empty list is shown and the empty view hidden. An empty one
 * hides that section and lets the view decide whether to show the empty view. The course callbacks
 * also end the refresh or load-more indicator, choosing it by isRefresh.
 */
package com.galmetra.android.kxtx.home.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.mapper.Channel;
import com.galmetra.android.kxtx.els.domain.CourseInfo;
import com.galmetra.android.kxtx.home.domain.BannerInfo;
import com.galmetra.android.kxtx.home.model.HomeChannelContentModel;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.kxtx.home.view.HomeChannelContentView;

import java.util.List;

public class HomeChannelContentPresenter extends BaseMVPPresenter<HomeChannelContentView, HomeChannelContentModel>{

	
	/**
	 * The view is attached in the constructor; mView and mModel come from BaseMVPPresenter, which
	 * builds the model through initModel.
	 */
	public HomeChannelContentPresenter(HomeChannelContentView view){
		attachView(view);
	}	
	
	@Override
	protected HomeChannelContentModel initModel() {
		return new HomeChannelContentModel(this);
	}

	/**
	 * 获取频道banner列表
	 * @param channelId
	 */
	public void getBannerInfo(String channelId){
		mModel.getBannerInfo(channelId);
	}
	
	public void getBannerInfoSuccess(List<BannerInfo> bannerInfoList){
		if(ListUtil.isNotEmptyList(bannerInfoList)){
			mView.showBannerInfo(bannerInfoList);
			mView.hideEmptyView();
		}else{
			mView.hideBanner();
			mView.checkAndShowEmptyView();
		}
	}
	
	public void getBannerInfoFailed(AppErrorInfo appErrorInfo){
		mView.showErrorMessage(appErrorInfo);
		mView.checkAndShowEmptyView();
	}
	
	/**
	 * 获取分类课程列表
	 * @param categoryId
	 */
	public void getCourseList(String categoryId, int pageNo, int pageSize){
		mModel.getCategoryCourseList(categoryId, pageNo, pageSize);
	}
	
	public void getCourseListSuccess(List<CourseInfo> courseList, boolean isRefresh){
		if(ListUtil.isNotEmptyList(courseList)){
			mView.showCourseList(courseList);
			mView.hideEmptyView();
		}else if(isRefresh){
			mView.hideCourseList();
			mView.checkAndShowEmptyView();
		}
		
		// Runs whether or not the list was empty, so the indicator is always ended. isRefresh
		// chooses refreshDataFinish or loadMoreDataFinish, and true reports success.
		if (isRefresh) {
			mView.refreshDataFinish(true);
		} else {
			mView.loadMoreDataFinish(true);
		}
	}
	
	public void getCourseListFailed(AppErrorInfo appErrorInfo, boolean isRefresh){
		mView.showErrorMessage(appErrorInfo);
		// Failures never hide the course list; they only show the error and let the view check for
		// emptiness.
		mView.checkAndShowEmptyView();
		if (isRefresh) {
			mView.refreshDataFinish(false);
		} else {
			mView.loadMoreDataFinish(false);
		}
	}
	
	//获取子分类列表
	public void getChildCategory(String resourceId){
		mModel.getChildCategoryList(resourceId);
	}
	
	public void getChildCategorySuccess(List<Channel> childCategoryList){
		if(ListUtil.isNotEmptyList(childCategoryList)){
			mView.showChildCategory(childCategoryList);
			mView.hideEmptyView();
		}else{
			mView.hideChildCategory();
			mView.checkAndShowEmptyView();
		}
	}
	
	public void getChildCategoryFailed(AppErrorInfo appErrorInfo){
		mView.showErrorMessage(appErrorInfo);
		mView.checkAndShowEmptyView();
	}
}

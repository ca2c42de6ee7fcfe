/*
 * Loads every block of the "today" home screen: system notice, to-do tasks, interest labels,
 * random courses, banners, recommended items, industry enterprises and multi-enterprise tasks.
 * Each method gets a service from ServiceManager and runs its call through
 * RxJavaUtil.applySchedulersAndHandleError, which unwraps the ResponseModel into its payload. It
 * then reports to the single HomeTodayPresenter given in the constructor through a matching
 * success or failure method. Failures are first turned into AppErrorInfo by ThrowableUtil. Four of
 * the requests keep their Subscription in fields, and detachModel cancels those four.
 */
package com.galmetra.android.kxtx.home.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.kxtx.app.mapper.MsEnterpriseSetting;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.els.domain.CourseInfo;
import com.galmetra.android.kxtx.home.api.HomeService;
import com.galmetra.android.kxtx.home.domain.BannerInfo;
import com.galmetra.android.kxtx.home.domain.MsInterestLabel;
import com.galmetra.android.kxtx.home.domain.MsSystemNotice;
import com.galmetra.android.kxtx.home.domain.MsToDoTask;
import com.galmetra.android.kxtx.home.domain.RecommendItem;
import com.galmetra.android.kxtx.home.presenter.HomeTodayPresenter;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.kxtx.interest.api.InterestService;
import com.galmetra.android.kxtx.pn.api.PnService;
import com.galmetra.android.kxtx.uc.api.UcService;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class HomeTodayModel extends BaseMVPModel {
	
	/**
	 * Receives every success and failure callback from this model. It is set once in the
	 * constructor, and every observer calls it without a null check.
	 */
	private HomeTodayPresenter mHomeTodayPresenter;
	/**
	 * The four Subscription fields are each overwritten when their method runs again, so
	 * detachModel can only cancel the most recent request of each kind. Notice, to-do, interest
	 * and recommend requests are not stored here.
	 */
	private Subscription mBannerSubscription;
	private Subscription mRecommendSubscription;
	private Subscription mMultiEnterpriseTodoSubscription;
	private Subscription mIndustryEnterpriseSubscription;
	
	public HomeTodayModel (HomeTodayPresenter mHomeTodayPresenter) {
		this.mHomeTodayPresenter = mHomeTodayPresenter;
	}

	/**
	 * 获取系统通知
	 * @param enterpriseCode
	 */
	public void getSystemNotice(String enterpriseCode){
		PnService pnService = ServiceManager.getService(PnService.class);
		Observable<ResponseModel<MsSystemNotice>> observable = pnService.getToppedNotice(enterpriseCode);
		// The observer receives the unwrapped MsSystemNotice, not the ResponseModel, because the
		// composed transformer does the unwrapping. Failures from the call or the unwrapping
		// arrive in onError.
		observable.compose(RxJavaUtil.applySchedulersAndHandleError()).subscribe(new Observer<MsSystemNotice>() {
			@Override
			public void onCompleted() {}
			@Override
			public void onError(Throwable throwable) {
				// Converts the throwable to AppErrorInfo so the presenter gets one error type for
				// every request.
				AppErrorInfo errorInfo = ThrowableUtil.throwableToAppErrorInfo(throwable);
				mHomeTodayPresenter.loadSystemNoticeFailed(errorInfo);
			}
			@Override
			public void onNext(MsSystemNotice enterpriseSettings) {
				mHomeTodayPresenter.loadSystemNoticeSuccess(enterpriseSettings);
			}
		});
	}
	
	/**
	 * 获取其他任务
	 * @param enterpriseCode
	 */
	public void getTodoTaskList(String enterpriseCode){
		HomeService homeService = ServiceManager.getService(HomeService.class);
		Observable<ResponseModel<List<MsToDoTask>>> observable = homeService.getMyToDoTask(enterpriseCode);
		observable.compose(RxJavaUtil.applySchedulersAndHandleError()).subscribe(new Observer<List<MsToDoTask>>() {
			@Override
			public void onCompleted() {}
			@Override
			public void onError(Throwable throwable) {
				AppErrorInfo errorInfo = ThrowableUtil.throwableToAppErrorInfo(throwable);
				mHomeTodayPresenter.loadOtherTodoTaskFailed(errorInfo);
			}
			@Override
			public void onNext(List<MsToDoTask> enterpriseSettings) {
				mHomeTodayPresenter.loadOtherTodoTaskSuccess(enterpriseSettings);
			}
		});
	}
	
	/**
	 * 获取感兴趣标签的课程列表
	 * @param industryId
	 */
	public void getInterestCourseList(String industryId){
		InterestService interestService = ServiceManager.getService(InterestService.class);
		Observable<ResponseModel<List<MsInterestLabel>>> observable = interestService.getMsInterestLabelList(industryId);
		observable.compose(RxJavaUtil.applySchedulersAndHandleError()).subscribe(new Observer<List<MsInterestLabel>>() {
			@Override
			public void onCompleted() {}
			@Override
			public void onError(Throwable throwable) {
				AppErrorInfo errorInfo = ThrowableUtil.throwableToAppErrorInfo(throwable);
				mHomeTodayPresenter.loadInterestCourseFailed(errorInfo);
			}
			@Override
			public void onNext(List<MsInterestLabel> msInterestLabels) {
				mHomeTodayPresenter.loadInterestCourseSuccess(msInterestLabels);
			}
		});
	}
	
	/**
	 * 获取推荐课程列表
	 * @param msInterestLabel
	 */
	public void getRandomCourseList(final MsInterestLabel msInterestLabel){
		HomeService homeService = ServiceManager.getService(HomeService.class);
		Observable<ResponseModel<List<CourseInfo>>> observable = 
				homeService.getRandomCourseList(msInterestLabel.getMsCustomize().getResourceId());
		mRecommendSubscription = observable.compose(RxJavaUtil.<List<CourseInfo>>applySchedulersAndHandleError()).subscribe(new Observer<List<CourseInfo>>() {
			@Override
			public void onCompleted() {}
			@Override
			public void onError(Throwable throwable) {
				AppErrorInfo errorInfo = ThrowableUtil.throwableToAppErrorInfo(throwable);
				mHomeTodayPresenter.changeCourseFailed(errorInfo);
			}
			@Override
			public void onNext(List<CourseInfo> courseInfos) {
				// Mutates the caller's label in place, attaching the new course list, and hands
				// the same object back. The presenter therefore gets the label it asked about,
				// with fresh courses.
				msInterestLabel.setMsCourses(courseInfos);
				mHomeTodayPresenter.changeCourseSuccess(msInterestLabel);
			}
		});
	}
	 
	/**
	 * banner图
	 */
	public void getBannerInfo(String industryId){
		// "TODAY_PAGE" is passed as the page key together with the industry id to select this
		// screen's banners.
		Observable<ResponseModel<List<BannerInfo>>> bannerInfoObservable = ServiceManager.getService(HomeService.class)
				.getTodayBannerList("TODAY_PAGE",industryId);

		mBannerSubscription = bannerInfoObservable.compose(RxJavaUtil.<List<BannerInfo>>applySchedulersAndHandleError()).subscribe(new Observer<List<BannerInfo>>(){
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
						mHomeTodayPresenter.getBannerInfoFailed(appErrorInfo);
					}

					@Override
					public void onNext(List<BannerInfo> bannerInfoList) {
						List<BannerInfo> bannerList = new ArrayList<>();
						// Lists of two or more banners are padded with copies at both ends; empty,
						// null or single-item lists pass through unchanged. Example: [A, B, C]
						// becomes [C, A, B, C, A], five items.
						if (ListUtil.isNotEmptyList(bannerInfoList) && 1 != bannerInfoList.size()) {
							bannerList.addAll(bannerInfoList);
							// Adding at index bannerList.size() appends, so a copy of the first
							// banner becomes the new last item.
							bannerList.add(bannerList.size(), bannerInfoList.get(0));
							// Prepending must come after the append, and both use indexes into the
							// original bannerInfoList. Prepending first would still work here,
							// because the source list is unchanged.
							bannerList.add(0, bannerInfoList.get(bannerInfoList.size() - 1));
							mHomeTodayPresenter.getBannerInfoSuccess(bannerList);
						} else {
							mHomeTodayPresenter.getBannerInfoSuccess(bannerInfoList);
						}
					}
		});
	}
	
	
	/**
	 * 最近学习和推荐课程
	 * @param pageNo
	 * @param count
	 */
	public void loadRecommandList(final int pageNo, int count, String industryId){
		HomeService homeService = ServiceManager.getService(HomeService.class);
		// pageNo is final so the observer can pass pageNo == 1 to the presenter, marking a
		// first-page refresh rather than an appended page.
		Observable<ResponseModel<List<RecommendItem>>> observable = homeService.getRecommendList(pageNo, count, industryId);
		observable.compose(RxJavaUtil.applySchedulersAndHandleError()).subscribe(new Observer<List<RecommendItem>>(){
					@Override
					public void onCompleted() {}

					@Override
					public void onError(Throwable throwable) {
						AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(throwable);
						mHomeTodayPresenter.getRecommendListFailed(appErrorInfo, pageNo == 1);
					}

					@Override
					public void onNext(List<RecommendItem> courseList) {
						mHomeTodayPresenter.getRecommendListSuccess(courseList, pageNo == 1);
					}
		});
	}

	/**
	 * 获取行业下的所有企业
	 * @param industryId
	 */
	public void getEnterpriseOfIndusty(String industryId) {
		UcService ucService = ServiceManager.getService(UcService.class);
		Observable<ResponseModel<List<MsEnterpriseSetting>>> observable = ucService
				.getEnterpriseOfIndustry(industryId);
		mIndustryEnterpriseSubscription = observable.compose(RxJavaUtil.applySchedulersAndHandleError())
				.subscribe(new Observer<List<MsEnterpriseSetting>>() {

			@Override
			public void onCompleted() {}

			@Override
			public void onError(Throwable e) {
				// Error conversion and the failure callback happen in one call here; the behaviour
				// is the same as in the other methods.
				mHomeTodayPresenter.getEnterpriseOfIndustyFailed(ThrowableUtil.throwableToAppErrorInfo(e));
			}

			@Override
			public void onNext(List<MsEnterpriseSetting> msEnterpriseSettings) {
				mHomeTodayPresenter.getEnterpriseOfIndustySuccess(msEnterpriseSettings);
			}
		});
	}

    /**
     * 载入多企业的任务
     * @param industryId
     */
	public void loadEnterpriseTask(String industryId) {
        HomeService homeService = ServiceManager.getService(HomeService.class);
        // Returns MsEnterpriseSetting items carrying per-enterprise to-do data for the industry,
        // handed to the presenter unchanged.
        Observable<ResponseModel<List<MsEnterpriseSetting>>> observable = homeService.loadIndexEnterpriseToDoList(industryId);
        mMultiEnterpriseTodoSubscription = observable.compose(RxJavaUtil.applySchedulersAndHandleError()).subscribe(new Observer<List<MsEnterpriseSetting>>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
                AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                mHomeTodayPresenter.loadEnterpriseTaskFailed(appErrorInfo);
			}

			@Override
			public void onNext(List<MsEnterpriseSetting> enterpriseSettingList) {
                mHomeTodayPresenter.loadEnterpriseTaskSuccess(enterpriseSettingList);
			}
		});
    }

	@Override
	protected void detachModel(){
		// The base detach runs first, then each stored subscription is cancelled. The null check
		// covers request kinds never started, and isUnsubscribed skips requests that already
		// finished or were cancelled.
		super.detachModel();
		if(mBannerSubscription != null && !mBannerSubscription.isUnsubscribed()){
			mBannerSubscription.unsubscribe();
		}
		if(mRecommendSubscription != null && !mRecommendSubscription.isUnsubscribed()){
			mRecommendSubscription.unsubscribe();
		}
		if(mMultiEnterpriseTodoSubscription != null && !mMultiEnterpriseTodoSubscription.isUnsubscribed()){
			mMultiEnterpriseTodoSubscription.unsubscribe();
		}
		if(mIndustryEnterpriseSubscription != null && !mIndustryEnterpriseSubscription.isUnsubscribed()){
			mIndustryEnterpriseSubscription.unsubscribe();
		}
	}

}

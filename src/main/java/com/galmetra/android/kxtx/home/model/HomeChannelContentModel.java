/*
 * Model layer for one channel's content page. It fetches banner items, paged category courses and
 * child categories through HomeService, and reports each result or error back to the
 * HomeChannelContentPresenter given at construction. Each request passes through
 * RxJavaUtil.applySchedulersAndHandleError, which turns the ResponseModel stream into its list
 * payload for the observer. The banner subscription is kept in the inherited mSubscription, and
 * the course and child-category subscriptions are kept in their own fields, which detachModel
 * cancels. Banner lists with two or more items are padded at both ends so they read circularly.
 */
package com.galmetra.android.kxtx.home.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.kxtx.app.mapper.Channel;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.els.domain.CourseInfo;
import com.galmetra.android.kxtx.home.api.HomeService;
import com.galmetra.android.kxtx.home.domain.BannerInfo;
import com.galmetra.android.kxtx.home.presenter.HomeChannelContentPresenter;
import com.galmetra.android.kxtx.home.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

/**
 * 频道内容模型
 */
public class HomeChannelContentModel extends BaseMVPModel {

	/* 业务层面 */
	private HomeChannelContentPresenter mHomeChannelContentPresenter;
	/**
	 * Kept in its own field rather than mSubscription so that detachModel can cancel an in-flight
	 * child-category request.
	 */
	private Subscription mChildSubscription;
	private Subscription mCatagorySubscription;

	/**
	 * 构造方法
	 * @param homeChannelContentPresenter
	 */
	public HomeChannelContentModel(HomeChannelContentPresenter homeChannelContentPresenter) {
		mHomeChannelContentPresenter = homeChannelContentPresenter;
	}

	/**
	 * 释放model
	 */
	@Override
	protected void detachModel() {
		super.detachModel();
		// The null check covers the case where no course request was ever started. The
		// isUnsubscribed check skips subscriptions that have already finished or been cancelled.
		if (mCatagorySubscription != null && !mCatagorySubscription.isUnsubscribed()) {
			mCatagorySubscription.unsubscribe();
		}
		if (mChildSubscription != null && !mChildSubscription.isUnsubscribed()) {
			mChildSubscription.unsubscribe();
		}
	}

	/**
	 * 获取BannerInfo
	 */
	public void getBannerInfo(String channelId) {
		HomeService homeService = ServiceManager.getService(HomeService.class);
		Observable<ResponseModel<List<BannerInfo>>> responseObservable = homeService.loadCategoryPromotionList(channelId);

		mSubscription = responseObservable
				.compose(RxJavaUtil.applySchedulersAndHandleError())
				.subscribe(new Observer<List<BannerInfo>>() {
					@Override
					public void onCompleted() {}

					@Override
					public void onError(Throwable throwable) {
						AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(throwable);
						mHomeChannelContentPresenter.getBannerInfoFailed(appErrorInfo);
					}

					@Override
					public void onNext(List<BannerInfo> bannerInfoList) {
						List<BannerInfo> cyclableBannerInfoList = new ArrayList<>();
						// Null, empty and single-item lists go to the presenter unchanged, so the
						// presenter must cope with null. Only lists of two or more items are
						// wrapped. Example: [A, B, C] becomes [C, A, B, C, A]: the first item is
						// appended and then the last item is prepended, so each end is followed by
						// the item from the opposite end.
						if (ListUtil.isNotEmptyList(bannerInfoList) && bannerInfoList.size() != 1) {
							// 真正的数据
							cyclableBannerInfoList.addAll(bannerInfoList);
							// 在真正数据最后添加真正数据的第一条
							cyclableBannerInfoList.add(cyclableBannerInfoList.size(), bannerInfoList.get(0));
							// 在最前面添加最后的一条数据
							cyclableBannerInfoList.add(0, bannerInfoList.get(bannerInfoList.size() - 1));

							// 通知p层
							mHomeChannelContentPresenter.getBannerInfoSuccess(cyclableBannerInfoList);
						} else {
							mHomeChannelContentPresenter.getBannerInfoSuccess(bannerInfoList);
						}
					}
				});
	}


	/** 获取当前频道分类课程 */
	public void getCategoryCourseList(String resourceId, final int pageNo, int pageSize) {

		HomeService homeService = ServiceManager.getService(HomeService.class);
		// The arguments go to the service in page, size, id order, which is not the id-first order
		// of this method's parameters.
		Observable<ResponseModel<List<CourseInfo>>> responseModelObservable = homeService.getCategoryCourseList(pageNo,
				pageSize, resourceId);
		mCatagorySubscription = responseModelObservable
				.compose(RxJavaUtil.applySchedulersAndHandleError())
				.subscribe(new Observer<List<CourseInfo>>() {
					@Override
					public void onCompleted() {}

					@Override
					public void onError(Throwable throwable) {
						AppErrorInfo error = ThrowableUtil.throwableToAppErrorInfo(throwable);
						// pageNo is final so the anonymous observer can read it. The boolean tells
						// the presenter whether the failed request was for the first page, and the
						// success path passes the same flag.
						mHomeChannelContentPresenter.getCourseListFailed(error, pageNo == 1);
					}

					@Override
					public void onNext(List<CourseInfo> coursePackageInfoList) {
						mHomeChannelContentPresenter.getCourseListSuccess(coursePackageInfoList, pageNo == 1);
					}
				});
	}

	public void getChildCategoryList(String resourceId){
		HomeService homeService = ServiceManager.getService(HomeService.class);
		Observable<ResponseModel<List<Channel>>> responseModelObservable = homeService.getChildCategory(resourceId);
		// Stored so that detachModel can cancel this request if it is still running.
		mChildSubscription = responseModelObservable
				.compose(RxJavaUtil.applySchedulersAndHandleError())
				.subscribe(new Observer<List<Channel>>() {
					@Override
					public void onCompleted() {}

					@Override
					public void onError(Throwable throwable) {
						AppErrorInfo error = ThrowableUtil.throwableToAppErrorInfo(throwable);
						mHomeChannelContentPresenter.getChildCategoryFailed(error);
					}

					@Override
					public void onNext(List<Channel> mChannels) {
						mHomeChannelContentPresenter.getChildCategorySuccess(mChannels);
					}
				});
	}
}

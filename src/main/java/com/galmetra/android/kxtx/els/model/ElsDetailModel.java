/*
 * Backs the course detail screen. It loads course info, selects the course, reads the wallet
 * balance, and pays either by wallet or through wxUnifiedOrder followed by orderQuery. It also
 * adds or removes the course from the user's collection. Most methods subscribe at once through
 * the shared scheduler-and-error transformer and report to paired success/failure callbacks on
 * ElsDetailPresenter. walletPay instead returns its Observable for the caller to subscribe. Some
 * subscriptions are kept in fields so detachModel can cancel them, but the balance, unified-order
 * and order-query subscriptions are not stored.
 */
package com.galmetra.android.kxtx.els.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.els.api.ElsService;
import com.galmetra.android.kxtx.els.domain.CourseInfo;
import com.galmetra.android.kxtx.els.presenter.ElsDetailPresenter;
import com.galmetra.android.kxtx.me.api.MeService;
import com.galmetra.android.kxtx.me.domain.MyCollection;
import com.galmetra.android.kxtx.society.api.SocietyService;
import com.galmetra.android.kxtx.society.domain.HpayResData;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class ElsDetailModel extends BaseMVPModel {

	private ElsDetailPresenter mElsDetailPresenter;
	private Subscription mCheckSelectSubscription;
	private Subscription mSelectCourseSubscription;
	/**
	 * Shared by collectCourse and cancelCollectCourse, so detachModel cancels whichever of the two
	 * ran last. An earlier pending request loses its reference and keeps running.
	 */
	private Subscription mCollectCourseSubscription;

	public ElsDetailModel(ElsDetailPresenter elsDetailPresenter) {
		this.mElsDetailPresenter = elsDetailPresenter;
	}

	/**
	 * Each field is checked for null because the matching method may never have run on this
	 * screen, and for isUnsubscribed so a finished request is skipped.
	 */
	@Override
	protected void detachModel() {
		super.detachModel();
		if (mCheckSelectSubscription != null && !mCheckSelectSubscription.isUnsubscribed()) {
			mCheckSelectSubscription.unsubscribe();
		}
		if (mSelectCourseSubscription != null && !mSelectCourseSubscription.isUnsubscribed()) {
			mSelectCourseSubscription.unsubscribe();
		}
		if (mCollectCourseSubscription != null && !mCollectCourseSubscription.isUnsubscribed()) {
			mCollectCourseSubscription.unsubscribe();
		}
	}

	/**
	 * Stored in the base mSubscription, so calling this again replaces the reference to any
	 * earlier load.
	 */
	public void getCourseInfo(String courseId, String rel) {
		final ElsService service = ServiceManager.getService(ElsService.class);
		final Observable<ResponseModel<CourseInfo>> courseInfo = service.loadCourseDetail(courseId, rel);
		mSubscription = courseInfo
				.compose(RxJavaUtil.<CourseInfo>applySchedulersAndHandleError())
				.subscribe(new Observer<CourseInfo>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						// Errors reach the presenter as AppErrorInfo built by ThrowableUtil. Every
						// method in this class follows the same pattern.
						AppErrorInfo errorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
						mElsDetailPresenter.getCourseInfoFailed(errorInfo);
					}

					@Override
					public void onNext(CourseInfo courseInfo) {
						mElsDetailPresenter.getCourseInfoSuccess(courseInfo);
					}
				});
	}

	/**
	 * The server's String reply is discarded; the presenter only learns that a value arrived.
	 */
	public void selectCourse(final String courseId, String rel) {
		final ElsService service = ServiceManager.getService(ElsService.class);
		final Observable<ResponseModel<String>> responseModelObservable = service.selectMyCourse(courseId,
				rel);
		mSelectCourseSubscription = responseModelObservable
				.compose(RxJavaUtil.<String>applySchedulersAndHandleError())
				.subscribe(new Observer<String>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
						mElsDetailPresenter.selectCourseFailed(appErrorInfo);
					}

					@Override
					public void onNext(String s) {
						mElsDetailPresenter.selectCourseSuccess();
					}
				});
	}

	/**
	 * The request uses the fixed arguments "kxtx" and "ANDROID". The subscription is not stored,
	 * so detachModel cannot cancel it, and a late reply still reaches the presenter.
	 */
	public void getUserBalance() {
		final Observable<ResponseModel<Float>> observable = ServiceManager.getService(MeService.class)
				.getUserBalance("kxtx", "ANDROID");
		observable.compose(RxJavaUtil.<Float>applySchedulersAndHandleError())
				.subscribe(new Observer<Float>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
						mElsDetailPresenter.getUserBalanceFailed(appErrorInfo);
					}

					@Override
					public void onNext(Float aFloat) {
						mElsDetailPresenter.getUserBalanceSuccess(aFloat);
					}
				});
	}

	/**
	 * Returns the Observable unsubscribed. The caller must apply schedulers, handle errors and own
	 * the subscription, because nothing here routes the outcome to the presenter.
	 */
	public Observable<ResponseModel<String>> walletPay(String rel, String resourceId, String resourceType) {
		SocietyService service = ServiceManager.getService(SocietyService.class);
		Observable<ResponseModel<String>> observable = service
				.pocketPay(rel, resourceId, resourceType, "kxtx", "ANDROID");
		return observable;
	}

	/**
	 * The HpayResData from the server goes straight to wxUnifiedOrderSuccess. Like the balance
	 * request, this subscription is kept in no field.
	 */
	public void wxUnifiedOrder(String rel, String resourceId, String resourceType, String totalfee) {
		SocietyService societyService = ServiceManager.getService(SocietyService.class);
		final Observable<ResponseModel<HpayResData>> observable = societyService
				.wxUnifiedOrder(rel, resourceId, resourceType, "kxtx");
		observable.compose(RxJavaUtil.<HpayResData>applySchedulersAndHandleError())
				.subscribe(new Observer<HpayResData>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
						mElsDetailPresenter.wxUnifiedOrderFailed(appErrorInfo);
					}

					@Override
					public void onNext(HpayResData hpayResData) {
						mElsDetailPresenter.wxUnifiedOrderSuccess(hpayResData);
					}
				});
	}

	/**
	 * The server's String reply is passed unchanged to orderQuerySuccess for the presenter to
	 * interpret.
	 */
	public void orderQuery(String prepayId) {
		SocietyService societyService = ServiceManager.getService(SocietyService.class);
		Observable<ResponseModel<String>> observable = societyService.orderQuery(prepayId);
		observable.compose(RxJavaUtil.<String>applySchedulersAndHandleError())
				.subscribe(new Observer<String>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
						mElsDetailPresenter.orderQueryFailed(appErrorInfo);
					}

					@Override
					public void onNext(String s) {
						mElsDetailPresenter.orderQuerySuccess(s);
					}
				});
	}

	/**
	 * The collection entry is built with resource type "COURSE", the course id as resource id, and
	 * rel as the related corp code.
	 */
	public void collectCourse(String courseId, String rel) {
		MeService service = ServiceManager.getService(MeService.class);
		MyCollection collection = new MyCollection();
		collection.setResourceType("COURSE");
		collection.setResourceId(courseId);
		collection.setRelCorpCode(rel);
		Observable<ResponseModel<Void>> observable = service.addCollection(collection);
		mCollectCourseSubscription = observable.compose(RxJavaUtil.<Void>applySchedulersAndHandleError())
				.subscribe(new Observer<Void>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
						mElsDetailPresenter.collectCourseFailed(appErrorInfo);
					}

					@Override
					public void onNext(Void aVoid) {
						mElsDetailPresenter.collectCourseSuccess();
					}
				});
	}

	/**
	 * Deletes by courseId alone, with no resource type or rel. It reuses
	 * mCollectCourseSubscription, so it replaces the reference to any pending add.
	 */
	public void cancelCollectCourse(String courseId) {
		MeService service = ServiceManager.getService(MeService.class);
		Observable<ResponseModel<Void>> observable = service.deleteCollection(courseId);
		mCollectCourseSubscription = observable.compose(RxJavaUtil.<Void>applySchedulersAndHandleError())
				.subscribe(new Observer<Void>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
						mElsDetailPresenter.cancelCollectCourseFailed(appErrorInfo);
					}

					@Override
					public void onNext(Void aVoid) {
						mElsDetailPresenter.cancelCollectCourseSuccess();
					}
				});
	}
}

/*
 * Supplies the course package detail screen with two ElsService calls: fetching a package by id
 * and saving a study record for it. Both return the Observable without subscribing, so the caller
 * chooses schedulers, error handling and when to unsubscribe. The stored presenter is not called
 * from this class.
 */
package com.galmetra.android.kxtx.els.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.els.api.ElsService;
import com.galmetra.android.kxtx.els.domain.CoursePackage;
import com.galmetra.android.kxtx.els.presenter.ElsCoursePackageDetailPresenter;

import rx.Observable;

public class ElsCoursePackageDetailModel extends BaseMVPModel {

	private ElsCoursePackageDetailPresenter mElsCoursePackageDetailPresenter;

	public ElsCoursePackageDetailModel(ElsCoursePackageDetailPresenter elsCoursePackageDetailPresenter) {
		this.mElsCoursePackageDetailPresenter = elsCoursePackageDetailPresenter;
	}

	/**
	 * The service is looked up through ServiceManager on each call. No Subscription is kept here,
	 * so detachModel cannot cancel this request; the caller owns it.
	 */
	public Observable<ResponseModel<CoursePackage>> getCoursePackageById(String packageId) {
		ElsService coursePackageService = ServiceManager.getService(ElsService.class);
		return coursePackageService.getCoursePackageByPackageId(packageId);
	}

	/**
	 * packageId and rel go to the service unchanged, and as with the lookup the caller must
	 * subscribe to and dispose of the result.
	 */
	public Observable<ResponseModel<Void>> saveCoursePackageRecord(String packageId, String rel) {
		ElsService coursePackageService = ServiceManager.getService(ElsService.class);
		return coursePackageService.saveCoursePackageRecord(packageId, rel);
	}

	@Override
	protected void detachModel() {
		super.detachModel();
	}
}

/*
 * Loads one course and its SCO list for CourseDownloadDetailPresenter, then reports the outcome
 * through the presenter's success or failure callback. Without a network connection it reads both
 * from ElsCourseLocalDataSource and answers at once. With a connection it fetches both from
 * ElsService in parallel, stores them locally, and then delivers the pair. Storing them on every
 * online fetch is what gives the offline branch something to read later.
 */
package com.galmetra.android.kxtx.dm.model;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.kxtx.app.mapper.ElsCourseInfo;
import com.galmetra.android.kxtx.app.mapper.ElsScoInfo;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.dm.presenter.CourseDownloadDetailPresenter;
import com.galmetra.android.kxtx.els.api.ElsService;
import com.galmetra.android.kxtx.els.domain.ElsCourseAndScoInfo;
import com.galmetra.android.kxtx.els.repository.ElsCourseLocalDataSource;
import com.galmetra.android.mc.net.NetUtils;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 课程下载详情
 */
public class CourseDownloadDetailModel extends BaseMVPModel {

	/**
	 * Callback target, set once by the constructor; the presenter creates this model and passes
	 * itself as the argument.
	 */
	private CourseDownloadDetailPresenter mCourseDownloadDetailPresenter;

	public CourseDownloadDetailModel(CourseDownloadDetailPresenter courseDownloadDetailPresenter) {
		this.mCourseDownloadDetailPresenter = courseDownloadDetailPresenter;
	}

	/**
	 * 数据处理
	 *
	 * @param courseId
	 */
	public void getCourseAndScoInfo(String courseId) {
		// Offline branch: it runs synchronously on the caller's thread and has no failure path, so
		// whatever the local store returns for this id is handed to the presenter as a success.
		if (!NetUtils.isNetworkConnected(MainApplication.getInstance())) {
			ElsCourseInfo elsCourseInfo = ElsCourseLocalDataSource.getElsCourseInfoById(courseId);
			List<ElsScoInfo> elsScoInfos=ElsCourseLocalDataSource.getScoListByCourseId(courseId);
			ElsCourseAndScoInfo elsCourseAndScoInfo = new ElsCourseAndScoInfo();
			elsCourseAndScoInfo.setElsCourseInfo(elsCourseInfo);
			elsCourseAndScoInfo.setElsScoInfoList(elsScoInfos);
			mCourseDownloadDetailPresenter.getCourseAndScoInfoSuccess(elsCourseAndScoInfo);
		}else {
			ElsService elsService = ServiceManager.getService(ElsService.class);

			Observable<ElsCourseInfo> elsCourseInfo = elsService.getCourseById(courseId);
			Observable<List<ElsScoInfo>> elsScoInfos = elsService.getCourseScoList(courseId);
			// zip emits a combined object only after both requests have emitted, pairing their
			// first values. An error from either request skips the rest of the chain and lands in
			// onError. The subscription is kept in the inherited mSubscription field.
			mSubscription = Observable.zip(elsCourseInfo, elsScoInfos, new Func2<ElsCourseInfo, List<ElsScoInfo>, ElsCourseAndScoInfo>() {
				@Override
				public ElsCourseAndScoInfo call(ElsCourseInfo elsCourseInfo, List<ElsScoInfo> elsScoInfos) {
					ElsCourseAndScoInfo elsCourseAndScoInfo = new ElsCourseAndScoInfo();
					elsCourseAndScoInfo.setElsCourseInfo(elsCourseInfo);
					elsCourseAndScoInfo.setElsScoInfoList(elsScoInfos);
					return elsCourseAndScoInfo;
				}
			}).flatMap(new Func1<ElsCourseAndScoInfo, Observable<ElsCourseAndScoInfo>>() {
				@Override
				public Observable<ElsCourseAndScoInfo> call(ElsCourseAndScoInfo elsCourseAndScoInfo) {
					// The course and its SCO list are written before the pair moves on, so the
					// presenter hears of success only once the local copy exists. A save that
					// throws becomes an error in onError.
					ElsCourseLocalDataSource.saveElsCourseInfo(elsCourseAndScoInfo.getElsCourseInfo());
					ElsCourseLocalDataSource.saveScoList(elsCourseAndScoInfo.getElsScoInfoList());
					return Observable.just(elsCourseAndScoInfo);
				}
			}).compose(RxJavaUtil.<ElsCourseAndScoInfo>applySchedulers()).subscribe(new Observer<ElsCourseAndScoInfo>() {
				@Override
				public void onCompleted() {
				}

				// Converts the throwable into AppErrorInfo so the presenter and the view deal with
				// a single error type.
				@Override
				public void onError(Throwable e) {
					AppErrorInfo errorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
					mCourseDownloadDetailPresenter.getCourseAndScoInfoFailed(errorInfo);

				}

				// Success is reported here and not in onCompleted, which does nothing.
				@Override
				public void onNext(ElsCourseAndScoInfo elsCourseAndScoInfo) {
					mCourseDownloadDetailPresenter.getCourseAndScoInfoSuccess(elsCourseAndScoInfo);
				}
			});
		}
	}
}

/*
 * Deletes a course record for the personal study screens and reports back to
 * StudyPersonalPresenter. deleteCourse builds the delete request and composes it with RxJavaUtil's
 * scheduler and error handling. It subscribes and keeps the subscription in the inherited
 * mSubscription. A delivered value calls the presenter's success path. Any error is turned into an
 * AppErrorInfo and sent to the failure path.
 */
package com.galmetra.android.kxtx.study.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.els.api.ElsService;
import com.galmetra.android.kxtx.study.presenter.StudyPersonalPresenter;

import rx.Observable;
import rx.Observer;

public class StudyPersonalModel extends BaseMVPModel {

	private StudyPersonalPresenter mStudyPersonalPresenter;

	public StudyPersonalModel(StudyPersonalPresenter presenter) {
		this.mStudyPersonalPresenter = presenter;
	}

	@Override
	protected void detachModel() {
		super.detachModel();
	}
    public void deleteCourse(String courseId, String enterpriseCode){
    	ElsService service=ServiceManager.getService(ElsService.class);
    	Observable<ResponseModel<Void>> result=service.deleteCourseRecord(courseId, enterpriseCode);
    	// The transformer changes the ResponseModel<Void> stream into a Void stream, so onNext
    	// gets no payload and only marks success.
    	mSubscription = result.compose(RxJavaUtil.applySchedulersAndHandleError()).subscribe(new Observer<Void>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				AppErrorInfo errorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
				mStudyPersonalPresenter.deleteCourseFailed(errorInfo);
			}

			@Override
			public void onNext(Void aVoid) {
				mStudyPersonalPresenter.deleteCourseSuccess();
			}
		});
    }
}

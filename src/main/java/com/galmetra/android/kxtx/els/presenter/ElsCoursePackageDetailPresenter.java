/*
 * Loads one course package with its chapters and shows it, then records the visit to that package.
 * loadChapterList subscribes first and stores that subscription in slot 0 of mSubscription. Only
 * after a non-null package arrives does it call saveCoursePackageRecord, which stores its
 * subscription in slot 1. Errors from both requests are handled by BaseObserver bound to the view.
 */
package com.galmetra.android.kxtx.els.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.base.BaseObserver;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.els.domain.CoursePackage;
import com.galmetra.android.kxtx.els.domain.CoursePackageChapter;
import com.galmetra.android.kxtx.els.model.ElsCoursePackageDetailModel;
import com.galmetra.android.kxtx.els.view.ElsCoursePackageDetailView;

import java.util.List;

import rx.Observable;

public class ElsCoursePackageDetailPresenter extends BaseMVPPresenter<ElsCoursePackageDetailView, ElsCoursePackageDetailModel> {
    public ElsCoursePackageDetailPresenter(ElsCoursePackageDetailView view) {
        super();
        attachView(view);
    }

    @Override
    protected ElsCoursePackageDetailModel initModel() {
        return new ElsCoursePackageDetailModel(this);
    }

    /**
     * 根据课程包id获取该课程包中的课目（包括章节）
     *
     * @param coursePackageId 课程包id
     * @param corpCode        当前用户的企业corpCode
     */
    public void loadChapterList(final String coursePackageId, final String corpCode) {

        // Progress is hidden in onNext, so it stays visible until a package value arrives.
        mView.showProgress();
        Observable<ResponseModel<CoursePackage>> observable = mModel.getCoursePackageById(coursePackageId);
        // The compose step turns the ResponseModel stream into plain CoursePackage values, as the
        // BaseObserver type shows.
        mSubscription[0] = observable.compose(RxJavaUtil.<CoursePackage>applySchedulersAndHandleError())
                .subscribe(new BaseObserver<CoursePackage>(mView) {
                    @Override
                    public void onNext(CoursePackage coursePackage) {
                        mView.hideProgress();
                        // A null package shows nothing and skips saving the study record. A
                        // package without a chapter list still shows its info and still saves the
                        // record.
                        if (coursePackage != null) {
                            mView.showPackageInfo(coursePackage);

                            List<CoursePackageChapter> coursePackageChapterList = coursePackage
                                    .getCoursePackageChapterList();
                            if (coursePackageChapterList != null) {
                                mView.showChapterList(coursePackageChapterList);
                                //添加Tab
                                mView.addTabs(coursePackage.getName(), coursePackage.getIntroduce(), coursePackageChapterList);
                            }

                            //课程包学习记录
                            saveCoursePackageRecord(coursePackageId, corpCode);
                        }
                    }
                });
    }

    /**
     * 保存课程包学习记录
     *
     * @param coursePackageId coursePackageId
     * @param corpCode        corpCode
     */
    private void saveCoursePackageRecord(String coursePackageId, String corpCode) {
        // The result carries no data, so onNext does nothing; the subscription is kept in slot 1
        // so it is separate from the load in slot 0.
        Observable<ResponseModel<Void>> observable = mModel.saveCoursePackageRecord(coursePackageId, corpCode);
        mSubscription[1] = observable.compose(RxJavaUtil.<Void>applySchedulersAndHandleError())
                .subscribe(new BaseObserver<Void>(mView) {
                    @Override
                    public void onNext(Void aVoid) {
                    }
                });
    }
}

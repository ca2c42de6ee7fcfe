/*
 * Loads a page of course packages for an enterprise from a model observable, with scheduling and
 * error handling applied by RxJavaUtil, and pushes the result to the view. The presenter
 * subscribes itself and stores the subscription in slot 0 of mSubscription, so each new call
 * overwrites the stored reference. Page 1 counts as a refresh. The isNeedNotify flag decides
 * whether the refresh and load-more indicators are closed at all.
 */
package com.galmetra.android.kxtx.home.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.els.domain.CoursePackage;
import com.galmetra.android.kxtx.home.model.HomeEnterpriseCoursePackageModel;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.kxtx.home.view.HomeEnterpriseCoursePackageView;

import java.util.List;

import rx.Observable;
import rx.Observer;

public class HomeEnterpriseCoursePackagePresenter extends BaseMVPPresenter<HomeEnterpriseCoursePackageView, HomeEnterpriseCoursePackageModel> {

    public HomeEnterpriseCoursePackagePresenter(HomeEnterpriseCoursePackageView view) {
        attachView(view);
    }

    @Override
    protected HomeEnterpriseCoursePackageModel initModel() {
        return new HomeEnterpriseCoursePackageModel(this);
    }

    /**
     * With isNeedNotify false, the list, empty and error views still update, but neither
     * refreshDataFinish nor loadMoreDataFinish is called.
     */
    public void loadCoursePackageList(final int pageNo, final int pageSize, final String enterpriseCode,
                                      final boolean isNeedNotify) {
        Observable<ResponseModel<List<CoursePackage>>> observable = mModel.loadCoursePackageList(pageNo, pageSize, enterpriseCode);
        // The compose step turns the ResponseModel<List<CoursePackage>> stream into a plain
        // List<CoursePackage> stream, as the Observer type below requires.
        mSubscription[0] = observable.compose(RxJavaUtil.<List<CoursePackage>>applySchedulersAndHandleError())
                .subscribe(new Observer<List<CoursePackage>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // ThrowableUtil converts any Throwable into the AppErrorInfo that the view
                        // displays, and the empty view is then shown as well.
                        AppErrorInfo info = ThrowableUtil.throwableToAppErrorInfo(e);
                        mView.showErrorMessage(info);
                        mView.showEmptyView();
                        // Example: pageNo 1 gives isRefresh true and closes the refresh indicator.
                        // pageNo 3 gives false and closes the load-more indicator instead.
                        boolean isRefresh = pageNo == 1 ? true : false;
                        if(isNeedNotify){
                            if(isRefresh){
                                mView.refreshDataFinish(false);
                            }else {
                                mView.loadMoreDataFinish(false);
                            }
                        }

                    }

                    @Override
                    public void onNext(List<CoursePackage> coursePackageList) {
                        // An empty page shows the empty view whatever the pageNo, so a load-more
                        // that returns nothing also triggers it.
                        if(ListUtil.isNotEmptyList(coursePackageList)){
                            mView.showCoursePackageList(coursePackageList);
                        }else {
                            mView.showEmptyView();
                        }
                        boolean isRefresh = pageNo == 1 ? true : false;
                        if(isNeedNotify){
                            if(isRefresh){
                                mView.refreshDataFinish(true);
                            }else {
                                mView.loadMoreDataFinish(true);
                            }
                        }

                    }
                });
    }
}

/*
 * Model for an enterprise's course packages. loadCoursePackageList returns the ElsService
 * observable for one page of CoursePackage items without subscribing to it, so the caller owns
 * threading, error handling and cancellation.
 */
package com.galmetra.android.kxtx.home.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.els.api.ElsService;
import com.galmetra.android.kxtx.els.domain.CoursePackage;
import com.galmetra.android.kxtx.home.presenter.HomeEnterpriseCoursePackagePresenter;

import java.util.List;

import rx.Observable;

public class HomeEnterpriseCoursePackageModel extends BaseMVPModel {

    //操作层
    private HomeEnterpriseCoursePackagePresenter mHomeEnterpriseCoursePackagePresenter;

    public HomeEnterpriseCoursePackageModel(HomeEnterpriseCoursePackagePresenter homeEnterpriseCoursePackagePresenter) {
        mHomeEnterpriseCoursePackagePresenter = homeEnterpriseCoursePackagePresenter;
    }

    @Override
    protected void detachModel() {
        // Only delegates to the base class, because nothing is subscribed here that would need
        // cancelling.
        super.detachModel();
    }

    public Observable<ResponseModel<List<CoursePackage>>> loadCoursePackageList(final int pageIndex ,final int pageSize, String enterpriseCode) {
        ElsService elsService = ServiceManager.getService(ElsService.class);
        // Forwards the page index, page size and enterprise code in the same order, with no range
        // or null checks. This method itself never subscribes to the result.
        return elsService.loadCoursePackageList(pageIndex , pageSize , enterpriseCode);
    }
}

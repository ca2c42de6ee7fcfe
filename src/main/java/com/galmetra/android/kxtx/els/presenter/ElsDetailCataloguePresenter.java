/*
 * Forwards a course SCO list request to the model and routes its outcome back to the view. The
 * model calls getCourseScoListSuccess or getCourseScoListFailed when it finishes.
 */
package com.galmetra.android.kxtx.els.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.els.domain.CourseSco;
import com.galmetra.android.kxtx.els.model.ElsDetailCatalogueModel;
import com.galmetra.android.kxtx.els.view.ElsDetailCatalogueView;
import com.galmetra.android.kxtx.home.util.ListUtil;

import java.util.List;

public class ElsDetailCataloguePresenter extends BaseMVPPresenter<ElsDetailCatalogueView, ElsDetailCatalogueModel> {

    public ElsDetailCataloguePresenter(ElsDetailCatalogueView view) {
        attachView(view);

    }

    @Override
    protected ElsDetailCatalogueModel initModel() {
        return new ElsDetailCatalogueModel(this);
    }

    public void getCourseScoList(String courseId, String scoListJson, String enterpriseCode) {
        mModel.getCourseScoList(courseId, scoListJson, enterpriseCode);
    }

    /**
     * An empty or null list leaves the view untouched, so no empty catalogue is shown.
     */
    public void getCourseScoListSuccess(List<CourseSco> courseSco) {
        if (ListUtil.isNotEmptyList(courseSco)) {
            mView.showCoursCatalogueList(courseSco);
        }

    }

    /**
     * Errors go straight to the view.
     */
    public void getCourseScoListFailed(AppErrorInfo error) {
        mView.showErrorMessage(error);
    }

}

/*
 * Wires the course package summary view to its model: the view is attached in the constructor, and
 * initModel returns an ElsCoursePackageSummaryModel constructed with this presenter.
 */
package com.galmetra.android.kxtx.els.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.els.model.ElsCoursePackageSummaryModel;
import com.galmetra.android.kxtx.els.view.ElsCoursePackageSummaryView;

public class ElsCoursePackageSummaryPresenter extends BaseMVPPresenter<ElsCoursePackageSummaryView, ElsCoursePackageSummaryModel> {

    public ElsCoursePackageSummaryPresenter(ElsCoursePackageSummaryView view) {
        attachView(view);
    }

    @Override
    protected ElsCoursePackageSummaryModel initModel() {
        return new ElsCoursePackageSummaryModel(this);
    }
}

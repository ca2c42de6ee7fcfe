/*
 * Connects the course package catalogue view to its model: the constructor attaches the view, and
 * initModel builds an ElsCoursePackageCatalogueModel that holds a reference to this presenter.
 */
package com.galmetra.android.kxtx.els.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.els.model.ElsCoursePackageCatalogueModel;
import com.galmetra.android.kxtx.els.view.ElsCoursePackageCatalogueView;

public class ElsCoursePackageCataloguePresenter extends BaseMVPPresenter<ElsCoursePackageCatalogueView, ElsCoursePackageCatalogueModel> {

    public ElsCoursePackageCataloguePresenter(ElsCoursePackageCatalogueView view) {
        attachView(view);
    }

    @Override
    protected ElsCoursePackageCatalogueModel initModel() {
        return new ElsCoursePackageCatalogueModel(this);
    }

}

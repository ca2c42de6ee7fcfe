/*
 * Pairs the course list view with its model: the constructor attaches the view, and initModel
 * creates an ElsCourseListModel bound back to this presenter.
 */
package com.galmetra.android.kxtx.els.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.els.model.ElsCourseListModel;
import com.galmetra.android.kxtx.els.view.ElsCourseListView;

public class ElsCourseListPresenter extends BaseMVPPresenter<ElsCourseListView, ElsCourseListModel> {
    public ElsCourseListPresenter(ElsCourseListView view) {
        attachView(view);
    }

    @Override
    protected ElsCourseListModel initModel() {
        return new ElsCourseListModel(this);
    }
}

/*
 * Model of the exam main list MVP. It holds the presenter given to its constructor, and its
 * detachModel only delegates to the base class.
 */
package com.galmetra.android.kxtx.ems.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.ems.presenter.EmsMainListPresenter;

public class EmsMainListModel extends BaseMVPModel{

    private EmsMainListPresenter mEmsMainListPresenter;

    public EmsMainListModel(EmsMainListPresenter emsMainListPresenter) {
        mEmsMainListPresenter = emsMainListPresenter;
    }

    @Override
    protected void detachModel() {
        super.detachModel();
    }
}

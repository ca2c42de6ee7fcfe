/*
 * Keeps the presenter passed to it at construction and adds no data loading of its own; detaching
 * is left entirely to the base model.
 */
package com.galmetra.android.kxtx.els.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.els.presenter.ElsSubCategoryPresenter;

public class ElsSubCategoryModel extends BaseMVPModel {

    private ElsSubCategoryPresenter mElsSubCategoryPresenter;

    public ElsSubCategoryModel(ElsSubCategoryPresenter elsSubCategoryPresenter) {
        mElsSubCategoryPresenter = elsSubCategoryPresenter;
    }

    @Override
    protected void detachModel() {
        super.detachModel();
    }
}

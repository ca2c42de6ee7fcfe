/*
 * Model for editing a column's introduction; it stores its presenter and issues no requests
 * itself, and detachModel defers entirely to the base class.
 */
package com.galmetra.android.kxtx.column.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.column.presenter.ColumnEditIntroductionPresenter;

/**
 * Description: 编辑频道简介model层
 *
 * @see ColumnDetailModel
 */
public class ColumnEditIntroductionModel extends BaseMVPModel {
    private ColumnEditIntroductionPresenter mColumnEditIntroductionPresenter;

    public ColumnEditIntroductionModel(ColumnEditIntroductionPresenter columnEditIntroductionPresenter) {
        mColumnEditIntroductionPresenter = columnEditIntroductionPresenter;
    }

    @Override
    protected void detachModel() {
        super.detachModel();
    }
}

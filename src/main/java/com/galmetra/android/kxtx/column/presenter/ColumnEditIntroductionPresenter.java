/*
 * Binds a ColumnEditIntroductionView to a ColumnEditIntroductionModel and adds no operations of
 * its own; the model is created with this presenter as its only constructor argument.
 */
package com.galmetra.android.kxtx.column.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.column.model.ColumnEditIntroductionModel;
import com.galmetra.android.kxtx.column.view.ColumnEditIntroductionView;

public class ColumnEditIntroductionPresenter extends BaseMVPPresenter<ColumnEditIntroductionView,
        ColumnEditIntroductionModel> {

    public ColumnEditIntroductionPresenter(ColumnEditIntroductionView mView) {
        this.attachView(mView);
    }

    @Override
    protected ColumnEditIntroductionModel initModel() {
        return new ColumnEditIntroductionModel(this);
    }
}

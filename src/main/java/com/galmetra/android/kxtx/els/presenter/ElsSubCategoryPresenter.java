/*
 * Connects the sub-category screen's view to an ElsSubCategoryModel built with this presenter.
 * Apart from attaching the view in the constructor, it defines no requests or callbacks.
 */
package com.galmetra.android.kxtx.els.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.els.model.ElsSubCategoryModel;
import com.galmetra.android.kxtx.els.view.ElsSubCategoryView;

/**
 * 类简述：ELS子类目Presenter
 */
public class ElsSubCategoryPresenter extends BaseMVPPresenter<ElsSubCategoryView,ElsSubCategoryModel> {
    public ElsSubCategoryPresenter(ElsSubCategoryView view){
        attachView(view);
    }

    @Override
    protected ElsSubCategoryModel initModel() {
        return new ElsSubCategoryModel(this);
    }
}

/*
 * Connects the PDF screen's view to an ElsPdfModel built with this presenter. It defines no
 * requests or callbacks beyond attaching the view in the constructor.
 */
package com.galmetra.android.kxtx.els.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.els.model.ElsPdfModel;
import com.galmetra.android.kxtx.els.view.ElsPdfView;

/**
 * 类简述：课程中心pdf查看Presenter
 */
public class ElsPdfPresenter extends BaseMVPPresenter<ElsPdfView,ElsPdfModel> {
    public ElsPdfPresenter(ElsPdfView view){
        attachView(view);
    }

    @Override
    protected ElsPdfModel initModel() {
        return new ElsPdfModel(this);
    }
}

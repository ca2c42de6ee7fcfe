/*
 * Binds the address editing view to its model and exposes no request methods of its own; the
 * constructor attaches the view, and initModel creates the model with this presenter.
 */
package com.galmetra.android.kxtx.me.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.me.model.MeEditAdrModel;
import com.galmetra.android.kxtx.me.view.MeEditAdrView;

/**
 * <p>
 * 编辑地址管理页面
 * </p>
 */
public class MeEditAdrPresenter extends BaseMVPPresenter<MeEditAdrView, MeEditAdrModel> {

    public MeEditAdrPresenter(MeEditAdrView view) {
        attachView(view);
    }

    @Override
    protected MeEditAdrModel initModel() {
        return new MeEditAdrModel(this);
    }
}

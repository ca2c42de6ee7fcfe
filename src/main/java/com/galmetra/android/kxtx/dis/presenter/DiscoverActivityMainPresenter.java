/*
 * Binds the discovery main page's view to its model: the constructor attaches the view, and
 * initModel builds a DiscoverActivityMainModel that is given this presenter, so presenter and
 * model hold references to each other.
 */
package com.galmetra.android.kxtx.dis.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.dis.model.DiscoverActivityMainModel;
import com.galmetra.android.kxtx.dis.view.DiscoverActivityMainView;

/**
 * <p>展示器：发现，主页</p>
 *
 */
public class DiscoverActivityMainPresenter extends BaseMVPPresenter<DiscoverActivityMainView, DiscoverActivityMainModel> {

    public DiscoverActivityMainPresenter(DiscoverActivityMainView discoverActivityMainView) {
        this.attachView(discoverActivityMainView);
    }

    @Override
    protected DiscoverActivityMainModel initModel() {
        return new DiscoverActivityMainModel(this);
    }

}

/*
 * Activity that supplies a MeAdressDetailPresenter to BaseMVPActivity and leaves all creation work
 * to the base class.
 */
package com.galmetra.android.kxtx.me.ui;

import android.os.Bundle;

import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.me.presenter.MeAdressDetailPresenter;
import com.galmetra.android.kxtx.me.view.MeAdressDetailView;

public class MeAdressDetailActivity extends BaseMVPActivity<MeAdressDetailPresenter> implements MeAdressDetailView {

    /**
     * The base class calls this hook to get its presenter, and this activity is handed in as the
     * presenter's view.
     */
    @Override
    protected MeAdressDetailPresenter initPresenter() {
        return new MeAdressDetailPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

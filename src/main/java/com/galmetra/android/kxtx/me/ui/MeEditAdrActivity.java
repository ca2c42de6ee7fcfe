/*
 * Activity that supplies a MeEditAdrPresenter to BaseMVPActivity and leaves all creation work to
 * the base class.
 */
package com.galmetra.android.kxtx.me.ui;

import android.os.Bundle;

import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.me.presenter.MeEditAdrPresenter;
import com.galmetra.android.kxtx.me.view.MeEditAdrView;

public class MeEditAdrActivity extends BaseMVPActivity<MeEditAdrPresenter> implements MeEditAdrView {
    /**
     * The base class calls this hook, and this activity becomes the presenter's view.
     */
    @Override
    protected MeEditAdrPresenter initPresenter() {
        return new MeEditAdrPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

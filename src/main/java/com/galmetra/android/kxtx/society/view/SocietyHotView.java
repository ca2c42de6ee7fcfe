/*
 * MVP callbacks for the hot list: a deleted own share and a praise change on a given View.
 */
package com.galmetra.android.kxtx.society.view;

import android.view.View;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;

/**
 * 热门View
 *
 */
public interface SocietyHotView extends BaseMVPView {
    void onDeleteMyShareSuccess();

    void onPraiseStateChanged(View view);
}

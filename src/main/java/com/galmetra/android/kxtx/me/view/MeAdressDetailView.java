package com.galmetra.android.kxtx.me.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;

/**
 * 详细地址view
 */
public interface MeAdressDetailView extends BaseMVPView {
}

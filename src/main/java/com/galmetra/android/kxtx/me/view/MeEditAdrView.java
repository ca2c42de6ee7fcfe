package com.galmetra.android.kxtx.me.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;

/**
 * 编辑地址view
 */
public interface MeEditAdrView extends BaseMVPView {
}

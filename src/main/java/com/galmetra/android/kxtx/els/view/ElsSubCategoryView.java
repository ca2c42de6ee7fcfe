package com.galmetra.android.kxtx.els.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;

/**
 * <p/>
 * <p/>
 * 子类目界面
 */
public interface ElsSubCategoryView extends BaseMVPView {


}

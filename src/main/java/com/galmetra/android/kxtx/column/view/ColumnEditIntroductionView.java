package com.galmetra.android.kxtx.column.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;

/**
 * <p>视图：专栏编辑简介<p>
 *
 */
public interface ColumnEditIntroductionView extends BaseMVPView {

}

package com.galmetra.android.kxtx.global.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;

/**
 * <p>视图：查看图片</p>
 */
public interface CommonShowImageView extends BaseMVPView {
}

package com.galmetra.android.kxtx.me.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;

/**
 * 个人中心我的收藏页view
 */
public interface MeMyCollectionView extends BaseMVPView {
}

package com.galmetra.android.kxtx.study.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;

/**
 * 学习之学员view
 */
public interface StudyPersonalView extends BaseMVPView {
	/** 修改列表View重新加载数据 */
	void updateListView();
}

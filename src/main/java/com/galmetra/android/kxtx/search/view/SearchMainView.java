/*
 * Declares one action a search screen view adds to the base MVP view: hiding its history list.
 */
package com.galmetra.android.kxtx.search.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;

/**
 * 搜索页面MVP的V层,用于跟具体页面交互
 */
public interface SearchMainView extends BaseMVPView {
	void hideHistoryListView();
}

/*
 * Presenter for the exam list screen: the constructor attaches the given view, and initModel
 * supplies an EmsMainListModel that points back to this presenter.
 */
package com.galmetra.android.kxtx.ems.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.ems.model.EmsMainListModel;
import com.galmetra.android.kxtx.ems.view.EmsMainListView;

public class EmsMainListPresenter extends BaseMVPPresenter<EmsMainListView, EmsMainListModel>{
	public EmsMainListPresenter(EmsMainListView view) {
		attachView(view);
	}

	@Override
	protected EmsMainListModel initModel() {
		return new EmsMainListModel(this);
	}
}

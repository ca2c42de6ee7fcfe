/*
 * Connects the collection list view to its model and adds no request or callback methods; the
 * constructor attaches the view, and initModel creates the model with this presenter.
 */
package com.galmetra.android.kxtx.me.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.me.model.MeMyCollectionModel;
import com.galmetra.android.kxtx.me.view.MeMyCollectionView;

/**
 * <p>
 * 我的收藏presenter
 * </p>
 */
public class MeMyCollectionPresenter extends BaseMVPPresenter<MeMyCollectionView, MeMyCollectionModel> {

	public MeMyCollectionPresenter(MeMyCollectionView view) {
		attachView(view);
	}

	@Override
	protected MeMyCollectionModel initModel() {
		return new MeMyCollectionModel(this);
	}
}

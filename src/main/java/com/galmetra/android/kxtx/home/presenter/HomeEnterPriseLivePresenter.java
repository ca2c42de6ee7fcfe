/*
 * Loads enterprise live activity pages. This presenter subscribes itself to the observable from
 * HomeEnterPriseLiveModel and renders the result directly, with no model callbacks. pageNo == 1
 * counts as a refresh and any other page as load-more. isFirstNotify decides whether the matching
 * indicator is ended at all.
 */
package com.galmetra.android.kxtx.home.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.home.model.HomeEnterPriseLiveModel;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.kxtx.home.view.HomeEnterPriseLiveView;
import com.galmetra.android.kxtx.live.domain.MsVHallActivity;

import java.util.List;

import rx.Observable;
import rx.Observer;

public class HomeEnterPriseLivePresenter extends BaseMVPPresenter<HomeEnterPriseLiveView, HomeEnterPriseLiveModel> {

	public HomeEnterPriseLivePresenter(HomeEnterPriseLiveView view) {
		attachView(view);
	}

	@Override
	protected HomeEnterPriseLiveModel initModel() {
		return new HomeEnterPriseLiveModel(this);
	}

	/**
	 * pageNo and isFirstNotify are final because the anonymous observer reads them when the result
	 * arrives.
	 */
	public void loadLiveList(final int pageNo, int count, String enterpriseCode, final boolean isFirstNotify) {
		Observable<ResponseModel<List<MsVHallActivity>>> observable = mModel.loadLiveList(pageNo, count, enterpriseCode);
		// Held in slot 0 of the inherited mSubscription array; a new call overwrites the previous
		// subscription there.
		mSubscription[0] = observable.compose(RxJavaUtil.<List<MsVHallActivity>>applySchedulersAndHandleError())
				.subscribe(new Observer<List<MsVHallActivity>>() {
					@Override
					public void onCompleted() {}
					@Override
					public void onError(Throwable throwable) {
						AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(throwable);
						mView.showErrorMessage(appErrorInfo);
						mView.showEmptyView();
						
						// Example: a failure on pageNo 1 calls refreshDataFinish(false), and one
						// on pageNo 3 calls loadMoreDataFinish(false), but only when isFirstNotify
						// is true.
						boolean isRefresh = pageNo == 1;
						
						if(isFirstNotify){
							if (isRefresh) {
								mView.refreshDataFinish(false);
							} else {
								mView.loadMoreDataFinish(false);
							}
						}
					}
					@Override
					public void onNext(List<MsVHallActivity> bean) {
						if(ListUtil.isNotEmptyList(bean)){
							mView.showLiveList(bean);
						}else{
							// Any empty page shows the empty view, including an empty later page
							// after earlier pages loaded.
							mView.showEmptyView();
						}
						
						boolean isRefresh = pageNo == 1;
						// Same page rule as onError, but reports success with true.
						if(isFirstNotify){
							if (isRefresh) {
								mView.refreshDataFinish(true);
							} else {
								mView.loadMoreDataFinish(true);
							}
						}
					}
		});
	}
}

/*
 * Runs the keyword search for the search screen and reports the outcome to the presenter that
 * created it. searchSourceByKeyword gets the service from ServiceManager and requests one page of
 * course results. It then applies the RxJavaUtil transformer, which turns the ResponseModel stream
 * into plain SearchResult values. Each result goes to searchResultSuccess. An error is converted
 * to AppErrorInfo and goes to searchResultFailed.
 */
package com.galmetra.android.kxtx.search.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.search.api.SearchService;
import com.galmetra.android.kxtx.search.domain.SearchResult;
import com.galmetra.android.kxtx.search.presenter.SearchMainPresenter;

import rx.Observable;
import rx.Observer;

public class SearchMainModel extends BaseMVPModel {

    private SearchMainPresenter mSearchMainPresenter;

    public SearchMainModel(SearchMainPresenter presenter) {
        mSearchMainPresenter = presenter;
    }

    public void searchSourceByKeyword(String keyword) {
        SearchService service = ServiceManager.getService(SearchService.class);
        // Page 1 with size 20, so only the first twenty matches of type COURSE are requested; this
        // class never asks for a later page.
        Observable<ResponseModel<SearchResult>> observable = service.search(
                1, 20, "COURSE", keyword);
        // The subscription is stored in the inherited mSubscription field. A second search
        // overwrites that handle without unsubscribing the first one here.
        mSubscription = observable.compose(RxJavaUtil.<SearchResult>applySchedulersAndHandleError())
                .subscribe(new Observer<SearchResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mSearchMainPresenter.searchResultFailed(ThrowableUtil.throwableToAppErrorInfo(e));
                    }

                    @Override
                    public void onNext(SearchResult searchResult) {
                        mSearchMainPresenter.searchResultSuccess(searchResult);
                    }
                });
    }

    @Override
    protected void detachModel() {
        super.detachModel();
    }
}

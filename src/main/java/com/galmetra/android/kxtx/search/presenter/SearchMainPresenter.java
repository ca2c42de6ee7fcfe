/*
 * Links the search view to its model. loadData shows progress, hides the history list and starts
 * the model's search. The model then calls back into searchResultSuccess or searchResultFailed,
 * and both hide the progress indicator. Only the failure path passes anything on to the view,
 * namely the error. The constructor attaches the view, and initModel gives this presenter to the
 * model so its callbacks land here.
 */
package com.galmetra.android.kxtx.search.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.search.domain.SearchResult;
import com.galmetra.android.kxtx.search.model.SearchMainModel;
import com.galmetra.android.kxtx.search.view.SearchMainView;

public class SearchMainPresenter extends BaseMVPPresenter<SearchMainView, SearchMainModel> {

    public SearchMainPresenter(SearchMainView searchMainView) {
        super.attachView(searchMainView);
    }

    @Override
    protected SearchMainModel initModel() {
        return new SearchMainModel(this);
    }

    public void loadData(String keyword) {
        mView.showProgress();
        mView.hideHistoryListView();
        mModel.searchSourceByKeyword(keyword);
    }

    public void searchResultSuccess(SearchResult searchResult) {
        mView.hideProgress();
    }

    public void searchResultFailed(AppErrorInfo appErrorInfo) {
        mView.hideProgress();
        mView.showErrorMessage(appErrorInfo);
    }
}

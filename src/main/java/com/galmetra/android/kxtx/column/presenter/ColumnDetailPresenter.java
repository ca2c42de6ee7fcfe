/*
 * Loads a column's detail and follows or unfollows the column for a ColumnDetailView. Each of the
 * three calls shows progress, asks the model for an observable, runs it through the shared
 * scheduler and error transform, and on a value hides progress and notifies the view. Each request
 * kind stores its subscription in its own slot of the inherited array (0 for detail, 1 for follow,
 * 2 for unfollow), so starting one does not replace the reference held for another.
 */
package com.galmetra.android.kxtx.column.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.base.BaseObserver;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.column.domain.ColumnInfo;
import com.galmetra.android.kxtx.column.model.ColumnDetailModel;
import com.galmetra.android.kxtx.column.view.ColumnDetailView;

import rx.Observable;

public class ColumnDetailPresenter extends BaseMVPPresenter<ColumnDetailView, ColumnDetailModel> {

    public ColumnDetailPresenter(ColumnDetailView mView) {
        this.attachView(mView);
    }


    public void loadColumnDetail(String columnId, String columnCorpCode) {
        mView.showProgress();
        Observable<ResponseModel<ColumnInfo>> columnDetailObservable = mModel.loadColumnDetail(columnId,
                columnCorpCode);
        mSubscription[0] = columnDetailObservable
                .compose(RxJavaUtil.applySchedulersAndHandleError())
                .subscribe(new BaseObserver<ColumnInfo>(mView) {
                    // Only onNext is overridden; after an error, the progress shown above is left
                    // to whatever BaseObserver does with the view it was given.
                    @Override
                    public void onNext(ColumnInfo columnInfo) {
                        // mView is read again when the result arrives, and both view calls are
                        // skipped if it has become null by then.
                        if (ColumnDetailPresenter.this.mView != null) {
                            ColumnDetailPresenter.this.mView.hideProgress();
                            ColumnDetailPresenter.this.mView.showColumnDetail(columnInfo);
                        }
                    }
                });
    }

    public void attentionColumn(String columnId, String columnCorpCode) {
        mView.showProgress();
        Observable<ResponseModel<Void>> attentionColumnObservable = mModel.attentionColumn(columnId, columnCorpCode);
        mSubscription[1] = attentionColumnObservable
                .compose(RxJavaUtil.applySchedulersAndHandleError())
                .subscribe(new BaseObserver<Void>(mView) {
                    @Override
                    public void onNext(Void result) {
                        if (ColumnDetailPresenter.this.mView != null) {
                            ColumnDetailPresenter.this.mView.hideProgress();
                            ColumnDetailPresenter.this.mView.attentionColumnSuccess();
                        }
                    }
                });
    }

    public void cancelAttentionColumn(String columnId, String columnCorpCode) {
        mView.showProgress();
        Observable<ResponseModel<Void>> cancelAttentionColumnObservable = mModel
                .cancelAttentionColumn(columnId, columnCorpCode);
        mSubscription[2] = cancelAttentionColumnObservable
                .compose(RxJavaUtil.applySchedulersAndHandleError())
                .subscribe(new BaseObserver<Void>(mView) {
                    @Override
                    public void onNext(Void result) {
                        if (ColumnDetailPresenter.this.mView != null) {
                            ColumnDetailPresenter.this.mView.hideProgress();
                            ColumnDetailPresenter.this.mView.cancelAttentionColumnSuccess();
                        }
                    }
                });
    }

    @Override
    protected ColumnDetailModel initModel() {
        return new ColumnDetailModel(this);
    }
}

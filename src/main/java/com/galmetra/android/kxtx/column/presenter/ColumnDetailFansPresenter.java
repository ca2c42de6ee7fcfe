/*
 * Loads one page of a column's fans for a ColumnDetailFansView. loadFansList asks the model for an
 * observable of user records, applies the shared scheduler and error transform from RxJavaUtil,
 * and hands each emitted list to the view; initModel builds the model with this presenter as its
 * argument.
 */
package com.galmetra.android.kxtx.column.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.base.BaseObserver;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.mapper.UserInfo;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.column.model.ColumnDetailFansModel;
import com.galmetra.android.kxtx.column.view.ColumnDetailFansView;

import java.util.List;

import rx.Observable;

public class ColumnDetailFansPresenter extends BaseMVPPresenter<ColumnDetailFansView, ColumnDetailFansModel> {

    public ColumnDetailFansPresenter(ColumnDetailFansView mView) {
        this.attachView(mView);
    }

    public void loadFansList(Integer page, Integer pageSize, String columnId, String columnCorpCode) {
        Observable<ResponseModel<List<UserInfo>>> fansListObservable = mModel
                .getFansList(page, pageSize, columnId, columnCorpCode);
        // The subscription is kept in slot 0 of the inherited array, and only onNext is
        // overridden, so errors and completion are left to BaseObserver, which is constructed with
        // the view.
        mSubscription[0] = fansListObservable
                .compose(RxJavaUtil.applySchedulersAndHandleError())
                .subscribe(new BaseObserver<List<UserInfo>>(mView) {
                    @Override
                    public void onNext(List<UserInfo> userInfoList) {
                        ColumnDetailFansPresenter.this.mView.showFansList(userInfoList);
                    }
                });
    }

    @Override
    protected ColumnDetailFansModel initModel() {
        return new ColumnDetailFansModel(this);
    }
}

/*
 * Loads one page of a column's works, as course records, for a ColumnDetailWorksView.
 * loadWorksList gets an observable from the model, applies the shared scheduler and error
 * transform, and passes each emitted list to showCourseList; initModel builds the model with this
 * presenter as its argument.
 */
package com.galmetra.android.kxtx.column.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.base.BaseObserver;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.column.model.ColumnDetailWorksModel;
import com.galmetra.android.kxtx.column.view.ColumnDetailWorksView;
import com.galmetra.android.kxtx.els.domain.CourseInfo;

import java.util.List;

import rx.Observable;

public class ColumnDetailWorksPresenter extends BaseMVPPresenter<ColumnDetailWorksView, ColumnDetailWorksModel> {

    public ColumnDetailWorksPresenter(ColumnDetailWorksView mView) {
        this.attachView(mView);
    }

    public void loadWorksList(Integer page, Integer pageSize, String columnId, String columnCorpCode) {
        Observable<ResponseModel<List<CourseInfo>>> worksListObservable = mModel
                .getWorksList(page, pageSize, columnId, columnCorpCode);
        // Slot 0 of the inherited subscription array holds this request; errors and completion go
        // to BaseObserver, which is constructed with the view.
        mSubscription[0] = worksListObservable
                .compose(RxJavaUtil.applySchedulersAndHandleError())
                .subscribe(new BaseObserver<List<CourseInfo>>(mView) {
                    @Override
                    public void onNext(List<CourseInfo> worksList) {
                        ColumnDetailWorksPresenter.this.mView.showCourseList(worksList);
                    }
                });
    }

    @Override
    protected ColumnDetailWorksModel initModel() {
        return new ColumnDetailWorksModel(this);
    }
}

/*
 * Drives the notes tab of a column detail screen: paging notes, deleting the user's share, and
 * praising or un-praising a note. Loading runs through an RxJava subscription here, while delete,
 * praise and cancel are only forwarded to the model. Since the model is built with this presenter,
 * the public Success and Failed methods are the route back to the view.
 */
package com.galmetra.android.kxtx.column.presenter;

import android.view.View;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.base.BaseObserver;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.column.model.ColumnDetailNotesModel;
import com.galmetra.android.kxtx.column.view.ColumnDetailNotesView;
import com.galmetra.android.kxtx.society.domain.SocietyContent;

import java.util.List;

import rx.Observable;

public class ColumnDetailNotesPresenter extends BaseMVPPresenter<ColumnDetailNotesView, ColumnDetailNotesModel> {

    public ColumnDetailNotesPresenter(ColumnDetailNotesView mView) {
        this.attachView(mView);
    }

    public void loadWorksList(Integer page, Integer pageSize, String columnId, String columnCorpCode) {
        Observable<ResponseModel<List<SocietyContent>>> notesListObservable = mModel
                .getNotesList(page, pageSize, columnId, columnCorpCode);
        // Same pattern as the other list loaders: slot 0 holds the subscription and BaseObserver
        // handles everything but onNext.
        mSubscription[0] = notesListObservable
                .compose(RxJavaUtil.applySchedulersAndHandleError())
                .subscribe(new BaseObserver<List<SocietyContent>>(mView) {
                    @Override
                    public void onNext(List<SocietyContent> notesList) {
                        ColumnDetailNotesPresenter.this.mView.showSocietyContentList(notesList);
                    }
                });
    }

    /**
     * Progress is shown here and hidden only in deleteUserShareSuccess or deleteUserShareFailed,
     * so each delete needs one of those two to follow.
     */
    public void deleteUserShare(String columnId, String columnCorpCode) {
        mView.showProgress();
        mModel.deleteUserShare(columnId, columnCorpCode);
    }

    public void deleteUserShareSuccess() {
        mView.hideProgress();
        mView.onDeleteMyShareSuccess();
    }

    public void deleteUserShareFailed(AppErrorInfo appError) {
        mView.hideProgress();
        mView.showErrorMessage(appError);
    }

    /**
     * animView is passed to the model untouched; praiseSuccess takes a View and hands it on to
     * onPraiseStateChanged.
     */
    public void praise(SocietyContent user, String columnId, String columnCorpCode, View animView) {
        mModel.praise(user, columnId, columnCorpCode, animView);
    }

    public void praiseSuccess(View animView) {
        mView.onPraiseStateChanged(animView);
    }

    public void praiseFailed(AppErrorInfo appError) {
        mView.showErrorMessage(appError);
    }

    public void cancelPraise(SocietyContent user, String columnId, String columnCorpCode) {
        mModel.cancelPraise(user, columnId, columnCorpCode);
    }

    /**
     * The view receives null here instead of an animation view, so onPraiseStateChanged must
     * accept a null argument.
     */
    public void cancelPraiseSuccess() {
        mView.onPraiseStateChanged(null);
    }

    public void cancelPraiseFailed(AppErrorInfo appError) {
        mView.showErrorMessage(appError);
    }

    @Override
    protected ColumnDetailNotesModel initModel() {
        return new ColumnDetailNotesModel(this);
    }
}

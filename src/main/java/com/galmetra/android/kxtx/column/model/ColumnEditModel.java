/*
 * Carries the two network steps of editing a column. uploadColumnPortrait uploads a local image
 * file and reports the resulting stored file id to the presenter. editColumnInfo sends the column
 * id, corp code, introduction and a portrait stored file id to ColumnService.editColumn. The
 * upload hands back the same kind of id that editColumnInfo takes, so a newly chosen portrait has
 * to be uploaded before its id can be sent with the edit.
 */
package com.galmetra.android.kxtx.column.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.FileUploadResult;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.kxtx.app.utils.FileUploadUtil;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.column.api.ColumnService;
import com.galmetra.android.kxtx.column.presenter.ColumnEditPresenter;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

/**
 * Description: 编辑频道model层
 *
 * @see ColumnDetailModel
 */
public class ColumnEditModel extends BaseMVPModel {
    private ColumnEditPresenter mColumnEditPresenter;
    /**
     * Tracks only the edit request; the upload's subscription goes into the inherited
     * mSubscription field.
     */
    private Subscription mEditSubscription;

    public ColumnEditModel(ColumnEditPresenter columnEditPresenter) {
        mColumnEditPresenter = columnEditPresenter;
    }

    /**
     * A still-running edit request is unsubscribed after the base detach, so editColumnInfoSuccess
     * or editColumnInfoFailed no longer reach the presenter.
     */
    @Override
    protected void detachModel() {
        super.detachModel();
        if (mEditSubscription != null && !mEditSubscription.isUnsubscribed()) {
            mEditSubscription.unsubscribe();
        }
    }

    /**
     * 上传频道头像
     */
    public void uploadColumnPortrait(String filePath) {
        Observable<FileUploadResult> observable = FileUploadUtil.uploadNormalFile(filePath);
        // The upload emits a FileUploadResult rather than a ResponseModel, so only applySchedulers
        // is composed here, with no response unwrapping.
        mSubscription = observable.compose(RxJavaUtil.<FileUploadResult>applySchedulers())
                .subscribe(new Observer<FileUploadResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        //展示错误信息
                        mColumnEditPresenter.uploadColumnPortraitFailed(ThrowableUtil
                                .throwableToAppErrorInfo(e));
                    }

                    @Override
                    public void onNext(FileUploadResult fileUploadResult) {
                        // A null upload result is still reported as success, with an empty stored
                        // file id, so the presenter has to treat an empty id as having no uploaded
                        // portrait.
                        mColumnEditPresenter.uploadColumnPortraitSuccess(
                                fileUploadResult != null ? fileUploadResult
                                        .getStoredFileId() : "");
                    }
                });
    }

    /**
     * 编辑频道信息
     */
    public void editColumnInfo(String columnId, String columnCorpCode, String columnIntroduction, String
            portraitStoredFileId) {
        ColumnService columnService = ServiceManager.getService(ColumnService.class);
        // portraitStoredFileId is expected to be an id from a prior upload; it and the
        // introduction go out as query parameters of a GET request.
        Observable<ResponseModel<Void>> observable = columnService.editColumn(columnId, columnCorpCode,
                columnIntroduction, portraitStoredFileId);
        // The ResponseModel<Void> is unwrapped to Void, so onNext carries no data and its arrival
        // alone means the edit succeeded.
        mEditSubscription = observable.compose(RxJavaUtil.<Void>applySchedulersAndHandleError())
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        //展示错误信息
                        mColumnEditPresenter.editColumnInfoFailed(ThrowableUtil.throwableToAppErrorInfo(e));
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        mColumnEditPresenter.editColumnInfoSuccess();
                    }
                });
    }
}

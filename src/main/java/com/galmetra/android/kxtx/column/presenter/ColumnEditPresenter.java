/*
 * Uploads a column portrait and saves the column's name and portrait for a ColumnEditView. Both
 * actions show progress and forward to the model, which is built with this presenter; the public
 * Success and Failed methods are the route back, and each hides progress before updating the view.
 * editColumnInfo takes a portraitStoredFileId, the kind of value uploadColumnPortraitSuccess hands
 * to the view.
 */
package com.galmetra.android.kxtx.column.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.column.model.ColumnEditModel;
import com.galmetra.android.kxtx.column.view.ColumnEditView;

public class ColumnEditPresenter extends BaseMVPPresenter<ColumnEditView, ColumnEditModel> {

    public ColumnEditPresenter(ColumnEditView mView) {
        this.attachView(mView);
    }

    public void uploadColumnPortrait(String filePath) {
        mView.showProgress();
        mModel.uploadColumnPortrait(filePath);
    }

    public void uploadColumnPortraitSuccess(String portraitStoredFileId) {
        mView.hideProgress();
        mView.onUploadPortraitSuccess(portraitStoredFileId);
    }

    public void uploadColumnPortraitFailed(AppErrorInfo appError) {
        mView.hideProgress();
        mView.showErrorMessage(appError);
    }

    public void editColumnInfo(String columnId, String columnCorpCode, String columnName,
            String portraitStoredFileId) {
        mView.showProgress();
        mModel.editColumnInfo(columnId, columnCorpCode, columnName, portraitStoredFileId);
    }

    /**
     * No result value comes back on success; the view is only told through setBackNotified.
     */
    public void editColumnInfoSuccess() {
        mView.hideProgress();
        mView.setBackNotified();
    }

    public void editColumnInfoFailed(AppErrorInfo appError) {
        mView.hideProgress();
        mView.showErrorMessage(appError);
    }

    @Override
    protected ColumnEditModel initModel() {
        return new ColumnEditModel(this);
    }
}

/*
 * Presenter for choosing pictures from the device albums. It asks HarvestPicSelectModel for
 * folders and for paged pictures and turns the model's callbacks into grid and folder-list updates
 * on the view. Every callback hides the progress indicator shown when its request started.
 */
package com.galmetra.android.kxtx.harvest.presenter;

import android.app.Activity;
import android.content.Context;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.harvest.model.HarvestPicSelectModel;
import com.galmetra.android.kxtx.harvest.view.HarvestPicSelectView;
import com.galmetra.android.kxtx.tam.domain.AlbumFolder;
import com.galmetra.android.kxtx.tam.domain.AlbumImage;

import java.util.List;

/**
 * 图片选择Presenter
 */
public class HarvestPicSelectPresenter extends BaseMVPPresenter<HarvestPicSelectView, HarvestPicSelectModel> {

    public HarvestPicSelectPresenter(HarvestPicSelectView harvestPicSelectView) {
        super.attachView(harvestPicSelectView);
    }

    @Override
    protected HarvestPicSelectModel initModel() {
        return new HarvestPicSelectModel(this);
    }

    /**
     * The Activity is passed through to the model, which does the album loading.
     */
    public void loadAlbumPictures(String folderId, int pageNo, Activity activity) {
        mView.showProgress();
        mModel.loadAlbumPictures(folderId, pageNo, activity);
    }

    /**
     * Page 0 replaces the grid contents through refreshGridview. Any other page number goes to
     * updataGridview with the new page's pictures.
     */
    public void loadAlbumPicturesSuccess(int pageNo, List<AlbumImage> picturesPathList) {
        mView.hideProgress();
        if (pageNo == 0) {
            mView.refreshGridview(picturesPathList);
        } else {
            mView.updataGridview(picturesPathList);
        }

    }

    public void loadAlbumPicturesFailed(AppErrorInfo appErrorInfo) {
        mView.hideProgress();
        mView.showErrorMessage(appErrorInfo);
    }

    /**
     * An empty first page hides the grid. An empty later page only hides progress, so the pictures
     * already shown stay visible.
     */
    public void loadAlbumPicturesEmpty(int pageNo) {
        mView.hideProgress();
        if (pageNo == 0) {
            mView.hideGridview();
        }
    }

    public void getAlbumFolderList(Context context) {
        mView.showProgress();
        mModel.loadAlbumFolderList(context);
    }

    public void getAlbumFolderListSuccess(List<AlbumFolder> albumFolders) {
        mView.hideProgress();
        mView.showFolderList(albumFolders);
    }

    public void getAlbumFolderListFailed(AppErrorInfo appErrorInfo) {
        mView.hideProgress();
        mView.showErrorMessage(appErrorInfo);
    }
}

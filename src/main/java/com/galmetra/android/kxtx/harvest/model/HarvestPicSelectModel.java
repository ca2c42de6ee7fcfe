/*
 * Loads device album data for HarvestPicSelectPresenter on AsyncTask background threads. One
 * method returns a page of images for a folder and the other returns the folder list. Both read
 * from ImageAlbumUtil, call cursorAllAlbum only when what it holds is empty, and then read again.
 * Results reach the presenter from onPostExecute on the main thread.
 */
package com.galmetra.android.kxtx.harvest.model;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.harvest.presenter.HarvestPicSelectPresenter;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.kxtx.tam.domain.AlbumFolder;
import com.galmetra.android.kxtx.tam.domain.AlbumImage;
import com.galmetra.android.kxtx.tam.util.ImageAlbumUtil;

import java.util.List;
import java.util.Map;

public class HarvestPicSelectModel extends BaseMVPModel {

    private HarvestPicSelectPresenter mHarvestPicSelectPresenter;

    public HarvestPicSelectModel(HarvestPicSelectPresenter harvestPicSelectPresenter) {
        this.mHarvestPicSelectPresenter = harvestPicSelectPresenter;
    }

    @Override
    protected void detachModel() {
        super.detachModel();
    }

    /**
     * 加载 相册里面的 图片
     */
    public void loadAlbumPictures(final String folderId, final int pageNo, final Activity activity) {
        new AsyncTask<Void, Void, List<AlbumImage>>() {
            @Override
            protected List<AlbumImage> doInBackground(Void... voids) {
                // Runs off the main thread; the activity is the Context handed to
                // ImageAlbumUtil.getInstance.
                ImageAlbumUtil imageAlbumUtil = ImageAlbumUtil.getInstance(activity);
                Map<String, List<AlbumImage>> map = imageAlbumUtil.getFolderImageMap();
                if (map == null || map.isEmpty()) {
                    imageAlbumUtil.cursorAllAlbum();
                }
                map = imageAlbumUtil.getFolderImageMap();
                // Returns null when folderId has no entry, and onPostExecute treats that as
                // nothing to report.
                return map.get(folderId);
            }

            @Override
            protected void onPostExecute(List<AlbumImage> albumImages) {
                super.onPostExecute(albumImages);
                // A null list makes no presenter call at all, so the view gets neither a success
                // nor an empty callback.
                if (albumImages != null) {
                    // pageNo and the fixed 180 go to ListUtil.getPageList. An empty page reports
                    // loadAlbumPicturesEmpty with the same pageNo; otherwise the page goes to
                    // loadAlbumPicturesSuccess.
                    List<AlbumImage> showImageList = ListUtil.getPageList(albumImages, pageNo, 180);
                    if (ListUtil.isEmptyList(showImageList)) {
                        mHarvestPicSelectPresenter.loadAlbumPicturesEmpty(pageNo);
                    } else {
                        mHarvestPicSelectPresenter.loadAlbumPicturesSuccess(pageNo, showImageList);
                    }
                }

            }
        }.execute();

    }

    /**
     * 加载 相册列表
     */
    public void loadAlbumFolderList(final Context context) {
        new AsyncTask<Void, Void, List<AlbumFolder>>() {
            @Override
            protected List<AlbumFolder> doInBackground(Void... voids) {
                ImageAlbumUtil imageAlbumUtil = ImageAlbumUtil.getInstance(context);
                List<AlbumFolder> albumFolderList = imageAlbumUtil.getFolders();
                // Same check-then-load pattern as loadAlbumPictures, applied to the folder list.
                if (ListUtil.isEmptyList(albumFolderList)) {
                    imageAlbumUtil.cursorAllAlbum();
                }
                albumFolderList = imageAlbumUtil.getFolders();
                return albumFolderList;
            }

            @Override
            protected void onPostExecute(List<AlbumFolder> albumFolderList) {
                super.onPostExecute(albumFolderList);
                // Called every time, even when the list is empty or null.
                mHarvestPicSelectPresenter.getAlbumFolderListSuccess(albumFolderList);
            }
        }.execute();
    }
}

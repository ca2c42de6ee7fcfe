package com.galmetra.android.kxtx.harvest.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;
import com.galmetra.android.kxtx.tam.domain.AlbumFolder;
import com.galmetra.android.kxtx.tam.domain.AlbumImage;

import java.util.List;

/**
 * 从相册选择页面接口
 */
public interface HarvestPicSelectView extends BaseMVPView {

    /**
     * 显示相册列表
     *
     * @param albumFolders
     */
    public void showFolderList(List<AlbumFolder> albumFolders);

    /**
     * 显示图片列表
     *
     */
    public void refreshGridview(List<AlbumImage> newImageList);

    /**
     * 更新显示图片列表
     *
     */
    public void updataGridview(List<AlbumImage> newImageList);

    /**
     * 隐藏显示图片列表
     *
     */
    public void hideGridview();
}

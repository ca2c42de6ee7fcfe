package com.galmetra.android.kxtx.column.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;

/**
 * <p>视图：专栏编辑<p>
 *
 */
public interface ColumnEditView extends BaseMVPView {

    /**
     * Description: 上传头像成功并更新url
     * @param url
     */
    void onUploadPortraitSuccess(String url);

    /**
     * Description: 设置回调
     */
    void setBackNotified();
}

package com.galmetra.android.kxtx.column.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;
import com.galmetra.android.kxtx.column.domain.ColumnInfo;

/**
 * <p>视图：专栏详情</p>
 *
 */
public interface ColumnDetailView extends BaseMVPView {

    /**
     * Description: 展现专栏详情
     * @param columnInfo
     */
    void showColumnDetail(ColumnInfo columnInfo);

    /**
     * Description: 关注专栏成功通知页面
     */
    void attentionColumnSuccess();

    /**
     * Description: 取消关注专栏成功通知页面
     */
    void cancelAttentionColumnSuccess();
}

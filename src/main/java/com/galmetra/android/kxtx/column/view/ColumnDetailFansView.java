package com.galmetra.android.kxtx.column.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;
import com.galmetra.android.kxtx.app.mapper.UserInfo;

import java.util.List;

/**
 * <p>视图：专栏详情>粉丝</p>
 *
 */
public interface ColumnDetailFansView extends BaseMVPView {

    /**
     * Description: 显示粉丝列表
     * @param fansList
     */
    void showFansList(List<UserInfo> fansList);
}

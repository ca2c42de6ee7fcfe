package com.galmetra.android.kxtx.column.view;

import android.view.View;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;
import com.galmetra.android.kxtx.society.domain.SocietyContent;

import java.util.List;

/**
 * <p>视图：专栏详情>笔记</p>
 *
 */
public interface ColumnDetailNotesView extends BaseMVPView {

    /**
     * Description: 显示笔记列表
     * @param societyContentList
     */
    void showSocietyContentList(List<SocietyContent> societyContentList);

    /**
     * Description: 点赞状态改变
     * @param praiseIv
     */
    void onPraiseStateChanged(View praiseIv);

    /**
     * Description: 删除我的分享后的页面更新
     */
    void onDeleteMyShareSuccess();
}

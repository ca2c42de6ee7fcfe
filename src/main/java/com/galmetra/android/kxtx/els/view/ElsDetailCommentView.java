package com.galmetra.android.kxtx.els.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;

/**
 * <p/>
 * <p/>
 * 评论模块
 */
public interface ElsDetailCommentView extends BaseMVPView{


    /**
     * 刷新评论列表 更新tab名称
     */
    void updateCommentList();

    /**
     * 删除评论成功回调
     */
    void onDeleteCommentSuccess();


}

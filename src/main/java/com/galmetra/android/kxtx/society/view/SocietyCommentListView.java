/*
 * MVP view callbacks that a presenter calls after a comment is sent or deleted successfully.
 */
package com.galmetra.android.kxtx.society.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;

/**
 * 评论列表View接口
 *
 */
public interface SocietyCommentListView  extends BaseMVPView{

    void onSendCommentSuccess();

    void onDeleteCommentSuccess();
}

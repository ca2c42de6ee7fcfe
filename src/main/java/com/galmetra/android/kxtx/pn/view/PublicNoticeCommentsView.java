/*
 * Callbacks the comments presenter makes on its view after a send or a delete succeeds.
 */
package com.galmetra.android.kxtx.pn.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;

public interface PublicNoticeCommentsView extends BaseMVPView{
	
	/**
	 * 评论列表数据更新
	 */
	public void updateCommentList();
	
	/**
	 * 删除评论成功
	 */
	public void onDeleteCommentSuccess();

}

/*
 * Turns the comment screen's send and delete requests into model calls, showing progress before
 * each one. The model answers through the success and failure methods below: each one hides the
 * progress, then either refreshes the list or shows the error.
 */
package com.galmetra.android.kxtx.pn.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.pn.model.PublicNoticeCommentsModel;
import com.galmetra.android.kxtx.pn.view.PublicNoticeCommentsView;

public class PublicNoticeCommentsPresenter extends BaseMVPPresenter<PublicNoticeCommentsView, PublicNoticeCommentsModel> {
	
	public PublicNoticeCommentsPresenter(PublicNoticeCommentsView appView){
		attachView(appView);
	}
	
	@Override
	protected PublicNoticeCommentsModel initModel() {
		
		// Gives the model this presenter, whose success and failure methods match what a finished
		// request needs to report.
		return new PublicNoticeCommentsModel(this);
	}
	
	/**
	 * 发表评论
	 * @param comment
	 * @param noticeId
	 * @param isFromEnterprise
	 * @param enterpriseCode
	 */
	public void sendComment(String comment, String noticeId, boolean isFromEnterprise, String enterpriseCode){
		mView.showProgress();

		// Notices that are not from an enterprise post under the fixed code harvest_public, the
		// same code the comments screen uses to list and delete comments.
		if (isFromEnterprise) {
			mModel.sendComment(comment, noticeId, enterpriseCode);
		}else{
			mModel.sendComment(comment, noticeId, "harvest_public");
		}

	}
	
	public void sendCommentSuccess(){
		mView.hideProgress();
		mView.updateCommentList();
	}
	
	public void sendCommentFailed(AppErrorInfo errorInfo){
		mView.hideProgress();
		mView.showErrorMessage(errorInfo);
	}
	
	/**
	 * 删除评论
	 * @param commentId
	 * @param corpCode
	 */
	public void deleteComment(String commentId, String corpCode){
		mView.showProgress();
		mModel.deleteComment(commentId, corpCode);
	}
	
	public void deleteCommentSuccess(){
		mView.hideProgress();
		mView.onDeleteCommentSuccess();
	}
	
	public void deleteCommentFailed(AppErrorInfo errorInfo){
		mView.hideProgress();
		mView.showErrorMessage(errorInfo);
	}
}

/*
 * Drives sending and deleting comments on a comment list screen. View requests go to a
 * SocietyCommentListModel, and results come back to the view. Each request method shows progress
 * and then calls the model. The matching Success or Failed method hides progress before notifying
 * the view, so every request needs one of them to run afterwards or the progress indicator stays
 * up.
 */
package com.galmetra.android.kxtx.society.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.society.model.SocietyCommentListModel;
import com.galmetra.android.kxtx.society.view.SocietyCommentListView;

public class SocietyCommentListPresenter extends BaseMVPPresenter<SocietyCommentListView,SocietyCommentListModel> {

    public SocietyCommentListPresenter(SocietyCommentListView societyCommentListView) {
        attachView(societyCommentListView);
    }

    @Override
    protected SocietyCommentListModel initModel() {
        // The model receives this presenter, whose public Success and Failed methods are where
        // results come back in.
        return new SocietyCommentListModel(this);
    }

    /**
     * 发送评论
     * @param corpCode
     * @param content
     * @param shareId
     * @param parentCommentId
     */
    public void sendComment(String corpCode, String content, String shareId, String parentCommentId) {
        mView.showProgress();
        mModel.sendComment(corpCode, content, shareId, parentCommentId);
    }

    public void sendCommentSuccess() {
        mView.hideProgress();
        mView.onSendCommentSuccess();
    }

    public void sendCommentFailed(AppErrorInfo appErrorInfo) {
        mView.hideProgress();
        mView.showErrorMessage(appErrorInfo);
    }

    /**
     * 删除评论
     * @param commentId
     * @param corpCode
     */
    public void deleteComment(String commentId, String corpCode) {
        mView.showProgress();
        mModel.deleteComment(commentId, corpCode);
    }

    public void deleteCommentSuccess() {
        mView.hideProgress();
        mView.onDeleteCommentSuccess();
    }

    public void deleteCommentFailed(AppErrorInfo appErrorInfo) {
        mView.hideProgress();
        mView.showErrorMessage(appErrorInfo);
    }
}

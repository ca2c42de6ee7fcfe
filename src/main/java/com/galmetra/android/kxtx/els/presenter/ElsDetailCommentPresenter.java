/*
 * Relays comment actions between the comment view and its model. sendComment and deleteComment
 * start the model calls, and the model reports back through the matching Success and Failed
 * methods. Only deletion shows progress, and both of its outcomes hide it again.
 */
package com.galmetra.android.kxtx.els.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.els.model.ElsDetailCommentModel;
import com.galmetra.android.kxtx.els.view.ElsDetailCommentView;

public class ElsDetailCommentPresenter extends BaseMVPPresenter<ElsDetailCommentView, ElsDetailCommentModel> {
    public ElsDetailCommentPresenter(ElsDetailCommentView view) {
        attachView(view);
    }

    @Override
    protected ElsDetailCommentModel initModel() {
        return new ElsDetailCommentModel(this);
    }

    public void sendComment(String comment, String courseId, boolean isFromEnterprise, String enterpriseCode) {
        // Enterprise comments use the given enterpriseCode; all others are sent with the fixed
        // code "harvest_public".
        if (isFromEnterprise) {
            mModel.sendComment(comment, courseId, enterpriseCode);
        } else {
            mModel.sendComment(comment, courseId, "harvest_public");
        }
    }

    public void sendCommentSuccess() {
        // A successful send asks the view to refresh its comment list.
        mView.updateCommentList();
    }

    public void sendCommentFailed(AppErrorInfo error) {
        mView.showErrorMessage(error);
    }

    public void deleteComment(String commentId, String corpCode) {
        // Progress shown here is hidden by either deleteCommentSuccess or deleteCommentFailed.
        mView.showProgress();
        mModel.deleteComment(commentId, corpCode);
    }

    public void deleteCommentSuccess() {
        mView.hideProgress();
        mView.onDeleteCommentSuccess();
    }

    public void deleteCommentFailed(AppErrorInfo error) {
        mView.hideProgress();
        mView.showErrorMessage(error);
    }
}
